/*
 * Shows an image under a crop frame, lets the user drag the frame or resize it from a corner, and
 * cuts the framed part out of the bitmap. Each layout pass records where the scaled image sits in
 * the view as cropRect and centres a new square frame in it. Drawing then shades the part of
 * cropRect outside the frame and adds the border, the corner marks and the guide lines. Touch runs
 * in three steps: down classifies the touch through CropTouchHelper, each move applies a delta
 * through it, and up pulls a resized frame back inside cropRect. The frame edges are held in the
 * static CropBorder constants, so every instance shares one frame.
 */
package solrato.view.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import solrato.utilpackage.DisplayUtil;

public class CropImageView extends ImageView {

    /**
     * Colours are ARGB, so the high byte is alpha and the shade lets the image show through.
     */
    private static final int SHADE_COLOR = 0xaa000000;
    private static final int BORDER_COLOR = 0xbbf5f5f5;
    private static final int CORNER_COLOR = 0xfaededed;
    private static final int GUIDE_COLOR = 0x66ffffff;

    /**
     * Stroke widths in pixels, set in initPaints from dp values through DisplayUtil.dp2px.
     */
    private int borderWidth;
    private int cornerWidth;
    private int guideWidth;

    /**
     * Length in pixels of each arm of the corner marks drawn by drawCorners.
     */
    public int cornerSize;
    private float handleSize;

    private float handleOffset;

    private Paint shadePaint,
            borderPaint,
            cornerPaint,
            guidePaint;

    /**
     * Pointer position of the previous touch event. moveCrop measures each step from here, so a
     * drag is applied as a run of small increments and not as the total distance from the down
     * point.
     */
    private float lastX,
            lastY;

    /**
     * Bounds of the displayed image in view coordinates, clipped to the view. It is rebuilt on
     * each layout and limits moving, resizing and the shade.
     */
    private RectF cropRect;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * 绘制裁剪边框
     */
    private void drawCropBorder(@NonNull Canvas canvas) {
        // Canvas centres a stroke on the path, so half the border width falls outside the frame
        // edge.
        canvas.drawRect(CropBorder.LEFT.getPosition(),
                CropBorder.TOP.getPosition(),
                CropBorder.RIGHT.getPosition(),
                CropBorder.BOTTOM.getPosition(),
                borderPaint);
    }

    private void drawCorners(@NonNull Canvas canvas) {
        float left = CropBorder.LEFT.getPosition();
        float top = CropBorder.TOP.getPosition();
        float right = CropBorder.RIGHT.getPosition();
        float bottom = CropBorder.BOTTOM.getPosition();
        // delta places each mark outside the frame edge. Each line starts centerDelta back from
        // the corner, which is half a handle further than delta, so the horizontal and vertical
        // arms overlap at the corner and form an L of length cornerSize.
        float delta = (handleSize - handleOffset) / 2;
        float centerDelta = (delta + handleSize / 2);

        // top left
        canvas.drawLine(left - centerDelta, top - delta, left + cornerSize - centerDelta, top - delta, cornerPaint);
        canvas.drawLine(left - delta, top - centerDelta, left - delta, top + cornerSize - centerDelta, cornerPaint);
        // top right
        canvas.drawLine(right + centerDelta - cornerSize, top - delta, right + centerDelta, top - delta, cornerPaint);
        canvas.drawLine(right + delta, top - centerDelta, right + delta, top - centerDelta + cornerSize, cornerPaint);
        // bottom left
        canvas.drawLine(left - centerDelta, bottom + delta, left + cornerSize - centerDelta, bottom + delta, cornerPaint);
        canvas.drawLine(left - delta, bottom - cornerSize + centerDelta, left - delta, bottom + centerDelta, cornerPaint);
        // bottom right
        canvas.drawLine(right + centerDelta - cornerSize, bottom + delta, right + centerDelta, bottom + delta, cornerPaint);
        canvas.drawLine(right + delta, bottom + centerDelta - cornerSize, right + delta, bottom + centerDelta, cornerPaint);
    }

