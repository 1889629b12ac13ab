package com.solrato.andundoctor.mvp_view.activity.archives;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.builder.TimePickerBuilder;

import callback.InquiryIdCallback;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.OnKeyboardListener;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.electronic.ElectronicIdentifyAdapter;

import dialog.callback.DialogCallback2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import electronic.ElectronicIdentifyPresenter;

import identify.ElectronicIdentifyCallback;

import listener.OnTimeSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.electronic.ChoiceTypeofassayBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifyDropdownBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifySuccessBean;
import solrato.mvp_entitybean.electronic.ElectronicPhotoUploadBean;
import solrato.mvp_entitybean.electronic.ImageReportBean;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.KeyboardUtil;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.ConfirmDialog3;
import solrato.view.dialog.DialogType;
import solrato.view.picker.widget.TimePickerView;
import solrato.view.picker.widget.configure.TimePickerType;

/**
 * Receives its own clicks, presenter results through ElectronicIdentifyCallback, adapter events
 * through InquiryIdCallback (it is passed to ElectronicIdentifyAdapter in initView), and the
 * delete dialog's answer through DialogCallback2 (it is passed to ConfirmDialog3).
 */
public class ElectronicArchivesIdentifySuccessActivity extends BaseActivity implements View.OnClickListener, InquiryIdCallback, ElectronicIdentifyCallback, DialogCallback2 {
    private EditText doctorNameInput;
    private TextView categoryText;
    private EditText specimenTypeInput;
    private ImageView addButton;
    private RelativeLayout addRow;
    private RecyclerView nameAndNumRecycler;
    private LinearLayoutManager layoutManager;
    private ElectronicIdentifyAdapter resultAdapter;
    private RelativeLayout samplingLeftRow;
    private TextView samplingDateText;
    private RelativeLayout samplingRightRow;
    private TextView samplingTimeText;
    private RelativeLayout receiveLeftRow;
    private TextView receiveDateText;
    private RelativeLayout receiveRightRow;
    private TextView receiveTimeText;
    private RelativeLayout reportLeftRow;
    private TextView reportDateText;
    private RelativeLayout reportRightRow;
    private TextView reportTimeText;
    private EditText remarkInput;
    private RelativeLayout uploadResultsRow;
    private RelativeLayout giveUpRow;
    private RelativeLayout saveRow;
    private RelativeLayout deleteRow;
    private RelativeLayout saveAndDeleteRow;
    private RelativeLayout uploadRow;

    /**
     * Delete confirmation opened by the delete row; this activity is given to it as its callback.
     */
    private ConfirmDialog3 confirmDialog2;
    /**
     * Recognition result handed over in upload mode under the bundle key "ResultActivity"; it is
     * never set in edit mode.
     */
    private ElectronicIdentifySuccessBean.DataBean successData;


    /**
     * Created in initData with this activity as both context and callback; every server request of
     * the screen goes through it.
     */
    private ElectronicIdentifyPresenter presenter;
    // 日期和时间选择器
    private TimePickerView samplingDatePicker, samplingTimePicker, receiveDatePicker;
    /**
     * Each picker field is rebuilt on every tap by its show method, so none keeps state between
     * openings.
     */
    private TimePickerView receiveTimePicker, reportDatePicker, reportTimePicker;
    /**
     * Rows shown on screen and the source for every submit; after initView hands this list object
     * to the adapter it is only cleared, appended to, set or removed from, never reassigned.
     */
    private List<ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean> items = new ArrayList<>();
    /**
     * Name-sorted, name-deduplicated copy built by validateAndSubmit just before submission.
     */
    private List<ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean> sortedItems = new ArrayList<>();
    private List<ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean> itemBuffer = new ArrayList<>();
    /**
     * Internal project names from the dropdown entries; kept index-aligned with
     * projectDisplayNames because both are appended in the same loops.
     */
    private List<String> projectNames = new ArrayList<>();
    /**
     * Display names given to the adapter; like projectNames it is only cleared or appended to,
     * never reassigned.
     */
    private List<String> projectDisplayNames = new ArrayList<>();
    /**
     * Dropdown entries indexed by the first argument of onInquiryDetailLoaded to look up unit and
     * reference value; initData and onEditDataLoaded replace it with the response's list, while
     * onDropdownLoaded clears and refills it.
     */
    private List<ElectronicIdentifySuccessBean.DataBean.DropDownListBean> dropDownList = new ArrayList<>();
    /**
     * Category options with their selected flags; replaced by each onTypeofassayEvent and sent
     * back out to ChoiceTypeofassayActivity when the plus icon is tapped.
     */
    List<ChoiceTypeofassayBean.DataBean.ResultBean> typeofassayResults = new ArrayList<>();//接收分类数据
    /**
     * One Calendar shared by all six pickers; each show method resets it from the field being
     * edited before building its picker.
     */
    private Calendar calendar;
    /**
     * Read from the intent in both modes; sent with submits and saveIdentifyRecord and handed to
     * ElectronicArchivesPhotosActivity after a photo upload.
     */
    private String wearUserId;
    /**
     * uploadType is 0 until the upload row (1) or save row (2) is tapped. erecordSubjectId comes
     * from extra "erecordSubjectId" in upload mode and "erecordSubject" in edit mode. cid is read
     * in both modes, subType only in upload mode, and both are forwarded to
     * ChoiceTypeofassayActivity.
     */
    private int erecordSubjectId, uploadType, cid, subType;
    /**
     * Read from extra "seterecordId" in upload mode and "reportId" in edit mode; sent with every
     * submit and with the request started after delete is confirmed.
     */
    private String reportId;
    /**
     * Its presence chooses upload mode in initData and it forms the page title there.
     */
    private String userName;
    private String hospital;       // 医院标题
    private String checkCategory;       // 化验种类
    private String specimenSpecies;     // 标本种类
    private String samplingDate;        // 采样日期
    private String samplingTime;        // 采样时间
    private String receivingDate;       // 接收日期
    private String receivingTime;       // 接收时间
    private String reportDate;          // 报告日期
    private String reportTime;          // 报告时间
    private String remark;              // 备注
    /**
     * Each branch of initData sets one of these two flags, so at most one is true; the keyboard
     * listener uses them to decide which bottom button row to hide.
     */
    private boolean isEditMode;
    private boolean isFromUpload;
    /**
     * Image address from the intent in upload mode or from the edit response; the original-image
     * button opens it and each submit sends it.
     */
    private String imgUrl;
    /**
     * Copied unchanged from the intent or the edit response into each submit and into
     * saveIdentifyRecord; no view on the form edits it.
     */
    private String checkIdentifyCategory;
    /**
     * Kept in step by the immersionBar keyboard listener so the back icon can hide the keyboard
     * before leaving.
     */
    private boolean isKeyboardShown;


