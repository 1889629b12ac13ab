/*
 * Lets the user search a list of assay types by name and confirm a selection for a consultation.
 * The rows arrive in the launching intent, are copied into a base list and are shown through an
 * adapter that shares the display list. Each keystroke refilters that display list in place. When
 * onAssayListLoaded delivers rows, the base list and those rows are merged into a second list,
 * which from then on replaces the base list as the source for filtering, going back and
 * confirming. Confirming either uploads the selected ids through the presenter for the given
 * consultation id, or, without one, posts the merged list on the event bus and opens the
 * identify-success screen.
 */
package com.solrato.andundoctor.mvp_view.activity.archives;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.AssayListCallback;
import electronic.ElectronicTypePresenter;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.electronic.ChoiceTypeofassayAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import viewcallback.BaseMvpView;
import org.greenrobot.eventbus.EventBus;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.electronic.ChoiceTypeRlectron;
import solrato.mvp_entitybean.electronic.ChoiceTypeofassayBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;

/**
 * 电子档案-化验列表搜索页面
 */
public class ChoiceTypeofassaySearchActivity extends BaseActivity implements View.OnClickListener, AssayListCallback, BaseMvpView {

    private EditText searchEditText;
    private RelativeLayout clearLayout;
    private TextView selectedCountText;
    private RelativeLayout confirmLayout;
    private ChoiceTypeofassayAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * This is the same list object handed to the adapter, so it is only cleared and refilled,
     * never reassigned, and each change must be followed by notifyDataSetChanged.
     */
    private List<ChoiceTypeofassayBean.DataBean.ResultBean> displayList = new ArrayList<>();

