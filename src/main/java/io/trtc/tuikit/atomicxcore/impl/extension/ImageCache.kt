/*
 * Keeps image bytes in two levels: an in-memory LruCache measured in kilobytes, and files on disk
 * named by the MD5 hex of the key. cacheImage puts a decoded bitmap, or the raw bytes for a GIF,
 * into memory at once and writes the file on a single background thread. loadImage answers from
 * memory when it can, otherwise reads and decodes on that same thread and posts the result to the
 * main thread. Because every disk read, write and trim goes through that one thread, they run in
 * the order they were submitted. Trim-memory callbacks clear the memory level and schedule disk
 * eviction by oldest modification time.
 */
package io.trtc.tuikit.atomicxcore.impl.extension

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Movie
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import io.trtc.tuikit.atomicxcore.impl.common.Log
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Disk + in-memory image cache.
 *
 * Features:
 * - LRU memory cache keyed by MD5(key)
 * - Disk persistence under context.cacheDir/AtomicXCore/ImageCache/
 * - Responds to ComponentCallbacks2 trim-memory events
 * - GIF detection skips bitmap decoding in memory
 * - Disk LRU eviction by file modification time when usage exceeds MAX_DISK_COST
 */
class ImageCache private constructor(context: Context) {

    // ---- Internal cache item ----

    private class CacheItem(
        val drawable: Drawable? = null,
        val data: ByteArray? = null,
        val isAnimated: Boolean = false,
    ) {
        /**
         * Cost is in kilobytes with a floor of 1, matching MAX_MEMORY_COST units: animated items
         * count their raw bytes (3000 bytes gives 2), others count the decoded bitmap (1000x1000
         * ARGB_8888 is 4,000,000 bytes, giving 3906).
         */
        val cost: Int get() = when {
            data != null -> (data.size / 1024).coerceAtLeast(1)
            drawable != null && drawable is BitmapDrawable ->
                (drawable.bitmap.byteCount / 1024).coerceAtLeast(1)
            else -> 1
        }
    }

    // ---- Memory cache (LruCache) ----

    private class MemoryCache : LruCache<String, CacheItem>(MAX_MEMORY_COST) {
        /**
         * Reporting cost instead of the default 1 per entry makes the 102400-unit limit bound
         * total kilobytes rather than entry count.
         */
        override fun sizeOf(key: String, value: CacheItem): Int = value.cost
    }

    // ---- State ----

    private val appContext: Context = context
    private val log = Log.getCallLog("ImageCache")
    private val memoryCache = MemoryCache()
    private val cacheDir: File = File(context.cacheDir, "AtomicXCore/ImageCache").apply { if (!exists()) mkdirs() }
    /**
     * One daemon thread serialises all disk work, so a load queued after a write for the same key
     * sees the finished file.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "AtomicXImageCache").apply { isDaemon = true } }
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        context.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onTrimMemory(level: Int) {
                // Trim levels rise with pressure (RUNNING_LOW is 10, UI_HIDDEN is 20), so any
                // level from UI_HIDDEN upward also clears memory.
                if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
                    memoryCache.evictAll()
                }
                if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                    scheduleDiskTrim()
                }
            }

            override fun onConfigurationChanged(newConfig: Configuration) {}
            override fun onLowMemory() {
                memoryCache.evictAll()
            }
        })
        // Runs one eviction pass at construction so disk usage left from earlier runs is trimmed.
        scheduleDiskTrim()
    }

    // ---- Public API ----

    /**
     * Load an image by key. Checks memory first, then disk. On disk hit, the
     * [completion] is invoked on the main thread with the decoded Drawable.
     */
    fun loadImage(key: String, completion: (Drawable?) -> Unit) {
        // The hashed key is the memory key; cacheFileFor hashes the raw key again, so the file
        // name carries the same hash.
        val cacheKey = key.md5Hex()

        // 1. Memory cache
        memoryCache.get(cacheKey)?.let { item ->
            if (item.isAnimated && item.data != null) {
                // Animated data is decoded on the executor to avoid blocking the caller.
                executor.execute { loadFromMemoryItem(item, completion) }
            } else {
                // Non-animated hits call completion synchronously on the caller's thread, and
                // every hit for a key receives the same Drawable instance.
                completion(item.drawable)
            }
            return
        }

        // 2. Disk cache (IO thread → main thread)
        executor.execute { loadFromDisk(key, cacheKey, completion) }
    }

