/*
 * Routes a hybrid-bridge JSON request to the code that handles it. The JSON is parsed into a
 * HybridRequest, which is offered first to ChatStoreManager and then to the login handlers. If
 * neither claims the request, a failure JSON is sent through the callback.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.bridge

import android.content.Context
import io.trtc.tuikit.atomicxcore.hybridapi.api.LoginAPI
import io.trtc.tuikit.atomicxcore.hybridapi.json.gson

internal class APIManager(
    private val context: Context,
    private val chatStoreManager: ChatStoreManager
) {
    private val loginAPI = LoginAPI(context)

    fun handleRequest(json: String, callback: (String) -> Unit) {
        // A parse exception is turned into null, so malformed JSON gets a failure reply instead of
        // throwing to the caller.
        val request = try {
            gson().fromJson(json, HybridRequest::class.java)
        } catch (e: Exception) {
            null
        }
        if (request == null) {
            // The api field is "unknown" because no name could be read from the request.
            sendFailure(callback, "unknown", "Json parse failed")
            return
        }

        // The chat store is asked first, so any api name it accepts never reaches the login
        // handling.
        if (dispatchToChatStore(request, callback)) {
            return
        }
        if (handleLoginApi(request, callback)) {
            return
        }

        sendFailure(callback, request.getApiValue(), "Unknown api: ${request.getApiValue()}")
    }

    private fun dispatchToChatStore(request: HybridRequest, callback: (String) -> Unit): Boolean {
        return chatStoreManager.handleChatAPI(request, callback)
    }

    private fun handleLoginApi(request: HybridRequest, callback: (String) -> Unit): Boolean {
        // Returns true once a login name is matched; LoginAPI sends the reply through the
        // callback.
        when (request.getApiValue()) {
            "login" -> {
                loginAPI.login(request, callback)
                return true
            }
            "logout" -> {
                loginAPI.logout(request, callback)
                return true
            }
            "setSelfInfo" -> {
                loginAPI.setSelfInfo(request, callback)
                return true
            }
        }

        return false
    }

    private fun sendFailure(callback: (String) -> Unit, api: String, message: String) {
        // Every failure raised by this bridge uses code -1.
        callback(HybridResponse.failure(api, -1, message))
    }
}
