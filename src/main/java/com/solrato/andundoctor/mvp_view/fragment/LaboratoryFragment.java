/*
 * Shows a searchable list of lab report categories for one user, loaded through a presenter and
 * filtered locally as the user types. onCreateViewLazy builds the views first, then initData reads
 * the newInstance arguments, wires the adapter and presenter, and starts the first load;
 * onFragmentResume calls the same load again. onLaboratoryData fills both the displayed list and
 * an unfiltered copy, then reapplies any search text still in the box. Tapping an item opens the
 * statistics screen, passing URLs kept from the last successful load. The "noupload" and "upload"
 * ID lists come from a JSON string argument and are handed to the adapter.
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
import com.solrato.andundoctor.mvp_view.activity.archives.LaboratoryStatisticsActivity;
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
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;

/**
 * Acts as its own click handler, refresh delegate, item listener and presenter callback, so every
 * event lands in the methods below.
 */
public class LaboratoryFragment extends BaseFragment2 implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, LaboratoryItemListener, LaboratoryListener {

    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noUserLayout;
    private EditText searchEditText;
    private CustomLinearLayoutManager layoutManager;
    private LaboratoryAdapter adapter;
    private LaboratoryPresenter presenter;
    public String userId;
    /**
     * Category ID sent with every load request and forwarded to the statistics screen.
     */
    public int cid;
    private String interrogationId;//问诊id
    private String interrogationMark;//问诊参数
    /**
     * These three URLs are set only by a successful, non-empty load, so they stay null until the
     * first one arrives.
     */
    private String url;
    private String emptyReportUrl;
    private String allUrl;
    /**
     * The adapter holds this exact list object, so it is always changed in place with clear and
     * addAll, never reassigned.
     */
    private List<LaboratoryBean.DataBean.ArchivesboBean> archivesList;//适配器数据源
    /**
     * Full server result, kept so that filtering always starts from every item and clearing the
     * search can restore them.
     */
    private List<LaboratoryBean.DataBean.ArchivesboBean> originalList;//原始数据
    private RelativeLayout clearLayout;//清除view
    private String userName;
    /**
     * Start empty so the adapter gets non-null lists when no JSON argument is given;
     * parseUploadStatus may swap in fixed-size lists from Arrays.asList.
     */
    private List<String> noUploadList = new ArrayList<>();
    private List<String> uploadList = new ArrayList<>();

    /**
     * Pull-to-refresh does nothing here; data is reloaded only through the presenter calls in
     * initData and onFragmentResume.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        TraceLog.debug("setContentView");
    }

    /**
     * initView must run before initData, because initData sets the adapter on the RecyclerView
     * found by initView.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentLayout(R.layout.fragment_laboratory);
        TraceLog.debug("onCreateViewLazy");
        initView();
        initData();
    }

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

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        MobclickAgent.onPageEnd("LaboratoryFragment");
    }

    /**
     * Requests the list every time the page becomes visible, so counts changed elsewhere show up
     * on return.
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        MobclickAgent.onPageStart("LaboratoryFragment");
        TraceLog.debug("化验单可见请求数据---------------------------------------------------------------------------777");
        presenter.loadLaboratory(cid, userId);
    }

    /**
     * The bundle keys here must match the ones initData reads, including the capitalised
     * "Interrogation_mark" and "Interrogation_id".
     */
    public static LaboratoryFragment newInstance(int cid, String userId, String userName, String interrogationMark, String interrogationId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("cid", cid);
        args.putString("userName", userName);
        args.putString("Interrogation_mark", interrogationMark);
        args.putString("Interrogation_id", interrogationId);
        LaboratoryFragment fragment = new LaboratoryFragment();
        fragment.setArguments(args);
        TraceLog.debug("LaboratoryFragment---newInstance");
        return fragment;
    }

