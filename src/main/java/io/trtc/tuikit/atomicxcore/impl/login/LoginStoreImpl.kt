/*
 * Implements the login store by forwarding login, logout, profile and push-certificate calls to
 * native modules through EngineBridge, and mirrors the login status and user profile into two
 * state flows. login sends the app ID, credentials and storage paths to the native LoginModule.
 * When that succeeds, SdkInitCompletion initializes V2TIMManager before the caller's handler runs.
 * Native events registered in init drive the flows: state-change events merge partial profiles
 * into the stored one, while kick-offline and signature-expiry events reset the device store, set
 * the status to UNLOGIN and notify listeners.
 */
package io.trtc.tuikit.atomicxcore.impl.login

import android.content.Context
import android.util.Base64

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.call.CallStore
import io.trtc.tuikit.atomicxcore.api.login.AllowType
import io.trtc.tuikit.atomicxcore.api.login.Gender
import io.trtc.tuikit.atomicxcore.api.login.LoginListener
import io.trtc.tuikit.atomicxcore.api.login.LoginState
import io.trtc.tuikit.atomicxcore.api.login.LoginStatus
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.login.UserProfile
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.common.ContextProvider
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDispatcher
import io.trtc.tuikit.atomicxcore.impl.device.DeviceStoreImpl
import io.trtc.tuikit.atomicxcore.impl.push.PushConfig
import io.trtc.tuikit.atomicxcore.impl.push.PushManager

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginStoreImpl : LoginStore() {

    /**
     * Starts as UNLOGIN. login does not change it itself; the logged-in status arrives through
     * LoginModule.onLoginStateChanged events, and logout success, kick-offline and signature
     * expiry set it back to UNLOGIN.
     */
    private val loginStatusFlow = MutableStateFlow(LoginStatus.UNLOGIN)
    /**
     * Stays null until the first state-change event that carries loginUserInfo. Only a successful
     * logout resets it to null, so kick-offline and signature expiry leave the last profile in
     * place.
     */
    private val userProfileFlow = MutableStateFlow<UserProfile?>(null)

    /**
     * Callers get read-only views, so every write goes through the private mutable flows above.
     */
    override val loginState: LoginState = LoginState(
        loginStatusFlow = loginStatusFlow.asStateFlow(),
        userProfileFlow = userProfileFlow.asStateFlow()
    )

    /**
     * Receives onKickedOffline and onLoginExpired from the native event handlers below.
     */
    private val listeners = ListenerDispatcher<LoginListener>()

    override fun addLoginListener(listener: LoginListener) {
        listeners.add(listener)
    }

    override fun removeLoginListener(listener: LoginListener) {
        listeners.remove(listener)
    }

    override fun login(
        context: Context,
        sdkAppID: Int,
        userID: String,
        userSig: String,
        completion: CompletionHandler?
    ) {
        setSdkAppID(sdkAppID)

        // Make sure the CallStore singleton exists before the native login runs.
        CallStore.shared

        val initPath = context.filesDir.absolutePath
        val externalFilesDir = context.getExternalFilesDir(null)
        // Uses the app's external files directory when one is available; otherwise the path is
        // built from the package name, for example
        // "/sdcard/Android/data/com.example.app/log/tencent/imsdk".
        val logPath = if (externalFilesDir != null) {
            externalFilesDir.absolutePath + "/log/tencent/imsdk/"
        } else {
            "/sdcard/Android/data/" + context.packageName + "/log/tencent/imsdk"
        }
        val params = mapOf<String, Any?>(
            "sdkAppID" to sdkAppID,
            "userID" to userID,
            "userSig" to userSig,
            "imInitPath" to initPath,
            "imLogPath" to logPath
        )
        // The caller's completion is wrapped so that V2TIMManager is initialized before the caller
        // sees success; failures pass straight through without that initialization.
        EngineBridge.callAsync("LoginModule.login", params, SdkInitCompletion(context, sdkAppID, completion), "")
    }

    /** Initializes V2TIMManager after the native login has succeeded. */
    private class SdkInitCompletion(
        private val context: Context,
        private val sdkAppID: Int,
        private val handler: CompletionHandler?
    ) : CompletionHandler {
        override fun onSuccess() {
            val configs: V2TIMSDKConfig = V2TIMSDKConfig()
            configs.logLevel = 4
            // Uses the same sdkAppID that was sent to the native login.
            V2TIMManager.getInstance().initSDK(context, sdkAppID, configs)
            handler?.onSuccess()
        }

        override fun onFailure(code: Int, desc: String) {
            handler?.onFailure(code, desc)
        }
    }

    override fun logout(completion: CompletionHandler?) {
        // Both flows are cleared only in onSuccess, so a failed logout leaves the status and
        // profile as they were.
        EngineBridge.callAsync("LoginModule.logout", emptyMap<String, Any?>(), object : CompletionHandler {
            override fun onSuccess() {
                loginStatusFlow.value = LoginStatus.UNLOGIN
                userProfileFlow.value = null
                completion?.onSuccess()
            }

            override fun onFailure(code: Int, desc: String) {
                completion?.onFailure(code, desc)
            }
        }, "")
    }

    override fun setSelfInfo(userProfile: UserProfile, completion: CompletionHandler?) {
        // Only non-null fields become keys, so a profile with only nickname set sends a
        // single-entry map.
        val params = mutableMapOf<String, Any?>()
        userProfile.nickname?.let { params["nickname"] = it }
        userProfile.avatarURL?.let { params["avatarURL"] = it }
        userProfile.selfSignature?.let { params["selfSignature"] = it }
        // Gender and allowType are sent as their numeric value, which parseUserProfile maps back
        // to the enums.
        userProfile.gender?.let { params["gender"] = it.value }
        userProfile.role?.let { params["role"] = it }
        userProfile.level?.let { params["level"] = it }
        userProfile.birthday?.let { params["birthday"] = it }
        userProfile.allowType?.let { params["allowType"] = it.value }
        // Each byte array is Base64-encoded with NO_WRAP, matching the Base64.decode with NO_WRAP
        // in parseUserProfile.
        userProfile.customInfo?.let { ci ->
            params["customInfo"] = ci.mapValues { (_, v) ->
                Base64.encodeToString(v, Base64.NO_WRAP)
            }
        }
        EngineBridge.callAsync("LoginModule.setSelfInfo", params, completion, "")
    }

    override fun setCertificateID(config: Map<String, String>) {
        // An empty config makes no native call and does not update PushManager.
        if (config.isEmpty()) return
        // Values that parse as integers are sent as Int and the rest stay strings, so
        // {"a":"123","b":"x"} becomes {"a":123,"b":"x"}.
        val params = config.mapValues { (_, v) -> v.toIntOrNull() ?: v }
        EngineBridge.call("PushModule.setCertificateID", params, "")

        // Also pass the config on to PushManager.
        val ctx = ContextProvider.getApplicationContext() ?: return
        PushManager.getInstance().updateConfig(ctx, PushConfig.fromMap(config))
    }

    // ---- Event Handling ----

    private fun registerEventHandlers() {
        // Each handler receives the event payload as a JSON string; only the state-change handler
        // reads it.
        EngineBridge.registerListener("LoginModule.onLoginStateChanged") { _, dataJson ->
            handleLoginStateChanged(dataJson)
        }
        EngineBridge.registerListener("LoginModule.onKickedOffline") { _, _ ->
            handleKickedOffline()
        }
        EngineBridge.registerListener("LoginModule.onUserSigExpired") { _, _ ->
            handleUserSigExpired()
        }
    }

    private fun handleLoginStateChanged(dataJson: String) {
        val data = EngineBridge.parseJson(dataJson) ?: return

        // A missing or non-numeric loginStatus counts as 0, and any code with no matching
        // LoginStatus entry falls back to UNLOGIN.
        val statusCode = (data["loginStatus"] as? Number)?.toInt() ?: 0
        val status = LoginStatus.entries.find { it.value == statusCode } ?: LoginStatus.UNLOGIN
        if (loginStatusFlow.value != status) {
            loginStatusFlow.value = status
        }

        @Suppress("UNCHECKED_CAST")
        val loginUserInfo = data["loginUserInfo"] as? Map<String, Any?>
        // An event without loginUserInfo leaves the stored profile as it is.
        if (loginUserInfo != null) {
            val userProfile = parseUserProfile(loginUserInfo)
            val merged = mergeUserProfile(userProfileFlow.value, userProfile)
            // mergeUserProfile returns a new instance and leaves the stored one untouched, so the
            // flow emits whenever the merged fields differ from the stored profile.
            userProfileFlow.value = merged
        }
    }

    private fun handleKickedOffline() {
        // The device store is reset before the status changes and listeners run, so listeners
        // already see the reset device state.
        resetDeviceState()

        if (loginStatusFlow.value != LoginStatus.UNLOGIN) {
            loginStatusFlow.value = LoginStatus.UNLOGIN
        }
        listeners.notify { it.onKickedOffline() }
    }

    private fun handleUserSigExpired() {
        // Same order as in handleKickedOffline; only the listener callback differs.
        resetDeviceState()

        if (loginStatusFlow.value != LoginStatus.UNLOGIN) {
            loginStatusFlow.value = LoginStatus.UNLOGIN
        }
        listeners.notify { it.onLoginExpired() }
    }

    private fun resetDeviceState() {
        DeviceStoreImpl.shared.reset()
    }

    private fun parseUserProfile(map: Map<String, Any?>): UserProfile {
        // A gender or allowType code with no matching entry becomes null, which mergeUserProfile
        // treats as absent and so keeps the stored value.
        val genderCode = (map["gender"] as? Number)?.toInt()
        @Suppress("UNCHECKED_CAST")
        val customInfoMap = map["customInfo"] as? Map<String, String>

        // A missing userID becomes an empty string, but a merge with a stored profile keeps the
        // stored userID.
        return UserProfile(
            userID = map["userID"] as? String ?: "",
            nickname = map["nickname"] as? String,
            avatarURL = map["avatarURL"] as? String,
            selfSignature = map["selfSignature"] as? String,
            gender = genderCode?.let { code -> Gender.entries.find { it.value == code } },
            role = (map["role"] as? Number)?.toInt(),
            level = (map["level"] as? Number)?.toInt(),
            birthday = (map["birthday"] as? Number)?.toLong(),
            allowType = (map["allowType"] as? Number)?.toInt()
                ?.let { code -> AllowType.entries.find { it.value == code } },
            customInfo = customInfoMap?.mapValues { (_, v) ->
                Base64.decode(v, Base64.NO_WRAP)
            }
        )
    }

    // Returns a new profile with the non-null fields of the partial profile laid over the existing one.
    private fun mergeUserProfile(existing: UserProfile?, partial: UserProfile): UserProfile {
        // The first profile is stored as parsed. After that, userID always comes from the existing
        // profile, so later events cannot change it.
        if (existing == null) return partial
        // parseUserProfile leaves customInfo null when the event has none, so the stored
        // customInfo is kept in that case.
        return UserProfile(
            userID = existing.userID,
            nickname = partial.nickname ?: existing.nickname,
            avatarURL = partial.avatarURL ?: existing.avatarURL,
            selfSignature = partial.selfSignature ?: existing.selfSignature,
            gender = partial.gender ?: existing.gender,
            role = partial.role ?: existing.role,
            level = partial.level ?: existing.level,
            birthday = partial.birthday ?: existing.birthday,
            allowType = partial.allowType ?: existing.allowType,
            customInfo = partial.customInfo ?: existing.customInfo
        )
    }

    /**
     * Kotlin runs initializers in textual order, so the flows and listeners above already exist
     * when the event handlers are registered.
     */
    init {
        registerEventHandlers()
    }
}
