/*
 * Lets a doctor edit profile fields (photo, name, address and areas of expertise) and submit them.
 * Startup reads the starting values from the launching Intent, then loads area data through the
 * address presenter; its callback fills the address picker and restores the stored province, city,
 * district and address. Name and expertise are edited in child activities and come back through
 * onActivityResult. The photo goes through a popup, permission prompts, camera or gallery, a crop
 * screen and an upload whose URL replaces photoUrl. The back icon and the save button both call
 * deleteCareer first, and pendingAction decides in onCareerExperienceUpdated whether to close, ask
 * before leaving, or call submitCareer.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import ui.popup.MediaSourcePopup;

import listener.ImageSelectCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import mitedex.AddressCallback;
import mitedex.DoctorUpdateCallback;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialog.callback.ActionCallback;
import dialog.callback.AddressPickCallback;
import dialog.callback.CommonConfirmCallback;
import dialog.callback.DialogCallback2;
import dialog.callback.DialogResultCallback;
import dialog.callback.PromptCallback;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.AddressDataCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorCareerExperienceWhetherUpdateBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.utilpackage.ImageUtil;
import solrato.utilpackage.PermissionUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.ToastUtil;
import solrato.view.dialog.AreaPickerDialog;
import solrato.view.dialog.CertificateUploadDialog;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.ConfirmActionDialog;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.SingleActionDialog;

import app.doctor.AddressPresenter;
import app.doctor.CareerExperiencePresenter;

/**
 * 医生信息更改的界面
 */
public class DoctorCertificationUpdateActivity extends BaseActivity implements View.OnClickListener, CommonConfirmCallback, DoctorUpdateCallback, ImageSelectCallback, AddressPickCallback, DialogResultCallback, DialogCallback2, ActionCallback, PromptCallback, AddressCallback {

    /**
     * Has the same value as the storage-permission request code, which
     * commonConfirmDialogClickResult and onRequestPermissionsResult write as the literal 9.
     */
    private final int albumRequestCode = 9;
    /**
     * 开启头像裁剪
     */
    private boolean cropPotting = false;
    /**
     * 获取到的图片
     */
    private Bitmap bitmap;

    /**
     * Stays 0 until the photo row sets it to 1. onConfirm opens the image-source popup only when
     * it is 1, and uploadPhoto sends it as the filetype.
     */
    private int photoType = 0; // 上传图片的文件类型
    /**
     * Set from the launching Intent in init and replaced by the uploaded URL in onFileUploaded.
     * onCareerExperienceUpdated compares it with originalPhotoUrl to detect a photo change.
     */
    private String photoUrl = "";//头像的地址
    /**
     * These defaults are overwritten in onAddressLoaded with the stored provinceId, cityId and
     * districtId, and later by onAddressSelected. All three, plus address, are sent with
     * submitCareer.
     */
    private String provinceId = "11";//省的id
    private String cityId = "1101";//市的id
    private String districtId = "0";//县区的id
    private String address = "";//地址
    /**
     * 管理id
     */
    private int managerId;

    /**
     * Created in init with this activity as its callback; actionAlbum and actionCamera are the
     * entry points for the two image sources.
     */
    private MediaSourcePopup photoPopup;

    private ImageView photoView;
    private TextView nameView;
    private TextView addressView;
    private TextView workView;
    private TextView beGoodAtView;
    private LinearLayout saveLayout;
    private LinearLayout photoLayout;

    /**
     * The tag passed to showCustom ("actionAlbum" or "actionCamera") is the string that
     * commonConfirmDialogClickResult matches to pick which permissions to request.
     */
    private CommonConfirmDialog permissionDialog;
    private AreaPickerDialog addressDialog; // 地址选择框
    private CertificateUploadDialog photoDialog;
    private CareerExperiencePresenter presenter;

    /**
     * Snapshot taken from the launching Intent. The photo, name and expertise checks compare
     * against these. Address is compared with the stored preference instead, and originalWork only
     * fills workView.
     */
    String originalPhotoUrl; // 记录编辑前的头像地址
    String originalName; // 记录编辑前的姓名
    String originalWork; // 记录编辑前的职业经历
    String originalBeGoodAt; // 记录编辑前的优势擅长
    /**
     * Set in onClick just before deleteCareer, so the shared reply handler knows whether the back
     * icon or the save button started the request.
     */
    int pendingAction; // 0--无动作；1--左上角；2--保存
    /**
     * Shown by onDoctorUpdated after a reply with code 200.
     */
    private SingleActionDialog successDialog;
    /**
     * 是否开启了自定义的地址选择框
     */
    private boolean addressEditing = false;
    private Uri captureUri;
    /**
     * Shown when the back path finds unsaved differences, and whenever deleteCareer answers 200 on
     * the back path.
     */
    private ConfirmActionDialog confirmDialog8;
    private String imageBase64;
    /**
     * Local file returned by CropActivity. onFileUploaded draws the avatar from it, so the view
     * updates without loading photoUrl from the network.
     */
    private String croppedPath;
    /**
     * Loads the area list for the picker; its result arrives in onAddressLoaded.
     */
    private AddressPresenter infoPresenter;

