/*
 * Static pass-throughs to Canvas.saveLayerAlpha, one taking four float edges and one taking a
 * RectF. Each returns the save count from Canvas, which a caller passes to Canvas.restoreToCount
 * to pop the layer.
 */
package graphics.compat;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Helper for accessing features in {@link Canvas}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasLayerHelper {
    private CanvasLayerHelper() {
        // This class is non-instantiable.
    }

    public static int saveLayerAlphaBounds(
        @NonNull Canvas canvas, float left, float top, float right, float bottom, int alpha
    ) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }

    public static int saveLayerAlphaRect(
        @NonNull Canvas canvas, @Nullable RectF bounds, int alpha
    ) {
        // Null bounds are handed to Canvas unchanged.
        return canvas.saveLayerAlpha(bounds, alpha);
    }
}
