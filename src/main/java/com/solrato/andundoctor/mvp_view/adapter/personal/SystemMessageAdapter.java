/*
 * Lists system messages with a title, text, date and unread dot, plus a select box in edit mode,
 * and reports taps to a SystemMessageListener. setMessages installs the caller's list and the edit
 * flag. onBindViewHolder tags each row container with its bean, views and index, and onClick reads
 * those tags to either report a delete-mode tap or mark the message read and open it. Selection
 * and read state live on each bean, so getSelectedIds and isAllRead scan the list, not the views.
 * The list is null until setMessages runs, and getItemCount reports 0 until then.
 */
package com.solrato.andundoctor.mvp_view.adapter.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

import listener2.SystemMessageListener;
import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.SystemMessageInfoListCallbackBean;
import solrato.utilpackage.DateUtils2;

/**
 * @Description: 系统消息列表适配器
 */
public class SystemMessageAdapter extends SwipeMenuAdapter<SystemMessageAdapter.SystemMessageViewHolder> implements View.OnClickListener {
    private static final int MODE_NORMAL = 0;
    private static final int MODE_EDIT = 1;
    private static final int COLOR_UNREAD = 0xFF1A1A1A;
    private static final int COLOR_READ = 0xFF808080;


    /**
     * Held by reference from setMessages, so read and selection changes made here act on the
     * caller's beans.
     */
    private List<SystemMessageInfoListCallbackBean.DataBean> messages;// 系统消息列表
    /**
     * Switched by setMessages or setEditable. Both rebind all rows, so the select boxes show or
     * hide at once.
     */
    private boolean editable = false;// 是否编辑，默认false
    private LayoutInflater inflater;
    private SystemMessageListener listener;

