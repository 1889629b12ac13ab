/*
 * Lets the user type a hospital name, sends it through HospitalPresenter, and hands the new
 * hospital's name and id back to the screen that opened this one. initView builds the presenter
 * with this activity as its HospitalListener, so the server reply arrives in onHospitalAdded. A
 * code of 200 puts "hospital" and "hospitalId" extras on the result and finishes with RESULT_OK;
 * any other code shows the returned message and stays open. A text watcher keeps the clear icon
 * shown only while the field holds text. onCreate fetches the input method manager before any
 * click can reach the back handler, which needs it to hide the keyboard.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import app.attention.callback.HospitalListener;

import java.util.List;

import attention.presenter.HospitalPresenter;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.AddHsopitalBean;
import solrato.mvp_entitybean.attention.SelectHospitalBean;
import solrato.view.dialog.DialogType;

public class AddHospitalActivity extends BaseActivity implements View.OnClickListener, HospitalListener {

    private EditText hospitalNameInput;
    private ImageView clearButton;
    /**
     * Holds the text of the latest save attempt and is overwritten on each press of the save
     * button.
     */
    private String hospitalName;
    private Button saveButton;
    private InputMethodManager inputMethodManager;
    private HospitalPresenter presenter;
    private int hospitalId;

    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("添加医院");
    }

    private void initView() {
        // The activity is passed both as the context and as the listener, so presenter results
        // come back through onHospitalAdded and onHospitalList.
        presenter = new HospitalPresenter(this, this);

        hospitalNameInput = (EditText) findViewById(R.id.ed_hospitalName);
        clearButton = (ImageView) findViewById(R.id.inputname_allclear);
        saveButton = (Button) findViewById(R.id.btn_hospitalName_save);
        saveButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        hospitalNameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE hides the clear icon but, unlike GONE, keeps its space in the layout.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The watcher only reacts to later edits, so text already in the field when the view is
        // built gets its clear icon and cursor here. The cursor goes to the trimmed length, so
        // "abc  " puts it after "c" at index 3.
        if (!TextUtils.isEmpty(hospitalNameInput.getText().toString())) {
            clearButton.setVisibility(View.VISIBLE);
            hospitalNameInput.setSelection(hospitalNameInput.getText()
                    .toString().trim().length());
        }
    }

    private void submitHospitalName() {
        hospitalName = hospitalNameInput.getText().toString();


        //判断是否输入内容
        if (TextUtils.isEmpty(hospitalName)) {
            showToast("请输入医院");
            return;
        }

        //调用接口添加医院
        presenter.addHospital(hospitalName);

    }

    @Override
    public void onDialogClick(DialogType dialogType, String s, Object o) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:
                // The keyboard is hidden using the input field's window token before leaving, so
                // it does not stay up over the previous screen.
                inputMethodManager.hideSoftInputFromWindow(
                        hospitalNameInput.getWindowToken(), 0);
                onBackPressed();
                break;
            case R.id.btn_hospitalName_save:
                submitHospitalName();
                break;
            case R.id.inputname_allclear:
                // Clearing an already empty field is skipped. setText("") fires onTextChanged,
                // which hides the clear icon again.
                if (!TextUtils.isEmpty(hospitalNameInput.getText().toString())) {
                    hospitalNameInput.setText("");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hospital);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initTitleViews();
        initTitleBar();
        initView();
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(false).init();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ends the analytics page timing started in onResume, keyed by the class's simple name.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts analytics page timing; it must pair with onPageEnd in onPause under the same
        // name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onHospitalList(int code, String message, List<SelectHospitalBean.DataBean> dataBeanList) {

    }

    @Override
    public void onHospitalAdded(AddHsopitalBean bean) {
        // Only code 200 counts as success; for any other code the server message is shown and no
        // result is set.
        if (bean.getCode() == 200) {
            //获取新增的医院ID
            int id = bean.getData().getId();

            //获取医院名称
            String name = bean.getData().getName();

            TraceLog.debug("###添加医院成功：" + id);
            TraceLog.debug("###添加医院成功：" + name);

            //将医院名称回传
            Intent it = getIntent();
            // The launch intent is reused as the result, so any extras the caller sent come back
            // together with the name and id.
            it.putExtra("hospital", name);
            //将医院ID回传
            it.putExtra("hospitalId", id);

            setResult(RESULT_OK, it);

            finish();
        } else {
            showToast(bean.getMessage());
        }
    }
}