    /**
     * Starts the loading indicator that onAddressLoaded later dismisses.
     */
    private void refreshDoctorInfo() {
        showLoading();
        infoPresenter.requestAddressData();
    }


    @Override
    public void onNoData(NoDataBean noDataBean) {
        int code = noDataBean.getCode();
    }

    /**
     * 选中需要更换的地址
     *
     * @param provinceId 省ID
     * @param cityId     市ID
     * @param districtId 县区ID
     * @param address    地址
     */
    @Override
    public void onAddressSelected(String provinceId, String cityId, String districtId, String address) {
        // Selections apply only after the user has opened the picker from the address row, which
        // sets this flag. The flag is never cleared, so every later selection keeps applying.
        if (addressEditing) {
            this.provinceId = provinceId;
            this.cityId = cityId;
            this.districtId = districtId;
            this.address = address;
            TraceLog.debug("省" + this.provinceId);
            TraceLog.debug("市" + this.cityId);
            TraceLog.debug("县" + this.districtId);
            TraceLog.debug("数据" + this.address);
            addressView.setText(this.address);
        }
    }


    /**
     * Handles the deleteCareer reply for both exits. With code 100, the back path closes when
     * nothing changed and otherwise asks for confirmation; the save path closes when nothing
     * changed and otherwise submits. With code 200 neither path compares: back always asks and
     * save always submits. Any other code shows the server message and passes the code to
     * handleLoginExpired.
     */
    @Override
    public void onCareerExperienceUpdated(DoctorCareerExperienceWhetherUpdateBean rBean) {
        int code = rBean.getCode();
        switch (code) {
            case 100:
                if (1 == pendingAction) {
                    dismissLoading();
                    String nowPhotoUrl = photoUrl; // 当前头像地址
                    boolean photoUnchanged = nowPhotoUrl.equals(originalPhotoUrl); // 头像地址是否改变
                    String currentName = nameView.getText().toString(); // 当前姓名
                    boolean nameUnchanged = currentName.equals(originalName); // 姓名是否改变
                    String currentAddress = addressView.getText().toString(); // 当前地址
                    // Address is checked against the stored preference because onAddressLoaded
                    // fills addressView from that same value. For example, picking a new district
                    // changes the text and makes this false.
                    boolean addressUnchanged = currentAddress.equals(PreferenceUtil.getDoctorString("address")); // 地址是否改变
                    String currentBeGoodAt = beGoodAtView.getText().toString(); // 当前擅长描述
                    boolean beGoodAtUnchanged = currentBeGoodAt.equals(originalBeGoodAt); // 优势擅长描述是否改变
                    TraceLog.debug("photoUpdate：" + photoUnchanged);
                    TraceLog.debug("nameUpdate：" + nameUnchanged);
                    TraceLog.debug("addressUpdate：" + addressUnchanged);
                    TraceLog.debug("beGoodAtUpdate：" + beGoodAtUnchanged);
                    // A single difference, such as a new name alone, is enough to ask before
                    // leaving.
                    if (!photoUnchanged || !nameUnchanged || !addressUnchanged || !beGoodAtUnchanged) {
                        confirmDialog8.showDialog();
                    } else {
                        finish();
                    }
                } else if (2 == pendingAction) {
                    TraceLog.debug("头像url：" + photoUrl);
                    TraceLog.debug("姓名：" + nameView.getText().toString());
                    TraceLog.debug("地址：" + address);
                    TraceLog.debug("职业经历：" + "修改时已传");
                    TraceLog.debug("专业擅长：" + beGoodAtView.getText().toString());

                    // Save path: the page closes when nothing differs from the starting values;
                    // otherwise the edits are submitted and onDoctorUpdated ends the loading.
                    String nowPhotoUrl = photoUrl; // 当前头像地址
                    boolean photoUnchanged = nowPhotoUrl.equals(originalPhotoUrl); // 头像地址是否改变
                    String currentName = nameView.getText().toString(); // 当前姓名
                    boolean nameUnchanged = currentName.equals(originalName); // 姓名是否改变
                    String currentAddress = addressView.getText().toString(); // 当前地址
                    boolean addressUnchanged = currentAddress.equals(PreferenceUtil.getDoctorString("address")); // 地址是否改变
                    String currentBeGoodAt = beGoodAtView.getText().toString(); // 当前擅长描述
                    boolean beGoodAtUnchanged = currentBeGoodAt.equals(originalBeGoodAt); // 优势擅长描述是否改变
                    TraceLog.debug("photoUpdate：" + photoUnchanged);
                    TraceLog.debug("nameUpdate：" + nameUnchanged);
                    TraceLog.debug("addressUpdate：" + addressUnchanged);
                    TraceLog.debug("beGoodAtUpdate：" + beGoodAtUnchanged);
                    if (photoUnchanged && nameUnchanged && addressUnchanged && beGoodAtUnchanged) {
                        finish();
                    } else {
                        // Sends the address ids and the current expertise text. The loading
                        // indicator stays up until onDoctorUpdated.
                        presenter.submitCareer(managerId, provinceId, cityId, districtId, address, currentBeGoodAt, null);
                    }
                }
                break;
            case 200:
                if (1 == pendingAction) {
                    dismissLoading();
                    // Asks for confirmation without comparing any fields.
                    confirmDialog8.showDialog();
                } else if (2 == pendingAction) {
                    TraceLog.debug("头像url：" + photoUrl);
                    TraceLog.debug("姓名：" + nameView.getText().toString());
                    TraceLog.debug("地址：" + address);
                    TraceLog.debug("职业经历：" + "修改时已传");
                    TraceLog.debug("专业擅长：" + beGoodAtView.getText().toString());
                    // Submits without comparing, so saving after a 200 reply always sends an
                    // update, even when nothing was edited.
                    presenter.submitCareer(managerId, provinceId, cityId, districtId, address, beGoodAtView.getText().toString(), null);
                }
                break;
            default:
                showToast(rBean.getMessage());
                // Runs after the toast, so an expired session still shows the server's message
                // first.
                handleLoginExpired(rBean.getCode(), rBean.getMessage());
                break;
        }
    }

