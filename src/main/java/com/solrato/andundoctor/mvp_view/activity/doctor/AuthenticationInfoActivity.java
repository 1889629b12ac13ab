/*
 * Shows a doctor's certification record and lets the doctor change the avatar, name, address and
 * specialty before sending the edits. onCreate builds the views and presenters, then requests the
 * doctor record (only for a positive managerId) and the region list; onDoctorLoaded fills the
 * screen, saves region IDs, address and status to doctor preferences and records the original
 * values. Edits either set infoChanged, so onResume reruns the change check, or call
 * refreshAuthInfo directly; Cancel, back and Submit send the same check request with pendingAction
 * set to 1 or 2. onCareerExperienceUpdated then shows the bottom bar, asks before leaving, closes
 * the page or submits, depending on the reply code and pendingAction. Photos come from the camera
 * or album, pass through CropActivity when cropPending is set, and are uploaded as Base64.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.previewlibrary.GPreviewBuilder;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.flutter.DoctorFlutterLauncher;
import com.solrato.andundoctor.mvp_view.activity.login.LoginActivity;
import com.solrato.andundoctor.mvp_view.adapter.doctor.CareerExperienceInfoAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;

import mitedex.AddressCallback;
import mitedex.DoctorFileCallback;
import mitedex.DoctorUpdateCallback;

import listener.ImageSelectCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.popup.MediaSourcePopup;

import app.doctor.AddressPresenter;
import app.doctor.CareerExperiencePresenter;
import app.doctor.DoctorCertifyPresenter;

import dialog.callback.ActionCallback;
import dialog.callback.AddressPickCallback;
import dialog.callback.CommonConfirmCallback;
import dialog.callback.DialogCallback2;
import dialog.callback.DialogResultCallback;
import dialog.callback.PromptCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.AddressDataCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorCareerExperienceWhetherUpdateBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.view.zoom.UserViewInfo;
import solrato.utilpackage.ImageUtil;
import solrato.utilpackage.PermissionUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.ToastUtil;
import solrato.view.dialog.AreaPickerDialog;
import solrato.view.dialog.AuthStatusDialog;
import solrato.view.dialog.CertificateUploadDialog;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.ConfirmActionDialog;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.SingleActionDialog;
import solrato.view.dialog.TopNoticeDialog;
import solrato.view.roundavatar.CircleTransformation;
import solrato.view.roundcorner.RoundCornerImageView;

/**
 * 认证信息
 */
