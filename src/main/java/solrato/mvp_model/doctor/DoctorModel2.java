package solrato.mvp_model.doctor;

import okhttp3.RequestBody;

import app.api.SystemApiHolder;
import app.mvp.callback.UploadCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;

/**
 * 医生认证  model
 */
public class DoctorModel2 {
    /**
     * Every request in this model reports back through this one callback object, so it must stay
     * valid until all started requests have answered.
     */
    private UploadCallback doctorView;


    /**
     * The callback is kept for the life of this model. Requests answer later and call it, possibly
     * after the screen that started them has gone away.
     */
    public DoctorModel2(UploadCallback loginView) {
        this.doctorView = loginView;
    }

    /**
     * 请求登录  保存信息
     *
     * @param access_token
     * @param userCode
     * @param certificateId
     * @param source
     * @param name
     * @param native_address
     * @param sex
     * @param date
     * @param level
     * @param status
     * @param info
     * @param area
     * @param city
     * @param province
     */

    public void submitDoctorDetails(String access_token, String userCode, int certificateId, int source, String name, String native_address, String sex, int fileId, String certificateType, String date, String level, String status, String info, String area, String city, String province, String persistentSeq, String strippingSeq, String hospital, String department, String professionalTitle, String practiceCategory, String practiceScope, String certificateNumber, String practiceNumber, String issueDate, String specialty, String introduction, String businessLicense) {
        // The long argument list goes to the API in exactly this order. Several neighbouring
        // parameters are plain Strings, so swapping two of them still compiles but sends values in
        // the wrong fields.
        SystemApiHolder.getInstance().SavesRecord(access_token, userCode, certificateId, source, name, native_address, sex, fileId, certificateType, date, level, status, info, area, city, province, persistentSeq, strippingSeq, hospital, department, professionalTitle, practiceCategory, practiceScope, certificateNumber, practiceNumber, issueDate, specialty, introduction, businessLicense)
                .subscribeOn(Schedulers.newThread())       // 请求在新的线程里运行
                .observeOn(AndroidSchedulers.mainThread())   // 请求的订阅在 UI 上面
                .subscribe(new Action1<DoctorInfoCallbackBean>() {
                    @Override
                    public void call(DoctorInfoCallbackBean loginResponseBean) {
                        // Server responses reach the view unchanged, including server-side failure
                        // codes. The view has to check the code itself.
                        doctorView.onDoctor(loginResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The log tag reads requestLogin even though this is the doctor-details
                        // submit. Search logs by that tag, not by the method name.
                        LogHelper.logInfo("requestLogin   异常：" + e.getMessage());
                        e.printStackTrace();
                        // A failed request is turned into a bean with code -1. The view then sees
                        // one result type through onDoctor whether the call succeeded or not.
                        DoctorInfoCallbackBean loginResponseBean = new DoctorInfoCallbackBean();
                        loginResponseBean.setCode(-1);
                        // The message comes straight from the Throwable and can be null. Views
                        // showing it must handle a null message.
                        loginResponseBean.setMessage(e.getMessage());
                        doctorView.onDoctor(loginResponseBean);
                    }
                });
    }

    /**
     * 请求登录  获取信息
     *
     * @param access_token
     * @param userCode
     * @param certificateId
     */
    public void loadDoctorInfo(String access_token, String userCode, int certificateId) {
        // This sends only the token, user code and certificate id. The answer comes back through
        // the same onDoctor callback as a submit, so the view cannot tell them apart by callback
        // alone.
        SystemApiHolder.getInstance().queryDoctorInfo(access_token, userCode, certificateId)
                .subscribeOn(Schedulers.newThread())       // 请求在新的线程里运行
                .observeOn(AndroidSchedulers.mainThread())   // 请求的订阅在 UI 上面
                .subscribe(new Action1<DoctorInfoCallbackBean>() {
                    @Override
                    public void call(DoctorInfoCallbackBean loginResponseBean) {
                        doctorView.onDoctor(loginResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常：" + e.getMessage());
                        e.printStackTrace();
                        // This is the same code -1 failure shape as the submit. Any change to the
                        // failure code has to be made in every handler here to stay consistent.
                        DoctorInfoCallbackBean loginResponseBean = new DoctorInfoCallbackBean();
                        loginResponseBean.setCode(-1);
                        loginResponseBean.setMessage(e.getMessage());
                        doctorView.onDoctor(loginResponseBean);
                    }
                });
    }


    // 认证页面返回时清除缓存，结果只写日志

    public void clearCareerExperienceCache(String access_token, String userCode, int certificateId) {
        // This call reports nothing to the view on either outcome. It is fire-and-forget, and the
        // page leaving does not wait for it.
        SystemApiHolder.getInstance().removeDoctorInfoCache(access_token, userCode, certificateId)
                .subscribeOn(Schedulers.newThread())       // 请求在新的线程里运行
                .observeOn(AndroidSchedulers.mainThread())   // 请求的订阅在 UI 上面
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean loginResponseBean) {
                        TraceLog.debug("认证页面，返回操作，清除缓存成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // On failure, both TraceLog and LogHelper record it. Only this handler
                        // writes to both.
                        TraceLog.debug("认证页面，返回操作，清除缓存失败");
                        LogHelper.logInfo("requestDoctorCareerExperienceClearCache   异常：" + e.getMessage());
                        e.printStackTrace();
                        // This bean is filled in but never handed to the view. Success and failure
                        // of the cache clear are visible only in the logs.
                        NoDataBean loginResponseBean = new NoDataBean();
                        loginResponseBean.setCode(-1);
                        loginResponseBean.setMessage(e.getMessage());
                    }
                });
    }

