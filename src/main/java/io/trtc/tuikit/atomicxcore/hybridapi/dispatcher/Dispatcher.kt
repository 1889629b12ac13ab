/*
 * Tracks subscribed listener keys and forwards events to the host emitter as a pair of JSON
 * strings (key, params). The first subscribe creates a main-thread scope with a supervisor job;
 * the last unsubscribe calls onLastUnsubscribe, then cancels and drops that scope.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import android.util.Log
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import io.trtc.tuikit.atomicxcore.hybridapi.json.toJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class Dispatcher(
    val eventEmitter: (String, String) -> Unit
) {

    val keys = mutableSetOf<HybridListenerKey>()
    private var _scope: CoroutineScope? = null
    val scope: CoroutineScope
        get() = _scope ?: CoroutineScope(Dispatchers.Main + SupervisorJob())

    abstract fun onFirstSubscribe()
    abstract fun onLastUnsubscribe()
    abstract fun onKeySubscribed(key: HybridListenerKey)

    fun subscribe(key: HybridListenerKey) {
        if (keys.isEmpty()) {
            // The scope is stored before onFirstSubscribe, so the hook's scope reads get this
            // instance.
            _scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
            onFirstSubscribe()
        }
        keys.add(key)
        // Runs even for a key already in the set, where add changes nothing.
        onKeySubscribed(key)
    }

    fun unsubscribe(key: HybridListenerKey) {
        keys.remove(key)
        if (keys.isEmpty() && _scope != null) {
            onLastUnsubscribe()
            _scope?.cancel()
            _scope = null
        }
    }

    fun hasKeys(): Boolean = keys.isNotEmpty()

    fun dispatch(key: HybridListenerKey, params: Map<String, Any?>) {
        // Looping over a copy lets emitter callbacks subscribe or unsubscribe safely; a failing
        // send is only logged, so later keys still receive the event.
        for (h in keys.toList()) {
            // A key without a listener id reaches every listener with the same name and room.
            if (h.name == key.name && h.roomId == key.roomId &&
                (key.listenerId == null || h.listenerId == key.listenerId)
            ) {
                try {
                    eventEmitter(h.toJson(), params.toJson())
                } catch (e: Exception) {
                    Log.e("Dispatcher", "Error sending event: ${e.message}", e)
                }
            }
        }
    }
}
