/*
 * Receives a response that carries status but no data payload.
 */
package personal.callbacks;

import solrato.mvp_entitybean.base.NotDataResponseBean;

public interface NotDataResponseCallback {
    void onNotDataResponse(NotDataResponseBean notDataResponseBean);
}
