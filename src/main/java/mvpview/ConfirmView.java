/*
 * Receives the result bean after a prescription is submitted on the confirm page.
 */
package mvpview;

import solrato.mvp_entitybean.attention.NoDataBean;

/**
 * 确认药方页面：提交药方的结果
 */
public interface ConfirmView {
    void onConfirmResult(NoDataBean result);
}