    /**
     * Holds a copy of the rows passed in by the previous screen, refreshed by updateSelection; it
     * is the fallback source whenever mergedList is empty.
     */
    private List<ChoiceTypeofassayBean.DataBean.ResultBean> baseList = new ArrayList<>();
    /**
     * Starts empty and is replaced in onAssayListLoaded; once it has items it takes precedence
     * over baseList for filtering, restoring, going back and the event-bus post.
     */
    private List<ChoiceTypeofassayBean.DataBean.ResultBean> mergedList = new ArrayList<>();
    private int selectedCount;
    /**
     * Each selected cid prefixed with a comma, such as ",3,7"; it is null until updateSelection or
     * onAssayListLoaded runs, which the confirm button checks for.
     */
    private StringBuffer selectedIds;
    private String selectedNames;
    /**
     * An empty value makes the confirm button skip the upload and post mergedList instead.
     */
    private String interrogationId;// 问诊ID
    private ElectronicTypePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_choicesearch);
        initTitleViews();
        initTitleBar();
        // initView must run before initData, because initData notifies the adapter and
        // updateSelection writes to selectedCountText, both set up in initView.
        initView();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true).init();
        initData();
    }

    /**
     * 标题bar
     */
    private void initTitleBar() {
        centerTitle.setText("选择化验种类");
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 更新所有选中类型绑定的数据
     */
    private void updateSelection(List<ChoiceTypeofassayBean.DataBean.ResultBean> lists) {
        StringBuffer buffer = new StringBuffer();
        selectedIds = new StringBuffer();
        selectedCount = 0;
        // For rows A (cid 3) and B (cid 7) both selected, this yields selectedCount 2, selectedIds
        // ",3,7" and selectedNames "A+B"; unselected rows add nothing.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isSelected()) {
                selectedCount += 1;
                buffer.append("+").append(lists.get(i).getName());

                selectedIds.append(",").append(lists.get(i).getCid());

            }
        }
        TraceLog.debug("要上传的ID:------->" + selectedIds);
        selectedCountText.setText("已选择：" + selectedCount + "类");
        if (buffer.length() > 0) {
            // substring(1) drops the leading "+" added before the first name.
            selectedNames = buffer.substring(1).toString();
        } else {
            selectedNames = "";
        }
        // Copies the entries rather than assigning the list, so baseList stays a separate list
        // from displayList, which the search watcher clears on every keystroke.
        baseList.clear();
        baseList.addAll(lists);
    }

    /**
     * 数据初始化-  页面之间的传值
     */
    private void initData() {
        presenter = new ElectronicTypePresenter(this, this);

        Bundle extras = getIntent().getExtras();
        interrogationId = extras.getString("Interrogation_id");
        TraceLog.debug("问诊ID：" + interrogationId);
        List<ChoiceTypeofassayBean.DataBean.ResultBean> lists = (List<ChoiceTypeofassayBean.DataBean.ResultBean>) extras.getSerializable("ElectronicArchivesIdentifySuccessActivity");
        // With no list or an empty one, nothing is shown, baseList stays empty and selectedIds
        // stays null.
        if (lists != null && lists.size() > 0) {
            TraceLog.debug("搜索页面传递过来的数据----------------------" + lists.size());
            displayList.clear();
            displayList.addAll(lists);
            adapter.notifyDataSetChanged();
            updateSelection(displayList);
        }

    }

    /**
     * 视图初始化
     */
    private void initView() {
        searchEditText = findViewById(R.id.et_electron_search);
        clearLayout = findViewById(R.id.rel_elector_clear);//清除按钮
        clearLayout.setOnClickListener(this);
        selectedCountText = findViewById(R.id.relectron_havechosen); // 选中几条
        confirmLayout = findViewById(R.id.rel_relectron_determine);  // 确定按钮
        confirmLayout.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_electron_choicetype);
        //创建布局管理
        // 创建 LinearLayoutManager 实例
        layoutManager = new LinearLayoutManager(this);
        // 设置 RecyclerView 的方向为垂直
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChoiceTypeofassayAdapter(this, displayList, this);
        recyclerView.setAdapter(adapter);
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    // 搜索栏有输入内容，显示清除按钮
                    clearLayout.setVisibility(View.VISIBLE);
                    // At exactly 20 characters the toast shows and the list keeps the results of
                    // the previous text.
                    if (charSequence.length() == 20) {
                        showToast("输入内容字数已达上限");
                        return;
                    }
                    // The filter runs on the full list (mergedList when it has items, otherwise
                    // baseList), so each keystroke matches against every row.
                    List list = filterByKeyword(charSequence.toString().trim(),
                            (mergedList != null && mergedList.size() > 0) ? mergedList : baseList);
                    // A keyword made only of spaces trims to empty, and an empty pattern finds a
                    // match in every name, so the full list is shown.
                    displayList.clear();
                    displayList.addAll(list);
                    TraceLog.debug("搜索结果----" + displayList.size());
                    adapter.notifyDataSetChanged();
                } else {
                    // 搜索栏无输入内容，隐藏清除按钮
                    clearLayout.setVisibility(View.INVISIBLE);
                    // 恢复原有的列表显示数据
                    displayList.clear();
                    // Restores the same source the filter uses: mergedList when it has items,
                    // otherwise baseList.
                    if (mergedList != null && mergedList.size() > 0) {
                        displayList.addAll(mergedList);
                    } else {
                        displayList.addAll(baseList);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 搜索之后的数据筛选
     */
    public List filterByKeyword(String keyword, List list) {
        // Pattern.quote makes the keyword literal, so "a.b" matches only names containing the text
        // a.b, not "axb"; find() accepts the keyword anywhere in the name, and matching is
        // case-sensitive.
        List filteredList = new ArrayList<>();
        // 按字面内容匹配输入的关键字
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        for (int i = 0; i < list.size(); i++) {
            // Every element must be a ResultBean, since any other type fails this cast with a
            // ClassCastException.
            if (pattern.matcher(((ChoiceTypeofassayBean.DataBean.ResultBean) list.get(i)).getName()).find()) {
                filteredList.add(list.get(i));
            }
        }
        return filteredList;
    }


    @Override
    public void onAssayListLoaded(List<ChoiceTypeofassayBean.DataBean.ResultBean> lists) {
        // The old mergedList is cleared and then replaced; the union is built from baseList and
        // lists, not from the previous mergedList, so earlier merges are not carried over.
        mergedList.clear();
        selectedIds = new StringBuffer();
        StringBuffer buffer = new StringBuffer();
        // 使用Set集合去重
        Set<ChoiceTypeofassayBean.DataBean.ResultBean> set = new HashSet<>(baseList);
        set.addAll(lists);

        // 将Set集合转换为List集合
        mergedList = new ArrayList<>(set);
        TraceLog.debug("新合并数据大小-----" + mergedList.size());
        // Counts into mergedSelectedCount rather than selectedCount, while selectedIds and
        // selectedNames are rebuilt in the same format as in updateSelection.
        mergedSelectedCount = 0;
        for (int i = 0; i < mergedList.size(); i++) {
            if (mergedList.get(i).isSelected()) {
                buffer.append("+").append(mergedList.get(i).getName());
                mergedSelectedCount += 1;
                selectedIds.append(",").append(mergedList.get(i).getCid());
            }
        }
        selectedCountText.setText("已选择：" + mergedSelectedCount + "类");
        if (buffer.length() > 0) {
            selectedNames = buffer.substring(1).toString();
        } else {
            selectedNames = "";
        }
        TraceLog.debug("姓名的拼接" + selectedNames);
        TraceLog.debug("新上传的数据" + selectedIds.toString());
    }
    @Override
    public void onTypeofassayLoaded(ChoiceTypeofassayBean result) {
    }

    /**
     * Selected-row count of the last merge; it is only written and shown in onAssayListLoaded.
     */
    int mergedSelectedCount = 0;

    @Override
    public void onDialogClick(DialogType dialogType, String result, Object object) {

    }

    @Override
    public void onUploadResult(ChoiceTypeRlectron result) {
        // Only code 200 stores the success flag and closes the page; any other code just shows the
        // server message and leaves the page open.
        if (result.getCode() == 200) {
            showToast(result.getMessage());
            String upload = result.getData().getUpload();
            String noupload = result.getData().getNoupload();
            TraceLog.debug("搜索已上传：" + upload);
            TraceLog.debug("搜索未上传：" + noupload);
            // 存储问诊操作成功标记
            PreferenceUtil.putSystemInt("InquiryOperationSuccess", 1);
            finish();
            // Replaces the default exit transition with the retain/close animations; it follows
            // finish() so that it applies to this exit.
            overridePendingTransition(R.anim.retain, R.anim.activity_close);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // 返回化验种类选择页面并带回选中数据
        Bundle bundle = new Bundle();
        bundle.putString("Interrogation_id", interrogationId);
        // Starts a fresh ChoiceTypeofassayActivity with the current rows under the same key this
        // page reads in initData, so the selections made here travel back.
        if (mergedList != null && mergedList.size() > 0) {
            bundle.putSerializable("ElectronicArchivesIdentifySuccessActivity", (Serializable) mergedList);
        } else {
            bundle.putSerializable("ElectronicArchivesIdentifySuccessActivity", (Serializable) baseList);
        }
        Intent intent = new Intent(this, ChoiceTypeofassayActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back icon builds the same bundle and target as onBackPressed.
        if (id == R.id.IncludeTitle_iv_Left) {
            //点击回退
            // 返回化验种类选择页面并带回选中数据
            Bundle bundle = new Bundle();
            bundle.putString("Interrogation_id", interrogationId);
            if (mergedList != null && mergedList.size() > 0) {
                bundle.putSerializable("ElectronicArchivesIdentifySuccessActivity", (Serializable) mergedList);
            } else {
                bundle.putSerializable("ElectronicArchivesIdentifySuccessActivity", (Serializable) baseList);
            }
            Intent intent = new Intent(this, ChoiceTypeofassayActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (id == R.id.rel_elector_clear) {
            //点击清除输入框的内容
            if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                // setText("") also fires onTextChanged with empty text; the lines after it apply
                // the same restore directly.
                searchEditText.setText("");
                clearLayout.setVisibility(View.INVISIBLE);
                displayList.clear();
                if (mergedList != null && mergedList.size() > 0) {
                    displayList.addAll(mergedList);
                } else {
                    displayList.addAll(baseList);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (id == R.id.rel_relectron_determine) {
            //点击确定按钮
            if (!TextUtils.isEmpty(interrogationId)) {
                // 请求接口
                if (selectedIds != null && selectedIds.length() > 0) {
                    // substring(1) strips the leading comma, so ",3,7" is sent as "3,7".
                    presenter.requestUpload(interrogationId, selectedIds.substring(1).toString());
                } else {
                    showToast("请选择化验单");
                }
            } else {
                // mergedList is posted as it stands, so it is empty if onAssayListLoaded has not
                // run yet.
                EventBus.getDefault().post(mergedList);
                startActivity(new Intent(this, ElectronicArchivesIdentifySuccessActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing started in onResume, keyed by the simple class name so both calls
        // name the same page.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }
}
