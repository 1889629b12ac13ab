/*
 * Adds edit and delete icons to each row of a drag-sort cursor list of group names, and reports
 * the tapped row's position to an ItemListener. getView lets the base adapter fill the row from
 * the cursor, stores the position in view tags, and uses the displayed name to decide whether the
 * row is the default group. Edit taps call onItemChanged and delete taps call onItemSelected, each
 * with the position read back from the tag.
 */
package com.solrato.andundoctor.mvp_view.adapter.group;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;
import com.solrato.andundoctor.R;

import java.util.ArrayList;
import java.util.List;

import listener.ItemListener;

public class GroupListAdapter extends SimpleDragSortCursorAdapter {
    private List<String> groupNames = new ArrayList<>();

    private Context context;
    private ItemListener listener;


    public GroupListAdapter(Context context, int layout, Cursor c,
                            String[] from, int[] to, int flags, ItemListener itemListener) {
        super(context, layout, c, from, to, flags);
        this.context = context;
        listener=itemListener;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter copies the cursor columns into the row first, so the name check below
        // sees this row's text.
        View view = super.getView(position, convertView, parent);

        TextView textView = (TextView) view.findViewById(R.id.text);
        // The text view and the edit icon store the position as a plain tag. The delete icon
        // stores it under the key R.id.group_position, and each listener reads the matching form.
        textView.setTag(Integer.valueOf(position));
        ImageView remove = (ImageView) view.findViewById(R.id.click_remove_delete);
        remove.setTag(R.id.group_position,position);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
            }
        });

        ImageView edit = (ImageView) view.findViewById(R.id.iv_group_edit);
        // The tag is rewritten on every getView, so a recycled row reports its current position
        // rather than the one it was first built for.
        edit.setTag(Integer.valueOf(position));
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                   listener.onItemChanged(position);
            }
        });

        // The default group is recognised only by its displayed trimmed name. It hides edit and
        // gets the grey delete icon, and any delete listener left from a recycled row is cleared.
        if ("默认分组".equals(textView.getText().toString().trim())){//如果是默认分组默认不显示编辑，也不可删除
            edit.setVisibility(View.INVISIBLE);
            remove.setImageResource(R.mipmap.delete_group);
            remove.setOnClickListener(null);
        }else {
            edit.setVisibility(View.VISIBLE);
            remove.setImageResource(R.mipmap.delete_group_red);
            // A new listener is attached on each bind. The position comes from the tag at tap
            // time, not from a captured variable.
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag(R.id.group_position);
                    listener.onItemSelected(position);
                }
            });
        }



        return view;
    }

}
