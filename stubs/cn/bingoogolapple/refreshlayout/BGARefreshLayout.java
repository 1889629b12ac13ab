// Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout.BGARefreshLayout). The served
// library (1.1.7) is built on the old support library and can't run beside androidx, so this
// stand-in keeps its API names (the app's shrunk calls are mended to them).
// It holds one content child (a RecyclerView, ListView, ScrollView...), with the refresh view
// holder's header above it and its footer below. Pulling the content down past the header's height
// while it is at its top, or beginRefreshing(), starts a refresh: the header shows and the
// delegate's onBGARefreshLayoutBeginRefreshing is called; endRefreshing() hides it. Reaching the end
// of the content, or beginLoadingMore(), asks the delegate's onBGARefreshLayoutBeginLoadingMore;
// if it answers true the footer shows until endLoadingMore().
package cn.bingoogolapple.refreshlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BGARefreshLayout extends LinearLayout {
    /** Finger distance per pixel the header moves. */
    private static final float PULL_SCALE = 1.8f;

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    /** Told when a refresh or a load of more begins. */
    public interface BGARefreshLayoutDelegate {
        /** A refresh begins; call endRefreshing() when it is done. */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** More is wanted: answer true if loading (then call endLoadingMore() when done), false if there is no more. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder viewHolder;
    private FrameLayout headerBox;
    private View footer;
    private View content;
    private int headerHeight;
    private RefreshStatus status = RefreshStatus.IDLE;
    private boolean loadingMore;
    private boolean pullDownRefreshEnable = true;
    private boolean showLoadingMoreView = true;
    private final int touchSlop;
    private float downY;
    private boolean pulling;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setContent(getChildAt(0));
        }
    }

    private void setContent(View view) {
        content = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            // the content fills what the header and footer leave
            LayoutParams fill = lp instanceof MarginLayoutParams
                    ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
            fill.height = 0;
            fill.weight = 1;
            view.setLayoutParams(fill);
        }
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        } else {
            view.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    /** setDelegate(delegate): told when a refresh or a load of more begins. */
    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /** setRefreshViewHolder(holder): the header and footer to show. */
    public void setRefreshViewHolder(BGARefreshViewHolder holder) {
        if (content == null && getChildCount() > 0) {
            setContent(getChildAt(0));
        }
        if (headerBox != null) {
            removeView(headerBox);
        }
        if (footer != null) {
            removeView(footer);
        }
        viewHolder = holder;
        holder.setRefreshLayout(this);
        View header = holder.getRefreshHeaderView();
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        headerBox = new FrameLayout(getContext());
        headerBox.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        setHeaderOffset(-headerHeight);
        addView(headerBox, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer = holder.getLoadMoreFooterView();
        if (footer != null) {
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            footer.setVisibility(GONE);
            addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** setPullDownRefreshEnable(enable): whether pulling down refreshes. */
    public void setPullDownRefreshEnable(boolean enable) {
        this.pullDownRefreshEnable = enable;
    }

    /** setIsShowLoadingMoreView(show): whether reaching the end loads more. */
    public void setIsShowLoadingMoreView(boolean show) {
        this.showLoadingMoreView = show;
    }

    /** beginRefreshing(): starts a refresh as a pull would. */
    public void beginRefreshing() {
        if (status == RefreshStatus.REFRESHING || delegate == null) {
            return;
        }
        status = RefreshStatus.REFRESHING;
        setHeaderOffset(0);
        if (viewHolder != null) {
            viewHolder.changeToRefreshing();
        }
        delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    /** endRefreshing(): the refresh is done; the header goes. */
    public void endRefreshing() {
        if (status != RefreshStatus.REFRESHING) {
            return;
        }
        status = RefreshStatus.IDLE;
        setHeaderOffset(-headerHeight);
        if (viewHolder != null) {
            viewHolder.onEndRefreshing();
        }
    }

    /** beginLoadingMore(): asks the delegate for more, as reaching the end does. */
    public void beginLoadingMore() {
        if (!showLoadingMoreView || footer == null || loadingMore || delegate == null
                || status == RefreshStatus.REFRESHING) {
            return;
        }
        if (delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            footer.setVisibility(VISIBLE);
            viewHolder.changeToLoadingMore();
        }
    }

    /** endLoadingMore(): the load of more is done; the footer goes. */
    public void endLoadingMore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        footer.setVisibility(GONE);
        viewHolder.onEndLoadingMore();
    }

    /**
     * This stub moves the header at once by setting its box's top padding. The library also uses
     * the top padding, but it slides the header with an animator when a refresh begins or ends.
     */
    private void setHeaderOffset(int top) {
        if (headerBox != null) {
            headerBox.setPadding(0, top, 0, 0);
        }
    }

    private boolean canStartPull(float dy) {
        return pullDownRefreshEnable && viewHolder != null && delegate != null && status != RefreshStatus.REFRESHING
                && !loadingMore && dy > touchSlop && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canStartPull(ev.getRawY() - downY)) {
            pulling = true;
        }
        return pulling;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                if (!pulling && canStartPull(dy)) {
                    pulling = true;
                }
                if (pulling) {
                    int moved = (int) (Math.max(0, dy) / PULL_SCALE);
                    setHeaderOffset(moved - headerHeight);
                    viewHolder.handleScale(headerHeight == 0 ? 1f : Math.min(1f, moved / (float) headerHeight), moved);
                    RefreshStatus next = moved >= headerHeight ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN;
                    if (next != status) {
                        status = next;
                        if (next == RefreshStatus.RELEASE_REFRESH) {
                            viewHolder.changeToReleaseRefresh();
                        } else {
                            viewHolder.changeToPullDown();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (status == RefreshStatus.RELEASE_REFRESH) {
                        beginRefreshing();
                    } else {
                        status = RefreshStatus.IDLE;
                        setHeaderOffset(-headerHeight);
                        viewHolder.changeToIdle();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
