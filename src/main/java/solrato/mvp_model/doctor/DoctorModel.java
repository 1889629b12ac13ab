/*
 * Wraps the doctor-information requests: setting a cached career entry, deleting a career entry,
 * listing cached entries, loading doctor info for a managerId, loading department, tag and title
 * lists, and updating or adding detailed info records. Each method gets an Observable from
 * SystemApiHolder, subscribes on a new thread, observes on the Android main thread and passes the
 * reply to one DoctorDataCallback method. Errors are logged, and a bean of the reply's type with
 * code -1 goes to that same method. Delete, update and insert all report through onNoData.
 */
package solrato.mvp_model.doctor;

import app.api.SystemApiHolder;

import app.mvp.callback.DoctorDataCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.ChangeModifyCallBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.DoctorCacheCareerExperienceCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorDepartmentCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTagCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTitleCallBackBean;

/**
 * 医生信息相关接口
 */
public class DoctorModel {

    /**
     * One callback serves the whole model. Each request type maps to its own method on it, except
     * the three NoDataBean requests, which all use onNoData.
     */
    private DoctorDataCallback view;

    public DoctorModel(DoctorDataCallback view) {
        this.view = view;
    }

    //操作入驻经历
    public void operateCacheExperience(String account, String token, int type, String id, int managerId, String hospital, String departments, String positions, String entryTime, String endTime, String descriptions) {

        // type, id and the entry fields are forwarded unchecked, in the order account, token,
        // type, id, managerId, then the entry fields. entryTime and endTime stay strings and are
        // not parsed here.
        SystemApiHolder.getInstance().setCacheDoctorDetailedInfo(account, token, type,id,managerId,hospital,departments,positions,entryTime,endTime,descriptions)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChangeModifyCallBean>() {
                    // The ChangeModifyCallBean reply goes to onModify, which is the only method
                    // here that uses it.
                    @Override
                    public void call(ChangeModifyCallBean reginBean) {
                        view.onModify(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Logged under its own tag, requestCacheExperienceOperate, unlike most
                        // methods in this class, which share requestLogin.
                        LogHelper.logInfo("requestCacheExperienceOperate   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        ChangeModifyCallBean changeModifyCallBean = new ChangeModifyCallBean();
                        changeModifyCallBean.setCode(-1);
                        changeModifyCallBean.setMessage(throwable.getMessage());
                        view.onModify(changeModifyCallBean);

                    }
                });
    }

    //删除职业经历
    public void deleteCareerExperience(String id, String account, String token) {
        // Both the parameters and the API call put id first, then account and token. Unlike
        // operateCacheExperience, no managerId is sent.
        SystemApiHolder.getInstance().deleteCareerExperience(id, account, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean reginBean) {
                        view.onNoData(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestLogin   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        NoDataBean noDataBean = new NoDataBean();
                        noDataBean.setCode(-1);
                        noDataBean.setMessage(throwable.getMessage());
                        view.onNoData(noDataBean);


                    }
                });
    }





