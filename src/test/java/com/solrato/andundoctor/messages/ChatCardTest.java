/*
 * Sends custom JSON messages into a group as the patient, opens the group chat page and checks how
 * each businessID is drawn. A "card" lists its key/value rows and opens the inquiry of its group
 * on tap. A card with no rows falls back to its title, and "card_medical" shows its rows. A
 * "system" message shows its content as a notice. Each test logs the doctor in and creates the
 * group before sending, so the messages already exist when the page opens.
 */
package com.solrato.andundoctor.messages;

import static com.solrato.andundoctor.messages.MessagesTests.app;
import static com.solrato.andundoctor.messages.MessagesTests.find;
import static com.solrato.andundoctor.messages.MessagesTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.inquiry.InquiryDetailActivity;
import com.tencent.imsdk.v2.StandInServer;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** 聊天里的自定义消息：问诊卡片、系统提示 */
@RunWith(RobolectricTestRunner.class)
public class ChatCardTest {

    /**
     * The group id goes in the "chatId" extra; setup() takes the activity through create, start
     * and resume.
     */
    private static View openGroupChat(String groupId) {
        Intent intent = new Intent(app(), TUIGroupChatActivity.class).putExtra("chatId", groupId);
        View root = Robolectric.buildActivity(TUIGroupChatActivity.class, intent).setup().get().getWindow().getDecorView();
        // Idling the main looper lets posted work bind the messages before any view is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    private static void send(String groupId, String json) {
        // The JSON is sent as UTF-8 bytes so the Chinese keys and values arrive intact; the second
        // argument is left null.
        StandInServer.sendCustom("patient2001", null, groupId, json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void anInquiryCardShowsThePatientAndATapOpensTheInquiryOfItsGroup() {
        TUILogin.login(app(), 0, "doctor1001", "sig", null);
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer.createGroup("G6001", "Work", "王建国问诊", "patient2001", null, "doctor1001");
        send("G6001", "{\"businessID\":\"card\",\"title\":\"问诊单\",\"content\":[{\"key\":\"患者\",\"value\":\"王建国\"},"
                + "{\"key\":\"病情描述\",\"value\":\"头晕三天\"}]}");
        send("G6001", "{\"businessID\":\"system\",\"content\":\"医生已接诊\"}");

        View root = openGroupChat("G6001");
        // Searches below start from the card view, so text that appears elsewhere in the chat
        // cannot satisfy them.
        View card = root.findViewById(R.id.ll_custom_message_card_medicalrecordinformation);
        assertEquals("王建国", find(card, "王建国").getText().toString());
        assertNotNull(find(card, "头晕三天"));
        assertNotNull(find(root, "医生已接诊"));

        card.performClick();
        // nextStarted gives the intent the card tap started, which must carry the group of the
        // chat.
        Intent inquiry = nextStarted();
        assertEquals(InquiryDetailActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals("G6001", inquiry.getStringExtra("groupId"));
    }

    @Test
    public void aCardWithoutThePatientFieldsShowsItsTitle() {
        TUILogin.login(app(), 0, "doctor1001", "sig", null);
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer.createGroup("G6002", "Work", "问诊", "patient2001", null, "doctor1001");
        // An empty content array gives the card no patient row.
        send("G6002", "{\"businessID\":\"card\",\"title\":\"问诊单\",\"content\":[]}");
        View card = openGroupChat("G6002").findViewById(R.id.ll_custom_message_card_medicalrecordinformation);
        // With no patient field, the card's patient-name view shows the card title instead.
        assertEquals("问诊单", ((android.widget.TextView) card.findViewById(R.id.tv_custom_card_patient_name)).getText().toString());
    }

    @Test
    public void aMedicalRecordCardWithoutADiagnosisShowsThePatientAndTheDescription() {
        TUILogin.login(app(), 0, "doctor1001", "sig", null);
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer.createGroup("G6003", "Work", "问诊", "patient2001", null, "doctor1001");
        send("G6003", "{\"businessID\":\"card_medical\",\"title\":\"电子病历\",\"content\":[{\"key\":\"患者\",\"value\":\"王建国\"},"
                + "{\"key\":\"主诉\",\"value\":\"头晕三天\"}]}");
        View root = openGroupChat("G6003");
        assertNotNull(find(root, "王建国"));
        // Both the patient and the complaint show even though no diagnosis row was sent.
        assertNotNull(find(root, "头晕三天"));
    }
}