    /**
     * @Description: 初始化数据
     */
    private void initData() {
        // Relies on arguments set by newInstance.
        Bundle bundle = getArguments();
        userId = bundle.getString("userId");
        cid = bundle.getInt("cid");
        userName = bundle.getString("userName");
        interrogationId = bundle.getString("Interrogation_id");
        interrogationMark = bundle.getString("Interrogation_mark");
        TraceLog.debug("接收用户muserId--------" + userId);
        TraceLog.debug("接收用户userName--------" + userName);
        TraceLog.debug("接收用户cid--------" + cid);
        TraceLog.debug("问诊ID--------" + interrogationId);
        TraceLog.debug("化验单：问诊参数--------" + interrogationMark);
        archivesList = new ArrayList<>();
        originalList = new ArrayList<>();

        // With no JSON argument, both ID lists stay empty. The parse must come before the adapter
        // is built, because it may replace the list objects the adapter receives.
        if (!TextUtils.isEmpty(interrogationMark)) parseUploadStatus(interrogationMark);

        TraceLog.debug("未上传ID-----" + noUploadList.size());
        TraceLog.debug("已上传ID-----" + uploadList.size());

        // The adapter shares archivesList, so later in-place edits plus notifyDataSetChanged are
        // enough to redraw it.
        adapter = new LaboratoryAdapter(getHostContext(), archivesList,noUploadList,uploadList, this);
        recyclerView.setAdapter(adapter);

        presenter = new LaboratoryPresenter(getHostContext(), this);
        presenter.loadLaboratory(cid, userId);
    }

