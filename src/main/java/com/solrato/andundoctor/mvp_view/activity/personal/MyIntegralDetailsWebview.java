/*
 * Shows the doctor's health-fund page in a WebView whose address comes from the server, not from
 * the intent. Each onResume asks DoctorIncomePresenter for the fund data. onMyIntegral stores the
 * balance and three URLs, builds the details page URL with managerId, and calls refreshPage to
 * load it. The page uses the "Android" bridge to open the estimated-fund page or the withdrawal
 * screen, and the header's common-problem link opens a help page; all of these use values from the
 * last successful response.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.UserHelpWebView;

import app.personal.presenter.DoctorIncomePresenter;

import personal.callbacks.DoctorIncomeCallback;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.DoctorIncomeCallBean;
import solrato.mvp_entitybean.personal.MyIntegralCallbackBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;

/**
 * 我的健康金
 */
public class MyIntegralDetailsWebview extends BaseActivity implements View.OnClickListener, DoctorIncomeCallback {

    private Toolbar toolbar;
    private ImageView backButton;
    private TextView commonProblemText;
    private ProgressBar progressBar;
    private LinearLayout noNetworkLayout;
    private WebView webView;
    private TextView refreshText;
    /**
     * Read once in initData from the stored doctor preferences and appended to the URLs built in
     * this class.
     */
    private int managerId; // 登录用户（医生）id
    private DoctorIncomePresenter presenter; // 我的健康金接口
    /**
     * Null until the first successful onMyIntegral; the common-problem tap passes whatever value
     * is stored at that moment.
     */
    private String commonQuestionsUrl; // 常见问题URL
    private String detailsCreditsUrl; // 我的健康金主页
    private String estimateCreditsUrl; // 预估到账健康金
    /**
     * Built in onMyIntegral. For example, details URL u and managerId 12 give
     * u?managerId=12&type=1.
     */
    private String detailsPageUrl; // 健康金详情页
    /**
     * The last balance from the server, passed to CashwithdrawalActivity as the "credits" extra.
     */
    private int credits; // 健康金

    /**
     * Same view switching as the other web screens, but it loads detailsPageUrl, which is set only
     * after a successful server response.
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
            loadWebPage(detailsPageUrl);
        }
    }

    /**
     * 加载网页
     *
     * @param url
     */
    private void loadWebPage(String url) {
        TraceLog.d("加载的网络地址**" + url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setTextZoom(100);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; refreshPage shows it again before each load.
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

        // js交互 参数1 新建一个交互类，参数2 定义给js提供的对象名称
        webView.addJavascriptInterface(new MyIntegralWebJsInterface(), "Android");
        webView.loadUrl(url);
    }

    /**
     * Both bridge methods ignore their message argument and use fields set by the last successful
     * onMyIntegral.
     */
    class MyIntegralWebJsInterface {
        @JavascriptInterface
        public void estimatedCreditPoints(String message) {
            Intent integralIntent = new Intent(context, UserHelpWebView.class);
            integralIntent.putExtra("title", "预估到账健康金");
            // For example, estimate URL u and managerId 12 give u?managerId=12, opened in
            // UserHelpWebView under the estimated-fund title.
            integralIntent.putExtra("url", estimateCreditsUrl + "?managerId=" + managerId);
            startActivity(integralIntent);
        }

        @JavascriptInterface
        public void withdraw(String message) {
            Intent WithdrawalIntent = new Intent(context, CashwithdrawalActivity.class);
            WithdrawalIntent.putExtra("credits", credits);
            startActivity(WithdrawalIntent);
        }
    }

    /**
     * 初始化参数
     */
    private void initData() {
        // Runs in onCreate, so managerId and presenter are ready before onResume first uses them.
        managerId = PreferenceUtil.getDoctorInt("managerId");
        presenter = new DoctorIncomePresenter(this, this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_myIntegral);
        backButton = (ImageView) findViewById(R.id.iv_myintegral_back);
        backButton.setOnClickListener(this);
        commonProblemText = (TextView) findViewById(R.id.tv_myIntegral_common_problem);
        commonProblemText.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.pb_myintegral_webview);
        noNetworkLayout = (LinearLayout) findViewById(R.id.myintegralwebview_nontelin);
        webView = (WebView) findViewById(R.id.myintegral_webview);
        refreshText = (TextView) findViewById(R.id.Refresh_text);
        refreshText.setOnClickListener(this);
    }

    @Override
    public void onDoctorIncome(DoctorIncomeCallBean bean) {
    }

    @Override
    public void onDialogClick(DialogType dialogType, String field, Object value) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_myintegral_back:
                onBackPressed();
                break;
            case R.id.tv_myIntegral_common_problem:
                Intent intent = new Intent(context, UserHelpWebView.class);
                intent.putExtra("title", "常见问题");
                intent.putExtra("url", commonQuestionsUrl);
                startActivity(intent);
                break;
            case R.id.Refresh_text:
                refreshPage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myintegral_webview);
        initView();
        initData();
        //设置状态栏
        immersionBar.titleBar(toolbar).init();

        // A second ImmersionBar call on this activity asks for dark status-bar text, on top of the
        // toolbar setup above.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //请求网络
        showLoading();
        // Fetching on every resume refreshes the balance and URLs after the user comes back from
        // another screen; each successful response reloads the page through refreshPage.
        presenter.getMyIntegral(managerId);

        // A stored value of 1 is reset to 0 before the reload, so one setting of the flag triggers
        // one extra reload of whatever the WebView last loaded.
        if (PreferenceUtil.getSystemInt("MyintegraWebview_reload") == 1) {
            PreferenceUtil.putSystemInt("MyintegraWebview_reload", 0);
            // 重新刷新当前的页面
            webView.reload();
        }
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    /**
     * 我的健康金回调
     *
     * @param bean
     */
    @Override
    public void onMyIntegral(MyIntegralCallbackBean bean) {
        dismissLoading();
        // On failure, shows the message and passes the code and message to handleLoginExpired; the
        // stored URLs and balance keep their previous values.
        if (bean.getCode() != 200) {
            showToast(bean.getMessage());
            handleLoginExpired(bean.getCode(), bean.getMessage());
        } else {
            credits = bean.getData().getMyCredits();
            TraceLog.d("健康金数：" + credits);
            commonQuestionsUrl = bean.getData().getCommonQuestionsUrl();
            estimateCreditsUrl = bean.getData().getEstimateCreditsUrl();
            detailsCreditsUrl = bean.getData().getDetailsCreditsUrl();
            TraceLog.d("-------111--------" + commonQuestionsUrl);
            TraceLog.d("-------222--------" + detailsCreditsUrl);
            // For example, details URL u and managerId 12 give u?managerId=12&type=1, which
            // refreshPage then loads.
            detailsPageUrl = detailsCreditsUrl + "?managerId=" + managerId +"&type=1";
            refreshPage();
        }
    }

}
