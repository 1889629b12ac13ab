/*
 * Shows a searchable list of other prescriptions, western medicines or diet suggestions, and hands
 * the chosen entry back to the caller. The doctor_type extra picks the labels and the presenter
 * search: type 3 calls searchWestern, and every other value calls searchPrescriptions with the
 * diagnosis id and gender. An empty search box sends a request with a null keyword, and its result
 * is marked as the recommended list; typed text sends a keyword search. The presenter callbacks
 * refill the prescriptionList that the adapter shows, and tapping a row returns that row's content
 * string as the activity result.
 */
package com.solrato.andundoctor.mvp_view.activity.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.inquiry.OtherPrescriptionAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;

import app.ui.callbacks.PrescriptionSelectListener;

import presenter.OtherPrescriptionPresenter;

import java.util.ArrayList;
import java.util.List;

import mvpview.OtherPrescriptionView;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.inquiry.OtherPrescriptionCallBackBean;
import solrato.mvp_entitybean.inquiry.OtherWesternCallBackBean;
import solrato.view.dialog.DialogType;

public class OtherPrescriptionsAndDietActivity extends BaseActivity implements View.OnClickListener, OtherPrescriptionView, PrescriptionSelectListener {
    /**
     * Read from the doctor_type extra. Per the labels and searches chosen for it, 1 means
     * prescriptions, 2 means diet and 3 means western medicines.
     */
    private int doctorType;
    private RecyclerView recyclerView;
    private EditText prescriptionEdit;
    private TextView recommendText;

    /**
     * Set before each null-keyword request. The next callback that brings a non-empty list shows
     * the recommend label and clears this flag. An empty result hides the label but leaves the
     * flag set, so the next non-empty result of any search shows the label.
     */
    private boolean showRecommend;
    private OtherPrescriptionPresenter presenter;
    private OtherPrescriptionAdapter prescriptionAdapter;
    /**
     * Scratch buffer for onWesternLoaded: the grouped western-medicine results are flattened here
     * before they are turned into list rows.
     */
    List<OtherWesternCallBackBean.DataBean.WesternMedicineListBean> westernMedicines = new ArrayList<>();
    /**
     * Handed to the adapter in initView. The callbacks clear and refill it in place and then
     * notify the adapter, instead of assigning a new list to this field.
     */
    private List<OtherPrescriptionCallBackBean.DataBean> prescriptionList = new ArrayList<>();
    private String diagnoseId;
    private String gender;

    //初始化标题栏
    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after initView, because it writes hints and labels into the views found there. If
     * the extra is absent, the current value 0 is the default, so no labels are set and the else
     * branch sends a diet-style search with type 0. The presenter is created here, before the
     * first request, and that first request uses a null keyword to load the recommendations.
     */
    private void initData() {
        doctorType = getIntent().getIntExtra("doctor_type", doctorType);
        if (doctorType == 1) {
            centerTitle.setText("其他药方");
            prescriptionEdit.setHint("请输入药方名称");
            recommendText.setText("推荐药方");
        } else if (doctorType == 3) {
            centerTitle.setText("其他药剂");
            prescriptionEdit.setHint("请输入其他药剂");
            recommendText.setText("推荐药剂");
        } else if (doctorType == 2) {
            centerTitle.setText("其他膳食建议");
            prescriptionEdit.setHint("请输入膳食建议名称");
            recommendText.setText("推荐膳食");
        }
        diagnoseId = getIntent().getStringExtra("diagnoseId");
        gender = getIntent().getStringExtra("gender");
        presenter = new OtherPrescriptionPresenter(this, this);
        if (doctorType == 1) {
            showRecommend = true;
            TraceLog.debug("推荐---搜索药方--------------" + doctorType);
            presenter.searchPrescriptions(diagnoseId, null, gender, doctorType);
        } else if (doctorType == 3) {
            showRecommend = true;
            TraceLog.debug("推荐---搜索西药--------------" + doctorType);
            presenter.searchWestern(null);
        } else {
            showRecommend = true;
            TraceLog.debug("推荐---搜索膳食--------------" + doctorType);
            presenter.searchPrescriptions(diagnoseId, null, gender, doctorType);
        }
    }

