package com.solrato.andundoctor.mvp_view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrato.andundoctor.AndunDoctorApplication;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.fragment.AttentionFragment;
import com.solrato.andundoctor.mvp_view.fragment.ChronicDiseaseFragment;
import com.solrato.andundoctor.mvp_view.fragment.ConsultationFragment;
import com.solrato.andundoctor.mvp_view.fragment.MessageFragment;
import com.solrato.andundoctor.mvp_view.fragment.MessageFragment2;
import com.solrato.andundoctor.mvp_view.fragment.PersonalFragment;
import com.solrato.andundoctor.mvp_view.fragment.WorkbeanchRiskFragment;
import com.solrato.andundoctor.mvp_view.fragment.WorkbenchMyTaskFragment;
import com.solrato.andundoctor.offlinepush.bean.UserInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import launchview.MessageCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.launch.CheckAccountCallBackBean;
import solrato.mvp_entitybean.launch.NavigationRedDotCallbackBean;
import solrato.mvp_entitybean.launch.UserSignCallbackBean;
import solrato.mvp_presenter.launch.NavigationPresenter;
import solrato.utilpackage.BroadcastUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;

/**
 * 原生主页（健康管理师、合伙人）：底部导航切换各工作页；进入时登录腾讯IM并注册离线推送。
 */
public class MainActivity extends BaseActivity implements MessageCallback, View.OnClickListener {

    /**
     * Each TAB_ value is also the index into tabIds, fragments and tabs, so these constants must
     * stay in the same order as tabIds.
     */
    private static final int TAB_FOLLOW = 0;//关注
    private static final int TAB_STATISTICS = 1;//统计
    private static final int TAB_INQUIRY = 2;//问诊
    private static final int TAB_CHRONIC = 3;//慢病
    private static final int TAB_RISK = 4;//风险
    private static final int TAB_CONSULTATION = 5;//留言
    private static final int TAB_MESSAGE = 6;//消息
    private static final int TAB_PERSONAL = 7;//我的

    /**
     * The click handler uses a view's position in this array as its tab index, so the order must
     * match the TAB_ constants.
     */
    private final int[] tabIds = {R.id.tv_main_tab_follow, R.id.tv_main_tab_statistics, R.id.tv_main_tab_inquiry,
            R.id.tv_main_tab_chronic, R.id.tv_main_tab_risk, R.id.tv_main_tab_consultation,
            R.id.tv_main_tab_message, R.id.tv_main_tab_personal};
    private final Fragment[] fragments = new Fragment[tabIds.length];
    private final TextView[] tabs = new TextView[tabIds.length];
    /**
     * -1 means no tab has been shown yet, so the first switchTab only adds a page and has nothing
     * to hide.
     */
    private int currentTab = -1;

    private View followDot;//关注申请红点
    private View inquiryDot;//问诊会话未读红点
    private View consultationDot;//留言未读红点
    private TextView messageCount;//未读消息数

