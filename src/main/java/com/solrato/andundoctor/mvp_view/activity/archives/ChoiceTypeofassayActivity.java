/*
 * Lets the user pick lab test categories, either from a list handed over in the intent or fetched
 * by ElectronicTypePresenter, and shows them through an adapter built over allResults. Selection
 * lists reported through onAssayListLoaded go through updateSelection, which rebuilds the count,
 * the "+"-joined names and the ","-joined cids that the click and back handlers read. With an
 * interrogation ID, the upload-state JSON preselects matching fetched categories, and confirm
 * uploads the selected cids through the presenter. Without one, confirm and back post the list on
 * EventBus and return the names as the activity result.
 */
package com.solrato.andundoctor.mvp_view.activity.archives;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.electronic.ChoiceTypeRlectron;
import solrato.mvp_entitybean.electronic.ChoiceTypeofassayBean;
import solrato.view.dialog.DialogType;

/**
 * 描述: 电子档案化验类别选择
 */
public class ChoiceTypeofassayActivity extends BaseActivity implements View.OnClickListener, AssayListCallback, viewcallback.BaseMvpView {

    /**
     * Holds the selected names joined by "+", or an empty string when nothing is selected; it is
     * sent to the presenter as the preselected names and returned under the "Typeofassay" extra.
     */
    private String typeofassayNames;            //化验类别名称

    private ElectronicTypePresenter presenter;  //化验类别请求

    private RecyclerView recyclerView;
    private ChoiceTypeofassayAdapter adapter;
    /**
     * Refilled on each updateSelection call with every item of the list passed in, selected or
     * not, each carrying its flag; the EventBus posts and the search hand-off send this whole
     * list.
     */
    List<ChoiceTypeofassayBean.DataBean.ResultBean> selectedResults = new ArrayList<>();

    private int currentCid;                                 //进入电子档案的类别