    /**
     * 对ItemsBean列表按Name进行排序和去重
     * 使用TreeSet实现升序排序，并通过compareTo方法比较Name
     */
    private static List<ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean> sortItemsByProjectName(List<ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean> items) {
        // 使用TreeSet按Name自动排序并去重（Name相同的元素会被去重）
        Set<ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean> set = new TreeSet<>(new Comparator<ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean>() {
            // Compares only getProjectName, so two rows with equal names count as one element; a
            // null name makes String.compareTo throw a NullPointerException.
            @Override
            public int compare(ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean o1, ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean o2) {
                // 按Name的字典序比较（升序）
                return o1.getProjectName().compareTo(o2.getProjectName());
            }
        });
        // TreeSet.add keeps the first element for a name and drops later ones, so the input order
        // decides which duplicate survives. Example: rows B (result 1), A, B (result 2) give [A, B
        // (result 1)]; two freshly added blank rows, both named "", collapse into one.
        set.addAll(items);
        return new ArrayList<>(set);
    }


    /**
     * 确认提交
     *
     * @param wearUserId 用户ID
     * @param filePath   文件路径
     * @param cid        分类ID
     */
    private void confirmSubmit(String wearUserId, String filePath, int cid) {
        // Shows loading before the presenter request; the response callbacks in this class call
        // dismissLoading when results arrive.
        showLoading();
        TraceLog.debug("图片化验单信息-确认提交：wearUserId：" + wearUserId + "，filePath：" + filePath + "，cid：" + cid);
        presenter.queryIdentifyItems(wearUserId, filePath, cid);
    }

