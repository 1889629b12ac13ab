// Stand-in for ZoomPreviewPicture's ImageUtils (com.previewlibrary.view).
package com.previewlibrary.view;

import android.content.Context;

public class ImageUtils {
    /** getStatusBarHeight(context): the status bar's height in pixels. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
