/*
 * Hosts a camera preview surface with a translucent overlay that darkens everything outside a
 * centred, white-bordered scan frame. The constructor stacks the two children and registers the
 * view with the CameraVinHelper singleton. The surface size reaches the shared fields from
 * surfaceChanged and the frame size from setFrameSize, and each of them triggers a redraw of the
 * overlay. Surface changes and destruction are also forwarded to the helper. The overlay draws
 * nothing until a frame size is set, and getMaskSize reports the current frame and surface sizes.
 */
package com.solrato.andundoctor.mvp_view.activity.archives.electricreport_camera.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.solrato.andundoctor.mvp_view.activity.archives.electricreport_camera.camera.CameraVinHelper;

import display.ScreenUtils;

/**
 * Discription:预览view
 */
public class VinSurfaceView extends FrameLayout {
    private Context context;
    private CameraSurface cameraSurface;
    private MaskView maskView;
    /**
     * Scan frame size in pixels. It is written by setFrameSize and may be swapped by the overlay's
     * draw so that it matches the surface orientation.
     */
    private int frameWidth;
    private int frameHeight;
    /**
     * Preview surface size in pixels as last reported by surfaceChanged; it is zero until the
     * first report.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Screen size is read once at construction and passed to the helper on every surface change.
     */
    private int screenWidth;
    private int screenHeight;


    public VinSurfaceView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;

        cameraSurface = new CameraSurface(context);
        maskView = new MaskView(context);

        // The preview is added first so that the overlay, as the later child, draws on top of it.
        this.addView(cameraSurface, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(maskView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);

        // The helper singleton receives this view during construction, before any surface callback
        // can fire.
        CameraVinHelper.getInstance(context).setVinSurfaceView(this);
    }

    /**
     * Returns a new array holding frame width, frame height, surface width and surface height,
     * read at the moment of the call.
     */
    public int[] getMaskSize() {
        return new BoundsHolder().bounds;
    }

    /**
     * 动态修改扫描框大小；实际更改的是mask，但是在onDraw（Canvas）中去实现的；
     *
     * @param height
     * @param width
     */
    public void setFrameSize(Integer height, Integer width) {
        // The arguments are stored crossed: the value passed as width becomes frameHeight and the
        // value passed as height becomes frameWidth. The overlay's draw may swap them again to
        // match the surface orientation.
        frameHeight = width;
        frameWidth = height;
        // postInvalidate queues the redraw, so this method can be called from a thread other than
        // the UI thread.
        maskView.postInvalidate();
    }

    /**
     * Overlay drawn above the preview: four translucent black bands around the scan frame plus a
     * rounded white outline.
     */
    private class MaskView extends View {
        private RectF frameRect;
        private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint maskPaint;

