// Stand-in for IDCardCamera (com.wildma.idcardcamera.camera.IDCardCamera): opens the card camera
// screen (CameraActivity) for a result under the request code given as the type; the photo's file
// path comes back in the result, read with getImagePath.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

public class IDCardCamera {
    public static final String TAKE_TYPE = "take_type";
    public static final String IMAGE_PATH = "image_path";

    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    /** create(activity): the camera for this activity's result. */
    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    /** openCamera(type): takes a photo; the result comes back under request code type. */
    public void openCamera(int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(TAKE_TYPE, type);
        activity.startActivityForResult(intent, type);
    }

    /** getImagePath(data): the photo's file path from the result, or null. */
    public static String getImagePath(Intent data) {
        return data != null ? data.getStringExtra(IMAGE_PATH) : null;
    }
}
