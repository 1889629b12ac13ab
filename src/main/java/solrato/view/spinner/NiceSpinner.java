/*
 * Text view acting as a drop-down: it shows the chosen option and, on click, opens a modal list
 * popup anchored to itself. attachDataSource, also reached through setItems, copies the options
 * and resets the choice to the first one. Picking a row updates the shown text and selectedIndex
 * before notifying the listener.
 */
package solrato.view.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框：显示当前选项，点开列出全部选项，选中后显示该项并回调
 */
public class NiceSpinner extends AppCompatTextView {
    private final List<String> items = new ArrayList<>();
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    /**
     * Index into items; it is 0 after each data change, even when the list is empty.
     */
    private int selectedIndex;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    /**
     * 换选项，显示第一项
     */
    public void attachDataSource(List<String> list) {
        items.clear();
        // Copies the entries, so later changes to the caller's list do not affect the spinner.
        items.addAll(list);
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public void setItems(List<String> list) {
        attachDataSource(list);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void showDropDown() {
        // With no options the click does nothing.
        if (items.isEmpty()) {
            return;
        }
        // A new popup is built on each click, so it always lists the current items.
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                setText(items.get(position));
                popup.dismiss();
                if (onItemSelectedListener != null) {
                    // Only onItemSelected is invoked; onNothingSelected is not called from here.
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        popup.show();
    }
}
