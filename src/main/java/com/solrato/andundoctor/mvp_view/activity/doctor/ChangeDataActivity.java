/*
 * Shows a doctor's certification record and lets the doctor edit region, specialties and personal
 * introduction, and replace the work photo by camera or album with cropping. onCreate builds the
 * views, then initData creates the dialogs and presenters, asks for the doctor record when a
 * manager id is stored, and always asks for area data. onDoctorLoaded fills the screen, saves
 * region ids, address and tag to preferences, and sets the original values that every later
 * comparison uses. Edits come back through onActivityResult and onAddressSelected, which recompute
 * three change flags that show or hide the submit bar and decide whether leaving asks for
 * confirmation. The photo path runs from the avatar tap through the upload prompt, onConfirm, the
 * source popup, the permission check, the camera or picker, CropActivity and uploadImage, and ends
 * in onFileUploaded.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import careerlistener.AuthCareerListener;

import listener.ImageSelectCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.previewlibrary.GPreviewBuilder;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.doctor.CareerExperienceInfoAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;

import mitedex.AddressCallback;
import mitedex.DoctorFileCallback;
import mitedex.DoctorUpdateCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialog.callback.ActionCallback;
import dialog.callback.AddressPickCallback;
import dialog.callback.CommonConfirmCallback;
import dialog.callback.DialogResultCallback;
import dialog.callback.PromptCallback;

import app.doctor.AddressPresenter;
import app.doctor.CareerExperiencePresenter;
import app.doctor.DoctorCertifyPresenter;

import ui.popup.MediaSourcePopup;

import solrato.glide.GlideApp;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.AddressDataCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorCareerExperienceWhetherUpdateBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.view.zoom.UserViewInfo;
import solrato.utilpackage.BroadcastUtil;
import solrato.utilpackage.ByteLimitTextWatcher;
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
import solrato.view.roundavatar.CircleTransformation;
import solrato.view.roundcorner.RoundCornerImageView;

public class ChangeDataActivity extends BaseActivity implements View.OnClickListener, DoctorFileCallback, AddressCallback, ImageSelectCallback, AuthCareerListener, AddressPickCallback, DoctorUpdateCallback, CommonConfirmCallback, PromptCallback, ActionCallback, DialogResultCallback {

    /**
     * Popup for choosing an image source. onConfirm opens it only when photoType is 1 and it is
     * not already showing.
     */
    private MediaSourcePopup imagePreviewDialog;
    /**
     * Preview descriptors for the certificate thumbnails. onClick rebuilds one from its URL on
     * each tap and stores the thumbnail's on-screen bounds in it before the preview opens.
     */
    private UserViewInfo rImgIdCardFaceImageViewInfo;
    private UserViewInfo rImgIdCardNationalEmblemViewInfo;
    private UserViewInfo rImgIdCardCertificatesViewInfo;
    private UserViewInfo rImgJobCertificatesViewInfo;
    private UserViewInfo rImgCareerCertificatesViewInfo;
    private UserViewInfo rImgCareerCertificatesPictureViewInfo;
    private UserViewInfo rImgDoctorQualificationPictureViewInfo;
    private UserViewInfo rImgDoctorQualificationMessageViewInfo;


    private Toolbar toolbar;//标题
    private ImageView navigation;

    private ImageView iv_authentication_info;//认证图片
    private TextView tv_audit_status; //审核状态
    private TextView tv_audit_content_changedata;//审核内容具体信息
    private RelativeLayout rel_photo_changedata;//头像布局
    private ImageView iv_authentinfo_photoPassed_changedata;//医生工作照
    private LinearLayout nameLayout;//姓名布局
    private EditText et_authentinfo_nameInfo_changedata;//名字
    private TextView tv_doctor_idcaard;//身份证
    private TextView tv_doctor_title;//职称
    private TextView tv_doctor_department;//科室
    private TextView tv_doctor_title_;//职务
    private LinearLayout ll_doctor_change_hospital;//所在医院布局
    private TextView tv_change_hospital;//所在医院
    private ImageView iv_belove_doctor_hospital;//所在医院水平分割线
    private ImageView img_nameInfo_rightIcon_changedata;//姓名箭头
    private LinearLayout addressLayout;//地区布局
    private TextView tv_authentinfo_address_changedata;//地区
    private ImageView img_address_rightIcon_changedata;//地区箭头
    private TextView tv_authentinfo_begoodat_changedata;//擅长
    private ImageView iv_belove_doctor_address_changedata_line;//地区水平分割线
    private LinearLayout ll_begoodat_changedata;//擅长布局
    private ImageView img_beGoodAt_rightIcon_changedata;//擅长箭头
    private RelativeLayout rel_add_professionalexperience;//添加执业经历
    private ImageView im_add_professional;//添加执业经历图标
    private ImageView iv_belove_begoodat_changedata_line;//擅长水平分割线
    private LinearLayout ll_doctor_change_introduce;//个人介绍布局
    private TextView tv_doctor_change_introduce;//个人介绍
    private ImageView iv_doctor_change_introduce;//个人介绍箭头
    private ImageView iv_belove_doctor_change_introduce_line;//个人介绍水平分割线
    private RecyclerView rec_career_experience_changedata;//职业经历布局
    private RoundCornerImageView rvImgIdCardFaceImage_changedata;//身份证人像
    private RoundCornerImageView rvImgIdCardNationalEmblem_changedata;//身份证国徽
    private RoundCornerImageView rvImgIdCardCertificates_changedata;//手持身份证
    private RoundCornerImageView rvImgJobCertificates_changedata;//在职证明
    private RoundCornerImageView rvImgCareerCertificatesPicture_changedata;//执业证
    private RoundCornerImageView rvImgCareerCertificates_changedata;//执业证
    private RoundCornerImageView rvImgDoctorQualificationPicture_changedata;//行医资格
    private RoundCornerImageView rvImgDoctorQualificationMessage_changedata;//行医执照

    private LinearLayout submitLayout;//底部提交布局
    private TextView tv_updateInfo_cancel_changedata;//底部取消
    private TextView tv_updateInfo_submit_changedata;//底部提交

    private int photoRequestCode;
    /**
     * Holds the same value as the literal request code that commonConfirmDialogClickResult uses
     * for the album permission and that onRequestPermissionsResult checks. The two literals must
     * stay equal to each other.
     */
    private final int albumRequestCode = 8;//相册权限请求码
    /**
     * File URI of the last camera output, set in openCamera and read when the camera result
     * arrives. It is saved in onSaveInstanceState and restored in onCreate, so the result can
     * still be read after the activity is recreated while the camera app is open.
     */
    private Uri photoUri;//拍照返回的图片地址
    private Bitmap bitmap;//拍照和相册选择的图片资源文件
    private String encodedImage;//拍照和相册选择的装换base64文件


    private String cropSavePath;//图片裁剪后的地址
    private CertificateUploadDialog photoDialog;//上传图片提示弹框
    private CommonConfirmDialog permissionDialog; //请求权限弹出框

    private AreaPickerDialog addressPickerDialog;//地区选择器
    private AddressPresenter careerCachePresenter;//城市接口
    /**
     * Address the server returned, compared with each picked address in onAddressSelected. When
     * the server sends no address it stays "", so any non-empty pick counts as a change.
     */
    private String originalAddress = "";//原地址
    /**
     * Together with introChanged and majorsChanged, decides whether the submit bar is visible and
     * whether back or cancel asks for confirmation. Each flag is recomputed only when its own
     * field is edited.
     */
    private boolean addressChanged;//地址是否被修改
    private boolean introChanged;//简介是否被修改
    private boolean majorsChanged;//擅长是否被修改

    private boolean isElasticFrame = false;//是否弹出框进入
    private boolean isShowModify = true;
    private ActionReceiver actionReceiver;//广播

    /**
     * Stays false until the region row is tapped. Until then onAddressSelected ignores every
     * selection it receives.
     */
    private boolean addressPickerClicked = false;//地区选择器点击
    private String addressDetail = "";//地址信息
    /**
     * Default region ids. onAddressLoaded replaces them with the ids from preferences, and
     * onDoctorLoaded replaces them when the record has an address. Submit sends whatever values
     * these three fields hold.
     */
    private String provinceId = "11";//省id
    private String cityId = "1101";//市id
    private String districtId = "0";//区id
    /**
     * Chooses which branch of onCareerExperienceUpdated runs: 0 updates the submit bar, 1 decides
     * between finishing and the exit dialog, and 2 finishes only when nothing changed.
     * checkModifyState sets it to 0 before it sends its request.
     */
    int operationState = -1;           //检查修改后的操作类型
    /**
     * Current work-photo URL. onDoctorLoaded sets it to the same value as originalAvatarUrl, and
     * onFileUploaded replaces it after a successful avatar upload. The photo counts as changed
     * when the two differ.
     */
    private String avatarUrl = "";//图片链接地址
    private String originalName;
    private String originalMajors = "";
    private String originalIntro = "";
    private boolean initFlag = false;

    private SingleActionDialog submitDialog;//提交成功弹出框
    private ConfirmActionDialog exitConfirmDialog;//点击返回确定弹出框
    private DoctorCertifyPresenter certificationPresenter;//医生信息presenter层
    private CareerExperiencePresenter updatePresenter;//个人信息修改presenter层
    /**
     * Doctor id read from preferences. The record is requested only when it is greater than 0, and
     * the same id is sent on submit.
     */
    private int managerId;//医生id
    private String originalAvatarUrl = "";//原始图片链接地址
    private RelativeLayout certifiedLayout;
    /**
     * Set when the avatar row is tapped, so the next camera or album result goes to CropActivity
     * and is not uploaded directly. The result handler resets it first, so only one pick is
     * cropped. A cancelled pick is not RESULT_OK and leaves the flag set.
     */
    private boolean cropPending = false;
    /**
     * Full certificate image URLs, each built as fdsPath plus a relative path. They stay null
     * unless the record has an ID-card face image, and every preview tap is skipped while its URL
     * is empty.
     */
    private String idCardCertificatesUrl, idCardFaceUrl, nationalEmblemUrl, jobCertificatesUrl, careerCertificatesUrl, careerCertificatesPictureUrl, doctorQualificationPictureUrl, doctorQualificationMessageUrl;


    /**
     * Upload type sent with the image. onFileUploaded shows the result only when the server echoes
     * filetype 1.
     */
    private int photoType = 0;//0，普通图片；1，医生头像
    /**
     * True when the record has amendBaseInfoSign 1. Every field is then read-only, and back or
     * title-back leave without the change check.
     */
    private boolean basicInfoLocked = false;

    /**
     * Backing list that initView hands to the career-experience adapter. The adapter keeps this
     * same list instance.
     */
    private List<DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean> careerExperienceBeans = new ArrayList<>();//职业经历数据
    private CareerExperienceInfoAdapter careerExperienceAdapter;//职业经历适配器


    /**
     * Stores the view's global visible rectangle in viewInfo for the preview that opens next. A
     * null view leaves viewInfo without bounds.
     */
    private void saveViewRect(ImageView imageView, UserViewInfo viewInfo) {
        Rect bounds = new Rect();
        if (imageView != null) {
            imageView.getGlobalVisibleRect(bounds);
            viewInfo.setBounds(bounds);
        }

    }


    /**
     * 注册广播接收者
     */
    private void registerActionReceiver() {
        // The receiver is registered with an empty IntentFilter. onDestroy unregisters it, and the
        // two calls must stay paired.
        actionReceiver = new ActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        BroadcastUtil.registerReceiver(this, actionReceiver, intentFilter);
    }

    //拍照
    @Override
    public void actionCamera() {
        TraceLog.debug("--------------拍照-----------------");
        //判断内存卡
        if (!ImageUtil.isExternalStorageMounted()) {
            ToastUtil.showToast(context, getResources().getString(R.string.sd_card_does_not_exist));
            return;
        }
        int ckc = checkSelfPermission(Manifest.permission.CAMERA);
        int ckw = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int ckr = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        //检查权限
        if (ckc == PackageManager.PERMISSION_GRANTED && ckw == PackageManager.PERMISSION_GRANTED && ckr == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            permissionDialog.showCustom(false, "", "“示例应用”想访问您的拍照与存储权限，我们会在您上传证件时使用。", "取消", "授权", "actionCamera");
        }
    }

    //从相册选择
    @Override
    public void actionAlbum() {
        int ckw = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int ckr = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The album needs only the two storage permissions. The picker result arrives in
        // onActivityResult under 1004, and the denied case uses the dialog tag "actionAlbum".
        if (ckw == PackageManager.PERMISSION_GRANTED && ckr == PackageManager.PERMISSION_GRANTED) {
            TraceLog.debug("-------------------从相册选择---------------------");
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickIntent, 1004);
        } else {
            permissionDialog.showCustom(false, "", getString(R.string.get_photo_albums_and_storage_permissions), "取消", "授权", "actionAlbum");
        }
    }

    /**
     * 权限说明弹框点击授权后申请权限
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void commonConfirmDialogClickResult(String type) {
        // Maps the dialog tag to a permission request. "actionCamera" asks for three permissions
        // under code 1003 and "actionAlbum" asks for two under code 8. Permission codes and
        // activity-result codes are separate, so 1003 can also be the camera's activity code. Any
        // other tag does nothing.
        if (type.equals("actionCamera")) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1003);
        } else if (type.equals("actionAlbum")) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 8);
        }
    }


    /**
     * 权限申请的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The album branch looks only at the first result, which belongs to WRITE_EXTERNAL_STORAGE
        // in the request order. If it is granted, the picker opens the same way actionAlbum opens
        // it.
        if (requestCode == 8) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TraceLog.debug("-------------------从相册选择---------------------");
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, 1004);
            } else {
                Toast.makeText(context, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1003) {
            // The camera branch opens the camera only when PermissionUtil.allGranted accepts every
            // result. Otherwise it shows a toast pointing the user to app settings.
            if (PermissionUtil.allGranted(grantResults)) {
                //进入到这里代表所有的权限已经申请成功了
                TraceLog.debug("所有的权限都同意");
                openCamera();
            } else {
                TraceLog.debug("部分权限没有通过");
                Toast.makeText(context, "请在 设置-应用管理 中开启此应用的拍照和储存授权。", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * 启用摄像头拍摄
     */
    private void openCamera() {
        // The timestamp makes each capture a new file name. mkdirs creates the parent directory
        // before the camera app writes to it.
        File file = new File(context.getExternalFilesDir("AndunDoctor").getAbsolutePath() + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            TraceLog.debug("--------------000");
            imageUri = FileProvider.getUriForFile(
                    this, "com.solrato.andundoctor.fileprovider", file);
        } else {
            TraceLog.debug("--------------111");
            imageUri = Uri.fromFile(file);
        }

        //调用系统相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // photoUri keeps the plain file URI of the same file. The result handler reads it or
        // passes it to CropActivity, while the camera writes through imageUri.
        photoUri = Uri.fromFile(file);

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        TraceLog.debug("-----------------打开相机========================================------222");
        startActivityForResult(cameraIntent, 1003);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "photoUri" must match the one onCreate reads when it restores state.
        outState.putParcelable("photoUri", photoUri);
    }

    //Activity回调结果判断
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled camera, picker, crop or editor changes nothing,
        // which includes leaving cropPending and the change flags as they were.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1003://调用相机拍照
                    // Avatar path: the photo goes to CropActivity with a maximum output of 120 by
                    // 120, and its result returns under 1005. Direct path: the full bitmap is
                    // loaded from photoUri, shrunk to Base64 by ImageUtil.toSmallBase64, and
                    // uploaded with the current photoType.
                    if (cropPending) {
                        cropPending = false;
                        Intent intent = new Intent(this, CropActivity.class);
                        //传递该uri到意图
                        intent.putExtra("imgUri", photoUri.toString());
                        //定义输出最大宽度和高度
                        intent.putExtra("outputX", 120);
                        intent.putExtra("outputY", 120);
                        startActivityForResult(intent, 1005);
                    } else {
                        TraceLog.debug("打开相机图片地址-----" + photoUri.toString());
                        Uri imageUri = Uri.parse(photoUri.toString());
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("图片读取失败");
                            return;
                        }
                        encodedImage = ImageUtil.toSmallBase64(bitmap);
                        uploadImage(encodedImage, photoType);
                    }
                    break;
                case 1004://从相册选择回来
                    if (cropPending) {
                        cropPending = false;
                        Intent intent = new Intent(this, CropActivity.class);
                        //传递该uri到意图
                        intent.putExtra("imgUri", data.getData().toString());
                        //定义输出最大宽度和高度
                        intent.putExtra("outputX", 120);
                        intent.putExtra("outputY", 120);
                        startActivityForResult(intent, 1005);
                    } else {
                        TraceLog.debug("11111111111111111111111111111111-----------------");
                        // Non-avatar album picks go through the same load, encode and upload steps
                        // as the camera's direct path. A read failure shows a toast and uploads
                        // nothing.
                        Uri imageUri = Uri.parse(data.getData().toString());

                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);   //通过uri获取到图片资源文件bitmap
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("图片读取失败");
                            return;
                        }
                        encodedImage = ImageUtil.toSmallBase64(bitmap);
                        TraceLog.debug("333333333-----------------");
                        uploadImage(encodedImage, photoType);
                    }
                    break;
                case 1005://裁剪回来
                    try {
                        // CropActivity reports the cropped file through the "savePath" extra. A
                        // missing bundle, a missing path, or any exception while reading or
                        // encoding the file each show the same crop-failure toast.
                        Bundle bundle = data.getExtras();
                        if (bundle == null) {
                            ToastUtil.showToast(context, "图片裁剪失败!");
                            return;
                        }
                        cropSavePath = bundle.getString("savePath");
                        if (cropSavePath == null) {
                            ToastUtil.showToast(context, "图片裁剪失败!");
                            return;
                        }
                        uploadImage(ImageUtil.filePathToBase64(cropSavePath), photoType);
                    } catch (Exception e) {
                        ToastUtil.showToast(context, "图片裁剪失败!");
                        e.printStackTrace();
                    }
                    break;
                case 1112://擅长回调
                    // The editor returns text under "begoodat" for both specialties (1112) and
                    // introduction (1116). Example: originalMajors "A", result "A", and address
                    // and intro both unchanged gives majorsChanged false and hides the bar. A
                    // result of "B" shows the bar.
                    String begoodat = data.getStringExtra("begoodat");
                    tv_authentinfo_begoodat_changedata.setText(begoodat);
                    if (originalMajors.equals(begoodat)) {
                        majorsChanged = false;
                    } else {
                        majorsChanged = true;
                    }
                    if (addressChanged || introChanged || majorsChanged) {
                        TraceLog.debug("擅长回调，有任何一个修改了，底部按钮显示");
                        submitLayout.setVisibility(View.VISIBLE);
                    } else {
                        TraceLog.debug("擅长回调，全部都没有修改，底部按钮隐藏");
                        submitLayout.setVisibility(View.GONE);
                    }


                    break;
                case 1116://个人介绍回调
                    // Same recomputation as for specialties, but against originalIntro. The bar
                    // stays visible while any one of the three flags is true.
                    String begoodat2 = data.getStringExtra("begoodat");
                    tv_doctor_change_introduce.setText(begoodat2);
                    if (originalIntro.equals(begoodat2)) {
                        introChanged = false;
                    } else {
                        introChanged = true;
                    }
                    if (addressChanged || introChanged || majorsChanged) {
                        TraceLog.debug("个人介绍，有任何一个修改了，底部按钮显示");
                        submitLayout.setVisibility(View.VISIBLE);
                    } else {
                        TraceLog.debug("个人介绍，全部都没有修改，底部按钮隐藏");
                        submitLayout.setVisibility(View.GONE);
                    }

                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 普通图片上传接口
     */
    @Override
    public void onFileUploaded(int code, String message, UploadFileBean fileCallbackBean) {
        // Ends the loading that uploadImage started. Only filetype 1 replaces avatarUrl and
        // redraws the photo circle-cropped. Other successful types change nothing on screen, and
        // failures show the server message.
        dismissLoading();
        if (code == 200) {
            if (fileCallbackBean.getData().getFiletype() == 1) {//医生工作照
                avatarUrl = fileCallbackBean.getData().getUrl();
                TraceLog.debug("设置刚更换的工作照：" + avatarUrl);
                GlideApp.with(context).asBitmap().load(avatarUrl).transform(new jp.wasabeef.glide.transformations.CropCircleTransformation()).into(iv_authentinfo_photoPassed_changedata);

            }
        } else {
            showToast(message);
        }
    }

    @Override
    public void onFileUploadResult(int code, String message, UploadFileBean fileCallbackBean) {
    }

    /**
     * 检查职业经历是否做了修改的回调
     */
    @Override
    public void onCareerExperienceUpdated(DoctorCareerExperienceWhetherUpdateBean data) {
        // Code 100 compares current values with the originals, and code 200 is treated as changed
        // without comparing. Any other code shows the message and passes it to handleLoginExpired.
        TraceLog.debug("---------------------------------------检查职业经历是否做了修改回调code:" + data.getCode());
        switch (data.getCode()) {
            case 100:
                if (operationState == 0) {
                    dismissLoading();
                    // Each boolean below is true when its value is unchanged. Example: avatarUrl
                    // equal to originalAvatarUrl gives photoUpdate true. The bar hides only when
                    // all four are true.
                    boolean photoUpdate = avatarUrl.equals(originalAvatarUrl);
                    boolean nameUpdate = et_authentinfo_nameInfo_changedata.getText().toString().equals(originalName);
                    String newAddress = tv_authentinfo_address_changedata.getText().toString();
                    TraceLog.debug("新地区" + newAddress);
                    // The address is compared with the "address" preference that onDoctorLoaded
                    // stored, not with originalAddress.
                    String oldAddress = PreferenceUtil.getDoctorString("address");
                    TraceLog.debug("老地区：" + oldAddress);
                    boolean addressUpdate = newAddress.equals(oldAddress);
                    boolean beGoodAtUpdate = tv_authentinfo_begoodat_changedata.getText().toString().equals(originalMajors);

                    TraceLog.debug("工作照片是否修改：" + photoUpdate);
                    TraceLog.debug("姓名是否修改：" + nameUpdate);
                    TraceLog.debug("所在地区是否修改：" + addressUpdate);
                    TraceLog.debug("专业擅长是否修改：" + beGoodAtUpdate);


                    if (photoUpdate && nameUpdate && addressUpdate && beGoodAtUpdate) {
                        TraceLog.debug("-----------------------------------------不显示按钮3");
                        submitLayout.setVisibility(View.GONE);
                    } else {
                        TraceLog.debug("-------------------------------------显示底部按钮2");
                        submitLayout.setVisibility(View.VISIBLE);
                    }
                } else if (operationState == 1) {
                    dismissLoading();
                    // Leaving: with no change the screen finishes at once, otherwise
                    // exitConfirmDialog asks first.
                    boolean photoUpdate = avatarUrl.equals(originalAvatarUrl);
                    boolean nameUpdate = et_authentinfo_nameInfo_changedata.getText().toString().equals(originalName);
                    boolean addressUpdate = tv_authentinfo_address_changedata.getText().toString().equals(PreferenceUtil.getDoctorString("address"));
                    boolean beGoodAtUpdate = tv_authentinfo_begoodat_changedata.getText().toString().equals(originalMajors);

                    TraceLog.debug("头像：" + photoUpdate);
                    TraceLog.debug("姓名：" + nameUpdate);
                    TraceLog.debug("地址：" + addressUpdate);
                    TraceLog.debug("擅长：" + beGoodAtUpdate);
                    if (photoUpdate && nameUpdate && addressUpdate && beGoodAtUpdate) {
                        //没有改动，直接finish
                        finish();
                    } else {
                        //期间有改动
                        exitConfirmDialog.showDialog();
                    }
                } else if (operationState == 2) {
                    //---------------比较原始数据
                    TraceLog.debug("头像url：" + avatarUrl);
                    TraceLog.debug("姓名：" + et_authentinfo_nameInfo_changedata.getText().toString());
                    TraceLog.debug("地址：" + addressDetail);
                    TraceLog.debug("职业经历：修改时已传");
                    TraceLog.debug("专业擅长：" + tv_authentinfo_begoodat_changedata.getText().toString());

                    // Finishes only when nothing differs from the originals. With a change it only
                    // logs and leaves the screen open.
                    boolean photoUpdate = avatarUrl.equals(originalAvatarUrl);
                    boolean nameUpdate = et_authentinfo_nameInfo_changedata.getText().toString().equals(originalName);
                    boolean addressUpdate = tv_authentinfo_address_changedata.getText().toString().equals(PreferenceUtil.getDoctorString("address"));
                    boolean beGoodAtUpdate = tv_authentinfo_begoodat_changedata.getText().toString().equals(originalMajors);

                    TraceLog.debug("photoUpdate：" + photoUpdate);
                    TraceLog.debug("nameUpdate：" + nameUpdate);
                    TraceLog.debug("addressUpdate：" + addressUpdate);
                    TraceLog.debug("beGoodAtUpdate：" + beGoodAtUpdate);
                    if (photoUpdate && nameUpdate && addressUpdate && beGoodAtUpdate) {
                        TraceLog.debug("-----------------------------无改动");
                        finish();
                    } else {
                        TraceLog.debug("-----------------------------有改动");
                    }
                }
                break;
            case 200:
                if (operationState == 0) {
                    dismissLoading();
                    TraceLog.debug("---------------------------------底部显示1");
                    submitLayout.setVisibility(View.VISIBLE);
                } else if (operationState == 1) {
                    dismissLoading();
                    exitConfirmDialog.showDialog();
                } else if (operationState == 2) {
                    TraceLog.debug("头像url：" + avatarUrl);
                    TraceLog.debug("姓名：" + et_authentinfo_nameInfo_changedata.getText().toString());
                    TraceLog.debug("地址：" + addressDetail);
                    TraceLog.debug("职业经历：修改时已传");
                    TraceLog.debug("专业擅长：" + tv_authentinfo_begoodat_changedata.getText().toString());
                    TraceLog.debug("有改动，请求数据----------------------------------------------------------999");
                }
                break;
            default:
                showToast(data.getMessage());
                handleLoginExpired(data.getCode(), data.getMessage());
                break;
        }
    }

    /**
     * 城市list 回调
     */
    @Override
    public void onAddressLoaded(AddressDataCallbackBean data) {
        dismissLoading();
        TraceLog.debug("AddressData回调成功");
        // The picker first gets the area list with "0" ids, which means nothing is preselected.
        // The ids are then read from the preferences that onDoctorLoaded writes, so their values
        // depend on whether the doctor record arrived first.
        addressPickerDialog.setAreaData(data.getData().getArea(), "0", "0", "0");

        provinceId = PreferenceUtil.getDoctorString("provinceId");
        cityId = PreferenceUtil.getDoctorString("cityId");
        districtId = PreferenceUtil.getDoctorString("districtId");
        TraceLog.debug("1初始化地址" + provinceId);
        TraceLog.debug("2初始化地址" + cityId);
        TraceLog.debug("3初始化地址" + districtId);
        // All three ids non-empty: the stored address is shown and kept as addressDetail.
        // Otherwise the ids fall back to 11 / 1101 / 110101 and the address text is left
        // unchanged.
        if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(districtId)) {
            TraceLog.debug("66666666666");
            tv_authentinfo_address_changedata.setText(PreferenceUtil.getDoctorString("address"));
            addressDetail = PreferenceUtil.getDoctorString("address");
        } else {
            TraceLog.debug("222222222222");
            provinceId = "11";
            cityId = "1101";
            districtId = "110101";
        }
        // Preselection is skipped when the city or district id is "0". Example: district "0" keeps
        // the unselected list from the first call. Ids 11 / 1101 / 110101 re-set the list with
        // that region preselected.
        if (cityId.equals("0") || districtId.equals("0")) {
        } else {
            TraceLog.debug("11111111111111111111");
            addressPickerDialog.setAreaData(data.getData().getArea(), provinceId, cityId, districtId);
        }
    }


    /**
     * 通知后台清除职业经历缓存后返回
     */
    @Override
    public void onPromptConfirm() {
        TraceLog.debug("--------------------------告知后台清除职业经历的缓存");
        // Sends queryCareer for the current doctor and then leaves through onBackPressed.
        updatePresenter.queryCareer(managerId);
        onBackPressed();
    }

    @Override
    public void onDoctorSubmitted(int code, String message, DoctorInfoCallbackBean data) {
    }

    /**
     * 提交修改信息回调，成功时弹出提交成功弹框
     */
    @Override
    public void onDoctorUpdated(DoctorInfoCallbackBean data) {
        dismissLoading();
        // On success, submitDialog is shown. Any other code shows the message and passes the code
        // to handleLoginExpired.
        if (data.getCode() == 200) {
            submitDialog.showDialog();
        } else {
            showToast(data.getMessage());
            handleLoginExpired(data.getCode(), data.getMessage());
        }
    }

    @Override
    public void onAction() {
        finish();
    }

    @Override
    public void onNoData(NoDataBean noDataBean) {
        noDataBean.getCode();
    }

    /**
     * 选择地址回调
     *
     * @param provinceId
     * @param cityId
     * @param districtId
     * @param addressDetail
     */
    @Override
    public void onAddressSelected(String provinceId, String cityId, String districtId, String addressDetail) {
        // The parameters shadow the fields, which is why the assignments use this. The picked
        // address is compared with originalAddress, and the bar is updated in the same way as in
        // the editor results.
        if (addressPickerClicked) {
            this.provinceId = provinceId;
            this.cityId = cityId;
            this.districtId = districtId;
            this.addressDetail = addressDetail;
            TraceLog.debug("省" + this.provinceId);
            TraceLog.debug("市" + this.cityId);
            TraceLog.debug("县" + this.districtId);
            TraceLog.debug("数据" + this.addressDetail);
            tv_authentinfo_address_changedata.setText(addressDetail);
            if (originalAddress.equals(addressDetail)) {
                addressChanged = false;
                TraceLog.debug("原地址和现地址相同");
            } else {
                addressChanged = true;
            }
            if (addressChanged || introChanged || majorsChanged) {
                TraceLog.debug("城市回调，有任何一个修改了，底部按钮显示");
                submitLayout.setVisibility(View.VISIBLE);
            } else {
                TraceLog.debug("城市回调，全部都没有修改，底部按钮隐藏");
                submitLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 查询医生认证信息回调
     */
    @Override
    public void onDoctorLoaded(int code, String message, DoctorInfoCallbackBean data) {
        if (code == 200) {
            TraceLog.debug("-------------------正常加载所有数据");
            // Stores the region ids, address and tag in preferences for onAddressLoaded and
            // onCareerExperienceUpdated to read later.
            PreferenceUtil.putDoctorString("provinceId", data.getData().getProvinceId());
            PreferenceUtil.putDoctorString("cityId", data.getData().getCityId());
            PreferenceUtil.putDoctorString("districtId", data.getData().getAreaId());
            PreferenceUtil.putDoctorString("address", data.getData().getAddress());
            PreferenceUtil.putDoctorInt("tag", data.getData().getTag());
            // amendBaseInfoSign 1 shows the certified banner and makes every row read-only. Any
            // other value hides the banner and unlocks only region, specialties and introduction.
            // Photo and name stay disabled in both cases.
            if (data.getData().getAmendBaseInfoSign() == 1) {
                certifiedLayout.setVisibility(View.VISIBLE);
                TraceLog.debug("2：-----------------------------------------页面不可编辑");
                basicInfoLocked = true;
                rel_photo_changedata.setClickable(false);
                et_authentinfo_nameInfo_changedata.setEnabled(false);
                img_nameInfo_rightIcon_changedata.setVisibility(View.INVISIBLE);
                addressLayout.setClickable(false);
                img_address_rightIcon_changedata.setVisibility(View.INVISIBLE);
                ll_begoodat_changedata.setClickable(false);
                img_beGoodAt_rightIcon_changedata.setVisibility(View.INVISIBLE);
                ll_doctor_change_introduce.setClickable(false);
                iv_doctor_change_introduce.setVisibility(View.INVISIBLE);
            } else {
                TraceLog.debug("2：修改基本信息成功； 3：修改基本信息失败 城市，介绍，擅长三项可编辑");
                certifiedLayout.setVisibility(View.GONE);
                rel_photo_changedata.setClickable(false);
                et_authentinfo_nameInfo_changedata.setEnabled(false);
                img_nameInfo_rightIcon_changedata.setVisibility(View.INVISIBLE);
                addressLayout.setClickable(true);
                img_address_rightIcon_changedata.setVisibility(View.VISIBLE);
                ll_begoodat_changedata.setClickable(true);
                img_beGoodAt_rightIcon_changedata.setVisibility(View.VISIBLE);
                ll_doctor_change_introduce.setClickable(true);
                iv_doctor_change_introduce.setVisibility(View.VISIBLE);
            }
            // Both URLs are set to the same value, so the photo counts as unchanged until
            // onFileUploaded replaces avatarUrl. If photo or fdsPath is empty, both stay "".
            if (!TextUtils.isEmpty(data.getData().getPhoto()) && !TextUtils.isEmpty(data.getData().getFdsPath())) {
                //图片设置
                TraceLog.debug("头像url-----------------------------------" + data.getData().getFdsPath());
                originalAvatarUrl = data.getData().getFdsPath() + data.getData().getPhoto();
                avatarUrl = data.getData().getFdsPath() + data.getData().getPhoto();
                TraceLog.debug("头像url:" + avatarUrl);
                RequestOptions options =
                        RequestOptions.bitmapTransform(new CircleTransformation());
                Glide.with(ChangeDataActivity.this)
                        .load(data.getData().getFdsPath() + data.getData().getPhoto()).apply(options)
                        .placeholder(R.mipmap.default_doctoiconr)
                        .into(iv_authentinfo_photoPassed_changedata);//to设置的控件
            }
            if (!TextUtils.isEmpty(data.getData().getName())) {
                // originalName is set only when the record has a name. The cursor is then placed
                // at the end of the trimmed text.
                originalName = data.getData().getName();
                et_authentinfo_nameInfo_changedata.setText(data.getData().getName());
                et_authentinfo_nameInfo_changedata.setSelection(et_authentinfo_nameInfo_changedata.getText().toString().trim().length());
            }
            if (!TextUtils.isEmpty(data.getData().getIdCard())) {
                tv_doctor_idcaard.setText(data.getData().getIdCard());
            }
            // Tag 1 or 2 shows a label and the hospital row with its divider. Tag 3 hides the
            // hospital row and clears its text. Any other tag leaves these views unchanged.
            if (data.getData().getTag() == 1) {
                tv_doctor_title.setText("西医");
                ll_doctor_change_hospital.setVisibility(View.VISIBLE);
                iv_belove_doctor_hospital.setVisibility(View.VISIBLE);
                tv_change_hospital.setText(data.getData().getHospitals());
            } else if (data.getData().getTag() == 2) {
                tv_doctor_title.setText("中医");
                ll_doctor_change_hospital.setVisibility(View.VISIBLE);
                iv_belove_doctor_hospital.setVisibility(View.VISIBLE);
                tv_change_hospital.setText(data.getData().getHospitals());
            } else if (data.getData().getTag() == 3) {
                tv_doctor_title.setText("健康管理师");
                ll_doctor_change_hospital.setVisibility(View.GONE);
                iv_belove_doctor_hospital.setVisibility(View.GONE);
                tv_change_hospital.setText("");
            }
            if (!TextUtils.isEmpty(data.getData().getDepartments())) {
                tv_doctor_department.setText(data.getData().getDepartments());
            }
            if (!TextUtils.isEmpty(data.getData().getPositions())) {
                tv_doctor_title_.setText(data.getData().getPositions());
            }
            // With an address, the text, originalAddress and all three ids come from the record.
            // Without one, the row stays visible with empty text and originalAddress stays "".
            if (!TextUtils.isEmpty(data.getData().getAddress())) {
                addressLayout.setVisibility(View.VISIBLE);
                tv_authentinfo_address_changedata.setText(data.getData().getAddress());
                originalAddress = data.getData().getAddress();
                provinceId = data.getData().getProvinceId();
                cityId = data.getData().getCityId();
                districtId = data.getData().getAreaId();
                TraceLog.debug("----------------原始地址:" + originalAddress);
                iv_belove_doctor_address_changedata_line.setVisibility(View.VISIBLE);

            } else {
                addressLayout.setVisibility(View.VISIBLE);
                tv_authentinfo_address_changedata.setText("");
                iv_belove_doctor_address_changedata_line.setVisibility(View.VISIBLE);
            }
            // The introduction and specialties rows are always visible. Their originals are set
            // only when the server sends text, so they stay "" otherwise.
            if (!TextUtils.isEmpty(data.getData().getPersonalIntro())) {
                ll_doctor_change_introduce.setVisibility(View.VISIBLE);
                tv_doctor_change_introduce.setText(data.getData().getPersonalIntro());
                iv_belove_doctor_change_introduce_line.setVisibility(View.VISIBLE);
                originalIntro = data.getData().getPersonalIntro();
            } else {
                ll_doctor_change_introduce.setVisibility(View.VISIBLE);
                tv_doctor_change_introduce.setText("");
                iv_belove_doctor_change_introduce_line.setVisibility(View.VISIBLE);
            }
            //擅长
            if (!TextUtils.isEmpty(data.getData().getMajors())) {
                ll_begoodat_changedata.setVisibility(View.VISIBLE);
                originalMajors = data.getData().getMajors();
                tv_authentinfo_begoodat_changedata.setText(data.getData().getMajors());
                iv_belove_begoodat_changedata_line.setVisibility(View.VISIBLE);
            } else {
                tv_authentinfo_begoodat_changedata.setText("");
                ll_begoodat_changedata.setVisibility(View.VISIBLE);
                iv_belove_begoodat_changedata_line.setVisibility(View.VISIBLE);
            }
            // All eight certificate URLs are built and loaded only when the face image is present.
            // Each URL is fdsPath followed by that image's relative path.
            if (!TextUtils.isEmpty(data.getData().getIdCardFaceImage())) {
                idCardCertificatesUrl = data.getData().getFdsPath() + data.getData().getIdCardCertificates();
                GlideApp.with(this).asBitmap().load(idCardCertificatesUrl).into(rvImgIdCardCertificates_changedata);
                idCardFaceUrl = data.getData().getFdsPath() + data.getData().getIdCardFaceImage();
                GlideApp.with(this).asBitmap().load(idCardFaceUrl).into(rvImgIdCardFaceImage_changedata);
                nationalEmblemUrl = data.getData().getFdsPath() + data.getData().getIdCardNationalEmblem();
                GlideApp.with(this).asBitmap().load(nationalEmblemUrl).into(rvImgIdCardNationalEmblem_changedata);
                jobCertificatesUrl = data.getData().getFdsPath() + data.getData().getJobCertificates();
                GlideApp.with(this).asBitmap().load(jobCertificatesUrl).into(rvImgJobCertificates_changedata);
                careerCertificatesUrl = data.getData().getFdsPath() + data.getData().getCareerCertificates();
                GlideApp.with(this).asBitmap().load(careerCertificatesUrl).into(rvImgCareerCertificates_changedata);
                careerCertificatesPictureUrl = data.getData().getFdsPath() + data.getData().getCareerCertificatesPicture();
                GlideApp.with(this).asBitmap().load(careerCertificatesPictureUrl).into(rvImgCareerCertificatesPicture_changedata);
                doctorQualificationPictureUrl = data.getData().getFdsPath() + data.getData().getDoctorQualificationPicture();
                GlideApp.with(this).asBitmap().load(doctorQualificationPictureUrl).into(rvImgDoctorQualificationPicture_changedata);
                doctorQualificationMessageUrl = data.getData().getFdsPath() + data.getData().getDoctorQualificationMessage();
                GlideApp.with(this).asBitmap().load(doctorQualificationMessageUrl).into(rvImgDoctorQualificationMessage_changedata);
            }
        } else {
            // Code 101 goes to the login-expired handler, and any other failure shows a toast with
            // the server message.
            if (code == 101) {
                handleLoginExpired(code, message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
            TraceLog.debug("------------认证信息页面code" + code);
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String type, Object data) {
    }

    /**
     * 上传提示确认后，头像类型时弹出图片来源选择
     */
    @Override
    public void onConfirm(int type) {
        // Runs after the upload prompt is confirmed. Only the avatar type (photoType 1) opens the
        // source popup, anchored at the bottom below the photo view.
        if (!imagePreviewDialog.isShowing() && photoType == 1) {
            imagePreviewDialog.showAtBottom(iv_authentinfo_photoPassed_changedata);
        }
    }

    @Override
    public void onAuthCareerClick(DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean doctorDetailedInfos) {}


    /**
     * 广播接收者
     */
    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Objects.requireNonNull(intent.getAction());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Title back: a locked screen leaves at once, and an unlocked one asks for
            // confirmation when any of the three flags is set.
            case R.id.img_back_certifying_changedata://标题返回
                if (basicInfoLocked) {
                    TraceLog.debug("认证通过后的-----信息修改审核中------------");
                    onBackPressed();
                } else {
                    if (addressChanged || introChanged || majorsChanged) {
                        TraceLog.debug("点击返回，有任何一个修改了，弹框提示");
                        exitConfirmDialog.showDialog();
                    } else {
                        TraceLog.debug("点击返回，全部都没有修改");
                        onBackPressed();
                    }
                }

                break;
            case R.id.rel_photo_changedata://头像布局
                // Marks the next picked image as the avatar (type 1) that needs cropping. The
                // source popup opens only from onConfirm, after the upload prompt is
                // confirmed.
                cropPending = true;
                photoType = 1;
                photoDialog.showUploadRequirement(DialogType.PROMPT_DIALOG, 1);
                break;
            // Marks the picker as used so that onAddressSelected accepts its results. The picker
            // is shown only when it exists and is not already showing.
            case R.id.ll_doctor_address_changedata://地址布局
                addressPickerClicked = true;
                if (addressPickerDialog != null && !addressPickerDialog.isShowing()) {
                    addressPickerDialog.show();
                }
                break;
            case R.id.ll_begoodat_changedata://擅长布局
                // One editor serves both fields. titleType 1 means specialties (result 1112) and
                // titleType 2 means introduction (result 1116). The current text is passed in only
                // when it is not empty.
                Intent intent = new Intent(this, ModifyBegoodatActivity.class);
                intent.putExtra("titleType", 1);
                if (!TextUtils.isEmpty(tv_authentinfo_begoodat_changedata.getText().toString())) {
                    intent.putExtra("begoodat", tv_authentinfo_begoodat_changedata.getText().toString());
                }
                startActivityForResult(intent, 1112);
                break;
            case R.id.ll_doctor_change_introduce://个人介绍布局
                Intent introduceIntent = new Intent(this, ModifyBegoodatActivity.class);
                introduceIntent.putExtra("titleType", 2);
                if (!TextUtils.isEmpty(tv_doctor_change_introduce.getText().toString())) {
                    introduceIntent.putExtra("begoodat", tv_doctor_change_introduce.getText().toString());
                }
                startActivityForResult(introduceIntent, 1116);
                break;
            case R.id.tv_updateInfo_cancel_changedata://取消按钮
                if (addressChanged || introChanged || majorsChanged) {
                    TraceLog.debug("点击返回，有任何一个修改了，弹框提示");
                    exitConfirmDialog.showDialog();
                } else {
                    TraceLog.debug("点击返回，全部都没有修改");
                    onBackPressed();
                }
                break;
            case R.id.tv_updateInfo_submit_changedata://提交按钮
                // Submits the trimmed text of the three editable rows with the current region ids.
                // Loading stays on until onDoctorUpdated dismisses it.
                String addressData = tv_authentinfo_address_changedata.getText().toString().trim();
                String introductionData = tv_doctor_change_introduce.getText().toString().trim();
                String majorsData = tv_authentinfo_begoodat_changedata.getText().toString().trim();
                TraceLog.debug("地址：" + addressData);
                TraceLog.debug("个人介绍：" + introductionData);
                TraceLog.debug("专业擅长：" + majorsData);
                TraceLog.debug("省ID：" + provinceId);
                TraceLog.debug("市ID：" + cityId);
                TraceLog.debug("县ID：" + districtId);
                TraceLog.debug("managerId：" + managerId);
                showLoading();
                updatePresenter.submitCareer(managerId, provinceId, cityId, districtId, addressData, majorsData, introductionData);

                break;


            case R.id.rvImgCareerCertificates_changedata:// 执业证
                // Each preview tap rebuilds the descriptor from the current URL, records the
                // thumbnail's bounds, and opens a single-image preview. An empty or null URL does
                // nothing.
                if (!TextUtils.isEmpty(careerCertificatesUrl)) {
                    rImgCareerCertificatesViewInfo = new UserViewInfo(careerCertificatesUrl);
                    saveViewRect(rvImgCareerCertificates_changedata, rImgCareerCertificatesViewInfo);
                    GPreviewBuilder.from(this).setSingleData(rImgCareerCertificatesViewInfo).setSingleFling(false).start();
                }
                break;

            case R.id.rvImgJobCertificates_changedata:// 在职证明
                if (!TextUtils.isEmpty(jobCertificatesUrl)) {
                    rImgJobCertificatesViewInfo = new UserViewInfo(jobCertificatesUrl);
                    saveViewRect(rvImgJobCertificates_changedata, rImgJobCertificatesViewInfo);
                    GPreviewBuilder.from(this).setSingleData(rImgJobCertificatesViewInfo).setSingleFling(false).start();
                }
                break;
            case R.id.rvImgIdCardNationalEmblem_changedata: // 身份证国徽
                TraceLog.debug("身份证国徽：" + nationalEmblemUrl);
                if (!TextUtils.isEmpty(nationalEmblemUrl)) {
                    rImgIdCardNationalEmblemViewInfo = new UserViewInfo(nationalEmblemUrl);
                    saveViewRect(rvImgIdCardNationalEmblem_changedata, rImgIdCardNationalEmblemViewInfo);
                    GPreviewBuilder.from(this).setSingleData(rImgIdCardNationalEmblemViewInfo).setSingleFling(false).start();
                }
                break;
            case R.id.rvImgIdCardFaceImage_changedata: // 身份证人像
                TraceLog.debug("身份证人像：" + idCardFaceUrl);
                if (!TextUtils.isEmpty(idCardFaceUrl)) {
                    rImgIdCardFaceImageViewInfo = new UserViewInfo(idCardFaceUrl);
                    saveViewRect(rvImgIdCardFaceImage_changedata, rImgIdCardFaceImageViewInfo);
                    GPreviewBuilder.from(this).setSingleData(rImgIdCardFaceImageViewInfo).setSingleFling(false).start();
                }

                break;
            case R.id.rvImgIdCardCertificates_changedata: // 手持身份证
                TraceLog.debug("手持身份证：" + idCardCertificatesUrl);
                if (!TextUtils.isEmpty(idCardCertificatesUrl)) {
                    rImgIdCardCertificatesViewInfo = new UserViewInfo(idCardCertificatesUrl);
                    saveViewRect(rvImgIdCardCertificates_changedata, rImgIdCardCertificatesViewInfo);
                    GPreviewBuilder.from(this).setSingleData(rImgIdCardCertificatesViewInfo).setSingleFling(false).start();
                }

                break;
            case R.id.rvImgCareerCertificatesPicture_changedata://  健康管理师职业证
                if (!TextUtils.isEmpty(careerCertificatesPictureUrl)) {
                    rImgCareerCertificatesPictureViewInfo = new UserViewInfo(careerCertificatesPictureUrl);
                    saveViewRect(rvImgCareerCertificatesPicture_changedata, rImgCareerCertificatesPictureViewInfo);
                    GPreviewBuilder.from(this).setSingleData(rImgCareerCertificatesPictureViewInfo).setSingleFling(false).start();
                }

                break;
            case R.id.rvImgDoctorQualificationPicture_changedata://  健康管理师行医资格
                if (!TextUtils.isEmpty(doctorQualificationPictureUrl)) {
                    rImgDoctorQualificationPictureViewInfo = new UserViewInfo(doctorQualificationPictureUrl);
                    saveViewRect(rvImgDoctorQualificationPicture_changedata, rImgDoctorQualificationPictureViewInfo);
                    GPreviewBuilder.from(this).setSingleData(rImgDoctorQualificationPictureViewInfo).setSingleFling(false).start();
                }
                break;
            case R.id.rvImgDoctorQualificationMessage_changedata: //  健康管理师行医执照
                if (!TextUtils.isEmpty(doctorQualificationMessageUrl)) {
                    rImgDoctorQualificationMessageViewInfo = new UserViewInfo(doctorQualificationMessageUrl);
                    saveViewRect(rvImgDoctorQualificationMessage_changedata, rImgDoctorQualificationMessageViewInfo);
                    GPreviewBuilder.from(this).setSingleData(rImgDoctorQualificationMessageViewInfo).setSingleFling(false).start();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photoUri is restored before anything else, so a pending camera result can still read it
        // after recreation.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        setContentView(R.layout.activity_change_data);
        // Views are bound before init starts the network requests, because the callbacks write
        // straight into these views.
        initTitleViews();
        initView();
        init();
        registerActionReceiver();
        immersionBar.titleBar(toolbar).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Registers onDetailedInfoEvent with EventBus. onDestroy unregisters it only if it is
        // still registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterReceiver(actionReceiver);
    }

    /**
     * 监听手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: a locked screen goes back, an unchanged screen finishes, and a changed screen
        // asks for confirmation first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (basicInfoLocked) {
                TraceLog.debug("用户点击手机返回，认证通过后的-----信息修改审核中------------");
                onBackPressed();
            } else if (!addressChanged && !introChanged && !majorsChanged) {
                TraceLog.debug("点击返回，全部都没有修改");
                finish();
            } else {
                TraceLog.debug("点击返回，有任何一个修改了，弹框提示");
                exitConfirmDialog.showDialog();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started, using the class's simple name as the page
        // name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        TraceLog.debug("认证信息又可见-----");
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    private void init() {
        permissionDialog = new CommonConfirmDialog(this, this);
        // Reads two optional extras, with defaults of false and true. initData then creates the
        // dialogs and presenters and starts loading.
        isElasticFrame = getIntent().getBooleanExtra("isElasticFrame", false);
        isShowModify = getIntent().getBooleanExtra("isShowModify", true);
        initData();
    }


    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_change_data);
        navigation = (ImageView) findViewById(R.id.img_back_certifying_changedata);
        navigation.setOnClickListener(this);

        certifiedLayout = (RelativeLayout) findViewById(R.id.rel_certifyInfo_passed_changedata);
        iv_authentication_info = (ImageView) findViewById(R.id.iv_authentication_info_changedata);
        tv_audit_status = (TextView) findViewById(R.id.tv_audit_status);
        tv_audit_content_changedata = (TextView) findViewById(R.id.tv_audit_content_changedata);

        rel_photo_changedata = (RelativeLayout) findViewById(R.id.rel_photo_changedata);
        iv_authentinfo_photoPassed_changedata = (ImageView) findViewById(R.id.iv_authentinfo_photoPassed_changedata);

        nameLayout = (LinearLayout) findViewById(R.id.ll_doctor_name_changedata);
        et_authentinfo_nameInfo_changedata = (EditText) findViewById(R.id.et_authentinfo_nameInfo_changedata);
        tv_doctor_idcaard = (TextView) findViewById(R.id.tv_doctor_idcaard);
        tv_doctor_title = (TextView) findViewById(R.id.tv_doctor_title);
        tv_doctor_department = (TextView) findViewById(R.id.tv_doctor_department);
        tv_doctor_title_ = (TextView) findViewById(R.id.tv_doctor_title_);
        ll_doctor_change_hospital = (LinearLayout) findViewById(R.id.ll_doctor_change_hospital);
        tv_change_hospital = (TextView) findViewById(R.id.tv_change_hospital);
        iv_belove_doctor_hospital = (ImageView) findViewById(R.id.iv_belove_doctor_hospital);
        // Rejects the whole inserted text when any character in it is not a letter or digit.
        // Returning "" drops the insert, and returning null keeps it. Example: pasting "Li Wei"
        // inserts nothing because of the space. CJK characters count as letters.
        et_authentinfo_nameInfo_changedata.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) { // 只允许字母和数字
                        return "";
                    }
                }
                return null;
            }

        }});
        // A second watcher is added on top of the filter, with a limit of 20.
        et_authentinfo_nameInfo_changedata.addTextChangedListener(new ByteLimitTextWatcher(20, et_authentinfo_nameInfo_changedata));
        img_nameInfo_rightIcon_changedata = (ImageView) findViewById(R.id.img_nameInfo_rightIcon_changedata);
        addressLayout = (LinearLayout) findViewById(R.id.ll_doctor_address_changedata);
        addressLayout.setOnClickListener(this);
        iv_belove_doctor_address_changedata_line = (ImageView) findViewById(R.id.iv_belove_doctor_address_changedata_line);
        tv_authentinfo_address_changedata = (TextView) findViewById(R.id.tv_authentinfo_address_changedata);
        img_address_rightIcon_changedata = (ImageView) findViewById(R.id.img_address_rightIcon_changedata);
        ll_begoodat_changedata = (LinearLayout) findViewById(R.id.ll_begoodat_changedata);
        ll_begoodat_changedata.setOnClickListener(this);
        iv_belove_begoodat_changedata_line = (ImageView) findViewById(R.id.iv_belove_begoodat_changedata_line);
        ll_doctor_change_introduce = (LinearLayout) findViewById(R.id.ll_doctor_change_introduce);
        ll_doctor_change_introduce.setOnClickListener(this);
        iv_doctor_change_introduce = (ImageView) findViewById(R.id.iv_doctor_change_introduce);
        tv_doctor_change_introduce = (TextView) findViewById(R.id.tv_doctor_change_introduce);
        iv_belove_doctor_change_introduce_line = (ImageView) findViewById(R.id.iv_belove_doctor_change_introduce_line);
        tv_authentinfo_begoodat_changedata = (TextView) findViewById(R.id.tv_authentinfo_begoodat_changedata);
        img_beGoodAt_rightIcon_changedata = (ImageView) findViewById(R.id.img_beGoodAt_rightIcon_changedata);
        rel_add_professionalexperience = (RelativeLayout) findViewById(R.id.rel_add_professionalexperience);
        im_add_professional = (ImageView) findViewById(R.id.im_add_professional);
        //设置监听事件
        rel_add_professionalexperience.setOnClickListener(this);
        rec_career_experience_changedata = (RecyclerView) findViewById(R.id.rec_career_experience_changedata);
        //设置布局管理
        rec_career_experience_changedata.setLayoutManager(new LinearLayoutManager(this));
        // 设置滚动时，item不随着view一起滚动
        rec_career_experience_changedata.setNestedScrollingEnabled(false);
        // Binds the adapter to careerExperienceBeans. Since the adapter holds the list itself,
        // changes to that list become visible only through the adapter.
        rec_career_experience_changedata.addItemDecoration(new ItemSpacingDecoration(3, 0, 0, 0));
        //设置适配器
        careerExperienceAdapter = new CareerExperienceInfoAdapter(this, careerExperienceBeans, this);
        rec_career_experience_changedata.setAdapter(careerExperienceAdapter);
        rec_career_experience_changedata.setHasFixedSize(true);


        rvImgIdCardFaceImage_changedata = (RoundCornerImageView) findViewById(R.id.rvImgIdCardFaceImage_changedata);
        rvImgIdCardFaceImage_changedata.setOnClickListener(this);
        rvImgIdCardNationalEmblem_changedata = (RoundCornerImageView) findViewById(R.id.rvImgIdCardNationalEmblem_changedata);
        rvImgIdCardNationalEmblem_changedata.setOnClickListener(this);
        rvImgIdCardCertificates_changedata = (RoundCornerImageView) findViewById(R.id.rvImgIdCardCertificates_changedata);
        rvImgIdCardCertificates_changedata.setOnClickListener(this);
        rvImgJobCertificates_changedata = (RoundCornerImageView) findViewById(R.id.rvImgJobCertificates_changedata);
        rvImgJobCertificates_changedata.setOnClickListener(this);
        rvImgCareerCertificatesPicture_changedata = (RoundCornerImageView) findViewById(R.id.rvImgCareerCertificatesPicture_changedata);
        rvImgCareerCertificatesPicture_changedata.setOnClickListener(this);
        rvImgCareerCertificates_changedata = (RoundCornerImageView) findViewById(R.id.rvImgCareerCertificates_changedata);
        rvImgCareerCertificates_changedata.setOnClickListener(this);

        rvImgDoctorQualificationPicture_changedata = (RoundCornerImageView) findViewById(R.id.rvImgDoctorQualificationPicture_changedata);
        rvImgDoctorQualificationPicture_changedata.setOnClickListener(this);
        rvImgDoctorQualificationMessage_changedata = (RoundCornerImageView) findViewById(R.id.rvImgDoctorQualificationMessage_changedata);
        rvImgDoctorQualificationMessage_changedata.setOnClickListener(this);

        submitLayout = (LinearLayout) findViewById(R.id.ll_updateInfo_submit_changedata);
        //底部取消和提交按钮
        tv_updateInfo_cancel_changedata = (TextView) findViewById(R.id.tv_updateInfo_cancel_changedata);
        tv_updateInfo_cancel_changedata.setOnClickListener(this);
        tv_updateInfo_submit_changedata = (TextView) findViewById(R.id.tv_updateInfo_submit_changedata);
        tv_updateInfo_submit_changedata.setOnClickListener(this);

        et_authentinfo_nameInfo_changedata.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private boolean updateFlag = false;
    private boolean intentionUpgradeFlag = true;

    private void initData() {
        imagePreviewDialog = MediaSourcePopup.create(context, this);

        photoDialog = new CertificateUploadDialog(this, this);
        submitDialog = new SingleActionDialog(this, this);
        exitConfirmDialog = new ConfirmActionDialog(this, this);


        // Each presenter receives this activity as its callback, so its results arrive in the
        // interface methods above.
        updatePresenter = new CareerExperiencePresenter(this, this);
        addressPickerDialog = new AreaPickerDialog(context, this);//选择地区弹框
        careerCachePresenter = new AddressPresenter(context, this);
        managerId = PreferenceUtil.getDoctorInt("managerId");

        certificationPresenter = new DoctorCertifyPresenter(this, this); //创建P层对象

        // 查询医生个人信息
        if (managerId > 0) {
            TraceLog.debug("------------认证信息请求数据");
            certificationPresenter.queryUserInfo(managerId);//请求医生认证信息
        }
        loadCareerExperience();
    }


    /**
     * 请求地区数据
     */
    private void loadCareerExperience() {
        // Shows loading and requests the area list, whose result goes to onAddressLoaded, which
        // dismisses the loading.
        showLoading();
        careerCachePresenter.requestAddressData();
    }

    private void uploadImage(String base64data, int type) {
        // Shows loading and sends the Base64 image with the format label "png" and the given type.
        // onFileUploaded dismisses the loading.
        showLoading();
        updatePresenter.updateCareer(base64data, "png", type);
    }

    private void checkModifyState(boolean isClick, int index) {
        // Sets operationState to 0 before the request, so the reply takes the bar-update branch of
        // onCareerExperienceUpdated. Loading is shown only for a click, but that branch dismisses
        // it either way.
        operationState = 0;
        if (isClick) {
            showLoading();
        }
        TraceLog.debug("---------------------------检查是否做了修改，以显示底部操作按钮" + index);
        updatePresenter.deleteCareer(managerId);
    }

    /**
     * EventBus delivers this on the main thread. It only logs the received hospital and operation
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailedInfoEvent(DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean info) {
        TraceLog.debug("-------Event-------接收到数据：" + info.getHospital());
        TraceLog.debug("-------Event-------接收到数据：" + info.getOperationType());

    }
}
