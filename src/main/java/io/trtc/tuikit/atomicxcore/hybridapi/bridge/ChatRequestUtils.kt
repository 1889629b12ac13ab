/*
 * Reads the JSON string under createStoreParams in a hybrid request or listener key, decides from
 * its storeName whether the chat bridge handles it, and turns the parsed params into a store key
 * that stays the same however the top-level keys are ordered. Replies are built as JSON strings
 * that echo the request's api and that normalised key. A CompletionHandler adapter turns native
 * completion into those same strings.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.bridge

import com.google.gson.reflect.TypeToken
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.hybridapi.json.gson

internal object ChatRequestUtils {
    private const val LOG_TAG = "ChatStoreManager"

    fun isChatListenerKey(listenerKey: HybridListenerKey): Boolean =
        hasChatModule(listenerKey)

    fun isChatRequest(request: HybridRequest): Boolean =
        hasChatModule(request)

    fun listenerStoreKey(listenerKey: HybridListenerKey): String? =
        storeKey(listenerKey)

    fun requestStoreKey(request: HybridRequest): String? =
        storeKey(request)

    fun createStoreParams(request: HybridRequest): Map<String, Any?>? =
        paramsOf(request)

    fun storeName(request: HybridRequest): String? =
        storeNameOf(request)

    /**
     * Puts the caller's code and message next to the sorted store key, not the raw
     * createStoreParams string, so the reply carries the same key the store map uses; data
     * defaults to null.
     */
    fun errorResponse(request: HybridRequest, code: Int, message: String, data: Any? = null): String =
        HybridResponse(
            api = request.apiValue,
            code = code,
            message = message,
            params = mapOf(
                "data" to data,
                "createStoreParams" to storeKey(request)
            )
        ).toJsonString()

    fun successResponse(request: HybridRequest, data: Any? = null): String =
        HybridResponse(
            api = request.apiValue,
            code = 0,
            message = "success",
            params = mapOf(
                "data" to data,
                "createStoreParams" to storeKey(request)
            )
        ).toJsonString()

    /**
     * onSuccess answers with null data, and onFailure forwards the native code and description
     * unchanged as an error reply.
     */
    fun createCompletionHandler(request: HybridRequest, callback: (String) -> Unit): CompletionHandler {
        return object : CompletionHandler {
            override fun onFailure(code: Int, desc: String) {
                callback(errorResponse(request, code, desc))
            }

            override fun onSuccess() {
                callback(successResponse(request))
            }
        }
    }

    /**
     * A key counts as chat only when its parsed storeName is in HybridBridgeTypes.moduleNames;
     * missing params leave a null name to test.
     */
    private fun hasChatModule(listenerKey: HybridListenerKey): Boolean =
        storeNameOf(listenerKey) in HybridBridgeTypes.moduleNames

    private fun hasChatModule(request: HybridRequest): Boolean =
        storeNameOf(request) in HybridBridgeTypes.moduleNames

    // A store is identified by its createStoreParams serialized with sorted keys.
    private fun storeKey(listenerKey: HybridListenerKey): String? =
        toSortedJson(paramsOf(listenerKey))

    private fun storeKey(request: HybridRequest): String? =
        toSortedJson(paramsOf(request))

    /**
     * Only top-level keys are sorted: {"storeName":"MessageList","conversationID":"c1"} and the
     * reverse order both become {"conversationID":"c1","storeName":"MessageList"}; a null map
     * stays null.
     */
    private fun toSortedJson(map: Map<String, Any?>?): String? =
        map?.toSortedMap(naturalOrder())?.let(gson::toJson)

    /**
     * Only a String value is parsed; a map or any other type under createStoreParams yields null,
     * and so does a missing paramsValue, while malformed JSON throws from Gson.
     */
    private fun paramsOf(listenerKey: HybridListenerKey): Map<String, Any?>? =
        listenerKey.paramsValue?.get("createStoreParams")
            ?.let { value -> (value as? String)?.let { gson.fromJson<Map<String, Any?>>(it, object : TypeToken<Map<String, Any?>>() {}.type) } }

    private fun paramsOf(request: HybridRequest): Map<String, Any?>? =
        request.paramsValue?.get("createStoreParams")
            ?.let { value -> (value as? String)?.let { gson.fromJson<Map<String, Any?>>(it, object : TypeToken<Map<String, Any?>>() {}.type) } }

    private fun storeNameOf(listenerKey: HybridListenerKey): String? =
        paramsOf(listenerKey)?.get("storeName")?.toString()

    private fun storeNameOf(request: HybridRequest): String? =
        paramsOf(request)?.get("storeName")?.toString()
}
