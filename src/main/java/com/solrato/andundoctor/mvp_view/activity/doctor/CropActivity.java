/*
 * Loads an image from a URI given in the launch extras, shows it in a CropImageView, and on
 * confirm saves the cropped area at the requested output size, returning its path. Loading needs
 * WRITE_EXTERNAL_STORAGE: init asks for it under request code 1005, and onRequestPermissionsResult
 * either continues the load or finishes. The extras read are "imgUri", "outputX" and "outputY",
 * and the result carries "savePath" with RESULT_OK. Images wider or taller than 1300 pixels are
 * shrunk before display to keep their in-memory size down.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import java.io.FileNotFoundException;
import java.io.IOException;

import solrato.log.TraceLog;
import solrato.utilpackage.ImageUtil;
import solrato.view.cropview.CropImageView;
import solrato.view.dialog.DialogType;

public class CropActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the extras in loadBitmap; Bundle.getInt gives 0 when a key is absent.
     */
    private int outputX;//输出图片的宽高及裁剪框宽高
    private int outputY;
    private CropImageView cropImageView;
    private String imageUri;//图片资源

    private void init() {
        if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            //授权没有通过，尝试重新授权
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1005);
            return;
        }

        // When permission is already granted the image loads at once; otherwise loading waits for
        // onRequestPermissionsResult.
        loadBitmap();
    }

    private void initView() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        rightOneText.setText("确定");
        rightOneText.setOnClickListener(this);
        cropImageView = (CropImageView) findViewById(R.id.CropActivity_civ_Image);
        cropImageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private void loadBitmap() {
        //获取图片
        try {
            Bundle bundle = getIntent().getExtras();
            imageUri = bundle.getString("imgUri");
            outputX = bundle.getInt("outputX");
            outputY = bundle.getInt("outputY");

            Uri imgUri = Uri.parse(imageUri);
            if (imgUri != null) {
                Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
                int bitmapwidth = bm.getWidth();//原始bitmap的高宽
                int bitmapHeight = bm.getHeight();
                // Shrinks by the smaller of the two ratios so both sides fit within 1300 and the
                // aspect ratio stays the same. For example, 2600x1950 gives ratios 0.5 and 0.667,
                // so 0.5 is used and the result is 1300x975. Images no larger than 1300 on either
                // side are shown unchanged.
                if (bitmapwidth > 1300 || bitmapHeight > 1300) {
                    double scalewidth = (double) 1300 / bitmapwidth;//缩放比例
                    double scaleHeight = (double) 1300 / bitmapHeight;
                    double scale = Math.min(scalewidth, scaleHeight);
                    // The int casts truncate, so a side can come out one pixel under the exact
                    // product.
                    bm = scaleBitmap(bm, (int) (bitmapwidth * scale), (int) (bitmapHeight * scale));
                }
                cropImageView.setImageBitmap(bm);
            }

        } catch (FileNotFoundException e) {
            // Read failures are only logged; the crop view stays empty and the activity stays
            // open.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String s, Object o) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.IncludeTitle_tv_RightOne:
                //确定按钮
                showLoading();
                Bitmap bitmap = cropImageView.getCropBitmap();//获取截取bitmap
                // The cropped bitmap is resized by the view to the outputX by outputY size the
                // caller asked for.
                bitmap = cropImageView.scaleBitmap(bitmap, outputX, outputY);//裁剪ba图片大小

                //存储裁剪bitmap
                String imgUri = System.currentTimeMillis() + "returngoods";
                TraceLog.error("cropActivityimgUri：" + imgUri);
                String savePath = ImageUtil.saveBitmap(context, bitmap, imgUri);
                // Loading is dismissed before the result is set and the activity finishes.
                dismissLoading();

                //携带图片保存路径数据，返回
                Intent intent = new Intent();
                intent.putExtra("savePath", savePath);
                TraceLog.debug("crop回传savePath：" + savePath);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        initTitleViews();
        initView();
        init();

        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true).init();
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored here.
        if (requestCode == 1005) {
            // An empty grant result, from a cancelled request, is treated as not granted.
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //授权通过继续处理
                loadBitmap();
            } else {
                // When permission is refused the activity finishes without calling setResult, so
                // the caller receives RESULT_CANCELED and no path.
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    //缩放到指定宽高
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        // Bitmap.createBitmap may return the source itself when nothing changes; recycling it then
        // would destroy the result, so the original is recycled only when a new bitmap was made.
        if (origin.equals(newBM)) {
            return newBM;
        }
        // After this call the caller must not use the bitmap it passed in.
        origin.recycle();
        return newBM;
    }

}
