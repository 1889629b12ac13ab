/*
 * Requests a chronic-disease list for a given day and passes the reply to a listener. The request
 * method adds the stored account and token to the date. The callback forwards a 200 reply as is
 * and otherwise a new bean holding only code and message.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.ChronicDiseaseDateListener;
import app.mvp.view.ChronicDiseaseView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.ChronicDiseaseDateBean;
import solrato.mvp_model.attention.ChronicDiseaseModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class ChronicDiseasePresenter extends BasePresenter implements ChronicDiseaseView {

    private ChronicDiseaseModel model;
    private ChronicDiseaseDateListener view;

    public ChronicDiseasePresenter(Context mContext, ChronicDiseaseDateListener view) {
        this.context = mContext;
        this.view = view;
        model = new ChronicDiseaseModel(this);
    }

    /**
     * 慢病列表
     * @param chronicDiseaseDate
     */
    @Override
    public void onChronicDiseaseDate(ChronicDiseaseDateBean chronicDiseaseDate) {
        // Any non-200 code, for example 500, yields a fresh bean with just that code and message,
        // so no data from the failed reply reaches the listener.
        if (chronicDiseaseDate.getCode()==200){
            view.onChronicDiseaseDate(chronicDiseaseDate);
        }else {
            ChronicDiseaseDateBean chronicDiseaseDate1=new ChronicDiseaseDateBean();
            chronicDiseaseDate1.setCode(chronicDiseaseDate.getCode());
            chronicDiseaseDate1.setMessage(chronicDiseaseDate.getMessage());
           view.onChronicDiseaseDate(chronicDiseaseDate1);
        }
    }

    /**
     * 慢病列表
     * @param nowYear
     * @param nowMonth
     * @param nowDay
     * @param from
     */
    public void requestChronicDiseaseList(int nowYear, int nowMonth, int nowDay, String from) {
        String account= PreferenceUtil.getDoctorString("account");
        String token=PreferenceUtil.getDoctorString("token");
        TraceLog.d("请求慢病列表---" + account);
        TraceLog.d("请求慢病列表---" + nowYear);
        TraceLog.d("请求慢病列表---" + nowMonth);
        TraceLog.d("请求慢病列表,来源---" + from);
        // The from argument is only logged and never reaches the model, while nowDay is sent but
        // not logged.
        model.requestChronicDiseaseList(account,token,nowYear,nowMonth,nowDay);

    }
}
