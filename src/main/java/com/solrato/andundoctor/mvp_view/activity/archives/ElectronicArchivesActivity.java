/*
 * Shows a patient's electronic archive screen: a grid of category titles above a frame that holds
 * one of three fragments (laboratory, image report, pregnancy archive). Each onResume asks the
 * presenter for the titles, by managerId in pregnancy mode. The answer arrives in
 * onElectronicData, which refills the shared titleList, marks a selected title and, on the first
 * successful load only, adds the starting fragment through initFragment. Grid taps go to
 * onTitleSelected2, which updates the selection flags and calls switchFragment; fragments are
 * created lazily and reused, and shown or hidden rather than replaced. When launched with an
 * interrogation mark, initData parses it as JSON and stores report status flags in preferences,
 * and onElectronicData reads them back to set the red-dot reminders.
 */
package com.solrato.andundoctor.mvp_view.activity.archives;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.viewpager.ElectronicGridAdapter;
import com.solrato.andundoctor.mvp_view.adapter.viewpager.ElectronicTitleAdapter;
import com.solrato.andundoctor.mvp_view.adapter.viewpager.OnTitleSelectListener;
import com.solrato.andundoctor.mvp_view.fragment.ImageReportFragment;
import com.solrato.andundoctor.mvp_view.fragment.LaboratoryFragment;
import com.solrato.andundoctor.mvp_view.fragment.PregnantArchivesFragment;

import app.attention.callback.ElectronicListener;

import attention.presenter.ElectronicArchivePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import solrato.log.TraceLog;
import solrato.realm.bean.ElectronicBean;
import solrato.utilpackage.BroadcastUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;
import solrato.view.gridview.GridViewForScrollView;

/**
 * 电子化验单
 * @Title: ElectronicArchivesActivity
 * @ClassName: com.solrato.andundoctor.mvp_view.activity.archives.ElectronicArchivesActivity
 */
public class ElectronicArchivesActivity extends BaseActivity implements View.OnClickListener, OnTitleSelectListener, ElectronicListener {

    private RecyclerView recyclerView2;
    private List<ElectronicBean.DataBean> titleList;

    private FrameLayout fragmentContainer;
    private Fragment currentFragment;
    private RelativeLayout uploadLayout;
    private String userId2, userName2;
    private String interrogationMark2, interrogationId2;
    private ElectronicArchivePresenter presenter2;
    private FragmentManager fragmentManager;
    private LaboratoryFragment firstFragment;
    private ImageReportFragment secondFragment;
    private PregnantArchivesFragment thirdFragment;
    /**
     * Index of the visible tab: 0 is laboratory, 1 is image report, 2 is pregnancy archive. The
     * upload click and onResume both branch on it.
     */
    private int currentIndex = 0;
    /**
     * Set to the title id of whichever fragment was created last, as a side effect of the
     * newInstance calls.
     */
    private int selectedItemId;
    private String electronicReportStatus, videoReportStatus;
    private JSONObject reportJson;

    List<Integer> indexList = new ArrayList<>();
    private DestroyReceiver destroyReceiver;
    private int managerId;
    private boolean isPregnantVersion;

    private ElectronicGridAdapter titleAdapter;
    private ElectronicTitleAdapter pagerAdapter;
    private GridViewForScrollView titleGrid;

    /**
     * Ensures initFragment runs only once, even though onElectronicData fires after every onResume
     * request.
     */
    private boolean firstLoad = true;

    /**
     * 接收关闭本页面广播的接收器
     */
    private class DestroyReceiver extends BroadcastReceiver {

        /**
         * Closes this screen from elsewhere in the app; only the action registered in
         * registerDestroyReceiver reaches this switch.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            switch (intent.getAction()) {
                case "destroyElectronicArchivesActivity":

                    TraceLog.d("电子档案页面按收到广播-------------------------------------------电子档案首页关闭");
                    finish();
                    break;
            }
        }
    }

    /**
     * Grid taps do not come through this callback; initView routes them to onTitleSelected2
     * instead.
     */
    @Override
    public void onTitleSelected(int position) {

    }

