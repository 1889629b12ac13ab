/*
 * Receives a status-only response through a single listener method.
 */
package personal.callbacks;

import solrato.mvp_entitybean.base.NotDataResponseBean;

public interface NotDataResponseListener {
    void onNotDataResponseV(NotDataResponseBean notDataResponseBean);
}
