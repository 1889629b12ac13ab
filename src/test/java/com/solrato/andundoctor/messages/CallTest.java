/*
 * Logs the doctor in, has the server invite that doctor to a call, and checks that the call id
 * reaches VideoCallIdBridge; then it accepts and hangs up through TUICallEngine and expects the
 * server to mark the call ended and the engine to drop its id.
 */
package com.solrato.andundoctor.messages;

import static com.solrato.andundoctor.messages.MessagesTests.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solrato.andundoctor.flutter.VideoCallIdBridge;
import com.tencent.cloud.tuikit.engine.call.TUICallEngine;
import com.tencent.imsdk.v2.StandInServer;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 通话：来电信令到达应用注册的通话观察者（VideoCallIdBridge 记下通话 id），挂断结束通话 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    @Test
    public void anIncomingCallReachesTheCallObserverAndHangingUpEndsIt() {
        TUILogin.login(app(), 0, "doctor1001", "sig", null);
        // Idling the main looper runs any work posted by the login before the call is invited.
        shadowOf(Looper.getMainLooper()).idle();

        String callId = StandInServer.inviteCall("patient2001", "doctor1001", true);
        shadowOf(Looper.getMainLooper()).idle();
        // The id that inviteCall returned must be the one the app's call observer stored.
        assertEquals(callId, VideoCallIdBridge.getActiveCallId());

        TUICallEngine engine = TUICallEngine.createInstance(app());
        engine.accept();
        engine.hangup();
        assertEquals(StandInServer.CALL_ENDED, StandInServer.getCallState(callId));
        // After hangup the engine keeps no call id.
        assertNull(engine.getCallId());
    }
}
