/*
 * Shows a grey system notice. The text comes from a CustomSystemMessageBean and goes into the
 * inherited customSystemText view. The layout's own text view, the right-side group and the
 * multi-select checkbox are hidden.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSystemMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import solrato.log.TraceLog;

public class  CustomSystemMessageHolder extends MessageContentHolder {

    private TextView  textView;

    public CustomSystemMessageHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.custom_system_message_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_system_message_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean messageBean, final int position) {
        // Starts empty, so a bean of another type shows a blank notice instead of text left from a
        // recycled row.
        String text="";
        if (messageBean instanceof CustomSystemMessageBean) {
            text = ((CustomSystemMessageBean) messageBean).getText();
        TraceLog.debug("加载布局消息："+text);
        }
        // This layout's own text view is hidden. The notice is shown through customSystemText from
        // the base holder.
        textView.setVisibility(View.GONE);
        customSystemText.setVisibility(View.VISIBLE);
        customSystemText.setText(text);
        customSystemText.setTextColor(Color.parseColor("#999999"));
        rightGroupLayout.setVisibility(View.GONE);
        mMutiSelectCheckBox.setVisibility(View.GONE);

    }
}
