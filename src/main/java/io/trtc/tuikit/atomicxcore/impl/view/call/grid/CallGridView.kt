/*
 * Shows the participants of a call as CallParticipantView tiles in a scrollable CallGridLayout and
 * lets a tap enlarge one tile. When attached to a window, it first adds the inviter and invitees
 * of the active call. It then collects CallStore participant updates on the main dispatcher and
 * adds or removes tiles to match. participantList and the grid's children are changed together, so
 * a position in the list is the same as the tile's position in the grid, and showLargeViewIndex
 * relies on this. When detached, it cancels the collection and drops every tile.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call.grid

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.transition.TransitionManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantStatus
import io.trtc.tuikit.atomicxcore.api.call.CallStore
import io.trtc.tuikit.atomicxcore.api.device.NetworkQuality
import io.trtc.tuikit.atomicxcore.api.view.VolumeLevel
import io.trtc.tuikit.atomicxcore.impl.common.Log
import io.trtc.tuikit.atomicxcore.impl.view.call.CallParticipantView
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CallGridView(context: Context) : ConstraintLayout(context) {

    private val logger = Log.getCallLog("CallGridView")

    private val appContext: Context = context.applicationContext

    private var subscribeStateJob: Job? = null

    private var gridVideoContainer: CallGridLayout? = null

    /**
     * Iteration follows insertion order, and equality comes from ParticipantHolder's
     * participantId, so an ID is never held twice.
     */
    private val participantList = CopyOnWriteArraySet<ParticipantHolder>()

    /**
     * ID of the tile shown large, or an empty string when no tile is enlarged.
     */
    private var largeViewId: String = ""

    /**
     * These four resource values are stored so that tiles created later get the same values as
     * tiles that already exist.
     */
    private var avatarPath = mapOf<String, String>()

    private var networkQualityIconPath = mapOf<NetworkQuality, String>()

    private var waitingAnimationPath = ""

    private var volumeLevelIconPath = mapOf<VolumeLevel, String>()

    companion object {
        // A value in dp, which setupViews converts to pixels with dpToPx.
        private const val GRID_VIEW_MARGIN_TOP_DP = 8F
    }

    init {
        setupViews()
    }

    /**
     * A throwaway holder is built first because contains compares by ID only, so a duplicate ID
     * returns before any view is created.
     */
    private fun addParticipant(participantId: String) {
        val holder = ParticipantHolder().apply {
            this.participantId = participantId
        }
        if (participantList.contains(holder)) {
            return
        }
        if (holder.participantView == null) {
            val participantView = CallParticipantView(appContext, participantId)
            holder.participantView = participantView
        }
        holder.participantView?.configureLayout(true, -1, -1, 0f)
        holder.participantView?.setParticipantsAvatar(avatarPath)
        holder.participantView?.setVolumeLevelIcons(volumeLevelIconPath)
        holder.participantView?.setNetworkQualityIcons(networkQualityIconPath)
        holder.participantView?.setWaitingAnimation(waitingAnimationPath)
        // addView throws if the child still has a parent, so the view is detached first.
        detachFromParent(holder.participantView)
        // The holder is added to the list and the view to the grid one after the other, which
        // keeps their positions matched.
        participantList.add(holder)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        gridVideoContainer?.addView(holder.participantView, params)
        attachGestureListeners(holder)
        logger.info("add new participant=$participantId")
    }

    /**
     * Rounds to the nearest pixel, for example 8dp at density 2.625 gives 21.0 + 0.5 = 21.5, which
     * truncates to 21.
     */
    private fun dpToPx(dpValue: Float): Int {
        val scale = appContext.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachGestureListeners(participant: ParticipantHolder) {
        participant.participantView?.setOnClickListener { view ->
            onParticipantClick(participant, view)
        }
        val detector = GestureDetector(
            appContext,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true for the down event makes the detector keep receiving the rest of
                // the gesture.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    participant.participantView?.performClick()
                    return false
                }

                override fun onScroll(
                    event: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    return true
                }
            }
        )
        participant.participantView?.setOnTouchListener { view, event ->
            onParticipantTouch(detector, view, event)
        }
    }

    private fun onParticipantClick(participant: ParticipantHolder, view: View) {
        // Posting defers selection to a later pass of the UI thread's queue, after the current
        // touch dispatch returns.
        post { selectParticipant(participant) }
    }

    /**
     * Tapping the tile that is already large clears largeViewId; tapping any other tile makes it
     * large. With tiles A, B, C and B large at index 1, tapping B gives "" and then -99, while
     * tapping C gives index 2.
     */
    private fun selectParticipant(participant: ParticipantHolder) {
        val index = participantList.indexOf(participant)
        largeViewId = if (index == gridVideoContainer?.showLargeViewIndex) {
            ""
        } else {
            participant.participantId
        }
        updateLargeView()
    }

    private fun onParticipantTouch(
        gesture: GestureDetector,
        view: View,
        event: MotionEvent
    ): Boolean {
        return gesture.onTouchEvent(event)
    }

    /**
     * Layers a full-size background ImageView under a FrameLayout that is constrained to all four
     * edges with an 8dp top margin. The FrameLayout holds a ScrollView, which holds the grid.
     */
    private fun setupViews() {
        setBackgroundColor(Color.TRANSPARENT)

        val backgroundView = ImageView(appContext).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = VISIBLE
        }
        addView(backgroundView, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ))

        val scrollViewContainer = FrameLayout(appContext)
        val containerParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            0
        ).apply {
            topMargin = dpToPx(GRID_VIEW_MARGIN_TOP_DP)
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            verticalWeight = 1f
        }
        addView(scrollViewContainer, containerParams)

        val scrollView = ScrollView(appContext)
        val scrollViewParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        scrollViewContainer.addView(scrollView, scrollViewParams)

        gridVideoContainer = CallGridLayout(appContext, null)
        // Wrap-content height lets the grid grow taller than the ScrollView, so it can scroll.
        val gridParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        scrollView.addView(gridVideoContainer, gridParams)
    }

    /**
     * Clears the tile's click listener and children, then removes it from the grid and from the
     * list.
     */
    private fun removeParticipant(participantId: String) {
        val participant = participantList.find { it.participantId == participantId } ?: return
        participant.participantView?.setOnClickListener(null)
        participant.participantView?.removeAllViews()
        detachFromParent(participant.participantView)
        gridVideoContainer?.removeView(participant.participantView)
        participantList.remove(participant)

        // If the removed tile was the large one, the enlargement is cleared.
        if (largeViewId == participant.participantId) {
            TransitionManager.beginDelayedTransition(this)
            largeViewId = ""
            setLargeViewIndex(-99)
        } else if (largeViewId.isNotEmpty()) {
            val index = participantList.indexOfFirst { it.participantId == largeViewId }
            // This writes showLargeViewIndex directly, which skips the toggle in
            // setLargeViewIndex.
            gridVideoContainer?.showLargeViewIndex = if (index < 0) -99 else index
        }
        logger.info("remove participant=$participantId")
    }

    private fun detachFromParent(view: View?) {
        if (view?.parent != null) {
            val parentView = view.parent as ViewGroup
            parentView.removeView(view)
        }
    }

    /**
     * Reads a snapshot of the active call. The inviter is added first, so it becomes the first
     * tile, and duplicate IDs are ignored by addParticipant.
     */
    private fun addInitialParticipants() {
        val callInfo = CallStore.shared.observerState.activeCall.value
        val inviterId = callInfo.inviterId
        val inviteeIds = callInfo.inviteeIds
        addParticipant(inviterId)
        inviteeIds.forEach { addParticipant(it) }
    }

    private fun setLargeViewIndex(index: Int) {
        // -99 means no participant is shown large; selecting the current one again clears it
        if (gridVideoContainer != null) {
            // A repeated index switches the value off instead of reapplying it.
            gridVideoContainer!!.showLargeViewIndex =
                if (index == gridVideoContainer!!.showLargeViewIndex) -99 else index
        }
        // Each tile's large state follows largeViewId, not the index.
        participantList.forEach {
            val isSelectedView = (it.participantId == largeViewId)
            it.participantView?.updateLargeViewState(isSelectedView)
        }
        // Asks CallGridLayout to measure and lay out again with the new index.
        gridVideoContainer?.requestLayout()
    }

    private fun updateLargeView() {
        // An empty or unknown largeViewId finds no match (-1), which is passed on as -99.
        val index = participantList.indexOfFirst { largeViewId == it.participantId }
        TransitionManager.beginDelayedTransition(gridVideoContainer)
        setLargeViewIndex(if (index < 0) -99 else index)
    }

    /**
     * Adds run before removes, and new tiles go at the end. For example, current {A, B} and
     * incoming {B, C} add C and remove A, which leaves B, C.
     */
    private fun reconcileParticipants(allParticipantIdList: Set<String>) {
        val currentIds = participantList.map { it.participantId }.toSet()
        val toAdd = allParticipantIdList.filter { it !in currentIds }
        val toRemove = currentIds.filter { it !in allParticipantIdList }

        toAdd.forEach { addParticipant(it) }
        toRemove.forEach { removeParticipant(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addInitialParticipants()
        // A new main-thread scope is made on each attach; its job is kept so that detach can
        // cancel it.
        subscribeStateJob = CoroutineScope(Dispatchers.Main).launch {
            CallStore.shared.observerState.allParticipants.collect { participants ->
                val activeIds = participants.filter { it.status != CallParticipantStatus.None }
                    .map { it.id }.toSet()
                reconcileParticipants(activeIds)
            }
        }
    }

    /**
     * After the collection is cancelled the list is cleared, so the next attach builds every tile
     * again with new views.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscribeStateJob?.cancel()
        gridVideoContainer?.removeAllViews()
        participantList.forEach {
            it.participantView?.setOnClickListener(null)
            it.participantView?.removeAllViews()
        }
        participantList.clear()
    }

    /**
     * Each setter stores its value for future tiles and pushes it to every current tile.
     */
    fun setNetworkQualityIcons(icons: Map<NetworkQuality, String>) {
        networkQualityIconPath = icons
        participantList.forEach {
            it.participantView?.setNetworkQualityIcons(icons)
        }
    }

    fun setParticipantsAvatar(avatars: Map<String, String>) {
        avatarPath = avatars
        participantList.forEach {
            it.participantView?.setParticipantsAvatar(avatars)
        }
    }

    fun setVolumeLevelIcons(icons: Map<VolumeLevel, String>) {
        volumeLevelIconPath = icons
        participantList.forEach {
            it.participantView?.setVolumeLevelIcons(icons)
        }
    }

    fun setWaitingAnimation(path: String) {
        waitingAnimationPath = path
        participantList.forEach {
            it.participantView?.setWaitingAnimation(path)
        }
    }

    /**
     * Equality and hash use participantId only, so the view does not affect whether two holders
     * match.
     */
    class ParticipantHolder {
        var participantView: CallParticipantView? = null
        var participantId = ""

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is ParticipantHolder) return false
            return participantId == o.participantId
        }

        override fun hashCode(): Int {
            return participantId.hashCode()
        }
    }
}
