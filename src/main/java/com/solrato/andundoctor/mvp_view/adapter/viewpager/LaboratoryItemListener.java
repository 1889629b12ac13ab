/*
 * Callback through which LaboratoryAdapter reports a clicked row's entry, position and upload
 * marker.
 */
package com.solrato.andundoctor.mvp_view.adapter.viewpager;

import solrato.realm.bean.LaboratoryBean;

/**
 * Description:体验报告视图item点击事件以及参数传递
 */

public interface LaboratoryItemListener {


    void onItemClick2(LaboratoryBean.DataBean.ArchivesboBean customdata, int position, String upload);
}
