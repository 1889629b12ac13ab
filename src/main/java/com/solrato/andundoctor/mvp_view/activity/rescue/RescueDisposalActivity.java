/*
 * Collects a rescue handling report made of a severity level picked from three options, a required
 * result text and up to three photos, and submits it through RescuePresenter. Photos chosen from
 * the gallery or camera are kept as paths in selectedMedia and selectedPaths, then compressed with
 * Luban into Base64 strings held in compressedFiles. On submit, those strings are uploaded one at
 * a time: uploadHandler sends the upload for currentIndex, and onUploadResult stores the returned
 * URL and posts the next index. After the last upload, the URLs joined by ";" go into the rescue
 * request, and onRenewalRescue closes the screen when the server answers 200. Storage and camera
 * access pass through runtime permission checks, with preference flags choosing between a
 * first-time request and a dialog that opens the system app settings.
 */
package com.solrato.andundoctor.mvp_view.activity.rescue;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.previewlibrary.GPreviewBuilder;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.upload_opinionpictures.FullyGridLayoutManager;
import com.solrato.andundoctor.mvp_view.adapter.upload_opinionpictures.PictureAdapter;
import com.solrato.andundoctor.mvp_view.adapter.upload_opinionpictures.entity.LocalMedia;
import com.solrato.andundoctor.mvp_view.adapter.upload_opinionpictures.loader.GlideImageLoader;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;

import app.attention.callback.RenewalRescueListener;
import attention.presenter.RescuePresenter;
import upload.PhotoUploadPresenter;
import dialog.callback.CommonConfirmCallback;
import report.ImageReportView;
import listener.ImageSelectCallback;
import ui.popup.MediaSourcePopup;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.RenewalofRescue;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.view.zoom.UserViewInfo;
import solrato.utilpackage.ImageUtil;
import solrato.utilpackage.InputValidator;
import solrato.utilpackage.PermissionUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.ToastUtil;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.TopNoticeDialog;

/**
 * The activity is its own click listener, text watcher, image-source callback, picture adapter
 * listener, rescue and upload result view, and confirm dialog callback, so the presenters, dialogs
 * and popup created in init() report back to this instance.
 */
public class RescueDisposalActivity extends BaseActivity implements View.OnClickListener, TextWatcher, ImageSelectCallback, PictureAdapter.PictureActionListener, RenewalRescueListener, CommonConfirmCallback, ImageReportView {

    private EditText resultEditText;
    private Button submitButton;

    private RescuePresenter rescuePresenter;
    private PhotoUploadPresenter uploadPresenter;
    private IHandlerCallBack pickCallback;
    private GalleryConfig galleryConfig;

    private String resultText;
    /**
     * Severity chosen in onClick: 0 means none chosen yet, and 1, 2 or 3 stand for the three
     * option rows; submitRescue refuses anything below 1.
     */
    private int emergencyLevel = 0;
    /**
     * Read from the intent extra "managerId", defaulting to 0 when the extra is absent.
     */
    private int managerId;
    /**
     * Only one of these ids is sent with a request: rescueRecordId when it is non-empty, otherwise
     * userId.
     */
    private String userId, rescueRecordId;
    /**
     * Dialog offering the app settings page; the tag of its confirm button comes back in
     * commonConfirmDialogClickResult.
     */
    private CommonConfirmDialog commonDialog;
    /**
     * Top notice shown while a permission request from actionAlbum or actionCamera is pending;
     * each XXPermissions callback dismisses it first.
     */
    private TopNoticeDialog loadingDialog5;
    /**
     * Last URL returned by the upload endpoint; with a single photo it is sent as the whole
     * picture parameter.
     */
    private String uploadedUrl;
    private MediaSourcePopup mediaSourcePopup;

    private ImageView lighterIcon, seriousIcon, urgentIcon;
    private RelativeLayout lighterLayout, seriousLayout, urgentLayout;

