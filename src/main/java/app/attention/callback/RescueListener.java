package app.attention.callback;

import solrato.mvp_entitybean.attention.RescueListNewDateBean;
import solrato.mvp_entitybean.attention.WorkRescueNewListDateBean;

/**
 * @Description 查询救急的数据
 */
public interface RescueListener {

    //升级 http成功请求回调
    void onWorkRescueList(WorkRescueNewListDateBean rescueListDateBean);

    //备份 http成功请求回调
    void onRescueList(RescueListNewDateBean rescueListDateBean);

}
