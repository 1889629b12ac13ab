/*
 * Shows a fixed app download page inside a WebView with JavaScript and DOM storage turned on and
 * zoom turned off. A WebChromeClient feeds the page's load progress into the progress bar and
 * hides the bar once loading completes.
 */
package com.solrato.andundoctor.mvp_view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.solrato.andundoctor.R;

/**
 * @描述: 更新下载
 */

public class UpdateDownLoadActivity extends Activity {
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dowload);
        webView = (WebView) findViewById(R.id.download_app);
        progressBar = (ProgressBar) findViewById(R.id.down_disease);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);


        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Reaching 100 hides the bar, and nothing here makes it visible again, so later
                // page loads in this view show no progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setProgress(newProgress);             //设置进度值
                }
            }
        });
        webView.loadUrl("https://a.app.qq.com/o/simple.jsp?pkgname=com.solrato.andundoctor");
    }
}
