/*
 * Builds and maintains a layered ConstraintLayout for a live stream, and keeps each seat's views
 * in step with the seat layouts that arrive from the engine and the stores. addLayers stacks five
 * full-size layers: mixed stream, multi-stream video, background widgets, foreground widgets and
 * battle widgets. The seat functions read these layers, so addLayers has to run before any of
 * them. updateSeatLayout compares each new SeatLayout with lastSeatLayout and adds, rebuilds or
 * removes the background, video and foreground views for each seat, keyed by buildSeatKey or by
 * user ID. Subscriptions come in two stages: the before-room stage collects the current live and
 * camera status, and it starts the after-room stage (engine handlers plus live-list and battle
 * listeners) once the current live matches liveID. The local user's view reaches the engine as a
 * pointer string held in localViewPointer.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import io.trtc.tuikit.atomicxcore.R
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.live.BattleEndedReason
import io.trtc.tuikit.atomicxcore.api.live.BattleInfo
import io.trtc.tuikit.atomicxcore.api.live.BattleStore
import io.trtc.tuikit.atomicxcore.api.live.CoHostStore
import io.trtc.tuikit.atomicxcore.api.live.LiveCanvas
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.RegionInfo
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.view.CoreViewType
import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView
import io.trtc.tuikit.atomicxcore.api.view.ViewLayer
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory
import io.trtc.tuikit.atomicxcore.impl.live.LiveListStoreImpl
import io.trtc.tuikit.atomicxcore.impl.view.TUIVideoView
import io.trtc.tuikit.atomicxcore.impl.view.live.layer.BackgroundSeatView
import io.trtc.tuikit.atomicxcore.impl.view.live.layer.BattleWidgetsLayerView
import io.trtc.tuikit.atomicxcore.impl.view.live.layer.ForegroundSeatView
import io.trtc.tuikit.atomicxcore.impl.view.live.layer.MixStreamLayerView
import io.trtc.tuikit.atomicxcore.impl.view.live.layer.TemplateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared by every LiveCoreView in the process, not kept per view. It holds the string form of the
 * native pointer of the local user's video view and is set by addVideoView and updateVideoView.
 * openLocalCamera does nothing while it is empty. clearVideoViews resets it, and the getLocalView
 * query handler returns its value at the time of each query.
 */
private var localViewPointer: String = ""

/**
 * Event names matched by EngineBridge.addHandler. The video-state event feeds
 * onUserVideoStateChanged, and stateChangedEvent carries seat layout JSON for onSeatListChanged.
 */
private const val userVideoStateEvent = "CoreViewModule.onUserVideoStateChanged"
private const val userAudioStateEvent = "CoreViewModule.onUserAudioStateChanged"
private const val errorEvent = "CoreViewModule.onError"
private const val networkQualityEvent = "CoreViewModule.onNetworkQualityChanged"
private const val userVideoSizeEvent = "CoreViewModule.onUserVideoSizeChanged"
private const val stateChangedEvent = "CoreViewModule.stateChanged"

/**
 * Pixel size of the canvas used by getDefaultSeatLayout, a 9:16 portrait frame. Its single seat
 * region uses the same size, so isFullScreenSeatLayout treats that layout as full screen.
 */
const val canvasWidth = 720
const val canvasHeight = 1280

fun LiveSeatStore.findSeatByUserId(userId: String?): SeatInfo? {
    // A null or empty ID returns null without a search, so it never matches a seat whose user ID
    // is also empty.
    if (userId.isNullOrEmpty()) {
        return null
    }
    return liveSeatState.seatList.value.find { it.userInfo.userID == userId }
}

/**
 * Brings the layers in line with a new layout in three passes. First, seats of the previous layout
 * that have no match are removed. Second, new seats are added, and matched seats that changed are
 * rebuilt. Third, lastSeatLayout is saved. Seats match on index plus the user's liveID. Example:
 * previous seats (A,0),(A,1) and new seats (A,0),(B,0). Here (A,1) is removed, (B,0) is added, and
 * (A,0) is rebuilt only if its SeatInfo is not equal to the old one.
 */
