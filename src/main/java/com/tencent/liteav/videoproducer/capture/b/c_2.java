/*
 * Packs a_2$4, a capture result and its request into one Runnable; run passes all three, in that
 * order, to a_2$4.access$7200 on whatever thread executes it.
 */
package com.tencent.liteav.videoproducer.capture.b;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Hands a capture result and its request over to a_2$4 when run.
 */
final class c_2 implements Runnable {

    private final a_2$4 a;
    private final TotalCaptureResult b;
    private final CaptureRequest c;

    private c_2(a_2$4 callback, TotalCaptureResult result, CaptureRequest request) {
        this.a = callback;
        this.b = result;
        this.c = request;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and it returns the
     * plain Runnable type.
     */
    public static Runnable a(a_2$4 callback, TotalCaptureResult result, CaptureRequest request) {
        return new c_2(callback, result, request);
    }

    @Override
    public final void run() {
        a_2$4.access$7200(a, b, c);
    }
}
