// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe), shrunk Closeable: the
// open swipe menu of one row, handed to the menu item click listener.
package com.yanzhenjie.recyclerview.swipe;

public interface b_2 {
    /** Shrunk smoothCloseMenu(): closes the row's swipe menu. */
    void h();
}