    /**
     * Exactly one title ends up selected: for three titles and position 1 the flags become false,
     * true, false. The adapter is then refreshed so the highlight moves.
     */
    private void onTitleSelected2(int position) {

        for (int i = 0; i < titleList.size(); i++) {
            if (i == position) {
                titleList.get(i).setSelected(true);
            } else {
                titleList.get(i).setSelected(false);
            }
        }
        titleAdapter.notifyDataSetChanged();

        // Positions above 2 have no case, so a fourth title only moves the highlight and leaves
        // the fragment unchanged.
        switch (position) {
            case 0:
                currentIndex = 0;

                if (firstFragment == null) {
                    // A fragment is built only on its first visit and reused afterwards, so its
                    // arguments stay those it was created with. selectedItemId is assigned inside
                    // the argument list.
                    firstFragment = LaboratoryFragment.newInstance(selectedItemId = titleList.get(position).getId(), userId2, userName2, interrogationMark2, interrogationId2);
                }

                switchFragment(firstFragment);

                TraceLog.d("点击了第0个条目");

                break;
            case 1:

                currentIndex = 1;
                TraceLog.d("点击了第1个条目");

                if (secondFragment == null) {
                    secondFragment = ImageReportFragment.newInstance(selectedItemId = titleList.get(position).getId(), userId2, userName2, interrogationMark2, interrogationId2);
                }

                switchFragment(secondFragment);

                break;

            case 2:
                TraceLog.d("孕检档案点击--------------------------------------");
                currentIndex = 2;

                if (thirdFragment == null) {
                    thirdFragment = PregnantArchivesFragment.newInstance(selectedItemId = titleList.get(position).getId(), userId2, userName2, interrogationMark2, interrogationId2);
                }
                switchFragment(thirdFragment);

                break;
        }
    }

    @Override
    public void onElectronicData(int code, String msg, ElectronicBean electronicBean) {

        // Only code 200 counts as success; any other code goes to handleLoginExpired with the
        // server message.
        if (code == 200) {

            TraceLog.d("电子档案标题--请求成功++++" + electronicBean.getData().size());
            // The list is cleared and refilled in place, not replaced, because titleAdapter holds
            // this same list object from initView.
            titleList.clear();
            titleList.addAll(electronicBean.getData());

            // With three or more titles the grid uses three columns and the third title is
            // preselected. For example, three titles produce a row of three with index 2
            // highlighted. With one or two titles the grid uses two columns instead.
            if (titleList.size() > 2) {
                titleGrid.setNumColumns(3);
                titleList.get(2).setSelected(true);
            } else {
                // With fewer titles, the title at currentIndex is preselected when it exists.
                if (currentIndex < titleList.size()) {
                    titleList.get(currentIndex).setSelected(true);
                }
                titleGrid.setNumColumns(2);
            }
            titleAdapter.notifyDataSetChanged();

            // The starting fragment needs at least one title, since initFragment reads index 0. In
            // pregnancy mode it reads index 2, so that mode needs at least three titles.
            if (titleList != null && titleList.size() > 0) {

                if (firstLoad) {
                    firstLoad = false;
                    initFragment();
                }

                // The red dots appear only when the screen was opened with an interrogation mark.
                // The statuses are the ones saveReportStatus stored from that mark during
                // initData.
                if (!TextUtils.isEmpty(interrogationMark2)) {
                    electronicReportStatus = PreferenceUtil.getSystemString("electronicReportStatus");
                    videoReportStatus = PreferenceUtil.getSystemString("videoReportStatus");
                    TraceLog.d("数据回调成功：刷新顶部小红点化验单：" + electronicReportStatus + ":影像报告：" + videoReportStatus);
                    // 更改顶部小红点
                    titleAdapter.setReminderFlags(electronicReportStatus, videoReportStatus, currentIndex);
                }
            }
        } else {

            handleLoginExpired(code, msg);
        }

    }

    @Override
    public void onDialogClick(DialogType dialogType, String tag, Object clickType) {
    }

