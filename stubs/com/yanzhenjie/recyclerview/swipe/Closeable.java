// Stand-in for SwipeRecyclerView 1.0's Closeable (com.yanzhenjie.recyclerview.swipe): the
// open swipe menu of one row, handed to the menu item click listener.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
    /** smoothCloseMenu(): closes the row's swipe menu. */
    void smoothCloseMenu();
}
