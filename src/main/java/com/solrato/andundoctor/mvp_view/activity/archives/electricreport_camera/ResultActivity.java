/*
 * Shows a photo whose file path arrives in the "image" extra, lets the user turn it in 90 degree
 * steps, and then uploads it either as a plain photo or for identification. Each turn is written
 * back to the same file, and the upload re-reads that file, so the server gets the image as
 * displayed. A click sets action to 1 or 2 before uploadPhoto sends a base64 string through
 * PhotoUploadPresenter. onUploadResult keeps the returned URL in imgUrl and, based on action, cid
 * and subType, calls one of three ElectronicIdentifyPresenter requests. onImageReportLoaded and
 * onSuccessBeanLoaded then open a success or failure screen, or store the data and show a confirm
 * dialog that onDialogResult resolves.
 */
package com.solrato.andundoctor.mvp_view.activity.archives.electricreport_camera;

import electronic.ElectronicIdentifyPresenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.ElectronicArchivesIdentifySuccessActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.ElectronicArchivesPhotosActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.ElectronicPhotoIdentifyFailActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.ImageReportSuccessActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import upload.PhotoUploadPresenter;

import identify.ElectronicIdentifyCallback;

import dialog.callback.DialogCallback2;

import report.ImageReportView;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifyDropdownBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifySuccessBean;
import solrato.mvp_entitybean.electronic.ElectronicPhotoUploadBean;
import solrato.mvp_entitybean.electronic.ImageReportBean;
import solrato.utilpackage.ImageUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.ConfirmDialog3;
import solrato.view.dialog.DialogType;

/**
 * Description：拍照结果
 *
 */
public class ResultActivity extends BaseActivity implements View.OnClickListener, ImageReportView, ElectronicIdentifyCallback, DialogCallback2 {

    /**
     * Built by String.valueOf from an int extra, with 0 when the extra is absent, so every
     * Integer.parseInt of it later succeeds.
     */
    private String erecordSubjectId;//项目Id
    private TextView reminderText;
    private ImageView resultImage;
    /**
     * The same path is read at start, overwritten by every rotation and re-read by uploadPhoto.
     */
    private String imagePath;
    /**
     * Current displayed bitmap; each rotation replaces it with a rotated copy, so turns add up.
     */
    private Bitmap bitmap;
    private ImageView leftRotateView;
    private ImageView rightRotateView;
    private Button updatePhotoButton;
    /**
     * Visible only when a user name was passed in; otherwise updatePhotoButton is shown instead.
     */
    private LinearLayout identifyButtons;
    private Button identifyButton;
    /**
     * Shown while an identification request is pending and hidden first thing in both result
     * handlers.
     */
    private TextView identifyingReminder;
    private TextView updatePhotoText;


    private String wearUserId;//用户id
    private String userName;//用户名称
    /**
     * Set in initData from whether userName is empty; only value 2 makes onPhotoUploadResult open
     * the photos screen.
     */
    private int entryType;//入口类型：1 未传入用户名称，2 传入了用户名称
    /**
     * From the "cid" extra, default 0. In onUploadResult with action 2, values 1 and 2 choose the
     * request directly and 3 defers to subType; any other value sends no request.
     */
    private int cid;
    private int subType;//检验单接口请求标识 1 图片化验单  2 影像报告

    /**
     * Written by onClick just before uploadPhoto and read in onUploadResult to decide what to do
     * with the returned URL.
     */
    private int action;//1：图片上传，2：识别
    /**
     * Server URL from the last successful upload, passed on to the success and failure screens.
     */
    private String imgUrl;


    private PhotoUploadPresenter photoUploadPresenter;//图片上传
    /**
     * Kept from codes 101, 103 and 105 of onImageReportLoaded so that a later "continue" in
     * onDialogResult can open the image report success screen.
     */
    private ImageReportBean.DataBean imageReportData;
    private ElectronicIdentifyPresenter presenter;//图片识别
    /**
     * Kept from codes 103, 105 and 106 of onSuccessBeanLoaded for the lab sheet success screen
     * opened from onDialogResult.
     */
    private ElectronicIdentifySuccessBean.DataBean successData;

