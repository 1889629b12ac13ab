// Stand-in for BGARefreshLayout's BGARefreshViewHolder (cn.bingoogolapple.refreshlayout): makes the
// pull-down header and the load-more footer of a BGARefreshLayout and shows its states. The library
// runs on the old support library, which can't run beside androidx, so this stand-in keeps its API
// names. Here every state member has a plain default (a line of text that follows the state), so a
// subclass may be just its constructor, or override what it draws.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class BGARefreshViewHolder {
    protected Context mContext;
    protected BGARefreshLayout mRefreshLayout;
    protected View mRefreshHeaderView;
    protected View mLoadMoreFooterView;
    protected String mPullDownRefreshText = "下拉刷新";
    protected String mReleaseRefreshText = "释放更新";
    protected String mRefreshingText = "加载中...";
    protected String mLodingMoreText = "加载中...";
    private final boolean mIsLoadingMoreEnabled;

    /**
     * @param isLoadingMoreEnabled whether pulling up at the end loads more
     */
    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    private TextView line(String text) {
        TextView view = new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    /** getRefreshHeaderView(): the header shown while pulling down and refreshing. */
    public View getRefreshHeaderView() {
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = line(mPullDownRefreshText);
        }
        return mRefreshHeaderView;
    }

    /** getLoadMoreFooterView(): the footer shown while loading more, or null when that is off. */
    public View getLoadMoreFooterView() {
        if (!mIsLoadingMoreEnabled) {
            return null;
        }
        if (mLoadMoreFooterView == null) {
            mLoadMoreFooterView = line(mLodingMoreText);
        }
        return mLoadMoreFooterView;
    }

    private void showHeaderText(String text) {
        if (mRefreshHeaderView instanceof TextView) {
            ((TextView) mRefreshHeaderView).setText(text);
        }
    }

    /** handleScale(scale, moveYDistance): how far the header is pulled (0 to 1) and by how many pixels. */
    public void handleScale(float scale, int moveYDistance) {
    }

    /** changeToIdle(): back at rest. */
    public void changeToIdle() {
        showHeaderText(mPullDownRefreshText);
    }

    /** changeToPullDown(): being pulled, not yet far enough. */
    public void changeToPullDown() {
        showHeaderText(mPullDownRefreshText);
    }

    /** changeToReleaseRefresh(): pulled far enough; letting go refreshes. */
    public void changeToReleaseRefresh() {
        showHeaderText(mReleaseRefreshText);
    }

    /** changeToRefreshing(): refreshing. */
    public void changeToRefreshing() {
        showHeaderText(mRefreshingText);
    }

    /** onEndRefreshing(): the refresh has ended. */
    public void onEndRefreshing() {
        showHeaderText(mPullDownRefreshText);
    }

    /** changeToLoadingMore(): loading more. */
    public void changeToLoadingMore() {
    }

    /** onEndLoadingMore(): loading more has ended. */
    public void onEndLoadingMore() {
    }

    /** isLoadingMoreEnabled(): whether pulling up at the end loads more. */
    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /** setRefreshLayout(layout): called by BGARefreshLayout.setRefreshViewHolder. */
    public void setRefreshLayout(BGARefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
    }
}
