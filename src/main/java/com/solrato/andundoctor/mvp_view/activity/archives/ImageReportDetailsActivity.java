/*
 * Shows an image report web page for a wearer and lets the user add new image reports by camera or
 * album. initData reads the intent extras and may extend the URL. refreshContent then either loads
 * the page or shows the offline layout. Uploading goes through a prompt dialog and a source popup,
 * then actionCamera or actionAlbum, then a permission check. Results come back in
 * onActivityResult, and captured or cropped images go on to ResultActivity. Two system-preference
 * flags per permission group decide whether the top notice with a direct request or the
 * settings-redirect dialog is shown. Preference flags read in onResume let other screens close
 * this one.
 */
package com.solrato.andundoctor.mvp_view.activity.archives;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import ui.popup.MediaSourcePopup;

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

import app.attention.callback.ElectronicRedListener;

import java.util.List;

import dialog.callback.CommonConfirmCallback;
import dialog.callback.ConfirmDialogListener;

import attention.presenter.ElectronicRedReportPresenter;

import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.realm.bean.ElectronicRedReportBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.ToastUtil;
import solrato.utilpackage.ImageUtil;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.TopNoticeDialog;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.UploadResultDialog;

/**
 * 影像报告详情
 */
public class ImageReportDetailsActivity extends BaseActivity implements View.OnClickListener,CommonConfirmCallback, ConfirmDialogListener, ImageSelectCallback, ElectronicRedListener {

    /**
     * Starts as the "url" extra. initData may append query parameters, and every refreshContent
     * call reloads this same value.
     */
    private String webUrl;
    private WebView webView;
    private ProgressBar progressBar;

    private UploadResultDialog promptDialog;

    private LinearLayout uploadLayout;//底部上传按钮，弹出按钮选择框
    private MediaSourcePopup uploadPopup;


    private LinearLayout noNetLayout;//网络异常布局
    private TextView refreshText;//异常布局中的刷新按钮

    /**
     * Shown at the top while a system permission request is pending, and dismissed at the start of
     * every permission callback.
     */
    private TopNoticeDialog loadingDialog2;//顶部权限弹窗
    /**
     * Its confirm action carries the tag "empower", which commonConfirmDialogClickResult turns
     * into opening the app's system settings page.
     */
    private CommonConfirmDialog permissionDialog;//权限弹窗


    /**
     * When non-empty, initData sends it to the presenter so the server clears the red-dot marker
     * for this report.
     */
    private String interrogationId;

    boolean firstLoad = true;

    private ElectronicRedReportPresenter presenter;

    /**
     * Together with wearUserId, a positive value switches the page to the per-wearer URL form. It
     * is forwarded to ResultActivity and ImageReportSuccessActivity, with a default of 0 when the
     * extra is absent.
     */
    private int erecordSubject;
    private int currentCid;
    private String wearUserId;

    private String userTitle;

    private String userName;

    /**
     * Passed through unchanged to ResultActivity from both the camera path and the crop path.
     */
    private int subType;

