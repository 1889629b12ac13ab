// Stand-in for BGARefreshLayout's BGANormalRefreshViewHolder (cn.bingoogolapple.refreshlayout): the
// plain text header and footer of BGARefreshViewHolder.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {
    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
