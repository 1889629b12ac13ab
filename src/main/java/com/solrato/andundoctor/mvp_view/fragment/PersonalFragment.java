/*
 * Builds the doctor's personal-center screen. After lazy view creation it binds the views and
 * picks which entries to show from cached doctor preferences, then fills in the name, avatar and
 * doctor type from those same preferences. Whenever the page resumes or is unhidden with a
 * positive managerId, it asks the two presenters for doctor info, points and income. Their answers
 * come back to this fragment's callbacks, which update the views and write fresh values into
 * PreferenceUtil before initData reads them back. Taps go through one onClick switch, which mostly
 * checks the network, throttles with isFastClick and opens an activity or web page.
 */
package com.solrato.andundoctor.mvp_view.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.kit.YWXListener;

import com.alex.voice.player.SMediaPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseFragment2;
import com.solrato.andundoctor.flutter.FlutterLauncher;
import com.solrato.andundoctor.mvp_view.activity.doctor.ChangeDataActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.DoctorCertificationActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.CheckSignatureActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.ConsultationActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.FeedbackActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.MyIntegralDetailsWebview;
import com.solrato.andundoctor.mvp_view.activity.personal.MySettingActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.ScriptManagementActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.HospitalPublicWebView;
import com.solrato.andundoctor.mvp_view.activity.publics.PreManageMentDetailActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.PublicWebView;

import dialogcallback.HospitalDialogCallback;
import mitedex.DoctorFileCallback;
import personal.callbacks.DoctorIncomeCallback;
import app.doctor.DoctorCertifyPresenter;
import dialog.callback.CheckSignatureCallback;
import dialog.callback.SettingsCallback;
import app.personal.presenter.DoctorIncomePresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.mvp_entitybean.personal.DoctorIncomeCallBean;
import solrato.mvp_entitybean.personal.MyIntegralCallbackBean;
import solrato.utilpackage.ApiRequest;
import solrato.utilpackage.InfoHolder;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.TokenUtil;
import solrato.utilpackage.NetworkUtil;
import solrato.view.dialog.AuthStatusDialog;
import solrato.view.dialog.DepartmentSelectDialog;
import solrato.view.dialog.DoubleButtonDialog;
import solrato.view.dialog.ImageMessageDialog;
import solrato.view.roundavatar.RoundAvatarTransformation;

/**
 * 描述：我的模块
 *
 */
public class PersonalFragment extends BaseFragment2 implements View.OnClickListener, CheckSignatureCallback, DoctorFileCallback, HospitalDialogCallback, SettingsCallback, DoctorIncomeCallback {

    private Toolbar toolbar;//toolbar

    private RelativeLayout docInfoLayout;//个人中心
    private ImageView photoImage;//头像
    private TextView doctorNameText;//姓名
    private LinearLayout doctorTypeLayout;//医生类型
    private TextView doctorTypeText;//医生类型
    private LinearLayout myCreditsIncomeLayout;//我的收入布局线性布局
    private LinearLayout creditsLayout;//我的积分布局
    private LinearLayout consultationLayout;//会诊管理
    private LinearLayout preManagementLayout;//处方管理
    private LinearLayout scriptManagementLayout;//脚本管理
    private LinearLayout signatureSettingLayout;//手写电子签名设置
    private LinearLayout signatureResetLayout;//手写电子签名重置
    private LinearLayout preTemplateLayout;//处方模板
    private LinearLayout invitationLayout;//邀请医生
    private LinearLayout usehelpHospitalLayout;//使用指南
    private LinearLayout settingHospitalLayout;//设置
    private LinearLayout testLayout;//flutter测试页面
    private LinearLayout contentResolverLayout;//通讯录
    private ImageView topBgImage;//背景图
    private ImageView appReminderImage;//编辑图标
    private ImageView hospitalReminderImage;//编辑图标互联网医院
    private TextView myCreditsText;//我的积分
    private TextView myCreditsHospitalText;//我的积分互联网医院
    private TextView incomeText;//我的收入
    private DoctorCertifyPresenter personalPresenter;//个人数据展示实现类
    private String shareUrl;//分享链接
    /**
     * Both contact permissions are checked and requested together, and requestContactPermissions
     * asks for this whole array whenever either one is missing.
     */
    String[] requiredPermissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    /**
     * Shared across taps; it only decides whether a permission prompt is needed, not which
     * permissions are requested.
     */
    List<String> deniedPermissions = new ArrayList<>();
    /**
     * Matched in onRequestPermissionsResult so that results for any other request code are
     * ignored.
     */
    private final int permissionRequestCode = 100;
    private DepartmentSelectDialog commonDialog;
    private LinearLayout incomeLayout;//我的收入
    private LinearLayout complaintsReportLayout;//投诉举报
    private DoubleButtonDialog signatureResetDialog;//手写电子签名
    private String shareTitle;//分享标题
    private String shareInfo;//分享信息
    private String shareIcon;//分享图标
    /**
     * Read from preferences once in initView; a value of 0 or below skips every refresh in
     * onResumeLazy and onHiddenChanged. Because it becomes positive only in initView, after both
     * presenters exist, that guard also keeps the presenters from being used while still null.
     */
    private int managerId;
    private DoctorIncomePresenter integralPresenter;//查询我的积分实现类
    private MyIntegralCallbackBean.DataBean integralData;//积分数据
    /**
     * Fixed package name used to build the settings URI in openAppSettings; it does not come from
     * the running context.
     */
    String packageName = "com.solrato.andundoctor";
    private LinearLayout integralLayout;//积分布局

