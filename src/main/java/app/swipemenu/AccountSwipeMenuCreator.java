/*
 * Builds the right-side swipe menu for an account list row, with the items chosen by a mode fixed
 * when the creator is made. The constructor converts the given sizes once through
 * DisplayUtil.dpToPx, and each call to onCreateMenu builds all three items at those sizes, then
 * adds only the ones the mode selects.
 */
package app.swipemenu;

import android.content.Context;
import android.graphics.Color;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import resources.AppResources;

import solrato.utilpackage.DisplayUtil;

/**
 * 账户侧滑菜单
 */

public class AccountSwipeMenuCreator implements SwipeMenuCreator {
    // 菜单样式：1 删除，2 设为主账户 + 删除，3 图标
    private int mode = 0;
    private Context context; //上下文
    private int width;//宽度
    private int height;//高度

    public AccountSwipeMenuCreator(Context context, int width, int height, int mode) {
        this.context = context;
        // Converted once here, so every item built later reuses the same converted width and
        // height, and callers pass sizes in the unit that dpToPx expects.
        this.width = DisplayUtil.dpToPx(context, width);
        this.height = DisplayUtil.dpToPx(context, height);
        this.mode = mode;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // All three items are built on every call, even though each mode adds at most two of them.
        SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                .setBackgroundColor(Color.RED)//背景颜色
                .setText("删除")//字体
                .setTextColor(Color.WHITE)//字体颜色
                .setTextSize(16)//字体大小
                .setWidth(width)
                .setHeight(height);

        SwipeMenuItem deleteMainItem = new SwipeMenuItem(context)
                .setBackgroundColor(0xff3fa0ef)//背景颜色
                .setText("设为主账户")//字体
                .setTextColor(Color.WHITE)//字体颜色
                .setTextSize(16)//字体大小
                .setWidth(width)
                .setHeight(height);

        SwipeMenuItem divItem = new SwipeMenuItem(context)
                .setBackgroundColor(Color.RED)//背景颜色
                .setImage(AppResources.DrawableIds.swipeMenuIcon)
                .setWidth(width)
                .setHeight(height);

        // The left menu is never filled, and the position argument does not affect the result, so
        // every row gets the same menu.
        switch (mode) {
            // Mode 0 adds nothing, and so does any value other than 1, 2 or 3, which falls through
            // the switch and leaves the row with no swipe menu.
            case 0:
                break;
            case 1:
                rightMenu.addMenuItem(deleteItem);
                break;
            case 2:
                //设为主账户
                rightMenu.addMenuItem(deleteMainItem);
                // It is added after the set-as-main item, so in mode 2 the delete item comes
                // second in the right menu.
                rightMenu.addMenuItem(deleteItem);
                break;
            case 3:
                rightMenu.addMenuItem(divItem);
                break;
        }

    }
}
