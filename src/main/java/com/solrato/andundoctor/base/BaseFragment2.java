/*
 * Base Fragment that builds its content lazily and reports visibility changes. onCreateView
 * returns an empty FrameLayout and fills it through onCreateViewLazy only when the fragment is
 * visible or lazy loading is off; later hidden-state and user-visible-hint changes go through
 * onVisibleChanged, where the isInit and isStart flags make each start pair with one stop.
 * setContentView puts the content view into that FrameLayout and sets rootView for findViewById.
 * It also provides loading-dialog, toast, click-throttling and login-expiry helpers.
 */
package com.solrato.andundoctor.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import solrato.utilpackage.ToastUtil;
import solrato.view.dialog.LoadingDialog2;

/**
 * 懒加载Fragment：页面第一次对用户可见时才创建内容（onCreateViewLazy），
 * 之后每次可见/不可见回调 onFragmentStartLazy/onFragmentStopLazy。
 * 可见 = 未被隐藏（show/hide 切换）且 userVisibleHint 为 true（ViewPager 切换）。
 */
public abstract class BaseFragment2 extends Fragment {

    /**
     * 1秒内的重复点击不响应（全局共用一个记录）
     */
    private static final long CLICK_INTERVAL = 1000;
    /**
     * Static, so every fragment of every subclass shares one timestamp; it starts at 0, so the
     * first check passes.
     */
    private static long lastClickTime;
    /**
     * 参数：是否懒加载（默认是）；否时视图创建即建内容
     */
    public static final String INTENT_BOOLEAN_LAZYLOAD = "intent_boolean_lazyLoad";

    protected LayoutInflater inflater;
    /**
     * 沉浸式工具
     */
    protected ImmersionBar immersionBar;
    protected View rootView;
    /**
     * Container handed to the system; content goes inside it, and it is nulled in onDestroyView,
     * which makes onVisibleChanged ignore later visibility events.
     */
    private FrameLayout layout;
    /**
     * Kept from onCreateView so onCreateViewLazy receives it even when content is built later, on
     * first visibility.
     */
    private Bundle savedInstanceState;
    /**
     * True once onCreateViewLazy has run for the current view; reset in onDestroyView so a
     * recreated view builds its content again.
     */
    private boolean isInit;
    /**
     * True between startLazy and stopLazy; the resume and pause hooks run only while it is set,
     * and it is only set after content exists.
     */
    private boolean isStart;
    private LoadingDialog2 loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        layout = new FrameLayout(inflater.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Lazy loading is the default: with no arguments, or arguments without the flag, content
        // waits until the fragment is visible.
        boolean lazyLoad = getArguments() == null || getArguments().getBoolean(INTENT_BOOLEAN_LAZYLOAD, true);
        // With lazy loading off, content is built right away even while hidden; the start hooks
        // below still wait for visibility.
        if (!lazyLoad || isVisibleToUser()) {
            createLazy();
        }
        if (isVisibleToUser()) {
            startLazy();
        }
        return layout;
    }

    /**
     * Both conditions must hold, e.g. a shown fragment on a ViewPager page that is not current has
     * userVisibleHint false and counts as invisible.
     */
    private boolean isVisibleToUser() {
        return !isHidden() && getUserVisibleHint();
    }

