/*
 * Lists the report archives of one category for one user, loaded through LaboratoryPresenter,
 * whose results arrive in onLaboratoryData. The user can filter them by name from a search box.
 * Two lists work together: allReports keeps the latest full load, while reports is the list given
 * to LaboratoryAdapter and is rewritten in place with either the full set or a filtered subset.
 * initData reads the newInstance arguments and turns the interrogation mark JSON into not-uploaded
 * and uploaded lists for the adapter. Tapping an item opens ImageReportDetailsActivity with a
 * report URL chosen by the item's count.
 */
package com.solrato.andundoctor.mvp_view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseFragment2;
import com.solrato.andundoctor.mvp_view.activity.archives.ImageReportDetailsActivity;
import com.solrato.andundoctor.mvp_view.adapter.viewpager.LaboratoryAdapter;
import com.solrato.andundoctor.mvp_view.adapter.viewpager.LaboratoryItemListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.attention.callback.LaboratoryListener;
import attention.presenter.LaboratoryPresenter;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import solrato.log.TraceLog;
import solrato.realm.bean.LaboratoryBean;
import solrato.view.bgarefresh.CustomLinearLayoutManager;

public class ImageReportFragment extends BaseFragment2 implements View.OnClickListener,
         LaboratoryItemListener, LaboratoryListener {
    private String userId;
    private int categoryId;
    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CustomLinearLayoutManager layoutManager;
    /**
     * List handed to the adapter; it is changed in place and then notifyDataSetChanged is called,
     * rather than giving the adapter a new list.
     */
    List<LaboratoryBean.DataBean.ArchivesboBean> reports;
    private LaboratoryAdapter adapter;
    /**
     * Refilled only by a non-empty successful load; every search filters from this list, never
     * from reports.
     */
    private List<LaboratoryBean.DataBean.ArchivesboBean> allReports;// 保存所有的数据用来搜索
    private EditText input;
    private RelativeLayout clearButton;
    private LinearLayout noDataLayout;
    private LaboratoryPresenter presenter;
    /**
     * parseUploadStatus replaces these lists with new ones split from the JSON instead of filling
     * them.
     */
    private List<String> noUploadList = new ArrayList<>();// 未上传的
    private List<String> uploadedList = new ArrayList<>();// 已上传的
    private String userName;
    private String interrogationMark;
    /**
     * 报告，分别用来跳转html效果图
     */
    private String reportUrl;// 有结果
    private String emptyReportUrl;// 没结果但有影像报告单
    private String interrogationId;

    /**
     * Packs the category id, user id, user name, interrogation mark and interrogation id under the
     * keys initData reads back.
     */
    public static ImageReportFragment newInstance(int cid, String userId, String userName,
                                                  String interrogationMark, String interrogationId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("cid", cid);
        args.putString("userName", userName);
        args.putString("Interrogation_mark", interrogationMark);
        args.putString("Interrogation_id", interrogationId);
        ImageReportFragment fragment = new ImageReportFragment();
        fragment.setArguments(args);
        TraceLog.debug("LaboratoryFragment---newInstance");
        return fragment;
    }

    private void initData() {
        // Arguments are expected from newInstance; a missing "cid" reads as 0, the default of
        // Bundle.getInt.
        Bundle bundle = getArguments();
        userId = bundle.getString("userId");
        categoryId = bundle.getInt("cid");
        userName = bundle.getString("userName");
        interrogationId = bundle.getString("Interrogation_id");
        interrogationMark = bundle.getString("Interrogation_mark");
        TraceLog.debug("接收用户muserId--------" + userId);
        TraceLog.debug("问诊ID--------" + interrogationId);
        TraceLog.debug("影像报告：问诊参数--------" + interrogationMark);
        reports = new ArrayList<>();
        allReports = new ArrayList<>();
        // Must run before the adapter is built: it replaces noUploadList and uploadedList with new
        // lists, so an adapter made earlier would receive the old, empty ones.
        if (!TextUtils.isEmpty(interrogationMark)) {// 处理已上传和未上传数据
            parseUploadStatus(interrogationMark);
        }
        adapter = new LaboratoryAdapter(getSafeContext(), reports, noUploadList,
                uploadedList, this);
        recyclerView.setAdapter(adapter);

        presenter = new LaboratoryPresenter(getSafeContext(), this);
        // First load; onFragmentVisibleLazy loads again each time the page becomes visible.
        presenter.loadLaboratory(categoryId, userId);

    }

    private void initView() {
        refreshLayout = (BGARefreshLayout) findView(R.id.imagerep_refreshLayout);
        // false turns off the load-more view in this holder.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(),false);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        recyclerView = (RecyclerView) findView(R.id.imagere_recyclerview);
        layoutManager = new CustomLinearLayoutManager(getSafeContext());
        recyclerView.setLayoutManager(layoutManager);
        noDataLayout = (LinearLayout) findView(R.id.ll_imagereport);
        input = (EditText) findView(R.id.et_imagereport_search);
        clearButton = (RelativeLayout) findView(R.id.rel_imagereport_clear);
        clearButton.setOnClickListener(this);
        input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change refilters from allReports, so deleting characters widens the result
                // again. At exactly 20 characters only the toast is shown, and the list keeps its
                // previous result. An empty field restores the full list.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    if (s.length() == 20) {
                        showToast("输入内容字数已达上限");
                    } else {
                        // The key is trimmed, so input of only spaces becomes an empty key, which
                        // matches every name.
                        String key = s.toString().trim();
                        List filter = filterReports(key, allReports);
                        reports.clear();
                        reports.addAll(filter);
                        TraceLog.debug("搜索结果----" + reports.size());
                        adapter.notifyDataSetChanged();
                    }
                } else {// 清除数据
                    TraceLog.debug("清空数据后展示原始数据------");
                    clearButton.setVisibility(View.INVISIBLE);
                    reports.clear();
                    reports.addAll(allReports);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onSetContentView(View rootView) {
        super.onSetContentView(rootView);
        TraceLog.debug("setContentView");
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentLayout(R.layout.fragment_imagereport);
        TraceLog.debug("onCreateViewLazy");
        initView();
        // initView runs first because initData sets the adapter on the recycler view that initView
        // finds.
        initData();
    }

    /**
     * 每次启动时调用
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        TraceLog.debug("onFragmentStartLazy");

    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        TraceLog.debug("onFragmentStopLazy");
    }

    /**
     * 页面不可见之后调用
     */
    @Override
    protected void onFragmentPauseLazy() {
        // Pairs with onPageStart in onFragmentVisibleLazy for page analytics.
        super.onFragmentPauseLazy();
        MobclickAgent.onPageEnd("ImageReportFragment");
    }

    @Override
    protected void onFragmentVisibleLazy() {
        super.onFragmentVisibleLazy();
        MobclickAgent.onPageStart("ImageReportFragment");
        TraceLog.debug("影像报告可见请求数据---------------------------------------------------------------------------888");
        // Reloads on each visibility; onLaboratoryData reapplies any search text to the new data.
        presenter.loadLaboratory(categoryId, userId);
    }

    /**
     * 过滤搜索内容
     *
     * @param dataString  搜索关键字
     * @param targetQuery 待过滤的数据
     * @return 过滤后的数据
     */
    public List filterReports(String dataString, List targetQuery) {
        // Keeps, in input order, the items whose name contains the key as a literal,
        // case-sensitive substring. Example: key "CT" keeps "Chest CT" and drops "ct scan". Key
        // "a.b" matches only the text "a.b", because quote removes regex meaning. An empty key
        // keeps every item.
        List mes = new ArrayList();
        // 关键字按普通文本匹配
        Pattern pattern = Pattern.compile(Pattern.quote(dataString));
        for (int i = 0; i < targetQuery.size(); i++) {
            Matcher matcher = pattern.matcher(((LaboratoryBean.DataBean.ArchivesboBean) targetQuery.get(i)).getName());
            if (matcher.find()) {
                mes.add(targetQuery.get(i));
            }
        }
        return mes;
    }

    @Override
    public void onItemClick2(LaboratoryBean.DataBean.ArchivesboBean response, int position, String stateKey) {


        TraceLog.debug("标题ID：" + categoryId + "标识：" + "-----" + stateKey + "---条目ID：" + response.getId());
        // reportUrl and emptyReportUrl are assigned only by a non-empty successful load, so until
        // then both are null.
        Intent intent = new Intent(getSafeContext(), ImageReportDetailsActivity.class);
        intent.putExtra("erecordSubject", response.getId());
        intent.putExtra("mCurrentCid", categoryId);// 标题Id
        intent.putExtra("wearUserId", userId);

        // url值
        if (response.getCount() > 0) {// 有结果
            intent.putExtra("url", reportUrl);
        } else { // 没结果，但有影像报告单
            intent.putExtra("url", emptyReportUrl);
        }
        if ("已上传".equals(stateKey)) {// 是否显示删除标识
            intent.putExtra("Interrogation_id", interrogationId);
        }
        intent.putExtra("userTitle", response.getName());
        intent.putExtra("userName", userName);
        startActivity(intent);
    }

    /**
     * 点击事件
     *
     * @param v View控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_imagereport_clear://  清空
                // setText("") fires the TextWatcher, which restores the full list and hides the
                // button; the check skips this when the field is already empty.
                if (!TextUtils.isEmpty(input.getText().toString())) {
                    input.setText("");
                    clearButton.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onLaboratoryData(int code, String message, LaboratoryBean laboratoryBean) {
        hideLoadingDialog();

        if (code == 200) {//获取成功

            if (laboratoryBean.getData().getArchivesbo().size() > 0) {// 显示数据
                // The URLs are updated only when the load has items, so an empty load keeps the
                // previous ones.
                reportUrl = laboratoryBean.getData().getReportUrl();
                emptyReportUrl = laboratoryBean.getData().getEmptyReportUrl();
                // Both lists are rebuilt from the same response; allReports must be filled before
                // the search filter below, which reads from it.
                reports.clear();
                allReports.clear();
                reports.addAll(laboratoryBean.getData().getArchivesbo());
                allReports.addAll(laboratoryBean.getData().getArchivesbo());
                adapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                // 当搜索框内有内容时，保持搜索的状态
                if (!TextUtils.isEmpty(input.getText().toString())) {
                    TraceLog.debug("搜索框不为空----" + input.getText().toString());
                    String key = input.getText().toString().trim();
                    List filter = filterReports(key, allReports);
                    reports.clear();
                    reports.addAll(filter);
                    adapter.notifyDataSetChanged();
                }
            } else {// 显示无数据显示页;

                TraceLog.debug("显示无数据页面---");
                // An empty or failed load hides the list and shows the empty view. A later load
                // with data shows the list again.
                refreshLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } else {//获取失败
            // A failed load shows the empty view and leaves reports, allReports and both URLs
            // unchanged.
            refreshLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 解析传过来的json
     *
     * @param value
     */
    private void parseUploadStatus(String value) {
        // Expects a JSON object whose "noupload" and "upload" values are comma-separated strings;
        // other keys are ignored. Example: {"noupload":"3,5","upload":"7"} gives noUploadList [3,
        // 5] and uploadedList [7]. An empty value splits into one empty string. Text that is not a
        // JSON object is logged and leaves both lists as cleared here.
        if (noUploadList != null && noUploadList.size() > 0) {
            noUploadList.clear();
        }

        if (uploadedList != null && uploadedList.size() > 0) {
            uploadedList.clear();
        }

        try {
            JSONObject jsonObject = new JSONObject(value);
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                if ("noupload".equals(key)) {
                    String noDateSt = jsonObject.getString(key);
                    List<String> stringList = Arrays.asList(noDateSt.split(","));
                    noUploadList = stringList;
                    for (int i = 0; i < noUploadList.size(); i++) {
                        TraceLog.debug("未上传：" + noUploadList.get(i));
                    }

                } else if ("upload".equals(key)) {
                    String uploadDateSt = jsonObject.getString(key);
                    List<String> stringList = Arrays.asList(uploadDateSt.split(","));
                    uploadedList = stringList;
                    for (int i = 0; i < uploadedList.size(); i++) {
                        TraceLog.debug("已上传：" + uploadedList.get(i));
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