private fun updateSeatLayout(
    view: LiveCoreView,
    currentSeatLayout: SeatLayout
) {
    val isFullScreenLayout = isFullScreenSeatLayout(currentSeatLayout)
    view.logger.info("oid:${view.oid}, updateSeatLayout,isFullScreenLayout:${view.isFullScreenLayout},currentIsFullScreen:$isFullScreenLayout, seatLayout:$currentSeatLayout")
    // Constraints are cloned and applied again only when the layout switches between full screen
    // and windowed. createFullScreenLayoutParams leaves the flag true, so the first windowed
    // layout triggers this step.
    if (view.isFullScreenLayout != isFullScreenLayout) {
        applyLayoutConstraints(view, view.layoutMixStreamLayer, currentSeatLayout)
        applyLayoutConstraints(view, view.layoutBackgroundWidgetsLayer, currentSeatLayout)
        applyLayoutConstraints(view, view.layoutMultiStreamLayer, currentSeatLayout)
        applyLayoutConstraints(view, view.layoutForegroundWidgetsLayer, currentSeatLayout)
        applyLayoutConstraints(view, view.layoutBattleWidgetsLayerLayer, currentSeatLayout)
        view.requestLayout()
        view.isFullScreenLayout = isFullScreenLayout
    }
    // apply seatLayout config
    view.layoutBackgroundWidgetsLayer.template = currentSeatLayout
    view.layoutMultiStreamLayer.template = currentSeatLayout
    view.layoutForegroundWidgetsLayer.template = currentSeatLayout
    // Removal runs before additions, so a seat key that leaves and a key that arrives cannot
    // collide in the view maps during the same update.
    if (view.lastSeatLayout != null) {
        view.lastSeatLayout?.layoutSeatList?.forEach {
            val matchSeat = currentSeatLayout.layoutSeatList.findMatchingSeat(it)
            if (matchSeat == null) {
                removeSeatRegionView(view, it)
            }
        }
    }

    for (newRegion in currentSeatLayout.layoutSeatList) {
        if (view.lastSeatLayout == null || view.lastSeatLayout?.layoutSeatList == null) {
            addSeatRegionView(view, newRegion, currentSeatLayout)
        } else {
            // A user change on the same seat index and liveID takes the update path, which reuses
            // the seat's video view instead of creating a new one.
            val oldRegion = view.lastSeatLayout!!.layoutSeatList.findMatchingSeat(newRegion)
            view.logger.info("oid:${view.oid}, updateSeatLayout,isSame:${oldRegion == newRegion},oldRegion:$oldRegion,newRegion:$newRegion")
            if (oldRegion == null) {
                addSeatRegionView(view, newRegion, currentSeatLayout)
            } else {
                // Seats equal by == are left untouched, so an unchanged layout causes no view
                // churn.
                if (!isSameSeat(newRegion, oldRegion)) {
                    updateSeatRegionView(
                        view,
                        oldRegion,
                        newRegion,
                        currentSeatLayout
                    )
                }
            }
        }
    }
    // Saved after the diff, so the next call compares against this layout.
    view.lastSeatLayout = currentSeatLayout
    val battleStore = StoreFactory.shared.getStore<BattleStore>(view.liveID)
    // onBattleStart sets isBattleStartedWaitingSEI when no seats were known yet, and the battle
    // start is replayed here once a layout has been applied. The first battle user is the inviter
    // and the rest are invitees: for users [A,B,C], the inviter is A and the invitees are [B,C].
    // The flag is cleared first, so this replay happens at most once per wait.
    if (battleStore.battleState.battleUsers.value.size > 1 && view.isBattleStartedWaitingSEI) {
        view.isBattleStartedWaitingSEI = false
        view.onBattleStart(
            battleInfo = battleStore.battleState.currentBattleInfo.value,
            inviter = battleStore.battleState.battleUsers.value[0],
            invitees = battleStore.battleState.battleUsers.value.subList(1, battleStore.battleState.battleUsers.value.size)
        )
    }
}

private fun isSameSeat(newRegion: SeatInfo?, oldRegion: SeatInfo?): Boolean {
    // A missing seat on either side counts as changed.
    if (newRegion == null || oldRegion == null) {
        return false
    }
    return oldRegion == newRegion
}

private fun List<SeatInfo>.findMatchingSeat(seatInfo: SeatInfo): SeatInfo? {
    // Matches on seat index and the user's liveID, the same two fields that buildSeatKey joins, so
    // the diff and the view maps agree on seat identity.
    return find { it.index == seatInfo.index && it.userInfo.liveID == seatInfo.userInfo.liveID }
}

private fun updateSeatRegionView(
    view: LiveCoreView,
    oldSeatInfo: SeatInfo,
    newSeatInfo: SeatInfo,
    layout: SeatLayout
) {
    view.logger.info("oid:${view.oid}, updateSeatRegionView:oldRegion$oldSeatInfo,newRegion:$newSeatInfo")
    // The order is background, then video, then foreground. Each step replaces or re-keys its own
    // view, independently of the others.
    updateBackgroundWidgetsView(view, oldSeatInfo, newSeatInfo, layout)
    updateVideoView(view, oldSeatInfo, newSeatInfo)
    updateForegroundWidgetsView(view, oldSeatInfo, newSeatInfo, layout)
}

private fun addSeatRegionView(view: LiveCoreView, region: SeatInfo, layout: SeatLayout) {
    view.logger.info("oid:${view.oid}, addSeatRegionView:region$region")
    addBackgroundWidgetsView(view, region, layout)
    addVideoView(view, region)
    addForegroundWidgetsView(view, region, layout)
}

private fun removeSeatRegionView(view: LiveCoreView, region: SeatInfo) {
    view.logger.info("oid:${view.oid}, removeSeatRegionView:region$region")
    removeBackgroundWidgetsView(view, region)
    removeVideoView(view, region)
    removeForegroundWidgetsView(view, region)
}

private fun updateBackgroundWidgetsView(
    view: LiveCoreView,
    oldSeatInfo: SeatInfo,
    newSeatInfo: SeatInfo,
    layout: SeatLayout
) {
    view.logger.info("oid:${view.oid}, updateBackgroundWidgetsView:region$oldSeatInfo,newRegion:$newSeatInfo")
    // Remove-then-add rebuilds the widget with the new SeatInfo, so the adapter is asked for a
    // fresh view. The add step skips creation only when the key is still present, and the removal
    // has just cleared it.
    removeBackgroundWidgetsView(view, oldSeatInfo)
    addBackgroundWidgetsView(view, newSeatInfo, layout)
}

private fun updateForegroundWidgetsView(
    view: LiveCoreView,
    oldSeatInfo: SeatInfo,
    newSeatInfo: SeatInfo,
    layout: SeatLayout
) {
    view.logger.info("oid:${view.oid}, updateForegroundWidgetsView:region$oldSeatInfo,newRegion:$newSeatInfo")
    removeForegroundWidgetsView(view, oldSeatInfo)
    addForegroundWidgetsView(view, newSeatInfo, layout)
}

private fun removeForegroundWidgetsView(view: LiveCoreView, region: SeatInfo) {
    view.logger.info("oid:${view.oid}, removeForegroundWidgetsView:region$region")
    val foregroundSeatView = view.foregroundViewMap[buildSeatKey(region)]
    if (foregroundSeatView != null) {
        // The view is detached only if it is still a child of the layer. The map entry is dropped
        // either way, so a stale entry cannot block a later add.
        if (view.layoutForegroundWidgetsLayer.indexOfChild(foregroundSeatView) != -1) {
            view.layoutForegroundWidgetsLayer.removeView(foregroundSeatView)
        }
    }
    view.foregroundViewMap.remove(buildSeatKey(region))
}

