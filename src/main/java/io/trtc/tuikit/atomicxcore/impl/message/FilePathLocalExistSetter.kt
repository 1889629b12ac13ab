/*
 * Callback that writes a reported existence flag into a shared BooleanRef, so the caller can read
 * it afterwards.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import kotlin.jvm.internal.Ref

/**
 * @packageName io.trtc.tuikit.atomicxcore.impl.message
 */
internal class FilePathLocalExistSetter(
    private val isLocalExist: Ref.BooleanRef,
) : (Boolean) -> Unit {
    override fun invoke(isExist: Boolean) {
        isLocalExist.element = isExist
    }
}