    /**
     * Cache image data to disk and memory.
     *
     * Always writes to disk; decodes into memory only for non-GIF data.
     * The optional [callback] fires on the main thread after disk write completes.
     */
    fun cacheImage(data: ByteArray, key: String, callback: (() -> Unit)? = null) {
        val cacheKey = key.md5Hex()

        // Memory
        if (isGif(data)) {
            memoryCache.put(cacheKey, CacheItem(data = data, isAnimated = true))
        } else {
            val drawable = decodeBitmap(data)?.let { BitmapDrawable(appContext.resources, it) }
            if (drawable != null) {
                memoryCache.put(cacheKey, CacheItem(drawable = drawable))
            }
        }

        // Disk (async)
        executor.execute {
            writeToDisk(data, key)
            callback?.let { mainHandler.post { it() } }
        }
    }

    /** Absolute file path where the image for [key] is cached on disk. */
    fun getCachePath(key: String): String {
        return cacheFileFor(key).absolutePath
    }

    // ---- Load implementation ----

    private fun loadFromMemoryItem(item: CacheItem, completion: (Drawable?) -> Unit) {
        // The caller only routes animated items that have data here, so the non-null assertion
        // holds.
        val drawable = decodeDrawable(item.data!!)
        mainHandler.post { completion(drawable) }
    }

    private fun loadFromDisk(key: String, cacheKey: String, completion: (Drawable?) -> Unit) {
        val file = cacheFileFor(key)
        // A missing or zero-length file counts as a miss and yields null.
        if (!file.exists() || file.length() == 0L) {
            mainHandler.post { completion(null) }
            return
        }

        val data = try {
            file.readBytes()
        } catch (e: Throwable) {
            log.error("disk read failed for ${file.absolutePath}: ${e.message}")
            mainHandler.post { completion(null) }
            return
        }

        // The GIF is decoded for this call, but only the bytes are kept, so later memory hits
        // decode again on the executor.
        if (isGif(data)) {
            // GIF: only keep raw data in memory, decode lazily.
            val drawable = decodeDrawable(data)
            memoryCache.put(cacheKey, CacheItem(data = data, isAnimated = true))
            mainHandler.post { completion(drawable) }
        } else {
            val bitmap = decodeBitmap(data)
            // Undecodable non-GIF data yields null and nothing is cached in memory.
            if (bitmap == null) {
                mainHandler.post { completion(null) }
                return
            }
            val drawable = BitmapDrawable(appContext.resources, bitmap)
            memoryCache.put(cacheKey, CacheItem(drawable = drawable))
            mainHandler.post { completion(drawable) }
        }
    }

    // ---- Disk write ----

    private fun writeToDisk(data: ByteArray, key: String) {
        val file = cacheFileFor(key)
        try {
            // An existing file for the key is overwritten, which also refreshes the modification
            // time that eviction sorts on.
            FileOutputStream(file).use { it.write(data) }
        } catch (e: Throwable) {
            log.error("disk write failed for ${file.absolutePath}: ${e.message}")
        }
    }

    // ---- Disk LRU eviction ----

    private fun scheduleDiskTrim() {
        executor.execute { evictOldFiles() }
    }