    /**
     * Called at startup and from the offline layout's refresh button. With no network it hides
     * both the web view and the progress bar. Otherwise it shows them again, so a retry gets a
     * fresh progress bar, and reloads webUrl.
     */
    private void refreshContent() {
        if (!isNetworkConnected()) {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            loadWebPage(webUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTitleViews, initView, initData and refreshContent run in that order for these
        // reasons. initData writes to centerTitle, which initTitleViews provides. refreshContent
        // needs the views from initView and the webUrl from initData, so it must come last.
        setContentView(R.layout.imagereportdetails_webview);
        initTitleViews();
        initTitleBar();
        initView();
        initData();
        refreshContent();
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }

    private void initTitleBar() {
        // leftIcon's clicks are handled in onClick under the id IncludeTitle_iv_Left, which
        // triggers back navigation.
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Missing extras fall back to 0 for the ints and null for the strings, and the code below
        // relies on those defaults to skip its branches.
        subType = getIntent().getIntExtra("subType",0);
        presenter = new ElectronicRedReportPresenter(this, this);//移除小红点
        interrogationId = getIntent().getStringExtra("Interrogation_id");
        webUrl = getIntent().getStringExtra("url");

        erecordSubject = getIntent().getIntExtra("erecordSubject", 0);
        currentCid = getIntent().getIntExtra("mCurrentCid", 0);
        wearUserId = getIntent().getStringExtra("wearUserId");
        userTitle = getIntent().getStringExtra("userTitle");
        userName = getIntent().getStringExtra("userName");
        // Example: with the base URL, wearUserId "u1" and erecordSubject 3, the page URL becomes
        // base?wearUserId=u1&subjectId=3&type=1. The title becomes userTitle followed by the
        // report suffix. With subject 0 or an empty id, the URL and title are left untouched.
        if (erecordSubject > 0 && !TextUtils.isEmpty(wearUserId)) {
            webUrl = webUrl + "?wearUserId=" + wearUserId + "&subjectId=" + erecordSubject + "&type=1";
            centerTitle.setText(userTitle + "影像报告");
        }
        if (!TextUtils.isEmpty(interrogationId)) {//通知后台移除小红点
            // The server's reply comes back asynchronously in onElectronicRedReport, because this
            // activity is passed to the presenter as its listener.
            presenter.requestRedReport(interrogationId, erecordSubject);
            TraceLog.debug("影像报告移除小红点：" + interrogationId);
            TraceLog.debug("影像报告移除小红点：" + erecordSubject);
        }
    }

    private void initView() {
        loadingDialog2 = new TopNoticeDialog(this);
        permissionDialog = new CommonConfirmDialog(ImageReportDetailsActivity.this, this);
        // The popup is given this activity as its ImageSelectCallback, so its choices arrive in
        // actionCamera and actionAlbum.
        uploadPopup = MediaSourcePopup.create(context, this);
        promptDialog = new UploadResultDialog(this, this);

        progressBar = findViewById(R.id.lab_imagereport_webprogressbar);
        webView = findViewById(R.id.lab_imagereport_webview);
        uploadLayout = findViewById(R.id.ll_imagereport_puload);
        uploadLayout.setOnClickListener(this);
        //没网布局
        noNetLayout = findViewById(R.id.devicedetail_imagenonet_lin);
        refreshText = findViewById(R.id.Refresh_text);
        refreshText.setOnClickListener(this);

    }

    /**
     * Configures the settings and clients again on every call, so repeated refreshes simply
     * overwrite the previous setup. Page JavaScript can call JsBridge methods through the global
     * name "Android".
     */
    private void loadWebPage(String url) {
        TraceLog.debug("加载的网络地址****" + url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden rather than updated. refreshContent makes it visible
                // again before the next load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
        // Only methods annotated with JavascriptInterface inside JsBridge are reachable from the
        // page.
        webView.addJavascriptInterface(new JsBridge(), "Android");
        webView.loadUrl(url);
    }


    @Override
    public void onClick(View view) {
        // A single listener serves the title back icon, the offline refresh text and the upload
        // bar. They are told apart by view id.
        int id = view.getId();
        if (id == R.id.IncludeTitle_iv_Left) {
            onBackPressed();
        } else if (id == R.id.Refresh_text) {
            refreshContent();
        } else if (id == R.id.ll_imagereport_puload) {
            // The upload bar does not open the source popup directly. It first shows the upload
            // requirements prompt, and clickResultUploadLaboratory below is the listener callback
            // that opens the popup.
            promptDialog.showMessage(DialogType.PROMPT_DIALOG, 2, "影像报告上传识别要求");
        }
    }

    @Override
    public void clickResultUploadLaboratory(View view) {
        // The isShowing guard keeps repeated callbacks from stacking a second popup over the
        // upload bar.
        if (!uploadPopup.isShowing()) {
            uploadPopup.showAtBottom(uploadLayout);
        }
    }

    @Override
    public void onDialogClick(DialogType type, String event, Object object) {

    }

    @Override
    public void actionCamera() {
        // The camera path needs mounted external storage before any permission check. Without it,
        // the user sees a toast and nothing else happens.
        if (!ImageUtil.isExternalStorageMounted()) {
            ToastUtil.showToast(context, getResources().getString(R.string.sd_card_does_not_exist));
            return;
        } else {
            int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            int isWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int isReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            TraceLog.debug("申请相机权限：" + hasCameraPermission);
            TraceLog.debug("申请相机权限：" + isWritePermission);
            TraceLog.debug("申请相机权限：" + isReadPermission);
            // All three of camera, write and read must be granted to open the camera directly. The
            // 4 passed here pairs with case 4 in onActivityResult.
            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED && isWritePermission == PackageManager.PERMISSION_GRANTED && isReadPermission == PackageManager.PERMISSION_GRANTED) {
                IDCardCamera.create(this).openCamera(4);


            } else {//没有权限申请权限
                // The flag is false until the first request. The first time, the flag is set, the
                // top notice is shown and the system prompt is requested. Later taps show the
                // central dialog instead, which sends the user to settings. A non-permanent denial
                // resets the flag, so the system prompt comes back.
                boolean bool = PreferenceUtil.getSystemBoolean("Photographypermission", false);
                TraceLog.debug("顶部相机弹窗是否弹起过**" + bool);
                if (!bool) {
                    PreferenceUtil.putSystemBoolean("Photographypermission", true);
                    loadingDialog2.showContent(getString(R.string.camera_storage_title), "“安顿医生”想访问您的拍照与存储权限，我们会在上传影像报告时使用");

                    requestCameraPermission();

                } else {//权限弹中间对话框
                    // Both the camera and album dialogs use the same "empower" tag, so a confirm
                    // from either one opens the same settings page.
                    permissionDialog.showCustom(true, getString(R.string.camera_storage_title), "“安顿医生”想访问您的拍照与存储权限，我们会在上传影像报告时使用。", "取消", "授权", "empower");
                }

            }
        }

    }

    /**
     * Unlike actionCamera, this path does not check for mounted storage. Read and write permission
     * alone decide whether the picker opens.
     */
    @Override
    public void actionAlbum() {
        int isWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int isReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (isWritePermission == PackageManager.PERMISSION_GRANTED && isReadPermission == PackageManager.PERMISSION_GRANTED) {
            TraceLog.debug("已授权------");
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The request code 1004 routes the picked image to the album case of onActivityResult.
            startActivityForResult(intent, 1004);
        } else {
            boolean bool = PreferenceUtil.getSystemBoolean("storagepermission", false);
            TraceLog.debug("顶部存储权限是否弹起过**" + bool);
            if (!bool) {
                // Uses saveSystemBoolean where the other paths use putSystemBoolean, on the same
                // "storagepermission" key.
                PreferenceUtil.saveSystemBoolean("storagepermission", true);
                loadingDialog2.showContent(getString(R.string.storage_authority_title), getString(R.string.get_photo_albums_and_storage_permissions));
                requestAlbumPermission();
            } else {//权限弹中间对话框
                permissionDialog.showCustom(true, getString(R.string.storage_authority_title), getString(R.string.get_photo_albums_and_storage_permissions), "取消", "授权", "empower");
            }
        }

    }

    /**
     * 请求相册、存储权限
     */
    private void requestAlbumPermission() {
        // Requests write and read storage together. The callback always dismisses the top notice
        // first, then either opens the picker or updates "storagepermission" so the next tap takes
        // the right branch in actionAlbum.
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (loadingDialog2.isShowing()) {
                            loadingDialog2.dismiss();
                        }
                        // all is false when only some of the permissions were granted. The picker
                        // stays closed and the flag is set to true, so the next attempt uses the
                        // settings dialog.
                        if (!all) {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            //部分权限已经授权
                            PreferenceUtil.putSystemBoolean("storagepermission", true);
                            return;
                        }
                        TraceLog.debug("已授权------");
                        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1004);

                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (loadingDialog2.isShowing()) {
                            loadingDialog2.dismiss();
                        }
                        // never means at least one permission can no longer be requested. The flag
                        // stays true so the settings dialog is used. An ordinary denial clears it
                        // so the system prompt can be shown again.
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            //将权限是否弹窗的标志改为true，顶部不显示弹窗
                            PreferenceUtil.putSystemBoolean("storagepermission", true);
                        } else {
                            TraceLog.debug("获取权限失败");
                            PreferenceUtil.putSystemBoolean("storagepermission", false);
                        }
                    }
                });
    }

    /**
     * 请求相机、存储权限
     */
    private void requestCameraPermission() {
        // Requests camera and storage in one batch. Because actionCamera only sets the camera
        // flag, the failure branches below recheck each group and set its own flag. That way a
        // later actionAlbum also goes to the settings dialog when storage is still missing.
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (loadingDialog2.isShowing()) {
                            loadingDialog2.dismiss();
                        }
                        // On a partial grant, only groups that are still missing get their flag
                        // set. Example: camera granted but storage refused sets only
                        // "storagepermission", and the camera stays closed.
                        if (!all) {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                            int isWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int isReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                                // 已授权
                            } else {
                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if (isWritePermission == PackageManager.PERMISSION_GRANTED &&
                                    isReadPermission == PackageManager.PERMISSION_GRANTED) {
                                // 已授权
                            } else {
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }
                            return;
                        }
                        TraceLog.debug("获取权限成功");
                        // ImageReportDetailsActivity.this is needed here because a plain this
                        // would refer to the anonymous callback.
                        IDCardCamera.create(ImageReportDetailsActivity.this).openCamera(4);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (loadingDialog2.isShowing()) {
                            loadingDialog2.dismiss();
                        }
                        // The permanent-denial handling matches the partial-grant branch. An
                        // ordinary denial resets only the camera flag and leaves
                        // "storagepermission" as it was.
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                            int isWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int isReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                                // 已授权
                            } else {
                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if (isWritePermission == PackageManager.PERMISSION_GRANTED &&
                                    isReadPermission == PackageManager.PERMISSION_GRANTED) {
                                // 已授权
                            } else {
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }
                        } else {
                            TraceLog.debug("获取权限失败");
                            PreferenceUtil.putSystemBoolean("Photographypermission", false);
                        }
                    }
                });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void commonConfirmDialogClickResult(String content) {
        // Any other confirm content is ignored. "empower" opens this app's details page in the
        // system settings, built from a package-scheme URI.
        if (content.equals("empower")) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    /**
     * The name matches the parameter of onRequestPermissionsResult, so the code there compares
     * against this.requestCode to reach this field's value of 8.
     */
    private final int requestCode = 8;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The top notice is dismissed before the request code is examined, so it closes even for
        // codes not handled below.
        if (loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
        if (requestCode == this.requestCode)//是相册权限
        {
            // For code 8 only the first result decides. An empty result array, which happens when
            // the request is cancelled, falls through to the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1004);
            } else {
                Toast.makeText(context, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1003)//是相机权限
        {
            boolean allPermissionsGranted = true;
            boolean shouldShowRationale = false;

            // Every result is scanned. shouldShowRationale latches to true on the first denied
            // permission that can still be asked, and later denials do not reset it.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    // 检查是否可以再次请求权限
                    if (!shouldShowRationale) {
                        shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    }
                }
            }

            if (allPermissionsGranted) {
                // 所有权限都被同意
                TraceLog.debug("所有权限都被同意");
                IDCardCamera.create(this).openCamera(4);
            } else {
                // 根据 shouldShowRationale 的值做出不同的处理
                if (!shouldShowRationale) {
                    TraceLog.debug("用户选择了不再询问的权限");
                    // 用户选择了不再询问
                    PreferenceUtil.putSystemBoolean("Photographypermission", true);
                } else {
                    TraceLog.debug("权限拒绝和还可以询问");
                    PreferenceUtil.putSystemBoolean("Photographypermission", false);
                    // 权限被拒绝，但可以再次请求
                }
            }
        }
    }

    /**
     * 处理拍照、相册和裁剪的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored because of the RESULT_OK check, so backing out
        // of the camera, picker or crop screen does nothing here.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4://拍照
                    // An empty path means no image was captured, and no screen is opened. Only the
                    // camera path sets autoRightRotate to true.
                    String imagePath = IDCardCamera.getImagePath(data);
                    TraceLog.debug("新的拍照回调图片地址：" + imagePath);
                    if (!TextUtils.isEmpty(imagePath)) {
                        Intent intent = new Intent(this, ResultActivity.class);
                        intent.putExtra("wearUserId", wearUserId);
                        intent.putExtra("cid", currentCid);
                        intent.putExtra("image", imagePath);
                        intent.putExtra("userName", userName);
                        intent.putExtra("erecordSubjectId", erecordSubject);
                        intent.putExtra("autoRightRotate", true);
                        intent.putExtra("subType",subType);
                        startActivity(intent);//电子档案识别结果
                    }
                    break;
                case 1004://相册选图
                    // The album result goes through a crop step before recognition, and 1005
                    // routes the crop result back here.
                    LogHelper.logInfo("onActivityResult    OPEN_ALBUM");
                    AlbumPathResolver albumPathResolver = new AlbumPathResolver(this);
                    String path = albumPathResolver.resolvePath(data);
                    // The resolved path is copied into a cache file and registered statically on
                    // AlbumPathResolver. The original path is still what gets passed to the crop
                    // screen in the "path" extra.
                    AlbumPathResolver.setSelectedFile(AlbumPathResolver.copyToCacheFile(path));
                    TraceLog.debug("相相册选中路径  = " + path);
                    Intent intent1 = new Intent(this, PhotoClipNewActivity.class);
                    intent1.putExtra("path", path);
                    intent1.putExtra("reportType", 2);
                    startActivityForResult(intent1, 1005);
                    break;
                case 1005://裁剪图片
                    LogHelper.logInfo("onActivityResult    CROP_PHOTO");
                    TraceLog.debug("裁剪返回  = ");
                    // The cropped image path comes back in the "path" extra. A null value shows a
                    // crop-failure toast instead of opening the result screen.
                    String head_img_path = data.getStringExtra("path");
                    if (head_img_path != null) {
                        Intent intent = new Intent(ImageReportDetailsActivity.this, ResultActivity.class);
                        intent.putExtra("wearUserId", wearUserId);
                        intent.putExtra("erecordSubjectId", erecordSubject);
                        intent.putExtra("cid", currentCid);
                        intent.putExtra("userName", userName);

                        intent.putExtra("image", head_img_path);
                        intent.putExtra("subType",subType);
                        startActivity(intent);//电子档案识别结果
                    } else {
                        ToastUtil.showToast(context, "图片裁剪失败!");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with onPageStart in onResume, so analytics page time covers only the periods when
        // this screen is in the foreground.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());

    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(this.getClass().getSimpleName());

        // Another screen can set this value to 1 to close this page when it next resumes. It is
        // reset to 0 first, so the request applies only once.
        int finishActivity = PreferenceUtil.getSystemInt("ImageReportDetailsActivityFinish");
        if (finishActivity == 1) {
            PreferenceUtil.putSystemInt("ImageReportDetailsActivityFinish", 0);
            finish();
        }

        // Unlike the flag above, this one is not reset here. While it stays at 1, every resume of
        // this activity finishes it immediately.
        int leaderboardActivityFinish = PreferenceUtil.getSystemInt("ElectronicArchivesIdentifySuccess");
        if (leaderboardActivityFinish == 1) {
            TraceLog.debug("影像报告保存成功后关闭页面");
            finish();
        }
    }

    @Override
    public void onElectronicRedReport(ElectronicRedReportBean electronicRedReportBean) {
        // Only a code of 200 updates the stored electronic and video report statuses. Any other
        // code is just logged with the server message.
        if (electronicRedReportBean.getCode() == 200) {
            String electronicReportStatus = electronicRedReportBean.getData().getElectronicReportStatus();
            String videoReportStatus = electronicRedReportBean.getData().getVideoReportStatus();
            PreferenceUtil.putSystemString("electronicReportStatus", electronicReportStatus);
            PreferenceUtil.putSystemString("videoReportStatus", videoReportStatus);
        } else {
            TraceLog.debug("移除小红点消息：" + electronicRedReportBean.getMessage());
        }
    }

    /**
     * Exposed to page JavaScript under the name "Android" by loadWebPage.
     */
    class JsBridge {
        @JavascriptInterface
        public void editVideo(String reportId, String wearUserId) {
            Intent intent = new Intent(ImageReportDetailsActivity.this, ImageReportSuccessActivity.class);
            intent.putExtra("reportId", reportId);
            intent.putExtra("wearUserId", wearUserId);
            intent.putExtra("erecordSubject", erecordSubject);
            intent.putExtra("cid", currentCid);
            TraceLog.debug("用户点击了编辑按钮-----" + reportId);
            TraceLog.debug("用户点击了编辑按钮-----" + wearUserId);
            TraceLog.debug("用户点击了编辑按钮-----" + erecordSubject);
            TraceLog.debug("用户点击了编辑按钮-----" + currentCid);
            startActivity(intent);

        }
    }



}
