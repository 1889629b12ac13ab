// Stand-in for ZoomPreviewPicture's GPreviewBuilder (com.previewlibrary): collects the pictures and
// options and opens the preview screen (GPreviewActivity).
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

    /** setData(list): the pictures to page through. */
    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> infos) {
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

    /** setCurrentIndex(index): the picture shown first. */
    public GPreviewBuilder setCurrentIndex(int index) {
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

    /** setType(type): dots or "n/m" as the page indicator. */
    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(TYPE, type);
        return this;
    }

    /** start(): opens the preview. */
    public void start() {
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public enum IndicatorType {
        Dot, Number
    }
}
