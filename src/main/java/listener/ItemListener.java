package listener;

/**
 * Listener with two callbacks, each receiving only an int view type.
 */
public interface ItemListener {

    void onItemSelected(int viewType);

    void onItemChanged(int viewType);

}
