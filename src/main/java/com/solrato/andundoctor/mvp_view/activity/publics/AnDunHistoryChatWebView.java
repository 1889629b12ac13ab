/*
 * Shows a doctor's history chat page for one registration inside a WebView, and lets that page
 * open a patient detail screen. onCreate runs setup in a fixed order. initView finds the views,
 * then initData reads the intent extras and builds the page URL. initTitleBar sets the title text,
 * then refreshNetworkView either loads the URL or shows the offline layout. managerId is read once
 * in initData and shared with the JavaScript bridge, which passes it on when the page reports a
 * card click.
 */
package com.solrato.andundoctor.mvp_view.activity.publics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.gyf.barlibrary.ImmersionBar;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.AttentionUserDetailActivity;

import solrato.log.TraceLog;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.TokenUtil;
import solrato.view.dialog.DialogType;

/**
 * 描述：老年版挂号历史聊天web
 */

public class AnDunHistoryChatWebView extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private WebView webView;
    private ProgressBar progressBar;
    private String title;
    private LinearLayout noNetLayout;
    private String url;
    private String wearUserId;
    private int userId;
    private int managerId;
    private String extraText;
    private boolean historyChat;
    private String diagnoseId;//挂号id
    private int medicType;//中/西医
    private String outpatientNo;//处方单号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_andunhischat_webview);
        // The order matters: initData sets the toolbar background, so the views must exist first.
        // refreshNetworkView loads the url that initData builds, and initTitleBar shows the title
        // that initData reads.
        initTitleViews();
        initView();
        initData();
        initTitleBar();
        refreshNetworkView();
        immersionBar.titleBar(toolbar).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.20f).init();
    }


    /**
     * 网络刷新控件状态
     */
    private void refreshNetworkView() {
        // When offline, the page is not loaded at all. Within this class this check runs only
        // once, from onCreate, so regaining the network later does not reload the page.
        if (!isNetworkConnected()) {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            loadWebUrl(url);
        }
    }

    /**
     * 描述:加载URL
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebUrl(String targetUrl) {
        //日志中隐藏ad参数
        TraceLog.debug("加载的网络地址**" + (targetUrl == null ? null : targetUrl.replaceAll("([?&]ad=)[^&]*", "$1***")));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Nothing here shows it again, so later page loads in
                // the same WebView show no progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        //设置Java交互
        webView.addJavascriptInterface(new AgedChatJsBridge(), "Android");
        // The bridge is registered before loadUrl, so scripts on the page can reach window.Android
        // from the first load.
        webView.loadUrl(targetUrl);
    }

    /**
     * JS 交互接口
     */
    class AgedChatJsBridge {

        /**
         * Called from page script through the "Android" bridge. baby is passed on unchanged as the
         * String extra userId. managerId goes with it as an int, and it is 0 unless the
         * Historychat extra was true.
         */
        @JavascriptInterface
        public void chatClickCardAged(String baby) {
            Intent intent = new Intent(AnDunHistoryChatWebView.this, AttentionUserDetailActivity.class);
            intent.putExtra("userId", baby);
            intent.putExtra("managerId", managerId);
            TraceLog.debug("点击卡片2：" + managerId);
            TraceLog.debug("点击卡片1：" + baby);
            startActivity(intent);
        }
    }


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setText(title);
    }

    private void initData() {
        // All of these keys must match the extras that the launching screen puts into the intent.
        // Missing extras fall back to false, null or 0.
        historyChat = getIntent().getBooleanExtra("Historychat", false);
        title = getIntent().getStringExtra("title");
        medicType = getIntent().getIntExtra("medicType", 0);
        outpatientNo = getIntent().getStringExtra("outpatientNo");
        userId = PreferenceUtil.getDoctorInt("inetUserId");
        wearUserId = getIntent().getStringExtra("wearUserId");
        // The url is built only for history chats. Otherwise url stays null and managerId stays 0.
        if (historyChat) {
            toolbar.setBackgroundResource(R.drawable.band_white_tobar_grey);
            managerId = getIntent().getIntExtra("managerId", 0);
            diagnoseId = getIntent().getStringExtra("mDiagnoseId");
            String patientId = "";
            // A null or empty wearUserId becomes "", so the query carries an empty value instead
            // of the text "null".
            if (TextUtils.isEmpty(wearUserId)) {
                patientId = "";
            } else {
                patientId = wearUserId;
            }
            String token = PreferenceUtil.getDoctorString("token");
            String adcToken = TokenUtil.generateToken(token);
            // Example: wearUserId "u1", managerId 7 and mDiagnoseId "12" give
            // "...?wearUserId=u1&managerId=7&id=12&ad=<token>&isDoctor=1&type=1". The values are
            // joined as they are, with no encoding.
            url = "https://web.clinic-portal.example/#/chat-record-aged?wearUserId=" + patientId + "&managerId=" + managerId + "&id=" + diagnoseId + "&ad=" + adcToken + "&isDoctor=1&type=1";

        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_andunhischat_weview);
        progressBar = (ProgressBar) findViewById(R.id.pb_andunhis_chat_view_hospital);
        webView = (WebView) findViewById(R.id.andunhischat_hospital);
        noNetLayout = findViewById(R.id.andun_his_view_lin_hos);

    }

    @Override
    public void onDialogClick(DialogType dialogType, String tag, Object obj) {

    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the back icon is wired to this listener, in initTitleBar.
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                //返回
                onBackPressed();
                break;
        }
    }

}