    private RelativeLayout searchLayout, toSearchLayout;    //搜索模块，去搜索
    private TextView selectedCountText;                     //选择结果
    private RelativeLayout confirmLayout;                   //底部确认按钮
    private String interrogationId;                     //问诊流程的ID
    private String interrogationMark;                   //上传状态（JSON）
    private int selectedCount;                          // 记录选中的数量
    private Integer subType;                            //默认传进来的化验类别
    /**
     * Built as ",3,9"-style text with a leading comma; the confirm handler strips the first
     * character before uploading, and a null or empty value means there is nothing to upload.
     */
    private StringBuffer selectedCids;                  // 记录选中的 cid
    private String noUploadIds;        //接收默认传过来的，有未上传的
    private String uploadIds;          //接收默认传过来的，有已上传的
    /**
     * noUploadIds and uploadIds joined with a comma; if a key is absent or parsing fails, that
     * part becomes the text "null", which matches no numeric cid.
     */
    private String allUploadIds;       //接收默认传过来的，有全部的ID
    private List<ChoiceTypeofassayBean.DataBean.ResultBean> allResults = new ArrayList<>();  //所有化验类别数据



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_choicetype);
        initTitleViews();
        initTitleBar();        //标题设置
        // initView must run before initData, because initData notifies the adapter and writes to
        // the count text and search layout that initView looks up.
        initView();             //初始化布局
        initData();             //加载数据
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true).init();
    }

    /**
     * 更新选中项的统计信息
     */
    private void updateSelection(List<ChoiceTypeofassayBean.DataBean.ResultBean> data) {
        // Example: items A (cid 3, selected), B (cid 7) and C (cid 9, selected) give count 2,
        // names "+A+C" trimmed to "A+C", and selectedCids ",3,9".
        StringBuffer selectedNames = new StringBuffer();//记录要上传的名称
        // 重置选中计数和cid集合
        selectedCids = new StringBuffer(); // 记录选中的 cid
        selectedCount = 0;


        // 遍历列表，统计选中项
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                selectedCount++;//统计选中项的数量
                selectedNames.append("+").append(data.get(i).getName());
                selectedCids.append(",").append((data.get(i).getCid()));
            }
        }
        // 更新选中文本
        selectedCountText.setText("已选择：" + selectedCount + "类");
        // 如果有选中项，则去除第一个加号；否则设置为空字符串
        if (selectedNames.length() > 0) {
            typeofassayNames = selectedNames.substring(1).toString();
        } else {
            typeofassayNames = "";
        }
        selectedResults.clear();
        selectedResults.addAll(data);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The to-search click uses this same key for its hand-off, so a non-empty list skips the
        // network request and no presenter is built.
        List<ChoiceTypeofassayBean.DataBean.ResultBean> resultList = (List<ChoiceTypeofassayBean.DataBean.ResultBean>) getIntent().getExtras().getSerializable("ElectronicArchivesIdentifySuccessActivity");

        if (resultList != null && resultList.size() > 0) {
            interrogationId = getIntent().getStringExtra("Interrogation_id");
            interrogationMark = getIntent().getStringExtra("Interrogation_mark");
            TraceLog.d("传递过来的数据----------------------" + resultList.size() + "问诊ID------------------>" + interrogationId);
            allResults.clear();
            allResults.addAll(resultList);
            adapter.notifyDataSetChanged();
            // Recomputes the count, names and cids from the selected flags already set on the
            // passed items.
            updateSelection(allResults);
        } else {
            interrogationMark = getIntent().getStringExtra("Interrogation_mark");
            interrogationId = getIntent().getStringExtra("Interrogation_id");
            currentCid = getIntent().getIntExtra("mCurrentCid", 0);
            typeofassayNames = getIntent().getStringExtra("Typeofassay");
            // A missing subType reads as 0, which takes the branch that sends null instead of a
            // category.
            subType = getIntent().getIntExtra("subType", 0);   //传过来的化验类别
            TraceLog.d("首次进来------已选择化验单：-------" + typeofassayNames +
                    "档案类型-----" + currentCid + "问诊ID：" + interrogationId);
            showLoading();  //加载动画
            presenter = new ElectronicTypePresenter(this, this);
            if (subType > 0) { //好孕设置请求化验单类别
                TraceLog.d("好孕设置请求化验单类别" + subType);
                presenter.queryChoiceType(currentCid, typeofassayNames, subType);
            } else {        //正常化验单识别
                TraceLog.d("正常化验单识别，请求化验单类别" + subType);
                presenter.queryChoiceType(currentCid, typeofassayNames, null);
            }

        }

        // This runs after both branches, whether the list came from the intent or is being
        // fetched. onTypeofassayLoaded reads the allUploadIds set here, so preselection relies on
        // the response arriving after initData returns.
        if (!TextUtils.isEmpty(interrogationId)) {    //问诊流程
            searchLayout.setVisibility(View.GONE);
            parseUploadState(interrogationMark);

        } else {        //底部去识别（问诊流程的化验单识别无 去识别区域）
            searchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化布局和设置点击事件
     */
    private void initView() {
        //底部去识别区域
        searchLayout = (RelativeLayout) findViewById(R.id.rel_electronic_search);
        toSearchLayout = findViewById(R.id.rel_electronic_tosearch);   //去识别
        toSearchLayout.setOnClickListener(this);
        //底部完成区域
        confirmLayout = (RelativeLayout) findViewById(R.id.rel_relectron_deter); //确认区域
        confirmLayout.setOnClickListener(this);
        selectedCountText = (TextView) findViewById(R.id.relectron_have);     //选择结果

        //化验类别列表区域
        recyclerView = findViewById(R.id.rv_electron_choice);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(0, 0, 0, 0)); // 设置间距
        adapter = new ChoiceTypeofassayAdapter(this, allResults, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * 解析上传数据
     */
    private void parseUploadState(String listStr) {
        JSONObject obj;
        try {
            // Only the "noupload" and "upload" keys are read, each as a string of IDs, and other
            // keys are ignored; malformed input leaves both fields as they were.
            obj = new JSONObject(listStr);
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = String.valueOf(iterator.next());
                if ("noupload".equals(key)) {
                    noUploadIds = obj.getString(key);
                    TraceLog.d("未上传---->" + noUploadIds);
                } else if ("upload".equals(key)) {
                    uploadIds = obj.getString(key);
                    TraceLog.d("已上传---->" + uploadIds);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: {"noupload":"3,5","upload":"9"} gives "3,5,9".
        allUploadIds = noUploadIds + "," + uploadIds;
    }

    /**
     * 标题设置
     */
    private void initTitleBar() {
        centerTitle.setText("选择化验种类");
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 每点击一个item监听（已选择类别发生变化）
     *
     * @param data
     */
    @Override
    public void onAssayListLoaded(List<ChoiceTypeofassayBean.DataBean.ResultBean> data) {
        updateSelection(data);//根据选中情况刷新
    }

    /**
     * 电子档案更多化验类别获取结果
     */
    @Override
    public void onTypeofassayLoaded(ChoiceTypeofassayBean typeofassayBean) {
        dismissLoading();
        // Any code other than 200 only shows the server message and leaves the list unchanged.
        if (typeofassayBean.getCode() == 200) {
            // allUploadIds is set only on the interrogation path, so the plain record flow skips
            // preselection and keeps whatever selected flags the response carries.
            if (!TextUtils.isEmpty(allUploadIds)) {
                TraceLog.d("存在已上传的ID：" + allUploadIds);
                for (int i = 0; i < typeofassayBean.getData().getResult().size(); i++) {
                    String intID = typeofassayBean.getData().getResult().get(i).getCid() + "";
                    // Each comma-separated ID in the joined text is compared exactly, so cid 1
                    // does not match when only "12,30" is present.
                    boolean matched = false;
                    for (String uploadId : allUploadIds.split(",")) {
                        if (uploadId.trim().equals(intID)) {
                            matched = true;
                            break;
                        }
                    }
                    if (matched) {   //在传过来的ID中的，都选中
                        // Matching only ever sets the flag to true; unmatched items keep the value
                        // from the response.
                        typeofassayBean.getData().getResult().get(i).setSelected(true);
                    }
                }
                TraceLog.d("要求用户上传的化验单有值" + typeofassayBean.getData().getResult().size());
                // addAll appends to whatever allResults already holds instead of replacing it,
                // while updateSelection receives only the fetched list.
                allResults.addAll(typeofassayBean.getData().getResult());
                adapter.notifyDataSetChanged();
                updateSelection(typeofassayBean.getData().getResult());
            } else {
                TraceLog.d("选择化验单选择成功-----" + typeofassayBean.getData().getResult().size());
                allResults.addAll(typeofassayBean.getData().getResult());
                adapter.notifyDataSetChanged();
                updateSelection(typeofassayBean.getData().getResult());
            }
        } else {
            showToast(typeofassayBean.getMsg());
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String buttonName, Object data) {

    }

    /**
     * 上传数据结果回调
     */
    @Override
    public void onUploadResult(ChoiceTypeRlectron upLoadRlectronBean) {
        if (upLoadRlectronBean.getCode() == 200) {
            sendBroadcast(new Intent("destroyElectronicArchivesActivity"));  //通知关闭电子档案界面
            sendBroadcast(new Intent("destroyAttentionUserDetailActivity"));  //通知关闭用户详情界面

            showToast(upLoadRlectronBean.getMessage());
            // The returned ID strings are only logged and not used further.
            String TestTypeIds = upLoadRlectronBean.getData().getUpload();

            String TestTypeNoIds = upLoadRlectronBean.getData().getNoupload();
            TraceLog.d("已上传：" + TestTypeIds);
            TraceLog.d("未上传：" + TestTypeNoIds);
            // The success path finishes here without setting a result, unlike the confirm button
            // outside the interrogation flow.
            finish();
            overridePendingTransition(R.anim.retain, R.anim.activity_close);
        } else {
            showToast(upLoadRlectronBean.getMessage());
        }

    }

    /**
     * 返回（区分 问诊流程直接返回和返回选择结果）
     */
    @Override
    public void onBackPressed() {
        // In the interrogation flow, back discards the selection and returns nothing; otherwise it
        // hands back the same EventBus post and "Typeofassay" result as the confirm button.
        if (!TextUtils.isEmpty(interrogationId)) {
            TraceLog.d("-----------------------底部返回");
            finish();
            overridePendingTransition(R.anim.retain, R.anim.activity_close);
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(selectedResults);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("Typeofassay", typeofassayNames);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * 监听（区分 问诊流程直接返回和返回选择结果）
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rel_relectron_deter) { //确认上传（问诊流程直接接口上传，否则返回选择结果）
            if (!TextUtils.isEmpty(interrogationId)) { //问诊流程
                TraceLog.d("要上传的化验单：" + typeofassayNames);
                // A null or empty selectedCids means updateSelection never ran or found no
                // selected item, so the user is asked to choose instead of uploading.
                if (selectedCids != null && selectedCids.length() > 0) {
                    TraceLog.d("上传的cid:" + selectedCids.substring(1).toString());
                    // substring(1) drops the leading comma, turning ",3,9" into "3,9".
                    presenter.requestUpload(interrogationId, selectedCids.substring(1).toString());//直接上传
                } else {
                    showToast("请选择化验单");
                }


            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(selectedResults);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("Typeofassay", typeofassayNames);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        } else if (id == R.id.rel_electronic_tosearch) {   //去识别
            Bundle data = new Bundle();
            // An empty selectedResults falls back to allResults. The list goes under the key
            // initData reads, and this screen finishes after starting the search screen.
            if (selectedResults != null && selectedResults.size() > 0) {
                data.putSerializable("ElectronicArchivesIdentifySuccessActivity", (Serializable) selectedResults);
            } else {
                data.putSerializable("ElectronicArchivesIdentifySuccessActivity", (Serializable) allResults);
            }
            data.putString("Interrogation_id", interrogationId);      //问诊ID
            Intent intent = new Intent(this, ChoiceTypeofassaySearchActivity.class);
            intent.putExtras(data);
            startActivity(intent);
            finish();
        } else if (id == R.id.IncludeTitle_iv_Left) {  //顶部返回（区分 问诊流程直接返回和返回选择结果）
            if (!TextUtils.isEmpty(interrogationId)) {
                TraceLog.d("问诊流程：----------------------顶部返回");
                // Delegating here makes top and bottom back behave the same in the interrogation
                // flow.
                onBackPressed();
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(selectedResults);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("Typeofassay", typeofassayNames);
                setResult(RESULT_OK, resultIntent);
                finish();
                // Only this top-left path adds the closing animation when returning the result;
                // the system back path finishes without it.
                overridePendingTransition(R.anim.retain, R.anim.activity_close);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start and end calls are paired under the class's simple name, so page time is
        // recorded between resume and pause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }


}
