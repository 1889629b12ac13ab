/*
 * Callbacks for a follow-apply screen: loaded data plus three empty-result cases.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.FollowApplyBean;
import solrato.mvp_entitybean.attention.NoDataBean;

public interface FollowApplyView {


    void onFollowApplyLoaded(FollowApplyBean followApplyBean);


    /**
     * Apply, search and list each have their own empty callback, so an implementor can tell which
     * case came back empty.
     */
    void onApplyNoData(NoDataBean noDataBean);

    void onSearchNoData(NoDataBean noDataBean);



    void onListNoData(NoDataBean noDataBean);

}
