/*
 * Lists merged messages, one row per message type, each with an icon, title, latest time, preview
 * text and unread badge. setItems copies server data into the adapter's own list, and
 * onBindViewHolder draws each row and tags its container with the bean. onClick hands that bean to
 * a MergedMessageListener with code 0, or passes null with code 3 when the device has no network.
 * The position getters read single fields of the bean at an index, and removeItem drops one row.
 */
package com.solrato.andundoctor.mvp_view.adapter.personal;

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

import java.util.ArrayList;
import java.util.List;

import listener2.MergedMessageListener;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.SystemMessageMergeBean;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.NetworkUtil;
import solrato.view.roundavatar.CircleTransformation;

/**
 * @Description: 健康管家合并的消息列表
 */
public class MergedMessageAdapter extends SwipeMenuAdapter<MergedMessageAdapter.MergedMessageViewHolder> implements View.OnClickListener {
    /**
     * Created empty in the constructor and afterwards only cleared or refilled, so it is never
     * null. setItems copies into it rather than keeping the caller's list.
     */
    private List<SystemMessageMergeBean> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Scratch reference to the bean being bound. It is overwritten on every bind, so it only holds
     * the last-bound row's data.
     */
    private SystemMessageMergeBean currentItem;
    private MergedMessageListener listener;

