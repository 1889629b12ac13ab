/*
 * Lets the user reorder rows by dragging them. On a touch down over a row, onInterceptTouchEvent
 * copies the row into a bitmap, swaps the row's item for the adapter's placeholder item and shows
 * the bitmap in a floating window through startDrag. Move events in onTouchEvent move that image
 * and, through updateDragPosition and reorderItems, walk the placeholder to the row under the
 * finger; up or cancel removes the image and puts the dragged item where the placeholder sits.
 * setAdapter must receive a HeaderFooterAdapter before any touch, and onDraw scrolls the list 3
 * pixels per redraw while the finger is past the top or bottom edge.
 */
package solrato.view.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import solrato.log.TraceLog;

/**
 * 列表拖拽排序
 */
public class DragListView extends ListView {

    private HeaderFooterAdapter adapter;
    private View dragView;
    private ImageView dragImageView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private Context context;
    /**
     * Item lifted out of the adapter at touch down and put back by dropItem.
     */
    private Object dragItem;
    /**
     * Placeholder from getEmptyItem that fills the dragged row's slot during a drag.
     */
    private Object hiddenItem;
    /**
     * Current index of the placeholder; reorderItems moves it and then sets this to toPosition.
     */
    private int fromPosition;
    /**
     * Last valid row under the finger; move events over no row leave it unchanged.
     */
    private int toPosition;
    /**
     * Row touched at down, or INVALID_POSITION when the touch missed every row, which makes
     * onTouchEvent hand events to ListView.
     */
    private int dragFromPosition;
    /**
     * Distance from the touched row's top to the finger, so the floating image keeps the same grip
     * point while it moves.
     */
    private int touchOffsetY;
    /**
     * Gap between screen and view coordinates at touch down, used to place the floating image in
     * screen space.
     */
    private int rawOffsetY;

    private int actionState;

    /**
     * Holds the last move y in view coordinates rather than a speed; 0 turns edge scrolling off.
     */
    private int scrollSpeed = 0;


    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Moves the placeholder down: with placeholder P at 2 and D at 3, both are removed, D is
     * inserted at 2 and P at 3; inserting the lower index first keeps each index within the
     * shortened list.
     */
    private void exchangeItems(int start, int end) {
        Object itemEnd = adapter.getItem(end);
        adapter.removeItem(adapter.getItem(start));
        adapter.removeItem(itemEnd);
        adapter.insertItem(itemEnd, start);
        adapter.insertItem(hiddenItem, end);
    }

    /**
     * Same swap for upward moves: with D at 2 and P at 3, P is inserted at 2 before D goes to 3,
     * again filling the lower index first.
     */
    private void exchangeItemsBackward(int start, int end) {
        Object itemEnd = adapter.getItem(end);
        adapter.removeItem(adapter.getItem(start));
        adapter.removeItem(itemEnd);
        adapter.insertItem(hiddenItem, end);
        adapter.insertItem(itemEnd, start);
    }

    /**
     * The placeholder sits at end because reorderItems keeps fromPosition equal to toPosition, so
     * the dragged item replaces it.
     */
    private void dropItem(int end) {
        Object item = adapter.getItem(end);
        adapter.removeItem(item);
        adapter.insertItem(dragItem, end);
    }

    public void updateDragPosition(int y, int rawy) {

        // Clamping keeps hit-testing inside the view; positions that map to no row leave the
        // placeholder where it is.
        if (y < 0) {
            y = 0;
        } else if (y > getHeight()) {
            y = getHeight();
        }
        // The redraw lets onDraw apply edge scrolling on each move.
        postInvalidate();
        if (dragImageView != null) {
            layoutParams.alpha = 0.8f;
            // rawy minus touchOffsetY matches the value startDrag computed at down, so the image
            // follows the finger without jumping.
            layoutParams.y = rawy - touchOffsetY;
            windowManager.updateViewLayout(dragImageView, layoutParams);
        }

        int newPosition = pointToPosition(0, y);
        if (newPosition != INVALID_POSITION) {
            toPosition = newPosition;
            reorderItems();
        }
    }

    public void reorderItems() {
        if (toPosition > fromPosition) {
            exchangeItems(fromPosition, toPosition);
            fromPosition = toPosition;
        } else if (toPosition < fromPosition) {
            exchangeItemsBackward(fromPosition, toPosition);
            fromPosition = toPosition;
        }
    }

