/*
 * Sends doctor-certification requests through the SystemApiHolder singleton and reports the
 * outcome to the one UploadCallback given at construction. Apart from clearCareerExperienceCache,
 * each method follows the same path. It builds an Observable from the API, runs it on a new thread
 * and delivers on the Android main thread. It then hands the server bean to one callback method,
 * or, on error, a new bean of the same type with code -1 and the throwable's message, so the view
 * sees both outcomes in one place. Full submits, loads and partial saves go to onDoctor, and
 * first-page submits go to onDoctorSaved. Status updates go to onNoData, both upload paths go to
 * onUpload, and the cache clear only writes logs. Because each request runs on its own new thread,
 * two requests in flight can answer in either order.
 */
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
     * The only receiver of results, set once in the constructor and shared by every request
     * method. It must be non-null, because each result or error handler calls it on the main
     * thread.
     */
    private UploadCallback doctorView;


    public DoctorModel2(UploadCallback loginView) {
        this.doctorView = loginView;
    }

    /**
     * 请求登录  保存信息
     *
     * @param account
     * @param token
     * @param managerId
     * @param status
     * @param photo
     * @param name
     * @param idCard
     * @param departments
     * @param positions
     * @param hospitalId
     * @param hospitals
     * @param provinceId
     * @param cityId
     * @param areaId
     */

    public void submitDoctorDetails(String account, String token, int managerId, int status, String photo, String name, String idCard, int tag, String departmentId, String departments, String positions, String hospitalId, String hospitals, String provinceId, String cityId, String areaId, String address, String recommender, String career, String majors, String personalIntro, String idCardFaceImage, String idCardNationalEmblem, String idCardCertificates, String jobCertificates, String careerCertificatesPicture, String careerCertificates, String doctorQualificationPicture, String doctorQualificationMessage) {
        // Passes all 29 values to SavesRecord by position. Only managerId, status and tag are
        // ints, and the other 26 are Strings, so two swapped String arguments still compile and
        // only show up in what the server stores. Here jobCertificates comes 25th, before
        // careerCertificates at 27th.
        SystemApiHolder.getInstance().SavesRecord(account, token, managerId, status, photo, name, idCard, tag, departmentId, departments, positions, hospitalId, hospitals, provinceId, cityId, areaId, address, recommender, career, majors, personalIntro, idCardFaceImage, idCardNationalEmblem, idCardCertificates, jobCertificates, careerCertificatesPicture, careerCertificates, doctorQualificationPicture, doctorQualificationMessage)
                .subscribeOn(Schedulers.newThread())       // 请求在新的线程里运行
                .observeOn(AndroidSchedulers.mainThread())   // 请求的订阅在 UI 上面
                .subscribe(new Action1<DoctorInfoCallbackBean>() {
                    @Override
                    public void call(DoctorInfoCallbackBean loginResponseBean) {
                        // The server bean goes to the view unchanged, whatever code it carries.
                        // This model never inspects the code, so the view must decide success from
                        // it.
                        doctorView.onDoctor(loginResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Reached for any Throwable the Observable emits. The error is logged and
                        // printed, then turned into a bean so the view is still called.
                        LogHelper.logInfo("requestLogin   异常：" + e.getMessage());
                        e.printStackTrace();
                        DoctorInfoCallbackBean loginResponseBean = new DoctorInfoCallbackBean();
                        // -1 is the code the view receives for a failure raised on the client
                        // side. The message is copied from the Throwable and is null when the
                        // Throwable carries no message.
                        loginResponseBean.setCode(-1);
                        loginResponseBean.setMessage(e.getMessage());
                        // Failures use the same onDoctor as success, so the view handles both in
                        // one callback and must branch on the code.
                        doctorView.onDoctor(loginResponseBean);
                    }
                });
    }

    /**
     * 请求登录  获取信息
     *
     * @param account
     * @param token
     * @param managerId
     */
    public void loadDoctorInfo(String account, String token, int managerId) {
        // This sends only the account, token and managerId. The answer comes back through
        // the same onDoctor callback as a submit, so the view cannot tell them apart by callback
        // alone.
        SystemApiHolder.getInstance().queryDoctorInfo(account, token, managerId)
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
                        // Builds the same -1 bean as submitDoctorDetails, so a failed load and a
                        // failed submit arrive at onDoctor looking identical.
                        DoctorInfoCallbackBean loginResponseBean = new DoctorInfoCallbackBean();
                        loginResponseBean.setCode(-1);
                        loginResponseBean.setMessage(e.getMessage());
                        doctorView.onDoctor(loginResponseBean);
                    }
                });
    }


    // 认证页面返回时清除缓存，结果只写日志

    public void clearCareerExperienceCache(String account, String token, int managerId) {
        SystemApiHolder.getInstance().removeDoctorInfoCache(account, token, managerId)
                .subscribeOn(Schedulers.newThread())       // 请求在新的线程里运行
                .observeOn(AndroidSchedulers.mainThread())   // 请求的订阅在 UI 上面
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean loginResponseBean) {
                        // Logged as success for any reply, including one whose code reports a
                        // server-side failure, because the NoDataBean is not inspected.
                        TraceLog.debug("认证页面，返回操作，清除缓存成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Only errors raised by the Observable reach this branch. Nothing here
                        // calls doctorView, so the screen gets no signal either way.
                        TraceLog.debug("认证页面，返回操作，清除缓存失败");
                        LogHelper.logInfo("requestDoctorCareerExperienceClearCache   异常：" + e.getMessage());
                        e.printStackTrace();
                        NoDataBean loginResponseBean = new NoDataBean();
                        loginResponseBean.setCode(-1);
                        loginResponseBean.setMessage(e.getMessage());
                    }
                });
    }

    public void updateDoctorInfoStatus(String account, String token, int managerId) {
        // Asks the server to update the info status for this account and manager. This is the only
        // method in this class that reports through onNoData.
        SystemApiHolder.getInstance().doctorUpdateInfoStatus(account, token, managerId)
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
                        NoDataBean loginResponseBean = new NoDataBean();
                        loginResponseBean.setCode(-1);
                        loginResponseBean.setMessage(e.getMessage());
                        // Failure arrives at onNoData as a NoDataBean with code -1, the same shape
                        // a server reply would have.
                        doctorView.onNoData(loginResponseBean);
                    }
                });
    }

    /***
     *  请求登录  保存信息
     *
     * @param account
     * @param token
     * @param managerId
     *
     */
    public void saveDoctorInfo(String account, String token, int managerId, String photo, String name, String idCard, String phone, String hospitals, String departments, String positions, String career, String majors, String careerCertificates, String jobCertificates, String idCardCertificates, String recommender) {
        // This takes a smaller field set than submitDoctorDetails, with a different parameter
        // order; for example, jobCertificates comes after careerCertificates here. Check the order
        // against the API method when editing either one.
        SystemApiHolder.getInstance().saveSelfsummarys(account, token, managerId, photo, name, idCard, phone, hospitals, departments, positions, career, majors, careerCertificates, jobCertificates, idCardCertificates, recommender)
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


        // The first upload takes a ready-made OkHttp RequestBody and passes it on as is, so
        // building the file body and its content type is the caller's job.
        SystemApiHolder.getInstance().uploadSingleImage(body)
                .subscribeOn(Schedulers.newThread())       // 请求在新的线程里运行
                .observeOn(AndroidSchedulers.mainThread())   // 请求的订阅在 UI 上面
                .subscribe(new Action1<UploadFileBean>() {
                    @Override
                    public void call(UploadFileBean loginResponseBean) {
                        // Both uploadFile and uploadFileAgain report to onUpload, so the view
                        // cannot tell from the callback which path produced a result.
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

    public void uploadFileAgain(String file,String extname,int filetype) {


        // The repeat upload sends the file as a String together with its extension and an int file
        // type, instead of a RequestBody. What the String must hold is set by uploadFileNio.
        SystemApiHolder.getInstance().uploadFileNio(file,extname,filetype)
                .subscribeOn(Schedulers.newThread())       // 请求在新的线程里运行
                .observeOn(AndroidSchedulers.mainThread())   // 请求的订阅在 UI 上面
                .subscribe(new Action1<UploadFileBean>() {
                    @Override
                    public void call(UploadFileBean loginResponseBean) {
                        // Unlike uploadFile, this path writes a debug trace on success. On error
                        // it logs only through TraceLog, not LogHelper.
                        TraceLog.debug("上传文件2-----成功");
                        doctorView.onUpload(loginResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        TraceLog.debug("上传文件2-----异常"+e.getMessage());
                        e.printStackTrace();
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
     * @param account
     * @param token
     * @param photo
     * @param name
     * @param idCard
     * @param departments
     * @param positions
     * @param hospitalId
     * @param hospitals
     * @param provinceId
     * @param cityId
     */
    public void submitFirstPage(String account, String token, int managerId, int status, String photo, String name, String idCard, int tag, String departmentId, String departments, String positions, String hospitalId, String hospitals, String provinceId, String cityId, String areaId, String address, String majors, String personalIntro) {
        // Sends 19 values to recordMiddleStateData. The first 17, from account through address,
        // match the order in submitDoctorDetails, followed by majors and personalIntro. It leaves
        // out recommender, career and every certificate field.
        SystemApiHolder.getInstance().recordMiddleStateData(account, token, managerId, status, photo, name, idCard, tag, departmentId, departments, positions, hospitalId, hospitals, provinceId, cityId, areaId, address, majors, personalIntro)
                .subscribeOn(Schedulers.newThread())       // 请求在新的线程里运行
                .observeOn(AndroidSchedulers.mainThread())   // 请求的订阅在 UI 上面
                .subscribe(new Action1<DoctorInfoCallbackBean>() {
                    @Override
                    public void call(DoctorInfoCallbackBean loginResponseBean) {
                        TraceLog.debug("提交第一页数据成功");
                        // Reports to onDoctorSaved rather than onDoctor, so the view can keep a
                        // first-page save apart from full submits, loads and partial saves.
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
                        // Failure uses onDoctorSaved too, keeping first-page results on one
                        // callback.
                        doctorView.onDoctorSaved(loginResponseBean);
                    }
                });
    }
}