    /**
     * The result is delivered through onNoData, not onDoctor, because the response carries no
     * doctor data.
     */
    public void updateDoctorInfoStatus(String access_token, String userCode, int certificateId) {
        SystemApiHolder.getInstance().doctorUpdateInfoStatus(access_token, userCode, certificateId)
                .subscribeOn(Schedulers.newThread())       // 请求在新的线程里运行
                .observeOn(AndroidSchedulers.mainThread())   // 请求的订阅在 UI 上面
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean loginResponseBean) {
                        doctorView.onNoData(loginResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestDoctorUpdateInfoStatus   异常：" + e.getMessage());
                        e.printStackTrace();
                        // The failure is reported through onNoData with code -1, so the view
                        // handles errors in the same callback it uses for success.
                        NoDataBean loginResponseBean = new NoDataBean();
                        loginResponseBean.setCode(-1);
                        loginResponseBean.setMessage(e.getMessage());
                        doctorView.onNoData(loginResponseBean);
                    }
                });
    }

    /***
     *  请求登录  保存信息
     *
     * @param access_token
     * @param userCode
     * @param certificateId
     *
     */
    public void saveDoctorInfo(String access_token, String userCode, int certificateId, String name, String sex, String date, String level, String status, String info, String area, String city, String province, String persistentSeq, String native_address, String certificateType, String strippingSeq) {
        // This takes a smaller field set than submitDoctorDetails, with a different parameter
        // order; for example, native_address comes after persistentSeq here. Check the order
        // against the API method when editing either one.
        SystemApiHolder.getInstance().saveSelfsummarys(access_token, userCode, certificateId, name, sex, date, level, status, info, area, city, province, persistentSeq, native_address, certificateType, strippingSeq)
                .subscribeOn(Schedulers.newThread())       // 请求在新的线程里运行
                .observeOn(AndroidSchedulers.mainThread())   // 请求的订阅在 UI 上面
                .subscribe(new Action1<DoctorInfoCallbackBean>() {
                    @Override
                    public void call(DoctorInfoCallbackBean loginResponseBean) {
                        // The answer shares onDoctor with load and submit, so the view must know
                        // which request it started.
                        doctorView.onDoctor(loginResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常：" + e.getMessage());
                        e.printStackTrace();
                        DoctorInfoCallbackBean loginResponseBean = new DoctorInfoCallbackBean();
                        loginResponseBean.setCode(-1);
                        loginResponseBean.setMessage(e.getMessage());
                        doctorView.onDoctor(loginResponseBean);
                    }
                });
    }

    /**
     * 请求上传文件 首次
     */

    public void uploadFile(RequestBody body) {


        // The body is passed through as built by the caller, and no multipart parts are added
        // here. This is the first upload; a later one goes through uploadFileAgain.
        SystemApiHolder.getInstance().uploadSingleImage(body)
                .subscribeOn(Schedulers.newThread())       // 请求在新的线程里运行
                .observeOn(AndroidSchedulers.mainThread())   // 请求的订阅在 UI 上面
                .subscribe(new Action1<UploadFileBean>() {
                    @Override
                    public void call(UploadFileBean loginResponseBean) {
                        // Both upload paths answer through onUpload, so the view treats the first
                        // and the repeated upload the same way.
                        doctorView.onUpload(loginResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常：" + e.getMessage());
                        e.printStackTrace();
                        UploadFileBean loginResponseBean = new UploadFileBean();
                        loginResponseBean.setCode(-1);
                        loginResponseBean.setMessage(e.getMessage());
                        doctorView.onUpload(loginResponseBean);
                    }
                });

    }
    /**
     *  请求上传文件  非首次
     */

    public void uploadFileAgain(String access_token,String user_code,int aduitRecordId) {


        // The repeated upload sends an audit record id instead of a file body. It relies on a file
        // the server already holds for that record.
        SystemApiHolder.getInstance().uploadFileNio(access_token,user_code,aduitRecordId)
                .subscribeOn(Schedulers.newThread())       // 请求在新的线程里运行
                .observeOn(AndroidSchedulers.mainThread())   // 请求的订阅在 UI 上面
                .subscribe(new Action1<UploadFileBean>() {
                    @Override
                    public void call(UploadFileBean loginResponseBean) {
                        TraceLog.debug("上传文件2-----成功");
                        doctorView.onUpload(loginResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // This failure is logged through TraceLog only, not LogHelper, unlike the
                        // other handlers in this class.
                        TraceLog.debug("上传文件2-----异常"+e.getMessage());
                        e.printStackTrace();
                        // The failure is reported as code -1 through onUpload, the same as the
                        // first upload.
                        UploadFileBean loginResponseBean = new UploadFileBean();
                        loginResponseBean.setCode(-1);
                        loginResponseBean.setMessage(e.getMessage());
                        doctorView.onUpload(loginResponseBean);
                    }
                });

    }
    /**
     * 提交第一页面数据
     *
     * @param access_token
     * @param userCode
     * @param realName
     * @param sex
     * @param idNumber
     * @param level
     * @param status
     * @param infomation
     * @param area
     * @param city
     * @param province
     */
    public void submitFirstPage(String access_token, String userCode, int aduitRecordId, int source, String realName, String sex, String idNumber, int fileId, String certificateType, String level, String status, String infomation, String area, String city, String province, String businessLicense, String persistentSeq, String date, String strippingSeq) {
        // This takes aduitRecordId where the other submits take certificateId. The names differ,
        // but both are ints in the same position, so mixing them up will not fail to compile.
        SystemApiHolder.getInstance().recordMiddleStateData(access_token, userCode, aduitRecordId, source, realName, sex, idNumber, fileId, certificateType, level, status, infomation, area, city, province, businessLicense, persistentSeq, date, strippingSeq)
                .subscribeOn(Schedulers.newThread())       // 请求在新的线程里运行
                .observeOn(AndroidSchedulers.mainThread())   // 请求的订阅在 UI 上面
                .subscribe(new Action1<DoctorInfoCallbackBean>() {
                    @Override
                    public void call(DoctorInfoCallbackBean loginResponseBean) {
                        TraceLog.debug("提交第一页数据成功");
                        // This page reports through onDoctorSaved, not onDoctor. A view waiting on
                        // onDoctor will never see this result.
                        doctorView.onDoctorSaved(loginResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常：" + e.getMessage());
                        e.printStackTrace();
                        DoctorInfoCallbackBean loginResponseBean = new DoctorInfoCallbackBean();
                        loginResponseBean.setCode(-1);
                        loginResponseBean.setMessage(e.getMessage());
                        // Errors go through onDoctorSaved too, with code -1, so both outcomes land
                        // on the same callback.
                        doctorView.onDoctorSaved(loginResponseBean);
                    }
                });
    }
}