    //获取缓存区从业经历列表
    public void getCacheCareerExperienceList(String account, String token, int managerId) {
        // managerId is passed through as given. The list's validity is judged by the bean's code.
        SystemApiHolder.getInstance().getCacheDoctorDetailedInfo(account, token, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DoctorCacheCareerExperienceCallbackBean>() {
                    // The reply goes to onCareerExperience as received. The model neither filters
                    // nor sorts the list.
                    @Override
                    public void call(DoctorCacheCareerExperienceCallbackBean reginBean) {
                        view.onCareerExperience(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestDoctorCacheCareerExperienceList   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        DoctorCacheCareerExperienceCallbackBean changeModifyCallBean = new DoctorCacheCareerExperienceCallbackBean();
                        changeModifyCallBean.setCode(-1);
                        changeModifyCallBean.setMessage(throwable.getMessage());
                        view.onCareerExperience(changeModifyCallBean);

                    }
                });
    }

    //医生信息获取
    public void fetchLoginDoctor(String account, String token, int managerId) {
        // managerId is sent as given, with no range check.
        SystemApiHolder.getInstance().queryDoctorInfo(account, token, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DoctorInfoCallbackBean>() {
                    // The reply goes to onDoctor unchanged. DoctorInfoCallbackBean is also the
                    // reply type of DoctorCareerModel.updateDoctorInfo.
                    @Override
                    public void call(DoctorInfoCallbackBean reginBean) {
                        view.onDoctor(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestLogin   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        DoctorInfoCallbackBean doctorInfoBean = new DoctorInfoCallbackBean();
                        doctorInfoBean.setCode(-1);
                        doctorInfoBean.setMessage(throwable.getMessage());
                        view.onDoctor(doctorInfoBean);
                    }
                });
    }

    //医生获取科室信息
    public void getDepartments(String account, String token) {
        // Needs only account and token, and the department list reply goes to onDepartment.
        SystemApiHolder.getInstance().getDepartmentList(account, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DoctorDepartmentCallBackBean>() {
                    @Override
                    public void call(DoctorDepartmentCallBackBean reginBean) {
                        view.onDepartment(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Logged under requestLogin like seven of the nine methods in this class,
                        // so the tag alone does not identify this request.
                        LogHelper.logInfo("requestLogin   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        DoctorDepartmentCallBackBean doctorDepartmentCallBackBean = new DoctorDepartmentCallBackBean();
                        doctorDepartmentCallBackBean.setCode(-1);
                        doctorDepartmentCallBackBean.setMessage(throwable.getMessage());
                        view.onDepartment(doctorDepartmentCallBackBean);


                    }
                });
    }


    //医生标签获取
    public void getTags(String account, String token) {
        // Same two-argument shape as getDepartments, and the tag list reply goes to onTag.
        SystemApiHolder.getInstance().getTagList(account, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DoctorTagCallBackBean>() {
                    @Override
                    public void call(DoctorTagCallBackBean reginBean) {
                        view.onTag(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestLogin   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        DoctorTagCallBackBean doctorTagCallBackBean = new DoctorTagCallBackBean();
                        doctorTagCallBackBean.setCode(-1);
                        doctorTagCallBackBean.setMessage(throwable.getMessage());
                        view.onTag(doctorTagCallBackBean);

                    }
                });
    }



    //获取医生职称
    public void getTitles(String account, String token) {
        // Calls getPositionList, and the title list reply goes to onTitle.
        SystemApiHolder.getInstance().getPositionList(account, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DoctorTitleCallBackBean>() {
                    @Override
                    public void call(DoctorTitleCallBackBean reginBean) {
                        view.onTitle(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestLogin   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        DoctorTitleCallBackBean doctorTitleCallBackBean = new DoctorTitleCallBackBean();
                        doctorTitleCallBackBean.setCode(-1);
                        doctorTitleCallBackBean.setMessage(throwable.getMessage());
                        view.onTitle(doctorTitleCallBackBean);


                    }
                });
    }

    //医生个人信息修改接口
    public void submitDoctorProfile(String id, String account, String token, int managerId, String hospital, String departments, String positions, String entryTime, String endTime, String descriptions) {

        // Sends the same fields as submitDoctorExtra plus a leading id, which goes first, before
        // account and token. All of them are forwarded unchecked.
        SystemApiHolder.getInstance().updateDoctorDetailedInfo(id, account, token,managerId,hospital,departments,positions,entryTime,endTime,descriptions)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean reginBean) {
                        // A fixed debug marker is logged before the reply goes to onNoData.
                        TraceLog.debug("3333333333333333333333333");
                        view.onNoData(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestLogin   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        NoDataBean noDataBean = new NoDataBean();
                        noDataBean.setCode(-1);
                        noDataBean.setMessage(throwable.getMessage());
                        view.onNoData(noDataBean);


                    }
                });
    }

    //新增医生信息
    public void submitDoctorExtra(String account, String token, int managerId, String hospital, String departments, String positions, String entryTime, String endTime, String descriptions) {
        // No id is sent, so the request carries only account, token, managerId and the entry
        // fields. The reply shares onNoData with deleteCareerExperience and submitDoctorProfile.
        SystemApiHolder.getInstance().insertDoctorDetailedInfo(account, token, managerId,hospital,departments,positions,entryTime,endTime,descriptions)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean reginBean) {
                        // Logs a fixed debug marker that differs from the one in
                        // submitDoctorProfile, then forwards the reply.
                        TraceLog.debug("0000000000000000000000000000000000000000000000000000000000");
                        view.onNoData(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestLogin   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        NoDataBean noDataBean = new NoDataBean();
                        noDataBean.setCode(-1);
                        noDataBean.setMessage(throwable.getMessage());
                        view.onNoData(noDataBean);


                    }
                });
    }

}
