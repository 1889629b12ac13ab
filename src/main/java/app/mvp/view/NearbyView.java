/*
 * Callbacks for a nearby screen: fragment data in two bean forms plus three empty-result cases.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.NearbyFragmentBean;
import solrato.mvp_entitybean.attention.NearbyFragmentNewBean;
import solrato.mvp_entitybean.attention.NoDataBean;

public interface NearbyView {


    void onNearbyFragment(NearbyFragmentBean nearbyFragmentBean);


    /**
     * The list, request and detail cases each have their own empty callback sharing NoDataBean, so
     * an implementor can tell which one fired.
     */
    void onNearbyListNoData(NoDataBean noDataBean);

    void onNearbyRequestNoData(NoDataBean noDataBean);


    void onNearbyDetailNoData(NoDataBean noDataBean) ;

    void onNearbyFragmentNew(NearbyFragmentNewBean nearbyFragmentNewBean);



}
