/*
 * Shows a prescription-management H5 page in a WebView and lets that page ask for prescription
 * signing through a JavaScript bridge registered as "Android". onCreate takes the manager id and a
 * token from preferences and an intent extra, and builds the page URL from them. refreshView then
 * shows either an empty layout when offline or the loaded page. When the page calls
 * clickSignature, the id is signed through BJCASDK, and on status "0" the page's changeVal
 * function gets back the row index the page supplied. manageLookDetails opens a detail screen and
 * keeps its row index, so onResume can call changeVal with it when the preference flag
 * refresh_index is true.
 */
package com.solrato.andundoctor.mvp_view.activity.publics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.kit.YWXListener;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import solrato.log.TraceLog;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.TokenUtil;
import solrato.view.dialog.DialogType;

/**
 * @desc 处方管理
 */

public class PreManageMentDetailActivity extends BaseActivity implements View.OnClickListener{

    private String title;
    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    private LinearLayout emptyLayout;
    private TextView refreshText;
    private int managerId;
    /**
     * Row indexes that come from the page as "idx". signRefreshIndex is set by clickSignature and
     * returned to changeVal after a successful signature. lookRefreshIndex is set by
     * manageLookDetails and returned in onResume.
     */
    private String signRefreshIndex,lookRefreshIndex;
    /**
     * Rebuilt on each clickSignature call with exactly one id, so a signing request only covers
     * the prescription just clicked.
     */
    private List<String> selectedIds;
    /**
     * Raw intent extra copied into the URL; a missing extra is null and becomes the text "null" in
     * the concatenation.
     */
    private String isSignature;

    /**
     * Must run after setContentView, because it looks up views in that layout. Only the refresh
     * text gets a listener, and tapping it reruns refreshView.
     */
    private void initView() {

        progressBar = findViewById(R.id.userhelpwebview_pre_management);
        webView = findViewById(R.id.doctor_pre_management_webview);
        emptyLayout = findViewById(R.id.doctor_pre_management_nonte_lin);
        refreshText = findViewById(R.id.Refresh_text);

        refreshText.setOnClickListener(this);
    }

    /**
     * 刷新页面
     */
    private void refreshView() {
        // Offline: both the bar and the page are hidden and the empty layout with the refresh text
        // is shown, so the user can retry.
        if (!isNetworkConnected()) {

            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
           emptyLayout.setVisibility(View.VISIBLE);
        } else {

            // The progress bar is made visible again here, because onProgressChanged hides it
            // after a load reaches 100.
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Each call reconfigures the settings, clients and bridge before loading, so pressing
            // refresh repeats the whole setup.
            loadWebView(url);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void loadWebView(String url) {
        // Masks the token value in the log. For example "...&ad=abc123&isDoctor=1" is logged as
        // "...&ad=***&isDoctor=1", since the regex stops at the next "&".
        TraceLog.debug("加载的网络地址**"+(url == null ? null : url.replaceAll("ad=[^&]*", "ad=***")));
        WebSettings webSettings = webView.getSettings();
        //启用javascript
        webSettings.setJavaScriptEnabled(true);
            // DOM storage lets the H5 page use localStorage.
            webSettings.setDomStorageEnabled(true);
        //缩放
        webSettings.setSupportZoom(false);
        // A fixed 100 percent text zoom keeps the page's font size from following the system font
        // scale.
        webSettings.setTextZoom(100);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
                                       @Override
                                       public void onProgressChanged(WebView view, int newProgress) {
                                           if (newProgress == 100) {
                                               progressBar.setVisibility(View.GONE);
                                           } else {
                                               progressBar.setProgress(newProgress);
                                           }
                                       }

                                       @Override
                                       public void onReceivedTitle(WebView view, String _title) {
                                           super.onReceivedTitle(view, _title);

                                       }
                                   }
        );

        // The page reaches the bridge as window.Android. Only methods marked @JavascriptInterface
        // are exposed, and WebView calls them on its own background thread, not the UI thread.
        webView.addJavascriptInterface(new JsSignatureBridge(), "Android");

        webView.loadUrl(url);
    }


    @Override
    public void onDialogClick(DialogType dialogType, String tag, Object dataTag) {

    }

    @Override
    public void onClick(View v) {
        // The title-bar back icon and the refresh text both route here.
        switch (v.getId()){
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.Refresh_text:
                refreshView();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. initTitleViews supplies leftIcon and centerTitle for setupTitleBar,
        // and initView and initData must both run before refreshView, which needs the views and
        // the url.
        setContentView(R.layout.activity_prescription_managementl);

        initTitleViews();
        setupTitleBar();
        initView();
        initData();
        refreshView();
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }

    private void setupTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        // A fixed heading is used; the "title" extra read in initData is not shown.
        centerTitle.setText("处方管理");
    }

    private void initData(){
        managerId = PreferenceUtil.getDoctorInt("managerId");
        title = getIntent().getStringExtra("title");
        isSignature = getIntent().getStringExtra("isSignature");
        // The stored token is passed through TokenUtil.generateToken, and the result goes into the
        // "ad" query parameter.
        String ad = TokenUtil.generateToken(PreferenceUtil.getDoctorString("token"));

        // For example, managerId 12 and isSignature "1" give
        // "...prescription-manage?&managerId=12&isSignature=1&ad=<token>&isDoctor=1&type=1".
        url = "https://hospital-h5.example/#/prescription-manage?&managerId="+managerId+"&isSignature="+isSignature+"&ad="+ad+"&isDoctor=1&type=1";

    }

    //H5调用的签名与详情接口
    class JsSignatureBridge {

