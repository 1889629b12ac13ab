/*
 * Declares the group operations that callers reach through one shared instance, created as a
 * GroupStoreImpl when the companion object is first used. Most operations return nothing and
 * report their outcome through an optional CompletionHandler that defaults to null, so callers can
 * leave it out; createGroup and getGroupInfo instead require their own handler types.
 */
package io.trtc.tuikit.atomicxcore.api.group

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.group.GroupStoreImpl
import kotlinx.coroutines.flow.n

abstract class GroupStore {
    abstract val state: GroupState
    abstract val groupEventFlow: n<GroupEvent>

    /**
     * Unlike most methods here, the handler has no default, so every call must pass one.
     */
    abstract fun createGroup(params: GroupCreateParams, completion: CreateGroupCompletionHandler)
    abstract fun getGroupInfo(groupID: String, completion: GetGroupInfoCompletionHandler)
    abstract fun loadGroupAttributes(groupID: String, keys: List<String>? = null, completion: CompletionHandler? = null)

    abstract fun loadJoinedGroups(completion: CompletionHandler? = null)
    abstract fun updateProfile(groupInfo: GroupInfo, completion: CompletionHandler? = null)
    abstract fun setJoinOption(groupID: String, option: GroupJoinOption, completion: CompletionHandler? = null)
    abstract fun setInviteOption(groupID: String, option: GroupInviteOption, completion: CompletionHandler? = null)
    abstract fun joinGroup(groupID: String, message: String? = null, completion: CompletionHandler? = null)
    abstract fun changeOwner(groupID: String, newOwnerID: String, completion: CompletionHandler? = null)
    abstract fun dismissGroup(groupID: String, completion: CompletionHandler? = null)
    abstract fun quitGroup(groupID: String, completion: CompletionHandler? = null)
    abstract fun muteAllMembers(groupID: String, isMuted: Boolean, completion: CompletionHandler? = null)
    abstract fun loadApplications(completion: CompletionHandler? = null)
    abstract fun acceptApplication(info: GroupApplicationInfo, completion: CompletionHandler? = null)
    abstract fun refuseApplication(info: GroupApplicationInfo, completion: CompletionHandler? = null)
    abstract fun clearApplicationUnreadCount(completion: CompletionHandler? = null)

    companion object {
        // Lets Java code read the instance through a static getShared() call instead of going
        // through Companion.
        @JvmStatic
        val shared: GroupStore = GroupStoreImpl()
    }
}
