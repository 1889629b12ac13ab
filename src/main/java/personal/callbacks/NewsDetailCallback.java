package personal.callbacks;

import solrato.mvp_entitybean.personal.NewsDetailCallbackBean;

/****
 * 新闻详情回调接口
 */
public interface NewsDetailCallback {
    /**
     * Receives the news detail.
     */
    void onNewsDetail(NewsDetailCallbackBean detailCallbackBean);
}
