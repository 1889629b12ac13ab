/*
 * Wheel data contract: item count, item at an index, and the index of a given item.
 */
package wheel;

/**
 * 滚轮数据适配器
 */
public interface WheelAdapter {
    int getCount();

    Object getItem(int index);

    int indexOf(Object o);
}
