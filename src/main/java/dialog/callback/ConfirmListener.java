/*
 * Listener that receives a dialog's type, an index string and an untyped result payload.
 */
package dialog.callback;

import solrato.view.dialog.DialogType;

public interface ConfirmListener {

    void onDialogResult(DialogType type, String index, Object msg);
}
