/*
 * Defines private string keys, each "RoomModule." plus an operation, for room participant work.
 * The keys cover module creation and teardown, events, state changes, and listing and searching
 * users. They also cover role changes, moderation and device control. Device control comes in two
 * flows: a user asks to open a device and an admin approves or rejects, or an admin invites and
 * the user accepts or declines. Either side can cancel.
 */
package io.trtc.tuikit.atomicxcore.impl.room;

import org.jetbrains.annotations.NotNull;

public final class RoomModuleKeys {
    /**
     * This key tears the module down, and CREATE_MODULE at the end of the file sets it up.
     */
    @NotNull
    private static final String DESTROY_MODULE = "RoomModule.destroyModule";

    /**
     * This value and STATE_CHANGED below equal the keys of the same names in RoomListModuleKeys.
     */
    @NotNull
    private static final String EVENT = "RoomModule.event";

    @NotNull
    private static final String STATE_CHANGED = "RoomModule.stateChanged";

    @NotNull
    private static final String GET_PARTICIPANT_LIST = "RoomModule.getParticipantList";

    @NotNull
    private static final String GET_AUDIENCE_LIST = "RoomModule.getAudienceList";

    @NotNull
    private static final String SEARCH_USERS = "RoomModule.searchUsers";

    /**
     * Promote and demote move a user between the audience and participant lists fetched above.
     */
    @NotNull
    private static final String PROMOTE_AUDIENCE_TO_PARTICIPANT = "RoomModule.promoteAudienceToParticipant";

    @NotNull
    private static final String DEMOTE_PARTICIPANT_TO_AUDIENCE = "RoomModule.demoteParticipantToAudience";

    @NotNull
    private static final String TRANSFER_OWNER = "RoomModule.transferOwner";

    /**
     * SET_ADMIN and REVOKE_ADMIN are a grant-and-undo pair, as are mute and unmute below.
     */
    @NotNull
    private static final String SET_ADMIN = "RoomModule.setAdmin";

    @NotNull
    private static final String REVOKE_ADMIN = "RoomModule.revokeAdmin";

    @NotNull
    private static final String KICK_USER = "RoomModule.kickUser";

    @NotNull
    private static final String UPDATE_PARTICIPANT_NAME_CARD = "RoomModule.updateParticipantNameCard";

    @NotNull
    private static final String UPDATE_PARTICIPANT_META_DATA = "RoomModule.updateParticipantMetaData";

    @NotNull
    private static final String MUTE_MICROPHONE = "RoomModule.muteMicrophone";

    @NotNull
    private static final String UNMUTE_MICROPHONE = "RoomModule.unmuteMicrophone";

    @NotNull
    private static final String CLOSE_PARTICIPANT_DEVICE = "RoomModule.closeParticipantDevice";

    @NotNull
    private static final String DISABLE_USER_MESSAGE = "RoomModule.disableUserMessage";

    @NotNull
    private static final String DISABLE_ALL_DEVICES = "RoomModule.disableAllDevices";

    @NotNull
    private static final String DISABLE_ALL_MESSAGES = "RoomModule.disableAllMessages";

    /**
     * This is the request flow, started by the user: request, cancel, then approve or reject.
     */
    @NotNull
    private static final String REQUEST_TO_OPEN_DEVICE = "RoomModule.requestToOpenDevice";

    @NotNull
    private static final String CANCEL_OPEN_DEVICE_REQUEST = "RoomModule.cancelOpenDeviceRequest";

    @NotNull
    private static final String APPROVE_OPEN_DEVICE_REQUEST = "RoomModule.approveOpenDeviceRequest";

    @NotNull
    private static final String REJECT_OPEN_DEVICE_REQUEST = "RoomModule.rejectOpenDeviceRequest";

    /**
     * This is the invitation flow, started by the other side: invite, cancel, then accept or
     * decline.
     */
    @NotNull
    private static final String INVITE_TO_OPEN_DEVICE = "RoomModule.inviteToOpenDevice";

    @NotNull
    private static final String CANCEL_OPEN_DEVICE_INVITATION = "RoomModule.cancelOpenDeviceInvitation";

    @NotNull
    private static final String ACCEPT_OPEN_DEVICE_INVITATION = "RoomModule.acceptOpenDeviceInvitation";

    @NotNull
    private static final String DECLINE_OPEN_DEVICE_INVITATION = "RoomModule.declineOpenDeviceInvitation";

    @NotNull
    private static final String CREATE_MODULE = "RoomModule.createModule";
}