    /**
     * @Description: 初始化view
     */
    private void initView() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.laboratory_refreshLayout);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), false);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        noUserLayout = (LinearLayout) findViewById(R.id.ll_usernearby_nouser);
        recyclerView = (RecyclerView) findViewById(R.id.laboratory_recyclerview);
        layoutManager = new CustomLinearLayoutManager(getHostContext());
        recyclerView.setLayoutManager(layoutManager);
        searchEditText = (EditText) findViewById(R.id.et_laboratory_search);
        clearLayout = (RelativeLayout) findViewById(R.id.rel_laboratory_clear);//清除搜索

        clearLayout.setOnClickListener(this);

        // Filtering happens in onTextChanged; the other two callbacks are left empty.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearLayout.setVisibility(View.VISIBLE);
                    // At exactly 20 characters the method only warns and returns, so the list
                    // keeps the result filtered by the previous text. The length is checked before
                    // trimming.
                    if (s.length() == 20) {
                        showToast("输入内容字数已达上限");
                        return;
                    }


                    // Filters from originalList rather than the shown list, so deleting characters
                    // widens the results again.
                    List<LaboratoryBean.DataBean.ArchivesboBean> searchList = filterByName(s.toString().trim(), originalList);
                    archivesList.clear();
                    archivesList.addAll(searchList);
                    TraceLog.debug("搜索结果----" + archivesList.size());
                    adapter.notifyDataSetChanged();
                } else {
                    // Empty text, including what the clear button sets, restores every item and
                    // hides the clear button.
                    TraceLog.debug("清空数据后展示原始数据------");
                    clearLayout.setVisibility(View.INVISIBLE);
                    archivesList.clear();
                    archivesList.addAll(originalList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Uses Pattern.quote, so the input matches as literal text and regex characters such as "." or
     * "(" have no special meaning. find() makes it a case-sensitive substring test: "glu" matches
     * "glucose" but not "Glucose", and an empty string matches every item. Items keep their
     * original order.
     */
    public List filterByName(String str, List list) {
        List filterList = new ArrayList();
        Pattern p = Pattern.compile(Pattern.quote(str));
        for (int i = 0; i < list.size(); i++) {
            Matcher m = p.matcher(((LaboratoryBean.DataBean.ArchivesboBean) list.get(i)).getName());
            boolean b = m.find();
            if (b) {
                filterList.add(list.get(i));
            }
        }
        return filterList;
    }

    /**
     * Launches the statistics screen for the tapped category. The item's count is also saved to
     * preferences under "LaboratoryFragmentCount" before the screen starts.
     */
    @Override
    public void onItemClick2(LaboratoryBean.DataBean.ArchivesboBean archivesboBean, int position, String view) {
        TraceLog.debug("标题ID：" + cid + "标题：" + archivesboBean.getName() + "：标识：-----" + view + "---条目ID：" + archivesboBean.getId());
        Intent intent = new Intent(getHostContext(), LaboratoryStatisticsActivity.class);
        intent.putExtra("title", archivesboBean.getName());
        intent.putExtra("cid", cid);
        intent.putExtra("erecordSubject", archivesboBean.getId());
        intent.putExtra("wearUserId", userId);
        PreferenceUtil.putSystemInt("LaboratoryFragmentCount",archivesboBean.getCount());
        // With reports, it passes the normal url, enables view-all and also sends the empty-report
        // URL. With a count of 0 or less, the empty-report URL goes in as "url" and view-all is
        // off.
        if (archivesboBean.getCount() > 0) {
            intent.putExtra("url", url);
            intent.putExtra("showviewall", true);
            intent.putExtra("emptyReportUrl", emptyReportUrl);
        } else {
            intent.putExtra("showviewall", false);
            intent.putExtra("url", emptyReportUrl);
        }
        // The inquiry ID is sent only when the adapter reports the "已上传" label for the tapped
        // view.
        if ("已上传".equals(view)) {
            intent.putExtra("Interrogation_id", interrogationId);
        }

        intent.putExtra("allURl",allUrl);
        intent.putExtra("userName", userName);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_laboratory_clear:
                // setText("") fires the text watcher's empty branch, which restores the full list.
                if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                    searchEditText.setText("");
                    clearLayout.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * hideLoading runs on every path. A failed or empty response only swaps in the no-data layout
     * and leaves the earlier lists and URLs untouched.
     */
    @Override
    public void onLaboratoryData(int code, String msg, LaboratoryBean bean) {
        hideLoading();
        if (code == 200) {
            if (bean.getData().getArchivesbo().size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                noUserLayout.setVisibility(View.GONE);
                url = bean.getData().getUrl();
                emptyReportUrl = bean.getData().getEmptyReportUrl();
                allUrl = bean.getData().getAllUrl();

                TraceLog.debug("allURL------" + allUrl);

                // Both lists are refilled from the same response so that a later search can fall
                // back to the full set.
                archivesList.clear();
                originalList.clear();
                archivesList.addAll(bean.getData().getArchivesbo());
                originalList.addAll(bean.getData().getArchivesbo());
                adapter.notifyDataSetChanged();
                //刷新数据判断是否有搜索数据
                if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                    TraceLog.debug("化验单搜索框不为空----" + searchEditText.getText().toString());
                    List<LaboratoryBean.DataBean.ArchivesboBean> searchList = filterByName(searchEditText.getText().toString().trim(), originalList);
                    archivesList.clear();
                    archivesList.addAll(searchList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                TraceLog.debug("显示无数据页面---");
                refreshLayout.setVisibility(View.GONE);
                noUserLayout.setVisibility(View.VISIBLE);
            }
        } else {
            refreshLayout.setVisibility(View.GONE);
            noUserLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 解析问诊参数中的未上传、已上传ID
     */
    private void parseUploadStatus(String interrogationMark) {
        if (null != noUploadList && noUploadList.size() > 0) noUploadList.clear();
        if (null != uploadList && uploadList.size() > 0) uploadList.clear();

        try {
            // Keys other than the two above are ignored. Invalid JSON is caught below, leaving any
            // list not yet assigned empty.
            JSONObject jsonObject = new JSONObject(interrogationMark);
            final Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                final String next = String.valueOf(iterator.next());
                if ("noupload".equals(next)) {
                    String noUploadStr = jsonObject.getString(next);
                    // split keeps spaces around IDs, and an empty value yields one empty-string
                    // entry. Arrays.asList returns a fixed-size list backed by the split array.
                    noUploadList = Arrays.asList(noUploadStr.split(","));
                    for (int i = 0; i < noUploadList.size(); i++) {
                        TraceLog.debug("未上传：" + noUploadList.get(i));
                    }
                } else if ("upload".equals(next)) {
                    String uploadStr = jsonObject.getString(next);
                    uploadList = Arrays.asList(uploadStr.split(","));
                    for (int i = 0; i < uploadList.size(); i++) {
                        TraceLog.debug("已上传：" + uploadList.get(i));
                    }
                }
            }
        } catch (JSONException e) {
            // The error is only printed; loading continues with whatever lists were set before the
            // failure.
            e.printStackTrace();
        }
    }
}
