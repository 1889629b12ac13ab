/*
 * Receives consultation opening-script content, or a NoDataBeanHospital when only status comes
 * back.
 */
package personal.callbacks;

import solrato.mvp_entitybean.attention.NoDataBeanHospital;
import solrato.mvp_entitybean.personal.ScriptContentCallBackBean;

/****
 *  问诊开场白
 */
public interface ScriptContentCallback {
    void onScriptContent(ScriptContentCallBackBean scriptContentCallBackBean);
    void onScriptNoData(NoDataBeanHospital scriptNoDataCallBackBean);
}
