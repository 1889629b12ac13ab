// Stand-in for TUIConversation's ConversationListLayout: the list of conversations (one text row each: name,
// unread count, last message), whose clicks go to its OnConversationAdapterListener.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.interfaces.OnConversationAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class ConversationListLayout extends RecyclerView {
    private final List<ConversationInfo> dataSource = new ArrayList<>();
    private OnConversationAdapterListener listener;

    public ConversationListLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(24, 24, 24, 24);
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ConversationInfo info = dataSource.get(position);
                TextView row = (TextView) holder.itemView;
                row.setText(info.getTitle() + (info.getUnRead() > 0 ? " (" + info.getUnRead() + ")" : "")
                        + "\n" + info.getLastMessage());
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition(), info);
                    }
                });
                row.setOnLongClickListener(v -> {
                    if (listener != null) {
                        listener.OnItemLongClick(v, info);
                    }
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return dataSource.size();
            }
        });
    }

    public void setOnConversationAdapterListener(OnConversationAdapterListener listener) {
        this.listener = listener;
    }

    List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    /** Shows the list and tells the listener that it changed. */
    void setDataSource(List<ConversationInfo> list) {
        dataSource.clear();
        dataSource.addAll(list);
        getAdapter().notifyDataSetChanged();
        if (listener != null) {
            listener.onConversationChanged(new ArrayList<>(dataSource));
        }
    }
}
