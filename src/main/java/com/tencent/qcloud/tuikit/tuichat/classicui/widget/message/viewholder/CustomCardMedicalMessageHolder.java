/*
 * Shows a medical-record card in a chat bubble and, when its button is tapped, looks up the chat
 * group to build the arguments for a detail page. layoutVariableViews fills six label and value
 * views from a CustomCardMedicalMessageBean and attaches a click listener. The listener asks the
 * IM SDK group manager for the message's group. On success, and only for a user who is not the
 * group owner, it decodes the group's "inquiry", "doctor" and "patient" custom-info entries. It
 * then starts the "HospitalPublicWebView" route through TUICore with wearUserId, the card's
 * medicalNoteId and a title. Every failure along this path is only logged.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCardMedicalMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import solrato.log.TraceLog;

public class CustomCardMedicalMessageHolder extends MessageContentHolder {
    /**
     * Three label/value pairs: patient, description and diagnosis. ll_custom_message_card_pre is a
     * TextView bound to R.id.tv_custom_card_medical_drugs, and it is filled with the diagnosis
     * text.
     */
    private TextView tv_custom_card_pre_name, tv_custom_card_pre_dia, ll_custom_message_card_pre,tv_custom_card_medical_namekey,tv_custom_card_medical_diakey,tv_tv_custom_card_medical_key;
    private Button btn_custom_card_pre_dia;

    /**
     * Views are looked up once here, and each later bind of a recycled holder reuses them.
     */
    public CustomCardMedicalMessageHolder(View itemView) {
        super(itemView);
        btn_custom_card_pre_dia=itemView.findViewById(R.id.btn_custom_card_pre_dia);
        tv_custom_card_pre_name = itemView.findViewById(R.id.tv_custom_card_medical_name);
        tv_custom_card_medical_namekey=itemView.findViewById(R.id.tv_custom_card_medical_namekey);
        tv_custom_card_pre_dia = itemView.findViewById(R.id.tv_custom_card_medical_dia);
        tv_custom_card_medical_diakey=itemView.findViewById(R.id.tv_custom_card_medical_diakey);
        ll_custom_message_card_pre = itemView.findViewById(R.id.tv_custom_card_medical_drugs);
        tv_tv_custom_card_medical_key=itemView.findViewById(R.id.tv_tv_custom_card_medical_key);

    }

    @Override
    public int getVariableLayout() {
        // Card layout for this holder; the ids looked up in the constructor refer to views in it.
        return R.layout.custom_card_message_medical_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        // Other bean types return before any view is touched, so the views keep whatever an
        // earlier bind set.
        if (!(msg instanceof CustomCardMedicalMessageBean)) {
            return;
        }
        final CustomCardMedicalMessageBean medical = (CustomCardMedicalMessageBean) msg;
        // Read here and held as final so the asynchronous callback sends the id of the message
        // bound in this call.
        final String medicalNoteId=medical.getMedicalNoteId();
        // Both containers get the same light bubble drawable, and msgArea's padding is zeroed so
        // the card fills the bubble. INVISIBLE keeps the username's space in the layout, where
        // GONE would collapse it.
        rightGroupLayout.setBackgroundResource(R.drawable.chat_bubble_self_project_bg_light);
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_project_bg_light);
        msgArea.setPadding(0, 0, 0, 0);
        usernameText.setVisibility(View.INVISIBLE);
        tv_custom_card_medical_namekey.setText(medical.getPatient());
        tv_custom_card_pre_name.setText(medical.getName());
        tv_custom_card_medical_diakey.setText(medical.getDescriptionKey());
        tv_custom_card_pre_dia.setText(medical.getDescription());
        ll_custom_message_card_pre.setText(medical.getDiagnosis());
        tv_tv_custom_card_medical_key.setText(medical.getDiagnosisKey());
        // Each bind sets a new listener that captures this bind's msg, so a recycled row opens the
        // record of the message it now shows.
        btn_custom_card_pre_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TraceLog.debug("用户点击了电子病历查看详情,群ID"+msg.getGroupId());
                // Exactly one group id is requested, so the success callback reads the result at
                // index 0.
                List<String> groupIDs = new ArrayList<String>();
                groupIDs.add(msg.getGroupId());
                // The lookup is asynchronous, and both callbacks run after onClick has returned.
                V2TIMManager.getGroupManager().getGroupsInfo(groupIDs, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onError(int i, String s) {
                        // A failed request is only logged, and no page opens.
                        TraceLog.debug("toastGroupEvent failed, code=" + i + ", msg=" + s);
                    }

                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                        V2TIMGroupInfoResult group = v2TIMGroupInfoResults.get(0);
                        // A result code of 0 marks this group's lookup as successful. Any other
                        // code goes to the else branch and is logged.
                        if (group.getResultCode() == 0) {
                            V2TIMGroupInfo groupInfo = group.getGroupInfo();
                            // The group owner does not open the record
                            if (TextUtils.equals(TUILogin.getLoginUser(), groupInfo.getOwner())) {

                            } else {
                                // Each of the three keys must be present. If any is missing, the
                                // record is not opened.
                                Map<String, byte[]> customInfo = groupInfo.getCustomInfo();
                                if (customInfo == null || customInfo.get("inquiry") == null
                                        || customInfo.get("doctor") == null || customInfo.get("patient") == null) {
                                    TraceLog.debug("group custom info incomplete, groupId=" + msg.getGroupId());
                                    return;
                                }
                                // Each entry is stored as bytes and decoded as UTF-8. The doctor
                                // entry is decoded and logged only.
                                String inquiry = new String(customInfo.get("inquiry"), StandardCharsets.UTF_8);
                                String doctor = new String(customInfo.get("doctor"), StandardCharsets.UTF_8);
                                String patient = new String(customInfo.get("patient"), StandardCharsets.UTF_8);
                                TraceLog.debug("问诊单相关信息：******************" + inquiry);
                                TraceLog.debug("医生相关信息：******************" + doctor);
                                TraceLog.debug("患者相关信息：******************" + patient);
                                try {
                                    // optString returns an empty string for a missing key, so an
                                    // inquiry without wearUserId still opens the page with "".
                                    // Only text that is not valid JSON throws.
                                    JSONObject jsonObject = new JSONObject(inquiry);
                                    String inquiryNo = jsonObject.optString("inquiryNo");
                                    String wearUserId = jsonObject.optString("wearUserId");
                                    // The patient fields are parsed only to be logged.
                                    JSONObject patientOb = new JSONObject(patient);
                                    String gender = patientOb.optString("gender");
                                    String name = patientOb.optString("name");
                                    String age = patientOb.optString("age");
                                    TraceLog.debug("点击了电子病历,问诊单："+inquiryNo);
                                    TraceLog.debug("点击了电子病历,wearUserId："+wearUserId);
                                    TraceLog.debug("点击了电子病历,性别："+gender);
                                    TraceLog.debug("点击了电子病历,姓名："+name);
                                    TraceLog.debug("点击了电子病历,年龄："+age);
                                    TraceLog.debug("点击了电子病历,ID："+medicalNoteId);
                                    // Bundle keys: wearUserId from the inquiry JSON, medicalNoteId
                                    // from the card, and a fixed title. The application context is
                                    // passed, not the view's context.
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("wearUserId", wearUserId);
                                    mBundle.putString("medicalNoteId", medicalNoteId);
                                    mBundle.putString("title", "电子病历");
                                    TUICore.startActivity(ServiceInitializer.getAppContext(),"HospitalPublicWebView",mBundle);

                                } catch (JSONException e) {
                                    // A parse failure in either JSON document prints the stack
                                    // trace, and nothing is opened.
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            // Logs the per-group code and message when the request itself
                            // succeeded but this group's entry failed.
                            TraceLog.debug("toastGroupEvent failed, code=" + group.getResultCode() + ", msg=" + group.getResultMessage());
                        }



                    }
                });
            }
        });

    }

}
