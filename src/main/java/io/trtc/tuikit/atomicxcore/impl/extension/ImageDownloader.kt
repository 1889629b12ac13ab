/*
 * Downloads image bytes over HTTP(S) on a pool of background threads and delivers an ImageResult
 * to callers on the Android main thread. download records each caller's completion in a per-URL
 * InFlight entry, so concurrent requests for the same URL share one fetch. runDownload and fetch
 * perform the GET, retrying after timeouts, 5xx responses and other exceptions. Each outcome goes
 * through completeDownload, which removes the URL's entry under the inFlight lock and posts the
 * collected callbacks to the main looper together.
 */
package io.trtc.tuikit.atomicxcore.impl.extension

import android.os.Handler
import android.os.Looper
import io.trtc.tuikit.atomicxcore.impl.common.Log
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Shared image downloader.
 *
 * Thread-safe, handles:
 * - 15s default timeout
 * - 2 auto-retries on transient failures
 * - Thread pool size control
 * - Memory control (reject oversized images)
 */
class ImageDownloader private constructor() {

    /**
     * Retry counts are extra attempts: with DEFAULT_MAX_RETRY of 2, fetch can send up to three
     * requests (attempts 0, 1 and 2) before reporting failure.
     */
    companion object {
        private const val DEFAULT_TIMEOUT_MS = 15_000L
        private const val DEFAULT_MAX_RETRY = 2
        private const val RETRY_DELAY_MS = 500L
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes, checked against the declared Content-Length and
         * again against the bytes actually read.
         */
        private const val MAX_IMAGE_SIZE_BYTES = 10L * 1024 * 1024  // 10MB

        /**
         * The lazy initializer is synchronized by default, so all callers share one pool and one
         * in-flight map.
         */
        @JvmStatic
        val shared: ImageDownloader by lazy { ImageDownloader() }
    }

    data class InFlight(
        val callbacks: MutableList<(ImageResult) -> Unit>,
        @Volatile var future: Future<*>? = null,
        @Volatile var cancelled: Boolean = false
    )

    private val log = Log.getCallLog("ImageDownloader")

