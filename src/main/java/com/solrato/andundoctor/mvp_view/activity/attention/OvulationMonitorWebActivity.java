/*
 * Shows a web page whose title and URL arrive as intent extras, with a progress bar while it loads
 * and an empty layout with a refresh link when there is no network. onCreate has to find the views
 * and read the extras before showTitleBar and updateContentVisibility, because those use the
 * views, pageTitle2 and pageUrl. Each check that finds a connection reloads the page through
 * loadWebPage. Page scripts can call Android.clickOvulateExplain to open UserHelpWebView with a
 * fixed title and URL.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.annotation.SuppressLint;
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

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.UserHelpWebView;

import solrato.log.TraceLog;
import solrato.view.dialog.DialogType;

public class OvulationMonitorWebActivity extends BaseActivity implements View.OnClickListener {
    private TextView refreshText;
    private WebView webView;
    private String pageTitle2;
    private String pageUrl;
    private LinearLayout emptyLayout;
    private ProgressBar loadProgress;



    @Override
    public void onDialogClick(DialogType dialogType, String str, Object object) {

    }

    /**
     * The back icon is registered in showTitleBar and the refresh text in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.Refresh_text:
                updateContentVisibility();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_ovulation_monitor);
        initTitleViews();
        // Must run before showTitleBar and updateContentVisibility, which read the views found
        // here and the extras read in initData.
        initView();
        initData();
        showTitleBar();
        updateContentVisibility();
        immersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }

    /**
     * The network is checked at creation and again when the refresh text is tapped.
     */
    private void updateContentVisibility() {
        if (!isNetworkConnected()) {
            loadProgress.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // Showing the bar again on a retry lets onProgressChanged hide it once the new load
            // reaches 100.
            loadProgress.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            loadWebPage(pageUrl);
        }
    }
    /**
     * Reapplies settings and clients on every call, including retries; DOM storage is enabled
     * alongside JavaScript.
     */
    @SuppressLint("JavascriptInterface")
    private void loadWebPage(String url) {
        TraceLog.debug("加载的网络地址**" + url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setTextZoom(100);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; below that it only moves forward with the reported
                // progress.
                if (newProgress == 100) {
                    loadProgress.setVisibility(View.GONE);
                } else {
                    loadProgress.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Exposes WebJsInterface to page scripts as the global object Android; only methods marked
        // @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(new WebJsInterface(), "Android");
        webView.loadUrl(url);
    }
    class WebJsInterface {
        /**
         * WebView calls this on a background thread, not on the main thread.
         */
        @JavascriptInterface
        public void clickOvulateExplain(String ovulate_explain) {

            // UserHelpWebView receives the same title and url extra keys that this activity reads
            // in initData.
            Intent intent = new Intent(OvulationMonitorWebActivity.this.context, UserHelpWebView.class);
            intent.putExtra("title", "名词解释");
            intent.putExtra("url", "https://app.example/web-doctor/doctor/index.html#/pregnancy-noun-period");
            startActivity(intent);
        }
    }
    private void showTitleBar() {
        // leftIcon and centerTitle are not declared here; the title shown is the one read from the
        // intent in initData, which runs first.
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setText(pageTitle2);
    }

    private void initData() {
        pageTitle2 = getIntent().getStringExtra("title");
        pageUrl = getIntent().getStringExtra("url");
        TraceLog.debug("排卵监测加载的链接：" + pageUrl);
    }

    private void initView() {
        loadProgress = (ProgressBar)findViewById(R.id.userhelpwebview_pb);
        emptyLayout = (LinearLayout)findViewById(R.id.userhelpwebview_nonte_lin);
        webView = findViewById(R.id.userhelp_webview);
        refreshText = (TextView) findViewById(R.id.Refresh_text);
        // refreshText uses this activity as its listener; a tap on it checks the network again
        // and loads the page when connected.
        refreshText.setOnClickListener(this);
    }



}
