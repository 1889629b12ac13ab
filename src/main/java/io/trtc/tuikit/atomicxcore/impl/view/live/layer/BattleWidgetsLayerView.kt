/*
 * Places one seat-area view in this frame, sized and offset to the bounding box of all seat
 * regions, scaled from the layout canvas width to this view's width. The width and height start at
 * 720dp and 1280dp, and onMeasure replaces them with the measured size, so an addSeatView call
 * made before the first measure scales against the defaults.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live.layer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import io.trtc.tuikit.atomicxcore.impl.common.Log
import io.trtc.tuikit.atomicxcore.impl.view.live.SeatLayout
import io.trtc.tuikit.atomicxcore.impl.view.live.dpToPx
import kotlin.math.max
import kotlin.math.min

/**
 * 对战挂件图层
 */
@SuppressLint("ViewConstructor")
class BattleWidgetsLayerView(context: Context, roomId: String) : FrameLayout(context) {
    private val instanceId = hashCode()
    private val logger = Log.getLiveLog("BattleWidgetsLayerView")
    private var roomId = ""
    private var parentWidth = 0
    private var parentHeight = 0

    init {
        logger.info("BattleWidgetsLayerView new OID:${instanceId},roomId:${roomId}")
        this.roomId = roomId
        parentWidth = 720f.dpToPx(context)
        parentHeight = 1280f.dpToPx(context)
    }

    fun addSeatView(view: View, seatLayout: SeatLayout) {
        // Only one seat view is kept, so each call replaces the previous one.
        removeAllViews()
        // 计算所有座位区域的外接矩形
        val rect = Rect().apply {
            // Starting values let the first region's x and y become left and top.
            left = Int.MAX_VALUE
            top = Int.MAX_VALUE
            right = 0
            bottom = 0
        }
        for (info in seatLayout.layoutSeatList) {
            rect.left = min(rect.left, info.region.x)
            rect.top = min(rect.top, info.region.y)
            rect.right = max(rect.right, info.region.x + info.region.w)
            rect.bottom = max(rect.bottom, info.region.y + info.region.h)
        }
        // 按画布宽度与本视图宽度的比例缩放
        val factor = parentWidth / seatLayout.layoutCanvas.w.toFloat()
        // For example, a 1080-wide canvas in a 720px view gives a factor of about 0.667, so a
        // 540-wide box becomes 360px.
        val params = LayoutParams(
            (rect.width() * factor).toInt(),
            (rect.height() * factor).toInt()
        )
        params.topMargin = (rect.top * factor).toInt()
        params.leftMargin = (rect.left * factor).toInt()
        logger.info("addFillScreenView OID:${instanceId} l:${params.leftMargin},t:${params.topMargin},w:${params.width},h:${params.height}")
        addView(view, params)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only later addSeatView calls use the measured size, because views already added keep
        // their old params.
        parentWidth = measuredWidth
        parentHeight = measuredHeight
    }
}
