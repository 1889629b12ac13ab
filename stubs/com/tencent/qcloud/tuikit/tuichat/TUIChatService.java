// Stand-in for TUIChat's TUIChatService / ClassicUIService message registration: a custom message (a V2TIMMessage
// with a custom element whose UTF-8 JSON carries "businessID") is mapped to the TUIMessageBean that parses it and the
// MessageContentHolder that shows it. As the TUIChat module does at its start, the table holds the module's custom
// messages: the app's cards and system notice (businessID card, card_medical, card_prescription, system).
package com.tencent.qcloud.tuikit.tuichat;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCardMedicalMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCardMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCardPrescriptionMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSystemMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomCardMedicalMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomCardMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomCardPrescriptionMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomSystemMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TUIChatService {
    private static final String TAG = "TUIChatService";
    private static final Map<String, Class<? extends TUIMessageBean>> BEANS = new HashMap<>();
    private static final Map<String, Class<? extends MessageContentHolder>> HOLDERS = new HashMap<>();

    static {
        addCustomMessageType("card", CustomCardMessageBean.class, CustomCardMessageHolder.class);
        addCustomMessageType("card_medical", CustomCardMedicalMessageBean.class, CustomCardMedicalMessageHolder.class);
        addCustomMessageType("card_prescription", CustomCardPrescriptionMessageBean.class, CustomCardPrescriptionMessageHolder.class);
        addCustomMessageType("system", CustomSystemMessageBean.class, CustomSystemMessageHolder.class);
    }

    public static void addCustomMessageType(String businessID, Class<? extends TUIMessageBean> beanClass,
                                            Class<? extends MessageContentHolder> holderClass) {
        BEANS.put(businessID, beanClass);
        HOLDERS.put(businessID, holderClass);
    }

    /** The message's businessID, or null when it is no custom message or its data is no JSON object. */
    public static String getBusinessID(V2TIMMessage message) {
        if (message.getCustomElem() == null || message.getCustomElem().getData() == null) {
            return null;
        }
        try {
            return new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8))
                    .optString("businessID", null);
        } catch (Exception e) {
            return null;
        }
    }

    /** The row of a registered custom message (its holder's item view, bound), or null when none is registered. */
    public static View createMessageView(ViewGroup parent, V2TIMMessage message, int position) {
        String businessID = getBusinessID(message);
        if (businessID == null || !BEANS.containsKey(businessID)) {
            return null;
        }
        try {
            TUIMessageBean bean = BEANS.get(businessID).getConstructor().newInstance();
            bean.setCommonAttribute(message);
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tui_message_content_item, parent, false);
            MessageContentHolder holder = HOLDERS.get(businessID).getConstructor(View.class).newInstance(itemView);
            holder.layoutVariableViews(bean, position);
            return itemView;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot show message " + businessID + ": " + e);
            return null;
        }
    }
}
