/*
 * Resumes a suspended coroutine with the SDK's friend-info results keyed by user ID, or fails it
 * with a ChatException on an SDK error.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class FriendInfoResultMapCallback(
    private val continuation: CancellableContinuation<Map<String, V2TIMFriendInfoResult>>
) : V2TIMValueCallback<List<V2TIMFriendInfoResult>> {

    override fun onSuccess(result: List<V2TIMFriendInfoResult>?) {
        // Only entries with resultCode 0 are kept. Entries whose friendInfo or userID is null or
        // empty are dropped, and toMap keeps the last entry when two share a user ID.
        val map = result?.filter { it.resultCode == 0 }
            ?.mapNotNull { friendInfoResult ->
                val userID = friendInfoResult.friendInfo?.userID
                if (userID.isNullOrEmpty()) {
                    null
                } else {
                    userID to friendInfoResult
                }
            }
            ?.toMap()
            .orEmpty()

        continuation.resume(map)
    }

    override fun onError(code: Int, message: String?) {
        continuation.resumeWithException(ChatException(code, message))
    }
}
