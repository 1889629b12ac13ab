/*
 * Receives the index of the item a wheel settles on once scrolling stops.
 */
package listener;

/**
 * 滚轮停下后选中项的回调
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
