// Stand-in for ZoomPreviewPicture's IThumbViewInfo (com.previewlibrary.enitity): one picture to
// preview, parcelled to the preview screen.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public interface IThumbViewInfo extends Parcelable {
    /** The picture's address. */
    String getUrl();

    /** Where the thumbnail stands on screen. */
    Rect getBounds();

    /** getVideoUrl(): a video address, if the item is a video. */
    @Nullable
    String getVideoUrl();
}
