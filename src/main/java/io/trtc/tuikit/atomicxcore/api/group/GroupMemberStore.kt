package io.trtc.tuikit.atomicxcore.api.group

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.group.GroupMemberStoreImpl

/**
 * 群成员管理类
 *
 * GroupMemberStore 负责管理特定群组内的成员相关操作。
 *  通过 [create] 工厂方法创建。
 *
 * @see GroupMemberState 群成员状态
 */
abstract class GroupMemberStore {

    /**
     * 当前群成员状态
     */
    abstract val state: GroupMemberState

    /**
     * 加载群成员列表（首次加载）
     *
     * @param roleList 成员角色过滤列表，不传则加载全部成员
     * @param completion 完成回调
     */
    abstract fun loadMembers(roleList: List<GroupMemberFilterRole> = listOf(GroupMemberFilterRole.ALL), completion: CompletionHandler? = null)

    /**
     * 加载更多群成员（分页加载）
     *
     * @param completion 完成回调
     */
    abstract fun loadMoreMembers(completion: CompletionHandler? = null)
    
    /**
     * 获取 [userIDList] 相应群成员信息，结果通过 [completion] 回调返回
     *
     * @param userIDList 用户 ID 列表
     * @param completion 完成回调
     */
    abstract fun getMemberInfo(userIDList: List<String>, completion: GetMemberInfoCompletionHandler)

    /**
     * 添加群成员
     *
     * @param userIDList 要添加的成员用户 ID 列表
     * @param completion 完成回调
     */
    abstract fun addMember(userIDList: List<String>, completion: CompletionHandler? = null)

    /**
     * 移除群成员
     *
     * @param userIDList 要移除的成员用户 ID 列表
     * @param completion 完成回调
     */
    abstract fun deleteMember(userIDList: List<String>, completion: CompletionHandler? = null)

    /**
     * 禁言指定群成员
     *
     * @param userID 要禁言的成员用户 ID
     * @param time 禁言时长
     * @param completion 完成回调
     */
    abstract fun muteMember(userID: String, time: Long, completion: CompletionHandler? = null)

    /**
     * 设置当前用户在群内的昵称（群名片）
     *
     * @param nameCard 新的群名片
     * @param completion 完成回调
     */
    abstract fun setSelfNameCard(nameCard: String, completion: CompletionHandler? = null)

    /**
     * 设置群成员角色
     *
     * @param userID 目标用户 ID
     * @param role   目标角色
     * @param completion 完成回调
     */
    abstract fun setMemberRole(userID: String, role: GroupMemberRole, completion: CompletionHandler? = null)
    /**
     * The abstract members leave every behaviour to the implementation, so callers should obtain
     * instances only through create rather than subclassing, keeping state and the operations on
     * one consistent object.
     */
    companion object {
        /**
         * 创建 GroupMemberStore 实例。
         *
         * @param groupID 群 ID
         */
        @JvmStatic
        fun create(groupID: String): GroupMemberStore {
            // Each call builds a new, independent store bound to groupID; two stores for the same
            // group do not share state, so loaded members and pagination progress in one are not
            // seen by the other. The group cannot be changed afterwards, so switching groups needs
            // a new store.
            return GroupMemberStoreImpl(groupID)
        }
    }
}
