/*
 * Runs the photo step of doctor certification: the user taps one of eight document slots, picks
 * camera or album from a bottom popup, and the chosen image is downscaled, Base64-encoded and
 * uploaded through DoctorCertifyPresenter. The slot is tracked by selectedType, 2 to 9, which is
 * sent with the upload, and onFileUploadResult uses the filetype in the reply to choose which URL
 * field, preference key and preview to fill. Uploaded URLs are stored in PreferenceUtil so
 * onResume can restore them on a later visit, and awaitingPicker stops onResume from reloading
 * them while a pick or upload is in progress. Submitting checks the required slots, which depend
 * on doctorTag, then sends the URLs with the profile values taken from the launching Intent. When
 * isJump is set and a loaded status is 2, it saves the profile summary, clears the photo keys and
 * moves on to CertificationSubmissionActivity.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import listener.ImageSelectCallback;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import mitedex.DoctorFileCallback;

import app.doctor.DoctorCertifyPresenter;

import ui.popup.MediaSourcePopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import dialog.callback.DialogResultCallback;
import dialog.callback.CommonConfirmCallback;
import dialog.callback.DialogCallback2;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.ToastUtil;
import solrato.utilpackage.ImageUtil;
import solrato.utilpackage.PermissionUtil;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.TopNoticeDialog;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.AuthStatusDialog;
import solrato.view.dialog.CommonConfirmDialog2;
import solrato.view.dialog.CertificateUploadDialog;

/**
 * 照片认证
 *
 * @Description:照片认证
 */

