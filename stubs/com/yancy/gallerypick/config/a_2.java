// Stand-in for GalleryPick (com.yancy.gallerypick.config), the picker under its shrunk name; hands
// on to GalleryPick.
package com.yancy.gallerypick.config;

import android.app.Activity;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    /** Shrunk getInstance(). */
    public static a_2 c() {
        return INSTANCE;
    }

    /** Shrunk setGalleryConfig(config). */
    public a_2 f(GalleryConfig config) {
        GalleryPick.getInstance().setGalleryConfig(config);
        return this;
    }

    /** Shrunk open(activity). */
    public void d(Activity activity) {
        GalleryPick.getInstance().open(activity);
    }

    /** Shrunk openCamera(activity). */
    public void e(Activity activity) {
        GalleryPick.getInstance().openCamera(activity);
    }
}
