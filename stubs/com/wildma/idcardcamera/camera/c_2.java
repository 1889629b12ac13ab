// Stand-in for IDCardCamera (com.wildma.idcardcamera.camera), under its shrunk name; hands on to
// IDCardCamera.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

public class c_2 {
    private final IDCardCamera camera;

    private c_2(IDCardCamera camera) {
        this.camera = camera;
    }

    /** Shrunk create(activity). */
    public static c_2 a(Activity activity) {
        return new c_2(IDCardCamera.create(activity));
    }

    /** Shrunk openCamera(type). */
    public void d(int type) {
        camera.openCamera(type);
    }

    /** Shrunk getImagePath(data). */
    public static String c(Intent data) {
        return IDCardCamera.getImagePath(data);
    }
}
