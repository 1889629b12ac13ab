// Stand-in for the zxing library's capture screen (com.yzq.zxinglibrary.android.CaptureActivity):
// no camera can be read here, so it returns the scanned text it is given, as the real screen returns
// what it decodes: RESULT_OK with the text under Constant.CODED_CONTENT ("codedContent"). The text
// comes from its intent's CODED_CONTENT extra, or else from scannedText (what a run or test sets as
// the code held before the camera). With no text it closes with RESULT_CANCELED, as when the user
// backs out of the real screen.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yzq.zxinglibrary.common.Constant;

public class CaptureActivity extends Activity {
    /** The code in front of the camera, for a run or test to set; read by the next scan. */
    public static volatile String scannedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(Constant.CODED_CONTENT);
        if (text == null) {
            // Never cleared, so every later scan returns it again, unlike a camera.
            text = scannedText;
        }
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(Constant.CODED_CONTENT, text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
