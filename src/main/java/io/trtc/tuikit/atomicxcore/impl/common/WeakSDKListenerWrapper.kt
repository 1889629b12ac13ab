/*
 * Forwards IM SDK events to a listener that is held only weakly, so registering this wrapper with
 * V2TIMManager does not keep the real listener alive. Every override sends its call through
 * dispatch, which either calls the same method on the live target or unregisters the wrapper
 * instance itself.
 */
package io.trtc.tuikit.atomicxcore.impl.common

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMUserStatus

import java.lang.ref.WeakReference

/**
 * A [V2TIMSDKListener] proxy that holds the inner listener via [WeakReference].
 *
 * When the inner listener has been GC'd, the wrapper removes itself from the
 * IM manager on the next callback, so no further events flow.
 */
internal class WeakSDKListenerWrapper(target: V2TIMSDKListener) : V2TIMSDKListener() {
    /**
     * This is the only reference to the target, so the caller must keep a strong reference
     * elsewhere or events may stop at any time.
     */
    private val listenerRef = WeakReference(target)

    private inline fun dispatch(block: V2TIMSDKListener.() -> Unit) {
        // block returns Unit, which is not null, so the elvis branch runs only when get() returns
        // null. The event that triggers removal is dropped.
        listenerRef.get()?.block()
            ?: V2TIMManager.getInstance().removeIMSDKListener(this)
    }

    /**
     * Nullable arguments are passed through unchanged, because dispatch never inspects them.
     */
    override fun onAllReceiveMessageOptChanged(info: V2TIMReceiveMessageOptInfo?) =
        dispatch { onAllReceiveMessageOptChanged(info) }

    override fun onConnectFailed(code: Int, error: String?) =
        dispatch { onConnectFailed(code, error) }

    override fun onConnectSuccess() =
        dispatch { onConnectSuccess() }

    override fun onConnecting() =
        dispatch { onConnecting() }

    override fun onExperimentalNotify(key: String?, param: Any?) =
        dispatch { onExperimentalNotify(key, param) }

    override fun onKickedOffline() =
        dispatch { onKickedOffline() }

    override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) =
        dispatch { onSelfInfoUpdated(info) }

    override fun onUserInfoChanged(list: List<V2TIMUserFullInfo>?) =
        dispatch { onUserInfoChanged(list) }

    override fun onUserSigExpired() =
        dispatch { onUserSigExpired() }

    override fun onUserStatusChanged(list: List<V2TIMUserStatus>?) =
        dispatch { onUserStatusChanged(list) }
}
