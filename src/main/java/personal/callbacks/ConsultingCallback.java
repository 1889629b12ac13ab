/*
 * Receives consultation data, or a NoDataBean for status-only replies.
 */
package personal.callbacks;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.personal.ConSultingCallbean;

/****
 * 问诊回调
 */
public interface ConsultingCallback {
    void onConsulting(ConSultingCallbean conSultingCallbean);
    void onConsultingNoData(NoDataBean noDataBean);
}
