/*
 * Reports a failed two-direction load to the optional handler as code 6005, joining both
 * directions' error texts.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

internal class LoadTwoSideFailure(
    private val completion: CompletionHandler?,
    private val olderError: String,
    private val newerError: String
) {
    fun execute() {
        completion?.onFailure(6005, "Failed to load messages. Older error: $olderError, Newer error: $newerError")
    }
}
