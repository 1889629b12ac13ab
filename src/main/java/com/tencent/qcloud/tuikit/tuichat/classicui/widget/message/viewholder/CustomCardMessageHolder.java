/*
 * Shows a patient card with the patient's name and illness description. Tapping its
 * record-information area opens the "InquiryDetailActivity" route through TUICore, passing the
 * message's group id. Only a CustomCardMessageBean gets styled and filled. Any other bean leaves
 * the views as an earlier bind left them.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCardMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import solrato.log.TraceLog;

public class  CustomCardMessageHolder extends MessageContentHolder {
    /**
     * Public container that serves as the tap target for opening the inquiry details.
     */
    public LinearLayout ll_custom_message_card_medicalrecordinformation;
    private TextView  patient_name,description_ofillness;

    public CustomCardMessageHolder(View itemView) {
        super(itemView);
        patient_name = itemView.findViewById(R.id.tv_custom_card_patient_name);
        description_ofillness = itemView.findViewById(R.id.tv_custom_card_patient_description_ofillness);
        ll_custom_message_card_medicalrecordinformation = itemView.findViewById(R.id.ll_custom_message_card_medicalrecordinformation);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_card_message_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        // All styling, text and the click listener are set inside this type check.
        if (msg instanceof CustomCardMessageBean) {

        rightGroupLayout.setBackgroundResource(R.drawable.chat_bubble_self_project_bg_light);
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_project_bg_light);
        msgArea.setPadding(0, 0, 0, 0);
        // INVISIBLE hides the name but keeps its space, unlike GONE.
        usernameText.setVisibility(View.INVISIBLE);
        CustomCardMessageBean card =  (CustomCardMessageBean) msg;
        patient_name.setText(card.getName());
        description_ofillness.setText(card.getDescription());
        // The listener captures this bind's msg. Unlike the medical and prescription cards, it
        // passes the group id straight through without looking up group info first.
        ll_custom_message_card_medicalrecordinformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TraceLog.debug("*************群ID："+msg.getGroupId());

                Bundle bundle=new Bundle();
                bundle.putString("groupId",msg.getGroupId());
                TUICore.startActivity(ServiceInitializer.getAppContext(),"InquiryDetailActivity",bundle);
            }
        });
    }
    }
}
