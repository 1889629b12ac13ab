/*
 * Lists dated pregnancy-related analyses. Each row shows "M月D日健康解析" and a status line chosen from
 * the record's state code. Binding puts two tags on the row layout: the raw time as the default
 * tag and the record's actual string under a keyed tag. A tap rebuilds the month and day from the
 * time and passes the row's own actual string to the RecordSubmitListener as the address. The url
 * given to the constructor is not part of that call.
 */
package com.solrato.andundoctor.mvp_view.adapter.attention;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import java.util.List;

import app.attention.callback.RecordSubmitListener;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.MonthlyAnalysisPregnantListCallbackBean;

public class PregnantAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    List<MonthlyAnalysisPregnantListCallbackBean.DataBean.DataListBean> dataList;
    Context context;
    /**
     * Overwritten with the most recently tapped row's title.
     */
    private String title;
    private String url;
    private RecordSubmitListener listener;

    public PregnantAnalysisAdapter(List<MonthlyAnalysisPregnantListCallbackBean.DataBean.DataListBean> dataList, Context context, String url, RecordSubmitListener listener) {
        this.listener = listener;
        this.dataList = dataList;
        this.context = context;
        this.url = url;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against a null parent means the XML root's layout_ attributes are not applied.
        return new PregnantViewHolder(LayoutInflater.from(context).inflate(R.layout.item_healthmouth_pregnant, null));
    }

    @Override
    public int getItemCount() {
        // This is the list size either way; the list must not be null.
        return dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Leaves any row past the list's end unbound.
        if (position < dataList.size()) {
            // The record's time must put the month at characters 5–6 and the day from index 8 to
            // the end.
            String month = dataList.get(position).getTime().substring(5, 7);
            String day = dataList.get(position).getTime().substring(8, dataList.get(position).getTime().length());
            // One leading zero is removed from the month and from the day, so "05" and "06" become
            // "5" and "6".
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
            String time = month + "月" + day + "日健康解析";
            PregnantViewHolder healthAnalysisViewHolder = (PregnantViewHolder) holder;
            healthAnalysisViewHolder.timeText.setText(time);

            //设置状态
            if (dataList.get(position).getState() == 1 || dataList.get(position).getState() == 2) {
                // States 1 and 2 both show 适孕状态, 3 shows 孕育状态 and 4 shows 康复状态, each followed by
                // the record's value string. Any other state sets empty text, which also clears a
                // recycled row.
                healthAnalysisViewHolder.stateText.setText("适孕状态：" + dataList.get(position).getValueString());
            } else if (dataList.get(position).getState() == 3) {
                healthAnalysisViewHolder.stateText.setText("孕育状态：" + dataList.get(position).getValueString());
            } else if (dataList.get(position).getState() == 4) {
                healthAnalysisViewHolder.stateText.setText("康复状态：" + dataList.get(position).getValueString());
            } else {
                healthAnalysisViewHolder.stateText.setText("");
            }

            healthAnalysisViewHolder.dateLayout.setOnClickListener(this);
            // The time goes on the default tag and actual goes under a keyed tag, so the two do
            // not overwrite each other.
            healthAnalysisViewHolder.dateLayout.setTag(dataList.get(position).getTime());
            healthAnalysisViewHolder.dateLayout.setTag(R.id.calendar_onclick_relitem, dataList.get(position).getActual());


            // The divider is hidden under the last row and shown on every other row.
            if (position == dataList.size() - 1) {
                healthAnalysisViewHolder.bottomLine.setVisibility(View.GONE);
            } else {
                healthAnalysisViewHolder.bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Health_Date_Rel:
                String time = (String) v.getTag();
                // The keyed tag is cast to String and is null if the bean had no actual value.
                String actual = (String) v.getTag(R.id.calendar_onclick_relitem);

                TraceLog.debug("点击条目加载地址--------------------" + actual + "-------------------------------------");
                // The day is parsed from the raw time exactly as in binding.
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
                // The title matches the row label, for example "5月6日健康解析".
                title = month + "月" + day + "日健康解析";

                String select_day = month + "月" + day + "日";
                TraceLog.debug("点击条目跳转历史健康解析页");
                // The row's actual string is passed first, in the place of the start-time URL
                // built by the other list adapters, followed by the raw time, the title, 3 and the
                // short day label.
                listener.onRecordSubmitted(actual, time, title, 3, select_day);
                break;
        }

    }

    /**
     * Holds the label, the status text, the tagged clickable layout and the divider.
     */
    public class PregnantViewHolder extends RecyclerView.ViewHolder {

        private TextView timeText;
        private TextView stateText;
        private RelativeLayout dateLayout;
        private View bottomLine;

        public PregnantViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.Health_Time);
            stateText = itemView.findViewById(R.id.Health_State);
            dateLayout = itemView.findViewById(R.id.Health_Date_Rel);
            bottomLine = itemView.findViewById(R.id.ling_bottom);
        }
    }
}
