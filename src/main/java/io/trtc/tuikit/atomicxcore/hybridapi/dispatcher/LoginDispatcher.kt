/*
 * Mirrors the shared login store's status and user info to hybrid listeners. A newly subscribed
 * key gets the current value immediately. The first subscription starts two collectors on the main
 * dispatcher that send every change under a fixed template key. User info is sent as JSON text, or
 * the string "null" when there is none.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import io.trtc.tuikit.atomicxcore.hybridapi.json.jsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginDispatcher(
    eventEmitter: (eventName: String, payload: String) -> Unit
) : Dispatcher(eventEmitter) {

    // LoginStore 为单例，状态事件使用固定的模板 key
    private val keyTemplate = HybridListenerKey("state", "LoginStore", "", null, null)

    /**
     * Reads the singleton store directly, so the snapshot reflects whatever state it holds at
     * subscription time.
     */
    override fun onKeySubscribed(key: HybridListenerKey) {
        val state = LoginStore.shared.loginState
        when (key.name) {
            "loginStatus" -> dispatch(key, mapOf("loginStatus" to state.loginStatus.value.value))
            "loginUserInfo" -> {
                // A null user becomes the literal text "null", not a missing entry, so the map
                // always has the key.
                val json = state.loginUserInfo.value?.let { jsonParser().toJson(it) } ?: "null"
                dispatch(key, mapOf("loginUserInfo" to json))
            }
        }
    }

    override fun onFirstSubscribe() {
        // Both collectors run on the main dispatcher rather than the scope's default one.
        scope.launch(Dispatchers.Main) {
            LoginStore.shared.loginState.loginStatus.collect { status ->
                dispatch(keyTemplate.copy(name = "loginStatus"), mapOf("loginStatus" to status.value))
            }
        }
        scope.launch(Dispatchers.Main) {
            LoginStore.shared.loginState.loginUserInfo.collect { userInfo ->
                val json = userInfo?.let { jsonParser().toJson(it) } ?: "null"
                // Uses the same conversion as the snapshot path, so initial and live payloads have
                // one format.
                dispatch(keyTemplate.copy(name = "loginUserInfo"), mapOf("loginUserInfo" to json))
            }
        }
    }

    override fun onLastUnsubscribe() {
        // Clears the tracked keys when the last listener unsubscribes.
        keys.clear()
    }
}