    /**
     * @param context -app上下文
     * @description 构造函数
     */
    public MergedMessageAdapter(Context context, MergedMessageListener listener) {
        items = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_my_message, null);
    }

    /**
     * @return void
     * @description 清空数据
     */
    public void clearItems() {
        // The list is emptied in place, and the full rebind runs even when the list was already
        // empty.
        if (null != items && 0 < items.size()) {
            items.clear();
        }

        // 通知数据适配器更新数据
        notifyDataSetChanged();
    }

    /**
     * Signals the removal and then drops the bean. The other rows can keep their bound state
     * because their containers are tagged with beans, not indexes.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        items.remove(position);
    }

    /**
     * Like the other position getters, this reads the current list, so position must be in range
     * or ArrayList.get throws.
     */
    public String getAppUserIdAt(int position) {
        return items.get(position).getAppUserId();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public int getMsgTypeIdAt(int position) {
        return items.get(position).getMsgTypeId();
    }


    public String getWearUserIdAt(int position) {
        return items.get(position).getWearUserId();
    }

    @Override
    public void onBindViewHolder(MergedMessageViewHolder holder, final int position) {
        currentItem = items.get(position);
        // The tag carries the bean itself, so onClick needs no index and still gets the right bean
        // after removals.
        holder.container.setTag(R.id.message_title_position, currentItem);
        holder.container.setOnClickListener(this);

        // The divider is hidden only on the first row, so lines appear only between rows.
        if (position == 0) {
            holder.lineContainer.setVisibility(View.GONE);
        } else {
            holder.lineContainer.setVisibility(View.VISIBLE);
        }
        holder.title.setText(currentItem.getMsgTypeName());
        holder.title.setTag(currentItem);

        // A null or empty time gives a blank date instead of being formatted.
        if (!TextUtils.isEmpty(currentItem.getMsgRecentTime())) {
            holder.date.setText(DateUtils2.formatDayAndTime(currentItem.getMsgRecentTime()));
        } else {
            holder.date.setText("");
        }

        holder.describe.setText(currentItem.getMsgContent());
        // Type ids 1, 3, 4, 5 and 6 get fixed icons, and type 100 shows the sender's avatar.
        if (currentItem.getMsgTypeId() == 1) {// 系统信息
            // 设置系统消息图标
            holder.avatar.setImageResource(R.mipmap.system_message);
        } else if (currentItem.getMsgTypeId() == 3) {// sos报警
            // 设置为sos图标
            holder.avatar.setImageResource(R.mipmap.message_sos);
        } else if (currentItem.getMsgTypeId() == 4) {// 健康关怀
            // 设置为健康关怀图标
            holder.avatar.setImageResource(R.mipmap.medicalcare);
        } else if (currentItem.getMsgTypeId() == 5) {// 紧急呼叫提醒
            // 设置为紧急呼叫图标
            holder.avatar.setImageResource(R.mipmap.message_urgent);
        } else if (currentItem.getMsgTypeId() == 6) {// 线上问诊提醒
            // 设置成线上问诊的图标
            holder.avatar.setImageResource(R.mipmap.message_msg);
        } else if (currentItem.getMsgTypeId() == 100) {// 健康管家聊天消息
            // 设置为头像
            TraceLog.debug(currentItem.getMsgTypeName() + "头像地址" + currentItem.getHeadImg() + "性别" + currentItem.getSex());
            // A non-empty head image URL is loaded by Glide, cropped to a circle, with the male
            // picture as the placeholder. Without a URL, sex 2 shows the female picture and any
            // other value shows the male one.
            if (!TextUtils.isEmpty(currentItem.getHeadImg())) {
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleTransformation());
                Glide.with(context).load(currentItem.getHeadImg()).apply(requestOptions).placeholder(R.mipmap.personal_man_new).into(holder.avatar);
            } else if (currentItem.getSex() == 1) {
                holder.avatar.setImageResource(R.mipmap.personal_man_new);
            } else if (currentItem.getSex() == 2) {
                holder.avatar.setImageResource(R.mipmap.personal_woman_new);
            } else {
                holder.avatar.setImageResource(R.mipmap.personal_man_new);
            }
        }
        // The badge depends on the count. From 1 to 9 it uses the small background, and from 10 to
        // 99 the wider one. Above 99, for example 150, it shows "99+" on the wider background. A
        // count of zero or below hides the badge.
        if (currentItem.getMsgCount() > 0) {
            holder.unreadContainer.setVisibility(View.VISIBLE);
            // 设置未读消息数量
            if  (currentItem.getMsgCount() < 10) {
                holder.countText.setText("" +  currentItem.getMsgCount());
                holder.countText.setBackgroundResource(R.drawable.shape_message_count_bg);
            } else if ( currentItem.getMsgCount() >= 10 &&  currentItem.getMsgCount() <= 99) {
                holder.countText.setText("" +  currentItem.getMsgCount());
                holder.countText.setBackgroundResource(R.drawable.shape_notify_count_bg_more);
            } else if ( currentItem.getMsgCount() > 99) {
                holder.countText.setText("99+");
                holder.countText.setBackgroundResource(R.drawable.shape_notify_count_bg_more);
            }
        } else {
            holder.unreadContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public MergedMessageViewHolder onCompatCreateViewHolder(View view, int i) {
        return new MergedMessageViewHolder(view);
    }

    /**
     * @param list 从服务端获取的消息数据
     * @return void
     * @description 设置消息数据
     */
    public void setItems(List<SystemMessageMergeBean> list) {
        // Both branches leave the items equal to the contents of list, so a previous load is
        // replaced rather than added to. A null list makes addAll throw.
        if (items.size() > 0) {
            items.clear();
            items.addAll(list);
        } else {
            //加载数据
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only container taps are handled. With no network, the listener gets null with code 3 and
        // the tag is not read. Otherwise it gets the bound bean with code 0.
        switch (v.getId()) {
            case R.id.ItemMyMessage_rl_Container:
                // 获取网络状态
                if (!NetworkUtil.isNetworkConnected(context)) {
                    // 无网络
                    listener.onMergedMessageClick(null, 3);
                } else {
                    // 获取item数据
                    SystemMessageMergeBean messageMergeBean = (SystemMessageMergeBean) v.getTag(R.id.message_title_position);
                    listener.onMergedMessageClick(messageMergeBean, 0);
                }
                break;
        }
    }

    class MergedMessageViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RelativeLayout container;//整个条目的相对布局
        public ImageView avatar;//最左边的系统图标
        public TextView title;//类型名称
        public TextView describe;//内容描述
        public TextView date;//日期
        private RelativeLayout unreadContainer;//未读消息数量的背景布局
        private TextView countText;//未读消息数量
        private RelativeLayout lineContainer;//间隔线

        public MergedMessageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            container = (RelativeLayout) itemView.findViewById(R.id.ItemMyMessage_rl_Container);
            avatar = (ImageView) itemView.findViewById(R.id.ItemMyMessage_iv_Image);
            title = (TextView) itemView.findViewById(R.id.ItemMyMessage_tv_Title);
            // Draws the title in faux bold through its paint rather than through a bold typeface.
            title.getPaint().setFakeBoldText(true);
            describe = (TextView) itemView.findViewById(R.id.ItemMyMessage_tv_Describe);
            date = (TextView) itemView.findViewById(R.id.ItemMyMessage_tv_Date);
            unreadContainer = (RelativeLayout) itemView.findViewById(R.id.rel_unread_message);
            countText = (TextView) itemView.findViewById(R.id.item_mymessageis_read);
            lineContainer = (RelativeLayout) itemView.findViewById(R.id.rel_my_message_line);
        }
    }
}
