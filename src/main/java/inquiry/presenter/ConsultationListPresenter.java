/*
 * Presenter for the consultation list. It creates a ConsultingListModel with itself as the
 * callback and sends page requests with the stored account and token. Each
 * ConsultationListCallbackBean is forwarded unchanged to the ConsultationItemListener view.
 */
package inquiry.presenter;

import static solrato.log.TraceLog.debug;

import android.content.Context;

import inquiry.ConsultationListCallback;
import view.ConsultationItemListener;
import solrato.mvp_entitybean.inquiry.ConsultationListCallbackBean;
import solrato.mvp_model.inquiry.ConsultingListModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 咨询列表请求与回调处理
 */

public class ConsultationListPresenter extends BasePresenter implements ConsultationListCallback {
    private ConsultingListModel model;
    private ConsultationItemListener view;

    /**
     * The model is built here, so every instance has one before any request method can run.
     */
    public ConsultationListPresenter(Context context, ConsultationItemListener view) {
        this.context = context;//上下文对象
        this.view = view;//View接口
        //创建咨询列表的Model类
        model = new ConsultingListModel(this);
    }


    /**
     * 获取列表咨询信息回调接口
     *
     * @param callbackBean
     */
    @Override
    public void callBackConsultationList(ConsultationListCallbackBean callbackBean) {
        view.onConsultationListLoaded(callbackBean);
    }


    /**
     * 咨询列表的Presenter调用咨询列表Model请求数据的方法
     *
     * @param wearUserId
     */
    public void requestConsultationList(int wearUserId, int pageNo, int pageSize, String source) {
        // Account and token are read again on every call, so values stored after construction are
        // used.
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u54a8\u8be2\u6570\u636e\uff1a" + account);
        debug("\u54a8\u8be2\u6570\u636e\uff1a" + wearUserId);
        debug("\u54a8\u8be2\u6570\u636e\uff1a" + pageNo);
        debug("\u54a8\u8be2\u6570\u636e\uff1a" + pageSize);
        debug("\u8bf7\u6c42\u6765\u6e90###\uff1a" + source);
        // The source argument is only logged; it is not passed to the model.
        model.requestConsultingList(account, token, wearUserId, pageNo, pageSize);
    }
}
