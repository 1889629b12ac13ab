/*
 * Lets the user edit one of two fees, picked by the "type" extra: 1 edits the consultation fee and
 * 2 edits the inquiry fee. init reads the current fees and both open switches from the intent,
 * fills the single input field and its unit label, and focuses the field with the keyboard raised
 * after a short delay. On save, the entered value goes through ConsultFeePresenter together with
 * managerId and the unchanged switch values. The reply arrives in onConsultingNoData, which closes
 * the screen on code 200.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import app.personal.presenter.ConsultFeePresenter;

import personal.callbacks.ConsultingCallback;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.personal.ConSultingCallbean;
import solrato.utilpackage.KeyboardUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;

/**
 * @function: 设置健康咨询和预约问诊费用
 */

public class FeeSettingActivity extends BaseActivity implements View.OnClickListener, ConsultingCallback {

    /**
     * Created at the end of init and used only when save is tapped.
     */
    private ConsultFeePresenter presenter;
    private EditText feeEditText;
    private Button saveButton;
    private TextView feeUnitText;
    /**
     * Open switches for the two services are read from the intent and passed back unchanged with
     * every update, so saving a fee leaves both switches as they were.
     */
    private int consultOpen;
    private int inquiryOpen;
    private String consultFee;
    private String inquiryFee;
    /**
     * This is 1 or 2 from the "type" extra, set once in init. It decides which fee the field holds
     * and which argument slot of updateConsultFee receives the value. Any other value leaves the
     * save button with nothing to send.
     */
    private int feeType;
    private int managerId;

    //输入框获取焦点
    public static void focusEditText(final Activity activity, final EditText editText) {
        // The field is made focusable in touch mode before focus is requested, since requestFocus
        // has no effect on a view that cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    @Override
    public void onConsulting(ConSultingCallbean consultingCallbean) {

    }

    @Override
    public void onConsultingNoData(NoDataBean noDataBean) {

        // Code 200 means the fee was saved: the message is shown and the screen closes. Any other
        // code shows the server message and leaves the input for another try.
        if (noDataBean.getCode() == 200) {
            TraceLog.debug("----------------------修改诊费成功");
            showToast(noDataBean.getMessage());
            finish();
        } else {
            showToast(noDataBean.getMessage());
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String nickname, Object object) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The keyboard is hidden before going back so it does not stay open over the previous
            // screen.
            case R.id.IncludeTitle_iv_Left:
                KeyboardUtil.hideKeyboard(this);
                onBackPressed();
                break;
            case R.id.btn_save_consultation_feesetting:
                // Only the selected fee is sent; the argument for the other fee is null.
                if (feeType == 1) {
                    String trim = feeEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        showToast("请输入健康咨询费用");
                    } else {
                        TraceLog.debug("--------------------设置咨询费用");
                        // The consultation fee is parsed as a whole number and turned back into a
                        // string, so "007" is sent as "7".
                        int i = Integer.parseInt(trim); //输入的金额
                        presenter.updateConsultFee(managerId, i + "", null, consultOpen, inquiryOpen);
                    }
                } else if (feeType == 2) {
                    String trim1 = feeEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(trim1)) {
                        showToast("请输入预约问诊费用");
                    } else {
                        TraceLog.debug("--------------------设置问诊费用");
                        // The inquiry fee is typed in 元 and sent ×100 to the server, so an input
                        // of 25 is sent as "2500" and a prefilled 0.5 as "50".
                        int j = new BigDecimal(trim1).movePointRight(2).intValue();//要传给后台的金额
                        presenter.updateConsultFee(managerId, null, j + "", consultOpen, inquiryOpen);
                    }
                }
                // Runs for both fee types and for an empty field, after either the request or the
                // prompt.
                KeyboardUtil.hideKeyboard(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_feesetting);
        // initTitleViews runs before initTitleBar, which uses the base class's leftIcon and
        // centerTitle. initView runs before init, which writes into the views that initView finds.
        initTitleViews();//初始化控件
        initTitleBar();//设置标题
        initView();//初始化控件
        init();//初始化数据
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }

    void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
    }

    private void initView() {
        saveButton = (Button) findViewById(R.id.btn_save_consultation_feesetting);
        saveButton.setOnClickListener(this);
        feeEditText = (EditText) findViewById(R.id.et_consulting);
        feeUnitText = (TextView) findViewById(R.id.tv_consulting);

        feeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A typed "00" collapses to "0" and the caret moves to the end. setText fires this
                // watcher again with "0", which no longer matches, so it does not loop.
                if ("00".equals(s.toString().trim())) {
                    feeEditText.setText("0");
                    feeEditText.setSelection(feeEditText.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void init() {
        consultOpen = getIntent().getIntExtra("consultOpen", 0);
        inquiryOpen = getIntent().getIntExtra("inquiryOpen", 0);
        consultFee = getIntent().getStringExtra("consultFee1");
        inquiryFee = getIntent().getStringExtra("inquiryFee1");
        // The default 0 matches neither branch, so title, hint, unit and text stay as the layout
        // set them.
        feeType = getIntent().getIntExtra("type", 0);
        if (feeType == 1) {
            centerTitle.setText("设置健康咨询费用");
            feeEditText.setHint("请输入健康咨询费用");
            // The consultation fee has its own unit label and is sent as typed, while the inquiry
            // fee is in 元 and is scaled on save.
            feeUnitText.setText("健康金");
            feeEditText.setText(consultFee);
        } else if (feeType == 2) {
            centerTitle.setText("设置预约问诊费用");
            feeEditText.setHint("请输入预约问诊费用");
            feeUnitText.setText("元");
            feeEditText.setText(inquiryFee);
        }
        // Runs after setText so the caret sits after the prefilled fee rather than at the start.
        feeEditText.setSelection(feeEditText.getText().length());//光标移动至文字结尾处
        // 弹出软件盘
        focusEditText(this, feeEditText);
        // The Timer fires once, 100 ms later, on its own thread, and toggles the soft keyboard
        // after the field has taken focus.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        };
        timer.schedule(task, 100);//延迟弹出键盘
        TraceLog.debug("咨询费用：" + consultFee);
        TraceLog.debug("问诊费用：" + inquiryFee);
        TraceLog.debug("咨询开关：" + consultOpen);
        TraceLog.debug("问诊开关：" + inquiryOpen);
        // managerId and the presenter are set last; both are used only on save.
        managerId = PreferenceUtil.getDoctorInt("managerId");
        presenter = new ConsultFeePresenter(this, this);
    }

}
