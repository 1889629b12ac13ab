/*
 * Receives one ScriptContentCallBackBean content entry once it has loaded.
 */
package listener2;

import solrato.mvp_entitybean.personal.ScriptContentCallBackBean;

/**
 * 话术内容列表
 */
public interface ScriptContentListener {

    void onScriptContentLoaded(ScriptContentCallBackBean.DataBean.ContentBean data);

}
