/*
 * Runs an Alipay authorization test: a button tap builds the auth parameters with PayParamBuilder
 * from the class constants, appends a signature and calls AuthTask.authV2 on a new thread. The
 * SDK's result map is posted as AUTH_RESULT_WHAT to payResultHandler, which reports it with a
 * toast on the main thread. The same handler also reads payment result maps sent under
 * PAY_RESULT_WHAT. loadWebPage sets up the WebView for plain page loading, with JavaScript on and
 * zoom off.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.alipay.sdk.app.AuthTask;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.utils.AlipayAuthResult;
import com.solrato.andundoctor.utils.PayParamBuilder;
import com.solrato.andundoctor.utils.PayResult;

import java.util.Map;

import solrato.log.TraceLog;
import solrato.view.dialog.DialogType;


public class MyTestActivityalPay extends BaseActivity implements View.OnClickListener {
    public static final String PLACEHOLDER_ONE ="";
    public static final String PLACEHOLDER_TWO ="";
    public static final String PAY_ORDER_CODE ="666999";
    public static final String PLACEHOLDER_THREE ="";
    public static final String PLACEHOLDER_FOUR = "";
    /**
     * Message codes that tell payResultHandler whether msg.obj holds a payment result or an
     * authorization result.
     */
    private static final int PAY_RESULT_WHAT = 1;
    private static final int AUTH_RESULT_WHAT = 2;

    private WebView webView;
    private Button authButton;
    private String authScene = "auth_user";

    private String baseUrl = "https://app.example";

    @Override
    public void onDialogClick(DialogType dialogType, String str, Object object) {

    }



    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT:
                    // msg.obj must be the Map<String, String> the SDK returned; any other type
                    // fails the cast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status 9000 counts as paid; TextUtils.equals treats a null status as a
                    // mismatch, so it is reported as a failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("付款成功" + payResult);
                    } else {
                        showToast("付款失败" + payResult);
                    }
                    break;

                case AUTH_RESULT_WHAT:
                    AlipayAuthResult authResult = new AlipayAuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus1 = authResult.getResultStatus();
                    // Authorization passes only when the status is 9000 and the result code is
                    // 200; a match on only one of them is reported as a failure.
                    if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showToast("身份验证成功----" + authResult);
                        TraceLog.debug("身份验证成功：" + authResult.toString());
                    } else {
                        showToast("身份验证失败----" + authResult);
                        TraceLog.debug("身份验证失败：" + authResult.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytestalpay);
        immersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
        webView = (WebView) findViewById(R.id.webview_alpay);
        authButton = (Button) findViewById(R.id.btn_getalpay_info);
        authButton.setOnClickListener(this);
    }

    /**
     * JavaScript is on, zoom is off and text scale is fixed at 100%. The plain WebViewClient keeps
     * link navigation inside this WebView, and the progress callback logs on every update, not
     * only when loading ends.
     */
    private void loadWebPage(String url) {
        TraceLog.debug("加载的网络地址**" + url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setTextZoom(100);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                TraceLog.debug("加载成功------------------------");
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getalpay_info:
                // The same rsa2 flag goes to buildAuthInfoMap and to buildSign, so both calls see
                // the same setting.
                boolean rsa2 = false;
                Map<String, String> authInfoMap = PayParamBuilder.buildAuthInfoMap(PLACEHOLDER_ONE, PLACEHOLDER_TWO,
                        PAY_ORDER_CODE, rsa2);
                // The final string is the built parameter query, an ampersand, then the signature
                // part.
                final String authInfo = PayParamBuilder.buildParams(authInfoMap) + "&" + PayParamBuilder.buildSign(authInfoMap, PLACEHOLDER_THREE, rsa2);
                TraceLog.debug("参数---------------------------------------------------：" + authInfo);
                // The auth call blocks, so it runs off the main thread and reports back through the handler.
                Runnable authRunnable = new Runnable() {
                    @Override
                    public void run() {
                        AuthTask authTask = new AuthTask(MyTestActivityalPay.this);
                        Map<String, String> authResult = authTask.authV2(authInfo, true);
                        Message msg = new Message();
                        msg.what = AUTH_RESULT_WHAT;
                        msg.obj = authResult;
                        // The handler is the only route for the result back to the UI; the thread
                        // ends after sending it.
                        payResultHandler.sendMessage(msg);
                    }
                };
                Thread authThread = new Thread(authRunnable);
                authThread.start();


                break;

        }

    }
}
