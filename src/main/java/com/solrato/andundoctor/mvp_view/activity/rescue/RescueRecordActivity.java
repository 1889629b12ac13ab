/*
 * Lists a manager's rescue records in a pull-to-refresh list and opens the detail screen for a
 * tapped record. onCreate wires the views, the presenter and the adapter, then reads the manager
 * id from the intent. onResume and each pull-down reset pageIndex to 1 and ask the presenter for
 * records, and the result comes back through onRescueList. That callback either replaces the list
 * for page 1 or appends for later pages, toggling the empty-state and no-more-data views. A public
 * static helper fills a GridView from a semicolon-separated picture string.
 */
package com.solrato.andundoctor.mvp_view.activity.rescue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.personal.RescuePictureAdapter;
import com.solrato.andundoctor.mvp_view.adapter.personal.RescueListAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.attention.callback.RescueListener;

import listener2.RescueListListener;

import java.util.ArrayList;
import java.util.List;

import attention.presenter.RescueListPresenter;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.RescueListNewDateBean;
import solrato.mvp_entitybean.attention.WorkRescueNewListDateBean;
import solrato.view.zoom.UserViewInfo;
import solrato.realm.bean.RescueRecordPictureBean;
import solrato.utilpackage.NetworkUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.DialogType;

/**
 * 简介: 救助记录列表界面
 *
 */

public class RescueRecordActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, RescueListener, RescueListListener {
    private RelativeLayout noMoreView;//没有更多数据
    private LinearLayout noRecordView;//没有历史救助记录
    private LinearLayout networkErrorView;//当前网络不可用
    private SwipeMenuRecyclerView recordListView;//列表
    private BGARefreshLayout refreshLayout;//下拉刷新控件
    private RescueListAdapter recordAdapter;//列表适配器
    private CustomLinearLayoutManager layoutManager;
    private List<RescueListNewDateBean.DataBean.NearbyDtoListBean> records;//救助记录数据集合
    /**
     * Static, so shared by every instance; each setPictureGrid call replaces this list and the
     * adapter below with ones built for the latest grid.
     */
    private static List<RescueRecordPictureBean> pictureItems;//图片集合
    private static RescuePictureAdapter pictureAdapter;//保存圖片适配器数据
    private RescueListPresenter presenter;
    private UserViewInfo viewInfo;

