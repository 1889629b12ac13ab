package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * SeatModule 方法名常量统一定义处。
 */
public final class SeatMethods {
    /**
     * Seat operations on the local user, followed by host-side controls over other users' seats
     * and devices.
     */
    private static final String takeSeat               = "SeatModule.takeSeat";
    private static final String leaveSeat              = "SeatModule.leaveSeat";
    private static final String muteMicrophone         = "SeatModule.muteMicrophone";
    private static final String unmuteMicrophone       = "SeatModule.unmuteMicrophone";
    private static final String kickUserOutOfSeat     = "SeatModule.kickUserOutOfSeat";
    private static final String moveUserToSeat        = "SeatModule.moveUserToSeat";
    private static final String setFeaturedHost       = "SeatModule.setFeaturedHost";
    private static final String revokeFeaturedHost    = "SeatModule.revokeFeaturedHost";
    /**
     * Lock and unlock work on seats, while the remote open and close calls below work on other
     * users' devices.
     */
    private static final String lockSeat              = "SeatModule.lockSeat";
    private static final String unlockSeat           = "SeatModule.unlockSeat";
    private static final String openRemoteCamera      = "SeatModule.openRemoteCamera";
    private static final String closeRemoteCamera     = "SeatModule.closeRemoteCamera";
    private static final String openRemoteMicrophone  = "SeatModule.openRemoteMicrophone";
    private static final String closeRemoteMicrophone = "SeatModule.closeRemoteMicrophone";
    private static final String createModule           = "SeatModule.createModule";
    private static final String destroyModule          = "SeatModule.destroyModule";
    private static final String event                  = "SeatModule.event";
    private static final String stateChanged           = "SeatModule.stateChanged";
}
