// Stand-in for GalleryPick's IHandlerCallBack (com.yancy.gallerypick.inter): what the picker tells
// the app. The app's gallery.GalleryCallback, gallery.GalleryPickCallback and gallery.ImagePickCallback
// are this one interface under other names.
package com.yancy.gallerypick.inter;

import java.util.List;

public interface IHandlerCallBack {
    /** The picker opens. */
    void onStart();

    /** The picked pictures' file paths (the whole selection, earlier picks included). */
    void onSuccess(List<String> photoList);

    /** Closed without picking. */
    void onCancel();

    /** The picker has closed (after onSuccess or onCancel). */
    void onFinish();

    /** The camera or the pictures could not be had. */
    void onError();
}
