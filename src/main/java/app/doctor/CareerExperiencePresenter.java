/*
 * Connects a doctor-profile screen to DoctorCareerModel. Each request method reads the stored
 * account and token and hands them, with the caller's arguments, to the model. The model reports
 * back through the CareerCallback methods implemented here, which forward each bean to the
 * DoctorUpdateCallback view. Because the model is built with this presenter as its callback,
 * results only reach the view passed to the constructor. No state is kept between calls apart from
 * the view and model references.
 */
package app.doctor;

import android.content.Context;

import app.mvp.callback.CareerCallback;
import mitedex.DoctorUpdateCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.DoctorCareerExperienceWhetherUpdateBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.mvp_model.doctor.DoctorCareerModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * Description 认证信息修改Presenter（头像、地址、专业擅长、职业经历缓存）
 */
public class CareerExperiencePresenter extends BasePresenter implements CareerCallback {

    private DoctorUpdateCallback view;
    private DoctorCareerModel model;

    public CareerExperiencePresenter(Context context, DoctorUpdateCallback view) {
        this.context = context;
        this.view = view;
        // The model receives this presenter as its callback, so the on* methods below are where
        // its results arrive.
        model = new DoctorCareerModel(this);
    }

    /**
     * 检查职业经历等信息是否做了修改，结果回调onCareerExperienceUpdated
     */
    public void deleteCareer(int managerId) {
        // Credentials are read on every call rather than held in fields, so a token stored after
        // construction is still used.
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("检查是否修改-------" + managerId);
        model.getCareerWhetherUpdate(account, token, managerId);
    }

    /**
     * 通知后台清除缓存的职业经历
     */
    public void queryCareer(int managerId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("清除缓存的职业经历-------" + managerId);
        model.clearCareerCache(account, token, managerId);
    }

    /**
     * 提交修改的地址、专业擅长、个人介绍
     */
    public void submitCareer(int managerId, String provinceId, String cityId, String districtId, String address, String majors, String introduction) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.updateDoctorInfo(account, token, managerId, provinceId, cityId, districtId, address, majors, introduction);
    }

    /**
     * 上传图片
     *
     * @param file     Base64图片
     * @param extname  扩展名
     * @param filetype 文件类型
     */
    public void updateCareer(String file, String extname, int filetype) {
        // Unlike the other requests, the upload sends no account or token; only the encoded file,
        // its extension and the type go to the model.
        model.uploadFile(file, extname, filetype);
    }

    @Override
    public void onUpload(UploadFileBean callbackBean) {
        // The view gets the code and message split out as well as the whole bean.
        view.onFileUploaded(callbackBean.getCode(), callbackBean.getMessage(), callbackBean);
    }

    @Override
    public void onDoctorUpdate(DoctorInfoCallbackBean callbackBean) {
        view.onDoctorUpdated(callbackBean);
    }

    @Override
    public void onCareerUpdate(DoctorCareerExperienceWhetherUpdateBean callbackBean) {
        view.onCareerExperienceUpdated(callbackBean);
    }

    @Override
    public void onCareerNoData(NoDataBean callbackBean) {
        view.onNoData(callbackBean);
    }
}
