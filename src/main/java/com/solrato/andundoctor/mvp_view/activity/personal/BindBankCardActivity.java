/*
 * Shows a form for the bank card tied to the manager ID stored in preferences, prefills it from a
 * query, then checks the input and sends it as JSON to create or edit the record. At creation the
 * views are bound and the presenter is asked for any existing card; a successful query with data
 * fills the fields and stores memberId and recordId. On save, validation runs in a fixed order,
 * and the stored memberId decides whether the request edits the existing record or creates a new
 * one. Save and edit replies hide the loading dialog and close the screen only on code 200.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import personal.callbacks.BindBankCardCallback;

import app.personal.presenter.BankCardPresenter;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.BindBankCardCallBackBean;
import solrato.mvp_entitybean.personal.RequestBindBankCardBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.InputValidator;
import solrato.utilpackage.IdCardUtil;
import solrato.utilpackage.NetworkUtil;
import solrato.view.dialog.DialogType;

/**
 * Acts as its own click listener and as the presenter's callback, so every result arrives through
 * the overridden methods below.
 */
public class BindBankCardActivity extends BaseActivity implements View.OnClickListener, BindBankCardCallback {
    private EditText bankCardNoEdit, bankCardNameEdit, depositBankEdit, cardOwnerEdit, idCardEdit;
    private Button saveButton;
    private String bankAccount;
    private String bankUsername;
    private String bankName;
    private String bankPerson;
    private String idCardNumber;
    private BankCardPresenter presenter;
    /**
     * Stays null until a query returns data; a non-empty value makes a later submit an edit
     * instead of a new save.
     */
    private String memberId;
    /**
     * Left at 0 when no record was loaded, and sent only on the edit path.
     */
    private int recordId;
    private int managerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        initTitleViews();
        initTitleBar();
        initView();
        // Runs after initView because query results are written into the edit fields, which must
        // already be bound.
        init();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    private void init() {
        // Read once here and reused for the query and for every save or edit request.
        managerId = PreferenceUtil.getDoctorInt("managerId");
        presenter = new BankCardPresenter(this, this);
        presenter.queryBankCard(managerId);
    }

    private void initView() {
        bankCardNoEdit = findViewById(R.id.et_bank_card_no);
        bankCardNameEdit = findViewById(R.id.et_bank_card_name);
        depositBankEdit = findViewById(R.id.et_bank_of_deposit);
        cardOwnerEdit = findViewById(R.id.et_bank_card_owner);
        idCardEdit = findViewById(R.id.et_bank_id_card);
        saveButton = findViewById(R.id.btn_save_bank_card_information);
        // Shares onClick with the back icon, which tells the two apart by view ID.
        saveButton.setOnClickListener(this::onClick);
    }

