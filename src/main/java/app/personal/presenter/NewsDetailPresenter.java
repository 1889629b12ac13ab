/*
 * Fetches the detail of one news item through a NewsDetailModel and passes the reply straight to
 * the view. Each request adds the stored account, token and managerId to the given informationId.
 * The presenter registers itself as the model's callback, so the reply comes back through
 * onNewsDetail.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.NewsDetailCallback;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.NewsDetailCallbackBean;
import solrato.mvp_model.personal.NewsDetailModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 专家文章管理
 */
public class NewsDetailPresenter extends BasePresenter implements NewsDetailCallback {

    private NewsDetailModel model;
    private NewsDetailCallback view;

    public NewsDetailPresenter(Context context, NewsDetailCallback view) {
        super.context = context;
        this.view = view;
        model = new NewsDetailModel(this);
    }

    /**
     * 资讯详情
     * @param informationId
     */
    public void requestNewsDetail(String informationId){
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // managerId is stored as an int and turned into a String by concatenation, so 42 becomes
        // "42" to match the model's string parameter.
        String managerId = PreferenceUtil.getDoctorInt("managerId")+"";
        TraceLog.d("account："+account);
        TraceLog.d("managerId："+managerId);
        TraceLog.d("informationId："+informationId);
        model.getNewsDetail(account,token,managerId,informationId);
    }

    /**
     * 资讯详情回调
     * @param newsDetailCallbackBean
     */
    @Override
    public void onNewsDetail(NewsDetailCallbackBean newsDetailCallbackBean) {
        // No code check is made; the view receives the bean as it is.
        view.onNewsDetail(newsDetailCallbackBean);
    }
}
