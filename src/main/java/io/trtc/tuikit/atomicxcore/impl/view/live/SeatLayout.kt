package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.LiveCanvas
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo

/**
 * Seat layout: the canvas and the list of seats.
 */
data class SeatLayout(
    var layoutCanvas: LiveCanvas,
    var layoutSeatList: List<SeatInfo>
)
