/*
 * Classifies a touch against the crop frame and applies drag steps to it, either moving the whole
 * frame or resizing it from a corner with both sides changed by the same amount. Frame edges are
 * read and written through the CropBorder constants, and the current class is kept in the static
 * touchMode. detectTouchMode must therefore run on touch down before resizeBorders uses it, and
 * every caller shares this state. Each step is checked against a bounds rectangle supplied by the
 * caller, which the view passes as the image area in view coordinates.
 */
package solrato.view.cropview;

import android.graphics.RectF;

public class CropTouchHelper {

    /**
     * TOUCH_NONE marks a touch inside the frame outside all four corner cells, which the view
     * treats as a move.
     */
    public static final int TOUCH_OUTSIDE = -1;
    public static final int TOUCH_NONE = 0;
    public static final int TOUCH_TOP_LEFT = 1;
    public static final int TOUCH_TOP_RIGHT = 2;
    public static final int TOUCH_BOTTOM_LEFT = 3;
    public static final int TOUCH_BOTTOM_RIGHT = 4;


    /**
     * Shared by all callers and set only by detectTouchMode.
     */
    public static int touchMode;
    /**
     * Smallest frame side that the resize steps restore, in the same view pixels as the border
     * positions.
     */
    private static int minSize = 200;

    /**
     * Corner cells are the corner squares of a 3 by 3 grid over the frame. Example: a frame at
     * 300,300,600,600 has cells 100 wide, so a touch at 350,350 is TOUCH_TOP_LEFT and one at
     * 450,450 is TOUCH_NONE.
     */
    public static void detectTouchMode(float touchX, float touchY) {
        float left = CropBorder.LEFT.getPosition();
        float top = CropBorder.TOP.getPosition();
        float right = CropBorder.RIGHT.getPosition();
        float bottom = CropBorder.BOTTOM.getPosition();
        // 裁剪区域宽的三分之一
        float deltaX = (right - left) / 3;
        // 裁剪区域高的三分之一
        float deltaY = (bottom - top) / 3;

        // A point exactly on an edge is not outside, and the corner tests use strict comparisons,
        // so such a point falls to TOUCH_NONE and moves the frame.
        if (touchX < left ||
                touchX > right ||
                touchY < top ||
                touchY > bottom) {
            touchMode = TOUCH_OUTSIDE;
        } else if (touchX < left + deltaX && touchX > left &&
                touchY < top + deltaY && touchY > top) {
            touchMode = TOUCH_TOP_LEFT;
        } else if (touchX > right - deltaX && touchX < right &&
                touchY < top + deltaY && touchY > top) {
            touchMode = TOUCH_TOP_RIGHT;
        } else if (touchX < left + deltaX && touchX > left &&
                touchY > bottom - deltaY && touchY < bottom) {
            touchMode = TOUCH_BOTTOM_LEFT;
        } else if (touchX > right - deltaX && touchX < right &&
                touchY > bottom - deltaY && touchY < bottom) {
            touchMode = TOUCH_BOTTOM_RIGHT;
        } else {
            touchMode = TOUCH_NONE;
        }
    }

    /**
     * Each axis is checked and applied on its own, so a diagonal drag that meets one side of rectF
     * still moves along the other axis. A step that would cross rectF on an axis is dropped whole
     * and not clamped.
     */
    public static void moveBorders(float deltaX,
                                   float deltaY,
                                   RectF rectF) {
        float left = CropBorder.LEFT.getPosition();
        float top = CropBorder.TOP.getPosition();
        float right = CropBorder.RIGHT.getPosition();
        float bottom = CropBorder.BOTTOM.getPosition();

        // 挪动裁剪边框---处于加载出来的图片内时才可以移动
        if (left + deltaX >= rectF.left &&
                right + deltaX <= rectF.right) {
            CropBorder.LEFT.setOffsetValue(deltaX);
            CropBorder.RIGHT.setOffsetValue(deltaX);
        }
        if (top + deltaY >= rectF.top &&
                bottom + deltaY <= rectF.bottom) {
            CropBorder.TOP.setOffsetValue(deltaY);
            CropBorder.BOTTOM.setOffsetValue(deltaY);
        }
    }

