/*
 * Holds a notification's bitmap, title and content text in three public mutable fields set by the
 * constructor.
 */
package com.solrato.andundoctor.alyunreceiver;

import android.graphics.Bitmap;

public class NotificationPayload {
    public Bitmap bitmap;
    public String title;
    public String content;

    public NotificationPayload(Bitmap bitmap, String title, String content) {
        this.bitmap = bitmap;
        this.title = title;
        this.content = content;
    }
}
