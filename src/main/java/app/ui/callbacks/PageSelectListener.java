/*
 * Callback that delivers one selected PageListBean entry to its implementer.
 */
package app.ui.callbacks;

import solrato.mvp_entitybean.attention.ChronicDiseaseDateBean;

public interface PageSelectListener {
    void onPageSelected(ChronicDiseaseDateBean.DataBean.PageListBean selectedPageBean);
}