    /**
     * Ends the loading started by refreshDoctorInfo. The area list is first set with every id at
     * "0". The stored ids are then read, and when both city and district are not "0" the list is
     * set again with those ids, so the picker opens on the saved location.
     */
    @Override
    public void onAddressLoaded(AddressDataCallbackBean addressDataCallbackBean) {
        dismissLoading();
        TraceLog.debug("AddressData回调成功");
        addressDialog.setAreaData(addressDataCallbackBean.getData().getArea(), "0", "0", "0");
        provinceId = PreferenceUtil.getDoctorString("provinceId");
        cityId = PreferenceUtil.getDoctorString("cityId");
        districtId = PreferenceUtil.getDoctorString("districtId");
        TraceLog.debug("1初始化地址" + provinceId);
        TraceLog.debug("2初始化地址" + cityId);
        TraceLog.debug("3初始化地址" + districtId);
        // The stored address is shown and kept for submitCareer only when all three stored ids are
        // present.
        if (provinceId != null && cityId != null && districtId != null) {
            addressView.setText(PreferenceUtil.getDoctorString("address"));
            address = PreferenceUtil.getDoctorString("address");
        }
        if (!cityId.equals("0") && !districtId.equals("0")) {
            addressDialog.setAreaData(addressDataCallbackBean.getData().getArea(), provinceId, cityId, districtId); // 初始化省市区
        }
    }

    /**
     * Queries the career again for managerId, then leaves through onBackPressed.
     */
    @Override
    public void onPromptConfirm() {
        //点击了确认
        presenter.queryCareer(managerId);
        onBackPressed();
    }

    /**
     * Closes the page with no further checks.
     */
    @Override
    public void onAction() {
        finish();
    }


