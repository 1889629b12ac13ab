/*
 * Drives screens that host a WebView through the object they register under the name "Android",
 * calling its methods by reflection as page script would, without loading any page. Each test
 * signs in the seed doctor with tag 1 before building the screen. It then checks which activity
 * the bridge call starts and, for the prescription flow, what the test backend stored. The rule's
 * backend is the one that Backend.store() reads in the assertions.
 */
package com.solrato.andundoctor.inquiry;

import static com.solrato.andundoctor.inquiry.InquiryTests.signIn;
import static com.solrato.andundoctor.inquiry.InquiryTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.inquiry.PrescriptionSuccess;
import com.solrato.andundoctor.mvp_view.activity.inquiry.PrescriptionWebView;
import com.solrato.andundoctor.mvp_view.activity.publics.HospitalAddTemplateWebView;
import com.solrato.andundoctor.mvp_view.activity.publics.HospitalPublicWebView;
import com.solrato.andundoctor.mvp_view.activity.publics.PreviewWebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import testsupport.Backend;
import testsupport.BackendRule;

/** H5页面调用的桥接方法（页面本身不在此处）：开方签名、处方模版页面的跳转 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Tag 1 goes into the preferences before any test builds its screen, so each screen starts
        // with it already stored.
        signIn(1);
    }

    /** Calls a method of the object the screen gave its WebView as "Android", as the page's script does. */
    private static void callBridge(Activity activity, int webViewId, String method, String arg) throws Exception {
        // Robolectric's WebView shadow keeps what was passed to addJavascriptInterface, so this is
        // the object a page's script would see as window.Android.
        Object bridge = shadowOf((WebView) activity.findViewById(webViewId)).getJavascriptInterface("Android");
        // getMethod finds only a public method taking exactly one String, which matches page
        // script passing a single string argument.
        Method m = bridge.getClass().getMethod(method, String.class);
        // Without setAccessible, reflection would refuse the call when the bridge's class itself
        // is not public, for example a private inner class.
        m.setAccessible(true);
        // The call runs on the test thread; any work the bridge starts is left to the waits in the
        // tests.
        m.invoke(bridge, arg);
    }

    @Test
    public void savedPrescriptionIsSignedThroughBjcaAndReachesSuccess() throws Exception {
        // appointNo and patientId here repeat the values in the JSON given to saveProvideInfo
        // below, so the intent and the payload name the same appointment.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrescriptionWebView.class)
                .putExtra("title", "出具药方").putExtra("appointNo", "IQ6002").putExtra("wearUserId", "W2002").putExtra("patientId", 7002);
        // setup() runs create, start and resume, so the WebView and its bridge exist before
        // callBridge looks them up.
        PrescriptionWebView page = Robolectric.buildActivity(PrescriptionWebView.class, intent).setup().get();
        callBridge(page, R.id.mprescription_webview_hospital, "saveProvideInfo",
                "{\"appointNo\":\"IQ6002\",\"patientId\":7002,\"drugs\":[{\"name\":\"硝苯地平缓释片\"}]}");
        // 没有证书：先下载签名证书，再开方、签名
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_1btn).performClick();
        // The page finishing marks the end of the certificate, prescription and signing requests;
        // waitUntil keeps the main looper running until then.
        waitUntil(page::isFinishing);
        // getNextStartedActivity returns the first activity the page started, so
        // PrescriptionSuccess must be the first one, not merely one of several.
        assertEquals(PrescriptionSuccess.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The backend kept the saved prescription under kind treatment, with the appointment
        // number taken from the bridge payload.
        assertEquals("IQ6002", Backend.store().first("prescriptions", "kind", "treatment").get("appointNo").getAsString());
    }

    @Test
    public void templatePageBridgesOpenTheScreensTheyName() throws Exception {
        // Only a title is passed, because the template page needs no appointment or patient.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HospitalPublicWebView.class).putExtra("title", "处方模版");
        HospitalPublicWebView page = Robolectric.buildActivity(HospitalPublicWebView.class, intent).setup().get();

        // Even a numeric-looking argument travels as the string "0", because the looked-up method
        // takes one String.
        callBridge(page, R.id.mPublicWebView_hospital, "addTemplates", "0");
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(HospitalAddTemplateWebView.class.getName(), add.getComponent().getClassName());
        assertEquals("添加成药处方模版", add.getStringExtra("title"));

        // outpatientNo from this JSON must come through as a string extra of the preview screen.
        callBridge(page, R.id.mPublicWebView_hospital, "recipePreview", "{\"medicType\":1,\"outpatientNo\":\"OP9\"}");
        // The intent from addTemplates was already taken off the queue above, so this one is the
        // preview's.
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(PreviewWebView.class.getName(), preview.getComponent().getClassName());
        assertEquals("OP9", preview.getStringExtra("outpatientNo"));
    }
}