    private ConfirmDialog3 confirmDialog;
    /**
     * Set by code 105, so the first "continue" shows the name-mismatch dialog instead of moving
     * on; cleared when that second dialog is shown.
     */
    private boolean showSecondDialog = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        initTitleViews();
        // initData must run before initView, because initView picks which buttons to show from
        // userName, which initData reads.
        initData();
        initView();
        //设置状态栏与导航栏颜色
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }

    /**
     * 从上层界面显示提交加载框
     *
     * @param wearUserId  用户id
     * @param filePath    图片地址
     * @param erecordType 类型
     */
    private void submitImageReport(String wearUserId, String filePath, int erecordType) {
        // Used when action is 1; cid is passed here as the erecordType argument.
        showLoading();
        TraceLog.debug("图片化验单信息-确认提交：wearUserId：" + wearUserId + "，filePath：" + filePath + "，cid：" + erecordType);
        presenter.queryIdentifyItems(wearUserId, filePath, erecordType);
    }

    private void updateImageReport(String wearUserId, String filePath, String erecordSubjectId) {
        // Shows the inline reminder rather than the loading dialog; the result handler hides it
        // again.
        identifyingReminder.setVisibility(View.VISIBLE);
        TraceLog.debug("图片化验单信息-确认提交：wearUserId：" + wearUserId + "，filePath：" + filePath + "，erecordSubjectId：" + erecordSubjectId);
        presenter.updateIdentify(wearUserId, filePath, erecordSubjectId);
    }

    /**
     * Writes the bitmap as JPEG at quality 100 over any existing file at filePath. It returns
     * compress's result, or false on null input or any exception, and the stream is closed in
     * finally even if compress throws.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        if (bitmap == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        OutputStream outputStream = null;
        boolean result = false;
        try {
            //以FileOutputStream初始化OutputStream指向保存的文件
            outputStream = new FileOutputStream(file);
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    //关闭输出流
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    //初始化数据
    private void initData() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);

        centerTitle.setVisibility(View.VISIBLE);
        // An absent or empty name selects the plain upload mode (entryType 1); a present name
        // selects identification (entryType 2).
        userName = getIntent().getStringExtra("userName");
        cid = getIntent().getIntExtra("cid", 0);

        if (TextUtils.isEmpty(userName)) {
            centerTitle.setText("上传图片");
            entryType = 1;
        } else {
            // cid = 1 化验单 2 影像报告
            if (cid == 1) {
                // With a name but a cid other than 1 or 2, such as 3, no title text is set here.
                centerTitle.setText(userName + "的化验单识别");
            } else if (cid == 2) {
                centerTitle.setText(userName + "的影像报告识别");
            }

            entryType = 2;
        }
    }

    //初始化视图
    private void initView() {
        subType = getIntent().getIntExtra("subType", 0);
        TraceLog.debug("---------------孕妇版请求接口标识" + subType);

        wearUserId = getIntent().getStringExtra("wearUserId");
        // An absent extra becomes "0", not null.
        erecordSubjectId = String.valueOf(getIntent().getIntExtra("erecordSubjectId", 0));

        reminderText = (TextView) findView(R.id.tv_reminderTxt);
        resultImage = (ImageView) findViewById(R.id.img_result);

        imagePath = getIntent().getStringExtra("image");
        TraceLog.debug("图片地址：---------------------------------------" + imagePath);
        // BitmapFactory.decodeFile returns null when the file cannot be decoded.
        bitmap = BitmapFactory.decodeFile(imagePath);
        boolean autoRightRotate = getIntent().getBooleanExtra("autoRightRotate", false);
        // When requested, the image is turned 90 degrees clockwise once and saved over the file,
        // so display and file agree from the start. A 4000x3000 bitmap becomes 3000x4000.
        if (autoRightRotate) {
            Matrix matrix = new Matrix();
            matrix.reset();// 重置矩阵
            matrix.setRotate(90);// 顺时针旋转90度
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            resultImage.setImageBitmap(bitmap);
            saveBitmap(bitmap, imagePath);
        } else {
            resultImage.setImageBitmap(bitmap);
        }

        leftRotateView = (ImageView) findView(R.id.img_reportResult_leftRotate);
        leftRotateView.setOnClickListener(this);
        rightRotateView = (ImageView) findView(R.id.img_reportResult_rightRotate);
        rightRotateView.setOnClickListener(this);
        updatePhotoButton = (Button) findView(R.id.resultReportImg_btn_updatePhoto);
        updatePhotoButton.setOnClickListener(this);
        identifyButtons = (LinearLayout) findView(R.id.ll_identify_btns);
        identifyButton = (Button) findView(R.id.resultReportImg_btn_identify);
        identifyButton.setOnClickListener(this);
        updatePhotoText = (TextView) findView(R.id.resultReportImg_tv_updatePhoto);
        updatePhotoText.setOnClickListener(this);

        identifyingReminder = (TextView) findView(R.id.tv_identifying_reminder);

        // Same empty-name test as initData: plain upload shows the single upload button,
        // identification shows the identify button row and the reminder text.
        if (TextUtils.isEmpty(userName)) {
            reminderText.setVisibility(View.GONE);
            updatePhotoButton.setVisibility(View.VISIBLE);
            identifyButtons.setVisibility(View.GONE);

        } else {
            reminderText.setVisibility(View.VISIBLE);
            updatePhotoButton.setVisibility(View.GONE);
            identifyButtons.setVisibility(View.VISIBLE);
        }
        // The activity is passed as the callback to both presenters and to the dialog, so their
        // results come back to the handler methods in this class.
        photoUploadPresenter = new PhotoUploadPresenter(ResultActivity.this, this);
        presenter = new ElectronicIdentifyPresenter(ResultActivity.this, this);
        confirmDialog = new ConfirmDialog3(ResultActivity.this, this);

    }


    /**
     * 识别
     *
     * @param wearUserId      用户id
     * @param url             图片上传成功后，返回的图片地址
     * @param erecordSubjectId 项目Id
     */
    private void identifyByCategory(String wearUserId, String url, String erecordSubjectId) {
        // Shown until a result handler hides it.
        identifyingReminder.setVisibility(View.VISIBLE);
        TraceLog.debug("识别:" + wearUserId);
        TraceLog.debug("识别:" + url);
        TraceLog.debug("识别:" + erecordSubjectId);
        presenter.queryIdentifyCategory(wearUserId, url, erecordSubjectId);
    }

    /**
     * 上传图片
     */
    private void uploadPhoto(String imagePath) {
        showLoading();
        TraceLog.debug("图片-上传：filePath：" + imagePath);
        // Decodes the file again instead of using the bitmap field, so it sends what saveBitmap
        // last wrote.
        Bitmap bitmap = ImageUtil.decodeBitmapFile(imagePath);
        String base64 = ImageUtil.toSmallBase64(bitmap);

        // The presenter's result is handled by onUploadResult, which branches on action.
        photoUploadPresenter.uploadPhoto(base64, "jpg", -1);
    }

    @Override
    public void onImageReportLoaded(ImageReportBean bean) {
        // A code not listed below only hides the reminder and leaves the screen open.
        identifyingReminder.setVisibility(View.GONE);

        // Code 200 opens the image report success screen. Code 102 opens the failure screen. Codes
        // 101, 103 and 105 store the data and ask the user. Code 105 also arms the follow-up
        // name-mismatch dialog.
        switch (bean.getCode()) {
            case 200://影像报告识别成功
                Intent intent = new Intent(this, ImageReportSuccessActivity.class);
                intent.putExtra("ResultActivity", bean.getData().getResponseData());//识别的返回内容
                intent.putExtra("imgUrl", bean.getData().getImgUrl());//图片地址
                intent.putExtra("erecordId", bean.getData().getErecordId());//电子档案Id
                intent.putExtra("wearUserId", wearUserId);//用户id
                intent.putExtra("userName", userName);//用户名称
                intent.putExtra("cid", cid);//1 化验单 2 影像报告
                // The extra is sent as an int again, parsed back from the string made in initView.
                intent.putExtra("erecordSubjectId", Integer.parseInt(erecordSubjectId));//项目

                startActivity(intent);
                finish();
                break;
            case 101://101 该结果已存在，重新识别会覆盖，是否继续上传
                imageReportData = bean.getData();
                confirmDialog.showWithButtons(DialogType.CONFIM_DIALOG, "该结果已存在，重新识别会覆盖，是否继续上传？", "退出", "继续");
                break;
            case 102://识别失败
                //跳转失败页面
                Intent intentFail = new Intent(this, ElectronicPhotoIdentifyFailActivity.class);

                intentFail.putExtra("wearUserId", wearUserId);
                intentFail.putExtra("userName", userName);
                // imgUrl is the URL from the upload step, not from the identification response.
                intentFail.putExtra("imgUrl", imgUrl);
                intentFail.putExtra("cid", cid);
                startActivity(intentFail);
                finish();
                break;
            case 103://检测姓名与当前用户姓名不一致，是否继续上传
                imageReportData = bean.getData();
                confirmDialog.showWithButtons(DialogType.CONFIM_DIALOG, "检测姓名与当前用户姓名不一致，是否继续上传？", "退出", "继续");
                break;
            case 105://该结果已存在，点击继续进入【103】弹框
                imageReportData = bean.getData();
                showSecondDialog = true;
                confirmDialog.showWithButtons(DialogType.CONFIM_DIALOG, "该结果已存在，重新识别会覆盖，是否继续上传？", "退出", "继续");
                break;
        }
    }

    @Override
    public void onDropdownLoaded(ElectronicIdentifyDropdownBean bean) {

    }

    @Override
    public void onSuccessBeanLoaded(ElectronicIdentifySuccessBean bean) {
        identifyingReminder.setVisibility(View.GONE);
        // Here 101 is treated as a login problem, and 106 carries the "result already exists"
        // meaning that 101 has in onImageReportLoaded.
        switch (bean.getCode()) {
            case 200://跳转成功页面
                Intent intent = new Intent(this, ElectronicArchivesIdentifySuccessActivity.class);
                // The whole data object is passed, and its fields are also copied out as separate
                // extras.
                intent.putExtra("ResultActivity", bean.getData());//名称等化验单的返回内容
                intent.putExtra("abnormal", bean.getData().getResponseData().isAbnormal());
                intent.putExtra("applyDate", bean.getData().getResponseData().getApplyDate());
                intent.putExtra("assayDate", bean.getData().getResponseData().getAssayDate());
                intent.putExtra("checkCategory", bean.getData().getResponseData().getCheckCategory());
                intent.putExtra("hospital", bean.getData().getResponseData().getHospital());
                intent.putExtra("name", bean.getData().getResponseData().getName());
                intent.putExtra("receivingDate", bean.getData().getResponseData().getReceivingDate());
                intent.putExtra("receivingTime", bean.getData().getResponseData().getReceivingTime());
                intent.putExtra("remark", bean.getData().getResponseData().getRemark());
                intent.putExtra("reportDate", bean.getData().getResponseData().getReportDate());
                intent.putExtra("reportTime", bean.getData().getResponseData().getReportTime());
                intent.putExtra("samplingDate", bean.getData().getResponseData().getSamplingDate());
                intent.putExtra("samplingTime", bean.getData().getResponseData().getSamplingTime());
                intent.putExtra("specimenSpecies", bean.getData().getResponseData().getSpecimenSpecies());
                intent.putExtra("seterecordId", bean.getData().getErecordId());//识别成功后的Id
                intent.putExtra("wearUserId", wearUserId);//用户Id
                intent.putExtra("userName", userName);//用户名称
                intent.putExtra("imgUrl", imgUrl);//图片地址
                intent.putExtra("cid", cid);//1 化验单 2 影像报告
                intent.putExtra("erecordSubjectId", Integer.parseInt(erecordSubjectId));//项目Id

                intent.putExtra("checkIdentifyCategory",bean.getData().getResponseData().getCheckIdentifyCategory());//识别的化验单类型
                intent.putExtra("subType",subType);//请求接口的标识subType 1 图片化验单  2 影像报告

                startActivity(intent);
                finish();
                break;
            case 101:
                handleLoginExpired(bean.getCode(), bean.getMessage());
                break;
            case 102://识别失败
                //跳转失败页面
                Intent intentFail = new Intent(this, ElectronicPhotoIdentifyFailActivity.class);

                intentFail.putExtra("wearUserId", wearUserId);
                intentFail.putExtra("userName", userName);
                intentFail.putExtra("imgUrl", imgUrl);
                intentFail.putExtra("cid", cid);
                startActivity(intentFail);
                finish();
                break;
            case 103://103 检测姓名与当前用户姓名不一致，是否继续上传
                // Stored so that onDialogResult can build the success screen if the user
                // continues.
                successData = bean.getData();
                confirmDialog.showWithButtons(DialogType.CONFIM_DIALOG, "检测姓名与当前用户姓名不一致，是否继续上传？", "退出", "继续");
                break;
            case 105://该结果已存在，点击继续进入【103】弹框
                successData = bean.getData();
                showSecondDialog = true;
                confirmDialog.showWithButtons(DialogType.CONFIM_DIALOG, "该结果已存在，重新识别会覆盖，是否继续上传？", "退出", "继续");
                break;
            case 106://106 该结果已存在，重新识别会覆盖，是否继续上传
                successData = bean.getData();
                confirmDialog.showWithButtons(DialogType.CONFIM_DIALOG, "该结果已存在，重新识别会覆盖，是否继续上传？", "退出", "继续");
                break;

        }
    }

    @Override
    public void onEditDataLoaded(ElectronicIdentifySuccessBean bean) {

    }

    @Override
    public void onSubmitResult(NotDataResponseBean notDataResponseBean) {

    }


    @Override
    public void onPhotoUploadResult(ElectronicPhotoUploadBean bean) {
        // Closes the loading dialog, then on 200 shows the message and finishes this screen. Only
        // entryType 2 first opens the archive photos screen and sets the
        // LaboratoryStatisticsActivityFinish flag to 1.
        dismissLoading();
        if (bean.getCode() == 200) {
            showToast(bean.getMessage());
            if (entryType == 2) {
                Intent intent = new Intent(this, ElectronicArchivesPhotosActivity.class);
                intent.putExtra("wearUserId", wearUserId);

                startActivity(intent);
                PreferenceUtil.putSystemInt("LaboratoryStatisticsActivityFinish", 1);
            }
            finish();
        } else {
            showToast(bean.getMessage());
            // On any code other than 200, the message is shown and the screen stays open.
            handleLoginExpired(bean.getCode(), bean.getMessage());
        }
    }

    @Override
    public void onDeleteResult(NotDataResponseBean bean) {

    }

    @Override
    public void onUploadResult(int i, String s, UploadFileBean bean) {
        // Closes the loading dialog opened by uploadPhoto before checking the code, so it also
        // closes on failure.
        dismissLoading();
        if (bean.getCode() != 200) {
            showToast(bean.getMessage());
            handleLoginExpired(bean.getCode(), bean.getMessage());
            return;
        }
        TraceLog.debug("图片-上传返回的后台图片路径：" + bean.getData().getUrl());
        // Saved before branching so that later success, failure and dialog paths can pass the
        // uploaded URL on.
        imgUrl = bean.getData().getUrl();
        // Action 1 submits the URL with cid as the type. Otherwise the request depends on cid and
        // subType: for example, cid 3 with subType 2 calls updateImageReport, and cid 3 with
        // subType 0 sends nothing.
        if (1 == action) {
            //1：图片上传
            submitImageReport(wearUserId, bean.getData().getUrl(), cid);
        } else {
            //2：识别
            if (cid == 1) {
                //化验单
                identifyByCategory(wearUserId, bean.getData().getUrl(), erecordSubjectId);
            } else if (cid == 2) {
                //影像报告
                updateImageReport(wearUserId, bean.getData().getUrl(), erecordSubjectId);
            } else if (cid == 3) {
                //按subType选择识别接口
                if (subType == 1) {
                    TraceLog.debug("-----走化验单识别接口");
                    identifyByCategory(wearUserId, bean.getData().getUrl(), erecordSubjectId);
                } else if (subType == 2) {
                    TraceLog.debug("-----走影像报告识别接口");
                    updateImageReport(wearUserId, bean.getData().getUrl(), erecordSubjectId);
                }
            }

        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String s, Object o) {

    }

    @Override
    public void onDialogResult(DialogType dialogType, boolean isConfirm, Object o) {
        // The dialog's tag is handled as "left" for the first button (exit) and "right" for the
        // second (continue); any other tag does nothing.
        String tag = (String) o;
        if (tag.equals("left")) {
            TraceLog.debug("返回--------------------");
            // Before closing, a preference flag named for the calling screen is set to 1: one name
            // for cid 1, another for cid 2, and none for other cid values.
            if (cid == 1) {
                //化验单
                PreferenceUtil.putSystemInt("LaboratoryStatisticsActivityFinish", 1);
            } else if (cid == 2) {
                //影像报告
                PreferenceUtil.putSystemInt("ImageReportDetailsActivityFinish", 1);
            }
            finish();
        } else if (tag.equals("right")) {
            // After a 105 response, the first "continue" shows the name-mismatch question before
            // any success screen opens.
            if (showSecondDialog) {
                TraceLog.debug("第二次弹框--------------------");
                showSecondDialog = false;

                // A fresh dialog instance is created for the second question and replaces the
                // field.
                confirmDialog = new ConfirmDialog3(this, this);
                confirmDialog.showWithButtons(DialogType.CONFIM_DIALOG, "检测姓名与当前用户姓名不一致，是否继续上传？", "退出", "继续");
            } else {
                TraceLog.debug("跳识别成功页面--------------------");
                TraceLog.debug(subType+"孕检档案标明识"+cid);

                // Lab sheet path when cid is 1, or when subType is 1 and cid is not 2. For
                // example, cid 3 with subType 1 comes here and builds the screen from successData,
                // while cid 3 with subType 2 takes the image report branch below. With cid 0 and
                // subType 0 neither branch runs.
                if (cid == 1 || (cid != 2 && subType == 1)) {
                    //化验单识别成功
                    Intent intent = new Intent(this, ElectronicArchivesIdentifySuccessActivity.class);
                    intent.putExtra("ResultActivity", successData);//名称等化验单的返回内容
                    intent.putExtra("abnormal", successData.getResponseData().isAbnormal());
                    intent.putExtra("applyDate", successData.getResponseData().getApplyDate());
                    intent.putExtra("assayDate", successData.getResponseData().getAssayDate());
                    intent.putExtra("checkCategory", successData.getResponseData().getCheckCategory());
                    intent.putExtra("hospital", successData.getResponseData().getHospital());
                    intent.putExtra("name", successData.getResponseData().getName());
                    intent.putExtra("receivingDate", successData.getResponseData().getReceivingDate());
                    intent.putExtra("receivingTime", successData.getResponseData().getReceivingTime());
                    intent.putExtra("remark", successData.getResponseData().getRemark());
                    intent.putExtra("reportDate", successData.getResponseData().getReportDate());
                    intent.putExtra("reportTime", successData.getResponseData().getReportTime());
                    intent.putExtra("samplingDate", successData.getResponseData().getSamplingDate());
                    intent.putExtra("samplingTime", successData.getResponseData().getSamplingTime());
                    intent.putExtra("specimenSpecies", successData.getResponseData().getSpecimenSpecies());
                    intent.putExtra("seterecordId", successData.getErecordId());//识别成功后的Id
                    intent.putExtra("wearUserId", wearUserId);//用户Id
                    intent.putExtra("userName", userName);//用户名称
                    intent.putExtra("imgUrl", imgUrl);//图片地址
                    intent.putExtra("cid", cid);//1 化验单 2 影像报告
                    intent.putExtra("erecordSubjectId", Integer.parseInt(erecordSubjectId));//项目Id
                    intent.putExtra("checkIdentifyCategory",successData.getResponseData().getCheckIdentifyCategory());//识别的化验单类型
                    intent.putExtra("subType",subType);//请求接口的标识subType 1 图片化验单  2 影像报告
                    startActivity(intent);
                    finish();
                } else if (cid == 2 || subType == 2) {
                    //影像报告识别成功
                    Intent intent = new Intent(this, ImageReportSuccessActivity.class);
                    // This branch reads imageReportData, which onImageReportLoaded stored before
                    // showing the dialog.
                    intent.putExtra("ResultActivity", imageReportData.getResponseData());//识别的返回内容
                    intent.putExtra("imgUrl", imageReportData.getImgUrl());//图片地址
                    intent.putExtra("erecordId", imageReportData.getErecordId());//电子档案Id
                    intent.putExtra("wearUserId", wearUserId);//用户id
                    intent.putExtra("userName", userName);//用户名称
                    intent.putExtra("cid", cid);//1 化验单 2 影像报告
                    intent.putExtra("erecordSubjectId", Integer.parseInt(erecordSubjectId));//项目


                    startActivity(intent);
                    finish();
                }
            }

        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            // Turns the current bitmap 90 degrees counterclockwise and saves it over the file; two
            // clicks give 180 degrees in total.
            case R.id.img_reportResult_leftRotate:
                Matrix  matrix = new Matrix();
                matrix.reset();// 重置矩阵
                matrix.setRotate(-90);// 逆时针旋转90度
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                resultImage.setImageBitmap(bitmap);
                saveBitmap(bitmap, imagePath);
                break;
            case R.id.img_reportResult_rightRotate:
                Matrix  rightMatrix = new Matrix();
                rightMatrix.reset();// 重置矩阵
                rightMatrix.setRotate(90);// 顺时针旋转90度
                // Same as the left turn but clockwise; a left and then a right click bring the
                // image back to its earlier orientation.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rightMatrix, true);
                resultImage.setImageBitmap(bitmap);
                saveBitmap(bitmap, imagePath);
                break;
            case R.id.resultReportImg_btn_updatePhoto:
            case R.id.resultReportImg_tv_updatePhoto:
                // action must be set before uploadPhoto, because onUploadResult reads it to choose
                // plain submission or identification.
                action = 1;
                uploadPhoto(imagePath);
                break;
            case R.id.resultReportImg_btn_identify:
                // Identification also uploads first; the identification request starts only once
                // onUploadResult has the server URL.
                action = 2;
                uploadPhoto(imagePath);
                break;

        }
    }
}
