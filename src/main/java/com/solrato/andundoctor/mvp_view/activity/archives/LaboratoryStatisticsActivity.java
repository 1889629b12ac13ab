/*
 * Shows a lab-report or department statistics page in a WebView and lets the user upload a photo
 * of a lab report from the camera or the album. onCreate reads intent extras to build the page
 * URL, then loads it only when the network is up. The upload path runs from the upload layout,
 * through the requirements dialog and the media popup, to actionCamera or actionAlbum, which gate
 * on runtime permissions. Image results pass through onActivityResult to crop (album only) and
 * then to ResultActivity. Shared preference flags carry state across screens: permission-prompt
 * history, and in onResume, signals to finish or to switch to the empty-report page.
 */
package com.solrato.andundoctor.mvp_view.activity.archives;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import listener.ImageSelectCallback;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.electricreport_album_clip.PhotoClipNewActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.electricreport_album_clip.utils.AlbumPathResolver;
import com.solrato.andundoctor.mvp_view.activity.archives.electricreport_camera.ResultActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.MyUserHelpWebView;

import app.attention.callback.ElectronicRedListener;

import attention.presenter.ElectronicRedReportPresenter;

import dialog.callback.CommonConfirmCallback;
import dialog.callback.ConfirmDialogListener;

import ui.popup.MediaSourcePopup;

import java.util.List;

import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.realm.bean.ElectronicRedReportBean;
import solrato.utilpackage.ImageUtil;
import solrato.utilpackage.PermissionUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.ToastUtil;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.TopNoticeDialog;
import solrato.view.dialog.UploadResultDialog;

/**
 * 化验单或对应科室统计
 */