    private void createLazy() {
        isInit = true;
        onCreateViewLazy(savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    /**
     * Hook order on start: start, then visible, then page-start tracking.
     */
    private void startLazy() {
        isStart = true;
        onFragmentStartLazy();
        onFragmentVisibleLazy();
        onPageStartTracking();
    }

    /**
     * Hook order on stop: stop, pause, page-end tracking, then onPageEndLazy.
     */
    private void stopLazy() {
        isStart = false;
        onFragmentStopLazy();
        onFragmentPauseLazy();
        onPageEndTracking();
        onPageEndLazy();
    }

    /**
     * 可见状态改变（show/hide 或 ViewPager 切换）
     */
    private void onVisibleChanged(boolean visible) {
        // A visibility event can arrive before onCreateView or after onDestroyView; with no
        // container it is dropped, and onCreateView checks visibility again itself.
        if (layout == null) {
            return;
        }
        if (visible) {
            if (!isInit) {
                createLazy();
            }
            if (!isStart) {
                startLazy();
            }
        } else if (isInit && isStart) {
            // Runs only if content exists and was started, so hiding a fragment that was never
            // shown does nothing.
            stopLazy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Un-hiding a fragment whose ViewPager page is not current keeps it invisible, because the
        // hint is still required.
        onVisibleChanged(!hidden && getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isHidden is checked so a ViewPager switch to a hidden fragment does not start it.
        onVisibleChanged(isVisibleToUser && !isHidden());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a started fragment gets the resume hooks, so a resumed but invisible ViewPager page
        // gets no onResumeLazy.
        if (isInit && isStart) {
            onResumeLazy();
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit && isStart) {
            onPauseLazy();
            onFragmentPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stop hooks run before onDestroyViewLazy, so subclasses see stop before destroy on this
        // path.
        if (isInit) {
            if (isStart) {
                stopLazy();
            }
            onDestroyViewLazy();
        }
        // The dialog is dismissed and dropped with the view; showLoading creates a new one later.
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
            loadingDialog = null;
        }
        // Reset so the next onCreateView builds content again; isStart is already false here,
        // either from stopLazy or because it was never started.
        isInit = false;
        rootView = null;
        layout = null;
    }

    /**
     * 第一次可见时创建内容：在这里 setContentView
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onFragmentVisibleLazy() {
    }

    protected void onFragmentPauseLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }

    protected void onDestroyViewLazy() {
    }

    protected void onPageEndLazy() {
    }

    /**
     * 友盟页面统计：可见时开始
     */
    protected void onPageStartTracking() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    /**
     * 友盟页面统计：不可见时结束
     */
    protected void onPageEndTracking() {
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    public void setContentView(int layoutResID) {
        // Inflates with the FrameLayout as parent for layout params without attaching it; must run
        // after onCreateView, which sets inflater and layout.
        setContentView(inflater.inflate(layoutResID, layout, false));
    }

    public void setContentView(View view) {
        // Replaces any previous content, so calling setContentView twice keeps only the last view.
        layout.removeAllViews();
        layout.addView(view);
        rootView = view;
        // The subclass hooks run after rootView is set, so they can already use findViewById.
        onSetContentView(view);
        bindRootView(view);
    }

    protected void setContentLayout(int layoutResID) {
        setContentView(layoutResID);
    }

    /**
     * 内容布局已设置
     */
    public void onSetContentView(View view) {
    }

    public void bindRootView(View view) {
    }

    public <T extends View> T findViewById(int id) {
        // Returns null before content is set or after the view is destroyed; the cast is
        // unchecked, so a wrong T only fails where the caller uses the result.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public FragmentActivity getActivityContext() {
        return getActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    public Context getFragmentContext() {
        return getContext();
    }

    public Context getSafeContext() {
        return getContext();
    }

    /**
     * 未依附到页面时为 null
     */
    public Context requireContextOrNull() {
        return getContext();
    }

    /**
     * 已依附到页面且页面未结束时才可跳转
     */
    protected boolean isReadyForNavigation() {
        // Requires the fragment to be attached and the host to be present and not finishing.
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    protected void showToast(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    protected void openActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    /**
     * 显示加载框
     */
    protected void showLoading() {
        // No dialog is created for a missing or finishing host.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // One dialog is reused for the life of the view and rebuilt after onDestroyView clears
            // it.
            loadingDialog = new LoadingDialog2(getActivity());
        }
        // Skips showing when the dialog already reports itself visible.
        if (!loadingDialog.isVisible()) {
            loadingDialog.showLoading("加载中");
        }
    }

    /**
     * 取消加载框
     */
    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissLoading();
        }
    }

    protected void showLoadingDialog() {
        showLoading();
    }

    protected void hideLoadingDialog() {
        hideLoading();
    }

    protected void dismissLoadingDialog() {
        hideLoading();
    }

    protected void dismissLoading() {
        hideLoading();
    }

    /**
     * 1.5S内同一按钮两次点击判定为快速点击（与页面共用记录）
     */
    protected boolean isFastClick(int clickId) {
        return BaseActivity.isRepeatClick(clickId);
    }

    /**
     * 距上次放行的点击不足1秒时不响应
     */
    public static boolean isClickAllowed() {
        // Example: a call at t=5000 is allowed and records 5000; a call at 5800 is refused (800 <
        // 1000) and leaves the record unchanged, so a call at 6000 is allowed again.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    /**
     * 接口返回码：101 为登录失效，由宿主页退出IM并回到登录页
     */
    protected void handleResponseCode(int code) {
        // Other codes, or a host that is not a BaseActivity, lead to nothing.
        if (code == 101 && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handleLoginExpired(code, "登录已失效，请重新登录");
        }
    }

    protected void handleErrorCode(int code) {
        handleResponseCode(code);
    }
}