    /**
     * Filled by onDoctorLoaded. If it is still empty at tap time, onClick falls back to the stored
     * invitation_html_url preference and keeps that value in this field.
     */
    private String invitationHtmlUrl;//邀请医生地址

    private AuthStatusDialog loadingDialog;

    private AlertDialog permissionDialog;


    /**
     * 播放音频
     *
     * @param url 音频地址
     */
    private void playAudio(String url) {

        // The anonymous listener's b callback is the only place playback is started, so the player
        // begins only after b fires; a and c just log, and d discards the exception.
        com.alex.voice.d_2.f().m(url, new o.c_2() {
            @Override
            public void d(Exception error) {
                // 播放音频失败
            }

            @Override
            public void a(SMediaPlayer mediaPlayer) {
                // 播放完成
                TraceLog.debug("----------------播放完成");
            }

            @Override
            public void b(SMediaPlayer mediaPlayer) {
                // 播放预处理
                TraceLog.debug("-----------------------启动播放：");
                mediaPlayer.start();
            }

            @Override
            public void c(SMediaPlayer mediaPlayer, int percent) {
                // 缓存进度
                TraceLog.debug("缓存进度：" + percent);
            }
        });
    }

    private void dismissDialog() {
        permissionDialog.cancel();
    }

    /**
     * Left empty: upload results reported through DoctorFileCallback are ignored by this screen.
     */
    @Override
    public void onFileUploadResult(int code, String message, UploadFileBean callbackBean) {

    }

    /**
     * Left empty: submission results are ignored here, and only onDoctorLoaded acts on doctor
     * info.
     */
    @Override
    public void onDoctorSubmitted(int code, String content, DoctorInfoCallbackBean callbackBean) {

    }

    /**
     * Opens the profile-edit screen with the same two false extras that onClick uses when a
     * certified doctor taps the header.
     */
    @Override
    public void onSettingsAction() {
        Intent intent = new Intent(getActivityContext(), ChangeDataActivity.class);
        intent.putExtra("isElasticFrame", false);
        intent.putExtra("isShowModify", false);
        startActivity(intent);
    }

