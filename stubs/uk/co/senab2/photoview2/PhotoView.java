// Stand-in for the PhotoView copy (uk.co.senab2.photoview2.PhotoView): an ImageView that zooms —
// double tap toggles 2x at the tapped point, pinch scales between 1x and 3x, a zoomed picture is
// dragged with one finger; a single tap is a click.
package uk.co.senab2.photoview2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zooms the image by combining the matrix that the scale type first gave with a separate zoom
 * matrix. A double tap only toggles between 1x and 2x here, whereas PhotoView's double tap steps
 * through 1.75x, then 3x, then back to 1x. A drag here also stops dead, where PhotoView keeps the
 * picture moving with a fling.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private final Matrix zoom = new Matrix();
    private Matrix base;
    private float scale = 1f;
    private ScaleType restType;
    private final GestureDetector gestures;
    private final ScaleGestureDetector pinch;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomBy(scale > 1f ? 1f / scale : 2f / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    zoom.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                zoomBy(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    private void zoomBy(float factor, float x, float y) {
        if (base == null) {
            // start from what the scale type shows now
            restType = getScaleType();
            base = new Matrix(getImageMatrix());
            zoom.reset();
            setScaleType(ScaleType.MATRIX);
        }
        scale *= factor;
        zoom.postScale(factor, factor, x, y);
        if (scale <= 1.001f) {
            // back to the whole picture as first shown
            scale = 1f;
            base = null;
            setScaleType(restType);
            return;
        }
        apply();
    }

    private void apply() {
        Matrix m = new Matrix(base);
        m.postConcat(zoom);
        setImageMatrix(m);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinch.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }
}
