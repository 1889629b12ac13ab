/*
 * Lets the doctor switch consult and inquiry services on or off and set their fees. Each onResume
 * calls ConsultFeePresenter.getConsultFee. onConsulting fills the views and caches the open flags,
 * fees and certification status, which the toggle handlers send back. Toggles and Save call
 * updateConsultFee; on a 200 result onConsultingNoData reloads, so switch images change only after
 * the server confirms. Inquiry fees arrive and are sent in fen but are shown and typed in yuan.
 * The consult fee passes through unchanged, and the inquiry switch works only for a certified
 * doctor.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

import android.content.Intent;
import java.math.BigDecimal;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.DoctorCertificationActivity;

import dialog.callback.CheckSignatureCallback;

import personal.callbacks.ConsultingCallback;

import app.personal.presenter.ConsultFeePresenter;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.personal.ConSultingCallbean;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.KeyboardUtil;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.CommonConfirmDialog3;

/**
 * 首页-个人信息-我的诊费设置
 */
public class ConsultationActivity extends BaseActivity implements View.OnClickListener, ConsultingCallback, CheckSignatureCallback {

    private RelativeLayout serviceTwoLayout;//咨询服务
    private RelativeLayout consultationLayout;//问询设置
    private LinearLayout consultLayout;//咨询服务布局
    private LinearLayout inquiryLayout;//问询服务布局
    private ImageView inquirySwitch;//问询服务开关
    private ImageView consultSwitch;//咨询服务开关
    private Button saveButton;//保存按钮
    private TextView consultFeeView;//咨询价格
    private TextView inquiryFeeView;//问询价格
    /**
     * The open flags and fees are overwritten by every onConsulting response; the toggle
     * handlers send the last values received, not what is typed on screen.
     */
    private int consultOpen;//咨询开关，是否开启咨询服务（0-不开启，1-开启）
    /**
     * Created once in init and reused; it reports back through onConsulting and
     * onConsultingNoData.
     */
    private ConsultFeePresenter consultationPresenter;
    private int managerId;
    /**
     * Consult fee exactly as the server returned it, resent unchanged by both toggles.
     */
    private String consultFee;
    /**
     * Inquiry fee as the server's fen string, not the yuan text on screen; the toggles send it
     * back as-is.
     */
    private String inquiryFee;
    private int inquiryOpen;
    private int inquiryExists;
    private int consultExists;
    /**
     * Stays 0 until the first response, so tapping the inquiry switch before data arrives shows
     * the certification prompt.
     */
    private int officeCert;
    private CommonConfirmDialog3 noticeDialog;//认证弹框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_consultation);
        initTitleViews();//初始化顶部标题栏
        initTitleBar();//初始化标题数据
        initView();
        init();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);

        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("诊费设置");
    }

    private void initView() {
        serviceTwoLayout = findViewById(R.id.rel_consultation_service_two);
        serviceTwoLayout.setOnClickListener(this::onClick);
        consultationLayout = findViewById(R.id.rel_onsultation);
        consultationLayout.setOnClickListener(this::onClick);
        consultLayout = findViewById(R.id.ll_consulation_enquiries);
        inquiryLayout = findViewById(R.id.rel_consultation_inquiry);
        inquirySwitch = findViewById(R.id.iv_consultation_consulation);
        inquirySwitch.setOnClickListener(this::onClick);
        consultSwitch = findViewById(R.id.iv_consulting_service);
        consultSwitch.setOnClickListener(this::onClick);
        saveButton = findViewById(R.id.btn_save_consultation);
        saveButton.setOnClickListener(this);
        consultFeeView = findViewById(R.id.et_consulting_service);
        inquiryFeeView = findViewById(R.id.et_consultation);
    }

    private void init() {
        // The activity serves as context and as callback, so the dialog's button labels come back
        // through commonConfirmHospitalDialogClickResult.
        noticeDialog = new CommonConfirmDialog3(this, this);
        // The doctor id comes from saved preferences, not from the intent, and is used for every
        // fetch and update.
        managerId = PreferenceUtil.getDoctorInt("managerId");
        consultationPresenter = new ConsultFeePresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the screen is refreshed after returning from
        // FeeSettingActivity or the certification screen.
        consultationPresenter.getConsultFee(managerId);
    }

    /**
     * 修改诊费结果
     */
    @Override
    public void onConsultingNoData(NoDataBean zeroBean) {
        int code = zeroBean.getCode();
        // On 200 the settings are fetched again so switches and fees match the server; the
        // server's message is shown as a toast either way.
        if (code == 200) {
            TraceLog.debug("----------------------修改诊费成功");
            consultationPresenter.getConsultFee(managerId);
            showToast(zeroBean.getMessage());
        } else {
            showToast(zeroBean.getMessage());
        }
    }

    /**
     * 按钮 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:
                KeyboardUtil.hideKeyboard(ConsultationActivity.this);
                onBackPressed();
                break;
            case R.id.iv_consultation_consulation://问询开关
                //0待认证，1已认证，2认证中，3认证失败
                if (officeCert == 0 || officeCert == 3) {
                    noticeDialog.showConfirm("温馨提示", "医师等医疗从业人员需完成对应资质认证，才可解锁问诊等对应功能", "", "开始认证", true, "");
                } else if (officeCert == 2) {
                    showToast("您的资料正在认证中，请稍后设置");
                } else if (officeCert == 1) {
                    // Sends the opposite of the cached inquiry flag with the other cached values;
                    // the switch image changes only after the reload that follows success.
                    if (inquiryOpen == 1) {
                        consultationPresenter.updateConsultFee(managerId, consultFee, inquiryFee, consultOpen, 0);
                    } else {
                        consultationPresenter.updateConsultFee(managerId, consultFee, inquiryFee, consultOpen, 1);
                    }
                }
                break;
            case R.id.iv_consulting_service://咨询开关
                // The consult switch has no certification check and flips only the consult flag,
                // resending the cached fees and inquiry flag.
                if (consultOpen == 1) {
                    consultationPresenter.updateConsultFee(managerId, consultFee, inquiryFee, 0, inquiryOpen);
                } else {
                    consultationPresenter.updateConsultFee(managerId, consultFee, inquiryFee, 1, inquiryOpen);
                }
                break;
            case R.id.rel_consultation_service_two:
                // The two fee rows differ only in the type extra: 1 from the consult row, 2 from
                // the inquiry row; both pass the displayed text, so the inquiry fee is sent in
                // yuan.
                Intent intent1 = new Intent(this, FeeSettingActivity.class);
                intent1.putExtra("consultOpen", consultOpen);
                intent1.putExtra("inquiryOpen", inquiryOpen);
                intent1.putExtra("consultFee1", consultFeeView.getText().toString().trim());
                intent1.putExtra("inquiryFee1", inquiryFeeView.getText().toString().trim());
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.rel_onsultation:
                Intent intent = new Intent(this, FeeSettingActivity.class);
                intent.putExtra("consultOpen", consultOpen);
                intent.putExtra("inquiryOpen", inquiryOpen);
                intent.putExtra("consultFee1", consultFeeView.getText().toString().trim());
                intent.putExtra("inquiryFee1", inquiryFeeView.getText().toString().trim());
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

            case R.id.btn_save_consultation:

                // The consult fee is sent as typed, while the inquiry fee is changed from yuan to
                // fen in the update call: "15.5" becomes 1550, and intValue drops digits past the
                // second decimal, so "15.555" becomes 1555.
                String consultationFee = consultFeeView.getText().toString().trim();
                String inquiryFee = inquiryFeeView.getText().toString().trim();
                // An open service must have a fee; for a closed service an empty field is sent as
                // "0", so the conversion gets a number.
                if (consultOpen == 1) {
                    if (TextUtils.isEmpty(consultationFee)) {
                        showToast("诊费不能为空");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(consultationFee)) {
                        consultationFee = "0";
                    }
                }
                if (inquiryOpen == 1) {
                    if (TextUtils.isEmpty(inquiryFee)) {
                        showToast("诊费不能为空");
                        return;
                    }

                } else {
                    if (TextUtils.isEmpty(inquiryFee)) {
                        inquiryFee = "0";
                    }
                }
                //单位换算成分
                consultationPresenter.updateConsultFee(managerId, consultationFee, String.valueOf(new BigDecimal(inquiryFee).movePointRight(2).intValue()), consultOpen, inquiryOpen);
                // Hides the keyboard after sending; on an empty-fee error the early return leaves
                // it open.
                KeyboardUtil.hideKeyboard(ConsultationActivity.this);
                break;
        }
    }

    /**
     * 弹出对话框回调 目前不使用
     *
     * @param dialogType 对话框类型
     * @param btnType    点击的按钮名称
     * @param data       点击按钮的具体内容
     */
    @Override
    public void onDialogClick(DialogType dialogType, String btnType, Object data) {

    }


    /**
     * 确认弹框 点击回调
     *
     * @param contentType 点击的按钮文字
     */
    @Override
    public void commonConfirmHospitalDialogClickResult(String contentType) {
        // Only "开始认证" acts: it opens DoctorCertificationActivity and finishes this screen, so the
        // user comes back through a fresh launch; "取消" and "关闭" only log.
        if ("取消".equals(contentType)) {
            TraceLog.debug("用户选择了取消");
        } else if ("开始认证".equals(contentType)) {
            TraceLog.debug("用户选择了开始认证");
            startActivity(new Intent(ConsultationActivity.this, DoctorCertificationActivity.class));
            finish();
        } else if ("关闭".equals(contentType)) {
            TraceLog.debug("用户选择了关闭");
        }
    }

    @Override
    public void onConsulting(ConSultingCallbean zeroBean) {
        // Non-200 responses are ignored, so the views and cached flags keep their previous values.
        if (zeroBean.getCode() == 200) {
            TraceLog.debug("----诊费请求成功");
            //0待认证，1已认证，2认证中，3认证失败
            officeCert = zeroBean.getData().getOfficeCert();
            TraceLog.debug("*************互联网医院认证通过");
            //问诊是否存在
            inquiryExists = zeroBean.getData().getInquiryExsit();
            TraceLog.debug("是否存在问诊：" + inquiryExists);
            // For both existence flags, 1 shows the service section and any other value hides it.
            if (inquiryExists == 1) {
                inquiryLayout.setVisibility(View.VISIBLE);
            } else {
                inquiryLayout.setVisibility(View.GONE);
            }
            //咨询是否存在
            consultExists = zeroBean.getData().getConsultExsit();
            TraceLog.debug("是否存在咨询：" + consultExists);
            if (consultExists == 1) {
                consultLayout.setVisibility(View.VISIBLE);
            } else {
                consultLayout.setVisibility(View.GONE);
            }
            //咨询费用
            consultFeeView.setText(zeroBean.getData().getConsultFee());
            TraceLog.debug("咨询费用：" + zeroBean.getData().getConsultFee());
            consultFee = zeroBean.getData().getConsultFee();
            //问诊费用
            String inquiryFee = zeroBean.getData().getInquiryFee();
            TraceLog.debug("问诊费用：" + inquiryFee);
            // The local variable shadows the field; the raw fen string is cached for the toggle
            // handlers before it is formatted.
            this.inquiryFee = inquiryFee;
            // An empty inquiry fee leaves the field's old text; toPlainString avoids exponent form
            // after stripping zeros, so 1000 fen shows as "10", not "1E+1".
            if (!TextUtils.isEmpty(inquiryFee)) {
                // The fen part is kept, e.g. 1550 fen shows as 15.5.
                BigDecimal i = new BigDecimal(inquiryFee);//获取的单位是分，显示为元需要除100
                inquiryFeeView.setText(i.movePointLeft(2).stripTrailingZeros().toPlainString());
            } else {
                TraceLog.debug("问诊费用为空");
            }
            // For both switches only the value 1 counts as open; any other value shows the closed
            // image and is treated as off by the toggle handlers.
            consultOpen = zeroBean.getData().getConsultOpen();
            inquiryOpen = zeroBean.getData().getInquiryOpen();
            TraceLog.debug("资讯开关" + consultOpen);
            TraceLog.debug("问诊开关" + inquiryOpen);
            if (consultOpen == 1) {
                consultSwitch.setBackgroundResource(R.mipmap.switch_open);
            } else {
                consultSwitch.setBackgroundResource(R.mipmap.switch_close);
            }
            if (inquiryOpen == 1) {
                inquirySwitch.setBackgroundResource(R.mipmap.switch_open);
            } else {
                inquirySwitch.setBackgroundResource(R.mipmap.switch_close);
            }
        }
    }
}
