// Stand-in for ZoomPreviewPicture's GPreviewBuilder (com.previewlibrary): collects the pictures and
// options and opens the preview screen (GPreviewActivity). Called by its shrunk names.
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
    static final String SHOW_SINGLE = "isShow";

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, GPreviewActivity.class);
    }

    /** Shrunk from(activity). */
    public static GPreviewBuilder a(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /** Shrunk setData(list): the pictures to page through. */
    public <T extends IThumbViewInfo> GPreviewBuilder d(List<T> infos) {
        intent.putParcelableArrayListExtra(PATHS, new ArrayList<Parcelable>(infos));
        return this;
    }

    /** Shrunk setSingleData(info): one picture. */
    public <E extends IThumbViewInfo> GPreviewBuilder j(E info) {
        ArrayList<Parcelable> one = new ArrayList<>();
        one.add(info);
        intent.putParcelableArrayListExtra(PATHS, one);
        return this;
    }

    /** Shrunk setCurrentIndex(index): the picture shown first. */
    public GPreviewBuilder c(int index) {
        intent.putExtra(POSITION, index);
        return this;
    }

    /** Shrunk setSingleShowType(show): whether a lone picture shows the indicator. */
    public GPreviewBuilder l(boolean show) {
        intent.putExtra(SHOW_SINGLE, show);
        return this;
    }

    /** Shrunk setType(type): dots or "n/m" as the page indicator. */
    public GPreviewBuilder m(IndicatorType type) {
        intent.putExtra(TYPE, type);
        return this;
    }

    /** Shrunk start(): opens the preview. */
    public void o() {
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public enum IndicatorType {
        Dot, Number
    }
}