/**
 * Creates one ForegroundSeatView per seat key, and a key already present is left as it is. With an
 * adapter set, the adapter supplies a co-guest view when there are no co-host connections and a
 * co-host view otherwise. Without an adapter, the seat view stays empty but is still registered
 * and added. Elevation is the baseline plus the seat's zorder: baseline 10 and zorder 2 give 12,
 * so seats with a higher zorder draw above lower ones in the same layer.
 */
private fun addForegroundWidgetsView(
    view: LiveCoreView,
    region: SeatInfo,
    layout: SeatLayout
) {
    view.logger.info("oid:${view.oid}, addBackgroundWidgetsView:region$region")
    val coHostStore = StoreFactory.shared.getStore<CoHostStore>(view.liveID)
    var foregroundSeatView = view.foregroundViewMap[buildSeatKey(region)]
    if (foregroundSeatView == null) {
        foregroundSeatView = ForegroundSeatView(view.context)
        if (view.videoViewAdapter != null) {
            if (coHostStore.coHostState.connected.value.isEmpty()) {
                view.logger.info("oid:${view.oid}, createCoGuestView FOREGROUND:userInfo$region")
                val foregroundCoGuestView =
                    view.videoViewAdapter?.createCoGuestView(region, ViewLayer.FOREGROUND)
                if (foregroundCoGuestView != null) {
                    foregroundSeatView.setCoGuestView(foregroundCoGuestView, region)
                }
            } else {
                view.logger.info("oid:${view.oid}, createCoHostView FOREGROUND:userInfo$region")
                val foregroundCoHostView =
                    view.videoViewAdapter?.createCoHostView(region, ViewLayer.FOREGROUND)
                if (foregroundCoHostView != null) {
                    foregroundSeatView.setCoHostView(foregroundCoHostView, region)
                }
            }
        }
        view.foregroundViewMap[buildSeatKey(region)] = foregroundSeatView
        // The tag carries the SeatInfo for this seat view.
        foregroundSeatView.tag = region
        val zOrder = region.region.zorder
        foregroundSeatView.elevation = view.elevationBaseline + zOrder
        view.layoutForegroundWidgetsLayer.addView(foregroundSeatView)
    } else {
        view.logger.info("oid:${view.oid}, addForegroundWidgetsView foregroundView has been added to foregroundViewMap. :foregroundView$foregroundSeatView")
    }
}

private fun openLocalCamera() {
    // The camera opens only when a local view pointer exists and the device store reports the
    // camera as ON. The engine receives the current front or back choice together with that
    // pointer.
    if (localViewPointer.isNotEmpty()) {
        if (DeviceStore.shared().deviceState.cameraStatus.value == DeviceStatus.ON) {
            val isFrontCamera = DeviceStore.shared().deviceState.isFrontCamera.value
            EngineBridge.callModule(
                "DeviceModule.openLocalCamera",
                mapOf(
                    "isFront" to isFrontCamera,
                    "view" to localViewPointer,
                ),
                ""
            )
        }
    }
}

private fun removeVideoView(view: LiveCoreView, region: SeatInfo) {
    view.logger.info("oid:${view.oid}, removeVideoView:region$region")
    // A seat with no user uses a placeholder keyed by seat key, and a seat with a user uses a view
    // keyed by user ID. This mirrors getOrCreateVideoView, so removal looks in the same map that
    // creation used.
    if (TextUtils.isEmpty(region.userInfo.userID)) {
        val videoPlaceholderView = view.videoPlaceHolderMap[buildSeatKey(region)]
        if (videoPlaceholderView != null) {
            if (view.layoutMultiStreamLayer.indexOfChild(videoPlaceholderView) != -1) {
                view.layoutMultiStreamLayer.removeView(videoPlaceholderView)
            }
        }
        view.videoPlaceHolderMap.remove(buildSeatKey(region))
    } else {
        val tuiVideoView = view.tuiVideoViewMap[region.userInfo.userID]
        if (tuiVideoView != null) {
            if (view.layoutMultiStreamLayer.indexOfChild(tuiVideoView) != -1) {
                view.layoutMultiStreamLayer.removeView(tuiVideoView)
            }
        }
        view.tuiVideoViewMap.remove(region.userInfo.userID)
    }
}

/**
 * Empties the video view maps and resets the shared local pointer. It does not detach views from
 * the layers; clearAllViews does that.
 */
internal fun LiveCoreView.clearVideoViews() {
    val mixUserId = layoutMixStreamLayer.mixStreamUserId
    if (tuiVideoViewMap.isNotEmpty()) {
        tuiVideoViewMap.clear()
    }
    if (videoPlaceHolderMap.isNotEmpty()) {
        videoPlaceHolderMap.clear()
    }
    localViewPointer = ""
}

