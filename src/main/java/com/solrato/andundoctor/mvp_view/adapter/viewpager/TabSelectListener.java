/*
 * Callback that hands the index of a selected tab to its implementer.
 */
package com.solrato.andundoctor.mvp_view.adapter.viewpager;

/**
 * 设置点击监听接口
 **/
public interface TabSelectListener {

    public void onTabSelected(int position);
}