    /**
     * Uses leftIcon, centerTitle and rightOneText from the base class, so it must run after
     * initTitleViews; both title controls send clicks to onClick, where the right text opens the
     * original image.
     */
    private void showOriginalImageButton() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        rightOneText.setVisibility(View.VISIBLE);
        rightOneText.setText("原图");
        rightOneText.setTextColor(Color.parseColor("#2E54EB"));
        rightOneText.setOnClickListener(this);
    }

    /**
     * 显示报告时间日期选择器
     */
    private void showReportDatePicker() {
        // Seeds the shared calendar from the field's current text so the picker opens on the date
        // shown; with an empty field it formats now and parses it back with the same format,
        // dropping anything finer than that format.
        if (!TextUtils.isEmpty(reportDateText.getText().toString())) {
            calendar.setTime(DateUtils2.parseDate(reportDateText.getText().toString(), DateUtils2.dateFormatLocal.get()));
        } else {
            String nowDate = DateUtils2.formatNow(DateUtils2.dateFormatLocal.get());
            calendar.setTime(DateUtils2.parseDate(nowDate, DateUtils2.dateFormatLocal.get()));
        }
        // The listener only rewrites the date text; validateAndSubmit reads the value back from
        // the text view, not from the picker.
        reportDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                reportDateText.setText(DateUtils2.formatDate(date, DateUtils2.dateFormatLocal.get()));
            }
        }).setDate(calendar).build();
        reportDatePicker.show();
    }

    /**
     * 显示报告时间时间选择器
     */
    private void showReportTimePicker() {
        // Same seeding as the date picker, but the text is parsed with timeFormatLocal, so the
        // calendar carries only what that format yields.
        if (!TextUtils.isEmpty(reportTimeText.getText().toString())) {
            calendar.setTime(DateUtils2.parseDate(reportTimeText.getText().toString(), DateUtils2.timeFormatLocal.get()));
        } else {
            String nowDate = DateUtils2.formatNow(DateUtils2.timeFormatLocal.get());
            calendar.setTime(DateUtils2.parseDate(nowDate, DateUtils2.timeFormatLocal.get()));
        }
        // Differs from the date pickers only in setType(TimePickerType.TIMEE) and in reading and
        // writing through timeFormatLocal.
        reportTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                reportTimeText.setText(DateUtils2.formatDate(date, DateUtils2.timeFormatLocal.get()));
            }
        }).setType(TimePickerType.TIMEE).setDate(calendar).build();
        reportTimePicker.show();
    }

    /**
     * 显示接受日期选择器
     */
    private void showReceiveDatePicker() {
        // Same flow as showReportDatePicker, applied to the receive date field.
        if (!TextUtils.isEmpty(receiveDateText.getText().toString())) {
            calendar.setTime(DateUtils2.parseDate(receiveDateText.getText().toString(), DateUtils2.dateFormatLocal.get()));
        } else {
            String nowDate = DateUtils2.formatNow(DateUtils2.dateFormatLocal.get());
            calendar.setTime(DateUtils2.parseDate(nowDate, DateUtils2.dateFormatLocal.get()));
        }
        receiveDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                receiveDateText.setText(DateUtils2.formatDate(date, DateUtils2.dateFormatLocal.get()));
            }
        }).setDate(calendar).build();
        receiveDatePicker.show();
    }

    /**
     * 显示接受时间时间选择器
     */
    private void showReceiveTimePicker() {
        // Same flow as showReportTimePicker, applied to the receive time field.
        if (!TextUtils.isEmpty(receiveTimeText.getText().toString())) {
            calendar.setTime(DateUtils2.parseDate(receiveTimeText.getText().toString(), DateUtils2.timeFormatLocal.get()));
        } else {
            String nowDate = DateUtils2.formatNow(DateUtils2.timeFormatLocal.get());
            calendar.setTime(DateUtils2.parseDate(nowDate, DateUtils2.timeFormatLocal.get()));
        }
        receiveTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                receiveTimeText.setText(DateUtils2.formatDate(date, DateUtils2.timeFormatLocal.get()));
            }
        }).setType(TimePickerType.TIMEE).setDate(calendar).build();
        receiveTimePicker.show();
    }

    /**
     * 显示取样日期选择器
     */
    private void showSamplingDatePicker() {
        // Same flow as showReportDatePicker, applied to the sampling date field.
        if (!TextUtils.isEmpty(samplingDateText.getText().toString())) {
            calendar.setTime(DateUtils2.parseDate(samplingDateText.getText().toString(), DateUtils2.dateFormatLocal.get()));
        } else {
            String nowDate = DateUtils2.formatNow(DateUtils2.dateFormatLocal.get());
            calendar.setTime(DateUtils2.parseDate(nowDate, DateUtils2.dateFormatLocal.get()));
        }
        samplingDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                samplingDateText.setText(DateUtils2.formatDate(date, DateUtils2.dateFormatLocal.get()));
            }
        }).setDate(calendar).build();
        samplingDatePicker.show();
    }

    /**
     * 显示取样时间时间选择器
     */
    private void showSamplingTimePicker() {
        // Same flow as showReportTimePicker, applied to the sampling time field.
        if (!TextUtils.isEmpty(samplingTimeText.getText().toString())) {
            calendar.setTime(DateUtils2.parseDate(samplingTimeText.getText().toString(), DateUtils2.timeFormatLocal.get()));
        } else {
            String nowDate = DateUtils2.formatNow(DateUtils2.timeFormatLocal.get());
            calendar.setTime(DateUtils2.parseDate(nowDate, DateUtils2.timeFormatLocal.get()));
        }
        samplingTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                samplingTimeText.setText(DateUtils2.formatDate(date, DateUtils2.timeFormatLocal.get()));
            }
        }).setType(TimePickerType.TIMEE).setDate(calendar).build();
        samplingTimePicker.show();
    }

    /**
     * 合并编辑后的结果项并同步到数据源
     * <p>
     * 功能：将adapter中编辑的项目结果值合并到items列表中
     * 场景：用户在识别结果页面编辑项目结果值后，使用此方法同步更新到数据集合
     */
    private void applyEditedResults() {
        // 获取adapter中存储的编辑后的结果键值对（key: 项目索引, value: 编辑后的结果值）
        HashMap<Integer, String> inputValues = resultAdapter.inputValues;
        // 遍历所有编辑过的项目（key为项目在列表中的位置索引）
        for (Integer itemPositionKey : inputValues.keySet()) {
            // 创建新的ItemsBean实例来替换原有数据
            for (int j = 0; j <items.size(); j++) {
                // For each edited key the whole list is rebuilt into fresh beans, copying name,
                // reference value and unit and taking the result from inputValues only where j
                // equals the key. Rows rebuilt on earlier passes keep their new results, so after
                // the loop every edited index holds its typed value, and an empty map leaves items
                // untouched.
                ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean item = new ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean();
                item.setProjectName(items.get(j).getProjectName());
                item.setReferenceValue(items.get(j).getReferenceValue());
                item.setUnit(items.get(j).getUnit());
                // Example: inputValues {0: "5.1", 2: "7"} over three rows; one pass writes 5.1 at
                // row 0 and the other writes 7 at row 2 while copying 5.1 forward. A key at or
                // beyond items.size() matches no j and is ignored.
                if (j ==itemPositionKey){
                    item.setResult(inputValues.get(itemPositionKey));
                }else {
                    item.setResult(items.get(j).getResult());
                }
                // set swaps in the new bean, so any other holder of the old bean object still sees
                // its previous result.
                items.set(j,item);
            }
        }
    }

    /**
     * Must run after initView, because both branches write into views and the upload branch
     * notifies resultAdapter, which initView creates.
     */
    private void initData() {
        presenter = new ElectronicIdentifyPresenter(this, this);
        calendar = Calendar.getInstance();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A non-empty userName selects upload mode and a missing or empty one selects edit mode;
        // cid is read for both.
        userName = getIntent().getStringExtra("userName");
        // 获取档案类型
        cid  = getIntent().getIntExtra("cid", 0);
        TraceLog.debug("档案类型-----" + cid);
        if (!TextUtils.isEmpty(userName)) {
            centerTitle.setText(userName + "的化验单识别结果");
            saveAndDeleteRow.setVisibility(View.GONE);
            uploadRow.setVisibility(View.VISIBLE);
            isFromUpload = true;
            hospital = getIntent().getStringExtra("hospital");
            imgUrl = getIntent().getStringExtra("imgUrl");
            TraceLog.debug("识别成功图片------" + imgUrl);
            subType = getIntent().getIntExtra("subType", 0);
            erecordSubjectId = getIntent().getIntExtra("erecordSubjectId", 0);
            reportId = getIntent().getStringExtra("seterecordId");
            TraceLog.debug("识别成功过来的ID------" + reportId);
            // Upload mode needs the extras bundle, because it is dereferenced here. A missing bean
            // returns early, after the title, button rows and hospital are already set but before
            // any other field is filled.
            successData = (ElectronicIdentifySuccessBean.DataBean) bundle.getSerializable("ResultActivity");
            if (successData == null) return;
            checkIdentifyCategory = getIntent().getStringExtra("checkIdentifyCategory");
            TraceLog.debug("识别成功是否返回标本种类-----" + checkIdentifyCategory);
            TraceLog.debug("识别成功页面传值成功下拉数-----" + successData.getDropDownList().size());
            TraceLog.debug("识别成功页面传值成功条目数-----" + successData.getResponseData().getItems().size());
            wearUserId = getIntent().getStringExtra("wearUserId");
            hospital = getIntent().getStringExtra("hospital");
            doctorNameInput.setText(hospital);
            checkCategory = getIntent().getStringExtra("checkCategory");
            categoryText.setText(checkCategory);
            specimenSpecies = getIntent().getStringExtra("specimenSpecies");
            specimenTypeInput.setText(specimenSpecies);
            samplingDate = getIntent().getStringExtra("samplingDate");
            samplingDateText.setText(samplingDate);
            samplingTime = getIntent().getStringExtra("samplingTime");
            samplingTimeText.setText(samplingTime);
            receivingDate = getIntent().getStringExtra("receivingDate");
            receiveDateText.setText(receivingDate);
            receivingTime = getIntent().getStringExtra("receivingTime");
            receiveTimeText.setText(receivingTime);
            reportDate = getIntent().getStringExtra("reportDate");
            reportDateText.setText(reportDate);
            reportTime = getIntent().getStringExtra("reportTime");
            reportTimeText.setText(reportTime);
            remark = getIntent().getStringExtra("remark");
            remarkInput.setText(remark);
            // 获取下拉的集合
            dropDownList = successData.getDropDownList();
            TraceLog.debug("下拉的集合大小-----" + dropDownList.size());
            for (int i = 0; i < dropDownList.size(); i++) {
                projectNames.add(dropDownList.get(i).getProjectname());
                projectDisplayNames.add(dropDownList.get(i).getProjectNameShow());
            }
            // 初始化识别项目数据
            items.addAll(successData.getResponseData().getItems());
            // items is filled in place, so it stays the same list object that initView gave to the
            // adapter, and then the adapter is told to redraw.
            resultAdapter.notifyDataSetChanged();
            for (int j = 0; j < items.size(); j++) {
                TraceLog.debug("传递名称-----" + items.get(j).getProjectName());
                TraceLog.debug("传递数值-----" + items.get(j).getResult());
                TraceLog.debug("传递参考范围-----" + items.get(j).getReferenceValue());
                TraceLog.debug("传递单位-----" + items.get(j).getUnit());
            }

        } else {
            // Edit mode shows the save/delete row instead of the upload row and reads the subject
            // id from the differently named extra "erecordSubject".
            centerTitle.setText("编辑识别结果");
            erecordSubjectId = getIntent().getIntExtra("erecordSubject", 0);
            saveAndDeleteRow.setVisibility(View.VISIBLE);
            isEditMode = true;
            uploadRow.setVisibility(View.GONE);
            reportId = getIntent().getStringExtra("reportId");
            wearUserId = getIntent().getStringExtra("wearUserId");
            TraceLog.debug("编辑过来的ID-----------------" + reportId + "-------wearUserId--------" + wearUserId);
            // Loading is shown while the presenter fetches the report; this branch fills no fields
            // itself, and a later callback fills the form.
            showLoading();
            presenter.submitIdentifyReport(reportId,wearUserId);
        }
    }

    /**
     * Binds every view and sends clicks to onClick; the adapter is built over the items and
     * projectDisplayNames objects, which later code fills in place.
     */
    private void initView() {
        confirmDialog2 = new ConfirmDialog3(this, this);
        doctorNameInput = findViewById(R.id.ed_electron_doctorname);//报告标题
        categoryText = findViewById(R.id.tv_electron_category);//化验种类
        specimenTypeInput = findViewById(R.id.ed_electron_type);//标本种类
        addButton = findViewById(R.id.im_electron_plus);//添加按钮
        addButton.setOnClickListener(this);
        addRow = findViewById(R.id.rel_electron_add);//添加
        addRow.setOnClickListener(this);
        nameAndNumRecycler = findViewById(R.id.rv_electron_nameandnum);//项目名称数字列表
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        nameAndNumRecycler.setLayoutManager(layoutManager);
        resultAdapter = new ElectronicIdentifyAdapter(this, items, projectDisplayNames,this);
        nameAndNumRecycler.setAdapter(resultAdapter);
        samplingLeftRow = findViewById(R.id.rel_relectron_samplingleft); //左边取样时间
        samplingLeftRow.setOnClickListener(this);
        samplingDateText = findViewById(R.id.tv_relectron_samplingleft);//左边取样时间文字
        samplingRightRow = findViewById(R.id.rel_relectron_samplingright); //右边取样时间
        samplingRightRow.setOnClickListener(this);
        samplingTimeText = findViewById(R.id.tv_relectron_samplingright);//右边取样时间文字
        receiveLeftRow = findViewById(R.id.rel_relectron_receiveleft); //左边接收时间
        receiveLeftRow.setOnClickListener(this);
        receiveDateText = findViewById(R.id.tv_relectron_receiveleft);//左边接收时间文字
        receiveRightRow = findViewById(R.id.rel_relectron_receiveright); //右边接收时间
        receiveRightRow.setOnClickListener(this);
        receiveTimeText = findViewById(R.id.tv_relectron_receiveright);//右边接收时间文字
        reportLeftRow = findViewById(R.id.rel_relectron_presentationleft); //左边报告时间
        reportLeftRow.setOnClickListener(this);
        reportDateText = findViewById(R.id.tv_relectron_presentationleft);//左边报告时间文字
        reportRightRow = findViewById(R.id.rel_relectron_presentationright); //右边报告时间
        reportRightRow.setOnClickListener(this);
        reportTimeText = findViewById(R.id.tv_relectron_presentationright);//右边报告时间文字
        remarkInput = findViewById(R.id.et_relectron_remarks);//备注
        // 限制备注内容的长度为200个字符
        remarkInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        uploadResultsRow = findViewById(R.id.rel_relectron_uploadresults); //上传名称结果
        uploadResultsRow.setOnClickListener(this);
        giveUpRow = findViewById(R.id.tv_relectron_giveup); //放弃上传
        giveUpRow.setOnClickListener(this);
        saveRow = findViewById(R.id.rel_relectron_save); //保存上传
        saveRow.setOnClickListener(this);
        deleteRow = findViewById(R.id.rel_relectron_delete); //删除这个报告
        deleteRow.setOnClickListener(this);
        saveAndDeleteRow = findViewById(R.id.rel_relectron_saveanddel); //保存上传布局
        // saveAndDeleteRow and uploadRow get no click listener; initData and the keyboard listener
        // only show or hide them.
        uploadRow = findViewById(R.id.rel_relectron_upload);
    }

    /**
     * 验证并提交化验单数据
     * <p>
     * 功能：验证必填字段并提交数据到服务器
     * 调用场景：
     * 1. 点击上传结果按钮时
     * 2. 点击保存按钮时
     * <p>
     * 验证规则：
     * 1. 报告标题不能为空
     * 2. 化验种类不能为空
     * 3. 标本种类不能为空
     * 4. 识别项目数值不能为空
     * 5. 报告日期时间不能为空
     */
    private void validateAndSubmit() {
        // ========== 1. 验证报告标题（必填项）==========
        hospital = doctorNameInput.getText().toString();
        // Checks run in order: title, category, specimen, rows, report date. The first failure
        // shows a toast and returns before any request is made, and each value read is also stored
        // back into its member string.
        if (TextUtils.isEmpty(hospital)) {
            showToast("报告标题不能为空");
            return;
        }
        // ========== 2. 验证化验种类（必填项）==========
        checkCategory = categoryText.getText().toString();
        if (TextUtils.isEmpty(checkCategory)) {
            showToast("化验种类不能为空");
            return;
        }
        // ========== 3. 验证标本种类（必填项）==========
        specimenSpecies = specimenTypeInput.getText().toString();
        if (TextUtils.isEmpty(specimenSpecies)) {
            showToast("标本种类不能为空");
            return;
        }
        // ========== 4. 合并编辑后的数据 ==========
        // 将adapter中编辑的项目结果值同步到items列表
        applyEditedResults();

        // ========== 5. 对检测项目进行排序并验证 ==========
        // 按项目名称排序（确保数据提交顺序一致）
        sortedItems = sortItemsByProjectName(items);
        // 创建新的数据集合用于提交（避免修改原始数据）
        List<ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean> items2 = new ArrayList<>();

        // 遍历所有检测项目，验证每项的数值是否为空
        for (int i = 0; i < sortedItems.size(); i++) {
            // 创建新项目对象并复制所有属性
            ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean item2 = new ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean();
            // The copies come from sortedItems, so a submission lists rows alphabetically by
            // project name with duplicate names dropped, while items keeps its on-screen order.
            item2.setProjectName(sortedItems.get(i).getProjectName());      // 项目名称
            item2.setResult(sortedItems.get(i).getResult());                // 检测数值
            item2.setReferenceValue(sortedItems.get(i).getReferenceValue());// 参考范围
            item2.setUnit(sortedItems.get(i).getUnit());                    // 单位
            items2.add(item2);

            // 日志记录每项数据
            TraceLog.debug("名称-" + sortedItems.get(i).getProjectName() + "--数值--" + sortedItems.get(i).getResult());
            TraceLog.debug("范围-" + sortedItems.get(i).getReferenceValue() + "--单位--" + sortedItems.get(i).getUnit());

            // 验证数值是否为空（核心校验：检测结果必填）
            if (TextUtils.isEmpty(sortedItems.get(i).getResult())) {
                // One row with an empty result stops the whole submit; the partly built items2 is
                // discarded on this return.
                showToast("数值不能为空");
                return;
            }
        }

        // ========== 6. 收集所有日期时间字段 ==========
        samplingDate = samplingDateText.getText().toString();      // 取样日期
        samplingTime = samplingTimeText.getText().toString();      // 取样时间
        receivingDate = receiveDateText.getText().toString();      // 接收日期
        receivingTime = receiveTimeText.getText().toString();      // 接收时间
        reportDate = reportDateText.getText().toString();          // 报告日期
        reportTime = reportTimeText.getText().toString();          // 报告时间

        // ========== 7. 验证报告日期和时间（必填项）==========
        if (TextUtils.isEmpty(reportDate) || TextUtils.isEmpty(reportTime)) {
            // Both report date and report time are required; the sampling and receiving values may
            // be empty.
            showToast("报告日期不能为空");
            return;
        }

        // ========== 8. 收集备注信息（选填项）==========
        remark = remarkInput.getText().toString();

        // ========== 9. 构建提交数据对象 ==========
        ElectronicIdentifySuccessBean.DataBean.ResponseDataBean responseData = new ElectronicIdentifySuccessBean.DataBean.ResponseDataBean();
        responseData.setHospital(hospital);                          // 医院标题
        responseData.setCheckIdentifyCategory(checkIdentifyCategory);// 识别标本种类
        responseData.setCheckCategory(checkCategory);                // 化验种类
        responseData.setSpecimenSpecies(specimenSpecies);            // 标本种类
        responseData.setItems(items2);                               // 检测项目结果列表
        // Date and time are joined with one space: both empty gives a single space, and only one
        // present gives a value that starts or ends with a space.
        responseData.setSamplingDate(samplingDate + " " + samplingTime);       // 取样日期时间
        responseData.setReceivingDate(receivingDate + " " + receivingTime);    // 接收日期时间
        responseData.setReportDate(reportDate + " " + reportTime);             // 报告日期时间
        responseData.setRemark(remark);                              // 备注信息

        // ========== 10. 将数据转换为JSON字符串 ==========
        String erecordDatajson = JSON.toJSONString(responseData);

        // ========== 11. 记录提交前的关键参数（调试用）==========
        TraceLog.debug("----提交----erecordId----" + reportId);                    // 报告ID
        TraceLog.debug("----提交----wearUserId----" + wearUserId);                 // 用户ID
        TraceLog.debug("----提交----erecordSubject----" + erecordSubjectId);       // 档案主题ID
        TraceLog.debug("----提交----imgUrl-----" + imgUrl);                        // 图片URL
        TraceLog.debug("----提交----erecordDatajson" + erecordDatajson);           // 化验单数据JSON

        // ========== 12. 开始提交数据 ==========
        showLoading();
        // Upload and save send the same request; uploadType, set by onClick just before this call,
        // is not part of it.
        presenter.submitIdentify(reportId, wearUserId, erecordSubjectId, imgUrl, erecordDatajson);
    }

    /**
     * Left empty: this screen takes no action on image report results.
     */
    @Override
    public void onImageReportLoaded(ImageReportBean imageReportBean) {

    }

    /**
     * 重新请求下拉数据的结果：刷新下拉项目、识别项目和表单内容
     *
     * @param electronicIdentifyDropdownBean 下拉数据及识别结果
     */
    @Override
    public void onDropdownLoaded(ElectronicIdentifyDropdownBean electronicIdentifyDropdownBean) {
        // Dismissed before the code check, so the indicator closes on failure too.
        dismissLoading();   //结束加载条
        if (electronicIdentifyDropdownBean.getCode() == 200) {
            TraceLog.debug("重新请求数据成功-------------------------------");
            dropDownList.clear();
            for (int i = 0; i < electronicIdentifyDropdownBean.getData().getDropDownList().size(); i++) {
                // Each response entry is converted field by field into the DropDownListBean type
                // that dropDownList holds.
                ElectronicIdentifySuccessBean.DataBean.DropDownListBean dropDownListBean = new ElectronicIdentifySuccessBean.DataBean.DropDownListBean();
                dropDownListBean.setProjectname(electronicIdentifyDropdownBean.getData().getDropDownList().get(i).getProjectname());
                dropDownListBean.setUnit(electronicIdentifyDropdownBean.getData().getDropDownList().get(i).getUnit());
                dropDownListBean.setReferencevalue(electronicIdentifyDropdownBean.getData().getDropDownList().get(i).getReferencevalue());
                dropDownListBean.setProjectNameShow(electronicIdentifyDropdownBean.getData().getDropDownList().get(i).getProjectNameShow());
                dropDownList.add(dropDownListBean);
            }
            // Both name lists are cleared and rebuilt together so they stay index-aligned with
            // dropDownList.
            projectNames.clear();
            projectDisplayNames.clear();
            for (int i = 0; i < dropDownList.size(); i++) {
                projectNames.add(dropDownList.get(i).getProjectname());
                projectDisplayNames.add(dropDownList.get(i).getProjectNameShow());
            }
            TraceLog.debug("重新请求下拉的集合大小-----" + dropDownList.size());
            TraceLog.debug("重新请求名字的集合大小-----" + projectNames.size());
            TraceLog.debug("重新请求名字的集合大小带括号-----" + projectDisplayNames.size());
            // The form fields are overwritten with the server's values; checkIdentifyCategory is
            // left as it was.
            hospital = electronicIdentifyDropdownBean.getData().getResponseData().getHospital();
            doctorNameInput.setText(hospital);
            checkCategory = electronicIdentifyDropdownBean.getData().getResponseData().getCheckCategory();
            categoryText.setText(checkCategory);
            specimenSpecies = electronicIdentifyDropdownBean.getData().getResponseData().getSpecimenSpecies();
            specimenTypeInput.setText(specimenSpecies);
            // items is cleared and refilled in place, and the adapter is notified once, after
            // every field is set.
            items.clear();
            for (int i = 0; i < electronicIdentifyDropdownBean.getData().getResponseData().getItems().size(); i++) {
                ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean itemsBean = new ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean();
                itemsBean.setResult(electronicIdentifyDropdownBean.getData().getResponseData().getItems().get(i).getResult());
                itemsBean.setUnit(electronicIdentifyDropdownBean.getData().getResponseData().getItems().get(i).getUnit());
                itemsBean.setReferenceValue(electronicIdentifyDropdownBean.getData().getResponseData().getItems().get(i).getReferenceValue());
                itemsBean.setProjectName(electronicIdentifyDropdownBean.getData().getResponseData().getItems().get(i).getProjectName());
                items.add(itemsBean);
            }
            TraceLog.debug("重新请求数值部分大小-----" + items.size());
            samplingDate = electronicIdentifyDropdownBean.getData().getResponseData().getSamplingDate();
            samplingDateText.setText(samplingDate);
            samplingTime = electronicIdentifyDropdownBean.getData().getResponseData().getSamplingTime();
            samplingTimeText.setText(samplingTime);
            receivingDate = electronicIdentifyDropdownBean.getData().getResponseData().getReceivingDate();
            receiveDateText.setText(receivingDate);
            receivingTime = electronicIdentifyDropdownBean.getData().getResponseData().getReceivingTime();
            receiveTimeText.setText(receivingTime);
            reportDate = electronicIdentifyDropdownBean.getData().getResponseData().getReportDate();
            reportDateText.setText(reportDate);
            reportTime = electronicIdentifyDropdownBean.getData().getResponseData().getReportTime();
            reportTimeText.setText(reportTime);
            remark = electronicIdentifyDropdownBean.getData().getResponseData().getRemark();
            remarkInput.setText(remark);
            resultAdapter.notifyDataSetChanged();
        } else {
            showToast(electronicIdentifyDropdownBean.getMessage());
        }
    }

    /**
     * Left empty: this screen takes no action on this result.
     */
    @Override
    public void onSuccessBeanLoaded(ElectronicIdentifySuccessBean electronicIdentifySuccessBean) {

    }

    @Override
    public void onSubmitResult(NotDataResponseBean notDataResponseBean) {
        dismissLoading();
        // On success it stores 2 under "ElectronicArchivesIdentifySuccess" in system preferences,
        // lowers "LaboratoryFragmentCount" by one (for example 3 becomes 2) and closes; code 101
        // goes to handleLoginExpired.
        if (notDataResponseBean.getCode() == 200) {
            showToast(notDataResponseBean.getMessage());
            PreferenceUtil.putSystemInt("ElectronicArchivesIdentifySuccess", 2);
            PreferenceUtil.putSystemInt("LaboratoryFragmentCount", PreferenceUtil.getSystemInt("LaboratoryFragmentCount") - 1);
            finish();
        } else if (notDataResponseBean.getCode() == 101) {
            handleLoginExpired(notDataResponseBean.getCode(), notDataResponseBean.getMessage());
        } else {
            showToast(notDataResponseBean.getMessage());
        }
    }

    @Override
    public void onInquiryIdLoaded(int position) {
        // Edits are merged first so that values typed in other rows survive the removal and the
        // index shift it causes.
        applyEditedResults();
        // The last remaining row cannot be removed; with two or more rows, the row at position
        // goes and later rows move up by one.
        if (items.size() == 1) {
            showToast("项目不能为空");
        } else if (items != null && !items.isEmpty()) {
            items.remove(position);
            resultAdapter.notifyItemRemoved(position);
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 图片化验单上传结果
     *
     * @param electronicPhotoUploadBean 上传结果Bean
     */
    @Override
    public void onPhotoUploadResult(ElectronicPhotoUploadBean electronicPhotoUploadBean) {
        dismissLoading();
        // On success it opens ElectronicArchivesPhotosActivity for the same wearUserId, sets
        // "LaboratoryStatisticsActivityFinish" to 1 and closes; any other code shows the message
        // and also passes the code to handleLoginExpired.
        if (electronicPhotoUploadBean.getCode() == 200) {
            showToast(electronicPhotoUploadBean.getMessage());
            Intent intent = new Intent(this, ElectronicArchivesPhotosActivity.class);
            intent.putExtra("wearUserId", wearUserId);
            startActivity(intent);
            PreferenceUtil.putSystemInt("LaboratoryStatisticsActivityFinish", 1);
            finish();
        } else {
            showToast(electronicPhotoUploadBean.getMessage());
            handleLoginExpired(electronicPhotoUploadBean.getCode(), electronicPhotoUploadBean.getMessage());
        }
    }

    @Override
    public void onDeleteResult(NotDataResponseBean notDataResponseBean) {
        dismissLoading();
        if (notDataResponseBean.getCode() == 200) {
            showToast(notDataResponseBean.getMessage());
            // Stores uploadType: 0 unless upload or save was tapped earlier on this screen, which
            // leaves it at 1 or 2.
            PreferenceUtil.putSystemInt("ElectronicArchivesIdentifySuccess", uploadType);
            finish();
        } else if (notDataResponseBean.getCode() == 101) {
            handleLoginExpired(notDataResponseBean.getCode(), notDataResponseBean.getMessage());
        } else {
            showToast(notDataResponseBean.getMessage());
        }
    }

    @Override
    public void onInquiryDetailLoaded(int dropDownListSize, int position, String name) {
        // Typed values are merged before the row is rewritten, so the row keeps its own result
        // while taking its unit and reference value from a dropdown entry and its name from name.
        applyEditedResults();
        if (dropDownList != null && dropDownList.size() > 0) {
            // dropDownListSize is used as an index, so it must be in the range 0 to
            // dropDownList.size() - 1. Example: index 3 with position 1 gives row 1 the unit and
            // reference value of entry 3.
            String unit = dropDownList.get(dropDownListSize).getUnit();
            String referencevalue = dropDownList.get(dropDownListSize).getReferencevalue();
            for (int i = 0; i < items.size(); i++) {
                // Only the row at position is replaced; a position outside items matches no i and
                // changes nothing.
                if (position ==i){
                    ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean item = new ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean();
                    item.setUnit(unit);
                    item.setReferenceValue(referencevalue);
                    item.setProjectName(name);
                    item.setResult(items.get(i).getResult());
                    items.set(position, item);
                }
            }
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back-key releases are only logged; every key event continues to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            TraceLog.debug("按下返回键-------------------dispatchKeyEvent");
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Left empty; the confirmation's outcome is handled in onDialogResult.
     */
    @Override
    public void onDialogClick(DialogType dialogType, String operation, Object object) {

    }

    @Override
    public void onDialogResult(DialogType dialogType, boolean commit, Object object) {
        // Without a network it only shows a toast. With a network, a confirmed dialog shows
        // loading and sends reportId to queryIdentifyDetail, and a cancelled one does nothing.
        if (!NetworkUtil.isNetworkConnected(this)) {
            //当前网络不可用
            showToast("当前网络不可用");
        } else {
            if (commit) {//确认操作
                TraceLog.debug("执行删除---------------------");
                showLoading();
                presenter.queryIdentifyDetail(reportId);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:
                // Hides the keyboard first when the listener reports it open, then runs the normal
                // back navigation.
                if (isKeyboardShown) {
                    KeyboardUtil.hideKeyboard(this);
                }
                onBackPressed();
                break;
            case R.id.IncludeTitle_tv_RightOne:
                // Opens the stored imgUrl in OriginalGraphActivity; in edit mode imgUrl stays null
                // until the edit response sets it.
                intent = new Intent(this, OriginalGraphActivity.class);
                intent.putExtra("imageUrl", imgUrl);
                startActivity(intent);
                break;
            case R.id.rel_electron_add://添加项目
                // Typed values are merged first so the full redraw keeps them; the new row gets
                // empty strings in all four fields.
                applyEditedResults();
                ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean itemsBean = new ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean();
                itemsBean.setUnit("");
                itemsBean.setProjectName("");
                itemsBean.setResult("");
                itemsBean.setReferenceValue("");
                items.add(itemsBean);
                // 通知适配器项目数据已更新，刷新整个列表显示
                resultAdapter.notifyItemInserted(items.size() - 1);
                resultAdapter.notifyDataSetChanged();
                // Scrolls to the new last index, items.size() - 1, which is 4 right after a fifth
                // row is added.
                layoutManager.scrollToPosition(items.size() - 1);
                break;
            case R.id.im_electron_plus://选择化验种类
                // Hands the current options with their selected flags to
                // ChoiceTypeofassayActivity, along with the category text, cid and subType; a list
                // of this element type posted on EventBus is handled by onTypeofassayEvent.
                Bundle bundle = new Bundle();
                // The cast works because typeofassayResults is an ArrayList, which implements
                // Serializable.
                bundle.putSerializable("ElectronicArchivesIdentifySuccessActivity", (Serializable) typeofassayResults);
                intent = new Intent(ElectronicArchivesIdentifySuccessActivity.this, ChoiceTypeofassayActivity.class);
                intent.putExtra("Typeofassay", checkCategory);
                intent.putExtra("mCurrentCid", cid);
                intent.putExtra("subType", subType);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rel_relectron_samplingleft://左边取样时间
                showSamplingDatePicker();
                break;
            case R.id.rel_relectron_samplingright://右边取样时间
                showSamplingTimePicker();
                break;
            case R.id.rel_relectron_receiveleft://左边接收时间
                showReceiveDatePicker();
                break;
            case R.id.rel_relectron_receiveright://右边接收时间
                showReceiveTimePicker();
                break;
            case R.id.rel_relectron_presentationleft://左边报告时间
                showReportDatePicker();
                break;
            case R.id.rel_relectron_presentationright://右边报告时间
                showReportTimePicker();
                break;
            case R.id.rel_relectron_uploadresults://上传名称结果
                // Upload (1) and save (2) both run validateAndSubmit; the difference only shows in
                // the preference written by onDeleteResult.
                uploadType = 1;
                validateAndSubmit();
                break;
            case R.id.tv_relectron_giveup://放弃上传结果
                // Leaves without a request, setting the same flag that a successful photo upload
                // sets.
                PreferenceUtil.putSystemInt("LaboratoryStatisticsActivityFinish", 1);
                finish();
                break;
            case R.id.rel_relectron_delete://删除这个报告
                // Only opens the confirmation; the request starts in onDialogResult once the user
                // confirms.
                confirmDialog2.showByStyle(DialogType.CONFIM_DIALOG, "确认删除此项识别结果", 4);
                break;
            case R.id.rel_relectron_save://保存上传
                uploadType = 2;
                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initTitleViews provides the title views used by showOriginalImageButton,
        // and initView creates the views and adapter that initData fills.
        setContentView(R.layout.activity_electronic_success);
        initTitleViews();
        showOriginalImageButton(); // 显示原图按钮
        initView();
        initData();
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
        // The second chain registers the keyboard listener. While the keyboard is up it hides the
        // bottom button row of the current mode, shows it again when the keyboard closes, and
        // keeps isKeyboardShown in step.
        immersionBar
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        if (isPopup) {
                            isKeyboardShown = true;
                            if (isFromUpload) {
                                uploadRow.setVisibility(View.GONE);
                            }
                            if (isEditMode) {
                                saveAndDeleteRow.setVisibility(View.GONE);
                            }
                        } else {
                            isKeyboardShown = false;
                            if (isEditMode) {
                                saveAndDeleteRow.setVisibility(View.VISIBLE);
                            }
                            if (isFromUpload) {
                                uploadRow.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                })//键盘弹出的监听
                .init();
        // Registered last, after the views and lists exist, because onTypeofassayEvent writes to
        // categoryText and reads items.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister is only called for a subscriber that was
        // actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the class's simple name, so Umeng records this
        // page's visible time.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onEditDataLoaded(ElectronicIdentifySuccessBean electronicIdentifySuccessBean) {
        dismissLoading();
        // Replaces items with clear then addAll and takes dropDownList from the response, while
        // the display and internal name lists are appended to without a clear first.
        if (electronicIdentifySuccessBean.getCode() == 200) {
            // The response's image address becomes the target of the original-image button and is
            // sent with later submits.
            imgUrl = electronicIdentifySuccessBean.getData().getImgUrl();
            TraceLog.debug("编辑页面请求成功:图片地址" + imgUrl);
            hospital = electronicIdentifySuccessBean.getData().getResponseData().getHospital();
            doctorNameInput.setText(hospital);
            checkCategory = electronicIdentifySuccessBean.getData().getResponseData().getCheckCategory();
            categoryText.setText(checkCategory);
            specimenSpecies = electronicIdentifySuccessBean.getData().getResponseData().getSpecimenSpecies();
            specimenTypeInput.setText(specimenSpecies);
            checkIdentifyCategory = electronicIdentifySuccessBean.getData().getResponseData().getCheckIdentifyCategory();
            TraceLog.debug("返回标本种类----" + checkIdentifyCategory);
            items.clear();
            items.addAll(electronicIdentifySuccessBean.getData().getResponseData().getItems());
            TraceLog.debug("初始化数据大小-----" + items.size());
            dropDownList = electronicIdentifySuccessBean.getData().getDropDownList();
            for (int i = 0; i < dropDownList.size(); i++) {
                projectNames.add(dropDownList.get(i).getProjectname());
                projectDisplayNames.add(dropDownList.get(i).getProjectNameShow());
            }
            TraceLog.debug("名字的集合大小-----" + projectNames.size());
            TraceLog.debug("名字的集合大小带括号-----" + projectDisplayNames.size());
            TraceLog.debug("下拉的集合大小-----" + dropDownList.size());
            // Notified before the date fields are filled, because those are plain text views
            // outside the adapter.
            resultAdapter.notifyDataSetChanged();
            samplingDate = electronicIdentifySuccessBean.getData().getResponseData().getSamplingDate();
            samplingDateText.setText(samplingDate);
            samplingTime = electronicIdentifySuccessBean.getData().getResponseData().getSamplingTime();
            samplingTimeText.setText(samplingTime);
            receivingDate = electronicIdentifySuccessBean.getData().getResponseData().getReceivingDate();
            receiveDateText.setText(receivingDate);
            receivingTime = electronicIdentifySuccessBean.getData().getResponseData().getReceivingTime();
            receiveTimeText.setText(receivingTime);
            reportDate = electronicIdentifySuccessBean.getData().getResponseData().getReportDate();
            reportDateText.setText(reportDate);
            reportTime = electronicIdentifySuccessBean.getData().getResponseData().getReportTime();
            reportTimeText.setText(reportTime);
            remark = electronicIdentifySuccessBean.getData().getResponseData().getRemark();
            remarkInput.setText(remark);
        } else {
            showToast(electronicIdentifySuccessBean.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTypeofassayEvent(List<ChoiceTypeofassayBean.DataBean.ResultBean> results) {
        // Replaced with the posted list so that a later tap on the plus icon reopens the chooser
        // with the same selections.
        typeofassayResults.clear();
        typeofassayResults.addAll(results);
        TraceLog.debug("识别结果页面接收到的数据大小-----" + typeofassayResults.size());
        StringBuffer newType = new StringBuffer();
        for (int i = 0; i < typeofassayResults.size(); i++) {
            if (typeofassayResults.get(i).isSelected()) {
                // Each selected name gets a leading "+" and substring(1) drops the first one:
                // selecting A and C out of A, B, C builds "+A+C" and then "A+C". No selection
                // gives an empty category.
                newType.append("+");
                newType.append(typeofassayResults.get(i).getName());
            }
        }
        if (newType.length() > 0) {
            checkCategory = newType.substring(1).toString();
        } else {
            checkCategory = "";
        }
        categoryText.setText(checkCategory);
        // Typed results are merged before the rows are copied, so the request carries the current
        // values.
        applyEditedResults();
        List<ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean> items2 = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean item2 = new ElectronicIdentifySuccessBean.DataBean.ResponseDataBean.ItemsBean();
            item2.setProjectName(items.get(i).getProjectName());
            item2.setResult(items.get(i).getResult());
            item2.setReferenceValue(items.get(i).getReferenceValue());
            item2.setUnit(items.get(i).getUnit());
            items2.add(item2);
        }
        // Every form value is read back from the views; unlike validateAndSubmit, no field is
        // required here.
        hospital = doctorNameInput.getText().toString();                      // 医院标题
        checkCategory = categoryText.getText().toString();                    // 化验种类
        specimenSpecies = specimenTypeInput.getText().toString();             // 标本种类
        samplingDate = samplingDateText.getText().toString();                 // 采样日期
        samplingTime = samplingTimeText.getText().toString();                 // 采样时间
        receivingDate = receiveDateText.getText().toString();                 // 接收日期
        receivingTime = receiveTimeText.getText().toString();                 // 接收时间
        reportDate = reportDateText.getText().toString();                     // 报告日期
        reportTime = reportTimeText.getText().toString();                     // 报告时间
        remark = remarkInput.getText().toString();                            // 备注信息

        ElectronicIdentifySuccessBean.DataBean.ResponseDataBean responseData = new ElectronicIdentifySuccessBean.DataBean.ResponseDataBean();
        responseData.setHospital(hospital);
        responseData.setCheckCategory(checkCategory);
        responseData.setSpecimenSpecies(specimenSpecies);
        responseData.setItems(items2);
        // Unlike validateAndSubmit, dates and times go in separate fields instead of being joined
        // with a space, and rows keep screen order without sorting or deduplication.
        responseData.setSamplingDate(samplingDate);
        responseData.setSamplingTime(samplingTime);
        responseData.setReceivingDate(receivingDate);
        responseData.setReceivingTime(receivingTime);
        responseData.setReportDate(reportDate);
        responseData.setReportTime(reportTime);
        responseData.setRemark(remark);
        String erecordDatajson = JSON.toJSONString(responseData);
        TraceLog.debug("----重新请求----erecordDatajson" + erecordDatajson);        // 化验单数据JSON
        TraceLog.debug("----重新请求--wearUserId--" + wearUserId);                // 用户ID
        TraceLog.debug("----重新请求----" + categoryText.getText().toString());                // 化验类别
        showLoading();
        TraceLog.debug("数据变更，重新请求下拉数据-----==============" + checkIdentifyCategory);
        // The category text is sent both as its own argument and inside the JSON, together with
        // erecordSubjectId and checkIdentifyCategory; loading stays visible until a callback
        // dismisses it.
        presenter.saveIdentifyRecord(categoryText.getText().toString(), wearUserId, erecordDatajson, erecordSubjectId, checkIdentifyCategory);
    }
}
