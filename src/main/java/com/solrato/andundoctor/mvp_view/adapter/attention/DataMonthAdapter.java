/*
 * Lists health records as rows labelled "M月D日监测数据", taking the month and day from each record's
 * time string. Each time string must have the month at characters 5–6 and the day from character 8
 * to its end; a shorter string makes substring throw. The raw time is stored on the row as a tag.
 * On a tap, onClick rebuilds the month and day from that tag and passes a start-time URL, the raw
 * time, a title, the type 3 and a short day label to the RecordSubmitListener.
 */
package com.solrato.andundoctor.mvp_view.adapter.attention;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.publics.MyUserHelpWebView;

import java.util.List;

import app.attention.callback.RecordSubmitListener;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.HealthDate;

public class DataMonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    List<HealthDate> dataList;
    Context context;
    /**
     * Overwritten on every click with the last tapped row's curve title.
     */
    private String title;
    private String url;
    private RecordSubmitListener listener;

    public DataMonthAdapter(List<HealthDate> dataList, Context context, String url, RecordSubmitListener listener) {
        this.listener = listener;
        this.dataList = dataList;
        this.context = context;
        this.url = url;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // applied.
        return new DataMonthViewHolder(LayoutInflater.from(context).inflate(R.layout.item_datamouth, null));
    }

    @Override
    public int getItemCount() {
        // Equals dataList.size() in both branches; a null list throws.
        return dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against a position past the end of the list, leaving the row unbound in that
        // case.
        if (position < dataList.size()) {
            // Characters 5–6 are taken as the month, so for a yyyy-MM-dd string the month "04" is
            // read here.
            String month = dataList.get(position).getTime().substring(5, 7);
            // Everything from index 8 to the end is the day, so the string must end with the day;
            // any trailing part would be kept too.
            String day = dataList.get(position).getTime().substring(8, dataList.get(position).getTime().length());
            // Drops at most one leading zero: "04" becomes "4", while "10" and a one-character
            // value stay as they are.
            if (month.length() > 1) {
                if (month.substring(0, 1).equals("0")) {
                    month = month.substring(1, month.length());
                }
            }
            if (day.length() > 1) {
                if (day.substring(0, 1).equals("0")) {
                    day = day.substring(1, day.length());
                }
            }
            // For month "04" and day "07" the label reads "4月7日监测数据".
            String time = month + "月" + day + "日监测数据";
            DataMonthViewHolder dataMonthViewHolder = (DataMonthViewHolder) holder;
            dataMonthViewHolder.timeText.setText(time);

            // The adapter itself handles clicks, and the raw time goes on as a tag so onClick can
            // rebuild the same month and day.
            dataMonthViewHolder.dateLayout.setOnClickListener(this);
            dataMonthViewHolder.dateLayout.setTag(dataList.get(position).getTime());

            // Hides the divider under the last row only; the else branch restores it on recycled
            // views.
            if (position == dataList.size() - 1) {
                dataMonthViewHolder.bottomLine.setVisibility(View.GONE);
            } else {
                dataMonthViewHolder.bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Health_Date_Rel:
                // This is the untrimmed time string set during binding.
                String time = (String) v.getTag();
                // Same day and month parsing as in binding, repeated here because only the raw
                // string is carried on the view.
                String day = time.substring(8, time.length());
                TraceLog.debug("后台时间" + time + "截取时间" + day);
                if (day.length() > 1) {
                    if (day.substring(0, 1).equals("0")) {
                        day = day.substring(1, day.length());
                    }
                }

                String month = time.substring(5, 7);
                if (month.length() > 1) {
                    if (month.substring(0, 1).equals("0")) {
                        month = month.substring(1, month.length());
                    }
                }

                Intent intent = new Intent(context, MyUserHelpWebView.class);
                intent.putExtra("url", url + "&startTime=" + time);
                // The title kept in the field says "监测曲线".
                title = month + "月" + day + "日监测曲线";
                intent.putExtra("title", month + "月" + day + "日曲线");
                TraceLog.debug("点击跳转------" + title);
                intent.putExtra("type", 3);

                // A label such as "4月7日" without any suffix.
                String select_day = month + "月" + day + "日";
                TraceLog.debug("点击条目跳转X月X日曲线------------------------------");
                // Passes the URL with "&startTime=" plus the raw time appended, the raw time
                // itself, the title, the constant 3 and the short day label.
                listener.onRecordSubmitted(url + "&startTime=" + time, time, title, 3, select_day);

                break;
        }
    }


    /**
     * Holds the label, the clickable layout that carries the time tag, and the bottom divider.
     */
    public class DataMonthViewHolder extends RecyclerView.ViewHolder {

        private TextView timeText;
        private RelativeLayout dateLayout;
        private View bottomLine;

        public DataMonthViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.Health_Time);
            dateLayout = itemView.findViewById(R.id.Health_Date_Rel);
            bottomLine = itemView.findViewById(R.id.ling_bottom);
        }
    }
}
