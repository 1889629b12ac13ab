/*
 * Sends API calls to the native engine through EngineBridge and routes its replies and events
 * back. Parameters become JSON through the shared Gson and go to nativeCallAPI with a callback id.
 * Replies come back through dispatchCallback, which removes the stored callback and runs it on the
 * main handler. Event handlers are kept in per-event lists, added by subscribe and removed by
 * unsubscribe through the returned token.
 */
package gson

import com.google.gson.reflect.TypeToken
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.engine.CompletionCallback
import io.trtc.tuikit.atomicxcore.engine.EngineBridge

/** Gson 解析（不抛异常） */
fun parseJson(jsonString: String, typeToken: TypeToken<Any>): Any? =
    try { EngineBridge.gson.fromJson<Any>(jsonString, typeToken.type) } catch (e: Exception) { null }

/** Gson 序列化 */
fun toJson5(from: List<*>): String = EngineBridge.gson.toJson(from)

/**
 * 解析 JSON 为 Map
 * @param jsonString JSON 字符串
 * @return 解析后的 Map，失败返回 null
 */
fun parseJsonMap(jsonString: String): Map<*, *>? {
	return try {
		// The anonymous TypeToken subclass keeps the Map<String, Any> generic type available to
		// Gson.
		val type = object : TypeToken<Map<String, Any>>() {}.type
		EngineBridge.gson.fromJson(jsonString, type)
	} catch (e: Exception) {
		null
	}
}

/**
 * 注册事件处理器
 *
 * @param event 事件名
 * @param handler 事件回调处理器
 * @return 订阅令牌，用于精确退订此 handler
 */

fun subscribe(event: String, handler: Function2<*, *, *>): SubscriptionToken {
    EngineBridge.shared.install()

    val handlers = EngineBridge.shared.eventHandlers
    val list = handlers.getOrPut(event) {
        mutableListOf()
    }

    (list as MutableList<Any>).add(handler)
    // Subscribing the same handler twice adds two entries, and each unsubscribe with its token
    // removes only one of them.
    return SubscriptionToken(event, handler)
}




fun dispatchCallback(callbackId: Long, code: Int, message: String?, jsonString: String?) {
	// 先查找回调
	val callback = EngineBridge.pendingCallbacks.remove(callbackId)
	// Because remove takes the entry out, each callback runs at most once, and a repeated or
	// unknown id is ignored.
	if (callback == null) {
		// 回调不存在
		return
	}
	// 切换到主线程执行回调
	EngineBridge.mainHandler.post {
		callback.invoke(code, message ?: "", jsonString)
	}
}

fun callApiWithHandler(
	api: String,
	params: Map<String, Any?>,
	handler: CompletionHandler?,
	id: String
) {
	val callback = CompletionCallback(handler)
	callApiWithCallback(api, params, id, callback)
}

fun callApiNoReply(api: String, params: Map<String, Any?>, id: String) {
	EngineBridge.shared.install()
	val jsonString = EngineBridge.gson.toJson(params)
	EngineBridge.nativeCallAPI(api, id, jsonString, -1)
}

fun callApiWithCallback(
	api: String,
	params: Map<String, Any?>,
	id: String,
	callback: Function3<Int, String, String?, Unit>?
) {
	EngineBridge.shared.install()
	val jsonString = EngineBridge.gson.toJson(params)
	if (callback == null) {
		// When no callback is stored, -1 is passed as the callback id.
		EngineBridge.nativeCallAPI(api, id, jsonString, -1)
		return
	}
	val callbackId = EngineBridge.callbackIdGenerator.getAndIncrement()

	// 将回调存入内存中
	EngineBridge.pendingCallbacks[callbackId] = callback
	// The callback is stored before the native call, so even an immediate reply finds it in
	// pendingCallbacks.
	EngineBridge.nativeCallAPI(api, id, jsonString, callbackId)
}

fun unsubscribe(token: SubscriptionToken) {
	val engineBridge = EngineBridge.shared
	val handlers = engineBridge.eventHandlers
	val list = handlers[token.event] as MutableList<Any?>? ?: return

	// 精确移除指定的 handler
	list.remove(token.handler)

	// 如果列表为空，移除整个事件条目
	if (list.isEmpty()) {
		// Dropping the empty list lets a later subscribe create a fresh one.
		handlers.remove(token.event)
	}
}