public class LaboratoryStatisticsActivity extends BaseActivity
        implements View.OnClickListener, CommonConfirmCallback, ConfirmDialogListener, ImageSelectCallback, ElectronicRedListener {

    /**
     * Shown while the page loads and hidden by the WebChromeClient once progress reaches 100.
     */
    private ProgressBar webProgressBar;// 进度条
    private WebView webView;// 网页
    private LinearLayout noNetLayout;// 网络不通的布局

    /**
     * Built in initData from the "url" extra, with the wearUserId and erecordSubject query
     * appended when both are valid; onResume may replace it with the empty-report URL.
     */
    private String url;//统计报告的url
    /**
     * Base URL loaded from onResume, with the same query appended, when no lab report is left to
     * show.
     */
    private String emptyReportUrl;//空报告url
    /**
     * Target of the right-hand "查看全部" title button, passed to MyUserHelpWebView as its "url"
     * extra.
     */
    private String allUrl; // 统计页面查看全部url

    /**
     * Read from the "showviewall" extra and defaults to false; only when true is the "查看全部" button
     * made visible and clickable.
     */
    private boolean showViewAll;// 是否显示查看全部
    private String interrogationId;// 电子档案的Id
    private String wearUserId; // 设备账号Id
    private int erecordSubjectId; // 对应的科室ID
    /**
     * Forwarded unchanged to MyUserHelpWebView as "mCurrentCid" and to ResultActivity as "cid".
     */
    private int cid;

    /**
     * Defaults to 0 when the extra is missing and is only forwarded to ResultActivity.
     */
    private int subType;// 化验单检测方式
    private LinearLayout uploadLayout; // 上传化验单布局
    private MediaSourcePopup mediaSourcePopup;
    /**
     * Reused for both "authorize in settings" prompts; its "empower" result arrives in
     * commonConfirmDialogClickResult.
     */
    private CommonConfirmDialog commonConfirmDialog;// 授权确认弹窗
    private UploadResultDialog uploadResultDialog;// 化验单上传要求弹窗
    /**
     * Shown while a runtime permission request is pending and dismissed in every grant or deny
     * callback.
     */
    private TopNoticeDialog topNoticeDialog;//开启权限弹窗
    private String userName;//当前用户
    private String title;//标题
    private ElectronicRedReportPresenter redReportPresenter;//移除小红点的Presenter
    /**
     * Compared in onRequestPermissionsResult to pick the storage-only branch.
     */
    private final int permissionRequestCode = 8;// 存储权限请求码

    @Override // BaseActivity
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: initView must create the dialogs and the WebView before
        // initData and refreshContent use them, and initData must build url before refreshContent
        // loads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_statistics);
        initTitleViews();
        initToolbar();
        initView();
        initData();
        // Loads the page, or shows the no-network layout, once url has been built.
        refreshContent();
        immersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so each visible period of this screen is reported
        // under its simple class name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * 刷新网页内容
     */
    private void refreshContent() {
        // When offline, the WebView and progress bar are hidden so only the no-network layout
        // shows; its Refresh_text button calls this method again.
        if (isNetworkConnected()) {
            webProgressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            // Reloads from the current url field, which onResume may already have switched to the
            // empty-report address.
            loadWebPage(url);
        } else {
            webProgressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载网络页面
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebPage(String urlStr) {
        TraceLog.debug("加载的网络地址****" + urlStr);
        // Settings and clients are reapplied on every call, so a later call from onResume gets the
        // same configuration.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 可用JS
        webSettings.setSupportZoom(false);// 不可缩放
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        webView.setWebViewClient(new android.webkit.WebViewClient());// 不调用手机默认的浏览器
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress below 100 only updates the bar; at 100 the bar is hidden and is not
                // shown again until refreshContent runs.
                if (newProgress == 100) {
                    // 网页加载完成
                    webProgressBar.setVisibility(View.GONE);
                } else {
                    // 加载中
                    webProgressBar.setProgress(newProgress);
                }
            }

            // Only delegates to super; the page's own title is ignored and the toolbar keeps the
            // title set in initData.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });
        webView.loadUrl(urlStr);
    }

    /**
     * 动态获取手机存储权限
     */
    private void requestStoragePermission() {
        // Requests both storage permissions together; the callback writes the "storagepermission"
        // flag that actionAlbum reads to choose between asking again and pointing the user to
        // system settings.
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {

                        // Closes the notice that actionAlbum showed before starting this request.
                        if (topNoticeDialog.isShowing()) {
                            topNoticeDialog.dismiss();
                        }
                        // With only part of the set granted, the flag is set to true, so the next
                        // album tap shows the settings dialog instead of asking again.
                        if (!all) {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            PreferenceUtil.putSystemBoolean("storagepermission", true);
                            return;
                        }

                        TraceLog.debug("已授权------");
                        // Request code 1004 routes the picked image to the album case in
                        // onActivityResult.
                        Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(albumIntent, 1004);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {

                        if (topNoticeDialog.isShowing()) {
                            topNoticeDialog.dismiss();
                        }
                        // A permanent denial sets the flag to true, so later taps go to the
                        // settings dialog; an ordinary denial clears it, so the next tap asks
                        // again.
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
     * 动态获取手机相机权限
     */
    private void requestCameraPermission() {

        // Same pattern as requestStoragePermission, but camera and storage are asked together, and
        // each flag is updated only for the permission that is actually missing.
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {

                        if (topNoticeDialog.isShowing()) {
                            topNoticeDialog.dismiss();
                        }
                        // After a partial grant each permission is re-checked individually: for
                        // example, camera granted but storage refused sets only
                        // "storagepermission" to true and leaves "Photographypermission"
                        // unchanged.
                        if (!all) {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                            int storagePermission = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int readStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if (storagePermission != PackageManager.PERMISSION_GRANTED || readStoragePermission != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }
                            return;
                        }
                        // The 3 passed to openCamera matches case 3 in onActivityResult, which
                        // handles the captured image.
                        TraceLog.debug("获取权限成功");
                        //跳转到拍照界面
                        IDCardCamera.create(LaboratoryStatisticsActivity.this).openCamera(3);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {

                        if (topNoticeDialog.isShowing()) {
                            topNoticeDialog.dismiss();
                        }
                        // The permanent-denial branch marks only the missing permissions, as in
                        // the partial-grant branch above.
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                            int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int readStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if (storagePermission != PackageManager.PERMISSION_GRANTED || readStoragePermission != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }
                        } else {
                            // An ordinary denial resets only the camera flag, so the next camera
                            // tap runs the runtime request again.
                            TraceLog.debug("获取权限失败");
                            PreferenceUtil.putSystemBoolean("Photographypermission", false);
                        }
                    }
                });
    }

    /**
     * 设置标题布局
     */
    private void initToolbar() {
        // Runs before initData, so interrogationId is already set when initData decides whether to
        // request the red-dot update.
        Intent intent = getIntent();
        interrogationId = intent.getStringExtra("Interrogation_id");//电子档案的Id
        showViewAll = intent.getBooleanExtra("showviewall", false);
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        // The right-hand button stays hidden unless the caller asked for it; onResume can hide it
        // again.
        if (showViewAll) {
            rightOneText.setVisibility(View.VISIBLE);
            rightOneText.setText("查看全部");
            rightOneText.setOnClickListener(this);
            rightOneText.setTextColor(Color.parseColor("#2E54EB"));
        }
    }

    /**
     * 初始化实例
     */
    private void initData() {
        // Passing this activity as callback makes the dialog's result arrive in
        // commonConfirmDialogClickResult.
        commonConfirmDialog = new CommonConfirmDialog(LaboratoryStatisticsActivity.this, this);
        subType = getIntent().getIntExtra("subType", 0);
        //移除小红点的Presenter
        redReportPresenter = new ElectronicRedReportPresenter(this, this);
        userName = getIntent().getStringExtra("userName");
        allUrl = getIntent().getStringExtra("allURl");
        title = getIntent().getStringExtra("title");
        // title.length() is called directly, so the caller must supply the "title" extra. A
        // 12-character title shows its first 10 characters plus "...", with no "统计" suffix; a
        // 4-character title is shown in full with "统计" appended.
        if (title.length() > 10) {
            centerTitle.setText(title.substring(0, 10) + "...");
        } else {
            centerTitle.setText(title + "统计");
        }
        cid = getIntent().getIntExtra("cid", 0);
        erecordSubjectId = getIntent().getIntExtra("erecordSubject", 0);
        wearUserId = getIntent().getStringExtra("wearUserId");
        url = getIntent().getStringExtra("url");
        emptyReportUrl = getIntent().getStringExtra("emptyReportUrl");
        // With wearUserId "abc" and subject 5, url becomes the base url followed by
        // "?wearUserId=abc&erecordSubject=5". If either value is missing or the subject is 0 or
        // less, the url extra is loaded as given.
        if (!TextUtils.isEmpty(wearUserId) && erecordSubjectId > 0) {
            TraceLog.debug("加载电子档案----");
            url = url + "?wearUserId=" + wearUserId + "&erecordSubject=" + erecordSubjectId;
        }
        // The red-dot update is requested only when an archive id was passed; its result comes
        // back in onElectronicRedReport.
        if (!TextUtils.isEmpty(interrogationId)) {
            redReportPresenter.requestRedReport(interrogationId, erecordSubjectId);
            TraceLog.debug("-----------更新小红点状态---------->" + interrogationId);
            TraceLog.debug("-----------更新小红点状态---------->" + erecordSubjectId);
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Created here, ahead of initData, because the permission flows and onClick expect all
        // three dialogs and the popup to exist.
        topNoticeDialog = new TopNoticeDialog(this);
        //创建mediaSourcePopup
        mediaSourcePopup = MediaSourcePopup.create(context, this);
        // Shown by a tap on the upload layout and receives this activity as its listener.
        uploadResultDialog = new UploadResultDialog(LaboratoryStatisticsActivity.this, this);
        webProgressBar = (ProgressBar) findViewById(R.id.lab_statistics_webprogressbar);
        webView = (WebView) findViewById(R.id.lab_statistics_webview);
        noNetLayout = (LinearLayout) findViewById(R.id.devicedetailnonet_lin);
        uploadLayout = (LinearLayout) findViewById(R.id.ll_statistics_upload);
        uploadLayout.setOnClickListener(this);
    }

    @Override // ImageSelectCallback
    public void actionAlbum() {
        // If both storage permissions are already granted, the album opens at once; otherwise the
        // stored flag decides between a first-time runtime request and a prompt to open settings.
        int storagePermission = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (storagePermission == PackageManager.PERMISSION_GRANTED && readStoragePermission == PackageManager.PERMISSION_GRANTED) {
            TraceLog.debug("已授权------");
            //在相册中选择图片
            Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(albumIntent, 1004);
        } else {
            // False means no earlier request has been recorded, so the notice is shown and the
            // system request is made; true means the system would likely not show the prompt
            // again, so the user is sent to settings through the "empower" dialog.
            boolean isStorageAuthority = PreferenceUtil.getSystemBoolean("storagepermission", false);
            TraceLog.debug("顶部存储权限是否弹起过**" + isStorageAuthority);
            if (!isStorageAuthority) {
                PreferenceUtil.putDoctorBoolean("storagepermission", true);
                topNoticeDialog.showContent(getString(R.string.storage_authority_title), getString(R.string.get_photo_albums_and_storage_permissions));
                requestStoragePermission();
            } else {
                commonConfirmDialog.showCustom(true, getString(R.string.storage_authority_title),
                        getString(R.string.get_photo_albums_and_storage_permissions), "取消", "授权", "empower");
            }
        }
    }

    @Override // ImageSelectCallback
    public void actionCamera() {
        // Checked before permissions, so with no mounted external storage the user only sees a
        // toast and nothing is requested.
        if (!ImageUtil.isExternalStorageMounted()) {
            ToastUtil.showToast(context, getResources().getString(R.string.sd_card_does_not_exist));
            return;
        }

        int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
        int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        TraceLog.debug("拍照权限" + cameraPermission);
        TraceLog.debug("读取权限" + storagePermission);
        TraceLog.debug("写入权限" + readStoragePermission);
        // If any of the three permissions is missing, the permission flow runs; the camera opens
        // directly only when all three are granted.
        if (cameraPermission != PackageManager.PERMISSION_GRANTED || storagePermission != PackageManager.PERMISSION_GRANTED || readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            boolean isCameraAuthority = PreferenceUtil.getSystemBoolean("Photographypermission", false);
            TraceLog.debug("顶部相机弹窗是否弹起过**" + isCameraAuthority);
            // The flag is set to true before requesting, so a second tap while the first request
            // is unresolved shows the settings dialog instead.
            if (!isCameraAuthority) {
                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                topNoticeDialog.showContent(getString(R.string.camera_storage_title),
                        "“康泰助手”想访问您的拍照与存储权限，我们会在上传电子化验单时使用");
                requestCameraPermission();
            } else {
                // Uses the same "empower" type as the album prompt, so both end in the app-details
                // settings screen.
                commonConfirmDialog.showCustom(true, getString(R.string.camera_storage_title),
                        "“康泰助手”想访问您的拍照与存储权限，我们会在上传电子化验单时使用。", "取消", "授权", "empower");
            }
        } else {
            //跳转到拍照界面
            IDCardCamera.create(this).openCamera(3);
        }
    }

    /*------------------------- 事件监听 ----------------------*/

    @Override
    public void onClick(View v) {
        // Dispatches clicks for the title bar buttons, the refresh button and the upload layout.
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:// 标题左边返回
                onBackPressed();
                break;
            // Opens the full list with the same subject, cid and user, using type 4 and sharing
            // disabled.
            case R.id.IncludeTitle_tv_RightOne:// 标题右边 —— 查看全部
                Intent intent = new Intent(LaboratoryStatisticsActivity.this, MyUserHelpWebView.class);
                intent.putExtra("erecordSubject", erecordSubjectId);
                intent.putExtra("mCurrentCid", cid);
                intent.putExtra("wearUserId", wearUserId);
                intent.putExtra("url", allUrl);
                intent.putExtra("isshare", "noshare");
                intent.putExtra("userTitle", title);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.Refresh_text:// 无网络布局，刷新
                refreshContent();
                break;
            case R.id.ll_statistics_upload: //上传化验单布局
                // The first step of an upload: this dialog lists the recognition requirements
                // before the media popup is offered.
                uploadResultDialog.showMessage(DialogType.PROMPT_DIALOG, 1, "化验单上传识别要求");
                break;
            default:
                break;
        }
    }

    @Override // ImageSelectCallback
    public void clickResultUploadLaboratory(View view) {
        // The isShowing check keeps repeated calls from showing the popup twice; it is anchored to
        // the upload layout.
        if (!mediaSourcePopup.isShowing()) {
            mediaSourcePopup.showAtBottom(uploadLayout);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override // CommonConfirmCallback
    public void commonConfirmDialogClickResult(String type) {
        // Any other type from the confirm dialog is ignored.
        if (type.equals("empower")) {//授权权限
            Intent newIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            newIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(newIntent);
        }
    }

    /**
     * Present only to satisfy ConfirmDialogListener; dialog results reaching this method have no
     * effect.
     */
    @Override // ConfirmDialogListener
    public void onDialogClick(DialogType dialogType, String resultTag, Object result) {

    }

    @Override // BaseActivity
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            String uri;
            switch (requestCode) {
                case 3: // 拍照回调
                    // An empty path means nothing was captured, so the user simply stays on this
                    // page.
                    uri = IDCardCamera.getImagePath(data);
                    //照相结束，才会获取到uri
                    TraceLog.debug("新的拍照回调图片地址：" + uri);
                    // Camera images go straight to ResultActivity without cropping, with the same
                    // extras as the crop branch below.
                    if (!TextUtils.isEmpty(uri)) {
                        Intent intent1 = new Intent(LaboratoryStatisticsActivity.this, ResultActivity.class);
                        intent1.putExtra("wearUserId", wearUserId);
                        intent1.putExtra("cid", cid);
                        intent1.putExtra("image", uri);
                        intent1.putExtra("userName", userName);
                        intent1.putExtra("erecordSubjectId", erecordSubjectId);
                        intent1.putExtra("subType", subType);
                        startActivity(intent1);
                    }
                    break;
                case 1004: // 打开相册回调
                    // 打开相册获取路径
                    LogHelper.logInfo("onActivityResult    OPEN_ALBUM");
                    // Converts the picker's returned data into a file path that the crop screen
                    // can open.
                    AlbumPathResolver operateFilePathUtils = new AlbumPathResolver(this);
                    uri = operateFilePathUtils.resolvePath(data);//获取图片的真实路径
                    // Also stores a cached copy as AlbumPathResolver's selected file, while the
                    // crop screen receives the resolved path itself.
                    AlbumPathResolver.setSelectedFile(AlbumPathResolver.copyToCacheFile(uri));
                    TraceLog.debug("相相册选中路径  = " + uri);
                    //跳转裁剪界面
                    Intent cropIntent = new Intent(this, PhotoClipNewActivity.class);
                    cropIntent.putExtra("path", uri);
                    cropIntent.putExtra("reportType", 1);
                    // Request code 1005 brings the cropped image back to the case below;
                    // reportType 1 is passed as given.
                    startActivityForResult(cropIntent, 1005);
                    break;
                case 1005: // 裁剪返回
                    LogHelper.logInfo("onActivityResult    CROP_PHOTO");
                    TraceLog.debug("裁剪返回  = ");
                    // A missing "path" extra is treated as a crop failure and reported with a
                    // toast.
                    String path = data.getStringExtra("path");
                    if (path == null) {
                        ToastUtil.showToast(context, "图片裁剪失败!");
                    } else {
                        // Carries the same six extras as the camera branch, so ResultActivity
                        // receives both sources in one form.
                        Intent intentResult = new Intent(this, ResultActivity.class);
                        intentResult.putExtra("wearUserId", wearUserId);
                        intentResult.putExtra("erecordSubjectId", erecordSubjectId);
                        intentResult.putExtra("cid", cid);
                        intentResult.putExtra("userName", userName);
                        intentResult.putExtra("image", path);
                        intentResult.putExtra("subType", subType);
                        startActivity(intentResult);
                    }
                    break;
            }

        }
    }

    @Override // BaseActivity  //申请权限结果的回调方法
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 8 looks only at the first result; an empty result array falls through to the toast.
        if (requestCode == permissionRequestCode) {//权限请求的识别码
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(albumIntent, 1004);
            } else {
                Toast.makeText(context, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1003) {
            // Code 1003 requires every permission in the batch to be granted before the camera
            // opens.
            if (!PermissionUtil.allGranted(grantResults)) {
                TraceLog.debug("部分权限没有通过");
                Toast.makeText(context, "请在 设置-应用管理 中开启此应用的拍照和储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                TraceLog.debug("所有的权限都同意");
                //跳转到拍照界面
                IDCardCamera.create(this).openCamera(3);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the preference flags below are re-read each time
        // another screen finishes.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // 1：识别保存成功，结束页面，2：没有化验单时的更新
        int isIdentifySuccess = PreferenceUtil.getSystemInt("ElectronicArchivesIdentifySuccess");
        // Value 1 closes this page. finish() does not stop this method, so the checks below still
        // run, and this flag is not reset here.
        if (isIdentifySuccess == 1) {
            TraceLog.debug("电子档案保存成功后   从统计页面   回到电子档案首页   ");
            finish();
        }

        // Value 2 matters only when the lab list is empty: a positive LaboratoryFragmentCount
        // leaves the page as it is.
        if (isIdentifySuccess == 2) {
            // LaboratoryFragment界面fragment的数量
            int laboratoryCount = PreferenceUtil.getSystemInt("LaboratoryFragmentCount");
            //laboratoryCount > 0时不用做处理
            if (laboratoryCount > 0) {
                TraceLog.debug("-----------这里不做操作");
            } else {
                TraceLog.debug("加载无报告单页");
                webView.clearCache(true); // clear the cache
                webView.clearHistory();
                rightOneText.setVisibility(View.GONE);
                // Clears cache and history first, so the old statistics page cannot come back; the
                // new URL uses the same query format as initData.
                url = emptyReportUrl + "?wearUserId=" + wearUserId + "&erecordSubject=" + erecordSubjectId;
                loadWebPage(url);
            }
        }
        // A one-shot close request: the flag is reset to 0 before finishing, so the next launch of
        // this screen is not closed at once.
        if (PreferenceUtil.getSystemInt("LaboratoryStatisticsActivityFinish") == 1) {
            PreferenceUtil.putSystemInt("LaboratoryStatisticsActivityFinish", 0);
            finish();
        }

    }


    @Override // ElectronicRedListener
    public void onElectronicRedReport(ElectronicRedReportBean electronicRedReportBean) {
        // Only code 200 stores the returned statuses; other screens can read the
        // "electronicReportStatus" and "videoReportStatus" strings from preferences.
        if (electronicRedReportBean.getCode() == 200) {
            String electronicReportStatus = electronicRedReportBean.getData().getElectronicReportStatus();
            String videoReportStatus = electronicRedReportBean.getData().getVideoReportStatus();
            //移除小红点
            PreferenceUtil.putSystemString("electronicReportStatus", electronicReportStatus);
            PreferenceUtil.putSystemString("videoReportStatus", videoReportStatus);
            TraceLog.debug("移除小红点成功--------化验单-----------" + electronicReportStatus);
            TraceLog.debug("移除小红点成功---------影像报告----------" + videoReportStatus);
        } else {
            // On any other code, the stored statuses are left untouched and only the server
            // message is logged.
            TraceLog.debug("移除小红点消息：" + electronicRedReportBean.getMessage());
        }
    }
}