private fun updateVideoView(
    view: LiveCoreView,
    oldSeatInfo: SeatInfo,
    newSeatInfo: SeatInfo
) {
    view.logger.info("oid:${view.oid}, updateVideoView:oldSeatInfo$oldSeatInfo,newSeatInfo:$newSeatInfo")
    // The view is taken from the old seat, first its placeholder and then its user's view, and a
    // new one is created for the new user only when the old seat had none. Reusing the view keeps
    // the surface already attached to the layer.
    var videoView = view.videoPlaceHolderMap[buildSeatKey(oldSeatInfo)]
    if (videoView == null) {
        videoView = view.tuiVideoViewMap[oldSeatInfo.userInfo.userID]
    }
    if (videoView == null) {
        videoView = view.getOrCreateVideoView(newSeatInfo.userInfo.userID, null)
    }

    val localUser = LoginStore.shared.loginState.loginUserInfo.value
    // With no logged-in user, the method returns before binding and re-keying, so the maps still
    // hold the old user's entry.
    if (localUser == null) {
        view.logger.info("oid:${view.oid}, updateVideoView loginUserInfo is null")
        return
    }
    if (localUser.userID == newSeatInfo.userInfo.userID) {
        // The local user's view is handed to the engine as a pointer and the camera is opened on
        // it. Remote users are bound by user ID through CoreViewModuleAPI.
        localViewPointer = EngineBridge.nativeViewToPointer(videoView).toString()
        openLocalCamera()
    } else {
        CoreViewModuleAPI.bindUserVideo(view, newSeatInfo.userInfo.userID, videoView)
    }
    // The old user's entry is dropped only if it still points at this very view, so a view the old
    // user holds in another seat is not lost.
    if (oldSeatInfo.userInfo.userID != newSeatInfo.userInfo.userID &&
        view.tuiVideoViewMap[oldSeatInfo.userInfo.userID] === videoView
    ) {
        view.tuiVideoViewMap.remove(oldSeatInfo.userInfo.userID)
    }
    view.tuiVideoViewMap[newSeatInfo.userInfo.userID] = videoView
    // update seatInfo
    if (oldSeatInfo.region != newSeatInfo.region) {
        // Android throws if addView is given a view that already has a parent, so the view is
        // detached before being added again with the new tag. A change of user alone, with the
        // same region, does not re-add the view.
        videoView.tag = newSeatInfo
        if (view.layoutMultiStreamLayer.indexOfChild(videoView) != -1) {
            view.layoutMultiStreamLayer.removeView(videoView)
        }
        view.layoutMultiStreamLayer.addView(videoView)
    }
}

/**
 * Sizes one layer inside the view, starting from a copy of its current constraints. A full-screen
 * layout pins the layer's bottom and right to the parent and clears the ratio, so it fills the
 * parent. Otherwise the canvas ratio is compared with the view ratio (viewWidth and viewHeight
 * come from setViewSize). Example: a 1080x1920 view (0.5625) with a 720x640 canvas (1.125) takes
 * the "H" branch. The bottom is cleared and the height follows the width, giving 1080x960 anchored
 * at the top. A narrower canvas clears the right side and lets the width follow the height
 * instead.
 */
private fun applyLayoutConstraints(view: LiveCoreView, child: View, layout: SeatLayout) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(view)

    val parentAspectRatio = view.viewWidth.toFloat() / view.viewHeight
    val aspectRatio = layout.layoutCanvas.w.toFloat() / layout.layoutCanvas.h

    if (isFullScreenSeatLayout(layout)) {
        constraintSet.connect(child.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(child.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        constraintSet.setDimensionRatio(child.id, "")
    } else {
        if (aspectRatio >= parentAspectRatio) {
            constraintSet.clear(child.id, ConstraintSet.BOTTOM)
            constraintSet.setDimensionRatio(child.id, "H,${layout.layoutCanvas.w}:${layout.layoutCanvas.h}")
        } else {
            constraintSet.clear(child.id, ConstraintSet.RIGHT)
            constraintSet.setDimensionRatio(child.id, "W,${layout.layoutCanvas.w}:${layout.layoutCanvas.h}")
        }
    }

    constraintSet.applyTo(view)
}

// A layout counts as full screen when it has at most one seat or a seat covers the whole canvas.
fun isFullScreenSeatLayout(layout: SeatLayout?): Boolean {
    // A null layout or one with zero or one seat counts as full screen. Example: two seats on a
    // 720x1280 canvas where one seat is 720x1280 returns true, because that seat covers the
    // canvas.
    if (layout == null || layout.layoutSeatList.size <= 1) {
        return true
    }

    for (region in layout.layoutSeatList) {
        if (region.region.w == layout.layoutCanvas.w && region.region.h == layout.layoutCanvas.h) {
            return true
        }
    }

    return false
}

/**
 * A one-seat layout for the logged-in user, covering the whole default canvas with both devices
 * OFF. onCameraStatusChanged compares it with lastSeatLayout to show a local preview before any
 * live is entered.
 */
private fun getDefaultSeatLayout(view: LiveCoreView): SeatLayout {
    val localUser = LoginStore.shared.loginState.loginUserInfo.value
    val canvas = LiveCanvas(canvasWidth, canvasHeight, 0)
    val seatList = mutableListOf<SeatInfo>()
    val userInfo = SeatUserInfo(
        localUser?.userID ?: "",
        localUser?.nickname ?: "",
        localUser?.avatarURL ?: "",
        null,
        "live_${localUser?.userID}",
        DeviceStatus.OFF,
        false,
        DeviceStatus.OFF,
        false,
        null,
    )
    val region = RegionInfo(0, 0, canvasWidth, canvasHeight, 0)
    val seatInfo = SeatInfo(0, false, userInfo, region)
    seatList.add(seatInfo)
    return SeatLayout(canvas, seatList)
}

private fun buildSeatKey(region: SeatInfo?): String {
    if (region == null) {
        return ""
    }
    // Example: liveID "room1" and index 2 give "room1_2". The liveID part keeps equal seat indexes
    // from different lives apart in the background, foreground and placeholder maps.
    return "${region.userInfo.liveID}_${region.index}"
}

private fun createFullScreenLayoutParams(view: LiveCoreView): ConstraintLayout.LayoutParams {
    val layoutParams = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
    )
    // All four sides are pinned to the parent with MATCH_CONSTRAINT, so each layer starts out
    // filling the view. applyLayoutConstraints later clears a side and sets a ratio when the
    // layout is windowed.
    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.dimensionRatio = ""
    // This marks the view as full screen, so updateSeatLayout reapplies constraints only when a
    // windowed layout arrives.
    view.isFullScreenLayout = true
    return layoutParams
}