    /**
     * @param context -app上下文
     * @description 构造函数
     */
    public SystemMessageAdapter(Context context, SystemMessageListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_mysecond_message, null);
    }

    /**
     * Empties the list in place, so the list the caller passed to setMessages is emptied as well.
     */
    public void clearMessages() {
        if (messages != null && messages.size() > 0) {
            messages.clear();
        }

        if (null != messages && 0 < messages.size()) {
            messages.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * The rows after the removed one are rebound, so the index each row is tagged with stays its
     * own.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        messages.remove(position);
        // For example, removing index 2 from 6 messages leaves 5, and rows 2 to 4 are rebound
        // (count 5 - 2 = 3).
        notifyItemRangeChanged(position, messages.size() - position);
    }

    /**
     * Collects the ids of beans whose selection flag is set, each prefixed with ";" with the
     * leading one cut off. Selected ids 3 and 7 give ";3;7", which is returned as "3;7". Returns
     * null when the list is null, the list is empty, or nothing is selected.
     */
    public String getSelectedIds() {
        if (null != messages && messages.size() > 0) {
            StringBuffer idsBuffer = new StringBuffer();
            for (SystemMessageInfoListCallbackBean.DataBean message : messages) {
                if (message.isSelection()) {
                    idsBuffer.append(";").append(message.getMessageId());
                }
            }
            // The ids are joined with ";", as the delete and mark-read requests send them.
            if (idsBuffer.length() > 0) {
                return idsBuffer.substring(1);
            }
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    public String getDefaultIds() {
        return "";
    }

    public int getMessageId2(int position) {
        return messages.get(position).getMessageId();
    }

    /**
     * @return boolean
     * @description 检查所有消息是否已读,如果全部已读返回true，否则返回false
     */
    public boolean isAllRead() {
        // A null or empty list counts as all read and returns true. Otherwise the first isRead of
        // 0 returns false, after logging each value seen up to that point.
        if (messages != null && messages.size() > 0) {
            for (int index = 0; index < messages.size(); index++) {
                LogHelper.logErrorPair("mSystemMessageList", "" + messages.get(index).getIsRead());
                // 如果消息列表中有一个未读的，直接返回false
                if (messages.get(index).getIsRead() == 0) {
                    return false;
                }
            }
        }

        // 如果消息列表全部为已读，返回true
        return true;
    }

    @Override
    public void onBindViewHolder(SystemMessageViewHolder holder, int i) {
        SystemMessageInfoListCallbackBean.DataBean systemMessage = messages.get(i);
        holder.describe.setText(systemMessage.getContent());
        holder.date.setText(DateUtils2.formatDayAndTime(systemMessage.getGmtCreate()));
        holder.title.setText(systemMessage.getTitle());
        if (systemMessage.getIsRead() == 0) {
            holder.unreadDot.setVisibility(View.VISIBLE);
        } else {
            holder.unreadDot.setVisibility(View.GONE);
        }
        // 绑定数据实体类和标题控件
        holder.container.setTag(R.id.message_title_position, systemMessage);
        // The title and dot views ride along as tags, so onClick can hide this row's dot without
        // looking the view up again.
        holder.container.setTag(R.id.message_title, holder.title);
        holder.container.setTag(R.id.message_state, holder.unreadDot);

        // 绑定内容控件
        holder.container.setTag(R.id.message_detail, holder.describe);

        //绑定子条目的索引值
        holder.container.setTag(R.id.message_detail_position, i);
        holder.container.setOnClickListener(this);

        // 根据编辑和不编辑模式显示勾选框
        if (editable) {
            holder.selectBox.setVisibility(View.VISIBLE);
        } else {
            holder.selectBox.setVisibility(View.GONE);
        }

        //设置是否选中
        if (systemMessage.isSelection()) {
            holder.selectBox.setImageResource(R.mipmap.message_select);
        } else {
            holder.selectBox.setImageResource(R.mipmap.message_noselect);
        }
    }

    @Override
    public SystemMessageViewHolder onCompatCreateViewHolder(View view, int i) {
        return new SystemMessageViewHolder(view);
    }

    /**
     * @param messages 系统消息列表数据设置
     * @return void
     * @description 通知数据实体类信息及是否有全选框
     */
    public void setMessages(List<SystemMessageInfoListCallbackBean.DataBean> messages, boolean editable) {
        this.messages = messages;
        this.editable = editable;
        notifyDataSetChanged();
    }

    /**
     * @param editable 是否有全选框
     * @return void
     * @description 通知是否有全选框
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击系统消息详情
            case R.id.itemmymessage_rl_container:
                //获取标题控件
                TextView title = (TextView) v.getTag(R.id.message_title);
                //获取消息控件
                ImageView messageState = (ImageView) v.getTag(R.id.message_state);
                // 获取数据实体类
                SystemMessageInfoListCallbackBean.DataBean systemMessage = (SystemMessageInfoListCallbackBean.DataBean) v.getTag(R.id.message_title_position);
                TraceLog.debug("点击是否已读---" + systemMessage.getIsRead());
                //获取子条目索引值
                int detialPosition = (int) v.getTag(R.id.message_detail_position);

                // In edit mode, a tap goes to onItemDelete with the bean and index. Otherwise an
                // unread message is marked read on the bean and its dot is hidden at once, and
                // onItemClick gets code 0. An already read message gets code 1.
                if (editable) {
                    listener.onItemDelete(systemMessage, detialPosition);
                } else if (0 == systemMessage.getIsRead()) {
                    // 走到这表示之前未读，设置为已读
                    systemMessage.setIsRead(1);
                    // 隐藏未读提示点
                    messageState.setVisibility(View.GONE);
                    listener.onItemClick(systemMessage, 0);
                } else {
                    listener.onItemClick(systemMessage, 1);
                }
                break;

            default:
                break;
        }

    }

    class SystemMessageViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public LinearLayout container;

        public TextView title;  // 消息标题
        public TextView describe;  // 消息描述
        public TextView date;// 消息日期
        public TextView stateText;// 是否已读
        public ImageView unreadDot;// 未读的提示点
        public ImageView selectBox;// 是否编辑选框

        public SystemMessageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            container = (LinearLayout) itemView.findViewById(R.id.itemmymessage_rl_container);

            title = (TextView) itemView.findViewById(R.id.itemmymessage_tv_title);
            describe = (TextView) itemView.findViewById(R.id.itemmymessage_tv_discribe);
            date = (TextView) itemView.findViewById(R.id.itemmymessage_tv_date);
            stateText = (TextView) itemView.findViewById(R.id.message_state);
            unreadDot = (ImageView) itemView.findViewById(R.id.item_message_isread);
            selectBox = (ImageView) itemView.findViewById(R.id.message_isselect);

        }
    }
}
