/*
 * Serves as the entry point for the hybrid bridge. Request JSON and its callback pass straight to
 * APIManager. Listener keys arrive as JSON strings, are parsed into HybridListenerKey and are
 * handed to ListenerRouter. One ChatStoreManager, built from the same context and event emitter,
 * is shared by the router and the request handler.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.bridge

import android.content.Context
import android.util.Log
import io.trtc.tuikit.atomicxcore.hybridapi.json.gson

class HybridBridge(private val appContext: Context, eventEmitter: (String, String) -> Unit) {

    private val chatStoreManager = ChatStoreManager(appContext, eventEmitter)
    private val listenerRouter = ListenerRouter(chatStoreManager, eventEmitter)
    private val requestHandler = APIManager(appContext, chatStoreManager)

    fun handleRequest(json: String, callback: (String) -> Unit) {
        requestHandler.handleRequest(json, callback)
    }

    fun addListener(key: String) {
        // Any parse exception, or a null parse result, ends the call quietly without logging or
        // routing.
        val listenerKey = try {
            gson().fromJson(key, HybridListenerKey::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        Log.d("HybridBridge-kt", "addListener for key: $key")
        listenerRouter.addListener(listenerKey)
    }

    fun removeListener(key: String) {
        val listenerKey = try {
            gson().fromJson(key, HybridListenerKey::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        Log.d("HybridBridge-kt", "removeListener for key: $key")
        listenerRouter.removeListener(listenerKey)
    }
}
