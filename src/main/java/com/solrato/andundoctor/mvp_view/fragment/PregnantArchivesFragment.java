/*
 * Shows the pregnancy-check archive entries for one user and category, lets the list be filtered
 * by name, and opens a detail screen for a tapped entry. onCreateViewLazy runs initView before
 * initData, because initData sets the adapter on the RecyclerView found in initView and creates
 * the presenter that later page-start calls reuse. Each load result is handled in
 * onLaboratoryData, which refills the shown list and the full copy and stores the base URLs that
 * onItemClick2 later puts into intents. The search watcher and the clear button only rebuild the
 * shown list from the full copy, so filtering sends no request.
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
import com.solrato.andundoctor.mvp_view.activity.archives.LaboratoryStatisticsActivity;
import com.solrato.andundoctor.mvp_view.adapter.viewpager.LaboratoryAdapter;
import com.solrato.andundoctor.mvp_view.adapter.viewpager.LaboratoryItemListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.attention.callback.LaboratoryListener;
import attention.presenter.LaboratoryPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import solrato.log.TraceLog;
import solrato.realm.bean.LaboratoryBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;

/**
 * 描述：孕检档案
 */
public class PregnantArchivesFragment extends BaseFragment2 implements View.OnClickListener, LaboratoryListener, LaboratoryItemListener {
    /**
     * Read from the arguments in initData; sent to the presenter and to both detail screens as
     * wearUserId.
     */
    private String userId;
    private String userName;
    private int cid;//分类id
    /**
     * These four URLs are written together in onLaboratoryData, and only from a 200 response that
     * holds entries; an empty or failed response keeps the previous values, and before the first
     * such response they are still null when onItemClick2 reads them.
     */
    private String url;//化验单基础地址，用于拼接
    private String reportUrl;//影像报告基础地址
    private String emptyReportUrl;//无数据H5
    private String allUrl;//跳转lims查看全部
    private String interrogationId;//问诊id
    /**
     * Raw JSON text from the arguments; parseUploadState reads its noupload and upload keys into
     * the two lists below.
     */
    private String interrogationMark;
    /**
     * Kept from the last parseUploadState call so the values can be read after the keys have been
     * collected.
     */
    private JSONObject jsonData;//问诊参数JSON数据
    /**
     * Both lists are passed to the adapter in initData, and parseUploadState replaces these fields
     * with new lists, so the adapter holds only what the fields referred to when it was built.
     */
    private List<String> noUploadList = new ArrayList<>();//未上传
    private List<String> uploadList = new ArrayList<>();//已上传

    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CustomLinearLayoutManager layoutManager;
    private LinearLayout imageReportLayout;//无数据布局
    /**
     * Backing list shared with the adapter: what the RecyclerView shows, either every entry or the
     * current search result. After initData it is only cleared and refilled, never reassigned, so
     * the adapter keeps the same list.
     */
    List<LaboratoryBean.DataBean.ArchivesboBean> archivesList;
    private LaboratoryPresenter archivesPresenter;
    private LaboratoryAdapter archivesAdapter;

    private EditText searchEdit;
    private RelativeLayout clearLayout;
    /**
     * Full entry list from the last 200 response with entries; search always filters this copy, so
     * clearing the search can restore every entry.
     */
    private List<LaboratoryBean.DataBean.ArchivesboBean> allArchives;

    /**
     * Packs the five values into the arguments Bundle under the keys initData reads back; the keys
     * Interrogation_mark and Interrogation_id must match in both places.
     */
    public static PregnantArchivesFragment newInstance(int cid, String userId,
                                                       String userName, String interrogationMark, String interrogationId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("cid", cid);
        args.putString("userName", userName);
        args.putString("Interrogation_mark", interrogationMark);
        args.putString("Interrogation_id", interrogationId);
        PregnantArchivesFragment fragment = new PregnantArchivesFragment();
        fragment.setArguments(args);
        TraceLog.d("PregnantArchivesFragment---newInstance"+userId);
        TraceLog.d("PregnantArchivesFragment---newInstance"+cid);
        TraceLog.d("PregnantArchivesFragment---newInstance"+userName);
        TraceLog.d("PregnantArchivesFragment---newInstance"+interrogationMark);
        TraceLog.d("PregnantArchivesFragment---newInstance"+interrogationId);
        return fragment;
    }

