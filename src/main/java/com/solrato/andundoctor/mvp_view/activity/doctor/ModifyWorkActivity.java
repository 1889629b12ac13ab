/*
 * Lets a doctor add, edit or delete one career-experience entry (hospital, department, title,
 * start and end month, description) and send it to the server. initView builds the pickers and the
 * presenter, and initData then pre-fills the fields from Intent extras. An empty career_id means a
 * new entry, and a non-empty one shows a delete button. Saving and deleting each pick a presenter
 * call from two flags: whether career_id is empty and whether certifyPassedAndUpdate is set.
 * Results come back through the callback methods, which report to other screens by broadcast
 * Intents and then finish.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import mitedex.DoctorCallback;

import java.util.ArrayList;

import dialog.callback.CommonConfirmCallback;
import callback.ConfirmDialogCallback;
import dialog.callback.DepartmentCallback;
import dialog.callback.DialogCallback;
import dialog.callback.UploadCallback;

import app.doctor.DoctorPresenter;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.DoctorCacheCareerExperienceCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorDepartmentCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTagCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTitleCallBackBean;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.InputValidator;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.DepartmentSelectDialog;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.ExpiryDatePickerDialog;
import solrato.view.dialog.GenderPickerDialog;
import solrato.view.dialog.WorkPeriodPickerDialog;

/**
 * 类说明：医生添加或修改职业经历
 */
public class ModifyWorkActivity extends BaseActivity implements View.OnClickListener, TextWatcher, DialogCallback, ConfirmDialogCallback, DoctorCallback, CommonConfirmCallback, DepartmentCallback, UploadCallback {

