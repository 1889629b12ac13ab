/*
 * Listener base for audience, admin and owner joins and leaves and for message-disable changes;
 * each method defaults to a no-op, so subclasses override only what they need.
 */
package io.trtc.tuikit.atomicxcore.api.live

abstract class LiveAudienceListener {

    open fun onAudienceJoined(audience: LiveUserInfo) {}

    open fun onAudienceLeft(audience: LiveUserInfo) {}

    open fun onAudienceMessageDisabled(audience: LiveUserInfo, isDisable: Boolean) {}

    open fun onAdminJoined(admin: LiveUserInfo) {}

    open fun onAdminLeft(admin: LiveUserInfo) {}

    open fun onOwnerJoined(owner: LiveUserInfo) {}

    open fun onOwnerLeft(owner: LiveUserInfo) {}
}
