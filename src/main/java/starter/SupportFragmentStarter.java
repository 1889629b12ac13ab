/*
 * Implements StarterBase with an AndroidX Fragment. Launches go through the fragment, so results
 * arrive in its own onActivityResult.
 */
package starter;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class SupportFragmentStarter extends StarterBase {

    private Fragment fragment;

    public SupportFragmentStarter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void startActivity(Intent intent) {
        fragment.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getContext() {
        // getContext returns null before the fragment is attached and after it is detached.
        return fragment.getContext();
    }

}
