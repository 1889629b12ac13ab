package com.tencent.liteav.videoproducer.capture.b;

/**
 * Hands the stored int over to a_2 when run.
 */
final class b_2 implements Runnable {

    private final a_2 a;
    private final int b;

    private b_2(a_2 capturer, int index) {
        this.a = capturer;
        this.b = index;
    }

    /**
     * Factory that captures the capturer and index so the call can be posted as a Runnable and run
     * later, possibly on another thread.
     */
    public static Runnable a(a_2 capturer, int index) {
        return new b_2(capturer, index);
    }

    @Override
    public final void run() {
        // The index passed here is the one stored when the Runnable was created, not a value read
        // at run time.
        a_2.access$42800(a, b);
    }
}
