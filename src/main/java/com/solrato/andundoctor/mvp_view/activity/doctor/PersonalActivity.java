/*
 * Shows the doctor's personal page, laid out according to a certification status kept in
 * preferences. On each resume, init reads managerId and status: when the doctor is under review it
 * asks DoctorCertifyPresenter for the doctor's info, and when uncertified it shows a masked
 * account number. onDoctorLoaded stores the returned fields back into preferences and then either
 * leaves the page (status 1 or 3) or fills the review layout with profile text and eight
 * certificate images, saving each image URL for later preview. onClick routes taps to settings, to
 * status-gated feature buttons, to certification, or to a zoomable image preview. onBackPressed
 * needs two presses within two seconds before the task is sent to the background.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.previewlibrary.GPreviewBuilder;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.flutter.DoctorFlutterLauncher;
import com.solrato.andundoctor.mvp_view.activity.personal.MySettingActivity;

import app.doctor.DoctorCertifyPresenter;
import mitedex.DoctorFileCallback;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.view.zoom.UserViewInfo;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.NetworkUtil;
import solrato.view.dialog.DialogType;
import solrato.view.roundavatar.CircleTransformation;
import solrato.view.roundcorner.RoundCornerImageView;

/**
 * 个人 Activity*/
public class PersonalActivity extends BaseActivity implements View.OnClickListener,
        DoctorFileCallback
{

    /**
     * The attention, user and message buttons share the same gate in onClick: no network gives a
     * toast, and otherwise a toast is shown only for status 2 or 0.
     */
    private Button attentionButton;

    private Button userButton;

    private Button messageButton;


    private Toolbar toolbar;

    private ImageView settingsIcon;

    private ImageView notCertifiedSettingsIcon;

    /**
     * Built anew on every onResume by init, with this activity passed in for both arguments; the
     * activity implements DoctorFileCallback, so the loaded doctor info arrives in onDoctorLoaded.
     */
    private DoctorCertifyPresenter certifyPresenter;

    /**
     * Read from preferences in init; only a value above zero, together with status 2, starts the
     * network query.
     */
    private int managerId;

    //审核状态的布局
    private RelativeLayout certifiedInfoLayout;

    /**
     * Both layouts are made non-clickable in onDoctorLoaded when the loaded status is 2.
     */
    private LinearLayout doctorNameLayout;//设置昵称点击布局
    private LinearLayout doctorAddressLayout;//地址布局
    private TextView auditStatusText;
    private TextView auditContentText;
    private ImageView photoPassedImage;
    private TextView nameText;
    private TextView idCardText;
    private TextView occupationText;

    private LinearLayout hospitalLayout;//医院布局
    private ImageView hospitalLineImage;
    private TextView hospitalText;
    private TextView departmentText;
    private TextView titleText;

    private TextView addressText;
    private LinearLayout introduceLayout;
    private TextView introduceText;
    private ImageView addressLineImage;
    private ImageView introduceLineImage;

    private LinearLayout goodAtLayout;
    private ImageView goodAtLineImage;
    private TextView goodAtText;


    private RoundCornerImageView idCardCertificatesView;
    private RoundCornerImageView idCardFaceView;
    private RoundCornerImageView idCardEmblemView;
    private RoundCornerImageView jobCertificatesView;
    private RoundCornerImageView careerCertificatesView;
    private RoundCornerImageView careerPictureView;
    private RoundCornerImageView qualificationPictureView;
    private RoundCornerImageView qualificationMessageView;

    /**
     * Each is rebuilt on every tap of its thumbnail from the stored URL, and fillViewRect gives it
     * the thumbnail's on-screen rectangle before it goes to the preview builder.
     */
    private UserViewInfo idCardCertificatesViewInfo;
    private UserViewInfo idCardFaceViewInfo;
    private UserViewInfo idCardEmblemViewInfo;
    private UserViewInfo jobCertificatesViewInfo;
    private UserViewInfo careerCertificatesViewInfo;
    private UserViewInfo careerPictureViewInfo;
    private UserViewInfo qualificationPictureViewInfo;
    private UserViewInfo qualificationMessageViewInfo;

    //认证图片地址
    private String idCardCertificatesUrl;
    /**
     * Each URL is set only in onDoctorLoaded, when the face image name is non-empty, as fdsPath
     * followed by the file name. Until then it is null, and onClick ignores taps on its thumbnail.
     */
    private String idCardFaceUrl;
    private String idCardEmblemUrl;
    private String jobCertificatesUrl;
    private String careerCertificatesUrl;
    private String careerPictureUrl;
    private String qualificationPictureUrl;
    private String qualificationMessageUrl;


    //待认证的布局
    private LinearLayout certificationInProgressLayout;
    /**
     * Shown by init for status 0, while certificationInProgressLayout is hidden; for status 2 the
     * two swap.
     */
    private LinearLayout uncertifiedLayout;
    /**
     * Holds the account from preferences after maskPhoneNumber, so an 11-character account shows
     * its middle four characters as asterisks.
     */
    private TextView accountsText;
    private Button immediateAuthButton;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The content view must be set before initView, or every findViewById there returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);

        /*标题栏*/
        initTitleViews();
        // initView has to run before the ImmersionBar call below, because titleBar is handed the
        // toolbar that initView finds; immersionBar itself is inherited, as it is not declared
        // here.
        initView();//初始化View控件
        // The second ImmersionBar chain sets dark status-bar text, with 0.2f passed as its second
        // argument.
        immersionBar.titleBar(toolbar).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // init runs on every resume, not once in onCreate, so coming back from certification or
        // settings rereads the stored status and managerId and relays out the page.
        init();
    }


    /**
     * Chooses the layout from the preference status. For status 2 with a positive managerId it
     * shows the in-progress layout and queries the server; for status 0 it shows the uncertified
     * layout. Any other status, or status 2 with managerId 0 or less, changes no views and starts
     * no query.
     */
    private void init()
    {
        certifyPresenter = new DoctorCertifyPresenter(this, this);
        managerId = PreferenceUtil.getDoctorInt("managerId");
        TraceLog.debug("请求网络前，互联网医院状态：" +
                PreferenceUtil.getDoctorInt("officeCert"));
        TraceLog.debug("managerId: " + managerId + " 审核状态：" + PreferenceUtil.getDoctorInt("status"));
        //审核中时请求接口
        if (managerId > 0 && PreferenceUtil.getDoctorInt("status") == 2)
        {
            // The toolbar background matches the layout chosen: a certifying shape here and a top
            // image for status 0.
            toolbar.setBackgroundResource(R.drawable.shape_certifying_title);
            certificationInProgressLayout.setVisibility(View.VISIBLE);
            uncertifiedLayout.setVisibility(View.GONE);
            TraceLog.debug("---------------审核中请求数据");
            // The result comes back in onDoctorLoaded, which may close this page if the status has
            // since changed.
            certifyPresenter.queryUserInfo(managerId);


        }
        //待认证的时候显示
        else if (PreferenceUtil.getDoctorInt("status") == 0)
        {
            toolbar.setBackgroundResource(R.mipmap.bg_personal_top);
            uncertifiedLayout.setVisibility(View.VISIBLE);
            certificationInProgressLayout.setVisibility(View.GONE);
            TraceLog.debug("进入未认证,用户手机号" + PreferenceUtil.getDoctorString("account"));
            String s = PreferenceUtil.getDoctorString("account");
            // maskPhoneNumber calls length on this value, so the account preference is expected to
            // hold a string here.
            accountsText.setText(maskPhoneNumber(s));
        }
    }


    /*初始化View*/
    private void initView()
    {

        // Looks up every view once and registers this activity as the click listener for the
        // icons, buttons and the eight certificate thumbnails; onClick tells them apart by view
        // id.
        toolbar = findViewById(R.id.toolbar_personal);
        //设置按钮
        settingsIcon = findViewById(R.id.iv_personal_settings);
        settingsIcon.setOnClickListener(this);
        notCertifiedSettingsIcon = findViewById(R.id.iv_personal_settings_notcertified);
        notCertifiedSettingsIcon.setOnClickListener(this);
        attentionButton = findViewById(R.id.btn_personalActivity_attention);
        attentionButton.setOnClickListener(this);
        userButton = findViewById(R.id.btn_personalactivity_user);
        userButton.setOnClickListener(this);
        messageButton = findViewById(R.id.btn_personalactivity_message);
        messageButton.setOnClickListener(this);

        //审核状态的布局
        certifiedInfoLayout = findViewById(R.id.rel_certifyInfo_per_passed);
        // The rest of this group belongs to the review layout and is filled by onDoctorLoaded;
        // only the thumbnails below get click listeners.
        doctorNameLayout = findViewById(R.id.ll_doctor_name_per);
        doctorAddressLayout = findViewById(R.id.ll_doctor_address_per);
        auditStatusText = findViewById(R.id.tv_audit_status_per);
        auditContentText = findViewById(R.id.tv_audit_content_per);
        photoPassedImage = findViewById(R.id.iv_authentinfo_photoPassed_per);
        nameText = findViewById(R.id.tv_authentinfo_nameInfo_per);
        idCardText = findViewById(R.id.tv_authentinfo_idcard_per);
        occupationText = findViewById(R.id.tv_authentinfo_occupation_per);

        hospitalLayout = findViewById(R.id.ll_doctor_hospital_per);
        hospitalLineImage = findViewById(R.id.iv_hospital_below_line_per);
        hospitalText = findViewById(R.id.tv_authentinfo_hospital_per);
        departmentText = findViewById(R.id.tv_authentinfo_department_per);
        titleText = findViewById(R.id.tv_authentinfo_title_per);
        addressText = (TextView) findViewById(R.id.tv_authentinfo_address_per);
        addressLineImage = (ImageView) findViewById(R.id.iv_doctor_address_below_line_per);

        introduceLayout = findViewById(R.id.ll_doctor_introduce_per);
        introduceText = findViewById(R.id.tv_authentinfo_introduce_per);
        introduceLineImage = findViewById(R.id.iv_doctor_introduce_below_line_per);

        goodAtLayout = findViewById(R.id.ll_authentinfo_begoodat_per);
        goodAtLineImage = findViewById(R.id.iv_begoodat_below_line_per);
        goodAtText = findViewById(R.id.tv_authentinfo_begoodat_per);


        // Each thumbnail is paired in onClick with the URL field of the same name, so adding a
        // ninth image needs a view, a listener, a URL field and a case there.
        idCardCertificatesView = (RoundCornerImageView) findViewById(R.id.rvImgIdCardCertificates_per);
        idCardCertificatesView.setOnClickListener(this);
        idCardFaceView = (RoundCornerImageView) findViewById(R.id.rvImgIdCardFaceImage_per);
        idCardFaceView.setOnClickListener(this);
        idCardEmblemView = (RoundCornerImageView) findViewById(R.id.rvImgIdCardNationalEmblem_per);
        idCardEmblemView.setOnClickListener(this);
        jobCertificatesView = (RoundCornerImageView) findViewById(R.id.rvImgJobCertificates_per);
        jobCertificatesView.setOnClickListener(this);
        careerCertificatesView = (RoundCornerImageView) findViewById(R.id.rvImgCareerCertificates_per);
        careerCertificatesView.setOnClickListener(this);
        careerPictureView = (RoundCornerImageView) findViewById(R.id.rvImgCareerCertificatesPicture_per);
        careerPictureView.setOnClickListener(this);
        qualificationPictureView = (RoundCornerImageView) findViewById(R.id.rvImgDoctorQualificationPicture_per);
        qualificationPictureView.setOnClickListener(this);
        qualificationMessageView = (RoundCornerImageView) findViewById(R.id.rvImgDoctorQualificationMessage_per);
        qualificationMessageView.setOnClickListener(this);

        //待认证的布局
        certificationInProgressLayout = (LinearLayout) findViewById(R.id.ll_certification_in_progress);
        uncertifiedLayout = (LinearLayout) findViewById(R.id.ll_uncertified_layout);
        accountsText = (TextView) findViewById(R.id.tv_accounts);
        immediateAuthButton = (Button) findViewById(R.id.btn_immediate_authentication);
        immediateAuthButton.setOnClickListener(this);

    }


    /**
     * 填充View信息
     *
     * @param view 图片控件
     * @param info View封装类
     */
    private void fillViewRect(ImageView view, UserViewInfo info)
    {
        // getGlobalVisibleRect fills rect with the visible part of the view in window coordinates,
        // and that rectangle becomes the preview's bounds; with a null view the info is left
        // without bounds set.
        Rect rect = new Rect();
        if (view != null)
        {
            view.getGlobalVisibleRect(rect);
            info.setBounds(rect);
        }
    }

    /**
     * Required by DoctorFileCallback; submit results need no handling on this screen.
     */
    @Override
    public void onDoctorSubmitted(int statusCode, String message, DoctorInfoCallbackBean doctorInfoBean)
    {

    }

    /**
     * Required by DoctorFileCallback; upload results need no handling on this screen.
     */
    @Override
    public void onFileUploadResult(int code, String message, UploadFileBean bean)
    {

    }

    /**
     * Handles the result of queryUserInfo. On code 200 it saves the location, address, tag, status
     * and officeCert to preferences, then branches on status: 1 and 3 open another screen and
     * finish, while other statuses fill this page. Code 101 goes to the inherited login-expiry
     * handling, and any other code shows the server message.
     */
    @Override
    public void onDoctorLoaded(int statusCode, String message, DoctorInfoCallbackBean doctorInfoBean)
    {
        if (statusCode == 200)
        {
            // Preferences are written before the status branches, so init and onClick on later
            // resumes, and the screens opened below, see the fresh values.
            PreferenceUtil.putDoctorString("provinceId", doctorInfoBean.getData().getProvinceId());
            PreferenceUtil.putDoctorString("cityId", doctorInfoBean.getData().getCityId());
            PreferenceUtil.putDoctorString("districtId", doctorInfoBean.getData().getAreaId());
            PreferenceUtil.putDoctorString("address", doctorInfoBean.getData().getAddress());
            PreferenceUtil.putDoctorInt("tag", doctorInfoBean.getData().getTag());
            TraceLog.debug("******互联网医院审核状态："+doctorInfoBean.getData().getOfficeCert());
            TraceLog.debug("*********Example审核状态："+doctorInfoBean.getData().getStatus());

            //0=待认证，1=认证成功,2=审核中,3=认证失败
            PreferenceUtil.putDoctorInt("status", doctorInfoBean.getData().getStatus());
            PreferenceUtil.putDoctorInt("officeCert", doctorInfoBean.getData().getOfficeCert());
            // Status 1 leaves this page. A stored resultstatus of 1 opens
            // AuthenticationInfoActivity with isElasticFrame set to true; any other value,
            // including an unset one, starts DoctorFlutterLauncher.
            if (doctorInfoBean.getData().getStatus() == 1)
            {
                TraceLog.debug("认证通过111111111111111");
                int resultstatus = PreferenceUtil.getDoctorInt("resultstatus");
                TraceLog.debug("认证成功，是否登录过------" + resultstatus);
                if (resultstatus == 1)
                {
                    TraceLog.debug("认证成功------------------------------跳提示页面------------");
                    //认证成功跳转到认证信息页面
                    Intent intent = new Intent(this, AuthenticationInfoActivity.class);
                    intent.putExtra("isElasticFrame", true);
                    startActivity(intent);
                } else
                {
                    TraceLog.debug("认证成功------------------------------跳主页面------------ resultStatus=" + resultstatus);
                    DoctorFlutterLauncher.start(this);
                }
                //关闭当前页面
                finish();
                // finish and return skip all the view filling below, since this activity is
                // closing.
                return;
            } else if (doctorInfoBean.getData().getStatus() == 3)
            {
                TraceLog.debug("------------认证失败，拒绝原因，显示弹框原因");

                //认证失败，跳转到认证信息页面
                openActivity(AuthenticationInfoActivity.class);
                // Status 3 also leaves, with no extras, so the rest of the method is skipped.
                finish();
                return;
            } else if (doctorInfoBean.getData().getStatus() == 2)
            {
                // Only status 2 changes the audit texts and clickability here; a status such as 0
                // falls through and fills the same fields without them.
                doctorNameLayout.setClickable(false);
                doctorAddressLayout.setClickable(false);
                auditStatusText.setText("医师认证审核中");
                auditContentText.setText("我们会在3-5个工作日内给予审核结果。首次认证，不能使用其他功能，请耐心等待");
            }


            //设置医生头像
            if (!TextUtils.isEmpty(doctorInfoBean.getData().getPhoto()) &&
                    !TextUtils.isEmpty(doctorInfoBean.getData().getFdsPath()))
            {
                TraceLog.debug("头像url---------------" + doctorInfoBean.getData().getFdsPath());
                // The URL is the plain concatenation of fdsPath and photo with no separator added,
                // so "base/" and "a.jpg" give "base/a.jpg". The avatar is loaded only when both
                // parts are non-empty.
                String headUrl = doctorInfoBean.getData().getFdsPath() + doctorInfoBean.getData().getPhoto();
                //默认头像圆形效果
                RequestOptions options = RequestOptions.bitmapTransform(new CircleTransformation());
                // The circle transformation crops the loaded bitmap round, and the default doctor
                // icon is shown until the load completes.
                Glide.with(this).load(headUrl).apply(options)
                        .placeholder(R.mipmap.default_doctoiconr).into(photoPassedImage);
            }

            // Name and ID card are set whatever they hold. The tag then picks the occupation text:
            // tags 1 and 2 show the hospital row and line, tag 3 hides them and clears the
            // hospital text, and any other tag leaves these views as they were.
            nameText.setText(doctorInfoBean.getData().getName());
            idCardText.setText(doctorInfoBean.getData().getIdCard());
            //状态(1=西医,2=中医,3=健康管理师))
            if (doctorInfoBean.getData().getTag() == 1)
            {
                occupationText.setText("西医");
                hospitalLayout.setVisibility(View.VISIBLE);
                hospitalLineImage.setVisibility(View.VISIBLE);
                hospitalText.setText(doctorInfoBean.getData().getHospitals());

            } else if (doctorInfoBean.getData().getTag() == 2)
            {
                occupationText.setText("中医");
                hospitalLayout.setVisibility(View.VISIBLE);
                hospitalLineImage.setVisibility(View.VISIBLE);
                hospitalText.setText(doctorInfoBean.getData().getHospitals());

            } else if (doctorInfoBean.getData().getTag() == 3)
            {
                occupationText.setText("健康管理师");
                hospitalLayout.setVisibility(View.GONE);
                hospitalLineImage.setVisibility(View.GONE);
                hospitalText.setText("");
            }
            //科室
            departmentText.setText(doctorInfoBean.getData().getDepartments());
            //职称
            titleText.setText(doctorInfoBean.getData().getPositions());
            //判断所在地址是否存在
            if (!TextUtils.isEmpty(doctorInfoBean.getData().getAddress()))
            {
                //地址
                doctorAddressLayout.setVisibility(View.VISIBLE);
                // The address row, its text and its divider line are shown or hidden together, so
                // an empty address leaves no blank row.
                addressText.setText(doctorInfoBean.getData().getAddress());
                addressLineImage.setVisibility(View.VISIBLE);
            } else
            {
                doctorAddressLayout.setVisibility(View.GONE);
                addressText.setText("");
                addressLineImage.setVisibility(View.GONE);
            }

            //判断简介是否存在
            if (!TextUtils.isEmpty(doctorInfoBean.getData().getPersonalIntro()))
            {
                // The introduction row follows the same rule: non-empty text shows row, text and
                // line, and empty text hides them and clears the text.
                introduceLayout.setVisibility(View.VISIBLE);
                introduceText.setText(doctorInfoBean.getData().getPersonalIntro());
                introduceLineImage.setVisibility(View.VISIBLE);
            } else
            {
                introduceLayout.setVisibility(View.GONE);
                introduceText.setText("");
                introduceLineImage.setVisibility(View.GONE);
            }
            //擅长
            if (!TextUtils.isEmpty(doctorInfoBean.getData().getMajors()))
            {
                // Majors decide the good-at row the same way, with the text cleared when empty.
                TraceLog.debug("---------------------------专业擅长显示");
                goodAtLayout.setVisibility(View.VISIBLE);
                goodAtLineImage.setVisibility(View.VISIBLE);
                goodAtText.setText(doctorInfoBean.getData().getMajors());
            } else
            {
                TraceLog.debug("---------------------------专业擅长不显示");
                goodAtLayout.setVisibility(View.GONE);
                goodAtLineImage.setVisibility(View.GONE);
                goodAtText.setText("");
            }


            //判断图片是否存在，有值再显示
            if (!TextUtils.isEmpty(doctorInfoBean.getData().getIdCardFaceImage()))
            {
                //认证资料
                findView(R.id.scroll_eightPhotos_per).setVisibility(View.VISIBLE);
                // The face-image name alone decides whether the eight-photo area and its title
                // show; the other seven URLs are then built from fdsPath and their file names
                // whatever those names hold.
                findView(R.id.tv_iv_authentinfo_certificatestitle_per).setVisibility(View.VISIBLE);

                // The URL is kept in a field as well as handed to Glide, because onClick needs it
                // to open the full-size preview of this thumbnail.
                idCardCertificatesUrl = doctorInfoBean.getData().getFdsPath() +
                        doctorInfoBean.getData().getIdCardCertificates();
                Glide.with(this).load(idCardCertificatesUrl).into(idCardCertificatesView);

                idCardFaceUrl = doctorInfoBean.getData().getFdsPath() +
                        doctorInfoBean.getData().getIdCardFaceImage();
                Glide.with(this).load(idCardFaceUrl).into(idCardFaceView);

                idCardEmblemUrl = doctorInfoBean.getData().getFdsPath() +
                        doctorInfoBean.getData().getIdCardNationalEmblem();
                Glide.with(this).load(idCardEmblemUrl).into(idCardEmblemView);

                jobCertificatesUrl = doctorInfoBean.getData().getFdsPath() +
                        doctorInfoBean.getData().getJobCertificates();
                Glide.with(this).load(jobCertificatesUrl).into(jobCertificatesView);

                careerCertificatesUrl = doctorInfoBean.getData().getFdsPath() +
                        doctorInfoBean.getData().getCareerCertificates();
                Glide.with(this).load(careerCertificatesUrl).into(careerCertificatesView);

                careerPictureUrl = doctorInfoBean.getData().getFdsPath() +
                        doctorInfoBean.getData().getCareerCertificatesPicture();
                Glide.with(this).load(careerPictureUrl).into(careerPictureView);

                qualificationPictureUrl = doctorInfoBean.getData().getFdsPath() +
                        doctorInfoBean.getData().getDoctorQualificationPicture();
                Glide.with(this).load(qualificationPictureUrl).into(qualificationPictureView);

                qualificationMessageUrl = doctorInfoBean.getData().getFdsPath() +
                        doctorInfoBean.getData().getDoctorQualificationMessage();
                Glide.with(this).load(qualificationMessageUrl).into(qualificationMessageView);

            } else
            {
                //认证资料
                findView(R.id.scroll_eightPhotos_per).setVisibility(View.GONE);
                // Hides the eight-photo scroll area and its title when no face image name came
                // back.
                findView(R.id.tv_iv_authentinfo_certificatestitle_per).setVisibility(View.GONE);

            }

        } else
        {
            // Code 101 is passed to the inherited handleLoginExpired together with the message;
            // every other non-200 code only shows the server message as a short toast.
            if (statusCode == 101)
            {
                handleLoginExpired(statusCode, message);
            } else
            {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
            TraceLog.debug("------------认证信息页面code" + statusCode);
        }
    }

    /**
     * Required by the base class; dialogs raise no action on this screen.
     */
    @Override
    public void onDialogClick(DialogType type, String msg, Object obj)
    {

    }

    /**
     * Starts at 0, so the first back press always exceeds the two-second gap and only shows the
     * toast.
     */
    private long lastBackPressTime;

    @Override
    public void onBackPressed()
    {
        // A press at 10,000 ms shows the toast and stores that time. A second press at 11,500 ms
        // is 1,500 ms later, not over 2,000, so moveTaskToBack(true) sends the task to the
        // background without finishing the activity. A press at 12,500 ms instead would show the
        // toast again and reset the time.
        long currentTimeMillis = System.currentTimeMillis();
        // 若间隔时间大于2秒，则提示再按一次退出
        if (currentTimeMillis - lastBackPressTime > 2000)
        {
            showToast("再按一次退出程序");
            lastBackPressTime = currentTimeMillis;
        } else
        {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onClick(View view)
    {
        // The network check runs before isRepeatClick for each gated button, so a tap without
        // network returns early and never reaches the repeat-click check.
        switch (view.getId())
        {

            // Both settings icons, one for each layout, open the same settings screen.
            case R.id.iv_personal_settings:
            case R.id.iv_personal_settings_notcertified:
                if (!NetworkUtil.isNetworkConnected(PersonalActivity.this))
                {
                    showToast("当前网络不可用");
                    return;
                }
                if (!isRepeatClick(view.getId()))
                {
                    openActivity(MySettingActivity.class);
                }
                break;
            // With network and no repeat click, status 2 and status 0 each give their own toast;
            // any other status does nothing.
            case R.id.btn_personalactivity_user:
                if (!NetworkUtil.isNetworkConnected(PersonalActivity.this))
                {
                    showToast("当前网络不可用");
                    return;
                }
                if (!isRepeatClick(view.getId()))
                {
                    if (PreferenceUtil.getDoctorInt("status") == 2)
                    {
                        showToast("资质认证审核中，请耐心等待");
                    } else if (PreferenceUtil.getDoctorInt("status") == 0)
                    {
                        showToast("请先完成资质认证");
                    }
                }
                break;
            case R.id.btn_personalactivity_message:
                if (!NetworkUtil.isNetworkConnected(PersonalActivity.this))
                {
                    showToast("当前网络不可用");
                    return;
                }
                if (!isRepeatClick(view.getId()))
                {
                    if (PreferenceUtil.getDoctorInt("status") == 2)
                    {
                        showToast("资质认证审核中，请耐心等待");
                    } else if (PreferenceUtil.getDoctorInt("status") == 0)
                    {
                        showToast("请先完成资质认证");
                    }
                }
                break;
            case R.id.btn_personalActivity_attention:
                if (!NetworkUtil.isNetworkConnected(PersonalActivity.this))
                {
                    showToast("当前网络不可用");
                    return;
                }
                if (!isRepeatClick(view.getId()))
                {
                    if (PreferenceUtil.getDoctorInt("status") == 2)
                    {
                        showToast("资质认证审核中，请耐心等待");
                    } else if (PreferenceUtil.getDoctorInt("status") == 0)
                    {
                        showToast("请先完成资质认证");
                    }
                }
                break;
            // Certification opens directly, without the network or repeat-click checks the other
            // buttons use.
            case R.id.btn_immediate_authentication:
                openActivity(DoctorCertificationActivity.class);
                break;
            // Each thumbnail case follows one pattern: an empty or null URL returns at once,
            // otherwise a new UserViewInfo is built from the URL, fillViewRect adds the
            // thumbnail's bounds, and GPreviewBuilder opens a single-image preview with
            // setSingleFling(false).
            case R.id.rvImgDoctorQualificationMessage_per:
                if (TextUtils.isEmpty(qualificationMessageUrl))
                {
                    return;
                }
                qualificationMessageViewInfo = new UserViewInfo(qualificationMessageUrl);
                fillViewRect(qualificationMessageView, qualificationMessageViewInfo);
                GPreviewBuilder.from(PersonalActivity.this)
                        .setSingleData(qualificationMessageViewInfo)
                        .setSingleFling(false)
                        .start();
                break;
            case R.id.rvImgDoctorQualificationPicture_per:
                if (TextUtils.isEmpty(qualificationPictureUrl))
                {
                    return;
                }
                qualificationPictureViewInfo = new UserViewInfo(qualificationPictureUrl);
                fillViewRect(qualificationPictureView, qualificationPictureViewInfo);
                GPreviewBuilder.from(PersonalActivity.this)
                        .setSingleData(qualificationPictureViewInfo)
                        .setSingleFling(false)
                        .start();
                break;
            case R.id.rvImgCareerCertificatesPicture_per:
                if (TextUtils.isEmpty(careerPictureUrl))
                {
                    return;
                }
                careerPictureViewInfo = new UserViewInfo(careerPictureUrl);
                fillViewRect(careerPictureView, careerPictureViewInfo);
                GPreviewBuilder.from(PersonalActivity.this)
                        .setSingleData(careerPictureViewInfo)
                        .setSingleFling(false)
                        .start();
                break;
            case R.id.rvImgCareerCertificates_per:
                if (TextUtils.isEmpty(careerCertificatesUrl))
                {
                    return;
                }
                careerCertificatesViewInfo = new UserViewInfo(careerCertificatesUrl);
                fillViewRect(careerCertificatesView, careerCertificatesViewInfo);
                GPreviewBuilder.from(PersonalActivity.this)
                        .setSingleData(careerCertificatesViewInfo)
                        .setSingleFling(false)
                        .start();
                break;
            // Same preview pattern, using the job-certificate URL and thumbnail.
            case R.id.rvImgJobCertificates_per:        //执业证
                if (TextUtils.isEmpty(jobCertificatesUrl))
                {
                    return;
                }
                jobCertificatesViewInfo = new UserViewInfo(jobCertificatesUrl);
                fillViewRect(jobCertificatesView, jobCertificatesViewInfo);
                GPreviewBuilder.from(PersonalActivity.this)
                        .setSingleData(jobCertificatesViewInfo)
                        .setSingleFling(false)
                        .start();
                break;
            // Same preview pattern, using the national-emblem side URL and thumbnail.
            case R.id.rvImgIdCardNationalEmblem_per:
                if (TextUtils.isEmpty(idCardEmblemUrl))
                {
                    return;
                }
                idCardEmblemViewInfo = new UserViewInfo(idCardEmblemUrl);
                fillViewRect(idCardEmblemView, idCardEmblemViewInfo);
                GPreviewBuilder.from(PersonalActivity.this)
                        .setSingleData(idCardEmblemViewInfo)
                        .setSingleFling(false)
                        .start();
                break;
            // Same preview pattern, using the face-side URL and thumbnail.
            case R.id.rvImgIdCardFaceImage_per:
                if (TextUtils.isEmpty(idCardFaceUrl))
                {
                    return;
                }
                idCardFaceViewInfo = new UserViewInfo(idCardFaceUrl);
                fillViewRect(idCardFaceView, idCardFaceViewInfo);
                GPreviewBuilder.from(PersonalActivity.this)
                        .setSingleData(idCardFaceViewInfo)
                        .setSingleFling(false)
                        .start();
                break;
            // Same preview pattern, using the ID-card certificate URL and thumbnail.
            case R.id.rvImgIdCardCertificates_per:
                if (TextUtils.isEmpty(idCardCertificatesUrl))
                {
                    return;
                }
                idCardCertificatesViewInfo = new UserViewInfo(idCardCertificatesUrl);
                fillViewRect(idCardCertificatesView, idCardCertificatesViewInfo);
                GPreviewBuilder.from(PersonalActivity.this)
                        .setSingleData(idCardCertificatesViewInfo)
                        .setSingleFling(false)
                        .start();
                break;
            default:
                break;
        }
    }

    /**
     * Masks only strings of exactly 11 characters, keeping the first three and last four. For
     * "12345678901", substring(0, 3) gives "123" and substring(7) gives "8901", so the result is
     * "123****8901". Any other length, such as 10 characters, is returned unchanged.
     */
    public String maskPhoneNumber(String phoneNumber)
    {

        if (phoneNumber.length() != 11)
        {
            return phoneNumber;
        }
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
    }


}
