package listener2;

import solrato.mvp_entitybean.personal.SystemMessageMergeBean;

/**
 * 系统合并消息列表监听
 */
public interface MergedMessageListener {
    /**
     * 监听 消息单击
     */
    void onMergedMessageClick(SystemMessageMergeBean dataBean, int position);
}
