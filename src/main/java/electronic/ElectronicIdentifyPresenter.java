/*
 * Presenter for the electronic identification screens. Each request method reads the stored
 * account and token through PreferenceUtil on every call, with no caching, and passes them first,
 * followed by its own arguments, to an ElectronicIdentifyModel. Results come back through the
 * overridden ElectronicIdentifyContract callbacks, and each callback hands its bean unchanged to
 * one method of the ElectronicIdentifyCallback view. A token change therefore takes effect on the
 * next request.
 */
package electronic;

import android.content.Context;

import app.view.contract.ElectronicIdentifyContract;
import identify.ElectronicIdentifyCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifyDropdownBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifySuccessBean;
import solrato.mvp_entitybean.electronic.ElectronicPhotoUploadBean;
import solrato.mvp_entitybean.electronic.ImageReportBean;
import solrato.mvp_model.electronic.ElectronicIdentifyModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class ElectronicIdentifyPresenter extends BasePresenter implements ElectronicIdentifyContract {

    /**
     * Created in the constructor and given this presenter; every request method delegates to it.
     */
    private ElectronicIdentifyModel model;
    /**
     * Every callback dereferences this without a null check, so the constructor must receive a
     * non-null view before any result arrives.
     */
    private ElectronicIdentifyCallback view;


    /**
     * Stores context in the field inherited from BasePresenter, stores the view, then creates the
     * model with this presenter.
     */
    public ElectronicIdentifyPresenter(Context context, ElectronicIdentifyCallback view) {
        this.context = context;
        this.view = view;
        model = new ElectronicIdentifyModel(this);
    }

    /**
     * Sends orderId, recordType and overAllResult, after the credentials, to the model's
     * identifyPhoto request.
     */
    public void queryIdentifyCategory(String orderId, String recordType, String overAllResult) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.identifyPhoto(phoneNum, token, orderId, recordType, overAllResult);
    }

    /**
     * isTrader is passed through as an int, after orderId and typeId, to the model's uploadPhoto
     * request.
     */
    public void queryIdentifyItems(String orderId, String typeId, int isTrader) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.uploadPhoto(phoneNum, token, orderId, typeId, isTrader);
    }

    /**
     * Calls requestVideoReportIdentify with the credentials followed by the arguments in their
     * declared order.
     */
    public void updateIdentify(String orderId, String typeId, String examineTotalResult) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.requestVideoReportIdentify(phoneNum, token, orderId, typeId, examineTotalResult);
    }

    /**
     * Only typeId travels with the credentials here, to submitIdentifyInfo.
     */
    public void queryIdentifyDetail(String typeId) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.submitIdentifyInfo(phoneNum, token, typeId);
    }

    /**
     * resultState goes as an int between typeId and the two free-text strings in the
     * updateIdentifyInfo call.
     */
    public void submitIdentify(String orderId, String typeId, int resultState, String resultExplain, String result) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.updateIdentifyInfo(phoneNum, token, orderId, typeId, resultState, resultExplain, result);
    }

    public void submitIdentifyReport(String typeId, String orderId) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // Debug traces label typeId as reportId and orderId as wearUserId; the values themselves
        // are logged unchanged.
        TraceLog.debug("-----reportId-----------" + typeId);
        TraceLog.debug("------wearUserId----------" + orderId);
        // the token itself is not written to the log
        TraceLog.debug("--------token--------***");
        TraceLog.debug("--------account--------" + phoneNum);
        // The model call takes orderId before typeId, the reverse of this method's parameter
        // order.
        model.loadIdentifySuccess(phoneNum, token, orderId, typeId);
    }

    public void saveIdentifyRecord(String orderId, String typeId, String codeType, int result, String examineTotalResult) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // Here orderId is logged under the erecordTypeValue label and typeId under wearUserId.
        TraceLog.debug("------erecordTypeValue----------" + orderId);
        // the token itself is not written to the log
        TraceLog.debug("--------token--------***");
        TraceLog.debug("--------account--------" + phoneNum);
        TraceLog.debug("--------wearUserId--------" + typeId);
        TraceLog.debug("--------checkIdentifyCategory--------" + codeType);
        // codeType, result and examineTotalResult follow orderId and typeId into
        // loadIdentifyDropdown.
        model.loadIdentifyDropdown(phoneNum, token, orderId, typeId, codeType, result, examineTotalResult);
    }


    @Override
    public void onPhotoIdentified(ElectronicIdentifySuccessBean electronicIdentifySuccessBean) {
        view.onSuccessBeanLoaded(electronicIdentifySuccessBean);
    }

    @Override
    public void onIdentifyInfoSubmitted(NotDataResponseBean notDataResponseBean) {
        view.onDeleteResult(notDataResponseBean);
    }

    @Override
    public void onIdentifyDropdown(ElectronicIdentifyDropdownBean elecIdentifyDropdownBean) {
        view.onDropdownLoaded(elecIdentifyDropdownBean);
    }

    @Override
    public void onVideoReportIdentified(ImageReportBean imageReportBean) {
        view.onImageReportLoaded(imageReportBean);
    }

    @Override
    public void onIdentifySuccess(ElectronicIdentifySuccessBean electronicIdentifySuccessBean) {
        view.onEditDataLoaded(electronicIdentifySuccessBean);
    }

    @Override
    public void onPhotoUploaded(ElectronicPhotoUploadBean electronicPhotoUploadBean) {
        view.onPhotoUploadResult(electronicPhotoUploadBean);
    }

    @Override
    public void onIdentifyInfoUpdated(NotDataResponseBean notDataResponseBean) {
        view.onSubmitResult(notDataResponseBean);
    }

}