    private RecyclerView pictureRecycler;
    private PictureAdapter pictureAdapter;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Limit passed to the adapter; the gallery config also caps selection at 3, and the upload
     * chain only handles 1 to 3 items.
     */
    private int maxPictures = 3;//允许最多上传的图片数量3张

    /**
     * Kept in the same order as selectedMedia, so one adapter position indexes both lists.
     */
    private List<String> selectedPaths = new ArrayList<>();// 已选图片集合
    /**
     * Filled asynchronously by compressImages; its size at submit time decides how many uploads
     * run.
     */
    private List<String> compressedFiles = new ArrayList<>();// 压缩转为base64的图片集合
    /**
     * Compared with the request code in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 8;
    /**
     * Index into compressedFiles of the upload now in flight; reset to 0 on each submit.
     */
    private int currentIndex = 0;
    /**
     * Cleared on each submit, so a resubmission after a failed upload starts again from the first
     * picture.
     */
    private List<String> uploadedUrls = new ArrayList<>();//保存已上传成功的图片URl集合
    private UserViewInfo previewInfo;

    /**
     * Records where the tapped thumbnail sits on screen so the preview can start from that
     * rectangle; with a null view the info gets no bounds.
     */
    private void setPreviewBounds(View view, UserViewInfo info) {
        Rect bounds = new Rect();
        if (view != null) {
            view.getGlobalVisibleRect(bounds);
            info.setBounds(bounds);
        }
    }

    /**
     * Builds the Luban target directory under the app-specific external files folder; mkdirs
     * creates missing parents, its result is not checked, and an existing directory is simply
     * reused.
     */
    private String getLubanCacheDir() {
        String lubanPath = context.getExternalFilesDir("AndunDoctor").getAbsolutePath() + "/Luban/image/";
        File lubanFileDir = new File(lubanPath);
        lubanFileDir.mkdirs();

        return lubanPath;
    }