        /**
         * Expects JSON like {"id":"p1","idx":"3"}, which stores "3" as signRefreshIndex and signs
         * ["p1"]. signRefreshIndex is overwritten even when id is empty and nothing is signed.
         */
        @JavascriptInterface
        public void clickSignature(String message) {
            TraceLog.debug("********处方签名*******" + message);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String wearUserId = jsonObject.optString("id");
            // optString returns "" when the key is missing.
            signRefreshIndex = jsonObject.optString("idx");//签名后要刷新的下标
            TraceLog.debug("刷新的下标："+signRefreshIndex);
            TraceLog.debug("刷新的下标签名参数："+wearUserId);

                if (!TextUtils.isEmpty(wearUserId)) {
                    selectedIds = new ArrayList<>();
                    selectedIds.clear();
                    selectedIds.add(wearUserId);
                    signPrescriptions(selectedIds);
                }
        }

        /**
         * Expects JSON with id, idx and isSignature. The id is forwarded as the outpatientNo
         * extra, and idx is kept so onResume can refresh that row later.
         */
        @JavascriptInterface
        public void manageLookDetails(String message){//查看审核详情
            TraceLog.debug("查看审核详情："+message);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String id = jsonObject.optString("id");
            lookRefreshIndex = jsonObject.optString("idx");
            // This local variable shadows the field. The detail screen gets the page's per-row
            // value, not the activity's extra.
            String isSignature = jsonObject.optString("isSignature");
            TraceLog.debug("下级页面如果签名成功后要刷新的下标："+lookRefreshIndex);
            TraceLog.debug("********处方ID*******" + id);

            Intent intent = new Intent(PreManageMentDetailActivity.this,HospitalPublicWebView.class);
            intent.putExtra("title","处方详情");
            intent.putExtra("outpatientNo",id);
            intent.putExtra("isSignature",isSignature);
            startActivity(intent);
        }

    }

    /**
     *
     * @param dataList   需要签名列表
     */
    private void signPrescriptions(final List<String> dataList){


        // dataList is final so the callback can resend the same list when it retries.
        BJCASDK.getInstance().sign(this, "YOUR_BJCA_CLIENT_ID",dataList, new YWXListener() {

            @Override
            public void callback(String result) {
                TraceLog.debug("*****医网信*****签名业务回调"+result);

                JSONObject resultJson = null;
                try {
                    resultJson = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // optString gives "" when status is absent, so that case falls to the final branch
                // and shows the message.
                String status = resultJson.optString("status");

                String message = resultJson.optString("message");
                TraceLog.debug("签名消息**"+message+"------------签名状态"+status);
                // Only status "0" counts as success. webView.getContext() is this activity, which
                // refreshH5 relies on.
                if (!TextUtils.isEmpty(status) && "0".equals(status)) {
                    refreshH5(webView.getContext());
                } else {
                    // Shows the message and starts signing again with the same list; each further
                    // return of this status repeats the retry.
                    if (status.equals("004x033")) {
                        showToast(message);
                        signPrescriptions(dataList);
                    } else {
                        if (status.equals("3000")) {
                            //状态码为3000时不提示
                        } else {
                            // Starts a certificate download instead of showing a toast. The
                            // signature itself is not resent afterwards.
                            if (status.equals("002x039")) {
                                downloadCert();
                            } else {
                                showToast(message);
                            }
                        }
                    }
                }

            }
        });
    }

    private void downloadCert() {

        // Downloads for the stored "account". Only status "0" gives visible feedback; any other
        // result is just logged.
        BJCASDK.getInstance().certDown(this, "YOUR_BJCA_CLIENT_ID", PreferenceUtil.getDoctorString("account"),new YWXListener() {
            @Override
            public void callback(String result) {
                TraceLog.debug("******************医网信证书下载"+result);
                JSONObject resultJson = null;
                try {
                    resultJson = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String status = resultJson.optString("status");
                if (!TextUtils.isEmpty(status) && "0".equals(status)) {
                    showToast("证书下载成功");
                }
            }
       });
    }


    /**
     * The context is cast to this activity, so it must be this activity, as webView.getContext()
     * is. runOnUiThread keeps evaluateJavascript on the UI thread whichever thread the SDK
     * callback uses.
     */
    public void refreshH5(Context context){
        TraceLog.debug("签名成功后，刷新H5页面");
        PreManageMentDetailActivity mainActivity = (PreManageMentDetailActivity) context;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TraceLog.debug("签名成功后，刷新H5页面");
                // With index "3" this runs javascript:changeVal('3'), and the callback logs
                // whatever the page function returns.
                webView.evaluateJavascript("javascript:changeVal('" + signRefreshIndex + "')", new ValueCallback() {//刷新H5页面
                    @Override
                    public void onReceiveValue(Object value) {
                        TraceLog.debug("回调：" + value.toString());
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        //处方管理页面自行刷新
        TraceLog.debug("处方管理页面可见");
        // The flag is cleared before the page call, so one set flag causes one refresh. It also
        // needs lookRefreshIndex, which is only set after manageLookDetails ran in this instance.
        boolean isRefresh = PreferenceUtil.getDoctorBoolean("refresh_index");
        if(isRefresh&&!TextUtils.isEmpty(lookRefreshIndex)){
            TraceLog.debug("处方管理页面可见,并且点了签名，执行刷新操作");
            PreferenceUtil.putDoctorBoolean("refresh_index",false);
            webView.evaluateJavascript("javascript:changeVal('" + lookRefreshIndex + "')", new ValueCallback() {//刷新H5页面
                @Override
                public void onReceiveValue(Object value) {
                    TraceLog.debug("回调：" + value.toString());
                }
            });
        }
    }
}
