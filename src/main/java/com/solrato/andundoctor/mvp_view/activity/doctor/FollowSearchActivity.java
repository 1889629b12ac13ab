/*
 * Runs a paged, as-you-type search over followed users and shows the hits in a swipe-menu list
 * that supports pull-to-refresh and load-more. Search text from typing, the search button, the
 * retry button and pull-down all go to presenter.searchFollow with managerId, the keyword,
 * pageIndex and pageSize. Each response comes back through onFollowSearchResult, which either
 * replaces or appends to the results list shared with the adapter. pageIndex is the shared paging
 * state. It is reset to 1 for new searches, raised by load-more and rolled back when a later page
 * fails. Touches outside the focused input hide the keyboard, except that one hide is skipped
 * after the clear icon is tapped.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.AttentionUserDetailActivity;
import com.solrato.andundoctor.mvp_view.adapter.viewpager.FollowSearchAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.attention.callback.FollowSearchListener;
import attention.presenter.FollowSearchPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.FollowSearchCallbackBean;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.DialogType;
import solrato.view.slidingmonitor.SlidingMonitorScrollView;

public class FollowSearchActivity extends BaseActivity implements View.OnClickListener, SlidingMonitorScrollView.OnScrollListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, FollowSearchListener, com.solrato.andundoctor.mvp_view.adapter.viewpager.FollowSearchListener {

    /**
     * A downward scroll (content moving back toward the top) must be larger than this many pixels
     * between two scroll callbacks before the no-more footer is hidden.
     */
    private static final int SCROLL_THRESHOLD = 30;

    private ImageView backButton;
    private EditText searchInput;
    private ImageView clearIcon;
    private TextView searchText;
    private FrameLayout searchLayout;
    private SwipeMenuRecyclerView recyclerView;
    private BGARefreshLayout refreshLayout;
    private LinearLayout contentLayout;
    private LinearLayout networkErrorLayout;
    private Button retryButton;
    private RelativeLayout noMoreLayout;
    private SlidingMonitorScrollView scrollView;

    private String keyword;
    private int managerId;
    /**
     * 1-based page number of the last request. Because onFollowSearchResult checks whether it is
     * above 1, it decides whether a response replaces or appends to the list.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set to false only when a later page comes back empty, and nothing shown sets it back to
     * true. After that, load-more can only pass through the second branch of
     * onBGARefreshLayoutBeginLoadingMore.
     */
    private boolean hasMore = true;
    /**
     * Both handlers are created with the activity on the main thread, so their delayed runnables
     * touch views on the UI thread.
     */
    Handler delayHandler = new Handler();
    Handler refreshHandler = new Handler();
    private FollowSearchAdapter adapter;
    private FollowSearchPresenter presenter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and then
     * followed by notifyDataSetChanged instead of being reassigned.
     */
    private List<FollowSearchCallbackBean.DataBean> results;
    private CustomLinearLayoutManager layoutManager;
    /**
     * Set by a tap on the clear icon and consumed by the next ACTION_DOWN outside the input in
     * dispatchTouchEvent, which then skips exactly one keyboard hide.
     */
    private boolean suppressKeyboardHide;

    //关闭刷新动画
    private void stopRefreshDelayed() {
        // Waits 1000 ms so the refresh animation stays visible briefly even when the response or
        // the offline check returns at once.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1000);
    }

    /**
     * Shows the no-more footer 290 ms later, after endLoadingMore has already run in
     * onFollowSearchResult.
     */
    private void showNoMoreDelayed() {
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                noMoreLayout.setVisibility(View.VISIBLE);
            }
        }, 290);
    }

    private void hideKeyboard(IBinder token) {
        // The window token comes from the focused view, and the call is skipped when there is
        // none.
        if (token != null) {
            InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            m.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initAdapter() {
        results = new ArrayList<>();
        // managerId is read once here and reused for every search request and for the detail
        // screen extras.
        managerId = PreferenceUtil.getDoctorInt("managerId");
        presenter = new FollowSearchPresenter(this,this);
        adapter = new FollowSearchAdapter(results,this,this);
        // recyclerView must already be found by initViews, which is why onCreate calls initViews
        // first.
        recyclerView.setAdapter(adapter);
    }

    private void initLayoutManager() {
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setHasFixedSize(true);
    }

    private void initViews() {
        searchLayout = findViewById(R.id.fl_usersearch);
        refreshLayout = findViewById(R.id.ll_doctorsearch_refresh);
        refreshLayout.setPullDownRefreshEnable(true);
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(FollowSearchActivity.this, true);
        refreshLayout.setIsShowLoadingMoreView(true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        scrollView = findViewById(R.id.sv_usersearch_scrollview);
        scrollView.setOnScrollListener(this);

        noMoreLayout = findViewById(R.id.rl_no_more_doctorsearch);

        backButton = findViewById(R.id.iv_doctor_search_left);
        backButton.setOnClickListener(this);

        searchInput = findViewById(R.id.et_doctorsearch);
        clearIcon = findViewById(R.id.iv_doctorsearch_clear);

        clearIcon.setOnClickListener(this);

        searchText = findViewById(R.id.tv_doctorsearch_right);
        searchText.setOnClickListener(this);

        recyclerView = findViewById(R.id.rv_doctorsearch_recyclerview);
        recyclerView.setNestedScrollingEnabled(false);

        contentLayout = findViewById(R.id.ll_doctorserch_lin);

        retryButton = findViewById(R.id.btn_etwork_refresh);
        retryButton.setOnClickListener(this);
        networkErrorLayout = findViewById(R.id.ll_no_etworkanomaly);

        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus is lost the clear icon is hidden. When focus is gained it is shown
                // only if the trimmed text is non-empty, so a blank or spaces-only input shows no
                // icon.
                if (!hasFocus) {
                    if (clearIcon.getVisibility() == View.VISIBLE) {
                        clearIcon.setVisibility(View.GONE);
                    }
                }

                if (hasFocus) {
                    if (clearIcon.getVisibility() == View.GONE) {
                        clearIcon.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                        clearIcon.setVisibility(View.GONE);
                    }
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke that leaves text sends its own page-1 request with the untrimmed
                // text. Typing "ab" sends one search for "a" and then one for "ab".
                if (s.length() > 0) {
                    clearIcon.setVisibility(View.VISIBLE);
                    // Every non-empty edit starts a new search from page 1.
                    pageIndex = 1;
                    presenter.searchFollow(managerId, s.toString(), String.valueOf(pageIndex), String.valueOf(pageSize));
                } else {
                    //如果搜索框的文本清除了,那么清零,并且隐藏清除图标
                    clearIcon.setVisibility(View.INVISIBLE);
                    // Emptying the box, including through the clear icon's setText(""), drops all
                    // hits and restores searchLayout in place of the contentLayout and error
                    // views.
                    results.clear();
                    adapter.notifyDataSetChanged();
                    searchLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    networkErrorLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //将光标移至文字末尾(其实因为字符是0个,所以就设置到0位置上了)
        searchInput.setSelection(searchInput.getText().length());

        // Focus is requested before the keyboard toggle below so the keyboard opens for this
        // input.
        focusEditText(this, searchInput);

        // After 100 ms, on the Timer's own thread rather than the UI thread, the soft keyboard is
        // toggled so it opens once the screen is laid out.
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager i = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                i.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    // 判断手指点击的位置是否在文本框以内
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Returns false when nothing has focus or the focused view is not an EditText, so the
        // caller hides the keyboard only while an input is focused.
        if (v != null && (v instanceof EditText)) {
            //获取当前控件的location
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            /**
             * 点击位置 > 左边位置   &&         点击位置< 左边位置+宽度                    &&         点击处>顶部位置                             点击处<底部。
             */
            // 根据view 位置 及高度、宽度，计算出上、下左右边界
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside. With
            // left 20 and width 300, only 20 < x < 320 is inside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public static void focusEditText(Activity context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With 20 hits and pageSize 10, 20 % 10 == 0, so page 3 is requested. An empty list also
        // passes this test (0 % 10 == 0) while hasMore is true.
        if (results.size() % pageSize == 0 && hasMore) { //判断如果返回加载的数量小于设置的数量说明之后没有数据
            pageIndex++;
            presenter.searchFollow(managerId, searchInput.getText().toString().trim(), String.valueOf(pageIndex), String.valueOf(pageSize));
            return true;
        } else {
            // When the count is not a multiple of pageSize, loading continues while at least one
            // page is held and the footer is hidden. 15 hits still request the next page, while 5
            // hits return false and stop loading.
            if (results.size() >= pageSize && noMoreLayout.getVisibility() != View.VISIBLE) {
                pageIndex++;
                presenter.searchFollow(managerId, searchInput.getText().toString().trim(), String.valueOf(pageIndex), String.valueOf(pageSize));
                return true;
            } else {
                // Returning false tells BGARefreshLayout that no more is being loaded.
                return false;
            }
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String s, Object o) {

    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        int anchorLocation[] = new int[2];
        int locationY = anchorLocation[1];
        TraceLog.debug("locationY:-------**" + locationY);

        // The offset falling from oldy 500 to y 460 (40 px) hides the footer. A 20 px move leaves
        // it shown.
        if ((oldy > y) && (oldy - y > SCROLL_THRESHOLD)) {
            TraceLog.debug("---向下滑动");
            if (noMoreLayout.getVisibility() == View.VISIBLE) {
                noMoreLayout.setVisibility(View.GONE);
            }
        }

        if (oldy < y) {
            TraceLog.debug("---向上滑动");
        }

        if (locationY <= 235) {
            TraceLog.debug("-----------------666");
        }

        if (locationY > 235) {
            TraceLog.debug("-----------------777");
        }
    }

    @Override
    public void onReachBottom() {
        TraceLog.debug("滑动到底部");
    }

    @Override
    public void onReachBottomAlt() {
        TraceLog.debug("滑动到底部");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_doctor_search_left:
                finish();
                break;
            case R.id.iv_doctorsearch_clear:
                // The touch that hit this icon has already gone through dispatchTouchEvent, so the
                // flag only affects the next outside touch.
                suppressKeyboardHide = true;
                if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                    // setText("") fires onTextChanged with empty text, which clears the list and
                    // resets the layouts.
                    searchInput.setText("");
                    clearIcon.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_doctorsearch_right:
                keyword = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    showToast(getResources().getString(R.string.input_content_Cannotbeempty));
                } else if (!isNetworkConnected()) {
                    // pageIndex is reset so that the retry button, which reuses pageIndex,
                    // restarts from page 1.
                    pageIndex = 1;
                    networkErrorLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    pageIndex = 1;
                    showLoading();
                    presenter.searchFollow(managerId, keyword, String.valueOf(pageIndex), String.valueOf(pageSize));
                }
                break;
            case R.id.btn_etwork_refresh:
                if (!isNetworkConnected()) {
                    showToast("当前网络不可用");
                } else {
                    TraceLog.debug("刷新有网络");
                    String key = searchInput.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        showToast(getResources().getString(R.string.input_content_Cannotbeempty));
                    } else {
                        showLoading();
                        // The current pageIndex is reused as is. After the offline branch of the
                        // search button it is 1.
                        presenter.searchFollow(managerId, key, String.valueOf(pageIndex), String.valueOf(pageSize));
                    }
                }
                break;
        }
    }

    @Override
    public void onFollowSearchResult(FollowSearchCallbackBean resultMsgBean) {
        //关闭刷新动画
        stopRefreshDelayed();
        // Load-more is ended at once, while the pull-down animation is ended after the 1000 ms
        // delay.
        refreshLayout.endLoadingMore();
        dismissLoading();
        if (resultMsgBean.getCode() == 200) { // 搜索成功
            searchLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The branch follows pageIndex as it stands when the response arrives.
            if (pageIndex > 1) {
                // An empty later page marks the end of the list and shows the footer. An empty
                // page 1 instead swaps searchLayout for contentLayout and disables pull-down.
                if (resultMsgBean.getData().size() == 0) {
                    hasMore = false;
                    showNoMoreDelayed();
                } else {
                    refreshLayout.setPullDownRefreshEnable(true);
                    TraceLog.debug("页码：" + pageIndex + "上拉加载有数据---" + resultMsgBean.getData().size());
                    results.addAll(resultMsgBean.getData());
                    TraceLog.debug("目前列表数据：" + results.size());
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (resultMsgBean.getData().size() > 0) {
                    refreshLayout.setPullDownRefreshEnable(true);
                    // Page 1 replaces the list, so a new keyword never mixes with hits from the
                    // previous one.
                    results.clear();
                    results.addAll(resultMsgBean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // On an empty page 1, results are not cleared, but searchLayout is hidden, and
                    // pull-down stays off until a non-empty page re-enables it.
                    refreshLayout.setPullDownRefreshEnable(false);
                    searchLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    networkErrorLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (pageIndex > 1) {
                // Rolls back the increment made by load-more, so a failed page 3 leaves pageIndex
                // at 2 and the next load-more asks for page 3 again.
                pageIndex--;
            }
            showToast(resultMsgBean.getMessage());
        }
    }

    @Override
    public void onSearchItemClick(FollowSearchCallbackBean.DataBean itemBean) {
        //是否刷新统计页面
        PreferenceUtil.putDoctorInt("refreshstatistics", 1);
        TraceLog.debug("是否刷新" + PreferenceUtil.getDoctorInt("refreshstatistics"));
        TraceLog.debug("点击-----managerId------" + managerId);
        Intent intent = new Intent(FollowSearchActivity.this, AttentionUserDetailActivity.class);
        intent.putExtra("userId", itemBean.getWearUserId());
        intent.putExtra("managerId", managerId);
        intent.putExtra("rescueType", itemBean.getRescueType());
        // isRescue is always false from this screen. The other extras come from the tapped item
        // and from managerId.
        intent.putExtra("isRescue", false);
        intent.putExtra("rescueManageId", itemBean.getRescueManageId());
        TraceLog.debug("点击rescueManageId-------" + itemBean.getRescueManageId());
        TraceLog.debug("疾病描述----" + itemBean.getWearUserAlarmInfo() + "救助状态----" + itemBean
                .getRescueType() + "是否救助-----" + false);
        startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 触屏事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获取当前焦点
            // 注：如果没有焦点则，返回值为null
            View v = getCurrentFocus();
            // 判断当前手指触摸位置是否在文本框外
            if (isTouchOutsideEditText(v, ev)) {
                if (suppressKeyboardHide) {
                    suppressKeyboardHide = false;
                    // The flag is cleared first so that only one outside touch keeps the keyboard
                    // open.
                    return super.dispatchTouchEvent(ev);
                }
                hideKeyboard(v.getWindowToken());
            }
        }
        // Touches always continue to super, so hiding the keyboard never swallows the tap.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_activity_followsearch);
        // initViews must run first because initAdapter and initLayoutManager use the recyclerView
        // it looks up.
        initViews();
        initAdapter();
        initLayoutManager();
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageEnd and onPageStart are paired under the same simple class name so analytics can
        // measure time on this page.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // With empty trimmed input or no network, no request is sent and the animation is just
        // stopped after the delay. Otherwise page 1 is reloaded with the current text.
        if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            if (!NetworkUtil.isNetworkConnected(this)) {
                showToast("当前网络不可用");
                stopRefreshDelayed();
            } else {
                TraceLog.debug("执行下拉刷新");
                pageIndex = 1;
                presenter.searchFollow(managerId, searchInput.getText().toString().trim(), pageIndex + "", String.valueOf(pageSize));
            }
        } else {
            stopRefreshDelayed();
        }
    }
}
