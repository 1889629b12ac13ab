/*
 * Calls the push entry points directly with hand-built intents and checks where each one leads.
 * MyMessageReceiver posts a notification, and its tap, replayed through NotificationService, opens
 * MessageJGDetailActivity. The vendor receivers open the group chat on a click when logged in and
 * LaunchActivity when not. PushRouter reads the "entity" object of the ext payload, and a payload
 * without one opens nothing.
 */
package com.solrato.andundoctor.messages;

import static com.solrato.andundoctor.messages.MessagesTests.app;
import static com.solrato.andundoctor.messages.MessagesTests.find;
import static com.solrato.andundoctor.messages.MessagesTests.nextStarted;
import static com.solrato.andundoctor.messages.MessagesTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solrato.andundoctor.alyunreceiver.MyMessageReceiver;
import com.solrato.andundoctor.alyunreceiver.NotificationService;
import com.solrato.andundoctor.mvp_view.activity.LaunchActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.MessageJGDetailActivity;
import com.solrato.andundoctor.offlinepush.oempush.VIVOPushMessageReceiverImpl;
import com.solrato.andundoctor.offlinepush.oempush.XiaomiMsgReceiver;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import push3.PushRouter;

/** 推送：阿里云通知与点击、厂商推送点击、离线推送跳转 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Shared payload: the tests expect "sender" to become the group chat id and "nickname" the
     * chat name.
     */
    private static final String EXT = "{\"entity\":{\"action\":1,\"chatType\":2,\"sender\":\"G6001\","
            + "\"nickname\":\"王建国问诊\",\"content\":\"医生您好\"}}";

    @Test
    public void anAliyunNotificationIsPostedAndItsTapOpensTheMessageDetail() {
        Intent push = new Intent("com.alibaba.sdk.android.push.RECEIVE")
                .putExtra("title", "系统通知").putExtra("summary", "您的认证已通过")
                .putExtra("code", "1").putExtra("icon", "3").putExtra("createTime", "2024-06-02 08:00:00");
        // onReceive is called directly rather than through a broadcast.
        new MyMessageReceiver().onReceive(app(), push);

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification must carry the push title.
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("系统通知", shadowOf(notification).getContentTitle().toString());
        // getSavedIntent recovers the intent wrapped in the notification's PendingIntent, which is
        // what a tap would deliver.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The tap is replayed by creating NotificationService with that intent and calling
        // onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(NotificationService.class, tap).create().startCommand(0, 1);

        Intent detail = nextStarted();
        assertEquals(MessageJGDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page is built from the intent the service started, so its text can only come
        // from the push extras.
        MessageJGDetailActivity page = Robolectric.buildActivity(MessageJGDetailActivity.class, detail).setup().get();
        assertNotNull(find(page.getWindow().getDecorView(), "系统通知"));
        assertNotNull(find(page.getWindow().getDecorView(), "您的认证已通过"));
    }

    @Test
    public void aVivoClickWhileLoggedOutOpensTheLaunchScreenAndKeepsThePayload() {
        new VIVOPushMessageReceiverImpl().onReceive(app(), new Intent("com.vivo.pushclient.action.RECEIVE")
                .putExtra("msgId", "m1").putExtra("title", "新消息").putExtra("ext", EXT));
        // No login happens in this test, so the click must start LaunchActivity.
        Intent launch = nextStarted();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        // takePendingExt hands back the ext kept from the click, to be routed after login.
        assertEquals(EXT, VIVOPushMessageReceiverImpl.takePendingExt());
    }

    @Test
    public void aXiaomiClickWhileLoggedInOpensTheGroupChat() {
        TUILogin.login(app(), 0, "doctor1001", "sig", null);
        shadowOf(Looper.getMainLooper()).idle();
        new XiaomiMsgReceiver().onReceive(app(), new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                .putExtra("messageType", "click").putExtra("ext", EXT));
        Intent chat = nextStarted();
        // The class is matched by name suffix only.
        assertTrue(chat.getComponent().getClassName().endsWith("TUIGroupChatActivity"));
        assertEquals("G6001", chat.getStringExtra("chatId"));
    }

    @Test
    public void aXiaomiClickWithoutEntityWhileLoggedInOpensNothing() {
        TUILogin.login(app(), 0, "doctor1001", "sig", null);
        shadowOf(Looper.getMainLooper()).idle();
        new XiaomiMsgReceiver().onReceive(app(), new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                .putExtra("messageType", "click").putExtra("ext", "{\"other\":1}"));
        // Without an "entity" object, the click starts no page.
        assertNull(nextStarted());
    }

    @Test
    public void pushRouterOpensTheGroupChatByItsName() {
        TUILogin.login(app(), 0, "doctor1001", "sig", null);
        waitUntil(() -> true);
        // A one-element array lets the lambda store the result, because a lambda cannot assign a
        // local variable.
        boolean[] handled = new boolean[1];
        // The callback receives whether the push was handled.
        PushRouter.handleOfflinePush(EXT, h -> handled[0] = h);
        assertTrue(handled[0]);
        Intent chat = nextStarted();
        assertTrue(chat.getComponent().getClassName().endsWith("TUIGroupChatActivity"));
        assertEquals("G6001", chat.getStringExtra("chatId"));
        assertEquals("王建国问诊", chat.getStringExtra("chatName"));
    }

    @Test
    public void pushRouterSendsAPushToTheLaunchScreenWhileLoggedOutAndIgnoresAPushWithoutEntity() {
        // Logged out, a null callback is passed and the push goes to LaunchActivity with the raw
        // payload in "ext".
        PushRouter.handleOfflinePush(EXT, null);
        Intent launch = nextStarted();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(EXT, launch.getStringExtra("ext"));

        TUILogin.login(app(), 0, "doctor1001", "sig", null);
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] called = new boolean[1];
        // Here the callback must not run at all, not merely run with false.
        PushRouter.handleOfflinePush("{\"other\":1}", h -> called[0] = true);
        assertEquals(false, called[0]);
        assertNull(nextStarted());
    }
}
