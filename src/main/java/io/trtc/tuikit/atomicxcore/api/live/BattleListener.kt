/*
 * Declares callbacks for battle requests, the start and end of a battle, and users joining or
 * leaving one. Every callback has an empty default body, so subclasses override only the events
 * they need.
 */
package io.trtc.tuikit.atomicxcore.api.live

abstract class BattleListener {
    open fun onBattleRequestReceived(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {}

    open fun onBattleRequestCancelled(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {}

    open fun onBattleRequestTimeout(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {}

    open fun onBattleRequestAccept(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {}

    open fun onBattleRequestReject(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {}

    open fun onBattleStarted(battleInfo: BattleInfo, inviter: SeatUserInfo, invitees: List<SeatUserInfo>) {}

    /**
     * The reason may be null, so overrides must handle a missing value.
     */
    open fun onBattleEnded(battleInfo: BattleInfo, reason: BattleEndedReason?) {}

    open fun onUserJoinBattle(battleID: String, battleUser: SeatUserInfo) {}

    open fun onUserExitBattle(battleID: String, battleUser: SeatUserInfo) {}
}
