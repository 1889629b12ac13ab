/*
 * Implements StarterBase with a framework android.app.Fragment, so results return to that
 * fragment's onActivityResult.
 */
package starter;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class FragmentStarter extends StarterBase {

    private Fragment fragment;

    public FragmentStarter(Fragment fragment) {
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
        // getActivity is null while the fragment is not attached, so shouldShowRationale needs an
        // attached fragment.
        return fragment.getActivity();
    }
}