    //图片选择回调
    private void initPickCallback() {
        // Callback the gallery picker reports to; initGalleryConfig reads this field when it
        // builds the config, so it must be assigned first.
        pickCallback = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // The returned list replaces the current selection instead of adding to it, so
                // both lists are cleared first; for example, a 2-photo selection followed by a
                // callback with 1 path leaves exactly 1 item.
                selectedMedia.clear();// 清空已选图片
                selectedPaths.clear();
                for (int i = 0; i < photoList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(photoList.get(i));
                    selectedMedia.add(media);
                }
                for (int i = 0; i < selectedMedia.size(); i++) {
                    selectedPaths.add(selectedMedia.get(i).getPath());
                }
                pictureAdapter.notifyDataSetChanged();
                // Old Base64 strings are dropped before recompressing so that compressedFiles
                // follows the new selection instead of accumulating; compression finishes later,
                // so the count logged just after can still be lower than the path count.
                compressedFiles.clear();
                compressImages(selectedPaths);// 压缩转为base64图片集合
                TraceLog.debug("已选图片" + selectedPaths.size() + "转换完成---" + compressedFiles.size());
            }

            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }
        };
    }

    /**
     * Shows the back icon, which is wired to onClick, and the centered title; onCreate calls
     * initTitleViews immediately before this.
     */
    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("救助处理");
    }

    /**
     * 提交救助处理
     */
    private void submitRescue() {
        // Checks run in this order: network, severity, empty text, then InputValidator; each
        // failure shows a toast and returns, so nothing is uploaded or sent.
        if (isNetworkConnected()) {
            if (emergencyLevel < 1) {
                showToast("救助类型不能为空");
                return;
            }
            // The trimmed text is kept in a field because, when pictures are attached,
            // onUploadResult sends it only after every upload has finished.
            resultText = resultEditText.getText().toString().trim();
            if (TextUtils.isEmpty(resultText)) {
                showToast("处理结果不能为空");
                return;
            }
            if (!InputValidator.isValidText(resultText)) {
                showToast("输入内容不合法");
                return;
            }
            //在提交之前判断是否存在需要上传的图片，有就先进行图片上传
            TraceLog.debug("上传图片Base64集合---" + compressedFiles.size());
            // With pictures, submission is deferred: the handler starts the upload chain and
            // onUploadResult sends the request once all URLs are back; without pictures the
            // request goes out at once with a null picture parameter.
            if (compressedFiles.size() > 0) {
                //开始上传图片，从第一张重新开始
                currentIndex = 0;
                uploadedUrls.clear();
                // The first upload is posted 500 ms later through uploadHandler, the same route
                // each later picture takes, so every step of the chain is dispatched the same way.
                Message message = Message.obtain();
                message.what = 1114;
                message.obj = "startuploadingpictures";
                uploadHandler.sendMessageDelayed(message, 500);
            } else {
                //不上传图片
                TraceLog.debug("没有上传图片，提交处理结果");
                // This loading indicator is dismissed in onRenewalRescue, whether the request
                // succeeds or fails.
                showLoading();
                // A non-empty rescueRecordId is sent with a null userId; otherwise userId is sent
                // with a null record id, and the constant 3 is passed unchanged in both branches.
                if (!TextUtils.isEmpty(rescueRecordId)) {
                    rescuePresenter.requestRescue(null, managerId, 3, resultText, emergencyLevel, null, rescueRecordId);
                } else {
                    rescuePresenter.requestRescue(userId, managerId, 3, resultText, emergencyLevel, null, null);
                }
            }
        } else {
            showToast(getResources().getString(R.string.network_connect_error));
        }
    }

    /**
     * 鲁班压缩图片转换base64集合
     */
    private <T> void compressImages(List<T> files) {
        // Compresses each path off the UI thread and calls onSuccess once per output file;
        // ignoreBy(100) is Luban's 100 KB threshold below which a file is not compressed, and
        // output goes to getLubanCacheDir().
        Luban.with(this).load(files).ignoreBy(100).setTargetDir(getLubanCacheDir()).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String s) {
                // Rejects empty paths and any path ending in ".gif", compared case-insensitively,
                // so Luban does not compress those.
                return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                // Each result is appended as Base64 in the order the callbacks arrive, which is
                // the order the upload chain later sends them in.
                compressedFiles.add(ImageUtil.fileToBase64(file));
                TraceLog.debug("鲁班压缩结束-----" + compressedFiles.size());
            }

            // Errors are ignored, so a failed file adds no entry and compressedFiles ends up
            // shorter than selectedPaths.
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onStart() {
            }
        }).launch();
    }

    /**
     * Creates the dialogs, the two presenters and the source popup, all bound to this activity,
     * and reads the three intent extras that choose the request target in submitRescue.
     */
    private void init() {

        loadingDialog5 = new TopNoticeDialog(this);
        commonDialog = new CommonConfirmDialog(this, this);

        rescuePresenter = new RescuePresenter(this, this);
        uploadPresenter = new PhotoUploadPresenter(this, this);

        mediaSourcePopup = MediaSourcePopup.create(context, this);

        managerId = getIntent().getIntExtra("managerId", 0);
        userId = getIntent().getStringExtra("mUserId");
        rescueRecordId = getIntent().getStringExtra("RescueRecordID");
        TraceLog.debug("救助列表传过来ID--RescueRecordID--" + rescueRecordId);
        TraceLog.debug("传过来数据--managerId--" + managerId);
        TraceLog.debug("传过来数据--mUserId--" + userId);
    }

    /**
     * Binds the submit button, the three severity rows and the result field to this activity, and
     * sets up a 3-column grid whose adapter is given selectedMedia, so filling that list and
     * notifying the adapter redraws the grid.
     */
    private void initView() {

        submitButton = findViewById(R.id.rescuedisposal_btn_submit);
        submitButton.setOnClickListener(this);

        lighterLayout = findViewById(R.id.rel_symptom_lighter);
        lighterLayout.setOnClickListener(this);
        seriousLayout = findViewById(R.id.rel_symptom_serious);
        seriousLayout.setOnClickListener(this);
        urgentLayout = findViewById(R.id.rel_symptom_urgent);
        urgentLayout.setOnClickListener(this);

        lighterIcon = findViewById(R.id.iv_symptom_lighter);
        seriousIcon = findViewById(R.id.iv_symptom_serious);
        urgentIcon = findViewById(R.id.iv_symptom_urgent);

        resultEditText = findViewById(R.id.et_processing);
        resultEditText.addTextChangedListener(this);

        pictureRecycler = findViewById(R.id.rescuedisposal_recycler);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        pictureRecycler.setLayoutManager(manager);
        pictureAdapter = new PictureAdapter(this, this, 0);
        pictureAdapter.setList(selectedMedia);// 初始化图片数据
        pictureAdapter.setSelectMax(maxPictures);// 初始化允许最大上传图片数量
        pictureRecycler.setAdapter(pictureAdapter);

        pictureAdapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, boolean isAdd) {
                // The add slot re-syncs selectedPaths from selectedMedia, pushes it into the
                // gallery config as the preselected list and recompresses; choosing a photo source
                // is handled by onAddPicClick.
                if (isAdd) {
                    selectedPaths.clear();// 已选图片
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        selectedPaths.add(selectedMedia.get(i).getPath());
                    }
                    galleryConfig.getBuilder().pathList(selectedPaths).build();
                    compressedFiles.clear();
                    compressImages(selectedPaths);
                    TraceLog.debug("已选图片" + selectedPaths.size() + "转换完成---" + compressedFiles.size());

                } else {
                    TraceLog.debug("条目 点击-----" + position);
                    // 点击图片项进入预览界面
                    if (selectedPaths.size() > 0) {
                        String imageUrl = selectedPaths.get(position);
                        TraceLog.debug("地址--" + imageUrl);
                        if (!TextUtils.isEmpty(imageUrl)) {
                            previewInfo = new UserViewInfo(imageUrl);
                            setPreviewBounds(v, previewInfo);
                            GPreviewBuilder.from(RescueDisposalActivity.this).setSingleData(previewInfo)
                                    .setSingleFling(false).start();
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds the picker config with pickCallback as its handler and selectedPaths as the
     * preselected list; later calls change it through getBuilder() to switch between gallery and
     * camera mode before each open, and multiSelect(true, 3) and maxSize(3) match maxPictures.
     */
    private void initGalleryConfig() {
        // 配置图片选择器
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())
                .iHandlerCallBack(pickCallback)//自定义回调
                .provider("com.solrato.andundoctor.fileprovider")
                .pathList(selectedPaths)// 记录已选的图片
                .multiSelect(false)
                .multiSelect(true, 3)
                .maxSize(3)  //最多选几张图片
                .crop(false)
                .crop(false, 1, 1, 500, 500)  // 配置裁剪功能的参数，裁剪比例 1:1，不裁剪
                .isShowCamera(true)// 是否显示相机按钮
                .filePath("/Gallery/Pictures")// 图片存放路径
                .build();
    }

    /**
     * Requests both storage permissions through XXPermissions while the top notice shown by
     * actionAlbum is still up; each outcome dismisses that notice first.
     */
    private void requestStoragePermission() {
        XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE).
                permission(Permission.READ_EXTERNAL_STORAGE).
                request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (loadingDialog5.isShowing()) {
                            loadingDialog5.dismiss();
                        }
                        // On a partial grant the flag is set, so the next actionAlbum shows the
                        // settings dialog instead of asking again, and the gallery stays closed.
                        if (!all) {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            PreferenceUtil.putSystemBoolean("storagepermission", true);
                            return;
                        }
                        TraceLog.debug("已授权------");
                        // The shared config is switched to gallery mode before opening, because
                        // the same instance also serves the camera.
                        galleryConfig.getBuilder().isOpenCamera(false).build();
                        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(RescueDisposalActivity.this);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (loadingDialog5.isShowing()) {
                            loadingDialog5.dismiss();
                        }
                        // A permanent denial sets the flag so later attempts go to the settings
                        // dialog; an ordinary denial clears it so the notice and the request run
                        // again next time.
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            //存储权限：记录拒绝操作
                            PreferenceUtil.putSystemBoolean("storagepermission", true);
                        } else {
                            TraceLog.debug("获取权限失败");
                            PreferenceUtil.putSystemBoolean("storagepermission", false);
                        }
                    }
                });
    }

    /**
     * Follows the same flow as requestStoragePermission for camera plus storage; on a partial
     * grant or a permanent denial it rechecks each permission and sets only the flags for those
     * still missing, for example camera granted but read storage denied sets just
     * "storagepermission".
     */
    private void requestCameraPermission() {
        XXPermissions.with(this).permission(Permission.CAMERA).
                permission(Permission.WRITE_EXTERNAL_STORAGE).
                permission(Permission.READ_EXTERNAL_STORAGE).
                request(new OnPermissionCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (loadingDialog5.isShowing()) {
                            loadingDialog5.dismiss();
                        }
                        if (!all) {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            //相机，存储权限 检查是否获取成功
                            int allPermissionDenies = checkSelfPermission(Manifest.permission.CAMERA);
                            int writePermissionDenies = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int readPermissionDenies = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (allPermissionDenies != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if (writePermissionDenies != PackageManager.PERMISSION_GRANTED || readPermissionDenies != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }
                            return;
                        }
                        TraceLog.debug("获取权限成功");
                        // Camera mode is set on the shared config before openCamera, because the
                        // gallery path sets it back to false.
                        galleryConfig.getBuilder().isOpenCamera(true).build();
                        GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(RescueDisposalActivity.this);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (loadingDialog5.isShowing()) {
                            loadingDialog5.dismiss();
                        }
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            //相机，存储权限 检查是否获取成功
                            int allPermissionDenies = checkSelfPermission(Manifest.permission.CAMERA);
                            int writePermissionDenies = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int readPermissionDenies = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (allPermissionDenies != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if (writePermissionDenies != PackageManager.PERMISSION_GRANTED || readPermissionDenies != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }

                        } else {
                            // An ordinary denial resets only the camera flag, so actionCamera will
                            // show the notice and request again next time.
                            TraceLog.debug("获取权限失败");
                            PreferenceUtil.putSystemBoolean("Photographypermission", false);
                        }

                    }
                });
    }

    /**
     * Opens the gallery directly when both storage permissions are held; otherwise a stored flag
     * decides: unset shows the notice dialog and makes the request, set offers the app settings
     * page through commonDialog with the tag "empower".
     */
    @Override
    public void actionAlbum() {
        //判断是否获取读取内存卡权限
        int writePermissionDenies = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermissionDenies = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writePermissionDenies != PackageManager.PERMISSION_GRANTED || readPermissionDenies != PackageManager.PERMISSION_GRANTED) {

            //获取权限之前，先判断是否弹框过
            boolean storagepermissionDenies = PreferenceUtil.getSystemBoolean("storagepermission", false);
            TraceLog.debug("顶部存储权限是否弹起过**" + storagepermissionDenies);
            if (!storagepermissionDenies) {
                PreferenceUtil.putDoctorBoolean("storagepermission", true);// 没有获取权限，就弹框提示
                loadingDialog5.showContent(
                        getString(R.string.storage_authority_title),
                        getString(R.string.get_photo_albums_and_storage_permissions));
                requestStoragePermission();
            } else {
                commonDialog.showCustom(true, getString(R.string.storage_authority_title), getString(R.string.get_photo_albums_and_storage_permissions)
                        , "取消", "授权", "empower");
            }
        } else {
            TraceLog.debug("已授权------");
            galleryConfig.getBuilder().isOpenCamera(false).build();
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
        }
    }

    /**
     * Makes the same decision as actionAlbum for the camera, using the "Photographypermission"
     * flag and requiring all three permissions; it first needs mounted external storage and
     * otherwise only shows a toast.
     */
    @Override
    public void actionCamera() {
        //判断是否存在SD卡
        if (ImageUtil.isExternalStorageMounted()) {
            //判断是否获取拍照权限
            int allPermissionDenies = checkSelfPermission(Manifest.permission.CAMERA);
            int writePermissionDenies = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermissionDenies = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (allPermissionDenies != PackageManager.PERMISSION_GRANTED ||
                    writePermissionDenies != PackageManager.PERMISSION_GRANTED || readPermissionDenies != PackageManager.PERMISSION_GRANTED) {
                //获取权限之前，先判断是否弹框过
                boolean FirstToPopUpToStore = PreferenceUtil.getSystemBoolean("Photographypermission", false);
                TraceLog.debug("顶部相机弹窗是否弹起过**" + FirstToPopUpToStore);
                if (!FirstToPopUpToStore) {
                    // The flag is set before the request; an ordinary denial in
                    // requestCameraPermission sets it back to false.
                    PreferenceUtil.putSystemBoolean("Photographypermission", true);// 没有获取权限，就弹框提示
                    loadingDialog5.showContent(
                            getString(R.string.camera_storage_title),
                            "“安顿医生”想访问您的拍照与存储权限，我们会在您上传救助凭证时使用");
                    requestCameraPermission();
                } else {
                    commonDialog.showCustom(true, getString(R.string.camera_storage_title), "“安顿医生”想访问您的拍照与存储权限，我们会在您上传救助凭证时使用。"
                            , "取消", "授权", "empower");
                }
            } else {
                galleryConfig.getBuilder().isOpenCamera(true).build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(this);
            }
        } else {
            ToastUtil.showToast(context, getResources().getString(R.string.sd_card_does_not_exist));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only the submit button's background shows whether text exists; the button stays clickable
     * and submitRescue does its own checks with trimming, so whitespace-only text makes the button
     * look active but is still rejected.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
            submitButton.setBackgroundResource(R.mipmap.bg_btn_clickable);
        } else {
            submitButton.setBackgroundResource(R.mipmap.bg_btn_unclickable);
        }
    }

    /**
     * 救助处理接口结果回调
     *
     * @param renewalofRescue
     */
    @Override
    public void onRenewalRescue(RenewalofRescue renewalofRescue) {
        // Both branches dismiss the loading shown by submitRescue or the upload chain; a 200
        // closes the screen, while any other code keeps the form and its pictures for another
        // submit and shows the server message.
        if (renewalofRescue.getCode() != 200) {
            dismissLoading();
            showToast(renewalofRescue.getMessage());
        } else {
            dismissLoading();
            TraceLog.debug("救助处理成功----------");
            finish();
        }
    }

    /**
     * Only the "empower" tag, used by both permission dialogs, does anything: it opens this app's
     * system details page, where permissions can be granted by hand.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void commonConfirmDialogClickResult(String s) {
        //拒绝授权后--授权
        if (s.equals("empower")) {
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(localIntent);
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String tag, Object call) {

    }

    /**
     * Shows the gallery/camera source popup at the bottom, anchored to the given view, and skips
     * the call while it is already showing.
     */
    @Override
    public void onAddPicClick(View view) {
        if (!mediaSourcePopup.isShowing()) {
            mediaSourcePopup.showAtBottom(view);
        }
    }

    @Override
    public void onClick(View view) {
        // Each severity row sets emergencyLevel, gives its own icon the selected drawable and
        // gives the other two the unselected one, so only one looks chosen; tapping the middle
        // row, for example, sets 2.
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.rescuedisposal_btn_submit:
                submitRescue();
                break;
            case R.id.rel_symptom_lighter: //轻症救助
                emergencyLevel = 1;
                lighterIcon.setBackgroundResource(R.mipmap.rescue_selection);
                seriousIcon.setBackgroundResource(R.mipmap.unrescue_selection);
                urgentIcon.setBackgroundResource(R.mipmap.unrescue_selection);
                break;
            case R.id.rel_symptom_serious:// 急需救助
                emergencyLevel = 2;
                seriousIcon.setBackgroundResource(R.mipmap.rescue_selection);
                lighterIcon.setBackgroundResource(R.mipmap.unrescue_selection);
                urgentIcon.setBackgroundResource(R.mipmap.unrescue_selection);
                break;
            case R.id.rel_symptom_urgent:// 危急救助
                emergencyLevel = 3;
                urgentIcon.setBackgroundResource(R.mipmap.rescue_selection);
                seriousIcon.setBackgroundResource(R.mipmap.unrescue_selection);
                lighterIcon.setBackgroundResource(R.mipmap.unrescue_selection);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView creates pictureAdapter, which the picker callback uses, and
        // initPickCallback must assign pickCallback before initGalleryConfig captures it in the
        // config.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_rescuedisposal);

        initTitleViews();
        initTitleBar();
        initView();
        init();
        initPickCallback();
        initGalleryConfig();

        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    /**
     * Runs each upload step on the thread that created the activity; a message with what 1114 and
     * the command "startuploadingpictures" uploads compressedFiles at currentIndex as "png", and
     * onUploadResult advances the index and posts the next message.
     */
    @SuppressLint("HandlerLeak")
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1114:
                    String cmd = (String) msg.obj;
                    if (cmd.equals("startuploadingpictures")) {
                        // Loading is shown only at index 0, so one indicator spans the whole
                        // chain; a size other than 1, 2 or 3 uploads nothing.
                        if (compressedFiles.size() == 1) {
                            showLoading();
                            uploadPresenter.uploadPhoto(compressedFiles.get(currentIndex), "png", -1);
                        } else if (compressedFiles.size() == 2) {
                            if (currentIndex == 0) {
                                showLoading();
                                uploadPresenter.uploadPhoto(compressedFiles.get(currentIndex), "png", -1);
                            } else if (currentIndex == 1) {
                                uploadPresenter.uploadPhoto(compressedFiles.get(currentIndex), "png", -1);
                            }
                        } else if (compressedFiles.size() == 3) {
                            if (currentIndex == 0) {
                                showLoading();
                                uploadPresenter.uploadPhoto(compressedFiles.get(currentIndex), "png", -1);
                            } else if (currentIndex == 1) {
                                uploadPresenter.uploadPhoto(compressedFiles.get(currentIndex), "png", -1);
                            } else if (currentIndex == 2) {
                                uploadPresenter.uploadPhoto(compressedFiles.get(currentIndex), "png", -1);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 图片上传结果回调
     *
     * @param code
     * @param message
     * @param uploadFileBean
     */
    @Override
    public void onUploadResult(int code, String message, UploadFileBean uploadFileBean) {
        // On success the URL is stored and, unless this was the last picture, currentIndex moves
        // on and the next upload is posted 500 ms later; after the last one the URLs are joined
        // with ";" and sent, so three uploads returning a, b and c send "a;b;c".
        if (code == 200) {
            uploadedUrl = uploadFileBean.getData().getUrl();
            uploadedUrls.add(uploadedUrl);
            TraceLog.debug("图片上传成功-----" + uploadedUrl + "------List大小-----" + uploadedUrls.size());
            if (compressedFiles.size() == 1) {
                TraceLog.debug("只有一张图片------提交意见接口" + uploadedUrl);
                TraceLog.debug("处理结果------" + emergencyLevel);
                TraceLog.debug("处理详情------" + resultText);
                if (!TextUtils.isEmpty(rescueRecordId)) {
                    rescuePresenter.requestRescue(null, managerId, 3, resultText, emergencyLevel, uploadedUrl, rescueRecordId);
                } else {
                    rescuePresenter.requestRescue(userId, managerId, 3, resultText, emergencyLevel, uploadedUrl, null);
                }
            } else if (compressedFiles.size() == 2) {
                if (currentIndex == 0) {
                    currentIndex = 1;
                    Message message1 = Message.obtain();
                    message1.what = 1114;
                    message1.obj = "startuploadingpictures";
                    uploadHandler.sendMessageDelayed(message1, 500);
                } else if (currentIndex == 1) {
                    // The size check makes sure both URLs have arrived before they are joined.
                    if (uploadedUrls.size() == 2) {
                        String result = uploadedUrls.get(0) + ";" + uploadedUrls.get(1);
                        TraceLog.debug("拼接URl参数-----" + result);
                        TraceLog.debug("处理结果------" + emergencyLevel);
                        TraceLog.debug("处理详情------" + resultText);
                        if (!TextUtils.isEmpty(rescueRecordId)) {
                            rescuePresenter.requestRescue(null, managerId, 3, resultText, emergencyLevel, result, rescueRecordId);
                        } else {
                            rescuePresenter.requestRescue(userId, managerId, 3, resultText, emergencyLevel, result, null);
                        }
                    }
                }
            } else if (compressedFiles.size() == 3) {
                if (currentIndex == 0) {
                    currentIndex = 1;
                    Message message1 = Message.obtain();
                    message1.what = 1114;
                    message1.obj = "startuploadingpictures";
                    uploadHandler.sendMessageDelayed(message1, 500);
                } else if (currentIndex == 1) {
                    currentIndex = 2;
                    Message message1 = Message.obtain();
                    message1.what = 1114;
                    message1.obj = "startuploadingpictures";
                    uploadHandler.sendMessageDelayed(message1, 500);
                } else if (currentIndex == 2) {
                    if (uploadedUrls.size() == 3) {
                        String result = uploadedUrls.get(0) + ";" + uploadedUrls.get(1) + ";" + uploadedUrls.get(2);
                        TraceLog.debug("拼接URl参数-----" + result);
                        TraceLog.debug("处理结果------" + emergencyLevel);
                        TraceLog.debug("处理详情------" + resultText);
                        if (!TextUtils.isEmpty(rescueRecordId)) {
                            rescuePresenter.requestRescue(null, managerId, 3, resultText, emergencyLevel, result, rescueRecordId);
                        } else {
                            rescuePresenter.requestRescue(userId, managerId, 3, resultText, emergencyLevel, result, null);
                        }
                    }
                }
            }
        } else {
            // A failed upload stops the chain: no further message is posted and the rescue request
            // is not sent; the next submit restarts from index 0.
            dismissLoading();
            showToast(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed upload message so no upload starts after the activity is
        // destroyed.
        uploadHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page tracking that onResume starts, keyed by the simple class name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Handles framework permission results for request code 8, which checks only the first
        // result, and 1003, which checks all results through PermissionUtil.allGranted; on success
        // it opens the gallery or the camera, otherwise it shows a toast pointing to the settings.
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                galleryConfig.getBuilder().isOpenCamera(false).build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
            } else {
                Toast.makeText(context, "请在 设置-应用管理 中开启此应用的储存授权。",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1003) {
            if (!PermissionUtil.allGranted(grantResults)) {
                TraceLog.debug("部分权限没有通过");
                Toast.makeText(context, "请在 设置-应用管理 中开启此应用的拍照和储存授权。",
                        Toast.LENGTH_SHORT).show();
            } else {
                TraceLog.debug("所有的权限都同意");
                TraceLog.debug("拍照权限已开启----------");
                galleryConfig.getBuilder().isOpenCamera(true).build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page that onPause ends, under the same simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
