// Stand-in for GalleryPick's picker screen (com.yancy.gallerypick.activity.GalleryActivity): a grid
// of the pictures on the device (MediaStore) and in the picker's own photo folder (the app's
// external files folder + the config's filePath), newest first, with a camera cell when asked.
// Tapping picks (one, or toggles up to maxSize); "完成" hands the selection to the config's
// callback. The camera goes through Android's ACTION_IMAGE_CAPTURE, writing into the photo folder;
// the photo taken is handed back at once. A run or test drives it by putting pictures in the photo
// folder before opening it, or by answering the camera intent (a written file, or a "data" bitmap).
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.widget.GalleryImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

public class GalleryActivity extends Activity {
    public static final String EXTRA_CAMERA = "openCamera";
    private static final int REQUEST_CAMERA = 4097;

    private GalleryConfig config;
    private final LinkedHashSet<String> selected = new LinkedHashSet<>();
    private final List<String> pictures = new ArrayList<>();
    private File photoFile;
    private boolean cameraOnly;
    private TextView title;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = GalleryPick.getInstance().getGalleryConfig();
        if (config == null) {
            finish();
            return;
        }
        selected.addAll(config.getPathList());
        cameraOnly = getIntent().getBooleanExtra(EXTRA_CAMERA, false);
        if (cameraOnly) {
            takePhoto();
            return;
        }
        loadPictures();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(this);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver();
            }
        });
        bar.addView(done);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new PictureAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (config.isShowCamera() && position == 0) {
                    takePhoto();
                    return;
                }
                pick(pictures.get(position - (config.isShowCamera() ? 1 : 0)));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        showCount();
    }

    private File photoDir() {
        File dir = new File(getExternalFilesDir(null), config.getFilePath());
        dir.mkdirs();
        return dir;
    }

    private void loadPictures() {
        File[] own = photoDir().listFiles();
        if (own != null) {
            Arrays.sort(own, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File f : own) {
                if (f.isFile() && f.length() > 0) {
                    pictures.add(f.getAbsolutePath());
                }
            }
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && !pictures.contains(path) && new File(path).exists()) {
                    pictures.add(path);
                }
            }
            cursor.close();
        }
    }

    private void pick(String path) {
        if (!config.isMultiSelect()) {
            selected.clear();
            selected.add(path);
            deliver();
            return;
        }
        if (!selected.remove(path) && selected.size() < config.getMaxSize()) {
            selected.add(path);
        }
        showCount();
        adapter.notifyDataSetChanged();
    }

    private void showCount() {
        title.setText(config.isMultiSelect() ? "选择图片 " + selected.size() + "/" + config.getMaxSize() : "选择图片");
    }

    private void takePhoto() {
        photoFile = new File(photoDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = config.getProvider() != null
                ? FileProvider.getUriForFile(this, config.getProvider(), photoFile) : Uri.fromFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            IHandlerCallBack callback = config.getIHandlerCallBack();
            if (callback != null) {
                callback.onError();
            }
            if (cameraOnly) {
                close();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK && photoFile.length() == 0 && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            // a camera that gives back only its small picture
            try (OutputStream out = new FileOutputStream(photoFile)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                photoFile.delete();
            }
        }
        if (resultCode == RESULT_OK && photoFile.length() > 0) {
            if (!config.isMultiSelect() || selected.size() >= config.getMaxSize()) {
                selected.clear();
            }
            selected.add(photoFile.getAbsolutePath());
            deliver();
        } else {
            photoFile.delete();
            if (cameraOnly) {
                close();
            }
        }
    }

    private void deliver() {
        IHandlerCallBack callback = config.getIHandlerCallBack();
        if (callback != null) {
            callback.onSuccess(new ArrayList<>(selected));
            callback.onFinish();
        }
        finishPicker();
    }

    private void close() {
        IHandlerCallBack callback = config.getIHandlerCallBack();
        if (callback != null) {
            callback.onCancel();
            callback.onFinish();
        }
        finishPicker();
    }

    private void finishPicker() {
        if (config.getImageLoader() != null) {
            config.getImageLoader().clearMemoryCache();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pictures.size() + (config.isShowCamera() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() / 3;
            if (config.isShowCamera() && position == 0) {
                TextView camera = new TextView(GalleryActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setMinHeight(size);
                return camera;
            }
            String path = pictures.get(position - (config.isShowCamera() ? 1 : 0));
            GalleryImageView image = new GalleryImageView(GalleryActivity.this);
            image.setScaleType(GalleryImageView.ScaleType.CENTER_CROP);
            // a picked picture is framed
            int pad = selected.contains(path) ? 6 : 0;
            image.setPadding(pad, pad, pad, pad);
            image.setBackgroundColor(selected.contains(path) ? Color.parseColor("#3FA0EF") : Color.TRANSPARENT);
            if (config.getImageLoader() != null) {
                config.getImageLoader().displayImage(GalleryActivity.this, GalleryActivity.this, path, image, size, size);
            }
            return image;
        }
    }
}
