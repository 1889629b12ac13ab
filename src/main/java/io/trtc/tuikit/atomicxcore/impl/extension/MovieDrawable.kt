/*
 * Wraps an android.graphics.Movie as a Drawable. While playing, a main-thread runnable advances
 * the movie time every 16 ms and invalidates the attached ImageView, and draw scales each frame to
 * fit its bounds, centered. attachTo starts playback and registers an attach-state listener. On
 * detach, playback stops, the listener is removed and the view reference is cleared, so playback
 * stays stopped until attachTo is called again.
 */
package io.trtc.tuikit.atomicxcore.impl.extension

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Movie
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView

/**
 * Drawable that plays a Movie animation frame by frame using a main-thread Handler.
 */
internal class MovieDrawable(
    private val movie: Movie,
    view: ImageView? = null
) : Drawable() {

    private val handler = Handler(Looper.getMainLooper())
    private var startTime: Long = 0
    private var playing = false
    private var imageView: ImageView? = null

    private val frameRunnable = object : Runnable {
        override fun run() {
            if (!playing) return
            val now = SystemClock.uptimeMillis()
            val duration = movie.duration()
            // Time wraps modulo the duration. For example, with a duration of 1000 and 2350 ms
            // elapsed, the frame shown is at 350. A zero duration always stays at frame 0.
            movie.setTime(
                if (duration > 0) ((now - startTime) % duration).toInt() else 0
            )
            imageView?.invalidate()
            // The runnable reposts itself roughly every 16 ms. The loop ends once playing is false
            // or the callbacks are removed.
            handler.postDelayed(this, 16)
        }
    }

    init {
        // Bounds start at the movie's own size, so draw has a usable area before the view assigns
        // bounds.
        setBounds(0, 0, movie.width(), movie.height())
        view?.let { attachTo(it) }
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        // The scale is uniform so the whole frame fits. With bounds 200x100 and a 100x100 movie,
        // scale is min(2, 1) = 1, dx = 50 and dy = 0. coerceAtLeast(1) avoids dividing by zero.
        val scale = minOf(
            b.width().toFloat() / movie.width().coerceAtLeast(1),
            b.height().toFloat() / movie.height().coerceAtLeast(1)
        )
        val tw = movie.width() * scale
        val th = movie.height() * scale
        val dx = (b.width() - tw) / 2f
        val dy = (b.height() - th) / 2f
        // Save and restore keep the translate and scale from affecting later drawing on the same
        // canvas.
        canvas.save()
        canvas.translate(dx, dy)
        canvas.scale(scale, scale)
        movie.draw(canvas, 0f, 0f)
        canvas.restore()
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
    }

    /**
     * Alpha and color filters are ignored, so opacity is reported as translucent.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    override fun getIntrinsicWidth(): Int = movie.width()
    override fun getIntrinsicHeight(): Int = movie.height()

    fun attachTo(imageView: ImageView) {
        this.imageView = imageView
        // Resetting startTime makes the animation begin from its first frame on every attach.
        startTime = SystemClock.uptimeMillis()
        playing = true
        handler.post(frameRunnable)
        imageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!playing) {
                    playing = true
                    startTime = SystemClock.uptimeMillis()
                    handler.post(frameRunnable)
                }
            }
            override fun onViewDetachedFromWindow(v: View) {
                // Detaching stops the frame loop and drops the view reference so the drawable no
                // longer invalidates it.
                playing = false
                handler.removeCallbacks(frameRunnable)
                imageView.removeOnAttachStateChangeListener(this)
                this@MovieDrawable.imageView = null
            }
        })
    }
}