    /**
     * Six workers cap how many downloads run at once; further submissions wait in the executor's
     * queue.
     */
    private val executor = Executors.newFixedThreadPool(6) { r ->
        Thread(r, "AtomicXImageDownloader").apply { isDaemon = false }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val inFlight = ConcurrentHashMap<String, InFlight>()

    // ── Public API ───────────────────────────────────────────────────────────

    fun download(
        url: String,
        timeoutMs: Long = DEFAULT_TIMEOUT_MS,
        maxRetry: Int = DEFAULT_MAX_RETRY,
        completion: (ImageResult) -> Unit
    ) {
        // An empty URL never reaches the pool or the map, and its failure is posted rather than
        // invoked directly, so completion still runs later on the main thread.
        if (url.isEmpty()) {
            mainHandler.post { reportInvalidUrl(completion) }
            return
        }

        // Merge callbacks for duplicate URLs
        val state = synchronized(inFlight) {
            // Lookup and insert share the lock used by completeDownload's removal, so a new
            // callback either joins an entry before its callbacks are copied or starts a fresh
            // entry. synchronized is inline, so this return leaves download; a cancelled entry is
            // replaced rather than joined.
            val existing = inFlight[url]
            if (existing != null && !existing.cancelled) {
                existing.callbacks.add(completion)
                return
            }
            InFlight(callbacks = mutableListOf(completion)).also { inFlight[url] = it }
        }

        // The future is stored after submit, so the worker may already be running when it is set.
        state.future = executor.submit {
            runDownload(url, timeoutMs, maxRetry, state)
        }
    }

    // ── Internal ─────────────────────────────────────────────────────────────

    private fun runDownload(url: String, timeoutMs: Long, maxRetry: Int, state: InFlight) {
        // Anything escaping fetch is reported as a NetworkError, so waiting callbacks still
        // receive a result.
        try {
            fetch(url, timeoutMs, maxRetry, attempt = 0, state = state)
        } catch (e: Throwable) {
            log.error("download dispatch failed for $url: ${e.message}")
            completeDownload(url, ImageResult.Failure(ImageLoadError.NetworkError(e)))
        }
    }

    private fun fetch(
        url: String, timeoutMs: Long, maxRetry: Int,
        attempt: Int, state: InFlight
    ) {
        if (state.cancelled) return

        var connection: HttpURLConnection? = null
        try {
            val urlObj = try { URL(url) } catch (_: Throwable) {
                completeDownload(url, ImageResult.Failure(ImageLoadError.InvalidURL))
                return
            }

            // URL also parses other schemes; only http and https continue, because the connection
            // is cast to HttpURLConnection.
            if (!setOf("http", "https").contains(urlObj.protocol)) {
                completeDownload(url, ImageResult.Failure(ImageLoadError.InvalidURL))
                return
            }

            connection = (urlObj.openConnection() as HttpURLConnection).apply {
                connectTimeout = timeoutMs.toInt()
                readTimeout = timeoutMs.toInt()
                instanceFollowRedirects = true
                requestMethod = "GET"
                useCaches = false
            }

            // Reading contentLength connects the request. It is -1 when the length is unknown or
            // above Int range, which passes this check and leaves the streaming limit below as the
            // guard.
            val contentLength = connection.contentLength.toLong()
            if (contentLength > MAX_IMAGE_SIZE_BYTES) {
                completeDownload(url, ImageResult.Failure(
                    ImageLoadError.NetworkError(RuntimeException("Content too large: $contentLength"))
                ))
                return
            }

            val responseCode = connection.responseCode
            // Client errors fail at once, with no retry.
            if (responseCode in 400..499) {
                completeDownload(url, ImageResult.Failure(
                    ImageLoadError.NetworkError(RuntimeException("HTTP $responseCode"))
                ))
                return
            }
            if (responseCode in 500..599) {
                // Retries are nested calls inside this try, so finally disconnects this attempt's
                // connection only after the inner attempt returns. Example: maxRetry 2 and three
                // 503s pause twice for 500 ms, then report HTTP 503 from attempt 2.
                if (attempt < maxRetry) {
                    pauseBeforeRetry(RETRY_DELAY_MS)
                    if (!state.cancelled) fetch(url, timeoutMs, maxRetry, attempt + 1, state)
                } else {
                    completeDownload(url, ImageResult.Failure(
                        ImageLoadError.NetworkError(RuntimeException("HTTP $responseCode"))
                    ))
                }
                return
            }
            // Catches 1xx, 3xx and any other code outside 200..299.
            if (responseCode !in 200..299) {
                completeDownload(url, ImageResult.Failure(
                    ImageLoadError.NetworkError(RuntimeException("HTTP $responseCode"))
                ))
                return
            }

            val inputStream = connection.inputStream
            val data = inputStream.use {
                val buffer = ByteArrayOutputStream()
                val chunk = ByteArray(8192)
                var totalRead = 0L
                // Example: a 10,485,761-byte body with no Content-Length fails on the chunk that
                // pushes totalRead past 10,485,760, before that chunk is buffered.
                while (true) {
                    val read = inputStream.read(chunk)
                    if (read == -1) break
                    totalRead += read
                    if (totalRead > MAX_IMAGE_SIZE_BYTES) {
                        completeDownload(url, ImageResult.Failure(
                            ImageLoadError.NetworkError(RuntimeException("Response too large: $totalRead"))
                        ))
                        // use is inline, so this return leaves fetch, still closing the stream and
                        // running finally.
                        return
                    }
                    buffer.write(chunk, 0, read)
                }
                buffer.toByteArray()
            }
            // A 2xx with no body is reported as DecodeFailed; otherwise the raw bytes are returned
            // without decoding.
            if (data.isEmpty()) {
                completeDownload(url, ImageResult.Failure(ImageLoadError.DecodeFailed))
            } else {
                completeDownload(url, ImageResult.Success(data))
            }

        } catch (e: SocketTimeoutException) {
            // Timeouts retry immediately, without the pause used for 5xx and other errors.
            if (!state.cancelled) {
                if (attempt < maxRetry) {
                    fetch(url, timeoutMs, maxRetry, attempt + 1, state)
                } else {
                    completeDownload(url, ImageResult.Failure(ImageLoadError.Timeout))
                }
            }
        } catch (_: InterruptedException) {
            completeDownload(url, ImageResult.Failure(ImageLoadError.Cancelled))
        } catch (e: Throwable) {
            if (!state.cancelled) {
                if (attempt < maxRetry) {
                    pauseBeforeRetry(RETRY_DELAY_MS)
                    if (!state.cancelled) fetch(url, timeoutMs, maxRetry, attempt + 1, state)
                } else {
                    completeDownload(url, ImageResult.Failure(ImageLoadError.NetworkError(e)))
                }
            }
        } finally {
            try { connection?.disconnect() } catch (_: Throwable) {}
        }
    }

    private fun pauseBeforeRetry(delayMs: Long) {
        // The interrupt flag is restored instead of rethrown, so the caller continues to its
        // cancelled check.
        try { TimeUnit.MILLISECONDS.sleep(delayMs) } catch (_: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Only the first completion for an entry delivers: later calls find no entry and return. A
     * cancelled entry is removed and its callbacks are dropped. The callbacks are copied under the
     * lock, so the posted runnable iterates a list no other thread changes.
     */
    private fun completeDownload(url: String, result: ImageResult) {
        val callbacks: List<(ImageResult) -> Unit>
        synchronized(inFlight) {
            val state = inFlight.remove(url) ?: return
            if (state.cancelled) return
            callbacks = state.callbacks.toList()
        }
        mainHandler.post { invokeCallbacks(callbacks, result) }
    }

    private fun invokeCallbacks(callbacks: List<(ImageResult) -> Unit>, result: ImageResult) {
        // Callbacks run in registration order and all receive the same result object.
        callbacks.forEach { it.invoke(result) }
    }

    private fun reportInvalidUrl(completion: (ImageResult) -> Unit) {
        completion.invoke(ImageResult.Failure(ImageLoadError.InvalidURL))
    }
}