internal fun LiveCoreView.initAttributes(attrs: AttributeSet?, viewType: CoreViewType) {
    logger.info("initAttributes OID:$oid,roomId:$liveID,viewType:$viewType")
    // A PUSH_VIEW type passed in wins over XML. For any other type, the XML attribute decides: 1
    // means PUSH_VIEW and every other value means PLAY_VIEW. With no attributes, viewType keeps
    // its current value.
    if (viewType == CoreViewType.PUSH_VIEW) {
        this.viewType = CoreViewType.PUSH_VIEW
        return
    }
    attrs?.run {
        val typedArray =
            context.obtainStyledAttributes(this, R.styleable.LiveCoreView, 0, 0)
        try {
            this@initAttributes.viewType = if (typedArray.getInt(
                    R.styleable.LiveCoreView_viewType, CoreViewType.PLAY_VIEW.ordinal
                ) != 1
            ) CoreViewType.PLAY_VIEW else CoreViewType.PUSH_VIEW
        } finally {
            logger.info("LiveCoreView initAttributes typedArray OID:$oid,roomId:$liveID,viewType:$viewType")
            // The typed array is recycled in finally, so it is released even when reading the
            // attribute throws.
            typedArray.recycle()
        }
    }
}

internal fun LiveCoreView.addLayers() {
    logger.info("LiveCoreView new OID:$oid,roomId:$liveID")
    // Children of a ConstraintLayout draw in the order they are added, unless elevation says
    // otherwise. The mixed stream is therefore at the bottom, then seat video, background widgets
    // and foreground widgets, with battle widgets on top. Each layer gets a generated ID because
    // ConstraintSet addresses children by ID.
    addMixStreamLayer(this)
    addMultiStreamLayer(this)
    addBackgroundTemplateLayer(this)
    addForegroundTemplateLayer(this)
    addBattleWidgetsLayer(this)
}

private fun addBackgroundTemplateLayer(view: LiveCoreView) {
    view.layoutBackgroundWidgetsLayer = TemplateView(view.context, view.liveID)
    view.layoutBackgroundWidgetsLayer.id = View.generateViewId()
    val layoutParams = createFullScreenLayoutParams(view)
    view.addView(view.layoutBackgroundWidgetsLayer, layoutParams)
}

private fun addBattleWidgetsLayer(view: LiveCoreView) {
    view.layoutBattleWidgetsLayerLayer = BattleWidgetsLayerView(view.context, view.liveID)
    view.layoutBattleWidgetsLayerLayer.id = View.generateViewId()
    val layoutParams = createFullScreenLayoutParams(view)
    view.addView(view.layoutBattleWidgetsLayerLayer, layoutParams)
}

private fun addForegroundTemplateLayer(view: LiveCoreView) {
    view.layoutForegroundWidgetsLayer = TemplateView(view.context, view.liveID)
    view.layoutForegroundWidgetsLayer.id = View.generateViewId()
    val layoutParams = createFullScreenLayoutParams(view)
    view.addView(view.layoutForegroundWidgetsLayer, layoutParams)
}

private fun addMixStreamLayer(view: LiveCoreView) {
    view.layoutMixStreamLayer = MixStreamLayerView(view.context, view.liveID)
    view.layoutMixStreamLayer.id = View.generateViewId()
    val layoutParams = createFullScreenLayoutParams(view)
    view.addView(view.layoutMixStreamLayer, layoutParams)
}

private fun addMultiStreamLayer(view: LiveCoreView) {
    view.layoutMultiStreamLayer = TemplateView(view.context, view.liveID)
    view.layoutMultiStreamLayer.id = View.generateViewId()
    val layoutParams = createFullScreenLayoutParams(view)
    view.addView(view.layoutMultiStreamLayer, layoutParams)
}

/**
 * The background counterpart of addForegroundWidgetsView, with the same adapter choice, map key
 * and elevation rule. The difference is that BackgroundSeatView also receives the liveID and the
 * seat.
 */
private fun addBackgroundWidgetsView(
    view: LiveCoreView,
    region: SeatInfo,
    layout: SeatLayout
) {
    view.logger.info("oid:${view.oid}, addBackgroundWidgetsView:region$region")
    val coHostStore = StoreFactory.shared.getStore<CoHostStore>(view.liveID)
    var backgroundSeatView = view.backgroundViewMap[buildSeatKey(region)]
    if (backgroundSeatView == null) {
        backgroundSeatView = BackgroundSeatView(view.context, view.liveID, region)
        if (view.videoViewAdapter != null) {
            if (coHostStore.coHostState.connected.value.isEmpty()) {
                view.logger.info("oid:${view.oid}, createCoGuestView BACKGROUND userInfo:$region")
                val backgroundCoGuestView =
                    view.videoViewAdapter?.createCoGuestView(region, ViewLayer.BACKGROUND)
                if (backgroundCoGuestView != null) {
                    backgroundSeatView.setCoGuestView(backgroundCoGuestView, region)
                }
            } else {
                view.logger.info("oid:${view.oid}, createCoHostView BACKGROUND userInfo:$region")
                val backgroundCoHostView =
                    view.videoViewAdapter?.createCoHostView(region, ViewLayer.BACKGROUND)
                if (backgroundCoHostView != null) {
                    backgroundSeatView.setCoHostView(backgroundCoHostView, region)
                }
            }
        }
        view.backgroundViewMap[buildSeatKey(region)] = backgroundSeatView
        backgroundSeatView.tag = region
        val zOrder = region.region.zorder
        backgroundSeatView.elevation = view.elevationBaseline + zOrder
        view.layoutBackgroundWidgetsLayer.addView(backgroundSeatView)
    } else {
        view.logger.info("oid:${view.oid}, addBackgroundWidgetsView backgroundView has been added to mBackgroundViewMap. :backgroundView$backgroundSeatView")
    }
}

private fun compensateVideoAvailable(view: LiveCoreView) {
    // Runs only after a live has been entered. It replays a video-available event for every user
    // that CoreViewModuleAPI.listVideoUsers reports, so users already sending video get views
    // bound even though the engine handlers are registered afterwards.
    val room = StoreFactory.shared.getStore<LiveListStore>(view.liveID)
    if (room.liveState.currentLive.value.liveID.isEmpty()) {
        return
    }
    val userList = CoreViewModuleAPI.listVideoUsers(view)
    view.logger.info("oid:${view.oid}, compensateVideoAvailable userList=$userList")
    userList.forEach { userId ->
        view.onUserVideoStateChanged(view.liveID, userId, true)
    }
}

