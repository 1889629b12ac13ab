// Stand-in for the zxing library's ZxingConfig (com.yzq.zxinglibrary.bean): the capture screen's
// options, passed in its intent (beep, vibration and bottom bar belong to the camera view, which
// this stand-in's capture screen does not show).
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean playBeep = true;
    private boolean shake = true;
    private boolean showbottomLayout = true;

    /** Beep when a code is read. */
    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    /** Vibrate when a code is read. */
    public void setShake(boolean shake) {
        this.shake = shake;
    }

    /** Show the bottom bar (album and flash buttons). */
    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }
}
