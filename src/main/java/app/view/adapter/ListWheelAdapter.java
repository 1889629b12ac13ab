/*
 * Serves wheel items from a caller-supplied List, answering the count, the item at an index and
 * the reverse lookup straight from that list.
 */
package app.view.adapter;

import java.util.List;

import wheel.WheelAdapter;

/**
 * 以List为数据源的滚轮适配器
 *
 */
public class ListWheelAdapter<T> implements WheelAdapter {

    // items
    private List<T> items;

    /**
     * 构造器
     *
     * @param items 条目列表
     */
    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index such as -1 or size() yields an empty string instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }

}
