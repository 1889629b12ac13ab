/*
 * Presenter for choosing an electronic assay type and for asking a user to upload. Both request
 * methods read the stored account and token on each call and pass them to an ElectronicChoiceModel
 * built with this presenter. The ElectronicChoiceView callbacks pass the returned beans straight
 * to a BaseMvpView, which must be non-null because it is not checked.
 */
package electronic;

import android.content.Context;

import app.view.contract.ElectronicChoiceView;
import viewcallback.BaseMvpView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.electronic.ChoiceTypeRlectron;
import solrato.mvp_entitybean.electronic.ChoiceTypeofassayBean;
import solrato.mvp_model.electronic.ElectronicChoiceModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class ElectronicTypePresenter extends BasePresenter implements ElectronicChoiceView {

    private ElectronicChoiceModel model;
    private BaseMvpView view;


    public ElectronicTypePresenter(Context context, BaseMvpView view) {
        this.context = context;
        this.view = view;
        model = new ElectronicChoiceModel(this);
    }

    /**
     * Logs the account, examineId and typeId at debug level, then sends them with the token to
     * loadElectronicType.
     */
    public void requestUpload(String examineId, String typeId) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("要求用户上传---" + phoneNum);
        // the token itself is not written to the log
        TraceLog.debug("要求用户上传---***");
        TraceLog.debug("要求用户上传---" + examineId);
        TraceLog.debug("要求用户上传---" + typeId);
        model.loadElectronicType(phoneNum, token, examineId, typeId);
    }

    /**
     * createUserId is a boxed Integer, so a caller may pass null; it is forwarded to
     * loadAssayTypes unchanged. Only isTrader and typeId are logged.
     */
    public void queryChoiceType(int isTrader, String typeId, Integer createUserId) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("传递参数---" + isTrader);
        TraceLog.debug("传递参数---" + typeId);
        model.loadAssayTypes(phoneNum, token, isTrader, typeId, createUserId);
    }

    /**
     * Forwards the assay type list to onTypeofassayLoaded; the upload result below goes to
     * onUploadResult.
     */
    @Override
    public void onAssayTypes(ChoiceTypeofassayBean choiceTypeofassayBean) {
        view.onTypeofassayLoaded(choiceTypeofassayBean);
    }

    @Override
    public void onElectronicType(ChoiceTypeRlectron choiceTypeRlectron) {
        view.onUploadResult(choiceTypeRlectron);
    }
}
