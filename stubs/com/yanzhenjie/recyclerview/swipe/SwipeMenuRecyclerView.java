// Stand-in for SwipeRecyclerView 1.0 SwipeMenuRecyclerView: a RecyclerView whose rows (made by a
// SwipeMenuAdapter) open a menu when swiped sideways; a click on a menu item goes to the listener.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    /** The left menu (shown by swiping right). */
    public static final int LEFT_DIRECTION = 1;
    /** The right menu (shown by swiping left). */
    public static final int RIGHT_DIRECTION = -1;

    SwipeMenuCreator menuCreator;
    OnSwipeMenuItemClickListener menuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** setSwipeMenuCreator(creator): makes the menus of the rows created from now on. */
    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        // Only stored, as is the listener: this stub never builds a row menu or lets a row swipe
        // open, whereas the library's view adds a menu to each row.
        this.menuCreator = creator;
    }

    /** setSwipeMenuItemClickListener(listener): told of clicks on menu items. */
    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }
}
