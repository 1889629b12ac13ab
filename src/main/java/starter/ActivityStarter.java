/*
 * Implements StarterBase by passing each launch straight to the wrapped Activity, which also
 * serves as the context. Results return to that Activity's onActivityResult.
 */
package starter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityStarter extends StarterBase {
    private Activity activity;
    public ActivityStarter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getContext() {
        return activity;
    }
}
