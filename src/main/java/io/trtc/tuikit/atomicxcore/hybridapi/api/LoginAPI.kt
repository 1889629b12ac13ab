/*
 * Bridges login-related hybrid requests to the shared LoginStore. Each public method reads its
 * parameters from the request, calls the matching store method, and turns the store's
 * CompletionHandler outcome into a success or failure string passed to the callback. The Context
 * given at construction is used only by login. Responses are built from the request's API name
 * alone, not the whole request.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import android.content.Context
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.login.UserProfile
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse
import io.trtc.tuikit.atomicxcore.hybridapi.json.jsonParser

/**
 * API routing for LoginStore (atomic-x-core) in the hybrid bridge.
 *
 * Each method mirrors the top-level APIs: LoginStore.shared.login(...), logout(...), setSelfInfo(...).
 */
internal class LoginAPI(private val context: Context) {

    /**
     * 将登录请求委托给 [LoginStore]，并使用请求上下文参数解析 SDK 应用 ID、用户 ID 与鉴权串。
     */
    fun login(
        request: HybridRequest,
        callback: (String) -> Unit,
    ) {
        val params = request.paramsValue
        val userID = params?.get("userID") as? String ?: ""
        // Only numeric values are accepted, and they are truncated to Int. A string such as "1400"
        // therefore yields 0, the same as an absent value.
        val sdkAppID = (params?.get("sdkAppID") as? Number)?.toInt() ?: 0
        val userSig = params?.get("userSig") as? String ?: ""
        LoginStore.shared.login(context, sdkAppID, userID, userSig, object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.apiValue))
            }

            override fun onFailure(code: Int, desc: String) {
                // The store's error code and description are forwarded unchanged.
                callback(HybridResponse.failure(request.apiValue, code, desc))
            }
        })
    }

    /**
     * 登出当前会话，并把 [LoginStore] 的完成回调映射为桥接响应。
     */
    fun logout(
        request: HybridRequest,
        callback: (String) -> Unit,
    ) {
        LoginStore.shared.logout(object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.apiValue))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.apiValue, code, desc))
            }
        })
    }

    /**
     * 将请求中的用户资料转换为 [UserProfile]，再通过 [LoginStore] 更新。
     */
    fun setSelfInfo(
        request: HybridRequest,
        callback: (String) -> Unit,
    ) {
        val params = request.paramsValue
        val profileRaw = params?.get("userProfile") as? Map<*, *>
        // The map is round-tripped through JSON so the parser can fill a UserProfile from its
        // keys. A missing or non-map userProfile is already null before it is serialised.
        val jsonStr = jsonParser().toJson(profileRaw)
        val profile = jsonParser().fromJson(jsonStr, UserProfile::class.java)
        // If the profile is absent or the JSON decodes to null, this calls back with a failure.
        if (profile == null) {
            callback(HybridResponse.failure(request.apiValue, -1, "userProfile is required"))
            return
        }
        LoginStore.shared.setSelfInfo(profile, object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.apiValue))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.apiValue, code, desc))
            }
        })
    }
}