    /**
     * Both storage permissions are required. If either is missing, the explanation dialog is shown
     * with tag "actionAlbum", and the picker is opened later from onRequestPermissionsResult.
     */
    @Override
    public void actionAlbum() {
        int hasWriteExternalStoragePermission = this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasReadExternalStoragePermission = this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED &&
                hasReadExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
            TraceLog.debug("-------------------从相册选择---------------------");
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The chosen image comes back in onActivityResult under request code 1004.
            startActivityForResult(intent, 1004);
        } else {
            permissionDialog.showCustom(false, "", getString(R.string.get_photo_albums_and_storage_permissions), "取消", "授权", "actionAlbum");
        }
    }

    /**
     * Stops with a toast when external storage is not mounted, because openCamera writes the photo
     * to the app's external files storage.
     */
    @Override
    public void actionCamera() {
        TraceLog.debug("--------------拍照-----------------");
        if (!ImageUtil.isExternalStorageMounted()) {
            ToastUtil.showToast(context, getResources().getString(R.string.sd_card_does_not_exist));
            return;
        }
        int hasCameraPermission = this.checkSelfPermission(Manifest.permission.CAMERA);
        //是否有读写文件的权限
        int hasWriteExternalStoragePermission = this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasReadExternalStoragePermission = this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The camera permission and both storage permissions must all be granted; otherwise the
        // dialog is shown with tag "actionCamera".
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED
                && hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED
                && hasReadExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            permissionDialog.showCustom(false, "", "“安顿医生”想访问您的拍照与图片权限，我们会在您上传证件时使用。", "取消", "授权", "actionCamera");
        }
    }

    /**
     * Ends the loading started by uploadPhoto. Only filetype 1 changes the avatar: photoUrl takes
     * the server URL for the change check, and the view shows the local cropped file.
     */
    @Override
    public void onFileUploaded(int code, String msg, UploadFileBean uploadFileBean) {
        dismissLoading();
        if (code != 200) {
            showToast(msg);
            return;
        }
        int filetype = uploadFileBean.getData().getFiletype();
        // 头像上传
        if (filetype == 1) {
            photoUrl = uploadFileBean.getData().getUrl();
            TraceLog.debug("设置刚更换的工作照：" + photoUrl);
            ((RequestBuilder) Glide.with(context).load(croppedPath) // 使用本地图片实现头像的快速刷新
                    .transform(new jp.wasabeef.glide.transformations.CropCircleTransformation())).into(photoView);
        }
    }

    /**
     * Needs API 23 for requestPermissions. Code 1003 asks for camera plus storage and code 9 asks
     * for storage only; onRequestPermissionsResult answers both.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void commonConfirmDialogClickResult(String object) {
        if (object.equals("actionCamera")) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1003);
        } else if (object.equals("actionAlbum")) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 9);
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String s, Object object) {
    }

    @Override
    public void onDialogResult(DialogType dialogType, boolean b, Object object) {
    }


    /**
     * Dismisses the loading that was left running through deleteCareer and submitCareer on the
     * save path. A non-200 code shows the message and goes to handleLoginExpired.
     */
    @Override
    public void onDoctorUpdated(DoctorInfoCallbackBean doctorInfoBean) {
        dismissLoading();
        int code = doctorInfoBean.getCode();
        if (code != 200) {
            showToast(doctorInfoBean.getMessage());
            handleLoginExpired(doctorInfoBean.getCode(), doctorInfoBean.getMessage());
            return;
        }
        successDialog.showDialog();
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves cropPotting set. Codes: 1003 camera,
     * 1004 gallery, 1005 crop, 1106 name, 1112 expertise.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1003: {
                    //打开相机
                    if (cropPotting) {
                        cropPotting = false;
                        //是裁切的操作
                        Intent intent = new Intent(this, CropActivity.class);
                        intent.putExtra("imgUri", captureUri.toString());
                        intent.putExtra("outputX", 120);
                        intent.putExtra("outputY", 120);
                        startActivityForResult(intent, 1005);
                        return;
                    }
                    TraceLog.debug("打开相机图片地址-----" + captureUri.toString());
                    // Without cropping, the captured file is decoded, shrunk to Base64 by
                    // ImageUtil and uploaded directly.
                    Uri uri = Uri.parse(captureUri.toString());
                    //获取uri的bitmap
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    imageBase64 = ImageUtil.toSmallBase64(bitmap);
                    //上传图片
                    uploadPhoto(imageBase64, photoType);
                    break;
                }
                case 1004: {
                    //选取相册
                    if (cropPotting) {
                        cropPotting = false;
                        //是裁切的操作
                        Intent intent = new Intent(this, CropActivity.class);
                        // The gallery result supplies its own Uri in the returned Intent; the
                        // camera case reads captureUri instead.
                        intent.putExtra("imgUri", data.getData().toString());
                        intent.putExtra("outputX", 120);
                        intent.putExtra("outputY", 120);
                        startActivityForResult(intent, 1005);
                        return;
                    }
                    TraceLog.debug("11111111111111111111111111111111-----------------");
                    Uri uri = Uri.parse(data.getData().toString());
                    //获取uri的bitmap
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    imageBase64 = ImageUtil.toSmallBase64(bitmap);
                    TraceLog.debug("333333333-----------------");
                    uploadPhoto(imageBase64, photoType);
                    break;
                }
                case 1005:
                    //裁剪后
                    try {
                        // A missing extras bundle, a missing savePath, or any exception while
                        // encoding each ends with the same failure toast and no upload.
                        Bundle extras = data.getExtras();
                        if (extras == null) { // 裁剪失败
                            ToastUtil.showToast(context, "图片裁剪失败!");
                            return;
                        }
                        croppedPath = extras.getString("savePath"); // 裁剪后图片的保存路径
                        if (croppedPath == null) {
                            ToastUtil.showToast(context, "图片裁剪失败!");
                            return;
                        }
                        //上传图片
                        uploadPhoto(ImageUtil.filePathToBase64(croppedPath), photoType);
                    } catch (Exception e) {
                        ToastUtil.showToast(context, "图片裁剪失败!");
                        e.printStackTrace();
                    }
                    break;
                case 1106:
                    //修改姓名的界面
                    String name = data.getStringExtra("name");
                    // Shows the name returned by ModifyNameActivity. Comparing it with
                    // originalName later marks the name as changed.
                    nameView.setText(name);
                    break;
                case 1112:
                    //修改擅长的界面
                    String beGoodAt = data.getStringExtra("begoodat");
                    // Shows the expertise text returned by ModifyBegoodatActivity; it is compared
                    // with originalBeGoodAt and sent by submitCareer.
                    beGoodAtView.setText(beGoodAt);

                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // The back icon and the save button both begin with deleteCareer and differ only in
            // pendingAction. The reply in onCareerExperienceUpdated decides what happens.
            case R.id.IncludeTitle_iv_Left:
                //左边的图标
                pendingAction = 1;
                showLoading();
                presenter.deleteCareer(managerId);
                break;
            case R.id.tv_doctorInfo_nameUpdate:
                intent = new Intent(this, ModifyNameActivity.class);
                // The current name is passed only when it is non-empty, so the edit screen starts
                // prefilled when there is a value.
                if (!TextUtils.isEmpty(nameView.getText().toString())) {
                    intent.putExtra("name", nameView.getText().toString());
                }
                startActivityForResult(intent, 1106);
                break;
            case R.id.tv_doctorInfo_addressUpdate://选择地址
                // Arms onAddressSelected before the picker opens. Nothing happens if the dialog is
                // already showing.
                addressEditing = true;
                if (addressDialog != null && !addressDialog.isShowing()) {
                    addressDialog.show();
                }
                break;
            case R.id.tv_doctorInfo_begoodatUpdate:
                //进入修改擅长的界面
                intent = new Intent(this, ModifyBegoodatActivity.class);
                intent.putExtra("titleType", 1);
                if (!TextUtils.isEmpty(beGoodAtView.getText().toString())) {
                    intent.putExtra("begoodat", beGoodAtView.getText().toString());
                }
                startActivityForResult(intent, 1112);
                break;
            case R.id.ll_doctorInfo_photoUpdate:
                // Arms cropping and marks the upload as filetype 1 before the requirement dialog.
                // onConfirm opens the image-source popup only because photoType is now 1.
                cropPotting = true;
                photoType = 1;
                photoDialog.showUploadRequirement(DialogType.PROMPT_DIALOG, 1);
                break;
            case R.id.ll_updateInfo_save:
                //判断这个页面是否修改了数据了
                pendingAction = 2;
                showLoading();
                presenter.deleteCareer(managerId);
                break;

        }
    }

    /**
     * initView must run before init, because init writes into the views it finds. Registering on
     * EventBus lets onWorkEvent update the career text, and onDestroy unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_update);
        initTitleViews();
        initTitleBar();

        initView();
        init();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when this activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page that onResume opens under this class's simple name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 9) {
            // 相册权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TraceLog.debug("-------------------从相册选择---------------------");
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1004);
            } else {
                Toast.makeText(context, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1003) {
            // 相机权限
            if (PermissionUtil.allGranted(grantResults)) {
                TraceLog.debug("所有的权限都同意");
                openCamera();
            } else {
                TraceLog.debug("部分权限没有通过");
                Toast.makeText(context, "请在 设置-应用管理 中开启此应用的拍照和储存授权。", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Opens the analytics page that onPause closes.
        MobclickAgent.onPageStart(getClass().getSimpleName());

    }

    /**
     * position is ignored. The popup opens only when it is not already showing and the photo row
     * has set photoType to 1.
     */
    @Override
    public void onConfirm(int position) {
        if (!photoPopup.isShowing() && photoType == 1) {
            photoPopup.showAtBottom(photoView);
        }
    }

    /**
     * Receives every String posted on the default EventBus while this activity is registered, and
     * shows it as the career text on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkEvent(String mRandomData) {
        workView.setText(mRandomData);
    }

    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("医生信息");
    }

    /**
     * Shows the loading that onFileUploaded dismisses. The format is always sent as "png",
     * whatever the source image was.
     */
    private void uploadPhoto(String base64, int filetype) {
        showLoading();
        presenter.updateCareer(base64, "png", filetype);
    }

    /**
     * The presenters and dialogs must exist before refreshDoctorInfo, because its reply uses
     * addressDialog. The original values are captured here before any edit can change the views.
     */
    private void init() {
        // 初始化提示弹框
        permissionDialog = new CommonConfirmDialog(this, this);
        successDialog = new SingleActionDialog(this, this);
        confirmDialog8 = new ConfirmActionDialog(this, this);
        presenter = new CareerExperiencePresenter(this, this);
        infoPresenter = new AddressPresenter(context, this);

        photoUrl = getIntent().getStringExtra("photoUrl");
        originalPhotoUrl = photoUrl;
        originalName = getIntent().getStringExtra("name");
        originalWork = getIntent().getStringExtra("work");
        originalBeGoodAt = getIntent().getStringExtra("beGoodAt");
        ((RequestBuilder) Glide.with(this).load(this.originalPhotoUrl) // 加载头像
                .transform(new jp.wasabeef.glide.transformations.CropCircleTransformation())).into(photoView);

        nameView.setText(originalName);
        workView.setText(originalWork);
        beGoodAtView.setText(originalBeGoodAt);

        // Read once here and used by every deleteCareer, queryCareer and submitCareer call.
        managerId = PreferenceUtil.getDoctorInt("managerId");
        photoDialog = new CertificateUploadDialog(this, this);
        photoPopup = MediaSourcePopup.create(context, this);

        // 初始化地址选择框
        addressDialog = new AreaPickerDialog(context, this); // 地址选择框
        // 刷新医生信息
        refreshDoctorInfo();
    }

    /**
     * Each row registers this activity as its click listener, and onClick dispatches on the view
     * id.
     */
    private void initView() {
        photoLayout = (LinearLayout) findView(R.id.ll_doctorInfo_photoUpdate); // 头像
        photoLayout.setOnClickListener(this);
        photoView = (ImageView) findView(R.id.img_doctorInfo_photoUpdate); // 头像
        nameView = (TextView) findView(R.id.tv_doctorInfo_nameUpdate); // name
        nameView.setOnClickListener(this);
        addressView = (TextView) findView(R.id.tv_doctorInfo_addressUpdate); // address
        addressView.setOnClickListener(this);
        workView = (TextView) findView(R.id.tv_doctorInfo_workUpdate); // work
        workView.setOnClickListener(this);
        beGoodAtView = (TextView) findView(R.id.tv_doctorInfo_begoodatUpdate); // begoodat
        beGoodAtView.setOnClickListener(this);
        saveLayout = (LinearLayout) findView(R.id.ll_updateInfo_save); // save
        saveLayout.setOnClickListener(this);


    }

    private void openCamera() {
        File outputImage = new File(context.getExternalFilesDir("AndunDoctor").getAbsolutePath() + System.currentTimeMillis() + ".jpg");
        if (!outputImage.getParentFile().exists()) {
            outputImage.getParentFile().mkdirs();
        }

        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= 24) {
            TraceLog.debug("--------------000");
            // The authority string must match the FileProvider declared for this app, or
            // getUriForFile throws.
            uriForFile = FileProvider.getUriForFile(this, "com.solrato.andundoctor.fileprovider", outputImage);
        } else {
            TraceLog.debug("--------------111");
            uriForFile = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        captureUri = Uri.fromFile(outputImage);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        TraceLog.debug("-----------------打开相机========================================------222");
        // The photo comes back in onActivityResult under 1003, the same number used for the camera
        // permission request.
        startActivityForResult(intent, 1003);
    }
}