    /**
     * onScrolled only reacts to scroll steps whose size exceeds this value.
     */
    private int scrollThreshold;
    /**
     * Reset to 1 in onResume and on pull-down; onRescueList replaces the list when it is 1 and
     * appends to it when it is larger.
     */
    private int pageIndex = 1;//加载第几页
    private boolean hasMore = true;//是否有更多救助列表  true：有更多列表
    /**
     * Created with the activity on the main thread, so the runnables it posts touch views on that
     * thread.
     */
    Handler delayHandler = new Handler();//异步显示no_more_data
    Handler refreshHandler = new Handler();//异步刷新
    private int managerId;
    private boolean loadingFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescuerecord);
        initTitleViews();
        // initView must run before init, which attaches the layout manager and adapter to the list
        // view that initView finds. readIntentArgs then creates records, which onRescueList needs.
        // onResume runs after onCreate, so presenter and managerId are set before the first load.
        initView();
        init();
        readIntentArgs();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }


    //控件事件
    private void init() {
        presenter = new RescueListPresenter(this, this);
        recordAdapter = new RescueListAdapter(RescueRecordActivity.this, this);
        layoutManager = new CustomLinearLayoutManager(RescueRecordActivity.this);
        recordListView.setLayoutManager(layoutManager);
        recordListView.addItemDecoration(new ItemSpacingDecoration(15, 0, 15,15));
        recordListView.setAdapter(recordAdapter);
        recordListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Hides the no-more-data banner when the list moves upward (dy not positive) by
                // more than scrollThreshold; downward scrolls leave the banner as it is.
                if (Math.abs(dy) > scrollThreshold) {
                    if (dy <= 0) {
                        // 小于0表示，正在向上滚动
                        if (noMoreView.getVisibility() == View.VISIBLE) {
                            noMoreView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }


    /**
     * Shows the banner 290 ms later rather than at once, posted on the main thread through
     * delayHandler.
     */
    private void showNoMoreDelayed() {
        delayHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                noMoreView.setVisibility(View.VISIBLE);
            }
        }, 290);
    }

    /**
     * Ends the refresh spinner after one second, so it stays visible briefly even when the data or
     * the offline check comes back at once.
     */
    private void finishRefreshDelayed() {

        refreshHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1000);
    }




    //初始化控件
    private void initView() {
        refreshLayout = findViewById(R.id.rescue_record_refresh);
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder;
        refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setIsShowLoadingMoreView(true);//是否具有上拉加载效果
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        centerTitle.setText("救助记录");
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        noRecordView = findViewById(R.id.no_rescuerecord);
        recordListView = findViewById(R.id.smrv_rescuerecordlist);
        noMoreView = findViewById(R.id.rel_no_more_rescuerecord);
        networkErrorView = findViewById(R.id.network_unavailability);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }


    @Override
    public void onNearbyRescueClick(WorkRescueNewListDateBean.DataBean.NearbyDtoListBean rescue, int position, boolean isRescue) {

    }

    //保存适配器图片数据
    public static void setPictureGrid(GridView gridView, Context context, String gridPicture, int position) {
        // Each call builds a new list, and every item gets the same prePosition, which is the
        // given position; for example "a;b;c" with position 4 gives three items all tagged 4.
        pictureItems = new ArrayList<>();
        String gridPictures[] = gridPicture.split(";");
        for (int i = 0; i < gridPictures.length; i++) {
            RescueRecordPictureBean pictureItem = new RescueRecordPictureBean();
            pictureItem.setImageUrl(gridPictures[i]);
            pictureItem.setPrePosition(position);
            pictureItems.add(pictureItem);
        }
        pictureAdapter = new RescuePictureAdapter(context, pictureItems, R.layout.item_rescurecordpicture);
        gridView.setAdapter(pictureAdapter);
    }


    /**
     * 从上个界面获取用户ID
     */
    private void readIntentArgs() {
        records = new ArrayList<>();
        // Defaults to 0 when the launching intent carries no managerId.
        managerId = getIntent().getIntExtra("managerId", 0);
        TraceLog.debug("列表页用户ID-----" + managerId);
    }


    @Override
    public void onWorkRescueList(WorkRescueNewListDateBean bean) {
    }


    @Override
    public void onRescueItemClick(RescueListNewDateBean.DataBean.NearbyDtoListBean rescueRecord, int position) {
        // The extra key must match the one RescueDetailsActivity reads back with
        // getSerializableExtra.
        Intent intent = new Intent(RescueRecordActivity.this, RescueDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RescueDetailsActivity", rescueRecord);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDialogClick(DialogType dialogType, String buttonId, Object data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                //返回
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including on return from the detail screen, so the
        // list is fetched again each time.
        pageIndex = 1;
        showLoading();
        presenter.loadCompletedRescues(managerId, 0);
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    private void attachViewRect(View view, UserViewInfo userViewInfo) {
        Rect r = new Rect();
        if (view != null) {
            view.getGlobalVisibleRect(r);
            userViewInfo.setBounds(r);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // When offline, shows a toast and ends the spinner after the delay, leaving pageIndex and
        // the current list unchanged.
        if (!NetworkUtil.isNetworkConnected(RescueRecordActivity.this)) {
            showToast("当前网络不可用");
            finishRefreshDelayed();
            return;
        } else {
            pageIndex = 1;
            presenter.loadCompletedRescues(managerId, 0);
        }

    }

    @Override
    public void onRescueList(RescueListNewDateBean bean) {
        // Every response first clears the loading dialog, schedules the refresh spinner to end and
        // stops any load-more indicator, whether or not the request succeeded.
        dismissLoading();
        finishRefreshDelayed();//数据加载完成，结束刷新
        refreshLayout.endLoadingMore();
        // Any code other than 200 only shows the server's message; the list and the empty-state
        // views stay as they were.
        if (bean.getCode() != 200) {
            //加载数据异常
            showToast(bean.getMessage());
        } else {
            //加载数据成功

            if (pageIndex > 1) {
                //上拉加载
                if (bean.getData().getNearbyDtoList().size() == 0) {
                    // Only reached when pageIndex is above 1. An empty page sets hasMore to false
                    // and shows the no-more-data banner after its delay; a non-empty page is
                    // appended to records and the whole list is handed to the adapter.
                    hasMore = false;
                    showNoMoreDelayed();//异步显示没有更多消息布局
                } else {
                    records.addAll(bean.getData().getNearbyDtoList());
                    recordAdapter.setRescueList(records);
                }
            } else {
                //下拉刷新
                if (bean.getData().getNearbyDtoList().size() == 0) {
                    //没有救助记录
                    noRecordView.setVisibility(View.VISIBLE);
                    // An empty first page hides the whole refresh layout; it is shown again when a
                    // later first page, such as the one loaded in onResume, has data.
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    // A non-empty first page replaces records entirely, so a refresh never
                    // duplicates rows, and it shows the list again after an earlier empty page.
                    noRecordView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    records.clear();
                    records.addAll(bean.getData().getNearbyDtoList());
                    recordAdapter.setRescueList(records);
                }
            }

        }
    }

}
