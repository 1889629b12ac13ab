// Stand-in for SwipeRecyclerView 1.0 SwipeMenuItem: one button of a swipe menu (text or image,
// colours, size in pixels).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

public class SwipeMenuItem {
    final Context context;
    int backgroundColor;
    String text;
    int textColor;
    int textSize;
    int image;
    int width = -2;
    int height = -1;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /** Text size in sp. */
    public SwipeMenuItem setTextSize(int size) {
        this.textSize = size;
        return this;
    }

    /** Drawable resource shown instead of text. */
    public SwipeMenuItem setImage(int resId) {
        this.image = resId;
        return this;
    }

    /** Width in pixels. */
    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    /** Height in pixels (match the row with -1). */
    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
