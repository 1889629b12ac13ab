/*
 * Writes each boolean it receives into the shared BooleanRef, so the latest call wins.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import kotlin.jvm.internal.Ref

internal class VideoSnapshotExistFlagSetter(
    private val isLocalExist: Ref.BooleanRef
) : (Boolean) -> Unit {
    override fun invoke(element: Boolean) {
        isLocalExist.element = element
    }
}
