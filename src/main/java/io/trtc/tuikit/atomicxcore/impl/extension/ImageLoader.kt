/*
 * Loads an image from a URL into an ImageView. It tags the view with the URL and asks ImageCache
 * for a drawable. On a cache miss it shows the placeholder, fetches the bytes with
 * ImageDownloader, stores them in the cache and then reads them back through the cache. Every
 * result goes through a tag check, so a view that has since been given another URL ignores late
 * results. onDiskCached receives the cache file path whenever that file exists.
 */
package io.trtc.tuikit.atomicxcore.impl.extension

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import io.trtc.tuikit.atomicxcore.impl.common.Log
import java.io.File
import java.lang.ref.WeakReference

internal class ImageLoader private constructor() {
    private val log = Log.getCallLog("ImageLoader")
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        @JvmStatic
        val shared: ImageLoader by lazy { ImageLoader() }
        private const val TAG_KEY_URL = 900428998
    }

    fun load(urlString: String, into: ImageView, placeholder: Drawable? = null, onDiskCached: ((String) -> Unit)? = null) {
        // The tag is set before the empty check, so a reused view given an empty URL drops any
        // pending result for its previous URL.
        into.setTag(TAG_KEY_URL, urlString)
        if (urlString.isEmpty()) {
            placeholder?.let { into.setImageDrawable(it) }
            return
        }

        // A weak reference keeps pending callbacks from holding the view; if the view has been
        // collected, the result is dropped.
        val ref = WeakReference(into)
        // Only apply the drawable if the view has not been reused for another URL meanwhile
        fun setDrawableIfTagMatches(drawable: Drawable) {
            val v = ref.get() ?: return
            val tag = v.getTag(TAG_KEY_URL) as? String ?: return
            if (tag != urlString) return
            v.setImageDrawable(drawable)
        }
        val ctx = into.context
        val cache = ImageCache.shared(ctx)
        cache.loadImage(urlString) { drawable ->
            if (drawable != null) {
                setDrawableIfTagMatches(drawable)
                val path = cache.getCachePath(urlString)
                // onDiskCached fires only when a file actually exists at the cache path, not
                // merely because a drawable was returned.
                if (File(path).exists()) onDiskCached?.invoke(path)
                return@loadImage
            }
            // On a cache miss the placeholder stays visible while the download runs.
            if (placeholder != null) {
                setDrawableIfTagMatches(placeholder)
            }
            ImageDownloader.shared.download(urlString) { result ->
                when (result) {
                    is ImageResult.Success -> {
                        val bytes = result.data
                        // The bytes are written to the cache first and then loaded back, so the
                        // view gets the drawable the cache builds from the stored file.
                        cache.cacheImage(bytes, urlString) {
                            cache.loadImage(urlString) { d ->
                                if (d != null) setDrawableIfTagMatches(d)
                            }
                            val path = cache.getCachePath(urlString)
                            if (File(path).exists()) onDiskCached?.invoke(path)
                        }
                    }
                    is ImageResult.Failure -> log.error("load failed for $urlString: ${result.error.message}")
                }
            }
        }
    }
}
