/*
 * Handles the result of a friend-info lookup for one call participant. It writes the chosen name
 * into a reference the caller also holds, then updates the view's name label.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.jvm.internal.Ref

// Shows the friend remark, else the nickname, else the participant id.
internal class FriendInfoCallback(
    private val nameRef: Ref.ObjectRef<String?>,
    private val view: CallParticipantView
) : V2TIMValueCallback<List<V2TIMFriendInfoResult>> {

    override fun onSuccess(list: List<V2TIMFriendInfoResult>?) {
        // A null or empty list changes neither nameRef nor the label, so the earlier text stays.
        if (list == null) return
        if (list.isNotEmpty()) {
            // Only the first result is read, and any later entries are ignored.
            val friendInfo = list[0].friendInfo
            val userProfile = friendInfo?.userProfile
            val nickName = userProfile?.nickName
            val remark = friendInfo?.friendRemark
            nameRef.element =
                if (!remark.isNullOrEmpty()) remark else nickName
            // Tests the stored value, so an empty remark with a null nickname falls through to the
            // id.
            if (!nameRef.element.isNullOrEmpty()) {
                view.textUserName.text = nameRef.element
            } else {
                view.textUserName.text = view.participant.id
            }
        }
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        view.logger.log("getFriendsInfo fail, code=$errorCode message=$errorMsg")
        // On failure nameRef keeps its previous value and the label shows the id.
        view.textUserName.text = view.participant.id
    }
}
