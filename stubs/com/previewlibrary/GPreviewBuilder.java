// Stand-in for ZoomPreviewPicture's GPreviewBuilder (com.previewlibrary): collects the pictures and
// options and opens the preview screen (GPreviewActivity). Called by its names and its shrunk names.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {
    static final String PATHS = "imagePaths";
    static final String POSITION = "position";
    static final String TYPE = "type";

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, GPreviewActivity.class);
    }

    /** from(activity): a preview opened from this activity. */
    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /** Shrunk from(activity). */
    public static GPreviewBuilder a(Activity activity) {
        return from(activity);
    }

    /** Shrunk setData(list): the pictures to page through. */
    public <T extends IThumbViewInfo> GPreviewBuilder d(List<T> infos) {
        intent.putParcelableArrayListExtra(PATHS, new ArrayList<Parcelable>(infos));
        return this;
    }

    /** setSingleData(info): one picture. */
    public <E extends IThumbViewInfo> GPreviewBuilder setSingleData(E info) {
        ArrayList<Parcelable> one = new ArrayList<>();
        one.add(info);
        intent.putParcelableArrayListExtra(PATHS, one);
        return this;
    }

    /** Shrunk setSingleData(info). */
    public <E extends IThumbViewInfo> GPreviewBuilder j(E info) {
        return setSingleData(info);
    }

    /** Shrunk setCurrentIndex(index): the picture shown first. */
    public GPreviewBuilder c(int index) {
        intent.putExtra(POSITION, index);
        return this;
    }

    /**
     * setSingleFling(fling): whether a tap on the black area beside the picture closes the preview.
     * Here the picture's view fills the page and a tap on the picture closes it, so it changes nothing.
     */
    public GPreviewBuilder setSingleFling(boolean fling) {
        return this;
    }

    /** Shrunk setSingleFling(fling). */
    public GPreviewBuilder l(boolean fling) {
        return setSingleFling(fling);
    }

    /** Shrunk setType(type): dots or "n/m" as the page indicator. */
    public GPreviewBuilder m(IndicatorType type) {
        intent.putExtra(TYPE, type);
        return this;
    }

    /** start(): opens the preview. */
    public void start() {
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /** Shrunk start(). */
    public void o() {
        start();
    }

    public enum IndicatorType {
        Dot, Number
    }
}