    /* 医院名称 */
    private TextView hospitalText;
    /* 科室名称 */
    private TextView departmentText;
    /* 职称名称 */
    private TextView titleText;
    /* 保存职业经验 */
    private Button saveButton;
    /* 开始时间 */
    private TextView startTimeText;
    /* 开始时间布局 */
    private LinearLayout startTimeLayout;
    /* 结束时间文本显示 */
    private TextView endTimeText;
    /* 结束时间布局 */
    private LinearLayout endTimeLayout;
    /* 科室选择布局 */
    private RelativeLayout departmentLayout;
    /* 医院选择布局 */
    private RelativeLayout hospitalLayout;
    /* 职称选择布局 */
    private RelativeLayout titleLayout;
    /* 选择科室弹框 */
    private DepartmentSelectDialog departmentDialog;
    /* 选择职称弹框 */
    private GenderPickerDialog titleDialog;
    /* 描述文本或者修改文本 */
    private EditText describeInput;
    /* 描述文本提示语 */
    private TextView describeTitle;
    /* 保存时需要用的参数 */
    private int managerId;
    /**
     * Entry id from the Intent. When empty, saving creates a new entry. When present, the delete
     * button is shown and saving updates that entry.
     */
    private String careerId;
    /**
     * This field and the next two keep the values passed in the Intent and are never refreshed
     * from the pickers, so the post-certification delete request sends these original values.
     */
    private String hospitalName;
    private String departmentName;
    private String positionName;
    /**
     * Start text as passed in the Intent, used only to pre-fill startTimeText. Later reads go
     * through the view instead.
     */
    private String entryTime;
    /**
     * Starts as the passed-in description. saveWork overwrites it with the current input, so a
     * delete after a failed save sends the edited text.
     */
    private String describeText;
    /* 删除该条数据的确认弹框 */
    private CommonConfirmDialog deleteConfirmDialog;
    /* 当前职业经历数据 */
    private DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean detailedInfo;
    /* 详细数据的数目 */
    private int doctorDetailedInfoSize;
    /* 请求接口的类 */
    private DoctorPresenter presenter;
    /* 标识医生是否认证通过后又去修改或者添加的职业经历 */
    private boolean certifyPassedAndUpdate = false;
    /* 开始时间选择弹框 */
    private ExpiryDatePickerDialog startDatePicker;
    /* 开始时间集合 */
    private ArrayList<String> startYears;
    /* 结束时间选择弹框 */
    private WorkPeriodPickerDialog endDatePicker;
    /* 结束时间集合 */
    private ArrayList<String> endYears;
    /* 显示输入的字符数 */
    private TextView workNumText;
    /**
     * End text from the Intent. The end-time branch of onClick declares a local with the same
     * name, so that branch never reads this field.
     */
    private String endTime;
    /**
     * 操作类型：1 修改  2 删除   3 新增
     */
    private int operationType = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifywork);
        // initView must run before initData, because initData calls the presenter and writes into
        // views that initView creates.
        initTitleViews();
        initTitleBar();
        // 初始化View
        initView();
        // 数据展示
        initData();

        // Sets the system bar colours after the content view is set, with keyboard adjustment
        // turned off.
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(false).init();
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("职业经历");
    }

    /**
     * 可以依据传来的数据进行加载
     */
    private void initData() {
        // The department and title pickers get their lists only in onDepartmentLoaded and
        // onTitleLoaded, when those report code 200.
        presenter.queryDepartments();
        presenter.queryTitles();
        managerId = PreferenceUtil.getDoctorInt("managerId");
        // 查看医生是否认证通过之后去修改职业经历
        certifyPassedAndUpdate = getIntent().getBooleanExtra("certifyPassedAndUpdate", false);
        // 职业经历数据
        careerId = getIntent().getStringExtra("career_id");
        hospitalName = getIntent().getStringExtra("hospital");
        departmentName = getIntent().getStringExtra("departments");
        positionName = getIntent().getStringExtra("positions");
        entryTime = getIntent().getStringExtra("entryTime");
        endTime = getIntent().getStringExtra("endTime");
        describeText = getIntent().getStringExtra("describe");
        // Defaults to 0 when the extra is absent. In that case the size-1 guard in
        // commonConfirmDialogClickResult never blocks a delete.
        doctorDetailedInfoSize = getIntent().getIntExtra("doctorDetailedInfoSize", 0);
        // 如果获取的ID不为空,则为修改已有的数据
        if (!TextUtils.isEmpty(careerId)) {
            // Only existing entries can be deleted, so the title bar's right text becomes a delete
            // action only when careerId is set.
            rightOneText.setVisibility(View.VISIBLE);
            rightOneText.setText("删除");
            rightOneText.setOnClickListener(this);
            rightOneText.setTextColor(Color.parseColor("#FF4B74FF"));
        }
        // Each pre-filled field also switches to the filled-in text colour. A field left empty
        // keeps its layout hint and default colour.
        if (!TextUtils.isEmpty(hospitalName)) {
            hospitalText.setText(hospitalName);
            hospitalText.setTextColor(Color.parseColor("#666666"));
        }
        if (!TextUtils.isEmpty(departmentName)) {
            departmentText.setText(departmentName);
            departmentText.setTextColor(Color.parseColor("#666666"));
        }
        if (!TextUtils.isEmpty(positionName)) {
            titleText.setText(positionName);
            titleText.setTextColor(Color.parseColor("#666666"));
        }
        if (!TextUtils.isEmpty(entryTime)) {
            startTimeText.setText(entryTime);
            startTimeText.setTextColor(Color.parseColor("#666666"));
        }
        if (!TextUtils.isEmpty(endTime)) {
            endTimeText.setText(endTime);
            // "至今" marks an entry that runs to the present. The hint text is switched to match,
            // and onDialogCallback repeats the same switch.
            if (endTime.equals("至今")) {
                endTimeText.setHint("离职");
            } else {
                endTimeText.setHint("离职时间");
            }
            endTimeText.setTextColor(Color.parseColor("#666666"));
        }
        if (!TextUtils.isEmpty(describeText)) {
            describeInput.setText(describeText);
        }
        if (!TextUtils.isEmpty(describeInput.getText().toString())) {
            // Puts the cursor at the trimmed length. For text "abc  " (length 5) the cursor lands
            // at 3, before the trailing spaces.
            describeInput.setSelection(describeInput.getText().toString().trim().length());
        }
    }

    private void initView() {
        titleDialog = new GenderPickerDialog(context, this);
        departmentDialog = new DepartmentSelectDialog(this, this);
        startDatePicker = new ExpiryDatePickerDialog(this, this, DialogType.DAY_DATE);
        endDatePicker = new WorkPeriodPickerDialog(this, this, DialogType.DAY_DATE);
        startYears = new ArrayList<>();
        endYears = new ArrayList<>();
        departmentLayout = (RelativeLayout) findViewById(R.id.rel_select_department);
        departmentLayout.setOnClickListener(this);
        hospitalLayout = (RelativeLayout) findViewById(R.id.rel_select_hospital);
        hospitalLayout.setOnClickListener(this);
        hospitalText = (TextView) findViewById(R.id.tv_hospital);
        departmentText = (TextView) findViewById(R.id.tv_department);
        titleText = (TextView) findViewById(R.id.tv_show_title);
        startTimeLayout = (LinearLayout) findViewById(R.id.ll_modifywork_starttime);
        startTimeLayout.setOnClickListener(this);
        startTimeText = (TextView) findViewById(R.id.tv_modifywork_starttime);
        endTimeLayout = findViewById(R.id.ll_modifywork_endtime);
        endTimeLayout.setOnClickListener(this);
        endTimeText = findViewById(R.id.tv_modifywork_endtime);
        presenter = new DoctorPresenter(this, this);
        describeTitle = (TextView) findViewById(R.id.tv_workDescribe_title);
        describeTitle.getPaint().setFakeBoldText(true);
        describeInput = (EditText) findViewById(R.id.ed_work_id);
        describeInput.addTextChangedListener(this);
        saveButton = (Button) findViewById(R.id.btnowork_true_band);
        workNumText = (TextView) findViewById(R.id.tv_work_num);
        saveButton.setOnClickListener(this);

        // The 200-character cap matches the "/200" counter that onTextChanged writes. The other
        // two filters are applied after the length limit, in array order.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(200), // 限制输入字符个数
                InputValidator.createSpecialCharFilter(this), // 过滤非法字符
                InputValidator.createSymbolFilter(this) // 过滤非法符号
        };
        describeInput.setFilters(filters);

        titleLayout = (RelativeLayout) findViewById(R.id.rel_show_title);
        titleLayout.setOnClickListener(this);
    }

    /**
     * 标题栏回退键以及医院，科室，职称的选择
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:
                // Leaving without saving tells listeners that the edit was abandoned. onKeyDown
                // sends the same broadcast for the hardware back key.
                sendBroadcast(new Intent("modifyprofessionalexperiencefail"));
                onBackPressed();
                break;

            case R.id.IncludeTitle_tv_RightOne:
                // Built on first use and reused on every later delete tap.
                if (deleteConfirmDialog == null) {
                    deleteConfirmDialog = new CommonConfirmDialog(this, this);
                }
                deleteConfirmDialog.showCustom(true, "提示", "删除后将无法恢复，是否确认删除？", "取消", "确定", "");
                break;

            case R.id.rel_select_department:
                departmentDialog.show();
                break;

            case R.id.rel_select_hospital:
                intent = new Intent(this, SelectHospitalActivity.class);
                // Request code 999 is the one onActivityResult checks to take the chosen hospital
                // name.
                startActivityForResult(intent, 999);
                break;

            case R.id.rel_show_title:
                titleDialog.showTitle("请选择职称");
                break;

            case R.id.btnowork_true_band:
                saveWork();
                break;
            // 选择开始时间
            case R.id.ll_modifywork_starttime:
                // The list is rebuilt on each tap, so clearing it first stops years from piling up
                // across repeated taps.
                startYears.clear();
                // 显示当前时间
                String startTime = startTimeText.getText().toString();
                TraceLog.debug("设置的时间----" + startTime);
                // 获取当前年份
                int year = DateUtils2.getYear();
                TraceLog.debug("获取的时间是----" + year);
                // 年份列表从1901年到当前年份
                for (int i = 0; i < year - 1900; i++) {
                    startYears.add(String.valueOf(i + 1901));
                }
                if (TextUtils.isEmpty(startTime)) {
                    // 首次设置时间时点击
                    TraceLog.debug("显示当前时间");
                    // The year is read from characters 0–3 and the month from characters 5–6, so
                    // the string is expected to start "yyyy-MM".
                    String nowDateTimeString = DateUtils2.getNowDateTimeString();
                    // 获取当前的年
                    String currentYear = nowDateTimeString.substring(0, 4);
                    // 获取当前的月
                    String currentMonth = nowDateTimeString.substring(5, 7);
                    // Preselects the current year (index year-1901) and month (index month-1), and
                    // passes the current end-time text to the picker as well.
                    startDatePicker.setData(startYears, Integer.parseInt(currentYear) - 1901, Integer.parseInt(currentMonth) - 1, 0, endTimeText.getText().toString());
                } else {
                    // 已有数据时点击
                    String s = startTime.substring(0, startTime.indexOf("年"));
                    // 月
                    String s1 = startTime.substring(5, startTime.indexOf("月"));
                    TraceLog.debug("显示返回时间----" + "年" + s + "月" + "--" + s1);
                    startDatePicker.setData(startYears, Integer.parseInt(s) - 1901, Integer.parseInt(s1) - 1, 0, endTimeText.getText().toString());

                }
                if (!startDatePicker.isShowing()) {
                    startDatePicker.show();
                }
                break;

            case R.id.ll_modifywork_endtime:
                endYears.clear();
                String endTime = endTimeText.getText().toString();
                // 获取当前年份
                int nowYear = DateUtils2.getYear();
                TraceLog.debug("获取的时间是----" + nowYear);
                // 年份列表从1901年到当前年份，最后一项为"至今"
                for (int i = 0; i < nowYear - 1900; i++) {
                    endYears.add(String.valueOf(i + 1901));
                }
                endYears.add("至今");
                if (TextUtils.isEmpty(endTime)) {
                    // 文本是空的情况下
                    TraceLog.debug("首次无数据，--------------------------------------显示至今");
                    String nowDateTimeString = DateUtils2.getNowDateTimeString();
                    // 获取当前的年
                    String currentYear = nowDateTimeString.substring(0, 4);
                    // 获取当前的月
                    String currentMonth = nowDateTimeString.substring(5, 7);
                    // Subtracting 1900 instead of 1901 selects the trailing "至今" entry, so an
                    // empty end time opens on "至今" and the current month.
                    endDatePicker.setDate(endYears, Integer.parseInt(currentYear) - 1900, Integer.parseInt(currentMonth) - 1, 2, startTimeText.getText().toString());
                } else if ("至今".equals(endTime)) {
                    TraceLog.debug("有数据--------------------------------------------至今");
                    String nowDateTimeString = DateUtils2.getNowDateTimeString();
                    // 获取当前的年
                    String currentYear = nowDateTimeString.substring(0, 4);
                    // 获取当前的月
                    String currentMonth = nowDateTimeString.substring(5, 7);
                    // A stored "至今" reopens on that same entry, using the current month.
                    endDatePicker.setDate(endYears, Integer.parseInt(currentYear) - 1900, Integer.parseInt(currentMonth) - 1, 2, startTimeText.getText().toString());
                } else {
                    // 文本不为空的情况下
                    TraceLog.debug("有数据-----------------------------------------------正常");
                    String s = endTime.substring(0, endTime.indexOf("年"));
                    // 月
                    String s1 = endTime.substring(5, endTime.indexOf("月"));
                    TraceLog.debug("显示返回结束时间----" + "年" + s + "月" + "--" + s1);
                    // A real end date uses Y-1901, which selects the year itself (for example 2010
                    // gives index 109). The start text is passed so the picker can see it.
                    endDatePicker.setDate(endYears, Integer.parseInt(s) - 1901, Integer.parseInt(s1) - 1, 2, startTimeText.getText().toString());
                }
                if (!endDatePicker.isShowing()) {
                    endDatePicker.show();
                }
                break;
            default:
                break;
        }
    }

    // 结束修改时间并将数据整合提交给后台
    private void saveWork() {
        // The checks run in screen order, and the first empty field shows its toast and stops the
        // save. Start and end times share the same message.
        String hospitalText_placeholder = hospitalText.getText().toString();
        if (TextUtils.isEmpty(hospitalText_placeholder)) {
            showToast("请输入医院");
            return;
        }

        String departmentText_placeholder = departmentText.getText().toString();
        if (TextUtils.isEmpty(departmentText_placeholder)) {
            showToast("请输入科室");
            return;
        }

        String titleText_placeholder = titleText.getText().toString();
        if (TextUtils.isEmpty(titleText_placeholder)) {
            showToast("请输入职称");
            return;
        }

        String startTimes = startTimeText.getText().toString();
        if (TextUtils.isEmpty(startTimes)) {
            showToast("请输入工作时间");
            return;
        }

        String endTimes = endTimeText.getText().toString();
        if (TextUtils.isEmpty(endTimes)) {
            showToast("请输入工作时间");
            return;
        }

        // Refreshes the field from the input, so the submitted description is always the on-screen
        // text.
        describeText = describeInput.getText().toString();
        if (TextUtils.isEmpty(describeText)) {
            showToast("请描述职业经历");
            return;
        }

        TraceLog.debug("医院--------" + hospitalText_placeholder);
        TraceLog.debug("科室--------" + departmentText_placeholder);
        TraceLog.debug("职称--------" + titleText_placeholder);
        TraceLog.debug("开始时间--------" + startTimes);
        TraceLog.debug("结束时间--------" + endTimes);
        TraceLog.debug("ID--------" + careerId);

        detailedInfo = new DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean();
        detailedInfo.setId(careerId);
        detailedInfo.setHospital(hospitalText_placeholder);
        detailedInfo.setDepartments(departmentText_placeholder);
        detailedInfo.setPositions(titleText_placeholder);
        detailedInfo.setEntryTime(startTimes);
        detailedInfo.setEndTime(endTimes);
        detailedInfo.setDescriptions(describeText);
        // 根据数据的ID是否存在判断是新增还是修改
        if (TextUtils.isEmpty(careerId)) {
            showLoading();
            // 职业经历在认证通过前后都有可能添加或修改数据
            if (!certifyPassedAndUpdate) {
                TraceLog.debug("11111111111111111111111111");
                presenter.submitRequest(managerId, hospitalText_placeholder, departmentText_placeholder, titleText_placeholder, startTimes, endTimes, describeText);
            } else {
                TraceLog.debug("22222222222222222222222222");
                // operationType is set only on the post-certification routes, and onNoDataLoaded
                // uses it only to choose a log line.
                operationType = 3;
                presenter.submitDoctorInfo(3, careerId, managerId, hospitalText_placeholder, departmentText_placeholder, titleText_placeholder, startTimes, endTimes, describeText);
            }
        } else {
            // 修改传"1"
            // 删除传"2"
            // 新增传"3"
            showLoading();
            if (!certifyPassedAndUpdate) {
                TraceLog.debug("3333333333333333333333333333");
                presenter.submitUpdate(careerId, managerId, hospitalText_placeholder, departmentText_placeholder, titleText_placeholder, startTimes, endTimes, describeText);
            } else {
                TraceLog.debug("44444444444444444444444444444444");

                TraceLog.debug("修改这条数据，2：删除这条数据， 3：新增这条数据");
                operationType = 1;
                presenter.submitDoctorInfo(1, careerId, managerId, hospitalText_placeholder, departmentText_placeholder, titleText_placeholder, startTimes, endTimes, describeText);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves the hospital text as it was. On RESULT_OK, data is expected
        // to carry a "hospital" extra.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            String hospital = data.getStringExtra("hospital");
            hospitalText.setText(hospital);
            hospitalText.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public void onDepartmentSelected(String departmentId, String position, int departmentType) {
        TraceLog.debug("科室选择回调" + departmentId);
        TraceLog.debug("科室选择回调" + position);
        // The position argument is what gets displayed. departmentId and departmentType are only
        // logged and are not kept for saving.
        departmentText.setText(position);
        departmentText.setTextColor(Color.parseColor("#666666"));
    }

    @Override
    public void onItemPicked(DialogType type, String position, Object extra) {
        // Shows the picked text as the title and applies the filled-in colour.
        titleText.setText(position);
        titleText.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * 全局监听返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Matches the title-bar back button. The method returns false after onBackPressed,
                // so back presses never reach super.onKeyDown.
                sendBroadcast(new Intent("modifyprofessionalexperiencefail"));
                onBackPressed();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * 获取所有科室回调
     *
     * @param code 200成功
     * @param bean 所有科室信息
     */
    @Override
    public void onDepartmentLoaded(int code, String message, DoctorDepartmentCallBackBean bean) {
        // 200 hands the department list to its dialog. 101 announces failure, asks the
        // certification screen to close, hands off to handleLoginExpired and finishes. Any other
        // code only shows the server message.
        if (code == 200) {
            TraceLog.debug("请求科室数据成功：" + bean.getData().size());
            departmentDialog.setDepartments(bean.getData());
        } else if (code == 101) {
            sendBroadcast(new Intent("modifyprofessionalexperiencefail"));
            sendBroadcast(new Intent("destroyDoctorCertificationActivity"));
            handleLoginExpired(code, message);
            finish();
        } else {
            showToast(message);
        }
    }

    /**
     * 获取所有工作职称回调
     *
     * @param code 200成功
     * @param bean 所有职称信息
     */
    @Override
    public void onTitleLoaded(int code, String message, DoctorTitleCallBackBean bean) {
        // Same three-way handling as onDepartmentLoaded, with the title list going to titleDialog.
        if (code == 200) {
            TraceLog.debug("请求职称数据成功：" + bean.getData().size());
            titleDialog.loadTitles(bean.getData());
        } else if (code == 101) {
            sendBroadcast(new Intent("modifyprofessionalexperiencefail"));
            sendBroadcast(new Intent("destroyDoctorCertificationActivity"));
            handleLoginExpired(code, message);
            finish();
        } else {
            showToast(message);
        }
    }

    /**
     * 上传职业经历回调
     *
     * @param code 200成功
     * @param bean bean
     */
    @Override
    public void onNoDataLoaded(int code, String message, NoDataBean bean) {
        // The loading indicator is dismissed before the code is checked, so it is hidden whatever
        // the outcome.
        dismissLoading();
        if (code == 200) {
            TraceLog.debug("---------------------------------修改职业经历成功");
            if (operationType == 1) {
                TraceLog.debug("------------------修改成功");
            } else if (operationType == 2) {
                TraceLog.debug("-------------------删除成功");
            } else if (operationType == 3) {
                TraceLog.debug("-------------------新增成功");

            }
            // The success broadcast is sent only in the post-certification flow. Pre-certification
            // saves just finish.
            if (certifyPassedAndUpdate) {
                sendBroadcast(new Intent("modifyprofessionalexperience"));
            }

            finish();
        } else if (code == 101) {
            sendBroadcast(new Intent("modifyprofessionalexperiencefail"));
            sendBroadcast(new Intent("destroyDoctorCertificationActivity"));
            handleLoginExpired(code, message);
            finish();
        } else {
            showToast(message);
        }
    }

    /**
     * 获取我的信息回调
     *
     * @param code 200成功，101登录过期
     * @param bean DoctorBean
     */
    @Override
    public void onDoctorLoaded(int code, String message, DoctorInfoCallbackBean bean) {
        if (code == 200) {
            TraceLog.debug("修改职业经历成功");
            // 设置返回成功的参数
            Intent intent = new Intent();
            // Returns the refreshed career data to the caller under the "work" key with RESULT_OK.
            intent.putExtra("work", bean.getData().getCareer());
            setResult(RESULT_OK, intent);
            finish();
        } else if (code == 101) {
            sendBroadcast(new Intent("modifyprofessionalexperiencefail"));
            sendBroadcast(new Intent("destroyDoctorCertificationActivity"));
            handleLoginExpired(code, message);
            finish();
        } else {
            // Unlike the other callbacks, codes other than 200 and 101 also go to
            // handleLoginExpired here instead of a toast.
            handleLoginExpired(code, message);
        }
    }

    @Override
    public void onCareerExperienceLoaded(DoctorCacheCareerExperienceCallbackBean bean) {

    }

    @Override
    public void commonConfirmDialogClickResult(String result) {
        // 删除该条数据
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast("当前网络不可用");
            return;
        }
        // A doctor with only one entry cannot delete it, so the request is refused with a toast.
        if (doctorDetailedInfoSize == 1) {
            showToast("职业经历不能为空");
        } else {
            showLoading();
            // 查看医生是否认证通过
            if (!certifyPassedAndUpdate) {
                // Before certification the deletion goes through requestCareerExperience with just
                // the entry id.
                presenter.requestCareerExperience(careerId);
            } else {
                TraceLog.debug("删除职业经历id：" + careerId);
                TraceLog.debug("删除职业经历managerId：" + managerId);
                TraceLog.debug("删除职业经历id：" + careerId);
                operationType = 2;
                // Operation 2 sends the Intent's original hospital, department and title, but the
                // current time texts and the latest describeText.
                presenter.submitDoctorInfo(2, careerId, managerId, hospitalName, departmentName, positionName, startTimeText.getText().toString(), endTimeText.getText().toString(), describeText);
            }
        }
    }

    // 开始时间的选择
    @Override
    public void onDialogResult(DialogType type, String result, Object extra) {
        // Only DAY_DATE results are handled, which is the type startDatePicker was created with.
        if (type == DialogType.DAY_DATE) {
            // Splits at the first "-" and keeps the month as given, so "1998-7" becomes "1998年7月".
            // The result must contain "-", or substring throws.
            int i = result.indexOf("-");
            String substring = result.substring(0, i);
            // 获取年
            String year = substring;
            // 获取月
            String month = result.substring(year.length() + 1, result.length());
            startTimeText.setText(year + "年" + month + "月");
        }

    }

    @Override
    public void onDialogCallback(DialogType type, String result, Object extra) {
        // "至今" is the last entry of the end-year list and is shown as-is, with the hint set to
        // match.
        if ("至今".equals(result)) {
            endTimeText.setText("至今");
            endTimeText.setHint("离职");
        } else {
            // Same "year-month" split as onDialogResult, for example "2010-12" becomes "2010年12月".
            int i = result.indexOf("-");
            String substring = result.substring(0, i);
            // 获取年
            String year = substring;
            // 获取月
            String month = result.substring(year.length() + 1, result.length());
            endTimeText.setText(year + "年" + month + "月");
            endTimeText.setHint("离职时间");
        }
    }

    @Override
    public void onTagLoaded(int code, String message, DoctorTagCallBackBean bean) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current character count against the limit. For example 37 characters show as
        // "37/200", and the length filter keeps the count at 200 or below.
        workNumText.setText(String.valueOf(s.toString().length()).concat("/200"));
    }

    @Override
    public void onDialogClick(DialogType type, String result, Object extra) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking opens here under the class's simple name and is closed in onPause under
        // the same name, so each visible period is recorded once.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
