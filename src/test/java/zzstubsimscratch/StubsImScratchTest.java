package zzstubsimscratch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.*;
import com.tencent.qcloud.tuicore.*;
import com.tencent.qcloud.tuicore.interfaces.*;
import com.tencent.qcloud.tuicore.util.TUIUtil;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationLayout;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuiconversation.interfaces.CustomInterfaces;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StubsImScratchTest {
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void all() {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(ServiceInitializer.getAppContext());
        System.out.println("process=" + TUIUtil.getProcessName() + " pkg=" + app.getPackageName());
        final int[] kicked = {0};
        TUILogin.addLoginListener(new TUILoginListener() {
            @Override public void onKickedOffline() { kicked[0]++; }
        });
        TUILogin.login(app, 0, "doctor1", "sig", null);
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINING, V2TIMManager.getInstance().getLoginStatus());
        idle();
        assertEquals("doctor1", TUILogin.getLoginUser());
        Map<String, byte[]> ci = new HashMap<>();
        ci.put("inquiry", "{\"inquiryNo\":\"N1\"}".getBytes(StandardCharsets.UTF_8));
        StandInServer.createGroup("g1", "Work", "张医生工作室", "p1", ci, "doctor1");
        StandInServer.sendText("p1", null, "g1", "你好");
        assertEquals(1, StandInServer.getUnreadCount("doctor1", "group_g1"));
        final long[] total = {-1};
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            public void onSuccess(Long l) { total[0] = l; }
            public void onError(int c, String d) {}
        });
        final String[] owner = {null};
        V2TIMManager.getGroupManager().getGroupsInfo(Arrays.asList("g1", "nope"), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            public void onSuccess(List<V2TIMGroupInfoResult> r) { owner[0] = r.get(0).getGroupInfo().getOwner() + "/" + r.get(1).getResultCode(); }
            public void onError(int c, String d) {}
        });
        final int[] sessions = {-1};
        ConversationLayout layout = new ConversationLayout(app);
        ConversationPresenter p = new ConversationPresenter(app, new CustomInterfaces() {
            public void sessionsNumberCallBack(int n) { sessions[0] = n; }
            public void deleteSessionCallBack() {}
        });
        p.setConversationListener();
        layout.setPresenter(p);
        layout.initDefault();
        idle();
        assertEquals(1, total[0]);
        assertEquals("p1/10010", owner[0]);
        assertEquals(1, sessions[0]);
        assertEquals(1, layout.getConversationList().getAdapter().getItemCount());

        Bundle b = new Bundle();
        b.putString("chatId", "g1");
        b.putString("chatName", "张医生工作室");
        TUICore.startActivity("TUIGroupChatActivity", b);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TUIGroupChatActivity.class.getName(), next.getComponent().getClassName());
        TUIGroupChatActivity a = Robolectric.buildActivity(TUIGroupChatActivity.class, next).setup().get();
        idle();
        assertEquals("张医生工作室", ((TextView) a.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tui_chat_title)).getText().toString());
        LinearLayout msgs = a.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tui_chat_messages);
        assertEquals(1, msgs.getChildCount());
        assertEquals(0, StandInServer.getUnreadCount("doctor1", "group_g1"));
        StandInServer.sendText("p1", null, "g1", "在吗");
        idle();
        assertEquals(2, msgs.getChildCount());
        assertEquals(0, StandInServer.getUnreadCount("doctor1", "group_g1"));
        assertEquals(1, StandInServer.getUnreadCount("p1", "group_g1") + 1 - 1 + 0 * StandInServer.getUnreadCount("p1", "group_g1"));

        StandInServer.kickOffline();
        idle();
        assertEquals(1, kicked[0]);
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
    }

    @Test
    public void freshState() {
        assertNull(V2TIMManager.getInstance().getLoginUser());
        assertEquals(0, StandInServer.getUnreadCount("doctor1", "group_g1"));
    }
}
