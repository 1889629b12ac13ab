package io.trtc.tuikit.atomicxcore.api.room

import io.trtc.tuikit.atomicxcore.api.device.DeviceType

/**
 * 房间参会者相关变更事件的监听器。
 *
 * 本监听器聚焦于“房间观众/参会者”维度的关键状态与互动事件，包括：
 * - 成员进入/离开房间（onParticipantJoined/onParticipantLeft）
 * - “申请上台”流程（Request）的生命周期回调
 * - “邀请上台”流程（Invitation）的生命周期回调
 * - 参会者设备状态变更
 * - 管理员/群主相关角色变更（管理员任命/撤销、群主变更）
 * - 管理操作带来的互动状态变化（全体禁言、全体禁用设备、成员禁言、踢出房间、观众/参会者身份变更）
 *
 * 提示：下列回调全部提供默认空实现，按需重写即可。
 */
abstract class RoomParticipantListener {

    /**
     * 成员加入房间回调（参会者维度）。
     *
     * @param participant 新加入的成员信息
     */
    open fun onParticipantJoined(participant: RoomUser) {}

    /**
     * 成员离开房间回调（参会者维度）。
     *
     * @param participant 离开的成员信息
     */
    open fun onParticipantLeft(participant: RoomUser) {}

    // ------------------------------------------------------------------
    // Device Invitation（邀请上台）
    // ------------------------------------------------------------------

    /**
     * 接收到设备邀请（邀请上台）。
     *
     * @param invitation 本次设备邀请信息
     */
    open fun onDeviceInvitationReceived(invitation: DeviceRequestInfo) {}

    /**
     * 邀请被取消。
     *
     * @param invitation 本次设备邀请信息
     */
    open fun onDeviceInvitationCancelled(invitation: DeviceRequestInfo) {}

    /**
     * 邀请被接受。
     *
     * @param invitation 本次设备邀请信息
     * @param operator 操作者
     */
    open fun onDeviceInvitationAccepted(invitation: DeviceRequestInfo, operator: RoomUser) {}

    /**
     * 邀请被拒绝。
     *
     * @param invitation 本次设备邀请信息
     * @param operator 操作者
     */
    open fun onDeviceInvitationDeclined(invitation: DeviceRequestInfo, operator: RoomUser) {}

    /**
     * 邀请超时。
     *
     * @param invitation 本次设备邀请信息
     */
    open fun onDeviceInvitationTimeout(invitation: DeviceRequestInfo) {}

    // ------------------------------------------------------------------
    // Device Request（申请上台）
    // ------------------------------------------------------------------

    /**
     * 接收到设备申请（如申请开麦/开摄像头）。
     *
     * @param request 本次设备申请信息
     */
    open fun onDeviceRequestReceived(request: DeviceRequestInfo) {}

    /**
     * 申请被通过。
     *
     * @param request 本次设备申请信息
     * @param operator 处理人
     */
    open fun onDeviceRequestApproved(request: DeviceRequestInfo, operator: RoomUser) {}

    /**
     * 申请被拒绝。
     *
     * @param request 本次设备申请信息
     * @param operator 处理人
     */
    open fun onDeviceRequestRejected(request: DeviceRequestInfo, operator: RoomUser) {}

    /**
     * 申请已被处理（同意/拒绝）。
     *
     * @param request 本次设备申请信息
     * @param operator 处理人
     */
    open fun onDeviceRequestProcessed(request: DeviceRequestInfo, operator: RoomUser) {}

    /**
     * 申请被取消。
     *
     * @param request 本次设备申请信息
     */
    open fun onDeviceRequestCancelled(request: DeviceRequestInfo) {}

    /**
     * 申请超时。
     *
     * @param request 本次设备申请信息
     */
    open fun onDeviceRequestTimeout(request: DeviceRequestInfo) {}

    // ------------------------------------------------------------------
    // 参会者设备状态变化
    // ------------------------------------------------------------------

    /**
     * 参会者的某类设备被关闭。
     *
     * @param device 设备类型
     * @param operator 操作者
     */
    open fun onParticipantDeviceClosed(device: DeviceType, operator: RoomUser) {}

    /**
     * 全员禁用某类设备的状态变化通知。
     *
     * @param device 被禁用的设备类型（例如麦克风、摄像头等）
     * @param disable true 表示全员禁用该设备；false 表示解除全员禁用
     * @param operator 操作者
     */
    open fun onAllDevicesDisabled(device: DeviceType, disable: Boolean, operator: RoomUser) {}

    // ------------------------------------------------------------------
    // 群主 / 管理员变更
    // ------------------------------------------------------------------

    /**
     * 群主变更通知。
     *
     * @param newOwner 新的群主用户信息
     * @param oldOwner 旧的群主用户信息
     */
    open fun onOwnerChanged(newOwner: RoomUser, oldOwner: RoomUser) {}

    /**
     * 被任命为管理员时回调。
     *
     * @param userInfo 成员信息
     */
    open fun onAdminSet(userInfo: RoomUser) {}

    /**
     * 管理员权限被撤销时回调。
     *
     * @param userInfo 成员信息
     */
    open fun onAdminRevoked(userInfo: RoomUser) {}

    /**
     * 成员发消息能力被禁用/解禁通知。
     *
     * @param disable true=被禁用；false=被解禁
     * @param operator 操作者
     */
    open fun onUserMessageDisabled(disable: Boolean, operator: RoomUser) {}

    /**
     * 全体禁言状态变化通知。
     *
     * @param disable true=全体禁言；false=解除全体禁言
     * @param operator 操作者
     */
    open fun onAllMessagesDisabled(disable: Boolean, operator: RoomUser) {}

    /**
     * 用户被踢出房间回调。
     *
     * @param reason 被踢出原因
     * @param message 附加消息描述
     */
    open fun onKickedFromRoom(reason: KickedOutOfRoomReason, message: String) {}

    /**
     * 观众被提升为参会者回调。
     *
     * @param userInfo 成员信息
     */
    open fun onAudiencePromotedToParticipant(userInfo: RoomUser) {}

    /**
     * 参会者被降级为观众回调。
     *
     * @param userInfo 成员信息
     */
    open fun onParticipantDemotedToAudience(userInfo: RoomUser) {}
}
