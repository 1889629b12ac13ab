// Stand-in for GalleryPick (com.yancy.gallerypick.config.GalleryPick): opens the picture picker or
// the camera with the given settings; the picked paths come back through the config's callback.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.Intent;

import com.yancy.gallerypick.activity.GalleryActivity;

public class GalleryPick {
    private static final GalleryPick INSTANCE = new GalleryPick();
    private GalleryConfig galleryConfig;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.galleryConfig = config;
        return this;
    }

    public GalleryConfig getGalleryConfig() {
        return galleryConfig;
    }

    /** open(activity): the picker's grid of pictures, or the camera when the config says isOpenCamera. */
    public void open(Activity activity) {
        start(activity, galleryConfig != null && galleryConfig.openCamera);
    }

    /** openCamera(activity): straight to the camera; the photo taken is the pick. */
    public void openCamera(Activity activity) {
        start(activity, true);
    }

    private void start(Activity activity, boolean camera) {
        if (galleryConfig == null) {
            return;
        }
        if (galleryConfig.iHandlerCallBack != null) {
            galleryConfig.iHandlerCallBack.onStart();
        }
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra(GalleryActivity.EXTRA_CAMERA, camera);
        activity.startActivity(intent);
    }
}
