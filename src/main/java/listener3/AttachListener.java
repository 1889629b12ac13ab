/*
 * A single callback that is handed a context and a plugin binding on attach.
 */
package listener3;

import android.content.Context;

import pushdata.PluginBinding;

public interface AttachListener {
    void onAttach(Context context, PluginBinding binding);
}