    private fun evictOldFiles() {
        // listFiles returns null when the directory cannot be listed; eviction is then skipped.
        val files = cacheDir.listFiles { f -> f.isFile && f.name.endsWith(CACHE_EXT) } ?: return
        var totalBytes = files.sumOf { it.length() }
        // Only usage above 100 MB triggers a pass; e.g. 120 MB total deletes oldest files until at
        // most 50 MB remain.
        if (totalBytes <= MAX_DISK_COST) return

        // Sorted oldest first; reads do not change modification time, so the order reflects the
        // last write.
        val sorted = files.sortedWith(Comparator { a, b -> a.lastModified().compareTo(b.lastModified()) })
        for (file in sorted) {
            if (!file.name.endsWith(CACHE_EXT)) continue
            val size = file.length()
            // A failed delete leaves the total unchanged and the loop moves on to the next file.
            if (file.delete()) {
                totalBytes -= size
            }
            // Trim down to 50 MB
            if (totalBytes <= 50L * 1024 * 1024) break
        }
    }

    // ---- MIME / format detection ----

    private fun isGif(data: ByteArray): Boolean {
        // Matches the six-byte GIF signatures "GIF87a" and "GIF89a"; shorter input is never
        // treated as a GIF.
        if (data.size < 6) return false
        return data[0] == 'G'.code.toByte() &&
            data[1] == 'I'.code.toByte() &&
            data[2] == 'F'.code.toByte() &&
            data[3] == '8'.code.toByte() &&
            (data[4] == '9'.code.toByte() || data[4] == '7'.code.toByte()) &&
            data[5] == 'a'.code.toByte()
    }

    // ---- Decoding ----

    private fun decodeBitmap(data: ByteArray): Bitmap? = try {
        // ARGB_8888 uses 4 bytes per pixel, which is what cost measures through byteCount.
        BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }.let { BitmapFactory.decodeByteArray(data, 0, data.size, it) }
    } catch (e: OutOfMemoryError) {
        log.error("OOM decoding bitmap, size=${data.size}")
        null
    } catch (e: Throwable) {
        log.error("decode bitmap failed: ${e.message}")
        null
    }

    private fun decodeDrawable(data: ByteArray): Drawable? = try {
        // Movie with positive duration becomes a MovieDrawable; a zero-duration Movie or a null
        // result falls back to a static bitmap.
        Movie.decodeByteArray(data, 0, data.size)?.let { movie ->
            if (movie.duration() > 0) MovieDrawable(movie)
            else {
                // This return leaves decodeDrawable itself with null, since let is inline.
                val bitmap = decodeBitmap(data) ?: return null
                BitmapDrawable(appContext.resources, bitmap)
            }
        } ?: decodeBitmap(data)?.let { BitmapDrawable(appContext.resources, it) }
    } catch (e: Throwable) {
        log.error("decode gif failed: ${e.message}")
        // After any exception from Movie decoding, a static bitmap is still attempted.
        decodeBitmap(data)?.let { BitmapDrawable(appContext.resources, it) }
    }

    // ---- Helpers ----

    private fun cacheFileFor(key: String): File {
        val hash = key.md5Hex()
        return File(cacheDir, "$hash$CACHE_EXT")
    }

    private fun String.md5Hex(): String {
        // toByteArray encodes as UTF-8, and the 16-byte digest becomes 32 hex characters.
        val digest = MessageDigest.getInstance("MD5").digest(toByteArray())
        return buildString(digest.size * 2) {
            for (b in digest) {
                val v = b.toInt() and 0xFF
                // Pads single-digit bytes, e.g. 0x0A becomes "0a" rather than "a", so every hash
                // has a fixed length.
                if (v < 0x10) append('0')
                append(v.toString(16))
            }
        }
    }

    // ---- Singleton ----

    companion object {
        /**
         * Memory is measured in kilobytes because sizeOf returns CacheItem.cost; disk limits are
         * in bytes.
         */
        private const val MAX_MEMORY_COST = 100 * 1024          // 100 MB in KB units
        private const val MAX_DISK_COST = 100L * 1024 * 1024    // 100 MB in bytes
        private const val CACHE_EXT = ".axcache"

        @Volatile
        private var INSTANCE: ImageCache? = null

        /** Application-scoped singleton. */
        @JvmStatic
        fun shared(context: Context): ImageCache {
            // Double-checked locking on a volatile field; the first caller's application context
            // is kept, so no Activity is retained.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ImageCache(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
