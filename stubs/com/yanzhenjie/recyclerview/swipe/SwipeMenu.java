// Stand-in for SwipeRecyclerView 1.0 SwipeMenu: the items of one side's swipe menu of a row.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final int direction;
    final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu(int direction) {
        this.direction = direction;
    }

    /** addMenuItem(item): adds an item; items show in the order added. */
    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