    private void initView() {
        recommendText = findViewById(R.id.tv_recommend);
        recyclerView = findViewById(R.id.rv_inquery_other);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(
                new ItemSpacingDecoration(0, 0, 0, 0));
        prescriptionAdapter = new OtherPrescriptionAdapter(this, prescriptionList, this);
        recyclerView.setAdapter(prescriptionAdapter);
        recyclerView.setHasFixedSize(true);

        prescriptionEdit = findViewById(R.id.et_otherprescritp);
        // Each text change sends a new search. A non-empty string searches by that keyword. An
        // empty string, for example after the last character is deleted, sets showRecommend again
        // and reloads the null-keyword recommendations, the same way initData does.
        prescriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                if (content.length() > 0) {
                    if (doctorType == 1) {
                        TraceLog.debug("搜索药方--------------" + doctorType);
                        presenter.searchPrescriptions(diagnoseId, content, gender, doctorType);
                    } else if (doctorType == 3) {
                        TraceLog.debug("搜索西药--------------" + doctorType);
                        presenter.searchWestern(content);
                    } else {
                        TraceLog.debug("搜索膳食--------------" + doctorType);
                        presenter.searchPrescriptions(diagnoseId, content, gender, doctorType);
                    }
                } else {
                    if (doctorType == 1) {
                        showRecommend = true;
                        TraceLog.debug("推荐---搜索药方--------------" + doctorType);
                        presenter.searchPrescriptions(diagnoseId, null, gender, doctorType);
                    } else if (doctorType == 3) {
                        showRecommend = true;
                        TraceLog.debug("推荐---搜索西药--------------" + doctorType);
                        presenter.searchWestern(null);
                    } else {
                        showRecommend = true;
                        TraceLog.debug("推荐---搜索膳食--------------" + doctorType);
                        presenter.searchPrescriptions(diagnoseId, null, gender, doctorType);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onWesternLoaded(OtherWesternCallBackBean westernBean) {
        if (westernBean.getCode() == 200) {
            prescriptionList.clear();
            westernMedicines.clear();
            if (westernBean.getData() != null && westernBean.getData().size() > 0) {
                for (int i = 0; i < westernBean.getData().size(); i++) {
                    // Each data entry carries its own medicine list; for example, two entries with
                    // 3 and 2 medicines give five rows.
                    westernMedicines.addAll(westernBean.getData().get(i).getWesternMedicineList());
                }
                TraceLog.debug("外层大小：----------------------" + westernMedicines.size());
            }
            if (westernMedicines != null && westernMedicines.size() > 0) {
                for (int i = 0; i < westernMedicines.size(); i++) {
                    OtherPrescriptionCallBackBean.DataBean bean = new OtherPrescriptionCallBackBean.DataBean();
                    bean.setName(westernMedicines.get(i).getName());
                    // The row content is what a tap returns. It joins the name and the consumption
                    // with two spaces, so name A and consumption B give "A  B".
                    bean.setContent(westernMedicines.get(i).getName() + "  " + westernMedicines.get(i).getConsumption());
                    prescriptionList.add(bean);
                }
            }
            prescriptionAdapter.notifyDataSetChanged();

            // The label rule is the same as in onPrescriptionLoaded: the label is visible only for
            // a non-empty result while showRecommend is set, and showing it clears the flag.
            if (showRecommend) {
                if (prescriptionList.size() > 0) {
                    showRecommend = false;
                    recommendText.setVisibility(View.VISIBLE);
                } else {
                    recommendText.setVisibility(View.GONE);
                }
            } else {
                recommendText.setVisibility(View.GONE);
            }
            TraceLog.debug("----------数据大小-------" + prescriptionList.size());
        } else {
            showToast(westernBean.getMessage());
        }
    }


    @Override
    public void onDialogClick(DialogType type, String tag, Object object) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:  //返回上一层
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_other);
        initTitleViews();
        initTitleBar();
        initView();
        initData();
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so the analytics page time is recorded under the
        // class's simple name.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPrescriptionLoaded(OtherPrescriptionCallBackBean otherPrescriptionCallBackBean) {
        if (otherPrescriptionCallBackBean.getCode() == 200) {
            prescriptionList.clear();
            prescriptionList.addAll(otherPrescriptionCallBackBean.getData());
            if (showRecommend) {
                if (prescriptionList.size() > 0) {
                    showRecommend = false;
                    recommendText.setVisibility(View.VISIBLE);
                } else {
                    recommendText.setVisibility(View.GONE);
                }
            } else {
                recommendText.setVisibility(View.GONE);
            }
            prescriptionAdapter.notifyDataSetChanged();
            TraceLog.debug("----------数据大小-------" + prescriptionList.size());
        } else {
            showToast(otherPrescriptionCallBackBean.getMessage());
        }
    }

    @Override
    public void onPrescriptionSelected(OtherPrescriptionCallBackBean.DataBean bean) {
        Intent intent = new Intent();
        intent.putExtra("result", bean.getContent());
        setResult(200, intent);
        finish();
        overridePendingTransition(R.anim.retain, R.anim.activity_close);
    }
}
