package app.doctor;

import android.content.Context;

import okhttp3.RequestBody;

import app.mvp.callback.UploadCallback;
import mitedex.DoctorFileCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.mvp_model.doctor.DoctorModel2;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * Description 医生认证界面Presenter
 */
public class DoctorCertifyPresenter extends BasePresenter implements UploadCallback {

    //声明医生认证界面view回调接口
    private DoctorFileCallback view;
    //声明接受返回数据的model对象
    private DoctorModel2 model;

    /**
     * @param context
     * @param view
     */
    public DoctorCertifyPresenter(Context context, DoctorFileCallback view) {
        // The context is stored in the field inherited from BasePresenter.
        this.context = context;
        this.view = view;
        //创建Model对象
        model = new DoctorModel2(this);
    }

    /**
     * 获取医生认证信息接口返回数据
     *
     * @param doctorInfoBean
     */
    @Override
    public void onDoctor(DoctorInfoCallbackBean doctorInfoBean) {
        // Only code 200 counts as success; any other code, including other 2xx values, takes the
        // error branch.
        if (doctorInfoBean.getCode() == 200) {
            //请求成功
            view.onDoctorLoaded(doctorInfoBean.getCode(), doctorInfoBean.getMessage(), doctorInfoBean);
        } else {
            TraceLog.debug("请求错误---code" + doctorInfoBean.getCode() + "消息" + doctorInfoBean.getMessage());
            DoctorInfoCallbackBean doctorBean = new DoctorInfoCallbackBean();//自己创建一个错误
            doctorBean.setCode(doctorInfoBean.getCode());
            doctorBean.setMessage(doctorInfoBean.getMessage());
            // On failure the view always receives a null bean, so it must read only the code and
            // message; a fresh bean carries just those two fields over from the response.
            view.onDoctorLoaded(doctorBean.getCode(), doctorBean.getMessage(), null);
        }
    }

    /**
     * 提交医生认证页面
     *
     * @param userID               用户ID
     * @param state                状态
     * @param photo                工作照
     * @param name                 姓名
     * @param idCard               身份证号
     * @param doctorID             职业
     * @param departmentId         所属科室ID
     * @param department           所属科室
     * @param title                职称
     * @param hospitalId           所属医院ID
     * @param hospital             所属医院
     * @param provinceId           省ID
     * @param city                 市
     * @param county               县
     * @param address              地址
     * @param recommendedPeople    推荐人
     * @param workExperienceCache  职业经历
     * @param specialty            专业擅长
     * @param introduce            个人介绍
     * @param avatarPhotoFile      人像照片
     * @param nationalEmblemPhoto  国徽照片
     * @param handheldIdPhoto      手持身份证
     * @param workCardPhoto        工作照片
     * @param licensePhotoPage     执业证照片页
     * @param licenseInfoPage      执业证信息页
     * @param qualificationPhotoPage      资格证照片页
     * @param qualificationInfoPage          资格证信息页
     */
    public void submitCertification(int userID, int state, String photo, String name, String idCard, int doctorID, String departmentId,
                                    String department, String title, String hospitalId, String hospital, String provinceId, String city,
                                    String county, String address, String recommendedPeople, String workExperienceCache, String specialty, String introduce,
                                    String avatarPhotoFile, String nationalEmblemPhoto, String handheldIdPhoto, String workCardPhoto, String licensePhotoPage, String licenseInfoPage, String qualificationPhotoPage, String qualificationInfoPage) {
        TraceLog.debug("提交认证,用户ID" + userID);
        TraceLog.debug("提交认证,状态" + state);
        TraceLog.debug("提交认证,工作照" + photo);
        TraceLog.debug("提交认证,姓名" + name);
        TraceLog.debug("提交认证,身份证号" + idCard);
        TraceLog.debug("提交认证,职业" + doctorID);
        TraceLog.debug("提交认证,科室ID" + departmentId);
        TraceLog.debug("提交认证,科室" + department);
        TraceLog.debug("提交认证,职称" + title);
        TraceLog.debug("提交认证,医院ID" + hospitalId);
        TraceLog.debug("提交认证,医院" + hospital);
        TraceLog.debug("提交认证,省ID---" + provinceId);
        TraceLog.debug("提交认证,市--" + city);
        TraceLog.debug("提交认证,县---" + county);
        TraceLog.debug("提交认证,地址===" + address);
        TraceLog.debug("提交认证,推荐人===" + recommendedPeople);
        TraceLog.debug("提交认证,职业经历" + workExperienceCache);
        TraceLog.debug("提交认证,专业擅长" + specialty);
        TraceLog.debug("提交认证,个人介绍" + introduce);
        TraceLog.debug("人像照片" + avatarPhotoFile);
        TraceLog.debug("国徽照片" + nationalEmblemPhoto);
        TraceLog.debug("手持身份证" + handheldIdPhoto);
        TraceLog.debug("工作照片" + workCardPhoto);
        TraceLog.debug("执业证照片页" + licensePhotoPage);
        TraceLog.debug("执业证信息页" + licenseInfoPage);
        TraceLog.debug("资格证照片页" + qualificationPhotoPage);
        TraceLog.debug("资格证信息页" + qualificationInfoPage);
        // Account and token are read from preferences on each call rather than cached, so a
        // re-login takes effect on the next request.
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // The argument order must match submitDoctorDetails exactly, because many adjacent
        // parameters share the String type and a swap would still compile.
        model.submitDoctorDetails(account, token, userID, state, photo, name, idCard, doctorID, departmentId, department, title, hospitalId, hospital, provinceId, city, county, address, recommendedPeople
                , workExperienceCache, specialty, introduce, avatarPhotoFile, nationalEmblemPhoto, handheldIdPhoto, workCardPhoto, licensePhotoPage, licenseInfoPage, qualificationPhotoPage, qualificationInfoPage);
    }