    private NavigationPresenter navigationPresenter;
    private MainReceiver mainReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < tabIds.length; i++) {
            tabs[i] = findView(tabIds[i]);
            tabs[i].setOnClickListener(this);
        }
        followDot = findView(R.id.view_main_follow_dot);
        inquiryDot = findView(R.id.view_main_inquiry_dot);
        consultationDot = findView(R.id.view_main_consultation_dot);
        messageCount = findView(R.id.tv_main_message_count);
        // The first tab is shown before the presenter and receiver exist; the pages do not depend
        // on either.
        switchTab(TAB_FOLLOW);

        navigationPresenter = new NavigationPresenter(this, this);
        registerMainReceiver();
        loginIm();
        // Login and red dots both start on entry; later dot refreshes come through the
        // "updateNavigationRedDot" broadcast.
        navigationPresenter.requestNavRedDot(PreferenceUtil.getDoctorInt("managerId"));
    }

    /**
     * 切换底部导航：各页只创建一次，切换时显示/隐藏
     */
    private void switchTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skipped on the first call, when there is no previous page to hide.
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            tabs[currentTab].setSelected(false);
        }
        // A page is created on first visit only, tagged with its index as a string, and then only
        // shown or hidden afterwards.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.fl_main_content, fragments[index], String.valueOf(index));
        } else {
            transaction.show(fragments[index]);
        }
        // This still commits after the state has been saved, at the cost of possibly losing the
        // switch on restore.
        transaction.commitAllowingStateLoss();
        tabs[index].setSelected(true);
        currentTab = index;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case TAB_STATISTICS:
                return AttentionFragment.newInstance(index, true);
            case TAB_INQUIRY:
                return WorkbenchMyTaskFragment.newInstance(index, true);
            case TAB_CHRONIC:
                return ChronicDiseaseFragment.newInstance(index, true);
            case TAB_RISK:
                return WorkbeanchRiskFragment.newInstance(index, true);
            case TAB_CONSULTATION:
                return ConsultationFragment.newInstance(index, true);
            case TAB_MESSAGE:
                return MessageFragment.newInstance(index, true);
            case TAB_PERSONAL:
                return PersonalFragment.newInstance(index, true);
            // TAB_FOLLOW and any index outside the table both get MessageFragment2.
            case TAB_FOLLOW:
            default:
                return MessageFragment2.newInstance(index, true);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on views that are not in tabIds are ignored.
        for (int i = 0; i < tabIds.length; i++) {
            if (v.getId() == tabIds[i]) {
                switchTab(i);
                return;
            }
        }
    }

    /**
     * 登录腾讯IM：先查询IM账号，再取 userSig 登录
     */
    private void loginIm() {
        // If IM is already logged in, the whole account check, userSig and login chain is skipped,
        // so the session dot is not refreshed here.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            TraceLog.debug("***IM：已登录");
            return;
        }
        String doctorId = PreferenceUtil.getDoctorString("doctorId");
        // Request body shape: {"checkItem":[{"UserID":"<doctorId>"}]}
        navigationPresenter.queryImAccount("{\"checkItem\":[{\"UserID\":\"" + doctorId + "\"}]}");
    }

    @Override
    public void showAccountCheck(CheckAccountCallBackBean checkAccountCallBackBean) {
        // The account check result is only logged; the userSig request below is sent whether or
        // not the check succeeded.
        if (checkAccountCallBackBean.getCode() == 200 && checkAccountCallBackBean.getData() != null
                && checkAccountCallBackBean.getData().getResultItem() != null) {
            for (CheckAccountCallBackBean.ResultItemBean item : checkAccountCallBackBean.getData().getResultItem()) {
                TraceLog.debug("IM帐号：" + item.getUserId() + "  状态：" + item.getAccountStatus());
            }
        } else {
            TraceLog.debug("查询IM帐号失败：" + checkAccountCallBackBean.getMsg());
        }
        String doctorId = PreferenceUtil.getDoctorString("doctorId");
        navigationPresenter.requestUserSign("{\"userId\":\"" + doctorId + "\"}");
    }

    @Override
    public void showUserSign(UserSignCallbackBean userSignCallbackBean) {
        // A non-200 code or missing data stops the login and goes to the login-expired handling.
        if (userSignCallbackBean.getCode() != 200 || userSignCallbackBean.getData() == null) {
            TraceLog.debug("获取IM签名失败：" + userSignCallbackBean.getMsg());
            handleLoginExpired(userSignCallbackBean.getCode(), userSignCallbackBean.getMsg());
            return;
        }
        final UserSignCallbackBean.DataBean data = userSignCallbackBean.getData();
        // The userSig step is the only place that logs in to IM. A failed login is only logged and
        // not retried.
        TUILogin.login(getApplicationContext(), data.getSdkAppId(), data.getUserId(), data.getUserSig(), new TUICallback() {
            @Override
            public void onSuccess() {
                TraceLog.debug("IM登录成功：" + data.getUserId());
                // Offline push is registered only after a successful login, once the user info is
                // stored.
                UserInfo.getInstance().setUserInfo(data.getUserId(), data.getUserSig());
                AndunDoctorApplication.getInstance().registerOfflinePush();
                refreshSessionDot();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                TraceLog.debug("IM登录失败：code:" + errorCode + "**desc**" + errorMsg);
            }
        });
    }

    @Override
    public void showNavigationRedDot(NavigationRedDotCallbackBean navigationRedDotBean) {
        // A non-200 code or missing data leaves the current dots unchanged.
        if (navigationRedDotBean.getCode() != 200 || navigationRedDotBean.getData() == null) {
            handleLoginExpired(navigationRedDotBean.getCode(), navigationRedDotBean.getMessage());
            return;
        }
        NavigationRedDotCallbackBean.DataBean data = navigationRedDotBean.getData();
        // Only the value 1 shows a dot; every other value hides it.
        followDot.setVisibility(data.getApplyRedDot() == 1 ? View.VISIBLE : View.GONE);
        consultationDot.setVisibility(data.getLeaveMessageRedDot() == 1 ? View.VISIBLE : View.GONE);
        // The count is kept in preferences so other pages can change it and send
        // "updateUnreadMessage" to redraw the badge.
        PreferenceUtil.putDoctorInt("unreadMessageCount", data.getUnReadCount());
        refreshMessageCount();
    }

    /**
     * 消息未读数（消息页清空、已读后会更新）
     */
    private void refreshMessageCount() {
        int count = PreferenceUtil.getDoctorInt("unreadMessageCount");
        // For example, 150 shows "99+", 7 shows "7", and 0 hides the badge.
        messageCount.setText(count > 99 ? "99+" : String.valueOf(count));
        messageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 问诊会话未读
     */
    private void refreshSessionDot() {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long count) {
                // Any unread IM message in any conversation shows the inquiry dot.
                inquiryDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String desc) {
                TraceLog.debug("获取会话未读数失败：" + code + " " + desc);
            }
        });
    }

    private void registerMainReceiver() {
        mainReceiver = new MainReceiver();
        IntentFilter filter = new IntentFilter();
        // "destroyMainActivity" closes this page when the user logs in again. The other three
        // actions refresh the nav dots, the message badge and the session dot.
        filter.addAction("destroyMainActivity");
        filter.addAction("updateNavigationRedDot");
        filter.addAction("updateUnreadMessage");
        filter.addAction("total_number_of_sessions");
        BroadcastUtil.register(this, mainReceiver, filter);
    }

    @Override
    public void onDialogClick(DialogType dialog, String tag, Object object) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mainReceiver);
    }

    private class MainReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // Actions not listed here are ignored.
                case "destroyMainActivity"://重新登录时关闭主页
                    finish();
                    break;
                case "updateNavigationRedDot":
                    navigationPresenter.requestNavRedDot(PreferenceUtil.getDoctorInt("managerId"));
                    break;
                case "updateUnreadMessage":
                    refreshMessageCount();
                    break;
                case "total_number_of_sessions":
                    refreshSessionDot();
                    break;
            }
        }
    }
}
