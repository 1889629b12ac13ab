/*
 * Robolectric tests of the doctor's messages against a fake backend. One test goes from the
 * message tab through a type's list to a message's detail, checking the stored isRead flag and the
 * unreadMessageCount preference, then clears all messages. Another drives SystemMessageAdapter
 * directly to check the row positions it reports after a removal. A third selects messages in
 * editing mode, marks them read, deletes them and marks a whole type read, checking the store
 * after each step. The helpers find views by their text and wait on asynchronous replies.
 */
package com.solrato.andundoctor.messages;

import static com.solrato.andundoctor.messages.MessagesTests.app;
import static com.solrato.andundoctor.messages.MessagesTests.clickText;
import static com.solrato.andundoctor.messages.MessagesTests.find;
import static com.solrato.andundoctor.messages.MessagesTests.signIn;
import static com.solrato.andundoctor.messages.MessagesTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.google.gson.JsonObject;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.MainActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.MessageActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.MessageDetailActivity;
import com.solrato.andundoctor.mvp_view.adapter.personal.SystemMessageAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import listener2.SystemMessageListener;
import solrato.mvp_entitybean.personal.SystemMessageInfoListCallbackBean;
import solrato.utilpackage.PreferenceUtil;
import testsupport.Backend;
import testsupport.BackendRule;