public class AuthenticationInfoActivity extends BaseActivity implements View.OnClickListener, DoctorFileCallback, DoctorUpdateCallback,
        DialogCallback2, AddressCallback, AddressPickCallback, ImageSelectCallback,
        DialogResultCallback, ActionCallback, PromptCallback, CommonConfirmCallback {
    private Toolbar toolbar;
    private TextView auditStatusText;
    private TextView auditContentView;
    private ImageView photoPassedImage;
    /**
     * Avatar URL as loaded from the server (fdsPath followed by photo). The change check compares
     * avatarUrl with it to tell whether a new avatar was uploaded. It keeps its initial value when
     * the record lacks either the photo or the fdsPath.
     */
    private String originalAvatarUrl = "";
    /**
     * Name text read back from the TextView right after onDoctorLoaded fills it; the change check
     * compares the current name text with it.
     */
    private String originalName;
    /**
     * Specialty text from the server, assigned only when the server value is non-empty; the change
     * check compares goodAtText with it.
     */
    private String originalGoodAt = "";
    /**
     * Current avatar URL: set to the same value as originalAvatarUrl on load, then replaced by the
     * URL in an upload reply whose file type is 1.
     */
    private String avatarUrl = "";
    private TextView nameText;
    private TextView idCardText;
    private TextView occupationText;
    private TextView departmentText;
    private TextView titleText;
    private LinearLayout hospitalLayout;
    private ImageView hospitalDividerImage;
    private TextView hospitalText;
    private TextView addressText;
    private LinearLayout introduceLayout;
    private TextView introduceText;
    /**
     * Personal introduction from the server, passed as it is to submitCareer; it stays null when
     * the record has no introduction.
     */
    private String personalIntro;
    private ImageView introduceDividerImage;
    private TextView goodAtText;
    private LinearLayout goodAtLayout;
    private RelativeLayout titleCertifyingLayout;
    private ImageView backImage;
    private AuthStatusDialog confirmDialog6;
    private RelativeLayout certifyPassedLayout;
    private CertificateUploadDialog promptDialog;
    private final int maxCount = 8;
    private MediaSourcePopup photoPickerPopup;
    /**
     * Read by the toolbar back button: when true, back calls onBackPressed directly instead of
     * running the change check with pendingAction 1.
     */
    private boolean certifiedPassed = false;//判断是否通过认证
    private LinearLayout nameLayout;
    private ImageView nameArrow;
    private LinearLayout addressLayout;
    private ImageView addressDividerImage;
    private ImageView addressArrow;
    private AreaPickerDialog areaPickerDialog;
    private ImageView goodAtArrow;
    private TextView cancelText;
    private TextView submitText;
    private LinearLayout submitLayout;
    /**
     * Set by a tap on the avatar. onActivityResult reads and clears it, so a camera or album
     * result is first sent to CropActivity instead of being uploaded as it is.
     */
    private boolean cropPending = false;//判断是否启动图片裁剪界面
    /**
     * Type passed to uploadImage. An avatar tap sets it to 1, and onConfirm opens the photo picker
     * only when it is 1.
     */
    private int photoType = 0;
    private DoctorCertifyPresenter authInfoPresenter;
    private AddressPresenter dataPresenter;//地址信息
    /**
     * Region IDs sent with submitCareer. They start at these values, are replaced by the IDs
     * stored in preferences when the region list arrives in onAddressLoaded, and by the picker's
     * choice in onAddressSelected.
     */
    private String provinceId = "11";//省的id
    private String cityId = "1101";//市的id
    private String districtId = "0";//县的id
    /**
     * Becomes true on a tap on the address row; until then onAddressSelected ignores picker
     * callbacks.
     */
    private boolean addressPicking = false;
    /**
     * Address text sent with submitCareer; filled from preferences in onAddressLoaded and from the
     * picker in onAddressSelected.
     */
    private String address = "";
    /**
     * Taken from the intent in init; when true and the loaded status is 1, onDoctorLoaded opens
     * the certification-passed dialog.
     */
    private boolean isElasticFrame = false;
    private UserViewInfo avatarPreviewInfo;
    private String croppedPath;
    /**
     * Read from doctor preferences in initData. The doctor record is requested only when it is
     * above 0, and the same value goes into every CareerExperiencePresenter request.
     */
    private int managerId;
    private RoundCornerImageView idCardCertificatesImage;
    private RoundCornerImageView idCardFaceImage;
    private RoundCornerImageView nationalEmblemImage;
    private RoundCornerImageView jobCertificatesImage;
    private RoundCornerImageView careerCertificatesImage;
    private RoundCornerImageView careerCertificatesPictureImage;
    private RoundCornerImageView qualificationPictureImage;
    private RoundCornerImageView qualificationMessageImage;
    private UserViewInfo idCardCertificatesPreviewInfo;
    /**
     * Each certificate thumbnail has a full URL built in onDoctorLoaded and a UserViewInfo built
     * at tap time; onClick opens the large preview only when the URL is non-empty.
     */
    private String idCardCertificatesFullUrl;
    private UserViewInfo idCardFacePreviewInfo;
    private String idCardFaceUrl;
    private UserViewInfo nationalEmblemPreviewInfo;
    private String nationalEmblemUrl;
    private UserViewInfo jobCertificatesPreviewInfo;
    private String jobCertificatesFullUrl;
    private UserViewInfo careerCertificatesPreviewInfo;
    private String careerCertificatesFullUrl;
    private UserViewInfo careerPicturePreviewInfo;
    private String careerCertificatesPictureUrl;
    private UserViewInfo qualificationPicturePreviewInfo;
    private String qualificationPictureUrl;
    private UserViewInfo qualificationMessagePreviewInfo;
    private String qualificationMessageUrl;
    private CareerExperiencePresenter authPresenter;
    private SingleActionDialog successDialog;
    private String careerCertificatesUrl;
    private String jobCertificatesUrl;
    private String idCardCertificatesUrl;
    private ConfirmActionDialog submitDialog;
    private RecyclerView experienceList;
    private CareerExperienceInfoAdapter experienceAdapter;
    /**
     * Backing list handed to CareerExperienceInfoAdapter in initView.
     */
    private List<DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean> experienceItems = new ArrayList<>();
    /**
     * Set by taps on the avatar and name rows; while true, every onResume reruns the change check
     * so the bottom bar reflects edits made in the screen that just closed.
     */
    private boolean infoChanged = false;//标记信息是否更改
    /**
     * Notice shown at the top while the system permission request is open on a first attempt;
     * every outcome of both permission requests dismisses it.
     */
    private TopNoticeDialog rationaleDialog;
    /**
     * Confirm dialog used on later permission attempts; its authorize button sends "empower" to
     * commonConfirmDialogClickResult, which opens the app's system settings page.
     */
    private CommonConfirmDialog permissionDialog;

    @Override
    public void onNoData(NoDataBean noDataBean) {
        int code = noDataBean.getCode();
    }

    @Override
    public void onAddressSelected(String provinceCode, String cityCode, String districtCode, String addressInfo) {
        if (addressPicking) {
            provinceId = provinceCode;
            cityId = cityCode;
            districtId = districtCode;
            address = addressInfo;
            TraceLog.debug("省" + provinceId);
            TraceLog.debug("市" + cityId);
            TraceLog.debug("县" + districtId);
            TraceLog.debug("数据" + address);
            addressText.setText(addressInfo);
            refreshAuthInfo();
        }
    }

    /**
     * 检查信息是否有修改，结果决定底部按钮是否显示
     */
    private void refreshAuthInfo() {
        // pendingAction must be set before the request because onCareerExperienceUpdated only gets
        // a code back and uses this field to choose what to do. Value 0 makes it a plain check
        // that only toggles the bottom bar; Cancel and back use 1, Submit uses 2. The loading
        // shown here is dismissed in that callback for 0 and 1.
        pendingAction = 0;
        showLoading();
        authPresenter.deleteCareer(managerId);
    }

    @Override
    public void onDoctorSubmitted(int code, String msg, DoctorInfoCallbackBean doctorInfoBean) {

    }

    /**
     * 检查修改结果回调，按 pendingAction 区分检查、取消/返回、提交
     */
    @Override
    public void onCareerExperienceUpdated(DoctorCareerExperienceWhetherUpdateBean doctorCareerExperienceWhetherUpdateBean) {
        // Code 200 acts without comparing local fields: it shows the bar (0), asks before leaving
        // (1) or submits (2). Code 100 compares avatar, name, address and specialty with their
        // loaded values. Example: only the name was edited, so nameUnchanged is false; case 0
        // shows the bar, case 1 opens the confirm dialog and case 2 submits. Any other code shows
        // the server message and passes code and message to handleLoginExpired.
        int code = doctorCareerExperienceWhetherUpdateBean.getCode();
        switch (code) {
            case 200:
                switch (pendingAction) {
                    case 0:
                        dismissLoading();
                        TraceLog.debug("------------------操作了修改，当前页底部显示提交按钮");
                        // No field comparison on this path, so after a 200 reply the bar appears
                        // even when all four fields match their originals.
                        submitLayout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        dismissLoading();
                        // Cancel or back with a 200 reply: the doctor is asked to confirm leaving
                        // instead of the page closing at once.
                        submitDialog.showDialog();
                        break;
                    // The submit path sends the edits; onDoctorUpdated ends the loading.
                    case 2:
                        TraceLog.debug("头像url：" + avatarUrl);
                        TraceLog.debug("姓名：" + nameText.getText().toString());
                        TraceLog.debug("地址：" + address);
                        TraceLog.debug("职业经历：修改时已传");
                        TraceLog.debug("专业擅长：" + goodAtText.getText().toString());
                        // The arguments are the region IDs, the address text, the current
                        // specialty text and the introduction from the loaded record.
                        authPresenter.submitCareer(managerId, provinceId, cityId, districtId, address, goodAtText.getText().toString(), personalIntro);
                        break;
                }
                break;
            case 100:
                switch (pendingAction) {
                    case 0: {
                        dismissLoading();
                        boolean photoUnchanged = avatarUrl.equals(originalAvatarUrl);
                        boolean nameUnchanged = nameText.getText().toString().equals(originalName);
                        // The address is compared with the text saved in preferences by
                        // onDoctorLoaded, so choosing a region whose text equals the saved one
                        // counts as unchanged.
                        boolean addressUnchanged = addressText.getText().toString().equals(PreferenceUtil.getDoctorString("address"));
                        boolean goodAtUnchanged = goodAtText.getText().toString().equals(originalGoodAt);
                        TraceLog.debug("photoUpdate：" + photoUnchanged);
                        TraceLog.debug("nameUpdate：" + nameUnchanged);
                        TraceLog.debug("addressUpdate：" + addressUnchanged);
                        TraceLog.debug("beGoodAtUpdate：" + goodAtUnchanged);
                        // With all four fields unchanged the bar is hidden again, which also
                        // undoes a bar shown by an earlier check.
                        if (photoUnchanged && nameUnchanged && addressUnchanged && goodAtUnchanged) {
                            TraceLog.debug("-------------------------底部按钮隐藏");
                            submitLayout.setVisibility(View.GONE);
                        } else {
                            TraceLog.debug("-------------------------底部按钮显示");
                            submitLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case 1: {
                        dismissLoading();
                        boolean photoUnchanged = avatarUrl.equals(originalAvatarUrl);
                        boolean nameUnchanged = nameText.getText().toString().equals(originalName);
                        boolean addressUnchanged = addressText.getText().toString().equals(PreferenceUtil.getDoctorString("address"));
                        boolean goodAtUnchanged = goodAtText.getText().toString().equals(originalGoodAt);
                        TraceLog.debug("photoUpdate：" + photoUnchanged);
                        TraceLog.debug("nameUpdate：" + nameUnchanged);
                        TraceLog.debug("addressUpdate：" + addressUnchanged);
                        TraceLog.debug("beGoodAtUpdate：" + goodAtUnchanged);
                        if (photoUnchanged && nameUnchanged && addressUnchanged && goodAtUnchanged) {
                            // Nothing edited, so the page closes without asking.
                            finish();
                        } else {
                            submitDialog.showDialog();
                        }
                        break;
                    }
                    case 2: {
                        TraceLog.debug("头像url：" + avatarUrl);
                        TraceLog.debug("姓名：" + nameText.getText().toString());
                        TraceLog.debug("地址：" + address);
                        TraceLog.debug("职业经历：修改时已传");
                        TraceLog.debug("专业擅长：" + goodAtText.getText().toString());
                        boolean photoUnchanged = avatarUrl.equals(originalAvatarUrl);
                        boolean nameUnchanged = nameText.getText().toString().equals(originalName);
                        boolean addressUnchanged = addressText.getText().toString().equals(PreferenceUtil.getDoctorString("address"));
                        boolean goodAtUnchanged = goodAtText.getText().toString().equals(originalGoodAt);
                        TraceLog.debug("photoUpdate：" + photoUnchanged);
                        TraceLog.debug("nameUpdate：" + nameUnchanged);
                        TraceLog.debug("addressUpdate：" + addressUnchanged);
                        TraceLog.debug("beGoodAtUpdate：" + goodAtUnchanged);
                        // With nothing changed, submitting simply closes the page; otherwise the
                        // edits are sent and onDoctorUpdated ends the loading.
                        if (photoUnchanged && nameUnchanged && addressUnchanged && goodAtUnchanged) {
                            finish();
                        } else {
                            authPresenter.submitCareer(managerId, provinceId, cityId, districtId, address, goodAtText.getText().toString(), personalIntro);
                        }
                        break;
                    }
                }
                break;
            default:
                // Unlike onDoctorLoaded, which calls handleLoginExpired only for code 101, every
                // other code here is passed to it after the toast.
                showToast(doctorCareerExperienceWhetherUpdateBean.getMessage());
                handleLoginExpired(doctorCareerExperienceWhetherUpdateBean.getCode(), doctorCareerExperienceWhetherUpdateBean.getMessage());
                break;
        }
    }

    /**
     * 加载省市区数据回调
     */
    @Override
    public void onAddressLoaded(AddressDataCallbackBean addressDataCallbackBean) {
        // Region list reply; it also ends the loading shown by loadDoctorData. The picker first
        // gets the data with all three IDs "0", then, when the saved city and district IDs are
        // both not "0", again with the saved IDs so it opens on the doctor's region. Example:
        // saved IDs "11", "1101", "110101" trigger the second call; "11", "1101", "0" skip it.
        dismissLoading();
        TraceLog.debug("AddressData回调成功");
        areaPickerDialog.setAreaData(addressDataCallbackBean.getData().getArea(), "0", "0", "0");
        // The saved IDs replace the defaults and are what submitCareer sends unless the picker
        // changes them.
        provinceId = PreferenceUtil.getDoctorString("provinceId");
        cityId = PreferenceUtil.getDoctorString("cityId");
        districtId = PreferenceUtil.getDoctorString("districtId");
        TraceLog.debug("省ID" + provinceId);
        TraceLog.debug("市ID" + cityId);
        TraceLog.debug("县ID" + districtId);
        // The saved address text is shown and kept for submitCareer only when all three IDs were
        // found in preferences.
        if (provinceId != null && cityId != null && districtId != null) {
            addressText.setText(PreferenceUtil.getDoctorString("address"));
            address = PreferenceUtil.getDoctorString("address");
        }
        if (!cityId.equals("0") && !districtId.equals("0")) {
            areaPickerDialog.setAreaData(addressDataCallbackBean.getData().getArea(), provinceId, cityId, districtId);
        }
    }

    @Override
    public void onPromptConfirm() {
        // Sends a query for managerId and leaves through onBackPressed right away, without waiting
        // for the reply.
        authPresenter.queryCareer(managerId);
        onBackPressed();
    }

    @Override
    public void onAction() {
        // Closes the page; successDialog, shown after a 200 reply in onDoctorUpdated, was built
        // with this activity as its callback.
        finish();
    }

    /**
     * 从相册选择
     */
    @Override
    public void actionAlbum() {
        // Both read and write storage must be granted; the album then opens with request code 1004
        // and onActivityResult handles the picked image.
        int writeStoragePermission = this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStoragePermission = this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writeStoragePermission == PackageManager.PERMISSION_GRANTED && readStoragePermission == PackageManager.PERMISSION_GRANTED) {//有存储权限
            TraceLog.debug("-------------------从相册选择---------------------");
            Intent getPhoto = new Intent();
            getPhoto.setAction(Intent.ACTION_PICK);
            getPhoto.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(getPhoto, 1004);
        } else {//没有存储权限，申请
            // A false flag means a first attempt: the top notice is shown and the system request
            // runs. Otherwise the confirm dialog offers the settings page instead. The request
            // callbacks set the flag to true after a partial grant or a permanent denial and back
            // to false after a plain denial, so a plain denial lets the system request be tried
            // again.
            boolean isAskPermission = PreferenceUtil.getSystemBoolean("storagepermission", false);
            TraceLog.debug("顶部存储权限是否弹起过**" + isAskPermission);
            if (!isAskPermission) {
                PreferenceUtil.putDoctorBoolean("storagepermission", true);
                rationaleDialog.showContent(getString(R.string.storage_authority_title), getString(R.string.get_photo_albums_and_storage_permissions));
                requestStoragePermission();
            } else {
                permissionDialog.showCustom(true, getString(R.string.storage_authority_title), getString(R.string.get_photo_albums_and_storage_permissions), "取消", "授权", "empower");
            }
        }
    }

    /**
     * 拍照
     */
    @Override
    public void actionCamera() {
        TraceLog.debug("--------------拍照-----------------");
        // Without mounted external storage, only a toast appears and no permission is checked.
        if (ImageUtil.isExternalStorageMounted()) {//判断SD卡是否存在
            int writeStoragePermission = this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = this.checkSelfPermission(Manifest.permission.CAMERA);//相机
            int readStoragePermission = this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            // Camera, write and read storage must all be granted before openCamera runs.
            if (cameraPermission == PackageManager.PERMISSION_GRANTED && writeStoragePermission == PackageManager.PERMISSION_GRANTED && readStoragePermission == PackageManager.PERMISSION_GRANTED) {//有拍摄、存储权限
                    openCamera();
            } else {//没有拍摄、存储权限，申请
                // Same first-attempt-or-settings choice as actionAlbum, keyed on
                // Photographypermission; the text asks for camera and storage access for uploading
                // certificates.
                boolean isAskPermission = PreferenceUtil.getSystemBoolean("Photographypermission", false);
                TraceLog.debug("顶部相机弹窗是否弹起过**" + isAskPermission);
                if (!isAskPermission) {
                    PreferenceUtil.putSystemBoolean("Photographypermission", true);
                    rationaleDialog.showContent(getString(R.string.camera_storage_title), "“安顿医生”想访问您的拍照与存储权限，我们会在您上传证件时使用。");
                    requestCameraPermission();
                } else {
                    permissionDialog.showCustom(true, getString(R.string.camera_storage_title), "“安顿医生”想访问您的拍照与存储权限，我们会在您上传证件时使用。", "取消", "授权", "empower");
                }
            }
        } else {
            ToastUtil.showToast(context, getResources().getString(R.string.sd_card_does_not_exist));
        }
    }

    /**
     * 图片上传回调
     */
    @Override
    public void onFileUploaded(int code, String message, UploadFileBean uploadBean) {
        // Ends the loading dialog in every case. On code 200 only a file type of 1 updates
        // avatarUrl, which the change check later compares with originalAvatarUrl; other codes
        // show the server message.
        dismissLoading();
        if (code == 200) {
            if (uploadBean.getData().getFiletype() == 1) {
                avatarUrl = uploadBean.getData().getUrl();
                TraceLog.debug("设置刚更换的工作照：" + avatarUrl);
            }
        } else {
            showToast(message);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void commonConfirmDialogClickResult(String method) {
        // "empower" comes from permissionDialog's authorize button. It opens this app's details
        // page in system settings, addressed by a package: URI built from getPackageName(), where
        // permissions can be granted by hand. Any other method does nothing.
        switch (method) {
            case "empower"://授权
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFileUploadResult(int code, String message, UploadFileBean uploadBean) {
    }

    @Override
    public void onDoctorLoaded(int code, String message, DoctorInfoCallbackBean data) {
        // On 200 the region IDs, address, tag, officeCert and status are stored first, since
        // onAddressLoaded, the change check and both back handlers read them from preferences.
        // Status 1 (passed) hides the top status area; 2 (under review) and 3 (failed) make the
        // name and address rows unclickable, hide the bottom bar and set the status text, with 3
        // adding the server's refusal reason.
        switch (code) {
            case 200://返回成功
                PreferenceUtil.putDoctorString("provinceId", data.getData().getProvinceId());
                PreferenceUtil.putDoctorString("cityId", data.getData().getCityId());
                PreferenceUtil.putDoctorString("districtId", data.getData().getAreaId());
                PreferenceUtil.putDoctorString("address", data.getData().getAddress());
                PreferenceUtil.putDoctorInt("tag", data.getData().getTag());
                PreferenceUtil.putDoctorInt("officeCert", data.getData().getOfficeCert());
                PreferenceUtil.putDoctorInt("status", data.getData().getStatus());
                TraceLog.debug("获取信息成功安顿认证状态：" + data.getData().getStatus());
                TraceLog.debug("获取信息成功本地存储认证状态：" + PreferenceUtil.getDoctorInt("status"));
                if (data.getData().getStatus() == 1) {//认证通过
                    TraceLog.debug("认证通过,顶部状态不显示");
                    certifyPassedLayout.setVisibility(View.GONE);
                }
                if (data.getData().getStatus() == 2) {//审核中
                    nameLayout.setClickable(false);
                    addressLayout.setClickable(false);
                    submitLayout.setVisibility(View.GONE);
                    TraceLog.debug("---------------------------------首次认证-审核中,底部按钮不显示");
                    auditStatusText.setText("医师认证审核中");
                    auditContentView.setText("我们会在3-5个工作日内给予审核结果。首次认证，不能使用其他功能，请耐心等待");
                }
                if (data.getData().getStatus() == 3) {//认证失败
                    TraceLog.debug("---------------------------------认证失败，拒绝原因，显示弹框原因");
                    auditStatusText.setText("医师认证失败");
                    String causeOfFailure = data.getData().getCauseOfFailure();
                    auditContentView.setText("拒绝原因：" + causeOfFailure);
                    nameLayout.setClickable(false);
                    addressLayout.setClickable(false);
                    submitLayout.setVisibility(View.GONE);
                }
                // The avatar is loaded only when photo and fdsPath are both non-empty. The URL is
                // their plain concatenation, and both avatar fields get it so an unedited page
                // compares as unchanged. Glide draws it with a circle transform and shows the
                // default icon until it loads.
                if (TextUtils.isEmpty(data.getData().getPhoto()) || TextUtils.isEmpty(data.getData().getFdsPath())) {
                } else {
                    TraceLog.debug("头像url-----------------------------------" + data.getData().getFdsPath());
                    originalAvatarUrl = data.getData().getFdsPath() + data.getData().getPhoto();
                    avatarUrl = data.getData().getFdsPath() + data.getData().getPhoto();
                    RequestOptions options = RequestOptions.bitmapTransform(new CircleTransformation());
                    Glide.with(this).load(avatarUrl).apply(options)
                            .placeholder(R.mipmap.default_doctoiconr).into(photoPassedImage);
                }
                nameText.setText(data.getData().getName());
                // The baseline is read back from the TextView after setText, so the change check
                // compares two strings taken from the same view.
                originalName = nameText.getText().toString();
                idCardText.setText(data.getData().getIdCard());
                // Tags 1 and 2 show the hospital row and its text; tag 3 hides the row and clears
                // the text. Any other tag leaves the occupation and hospital rows as they were.
                if (data.getData().getTag() == 1) {
                    occupationText.setText("西医");
                    hospitalLayout.setVisibility(View.VISIBLE);
                    hospitalDividerImage.setVisibility(View.VISIBLE);
                    hospitalText.setText(data.getData().getHospitals());
                } else if (data.getData().getTag() == 2) {
                    occupationText.setText("中医");
                    hospitalLayout.setVisibility(View.VISIBLE);
                    hospitalDividerImage.setVisibility(View.VISIBLE);
                    hospitalText.setText(data.getData().getHospitals());
                } else if (data.getData().getTag() == 3) {
                    occupationText.setText("健康管理师");
                    hospitalLayout.setVisibility(View.GONE);
                    hospitalDividerImage.setVisibility(View.GONE);
                    hospitalText.setText("");
                }
                departmentText.setText(data.getData().getDepartments());
                titleText.setText(data.getData().getPositions());
                // An empty address hides the address row and its divider and clears the text.
                if (!TextUtils.isEmpty(data.getData().getAddress())) {
                    addressLayout.setVisibility(View.VISIBLE);
                    addressText.setText(data.getData().getAddress());
                    addressDividerImage.setVisibility(View.VISIBLE);
                } else {
                    addressLayout.setVisibility(View.GONE);
                    addressText.setText("");
                    addressDividerImage.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.getData().getPersonalIntro())) {
                    introduceLayout.setVisibility(View.VISIBLE);
                    personalIntro = data.getData().getPersonalIntro();
                    introduceText.setText(data.getData().getPersonalIntro());
                    introduceDividerImage.setVisibility(View.VISIBLE);
                } else {
                    introduceLayout.setVisibility(View.GONE);
                    introduceText.setText("");
                    introduceDividerImage.setVisibility(View.GONE);
                }
                // When majors is empty the row is hidden, goodAtText is cleared and originalGoodAt
                // keeps its previous value.
                if (!TextUtils.isEmpty(data.getData().getMajors())) {
                    goodAtLayout.setVisibility(View.VISIBLE);
                    originalGoodAt = data.getData().getMajors();
                    goodAtText.setText(data.getData().getMajors());
                } else {
                    goodAtLayout.setVisibility(View.GONE);
                    goodAtText.setText("");
                }
                if (!TextUtils.isEmpty(data.getData().getCareerCertificates())) {
                    careerCertificatesUrl = data.getData().getFdsPath() + data.getData().getCareerCertificates();
                }
                if (!TextUtils.isEmpty(data.getData().getJobCertificates())) {
                    jobCertificatesUrl = data.getData().getFdsPath() + data.getData().getJobCertificates();
                }
                if (!TextUtils.isEmpty(data.getData().getIdCardCertificates())) {
                    idCardCertificatesUrl = data.getData().getFdsPath() + data.getData().getIdCardCertificates();
                }
                // The certificate block is made visible only when the ID-card face path is
                // non-empty. All eight URLs are then built as fdsPath followed by each path and
                // loaded into their thumbnails; onClick reuses these URLs for the large preview.
                if (!TextUtils.isEmpty(data.getData().getIdCardFaceImage())) {
                    View viewById = findView(R.id.scroll_eightPhotos);
                    viewById.setVisibility(View.VISIBLE);
                    idCardCertificatesFullUrl = data.getData().getFdsPath() + data.getData().getIdCardCertificates();
                    Glide.with(this).load(idCardCertificatesFullUrl).into(idCardCertificatesImage);
                    idCardFaceUrl = data.getData().getFdsPath() + data.getData().getIdCardFaceImage();
                    Glide.with(this).load(idCardFaceUrl).into(idCardFaceImage);
                    nationalEmblemUrl = data.getData().getFdsPath() + data.getData().getIdCardNationalEmblem();
                    Glide.with(this).load(nationalEmblemUrl).into(nationalEmblemImage);
                    jobCertificatesFullUrl = data.getData().getFdsPath() + data.getData().getJobCertificates();
                    Glide.with(this).load(jobCertificatesFullUrl).into(jobCertificatesImage);
                    careerCertificatesFullUrl = data.getData().getFdsPath() + data.getData().getCareerCertificates();
                    Glide.with(this).load(careerCertificatesFullUrl).into(careerCertificatesImage);
                    careerCertificatesPictureUrl = data.getData().getFdsPath() + data.getData().getCareerCertificatesPicture();
                    Glide.with(this).load(careerCertificatesPictureUrl).into(careerCertificatesPictureImage);
                    qualificationPictureUrl = data.getData().getFdsPath() + data.getData().getDoctorQualificationPicture();
                    Glide.with(this).load(qualificationPictureUrl).into(qualificationPictureImage);
                    qualificationMessageUrl = data.getData().getFdsPath() + data.getData().getDoctorQualificationMessage();
                    Glide.with(this).load(qualificationMessageUrl).into(qualificationMessageImage);
                }
                // The status was stored in preferences from this same response at the start of the
                // case, so both sides of each test read the same value. Status 3 opens the failure
                // dialog with the refusal reason; status 1 opens the passed dialog only when the
                // isElasticFrame extra was true.
                if ((PreferenceUtil.getDoctorInt("status") == 3)||(data.getData().getStatus() == 3)) {
                    TraceLog.debug("---------------------------认证失败，弹出提示");
                    String causeOfFailure = data.getData().getCauseOfFailure();
                    confirmDialog6.showFailure(DialogType.CONFIM_DIALOG, "抱歉，您未能通过医生认证，请重新提交认证信息。", causeOfFailure, 1);
                }
                if ((PreferenceUtil.getDoctorInt("status") == 1)&&(isElasticFrame)||(data.getData().getStatus() == 1)&&(isElasticFrame)) {
                    TraceLog.debug("---------------------------认证成功，弹出去关注弹窗");
                    confirmDialog6.showAuthState(DialogType.CONFIM_DIALOG, "恭喜您已经通过医生认证，为了方便给用户提供服务，您可通过搜索或发现进行关注用户", 2);
                }
                break;
            default:
                // Code 101 goes to handleLoginExpired; any other non-200 code shows the server
                // message in a short toast.
                if (code == 101) {
                    handleLoginExpired(code, message);
                } else {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                TraceLog.debug("------------认证信息页面code" + code);
                break;
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String contentType, Object dataBean) {

    }

    /**
     * 点击弹窗确定响应
     */
    @Override
    public void onDialogResult(DialogType dialogType, boolean contentType, Object object) {
        // The dialog's result object is cast to String, so a non-String object would throw
        // ClassCastException. "取消" (cancel) and "return" both end the session: sign-off in page
        // statistics, doctorUserInfo preferences cleared, login opened and this page finished.
        // "重新去认证" opens DoctorCertificationActivity; "去关注用户" passes an intent with come_from set
        // to switchUser to DoctorFlutterLauncher.launch and finishes. Other labels keep the page
        // open.
        String type = (String) object;
        if ("取消".equals(type)) {//退出登录
            MobclickAgent.onProfileSignOff();
            PreferenceUtil.clearPrefs("doctorUserInfo");
            openActivity(LoginActivity.class);
            finish();
        } else if("重新去认证".equals(type)){//重新认证
            openActivity(DoctorCertificationActivity.class);
        } else if("去关注用户".equals(type)){//去关注用户
            Intent intent = new Intent();
            intent.putExtra("come_from","switchUser");
            DoctorFlutterLauncher.launch(this,intent);
            finish();
        } else if ("return".equals(type)) {//返回
            TraceLog.debug("确认返回----------------------");
            MobclickAgent.onProfileSignOff();
            PreferenceUtil.clearPrefs("doctorUserInfo");
            openActivity(LoginActivity.class);
            finish();
        }else{
            TraceLog.debug("停留在当前页面");
        }
    }

    @Override
    public void onDoctorUpdated(DoctorInfoCallbackBean doctorInfoBean) {
        // Last step of the submit flow: ends the loading left on by onCareerExperienceUpdated case
        // 2. Code 200 shows successDialog; other codes show the message and pass the code to
        // handleLoginExpired.
        dismissLoading();
        if (doctorInfoBean.getCode() == 200) {
            successDialog.showDialog();
        } else {
            showToast(doctorInfoBean.getMessage());
            handleLoginExpired(doctorInfoBean.getCode(), doctorInfoBean.getMessage());
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app can stay in front long enough for this activity to be destroyed and
        // recreated; saving cameraUri lets onCreate restore it so the 1003 result can still find
        // the photo file.
        outState.putParcelable("cameraUri", cameraUri);
    }

    /**
     * 拍照、相册、裁剪及修改姓名、专业擅长的返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. For 1003 and 1004, a set cropPending sends the
        // image to CropActivity with 120 by 120 output and result code 1005; otherwise the bitmap
        // is read, reduced by ImageUtil.toSmallBase64 and uploaded, and a read failure shows a
        // toast and stops. 1005 uploads the cropped file; 1106 and 1112 put the edited name or
        // specialty into their TextViews.
        if (resultCode == RESULT_OK) {//结果成功
            switch (requestCode) {
                case 1003://拍照
                    if (cropPending) {
                        // Cleared before the crop starts, so the next camera or album result
                        // without a new avatar tap is uploaded directly.
                        cropPending = false;
                        Intent cameraIntent = new Intent(this, CropActivity.class);
                        // The camera wrote its photo to the file behind cameraUri, which
                        // openCamera set before launching it, so the data Intent is not read for
                        // this request.
                        cameraIntent.putExtra("imgUri", cameraUri.toString());
                        cameraIntent.putExtra("outputX", 120);
                        cameraIntent.putExtra("outputY", 120);
                        startActivityForResult(cameraIntent, 1005);
                    } else {
                        TraceLog.debug("打开相机图片地址-----" + cameraUri.toString());
                        Uri uri = Uri.parse(cameraUri.toString());
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("图片读取失败");
                            return;
                        }
                        imagePath = ImageUtil.toSmallBase64(bitmap);
                        uploadImage(imagePath, photoType);
                    }
                    break;
                case 1004://从相册选择
                    if (cropPending) {
                        cropPending = false;
                        Intent galleryIntent = new Intent(this, CropActivity.class);
                        // The album result carries the picked image's URI in data.getData().
                        galleryIntent.putExtra("imgUri", data.getData().toString());
                        galleryIntent.putExtra("outputX", 120);
                        galleryIntent.putExtra("outputY", 120);
                        startActivityForResult(galleryIntent, 1005);
                    } else {
                        TraceLog.debug("11111111111111111111111111111111-----------------");
                        Uri uri = Uri.parse(data.getData().toString());
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("图片读取失败");
                            return;
                        }
                        imagePath = ImageUtil.toSmallBase64(bitmap);
                        TraceLog.debug("333333333-----------------");
                        uploadImage(imagePath, photoType);
                    }
                    break;
                case 1005://裁剪之后的图片
                    try {
                        Bundle extras = data.getExtras();
                        // Missing extras or a missing savePath both mean the crop produced no
                        // file: a toast and no upload. An exception while reading or encoding the
                        // file gets the same toast.
                        if (extras == null) {
                            ToastUtil.showToast(context, "图片裁剪失败!");
                            return;
                        }
                        croppedPath = extras.getString("savePath");
                        if (croppedPath == null) {
                            ToastUtil.showToast(context, "图片裁剪失败!");
                            return;
                        }
                        uploadImage(ImageUtil.filePathToBase64(croppedPath), photoType);
                    } catch (Exception e) {
                        ToastUtil.showToast(context, "图片裁剪失败!");
                        e.printStackTrace();
                    }
                    break;
                case 1106://修改姓名
                    String name = data.getStringExtra("name");
                    // The new name is not compared here; since the tap on the name row set
                    // infoChanged, the onResume that follows this result reruns the change check.
                    nameText.setText(name);
                    break;
                case 1112://修改专业擅长
                    String begoodat = data.getStringExtra("begoodat");
                    // Only the text is set; the bottom bar follows the next change check.
                    goodAtText.setText(begoodat);
                    break;
            }
        }
    }

    private void uploadImage(String imagePath, int type) {
        // Sends the Base64 image with format "png" and the given type, which is 1 for the avatar.
        showLoading();
        authPresenter.updateCareer(imagePath, "png", type);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Status 2 (under review) asks for confirmation first, because leaving then logs out; any
        // other status calls onBackPressed at once, without the change check the toolbar back
        // button runs. The back key returns false and is not passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PreferenceUtil.getDoctorInt("status") == 2) {
                confirmDialog6.showAuthState(DialogType.CONFIM_DIALOG, "认证审核中，返回将退出登录，确认返回？", 5);
            } else {
                onBackPressed();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cameraUri is restored before the views are built, so a camera result that arrives after
        // recreation can still open the photo.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        setContentView(R.layout.activity_authenticationinfo);
        // initView must run before init: init calls initData, and loadDoctorData there uses
        // dataPresenter, which initView creates.
        initTitleViews();
        initView();
        init();
        immersionBar.titleBar(toolbar)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    private void init() {
        rationaleDialog = new TopNoticeDialog(this);
        permissionDialog = new CommonConfirmDialog(this, this);
        // Read before any request starts, so the value is set when onDoctorLoaded checks it.
        isElasticFrame = getIntent().getBooleanExtra("isElasticFrame", false);
        initData();
    }

    private void initData() {
        // Two requests start here: the doctor record, only for a positive managerId, and the
        // region list, always. Each reply comes to its own callback, so they may arrive in either
        // order.
        managerId = PreferenceUtil.getDoctorInt("managerId");
        authInfoPresenter = new DoctorCertifyPresenter(this, this);
        if (managerId > 0) {//请求认证后医生的安顿信息
            TraceLog.debug("--------------------认证信息请求数据");
            authInfoPresenter.queryUserInfo(managerId);
        }
        loadDoctorData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(String str) {
        str.indexOf("&");
    }

    @Override//销毁activity方法
    protected void onDestroy() {
        super.onDestroy();
        // 取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregisters only when registered, matching the register call in onCreate.
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onConfirm(int from) {
        // Opens the camera/album popup at the bottom only when it is not already showing and
        // photoType is 1, which the avatar tap sets; for any other type nothing opens.
        if (!photoPickerPopup.isShowing()) {
            if (photoType == 1) {
                photoPickerPopup.showAtBottom(null);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟页面统计
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override//请求权限结果回调函数
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 8 opens the album when the first result is granted, otherwise a toast points to the
        // storage setting. Code 1003 needs every result granted before openCamera runs; any denial
        // shows a toast pointing to the camera and storage settings.
        if (requestCode == 8){//存储权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TraceLog.debug("-------------------从相册选择---------------------");
                Intent getPhoto = new Intent();
                getPhoto.setAction(Intent.ACTION_PICK);
                getPhoto.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(getPhoto, 1004);
            } else {
                Toast.makeText(context, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1003){//拍照权限
            if (!PermissionUtil.allGranted(grantResults)){
                TraceLog.debug("部分权限没有通过");
                Toast.makeText(context, "请在 设置-应用管理 中开启此应用的拍照和储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                TraceLog.debug("所有的权限都同意");
                openCamera();
            }
        }
    }

    /**
     * 页面重新可见时，若做过修改则检查是否显示底部按钮
     */
    @Override
    protected void onResume() {
        super.onResume();
        TraceLog.debug("认证信息又可见-----");
        // 友盟页面统计
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // infoChanged is not reset in this class, so after the first avatar or name tap every
        // return to the page reruns the change check.
        if (infoChanged) {
            TraceLog.debug("检查是否做了修改，以显示底部操作按钮");
            refreshAuthInfo();
        }
    }

    private void initView() {
        auditStatusText = (TextView) findViewById(R.id.tv_audit_status);
        auditContentView = (TextView) findViewById(R.id.tv_audit_content);
        photoPassedImage = (ImageView) findViewById(R.id.iv_authentinfo_photoPassed);
        photoPassedImage.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.tv_authentinfo_nameInfo);
        idCardText = (TextView) findViewById(R.id.tv_authentinfo_idcard);
        occupationText = (TextView) findViewById(R.id.tv_authentinfo_occupation);
        departmentText = (TextView) findViewById(R.id.tv_authentinfo_department);
        titleText = (TextView) findViewById(R.id.tv_authentinfo_title);
        hospitalLayout = (LinearLayout) findViewById(R.id.ll_doctor_hospital);
        hospitalDividerImage = (ImageView) findViewById(R.id.iv_hospital_below_line);
        hospitalText = (TextView) findViewById(R.id.tv_authentinfo_hospital);
        addressText = (TextView) findViewById(R.id.tv_authentinfo_address);
        introduceLayout = (LinearLayout) findViewById(R.id.ll_doctor_introduce);
        introduceText = (TextView) findViewById(R.id.tv_authentinfo_introduce);
        introduceDividerImage = (ImageView) findViewById(R.id.iv_doctor_introduce_below_line);
        goodAtText = (TextView) findViewById(R.id.tv_authentinfo_begoodat);
        goodAtLayout = (LinearLayout) findViewById(R.id.ll_authentinfo_begoodat);
        toolbar = findViewById(R.id.toolbar_authenticationInfo);
        titleCertifyingLayout = (RelativeLayout) findViewById(R.id.title_certifying);
        //返回
        backImage = (ImageView) findViewById(R.id.img_back_certifying);
        backImage.setOnClickListener(this);
        //弹窗
        confirmDialog6 = new AuthStatusDialog(this, this);
        //通过认证info页面
        certifyPassedLayout = (RelativeLayout) findViewById(R.id.rel_certifyInfo_passed);
        //提示弹窗
        promptDialog = new CertificateUploadDialog(this, this);
        //弹窗
        photoPickerPopup = MediaSourcePopup.create(context, this);
        nameLayout = (LinearLayout) findViewById(R.id.ll_doctor_name);
        nameLayout.setOnClickListener(this);
        nameArrow = (ImageView) findViewById(R.id.img_nameInfo_rightIcon);
        addressLayout = (LinearLayout) findViewById(R.id.ll_doctor_address);
        addressLayout.setOnClickListener(this);
        addressDividerImage = (ImageView) findViewById(R.id.iv_doctor_address_below_line);
        addressArrow = (ImageView) findViewById(R.id.img_address_rightIcon);
        // The region presenter and picker are created here because init, which runs after
        // initView, requests the region list through dataPresenter.
        dataPresenter = new AddressPresenter(context, this);
        areaPickerDialog = new AreaPickerDialog(context, this);
        goodAtArrow = (ImageView) findViewById(R.id.img_beGoodAt_rightIcon);
        //职业经历List
        experienceList = findViewById(R.id.rec_career_experience);
        // Nested scrolling is turned off so the list moves with the surrounding scroll view;
        // setHasFixedSize tells RecyclerView that item changes do not change its own size.
        experienceList.setLayoutManager(new LinearLayoutManager(this));
        experienceList.setNestedScrollingEnabled(false);
        experienceList.addItemDecoration(new ItemSpacingDecoration(3, 0, 0, 0));
        // 设置适配器
        experienceAdapter = new CareerExperienceInfoAdapter(this, experienceItems);
        experienceList.setAdapter(experienceAdapter);
        experienceList.setHasFixedSize(true);
        //照片
        idCardCertificatesImage = (RoundCornerImageView) findViewById(R.id.rvImgIdCardCertificates);
        idCardCertificatesImage.setOnClickListener(this);
        idCardFaceImage = (RoundCornerImageView) findViewById(R.id.rvImgIdCardFaceImage);
        idCardFaceImage.setOnClickListener(this);
        nationalEmblemImage = (RoundCornerImageView) findViewById(R.id.rvImgIdCardNationalEmblem);
        nationalEmblemImage.setOnClickListener(this);
        jobCertificatesImage = (RoundCornerImageView) findViewById(R.id.rvImgJobCertificates);
        jobCertificatesImage.setOnClickListener(this);
        careerCertificatesImage = (RoundCornerImageView) findViewById(R.id.rvImgCareerCertificates);
        careerCertificatesImage.setOnClickListener(this);
        careerCertificatesPictureImage = (RoundCornerImageView) findViewById(R.id.rvImgCareerCertificatesPicture);
        careerCertificatesPictureImage.setOnClickListener(this);
        qualificationPictureImage = (RoundCornerImageView) findViewById(R.id.rvImgDoctorQualificationPicture);
        qualificationPictureImage.setOnClickListener(this);
        qualificationMessageImage = (RoundCornerImageView) findViewById(R.id.rvImgDoctorQualificationMessage);
        qualificationMessageImage.setOnClickListener(this);
        /** 底部按钮 */
        submitLayout = (LinearLayout) findViewById(R.id.ll_updateInfo_submit);
        cancelText = (TextView) findViewById(R.id.tv_updateInfo_cancel);
        cancelText.setOnClickListener(this);
        submitText = (TextView) findViewById(R.id.tv_updateInfo_submit);
        submitText.setOnClickListener(this);
        // authPresenter handles the change check, the uploads and the submit; successDialog and
        // submitDialog are shown from onDoctorUpdated and onCareerExperienceUpdated.
        authPresenter = new CareerExperiencePresenter(this, this);
        successDialog = new SingleActionDialog(this, this);
        submitDialog = new ConfirmActionDialog(this, this);
    }

    @Override
    public void onClick(View view) {
        // Toolbar back: status 2 asks before logging out; with certifiedPassed the page leaves
        // directly; otherwise the check runs with pendingAction 1, so unsaved edits lead to the
        // confirm dialog and no edits close the page.
        switch (view.getId()) {
            case R.id.img_back_certifying://返回
                if (PreferenceUtil.getDoctorInt("status") == 2) {
                    TraceLog.debug("认证中-----返回则退出登录------------");
                    confirmDialog6.showAuthState(DialogType.CONFIM_DIALOG, "认证审核中，返回将退出登录，确认返回？", 5);
                } else {
                    if (certifiedPassed) {
                        TraceLog.debug("认证通过后的-----信息修改审核中------------");
                        onBackPressed();
                    } else {
                        pendingAction = 1;
                        showLoading();
                        authPresenter.deleteCareer(managerId);
                    }
                }
                break;
            case R.id.iv_authentinfo_photoPassed://医生头像
                // Sets infoChanged so onResume rechecks, cropPending so the picked photo is
                // cropped, and photoType 1, then shows the upload-requirement prompt whose confirm
                // opens the picker through onConfirm.
                infoChanged = true;
                cropPending = true;
                photoType = 1;
                promptDialog.showUploadRequirement(DialogType.PROMPT_DIALOG, 1);
                break;
            case R.id.ll_doctor_name://姓名
                infoChanged = true;
                // The editor gets the current name only when it is non-empty; its result comes
                // back as 1106.
                Intent intent = new Intent(this, ModifyNameActivity.class);
                if (!TextUtils.isEmpty(nameText.getText().toString())) {
                    intent.putExtra("name", nameText.getText().toString());
                }
                startActivityForResult(intent, 1106);
                break;
            case R.id.ll_doctor_address://地址
                // addressPicking lets onAddressSelected apply the picker's result; the picker is
                // shown only when it exists and is not already showing.
                addressPicking = true;
                Dialog areaDialog = areaPickerDialog;
                if (areaDialog != null && !areaDialog.isShowing()) {
                    areaPickerDialog.show();
                }
                break;
            case R.id.tv_updateInfo_cancel://底部取消
                // Cancel and Submit send the same request and differ only in pendingAction. For
                // Submit the loading stays on until onDoctorUpdated, or until the page finishes
                // when nothing changed.
                pendingAction = 1;
                showLoading();
                authPresenter.deleteCareer(managerId);
                break;
            case R.id.tv_updateInfo_submit://底部提交
                pendingAction = 2;
                showLoading();
                authPresenter.deleteCareer(managerId);
                break;
            // 以下为证件照片大图预览
            case R.id.rvImgIdCardCertificates:
                // Each preview builds a fresh UserViewInfo with the thumbnail's screen bounds and
                // opens a single-image preview with fling turned off; an empty or null URL leaves
                // the tap without effect.
                if (!TextUtils.isEmpty(idCardCertificatesFullUrl)) {
                    idCardCertificatesPreviewInfo = new UserViewInfo(idCardCertificatesFullUrl);
                    captureViewRect(idCardCertificatesImage, idCardCertificatesPreviewInfo);
                    GPreviewBuilder
                            .from(this)
                            .setSingleData(idCardCertificatesPreviewInfo)
                            .setSingleFling(false)
                            .start();
                }
                break;
            case R.id.rvImgIdCardFaceImage:
                if (!TextUtils.isEmpty(idCardFaceUrl)) {
                    idCardFacePreviewInfo = new UserViewInfo(idCardFaceUrl);
                    captureViewRect(idCardFaceImage, idCardFacePreviewInfo);
                    GPreviewBuilder
                            .from(this)
                            .setSingleData(idCardFacePreviewInfo)
                            .setSingleFling(false)
                            .start();
                }
                break;
            case R.id.rvImgIdCardNationalEmblem:
                if (!TextUtils.isEmpty(nationalEmblemUrl)) {
                    nationalEmblemPreviewInfo = new UserViewInfo(nationalEmblemUrl);
                    captureViewRect(nationalEmblemImage, nationalEmblemPreviewInfo);
                    GPreviewBuilder
                            .from(this)
                            .setSingleData(nationalEmblemPreviewInfo)
                            .setSingleFling(false)
                            .start();
                }
                break;
            case R.id.rvImgJobCertificates:
                if (!TextUtils.isEmpty(jobCertificatesFullUrl)) {
                    jobCertificatesPreviewInfo = new UserViewInfo(jobCertificatesFullUrl);
                    captureViewRect(jobCertificatesImage, jobCertificatesPreviewInfo);
                    GPreviewBuilder
                            .from(this)
                            .setSingleData(jobCertificatesPreviewInfo)
                            .setSingleFling(false)
                            .start();
                }
                break;
            case R.id.rvImgCareerCertificates:
                if (!TextUtils.isEmpty(careerCertificatesFullUrl)) {
                    careerCertificatesPreviewInfo = new UserViewInfo(careerCertificatesFullUrl);
                    captureViewRect(careerCertificatesImage, careerCertificatesPreviewInfo);
                    GPreviewBuilder
                            .from(this)
                            .setSingleData(careerCertificatesPreviewInfo)
                            .setSingleFling(false)
                            .start();
                }
                break;
            case R.id.rvImgCareerCertificatesPicture:
                if (!TextUtils.isEmpty(careerCertificatesPictureUrl)) {
                    careerPicturePreviewInfo = new UserViewInfo(careerCertificatesPictureUrl);
                    captureViewRect(careerCertificatesPictureImage, careerPicturePreviewInfo);
                    GPreviewBuilder
                            .from(this)
                            .setSingleData(careerPicturePreviewInfo)
                            .setSingleFling(false)
                            .start();
                }
                break;
            case R.id.rvImgDoctorQualificationPicture:
                if (!TextUtils.isEmpty(qualificationPictureUrl)) {
                    qualificationPicturePreviewInfo = new UserViewInfo(qualificationPictureUrl);
                    captureViewRect(qualificationPictureImage, qualificationPicturePreviewInfo);
                    GPreviewBuilder
                            .from(this)
                            .setSingleData(qualificationPicturePreviewInfo)
                            .setSingleFling(false)
                            .start();
                }
                break;
            case R.id.rvImgDoctorQualificationMessage:
                if (!TextUtils.isEmpty(qualificationMessageUrl)) {
                    qualificationMessagePreviewInfo = new UserViewInfo(qualificationMessageUrl);
                    captureViewRect(qualificationMessageImage, qualificationMessagePreviewInfo);
                    GPreviewBuilder
                            .from(this)
                            .setSingleData(qualificationMessagePreviewInfo)
                            .setSingleFling(false)
                            .start();
                }
                break;
        }
    }

    /**
     * Stores the view's visible rectangle in screen coordinates into the preview info. With a null
     * view the info keeps no bounds.
     */
    private void captureViewRect(ImageView imageView, UserViewInfo info) {
        Rect bounds = new Rect();
        if (imageView != null) {
            imageView.getGlobalVisibleRect(bounds);
            info.setBounds(bounds);
        }
    }

    private Bitmap bitmap;

    private Uri cameraUri;
    private String imagePath; //base64数据

    // 打开相机
    private void openCamera() {
        // The file name carries the current time in milliseconds, so each shot gets a new file;
        // mkdirs creates the parent directories if they do not exist.
        File takeImgFile = new File(context.getExternalFilesDir("AndunDoctor").getAbsolutePath()
                + System.currentTimeMillis() + ".jpg");
        takeImgFile.getParentFile().mkdirs();
        Uri imgUri;
        if (Build.VERSION.SDK_INT >= 24) {
            TraceLog.debug("--------------000");
            imgUri = FileProvider.getUriForFile(this, "com.solrato.andundoctor.fileprovider", takeImgFile);
        } else {
            TraceLog.debug("--------------111");
            imgUri = Uri.fromFile(takeImgFile);
        }
        Intent takeImgIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraUri = Uri.fromFile(takeImgFile);
        takeImgIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        TraceLog.debug("-----------------打开相机========================================------222");
        startActivityForResult(takeImgIntent, 1003);
    }

    /**
     * 加载地址数据
     */
    private void loadDoctorData() {
        // Shows the loading dialog that onAddressLoaded dismisses when the region list arrives.
        showLoading();
        dataPresenter.requestAddressData();//请求安顿系统地址
    }

    /**
     * 请求存储权限
     */
    private void requestStoragePermission() {
        // Requests write and read storage together through XXPermissions. The top notice is
        // dismissed in every outcome; a full grant opens the album with request code 1004.
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (rationaleDialog.isShowing()) {
                            rationaleDialog.dismiss();
                        }
                        // all为true表示所有权限都已授予
                        if (all) {
                            TraceLog.debug("已授权------");
                            Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(getAlbum, 1004);
                        } else {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            // A partial grant sets the flag, so the next album attempt shows the
                            // settings dialog instead of a system request.
                            PreferenceUtil.putSystemBoolean("storagepermission", true);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (rationaleDialog.isShowing()) {
                            rationaleDialog.dismiss();
                        }
                        // A permanent denial sets the flag so later attempts go to the settings
                        // dialog; a plain denial clears it so the system request is tried again.
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            PreferenceUtil.putSystemBoolean("storagepermission", true);
                        } else {
                            TraceLog.debug("获取权限失败");
                            PreferenceUtil.putSystemBoolean("storagepermission", false);
                        }
                    }
                });
    }

    /**
     * 请求存储和拍摄权限
     */
    private void requestCameraPermission() {
        // Requests camera, write and read storage together. A full grant opens the camera; other
        // outcomes decide which flags route later attempts to the settings dialog.
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (rationaleDialog.isShowing()) {
                            rationaleDialog.dismiss();
                        }
                        // all为true表示所有权限都已授予
                        if (all) {
                            TraceLog.debug("获取权限成功");
                            openCamera();
                        } else {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            // checkSelfPermission returns 0 for PERMISSION_GRANTED, so a non-zero
                            // result marks a missing permission; the camera flag and the storage
                            // flag are set separately so each later attempt picks its own path.
                            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);//相机
                            int i = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);//存储空间
                            int i2 = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);//存储空间
                            if (cameraPermission != 0) {//相机未授权
                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if ((i != 0) || (i2 != 0)) {//存储空间未授权
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }
                        }
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (rationaleDialog.isShowing()) {
                            rationaleDialog.dismiss();
                        }
                        // After a permanent denial each missing permission sets its own flag, as
                        // in the partial-grant case above.
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);//相机
                            int i = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);//存储空间
                            int i2 = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);//存储空间
                            if (cameraPermission != 0) {//相机未授权
                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if ((i != 0) || (i2 != 0)) {//存储空间未授权
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }
                        } else {
                            TraceLog.debug("获取权限失败");
                            // A plain denial clears only Photographypermission, so the next camera
                            // attempt shows the system request again; storagepermission keeps its
                            // value.
                            PreferenceUtil.putSystemBoolean("Photographypermission", false);
                        }
                    }
                });
    }

    // 0：检查修改，1：取消/返回，2：提交
    private int pendingAction = -1;
}
