/*
 * Outcome of a download: the raw image bytes on success, or an ImageLoadError on failure.
 */
package io.trtc.tuikit.atomicxcore.impl.extension

internal sealed class ImageResult {
    data class Success(val data: ByteArray) : ImageResult()
    data class Failure(val error: ImageLoadError) : ImageResult()
}
