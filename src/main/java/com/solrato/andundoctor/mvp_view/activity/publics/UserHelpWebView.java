/*
 * Shows a help page, given by the url and title Intent extras, in a WebView, or a no-network
 * layout with a refresh text when offline. onCreate finds the views, reads the extras, sets the
 * title bar and loads the page. onResume and onPause report the page to analytics under a name
 * derived from the title. Scripts are enabled but no JavaScript bridge is added, and the page's
 * text size is fixed.
 */
package com.solrato.andundoctor.mvp_view.activity.publics;

import android.os.Bundle;
import android.view.View;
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
 * 描述:用户帮助webView界面
 *
 */
public class UserHelpWebView extends BaseActivity implements View.OnClickListener {

    private String title;
    private String url;
    private TextView refreshText;
    private ProgressBar progressBar;
    private WebView webView;
    private LinearLayout noNetLayout;


    @Override
    public void onDialogClick(DialogType type, String msg, Object obj) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Refresh_text:
                updateNetworkView();
                break;

            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userhelp_webview);
        initTitleViews();
        // initView runs before initData. Both must finish before initTitleBar reads title and
        // updateNetworkView reads url and the views.
        initView();
        initData();
        initTitleBar();
        updateNetworkView();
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
        // For example, "3月5日使用帮助" becomes "使用帮助"; a title without both characters is used whole.
        // onPause ends tracking under this same pageTitle.
        if (title.contains("月") && title.contains("日")) {
            pageTitle = title.substring(title.indexOf("日") + 1);
        } else {
            pageTitle = title;
        }
        TraceLog.d("友盟统计标记开始：" + pageTitle);
        MobclickAgent.onPageStart(pageTitle);
    }

    /**
     * 描述:根据有无网络状态，更新页面视图
     */
    private void updateNetworkView() {
        // Nothing loads while offline. The refresh text calls this method again to retry, and each
        // connected call reloads the url.
        if (!isNetworkConnected()) {//无网络，显示无网络视图
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {//有网络，显示WebView页面
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            loadWebPage(url);
        }
    }

    /**------------------初始化函数-------------------------------------------------------------*/

    /**
     * 描述:初始化标题栏
     */
    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setText(title);
    }

    /**
     * 描述:初始化数据
     */
    private void initData() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    /**
     * 描述:初始化界面
     */
    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.userhelpwebview_pb);
        noNetLayout = (LinearLayout) findViewById(R.id.userhelpwebview_nonte_lin);
        webView = (WebView) findViewById(R.id.userhelp_webview);
        refreshText = (TextView) findViewById(R.id.Refresh_text);
        refreshText.setOnClickListener(this);
    }

    /**
     * 描述:加载webView页面
     */
    private void loadWebPage(String url) {
        TraceLog.d("加载的网络地址**" + url);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        // Fixes text at 100 percent, so the system font size setting does not rescale the page.
        settings.setTextZoom(100);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100; updateNetworkView shows it again before the next reload.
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
        webView.loadUrl(url);
    }
}
