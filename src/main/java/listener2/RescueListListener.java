/*
 * Receives item clicks from two rescue lists, passing the clicked bean and its position.
 */
package listener2;

import solrato.mvp_entitybean.attention.RescueListNewDateBean;
import solrato.mvp_entitybean.attention.WorkRescueNewListDateBean;

/**
 * 求助列表 监听
 */
public interface RescueListListener {

    /**
     * Fires for an item in the RescueListNewDateBean list; unlike the nearby variant, it takes no
     * splice flag.
     */
    void onRescueItemClick(RescueListNewDateBean.DataBean.NearbyDtoListBean dataBean, int position);

    /**
     * 点击项
     */
    void onNearbyRescueClick(WorkRescueNewListDateBean.DataBean.NearbyDtoListBean dataBean, int position, boolean isSplice);
}
