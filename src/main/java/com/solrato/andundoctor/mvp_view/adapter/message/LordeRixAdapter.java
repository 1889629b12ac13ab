package com.solrato.andundoctor.mvp_view.adapter.message;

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
import com.bumptech.glide.request.RequestOptions;
import com.solrato.andundoctor.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

import messagelistener.LeavingMessageListener;
import solrato.mvp_entitybean.inquiry.ConsultationListCallbackBean.DataBean.UserSessionListBean;
import solrato.utilpackage.DateUtils2;
import solrato.view.roundavatar.CircleTransformation;

/**
 * Swipe-menu list of message sessions; a row tap hands the whole session bean to the listener.
 */
public class LordeRixAdapter extends SwipeMenuAdapter<LordeRixAdapter.LordeRixViewHolder> implements View.OnClickListener {

    private List<UserSessionListBean> userSessionListBeans;
    private Context context;
    private LayoutInflater inflater;
    private LeavingMessageListener listener;


    /**
     * @Description 构造函数
     */
    public LordeRixAdapter(Context context, LeavingMessageListener listener, List<UserSessionListBean> userSessionListBeans) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        // The caller's list is kept by reference, so changes made by the caller show up after the
        // next notify.
        this.userSessionListBeans = userSessionListBeans;
    }

    @Override
    public View onCreateContentView(ViewGroup viewGroup, int position) {
        // Inflated with a null parent, so the root layout params of the row XML are not applied.
        return inflater.inflate(R.layout.item_leaving_message, null);
    }

    /**
     * The list is not notified again after the removal, so positions tagged on other rows are not
     * refreshed here.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        userSessionListBeans.remove(position);
    }

    @Override
    public void onBindViewHolder(LordeRixViewHolder holder, int i) {
        UserSessionListBean userSessionListBean = userSessionListBeans.get(i);
        holder.userName.setText(userSessionListBean.getUserName());
        holder.content.setText(userSessionListBean.getMsgContent());
        // An empty time shows blank text instead of being passed to the formatter.
        if (!TextUtils.isEmpty(userSessionListBean.getMsgRecentTime())) {
            holder.time.setText(DateUtils2.formatDayAndTime(userSessionListBean.getMsgRecentTime()));
        } else {
            holder.time.setText("");
        }
        // A non-empty avatar URL wins over the sex fallback; sex 2 gives the female icon, while 1
        // or any other value gives the male icon.
        if (!TextUtils.isEmpty(userSessionListBean.getHeadImg())) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleTransformation());
            Glide.with(context).load(userSessionListBean.getHeadImg()).apply(requestOptions).placeholder(R.mipmap.personal_man_new).into(holder.avatar);
        } else if (userSessionListBean.getSex() == 1) {
            holder.avatar.setImageResource(R.mipmap.personal_man_new);
        } else if (userSessionListBean.getSex() == 2) {
            holder.avatar.setImageResource(R.mipmap.personal_woman_new);
        } else {
            holder.avatar.setImageResource(R.mipmap.personal_man_new);
        }
        // The dot is INVISIBLE rather than GONE, so it keeps its space and the row layout does not
        // shift.
        if (userSessionListBean.getMsgCount() > 0) {
            holder.unreadDot.setVisibility(View.VISIBLE);
        } else {
            holder.unreadDot.setVisibility(View.INVISIBLE);
        }
        // The bean itself is tagged, not the index, so a click reports the session even if
        // positions moved.
        holder.container.setTag(R.id.lorderix_item, userSessionListBean);
        holder.container.setOnClickListener(this);

    }

    @Override
    public LordeRixViewHolder onCompatCreateViewHolder(View view, int i) {
        return new LordeRixViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return userSessionListBeans == null ? 0 : userSessionListBeans.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_leaving:
                UserSessionListBean userSessionListBean = (UserSessionListBean) v.getTag(R.id.lorderix_item);
                listener.onSessionItemClick(userSessionListBean);
                break;

            default:
                break;
        }

    }

    class LordeRixViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RelativeLayout container;
        public ImageView avatar;
        public TextView userName;
        public TextView content;
        public TextView time;
        public ImageView unreadDot;

        public LordeRixViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            container = (RelativeLayout) itemView.findViewById(R.id.rel_leaving);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userimage);
            userName = (TextView) itemView.findViewById(R.id.tv_leaving_username);
            content = (TextView) itemView.findViewById(R.id.tv_leavingainfo);
            time = (TextView) itemView.findViewById(R.id.tv_leaving_time);
            unreadDot = (ImageView) itemView.findViewById(R.id.item_mymessageisread);
        }
    }
}
