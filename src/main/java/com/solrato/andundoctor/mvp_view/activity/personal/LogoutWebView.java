/*
 * Shows a web page whose title and URL arrive as intent extras, and lets that page's JavaScript
 * choose the next step through a bridge exposed as "Android". onCreate binds the views, reads the
 * extras, sets up the title bar and calls refreshPage. refreshPage either shows the no-network
 * layout or loads the page, and the refresh text runs the same check again. When the page calls
 * isApplyLogout, "0" closes this screen and any other value opens LogoutActivity. The page title
 * also serves as the analytics page name from onResume to onPause.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import solrato.log.TraceLog;
import solrato.view.dialog.DialogType;

/**
 * 账号注销
 */

public class LogoutWebView extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout noNetworkLayout;
    private TextView refreshText;
    /**
     * Filled from the "title" extra in initData; used for the title bar and as the analytics page
     * name in onResume.
     */
    private String webTitle;
    /**
     * Filled from the "url" extra in initData; refreshPage loads it, so initData must run before
     * the first refreshPage call.
     */
    private String webUrl;

    /**
     * Switches the views as a group: either the progress bar and web view are visible, or only the
     * no-network layout is. The page loads only when isNetworkConnected reports a connection, so
     * tapping refresh while offline keeps the placeholder.
     */
    private void refreshPage() {
        if (!isNetworkConnected()) {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            loadWebPage(webUrl);
        }
    }

    /**
     * Settings, clients and the bridge are set before loadUrl, so the first load already runs with
     * JavaScript on and the bridge in place. Each call sets them again and registers a new bridge
     * object under the same name.
     */
    private void loadWebPage(String url) {
        TraceLog.d("加载的网络地址**" + url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);//不支持缩放
        // Fixes text scale at 100 percent so the system font-size setting does not resize the page
        // text.
        webSettings.setTextZoom(100);
        // A default WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100; at 100 the bar is hidden, and refreshPage makes it
                // visible again before the next load.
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
        TraceLog.d("加载的url：" + url);
        // Page scripts reach LogoutWebJsInterface as window.Android; only methods marked
        // @JavascriptInterface can be called.
        webView.addJavascriptInterface(new LogoutWebJsInterface(), "Android");
        webView.loadUrl(url);
    }

    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setText(webTitle);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        webTitle = getIntent().getStringExtra("title");
        webUrl = getIntent().getStringExtra("url");
    }

    /**
     * Called by the page with the user's choice. "0" finishes this activity and returns to the
     * previous screen. Any other string, e.g. "1", starts LogoutActivity and leaves this screen in
     * the back stack.
     */
    class LogoutWebJsInterface {
        @JavascriptInterface
        public void isApplyLogout(String isApply) {
            TraceLog.d("用户账号注销操作：" + isApply);
            if (isApply.equals("0")) {
                finish();
            } else {
                Intent intent = new Intent(context, LogoutActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.userhelpwebview_pb);
        noNetworkLayout = (LinearLayout) findViewById(R.id.userhelpwebview_nonte_lin);
        webView = (WebView) findViewById(R.id.userhelp_webview);
        refreshText = (TextView) findViewById(R.id.Refresh_text);
        refreshText.setOnClickListener(this);
    }

    @Override
    public void onDialogClick(DialogType dialogType, String field, Object value) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow from the shared title bar, wired up in initTitleBar.
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.Refresh_text:
                refreshPage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logout_webview);
        // initTitleViews must run before initTitleBar, which uses leftIcon and centerTitle.
        // initData must run before initTitleBar and refreshPage because both read the values it
        // stores.
        initTitleViews();
        initView();
        initData();
        initTitleBar();
        refreshPage();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TraceLog.d("友盟统计标记停止：" + pageTitle);
        MobclickAgent.onPageEnd(pageTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageTitle is set on every resume so that onPause ends the same page name that was
        // started here.
        pageTitle = webTitle;
        TraceLog.d("友盟统计标记开始：" + pageTitle);
        MobclickAgent.onPageStart(pageTitle);
    }
}