    /**
     * 绘制阴影层
     * 将裁剪边框外围的区域涂成黑色(黑色区域可设置透明度)
     */
    private void drawShadow(@NonNull Canvas canvas) {
        float left = CropBorder.LEFT.getPosition();
        float top = CropBorder.TOP.getPosition();
        float right = CropBorder.RIGHT.getPosition();
        float bottom = CropBorder.BOTTOM.getPosition();

        // These are four non-overlapping bands: full width above and below the frame, and between
        // them one strip left and one strip right of it. Together they cover cropRect minus the
        // frame.
        canvas.drawRect(cropRect.left, cropRect.top, cropRect.right, top, shadePaint);
        canvas.drawRect(cropRect.left, top, left, bottom, shadePaint);
        canvas.drawRect(right, top, cropRect.right, bottom, shadePaint);
        canvas.drawRect(cropRect.left, bottom, cropRect.right, cropRect.bottom, shadePaint);
    }

    /**
     * 绘制九宫格
     */
    private void drawGrid(@NonNull Canvas canvas) {
        float left = CropBorder.LEFT.getPosition();
        float top = CropBorder.TOP.getPosition();
        float right = CropBorder.RIGHT.getPosition();
        float bottom = CropBorder.BOTTOM.getPosition();

        // One third of the frame side. The four lines sit one third in from each edge.
        float width = (right - left) / 3;
        float height = (bottom - top) / 3;

        float topX = top + width;
        canvas.drawLine(left, topX, right, topX, guidePaint);

        float bottomX = bottom - width;
        canvas.drawLine(left, bottomX, right, bottomX, guidePaint);

        float top1 = left + height;
        canvas.drawLine(top1, top, top1, bottom, guidePaint);

        float bottom1 = right - height;
        canvas.drawLine(bottom1, top, bottom1, bottom, guidePaint);
    }

    // 重置边框
    private void resetBorders() {
        // Centres a square whose side is 60% of cropRect's shorter side: offset centres it on the
        // longer axis and borderOffset trims 20% off each end. Example: cropRect 0,0,1000,500
        // gives offset 250 and borderOffset 100, so the frame is left 350, top 100, right 650,
        // bottom 400, a 300 by 300 square.
        if (cropRect.width() > cropRect.height()) {
            float offset = cropRect.width() / 2 - cropRect.height() / 2;

            float borderOffset = cropRect.height() * 0.2f;
            CropBorder.TOP.setPosition(cropRect.top + borderOffset);
            CropBorder.BOTTOM.setPosition(cropRect.bottom - borderOffset);
            CropBorder.LEFT.setPosition(cropRect.left + offset + borderOffset);
            CropBorder.RIGHT.setPosition(cropRect.right - offset - borderOffset);
        } else {
            float borderOffset = cropRect.width() * 0.2f;
            float offset = cropRect.height() / 2 - cropRect.width() / 2;

            CropBorder.TOP.setPosition(cropRect.top + offset + borderOffset);
            CropBorder.BOTTOM.setPosition(cropRect.bottom - offset - borderOffset);
            CropBorder.LEFT.setPosition(cropRect.left + borderOffset);
            CropBorder.RIGHT.setPosition(cropRect.right - borderOffset);
        }
    }

