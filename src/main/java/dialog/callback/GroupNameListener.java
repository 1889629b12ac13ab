/*
 * Listener that receives a confirmed group name together with an int flag.
 */
package dialog.callback;

public interface GroupNameListener {

    void onGroupNameConfirm(String name,int flag);
}
