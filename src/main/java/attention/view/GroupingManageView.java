/*
 * Callbacks for grouping-management replies: one delivers the fetched grouping bean, and three
 * report failure, save and delete outcomes as no-data beans.
 */
package attention.view;

import solrato.mvp_entitybean.attention.GroupingManageCallBackBean;
import solrato.mvp_entitybean.attention.NoDataBean;

/**
 * 分组管理
 */
public interface GroupingManageView {
    void onGroupingManageResult(GroupingManageCallBackBean bean);

    void onGroupingManageFailed(NoDataBean bean);

    void onManageSaved(NoDataBean bean);

    void onManageDeleted(NoDataBean bean);

}
