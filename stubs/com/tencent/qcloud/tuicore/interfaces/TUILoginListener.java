// Stand-in for TUICore's TUILoginListener: the IM session's end, as TUILogin hands it on from the IM SDK stand-in
// (StandInServer.kickOffline / expireUserSig).
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUILoginListener {
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