    private void initPaints(Context context) {
        // Pixel sizes depend on screen density, so they are computed from the context.
        borderWidth = DisplayUtil.dp2px(context, 3.0f);
        cornerWidth = DisplayUtil.dp2px(context, 5.0f);
        guideWidth = DisplayUtil.dp2px(context, 1.0f);

        // Shade view
        shadePaint = new Paint();
        // The shade uses FILL to cover its bands, while the other three paints use STROKE so only
        // outlines are drawn.
        shadePaint.setColor(SHADE_COLOR);
        shadePaint.setStyle(Paint.Style.FILL);

        // Border Paint
        borderPaint = new Paint();
        borderPaint.setColor(BORDER_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        // Corner
        cornerPaint = new Paint();
        cornerPaint.setColor(CORNER_COLOR);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(cornerWidth);

        // Grid
        guidePaint = new Paint();
        guidePaint.setColor(GUIDE_COLOR);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(guideWidth);
        cornerSize = DisplayUtil.dp2px(context, 20.0f);
    }

    private void startTouch(float downX, float downY) {
        lastX = downX;
        lastY = downY;
        // touchMode must be set here before any move, because moveCrop and finishTouch branch on
        // it.
        CropTouchHelper.detectTouchMode(downX, downY);
    }

    // 获取位图矩形4个坐标 left top right bottom
    private RectF getBitmapRect() {
        // With no drawable the empty rectangle at the origin is returned, and resetBorders then
        // collapses the frame to a point at 0,0.
        Drawable drawable = this.getDrawable();
        if (drawable == null) {
            return new RectF();
        }


        // 用矩阵记录drawable的缩放和移动
        float[] matrixValues = new float[9];
        this.getImageMatrix().getValues(matrixValues);
        // x轴缩放比例
        float scaleX = matrixValues[Matrix.MSCALE_X];
        // y轴缩放比例
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        // x轴平移量
        float transX = matrixValues[Matrix.MTRANS_X];
        // y轴平移量
        float transY = matrixValues[Matrix.MTRANS_Y];

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        // 图片实际显示宽高    imag.getWidth()获取到的是完整的view的宽度
        int imageWidth = Math.round(intrinsicWidth * scaleX);
        int imageHeight = Math.round(intrinsicHeight * scaleY);
        // 图片4个角坐标
        // left top right bottom
        float left = Math.max(transX, 0);
        float top = Math.max(transY, 0);
        float right = Math.min(imageWidth + left, this.getWidth());
        float bottom = Math.min(imageHeight + top, this.getHeight());
        return new RectF(left, top, right, bottom);
    }

    private void moveCrop(float moveX, float moveY) {
        // Deltas are taken from the previous event, not from the down point.
        float deltaX = moveX - lastX;
        float deltaY = moveY - lastY;

        // TOUCH_NONE means the touch began inside the frame but away from the corner cells, so the
        // whole frame moves. A corner touch resizes the frame, and an outside touch changes
        // nothing.
        if (CropTouchHelper.touchMode == CropTouchHelper.TOUCH_NONE) {
            CropTouchHelper.moveBorders(deltaX, deltaY, cropRect);
        } else if (CropTouchHelper.touchMode != CropTouchHelper.TOUCH_OUTSIDE) {
            CropTouchHelper.resizeBorders(deltaX, deltaY, cropRect);
        }

        // These are updated even when the helper refused the step, so a refused step is dropped
        // and not carried into the next one.
        lastX = moveX;
        lastY = moveY;
        invalidate();
    }

    /**
     * Only a corner resize is corrected here. The minSize snaps in resizeBorders set positions
     * without checking cropRect, so the frame can end partly outside it, and this pushes it back
     * by whole pixels.
     */
    private void finishTouch(float upX, float upY) {
        // validation
        if (CropTouchHelper.touchMode != CropTouchHelper.TOUCH_NONE && CropTouchHelper.touchMode != CropTouchHelper.TOUCH_OUTSIDE) {
            // The horizontal and vertical corrections are kept apart and each shifts its own axis.
            // moveBorders also refuses any shift that would leave the frame outside cropRect.
            int delta = 0;
            int deltaY = 0;

            if (CropBorder.LEFT.getPosition() < cropRect.left) {
                // ceil makes the shift at least the overshoot. Example: LEFT at 10.4 with
                // cropRect.left at 12 gives ceil(1.6) = 2, moving the frame 2 pixels right so LEFT
                // is 12.4.
                delta = (int) Math.ceil(cropRect.left - CropBorder.LEFT.getPosition());
            } else if (CropBorder.RIGHT.getPosition() > cropRect.right) {
                // The gap is negative here, and floor turns -1.6 into -2, a leftward shift at
                // least as large as the overshoot.
                delta = (int) Math.floor(cropRect.right - CropBorder.RIGHT.getPosition());
            }

            if (CropBorder.TOP.getPosition() < cropRect.top) {
                deltaY = (int) Math.ceil(cropRect.top - CropBorder.TOP.getPosition());
            } else if (CropBorder.BOTTOM.getPosition() > cropRect.bottom) {
                deltaY = (int) Math.floor(cropRect.bottom - CropBorder.BOTTOM.getPosition());
            }
            CropTouchHelper.moveBorders(delta, deltaY, cropRect);
            invalidate();
        }
    }


    /**
     * Get Cropped bitmap
     */
    public Bitmap getCropBitmap() {
        // Callers must handle null when no image is set.
        Drawable drawable = this.getDrawable();
        if (drawable == null) {
            return null;
        }

        int bitmap_width, bitmap_height, bitmap_x = 0, bitmap_y = 0;
        float[] matrixValues = new float[9];
        this.getImageMatrix().getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        // The cast requires a BitmapDrawable, and any other drawable throws ClassCastException
        // here.
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        float margeX = 0;
        float margeY = 0;

        // 图片向左/上平移出视图时的偏移量
        if (transX < 0) {
            margeX = Math.abs(transX);
        }

        if (transY < 0) {
            margeY = Math.abs(transY);
        }


        // A frame wider than cropRect is reset to span 0 to cropRect.width(). This writes to the
        // shared CropBorder, so the frame on screen changes as well.
        if (CropBorder.getWidth() > cropRect.width()) {
            CropBorder.RIGHT.setPosition(cropRect.width());
            CropBorder.LEFT.setPosition(0);
        }

        if ((CropBorder.getHeight()) > cropRect.height()) {
            CropBorder.BOTTOM.setPosition(cropRect.height());
            CropBorder.TOP.setPosition(0);
        }

        // A view position becomes a bitmap pixel by subtracting the translation and dividing by
        // the scale. Example: LEFT 350, transX 0 and scaleX 0.5 give bitmap_x 700, and a frame 300
        // wide gives a side of 600.
        bitmap_x = (int) ((CropBorder.LEFT.getPosition() - transX) / scaleX);
        bitmap_y = (int) ((CropBorder.TOP.getPosition() - transY) / scaleY);
        if (bitmap_x <= 0) {
            bitmap_x = 0;
        }
        if (bitmap_y <= 0) {
            bitmap_y = 0;
        }
        bitmap_width = (int) (CropBorder.getWidth() / scaleX);
        bitmap_height = (int) (CropBorder.getHeight() / scaleY);
        // The region is made square using the smaller side.
        bitmap_width = Math.min(bitmap_width, bitmap_height);
        bitmap_height = bitmap_width;

        // Both source sides are clipped against the crop offset so the square stays inside the
        // bitmap.
        if (source.getWidth() - bitmap_x <= bitmap_width) {
            bitmap_width = source.getWidth() - bitmap_x;
        }
        if (source.getHeight() - bitmap_y <= bitmap_width) {
            bitmap_width = source.getHeight() - bitmap_y;
        }
        bitmap_height = bitmap_width;


        // Bitmap.createBitmap throws IllegalArgumentException if the region is empty or reaches
        // past the source.
        return Bitmap.createBitmap(source,
                bitmap_x,
                bitmap_y,
                bitmap_width,
                bitmap_height);
    }

    /**
     * Resizes to exactly width by height with separate x and y factors, so the aspect ratio is not
     * kept. Example: 400 by 400 to 200 by 100 scales by 0.5 and 0.25.
     */
    public Bitmap scaleBitmap(Bitmap source, int width, int height) {
        if (source == null) {
            return null;
        }
        int old_width = source.getWidth();
        int old_height = source.getHeight();
        Matrix myscale = new Matrix();
        myscale.postScale(((float) width) / ((float) old_width),
                ((float) height) / ((float) old_height));
        // With filter set to false the pixels are sampled without bilinear filtering.
        Bitmap target = Bitmap.createBitmap(source, 0, 0, old_width,
                old_height, myscale, false);
        // 未生成新位图时直接返回，不回收原图
        if (source.equals(target)) {
            return target;
        } else {
            // source is recycled whenever a new bitmap was made, so the caller must not use it
            // after this call.
            source.recycle();
        }
        return target;

    }


    /**
     * The order of these calls sets the layering: super draws the image first, then the shade,
     * border, corners and grid go on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawShadow(canvas);
        drawCropBorder(canvas);
        drawCorners(canvas);
        drawGrid(canvas);
    }

    /**
     * Every layout pass rebuilds cropRect and re-centres the frame, so a frame the user has
     * adjusted is replaced whenever the view lays out again.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        cropRect = getBitmapRect();
        // 重置裁剪区域
        resetBorders();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false and takes no part in the gesture.
        if (!isEnabled()) {
            return false;
        }

        // getAction is compared unmasked, so a second finger's down and up events fall to the
        // default branch. Moves are tracked by the first pointer's coordinates.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event.getX(), event.getY());
                // Returning true on down is what makes the view receive the following move and up
                // events.
                return true;

            case MotionEvent.ACTION_MOVE:
                // Stops a scrolling parent from taking over the gesture while the frame is
                // dragged. The lock is released on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveCrop(event.getX(), event.getY());
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                finishTouch(event.getX(), event.getY());
                return true;

            default:
                return super.onTouchEvent(event);
        }
    }
}