    /**
     * 授权操作
     */
    private void requestContactPermissions() {
        // Clearing first keeps a denial recorded on an earlier tap from forcing a prompt now.
        deniedPermissions.clear();
        for (int i = 0; i < requiredPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this.getActivityContext(), requiredPermissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(requiredPermissions[i]);
            }
        }
        // Any missing permission triggers a request for the full array, not only the denied
        // entries; the outcome arrives in onRequestPermissionsResult under permissionRequestCode.
        if (deniedPermissions.size() > 0) {
            requestPermissions(requiredPermissions, permissionRequestCode);
        } else {
            //说明权限都已经通过，可以做你想做的事情去
            TraceLog.debug("说明权限都已经通过，可以做你想做的事情去");
            // With both permissions already held, a fixed contact entry is inserted right away
            // through ApiRequest.insertContact and the result is logged.
            // onRequestPermissionsResult does the same after a full grant, with a different name.
            InfoHolder infoHolder = new InfoHolder();
            infoHolder.setName("示例客服电话");
            infoHolder.setPhone("4000000000");
            infoHolder.setNote("测设数据");
            TraceLog.debug("插入数据是否成功---" + ApiRequest.insertContact(getActivityContext(), infoHolder));
        }
    }

    /**
     * Stores the position under "index" and the lazy flag under "intent_boolean_lazyLoad" in the
     * arguments Bundle; this class does not read them back itself.
     */
    public static PersonalFragment newInstance(int position, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", position);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results carrying any other request code fall through untouched.
        if (permissionRequestCode == requestCode) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            for (int i = 0; i < grantResults.length; i++) {
                // -1 is the value of PackageManager.PERMISSION_DENIED, and one denial among any
                // number of grants sets the flag. Example: results {0, -1} send the user to
                // settings, while {0, 0} insert the contact. An empty array, which Android
                // delivers when the request is interrupted, leaves the flag false and so takes the
                // insert branch.
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {//如果有没有被允许的权限
                TraceLog.debug("跳转到系统设置权限页面");
                openAppSettings();
            } else {
                TraceLog.debug("全部权限通过，可以进行下一步操作。。。");
                InfoHolder infoHolder = new InfoHolder();
                infoHolder.setName("示例客服001");
                infoHolder.setPhone("4000000000");
                infoHolder.setNote("测设数据");
                TraceLog.debug("插入数据是否成功---" + ApiRequest.insertContact(getActivityContext(), infoHolder));
            }
        }
    }

    private void openAppSettings() {
        // Builds "package:" plus the fixed name, which is the URI form the application-details
        // settings action expects.
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        startActivity(intent);
    }

    /**
     * 刷新数据
     */
    private void initData() {
        // Runs only for status 1. For any other status nothing here is reset, so the views keep
        // whatever they already show.
        if (PreferenceUtil.getDoctorInt("status") == 1) {
            TraceLog.debug("已认证------------------");
            String hospitalName = PreferenceUtil.getDoctorString("name");
            // The name is overwritten only when non-empty, so an empty stored name leaves the
            // previous text in place.
            if (!TextUtils.isEmpty(hospitalName)) {
                doctorNameText.setText(hospitalName);
            }
            String photoUrl1 = PreferenceUtil.getDoctorString("photo");
            String fdsUrl1 = PreferenceUtil.getDoctorString("fdspath");
            TraceLog.debug("头像地址1----" + photoUrl1);
            TraceLog.debug("头像地址2----" + fdsUrl1);
            TraceLog.debug("头像地址3----" + fdsUrl1 + photoUrl1);
            // Both parts must be non-empty because the URL is their plain concatenation: a base
            // "P/" and a photo "x.jpg" give "P/x.jpg", with no separator added.
            if (!TextUtils.isEmpty(fdsUrl1) && !TextUtils.isEmpty(photoUrl1)) {
                // Here the avatar is drawn with RoundAvatarTransformation, while onDoctorLoaded
                // uses a circle crop. Since onDoctorLoaded calls initData afterwards, for a
                // certified doctor this later load replaces the earlier request on the same
                // ImageView, as Glide does for a repeated into() on one view.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundAvatarTransformation(0, 4, -1));
                ((RequestBuilder) Glide.with(getContext()).load(fdsUrl1 + photoUrl1).placeholder(R.mipmap.default_doctoiconr)).apply(requestOptions).into(photoImage);
            }
            String departmentsName = PreferenceUtil.getDoctorString("departments");
            String positionsName = PreferenceUtil.getDoctorString("positions");

            int mTag = PreferenceUtil.getDoctorInt("tag");
            // Tags 1 to 4 map to fixed labels. A tag above 4 shows the layout but keeps the
            // previous label text, and 0 or a negative tag hides the layout.
            if (mTag > 0) {
                doctorTypeLayout.setVisibility(View.VISIBLE);
                if (mTag == 1) {
                    doctorTypeText.setText("西医");
                } else if (mTag == 2) {
                    doctorTypeText.setText("中医");
                } else if (mTag == 3) {
                    doctorTypeText.setText("健康管理师");
                } else if (mTag == 4) {
                    doctorTypeText.setText("合伙人");
                }
            } else {
                doctorTypeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 播放音频
     */
    private void playBackgroundAudio() {
        String url = "https://backstage.example/doctor/audio/202201/18/k5dpbpmzafvqb23v.mp3";
        playAudio(url);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        TraceLog.debug(
                "initImmersionBar-----------------" + PersonalFragment.class.getSimpleName() + "---------------------调用");
        // titleBar(toolbar) makes ImmersionBar place the toolbar below the status bar. The second
        // call is built on the host activity rather than the fragment and asks for dark status bar
        // text.
        immersionBar.titleBar(toolbar).init();
        ImmersionBar.with(getActivityContext()).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // Order matters: the layout must be set before initView looks up views, and initView must
        // assign them before initData writes to doctorNameText, photoImage and the type views.
        setContentView(R.layout.fragment_personal);
        initView();
        initData();

    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();

        // Pairs with onPageStart in onResumeLazy under the same page name, so MobclickAgent sees a
        // matching start and end for each visit.
        MobclickAgent.onPageEnd("PersonalFragment");
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        MobclickAgent.onPageStart("PersonalFragment");
        // Adds FLAG_ALT_FOCUSABLE_IM to the host activity's window on every resume. Nothing in
        // this class clears the flag, so it stays on that window after this page is left.
        getActivityContext().getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TraceLog.debug("我的页面可见-----onResumeLazy");
        // These are the same three refresh calls as in onHiddenChanged, so both ways of showing
        // the page reload doctor info, points and income.
        if (managerId > 0) {
            //刷新数据
            TraceLog.debug("个人中心页面请求数据--------" + managerId);
            personalPresenter.queryUserInfo(managerId);
            integralPresenter.getMyIntegral(managerId);
            integralPresenter.getDoctorIncome(managerId);

        }
    }


    /**
     * 互联网医院弹窗交互：重置签章密码
     *
     * @param result 点击的按钮文字
     */
    @Override
    public void commonConfirmHospitalDialogClickResult(String result) {
        // Only the "确定" label proceeds, and "取消" or any other text does nothing. The reset is
        // handed to BJCASDK.certResetPin with the activity context and the client id, and its
        // callback message is only logged.
        if ("确定".equals(result)) {
            String bjcaId = "YOUR_BJCA_CLIENT_ID";
            BJCASDK.getInstance().certResetPin(getActivityContext(), bjcaId, new YWXListener() {
                @Override
                public void callback(String callbackMsg) {
                    //重置密码结果回调
                    TraceLog.debug("互联网医院，签章重置：" + callbackMsg);
                }
            });
        }
    }

    @Override
    public void onMyIntegral(MyIntegralCallbackBean callbackBean) {
        hideLoading();
        // Any code other than 200 shows the server message and passes the code to handleErrorCode;
        // the credit views keep their old numbers.
        if (callbackBean.getCode() != 200) {
            showToast(callbackBean.getMessage());
            handleErrorCode(callbackBean.getCode());
        } else {
            // The result is kept in integralData, and the same credits value is then written to
            // both credit text views. Appending "" turns the value into text so that setText uses
            // its CharSequence overload, because a bare int would be read as a string resource id.
            integralData = callbackBean.getData();
            //随着积分和等级的暂时展示
            myCreditsText.setText(integralData.getMyCredits() + "");
            myCreditsHospitalText.setText(integralData.getMyCredits() + "");

        }
    }

    @Override
    public void onDoctorIncome(DoctorIncomeCallBean callBean) {

        // Non-200 results are dropped silently here: unlike onMyIntegral and onDoctorLoaded, there
        // is no toast, no handleErrorCode and no hideLoading.
        if (callBean.getCode() == 200) {
            TraceLog.debug("我的收入：" + callBean.getData().getGoldNumberDoctor());
            // The pattern always keeps exactly two decimals and at least one integer digit: 1234.5
            // shows as "1234.50" and 0.456 as "0.46".
            DecimalFormat df = new DecimalFormat("##0.00");
            //格式化数量
            double incomeGoldNumber = callBean.getData().getGoldNumberDoctor();
            // Zero and negative amounts both show "0.00", so a negative figure is never displayed.
            if (incomeGoldNumber > 0) {
                incomeText.setText(df.format(incomeGoldNumber) + "");
            } else {
                incomeText.setText("0.00");
            }
        }
    }

    @Override
    public void onDoctorLoaded(int code, String message, DoctorInfoCallbackBean callbackBean) {
        hideLoading();
        // Non-200 codes skip all caching and view updates and go straight to handleErrorCode.
        if (code == 200) {
            shareInfo = callbackBean.getData().getShareBean().getShareInfo();
            shareTitle = callbackBean.getData().getShareBean().getShareTitle();
            shareIcon = callbackBean.getData().getShareBean().getShareIcon();
            shareUrl = callbackBean.getData().getShareBean().getShareUrl();
            // Kept only in the field. The invitation_html_url preference that onClick falls back
            // on is not written by this method.
            invitationHtmlUrl = callbackBean.getData().getInvitation_html_utl();
            TraceLog.debug("新接口加字段" + invitationHtmlUrl);
            // Persisting the share data lets the invitation tap read its title, info and icon from
            // preferences rather than from this fragment's fields.
            PreferenceUtil.putDoctorString("doctorshareurl", callbackBean.getData().getShareBean().getShareUrl());
            PreferenceUtil.putDoctorString("doctorsharetitle", callbackBean.getData().getShareBean().getShareTitle());
            PreferenceUtil.putDoctorString("doctorshareinfo", callbackBean.getData().getShareBean().getShareInfo());
            PreferenceUtil.putDoctorString("doctorshareicon", callbackBean.getData().getShareBean().getShareIcon());
            TraceLog.debug("分享信息----" + shareInfo);
            TraceLog.debug("分享标题----" + shareTitle);
            TraceLog.debug("分享图标----" + shareIcon);
            TraceLog.debug("分享地址----" + shareUrl);
            TraceLog.debug(callbackBean.getData().getName() + "姓名");
            String photo = callbackBean.getData().getPhoto();
            String fdsPath = callbackBean.getData().getFdsPath();
            TraceLog.debug("头像----" + fdsPath + photo);
            // Loads only when both the base and the photo name are non-empty, joined the same way
            // as in initData but cropped to a circle.
            if (!TextUtils.isEmpty(fdsPath) && !TextUtils.isEmpty(photo)) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(getActivityContext()).load(fdsPath + photo)
                        .transform(new jp.wasabeef.glide.transformations.CropCircleTransformation()))
                        .placeholder(R.mipmap.default_doctoiconr)).into(photoImage);
            }
            // The image view is made visible even when the load is skipped, so it then shows
            // whatever it already held.
            photoImage.setVisibility(View.VISIBLE);
            // Only the first detailed-info entry is used. With a null or empty list, the stored
            // hospital, departments and positions keep their earlier values.
            if (callbackBean.getData().getDoctorDetailedInfos() != null && callbackBean.getData().getDoctorDetailedInfos().size() > 0) {
                String departments = ((DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean) callbackBean.getData()
                        .getDoctorDetailedInfos().get(0)).getDepartments();
                String positions = ((DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean) callbackBean.getData()
                        .getDoctorDetailedInfos().get(0)).getPositions();
                TraceLog.debug("医院----"
                        + ((DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean) callbackBean.getData().getDoctorDetailedInfos()
                        .get(0)).getHospital());
                PreferenceUtil.putDoctorString("hospitals",
                        ((DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean) callbackBean.getData().getDoctorDetailedInfos()
                        .get(0)).getHospital());
                PreferenceUtil.putDoctorString("departments", departments);
                PreferenceUtil.putDoctorString("positions", positions);
            }
            TraceLog.debug("我的页面重新获取认证状态：" + callbackBean.getData().getStatus());
            // These writes must come before initData, which reads status, name, photo, fdspath and
            // tag back from the same preferences to redraw the header.
            PreferenceUtil.putDoctorInt("status", callbackBean.getData().getStatus());
            PreferenceUtil.putDoctorString("name", callbackBean.getData().getName());
            PreferenceUtil.putDoctorString("photo", callbackBean.getData().getPhoto());
            PreferenceUtil.putDoctorString("fdspath", callbackBean.getData().getFdsPath());
            PreferenceUtil.putDoctorInt("tag", callbackBean.getData().getTag());
            initData();
            //基础信息修改审核失败时提示原因
            if (callbackBean.getData().getAmendBaseInfoSign() == 3) {
                // When the amend flag equals 3, the failure-reason dialog opens and
                // confirmBaseInfoFailure is sent for managerId at once, without waiting for the
                // user to close the dialog.
                String baseInfoSetCauseOfFailure = callbackBean.getData().getBaseInfoSetCauseOfFailure();
                new ImageMessageDialog(getActivityContext(), "失败原因：" + baseInfoSetCauseOfFailure, this).show();
                personalPresenter.confirmBaseInfoFailure(managerId);
            }
        } else {
            handleErrorCode(code);
        }
    }

    /**
     * Must run before initData and before any presenter call: it looks up every view, wires the
     * click handlers, builds both presenters and loads managerId.
     */
    public void initView() {

        // Built once per view creation with this fragment as its listener, then reused on every
        // reset tap.
        signatureResetDialog = new DoubleButtonDialog(getContext(), this);
        toolbar = (Toolbar) findViewById(R.id.toolbar_personalfragment);

        docInfoLayout = (RelativeLayout) findViewById(R.id.rel_doctorInfo);
        docInfoLayout.setOnClickListener(this);
        topBgImage = (ImageView) findViewById(R.id.img_top_bg);
        photoImage = (ImageView) findViewById(R.id.personal_iv_photo);
        doctorNameText = (TextView) findViewById(R.id.personal_tv_doctorname);
        doctorTypeLayout = (LinearLayout) findViewById(R.id.ll_doctor_typePassed);
        doctorTypeText = (TextView) findViewById(R.id.tv_doctor_typePassed);
        appReminderImage = (ImageView) findViewById(R.id.img_edit_reminder_andun);
        hospitalReminderImage = (ImageView) findViewById(R.id.img_edit_reminder_hospital);
        myCreditsIncomeLayout = (LinearLayout) findViewById(R.id.ll_myCredits_income);
        incomeLayout = (LinearLayout) findViewById(R.id.ll_my_income);
        // Passing this::onClick or plain this routes the tap to the same onClick switch.
        incomeLayout.setOnClickListener(this::onClick);
        incomeText = (TextView) findViewById(R.id.tv_my_income);
        integralLayout = (LinearLayout) findViewById(R.id.ll_my_integral);
        integralLayout.setOnClickListener(this::onClick);
        creditsLayout = (LinearLayout) findViewById(R.id.personal_ll_myCredits);
        creditsLayout.setOnClickListener(this);
        myCreditsText = (TextView) findViewById(R.id.tv_myCredits);
        myCreditsHospitalText = (TextView) findViewById(R.id.tv_myCredits_hospital);
        consultationLayout = (LinearLayout) findViewById(R.id.personal_ll_consultation);
        consultationLayout.setOnClickListener(this);
        preManagementLayout = (LinearLayout) findViewById(R.id.personal_pre_management);
        preManagementLayout.setOnClickListener(this::onClick);
        scriptManagementLayout = (LinearLayout) findViewById(R.id.personal_ll_script_management);
        scriptManagementLayout.setOnClickListener(this::onClick);
        signatureSettingLayout = (LinearLayout) findViewById(R.id.personal_ll_signature_setting);
        signatureSettingLayout.setOnClickListener(this::onClick);
        signatureResetLayout = (LinearLayout) findViewById(R.id.personal_ll_signature_reset);
        signatureResetLayout.setOnClickListener(this::onClick);
        preTemplateLayout = (LinearLayout) findViewById(R.id.personal_pre_template);
        preTemplateLayout.setOnClickListener(this::onClick);
        invitationLayout = (LinearLayout) findViewById(R.id.personal_ll_Invitation);
        invitationLayout.setOnClickListener(this);
        usehelpHospitalLayout = (LinearLayout) findViewById(R.id.personal_ll_usehelp_hospital);
        usehelpHospitalLayout.setOnClickListener(this);
        settingHospitalLayout = (LinearLayout) findViewById(R.id.personal_ll_setting_hospital);
        settingHospitalLayout.setOnClickListener(this);
        complaintsReportLayout = (LinearLayout) findViewById(R.id.ll_personal_complaints_report);
        complaintsReportLayout.setOnClickListener(this);

        // Read before the branch because the non-office layout hides consultation when the tag is
        // 4.
        int mTag = PreferenceUtil.getDoctorInt("tag");
        //区分是否跳转线上医院
        int officeCert = PreferenceUtil.getDoctorInt("officeCert");
        // officeCert 1 picks the taller background and shows the combined income and points row
        // plus the prescription and signature entries. Any other value picks the short background,
        // shows the plain credits entry and hides the prescription, template and signature
        // entries.
        if (officeCert == 1) {
            topBgImage.setBackgroundResource(R.mipmap.personal_top_bg);
            appReminderImage.setVisibility(View.GONE);
            hospitalReminderImage.setVisibility(View.VISIBLE);
            myCreditsIncomeLayout.setVisibility(View.VISIBLE);
            creditsLayout.setVisibility(View.GONE);
            consultationLayout.setVisibility(View.VISIBLE);
            preManagementLayout.setVisibility(View.VISIBLE);
            signatureSettingLayout.setVisibility(View.VISIBLE);
            signatureResetLayout.setVisibility(View.VISIBLE);
            preTemplateLayout.setVisibility(View.VISIBLE);
            invitationLayout.setVisibility(View.VISIBLE);
        } else {
            topBgImage.setBackgroundResource(R.mipmap.personal_top_bg_short);
            appReminderImage.setVisibility(View.VISIBLE);
            hospitalReminderImage.setVisibility(View.GONE);
            myCreditsIncomeLayout.setVisibility(View.GONE);
            creditsLayout.setVisibility(View.VISIBLE);
            if (mTag == 4) {
                consultationLayout.setVisibility(View.GONE);
            } else {
                consultationLayout.setVisibility(View.VISIBLE);
            }
            preManagementLayout.setVisibility(View.GONE);
            signatureSettingLayout.setVisibility(View.GONE);
            signatureResetLayout.setVisibility(View.GONE);
            preTemplateLayout.setVisibility(View.GONE);
            invitationLayout.setVisibility(View.VISIBLE);
        }

        // The test and contacts entries get listeners but no visibility change here, so they keep
        // the layout's own setting.
        testLayout = (LinearLayout) findViewById(R.id.personal_test);
        testLayout.setOnClickListener(this);

        contentResolverLayout = (LinearLayout) findViewById(R.id.ll_contentresolver);
        contentResolverLayout.setOnClickListener(this);

        // Both presenters report back to this fragment, so their results arrive in
        // onDoctorLoaded, onMyIntegral and onDoctorIncome.
        personalPresenter = new DoctorCertifyPresenter(getActivityContext(), this);
        integralPresenter = new DoctorIncomePresenter(getActivityContext(), this);
        // Loaded last, after both presenters are assigned, so that a positive value always implies
        // the presenters exist.
        managerId = PreferenceUtil.getDoctorInt("managerId");

    }

    @Override
    public void onClick(View view) {

        // Most branches first check the network and return early with a toast if it is down, then
        // act only when isFastClick returns false for that entry's id.
        switch (view.getId()) {

            case R.id.rel_doctorInfo:
                //检查网络
                if (!NetworkUtil.isNetworkAvailable(getActivityContext())) {
                    showToast("当前网络不可用");
                    return;
                }
                if (!isFastClick(R.id.rel_doctorInfo)) {
                    TraceLog.debug("状态----" + PreferenceUtil.getDoctorInt("status"));
                    // Status 0 opens certification, 1 opens profile edit with both extras false,
                    // and 2 opens profile edit with no extras; any other status does nothing. The
                    // preference is read again for each comparison.
                    if (PreferenceUtil.getDoctorInt("status") == 0) {//未认证

                        openActivity(DoctorCertificationActivity.class);

                    } else if (PreferenceUtil.getDoctorInt("status") == 1) {//已认证
                        Intent intent = new Intent(getActivityContext(), ChangeDataActivity.class);
                        intent.putExtra("isElasticFrame", false);
                        intent.putExtra("isShowModify", false);
                        startActivity(intent);
                    } else if (PreferenceUtil.getDoctorInt("status") == 2) {//待审核
                        openActivity(ChangeDataActivity.class);
                    }
                }
                break;
            case R.id.personal_ll_myCredits:
            case R.id.ll_my_integral://我的积分

                //检查网络
                if (!NetworkUtil.isNetworkAvailable(getActivityContext())) {
                    showToast("当前网络不可用");
                    return;
                }
                // Both credit entries pass the personal_ll_myCredits id to isFastClick, so they
                // share one throttle key.
                if (!isFastClick(R.id.personal_ll_myCredits)) {
                    openActivity(MyIntegralDetailsWebview.class);
                }
                break;
            case R.id.ll_my_income://我的收入
                //检查网络
                if (!NetworkUtil.isNetworkAvailable(getActivityContext())) {
                    showToast("当前网络不可用");
                    return;
                }
                if (!isFastClick(R.id.ll_my_income)) {
                    Intent WebView = new Intent(getActivityContext(), HospitalPublicWebView.class);
                    WebView.putExtra("title", "我的收入");
                    startActivity(WebView);
                }
                break;
            case R.id.personal_ll_consultation://会诊管理
                //检查网络
                if (!NetworkUtil.isNetworkAvailable(getActivityContext())) {
                    showToast("当前网络不可用");
                    return;
                }
                if (!isFastClick(R.id.personal_ll_consultation)) {
                    openActivity(ConsultationActivity.class);
                }
                break;
            // Opens the Flutter page directly, with no network or isFastClick check.
            case R.id.personal_test://flutter测试页面
                //点击事件，进入flutter页面
                FlutterLauncher.open(getActivityContext());
                break;

            case R.id.ll_contentresolver://通讯录
                //检查网络
                if (!NetworkUtil.isNetworkAvailable(getActivityContext())) {
                    showToast("当前网络不可用");
                    return;
                }
                if (!isFastClick(R.id.ll_contentresolver)) {
                    requestContactPermissions();
                }
                break;
            case R.id.personal_pre_management: //处方管理
                //检查网络
                if (!NetworkUtil.isNetworkAvailable(getActivityContext())) {
                    showToast("当前网络不可用");
                    return;
                }
                if (!isFastClick(R.id.personal_pre_management)) {
                    openActivity(PreManageMentDetailActivity.class);
                }
                break;
            case R.id.personal_ll_script_management://脚本管理
                //检查网络
                if (!NetworkUtil.isNetworkAvailable(getActivityContext())) {
                    showToast("当前网络不可用");
                    return;
                }
                if (!isFastClick(R.id.personal_ll_script_management)) {
                    openActivity(ScriptManagementActivity.class);
                }
                break;
            case R.id.personal_ll_signature_setting: //手写电子签名设置

                if (!NetworkUtil.isNetworkAvailable(getActivityContext())) {
                    showToast("当前网络不可用");
                    return;
                }
                if (!isFastClick(R.id.personal_ll_signature_setting)) {
                    Intent intent = new Intent(getActivityContext(), CheckSignatureActivity.class);
                    // Sends the managerId field as it was read in initView, under the extra name
                    // mManagerId.
                    intent.putExtra("mManagerId", managerId);
                    startActivity(intent);
                }
                break;

            case R.id.personal_ll_signature_reset:
                // No network or isFastClick check is made here; of the dialog's results,
                // commonConfirmHospitalDialogClickResult acts only on "确定".
                signatureResetDialog.showContent("取消", "确定", "是否删除本地签章进行重置签章密码？", "提示");
                break;

            case R.id.personal_pre_template: //处方模板
                //检查网络
                if (!NetworkUtil.isNetworkAvailable(getActivityContext())) {
                    showToast("当前网络不可用");
                    return;
                }
                // Unlike the neighbouring entries, this one has no isFastClick check and passes
                // isTemplate as the int 1.
                Intent WebView = new Intent(getActivityContext(), HospitalPublicWebView.class);
                WebView.putExtra("title", "处方模版");
                WebView.putExtra("isTemplate", 1);
                startActivity(WebView);
                break;

            case R.id.personal_ll_Invitation://邀请医生
                //检查网络
                if (!NetworkUtil.isNetworkAvailable(getActivityContext())) {
                    showToast("当前网络不可用");
                    return;
                }
                if (!isFastClick(R.id.personal_ll_Invitation)) {
                    if (TextUtils.isEmpty(invitationHtmlUrl)) {//地址为空使用存储空间的url
                        invitationHtmlUrl = PreferenceUtil.getDoctorString("invitation_html_url");

                    }

                    // Example: a base "U" with managerId 42 gives "U?managerId=42&type=1"; the
                    // base is used exactly as stored.
                    String InviteadoctorlUrl = invitationHtmlUrl + "?managerId=" + managerId + "&type=1";
                    TraceLog.debug("邀请医生地址:" + InviteadoctorlUrl);
                    // Title, info and icon are re-read from the values stored in
                    // onDoctorLoaded. shareUrl is the field instead, which is null until a
                    // doctor info result arrives.
                    shareTitle = PreferenceUtil.getDoctorString("doctorsharetitle");
                    shareInfo = PreferenceUtil.getDoctorString("doctorshareinfo");
                    shareIcon = PreferenceUtil.getDoctorString("doctorshareicon");

                    Intent Inviteadoctor = new Intent(getActivityContext(), PublicWebView.class);
                    Inviteadoctor.putExtra("Inviteadoctor", InviteadoctorlUrl);
                    Inviteadoctor.putExtra("shareTitle", shareTitle);
                    Inviteadoctor.putExtra("shareInfo", shareInfo);
                    Inviteadoctor.putExtra("shareIcon", shareIcon);
                    Inviteadoctor.putExtra("Inviteadoctor_shareUrl", shareUrl);
                    Inviteadoctor.putExtra("title", "邀请医生");
                    startActivity(Inviteadoctor);
                }

                break;
            case R.id.personal_ll_usehelp_hospital://使用指南
                //检查网络
                if (!NetworkUtil.isNetworkAvailable(getActivityContext())) {
                    showToast("当前网络不可用");
                    return;
                }
                if (!isFastClick(R.id.personal_ll_usehelp_hospital)) {
                    // This local managerId shadows the field and is read again from preferences at
                    // tap time.
                    int managerId = PreferenceUtil.getDoctorInt("managerId");//managerId
                    // The stored token is passed through TokenUtil.generateToken and goes into the
                    // query as "ad".
                    String token = TokenUtil.generateToken(PreferenceUtil.getDoctorString("token"));

                    // The query carries the freshly read managerId, the converted token,
                    // isDoctor=1 and type=1.
                    String helpurl = "https://hospital-h5.example/#/user-guide?managerId=" + managerId + "&ad=" + token + "&isDoctor=1&type=" + 1;
                    Intent GuidehHelp = new Intent(getActivityContext(), PublicWebView.class);
                    GuidehHelp.putExtra("url", helpurl);
                    GuidehHelp.putExtra("title", "使用指南");
                    startActivity(GuidehHelp);
                }
                break;
            case R.id.personal_ll_setting_hospital://设置
                //检查网络
                if (!NetworkUtil.isNetworkAvailable(getActivityContext())) {
                    showToast("当前网络不可用");
                    return;
                }
                if (!isFastClick(R.id.personal_ll_setting_hospital)) {
                    openActivity(MySettingActivity.class);
                }
                break;
            case R.id.ll_personal_complaints_report://投诉举报
                //检查网络
                if (!NetworkUtil.isNetworkAvailable(getActivityContext())) {
                    showToast("当前网络不可用");
                    return;
                }
                if (!isFastClick(R.id.ll_personal_complaints_report)) {
                    openActivity(FeedbackActivity.class);
                }
                break;


        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // ImmersionBar.with(this) targets the fragment here, whereas initImmersionBar builds
            // its second call on the host activity.
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
            TraceLog.debug("我的可见页面-------onHiddenChanged" + managerId);
            // Hide and show transactions do not resume a fragment, so the refresh from
            // onResumeLazy is repeated here whenever the page becomes visible again.
            if (managerId > 0) {
                //刷新数据
                TraceLog.debug("个人中心页面请求数据--------" + managerId);
                personalPresenter.queryUserInfo(managerId);
                integralPresenter.getMyIntegral(managerId);
                integralPresenter.getDoctorIncome(managerId);
            }
        } else {
            TraceLog.debug("我的页面隐藏-------onHiddenChanged");
        }
    }
}
