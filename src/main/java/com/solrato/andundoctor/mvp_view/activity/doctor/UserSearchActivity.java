/*
 * Drives a search screen that shows one shared list in two modes: a paged history list loaded
 * through NearbyPresenter.searchNearbyByRange, and keyword results loaded through searchNearby.
 * The list replies arrive in onNearbyLocalUpdate and onNearbyLocalList, which set isHistoryMode,
 * turn pull-down refresh on or off and rewrite dataList, the list the adapter reads. Follow,
 * cancel, accept and reject taps come back from the adapter through the NearbyUserActionListener
 * methods and go to NearbyDoctorPresenter. Each success reply reloads either history page 1 or a
 * keyword search, chosen by isSearchFromList or by the search box text. Touches outside the
 * focused box hide the keyboard, and the scroll listener swaps two history header layouts by the
 * header's position on screen.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.content.Intent;
import android.net.Uri;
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
import com.solrato.andundoctor.mvp_view.adapter.viewpager.NearbySearchAdapter;
import com.solrato.andundoctor.mvp_view.adapter.viewpager.NearbyUserActionListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.attention.callback.NearbyListener;
import app.attention.callback.NearbyLocalListener;

import java.util.ArrayList;
import java.util.List;

import attention.presenter.NearbyDoctorPresenter;
import attention.presenter.NearbyPresenter;

import dialog.callback.DialogCallback2;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NearbyFragmentNewBean;
import solrato.realm.bean.NearbyLocalhostDateBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.NetworkUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.ConfirmDialog3;
import solrato.view.dialog.DialogType;
import solrato.view.slidingmonitor.SlidingMonitorScrollView;

/**
 * 描    述：搜索页面
 */
public class UserSearchActivity extends BaseActivity implements View.OnClickListener, NearbyLocalListener, SlidingMonitorScrollView.OnScrollListener, NearbyUserActionListener, BGARefreshLayout.BGARefreshLayoutDelegate, DialogCallback2, NearbyListener {
    /*搜索返回按钮*/
    private ImageView backButton;
    /*搜索框*/
    private EditText searchEditText;
    /*scrollivew*/
    private SlidingMonitorScrollView scrollView;
    /*历史记录布局*/
    private RelativeLayout searchHistoryLayout;
    /*历史记录底部布局*/
    private RelativeLayout searchHistoryBottomLayout;
    /*刷新控件*/
    private BGARefreshLayout refreshLayout;
    /**
     * Clear button; the text watcher and the focus listener both change its visibility, and
     * tapping it empties the box and reloads history page 1.
     */
    private ImageView ivClear;
    private TextView tvRight;
    /**
     * Shows dataList through adapter; its nested scrolling is turned off in initView, so scrolling
     * is left to the surrounding scroll view.
     */
    private SwipeMenuRecyclerView recyclerView;
    /**
     * Wraps the list; hidden when a keyword search returns no rows and shown again by any
     * successful list reply.
     */
    private FrameLayout frameLayout;
    private NearbySearchAdapter adapter;
    private CustomLinearLayoutManager layoutManager;
    /**
     * Shown 290 ms after a later history page comes back empty, and hidden again by a downward
     * scroll of more than MAX_SCROLL_DISTANCE.
     */
    private RelativeLayout noMoreLayout; //加载更多请求无数据提示
    /**
     * Issues both the paged history requests and the keyword requests; its list replies come back
     * through the NearbyLocalListener methods of this activity.
     */
    private NearbyPresenter searchPresenter;
    /**
     * Sends the follow, cancel, accept and reject requests for the user that was tapped.
     */
    private NearbyDoctorPresenter invitePresenter;
    /**
     * Read once from preferences in initData and passed as the first argument of every presenter
     * call.
     */
    private int managerId;
    /**
     * The same list object is handed to the adapter, so it is only cleared and refilled, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<NearbyLocalhostDateBean> dataList;
    private List<NearbyLocalhostDateBean> tempList;

    /**
     * Last history page requested; load-more increments it before requesting, a failed reply steps
     * it back, and page 1 replies replace the list while later pages append.
     */
    private int pageNumber = 1;        //请求的下拉刷新页数
    /**
     * Cleared when a later history page comes back empty; while true, a row count that is a
     * multiple of 20 allows another page.
     */
    private boolean hasMore = true;       //判断是否还有更多数据
    /**
     * Created as the activity is built on the main thread, so its runnables run on the main thread
     * where the views may be touched.
     */
    Handler showNoMoreHandler = new Handler();//延迟显示加载到底
    //标记是否是接受请求，针对处理刷新好友操作
    private boolean isAccepting = true;

