package app.mvp.view;

import solrato.mvp_entitybean.attention.NearbyFragmentBean;

public interface NearbyFragmentView {

    /**
     * Both callbacks take NearbyFragmentBean.
     */
    void onNearbyFragmentSuccess(NearbyFragmentBean bean);

    void onUpdateApplySuccess(NearbyFragmentBean bean);
}
