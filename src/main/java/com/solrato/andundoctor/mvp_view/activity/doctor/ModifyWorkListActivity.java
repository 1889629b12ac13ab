/*
 * Shows a doctor's career experiences in a list and reloads it each time the screen resumes. The
 * boolean intent extra "certifyPassedAndUpdate" picks one of two modes at creation. Before
 * certification the adapter shows detailedInfos, filled by queryDoctorInfo through onDoctorLoaded.
 * After it the adapter shows careerExperiences, filled by queryCareerExperienceList through
 * onCareerExperienceLoaded. onResume shows the loading indicator and sends the request, and each
 * callback dismisses it, refills its list, redraws, and posts the first entry's hospital and
 * departments on the EventBus.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import careerlistener.CareerListener;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.doctor.CareerExperienceAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;

import app.doctor.DoctorPresenter;

import mitedex.DoctorCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.DoctorCacheCareerExperienceCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorDepartmentCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTagCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTitleCallBackBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;

/**
 * Description: 职业经历修改列表类
 */
public class ModifyWorkListActivity extends BaseActivity implements View.OnClickListener, CareerListener, DoctorCallback {
    private LinearLayout addWorkLayout;
    private RecyclerView workRecyclerView;
    private CareerExperienceAdapter workAdapter;
    private DoctorPresenter modifyWorkPresenter;
    /**
     * Size of whichever list was last refilled; it is set only after a successful, non-empty
     * result.
     */
    private int dataCount;
    /**
     * Backing list before certification. It is handed to the adapter once and then refilled in
     * place with clear and addAll, never reassigned, so the list object passed to the adapter
     * stays the one that is updated.
     */
    private List<DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean> detailedInfos = new ArrayList<>();
    /**
     * Read once in initView from the launching intent. It fixes both the adapter and the query
     * onResume sends for the whole life of the screen.
     */
    private boolean certifyPassedAndUpdate = false;
    /**
     * Backing list after certification, refilled in place the same way as detailedInfos.
     */
    private List<DoctorCacheCareerExperienceCallbackBean.DataBean> careerExperiences = new ArrayList<>();
    /**
     * Doctor id from preferences, loaded in initView so it is ready before the first onResume
     * sends a query with it.
     */
    private int managerId;

    private void initView() {
        certifyPassedAndUpdate = getIntent().getBooleanExtra("certifyPassedAndUpdate", false);

        addWorkLayout = (LinearLayout) findViewById(R.id.ll_add_modifywork);
        addWorkLayout.setOnClickListener(this);
        workRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_modifywork);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        workRecyclerView.setLayoutManager(layoutManager);
        workRecyclerView.addItemDecoration(new ItemSpacingDecoration(20, 0, 0, 0));
        // The two adapter constructors take different item types, so the list chosen here must
        // match the query onResume picks under the same flag.
        if (!certifyPassedAndUpdate) {
            // 创建首次认证的请求adapter
            TraceLog.debug("创建首次认证的请求adapter");
            workAdapter = new CareerExperienceAdapter(this, detailedInfos, this);
        } else {
            // 认证通过后的
            TraceLog.debug("创建认证通过后的修改adapter");
            workAdapter = new CareerExperienceAdapter(this, careerExperiences, this, true);
        }
        workRecyclerView.setAdapter(workAdapter);
        workRecyclerView.setHasFixedSize(true);
        modifyWorkPresenter = new DoctorPresenter(this, this);
        managerId = PreferenceUtil.getDoctorInt("managerId");
    }

    private void setupTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);

        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("职业经历");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left: // 点击左上角图标
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCacheCareerClick(DoctorCacheCareerExperienceCallbackBean.DataBean careerExperience) {
    }

    @Override
    public void onCareerClick(DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean careerExperience) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifyworklist);
        // setupTitleBar uses the inherited leftIcon and centerTitle, so it runs after the layout
        // is set and initTitleViews has run.
        initTitleViews();
        setupTitleBar();
        initView();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Paired with onPageStart in onResume, both keyed by the simple class name, so the
        // analytics page time covers the span while the screen is in front.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        showLoading();
        // The list is queried again on every resume, so it picks up edits made on pages opened
        // from here: the cached list after certification, the doctor's own entries before it.
        if (certifyPassedAndUpdate) {
            // 执行认证通过后的请求
            modifyWorkPresenter.queryCareerExperienceList(managerId);
        } else {
            modifyWorkPresenter.queryDoctorInfo(managerId);
        }
    }

    @Override
    public void onNoDataLoaded(int code, String msg, NoDataBean noDataBean) {

    }

    /**
     * @param code    状态码
     * @param message 错误信息
     * @param bean    回调返回参数对象
     */
    @Override
    public void onDoctorLoaded(int code, String message, DoctorInfoCallbackBean bean) {
        dismissLoading();
        switch (code) {
            case 200:
                // A null or empty list leaves the entries already on screen in place, and no event
                // is posted.
                if (bean.getData().getDoctorDetailedInfos() != null && bean.getData().getDoctorDetailedInfos().size() > 0) {
                    detailedInfos.clear();
                    detailedInfos.addAll(bean.getData().getDoctorDetailedInfos());
                    dataCount = detailedInfos.size();
                    TraceLog.debug("数据大小-------" + dataCount );
                    workAdapter.notifyDataSetChanged();
                    if (dataCount > 0) {
                        // Posts one string that joins the first entry's hospital and departments
                        // with "&"; for example, hospital "A" and departments "B" give "A&B".
                        EventBus.getDefault().post(detailedInfos.get(0).getHospital() + "&" + detailedInfos.get(0).getDepartments());
                    }
                }
                break;
            case 101:
                // 发送广播，关闭医生认证页面
                sendBroadcast(new Intent("destroyDoctorCertificationActivity"));
                handleLoginExpired(code, message);
                break;
            default:
                // Any code other than 200 and 101 only shows the server message.
                showToast(message);
                break;
        }
    }

    @Override
    public void onTagLoaded(int code, String msg, DoctorTagCallBackBean tagListBean) {

    }

    @Override
    public void onTitleLoaded(int code, String msg, DoctorTitleCallBackBean titleListBean) {

    }

    @Override
    public void onDialogClick(DialogType dialogButtonOnClick, String tag, Object object) {

    }

    @Override
    public void onCareerExperienceLoaded(DoctorCacheCareerExperienceCallbackBean careerExperienceCallbackBean) {
        dismissLoading();
        switch (careerExperienceCallbackBean.getCode()) {
            case 200:
                // Same empty-result rule as onDoctorLoaded: null or empty data keeps the current
                // list and posts nothing.
                if (careerExperienceCallbackBean.getData() != null && careerExperienceCallbackBean.getData().size() > 0) {
                    careerExperiences.clear();
                    careerExperiences.addAll(careerExperienceCallbackBean.getData());
                    dataCount = careerExperiences.size();
                    TraceLog.debug("数据大小-------" + dataCount );
                    workAdapter.notifyDataSetChanged();
                    if (dataCount > 0) {
                        EventBus.getDefault().post(careerExperiences.get(0).getHospital() + "&" + careerExperiences.get(0).getDepartments());
                    }
                }
                break;
            default:
                // Every code other than 200 shows the message and is then passed to
                // handleLoginExpired, whereas onDoctorLoaded does that only for 101.
                showToast(careerExperienceCallbackBean.getMessage());
                handleLoginExpired(careerExperienceCallbackBean.getCode(), careerExperienceCallbackBean.getMessage());
                break;
        }

    }

    @Override
    public void onDepartmentLoaded(int code, String msg, DoctorDepartmentCallBackBean departmentCallBackBean) {

    }
}