    /**
     * 清除医生认证界面缓存的职业经历
     *
     * @param userID
     */
    public void clearWorkExperienceCache(int userID) {
        // This is meant for leaving the page before submitting, so that work experience added in
        // the meantime does not stay cached.
        TraceLog.debug("医生认证页面，未提交时，添加了职业经历，如操作返回，清除缓存的职业经历");
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.clearCareerExperienceCache(account, token, userID);
    }

    /**
     * 删除工作经历
     *
     * @param workExperienceId
     */
    public void confirmBaseInfoFailure(int workExperienceId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // The model method's name differs from the action, but the work-experience ID is what is
        // passed to it.
        model.updateDoctorInfoStatus(account, token, workExperienceId);
    }

    /**
     * 医生认证界面通过接口加载数据
     *
     * @param userID
     */
    public void queryUserInfo(int userID) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("查询用户信息-------" + account);
        model.loadDoctorInfo(account, token, userID);
    }

    /**
     * 添加医生基本信息
     *
     * @param userId       用户ID
     * @param photo        工作照
     * @param name         姓名
     * @param idCard       身份证号
     * @param departmentId 所属科室ID
     * @param department   所属科室
     * @param title        职称
     * @param hospitalId   所属医院ID
     * @param hospital     所属医院
     * @param provinceId   省ID
     * @param city         市
     * @param county       县
     * @param address      地址
     * @param referrer     推荐人
     */
    public void submitDoctorInfo(int userId, String photo, String name, String idCard, String departmentId, String department, String title, String hospitalId,
                                 String hospital, String provinceId, String city, String county, String address, String referrer) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("请求提交-------------------***" + account);
        // The photo moves from second to last in the model call, unlike the order of this method's
        // own parameters.
        model.saveDoctorInfo(account, token, userId, name, idCard, departmentId, department, title, hospitalId, hospital,
                provinceId, city, county, address, referrer, photo);
    }

    /**
     * 提交医生认证页面基本信息
     *
     * @param userID         用户ID
     * @param illnessID      状态
     * @param photo          工作照
     * @param name           姓名
     * @param idCard         身份证号
     * @param doctorID       职业
     * @param departmentId   所属科室ID
     * @param department     所属科室
     * @param title          职称
     * @param hospitalId     所属医院ID
     * @param hospital       所属医院
     * @param provinceId     省ID
     * @param city           市
     * @param county         县
     * @param address        地址
     * @param specialty      专业擅长
     * @param introduce      个人介绍
     */
    public void submitBasicInfo(int userID, int illnessID, String photo, String name, String idCard, int doctorID, String departmentId,
                                String department, String title, String hospitalId, String hospital, String provinceId, String city,
                                String county, String address, String specialty, String introduce) {
        TraceLog.debug("用户ID" + userID);
        TraceLog.debug("状态" + illnessID);
        TraceLog.debug("工作照" + photo);
        TraceLog.debug("姓名" + name);
        TraceLog.debug("身份证号" + idCard);
        TraceLog.debug("职业" + doctorID);
        TraceLog.debug("科室ID" + departmentId);
        TraceLog.debug("科室" + department);
        TraceLog.debug("职称" + title);
        TraceLog.debug("医院ID" + hospitalId);
        TraceLog.debug("医院" + hospital);
        TraceLog.debug("省ID---" + provinceId);
        TraceLog.debug("市--" + city);
        TraceLog.debug("县---" + county);
        TraceLog.debug("地址===" + address);
        TraceLog.debug("专业擅长" + specialty);
        TraceLog.debug("个人介绍" + introduce);
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // The second argument, named illnessID here, is logged as the state and passed where
        // submitCertification passes state.
        model.submitFirstPage(account, token, userID, illnessID, photo, name, idCard, doctorID, departmentId, department, title, hospitalId, hospital, provinceId, city, county, address, specialty, introduce);
    }

    /**
     * 上传图片
     */
    public void uploadImage(RequestBody file) {
        model.uploadFile(file);
    }

    /**
     * 再次上传图片
     * @param account 账号
     * @param token   token
     * @param userId  用户id
     */
    public void requestDoctorData(String account,String token,int userId){
        // The account and token come from the caller here, unlike the other requests, which read
        // them from preferences.
        model.uploadFileAgain(account,token,userId);
    }

    /**
     * 上传图片
     *
     * @param uploadFileBean
     */
    @Override
    public void onUpload(UploadFileBean uploadFileBean) {
        if (uploadFileBean.getCode() == 200) {
            //请求成功
            view.onFileUploadResult(uploadFileBean.getCode(), uploadFileBean.getMessage(), uploadFileBean);
        } else {
            TraceLog.debug("上传图片请求错误---code" + uploadFileBean.getCode() + "消息" + uploadFileBean.getMessage());
            // Only the code and message are copied into this new bean; the rest of the failed
            // response is dropped.
            UploadFileBean uploadFile = new UploadFileBean();//自己创建一个错误
            uploadFile.setCode(uploadFileBean.getCode());
            uploadFile.setMessage(uploadFileBean.getMessage());
            // Failure hands the view a null bean, so callers must not read upload data unless the
            // code is 200.
            view.onFileUploadResult(uploadFile.getCode(), uploadFile.getMessage(), null);
        }
    }

    /**
     * 提交医生信息
     *
     * @param doctorInfoBean
     */
    @Override
    public void onDoctorSaved(DoctorInfoCallbackBean doctorInfoBean) {
        // The view gets the code and message for every outcome, with a null bean even on success,
        // so it must decide from the code alone.
        view.onDoctorSubmitted(doctorInfoBean.getCode(), doctorInfoBean.getMessage(), null);
    }

    /**
     * 弹框告知后台的结果
     *
     * @param callbackBean
     */
    @Override
    public void onNoData(NoDataBean callbackBean) {
        // The result is only logged and nothing is passed to the view, so the user sees no outcome
        // of this call.
        if (callbackBean.getCode() != 200) {
            TraceLog.debug("弹框告知后台失败");
        } else {
            TraceLog.debug("弹框告知后台成功");
        }
    }

}