public class DoctorCertificationIvActivity extends BaseActivity implements View.OnClickListener, DialogResultCallback, ImageSelectCallback, DoctorFileCallback, DialogCallback2,
        CommonConfirmCallback {

    private ImageView backImage;//返回按钮
    private Button backButton;//跳转按钮
    private Button submitCertificationButton;//提交认证
    private RelativeLayout idcardPortraitLayout;//身份证：人像
    private ImageView idcardPortraitShow;//显示人像图片
    private ImageView idcardHoldEmpty;//身份证：人像面占位图片
    private TextView idcardHoldHint;//非图片时显示的文字提示
    private RelativeLayout nationalEmblemLayout;//身份证：国徽
    private ImageView nationalEmblemShow;//显示国徽页图片
    private ImageView nationalEmblemImage;//身份证：国徽图片
    private TextView nationalEmblemText;//身份证：国徽文字提示
    private RelativeLayout idcardHoldLayout;//身份证：手持证件
    private ImageView idcardHoldShow;//显示手持证件图片
    private ImageView holdingIdCardImage;//身份证：手持证图片
    private TextView holdingIdCardText;//身份证：手持证文字提示
    private LinearLayout workLayout;//工作证：布局
    private LinearLayout workLayoutTwo;//工作证：第二个布局
    private RelativeLayout uploadWorkLayout;//上传工作证
    private ImageView uploadWorkShow;//显示工作证图片
    private ImageView uploadWorkImage;//工作证：工作证图片
    private TextView uploadWorkText;//工作证：工作证文字提示
    private LinearLayout practicingCertLayout;//执业证：布局
    private LinearLayout practicingCertLayoutTwo;//执业证：第二个布局
    private RelativeLayout licensePhotoLayout;//执业证：照片页
    private ImageView licensePhotoShow;//显示执业证照片页
    private ImageView licensePhotoImage;//执业证：照片页图片
    private TextView licensePhotoText;//执业证：照片页文字提示
    private RelativeLayout licenseInfoLayout;//执业证：信息页
    private ImageView licenseInfoShow;//显示执业证信息页
    private ImageView licenseInfoImage;//执业证：信息页图片
    private TextView licenseInfoText;//执业证：信息页文字提示
    private TextView qualificationTitle;//资格证书/医师资格证
    private RelativeLayout quaPhotoLayout;//资格证：照片页
    private ImageView quaPhotoShow;//显示资格证照片页
    private ImageView quaPhotoImage;//资格证：照片页图片
    private TextView quaPhotoText;//资格证：照片页文字提示
    private RelativeLayout quaInfoLayout;//资格证：信息页
    private ImageView quaInfoShow;//显示资格证信息页
    private ImageView quaInfoImage;//资格证：信息页图片
    private TextView quaInfoText;//资格证：信息页文字提示

    /**
     * The last decoded image, shared by onActivityResult and onFileUploadResult. The upload
     * callback shows whatever this holds when the reply arrives, rather than downloading the
     * returned URL.
     */
    private Bitmap bitmap;//压缩后的图片
    /**
     * The Base64 text made from bitmap just before each upload. Its only use is as the argument to
     * uploadImage.
     */
    private String imageBase64;//图片Base64

    /**
     * Created in init with this activity passed in. uploadImage and validateAndSubmit are the two
     * places that call it.
     */
    private DoctorCertifyPresenter presenter;//医生认证协调器

    /**
     * The file: URI of the photo the camera app writes. openCamera sets it, onSaveInstanceState
     * and onCreate carry it across recreation, and onActivityResult request 1003 decodes from it.
     */
    private Uri cameraUri;//相机地址
    private final int maxSize = 8;

    /**
     * The slot the current pick belongs to, set in onClick: 2 portrait side, 3 emblem side, 4
     * holding ID, 5 work card, 6 and 7 practising licence photo and info pages, 8 and 9
     * qualification photo and info pages. It stays 0 until a slot is tapped.
     */
    private int selectedType = 0;//选择的类型

    /**
     * A banner shown while a system permission prompt is up. Every XXPermissions callback below
     * dismisses it if it is still showing.
     */
    private TopNoticeDialog topNoticeDialog;//顶部弹窗
    private CommonConfirmDialog commonConfirmDialog;//权限确认弹窗
    private CommonConfirmDialog2 commonConfirmDialog2;//提交确认弹窗
    private AuthStatusDialog authStatusDialog;//认证状态弹窗
    /**
     * A bottom popup offering camera or album. It is created in init with this activity as its
     * listener and is anchored under the tapped slot.
     */
    private MediaSourcePopup mediaSourcePopup;//弹出选择相机或是相册
    private CertificateUploadDialog uploadDialog;

    /**
     * Read from the Intent in init, with true as the default. onDoctorLoaded saves and moves on
     * only when this is set, and confirming submission forces it to true.
     */
    private boolean isJump = true;//是否跳转
    /**
     * The profile values from here down to goodAt come from the launching Intent in init and are
     * forwarded to submitCertification. doctorTag also decides which slots are shown and required,
     * and idcard is also stored under idCard before submitting.
     */
    private int managerId;//managerId
    private String photoImageUrl;//头像
    private String name;//姓名
    private String idcard;//身份证
    private int doctorTag;//职业标签
    private int departmentId;//科室id
    private String departments;//科室
    private String title;//职称
    private String hospitalId;//医院id
    private String hospitals;//医院
    private String provinceId;//省id
    private String cityId;//市id
    private String districtId;//县id
    private String updateAddress;//地址全拼
    private String introduction;//个人介绍
    private String recommender;//介绍人
    private String goodAt;//擅长
    /**
     * Uploaded image URLs, one per slot. onResume reloads each one from its preference key,
     * onFileUploadResult sets it from the server reply, and validateAndSubmit treats an empty
     * value as a missing photo.
     */
    private String idcardPortraitUrl;//人像面照片
    private String nationalEmblemUrl;//国徽面照片
    private String idcardHoldUrl;//手持身份证照片
    private String workImageUrl;//工作证照片
    private String licensePhotoUrl;//执业证：照片页
    private String licenseInfoUrl;//执业证：信息页
    private String quaPhotoUrl;//医师资格证：照片页
    private String quaInfoUrl;//医师资格证：信息页

    /**
     * Set when a camera or album pick starts and cleared in onFileUploadResult. While it is set,
     * coming back from the picker does not let onResume overwrite the fields before the upload
     * answers.
     */
    private boolean awaitingPicker;//标记：用户已主动触发相机/相册选择，等待图片上传回调
    private boolean pendingRefresh;

    /**
     * cameraUri is restored first because the activity can be recreated while the camera app is in
     * front, and request 1003 needs that path to read the photo back. initView must run before
     * init, since init hides layouts and sets a title that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        setContentView(R.layout.activity_doctorcert_iv);
        initView();//初始化View
        init();
        // 配置状态栏
        immersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.blue_certify_title)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Keeps the camera output path across recreation. Without it, a recreated activity would reach
     * onActivityResult with cameraUri null.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    /**
     * A cancelled or failed picker returns a code other than RESULT_OK and is ignored. Both
     * branches downscale with decodeBitmapSmall, encode to Base64 and upload with the current
     * selectedType, so the reply can be matched back to the tapped slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 1003 is the request code openCamera uses. The photo is read from cameraUri because
            // the camera app writes it to the EXTRA_OUTPUT target instead of returning it in data.
            case 1003:  //拍照
                TraceLog.debug("打开相机图片地址-----" + cameraUri.getPath());
                // 图像压缩
                if (selectedType == 4) {
                    // The holding-ID branch only adds a log line; both branches decode the same
                    // way.
                    TraceLog.debug("-----------------------------------手持身份证:拍照");
                    bitmap = decodeBitmapSmall(cameraUri);
                } else {
                    bitmap = decodeBitmapSmall(cameraUri);
                }
                // decodeBitmapSmall returns null when the URI cannot be opened or decoded. bitmap
                // has just been overwritten, so no older image is left to upload, and the method
                // stops with a toast.
                if (bitmap == null) {
                    showToast("图片读取失败");
                    return;
                }
                TraceLog.debug("拍照   压缩后-------图片大小----" + allocationSize(bitmap));
                imageBase64 = ImageUtil.toBase64(bitmap);//将图片转为Base64
                TraceLog.debug("开始上传图片-----------------");
                uploadImage(imageBase64, selectedType);
                break;
            // 1004 is the album pick started by actionAlbum, requestStoragePermission or
            // onRequestPermissionsResult. The chosen item's URI comes back in data.
            case 1004://相册
                TraceLog.debug("打开相册图片地址-----" + data.getData().getPath());
                Uri uri = data.getData();
                if (uri != null) {
                    if (selectedType == 4) {
                        TraceLog.debug("-----------------------------------手持身份证:相册");
                        bitmap = decodeBitmapSmall(uri);
                    } else {
                        bitmap = decodeBitmapSmall(uri);
                    }

                    if (bitmap == null) {
                        showToast("图片读取失败");
                        return;
                    }
                    TraceLog.debug("压缩后-------图片大小----" + allocationSize(bitmap));
                }
                imageBase64 = ImageUtil.toBase64(bitmap);//将图片转为Base64
                TraceLog.debug("打开相册-------开始上传图片-----------------");
                uploadImage(imageBase64, selectedType);
                break;
        }
    }


    /**
     * Runs on every return to this page, including coming back from the camera, the album and the
     * settings screen, and it starts the analytics page timer that onPause ends.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());

        TraceLog.debug("---------照片认证页面可见-----------------");

        // 正在选择或上传图片时不从缓存刷新
        if (awaitingPicker) {
            // Returning here keeps the fields and previews that onFileUploadResult is about to set
            // from being replaced by older preference values while the upload is still pending.
            return;
        }

        // 从缓存中获取上传照片路径
        if (!TextUtils.isEmpty(idcardPortraitUrl = PreferenceUtil.getString("idcard_portrait"))) {
            TraceLog.debug("人像面照片------------------" + idcardPortraitUrl);
            idcardPortraitShow.setVisibility(View.VISIBLE);
            idcardHoldEmpty.setVisibility(View.GONE);
            idcardHoldHint.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(context).asBitmap().load(idcardPortraitUrl).into(idcardPortraitShow);
        }
        // Same pattern as the portrait block, for the emblem side under idcard_nationalemblem.
        if (!TextUtils.isEmpty(nationalEmblemUrl = PreferenceUtil.getString("idcard_nationalemblem"))) {
            TraceLog.debug("国徽面照片------------------" + nationalEmblemUrl);
            nationalEmblemShow.setVisibility(View.VISIBLE);
            nationalEmblemImage.setVisibility(View.GONE);
            nationalEmblemText.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(context).asBitmap().load(nationalEmblemUrl).into(nationalEmblemShow);
        }

        if (!TextUtils.isEmpty(idcardHoldUrl = PreferenceUtil.getString("idcard_hold"))) {
            TraceLog.debug("手持身份证------------------" + idcardHoldUrl);
            idcardHoldShow.setVisibility(View.VISIBLE);
            holdingIdCardImage.setVisibility(View.GONE);
            holdingIdCardText.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(context).asBitmap().load(idcardHoldUrl).into(idcardHoldShow);
        }

        // The work-card key is WorkImageUrl. It differs in style from the other keys, and
        // clearCache and onFileUploadResult must use the same spelling.
        if (!TextUtils.isEmpty(workImageUrl = PreferenceUtil.getString("WorkImageUrl"))) {
            TraceLog.debug("工作证照片------------------" + workImageUrl);
            uploadWorkShow.setVisibility(View.VISIBLE);
            uploadWorkImage.setVisibility(View.GONE);
            uploadWorkText.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(context).asBitmap().load(workImageUrl).into(uploadWorkShow);
        }

        if (!TextUtils.isEmpty(licensePhotoUrl = PreferenceUtil.getString("license_photo"))) {
            TraceLog.debug("执业证照片页------------------" + licensePhotoUrl);
            licensePhotoShow.setVisibility(View.VISIBLE);
            licensePhotoImage.setVisibility(View.GONE);
            licensePhotoText.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(context).asBitmap().load(licensePhotoUrl).into(licensePhotoShow);
        }

        if (!TextUtils.isEmpty(licenseInfoUrl = PreferenceUtil.getString("license_info"))) {
            TraceLog.debug("执业证信息页------------------" + licenseInfoUrl);
            licenseInfoShow.setVisibility(View.VISIBLE);
            licenseInfoImage.setVisibility(View.GONE);
            licenseInfoText.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(context).asBitmap().load(licenseInfoUrl).into(licenseInfoShow);
        }

        // The qualification slots are reloaded for every doctorTag. The work-card and licence
        // blocks above also run when doctorTag 3 has hidden those rows.
        if (!TextUtils.isEmpty(quaPhotoUrl = PreferenceUtil.getString("qua_photo"))) {
            TraceLog.debug("资格证照片页------------------" + quaPhotoUrl);
            quaPhotoShow.setVisibility(View.VISIBLE);
            quaPhotoImage.setVisibility(View.GONE);
            quaPhotoText.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(context).asBitmap().load(quaPhotoUrl).into(quaPhotoShow);
        }

        if (!TextUtils.isEmpty(quaInfoUrl = PreferenceUtil.getString("qua_info"))) {
            TraceLog.debug("资格证信息页------------------" + quaInfoUrl);
            quaInfoShow.setVisibility(View.VISIBLE);
            quaInfoImage.setVisibility(View.GONE);
            quaInfoText.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(context).asBitmap().load(quaInfoUrl).into(quaInfoShow);
        }
    }

    /**
     * 清空本地缓存的证件照片
     */
    private void clearCache() {
        // Removes a key only when its field is non-empty. Those fields were read from or written
        // to the same keys, so a non-empty field means there is a stored entry to delete. It is
        // called after a status-2 load, so a later visit starts with empty slots.
        if (!TextUtils.isEmpty(idcardPortraitUrl)) {
            PreferenceUtil.remove("idcard_portrait");//身份证：人像
        }
        if (!TextUtils.isEmpty(nationalEmblemUrl)) {
            PreferenceUtil.remove("idcard_nationalemblem");//身份证：国徽
        }
        if (!TextUtils.isEmpty(idcardHoldUrl)) {
            PreferenceUtil.remove("idcard_hold");//身份证：手持证件
        }
        if (!TextUtils.isEmpty(workImageUrl)) {
            PreferenceUtil.remove("WorkImageUrl");//工作证
        }
        if (!TextUtils.isEmpty(licensePhotoUrl)) {
            PreferenceUtil.remove("license_photo");//执业证：照片页
        }
        if (!TextUtils.isEmpty(licenseInfoUrl)) {
            PreferenceUtil.remove("license_info");//执业证：信息页
        }
        if (!TextUtils.isEmpty(quaPhotoUrl)) {
            PreferenceUtil.remove("qua_photo");//资格证：照片页
        }
        if (!TextUtils.isEmpty(quaInfoUrl)) {
            PreferenceUtil.remove("qua_info");//资格证：信息页
        }

        TraceLog.debug("清除信息执行结束----------------------------------------------------------");
    }

    /**
     * 图片压缩
     */


    private Bitmap decodeBitmapSmall(Uri imgUri) {
        // A two-pass decode. The first pass, with inJustDecodeBounds, reads only the width and
        // height and consumes the stream, so the URI is opened again for the real decode. The
        // sample size is the smaller of the two integer quotients by 800, which keeps the shorter
        // side at or above about 800 pixels when the source is that large.
        TraceLog.debug("控件大小：" + 800 + "  *  " + 800);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(getContentResolver().openInputStream(imgUri), null, opts);
            int imgWidth = opts.outWidth;
            int imgHeight = opts.outHeight;
            TraceLog.debug("图片宽高：" + imgWidth + "  *  " + imgHeight);
            int widthScale = imgWidth / 800;
            int heightScale = imgHeight / 800;

            // Worked example: 3000 by 4000 gives quotients 3 and 5, so a sample size of 3, which
            // the decoder rounds down to a power of two, 2, returning 1500 by 2000. A 600 by 900
            // image gives 0, which the decoder treats as 1, so the full size is kept.
            opts.inJustDecodeBounds = false;
            // 小的压缩比例
            opts.inSampleSize = Math.min(widthScale, heightScale);

            opts.inPurgeable = true;
            // 压缩
            return BitmapFactory.decodeStream(getContentResolver().openInputStream(imgUri), null, opts);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The same two-pass decode as decodeBitmapSmall, with 1050 in place of 800. For 3000 by 4000
     * the quotients are 2 and 3, so the sample size is 2. It returns null when the URI cannot be
     * opened.
     */
    private Bitmap decodeBitmapLarge(Uri imgUri) {
        TraceLog.debug("控件大小：" + 1050 + "  *  " + 1050);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(getContentResolver().openInputStream(imgUri), null, opts);
            int imgWidth = opts.outWidth;
            int imgHeight = opts.outHeight;
            TraceLog.debug("图片宽高：" + imgWidth + "  *  " + imgHeight);
            int widthScale = imgWidth / 1050;
            int heightScale = imgHeight / 1050;

            opts.inJustDecodeBounds = false;
            // 小的压缩比例
            opts.inSampleSize = Math.min(widthScale, heightScale);

            opts.inPurgeable = true;
            // 压缩
            return BitmapFactory.decodeStream(getContentResolver().openInputStream(imgUri), null, opts);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取图片占用的内存大小
     *
     * @param bitmap
     * @return
     */
    public static int allocationSize(Bitmap bitmap) {
        // Returns the bytes reserved for the bitmap's pixels, which can be more than the bytes in
        // use after the bitmap is reconfigured. Here it is used only in log lines.
        return bitmap.getAllocationByteCount();
    }


    /**
     * 开启相机
     */
    private void openCamera() {
        // The output file is named from the current time in app-specific external storage. From
        // Android 7.0, handing a file: URI to another app throws, so the camera gets a content URI
        // from the FileProvider registered under this authority. Older versions get the file: URI
        // directly.
        File imageFile = new File(context.getExternalFilesDir("AndunDoctor")
                .getAbsolutePath() + System.currentTimeMillis() + ".jpg");
        // Without this directory the camera app has nowhere to write the output file.
        imageFile.getParentFile().mkdirs();//确保父目录存在
        Uri uri;// 超过7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TraceLog.debug("--------------000");
            uri = FileProvider.getUriForFile(DoctorCertificationIvActivity.this, "com.solrato.andundoctor.fileprovider", imageFile);
        } else {
            TraceLog.debug("--------------111");
            uri = Uri.fromFile(imageFile);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//拍照
        // cameraUri keeps the file: form, not the content URI sent to the camera. onActivityResult
        // reads it back through the content resolver, which also opens file: URIs.
        cameraUri = Uri.fromFile(imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        TraceLog.debug("-----------------打开相机========================================------222");
        // The result comes back to onActivityResult with request code 1003.
        startActivityForResult(intent, 1003);
    }

    /**
     * Asks for read and write storage through XXPermissions while the top notice is showing, and
     * either callback dismisses the notice. Only a full grant opens the album picker. The
     * storagepermission flag records that the prompt has been used: after a partial grant or a
     * permanent denial it stays true, so the next album tap shows the settings dialog instead,
     * while an ordinary denial resets it to false so the next tap prompts again.
     */
    private void requestStoragePermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        if (topNoticeDialog.isShowing()) {
                            topNoticeDialog.dismiss();
                        }
                        if (!allGranted) {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            PreferenceUtil.putBoolean("storagepermission", true);
                            return;
                        }
                        TraceLog.debug("已授权------");
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1004);

                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        if (topNoticeDialog.isShowing()) {
                            topNoticeDialog.dismiss();
                        }
                        if (doNotAskAgain) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            PreferenceUtil.putBoolean("storagepermission", true);
                        } else {
                            TraceLog.debug("获取权限失败");
                            PreferenceUtil.putBoolean("storagepermission", false);
                        }
                    }
                });
    }


    /**
     * The same pattern for camera plus storage. A full grant opens the camera at once. After a
     * partial grant or a permanent denial it sets Photographypermission when camera is missing and
     * storagepermission when either storage permission is missing, so later taps go to the
     * settings dialog. An ordinary denial resets only Photographypermission.
     */
    private void requestCameraPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        if (topNoticeDialog.isShowing()) {
                            topNoticeDialog.dismiss();
                        }
                        if (!allGranted) {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            // Each permission is checked again here because the callback only says
                            // that not all were granted. Each missing group then sets its own
                            // flag.
                            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putBoolean("Photographypermission", true);
                            }
                            if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putBoolean("storagepermission", true);
                            }
                            return;
                        } else {
                            TraceLog.debug("获取权限成功");
                            openCamera();//打开相机
                        }
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        if (topNoticeDialog.isShowing()) {
                            topNoticeDialog.dismiss();
                        }
                        if (doNotAskAgain) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putBoolean("Photographypermission", true);
                            }
                            if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putBoolean("storagepermission", true);
                            }
                        } else {
                            TraceLog.debug("获取权限失败");
                            PreferenceUtil.putBoolean("Photographypermission", false);
                        }
                    }
                });
    }


    /**
     * Shows the loading indicator, which onFileUploadResult dismisses, and hands the presenter the
     * Base64 text, the type string png and the slot number. onFileUploadResult chooses the slot
     * from the filetype in the reply, so filetype must match the selectedType values used in
     * onClick.
     */
    private void uploadImage(String photo, int filetype) {
        showLoading();
        presenter.requestDoctorData(photo, "png", filetype);
    }

    /**
     * 初始化
     */
    private void init() {
        // The dialogs and popup are built once here with this activity as their listener, and they
        // are reused for every tap.
        topNoticeDialog = new TopNoticeDialog(this);
        commonConfirmDialog = new CommonConfirmDialog(this, this);
        commonConfirmDialog2 = new CommonConfirmDialog2(this, this);
        authStatusDialog = new AuthStatusDialog(this, this);
        uploadDialog = new CertificateUploadDialog(this, this);
        mediaSourcePopup = MediaSourcePopup.create(context, this);
        presenter = new DoctorCertifyPresenter(this, DoctorCertificationIvActivity.this);
        // Intent extras fall back to defaults when absent: true for isJump, 0 for the numeric ids
        // and null for the strings.
        isJump = getIntent().getBooleanExtra("isJump", true);//是否跳转
        managerId = getIntent().getIntExtra("managerId", 0);//managerId
        photoImageUrl = getIntent().getStringExtra("photoImageUrl");//头像
        name = getIntent().getStringExtra("name");//姓名
        idcard = getIntent().getStringExtra("idcard");//身份证
        doctorTag = getIntent().getIntExtra("doctor_tag", 0);//职业标签
        departmentId = getIntent().getIntExtra("departmentId", 0);//科室id
        departments = getIntent().getStringExtra("departments");//科室
        title = getIntent().getStringExtra("title");//职称
        hospitalId = getIntent().getStringExtra("hospitalId");//医院id
        hospitals = getIntent().getStringExtra("hospitals");//医院
        provinceId = getIntent().getStringExtra("mProvinceId");//省id
        cityId = getIntent().getStringExtra("mCityId");//市id
        districtId = getIntent().getStringExtra("mDistrictId");//县id
        updateAddress = getIntent().getStringExtra("mUpdateAddress");//地址全拼
        introduction = getIntent().getStringExtra("introduction");//个人介绍
        recommender = getIntent().getStringExtra("recommender");//介绍人
        goodAt = getIntent().getStringExtra("begoodat");//擅长

        TraceLog.debug("参数一：" + isJump);
        TraceLog.debug("参数二：" + managerId);
        TraceLog.debug("参数三：" + photoImageUrl);
        TraceLog.debug("参数四：" + name);
        TraceLog.debug("参数五：" + idcard);
        TraceLog.debug("职业：" + doctorTag);
        TraceLog.debug("科室ID：" + departmentId);
        TraceLog.debug("科室：" + departments);
        TraceLog.debug("职称：" + title);
        TraceLog.debug("医院ID：" + hospitalId);
        TraceLog.debug("医院：" + hospitals);
        TraceLog.debug("职称：" + title);
        TraceLog.debug("省ID：" + provinceId);
        TraceLog.debug("市ID：" + cityId);
        TraceLog.debug("县ID" + districtId);
        TraceLog.debug("地址全拼：" + updateAddress);
        TraceLog.debug("个人介绍：" + introduction);
        TraceLog.debug("擅长：" + goodAt);
        TraceLog.debug("介绍人：" + recommender);

        // 职业标签为3时只需资格证书
        if (doctorTag == 3) {
            // doctorTag 3 hides the work-card and practising-licence rows and gives the
            // qualification row a different title. validateAndSubmit applies the same split, so
            // the two must change together.
            workLayout.setVisibility(View.GONE);
            workLayoutTwo.setVisibility(View.GONE);
            practicingCertLayout.setVisibility(View.GONE);
            practicingCertLayoutTwo.setVisibility(View.GONE);
            qualificationTitle.setText("资格证书");
        } else {
            qualificationTitle.setText("医师资格证");
        }

    }


    /**
     * 初始化View
     */
    private void initView() {
        // Only the eight slot containers, the two back controls and the submit button get click
        // listeners. The preview, placeholder and hint views inside each slot are switched by
        // onResume and onFileUploadResult.
        backImage = (ImageView) findViewById(R.id.img_back);// 返回按钮
        backImage.setOnClickListener(this);
        backButton = (Button) findViewById(R.id.btn_goback);// 跳转按钮
        backButton.setOnClickListener(this);
        idcardPortraitLayout = (RelativeLayout) findViewById(R.id.rel_idcard_portrait);// 身份证：人像
        idcardPortraitLayout.setOnClickListener(this);
        idcardPortraitShow = (ImageView) findViewById(R.id.iv_show_idcard_portrait);// 显示人像图片
        idcardHoldEmpty = (ImageView) findViewById(R.id.iv_idcard_hold);// 身份证：人像面占位图片
        idcardHoldHint = (TextView) findViewById(R.id.tv_idcard_hold);// 非图片时显示的文字提示
        nationalEmblemLayout = (RelativeLayout) findViewById(R.id.rel_idcard_nationalemblem);// 身份证：国徽
        nationalEmblemLayout.setOnClickListener(this);
        nationalEmblemShow = (ImageView) findViewById(R.id.iv_show_idcard_nationalemblem);// 显示国徽页图片
        nationalEmblemImage = (ImageView) findViewById(R.id.iv_idcard_nationalemblem);// 身份证：国徽图片
        nationalEmblemText = (TextView) findViewById(R.id.tv_idcard_nationalemblem);// 身份证：国徽文字提示
        idcardHoldLayout = (RelativeLayout) findViewById(R.id.rel_idcard_hold);// 身份证：手持证件
        idcardHoldLayout.setOnClickListener(this);
        idcardHoldShow = (ImageView) findViewById(R.id.iv_show_idcard_hold);// 显示手持证件图片
        holdingIdCardImage = (ImageView) findViewById(R.id.iv_holding_id_card);// 身份证：手持证图片
        holdingIdCardText = (TextView) findViewById(R.id.tv_holding_id_card);// 身份证：手持证文字提示
        workLayout = (LinearLayout) findViewById(R.id.ll_upload_work);// 工作证：布局
        workLayoutTwo = (LinearLayout) findViewById(R.id.ll_upload_work_two);// 工作证：第二个布局
        uploadWorkLayout = (RelativeLayout) findViewById(R.id.rel_upload_work);// 上传工作证
        uploadWorkLayout.setOnClickListener(this);
        uploadWorkShow = (ImageView) findViewById(R.id.iv_show_upload_work);// 显示工作证图片
        uploadWorkImage = (ImageView) findViewById(R.id.iv_upload_work);// 工作证：工作证图片
        uploadWorkText = (TextView) findViewById(R.id.tv_uploadwork);// 工作证：工作证文字提示
        practicingCertLayout = (LinearLayout) findViewById(R.id.ll_practicing_certificate);// 执业证：布局
        practicingCertLayoutTwo = (LinearLayout) findViewById(R.id.ll_practicing_certificate_two);// 执业证：第二个布局
        licensePhotoLayout = (RelativeLayout) findViewById(R.id.rel_license_photo);// 执业证：照片页
        licensePhotoLayout.setOnClickListener(this);
        licensePhotoShow = (ImageView) findViewById(R.id.iv_show_license_photo);// 显示执业证照片页
        licensePhotoImage = (ImageView) findViewById(R.id.iv_license_photo);// 执业证：照片页图片
        licensePhotoText = (TextView) findViewById(R.id.tv_license_photo);// 执业证：照片页文字提示
        licenseInfoLayout = (RelativeLayout) findViewById(R.id.rel_license_info);// 执业证：信息页
        licenseInfoLayout.setOnClickListener(this);
        licenseInfoShow = (ImageView) findViewById(R.id.iv_show_license_info);// 显示执业证信息页
        licenseInfoImage = (ImageView) findViewById(R.id.iv_license_info);// 执业证：信息页图片
        licenseInfoText = (TextView) findViewById(R.id.tv_license_info);// 执业证：信息页文字提示
        qualificationTitle = (TextView) findViewById(R.id.tv_doctor_qualification_certificate);// 资格证书/医师资格证
        quaPhotoLayout = (RelativeLayout) findViewById(R.id.rel_qua_photo);// 资格证：照片页
        quaPhotoLayout.setOnClickListener(this);
        quaPhotoShow = (ImageView) findViewById(R.id.iv_show_qua_photo);// 显示资格证照片页
        quaPhotoImage = (ImageView) findViewById(R.id.iv_qua_photo);// 资格证：照片页图片
        quaPhotoText = (TextView) findViewById(R.id.tv_qua_photo);// 资格证：照片页文字提示
        quaInfoLayout = (RelativeLayout) findViewById(R.id.rel_qua_info);// 资格证：信息页
        quaInfoLayout.setOnClickListener(this);
        quaInfoShow = (ImageView) findViewById(R.id.iv_show_qua_info);// 显示资格证信息页
        quaInfoImage = (ImageView) findViewById(R.id.iv_qua_info);// 资格证：信息页图片
        quaInfoText = (TextView) findViewById(R.id.tv_qua_info);// 资格证：信息页文字提示

        submitCertificationButton = (Button) findViewById(R.id.btn_submit_certification);// 提交认证
        submitCertificationButton.setOnClickListener(this);

    }

    /**
     * The back key goes to onBackPressed without calling the superclass, so hardware back takes
     * the same path as the two on-screen back controls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each slot tap records its type in selectedType before opening the popup under that slot. The
     * value must be set first because the later activity result and upload read it. The isShowing
     * check stops a second tap from showing the popup twice. The submit button only opens a
     * confirmation dialog tagged Confirmsubmission, and the checks run in
     * commonConfirmDialogClickResult.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.btn_goback:// 点击返回按钮
                onBackPressed();
                break;
            case R.id.rel_idcard_portrait:// 身份证：身份证（头像面）
                selectedType = 2;
                if (!mediaSourcePopup.isShowing()) {
                    mediaSourcePopup.showAtBottom(idcardPortraitLayout);
                }
                break;
            case R.id.rel_idcard_nationalemblem:// 身份证：国徽面
                selectedType = 3;
                if (!mediaSourcePopup.isShowing()) {
                    mediaSourcePopup.showAtBottom(nationalEmblemLayout);
                }
                break;
            case R.id.rel_idcard_hold:// 身份证：手持证件
                selectedType = 4;
                if (!mediaSourcePopup.isShowing()) {
                    mediaSourcePopup.showAtBottom(idcardHoldLayout);
                }
                break;
            case R.id.rel_upload_work:// 上传，工作证
                selectedType = 5;
                if (!mediaSourcePopup.isShowing()) {
                    mediaSourcePopup.showAtBottom(uploadWorkLayout);
                }
                break;
            case R.id.rel_license_photo:// 执业证：照片页
                selectedType = 6;
                if (!mediaSourcePopup.isShowing()) {
                    mediaSourcePopup.showAtBottom(licensePhotoLayout);
                }
                break;
            case R.id.rel_license_info:// 执业证：信息页
                selectedType = 7;
                if (!mediaSourcePopup.isShowing()) {
                    mediaSourcePopup.showAtBottom(licenseInfoLayout);
                }
                break;
            case R.id.rel_qua_photo:// 资格证：照片页
                selectedType = 8;
                if (!mediaSourcePopup.isShowing()) {
                    mediaSourcePopup.showAtBottom(quaPhotoLayout);
                }
                break;
            case R.id.rel_qua_info:// 资格证：信息页
                selectedType = 9;
                if (!mediaSourcePopup.isShowing()) {
                    mediaSourcePopup.showAtBottom(quaInfoLayout);
                }
                break;
            case R.id.btn_submit_certification:// 提交认证
                commonConfirmDialog2.showOptions(false, "", "请确认填写信息正确后，点击确定提交？", "取消", "确定", "Confirmsubmission");
                break;
        }
    }

    /**
     * Ends the analytics page timer started in onResume, keyed by the same simple class name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }


    /**
     * Hides the loading indicator. On code 200 it acts only when isJump is set and the status is
     * 2. It then saves the profile summary to preferences, clears the photo keys, broadcasts
     * destroyDoctorCertificationActivity so a screen listening for that action can close, opens
     * CertificationSubmissionActivity and finishes. Other 200 replies leave the page as it is. Any
     * other code shows the error and passes it to handleLoginExpired.
     */
    @Override
    public void onDoctorLoaded(int code, String error, DoctorInfoCallbackBean bean) {
        dismissLoading();
        if (code == 200) {
            TraceLog.debug("目前认证状态：" + bean.getData().getStatus());
            TraceLog.debug(isJump + "---");
            // 状态为2时保存信息并跳转详情页面
            if (isJump && bean.getData().getStatus() == 2) {
                // These values come from the loaded record, not from this page's Intent.
                PreferenceUtil.putString("photo", bean.getData().getPhoto());// 头像photo
                PreferenceUtil.putString("fdspath", bean.getData().getFdsPath());// 头像fdsPath
                PreferenceUtil.putInt("status", bean.getData().getStatus());// 认证状态
                PreferenceUtil.putString("name", bean.getData().getName());// 姓名
                PreferenceUtil.putString("departments", bean.getData().getDepartments());// 科室
                PreferenceUtil.putString("positions", bean.getData().getPositions());// 职称
                PreferenceUtil.putString("hospitals", bean.getData().getHospitals());// 医院

                // 清空数据
                clearCache();
                // 发广播，关闭上一页面
                Intent intent1 = new Intent("destroyDoctorCertificationActivity");
                sendBroadcast(intent1);

                TraceLog.debug("状态为2跳转详情页面");
                openActivity(CertificationSubmissionActivity.class);
                finish();
            }
        } else {
            showToast(error);
            handleLoginExpired(code, error);
        }
    }

    @Override
    public void onDoctorSubmitted(int code, String error, DoctorInfoCallbackBean bean) {

    }

    /**
     * Clears awaitingPicker first, on success and on failure, so the next onResume reloads from
     * preferences again. On code 200 the reply's filetype chooses the slot; for example, filetype
     * 5 stores the URL in workImageUrl and under WorkImageUrl and shows bitmap in the work-card
     * preview. An empty URL is not written to preferences, which leaves the field empty so
     * validateAndSubmit still asks for that photo. An unmatched filetype changes nothing, and a
     * failure code only shows the error.
     */
    @Override
    public void onFileUploadResult(int code, String error, UploadFileBean bean) {
        dismissLoading();
        awaitingPicker = false;
        if (code == 200) {
            //获取图片地址
            if (bean.getData().getFiletype() == 2) {
                //人像面
                idcardPortraitUrl = bean.getData().getUrl();
                if (!TextUtils.isEmpty(idcardPortraitUrl)) {
                    PreferenceUtil.putString("idcard_portrait", idcardPortraitUrl);
                    TraceLog.debug("------------------------------人像面照片保存结束");
                }
                TraceLog.debug("人像面照片：" + idcardPortraitUrl);
                idcardPortraitShow.setVisibility(View.VISIBLE);
                // The preview uses the local downscaled bitmap, so nothing is downloaded right
                // after the upload.
                idcardPortraitShow.setImageBitmap(bitmap);
                idcardHoldEmpty.setVisibility(View.GONE);
                idcardHoldHint.setVisibility(View.GONE);
            } else if (bean.getData().getFiletype() == 3) {
                //国徽面
                nationalEmblemUrl = bean.getData().getUrl();
                if (!TextUtils.isEmpty(nationalEmblemUrl)) {
                    PreferenceUtil.putString("idcard_nationalemblem", nationalEmblemUrl);
                    TraceLog.debug("------------------------------国徽面照片保存结束");
                }
                TraceLog.debug("国徽面照片------------------" + nationalEmblemUrl);
                nationalEmblemShow.setVisibility(View.VISIBLE);
                nationalEmblemShow.setImageBitmap(bitmap);
                nationalEmblemImage.setVisibility(View.GONE);
                nationalEmblemText.setVisibility(View.GONE);
            } else if (bean.getData().getFiletype() == 4) {
                //手持身份证
                idcardHoldUrl = bean.getData().getUrl();
                if (!TextUtils.isEmpty(idcardHoldUrl)) {
                    PreferenceUtil.putString("idcard_hold", idcardHoldUrl);
                    TraceLog.debug("------------------------------手持身份证照片保存结束");
                }
                TraceLog.debug("手持身份证------------------" + idcardHoldUrl);
                idcardHoldShow.setVisibility(View.VISIBLE);
                idcardHoldShow.setImageBitmap(bitmap);
                holdingIdCardImage.setVisibility(View.GONE);
                holdingIdCardText.setVisibility(View.GONE);
            } else if (bean.getData().getFiletype() == 5) {
                //工作证
                workImageUrl = bean.getData().getUrl();
                if (!TextUtils.isEmpty(workImageUrl)) {
                    PreferenceUtil.putString("WorkImageUrl", workImageUrl);
                    TraceLog.debug("------------------------------工作证照片保存结束");
                }
                TraceLog.debug("工作证照片------------------" + workImageUrl);
                uploadWorkShow.setVisibility(View.VISIBLE);
                uploadWorkShow.setImageBitmap(bitmap);
                uploadWorkImage.setVisibility(View.GONE);
                uploadWorkText.setVisibility(View.GONE);
            } else if (bean.getData().getFiletype() == 6) {
                //执业证：照片页
                licensePhotoUrl = bean.getData().getUrl();
                if (!TextUtils.isEmpty(licensePhotoUrl)) {
                    PreferenceUtil.putString("license_photo", licensePhotoUrl);
                    TraceLog.debug("------------------------------执业证，照片保存结束");
                }
                TraceLog.debug("执业证照片页------------------" + licensePhotoUrl);
                licensePhotoShow.setVisibility(View.VISIBLE);
                licensePhotoShow.setImageBitmap(bitmap);
                licensePhotoImage.setVisibility(View.GONE);
                licensePhotoText.setVisibility(View.GONE);
            } else if (bean.getData().getFiletype() == 7) {
                //执业证：信息页
                licenseInfoUrl = bean.getData().getUrl();
                if (!TextUtils.isEmpty(licenseInfoUrl)) {
                    PreferenceUtil.putString("license_info", licenseInfoUrl);
                    TraceLog.debug("------------------------------执业证，信息保存结束");
                }
                TraceLog.debug("执业证信息页------------------" + licenseInfoUrl);
                licenseInfoShow.setVisibility(View.VISIBLE);
                licenseInfoShow.setImageBitmap(bitmap);
                licenseInfoImage.setVisibility(View.GONE);
                licenseInfoText.setVisibility(View.GONE);
            } else if (bean.getData().getFiletype() == 8) {
                //资格证：照片页
                quaPhotoUrl = bean.getData().getUrl();
                if (!TextUtils.isEmpty(quaPhotoUrl)) {
                    PreferenceUtil.putString("qua_photo", quaPhotoUrl);
                    TraceLog.debug("------------------------------资格证，照片保存结束");
                }
                TraceLog.debug("资格证照片页------------------" + quaPhotoUrl);
                quaPhotoShow.setVisibility(View.VISIBLE);
                quaPhotoShow.setImageBitmap(bitmap);
                quaPhotoImage.setVisibility(View.GONE);
                quaPhotoText.setVisibility(View.GONE);
            } else if (bean.getData().getFiletype() == 9) {
                //资格证：信息页
                quaInfoUrl = bean.getData().getUrl();
                if (!TextUtils.isEmpty(quaInfoUrl)) {
                    PreferenceUtil.putString("qua_info", quaInfoUrl);
                    TraceLog.debug("------------------------------资格证，信息照片保存结束");
                }
                TraceLog.debug("资格证信息页------------------" + quaInfoUrl);
                quaInfoShow.setVisibility(View.VISIBLE);
                quaInfoShow.setImageBitmap(bitmap);
                quaInfoImage.setVisibility(View.GONE);
                quaInfoText.setVisibility(View.GONE);
            }
        } else {
            showToast(error);
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String content, Object object) {

    }

    /**
     * Dispatches on the tag string given when the dialog was shown. Confirmsubmission comes from
     * the submit button, and empower comes from the permission dialogs in actionCamera and
     * actionAlbum.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void commonConfirmDialogClickResult(String type) {
        if (type.equals("Confirmsubmission")) {
            // Forcing isJump lets onDoctorLoaded move on after a submission even when this page
            // was opened with isJump false.
            if (!isJump) {
                isJump = true;
            }
            //提交认证
            validateAndSubmit();
        } else if (type.equals("empower")) {
            ///开启应用详情页，请求动态授权
            Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Opens this app's system settings page, where the user can grant permissions that the
            // app can no longer prompt for.
            mIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(mIntent);
        }

    }

    @Override
    public void onDialogResult(DialogType dialogType, boolean isSelected, Object object) {

    }

    /**
     * Sets awaitingPicker first, so the permission path also keeps onResume from reloading. With
     * storage mounted and all three permissions granted, it opens the camera directly. Otherwise
     * Photographypermission decides: the first time, it is set to true, the top notice explains
     * the request and requestCameraPermission asks. Later taps get the confirm dialog tagged
     * empower. For example, if the user gives an ordinary denial at the first prompt, the callback
     * resets the flag, so the next tap prompts again.
     */
    @Override
    public void actionCamera() {
        awaitingPicker = true;
        // 直接打开相机
        TraceLog.debug("--------------拍照-----------------");
        // Only the camera path checks for mounted external storage; actionAlbum goes straight to
        // its permission check.
        if (ImageUtil.isExternalStorageMounted()) { // 判断SD卡可用
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (cameraPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
                // 有权限，直接调用打开相机
                openCamera();
            } else {
                boolean photography = PreferenceUtil.getBoolean("Photographypermission", false);
                TraceLog.debug("顶部相机弹窗是否弹起过**" + photography);

                if (!photography) {
                    PreferenceUtil.putBoolean("Photographypermission", true);
                    topNoticeDialog.showContent(getString(R.string.camera_storage_title), //相机、存储权限
                            "“安顿医生”想访问您的拍照与存储权限，我们会在您上传证件时使用");
                    requestCameraPermission();
                } else {
                    commonConfirmDialog.showCustom(true, getString(R.string.camera_storage_title), //相机、存储权限
                            "“安顿医生”想访问您的拍照与存储权限，我们会在您上传证件时使用。",
                            "取消", "授权", "empower");
                }
            }
        } else {
            // Without mounted storage, only a toast is shown and no picker opens.
            ToastUtil.showToast(context, this.getResources().getString(R.string.sd_card_does_not_exist));
            return;
        }

    }

    /**
     * Follows the same flow as actionCamera, for read and write storage with the storagepermission
     * flag. Unlike the camera path, awaitingPicker is set only when the album picker opens
     * directly, not on the permission path.
     */
    @Override
    public void actionAlbum() {
        // 从相册中选择
        int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
            // 有权限，直接从相册选择
            awaitingPicker = true;
            TraceLog.debug("-------------------从相册选择---------------------");
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);//指向相册，选择相册中的图片
            startActivityForResult(intent, 1004);
        } else {
            // false means the explain-and-prompt route has not been used yet for storage. The
            // first branch sets it before asking, so a second tap without a grant goes to the
            // settings dialog.
            boolean imageMaterial = PreferenceUtil.getBoolean("storagepermission", false);
            TraceLog.debug("顶部存储权限是否弹起过**" + imageMaterial);

            if (!imageMaterial) {
                PreferenceUtil.saveBoolean("storagepermission", true);
                topNoticeDialog.showContent(getString(R.string.storage_authority_title), //存储权限
                        getString(R.string.get_photo_albums_and_storage_permissions));//获取照片、相册和存储权限
                requestStoragePermission();
            } else {
                commonConfirmDialog.showCustom(true, getString(R.string.storage_authority_title), //存储权限
                        getString(R.string.get_photo_albums_and_storage_permissions),//获取照片、相册和存储权限
                        "取消", "授权", "empower");
            }
        }
    }

    /**
     * Reopens the camera or album popup under the slot in selectedType. Only types 2 to 5 are
     * mapped to an anchor here, so for 6 to 9 or 0 nothing is shown.
     */
    @Override
    public void onConfirm(int type) {
        // 重新弹出相机/相册选择
        if (!mediaSourcePopup.isShowing()) {
            if (selectedType == 2) {
            mediaSourcePopup.showAtBottom(idcardPortraitLayout);
            }else if (selectedType == 3) {
                mediaSourcePopup.showAtBottom(nationalEmblemLayout);
            }else if (selectedType == 4) {
                mediaSourcePopup.showAtBottom(idcardHoldLayout);
            }else if (selectedType == 5) {
                mediaSourcePopup.showAtBottom(uploadWorkLayout);
            }
        }
    }

    /**
     * Handles system permission results for request codes 8, album, and 1003, camera; any other
     * code goes to the superclass. The album branch looks only at the first result, while the
     * camera branch goes through PermissionUtil.allGranted. A denial shows a toast pointing to the
     * app settings and changes no flags.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 8://相册
                // The length check covers a result array that comes back empty, as when the
                // request was interrupted, and treats it as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 获得了权限
                    awaitingPicker = true;
                    TraceLog.debug("-------------------从相册选择---------------------");
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);//指向相册，选择相册中的图片
                    startActivityForResult(intent, 1004);
                } else {
                    // 权限被拒绝
                    Toast.makeText(context, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1003://相机
                if (PermissionUtil.allGranted(grantResults)) {
                    // 获得了权限
                    openCamera();
                } else {
                    // 被拒绝
                    TraceLog.debug("部分权限没有通过");
                    Toast.makeText(context, "请在 设置-应用管理 中开启此应用的拍照和储存授权。", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 验证并提交
     */
    private void validateAndSubmit() {
        // Checks the slots in a fixed order and stops at the first empty URL with a toast naming
        // it, so the user sees one missing photo at a time. The three ID-card photos are always
        // required. For example, with tag 1, the ID photos and the work card uploaded but
        // licensePhotoUrl empty, it stops at the practising-licence photo page message.
        TraceLog.debug("1-----" + idcardPortraitUrl);
        TraceLog.debug("2-----" + nationalEmblemUrl);
        TraceLog.debug("3-----" + idcardHoldUrl);
        TraceLog.debug("4-----" + workImageUrl);
        TraceLog.debug("5-----" + licensePhotoUrl);
        TraceLog.debug("6-----" + licenseInfoUrl);
        TraceLog.debug("7-----" + quaPhotoUrl);
        TraceLog.debug("8-----" + quaInfoUrl);

        //检查照片是否上传，未上传时弹出提示。
        if (TextUtils.isEmpty(idcardPortraitUrl)) {// 图片未上传
            showToast("请上传身份证（人像面）");
            return;
        } else if (TextUtils.isEmpty(nationalEmblemUrl)) {// 图片未上传
            showToast("请上传身份证（国徽面）");
            return;
        } else if (TextUtils.isEmpty(idcardHoldUrl)) {// 图片未上传
            showToast("请上传身份证（手持证件）");
            return;
        }

        // This mirrors the split in init. With doctorTag 3, only the two qualification pages are
        // required; any other tag needs the work card, both licence pages and both qualification
        // pages.
        if (doctorTag == 3) {
            if (TextUtils.isEmpty(quaPhotoUrl)) {// 图片未上传
                showToast("请上传资格证书（照片页）");
                return;
            } else if (TextUtils.isEmpty(quaInfoUrl)) {// 图片未上传
                showToast("请上传资格证书（信息页）");
                return;
            }
        } else {
            if (TextUtils.isEmpty(workImageUrl)) {// 图片未上传
                showToast("请上传工作证");
                return;
            } else if (TextUtils.isEmpty(licensePhotoUrl)) {// 图片未上传
                showToast("请上传医生执业证（照片页）");
                return;
            } else if (TextUtils.isEmpty(licenseInfoUrl)) {// 图片未上传
                showToast("请上传医生执业证（信息页）");
                return;
            } else if (TextUtils.isEmpty(quaPhotoUrl)) {// 图片未上传
                showToast("请上传医师资格证（照片页）");
                return;
            } else if (TextUtils.isEmpty(quaInfoUrl)) {// 图片未上传
                showToast("请上传医师资格证（信息页）");
                return;
            }
        }

        //保存身份证号码
        PreferenceUtil.putString("idCard", idcard);
        // 提交认证
        showLoading();
        // Sends the Intent profile with all eight URLs, the department id turned into text and the
        // fixed values 2 and null in their positions. With doctorTag 3, the work and licence URLs
        // can still be empty here. The loading indicator stays up until a presenter callback
        // dismisses it.
        presenter.submitCertification(managerId, 2, photoImageUrl, name, idcard, doctorTag, departmentId + "", departments, title, hospitalId, hospitals, provinceId, cityId, districtId, updateAddress, recommender, null, goodAt, introduction, idcardPortraitUrl, nationalEmblemUrl, idcardHoldUrl, workImageUrl, licensePhotoUrl, licenseInfoUrl, quaPhotoUrl, quaInfoUrl);
    }


}
