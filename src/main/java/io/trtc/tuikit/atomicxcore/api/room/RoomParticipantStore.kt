/*
 * Declares the abstract per-room participant API: listener registration, user queries with a
 * cursor or keyword, role and metadata changes, kicking, request and invitation steps for opening
 * devices, and message muting. Results are reported through optional completion handlers. Callers
 * get an instance through create, which asks the shared StoreFactory for the store tied to a room
 * ID, so no method here takes a room ID of its own.
 */
package io.trtc.tuikit.atomicxcore.api.room

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.DeviceType
import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory

abstract class RoomParticipantStore {

    abstract val state: RoomParticipantState

    // ==================== Listener ====================

    abstract fun addRoomParticipantListener(listener: RoomParticipantListener?)

    abstract fun removeRoomParticipantListener(listener: RoomParticipantListener?)

    // ==================== User Query ====================

    abstract fun getParticipantList(cursor: String?, completion: ListResultCompletionHandler<RoomParticipant>?)

    abstract fun getAudienceList(cursor: String?, completion: ListResultCompletionHandler<RoomUser>?)

    abstract fun searchUsers(keyword: String, completion: ListResultCompletionHandler<RoomUser>?)

    // ==================== Permission ====================

    abstract fun setAdmin(userID: String, completion: CompletionHandler?)

    abstract fun revokeAdmin(userID: String, completion: CompletionHandler?)

    abstract fun transferOwner(userID: String, completion: CompletionHandler?)

    abstract fun updateParticipantMetaData(userID: String, metaData: HashMap<String, String>, completion: CompletionHandler?)

    abstract fun promoteAudienceToParticipant(userID: String, completion: CompletionHandler?)

    abstract fun demoteParticipantToAudience(userID: String, completion: CompletionHandler?)

    // ==================== Kick Out ====================

    abstract fun kickUser(userID: String, completion: CompletionHandler?)

    // ==================== Device Control ====================

    abstract fun closeParticipantDevice(userID: String, device: DeviceType, completion: CompletionHandler?)

    /**
     * timeout defaults to 0. Because this method is abstract, overrides inherit this default and
     * cannot declare their own. Java callers must pass it explicitly, since no overloads are
     * generated.
     */
    abstract fun requestToOpenDevice(device: DeviceType, timeout: Int = 0, completion: CompletionHandler?)

    /**
     * Same timeout default rule as requestToOpenDevice, so implementations cannot change the value
     * a Kotlin caller gets when it omits timeout.
     */
    abstract fun inviteToOpenDevice(userID: String, device: DeviceType, timeout: Int = 0, completion: CompletionHandler?)

    abstract fun cancelOpenDeviceRequest(device: DeviceType, completion: CompletionHandler?)

    abstract fun cancelOpenDeviceInvitation(userID: String, device: DeviceType, completion: CompletionHandler?)

    /**
     * Parameter order here is device then userID, the reverse of acceptOpenDeviceInvitation and
     * declineOpenDeviceInvitation. The differing types make a swapped positional call fail to
     * compile.
     */
    abstract fun approveOpenDeviceRequest(device: DeviceType, userID: String, completion: CompletionHandler?)

    abstract fun rejectOpenDeviceRequest(device: DeviceType, userID: String, completion: CompletionHandler?)

    abstract fun acceptOpenDeviceInvitation(userID: String, device: DeviceType, completion: CompletionHandler?)

    abstract fun declineOpenDeviceInvitation(userID: String, device: DeviceType, completion: CompletionHandler?)

    abstract fun disableAllDevices(device: DeviceType, disable: Boolean, completion: CompletionHandler?)

    abstract fun unmuteMicrophone(completion: CompletionHandler?)

    /**
     * Unlike unmuteMicrophone, this method takes no completion handler, so callers get no result
     * callback from it.
     */
    abstract fun muteMicrophone()

    // ==================== Combined Controls ====================

    abstract fun disableAllMessages(disable: Boolean, completion: CompletionHandler?)

    abstract fun disableUserMessage(userID: String, disable: Boolean, completion: CompletionHandler?)

    abstract fun updateParticipantNameCard(userID: String, nameCard: String, completion: CompletionHandler?)

    companion object {

        // Returns the store cached per room by the shared factory, creating it on first use.
        @JvmStatic
        @Throws(Exception::class)
        fun create(roomID: String): RoomParticipantStore {
            // The type argument selects which store the factory returns for this roomID. The
            // @Throws above exposes to Java callers that this lookup may throw, since Kotlin has
            // no checked exceptions.
            return StoreFactory.shared.getStore<RoomParticipantStore>(roomID)
        }
    }
}