    public static void resizeBorders(float deltaX,
                                     float deltaY,
                                     RectF rectF) {
        float left = CropBorder.LEFT.getPosition();
        float top = CropBorder.TOP.getPosition();
        float right = CropBorder.RIGHT.getPosition();
        float bottom = CropBorder.BOTTOM.getPosition();

        // Both edges move by the smaller delta so the two sides change equally. Example for
        // top-left: deltaX 4 and deltaY 6 give delta 4, moving LEFT and TOP 4 inward.
        float delta = Math.min(deltaX, deltaY);

        // 改变裁剪区域大小---对角线一对的坐标值和手指移动方向方向相同，则改大小
        switch (touchMode) {
            case TOUCH_TOP_LEFT:
                // Top-left and bottom-right accept only steps along their diagonal, with both
                // deltas of the same sign. The bounds test is strict, so an edge never steps onto
                // rectF.
                if (left + deltaX > rectF.left && top + deltaY > rectF.top &&
                        (deltaX > 0 && deltaY > 0 || deltaX < 0 && deltaY < 0)) {
                    // getWidth is read before this step, so a shrinking step can end below
                    // minSize. The next accepted step then snaps the frame to minSize measured
                    // from the fixed opposite corner.
                    if (CropBorder.getWidth() >= minSize) {
                        CropBorder.LEFT.setOffsetValue(delta);
                        CropBorder.TOP.setOffsetValue(delta);
                    } else {
                        CropBorder.LEFT.setPosition(right - minSize);
                        CropBorder.TOP.setPosition(bottom - minSize);
                    }
                }
                break;
            case TOUCH_TOP_RIGHT:
                if (right + deltaX < rectF.right && top + deltaY > rectF.top) {
                    // Top-right uses the other diagonal. Example: deltaX 5 and deltaY -3 give
                    // delta -3, so RIGHT moves 3 right and TOP 3 up, growing the frame. deltaX -5
                    // and deltaY 3 give delta -5, so RIGHT moves 5 left and TOP 5 down, shrinking
                    // it.
                    if (deltaX > 0 && deltaY < 0) {
                        if (CropBorder.getWidth() >= minSize) {
                            CropBorder.RIGHT.setOffsetValue(Math.abs(delta));
                            CropBorder.TOP.setOffsetValue(delta);
                        } else {
                            CropBorder.RIGHT.setPosition(left + minSize);
                            CropBorder.TOP.setPosition(bottom - minSize);
                        }
                    } else if (deltaX < 0 && deltaY > 0) {
                        if (CropBorder.getWidth() >= minSize) {
                            CropBorder.RIGHT.setOffsetValue(delta);
                            CropBorder.TOP.setOffsetValue(Math.abs(delta));
                        } else {
                            CropBorder.RIGHT.setPosition(left + minSize);
                            CropBorder.TOP.setPosition(bottom - minSize);
                        }
                    }
                }
                break;
            case TOUCH_BOTTOM_LEFT:
                if (left + deltaX > rectF.left && bottom + deltaY < rectF.bottom) {
                    // Bottom-left mirrors top-right. Example: deltaX -4 and deltaY 2 give delta
                    // -4, so LEFT moves 4 left and BOTTOM 4 down.
                    if (deltaX < 0 && deltaY > 0) {
                        if (CropBorder.getWidth() >= minSize) {
                            CropBorder.LEFT.setOffsetValue(delta);
                            CropBorder.BOTTOM.setOffsetValue(Math.abs(delta));
                        } else {
                            CropBorder.LEFT.setPosition(right - minSize);
                            CropBorder.BOTTOM.setPosition(top + minSize);
                        }
                    } else if (deltaX > 0 && deltaY < 0) {
                        if (CropBorder.getWidth() >= minSize) {
                            CropBorder.LEFT.setOffsetValue(Math.abs(delta));
                            CropBorder.BOTTOM.setOffsetValue(delta);
                        } else {
                            CropBorder.LEFT.setPosition(right - minSize);
                            CropBorder.BOTTOM.setPosition(top + minSize);
                        }
                    }
                }
                break;
            case TOUCH_BOTTOM_RIGHT:
                if (right + deltaX < rectF.right && bottom + deltaY < rectF.bottom &&
                        (deltaX > 0 && deltaY > 0 || deltaX < 0 && deltaY < 0)) {
                    if (CropBorder.getWidth() >= minSize) {
                        CropBorder.RIGHT.setOffsetValue(delta);
                        CropBorder.BOTTOM.setOffsetValue(delta);
                    } else {
                        CropBorder.RIGHT.setPosition(left + minSize);
                        CropBorder.BOTTOM.setPosition(top + minSize);
                    }
                }
                break;
            // Moves and outside touches are not resized here, and the view routes moves to
            // moveBorders.
            case TOUCH_NONE:
                break;
            case TOUCH_OUTSIDE:
                break;
        }
    }
}