    void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("绑定银行卡");
    }

    /**
     * 填充银行卡信息
     *
     * @param bean 银行卡信息
     */
    private void fillBankCardInfo(BindBankCardCallBackBean bean) {
        // Keeps the loaded record's keys so that submitBankCard can pick the edit path.
        memberId = bean.getData().getMemberId();
        recordId = bean.getData().getId();
        TraceLog.debug("银行卡信息页面：会员ID" + memberId);
        // Only non-empty values overwrite a field and turn it grey; empty values leave the
        // layout's default in place.
        if (!TextUtils.isEmpty(bean.getData().getBankAccount())) {
            bankCardNoEdit.setText(bean.getData().getBankAccount());
            bankCardNoEdit.setTextColor(Color.parseColor("#666666"));
        }
        if (!TextUtils.isEmpty(bean.getData().getBankUsername())) {
            bankCardNameEdit.setText(bean.getData().getBankUsername());
            bankCardNameEdit.setTextColor(Color.parseColor("#666666"));
        }
        if (!TextUtils.isEmpty(bean.getData().getBankName())) {
            depositBankEdit.setText(bean.getData().getBankName());
            depositBankEdit.setTextColor(Color.parseColor("#666666"));
        }
        if (!TextUtils.isEmpty(bean.getData().getBankPerson())) {
            cardOwnerEdit.setText(bean.getData().getBankPerson());
            cardOwnerEdit.setTextColor(Color.parseColor("#666666"));
        }
        if (!TextUtils.isEmpty(bean.getData().getIdCard())) {
            idCardEdit.setText(bean.getData().getIdCard());
            idCardEdit.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left: //返回按钮
                onBackPressed();
                break;
            case R.id.btn_save_bank_card_information: //保存银行卡信息
                // The network check comes before any validation, so no field messages appear while
                // offline.
                if (!NetworkUtil.isNetworkConnected(this)) {
                    showToast("当前网络不可用");
                } else {
                    submitBankCard();
                }
                break;
        }
    }

    /**
     * 点击保存银行信息，需要验证信息是否为空，银行卡号，银行名称，开户行名称，
     * 卡主名称，身份证号不能为空，并且验证身份证号的正确性
     */
    private void submitBankCard() {
        bankAccount = bankCardNoEdit.getText().toString().trim();
        bankUsername = bankCardNameEdit.getText().toString().trim();
        bankName = depositBankEdit.getText().toString().trim();
        bankPerson = cardOwnerEdit.getText().toString().trim();
        idCardNumber = idCardEdit.getText().toString().trim();
        // Fields are checked in order and only the first failure is shown; for example, if both
        // card number and ID are empty, only the card number message appears.
        if (TextUtils.isEmpty(bankAccount)) { //验证银行卡号
            showToast("银行卡号不能为空");
        } else if (TextUtils.isEmpty(bankUsername)) { //验证银行名称
            showToast("银行名称不能为空");
        } else if (TextUtils.isEmpty(bankName)) { //验证开户行名称
            showToast("开户行名称不能为空");
        } else if (TextUtils.isEmpty(bankPerson)) { //验证卡主名称
            showToast("卡主名称不能为空");
        } else if (TextUtils.isEmpty(idCardNumber)) { //验证卡主身份证
            showToast("身份证号不能为空");
        } else { //验证身份证号的正确性
            if (!InputValidator.isIdCardNumber(idCardNumber)) {
                showToast("请输入正确的身份证号");
            } else { //身份证正确
                // A 15-digit ID is converted first, so the date checks below and the request both
                // use the converted number.
                if (idCardNumber.length() == 15) {
                    idCardNumber = IdCardUtil.completeIdCard(idCardNumber);
                }
                // Birth day must fall in 1 to 31 and month in 1 to 12; a day of 0 or 32 gets the
                // same message as a badly formed ID.
                if (IdCardUtil.getBirthDay(idCardNumber) > 0 && IdCardUtil.getBirthDay(idCardNumber) <= 31) {
                    if (IdCardUtil.getBirthMonth(idCardNumber) > 0 && IdCardUtil.getBirthMonth(idCardNumber) <= 12) {
                        //请求服务创建 或者 修改 银行卡信息
                        RequestBindBankCardBean requestBindBankCardBean = new RequestBindBankCardBean();

                        requestBindBankCardBean.setBankAccount(bankAccount);
                        requestBindBankCardBean.setBankUsername(bankUsername);
                        requestBindBankCardBean.setBankName(bankName);
                        requestBindBankCardBean.setBankPerson(bankPerson);
                        requestBindBankCardBean.setIdCard(idCardNumber);
                        requestBindBankCardBean.setMemberType(1);
                        // The loading dialog opened here is closed by the save and edit callbacks,
                        // whichever way the request ends.
                        showLoading();
                        //如果历史数据获取的会员ID为空，则是新增银行卡信息；否则，是修改银行卡信息
                        String jsonString;
                        // Edit sends memberId and recordId from the loaded record; save sends
                        // neither, leaving those fields to the bean's defaults.
                        if (!TextUtils.isEmpty(memberId)) {
                            TraceLog.debug("银行卡信息页面编辑");
                            requestBindBankCardBean.setMemberId(memberId);
                            requestBindBankCardBean.setId(recordId);
                            jsonString = JSON.toJSONString(requestBindBankCardBean);
                            presenter.editBankCard(managerId, jsonString);
                        } else {
                            TraceLog.debug("银行卡信息页面保存");
                            jsonString = JSON.toJSONString(requestBindBankCardBean);
                            presenter.saveBankCard(managerId, jsonString);
                        }
                    } else {
                        showToast("请输入正确的身份证号");
                    }
                } else {
                    showToast("请输入正确的身份证号");
                }
            }
        }
    }

    @Override
    public void onBindBankCard(BindBankCardCallBackBean bindBankCardCallBackBean) {
        dismissLoading();
        // On code 200 the screen closes and the server's message is shown; any other code keeps
        // the form open with its entries so the user can correct them and try again.
        if (bindBankCardCallBackBean.getCode() == 200) {
            finish();
            showToast(bindBankCardCallBackBean.getMsg());
        } else {
            showToast(bindBankCardCallBackBean.getMsg());
        }
    }

    @Override
    public void onAddBankCard(BindBankCardCallBackBean bindBankCardCallBackBean) {
        dismissLoading();
        if (bindBankCardCallBackBean.getCode() == 200) {
            // On success the reply's data is written into the form before the screen closes, and
            // the toast shows the server's message.
            fillBankCardInfo(bindBankCardCallBackBean);
            finish();
            showToast(bindBankCardCallBackBean.getMsg());
        } else {
            showToast(bindBankCardCallBackBean.getMsg());
        }
    }

    @Override
    public void onQueryBindBankCard(BindBankCardCallBackBean bindBankCardCallBackBean) {
        // A failed query or null data leaves the form unfilled and memberId null, so the next
        // submit takes the save path.
        if (bindBankCardCallBackBean.getCode() == 200 && bindBankCardCallBackBean.getData() != null) {
            TraceLog.debug("*****************查询银行卡回调");
            fillBankCardInfo(bindBankCardCallBackBean);
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String buttonType, Object data) {

    }
}
