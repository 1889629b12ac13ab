/*
 * Turns an image into a blurred, darkened call background: a Drawable or an absolute local file
 * path becomes a Bitmap, which is scaled to 384x384, box-blurred, set on the ImageView and tinted
 * with FILTER_COLOR in OVERLAY mode. When no bitmap can be obtained, or any step throws, the
 * ImageView only gets FILTER_COLOR as a plain color filter and keeps the image it already had. The
 * blur runs synchronously on the calling thread.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import java.io.File

internal object CallBackgroundBlur {

    /** Semi-transparent dark overlay — ARGB 0x8022262E */
    private const val FILTER_COLOR = 0x8022262E.toInt()

    fun setBlurredDrawable(imageView: ImageView, drawable: Drawable?, radius: Int = 25) {
        // A null drawable skips decoding; the single-argument setColorFilter tints with its
        // default SRC_ATOP mode.
        if (drawable == null) {
            imageView.setColorFilter(FILTER_COLOR)
            return
        }
        try {
            val bitmap = drawable.toBitmap()
            if (bitmap != null) {
                imageView.setImageBitmap(scaleAndBlur(bitmap, radius))
                imageView.setColorFilter(FILTER_COLOR, PorterDuff.Mode.OVERLAY)
            } else {
                imageView.setColorFilter(FILTER_COLOR)
            }
        } catch (e: Exception) {
            imageView.setColorFilter(FILTER_COLOR)
        }
    }

    fun setBlurredAvatar(imageView: ImageView, avatarPath: String, radius: Int = 25) {
        try {
            // Only absolute local file paths are supported
            if (!avatarPath.startsWith("/")) {
                imageView.setColorFilter(FILTER_COLOR)
                return
            }
            val file = File(avatarPath)
            // A missing path, a directory or an undecodable file all leave bitmap null and fall
            // through to the plain tint.
            val bitmap = if (file.exists() && file.isFile) BitmapFactory.decodeFile(file.absolutePath) else null
            if (bitmap != null) {
                imageView.setImageBitmap(scaleAndBlur(bitmap, radius))
                imageView.setColorFilter(FILTER_COLOR, PorterDuff.Mode.OVERLAY)
            } else {
                imageView.setColorFilter(FILTER_COLOR)
            }
        } catch (e: Exception) {
            imageView.setColorFilter(FILTER_COLOR)
        }
    }

    private fun scaleAndBlur(bitmap: Bitmap, radius: Int): Bitmap {
        // The aspect ratio is not kept, so each source becomes 384x384 and each blur pass covers
        // 147,456 pixels. The radius is clamped to 1..16, so the default 25 becomes 16, which
        // gives a 33-pixel window.
        val scaled = Bitmap.createScaledBitmap(bitmap, 384, 384, true)
        return blur(scaled, radius.coerceIn(1, 16))
    }

    // Falls back to 128x128 when the drawable has no intrinsic size
    private fun Drawable.toBitmap(): Bitmap? {
        // A BitmapDrawable hands back its own bitmap. Any other drawable is drawn into a new
        // ARGB_8888 bitmap, and a failed allocation, including OutOfMemoryError (hence Throwable),
        // returns null.
        if (this is BitmapDrawable) return bitmap
        val width = intrinsicWidth.takeIf { it > 0 } ?: 128
        val height = intrinsicHeight.takeIf { it > 0 } ?: 128
        return try {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
            bitmap
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Separable box blur: each output pixel is the mean of 2*radius+1 neighbours, first along its
     * row and then along its column. Edge samples are clamped, so with radius 16 the pixel at x=0
     * counts pixel 0 seventeen times plus pixels 1..16. Alpha is forced to 0xFF, so the result is
     * opaque.
     */
    private fun blur(bitmap: Bitmap, radius: Int): Bitmap {
        if (radius <= 0) return bitmap
        val width = bitmap.width
        val height = bitmap.height
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        // horizontal pass
        for (y in 0 until height) {
            for (x in 0 until width) {
                var r = 0; var g = 0; var b = 0; var count = 0
                for (kx in -radius..radius) {
                    val nx = (x + kx).coerceIn(0, width - 1)
                    val c = pixels[y * width + nx]
                    r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF; count++
                }
                if (count <= 0) continue
                pixels[y * width + x] = (0xFF shl 24) or
                    ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
            }
        }
        // vertical pass
        for (x in 0 until width) {
            // The vertical pass reads the row-blurred pixels array and writes only into result.
            for (y in 0 until height) {
                var r = 0; var g = 0; var b = 0; var count = 0
                for (ky in -radius..radius) {
                    val ny = (y + ky).coerceIn(0, height - 1)
                    val c = pixels[ny * width + x]
                    r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF; count++
                }
                if (count <= 0) continue
                result.setPixel(x, y, (0xFF shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count))
            }
        }
        return result
    }
}
