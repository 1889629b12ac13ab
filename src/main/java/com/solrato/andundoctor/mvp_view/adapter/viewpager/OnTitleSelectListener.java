/*
 * Callback through which ElectronicTitleAdapter reports the index of the tapped title.
 */
package com.solrato.andundoctor.mvp_view.adapter.viewpager;

public interface OnTitleSelectListener {
    // 回调方法，当标题被点击时调用
    void onTitleSelected(int position);
}
