/*
 * Shows a paged list of hospitals for the user to pick one, with keyword search, pull-to-refresh,
 * load-more and a route to add a missing hospital. onCreate builds the views and the adapter over
 * the hospitals list, then loadHospitals requests the first unfiltered page. Every request goes
 * through hospitalPresenter.queryHospitals with managerId, pageIndex and either the keyword or
 * null. All answers arrive in onHospitalList, which replaces the list for page 1 and appends for
 * later pages. Picking a row, or adding a hospital in AddHospitalActivity, puts "hospital" and
 * "hospitalId" into the launching intent, returns it as the result and finishes.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.selecthospital.HospitalAdapter;

import app.attention.callback.HospitalListener;

import java.util.ArrayList;
import java.util.List;

import hospital.HospitalSelectListener;

import attention.presenter.HospitalPresenter;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.AddHsopitalBean;
import solrato.mvp_entitybean.attention.SelectHospitalBean;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.DialogType;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

/**
 * Description: 选择医院页面
 */
public class SelectHospitalActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, HospitalSelectListener, HospitalListener {
    private HospitalPresenter hospitalPresenter;
    private BGARefreshLayout refreshLayout;
    private RecyclerView hospitalRecyclerView;
    private HospitalAdapter hospitalAdapter;
    private LinearLayout noSearchLayout;
    private CustomLinearLayoutManager layoutManager;
    /**
     * Handed to the adapter at construction and afterwards only cleared and refilled, so
     * notifyDataSetChanged redraws the same object.
     */
    private List<SelectHospitalBean.DataBean> hospitals;
    /**
     * 每页数据条数
     */
    private static final int PAGE_SIZE = 20;
    /**
     * 1-based number of the last requested page. Search, clear, refresh and emptying the field
     * reset it to 1, load-more raises it, and a failed later page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Set to false when a later page comes back empty; load-more checks it in its first branch.
     */
    private boolean hasMore = true;
    /**
     * True while results are filtered. The search button sets it when the keyword is non-empty,
     * emptying the field clears it, and load-more reads it to decide whether to pass the keyword.
     */
    private boolean keywordSearch = false;
    /**
     * Flipped once a page-1 keyword result arrives. Page 1 already replaces the list, so later
     * pages only append.
     */
    private boolean firstSearch = true;
    /**
     * Minimum absolute dy before the scroll listener hides the no-more banner; nothing here
     * assigns it, so it stays 0.
     */
    private int scrollThreshold;
    private EditText searchInput;
    private TextView searchButton;
    private ImageView clearSearchButton;
    private RelativeLayout noMoreLayout;
    private boolean isSearching;
    /**
     * Trimmed search text; pull-to-refresh filters by it whenever it is non-empty.
     */
    private String keyword;
    private int managerId;
    private InputMethodManager inputMethodManager;
    private LinearLayout searchLayout;

    Handler idleHandler = new Handler();
    Handler refreshDelayHandler = new Handler();