    /**
     * fragmentManager is assigned only here, so switchFragment can run only after the first
     * successful title load has called this method.
     */
    private void initFragment() {
        TraceLog.d("首次进入，只初初始化----一次--------------------------------");
        fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Pregnancy mode starts on the third tab and sets currentIndex to 2. Otherwise the
        // laboratory fragment is shown and currentIndex keeps its default of 0.
        if (isPregnantVersion) {
            thirdFragment = PregnantArchivesFragment.newInstance(titleList.get(2).getId(), userId2, userName2, interrogationMark2, interrogationId2);
            // Each fragment is tagged with its class name; switchFragment uses the same tag when
            // it adds the others later.
            transaction.add(R.id.fram_electronica_framelayout, thirdFragment, thirdFragment.getClass().getName()).commit();
            currentFragment = thirdFragment;
            currentIndex = 2;

        } else {

            firstFragment = LaboratoryFragment.newInstance(titleList.get(0).getId(), userId2, userName2, interrogationMark2, interrogationId2);

            transaction.add(R.id.fram_electronica_framelayout, firstFragment, firstFragment.getClass().getName()).commit();

            currentFragment = firstFragment;

        }


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.IncludeTitle_iv_Left:

                onBackPressed();

                break;
            case R.id.rel_requirement_upload://点击去上传，跳转到分类页面
                Intent intent = new Intent(ElectronicArchivesActivity.this, ChoiceTypeofassayActivity.class);
                intent.putExtra("Interrogation_id", interrogationId2);
                intent.putExtra("Typeofassay", "");
                intent.putExtra("Interrogation_mark", interrogationMark2);

                // The upload category id follows the visible tab: 1 for laboratory, 2 for image
                // report. On tab 2 no mCurrentCid extra is added.
                if (currentIndex == 0) {
                    intent.putExtra("mCurrentCid", 1);
                } else if (currentIndex == 1) {
                    intent.putExtra("mCurrentCid", 2);
                }
                startActivity(intent);

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_electron);

        // The presenter has to exist before onResume, which calls it on every resume.
        presenter2 = new ElectronicArchivePresenter(this, this);
        initTitleViews();

        initHeader();
        // initView must run before initData, because initData makes uploadLayout visible and
        // parses the mark.
        initView();
        initData();

        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
        // Pairs with the unregisterReceiver call in onDestroy.
        registerDestroyReceiver();
    }