    /**
     * 请求数据
     */
    private void initData() {
        // Relies on the Bundle set in newInstance; each value is read under the key used there.
        userId = getArguments().getString("userId");
        cid = getArguments().getInt("cid");
        userName = getArguments().getString("userName");
        interrogationId = getArguments().getString("Interrogation_id");
        interrogationMark = getArguments().getString("Interrogation_mark");
        TraceLog.d("接收用户muserId--------" + userId);
        TraceLog.d("问诊ID--------" + interrogationId);
        TraceLog.d("影像报告：问诊参数" + "--------" + interrogationMark);

        // Created here, before the adapter is built on archivesList and before any response can
        // fill them.
        archivesList = new ArrayList<>();
        allArchives = new ArrayList<>();
        //进入页面判断是否上传化验单：
        if (!TextUtils.isEmpty(interrogationMark)) {
            // Runs before the adapter is constructed, so the parsed upload lists are the ones the
            // adapter receives.
            parseUploadState(interrogationMark);
        }
        // The adapter receives archivesList itself, so later clear and addAll calls followed by
        // notifyDataSetChanged update the screen.
        archivesAdapter = new LaboratoryAdapter(getHostContext(), archivesList, noUploadList, uploadList, this);
        recyclerView.setAdapter(archivesAdapter);

        archivesPresenter = new LaboratoryPresenter(getHostContext(), this);
        // First load for this category and user; the result is handled in onLaboratoryData.
        archivesPresenter.loadLaboratory(cid, userId);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        //获取下拉刷新控件
        refreshLayout = (BGARefreshLayout) findViewById(R.id.archives_refreshLayout);
        // 初始化下拉刷新控件界面和相关属性
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), false);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        //找到内容控件
        recyclerView = (RecyclerView) findViewById(R.id.pregnant_recyclerview);
        layoutManager = new CustomLinearLayoutManager(getHostContext());
        // 设置列表布局管理器设置条目属性
        recyclerView.setLayoutManager(layoutManager);
        //无数据控件
        imageReportLayout = (LinearLayout) findViewById(R.id.ll_imagereport_pregnant);
        //搜索控件
        searchEdit = (EditText) findViewById(R.id.et_pregnant_search);
        clearLayout = (RelativeLayout) findViewById(R.id.rel_pregnant_clear);
        // onClick empties the search box, which in turn fires the watcher below.
        clearLayout.setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //非删除
                if (s.length() > 0) {
                    clearLayout.setVisibility(View.VISIBLE);
                    // At exactly 20 characters the toast is shown and filtering is skipped, so
                    // typing the 20th character leaves the list as filtered for the first 19.
                    if (s.length() == 20) {
                        showToast("输入内容字数已达上限");
                        return;
                    }
                    // Filters the full list, not the current result, so deleting characters widens
                    // the match again; the term is trimmed, so "abc " matches like "abc".
                    List<LaboratoryBean.DataBean.ArchivesboBean> searchList = filterArchives(s.toString().trim(), allArchives);
                    archivesList.clear();
                    archivesList.addAll(searchList);
                    TraceLog.d("搜索结果----" +archivesList.size());
                    archivesAdapter.notifyDataSetChanged();

                } else {
                    TraceLog.d("清空数据后展示原始数据------");
                    // With the box emptied, the clear button is hidden and the full list comes
                    // back.
                    clearLayout.setVisibility(View.INVISIBLE);
                    archivesList.clear();
                    archivesList.addAll(allArchives);
                    archivesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        TraceLog.d("setContentView");
    }

    /**
     * 创建页面，初始化布局和数据
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // 切换布局文件
        setContentLayout(R.layout.fragment_pregnant_archives);
        TraceLog.d("onCreateViewLazy");
        // initView must run before initData, which uses recyclerView and searchEdit-free views set
        // up there; reversing them would leave recyclerView null when the adapter is set.
        initView();
        initData();
    }

    /**
     * 从新显示出来时调用
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        TraceLog.d("onFragmentStartLazy");
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        TraceLog.d("onFragmentStopLazy");
    }

    @Override
    protected void onPageEndTracking() {
        super.onPageEndTracking();
        MobclickAgent.onPageEnd("PregnantArchivesFragment");
    }

    @Override
    protected void onPageStartTracking() {
        super.onPageStartTracking();
        TraceLog.d("孕检档案可见请求数据");
        // Reloads each time the page becomes visible, in addition to the load in initData;
        // archivesPresenter is created in initData, so this depends on onCreateViewLazy having run
        // first.
        archivesPresenter.loadLaboratory(cid, userId);
        MobclickAgent.onPageStart("PregnantArchivesFragment");
    }

    /**
     * Returns a new list, in input order, of entries whose name contains str as literal,
     * case-sensitive text; the input list is left as is. Pattern.quote makes characters such as
     * "." match only themselves, so "a.b" matches the text "a.b" and not "axb", and find() accepts
     * a match anywhere in the name.
     */
    public List filterArchives(String str, List<LaboratoryBean.DataBean.ArchivesboBean> list) {
        List<LaboratoryBean.DataBean.ArchivesboBean> archivesboBeanList = new ArrayList<>();
        final Pattern pattern = Pattern.compile(Pattern.quote(str));//按字面内容编译搜索词
        for (int i = 0; i < list.size(); i++) {
            //为给定输入的Pattern创建匹配器
            Matcher matcher = pattern.matcher(list.get(i).getName());
            // 查找输入序列中与该匹配器的模式匹配的下一个子序列
            boolean result = matcher.find();
            if (result) {
                //找到后添加到结果集合
                archivesboBeanList.add(list.get(i));
            }
        }
        return archivesboBeanList;
    }

    /**
     * 转换json数据
     *
     * @param json_data json数据
     */
    public void parseUploadState(String json_data) {
        //先清空存储的状态数据
        //已上传 未上传 状态集合
        if (noUploadList != null && noUploadList.size() > 0) {
            noUploadList.clear();
        }
        if (uploadList != null && uploadList.size() > 0) {
            uploadList.clear();
        }
        // Collects all keys as ";key1;key2" so that substring(1) drops the leading separator. With
        // no keys the string is empty, and the method returns early.
        StringBuffer sb = new StringBuffer();
        try {
            jsonData = new JSONObject(json_data);
            Iterator it = jsonData.keys();
            String json_key;
            while (it.hasNext()) {
                // 获得key
                json_key = String.valueOf(it.next());
                sb.append(";");
                sb.append(json_key);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (sb.length() == 0) {
            return;
        }
        TraceLog.d("所有键的集合：" + sb.substring(1).toString());
        // These are substring tests on the joined key string, not exact key lookups, so the
        // "upload" test also passes when only "noupload" is present.
        if (!sb.substring(1).toString().contains("noupload") && !sb.substring(1).toString().contains("upload")) {
            //返回不包括noupload和upload
            TraceLog.d("已上传为空" + "---------------------------------" + "未上传为空");
        } else {
            //将返回的值转为数组，解析后进行数据的增加
            if (sb.substring(1).toString().contains("noupload")) {
                try {
                    String string = jsonData.getString("noupload");
                    // String.split drops trailing empty strings, so a value of "a,b," yields [a,
                    // b].
                    String[] str = string.split(",");
                    // Arrays.asList returns a fixed-size list backed by the split array, and it
                    // replaces the field instead of filling the old list.
                    noUploadList = Arrays.asList(str);
                    for (int i = 0; i < noUploadList.size(); i++) {
                        TraceLog.d("未上传：" + noUploadList.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (sb.substring(1).toString().contains("upload")) {
                try {
                    // If the object has no upload key, getString throws; the exception is caught
                    // and logged, and uploadList keeps its cleared contents.
                    String string = jsonData.getString("upload");
                    String[] str = string.split(",");
                    uploadList = Arrays.asList(str);
                    for (int i = 0; i < uploadList.size(); i++) {
                        TraceLog.d("已上传：" + uploadList.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 孕检item回调
     *
     * @param bean
     * @param count
     * @param state
     */
    @Override
    public void onItemClick2(LaboratoryBean.DataBean.ArchivesboBean bean, int count, String state) {
        // subType 1 opens the lab statistics screen and subType 2 the image report screen; any
        // other value does nothing. Both send the entry id as erecordSubject and the user id as
        // wearUserId, and pick the data URL or emptyReportUrl by the entry's count.
        if (bean.getSubType() == 1) {
            TraceLog.d("化验单，查看全部,标题ID：" + cid + " ,标题：" + bean.getName() + "：标识：" + "-----" +
                    state + "---条目ID：" + bean.getId());
            TraceLog.d("孕检标识" + bean.getSubType());
            Intent intent = new Intent(getHostContext(), LaboratoryStatisticsActivity.class);
            intent.putExtra("title", bean.getName());
            intent.putExtra("cid", cid);
            intent.putExtra("subType", bean.getSubType());
            intent.putExtra("erecordSubject", bean.getId());
            intent.putExtra("wearUserId", userId);
            // Saved to system preferences on each tap, overwriting the count stored for any
            // previously tapped entry.
            PreferenceUtil.putSystemInt("LaboratoryFragmentCount", bean.getCount());
            // Example: count 3 sends url, showviewall true and emptyReportUrl; count 0 sends
            // emptyReportUrl as url and showviewall false.
            if (bean.getCount() > 0) {
                intent.putExtra("url", url);
                intent.putExtra("showviewall", true);
                intent.putExtra("emptyReportUrl", emptyReportUrl);
            } else {
                intent.putExtra("showviewall", false);
                intent.putExtra("url", emptyReportUrl);
            }
            intent.putExtra("allURl", allUrl);
            intent.putExtra("userName", userName);
            //去上传时携带问诊id
            if ("去上传".equals(state)) {
                intent.putExtra("Interrogation_id", interrogationId);
            }
            startActivity(intent);

        } else if (bean.getSubType() == 2) {
            TraceLog.d("影像报告查看全部,标题ID：" + cid + "标识：" + "-----" +
                    state + "---条目ID：" + bean.getId());
            // The extra keys differ from the subType 1 branch: mCurrentCid instead of cid and
            // userTitle instead of title, with no showviewall or allURl.
            Intent intent = new Intent(getHostContext(), ImageReportDetailsActivity.class);
            intent.putExtra("erecordSubject", bean.getId());
            intent.putExtra("mCurrentCid", cid);
            intent.putExtra("subType", bean.getSubType());
            intent.putExtra("wearUserId", userId);
            // A count above 0 selects reportUrl, otherwise emptyReportUrl.
            if (bean.getCount() > 0) {
                intent.putExtra("url", reportUrl);
            } else {
                intent.putExtra("url", emptyReportUrl);
            }
            intent.putExtra("userTitle", bean.getName());
            intent.putExtra("userName", userName);
            //去上传时携带问诊id
            if ("去上传".equals(state)) {
                intent.putExtra("Interrogation_id", interrogationId);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rel_pregnant_clear) {
            // setText("") fires onTextChanged with an empty value, which restores allArchives; a
            // click with an already empty box changes nothing.
            if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                searchEdit.setText("");
                clearLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A 200 response with entries replaces both lists and the URLs; an empty list or any other
     * code only swaps to the no-data layout and leaves stored entries and URLs untouched.
     */
    @Override
    public void onLaboratoryData(int responseCode, String responseString, LaboratoryBean data) {
        hideLoading();
        if (responseCode == 200) {
            if (data.getData().getArchivesbo().size() > 0) {
                //查看影像报告详情的，url
                reportUrl = data.getData().getReportUrl();
                //默认地址
                url = data.getData().getUrl();
                //无数据地址
                emptyReportUrl = data.getData().getEmptyReportUrl();
                //查看全部lims地址
                allUrl = data.getData().getAllUrl();
                TraceLog.d("allURL:" + allUrl);
                refreshLayout.setVisibility(View.VISIBLE);
                imageReportLayout.setVisibility(View.GONE);
                // Both lists are refilled from the same response; archivesList is then narrowed
                // below if a search is active.
                archivesList.clear();
                allArchives.clear();
                archivesList.addAll(data.getData().getArchivesbo());
                allArchives.addAll(data.getData().getArchivesbo());
                archivesAdapter.notifyDataSetChanged();
                //有数据后如果搜索框里面有内容，调用搜索方法：
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    TraceLog.d("搜索框不为空----" + searchEdit.getText().toString());
                    List<LaboratoryBean.DataBean.ArchivesboBean> searchList = filterArchives(searchEdit.getText().toString().trim(), allArchives);
                    archivesList.clear();
                    archivesList.addAll(searchList);
                    archivesAdapter.notifyDataSetChanged();
                }
            } else {
                TraceLog.d("显示无数据页面---");
                // The list is hidden on empty or failed responses and shown again when a later
                // response has data.
                refreshLayout.setVisibility(View.GONE);
                imageReportLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // A failed request keeps archivesList and allArchives as they were, so a later search
            // still filters the previous entries.
            refreshLayout.setVisibility(View.GONE);
            imageReportLayout.setVisibility(View.VISIBLE);
        }
    }
}
