/*
 * Shows the result screen for a photo whose recognition failed, for either a lab sheet (type 1) or
 * an imaging report (type 2), read from the "cid" extra. onCreate copies the intent extras into
 * fields, picks the matching title and failure image, and sends every click to one onClick switch.
 * Giving up or quitting writes an integer flag through PreferenceUtil under a key chosen by type,
 * then finishes. Uploading only passes the user id, image URL and type to the presenter behind a
 * loading indicator, and onPhotoUploadResult handles the upload reply.
 */
package com.solrato.andundoctor.mvp_view.activity.archives;

import electronic.ElectronicIdentifyPresenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import identify.ElectronicIdentifyCallback;

import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifyDropdownBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifySuccessBean;
import solrato.mvp_entitybean.electronic.ElectronicPhotoUploadBean;
import solrato.mvp_entitybean.electronic.ImageReportBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;

/**
 * @Description:ElectronicPhotoIdentifyFailActivity:拍照录入识别结果页面
 */
public class ElectronicPhotoIdentifyFailActivity extends BaseActivity implements View.OnClickListener, ElectronicIdentifyCallback {

    /**
     * All three come from intent extras and are null when the caller leaves them out; userName is
     * read in initTitleBar, which must run before initView puts it into the title.
     */
    private String wearUserId;
    private String userName;
    private String imgUrl;

    private ImageView labNoResultImage;         //化验单识别失败图片
    private ImageView reportNoResultImage;      //报告单识别失败图片
    private int identifyType;                   //识别的单据类型
    private TextView quitText;                  //退出
    private TextView uploadOnlyText;            //仅上传
    private TextView giveUpText;                //放弃上传
    private ElectronicIdentifyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the content view must be set before the title views are looked up,
        // and initTitleBar fills userName before initView builds the title text, otherwise the
        // title would begin with "null".
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_photoidentify_fail);
        initTitleViews();
        initTitleBar();
        initView();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    private void initView() {
        wearUserId = getIntent().getStringExtra("wearUserId");
        imgUrl = getIntent().getStringExtra("imgUrl");
        // A missing "cid" extra gives 0, which matches neither branch below, so no title text is
        // set and both images keep the visibility given in the layout.
        identifyType = getIntent().getIntExtra("cid", 0);
        labNoResultImage = findView(R.id.img_noIdentifyResult);
        reportNoResultImage = findView(R.id.img_noIdentifyResult_checkReport);
        // For example, cid 1 gives userName followed by the lab-sheet title and shows only
        // labNoResultImage; cid 2 gives the imaging-report title and shows only
        // reportNoResultImage.
        if (identifyType == 1) {
            centerTitle.setText(userName + "的化验单识别结果");
            labNoResultImage.setVisibility(View.VISIBLE);
            reportNoResultImage.setVisibility(View.GONE);
        } else if (identifyType == 2) {
            centerTitle.setText(userName + "的影像报告识别结果");
            labNoResultImage.setVisibility(View.GONE);
            reportNoResultImage.setVisibility(View.VISIBLE);
        }
        giveUpText = findView(R.id.tv_identifyFail_giveUp);
        giveUpText.setOnClickListener(this);
        uploadOnlyText = findView(R.id.tv_identifyFail_onlyUpload);
        uploadOnlyText.setOnClickListener(this);
        quitText = findView(R.id.tv_identifyFail_quit);
        quitText.setOnClickListener(this);
        // The activity itself fills both constructor arguments, since it implements
        // ElectronicIdentifyCallback and receives the replies through the methods below.
        presenter = new ElectronicIdentifyPresenter(this, this);
    }


    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        userName = getIntent().getStringExtra("userName");
        rightOneText.setVisibility(View.VISIBLE);
        rightOneText.setText("原图");
        rightOneText.setTextColor(Color.parseColor("#2E54EB"));
        rightOneText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported to Umeng analytics under the class's simple name, so
        // each onResume is matched by the onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.IncludeTitle_tv_RightOne:
                //点击查看原图
                Intent intent = new Intent(this, OriginalGraphActivity.class);
                // imgUrl is the same value handed to the presenter for upload, and is null if the
                // extra was absent.
                intent.putExtra("imageUrl", imgUrl);
                startActivity(intent);
                break;
            case R.id.tv_identifyFail_giveUp:
                //放弃仅上传图片
                if (identifyType == 1) {
                    //如果是化验单识别结果界面
                    PreferenceUtil.putSystemInt("LaboratoryStatisticsActivityFinish", 1);
                } else if (identifyType == 2) {
                    PreferenceUtil.putSystemInt("ImageReportDetailsActivityFinish", 1);
                }
                finish();
                break;
            case R.id.tv_identifyFail_onlyUpload:
                //仅上传图片
                showLoading();
                presenter.queryIdentifyItems(wearUserId, imgUrl, identifyType);
                break;
            case R.id.tv_identifyFail_quit:
                //退出
                if (identifyType == 1) {
                    //如果是化验单识别结果界面
                    PreferenceUtil.putSystemInt("LaboratoryStatisticsActivityFinish", 1);
                } else if (identifyType == 2) {
                    PreferenceUtil.putSystemInt("ImageReportDetailsActivityFinish", 1);
                }
                finish();
                break;
        }
    }

    @Override
    public void onPhotoUploadResult(ElectronicPhotoUploadBean electronicPhotoUploadBean) {
        //图片上传
        dismissLoading();
        // Only code 200 counts as success: the server message is shown, the photo archive screen
        // opens for the same wearUserId, the per-type flag is written and this screen finishes.
        if (electronicPhotoUploadBean.getCode() == 200) {
            showToast(electronicPhotoUploadBean.getMessage());
            Intent intent = new Intent(this, ElectronicArchivesPhotosActivity.class);
            intent.putExtra("wearUserId", wearUserId);
            startActivity(intent);
            if (identifyType == 1) {
                //如果是化验单识别结果界面
                PreferenceUtil.putSystemInt("LaboratoryStatisticsActivityFinish", 1);
            } else if (identifyType == 2) {
                PreferenceUtil.putSystemInt("ImageReportDetailsActivityFinish", 1);
            }
            finish();
        } else {
            // Any other code shows the message and passes code and message to handleLoginExpired,
            // and this screen stays open, so its buttons can be used again.
            showToast(electronicPhotoUploadBean.getMessage());
            handleLoginExpired(electronicPhotoUploadBean.getCode(), electronicPhotoUploadBean.getMessage());
        }
    }

    /**
     * This callback and the remaining ones below take no action on this screen.
     */
    @Override
    public void onSuccessBeanLoaded(ElectronicIdentifySuccessBean electronicIdentifySuccessBean) {

    }

    @Override
    public void onSubmitResult(NotDataResponseBean notDataResponseBean) {

    }

    @Override
    public void onDropdownLoaded(ElectronicIdentifyDropdownBean electronicIdentifyDropdownBean) {

    }

    @Override
    public void onImageReportLoaded(ImageReportBean imageReportBean) {

    }

    @Override
    public void onDialogClick(DialogType dialogType, String clickType, Object TAG) {

    }

    @Override
    public void onEditDataLoaded(ElectronicIdentifySuccessBean electronicIdentifySuccessBean) {

    }

    @Override
    public void onDeleteResult(NotDataResponseBean notDataResponseBean) {

    }
}
