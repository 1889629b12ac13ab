// Stand-in for SwipeRecyclerView 1.0 SwipeMenuCreator: fills the left and right swipe menus of a row.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    /** Called once per created row; viewType is the row's view type. */
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
