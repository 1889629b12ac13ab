/*
 * Implements StarterBase with a plain Context.
 */
package starter;

import android.content.Context;
import android.content.Intent;

public class ContextStarter extends StarterBase {
    private Context context;
    public ContextStarter(Context context) {
        this.context = context;
    }

    @Override
    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A plain Context has no way to receive results, so this calls startActivity and drops
        // requestCode.
        context.startActivity(intent);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