        public MaskView(Context context) {
            super(context);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            borderPaint.setStrokeWidth(5);
            maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setColor(Color.BLACK);
            maskPaint.setStyle(Paint.Style.FILL);
            // An alpha of 180 out of 255 keeps the preview faintly visible through the bands.
            maskPaint.setAlpha(180);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Both frame sizes are zero until setFrameSize runs, so nothing is drawn before then.
            if (frameHeight == 0 && frameWidth == 0) {
                return;
            }

            // Drawing happens only when the frame differs from the surface in both dimensions. A
            // frame equal to the surface in either dimension leaves the overlay blank.
            if ((frameHeight != surfaceHeight)
                    && (frameWidth != surfaceWidth)) {
                /*方向改变了；修正一下*/
                if ((surfaceHeight > surfaceWidth) && (frameHeight < frameWidth)
                        || (surfaceHeight < surfaceWidth) && (frameHeight > frameWidth)) {
                    // The swap writes to the outer fields, so the corrected orientation persists
                    // into later draws and into getMaskSize. Example: a surface 1080 wide by 1920
                    // high with a frame 800 wide by 500 high is portrait against landscape, so the
                    // frame becomes 500 wide by 800 high.
                    int tmp = frameHeight;
                    frameHeight = frameWidth;
                    frameWidth = tmp;
                }

                // Continuing the example: maskHeight is (1920 - 800) / 2 = 560 and maskWidth is
                // (1080 - 500) / 2 = 290, which places the frame from 290,560 to 790,1360.
                int maskHeight = Math.abs((surfaceHeight - frameHeight)) / 2;//上下阴影高度
                int maskWidth = Math.abs((surfaceWidth - frameWidth)) / 2;//左右阴影宽度
                /*画4幅阴影，上下左右对称*/
                /*上*/
                canvas.drawRect(0, 0, surfaceWidth, maskHeight, maskPaint);
                Log.i("上-M---------------L>>", String.valueOf(0));
                Log.i("上-M---------------T>>", String.valueOf(0));
                Log.i("上-M---------------R>>", String.valueOf(surfaceWidth));
                Log.i("上-M---------------B>>", String.valueOf(maskHeight));
                // The side bands span only the gap between the top and bottom bands, so no area is
                // darkened twice.
                canvas.drawRect(surfaceWidth - maskWidth, maskHeight, surfaceWidth, surfaceHeight - maskHeight, maskPaint);
                Log.i("右-M---------------L>>", String.valueOf(surfaceWidth - maskWidth));
                Log.i("右-M---------------T>>", String.valueOf(maskHeight));
                Log.i("右-M---------------R>>", String.valueOf(surfaceWidth));
                Log.i("右-M---------------B>>", String.valueOf(surfaceHeight - maskHeight));
                /*下*/
                canvas.drawRect(0, surfaceHeight - maskHeight, surfaceWidth, surfaceHeight, maskPaint);
                Log.i("下-M---------------L>>", String.valueOf(0));
                Log.i("下-M---------------T>>", String.valueOf(surfaceHeight - maskHeight));
                Log.i("下-M---------------R>>", String.valueOf(surfaceWidth));
                Log.i("下-M---------------B>>", String.valueOf(surfaceHeight));
                /*左*/
                canvas.drawRect(0, maskHeight, maskWidth, maskHeight + frameHeight, maskPaint);
                Log.i("左-M---------------L>>", String.valueOf(0));
                Log.i("左-M---------------T>>", String.valueOf(maskHeight));
                Log.i("左-M---------------R>>", String.valueOf(maskWidth));
                Log.i("左-M---------------B>>", String.valueOf(maskHeight + frameHeight));
                /*框*/
                frameRect = new RectF(maskWidth, maskHeight, maskWidth + frameWidth, maskHeight + frameHeight);
                canvas.drawRoundRect(frameRect, 10, 10, borderPaint);
                Log.i("框-M---------------L>>", String.valueOf(maskWidth));
                Log.i("框-M---------------T>>", String.valueOf(maskHeight));
                Log.i("框-M---------------R>>", String.valueOf(maskWidth + frameWidth));
                Log.i("框-M---------------B>>", String.valueOf(maskHeight + frameHeight));

                super.onDraw(canvas);
            }
        }
    }

    /**
     * Preview surface whose holder callbacks record the surface size and relay lifecycle events to
     * the helper singleton.
     */
    private class CameraSurface extends SurfaceView implements SurfaceHolder.Callback {
        private SurfaceHolder holder;

        @SuppressWarnings("deprecation")
        public CameraSurface(Context context) {
            super(context);
            holder = getHolder();
            holder.setFormat(PixelFormat.TRANSPARENT);
            // The push-buffer type is a deprecated setting, which is why the constructor carries
            // the warning suppression. Newer platform versions set it automatically.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            holder.addCallback(this);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // The overlay centres the frame in these sizes, so its redraw is posted right after
            // they are stored.
            surfaceWidth = width;
            surfaceHeight = height;
            maskView.postInvalidate();
            // The screen dimensions are passed height first, then width.
            CameraVinHelper.getInstance(context).onSurfaceChanged(holder, format, surfaceWidth, surfaceHeight, screenHeight, screenWidth);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Teardown is only forwarded; no field of this view is reset.
            CameraVinHelper.getInstance(context).onSurfaceDestroyed();
        }
    }

    /**
     * The array initialiser reads the outer fields when the holder is constructed, so each
     * getMaskSize call yields a fresh snapshot.
     */
    private class BoundsHolder {
        private int[] bounds = {frameWidth, frameHeight, surfaceWidth, surfaceHeight};
    }
}
