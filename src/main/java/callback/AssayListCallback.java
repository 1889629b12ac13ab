/*
 * Callback through which a loaded list of assay-type result beans is delivered.
 */
package callback;

import java.util.List;

import solrato.mvp_entitybean.electronic.ChoiceTypeofassayBean;

public interface AssayListCallback {

    void onAssayListLoaded(List<ChoiceTypeofassayBean.DataBean.ResultBean> assayTypes);
}
