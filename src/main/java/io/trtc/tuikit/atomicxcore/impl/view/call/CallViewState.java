/*
 * Keeps one process-wide text value, empty at first, that any caller can read or replace through
 * static methods.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call;

import org.jetbrains.annotations.NotNull;

public final class CallViewState {
    @NotNull
    private static String text = "";

    public static final String getText() {
        return text;
    }

    public static final void setText(String value) {
        text = value;
    }
}
