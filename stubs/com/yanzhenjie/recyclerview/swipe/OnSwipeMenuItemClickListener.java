// Stand-in for SwipeRecyclerView 1.0's OnSwipeMenuItemClickListener
// (com.yanzhenjie.recyclerview.swipe): told when an item of a row's swipe menu is clicked.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    /**
     * onItemClick(closeable, adapterPosition, menuPosition, direction): the row's menu, the
     * row's adapter position, the item's index in its menu, and which menu
     * (SwipeMenuRecyclerView.RIGHT_DIRECTION or LEFT_DIRECTION).
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
