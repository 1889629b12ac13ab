/*
 * Callback that receives a picked item's dialog type, an id string and an untyped value.
 */
package dialog.callback;

import solrato.view.dialog.DialogType;

public interface UploadCallback {

    void onItemPicked(DialogType inputItem, String idString, Object stringNumber);

}
