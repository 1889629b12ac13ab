/*
 * Runs a screen where the user either sends an opinion or files a report, with up to three
 * attached images. Tab clicks switch reportType and relabel the form. Picking images goes through
 * a popup, a permission check and the GalleryPick picker, whose result refills mediaList, pathList
 * and compressedPaths; compressedPaths is filled in the background by Luban with the string
 * ImageUtil.fileToBase64 makes from each compressed file. Submitting validates the text and then
 * either calls FeedbackPresenter at once with an empty image string or starts a chain:
 * uploadHandler uploads one image, onUploadResult stores its URL and schedules the next, and the
 * last result sends all URLs joined by ';'. onSubmitFeedback then resets that chain and shows a
 * result dialog.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.upload_opinionpictures.FullyGridLayoutManager;
import com.solrato.andundoctor.mvp_view.adapter.upload_opinionpictures.PictureAdapter;
import com.solrato.andundoctor.mvp_view.adapter.upload_opinionpictures.entity.LocalMedia;
import com.solrato.andundoctor.mvp_view.adapter.upload_opinionpictures.loader.GlideImageLoader;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dialog.callback.DialogCallback2;
import dialog.callback.CommonConfirmCallback;

import photo.PhotoActionCallback;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import app.personal.presenter.FeedbackPresenter;
import ui.popup.MediaSourcePopup;
import listener.ImageSelectCallback;
import report.ImageReportView;
import views.FeedbackView;
import upload.PhotoUploadPresenter;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.InputValidator;
import solrato.utilpackage.ToastUtil;
import solrato.utilpackage.ImageUtil;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.TopNoticeDialog;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.ReportResultDialog;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener, TextWatcher, PhotoActionCallback,
                                                              PictureAdapter.PictureActionListener, ImageSelectCallback,
                                                              ImageReportView, FeedbackView, DialogCallback2, CommonConfirmCallback {
    //提意见
    private RelativeLayout opinionLayout;
    /**
     * Styled together with reportTab and reportIcon in onClick. The active tab gets #333333 bold
     * text and a visible icon; the other tab gets #666666 plain text and a hidden icon.
     */
    private TextView opinionTab;
    private ImageView opinionIcon;
    //问题与建议文字
    private TextView titleText;
    //提示文字
    private TextView exampleText;
    //举报反馈
    private RelativeLayout reportLayout;
    private TextView reportTab;
    private ImageView reportIcon;
    /**
     * Bound to R.id.iv_feedback_back, and onClick routes a tap on it to onBackPressed.
     */
    private ImageView uploadIcon;
    //输入问题或意见文本
    private EditText feedbackEdit;
    //问题或意见字数显示
    private TextView countText;
    //提交反馈
    private Button submitButton;
    /**
     * phoneText and emailText are visible only in report mode, and uploadText swaps between two
     * labels when the mode changes.
     */
    private TextView uploadText, phoneText, emailText;

    /**
     * Handed to pictureAdapter once, through setList in initView. Later code only clears and
     * refills this same list and then calls notifyDataSetChanged.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private PictureAdapter pictureAdapter;
    /**
     * Caps the selection at three. The value goes to the adapter, to the picker's multiSelect and
     * maxSize, and into the '(n/3)' counter. The upload chain in uploadHandler and onUploadResult
     * has branches only for 1, 2 or 3 compressed images, so raising this limit also needs new
     * branches there.
     */
    private int maxPicCount = 3;
    private RecyclerView recyclerView;
    /**
     * Shown by onAddPicClick and created in init with this activity as its callback.
     */
    private MediaSourcePopup addPicPopup;
    /**
     * Shows '(selected/maxPicCount)', for example '(2/3)'. It is refreshed whenever the selection
     * changes or is reset.
     */
    private TextView imageCountText;
    //举报与意见反馈接口使用，1=举报，0=意见反馈
    private int reportType;
    //GalleryPick
    private GalleryConfig galleryConfig;
    /**
     * Must be built in initGalleryCallback before initGalleryConfig runs, because the config reads
     * this field when it is built. Swapping the two calls in onCreate would hand the picker a null
     * callback.
     */
    private IHandlerCallBack galleryCallback;
    //选择图片时传入图片路径Lit<String>
    private List<String> pathList = new ArrayList<>();
    //意见反馈与举报提交需要参数：managerId，用户ID----医生ID
    private int managerId;
    //意见反馈与举报提交需要参数：问题描述与意见
    private String content;
    //意见与反馈接口
    private FeedbackPresenter feedbackPresenter;
    //图片上传接口
    private PhotoUploadPresenter reportPresenter;
    //顶部权限说明弹窗
    private TopNoticeDialog loadingDialog4;
    //提交结果弹窗
    private ReportResultDialog confirmDialog12;
    //公共弹窗
    private CommonConfirmDialog commonConfirmDialog;
    private List<String> imageList;
    //压缩后的图片路径
    private List<String> compressedPaths = new ArrayList<>();
    /**
     * Request code that onRequestPermissionsResult treats as the storage request; the literal 1003
     * in that method is treated as the camera request.
     */
    private final int storageRequestCode = 8;
    //上传队列中当前正在上传图片的索引
    private int uploadIndex = 0;
    //图片上传服务器返回的图片text链接
    private String imageUrl;
    /**
     * Filled in upload order, so index i holds the URL returned for compressedPaths[i]. It is
     * cleared when a submit starts and again after a 200 submit result.
     */
    private List<String> uploadedUrls = new ArrayList<>(); // 存储每个图片的上传URL
    //借助Handler来操作上传图片操作
    private Handler uploadHandler = new Handler() {
        // Each 1114 message uploads compressedPaths[uploadIndex]. onUploadResult then advances
        // uploadIndex and posts the next message, so uploads run one after another rather than in
        // parallel. The loading indicator is shown only for index 0 and stays up across the chain
        // until an upload fails or onSubmitFeedback dismisses it. A list size outside 1 to 3
        // matches no branch and uploads nothing.
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1114 && ((String) msg.obj).equals("startuploadingpictures")) {
                // With one image, uploadIndex stays 0, so this branch runs once per submit.
                if (compressedPaths.size() == 1) {
                    showLoading();
                    //开始上传图片
                    reportPresenter.uploadImage(compressedPaths.get(uploadIndex), "png", -1);
                } else if (compressedPaths.size() == 2) {
                    if (uploadIndex == 0) {
                        showLoading();
                        //开始上传图片
                        reportPresenter.uploadImage(compressedPaths.get(uploadIndex), "png", -1);
                    } else if (uploadIndex == 1) {
                        reportPresenter.uploadImage(compressedPaths.get(uploadIndex), "png", -1);
                    }
                } else if (compressedPaths.size() == 3) {
                    if (uploadIndex == 0) {
                        showLoading();
                        //开始上传图片
                        reportPresenter.uploadImage(compressedPaths.get(uploadIndex), "png", -1);
                    } else if (uploadIndex == 1) {
                        reportPresenter.uploadImage(compressedPaths.get(uploadIndex), "png", -1);
                    } else if (uploadIndex == 2) {
                        reportPresenter.uploadImage(compressedPaths.get(uploadIndex), "png", -1);
                    }
                }

            }
        }
    };

    /**
     * Order matters here. initView builds the views and pictureAdapter, init creates the dialogs
     * and presenters the later callbacks use, and the gallery callback must exist before the
     * config that captures it. immersionBar is inherited from BaseActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        initView();

        init();

        //初始化图片选择回调
        initGalleryCallback();
        //初始化图片选择器配置
        initGalleryConfig();

        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending 1114 messages stops a delayed upload from starting after the activity
        // is destroyed.
        uploadHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Looks up every view. The two tabs, the back icon and the submit button share this
        // activity as their click listener, and onClick tells them apart by id.
        phoneText = findViewById(R.id.tv_reporting_phone);
        emailText = findViewById(R.id.tv_reporting_email);
        uploadText = findViewById(R.id.tv_upload_image);
        setBold(uploadText, true);
        titleText = findViewById(R.id.tv_feedBackInfo);
        setBold(titleText, true);
        exampleText = findViewById(R.id.tv_feedBackInfo_example);
        opinionLayout = findViewById(R.id.rel_feedback);
        opinionLayout.setOnClickListener(this);
        opinionTab = findViewById(R.id.tv_feedback);
        setBold(opinionTab, true);
        opinionIcon = findViewById(R.id.iv_feedback);
        reportLayout = findViewById(R.id.rel_report);
        reportLayout.setOnClickListener(this);
        reportTab = findViewById(R.id.tv_report);
        reportIcon = findViewById(R.id.iv_report);
        uploadIcon = (ImageView) findView(R.id.iv_feedback_back);
        uploadIcon.setOnClickListener(this);
        //意见与反馈输入框----问与建议
        feedbackEdit = (EditText) findView(R.id.FeedbackActivity_et_FeedbackInfo);
        // Every edit updates the character counter in onTextChanged and the button background in
        // afterTextChanged.
        feedbackEdit.addTextChangedListener(this);
        //意见与反馈字数限制提示文本框
        countText = (TextView) findView(R.id.FeedbackActivity_tv_FeedbackInfoCount);
        //意见与反馈-----提交反馈
        submitButton = findViewById(R.id.FeedbackActivity_btn_Submit);
        submitButton.setOnClickListener(this);
        // 选择的图片个数 / 总个数
        imageCountText = findViewById(R.id.FeedbackActivity_tv_FeedbackImageCount);
        setBold(imageCountText, true);
        // 选择的图片
        recyclerView = findViewById(R.id.feedback_recycler);
        // Three columns wide, the same as the three-image limit.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        pictureAdapter = new PictureAdapter(this, this, 3);
        pictureAdapter.setList(mediaList);
        pictureAdapter.setSelectMax(maxPicCount);
        recyclerView.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, boolean canAddMore) {
                // With canAddMore true, this rebuilds pathList from mediaList, updates the counter
                // and pushes pathList back into the picker config as its selected paths. It then
                // recompresses the whole selection from scratch. compressedPaths is cleared first
                // so that earlier results are not kept. Any other tap only logs.
                if (canAddMore) {

                    pathList.clear();
                    //添加图片
                    for (int i = 0; i < mediaList.size(); i++) {
                        pathList.add(mediaList.get(i).getPath());
                    }
                    // With two images in mediaList, the counter reads '(2/3)'.
                    imageCountText.setText("(" + pathList.size() + "/" + maxPicCount + ")");
                    //图片地址列表
                    galleryConfig.getBuilder().pathList(pathList).build();

                    compressedPaths.clear();
                    //开始将图片进行压缩
                    compressImages(pathList);
                    // Luban compresses in the background, so the count logged here can be lower
                    // than pathList.size(). compressedPaths grows as each onSuccess arrives.
                    TraceLog.debug("已选图片" + pathList.size() + "转换完成---" + compressedPaths.size());
                } else {
                    TraceLog.debug("条目 点击-----");
                }
            }
        });


    }

    /**
     * 初始化弹窗与接口
     */
    private void init() {
        // Each dialog and presenter receives this activity as its callback target; that is how
        // their results reach this class's overridden callback methods.
        commonConfirmDialog = new CommonConfirmDialog(this, this);
        loadingDialog4 = new TopNoticeDialog(this);
        confirmDialog12 = new ReportResultDialog(this, this);
        feedbackPresenter = new FeedbackPresenter(context, this);
        reportPresenter = new PhotoUploadPresenter(this, this);
        addPicPopup = MediaSourcePopup.create(context, this);
    }

    /**
     * 加载图片结果回调接口
     */
    private void initGalleryCallback() {
        galleryCallback = new IHandlerCallBack() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Replaces the current selection with photoList. Both lists are cleared and
                // rebuilt, the grid and '(n/3)' counter are refreshed, and compressedPaths is
                // emptied before compressImages refills it.
                mediaList.clear();
                pathList.clear();
                for (int i = 0; i < photoList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(photoList.get(i));
                    mediaList.add(media);
                }
                for (int i = 0; i < mediaList.size(); i++) {
                    pathList.add(mediaList.get(i).getPath());
                }
                pictureAdapter.notifyDataSetChanged();
                imageCountText.setText("(" + mediaList.size() + "/" + maxPicCount + ")");

                compressedPaths.clear();
                //开始将图片进行压缩
                compressImages(pathList);

                TraceLog.debug("已选图片" + pathList.size() + "转换完成---" + compressedPaths.size());
            }

            // Start, finish, cancel and error are ignored, so a cancelled pick leaves the previous
            // selection, its counter and its compressed data untouched.
            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError() {
            }
        };
    }

    /**
     * 图片选择器配置
     */
    private void initGalleryConfig() {
        // Passes the same pathList instance that the callbacks clear and refill. Code that changes
        // the selection calls getBuilder().pathList(pathList).build() again so the picker sees it.
        // The provider string is the FileProvider authority and has to match the authority
        // declared in the app manifest.
        galleryConfig = new GalleryConfig.Builder().imageLoader(new GlideImageLoader())
                //回调接口
                .iHandlerCallBack(galleryCallback)
                //配置FileProvider
                .provider("com.solrato.andundoctor.fileprovider")
                //列表选中地址
                .pathList(pathList)
                //是否多选
                .multiSelect(false).multiSelect(true, maxPicCount)
                //最大选择图片数量
                .maxSize(maxPicCount)
                //不裁剪
                .crop(false)
                //裁剪参数，比例 1:1
                .crop(false, 1, 1, 500, 500).isShowCamera(true)
                //图片路径
                .filePath("/Gallery/Pictures").build();
    }

    /**
     * 设置TextView字体加粗
     */
    public void setBold(TextView textView, boolean bold) {
        // Sets the Paint's fake-bold flag instead of switching typeface, so it works with whatever
        // font the view already uses. Passing false undoes an earlier true.
        Paint paint = textView.getPaint();
        if (bold) {
            paint.setFakeBoldText(true);
        } else {
            paint.setFakeBoldText(false);
        }
    }

    /**
     * TextView内容变化回调
     *
     * @param s      改变之前的内容
     * @param start  改变的起始位置
     * @param count  将被替换的字符数
     * @param after  替换后的新字符数
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * TextView内容变化回调
     *
     * @param s      改变之后的内容
     * @param start  改变的起始位置
     * @param before 被替换的旧字符数
     * @param count  新增的字符数
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length over 500; 12 characters gives '12/500'. length counts UTF-16
        // units, so each common Chinese character counts as one.
        countText.setText(String.valueOf(s.toString().length()).concat("/500"));
    }

    /**
     * TextView内容变化回调
     *
     * @param s 改变后的内容
     */
    @Override
    public void afterTextChanged(Editable s) {
        //输入框有内容时提交按钮显示为可点击
        if (s.toString().length() > 0) {
            // Only the background changes here; setEnabled is not called, which is why
            // submitFeedback checks for empty text again.
            submitButton.setBackgroundResource(R.mipmap.bg_btn_clickable);
        } else {
            submitButton.setBackgroundResource(R.mipmap.bg_btn_unclickable);
        }
    }

    /**
     * 点击控件事件监听
     *
     * @param view 控件本身
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回键
            case R.id.iv_feedback_back:
                onBackPressed();
                break;
            //提交
            case R.id.FeedbackActivity_btn_Submit:
                submitFeedback();
                break;
            case R.id.rel_feedback:
                // The current mode is read from the title text. If the title already shows the
                // feedback text, this tab is active and the click does nothing. When coming from
                // report mode, resetInput clears the typed text and selected images before the
                // form is relabelled.
                if (getResources().getString(R.string.questions_and_opinions).equals(titleText.getText().toString().trim())) {
                    return;
                }
                if (getResources().getString(R.string.report_description).equals(titleText.getText().toString().trim())) {
                    //输入框清空
                    resetInput();
                }
                //问题与意见
                reportType = 0;
                opinionIcon.setVisibility(View.VISIBLE);
                reportIcon.setVisibility(View.GONE);
                opinionTab.setTextColor(Color.parseColor("#333333"));
                setBold(opinionTab, true);
                reportTab.setTextColor(Color.parseColor("#666666"));
                setBold(reportTab, false);
                titleText.setText(R.string.questions_and_opinions);
                exampleText.setVisibility(View.GONE);
                feedbackEdit.setHint(R.string.view_power);
                uploadText.setText(R.string.upload_credentials);
                phoneText.setVisibility(View.GONE);
                emailText.setVisibility(View.GONE);
                submitButton.setText(R.string.submit_feedback);
                break;
            case R.id.rel_report:
                // Mirror of the feedback case. Switching to report mode also shows the example
                // text and the phone and email lines.
                if (getResources().getString(R.string.report_description).equals(titleText.getText().toString().trim())) {
                    return;
                }
                if (getResources().getString(R.string.questions_and_opinions).equals(titleText.getText().toString().trim())) {
                    //输入框清空
                    resetInput();
                }
                //举报
                reportType = 1;
                opinionIcon.setVisibility(View.GONE);
                reportIcon.setVisibility(View.VISIBLE);
                opinionTab.setTextColor(Color.parseColor("#666666"));
                setBold(opinionTab, false);
                reportTab.setTextColor(Color.parseColor("#333333"));
                setBold(reportTab, true);
                titleText.setText(R.string.report_description);
                exampleText.setVisibility(View.VISIBLE);
                feedbackEdit.setHint(R.string.reason_for_reporting);
                uploadText.setText(R.string.Picture_materials_submit);
                phoneText.setVisibility(View.VISIBLE);
                emailText.setVisibility(View.VISIBLE);
                submitButton.setText(R.string.feedback_submit);
                break;
        }
    }

    /**
     * 反馈提交输入框内容重置
     */
    private void resetInput() {
        //输入问题或意见重置
        feedbackEdit.setText("");
        //图片路径列表重置
        pathList.clear();
        // Clears pathList, compressedPaths, the picker's selected paths and mediaList together, so
        // the grid, counter, picker and upload chain all see zero images and the counter reads
        // '(0/3)'. The setText("") above also fires the text watcher, resetting the counter to
        // '0/500' and the button to its unclickable background.
        compressedPaths.clear();
        galleryConfig.getBuilder().pathList(pathList).build();
        mediaList.clear();
        pictureAdapter.notifyDataSetChanged();
        imageCountText.setText("(" + mediaList.size() + "/" + maxPicCount + ")");
    }

    /**
     * 压缩后图片的缓存目录
     */
    private String getCompressDir() {
        // App-specific external storage, ending in '/AndunDoctor/Luban/image/'. Luban writes its
        // compressed outputs into this folder.
        String cameraPath = context.getExternalFilesDir("AndunDoctor").getAbsolutePath() + "/Luban/image/";
        File file = new File(cameraPath);
        file.mkdirs(); // 确保目录存在
        return cameraPath;
    }

    /**
     * 使用压缩框架压缩上传图片
     *
     * @param paths 要压缩的图片路径列表
     */
    private <T> void compressImages(List<T> paths) {
        // Generic only in signature; callers pass List<String>. Luban works in the background and
        // skips compression for files of 100 KB or less (ignoreBy is in KB). Entries are appended
        // in the order onSuccess is called. A compression error adds no entry.
        Luban.with(this).load(paths).ignoreBy(100)
                .setTargetDir(getCompressDir()).filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and for paths ending in '.gif' in any
                        // letter case, so Luban does not compress those.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // This string is what uploadHandler later passes to uploadImage, one entry
                        // per image.
                        compressedPaths.add(ImageUtil.fileToBase64(file));
                        TraceLog.debug("鲁班压缩结束-----" + compressedPaths.size());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * 检查/请求相机和存储空间权限
     */
    private void requestCameraPermission() {
        // Asks for camera and both storage permissions in one XXPermissions request. Either
        // outcome first closes the top notice that actionCamera showed.
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {

                                    @RequiresApi(api = Build.VERSION_CODES.M)
                                    @Override
                                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                                        // 如果所有的权限都授予了
                                        if (loadingDialog4.isShowing()) {
                                            loadingDialog4.dismiss();
                                        }
                                        // The camera opens only when every permission is granted.
                                        // A partial grant sets the preference flag for each group
                                        // still missing; actionCamera and actionAlbum read these
                                        // flags to offer the settings dialog instead of asking
                                        // again.
                                        if (all) {
                                            TraceLog.debug("获取权限成功");
                                            galleryConfig.getBuilder().isOpenCamera(true).build();
                                            GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(FeedbackActivity.this);
                                        } else {
                                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                                            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                                PreferenceUtil.putSystemBoolean(
                                                        "Photographypermission", true);
                                            }
                                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                                PreferenceUtil.putSystemBoolean(
                                                        "storagepermission", true);
                                            }
                                        }
                                    }

                                    @RequiresApi(api = Build.VERSION_CODES.M)
                                    @Override
                                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                                        //用户拒绝了相机权限，并可能勾选了不再提示
                                        if (loadingDialog4.isShowing()) {
                                            loadingDialog4.dismiss();
                                        }
                                        // A permanent denial sets the flag to true for each
                                        // permission still missing, so later taps lead to the
                                        // settings page. A plain denial sets Photographypermission
                                        // back to false, so the next actionCamera shows the notice
                                        // and asks again.
                                        if (never) {
                                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                                            int REQ_CAMERA = checkSelfPermission(Manifest.permission.CAMERA);
                                            int REQ_WRITE = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                            int REQ_READ = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                                            if (REQ_CAMERA != PackageManager.PERMISSION_GRANTED) {
                                                PreferenceUtil.putSystemBoolean(
                                                        "Photographypermission", true);
                                            }
                                            if (REQ_WRITE != PackageManager.PERMISSION_GRANTED || REQ_READ != PackageManager.PERMISSION_GRANTED) {
                                                PreferenceUtil.putSystemBoolean(
                                                        "storagepermission", true);
                                            }
                                        } else {
                                            TraceLog.debug("获取权限失败");
                                            PreferenceUtil.putSystemBoolean(
                                                    "Photographypermission", false);
                                        }
                                    }
                                });
    }

    /**
     * 检查/请求存储权限
     */
    private void requestStoragePermission() {
        //检查是否给了权限，如果没给，请求权限
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                                        // 如果所有的权限都授予了
                                        if (loadingDialog4.isShowing()) {
                                            loadingDialog4.dismiss();
                                        }
                                        // A full grant opens the album picker with
                                        // isOpenCamera(false). A partial grant marks storage so
                                        // the next album tap shows the settings dialog.
                                        if (all) {
                                            TraceLog.debug("已授权------");
                                            TraceLog.debug("已授权------");
                                            galleryConfig.getBuilder().isOpenCamera(false).build();
                                            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(FeedbackActivity.this);
                                        } else {
                                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                                            PreferenceUtil.putSystemBoolean(
                                                    "storagepermission", true);
                                        }
                                    }

                                    @Override
                                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                                        //用户拒绝了读写空间权限，并可能勾选了不再提示
                                        if (loadingDialog4.isShowing()) {
                                            loadingDialog4.dismiss();
                                        }
                                        // A permanent denial sets storagepermission to true, so
                                        // actionAlbum offers the settings page. A plain denial
                                        // resets it to false, so the next tap asks again.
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
     * 如果选择相册模型点击事件
     */
    @Override
    public void actionAlbum() {
        // If both storage permissions are already granted, the picker opens at once. Otherwise
        // storagepermission decides the path: while it is false, the top notice is shown and the
        // permission is requested; once it is true, the settings dialog is shown.
        int REQ_WRITE = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int REQ_READ = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        //检查是否已经给了权限
        if (REQ_WRITE == PackageManager.PERMISSION_GRANTED && REQ_READ == PackageManager.PERMISSION_GRANTED) {
            //已授权，打开相册
            TraceLog.debug("已授权------");
            galleryConfig.getBuilder().isOpenCamera(false).build();
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(FeedbackActivity.this);
        } else {
            //检查存储权限说明弹窗是否弹出过
            boolean isDeniesStorage = PreferenceUtil.getSystemBoolean("storagepermission", false);
            TraceLog.debug("顶部存储权限是否弹起过**" + isDeniesStorage);
            if (!isDeniesStorage) {
                PreferenceUtil.putDoctorBoolean("storagepermission", true);

                loadingDialog4.showContent(getString(R.string.storage_authority_title),
                        getString(R.string.get_photo_albums_and_storage_permissions));

                requestStoragePermission();
            } else {
                //提示前往设置授权
                commonConfirmDialog.showCustom(true, getString(R.string.storage_authority_title),
                        getString(R.string.get_photo_albums_and_storage_permissions), "取消", "授权", "empower");
            }
        }
    }

    /**
     * 如果选中拍照模块点击事件
     */
    @Override
    public void actionCamera() {
        //检查SD卡是否存在
        if (!ImageUtil.isExternalStorageMounted()) {
            // With no mounted external storage, only a toast is shown and no permission is
            // requested.
            ToastUtil.showToast(context, getResources().getString(R.string.sd_card_does_not_exist));
            return;
        }
        int REQ_CAMERA = checkSelfPermission(Manifest.permission.CAMERA);
        int REQ_WRITE = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int REQ_READ = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Opening the camera directly needs all three permissions at once.
        if (REQ_CAMERA == PackageManager.PERMISSION_GRANTED && REQ_WRITE == PackageManager.PERMISSION_GRANTED && REQ_READ == PackageManager.PERMISSION_GRANTED) {
            galleryConfig.getBuilder().isOpenCamera(true).build();
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(FeedbackActivity.this);
        } else {
            //检查相机权限说明弹窗是否弹出过
            boolean isDeniesPhotography = PreferenceUtil.getSystemBoolean("Photographypermission", false);
            TraceLog.debug("顶部相机弹窗是否弹起过**" + isDeniesPhotography);
            if (!isDeniesPhotography) {
                // The flag is set before the request, so a later tap goes to the settings dialog
                // unless a result callback has set it back to false.
                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                loadingDialog4.showContent(getString(R.string.camera_storage_title), "“安顿医生”想访问您的拍照与存储权限，我们会在上传意见反馈时使用");
                requestCameraPermission();
            } else {
                commonConfirmDialog.showCustom(true, getString(R.string.camera_storage_title), "“安顿医生”想访问您的拍照与存储权限，我们会在上传意见反馈时使用。", "取消", "授权", "empower");
            }
        }
    }

    /**
     * 权限提示框回调接口
     *
     * @param type 接口回调返回定义的弹窗类型
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void commonConfirmDialogClickResult(String type) {
        // Any type other than 'empower' only logs.
        if (type.equals("empower")) {
            // 引导用户前往应用设置页面手动授权
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A 'package:' URI naming this app makes ACTION_APPLICATION_DETAILS_SETTINGS open this
            // app's own settings page.
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } else {
            TraceLog.debug("用户选择了取消");
        }
    }

    /**
     * 上传图片返回结果
     *
     * @param code 接口状态码 200：成功
     * @param msg  失败返回描述
     * @param data 返回实体类
     */
    @Override
    public void onUploadResult(int code, String msg, UploadFileBean data) {
        // Runs once per image upload and drives the chain. On 200 the URL is stored; unless this
        // was the last image, uploadIndex is advanced and the next upload is posted to
        // uploadHandler 500 ms later. With 3 images, the results for indexes 0 and 1 schedule
        // indexes 1 and 2, and the result for index 2 finds 3 URLs and submits 'u0;u1;u2'.
        if (code == 200) {
            imageUrl = data.getData().getUrl();
            uploadedUrls.add(imageUrl); // 存储 URL
            TraceLog.debug("图片上传成功-----" + imageUrl + "------List大小-----" + uploadedUrls.size());

            // A single image is sent as its URL alone, with no ';' separator.
            if (compressedPaths.size() == 1) {
                TraceLog.debug("只有一张图片------提交意见接口" + imageUrl);
                //提交意见反馈与举报
                if (reportType == 0) {
                    //提意见
                    feedbackPresenter.submitFeedback(managerId, content, imageUrl);
                } else {
                    //举报
                    feedbackPresenter.updateFeedback(managerId, content, imageUrl);
                }
            } else if (compressedPaths.size() == 2) {
                // uploadIndex must be advanced before posting, because handleMessage reads it to
                // choose the next path.
                if (uploadIndex == 0) {
                    uploadIndex = 1;
                    //继续上传下一张图片
                    Message message = Message.obtain();
                    message.what = 1114;
                    message.obj = "startuploadingpictures";
                    uploadHandler.sendMessageDelayed(message, 500L);
                } else if (uploadIndex == 1) {
                    // The final submit waits until uploadedUrls holds exactly as many entries as
                    // there are images. An extra or missing URL means the submit is never sent.
                    if (uploadedUrls.size() == 2) {
                        // 所有图片上传完成，构建拼接后的URL字符串
                        String combinedUrls = uploadedUrls.get(0) + ";" + uploadedUrls.get(1);
                        TraceLog.debug("拼接URl参数-----" + combinedUrls);
                        //提交意见反馈与举报
                        if (reportType == 0) {
                            //提意见
                            feedbackPresenter.submitFeedback(managerId, content, combinedUrls);
                        } else {
                            //举报
                            feedbackPresenter.updateFeedback(managerId, content, combinedUrls);
                        }
                    }
                }
            } else if (compressedPaths.size() == 3) {
                if (uploadIndex == 0) {
                    uploadIndex = 1;
                    //继续上传下一张图片
                    Message message = Message.obtain();
                    message.what = 1114;
                    message.obj = "startuploadingpictures";
                    uploadHandler.sendMessageDelayed(message, 500L);
                } else if (uploadIndex == 1) {
                    uploadIndex = 2;
                    //继续上传下一张图片
                    Message message = Message.obtain();
                    message.what = 1114;
                    message.obj = "startuploadingpictures";
                    uploadHandler.sendMessageDelayed(message, 500L);
                } else if (uploadIndex == 2) {
                    if (uploadedUrls.size() == 3) {
                        // 所有图片上传完成，构建拼接后的URL字符串
                        String combinedUrls = uploadedUrls.get(0) + ";" + uploadedUrls.get(1) + ";" + uploadedUrls.get(2);
                        TraceLog.debug("拼接URl参数-----" + combinedUrls);
                        //提交意见反馈与举报
                        if (reportType == 0) {
                            //提意见
                            feedbackPresenter.submitFeedback(managerId, content, combinedUrls);
                        } else {
                            //举报
                            feedbackPresenter.updateFeedback(managerId, content, combinedUrls);
                        }
                    }
                }
            }
        } else {
            // On a failed upload nothing further is posted. The loading indicator is hidden and
            // the server message is shown. uploadIndex and uploadedUrls keep their values until
            // the next submitFeedback resets them.
            dismissLoading();
            showToast(msg);
        }
    }

    @Override
    protected void onResume() {
        // onPageStart here and onPageEnd in onPause bracket each visible period for Umeng page
        // statistics, keyed by the simple class name.
        super.onResume();
        // 页面显示
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面隐藏
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    /**
     * 申请权限回调 请求权限结果
     *
     * @param requestCode  请求的值
     * @param permissions  请求的权限
     * @param grantResults 授权结果
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles platform permission results, keyed by storageRequestCode (8) for storage and
        // 1003 for camera. In both cases the top notice is closed first.
        if (loadingDialog4.isShowing()) {
            TraceLog.debug("******顶部弹窗隐藏");
            loadingDialog4.dismiss();
        }
        if (requestCode == storageRequestCode) {
            // Walks the results and stops at the first grant, which opens the album. A denial
            // before that sets storagepermission to false, then to true if
            // shouldShowRequestPermissionRationale returns false. For results [DENIED, GRANTED],
            // the denial is recorded and then the album opens.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意了存储权限
                    TraceLog.debug("用户授权了存储权限");
                    galleryConfig.getBuilder().isOpenCamera(false).build();
                    GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(FeedbackActivity.this);
                    return; // 有一项授权即视为同意
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    TraceLog.debug("用户拒绝了存储权限，允许再弹出权限请求");
                    PreferenceUtil.putSystemBoolean(
                            "storagepermission", false);
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        //用户选择了,不再询问，无法再次请求该权限
                        TraceLog.debug("存储权限，用户选择了,不再询问，无法再次请求该权限");
                        PreferenceUtil.putSystemBoolean(
                                "storagepermission", true);
                    }
                }
            }
        } else if (requestCode == 1003) {
            // Same scheme for the camera code: the first grant opens the camera picker, and
            // denials update Photographypermission.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    //用户授权了权限
                    TraceLog.debug("用户授权了权限");
                    galleryConfig.getBuilder().isOpenCamera(true).build();
                    GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(FeedbackActivity.this);
                    return; // 有一项授权即视为同意
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    TraceLog.debug("用户拒绝了权限，允许再弹出权限请求");
                    PreferenceUtil.putSystemBoolean("Photographypermission", false);
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        //用户选择了,不再询问，无法再次请求该权限
                        TraceLog.debug("用户选择了,不再询问，无法再次请求该权限");
                        PreferenceUtil.putSystemBoolean("Photographypermission", true);
                    }
                }
            }
        }
    }

    /**
     * 反馈意见/举报上传接口回调
     *
     * @param code   接口状态码 200：成功
     * @param type   类型
     * @param result 返回结果描述
     */
    @Override
    public void onSubmitFeedback(int code, int type, String result) {
        switch (code) {
            case 200:
                TraceLog.debug("意见反馈/举报 成功--------");
                dismissLoading();
                // The URL list and index are reset on a 200 result and again when a submit starts,
                // so the next batch starts again from image 0.
                uploadedUrls.clear(); // 清空URL列表，准备下一批图片上传
                uploadIndex = 0;
                // reportType is passed so the result dialog matches the mode that was submitted.
                // Confirming it closes the screen (see onDialogResult).
                confirmDialog12.showResult(DialogType.CONFIM_DIALOG, result, reportType);
                break;
            // Codes 100 and 500 hide the loading indicator and show the message; any other code is ignored silently.
            case 100:
            case 500:
                dismissLoading();
                showToast(result);
                break;
        }
    }

    /**
     * 弹窗点击回调
     */
    @Override
    public void onDialogClick(DialogType dialogId, String type, Object object) {
        // Only the prompt dialog type closes the screen; clicks from other dialog types are
        // ignored.
        if (dialogId == DialogType.PROMPT_DIALOG) {
            finish();
        }
    }

    /**
     * 弹窗成功事件回调接口
     *
     * @param dialogId 弹窗id
     * @param type     弹窗请求标识码
     * @param object   弹窗的数据内容
     */
    @Override
    public void onDialogResult(DialogType dialogId, boolean type, Object object) {
        // Results from any dialog type other than CONFIM_DIALOG leave the screen open.
        if (dialogId == DialogType.CONFIM_DIALOG) {
            finish();
        }
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        //检查网络
        if (!isNetworkConnected()) {
            // Checks run in this order: network, non-empty trimmed text (with a message that
            // depends on the mode), then InputValidator. Any failure shows a toast and sends
            // nothing. Text made only of spaces trims to an empty string and counts as empty.
            showToast(getResources().getString(R.string.network_connect_error));
            return;
        }
        //获取输入框中的文本
        content = feedbackEdit.getText().toString().trim();
        if (reportType == 0) {
            //反馈内容为空
            if (TextUtils.isEmpty(content)) {
                showToast(getResources().getString(R.string.opinion_cannot_be_empty));
                return;
            }

        } else {
            //问题描述为空
            if (TextUtils.isEmpty(content)) {
                showToast(getResources().getString(R.string.report_cannot_be_empty));
                return;
            }

        }
        //判断意见内容不合法
        if (!InputValidator.isValidText(content)) {
            showToast(getResources().getString(R.string.the_content_is_illegal));
            return;
        }
        // Resetting here lets a retry after a failed upload start again from image 0, with no URLs
        // left from the earlier attempt.
        uploadedUrls.clear();
        uploadIndex = 0;
        // 根据类型调用相应的提交方法
        if (reportType == 0) {
            //提意见
            managerId = PreferenceUtil.getDoctorInt("managerId");

            TraceLog.debug("上传图片Base64集合---" + compressedPaths.size());
            //开始上传图片
            if (!(compressedPaths.size() > 0)) {//没有图片
                //意见反馈与举报
                feedbackPresenter.submitFeedback(managerId, content, "");
            } else {//有图片

                Message message = Message.obtain();
                message.what = 1114;

                message.obj = "startuploadingpictures";
                uploadHandler.sendMessageDelayed(message, 500L);
            }
        } else if (reportType == 1) {
            //举报
            managerId = PreferenceUtil.getDoctorInt("managerId");

            TraceLog.debug("上传图片Base64集合---" + compressedPaths.size());
            //开始上传图片
            if (!(compressedPaths.size() > 0)) {//没有图片
                //意见反馈与举报
                feedbackPresenter.updateFeedback(managerId, content, "");
            } else {//有图片
                Message message = Message.obtain();
                message.what = 1114;
                message.obj = "startuploadingpictures";
                uploadHandler.sendMessageDelayed(message, 500L);
            }
        }
    }

    /**
     * 显示调用系统相册和调用系统相机的弹窗
     *
     * @param view 要显示弹窗的控件
     */
    @Override
    public void onAddPicClick(View view) {
        // The isShowing check keeps a repeated tap from showing the popup a second time.
        if (!addPicPopup.isShowing()) {
            addPicPopup.showAtBottom(view);
        }
    }
}
