/*
 * Packs a_2$4 and a capture request into one Runnable whose run passes both to a_2$4.access$6300
 * on the executing thread.
 */
package com.tencent.liteav.videoproducer.capture.b;

import android.hardware.camera2.CaptureRequest;

/**
 * Hands a capture request over to a_2$4 when run.
 */
final class d_2 implements Runnable {

    private final a_2$4 a;
    private final CaptureRequest b;

    private d_2(a_2$4 callback, CaptureRequest request) {
        this.a = callback;
        this.b = request;
    }

    /**
     * The constructor is private, so this is the only way to build one.
     */
    public static Runnable a(a_2$4 callback, CaptureRequest request) {
        return new d_2(callback, request);
    }

    @Override
    public final void run() {
        a_2$4.access$6300(a, b);
    }
}
