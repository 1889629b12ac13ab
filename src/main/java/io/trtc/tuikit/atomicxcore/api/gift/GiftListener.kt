/*
 * Gift callback base class: onReceiveGift is a no-op unless a subclass overrides it.
 */
package io.trtc.tuikit.atomicxcore.api.gift

import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo

abstract class GiftListener {
    open fun onReceiveGift(liveID: String, gift: Gift, count: Int, sender: LiveUserInfo) {}
}
