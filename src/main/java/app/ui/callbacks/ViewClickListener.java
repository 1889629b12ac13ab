/*
 * Callback reporting a click on a View together with an int position.
 */
package app.ui.callbacks;

import android.view.View;

public interface ViewClickListener {
    void onItemClick(View v, int position);
}
