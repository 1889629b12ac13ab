/*
 * Wraps the given ChatException through t0_2.a and Result.constructor_impl, then hands that Result
 * to cont.resumeWith so the suspended caller resumes with it.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import io.trtc.tuikit.atomicxcore.impl.common.ChatException;

import kotlin.Result;
import kotlin.t0_2;

import kotlinx.coroutines.o_2;

/**
 * 以失败结果恢复挂起的 continuation。
 */
public abstract class ContactResumeHelper {

    public static void resumeWithException(ChatException error, o_2 cont) {
        cont.resumeWith(Result.constructor_impl(t0_2.a(error)));
    }
}
