/*
 * Drives a swipe-menu list of consultation sessions, showing each patient's name, last message
 * time and text, avatar, unread badge and an in-consultation marker. SwipeMenuAdapter calls
 * onCreateContentView to inflate a row and onCompatCreateViewHolder to wrap it, and
 * onBindViewHolder then fills it from the session at that position. Data comes in only through
 * setSessions, which swaps the list and redraws. Taps go through the shared onClick, which checks
 * the network first and then passes the tagged session and a code to the SessionSelectListener.
 */
package com.solrato.andundoctor.mvp_view.adapter.inquiry;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.solrato.andundoctor.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

import app.ui.callbacks.SessionSelectListener;
import solrato.mvp_entitybean.inquiry.ConsultationListCallbackBean;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.NetworkUtil;
import solrato.view.roundavatar.CircleTransformation;

/**
 * Description: 问诊会话列表Adapter
 */

public class ConsultationAdapter extends SwipeMenuAdapter<ConsultationAdapter.ConsultationViewHolder> implements View.OnClickListener {

    /**
     * Starts as an empty list so getItemCount works before setSessions is first called.
     */
    private List<ConsultationListCallbackBean.DataBean.UserSessionListBean> sessions = new ArrayList<>();
    /**
     * Holds only the session from the most recent bind; a click does not use it to decide what was
     * selected.
     */
    private ConsultationListCallbackBean.DataBean.UserSessionListBean currentSession;
    private Context context;
    private LayoutInflater inflater;
    private SessionSelectListener listener;

    public ConsultationAdapter(Context context, SessionSelectListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);


        this.listener = listener;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against a
        // parent at this point.
        return inflater.inflate(R.layout.item_consultation, null);
    }

    @Override
    public void onBindViewHolder(ConsultationViewHolder holder, int position) {
        currentSession = sessions.get(position);

        //绑定点击事件
        holder.itemLayout.setTag(R.id.consultation_position, currentSession);
        holder.itemLayout.setOnClickListener(this);
        // The divider is hidden on the first row only, so dividers appear only between rows.
        if (position == 0) {
            holder.messageLine.setVisibility(View.GONE);
        } else {
            holder.messageLine.setVisibility(View.VISIBLE);
        }

        holder.titleView.setText(currentSession.getUserName());
        // An empty time clears the date text, so a recycled row does not keep the previous
        // session's time.
        if (!TextUtils.isEmpty(currentSession.getMsgRecentTime())) {
            holder.dateView.setText(DateUtils2.formatDayAndTime(currentSession.getMsgRecentTime()));
        } else {
            holder.dateView.setText("");
        }
        holder.contentView.setText(currentSession.getMsgContent());

        if (!TextUtils.isEmpty(currentSession.getHeadImg())) {
            // A remote avatar is cropped to a circle, and the man avatar is passed into placeholder as the
            // resource id.
            RequestOptions options = RequestOptions.bitmapTransform(new CircleTransformation());
            ((RequestBuilder) Glide.with(context)
                    .load(currentSession.getHeadImg())
                    .apply(options)
                    .placeholder(R.mipmap.personal_man_new))
                    .into(holder.avatarView);
        } else {
            // With no head image, the avatar follows the numeric sex: 1 gives the man avatar, 2
            // the woman avatar, and any other value the man avatar.
            if (currentSession.getSex() == 1) {
                holder.avatarView.setImageResource(R.mipmap.personal_man_new);
            } else if (currentSession.getSex() == 2) {
                holder.avatarView.setImageResource(R.mipmap.personal_woman_new);
            } else {
                holder.avatarView.setImageResource(R.mipmap.personal_man_new);
            }
        }
        if (currentSession.getMsgCount() > 0) {
            holder.unreadLayout.setVisibility(View.VISIBLE);

            // Counts 1 to 9 use the small badge background and 10 to 99 the wider one; above 99
            // the text is capped, so a count of 150 shows "99+" on the wider background.
            if (currentSession.getMsgCount() < 10) {
                holder.readView.setText("" + currentSession.getMsgCount());
                holder.readView.setBackgroundResource(R.drawable.shape_message_count_bg);
            } else if (currentSession.getMsgCount() >= 10 && currentSession.getMsgCount() <= 99) {
                holder.readView.setText("" + currentSession.getMsgCount());
                holder.readView.setBackgroundResource(R.drawable.shape_notify_count_bg_more);
            } else if (currentSession.getMsgCount() > 99) {
                holder.readView.setText("99+");
                holder.readView.setBackgroundResource(R.drawable.shape_notify_count_bg_more);
            }
        } else {
            holder.unreadLayout.setVisibility(View.GONE);
        }
        // Only state 2 shows the in-consultation marker; every other state hides it.
        if (currentSession.getState() == 2) {
            holder.consultingLayout.setVisibility(View.VISIBLE);
        } else {
            holder.consultingLayout.setVisibility(View.GONE);
        }
    }



    @Override
    public ConsultationViewHolder onCompatCreateViewHolder(View view, int viewType) {
        return new ConsultationViewHolder(view);
    }
    /**
     * Replaces the list reference instead of copying into it; null is accepted and counts as empty
     * in getItemCount.
     */
    public void setSessions(List<ConsultationListCallbackBean.DataBean.UserSessionListBean> sessions)
    {
        this.sessions=sessions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sessions == null ? 0 : sessions.size();
    }

    class ConsultationViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RelativeLayout messageLine,itemLayout;
        public ImageView avatarView;
        public TextView titleView, dateView, contentView;
        private RelativeLayout unreadLayout, consultingLayout;
        private TextView readView;

        public ConsultationViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            messageLine = (RelativeLayout) itemView.findViewById(R.id.rel_my_message_line);
            itemLayout=(RelativeLayout)itemView.findViewById(R.id.rel_consultation_item);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_consultation_image);
            titleView = (TextView) itemView.findViewById(R.id.tv_consultation_title);
            dateView = (TextView) itemView.findViewById(R.id.tv_consultation_date);
            contentView = (TextView) itemView.findViewById(R.id.tv_content_describe);
            unreadLayout = (RelativeLayout) itemView.findViewById(R.id.rel_consultation_unread);
            readView = (TextView) itemView.findViewById(R.id.item_consultation_read);
            consultingLayout = (RelativeLayout) itemView.findViewById(R.id.rel_consulting);


        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.rel_consultation_item:
                // When offline, no session is read: the listener gets a null session with code 3
                // and the method returns, while a connected tap sends the tagged session with code
                // 0.
                if (!NetworkUtil.isNetworkConnected(context)) {
                    listener.onSessionSelected(null,3);
                    return;
                }
                ConsultationListCallbackBean.DataBean.UserSessionListBean currentSession = (ConsultationListCallbackBean.DataBean.UserSessionListBean) view.getTag(R.id.consultation_position);

                listener.onSessionSelected(currentSession,0);
                break;
        }
    }
}
