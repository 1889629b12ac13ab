/*
 * Handles a doctor's career records and profile: clearing the career cache, asking whether cached
 * career data is still valid, saving profile fields and uploading a file. Every method gets an
 * Observable from SystemApiHolder, subscribes on a new thread, observes on the Android main thread
 * and passes the reply bean to the CareerCallback method for that request. On error, a new bean of
 * the same type with code -1 and the throwable's message goes to that same callback method. The
 * view therefore checks the code to tell the two outcomes apart.
 */
package solrato.mvp_model.doctor;

import app.api.SystemApiHolder;

import app.mvp.callback.CareerCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorCareerExperienceWhetherUpdateBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;

/**
 * 医生从业经历、医生信息修改与文件上传
 */
public class DoctorCareerModel {

    /**
     * Shared by all four requests. Each reply type has its own method on it: onCareerNoData,
     * onCareerUpdate, onDoctorUpdate and onUpload.
     */
    private CareerCallback view;

    public DoctorCareerModel(CareerCallback view) {
        this.view = view;
    }

    //医生清除从业经历缓存
    public void clearCareerCache(String account, String token, int managerId) {
        // Account comes before token here, matching the doctor API and not the chronic-disease
        // one.
        SystemApiHolder.getInstance().removeDoctorInfoCache( account,  token, managerId)
                .subscribeOn( Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    // The reply goes straight to onCareerNoData without inspection, so any check
                    // of its code is left to the view.
                    @Override
                    public void call(NoDataBean reginBean) {
                        view.onCareerNoData(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestDoctorCareerExperienceClearCache   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        NoDataBean noDataBean = new NoDataBean();
                        noDataBean.setCode(-1);
                        noDataBean.setMessage(throwable.getMessage());
                        view.onCareerNoData(noDataBean);

                    }
                });
    }


    //获取医生从业经历是否更新
    public void getCareerWhetherUpdate(String account, String token, int managerId) {
        // Uses the same argument order as clearCareerCache (account, token, managerId), and the
        // reply goes to onCareerUpdate.
        SystemApiHolder.getInstance().cacheDoctorDetailedInfoValid( account,  token, managerId)
                .subscribeOn( Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DoctorCareerExperienceWhetherUpdateBean>() {
                    @Override
                    public void call(DoctorCareerExperienceWhetherUpdateBean reginBean) {
                        view.onCareerUpdate(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestDoctorCareerExperienceWhetherUpdate   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        DoctorCareerExperienceWhetherUpdateBean doctorCareerExperienceWhetherUpdateBean = new DoctorCareerExperienceWhetherUpdateBean();
                        doctorCareerExperienceWhetherUpdateBean.setCode(-1);
                        doctorCareerExperienceWhetherUpdateBean.setMessage(throwable.getMessage());
                        view.onCareerUpdate(doctorCareerExperienceWhetherUpdateBean);

                    }
                });
    }

    //修改医生信息
    public void updateDoctorInfo(String account, String token, int managerId, String provinceId, String cityId, String areaId, String address, String majors, String personalIntro) {
        // All nine arguments are forwarded in order. provinceId, cityId and areaId are strings and
        // are neither checked nor converted here, so two of them swapped would reach the server
        // unnoticed.
        SystemApiHolder.getInstance().recordMiddleDoctorInfo(account, token, managerId,provinceId,cityId,areaId,address,majors,personalIntro)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DoctorInfoCallbackBean>() {
                    @Override
                    public void call(DoctorInfoCallbackBean reginBean) {
                        view.onDoctorUpdate(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestDoctorInfoUpdate   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        DoctorInfoCallbackBean personQRCodeBean = new DoctorInfoCallbackBean();
                        personQRCodeBean.setCode(-1);
                        personQRCodeBean.setMessage(throwable.getMessage());
                        view.onDoctorUpdate(personQRCodeBean);

                    }
                });
    }



    /**
     * 上传文件
     */
    public void uploadFile(String file, String extname, int filetype) {

        // Unlike the other calls, no token is passed. The file is handed over as a string and
        // never checked here.
        SystemApiHolder.getInstance().uploadFileNio(file, extname, filetype)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadFileBean>() {
                    // The success path logs through TraceLog.debug rather than LogHelper, then
                    // hands the reply to onUpload unchanged.
                    @Override
                    public void call(UploadFileBean uploadFileBean) {
                        TraceLog.debug("上传文件2-----"+"成功");
                        //成功返回
                        view.onUpload(uploadFileBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("上传文件2-----"+"异常"+throwable.getMessage());
                        //异常
                        throwable.printStackTrace();
                        // The failure is reported to onUpload as a bean with code -1. This error
                        // path logs only through TraceLog and the stack trace, not through
                        // LogHelper as the other methods do.
                        UploadFileBean uploadFileBean = new UploadFileBean();
                        uploadFileBean.setCode(-1);
                        uploadFileBean.setMessage(throwable.getMessage());
                        view.onUpload(uploadFileBean);


                    }
                });
    }
}
