// Stand-in for Luban (top.zibin.luban.Luban): compresses image files for real with
// android.graphics. A file over the ignoreBy size is decoded at a sample size that brings its long
// side near 1280 pixels, turned upright by its EXIF orientation, and written as JPEG (quality 60)
// into the target folder. Files the filter refuses, and files not over ignoreBy, are handed back
// as they are. The work runs on a background thread; the listener is told on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    /** with(context): a new compression job. */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** load(list): the files to compress (paths, Files or content Uris). */
        public <T> Builder load(List<T> list) {
            // Items are added as they are; Luban's load throws IllegalArgumentException for
            // anything but String, File or Uri, while compress here reads any other type as a
            // path.
            sources.addAll(list);
            return this;
        }

        /** ignoreBy(kb): files up to this size in KB are not compressed. */
        public Builder ignoreBy(int kb) {
            this.ignoreKb = kb;
            return this;
        }

        /** setTargetDir(dir): where the compressed files go (default: the app's cache folder). */
        public Builder setTargetDir(String dir) {
            this.targetDir = dir;
            return this;
        }

        /** filter(predicate): which files to compress. */
        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        /** setCompressListener(listener): told as each file is done. */
        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** launch(): compresses every file in the background. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<Object> jobs = new ArrayList<>(sources);
            // An empty list reports nothing here, whereas Luban passes an error to the listener's
            // onError.
            for (final Object source : jobs) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }
                });
                // One thread per file, so files can finish and report in any order; Luban runs
                // them one after another on a serial executor.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final File result = compress(source);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSuccess(result);
                                    }
                                }
                            });
                        } catch (final IOException | RuntimeException e) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onError(e);
                                    }
                                }
                            });
                        }
                    }
                }, "Luban").start();
            }
        }

        private File compress(Object source) throws IOException {
            File file = null;
            Uri uri = null;
            if (source instanceof File) {
                file = (File) source;
            } else if (source instanceof Uri) {
                uri = (Uri) source;
            } else {
                file = new File(String.valueOf(source));
            }
            String path = file != null ? file.getAbsolutePath() : uri.toString();
            if (predicate != null && !predicate.apply(path)) {
                return file != null ? file : new File(path);
            }
            if (file != null && file.length() <= ignoreKb * 1024L) {
                return file;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(file, uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image: " + path);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            Bitmap bitmap;
            try (InputStream in = open(file, uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("cannot decode: " + path);
            }
            int degrees = 0;
            try (InputStream in = open(file, uri)) {
                degrees = new ExifInterface(in).getRotationDegrees();
            } catch (IOException e) {
                // no EXIF data: the picture stays as it is
            }
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // The default folder here is the internal cache, while Luban puts luban_disk_cache
            // under the external cache folder.
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            }
            bitmap.recycle();
            return out;
        }

        private InputStream open(File file, Uri uri) throws IOException {
            if (file != null) {
                return new java.io.FileInputStream(file);
            }
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            return in;
        }

        /** The power of two that brings the long side to about 1280 pixels. */
        private static int sampleSize(int width, int height) {
            int longSide = Math.max(width, height);
            int sample = 1;
            while (longSide / (sample * 2) >= 1280) {
                sample *= 2;
            }
            return sample;
        }
    }
}
