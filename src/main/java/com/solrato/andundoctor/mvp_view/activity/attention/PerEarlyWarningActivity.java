/*
 * Shows one wearer's personalized warnings for a management id. The ids come from the intent; each
 * onResume shows loading and asks ChronicDiseasePresenter2 for page 1, and onChronicDiseaseDetail
 * replaces the list and toggles the empty view. The adapter gets this page as its listener, and
 * onPageListLoaded opens the detail page with the item's id and wearer plus this page's managerId.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.chronicdisease.ChronicDiseaseDetailActivity;
import com.solrato.andundoctor.mvp_view.adapter.attention.EarlyWarningAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.attention.callback.ChronicDiseaseDetailListener;
import attention.presenter.ChronicDiseasePresenter2;
import healthreport.ChronicDiseasePageListener;
import solrato.mvp_entitybean.attention.ChronicDiseaseDateBean;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.DialogType;

/**
 * 个性化预警：一位用户的预警列表，点击进入预警详情
 */
public class PerEarlyWarningActivity extends BaseActivity implements View.OnClickListener, ChronicDiseaseDetailListener, ChronicDiseasePageListener {
    private SwipeMenuRecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private EarlyWarningAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<ChronicDiseaseDateBean.DataBean.PageListBean> warnings = new ArrayList<>();
    private ChronicDiseasePresenter2 presenter;
    private int managerId;
    private String wearUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_early_warning);
        initTitleViews();
        centerTitle.setText("个性化预警");
        leftIcon.setOnClickListener(this);
        recyclerView = findViewById(R.id.smrv_perearlywarning);
        noDataLayout = findViewById(R.id.ll_perearlywarning_nodata);
        // A missing extra gives managerId 0 and wearUserId null; both are passed to the presenter
        // unchanged.
        managerId = getIntent().getIntExtra("managerId", 0);
        wearUserId = getIntent().getStringExtra("wearUserId");
        adapter = new EarlyWarningAdapter(this, this, warnings);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        presenter = new ChronicDiseasePresenter2(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the detail page; only
        // page 1 is requested.
        showLoading();
        presenter.loadChronicAlerts(managerId, 1, wearUserId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.IncludeTitle_iv_Left) {
            onBackPressed();
        }
    }

    @Override
    public void onChronicDiseaseDetail(ChronicDiseaseDateBean chronicDiseaseDateBean) {
        dismissLoading();
        // Only code 200 touches the list; on any other code the current list stays as it was.
        if (chronicDiseaseDateBean.getCode() == 200) {
            warnings.clear();
            // Null data or a null page list leaves the list empty, which shows the no-data layout.
            if (chronicDiseaseDateBean.getData() != null && chronicDiseaseDateBean.getData().getPageList() != null) {
                warnings.addAll(chronicDiseaseDateBean.getData().getPageList());
            }
            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(warnings.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            showToast(chronicDiseaseDateBean.getMessage());
            // After the toast, the code goes to the base page so an expired login can be handled.
            handleLoginExpired(chronicDiseaseDateBean.getCode(), chronicDiseaseDateBean.getMessage());
        }
    }

    @Override
    public void onPageListLoaded(ChronicDiseaseDateBean.DataBean.PageListBean pageListBean) {
        Intent intent = new Intent(this, ChronicDiseaseDetailActivity.class);
        intent.putExtra("id", pageListBean.getId());
        intent.putExtra("wearUserId", pageListBean.getWearUserId());
        // managerId comes from this page, not from the tapped item.
        intent.putExtra("managerId", managerId);
        startActivity(intent);
    }

    @Override
    public void onDialogClick(DialogType dialog, String tag, Object object) {
    }
}
