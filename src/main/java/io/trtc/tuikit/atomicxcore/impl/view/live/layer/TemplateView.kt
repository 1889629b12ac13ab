/*
 * Lays out the seat views of a live room on a canvas described by a SeatLayout, mapping each
 * seat's region from canvas units to this view's pixels. onMeasure first records the view's own
 * measured size into parentWidth and parentHeight, then sizes each child as its region times the
 * factor from calculateScale. onLayout then places the children using the same factor, minus an
 * offset from calculateOffset. Each child's tag must hold its SeatInfo. Template 601 switches to a
 * fill-and-crop scale, centring offsets and a floating seat pinned to the right edge.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live.layer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.login.UserProfile
import io.trtc.tuikit.atomicxcore.impl.common.Log
import io.trtc.tuikit.atomicxcore.impl.view.live.SeatLayout
import io.trtc.tuikit.atomicxcore.impl.view.live.dpToPx

@SuppressLint("ViewConstructor")
class TemplateView(context: Context, roomId: String) : FrameLayout(context) {
    /**
     * Identity hash used only in log lines to tell instances apart.
     */
    private val oid = this.hashCode()
    private val logger = Log.getLiveLog("TemplateView")
    private var roomId = ""

    /**
     * Children are positioned by this layout only while it is non-null with a non-empty seat list;
     * otherwise plain FrameLayout behaviour applies.
     */
    var template: SeatLayout? = null

    // Background transparency setting
    private var isTransparentBackground = false

    // Parent view dimensions
    private var parentWidth = 0
    /**
     * Defaults come from 720x1280 dp in init and are replaced by the measured size in onMeasure
     * once a template with seats is present.
     */
    private var parentHeight = 0

    companion object {
        /**
         * Template ID that enables the crop scale, the offsets and the floating seat.
         */
        private const val TEMPLATE_DYNAMIC_FLOAT_ID_601 = 601
        /**
         * Unlisted visibility values map to null in the log text.
         */
        private val VISIBILITY_MAP = SparseArray<String>().apply {
            put(View.VISIBLE, "VISIBLE")
            put(View.INVISIBLE, "INVISIBLE")
            put(View.GONE, "GONE")
        }
    }

    init {
        logger.info("TemplateView new OID:$oid, roomId:$roomId")
        this.roomId = roomId
        parentWidth = dpToPx(720f, context)
        parentHeight = dpToPx(1280f, context)
    }

    /**
     * Returns the crop shift for template 601, and only for seats smaller than the canvas in both
     * dimensions while the local user is not seated. Example: canvas 1280x720 in a 1080x1920 view
     * gives parentScale 1.778 and screenScale 0.5625, so width = 3413.3 and x = 1706.7 * (1 -
     * 0.316), about 1166, which is half the overflow of the scaled canvas.
     */
    private fun calculateOffset(mTemplate: SeatLayout, isSelfInSeat: Boolean, child: SeatInfo): Point {
        val offset = Point(0, 0)
        if (TEMPLATE_DYNAMIC_FLOAT_ID_601 != mTemplate.layoutCanvas.templateID) {
            return offset
        }

        if (isSelfInSeat) {
            return offset
        }

        if (child.region.h < mTemplate.layoutCanvas.h
            && child.region.w < mTemplate.layoutCanvas.w
        ) {
            val parentScale = mTemplate.layoutCanvas.w.toFloat() / mTemplate.layoutCanvas.h
            val screenScale = parentWidth.toFloat() / parentHeight
            val width = mTemplate.layoutCanvas.w * parentHeight / mTemplate.layoutCanvas.h.toFloat()
            val height = mTemplate.layoutCanvas.h * parentWidth / mTemplate.layoutCanvas.w.toFloat()

            if (parentScale >= screenScale) {
                val x = width / 2 * (1 - screenScale / parentScale)
                offset.x = x.toInt()
            } else {
                val y = height / 2 * (1 - parentScale / screenScale)
                offset.y = y.toInt()
            }
        }
        return offset
    }

    /**
     * A wider canvas normally fits the view's width and a taller one fits its height; template 601
     * instead fills the other dimension. Example: canvas 1280x720 in 1080x1920 gives 1080/1280 =
     * 0.84375 normally, but 1920/720 = 2.667 for 601.
     */
    private fun calculateScale(mTemplate: SeatLayout): Float {
        val parentScale = mTemplate.layoutCanvas.w.toFloat() / mTemplate.layoutCanvas.h
        val screenScale = parentWidth.toFloat() / parentHeight
        var previewScale: Float
        val scale: Float
        if (parentScale >= screenScale) {
            previewScale = parentWidth.toFloat() / mTemplate.layoutCanvas.w
            val width = mTemplate.layoutCanvas.w * parentHeight / mTemplate.layoutCanvas.h.toFloat()
            if (TEMPLATE_DYNAMIC_FLOAT_ID_601 == mTemplate.layoutCanvas.templateID) {
                scale = width / mTemplate.layoutCanvas.w
            } else {
                scale = previewScale
            }
        } else {
            previewScale = parentHeight.toFloat() / mTemplate.layoutCanvas.h
            val height = mTemplate.layoutCanvas.h * parentWidth / mTemplate.layoutCanvas.w.toFloat()
            if (TEMPLATE_DYNAMIC_FLOAT_ID_601 == mTemplate.layoutCanvas.templateID) {
                scale = height / mTemplate.layoutCanvas.h
            } else {
                scale = previewScale
            }
        }
        return scale
    }

    /**
     * With a null child the result is true only when the layout has at most one seat.
     */
    private fun isFullSizeSeat(mTemplate: SeatLayout, child: SeatInfo?): Boolean {
        return if (mTemplate.layoutSeatList.size <= 1) true else {
            child != null && child.region.w == mTemplate.layoutCanvas.w &&
                    child.region.h == mTemplate.layoutCanvas.h
        }
    }

    /**
     * isSelfInSeat describes the whole layout rather than this child, so under 601 every seat
     * smaller than the canvas matches whenever the local user holds any seat.
     */
    private fun isSelfSeatFloating(mTemplate: SeatLayout, isSelfInSeat: Boolean, child: SeatInfo): Boolean {
        return (TEMPLATE_DYNAMIC_FLOAT_ID_601 == mTemplate.layoutCanvas.templateID && isSelfInSeat
                && child.region.h < mTemplate.layoutCanvas.h)
                && (child.region.w < mTemplate.layoutCanvas.w)
    }

    /**
     * Matches the logged-in user's ID against each seat's userID; a null login profile matches no
     * seat.
     */
    private fun isSelfInSeat(): Boolean {
        if (template?.layoutSeatList == null) return false
        for (seat in template!!.layoutSeatList) {
            val loginUserInfo: UserProfile? = LoginStore.shared.loginState.loginUserInfo.value
            if (loginUserInfo?.userID == seat.userInfo.userID) {
                return true
            }
        }
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (template?.layoutSeatList == null || template!!.layoutSeatList.isEmpty()) {
            super.onLayout(changed, left, top, right, bottom)
            return
        }
        val childCount = childCount
        if (childCount <= 0) {
            super.onLayout(changed, left, top, right, bottom)
            return
        }
        var child: View
        var seatInfo: SeatInfo
        var offset: Point
        val mTemplate = template!!
        // Computed once, before the loop, so every child shares the same seated flag and scale.
        val isSelfInSeat = isSelfInSeat()
        val scale = calculateScale(mTemplate)
        for (i in 0 until childCount) {
            child = getChildAt(i)
            // The tag must be a SeatInfo, or the cast throws.
            seatInfo = child.tag as SeatInfo
            offset = calculateOffset(mTemplate, isSelfInSeat, seatInfo)

            // A floating seat sits 12 dp from the right edge; its top still comes from its region.
            val left = if (isSelfSeatFloating(mTemplate, isSelfInSeat, seatInfo))
                parentWidth - child.measuredWidth - dpToPx(12f, context)
            else
                (seatInfo.region.x * scale - offset.x).toInt()
            val top = (seatInfo.region.y * scale - offset.y).toInt()
            val right = left + child.measuredWidth
            val bottom = top + child.measuredHeight

            child.layout(left, top, right, bottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (template?.layoutSeatList == null || template!!.layoutSeatList.isEmpty()) {
            return
        }

        // These must be stored before calculateScale runs below, because the scale depends on
        // them.
        parentWidth = measuredWidth
        parentHeight = measuredHeight

        val mTemplate = template!!
        if (isTransparentBackground) {
            // Only turns the background transparent; clearing the flag does not restore any
            // earlier background.
            setBackgroundResource(android.R.color.transparent)
        }
        val childCount = childCount
        if (childCount <= 0) {
            return
        } else if (isFullSizeSeat(mTemplate, null)) {
            getChildAt(0).measure(
                MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY)
            )
            return
        }

        var child: View
        var seatInfo: SeatInfo
        val scale = calculateScale(mTemplate)
        for (i in 0 until childCount) {
            child = getChildAt(i)
            seatInfo = child.tag as SeatInfo
            // GONE children are not measured, but onLayout still positions them.
            if (child.visibility == View.GONE) {
                continue
            }

            var width = (seatInfo.region.w * scale).toInt()
            var height = (seatInfo.region.h * scale).toInt()
            // A seat covering the whole canvas takes the exact view size instead of a rounded
            // scaled one.
            if (isFullSizeSeat(mTemplate, seatInfo)) {
                width = parentWidth
                height = parentHeight
            }
            child.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * Only stores the flag; it takes effect on the next onMeasure that has seats.
     */
    fun setBackgroundTransparent(isTransparent: Boolean) {
        if (isTransparent != isTransparentBackground) {
            isTransparentBackground = isTransparent
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        logger.info("setVisibility OID:$oid visibility:" + VISIBILITY_MAP.get(visibility))
    }
}
