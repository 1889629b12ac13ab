// Stand-in for GalleryPick's ImageLoader (com.yancy.gallerypick.inter): the app's loader that the
// picker shows each picture with.
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;

import com.yancy.gallerypick.widget.GalleryImageView;

public interface ImageLoader {
    /** Shows the picture at path in the cell (width x height pixels). */
    void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height);

    /** The picker closes: the loader may free its memory cache. */
    void clearMemoryCache();
}