    // 延迟结束刷新
    private void endRefreshDelayed() {
        // Closes the refresh indicator one second after a result or an offline refresh.
        refreshDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1000);
    }

    // 发送一条空的延迟消息
    private void postEmptyDelay() {
        idleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 290);
    }

    // 隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // A null token is ignored; otherwise the keyboard attached to that window is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 加载初始化数据
    private void loadHospitals() {
        managerId = PreferenceUtil.getDoctorInt("managerId");
        hospitalPresenter = new HospitalPresenter(this, this);
        hospitalPresenter.queryHospitals(managerId, pageIndex, null);
    }

    // 判断触摸点是否在输入框以外
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Anything that is not an EditText, including null, counts as inside and returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are the view's position in its window plus its size, and the comparisons
            // are strict, so a point on an edge counts as outside: with left 0 and width 100, x =
            // 100 returns true.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        } else {
            return false;
        }
    }

    private void init() {
        hospitals = new ArrayList<>();
        hospitalAdapter = new HospitalAdapter(this, this, hospitals);
        hospitalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        hospitalRecyclerView.setAdapter(hospitalAdapter);
        hospitalRecyclerView.setHasFixedSize(true);
        hospitalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy at or below zero means the content is moving back toward the top. With
                // scrollThreshold at 0, any dy below zero hides the banner, while dy = 0 does not,
                // since |0| > 0 is false.
                if (Math.abs(dy) > scrollThreshold && dy <= 0) {
                    // 正在向下滑动
                    if (noMoreLayout.getVisibility() == View.VISIBLE) {
                        noMoreLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * chushihua
     */
    private void initView() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.bga_select_hospital);
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setIsShowLoadingMoreView(true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setText("选择医院");
        hospitalRecyclerView = (RecyclerView) findViewById(R.id.swp_select_hospital);
        noSearchLayout = (LinearLayout) findViewById(R.id.ll_noSearchHospital);
        noSearchLayout.setOnClickListener(this);

        noMoreLayout = (RelativeLayout) findViewById(R.id.rel_no_more_selecthospit);

        //搜索
        searchInput = (EditText) findViewById(R.id.et_hospital_search);
        searchButton = (TextView) findViewById(R.id.tv_hospital_right);
        searchButton.setOnClickListener(this);

        //清除
        clearSearchButton = (ImageView) findViewById(R.id.iv_hospital_clear);
        clearSearchButton.setOnClickListener(this);

        // The watcher uses hospitalPresenter and managerId, which loadHospitals sets later in
        // onCreate; it fires only on text changes.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    clearSearchButton.setVisibility(View.VISIBLE);

                } else {
                    // Emptying the field by any means drops the search and reloads the unfiltered
                    // first page.
                    keyword = "";
                    keywordSearch = false;
                    clearSearchButton.setVisibility(View.INVISIBLE);
                    // 请求初始化数据
                    pageIndex = 1;
                    hospitalPresenter.queryHospitals(managerId, pageIndex, null);
                }
            }

            @Override
            public void afterTextChanged(Editable charSequence) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //ToolBar 左侧
            case R.id.IncludeTitle_iv_Left:
                // Hides the keyboard from the search field's window before leaving.
                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                onBackPressed();
                break;
            case R.id.tv_hospital_right:// 搜索
                // Surrounding spaces are dropped, so "  abc " searches "abc", and input made only
                // of spaces counts as empty and shows the toast.
                keyword = searchInput.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    pageIndex = 1;
                    showLoading();
                    keywordSearch = true;
                    hospitalPresenter.queryHospitals(managerId, pageIndex, keyword);
                } else {
                    showToast("请输入医院");
                }
                break;
            case R.id.iv_hospital_clear:// 清除
                if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                    keyword = "";
                    keywordSearch = false;
                    searchInput.setText("");
                    clearSearchButton.setVisibility(View.INVISIBLE);
                    // 请求初始化数据
                    pageIndex = 1;
                    hospitalPresenter.queryHospitals(managerId, 1, null);
                }
                break;
            case R.id.ll_noSearchHospital:
                Intent intent = new Intent(this, AddHospitalActivity.class);
                // Request code 999 is the one onActivityResult matches; onAddHospitalClick starts
                // the same screen with it too.
                startActivityForResult(intent, 999);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecthospital);
        // Fetched before any view is wired, so the back-icon branch of onClick can use it.
        // initTitleViews then precedes initView, init needs the RecyclerView found in initView,
        // and loadHospitals creates the presenter the text watcher relies on.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initTitleViews();
        initView();
        init();
        loadHospitals();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping both handlers' queues stops a pending delayed runnable, such as the call to
        // endRefreshing, from running after the screen is gone.
        idleHandler.removeCallbacksAndMessages(null);
        refreshDelayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // First branch: when the list size is a whole number of pages and hasMore is still set,
        // the next page is requested, so 40 rows move pageIndex from 2 to 3. An empty list also
        // passes, since 0 % 20 is 0.
        if (hospitals.size() % PAGE_SIZE == 0 && hasMore) {
            TraceLog.debug("------------11111111111111111");
            pageIndex++;
            if (keywordSearch) {
                hospitalPresenter.queryHospitals(managerId, pageIndex, keyword);
            } else {
                hospitalPresenter.queryHospitals(managerId, pageIndex, null);
            }
            // Returning true tells BGARefreshLayout a load is under way; onHospitalList ends it
            // with endLoadingMore.
            return true;
        } else if (hospitals.size() >= PAGE_SIZE && noMoreLayout.getVisibility() != View.VISIBLE) {
            // Second branch: at least one full page with the no-more banner hidden also requests
            // the next page, even when the size is not a multiple of 20 or hasMore is false, as
            // with 45 rows.
            TraceLog.debug("------------33333333333333");
            pageIndex++;
            if (keywordSearch) {
                hospitalPresenter.queryHospitals(managerId, pageIndex, keyword);
            } else {
                hospitalPresenter.queryHospitals(managerId, pageIndex, null);
            }
            return true;
        }
        TraceLog.debug("------------22222222222222222");
        return false;
    }

    /**
     * @param refreshLayout 刷新对象
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // When offline, nothing is requested, and the indicator closes after the same one-second
        // delay.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast("当前网络不可用");
            endRefreshDelayed();
        } else {
            //具体请求数据
            TraceLog.debug("-------------------------------执行下拉刷新");
            // Refresh always restarts at page 1, keeping the keyword filter whenever keyword is
            // non-empty.
            pageIndex = 1;
            if (!TextUtils.isEmpty(keyword)) {
                hospitalPresenter.queryHospitals(managerId, pageIndex, keyword);
            } else {
                hospitalPresenter.queryHospitals(managerId, pageIndex, null);
            }
        }
    }

    /**
     * @param code      状态码
     * @param msg       错误信息
     * @param dataBeans 回调返回参数对象
     */
    @Override
    public void onHospitalList(int code, String msg, List<SelectHospitalBean.DataBean> dataBeans) {
        // These three calls run for every result, success or not, so neither the refresh nor the
        // load-more indicator is left running.
        dismissLoading();
        endRefreshDelayed();
        refreshLayout.endLoadingMore();
        switch (code) {
            case 200:
                if (pageIndex > 1) {// 上拉加载
                    // pageIndex still holds the page just requested, which is how a later page is
                    // told apart from page 1. An empty later page marks the end: hasMore turns
                    // false and the footer is shown.
                    if (dataBeans == null || dataBeans.size() == 0) {
                        hasMore = false;
                        postEmptyDelay();
                        // 没有更多数据
                        hospitalAdapter.setShowFooter(true);
                        hospitalAdapter.notifyDataSetChanged();
                    } else {
                        if (keywordSearch) {
                            TraceLog.debug("首次搜索，清空数据---------");
                            // Clears the list only while firstSearch is still set, then appends
                            // the page.
                            if (firstSearch) {
                                firstSearch = false;
                                hospitals.clear();
                            }
                            hospitals.addAll(dataBeans);
                            hospitalAdapter.notifyDataSetChanged();
                        } else {
                            hospitals.addAll(dataBeans);
                            hospitalAdapter.notifyDataSetChanged();
                        }
                        // A short page, for example 13 rows against PAGE_SIZE 20, is taken as the
                        // last one and shows the footer.
                        if (dataBeans.size() < PAGE_SIZE) {
                            hospitalAdapter.setShowFooter(true);
                        }
                    }
                } else {// 第一页数据
                    // Page 1 always replaces the list, and a null result leaves it empty.
                    hospitals.clear();
                    if (dataBeans != null) {
                        hospitals.addAll(dataBeans);
                    }
                    hospitalAdapter.notifyDataSetChanged();
                    if (keywordSearch) {// 搜索
                        firstSearch = false;
                        // The footer shows only for 1 to 19 rows. Both 0 rows and a full page of
                        // 20 hide it, the latter because more pages may follow.
                        if (dataBeans != null && dataBeans.size() > 0 && dataBeans.size() < PAGE_SIZE) {
                            hospitalAdapter.setShowFooter(true);
                        } else {
                            hospitalAdapter.setShowFooter(false);
                        }

                        // An empty search result reveals noSearchLayout, whose click opens
                        // AddHospitalActivity.
                        if (dataBeans == null || dataBeans.size() == 0) {
                            noSearchLayout.setVisibility(View.VISIBLE);
                        } else {
                            noSearchLayout.setVisibility(View.GONE);
                        }
                    } else {// 下拉刷新
                        if (dataBeans != null && dataBeans.size() > 0 && dataBeans.size() < PAGE_SIZE) {
                            hospitalAdapter.setShowFooter(true);
                        } else {
                            hospitalAdapter.setShowFooter(false);
                        }

                        noSearchLayout.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                if (pageIndex > 1) {
                    // Steps back past the failed page so the next load-more asks for it again: a
                    // failed page 3 sets pageIndex to 2, and the next load-more requests 3.
                    pageIndex--;
                }
                showToast(msg);
                handleLoginExpired(code, msg);
                break;
        }
    }

    /**
     * 点击列表项
     *
     * @param hospitalBean
     */
    @Override
    public void onHospitalSelected(SelectHospitalBean.DataBean hospitalBean) {
        // The launching intent itself is reused as the result, so the caller gets back its own
        // extras plus "hospital" and "hospitalId"; -1 is the value of RESULT_OK.
        Intent intent = getIntent();
        intent.putExtra("hospital", hospitalBean.getName());
        intent.putExtra("hospitalId", hospitalBean.getId());
        TraceLog.debug("点击选中的医院ID" + hospitalBean.getId());
        TraceLog.debug("点击选中的医院" + hospitalBean.getName());
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onDialogClick(DialogType dialogButtonOnClick, String tag, Object object) {

    }

    // 跳转添加医院页面
    @Override
    public void onAddHospitalClick() {
        Intent intent = new Intent(this, AddHospitalActivity.class);
        startActivityForResult(intent, 999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 被调用方传过来的码
        // resultCode 被调用方设置的回应码
        // data 回传的数据
        if (requestCode == 999 && resultCode == RESULT_OK) {
            // The added hospital's name and id, with 0 if the id extra is missing, are forwarded
            // to this screen's caller, so adding a hospital also ends the selection.
            String result = data.getStringExtra("hospital");
            int resultId = data.getIntExtra("hospitalId", 0);
            Intent intent = getIntent();
            intent.putExtra("hospital", result);
            intent.putExtra("hospitalId", resultId);
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public void onHospitalAdded(AddHsopitalBean bean) {

    }
}
