/*
 * Relays group, membership, administrator, counter, attribute and topic events from the IM SDK to
 * a weakly referenced listener, so the SDK's hold on the wrapper does not keep that listener
 * alive. Each override funnels through one helper. It calls the same method on the live target or,
 * once the target has been collected, unregisters the wrapper through the main manager instance.
 * Removal is deferred to the first event that arrives after collection.
 */
package io.trtc.tuikit.atomicxcore.impl.common

import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMTopicInfo
import java.lang.ref.WeakReference

/**
 * Register this wrapper itself as the group listener, because cleanup removes this object. Keep a
 * strong reference to the target elsewhere, or it may be collected and silently stop receiving
 * events.
 */
class WeakGroupListenerWrapper(target: V2TIMGroupListener) : V2TIMGroupListener() {

    private val listenerRef: WeakReference<V2TIMGroupListener> = WeakReference(target)

    // Forwards to the target while it is alive; once it has been collected, unregisters this wrapper.
    private inline fun withListener(block: V2TIMGroupListener.() -> Unit) {
        // Calling the block on a live target yields non-null Unit, which skips the elvis. Only a
        // cleared reference reaches removeGroupListener, and the event that triggered it is not
        // delivered anywhere.
        listenerRef.get()?.block() ?: V2TIMManager.getInstance().removeGroupListener(this)
    }

    override fun onAllGroupMembersMuted(groupID: String?, isMuted: Boolean) {
        // The lambda's receiver is the target, so this resolves to the target's method instead of
        // the wrapper's override.
        withListener { onAllGroupMembersMuted(groupID, isMuted) }
    }

    override fun onApplicationProcessed(groupID: String?, opUser: V2TIMGroupMemberInfo?, isAgreed: Boolean, reason: String?) {
        withListener { onApplicationProcessed(groupID, opUser, isAgreed, reason) }
    }

    override fun onGrantAdministrator(groupID: String?, opUser: V2TIMGroupMemberInfo?, memberList: List<V2TIMGroupMemberInfo>?) {
        withListener { onGrantAdministrator(groupID, opUser, memberList) }
    }

    override fun onGroupAttributeChanged(groupID: String?, attributes: Map<String, String>?) {
        withListener { onGroupAttributeChanged(groupID, attributes) }
    }

    override fun onGroupCounterChanged(groupID: String?, key: String?, value: Long) {
        withListener { onGroupCounterChanged(groupID, key, value) }
    }

    override fun onGroupCreated(groupID: String?) {
        withListener { onGroupCreated(groupID) }
    }

    override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
        withListener { onGroupDismissed(groupID, opUser) }
    }

    /**
     * Here and in onMemberEnter, onMemberInvited, onMemberKicked and onMemberLeave the parameters
     * are declared non-null. Kotlin's generated parameter check therefore throws before forwarding
     * if the SDK passes null.
     */
    override fun onGroupInfoChanged(groupID: String, changeInfoList: List<V2TIMGroupChangeInfo>) {
        withListener { onGroupInfoChanged(groupID, changeInfoList) }
    }

    override fun onGroupRecycled(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
        withListener { onGroupRecycled(groupID, opUser) }
    }

    override fun onMemberEnter(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {
        withListener { onMemberEnter(groupID, memberList) }
    }

    override fun onMemberInfoChanged(groupID: String?, changeInfoList: List<V2TIMGroupMemberChangeInfo>?) {
        withListener { onMemberInfoChanged(groupID, changeInfoList) }
    }

    override fun onMemberInvited(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<V2TIMGroupMemberInfo>) {
        withListener { onMemberInvited(groupID, opUser, memberList) }
    }

    override fun onMemberKicked(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<V2TIMGroupMemberInfo>) {
        withListener { onMemberKicked(groupID, opUser, memberList) }
    }

    override fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo) {
        withListener { onMemberLeave(groupID, member) }
    }

    override fun onMemberMarkChanged(groupID: String?, topicIDList: List<String>?, markType: Int, isEnabled: Boolean) {
        withListener { onMemberMarkChanged(groupID, topicIDList, markType, isEnabled) }
    }

    override fun onQuitFromGroup(groupID: String?) {
        withListener { onQuitFromGroup(groupID) }
    }

    override fun onReceiveJoinApplication(groupID: String?, member: V2TIMGroupMemberInfo?, reason: String?) {
        withListener { onReceiveJoinApplication(groupID, member, reason) }
    }

    /**
     * The byte array reference is passed on as is, without copying, so the target and any other
     * holder share the same array.
     */
    override fun onReceiveRESTCustomData(groupID: String?, data: ByteArray?) {
        withListener { onReceiveRESTCustomData(groupID, data) }
    }

    override fun onRevokeAdministrator(groupID: String?, opUser: V2TIMGroupMemberInfo?, memberList: List<V2TIMGroupMemberInfo>?) {
        withListener { onRevokeAdministrator(groupID, opUser, memberList) }
    }

    override fun onTopicCreated(groupID: String?, topicID: String?) {
        withListener { onTopicCreated(groupID, topicID) }
    }

    override fun onTopicDeleted(groupID: String?, topicIDList: List<String>?) {
        withListener { onTopicDeleted(groupID, topicIDList) }
    }

    override fun onTopicInfoChanged(groupID: String?, info: V2TIMTopicInfo?) {
        withListener { onTopicInfoChanged(groupID, info) }
    }
}
