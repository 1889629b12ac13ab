/*
 * Defines private string keys shaped as "Module.operation". The first group uses the
 * "RoomListModule." prefix and covers scheduled rooms, attendees and room info. The rest use
 * "RoomModule." and cover creating, joining and ending rooms, calls, recording and reset. The file
 * ends with event and state-change keys for both prefixes.
 */
package io.trtc.tuikit.atomicxcore.impl.room;

import org.jetbrains.annotations.NotNull;

public final class RoomListModuleKeys {
    @NotNull
    private static final String GET_SCHEDULED_ROOM_LIST = "RoomListModule.getScheduledRoomList";

    @NotNull
    private static final String GET_SCHEDULED_ATTENDEES = "RoomListModule.getScheduledAttendees";

    @NotNull
    private static final String SCHEDULE_ROOM = "RoomListModule.scheduleRoom";

    @NotNull
    private static final String UPDATE_SCHEDULED_ROOM = "RoomListModule.updateScheduledRoom";

    @NotNull
    private static final String ADD_SCHEDULED_ATTENDEES = "RoomListModule.addScheduledAttendees";

    @NotNull
    private static final String REMOVE_SCHEDULED_ATTENDEES = "RoomListModule.removeScheduledAttendees";

    @NotNull
    private static final String CANCEL_SCHEDULED_ROOM = "RoomListModule.cancelScheduledRoom";

    @NotNull
    private static final String GET_ROOM_INFO = "RoomListModule.getRoomInfo";

    /**
     * From here on, keys carry the "RoomModule." prefix even though this class is named for the
     * room list.
     */
    @NotNull
    private static final String CREATE_AND_JOIN_ROOM = "RoomModule.createAndJoinRoom";

    @NotNull
    private static final String JOIN_ROOM = "RoomModule.joinRoom";

    @NotNull
    private static final String LEAVE_ROOM = "RoomModule.leaveRoom";

    @NotNull
    private static final String END_ROOM = "RoomModule.endRoom";

    @NotNull
    private static final String UPDATE_ROOM_INFO = "RoomModule.updateRoomInfo";

    @NotNull
    private static final String GET_PENDING_CALLS = "RoomModule.getPendingCalls";

    /**
     * The call keys run from calling a user, through cancelling, to the callee accepting or
     * rejecting.
     */
    @NotNull
    private static final String CALL_USER_TO_ROOM = "RoomModule.callUserToRoom";

    @NotNull
    private static final String CANCEL_CALL = "RoomModule.cancelCall";

    @NotNull
    private static final String ACCEPT_CALL = "RoomModule.acceptCall";

    @NotNull
    private static final String REJECT_CALL = "RoomModule.rejectCall";

    @NotNull
    private static final String RESET = "RoomModule.reset";

    @NotNull
    private static final String START_RECORDING = "RoomModule.startRecording";

    @NotNull
    private static final String STOP_RECORDING = "RoomModule.stopRecording";

    /**
     * These two strings are the same as EVENT and STATE_CHANGED in RoomModuleKeys, so both classes
     * name the same keys.
     */
    @NotNull
    private static final String EVENT = "RoomModule.event";

    @NotNull
    private static final String STATE_CHANGED = "RoomModule.stateChanged";

    /**
     * These are the room list counterparts of the two keys above, told apart only by the prefix.
     */
    @NotNull
    private static final String ROOM_LIST_EVENT = "RoomListModule.event";

    @NotNull
    private static final String ROOM_LIST_STATE_CHANGED = "RoomListModule.stateChanged";
}
