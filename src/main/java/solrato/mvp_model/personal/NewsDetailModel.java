/*
 * Fetches the detail of one news item and hands the NewsDetailCallbackBean to NewsDetailCallback
 * on the Android main thread, after running the request on a new thread. A failure is reported the
 * same way, as a fresh bean with code -1 and the exception's message.
 */
package solrato.mvp_model.personal;

import app.api.SystemApiHolder;
import personal.callbacks.NewsDetailCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.personal.NewsDetailCallbackBean;

/**
 * Description:资讯详情model层
 */
public class NewsDetailModel {

    /**
     * Set once in the constructor; the only place results go.
     */
    private NewsDetailCallback callback;

    public NewsDetailModel(NewsDetailCallback callback) {
        this.callback = callback;
    }


    /**
     * Fetches one news item. informationId is forwarded unchanged to the API.
     */
    public void getNewsDetail(String account, String token, String managerId, String informationId) {
        // Unlike the other models, managerId is a String here. All four values go to the API in
        // the order received, with no checks.
        SystemApiHolder.getInstance().getNewsDetail(account, token, managerId, informationId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailCallbackBean>() {
                    @Override
                    public void call(NewsDetailCallbackBean newsDetailCallbackBean) {
                        callback.onNewsDetail(newsDetailCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestNewsDetail   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                        // A transport or parsing error reaches the callback only as code -1 and
                        // the exception text; getMessage() may be null.
                        NewsDetailCallbackBean callbackBean = new NewsDetailCallbackBean();
                        callbackBean.setCode(-1);
                        callbackBean.setMessage(throwable.getMessage());
                        callback.onNewsDetail(callbackBean);
                    }
                });

    }


}
