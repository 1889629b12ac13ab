/*
 * Callbacks for grouping replies: one carries the fetched grouping bean, and four carry no-data
 * beans for failure, cancel, remove and update outcomes.
 */
package attention.view;

import solrato.mvp_entitybean.attention.GroupingManageCallBackBean;
import solrato.mvp_entitybean.attention.NoDataBean;

/**
 * 分组管理
 */
public interface GroupingView {
    void onGroupingResult(GroupingManageCallBackBean bean);

    void onGroupingFailed(NoDataBean bean);

    void onCancelResult(NoDataBean bean);

    void onRemoveResult(NoDataBean bean);

    void onUpdateResult(NoDataBean bean);
}