/**
 * Returns the same view for repeated calls with the same key. Users with an empty ID get a
 * placeholder keyed by seat, and other users get a view keyed by user ID. New views use the
 * application context, so they do not hold on to the hosting Activity.
 */
internal fun LiveCoreView.getOrCreateVideoView(
    userId: String,
    userSeatInfo: SeatInfo?
): TUIVideoView {
    logger.info("oid:$oid, createTUIVideoViewByUserId userId:$userId,seatInfo:$userSeatInfo")
    var videoView: TUIVideoView? = null
    if (TextUtils.isEmpty(userId)) {
        videoView = videoPlaceHolderMap[buildSeatKey(userSeatInfo)]
        if (videoView == null) {
            videoView = TUIVideoView(context.applicationContext)
            videoPlaceHolderMap[buildSeatKey(userSeatInfo)] = videoView
        }
    } else {
        videoView = tuiVideoViewMap[userId]
        if (videoView == null) {
            videoView = TUIVideoView(context.applicationContext)
            tuiVideoViewMap[userId] = videoView
        }
    }
    return videoView
}

private fun addVideoView(view: LiveCoreView, region: SeatInfo) {
    view.logger.info("oid:${view.oid}, addVideoView:region$region")
    // This may return a view created earlier by compensateVideoAvailable or
    // onUserVideoStateChanged, which is how a bound but unattached view ends up on the layer.
    val videoView = view.getOrCreateVideoView(region.userInfo.userID, region)
    val localUser = LoginStore.shared.loginState.loginUserInfo.value
    if (localUser == null) {
        view.logger.info("oid:${view.oid}, addVideoView loginUserInfo is null")
        return
    }
    if (localUser.userID == region.userInfo.userID) {
        localViewPointer = EngineBridge.nativeViewToPointer(videoView).toString()
        openLocalCamera()
    } else {
        // A seat with no user is neither bound nor given to the camera. Its placeholder is only
        // attached.
        if (!TextUtils.isEmpty(region.userInfo.userID)) {
            CoreViewModuleAPI.bindUserVideo(view, region.userInfo.userID, videoView)
        }
    }
    // A view reused from another seat of the same user is already a child of the layer. It is not
    // added again, because addView would throw.
    if (videoView.parent == view.layoutMultiStreamLayer) {
        return
    }
    videoView.tag = region
    view.layoutMultiStreamLayer.addView(videoView)
}

private fun removeBackgroundWidgetsView(view: LiveCoreView, region: SeatInfo) {
    view.logger.info("oid:${view.oid}, removeBackgroundWidgetsView:region$region")
    val backgroundSeatView = view.backgroundViewMap[buildSeatKey(region)]
    if (backgroundSeatView != null) {
        if (view.layoutBackgroundWidgetsLayer.indexOfChild(backgroundSeatView) != -1) {
            view.layoutBackgroundWidgetsLayer.removeView(backgroundSeatView)
        }
    }
    view.backgroundViewMap.remove(buildSeatKey(region))
}

/**
 * Accepts {"api":"setCoHostTemplateId","params":{"templateId":n}} or
 * {"api":"component","component":n} and stores the value in the matching static field. It returns
 * false for any other api name and for malformed JSON or missing keys; those throw JSONException,
 * which is logged. callApi then forwards the string.
 */
private fun handleExperimentalApi(json: String): Boolean {
    try {
        val jsonObject = JSONObject(json)
        val api = jsonObject.getString("api")
        if ("setCoHostTemplateId" == api) {
            val params = jsonObject.getJSONObject("params")
            LiveCoreView.coHostTemplateId = params.getInt("templateId")
            return true
        } else if ("component" == api) {
            val component = jsonObject.getInt("component")
            LiveListStoreImpl.componentFramework = component
            return true
        }
    } catch (e: JSONException) {
        Log.e("LiveCoreView-v1", "API callExperimentalAPI exception:${e.localizedMessage}")
    }
    return false
}

/**
 * This only stores the ID. Store lookups and event filters read liveID later, so it has to be set
 * before subscribing.
 */
internal fun LiveCoreView.bindLiveId(liveID: String) {
    this.liveID = liveID
}

internal fun LiveCoreView.subscribeDataBeforeEnterRoom() {
    logger.info("subscribeDataBeforeEnterRoom new OID:$oid")
    val bridge = EngineBridge.shared
    bridge.install()
    // The lambda reads localViewPointer at query time, so the engine always gets the latest
    // pointer, not the one current at registration.
    bridge.queryHandlers["CoreViewModule.getLocalView"] = { localViewPointer }
    // Cancelling the previous job keeps repeated calls from running duplicate collectors. Both
    // collectors are children of this job, so unsubscribeDataBeforeEnterRoom stops them together.
    subscribeStateBeforeEnterRoomJob?.cancel()
    subscribeStateBeforeEnterRoomJob = CoroutineScope(Dispatchers.Main).launch {
        launch { onCurrentLiveInfoChanged() }
        launch { onCameraStatusChanged() }
    }
}

/**
 * Before any live is entered, a push view whose camera turns ON switches to the default one-seat
 * layout, unless that layout is already the last one applied. This gives a local preview. Whenever
 * the status is ON, the camera is opened on the current local pointer. The default layout is
 * rebuilt on each emission so it reflects the current login user.
 */