    //未搜索和搜索无结果布局
    private LinearLayout noSearchLayout, noNetworkLayout;
    /**
     * Retry button inside the no-network layout; it repeats the keyword search from the current
     * box text.
     */
    private Button refreshButton;

    private ConfirmDialog3 dialog;
    /**
     * Set by the clear button so that the next ACTION_DOWN outside the box only clears this flag
     * instead of hiding the keyboard.
     */
    private boolean ignoreFocusChange;//是否忽略焦点改变

    /**
     * Set by the follow and cancel taps; after a successful reply, true reloads history page 1 and
     * false re-runs searchKeyword.
     */
    private boolean isSearchFromList;//是否在列表进行关注操作，如果不是则按搜索关键字刷新
    /**
     * Kept from the last follow tap.
     */
    private int position;
    /**
     * Put into the tel: URI when the dialog result asks for a call.
     */
    private String phoneNumber;//医生电话号码

    /**
     * Set only when the search button passes validation; refreshes after follow or cancel re-run
     * it, while the retry button and the accept or reject refresh read the box text instead.
     */
    private String searchKeyword;//搜索关键字
    private boolean isHistoryMode = true; // 标记当前是否为"历史记录"列表模式（而非搜索结果），初始默认为历史模式

    private int scrollOffset;

    private static final int MAX_SCROLL_DISTANCE = 30; // 向下滑动超过该距离时隐藏加载到底提示

    /**
     * Used only to end the pull-down animation one second after a reply or an offline check.
     */
    Handler refreshHandler = new Handler(); //刷新延迟

    /*延迟停止刷新*/
    private void stopRefreshDelayed() {
        // endRefreshing runs 1000 ms after this call, so the refresh indicator stays on screen for
        // a second after the reply or the offline toast.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1000);
    }

