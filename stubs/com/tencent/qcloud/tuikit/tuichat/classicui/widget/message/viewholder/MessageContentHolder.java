// Stand-in for TUIChat's MessageContentHolder: the holder of one message row (layout tui_message_content_item); it
// binds the row's common views and puts the subclass's own layout (getVariableLayout) into the message area,
// where the subclass then finds its views and fills them in layoutVariableViews.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    public LinearLayout rightGroupLayout;
    public FrameLayout msgArea;
    public TextView usernameText;
    public TextView customSystemText;
    public CheckBox mMutiSelectCheckBox;

    public MessageContentHolder(View itemView) {
        super(itemView);
        rightGroupLayout = itemView.findViewById(R.id.tui_message_right_group);
        msgArea = itemView.findViewById(R.id.tui_message_area);
        usernameText = itemView.findViewById(R.id.tui_message_user_name);
        customSystemText = itemView.findViewById(R.id.tui_message_system_text);
        mMutiSelectCheckBox = itemView.findViewById(R.id.tui_message_select_checkbox);
        if (msgArea != null && getVariableLayout() != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgArea, true);
        }
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);
}
