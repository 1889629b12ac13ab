/*
 * Turns an Android View into a native long handle through EngineBridge and hands a handle back to
 * EngineBridge for release. The private constructor and package-private access keep these static
 * calls inside this package.
 */
package io.trtc.tuikit.atomicxcore.view;

import android.view.View;

import io.trtc.tuikit.atomicxcore.engine.EngineBridge;

final class ViewPointerBridge {
    private ViewPointerBridge() {
    }

    static long viewToPointer(View view) {
        return EngineBridge.nativeViewToPointer(view);
    }

    static void releaseViewPointer(long pointer) {
        EngineBridge.nativeReleaseViewPointer(pointer);
    }
}
