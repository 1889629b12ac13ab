/*
 * Plugs Glide into the gallery picker's ImageLoader interface. The picker hands displayImage each
 * image path together with the GalleryImageView that should show it. Glide then loads the image
 * asynchronously, with its lifetime tied to the given context.
 */
package com.solrato.andundoctor.mvp_view.adapter.upload_opinionpictures.loader;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.solrato.andundoctor.R;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

public class GlideImageLoader implements ImageLoader {
    private static final String TAG = "GlideImageLoader";

    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height) {
        // The placeholder mipmap is shown while the path loads, then the picture is centre-cropped.
        Glide.with(context).load(path)
                .placeholder(R.mipmap.gallery_pick_photo)
                .centerCrop().into(galleryImageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
