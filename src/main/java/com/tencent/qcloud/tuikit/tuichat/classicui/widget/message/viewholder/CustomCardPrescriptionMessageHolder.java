/*
 * Shows a prescription card with name, description and drug text, and makes the whole card
 * container clickable. A tap asks the IM SDK group manager for the message's group. On a
 * successful result, and only for a user who is not the group owner, it decodes the group's
 * "inquiry", "doctor" and "patient" custom-info entries as UTF-8 JSON. It then starts the
 * "HospitalPublicWebView" route with wearUserId, the card's outpatient id and a title. Request
 * errors, per-group errors and JSON errors are only logged or printed.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCardPrescriptionMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import solrato.log.TraceLog;

public class CustomCardPrescriptionMessageHolder extends MessageContentHolder {
    /**
     * Views for name, description and drugs. The LinearLayout is the card's click target.
     */
    private TextView tv_custom_card_pre_name, tv_custom_card_pre_dia,tv_custom_card_pre_drugs;
    private LinearLayout ll_custom_message_card_pre;

    public CustomCardPrescriptionMessageHolder(View itemView) {
        super(itemView);
        tv_custom_card_pre_name = itemView.findViewById(R.id.tv_custom_card_pre_name);
        tv_custom_card_pre_dia = itemView.findViewById(R.id.tv_custom_card_pre_dia);
        ll_custom_message_card_pre = itemView.findViewById(R.id.ll_custom_message_card_pre);
        tv_custom_card_pre_drugs = itemView.findViewById(R.id.tv_custom_card_pre_drugs);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_card_message_pre_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        // Returns early for other bean types, so recycled views keep their previous contents.
        if (!(msg instanceof CustomCardPrescriptionMessageBean)) {
            return;
        }
        final CustomCardPrescriptionMessageBean  prescription = (CustomCardPrescriptionMessageBean) msg;
        // Held as final for the callback. It is sent under the bundle key "outpatientNo".
        final String    outpatientNoId=  prescription.getOptpatientNoId();
        rightGroupLayout.setBackgroundResource(R.drawable.chat_bubble_self_project_bg_light);
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_project_bg_light);
        msgArea.setPadding(0, 0, 0, 0);
        // INVISIBLE keeps the username's space, where GONE would remove it.
        usernameText.setVisibility(View.INVISIBLE);
        tv_custom_card_pre_name.setText(prescription.getName());
        tv_custom_card_pre_dia.setText(prescription.getDescription());
        tv_custom_card_pre_drugs.setText(prescription.getdrugs());
        // A new listener on each bind captures that bind's msg and outpatientNoId.
        ll_custom_message_card_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TraceLog.debug("用户点击了处方单,群ID"+msg.getGroupId());
                // A single-id request, so the success callback reads index 0.
                List<String> groupIDs = new ArrayList<String>();
                groupIDs.add(msg.getGroupId());
                V2TIMManager.getGroupManager().getGroupsInfo(groupIDs, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onError(int i, String s) {
                        // A failed request is only logged, and nothing opens.
                        TraceLog.debug("toastGroupEvent failed, code=" + i + ", msg=" + s);
                    }

                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                        V2TIMGroupInfoResult group = v2TIMGroupInfoResults.get(0);
                        // Code 0 is the per-group success value. Any other code is logged in the
                        // else branch.
                        if (group.getResultCode() == 0) {
                            V2TIMGroupInfo groupInfo = group.getGroupInfo();
                            // The group owner does not open the prescription
                            if (TextUtils.equals(TUILogin.getLoginUser(), groupInfo.getOwner())) {

                            } else {
                                // The inquiry, doctor and patient entries are decoded from bytes
                                // as UTF-8. Only the inquiry text is logged.
                                Map<String, byte[]> customInfo = groupInfo.getCustomInfo();
                                String inquiry = new String(customInfo.get("inquiry"), StandardCharsets.UTF_8);
                                String doctor = new String(customInfo.get("doctor"), StandardCharsets.UTF_8);
                                String patient = new String(customInfo.get("patient"), StandardCharsets.UTF_8);
                                TraceLog.debug("问诊信息：******************" + inquiry);
                                try {
                                    // optString yields an empty string for an absent key, so a
                                    // missing wearUserId still opens the page with "". Only
                                    // malformed JSON reaches the catch.
                                    JSONObject jsonObject = new JSONObject(inquiry);
                                    String inquiryNo = jsonObject.optString("inquiryNo");
                                    String wearUserId = jsonObject.optString("wearUserId");
                                    // Of everything parsed here, only wearUserId goes into the
                                    // bundle.
                                    JSONObject patientOb = new JSONObject(patient);
                                    String gender = patientOb.optString("gender");
                                    String name = patientOb.optString("name");
                                    String age = patientOb.optString("age");

                                    // Bundle keys: wearUserId, outpatientNo and a fixed title. The
                                    // application context is passed to TUICore.startActivity.
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("wearUserId", wearUserId);
                                    mBundle.putString("outpatientNo", outpatientNoId);
                                    mBundle.putString("title", "处方详情");
                                    TUICore.startActivity(ServiceInitializer.getAppContext(),"HospitalPublicWebView",mBundle);
                                } catch (JSONException e) {
                                    // A JSON parse failure prints the stack trace, and nothing is
                                    // opened.
                                    e.printStackTrace();
                                }


                            }
                        } else {
                            // The request succeeded but this group's entry did not. Its code and
                            // message are logged.
                            TraceLog.debug("toastGroupEvent failed, code=" + group.getResultCode() + ", msg=" + group.getResultMessage());
                        }



                    }
                });


            }
        });
   }
}