private suspend fun LiveCoreView.onCameraStatusChanged() {
    val deviceStore = StoreFactory.shared.getStore<DeviceStore>(liveID)
    val room = StoreFactory.shared.getStore<LiveListStore>(liveID)
    deviceStore.deviceState.cameraStatus.collect { status ->
        val needUpdateSeatLayout = getDefaultSeatLayout(this)
        if (status == DeviceStatus.ON && viewType == CoreViewType.PUSH_VIEW
            && room.liveState.currentLive.value.liveID.isEmpty()
            && needUpdateSeatLayout != lastSeatLayout
        ) {
            logger.info("oid:$oid, onCameraStatusChanged updateSeatLayout $needUpdateSeatLayout")
            updateSeatLayout(this, needUpdateSeatLayout)
        }
        if (status == DeviceStatus.ON) {
            openLocalCamera()
        }
    }
}

internal fun LiveCoreView.unsubscribeDataBeforeEnterRoom() {
    logger.info("unsubscribeDataBeforeEnterRoom new OID:$oid")
    subscribeStateBeforeEnterRoomJob?.cancel()
}

/**
 * Pulls the current seats and canvas from the store. An empty seat list leaves the existing views
 * untouched.
 */
private fun syncSeatLayout(view: LiveCoreView) {
    val liveSeatStore = StoreFactory.shared.getStore<LiveSeatStore>(view.liveID)
    val seatList = liveSeatStore.liveSeatState.seatList.value
    val canvas = liveSeatStore.liveSeatState.canvas.value
    if (liveSeatStore.liveSeatState.seatList.value.isEmpty()) {
        return
    }
    updateSeatLayout(
        view, SeatLayout(canvas, seatList)
    )
}

/**
 * Only records the size. applyLayoutConstraints reads it the next time the full-screen state
 * changes.
 */
fun LiveCoreView.setViewSize(w: Int, h: Int) {
    viewWidth = w
    viewHeight = h
}

internal fun LiveCoreView.subscribeDataAfterEnterRoom() {
    logger.info("subscribeDataAfterEnterRoom new OID:$oid,liveId:$liveID")
    // Previous listeners and handlers are removed here before new ones are registered.
    subscribeStateAfterEnterRoomJob?.cancel()
    // The video state is replayed before the layout is synced. Views for users already sending
    // video are created and bound first, and addVideoView then finds and attaches them through
    // getOrCreateVideoView.
    compensateVideoAvailable(this)
    syncSeatLayout(this)
    liveListListenerImpl?.let { LiveListStoreImpl.shared.removeLiveListListener(it) }
    onUserVideoStateChangedToken?.let { EngineBridge.removeHandler(it) }
    seatListToken?.let { EngineBridge.removeHandler(it) }
    liveListListenerImpl = LiveListListenerImpl(this)
    liveListListenerImpl?.let { LiveListStoreImpl.shared.addLiveListListener(it) }
    val battleStore = StoreFactory.shared.getStore<BattleStore>(liveID)
    if (battleListenerImpl != null) {
        battleStore.removeBattleListener(battleListenerImpl)
    }
    battleListenerImpl = this.BattleListenerImpl()
    battleStore.addBattleListener(battleListenerImpl)
    // Video-state JSON that cannot be parsed is ignored. The id passed to onUserVideoStateChanged
    // is checked there against this view's liveID.
    onUserVideoStateChangedToken = EngineBridge.addHandler(
        userVideoStateEvent
    ) { id, json ->
        val videoState =
            CoreViewModuleDecoder.parseVideoStateOrNull(json)
        if (videoState != null) {
            onUserVideoStateChanged(
                id,
                videoState.userIdValue,
                videoState.isVideoEnabled
            )
        }
    }
    // Seat lists for other lives are filtered out in onSeatListChanged.
    seatListToken = EngineBridge.addHandler(stateChangedEvent) { id, json ->
        onSeatListChanged(id, json)
    }
}

internal fun LiveCoreView.unsubscribeDataAfterEnterRoom() {
    logger.info("unsubscribeDataAfterEnterRoom new OID:$oid,liveId:$liveID")
    subscribeStateAfterEnterRoomJob?.cancel()
    liveListListenerImpl?.let { LiveListStoreImpl.shared.removeLiveListListener(it) }
    liveListListenerImpl = null
    onUserVideoStateChangedToken?.let { EngineBridge.removeHandler(it) }
    seatListToken?.let { EngineBridge.removeHandler(it) }
    // The battle listener is removed only when a liveID is set, because the BattleStore is looked
    // up by that ID.
    if (liveID.isNotEmpty()) {
        val battleStore = StoreFactory.shared.getStore<BattleStore>(liveID)
        if (battleListenerImpl != null) {
            battleStore.removeBattleListener(battleListenerImpl)
        }
        battleListenerImpl = null
    }
    // The maps and layer children are cleared and lastSeatLayout is reset, so the next seat layout
    // adds every seat from scratch.
    clearVideoViews()
    clearAllViews(this)
}

/**
 * Detaches the children of the seat and battle layers and empties all four maps. The mixed-stream
 * layer is not touched.
 */
private fun clearAllViews(view: LiveCoreView) {
    view.lastSeatLayout = null
    view.layoutMultiStreamLayer.removeAllViews()
    view.layoutBackgroundWidgetsLayer.removeAllViews()
    view.layoutForegroundWidgetsLayer.removeAllViews()
    view.layoutBattleWidgetsLayerLayer.removeAllViews()
    view.backgroundViewMap.clear()
    view.videoPlaceHolderMap.clear()
    view.tuiVideoViewMap.clear()
    view.foregroundViewMap.clear()
}

private suspend fun LiveCoreView.onCurrentLiveInfoChanged() {
    val room = StoreFactory.shared.getStore<LiveListStore>(liveID)
    // Each emission is checked. If the current live is this view's non-empty liveID, the
    // after-room subscriptions are set up again. If the current live is cleared, they are torn
    // down. A different non-empty live changes nothing.
    room.liveState.currentLive.collect {
        logger.info("onCurrentLiveInfoChanged new OID:$oid,liveId:$liveID")
        if (room.liveState.currentLive.value.liveID == liveID && liveID.isNotEmpty()) {
            subscribeDataAfterEnterRoom()
        } else if (it.liveID.isEmpty()) {
            unsubscribeDataAfterEnterRoom()
        }
    }
}

