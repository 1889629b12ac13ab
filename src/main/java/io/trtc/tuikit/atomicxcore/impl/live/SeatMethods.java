/*
 * Lists the seat module's names as SeatModule, a dot and the member. They cover taking and leaving
 * a seat, muting, moving and kicking users, featured hosts, seat locks, and remote camera and
 * microphone control, followed by module and notification names.
 */
package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * SeatModule 方法名常量统一定义处。
 */
public final class SeatMethods {
    public static final String takeSeat               = "SeatModule.takeSeat";
    public static final String leaveSeat              = "SeatModule.leaveSeat";
    /**
     * muteMicrophone and unmuteMicrophone are separate names from the remote open and close
     * microphone pair further down.
     */
    public static final String muteMicrophone         = "SeatModule.muteMicrophone";
    public static final String unmuteMicrophone       = "SeatModule.unmuteMicrophone";
    public static final String kickUserOutOfSeat     = "SeatModule.kickUserOutOfSeat";
    public static final String moveUserToSeat        = "SeatModule.moveUserToSeat";
    public static final String setFeaturedHost       = "SeatModule.setFeaturedHost";
    public static final String revokeFeaturedHost    = "SeatModule.revokeFeaturedHost";
    public static final String lockSeat              = "SeatModule.lockSeat";
    public static final String unlockSeat           = "SeatModule.unlockSeat";
    /**
     * The remote camera and the remote microphone each have an open and a close name, four strings
     * in all.
     */
    public static final String openRemoteCamera      = "SeatModule.openRemoteCamera";
    public static final String closeRemoteCamera     = "SeatModule.closeRemoteCamera";
    public static final String openRemoteMicrophone  = "SeatModule.openRemoteMicrophone";
    public static final String closeRemoteMicrophone = "SeatModule.closeRemoteMicrophone";
    public static final String createModule           = "SeatModule.createModule";
    public static final String destroyModule          = "SeatModule.destroyModule";
    public static final String event                  = "SeatModule.event";
    public static final String stateChanged           = "SeatModule.stateChanged";
}