/** 消息：一级消息类型、某类消息列表、消息详情并置为已读（种子医生 1001 的消息 1301 未读），清空全部 */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Runs before each test, so the pages load the seeded doctor's messages.
        signIn();
    }

    /**
     * Looks the message up by its messageId written as a string and returns the stored isRead
     * value.
     */
    private static int isRead(int messageId) {
        return Backend.store().first("messages", "messageId", String.valueOf(messageId)).get("isRead").getAsInt();
    }

    @Test
    public void theMessageTabListsTheTypesAndAnUnreadMessageOpensItsDetailAndIsMarkedRead() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_tab_message).performClick();
        View root = main.getWindow().getDecorView();
        waitUntil(() -> find(root, "系统通知") != null);
        assertNotNull(find(root, "服务提醒"));
        // The tab stores the unread total in doctor preferences; the seed starts with 2 unread.
        assertEquals(2, PreferenceUtil.getDoctorInt("unreadMessageCount"));

        clickText(root, "系统通知");
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), list.getComponent().getClassName());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, list).setup().get();
        View listRoot = messages.getWindow().getDecorView();
        waitUntil(() -> find(listRoot, "欢迎使用") != null);

        clickText(listRoot, "欢迎使用");
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        MessageDetailActivity page = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertNotNull(find(page.getWindow().getDecorView(), "欢迎使用医生端"));
        // Opening the detail marks 1301 read in the store and lowers the stored unread count from
        // 2 to 1; both are polled together because the update is asynchronous.
        waitUntil(() -> isRead(1301) == 1 && PreferenceUtil.getDoctorInt("unreadMessageCount") == 1);

        // 清空: after confirming, the backend holds none of the doctor's messages and the tab shows none
        clickText(root, "清空");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_left_layout).performClick();
        waitUntil(() -> Backend.store().where("messages", "managerId", 1001).isEmpty()
                && main.findViewById(R.id.no_message_lin).getVisibility() == View.VISIBLE);
    }

    @Test
    public void afterARemovedMessageEachRowStillReportsItsOwnPlace() {
        // Three messages with ids and titles 1 to 3 give rows at positions 0, 1 and 2 before the
        // removal.
        List<SystemMessageInfoListCallbackBean.DataBean> data = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            data.add(new Gson().fromJson("{\"messageId\":" + id + ",\"title\":\"通知" + id + "\",\"gmtCreate\":\"2024-06-01 08:00:00\"}",
                    SystemMessageInfoListCallbackBean.DataBean.class));
        }
        // A one-element array lets the anonymous listener store the position, since a lambda or
        // inner class can only capture effectively final locals; -1 shows that no delete tap
        // arrived.
        int[] tapped = {-1};
        SystemMessageAdapter adapter = new SystemMessageAdapter(app(), new SystemMessageListener() {
            @Override
            public void onItemDelete(SystemMessageInfoListCallbackBean.DataBean message, int position) {
                tapped[0] = position;
            }

            @Override
            public void onItemClick(SystemMessageInfoListCallbackBean.DataBean message, int position) {
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // Without an item animator the removal is applied at once, so the next layout already
        // shows two rows.
        list.setItemAnimator(null);
        host.setContentView(list);
        list.setAdapter(adapter);
        adapter.setMessages(data, true); // editing: a tap chooses the row for deleting
        // Measuring and laying out by hand binds the rows, as the host window is not laid out for
        // the test here.
        layOut(list);
        adapter.removeItem(0); // as MessageActivity does when a swiped message is deleted
        layOut(list);
        clickText(list, "通知3");
        // Message 3 was bound at position 2; after removeItem(0) it sits at position 1, and the
        // row must report 1, its current place, not the place it was bound at.
        assertEquals(1, tapped[0]);
    }

    /**
     * Uses a fixed 480 by 800 size, which fits all three rows, so every message gets a bound view.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Whether the row of the message with this title shows its unread dot. */
    private static boolean unreadShown(View root, String title) {
        // Climbs from the title's text view to the nearest clickable ancestor, which is the row.
        View row = find(root, title);
        while (row != null && !row.hasOnClickListeners()) row = (View) row.getParent();
        // The unread dot view is held in the row's tag under message_state. A missing row counts
        // as shown, so waiting for not shown also requires the row to exist.
        return row == null || ((View) row.getTag(R.id.message_state)).getVisibility() == View.VISIBLE;
    }

    @Test
    public void chosenMessagesAreMarkedReadOrDeletedTogetherAndAllReadMarksTheirType() {
        // Copies of 1301 with new ids and titles make three system notices of the same type, so
        // selecting two leaves one unselected.
        for (int id : new int[] {1311, 1312}) { // two more system notices beside 1301
            JsonObject m = Backend.store().first("messages", "messageId", "1301").deepCopy();
            m.addProperty("messageId", id);
            m.addProperty("title", "通知" + id);
            Backend.store().add("messages", m);
        }
        // Opened straight from an intent with the type's extras, so the main page is not needed.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, new Intent(app(), MessageActivity.class)
                .putExtra("title", "系统通知").putExtra("msgTypeId", 1).putExtra("managerId", 1001)).setup().get();
        View root = messages.getWindow().getDecorView();
        // Waits for the last added message, so all three rows are listed before editing starts.
        waitUntil(() -> find(root, "通知1312") != null);

        clickText(root, "编辑");
        clickText(root, "通知1311");
        clickText(root, "通知1312");
        clickText(root, "标记已读");
        waitUntil(() -> !unreadShown(root, "通知1311") && !unreadShown(root, "通知1312")); // the list, reloaded
        assertEquals(1, isRead(1311));
        // 1301 was not selected, so it stays unread; marking applies only to the chosen rows.
        assertEquals(0, isRead(1301));

        clickText(root, "编辑"); // each change ends the editing
        clickText(root, "通知1311");
        clickText(root, "通知1312");
        messages.findViewById(R.id.relf_message_delete).performClick(); // (each row's swipe menu says 删除 too)
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_left_layout).performClick();
        // Only 1301 should remain of this type, and the reloaded list no longer shows the deleted
        // row.
        waitUntil(() -> Backend.store().where("messages", "msgTypeId", 1).size() == 1 && find(root, "通知1311") == null);

        clickText(root, "编辑");
        clickText(root, "全部已读");
        // All-read covers the whole type, so 1301, left unread by the earlier steps, is now read.
        waitUntil(() -> isRead(1301) == 1);
    }
}
