/*
 * Shows withdrawal records in a RecyclerView, one row per DrawMoneyLitBean, with a title, an
 * optional nickname, status text and colour, creation time and amount. Each row's main layout
 * carries its bean as the view tag and uses the adapter as its click listener. onClick then hands
 * the tapped bean to the DrawMoneyRecordListener given at construction. A null list shows no rows.
 */
package com.solrato.andundoctor.mvp_view.adapter.personal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import java.util.List;

import listener2.DrawMoneyRecordListener;
import solrato.mvp_entitybean.personal.MyIntegralWithDrawRecordCallbackBean;

/**
 * 提现记录adapter
 */

public class WithdrawRecordAdapter extends RecyclerView.Adapter<WithdrawRecordAdapter.WithdrawRecordViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Kept as passed in; getItemCount treats null as an empty list.
     */
    private List<MyIntegralWithDrawRecordCallbackBean.DataBean.DrawMoneyLitBean> drawRecords;

    private DrawMoneyRecordListener listener;

    public WithdrawRecordAdapter(Context context, List<MyIntegralWithDrawRecordCallbackBean.DataBean.DrawMoneyLitBean> list, DrawMoneyRecordListener listener) {
        this.context = context;
        this.drawRecords = list;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(WithdrawRecordViewHolder holder, int position) {
        MyIntegralWithDrawRecordCallbackBean.DataBean.DrawMoneyLitBean bean = drawRecords.get(position);

        // The tag and listener are reset on every bind, so a recycled row reports its current bean
        // and not the one it showed before.
        holder.mainLayout.setOnClickListener(this);
        holder.mainLayout.setTag(bean);
        // Title is only set for matching data, so a recycled row keeps the previous
        // row's title when this check fails.
        if (bean.getCollectionType() == 1) {
            holder.titleText.setText("健康金提现-到支付宝");
        }
        // The nickname is cleared explicitly when it is null or empty, so a reused row does not
        // keep an earlier nickname; TextUtils.isEmpty accepts null.
        if (!TextUtils.isEmpty(bean.getCollectionNickName())) {
            holder.nicknameText.setText("(" + bean.getCollectionNickName() + ")");
        } else {
            holder.nicknameText.setText("");
        }
        // Status 1, 2 and 3 map to processing, success and failure, each with its own text colour.
        if (bean.getStatus() == 1) {
            holder.stateText.setText("处理中");
            holder.stateText.setTextColor(Color.parseColor("#FF2390F3"));
        } else if (bean.getStatus() == 2) {
            holder.stateText.setText("提现成功");
            holder.stateText.setTextColor(Color.parseColor("#FF666666"));
        } else if (bean.getStatus() == 3) {
            holder.stateText.setText("提现失败");
            holder.stateText.setTextColor(Color.parseColor("#FFFA6A27"));
        }
        holder.timeText.setText(bean.getGmtCreate());
        // The stored amount is divided by 100 before display and prefixed with the yen sign
        // U+00A5.
        holder.priceText.setText("\u00a5" + bean.getConversionMoney() / 100);
    }

    @Override
    public WithdrawRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against parent with attachToRoot false keeps the XML layout params and leaves
        // attaching the view to RecyclerView.
        View view = inflater.inflate(R.layout.item_withdraw_record, parent, false);
        WithdrawRecordViewHolder myIntegralViewHolder = new WithdrawRecordViewHolder(view);
        return myIntegralViewHolder;
    }

    @Override
    public int getItemCount() {
        return drawRecords == null ? 0 : drawRecords.size();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the main row layout is registered as a click source, so this case is the sole
            // path to the listener.
            case R.id.rel_withdrawal_main:
                //item点击
                MyIntegralWithDrawRecordCallbackBean.DataBean.DrawMoneyLitBean bean = (MyIntegralWithDrawRecordCallbackBean.DataBean.DrawMoneyLitBean) view.getTag();
                listener.onDrawMoneyRecordClick(bean);
                break;
        }
    }


    /**
     * Looks up the row views of item_withdraw_record once per holder; rootView is the inflated
     * item itself.
     */
    class WithdrawRecordViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public RelativeLayout mainLayout;
        public TextView titleText, stateText, timeText, priceText;
        private TextView nicknameText;

        public WithdrawRecordViewHolder(View view) {
            super(view);
            this.rootView = view;
            mainLayout = view.findViewById(R.id.rel_withdrawal_main);
            titleText = view.findViewById(R.id.tv_withdrawal_title);
            stateText = view.findViewById(R.id.tv_withdrawal_state);
            timeText = view.findViewById(R.id.tv_withdrawal_time);
            priceText = view.findViewById(R.id.tv_withdrawal_price);
            nicknameText = view.findViewById(R.id.tv_withdrawal_nickname);
        }
    }
}
