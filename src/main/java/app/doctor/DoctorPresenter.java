/*
 * Connects the doctor profile screens to DoctorModel for departments, titles, doctor categories,
 * doctor info and career experience. Each request method reads the stored doctor account and token
 * and hands them, with its own arguments, to one model call. The model reports back through the
 * DoctorDataCallback methods below, which pass each reply's code, message and bean to the
 * DoctorCallback view. Callers get outcomes only through those view callbacks, never as a return
 * value. Modify and no-data replies both arrive at the view's onNoDataLoaded.
 */
package app.doctor;

import android.content.Context;

import app.mvp.callback.DoctorDataCallback;
import mitedex.DoctorCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.ChangeModifyCallBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.DoctorCacheCareerExperienceCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorDepartmentCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTagCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTitleCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_model.doctor.DoctorModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * Description 科室、职称、医生类别与职业经历Presenter
 */
public class DoctorPresenter extends BasePresenter implements DoctorDataCallback {

    /**
     * Receives every reply the model sends back; it is set once in the constructor.
     */
    private DoctorCallback view;
    /**
     * Built with this presenter as its callback, so the model's replies come back through the
     * on... methods of this class.
     */
    private DoctorModel model;

    public DoctorPresenter(Context context, DoctorCallback view) {
        // Fills the context field inherited from BasePresenter.
        this.context = context;
        this.view = view;
        model = new DoctorModel(this);
    }

    /**
     * 获取科室列表
     */
    public void queryDepartments() {
        // Account and token are read from doctor preferences on every call rather than kept in the
        // presenter, so credentials stored after construction are still used.
        model.getDepartments(PreferenceUtil.getDoctorString("account"), PreferenceUtil.getDoctorString("token"));
    }

    /**
     * 获取职称列表
     */
    public void queryTitles() {
        model.getTitles(PreferenceUtil.getDoctorString("account"), PreferenceUtil.getDoctorString("token"));
    }

    /**
     * 获取医生类别列表
     */
    public void queryDoctorCategories() {
        model.getTags(PreferenceUtil.getDoctorString("account"), PreferenceUtil.getDoctorString("token"));
    }

    /**
     * 获取医生信息（含职业经历，认证通过前）
     */
    public void queryDoctorInfo(int managerId) {
        model.fetchLoginDoctor(PreferenceUtil.getDoctorString("account"), PreferenceUtil.getDoctorString("token"), managerId);
    }

    /**
     * 获取缓存的职业经历列表
     */
    public void queryCareerExperienceList(int managerId) {
        model.getCacheCareerExperienceList(PreferenceUtil.getDoctorString("account"), PreferenceUtil.getDoctorString("token"), managerId);
    }

    /**
     * 删除职业经历（认证通过前）
     *
     * @param careerId 职业经历ID
     */
    public void requestCareerExperience(String careerId) {
        TraceLog.debug("删除职业经历：" + careerId);
        // The delete call takes careerId before the credentials, while the add and update calls
        // below take the credentials before managerId, so the argument order differs between these
        // model calls.
        model.deleteCareerExperience(careerId, PreferenceUtil.getDoctorString("account"), PreferenceUtil.getDoctorString("token"));
    }

    /**
     * 添加职业经历（认证通过前）
     */
    public void submitRequest(int managerId, String hospital, String departments, String positions, String entryTime, String endTime, String descriptions) {
        // No career id is passed, so this call creates a new entry; submitUpdate below sends the
        // same fields plus the careerId of the entry to change.
        model.submitDoctorExtra(PreferenceUtil.getDoctorString("account"), PreferenceUtil.getDoctorString("token"), managerId,
                hospital, departments, positions, entryTime, endTime, descriptions);
    }

    /**
     * 修改职业经历（认证通过前）
     */
    public void submitUpdate(String careerId, int managerId, String hospital, String departments, String positions, String entryTime, String endTime, String descriptions) {
        // Same fields as submitRequest with careerId added in front; the model tells an update
        // from an add by the method called, not by whether careerId is empty.
        model.submitDoctorProfile(careerId, PreferenceUtil.getDoctorString("account"), PreferenceUtil.getDoctorString("token"), managerId,
                hospital, departments, positions, entryTime, endTime, descriptions);
    }

    /**
     * 缓存职业经历的修改（认证通过后）
     *
     * @param type 1：修改，2：删除，3：新增
     */
    public void submitDoctorInfo(int type, String careerId, int managerId, String hospital, String departments, String positions, String entryTime, String endTime, String descriptions) {
        // After certification every change, including a delete, goes through this single
        // cached-experience call, with type choosing the operation, instead of the separate add,
        // update and delete calls above.
        model.operateCacheExperience(PreferenceUtil.getDoctorString("account"), PreferenceUtil.getDoctorString("token"), type, careerId, managerId,
                hospital, departments, positions, entryTime, endTime, descriptions);
    }

    @Override
    public void onDoctor(DoctorInfoCallbackBean callbackBean) {
        // The whole bean goes along with code and message so the view can read the doctor's fields
        // from it.
        view.onDoctorLoaded(callbackBean.getCode(), callbackBean.getMessage(), callbackBean);
    }

    /**
     * Shares the view's onNoDataLoaded with onNoData; the null third argument is the only thing
     * that lets the view tell a modify reply from a no-data reply.
     */
    @Override
    public void onModify(ChangeModifyCallBean callbackBean) {
        // 只带返回码与信息
        view.onNoDataLoaded(callbackBean.getCode(), callbackBean.getMessage(), null);
    }

    @Override
    public void onNoData(NoDataBean callbackBean) {
        view.onNoDataLoaded(callbackBean.getCode(), callbackBean.getMessage(), callbackBean);
    }

    @Override
    public void onDepartment(DoctorDepartmentCallBackBean callbackBean) {
        view.onDepartmentLoaded(callbackBean.getCode(), callbackBean.getMessage(), callbackBean);
    }

    @Override
    public void onTitle(DoctorTitleCallBackBean callbackBean) {
        view.onTitleLoaded(callbackBean.getCode(), callbackBean.getMessage(), callbackBean);
    }

    @Override
    public void onTag(DoctorTagCallBackBean callbackBean) {
        view.onTagLoaded(callbackBean.getCode(), callbackBean.getMessage(), callbackBean);
    }

    @Override
    public void onCareerExperience(DoctorCacheCareerExperienceCallbackBean callbackBean) {
        // Unlike the other callbacks, code and message are not split out here; the view gets only
        // the bean and must read them from it.
        view.onCareerExperienceLoaded(callbackBean);
    }
}
