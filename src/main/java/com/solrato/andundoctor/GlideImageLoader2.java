/*
 * Adapts Glide to the preview library's PreviewImageLoader interface, and the Application's
 * onCreate installs it into ZoomMediaLoader. The two load methods start a Glide request tied to
 * the fragment's lifecycle and report the outcome to the PreviewLoadTarget callback. Each listener
 * returns false, so Glide still places the image, or for GIFs the error drawable, into the
 * ImageView itself. Failures are passed on as onLoadFailed(null), so the GlideException never
 * reaches the caller. pauseLoading and clearMemory forward to the fragment's RequestManager and
 * the Glide instance.
 */
package com.solrato.andundoctor;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import previewloader.PreviewImageLoader;
import previewloader.PreviewLoadTarget;
import solrato.glide.GlideApp;

public class GlideImageLoader2 implements PreviewImageLoader {


  @Override
  public void loadGif(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull final PreviewLoadTarget callback) {
    // The GIF path sets ic_default_image as the error drawable and turns off Glide's transition
    // animation. The bitmap path sets neither.
    GlideApp.with(fragment).asGif().
        load(url).error(R.drawable.ic_default_image).dontAnimate().listener(new RequestListener<GifDrawable>() {
          @Override
          public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
            callback.onResourceReady();
            return false;
          }

          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
            callback.onLoadFailed(null);
            return false;
          }
        }).into(imageView);
  }

  @Override
  public void clearMemory(@NonNull Context context) {
    GlideApp.get(context).clearMemory();
  }

  @Override
  public void pauseLoading(@NonNull Fragment fragment) {
    // Calling onStop on the fragment's RequestManager pauses its in-flight requests without
    // clearing them.
    GlideApp.with(fragment).onStop();
  }

  @Override
  public void loadBitmap(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull final PreviewLoadTarget callback) {
    GlideApp.with(fragment).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
      @Override
      public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        callback.onResourceReady();
        return false;
      }

      @Override
      public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        callback.onLoadFailed(null);
        return false;
      }
    }).into(imageView);
  }
}
