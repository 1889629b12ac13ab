/*
 * Declares the abstract room store that callers reach through shared() instead of constructing it.
 * Room data is read from state, and listeners are registered with addRoomListener. Every
 * operation, whether lifecycle, recording, scheduling, calls or experimental requests, is an
 * asynchronous method that reports its outcome to a nullable completion handler. Experimental
 * event subscriptions are bound to a returned Subscription token.
 */
package io.trtc.tuikit.atomicxcore.api.room

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ExperimentalAPICallback
import io.trtc.tuikit.atomicxcore.api.ExperimentalEventCallback
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory
import kotlin.jvm.JvmStatic
import subscription.Subscription

abstract class RoomStore {
    abstract val state: RoomState

    companion object {
        // Resolves the store through the shared factory, without a room ID.
        @JvmStatic
        fun shared(): RoomStore {
            return StoreFactory.shared.getStore<RoomStore>("")
        }
    }

    /**
     * Both listener methods take a nullable type, so null compiles here.
     */
    abstract fun addRoomListener(listener: RoomListener?)
    abstract fun removeRoomListener(listener: RoomListener?)
    abstract fun createAndJoinRoom(roomID: String, roomType: RoomType, options: CreateRoomOptions, completion: CompletionHandler?)
    abstract fun joinRoom(roomID: String, roomType: RoomType, password: String? = "", completion: CompletionHandler?)
    abstract fun leaveRoom(completion: CompletionHandler?)
    abstract fun endRoom(completion: CompletionHandler?)
    abstract fun startRecording(options: StartRecordingOptions = StartRecordingOptions(), completion: CompletionHandler?)
    abstract fun stopRecording(completion: CompletionHandler?)
    abstract fun scheduleRoom(roomID: String, options: ScheduleRoomOptions, completion: CompletionHandler?)
    /**
     * The flag list goes alongside options, and its element type is nested in ScheduleRoomOptions.
     * updateRoomInfo pairs UpdateRoomOptions with its own flag type in the same way.
     */
    abstract fun updateScheduledRoom(roomID: String, options: ScheduleRoomOptions, modifyFlagList: List<ScheduleRoomOptions.ModifyFlag>, completion: CompletionHandler?)
    abstract fun cancelScheduledRoom(roomID: String, completion: CompletionHandler?)
    abstract fun getScheduledRoomList(cursor: String?, completion: ListResultCompletionHandler<RoomInfo>?)
    abstract fun getScheduledAttendees(roomID: String, cursor: String?, completion: ListResultCompletionHandler<RoomUser>?)
    abstract fun addScheduledAttendees(roomID: String, userIDList: List<String>, completion: CompletionHandler?)
    abstract fun removeScheduledAttendees(roomID: String, userIDList: List<String>, completion: CompletionHandler?)
    abstract fun getRoomInfo(roomID: String, completion: GetRoomInfoCompletionHandler?)
    abstract fun updateRoomInfo(roomID: String, options: UpdateRoomOptions, modifyFlagList: List<UpdateRoomOptions.ModifyFlag>, completion: CompletionHandler?)
    /**
     * If Kotlin callers omit them, timeout becomes 0 and extensionInfo becomes null.
     */
    abstract fun callUserToRoom(roomID: String, userIDList: List<String>, timeout: Int = 0, extensionInfo: String? = null, completion: CallUserToRoomCompletionHandler?)
    abstract fun getPendingCalls(roomID: String, cursor: String?, completion: ListResultCompletionHandler<RoomCall>?)
    abstract fun acceptCall(roomID: String, completion: CompletionHandler?)
    abstract fun rejectCall(roomID: String, reason: CallRejectionReason, completion: CompletionHandler?)
    abstract fun cancelCall(roomID: String, userIDList: List<String>, completion: CompletionHandler?)
    abstract fun callExperimentalAPI(jsonStr: String, completion: ExperimentalAPICallback?)
    /**
     * Keep the returned Subscription, because it is the only argument unsubscribeExperimentalEvent
     * accepts.
     */
    abstract fun subscribeExperimentalEvent(event: String, callback: ExperimentalEventCallback): Subscription
    abstract fun unsubscribeExperimentalEvent(token: Subscription)
    abstract fun reset()
}