    @SuppressLint("WrongConstant")
    public void startDrag(Bitmap bitmap, int y) {
        // Removes any leftover floating image so only one exists at a time.
        stopDrag();
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.x = 0;

        // y plus rawOffsetY is the touch's screen y at down.
        layoutParams.y = y - touchOffsetY + rawOffsetY;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touchable, so the gesture keeps going to the list instead of the
        // floating window.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = 0;

        ImageView imageView = new ImageView(context);

        imageView.setImageBitmap(bitmap);
        imageView.setBackgroundColor(Color.alpha(Color.GRAY));

        // "window" is the value of Context.WINDOW_SERVICE.
        windowManager = (WindowManager) context.getSystemService("window");
        windowManager.addView(imageView, layoutParams);

        dragImageView = imageView;
    }

    public void stopDrag() {
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;

            // Clears the touched row's background, but only when a floating image was showing.
            dragView.setBackgroundColor(0x0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // At or above the top edge (y <= 0) the first row is pushed 3 pixels down, showing earlier
        // content; at or below the bottom edge it is pulled 3 pixels up.
        if (scrollSpeed != 0) {
            if (scrollSpeed != 0 && scrollSpeed <= 0) {

                int pos = getFirstVisiblePosition();
                View v = getChildAt(0);
                int top = v.getTop();
                setSelectionFromTop(pos, top + 3);

            } else if (scrollSpeed >= getHeight()) {
                int pos = getFirstVisiblePosition();
                View v = getChildAt(0);
                int top = v.getTop();
                setSelectionFromTop(pos, top - 3);

            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {


        // Only down events are examined here; every other action returns false, so a drag starts
        // only from this check.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            TraceLog.debug("----------------------------onInterceptTouchEvent执行");
            int x = (int) ev.getX();
            int y = (int) ev.getY();


            int position = pointToPosition(x, y);
            dragFromPosition = position;

            if (dragFromPosition == INVALID_POSITION) {
                return super.onInterceptTouchEvent(ev);
            }

            fromPosition = position;
            toPosition = position;

            // 被拖拽的数据项
            dragItem = adapter.getItem(position);

            // 当前触摸的view
            dragView = getChildAt(dragFromPosition - getFirstVisiblePosition());
            touchOffsetY = y - dragView.getTop();
            rawOffsetY = (int) (ev.getRawY() - y);

            // The cached drawing is copied into a new bitmap, and the cache is released at drop.
            dragView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(dragView.getDrawingCache());

            // The placeholder takes the touched slot so that row looks empty while its image
            // floats above the list.
            adapter.removeItem(dragItem);
            adapter.insertItem(hiddenItem, dragFromPosition);

            startDrag(bitmap, y);

            // Returning true takes over the gesture so later events reach onTouchEvent.
            return true;
        }


        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        // Without an active drag image or a touched row, ListView handles the event normally.
        if (dragImageView == null || dragFromPosition == INVALID_POSITION) {

            return super.onTouchEvent(event);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                actionState = 3;
                TraceLog.debug("222222222222222222222222222");

                break;


            case MotionEvent.ACTION_MOVE:

                actionState = MotionEvent.ACTION_MOVE;
                TraceLog.debug("111111111111111111111111111");
                int y = (int) event.getY();
                int rawy = (int) event.getRawY();
                // Stores the move y for onDraw's edge check.
                scrollSpeed = y;

                updateDragPosition(y, rawy);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                actionState = MotionEvent.ACTION_UP;

                TraceLog.debug("0000000000000000000000000");

                // The image is removed before dropping the item; scrollSpeed is then reset so edge
                // scrolling stops.
                stopDrag();
                dropItem(toPosition);

                scrollSpeed = 0;
                dragView.destroyDrawingCache();
                break;
            default:
                break;
        }
        return true;
    }


    @Override
    public void setAdapter(ListAdapter arg0) {
        super.setAdapter(arg0);
        // The cast fails for any other ListAdapter type, and the placeholder is fetched only here,
        // once per adapter.
        adapter = (HeaderFooterAdapter) arg0;
        hiddenItem = adapter.getEmptyItem();
    }


}
