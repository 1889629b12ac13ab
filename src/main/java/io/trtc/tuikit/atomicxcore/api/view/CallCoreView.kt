package io.trtc.tuikit.atomicxcore.api.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import io.trtc.tuikit.atomicxcore.api.device.NetworkQuality
import io.trtc.tuikit.atomicxcore.impl.common.Log
import io.trtc.tuikit.atomicxcore.impl.view.call.initCallView
import io.trtc.tuikit.atomicxcore.impl.view.call.setLayoutTemplate as applyLayoutTemplate
import io.trtc.tuikit.atomicxcore.impl.view.call.setNetworkQualityIcons as applyNetworkQualityIcons
import io.trtc.tuikit.atomicxcore.impl.view.call.setParticipantsAvatars
import io.trtc.tuikit.atomicxcore.impl.view.call.setVolumeLevelIcons as applyVolumeLevelIcons
import io.trtc.tuikit.atomicxcore.impl.view.call.setWaitingAnimation as applyWaitingAnimation
import io.trtc.tuikit.atomicxcore.impl.view.call.float_.CallFloatView
import io.trtc.tuikit.atomicxcore.impl.view.call.grid.CallGridView
import io.trtc.tuikit.atomicxcore.impl.view.call.pip.CallPipView
import kotlin.jvm.JvmOverloads

/**
 * CallCoreView provides UI components for in-call scenarios.
 *
 * It hosts the Float, Grid and Pip call layouts and lets the caller customize
 * avatars, the waiting animation, volume level icons and network quality icons.
 */
class CallCoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmStatic
        var defaultAvatarImage: Drawable? = null
    }

    /**
     * The tag "CallCoreView" labels every log line this view writes.
     */
    internal val logger = Log.getCallLog("CallCoreView")

    /**
     * Null until a template has been applied to this view.
     */
    internal var currentLayoutTemplate: CallLayoutTemplate? = null
    /**
     * An empty map means no per-user avatar has been set yet.
     */
    internal var avatarsPath: Map<String, String> = mapOf()
    /**
     * An empty string means no custom waiting animation has been set yet.
     */
    internal var waitingAnimationPath: String = ""
    /**
     * An empty map means no custom volume icons have been set yet.
     */
    internal var volumeLevelIconPath: Map<VolumeLevel, String> = mapOf()
    /**
     * An empty map means no custom network quality icons have been set yet.
     */
    internal var networkQualityIconPath: Map<NetworkQuality, String> = mapOf()

    /**
     * The three layout views stay null until something assigns them, so readers must handle null.
     */
    internal var callFloatView: CallFloatView? = null
    internal var callGridView: CallGridView? = null
    internal var callPipView: CallPipView? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order. Keeping this block
     * below the fields means initCallView sees the empty maps and string rather than uninitialized
     * fields.
     */
    init {
        initCallView()
    }

    /**
     * Set call layout template
     *
     * ## Function Description
     * Set call layout template
     *
     * Note: CallCoreView only supports Float, Grid, and Pip layout templates.
     *
     * ## Use Case
     * Switch the layout template for the call interface based on call scenarios and business requirements.
     *
     * ## Parameter Description
     * - template: Layout template type
     * - Float: Floating layout
     * - Grid: Grid layout
     * - Pip: Picture-in-picture layout
     *
     * @param template Layout Template
     */
    public fun setLayoutTemplate(template: CallLayoutTemplate) {
        // The extension is imported under an alias because a member always wins over an extension
        // with the same name. Calling setLayoutTemplate(template) here would call this method
        // again and recurse without end.
        applyLayoutTemplate(template)
    }

    /**
     * Set network quality icons
     *
     * ## Function Description
     * Set custom icons for different network quality levels. Uses a NetworkQuality to String mapping pattern:
     * the Key represents a network quality level `NetworkQuality`, and the Value represents the icon file path or resource identifier.
     *
     * ## Use Case
     * Customize the display style of network quality indicators to match app design themes
     *
     * ## Parameter Description
     * - icons: Mapping table from network quality levels to icons
     * - Supports two formats:
     * 1. Resource identifiers in assets directory (recommended): "chat_icon/chat_network_excellent.svg"
     * 2. Local absolute file path: "/sdcard/android/data/app/excellent.png"
     * - Supports PNG, JPG, and SVG formats
     * - Partial mapping supported: You can set only some network quality level icons, unmapped levels will use default icons
     * - Note: Cannot mix different format pictures. If you set .svg, you must provide ALL network quality icons in .svg format. If you set .png, you must provide ALL network quality icons in .png format
     *
     * Recommended asset path:
     * `assets://` + Chat module name (chat_icon)/filename
     *
     * Example: "chat_icon/chat_network_excellent.svg"
     *
     * @param icons Network quality to icon path mapping
     */
    public fun setNetworkQualityIcons(icons: Map<NetworkQuality, String>) {
        // The alias avoids the member-over-extension rule. Calling setNetworkQualityIcons here
        // would re-enter this method instead of reaching the extension.
        return applyNetworkQualityIcons(icons)
    }

    /**
     * Set user avatars
     *
     * ## Function Description
     * Customize the default avatars for all users.
     *
     * ## Use Case
     * Use custom default avatars in scenarios where user avatar loading from network is not needed.
     *
     * ## Parameter Description
     * - avatars: Mapping table from user IDs to avatar file paths
     * - Supports two formats:
     * 1. Resource identifiers in assets directory (recommended): "chat_icon/chat_default_user_icon.png"
     * 2. Local absolute file path: "/sdcard/android/data/app/default_avatar.png"
     * - Supports PNG, JPG, and SVG formats
     * - Key is user ID
     * - Partial mapping supported: You can set only some user avatars, unmapped users will use default avatars
     *
     * Recommended asset path:
     * `assets://` + Chat module name (chat_icon)/filename
     *
     * Example: "chat_icon/chat_default_user_icon.png"
     *
     * @param avatars User ID to avatar mapping table
     */
    public fun setParticipantAvatars(avatars: Map<String, String>) {
        // No alias is needed here: the extension's name (setParticipantsAvatars) differs from this
        // method's name, so it cannot resolve to this member.
        return setParticipantsAvatars(avatars)
    }

    /**
     * Set volume level icons
     *
     * ## Function Description
     * Set custom icons for different volume levels. Uses a VolumeLevel to String mapping pattern:
     * the Key represents a volume level `VolumeLevel`, and the Value represents the icon file path or resource identifier.
     *
     * ## Use Case
     * Customize the display style of volume level indicators to match app design themes
     *
     * ## Parameter Description
     * - icons: Mapping table from volume levels to icons
     * - Supports two formats:
     * 1. Resource identifiers in assets directory (recommended): "chat_icon/chat_audio_mute.svg"
     * 2. Local absolute file path: "/sdcard/android/data/app/mute.png"
     * - Supports PNG, JPG, and SVG formats
     * - Partial mapping supported: You can set only some volume level icons, unmapped levels will use default icons
     * - Note: Cannot mix different format pictures. If you set .svg, you must provide ALL volume level icons in .svg format. If you set .png, you must provide ALL volume level icons in .png format
     *
     * Recommended asset path:
     * `assets://` + Chat module name (chat_icon)/filename
     *
     * Example: "chat_icon/chat_audio_mute.svg"
     *
     * @param icons Mapping table from volume levels to icons
     */
    public fun setVolumeLevelIcons(icons: Map<VolumeLevel, String>) {
        // The alias keeps this call from resolving to the member setVolumeLevelIcons, which would
        // recurse.
        return applyVolumeLevelIcons(icons)
    }

    /**
     * Set waiting animation
     *
     * ## Function Description
     * Set waiting animation, supports SVGA and WEBP formats.
     *
     * ## Use Case
     * Replace the default waiting animation with animations matching the app design style
     *
     * ## Parameter Description
     * - path: Animation file path
     * - Supports two formats:
     * 1. Resource identifiers in assets directory (recommended): "chat_icon/chat_audio_calling.webp"
     * 2. Local absolute file path: "/sdcard/app/animations/calling.svga"
     * - Supports SVGA and WEBP formats
     *
     * Recommended asset path:
     * `assets://` + Chat module name (chat_icon)/filename
     *
     * Example: "chat_icon/chat_audio_calling.webp"
     *
     * @param path animation file path
     */
    public fun setWaitingAnimation(path: String) {
        // The alias keeps this call from resolving to the member setWaitingAnimation, which would
        // recurse.
        return applyWaitingAnimation(path)
    }
}
