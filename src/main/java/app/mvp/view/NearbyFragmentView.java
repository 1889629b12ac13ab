/*
 * Callbacks for a nearby fragment's first load and later updates, both using one bean type.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.NearbyFragmentBean;

public interface NearbyFragmentView {

    void onNearbyFragmentLoaded(NearbyFragmentBean bean);

    void onNearbyFragmentUpdated(NearbyFragmentBean bean);
}