internal fun LiveCoreView.onSeatListChanged(
    liveID: String,
    json: String
) {
    // Events for another live, or with no liveID, are dropped.
    if (liveID.isEmpty() || liveID != this.liveID) {
        return
    }

    // A seat list that is unparseable or empty is ignored, so an empty list does not clear the
    // current seats.
    val currentSeatLayout =
        CoreViewModuleDecoder.parseSeatLayoutOrNull(json) ?: return
    if (currentSeatLayout.layoutSeatList.isNullOrEmpty()) {
        return
    }
    logger.info("oid:$oid, onSeatListChanged-Core currentSeatLayout:$currentSeatLayout,lastSeatLayout:$lastSeatLayout")
    updateSeatLayout(this, currentSeatLayout)
}

/**
 * For remote users, a video-on event for a user ID containing "_feedback_" binds the mixed-stream
 * layer's view and records that user as the mix stream user. Every other remote event, on or off,
 * binds that user's own view and creates it if missing. The local user is unbound here, because
 * their video goes through openLocalCamera and localViewPointer. With no logged-in user, every ID
 * is treated as remote.
 */
internal fun LiveCoreView.onUserVideoStateChanged(
    liveID: String,
    userID: String,
    hasVideo: Boolean
) {
    if (liveID.isEmpty() || liveID != this.liveID) {
        return
    }
    logger.info("oid:$oid, onUserVideoStateChanged userID:$userID, hasVideo:$hasVideo")
    var videoView: TUIVideoView? = null
    // Feedback streams are shown on the mixed-stream layer instead of a seat view.
    val isFeedback = userID.contains("_feedback_")
    val loginUserInfo = LoginStore.shared.loginState.loginUserInfo.value
    if (userID != loginUserInfo?.userID) {
        if (hasVideo) {
            if (isFeedback) {
                videoView = layoutMixStreamLayer.getTUIVideoView()
                layoutMixStreamLayer.mixStreamUserId = userID
                // The feedback stream's video state is reported to CoreViewModuleAPI as false.
                CoreViewModuleAPI.notifyVideoState(this, userID, false)
            } else {
                videoView = tuiVideoViewMap[userID]
                if (videoView == null) {
                    videoView = getOrCreateVideoView(userID, null)
                }
            }
        } else {
            videoView = tuiVideoViewMap[userID]
            if (videoView == null) {
                videoView = getOrCreateVideoView(userID, null)
            }
        }
        CoreViewModuleAPI.bindVideoView(this, userID, videoView)
    } else {
        CoreViewModuleAPI.unbindVideoView(this, userID)
    }
}

/**
 * With no seats known yet, this marks the start as waiting, and updateSeatLayout replays it after
 * a layout arrives. The rest still runs. Nothing further happens without an adapter. For each
 * connected co-host user, the adapter's battle view is attached to the foreground view of that
 * user's seat. The loop goes through the co-host connections, not the battle user list. Finally,
 * the adapter's container view is added to the battle layer with the current canvas and seats.
 */
internal fun LiveCoreView.onBattleStart(
    battleInfo: BattleInfo?,
    inviter: SeatUserInfo,
    invitees: List<SeatUserInfo>
) {
    logger.info("oid:$oid, onBattleStart")
    val liveSeatStore = StoreFactory.shared.getStore<LiveSeatStore>(liveID)
    val coHostStore = StoreFactory.shared.getStore<CoHostStore>(liveID)
    val battleUserList = listOf(inviter) + invitees
    if (liveSeatStore.liveSeatState.seatList.value.isEmpty()) {
        isBattleStartedWaitingSEI = true
    }
    if (videoViewAdapter == null) {
        return
    }
    if (battleUserList.isEmpty()) {
        logger.warn("oid:$oid, onBattleStart battleUserList is null")
        return
    }
    coHostStore.coHostState.connected.value.forEach { battleUser ->
        val seatInfo = liveSeatStore.findSeatByUserId(battleUser.userID)
        // A user with no seat gets the empty key, and only the log line below runs for them.
        val foregroundView = foregroundViewMap[buildSeatKey(seatInfo)]
        logger.info("oid:$oid, createBattleView battleUser:$battleUser")
        val battleView =
            videoViewAdapter?.createBattleView(SeatInfo(userInfo = battleUser))
        if (foregroundView != null && battleView != null) {
            foregroundView.setBattleView(battleView, battleUser)
        } else {
            logger.info("oid:$oid, createBattleView battleUser:$battleUser,foregroundView:#$foregroundView,battleView#$battleView")
        }
    }
    logger.info("oid:$oid, createBattleContainerView")
    val battleContainerView = videoViewAdapter?.createBattleContainerView()
    if (battleContainerView != null) {
        val layout = SeatLayout(
            liveSeatStore.liveSeatState.canvas.value,
            liveSeatStore.liveSeatState.seatList.value
        )
        layoutBattleWidgetsLayerLayer.addSeatView(battleContainerView, layout)
    }
}

internal fun LiveCoreView.onBattleEnded(
    battleInfo: BattleInfo,
    reason: BattleEndedReason?
) {
    // Clearing the flag keeps a later seat layout from replaying a battle that has already ended.
    isBattleStartedWaitingSEI = false
}

internal fun callApi(jsonStr: String) {
    // Experimental calls handled by handleExperimentalApi stop here, and all others go to
    // ExperimentalBridge.
    if (handleExperimentalApi(jsonStr)) {
        return
    }
    ExperimentalBridge.callExperimental(jsonStr)
}

internal fun dpToPx(dp: Float, context: Context): Int {
    val density = context.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel. Example: 10dp at density 2.75
    // gives 27.5 + 0.5 = 28.
    return (dp * density + 0.5f).toInt()
}
