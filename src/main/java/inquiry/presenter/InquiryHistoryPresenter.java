/*
 * Presenter for a user's inquiry history. requestInquiryHistory sends the stored token, the two
 * user ids and the "doctor" role to InquiryHistoryModel. The history callback unpacks the code and
 * message for the view.
 */
package inquiry.presenter;

import static solrato.log.TraceLog.debug;

import android.content.Context;

import inquiry.InquiryHistoryCallback;
import view.InquiryHistoryView;
import solrato.mvp_entitybean.inquiry.InquiryHistoryAndunAndHospBackBean;
import solrato.mvp_model.inquiry.InquiryHistoryModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 用户问诊历史
 */
public class InquiryHistoryPresenter extends BasePresenter implements InquiryHistoryCallback {

    private InquiryHistoryModel model;
    private InquiryHistoryView view;

    public InquiryHistoryPresenter(Context context, InquiryHistoryView view) {
        this.context = context;//上下文
        this.view = view;//view接口
        //问诊历史的Model类
        model = new InquiryHistoryModel(this);
    }

    /**
     * 查询问诊列表
     * @param userId
     */
    public void requestInquiryHistory(int userId, String wearUserId) {
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u67e5\u8be2\u95ee\u8bca\u5217\u8868managerId\uff1a"+userId);
        debug("\u67e5\u8be2\u95ee\u8bca\u5217\u8868wearUserId\uff1a"+wearUserId);
        // Only the token is sent; the account is not read here.
        model.requestUserHistoryInquiryList(token, userId, wearUserId,"doctor");
    }

    @Override
    public void callBackInquiryHistory(InquiryHistoryAndunAndHospBackBean callbackBean) {
        // Code and message are pulled out of the bean and passed next to it, so the view can
        // branch on the status without unpacking the bean.
        view.onHistoryAndunAndHospResult(callbackBean.getCode(), callbackBean.getMsg(), callbackBean);
    }
}
