/*
 * A wheel adapter over the consecutive integers from start to end inclusive, computing each item
 * from its index rather than storing a list.
 */
package app.view.adapter;

import wheel.WheelAdapter;

/**
 * Numeric Wheel adapter.
 *
 */
public class NumericWheelAdapter implements WheelAdapter {


    // Values
    private int start = 0;
    private int end = 0;

    public NumericWheelAdapter(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int getCount() {
        // The count is inclusive, so start 1 and end 12 give 12.
        return end - start + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getCount()) {
            return start + index;
        }
        return 0;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // A non-Integer or null argument throws inside the try and yields -1; a value outside
            // the range gives an index outside 0 to count-1.
            return (Integer) o - start;
        } catch (Exception e) {
            return -1;
        }
    }
}
