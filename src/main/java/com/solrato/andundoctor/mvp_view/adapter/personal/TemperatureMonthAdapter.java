/*
 * Lists one row per day of temperature data and opens that day's history when a row is tapped.
 * onBindViewHolder turns each date string into a month-and-day label. It stores the label as the
 * row's plain tag and the raw date as a keyed tag. onClick reads both and calls onOpenHistory with
 * the raw date, the fixed value 3, the label and the label plus "体温数据".
 */
package com.solrato.andundoctor.mvp_view.adapter.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import java.util.List;

import historylistener.HistoryOpenListener;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.TemperDataListCallbackBean;

public class TemperatureMonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Held by reference from the constructor, not copied. A null list makes getItemCount throw.
     */
    List<TemperDataListCallbackBean.DataBean.TemperatureDataBean> temperatureList;
    Context context;
    private HistoryOpenListener listener;
    /**
     * Set on each click to the last tapped label plus "体温数据".
     */
    private String selectedDate;

    public TemperatureMonthAdapter(List<TemperDataListCallbackBean.DataBean.TemperatureDataBean> temperatureList, Context context, HistoryOpenListener listener) {
        this.listener = listener;
        this.temperatureList = temperatureList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Both branches yield the list size, so an empty list gives 0.
        return temperatureList.size() > 0 ? temperatureList.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Skips any position at or beyond the end of the list.
        if (position < temperatureList.size()) {
            // Takes the characters at indices 5 and 6 as the month, which expects a date laid out
            // like yyyy-MM-dd. A date string shorter than 7 characters makes substring throw.
            String substring = temperatureList.get(position).getDate().substring(5, 7);
            // Takes everything from index 8 onward as the day. A date string shorter than 8
            // characters makes substring throw.
            String substring1 = temperatureList.get(position).getDate().substring(8, temperatureList.get(position).getDate().length());
            // Drops one leading zero, so the month "09" becomes "9" while "12" is kept.
            if (substring.length() > 1 && substring.substring(0, 1).equals("0")) {
                substring = substring.substring(1, substring.length());
            }

            // Applies the same rule to the day, so "05" becomes "5".
            if (substring1.length() > 1 && substring1.substring(0, 1).equals("0")) {
                substring1 = substring1.substring(1, substring1.length());
            }

            ((TemperatureViewHolder) holder).dateText.setText(substring + "月" + substring1 + "日体温数据");

            ((TemperatureViewHolder) holder).dateLayout.setOnClickListener(this);
            ((TemperatureViewHolder) holder).dateLayout.setTag(substring + "月" + substring1 + "日");

            ((TemperatureViewHolder) holder).dateLayout.setTag(R.id.temperature_time, temperatureList.get(position).getDate());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the date row layout is handled. Its plain tag and its keyed tag are separate slots,
        // so both values set during binding are available here.
        if (view.getId() == R.id.health_date_rel) {
            String tag = (String) view.getTag();
            selectedDate = tag + "体温数据";
            String temperature_time = (String) view.getTag(R.id.temperature_time);

            TraceLog.debug("时间----" + temperature_time);
            // Passes the raw date from the keyed tag, then the fixed value 3, then the short label
            // and the full title.
            listener.onOpenHistory(temperature_time, 3, tag, selectedDate);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemperatureViewHolder(LayoutInflater.from(context).inflate(R.layout.item_temphealthmouth, null));
    }


    public class TemperatureViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;
        private TextView stateText;
        private RelativeLayout dateLayout;
        private TextView colorText;

        public TemperatureViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.health_time);
            stateText = (TextView) itemView.findViewById(R.id.health_state);
            // The row layout that gets the click listener and both tags during binding.
            dateLayout = (RelativeLayout) itemView.findViewById(R.id.health_date_rel);
            colorText = (TextView) itemView.findViewById(R.id.health_state_color);
        }
    }
}
