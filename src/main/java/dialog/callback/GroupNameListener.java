package dialog.callback;

public interface GroupNameListener {

    /**
     * Returns a group name together with an int flag.
     */
    void returnGroupName(String name,int flag);
}