    /**
     * 注册【销毁页面】广播接收器
     *
     */
    private void registerDestroyReceiver() {
        destroyReceiver = new DestroyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("destroyElectronicArchivesActivity");
        BroadcastUtil.registerReceiver(this, destroyReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(destroyReceiver);
    }

    /**
     * Parses dd as a JSON object and joins its keys behind ";" separators. Example:
     * {"videoReportStatus":"1"} gives ";videoReportStatus", and then only the video status is read
     * and saved. The check uses contains on the joined text, so any key that contains either
     * status name counts. When neither name is present, both preferences are written with their
     * own key names as values.
     */
    private void saveReportStatus(String dd) {
        StringBuffer keyBuffer = new StringBuffer();
        try {
            reportJson = new JSONObject(dd);
            for (Iterator it = reportJson.keys(); it.hasNext(); ) {
                String key = String.valueOf(it.next());
                keyBuffer.append(";").append(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // substring(1) drops the leading ";". If the JSON has no keys or does not parse, the
        // buffer holds only ";" and the key set is empty.
        if (keyBuffer.length() == 0) keyBuffer.append(";");
        TraceLog.d("所有键的集合：" + keyBuffer.substring(1).toString());
        if (keyBuffer.substring(1).toString().contains("videoReportStatus") || keyBuffer.substring(1).toString().contains("electronicReportStatus")) {

            if (keyBuffer.substring(1).toString().contains("videoReportStatus")) {
                try {
                    videoReportStatus = reportJson.getString("videoReportStatus");
                    TraceLog.d("存储影像报告：--------------------" + videoReportStatus);
                    PreferenceUtil.putSystemString("videoReportStatus", videoReportStatus);

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            if (keyBuffer.substring(1).toString().contains("electronicReportStatus")) {
                try {

                    electronicReportStatus = reportJson.getString("electronicReportStatus");
                    TraceLog.d("存储电子档案状态：--------------------" + electronicReportStatus);
                    PreferenceUtil.putSystemString("electronicReportStatus", electronicReportStatus);

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

        } else {

            // The stored values here are the preference key strings themselves, which
            // onElectronicData later passes to setReminderFlags.
            PreferenceUtil.putSystemString("electronicReportStatus", "electronicReportStatus");
            PreferenceUtil.putSystemString("videoReportStatus", "videoReportStatus");
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(getClass().getSimpleName());

        TraceLog.d("电子档案首页可见：--------------------666" + isPregnantVersion);
        // Each time the screen becomes visible it requests the titles again. The reply in
        // onElectronicData refreshes the grid and reminders, and builds the first fragment only on
        // the first reply.
        if (isPregnantVersion) {
            presenter2.requestArchive(managerId);

        } else {

            presenter2.requestArchiveTitle();
        }

        // A flag value of 1 or 2 triggers a one-time refresh of the current tab's fragment. The
        // flag is reset to 0 first, so later resumes skip this block until the value is set again.
        if (PreferenceUtil.getSystemInt("ElectronicArchivesIdentifySuccess") == 1 || PreferenceUtil.getSystemInt("ElectronicArchivesIdentifySuccess") == 2) {
            PreferenceUtil.putSystemInt("ElectronicArchivesIdentifySuccess", 0);

            if (currentIndex == 0) {
                if (firstFragment == null) {
                    // Looks up titleList at currentIndex, so this path relies on the titles
                    // already having been loaded.
                    firstFragment = LaboratoryFragment.newInstance(selectedItemId = titleList.get(currentIndex).getId(), userId2, userName2, interrogationMark2, interrogationId2);
                }
                switchFragment(firstFragment);
            } else if (currentIndex == 1) {
                if (secondFragment == null) {
                    secondFragment = ImageReportFragment.newInstance(selectedItemId = titleList.get(currentIndex).getId(), userId2, userName2, interrogationMark2, interrogationId2);
                }
                switchFragment(secondFragment);
            } else if (currentIndex == 2) {
                if (thirdFragment == null) {
                    thirdFragment = PregnantArchivesFragment.newInstance(selectedItemId = titleList.get(currentIndex).getId(), userId2, userName2, interrogationMark2, interrogationId2);
                }
                switchFragment(thirdFragment);
            }

        } else {
            TraceLog.d("首次进来不请求数据");
        }
    }

    private void initHeader() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        userName2 = getIntent().getStringExtra("userName");
        centerTitle.setText(userName2 + "的电子化验单");

    }

    /**
     * Hides the current fragment and shows the target, adding it on first use. This keeps each
     * fragment's state instead of recreating it. If no fragment is current, nothing is committed,
     * but the target still becomes current.
     */
    private void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {


            if (targetFragment.isAdded()) {
                //已添加则隐藏当前Fragment，显示目标Fragment
                transaction.hide(currentFragment).show(targetFragment).commit();

            } else {
                //未添加则加入目标Fragment并隐藏当前Fragment
                transaction.hide(currentFragment).add(R.id.fram_electronica_framelayout, targetFragment, targetFragment.getClass().getName()).commit();

            }
        }
        currentFragment = targetFragment;
    }

    private void initData() {
        // Missing extras fall back to managerId 0 and non-pregnancy mode.
        managerId = getIntent().getIntExtra("managerId", 0);
        isPregnantVersion = getIntent().getBooleanExtra("isPregnantVersion", false);
        interrogationMark2 = getIntent().getStringExtra("Interrogation_mark");
        interrogationId2 = getIntent().getStringExtra("Interrogation_id");
        TraceLog.d("电子档案传值1：---------->" + interrogationId2);
        TraceLog.d("电子档案传值2：---------->" + interrogationMark2);

        userName2 = getIntent().getStringExtra("userName");
        userId2 = getIntent().getStringExtra("userId");
        TraceLog.d("userId------**********" + userId2);
        TraceLog.d("userName------**********" + userName2);

        // Only screens opened with an interrogation mark show the upload button and store the
        // report statuses.
        if (!TextUtils.isEmpty(interrogationMark2)) {// 有值为跳转过来显示按钮
            uploadLayout.setVisibility(View.VISIBLE);
            saveReportStatus(interrogationMark2);
        }

    }

    private void initView() {
        uploadLayout = findViewById(R.id.rel_requirement_upload);
        uploadLayout.setOnClickListener(this);

        recyclerView2 = findViewById(R.id.recy_electronicarchives);
        fragmentContainer = findViewById(R.id.fram_electronica_framelayout);

        // This one list instance is shared with titleAdapter below, so it must only be changed in
        // place.
        titleList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView2.setLayoutManager(linearLayoutManager);
        recyclerView2.setHasFixedSize(true);


        titleGrid = findViewById(R.id.gv_testsheet_title);
        titleGrid.setGravity(Gravity.CENTER);
        titleGrid.setVerticalSpacing(40);//行间距
        titleGrid.setHorizontalSpacing(5);//列间距
        // A transparent selector removes the default press highlight; the adapter's selected flags
        // show the highlight instead.
        titleGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        titleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TraceLog.d("点击下标：" + position);
                onTitleSelected2(position);
            }
        });
        titleAdapter = new ElectronicGridAdapter(context, titleList, R.layout.item_electronic_title_grid);
        titleGrid.setAdapter(titleAdapter);

    }


}
