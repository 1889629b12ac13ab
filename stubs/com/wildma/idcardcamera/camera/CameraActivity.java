// Stand-in for IDCardCamera's camera screen (com.wildma.idcardcamera.camera.CameraActivity): the
// device camera can't be driven here, so it asks Android's camera (ACTION_IMAGE_CAPTURE) for the
// photo, written into the app's external pictures folder, and returns that file's path
// (IDCardCamera.IMAGE_PATH) with RESULT_OK; a camera that gives back only its small "data" bitmap
// has it saved there. Cancelled, or no photo: RESULT_CANCELED. A test answers the camera intent
// (shadowOf(cameraActivity).receiveResult) after writing the file, or with a "data" bitmap.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    private static final int REQUEST_PHOTO = 4098;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        photo = new File(dir, "idcard_" + getIntent().getIntExtra(IDCardCamera.TAKE_TYPE, 0) + "_"
                + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_PHOTO);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO) {
            return;
        }
        if (resultCode == RESULT_OK && photo.length() == 0 && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            try (OutputStream out = new FileOutputStream(photo)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                photo.delete();
            }
        }
        if (resultCode == RESULT_OK && photo.length() > 0) {
            // The whole photo is returned here; the real screen crops it to the card frame first.
            setResult(RESULT_OK, new Intent().putExtra(IDCardCamera.IMAGE_PATH, photo.getAbsolutePath()));
        } else {
            photo.delete();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