    /*延迟显示加载完毕图标布局*/
    private void showNoMoreDelayed() {
        // Called only when a page after the first comes back empty.
        showNoMoreHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                noMoreLayout.setVisibility(View.VISIBLE);
            }
        }, 290);
    }


    /**
     * 隐藏键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // A null token skips the call; HIDE_NOT_ALWAYS hides the keyboard unless it was shown with
        // SHOW_FORCED.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Needs recyclerView from initView, so onCreate must run initView first; the layout
        // manager is attached afterwards by initRecyclerView.
        dialog = new ConfirmDialog3(this, this);
        dataList = new ArrayList<NearbyLocalhostDateBean>();
        tempList = new ArrayList<>();
        managerId = PreferenceUtil.getDoctorInt("managerId");
        searchPresenter = new NearbyPresenter(this, this);
        invitePresenter = new NearbyDoctorPresenter(this, this);
        // The adapter gets this activity as its action listener, which is how follow, cancel,
        // accept and reject taps reach the methods below.
        adapter = new NearbySearchAdapter(dataList, this, this);
        recyclerView.setAdapter(adapter);
        // The first load is history page 1, matching the initial pageNumber of 1.
        searchPresenter.searchNearbyByRange(managerId, 1);
    }

    /**
     * 1.初始化列表
     */
    private void initRecyclerView() {
        // 创建自定义布局管理器
        layoutManager = new CustomLinearLayoutManager(this);
        // 给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // The list cannot take focus in touch mode, so the search box keeps its focus and
        // clear-button state when the list is touched.
        recyclerView.setFocusableInTouchMode(false);
        // Adapter changes do not change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
    }

    /**
     * 2.初始化控件
     */
    private void initView() {
        frameLayout = (FrameLayout) findViewById(R.id.fl_usersearch);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.doctorsearch_refresh);
        //设置下拉刷新
        refreshLayout.setPullDownRefreshEnable(true);
        //设置下拉监听
        refreshLayout.setDelegate(this);
        // 设置刷新视图适配器（带默认箭头）
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(this, true);
        // Enables the load-more footer, which calls onBGARefreshLayoutBeginLoadingMore when the
        // list reaches its end.
        refreshLayout.setIsShowLoadingMoreView(true);
        // 设置刷新视图适配器
        refreshLayout.setRefreshViewHolder(viewHolder);
        scrollView = (SlidingMonitorScrollView) findViewById(R.id.usersearch_scrollview);
        //添加滑动监听
        scrollView.setOnScrollListener(this);
        //加载更多提醒布局
        noMoreLayout = (RelativeLayout) findViewById(R.id.rel_no_more_doctorsearch);
        //历史记录布局
        searchHistoryLayout = (RelativeLayout) findViewById(R.id.rel_search_history);
        //历史记录底部布局
        searchHistoryBottomLayout = (RelativeLayout) findViewById(R.id.rel_search_history1);
        backButton = (ImageView) findViewById(R.id.doctorsearch_iv_left);
        backButton.setOnClickListener(this);
        //搜索框
        searchEditText = (EditText) findViewById(R.id.et_doctorsearch);
        //清除按钮
        ivClear = (ImageView) findViewById(R.id.iv_doctorsearch_clear);
        ivClear.setOnClickListener(this);
        //搜索按钮
        tvRight = (TextView) findViewById(R.id.tv_doctorsearch_right);
        tvRight.setOnClickListener(this);
        recyclerView = findViewById(R.id.my_doctorsearch_recyclerview);
        // With nested scrolling off, scrolling is done by the SlidingMonitorScrollView, whose
        // positions feed onScrollChanged.
        recyclerView.setNestedScrollingEnabled(false);
        //未搜索和搜索无结果布局
        noSearchLayout = (LinearLayout) findViewById(R.id.no_doctorserch_lin);
        //刷新
        refreshButton = (Button) findViewById(R.id.btn_etwork_refresh);
        refreshButton.setOnClickListener(this);
        noNetworkLayout = (LinearLayout) findViewById(R.id.no_etworkanomaly);
        //输入框焦点监听
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus always hides the clear button; gaining focus shows it only when the
                // trimmed text is non-empty, so a box holding only spaces shows no clear button.
                if (!hasFocus && ivClear.getVisibility() == View.VISIBLE) {
                    ivClear.setVisibility(View.GONE);
                }
                if (hasFocus) {
                    if (ivClear.getVisibility() == View.GONE) {
                        ivClear.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                        ivClear.setVisibility(View.GONE);
                    }
                }
            }
        });
        //输入框数据变化监听
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length, so typing a space shows the button here; INVISIBLE
                // keeps the button's space in the layout, unlike GONE in the focus listener.
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //滑动监听接口回调
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Screen Y of the top history header decides which of the two headers is shown further
        // down.
        int[] location = new int[2];
        searchHistoryLayout.getLocationOnScreen(location);
        int locationY = location[1];
        TraceLog.debug("locationY:-------**" + locationY);

        // oldt greater than t means the content moved back toward its top; for oldt 200 and t 150
        // the step is 50, over MAX_SCROLL_DISTANCE, so the no-more hint is hidden, while a 20 px
        // step leaves it.
        if (oldt > t) {
            if (oldt - t > MAX_SCROLL_DISTANCE) { //只有向下滑动一定距离才处理
                TraceLog.debug("---向下滑动");
                if (noMoreLayout.getVisibility() == View.VISIBLE) { //如果提示已经加载所有数据可见时，当向下滑动一定的距离时则将控件消失，视野将会更好
                    noMoreLayout.setVisibility(View.GONE);
                }
            }
        }

        if (oldt < t) {
            TraceLog.debug("---向上滑动");
        }

        // Each swap is guarded by the bottom header's current visibility, so it fires once when
        // locationY crosses 235 rather than on every scroll event, and here the two headers always
        // get opposite visibility.
        if (locationY <= 235 && searchHistoryBottomLayout.getVisibility() == View.GONE) {
            TraceLog.debug("-----------------666");
            searchHistoryBottomLayout.setVisibility(View.VISIBLE);
            searchHistoryLayout.setVisibility(View.GONE);
        }

        if (locationY > 235 && searchHistoryBottomLayout.getVisibility() == View.VISIBLE) {
            TraceLog.debug("-----------------777");
            searchHistoryBottomLayout.setVisibility(View.GONE);
            searchHistoryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断触摸位置是否在文本框输入区域外
     *
     * @param view
     * @param event
     * @return
     */
    private boolean isTouchOutside(View view, MotionEvent event) {
        // Only a focused EditText counts; null or any other view returns false, so
        // dispatchTouchEvent hides the keyboard only while the box has focus.
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside: a box at
            // left 40 and width 600 treats x 40 and x 640 as outside and x 41 as inside.
            if (event.getX() > left
                    && event.getX() < right
                    && event.getY() > top
                    && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 下拉刷新，仅在历史记录模式下重新请求第一页
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Offline, no request is made and the indicator is stopped after a second.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("当前网络不可用");
            stopRefreshDelayed();
            return;
        }
        // In search-result mode nothing is requested here; onNearbyLocalList turns pull-down off
        // in that mode.
        if (isHistoryMode) {
            searchHistoryBottomLayout.setVisibility(View.GONE);
            searchHistoryLayout.setVisibility(View.VISIBLE);
            // Resetting to 1 makes the reply replace dataList rather than append to it.
            pageNumber = 1;
            searchPresenter.searchNearbyByRange(managerId, 1);
        }
    }

    /**
     * 上滑加载更多信息
     *
     * @param refreshLayout
     * @return 如果还有更多数据，则返回true
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 如果当前列表不是历史记录（搜索结果模式），则不支持加载更多
        if (!isHistoryMode) {
            // Returning false tells the refresh layout there is nothing to load.
            TraceLog.debug("搜索不支持上拉加载");
            return false;
        }
        // 如果当前列表条目总数能被每页条数整除且还有更多数据，则加载下一页
        if (dataList.size() % 20 == 0 && hasMore) {
            // With 40 rows and hasMore true, 40 % 20 is 0, so the page after the current
            // pageNumber is requested, for example page 3 when pageNumber was 2.
            pageNumber++;
            searchPresenter.searchNearbyByRange(managerId, pageNumber);
            return true;
        } else if (dataList.size() >= 20 && noMoreLayout.getVisibility() != View.VISIBLE) { //到底不显示”搜索更多的界面“
            // Reached when the row count is not a multiple of 20 or hasMore is false: with 45 rows
            // and the hint hidden the next page is still requested, while 10 rows falls through
            // and returns false.
            pageNumber++;
            searchPresenter.searchNearbyByRange(managerId, pageNumber);
            return true;
        }
        return false;
    }

    /**
     * 滑动到底部
     */
    @Override
    public void onReachBottom() {
        // Only logs; loading is left to the refresh layout's load-more callback.
        TraceLog.debug("滑动到底部");
    }

    /**
     * 滑动到底部
     */
    @Override
    public void onReachBottomAlt() {
        // Same logging as onReachBottom.
        TraceLog.debug("滑动到底部");
    }

    /**
     * 点击取消关注
     *
     * @param entity
     * @param description
     * @param position
     */
    @Override
    public void onNearbyUserCancel(NearbyLocalhostDateBean entity, String description, int position, boolean searchFromList) {
        // Stored so the refresh after the reply chooses between history page 1 and the stored
        // keyword.
        this.isSearchFromList = searchFromList;
        TraceLog.debug(position + "------------------------------------------------下标");
        TraceLog.debug(entity.getShipId() + "shipID");
        TraceLog.debug(entity.getName());
        TraceLog.debug(entity.getIsship() + "isship");

        // The loading indicator stays up until the reply callback dismisses it.
        showLoading();
        //医生向用户取消关注
        invitePresenter.cancelInvitation(managerId, entity.getUserId());

    }

    /**
     * 点击关注或接受请求
     *
     * @param entity
     * @param description
     * @param position
     */
    @Override
    public void onNearbyUserFollow(NearbyLocalhostDateBean entity, String description, int position, boolean searchFromList) {
        this.position = position;
        this.isSearchFromList = searchFromList;
        TraceLog.debug("请求数据userID" + entity.getUserId());
        TraceLog.debug("描述-----" + description);
        TraceLog.debug("请求下标" + position);

        // Only the exact description "接受" takes the accept path with response code 1 and sets
        // isAccepting, which onNearbyNoResult reads.
        if ("接受".equals(description)) {
            isAccepting = true;
            TraceLog.debug("------------------------------接受请求");
            showLoading();
            invitePresenter.respondFollowRequest(managerId, entity.getUserId(), entity.getAppUserId(), 1);

        } else {

            // Any other description sends a follow request only when the stored doctor status is
            // 1; otherwise the tap does nothing and no loading indicator appears.
            if (PreferenceUtil.getDoctorInt("status") == 1) {
                showLoading();
                TraceLog.debug("医生向用户发送邀请关注");
                //申请关注
                invitePresenter.requestFollow(managerId, entity.getUserId());
            }
        }
    }

    /**
     * 医生点击拒绝某用户邀请
     *
     * @param entity
     * @param description
     * @param position
     * @param searchFromList
     */
    @Override
    public void onNearbyUserClick(NearbyLocalhostDateBean entity, String description, int position) {
        // Code 2 rejects where 1 accepts; clearing isAccepting keeps onNearbyNoResult from setting
        // the refreshuserfragment preference.
        isAccepting = false;
        TraceLog.debug("------------------------------医生拒绝");
        showLoading();
        invitePresenter.respondFollowRequest(managerId, entity.getUserId(), entity.getAppUserId(), 2);
    }

    @Override
    public void onNearbyData(int errorCode, String description, NearbyFragmentNewBean data) {
    }

    //    操作结果：成功后刷新列表
    @Override
    public void onNearbyError(int errorCode, String description) {
        // Code 200 counts as success; only then is the list reloaded, by history page 1 or the
        // stored searchKeyword as chosen by isSearchFromList.
        dismissLoading();
        if (errorCode == 200) {
            showToast(description);
            if (isSearchFromList) {
                searchPresenter.searchNearbyByRange(managerId, 1);
            } else {
                searchPresenter.searchNearby(managerId, searchKeyword);
            }
        } else {
            showToast(description);
        }
    }

    //    关注结果：成功后刷新列表
    @Override
    public void onNearbyFailure(int errorCode, String description) {
        // Same flow as onNearbyError, except that a failure code is also passed to
        // handleLoginExpired.
        dismissLoading();

        if (errorCode == 200) {
            showToast(description);
            // 刷新界面
            TraceLog.debug("----------------------------------------------搜索页面关注成功------");
            if (isSearchFromList) {
                searchPresenter.searchNearbyByRange(managerId, 1);
            } else {
                searchPresenter.searchNearby(managerId, searchKeyword);
            }
        } else {
            showToast(description);
            handleLoginExpired(errorCode, description);
        }
    }

    /**
     * 搜索结果
     *
     * @param errorCode
     * @param description
     * @param list
     */
    @Override
    public void onNearbyLocalList(int errorCode, String description, ArrayList<NearbyLocalhostDateBean> list) {
        // A failed reply leaves the list and the mode as they were, apart from handleLoginExpired.
        dismissLoading();
        if (errorCode != 200) {
            TraceLog.debug("走默认------code--" + errorCode);
            handleLoginExpired(errorCode, description);
        } else {
            // Success switches to search-result mode: headers hidden, pull-down off and
            // isHistoryMode false, so load-more now returns false.
            pageNumber = 1;
            searchHistoryLayout.setVisibility(View.GONE);
            searchHistoryBottomLayout.setVisibility(View.GONE);
            refreshLayout.setPullDownRefreshEnable(false);
            isHistoryMode = false;
            TraceLog.debug("请求成功-----搜索" + list.size());
            frameLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            noSearchLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            // An empty result hides the list frame and shows the no-result layout; dataList keeps
            // its previous rows because only a non-empty result replaces them.
            if (list.size() > 0) {
                dataList.clear();
                dataList.addAll(list);
                adapter.setHistoryMode(false);
                adapter.notifyDataSetChanged();
                TraceLog.debug("搜索成功后刷新邀请历史");
            } else {
                showToast("无法找到该用户，请检查输入的设备号是否正确");
                frameLayout.setVisibility(View.GONE);
                noSearchLayout.setVisibility(View.VISIBLE);
                noNetworkLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 历史记录结果（分页）
     *
     * @param errorCode
     * @param description
     * @param list
     */
    @Override
    public void onNearbyLocalUpdate(int errorCode, String description, ArrayList<NearbyLocalhostDateBean> list) {
        // Both indicators are ended before the error check, so a failed page still stops the
        // spinners.
        stopRefreshDelayed();
        refreshLayout.endLoadingMore();
        if (errorCode != 200) {
            // Rolls back the load-more increment: a failed page 3 leaves pageNumber at 2, so the
            // next load-more asks for page 3 again, and page 1 never drops below 1.
            if (pageNumber > 1) {
                pageNumber--;
            }
            TraceLog.debug("搜索历史--------" + description);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            noSearchLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            // Any successful page reply puts the screen back in history mode, even after a keyword
            // search.
            isHistoryMode = true;
            TraceLog.debug("搜索历史请求成功-----" + list.size());
            if (pageNumber > 1) {
                // An empty later page ends paging with hasMore false and the no-more hint after
                // 290 ms; rows already shown stay.
                if (list.size() == 0) {
                    hasMore = false;
                    showNoMoreDelayed();
                } else {
                    refreshLayout.setPullDownRefreshEnable(true);
                    searchHistoryBottomLayout.setVisibility(View.GONE);
                    searchHistoryLayout.setVisibility(View.VISIBLE);
                    TraceLog.debug("页码：" + pageNumber + "上拉加载有数据------------------"
                            + list.size());
                    // Later pages append to dataList; the page 1 branch below replaces it.
                    dataList.addAll(list);
                    adapter.setHistoryMode(true);
                    adapter.notifyDataSetChanged();
                }
            } else if (list.size() > 0) {
                refreshLayout.setPullDownRefreshEnable(true);
                searchHistoryBottomLayout.setVisibility(View.GONE);
                searchHistoryLayout.setVisibility(View.VISIBLE);
                dataList.clear();
                dataList.addAll(list);
                adapter.setHistoryMode(true);
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page turns pull-down off and hides both headers, leaving dataList
                // as it was.
                refreshLayout.setPullDownRefreshEnable(false);
                searchHistoryLayout.setVisibility(View.GONE);
                searchHistoryBottomLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNearbyNoResult(int errorCode, String data) {
        //  拒绝或接受刷新
        if (errorCode == 200) {
            // Accepting sets the refreshuserfragment preference and clears the flag, so a later
            // reject does not set it again.
            if (isAccepting) {
                isAccepting = false;
                PreferenceUtil.putDoctorInt("refreshuserfragment", 1);
            }
            TraceLog.debug("---------------------------------------同意或拒绝成功");
            // The refresh follows the current box text, not searchKeyword: empty reloads history
            // page 1 and dismisses loading here, non-empty re-runs the keyword search and leaves
            // loading for onNearbyLocalList to dismiss.
            String deviceNum = searchEditText.getText().toString().trim();
            //刷新界面
            if (TextUtils.isEmpty(deviceNum)) {
                dismissLoading();
                pageNumber = 1;
                searchPresenter.searchNearbyByRange(managerId, 1);
            } else {
                searchPresenter.searchNearby(managerId, deviceNum);
            }
        } else {
            dismissLoading();
            showToast(data);
            handleLoginExpired(errorCode, data);
        }

    }

    /**
     * 患者拨打电话
     *
     * @param dialogType
     * @param result
     * @param object
     */
    @Override
    public void onDialogResult(DialogType dialogType, boolean result, Object object) {
        // object is cast to String before result is checked; only a positive result carrying the
        // marker "callphone" opens the dialer.
        String phone = (String) object;
        if (result) {
            if ("callphone".equals(phone)) {
                // ACTION_DIAL opens the dialer with phoneNumber filled in but does not place the
                // call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:".concat(phoneNumber)));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
            }
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String maxButtonText, Object object) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        com.umeng.analytics.MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getSimpleName());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usersearch);
        // Order matters: initData attaches the adapter to the recyclerView found by initView and
        // sends the first request.
        initView();
        initData();
        initRecyclerView();
        // Configures the inherited immersionBar to fit system windows, colour both bars from one
        // resource and handle the keyboard.
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();

    }

    /**
     * 分发事件,隐藏键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, and every event still goes to super, so hiding the
        // keyboard never consumes a touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                // The flag absorbs exactly one outside touch; after that, outside touches hide the
                // keyboard again.
                if (ignoreFocusChange) {//如果是ivClear触发的事件不处理
                    ignoreFocusChange = false;
                } else {
                    hideKeyboard(v.getWindowToken());//隐藏键盘
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doctorsearch_iv_left:
                finish();
                break;

            case R.id.tv_doctorsearch_right://点击搜索
                // Stored trimmed so that later follow or cancel refreshes re-run the same keyword.
                searchKeyword = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(searchKeyword)) {
                    showToast("输入内容不能为空");
                    return;
                } else if (searchKeyword.length() < 15) {
                    // Entries shorter than 15 characters are rejected before any request; a
                    // 14-character entry only shows this toast.
                    showToast("请输入正确的设备号");
                    return;
                }

                if (!isNetworkConnected()) {
                    // Offline, the no-network layout replaces the list; the next successful reply
                    // shows the list again.
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }


                // Dismissed again by onNearbyLocalList when the keyword reply arrives.
                showLoading();
                //搜索
                searchPresenter.searchNearby(managerId, searchKeyword);
                break;

            case R.id.btn_etwork_refresh://无网络刷新
                // Offline taps only log, leaving the no-network layout in place.
                if (!isNetworkConnected()) {
                    TraceLog.debug("刷新无网络");
                    return;
                }
                TraceLog.debug("刷新有网络");
                // Reads the box again without updating searchKeyword, so later follow refreshes
                // still use the keyword from the last search button tap.
                String deviceNumber = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(deviceNumber)) {
                    showToast("输入内容不能为空");
                    return;
                } else if (deviceNumber.length() < 15) {
                    showToast("请输入正确的设备号");
                    return;
                }
                showLoading();
                //刷新界面
                searchPresenter.searchNearby(managerId, deviceNumber);
                break;

            case R.id.iv_doctorsearch_clear:    // 清空
                ignoreFocusChange = true;     // 忽略焦点改变
                // Clearing reloads history from page 1. It does
                // nothing when the box is already empty, yet ignoreFocusChange is still set.
                if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                    // Emptying the box also fires the text watcher; pageNumber goes back to 1 so
                    // the history reply replaces dataList.
                    searchEditText.setText("");
                    ivClear.setVisibility(View.INVISIBLE);
                    pageNumber = 1;
                    searchPresenter.searchNearbyByRange(managerId, pageNumber);
                }
                break;

            default:
                break;
        }
    }
}
