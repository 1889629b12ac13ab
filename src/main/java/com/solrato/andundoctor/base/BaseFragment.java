/*
 * Base fragment whose subclasses supply their view while onCreateView runs instead of returning
 * it. onCreateView stores the inflater and container, calls prepareData, optionally sets up
 * ImmersionBar and returns rootView. A subclass fills rootView by calling setContentLayout or
 * setRootView from prepareData. onDestroyView clears the view references, so the next onCreateView
 * builds a fresh view.
 */
package com.solrato.andundoctor.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gyf.barlibrary.ImmersionBar;

import solrato.log.TraceLog;

/*
 * 懒加载BaseFragment
 *
 */


public class BaseFragment extends Fragment {
    /**
     * Returned by onCreateView when set; it is null before setup and again after onDestroyView.
     */
    private View rootView;
    private Context appContext;
    private ViewGroup container;
    protected LayoutInflater inflater;
    /**
     * 沉浸式工具
     */
    protected ImmersionBar immersionBar;

    public View getRootView() {
        return rootView;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * 准备数据
     *
     * @param savedInstanceState 传送过来的数据
     */
    protected void prepareData(Bundle savedInstanceState) {
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        // Stores the bar so that onHiddenChanged can reapply it when the fragment is shown again.
        immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    /**
     * 是否在创建视图时初始化沉浸式
     */
    protected boolean isImmersionEnabled() {
        // Returns false by default, so initImmersionBar runs only in subclasses that override
        // this.
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // Runs after the inflater and container are stored, which is what allows setContentLayout
        // to inflate from inside prepareData.
        prepareData(savedInstanceState);
        if (isImmersionEnabled()) {
            initImmersionBar();
        }
        TraceLog.debug("LazyBaseFragment------" + "onCreateView" + "------");
        // With no root view set, the Fragment default applies, which returns null unless a layout
        // id was passed to the Fragment constructor.
        if (rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is not attached. The application context is kept
        // because it outlives the activity.
        this.appContext = this.requireActivity().getApplicationContext();
    }


    public void setContentLayout(int layoutId) {

        // Valid only while inflater is non-null, from onCreateView until onDestroyView. The
        // layout's root must be a ViewGroup or the cast fails.
        this.setRootView((ViewGroup) this.inflater.inflate(layoutId, container, false));
    }


    public void setRootView(View rootView) {
        this.rootView = rootView;
    }


    public View findViewInRoot(int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        } else return null;
    }


    @Override
    public void onDestroy() {
        Log.d("TAG", "onDestroy() : ");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        container = null;
        inflater = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies only when initImmersionBar has created a bar and the fragment is becoming
        // visible.
        if (immersionBar != null && !hidden) {
            immersionBar.init();
        }

    }

}
