/*
 * Single-method interface that delivers an empty-data notice.
 */
package inquiry;

import solrato.mvp_entitybean.attention.NoDataBean;

public interface NoDataCallback {

    //提示数据为空
    void   callBackNoData(NoDataBean noDataBean);
}
