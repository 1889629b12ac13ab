/*
 * Collects fixed web-page addresses for agreements, reports, health monitoring and health
 * management, and builds Retrofit service proxies. The page constants are joined from
 * APP_BASE_URL, SYSTEM_API_URL or DOCTOR_BASE_URL by plain string concatenation at class
 * initialisation. createSystemService builds an OkHttp client with NetworkInterceptor and timeouts
 * and plugs it into Retrofit with Gson and RxJava support. SystemApiHolder calls it once and
 * caches the proxy.
 */
package app.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description: 系統接口url
 */

public class SystemUrls {


    //医生端URL
    private static final String DOCTOR_API_URL = "https://app.healthapp.example/service-doctor/api/";
    /**
     * Root for the dist and userWeb pages; for example, SYSTEM_REPORT_WEEK_URL becomes
     * ".../service-system/dist/index.html#/reportweek".
     */
    private static final String SYSTEM_API_URL = "https://app.healthapp.example/service-system/";

    /**
     * These builders are replaced on every createSystemService call, so they hold only the
     * builders from the latest call.
     */
    private static Retrofit.Builder retrofitBuilder;
    private static OkHttpClient.Builder httpClientBuilder;

    /**
     * Has no trailing slash, so every path joined to it must start with '/'.
     */
    public static final String APP_BASE_URL = "https://app.healthapp.example";
    /**
     * Ends in '/', so the agreement paths below are joined without one, giving for example
     * ".../service-doctor/doctor/index.html#/agreement".
     */
    public static final String DOCTOR_BASE_URL = APP_BASE_URL + "/service-doctor/";//医生后台域名,网页版
    /**
     * Points at a JSON file at the site root rather than at a page.
     */
    public static final String SETTINGS_JSON_URL = APP_BASE_URL + "/settings.json";

    /**
     * 协议页面
     */
    public static final String DOCTOR_AGREEMENT_URL = DOCTOR_BASE_URL + "doctor/index.html#/agreement"; //用户协议
    public static final String DOCTOR_SECRET_URL = DOCTOR_BASE_URL + "doctor/index.html#/secret"; //隐私协议
    public static final String DOCTOR_LOGOUT_URL = DOCTOR_BASE_URL + "doctor/index.html#/logout"; //注销协议
    /**
     * 妊娠期名词解释页面
     */
    public static final String DOCTOR_PREGNANCY_NOUN_PERIOD_URL = DOCTOR_BASE_URL + "doctor/index.html#/pregnancy-noun-period";

    /*** 健康状态周报 */
    public static final String SYSTEM_REPORT_WEEK_URL = SYSTEM_API_URL + "dist/index.html#/reportweek";

    /*** 健康状态年报 */
    public static final String SYSTEM_REPORT_YEAR_URL = SYSTEM_API_URL + "dist/index.html#/reportyear";

    /*** 灸法数据归类呈现 */
    public static final String SYSTEM_MOXIBUSTION_URL = SYSTEM_API_URL + "userWeb/index.html#/moxibustion";

    /*** 健康报告 */
    public static final String HEALTH_REPORT_URL = APP_BASE_URL + "/health-report";
    /*** 女性健康报告 */
    public static final String WOMAN_REPORT_URL = APP_BASE_URL + "/woman-report";
    /*** 慢性病 */
    public static final String CHRONIC_DISEASE_URL = APP_BASE_URL + "/chronic-disease";
    /**
     * Report pages under /report/ share APP_BASE_URL and differ only in their last path segment.
     */
    public static final String ORGAN_REPORT_URL = APP_BASE_URL + "/report/organ";
    /** 肿瘤风险报告 */
    public static final String TUMOR_RISK_REPORT_URL = APP_BASE_URL + "/report/tumor-risk";
    /** 心脑报告 */
    public static final String HEART_BRAIN_REPORT_URL = APP_BASE_URL + "/report/heart-brain";

    /*** 健康监测 */
    public static final String HEALTH_MONITORING_BMD_URL = APP_BASE_URL + "/health-monitoring/bmd";
    /**
     * Follows the same /health-management/<name> pattern as the other management pages.
     */
    public static final String HEALTH_MANAGEMENT_EXERCISE_URL = APP_BASE_URL + "/health-management/exercise";//健康管理       身体锻炼
    /*** 健康管理     睡眠 */
    public static final String HEALTH_MANAGEMENT_SLEEP_URL = APP_BASE_URL + "/health-management/sleep";
    public static final String HEALTH_MANAGEMENT_PI_URL = APP_BASE_URL + "/health-management/pi";
    /*** 健康管理     生理提醒 */
    public static final String HEALTH_MANAGEMENT_ORGAN_REMIND_URL = APP_BASE_URL + "/health-management/organRemind";
    /*** 健康监测     血压 */
    public static final String HEALTH_MONITORING_BP_URL = APP_BASE_URL + "/health-monitoring/bp";
    /*** 健康监测     心率 */
    public static final String HEALTH_MONITORING_HR_URL = APP_BASE_URL + "/health-monitoring/hr";
    /*** 健康监测     血氧 */
    public static final String HEALTH_MONITORING_BO_URL = APP_BASE_URL + "/health-monitoring/bo";
    /*** 健康监测     体温 */
    public static final String HEALTH_MONITORING_TEMPERATURE_URL = APP_BASE_URL + "/health-monitoring/temperature";
    /*** 健康监测     呼吸 */
    public static final String HEALTH_MONITORING_BRE_URL = APP_BASE_URL + "/health-monitoring/bre";
    /**
     * Like the monitoring entries around them, each of these is APP_BASE_URL plus
     * /health-monitoring/ and a short key.
     */
    public static final String HEALTH_MONITORING_BF_URL = APP_BASE_URL + "/health-monitoring/bf";
    public static final String HEALTH_MONITORING_UA_URL = APP_BASE_URL + "/health-monitoring/ua";
    public static final String HEALTH_MONITORING_AS_URL = APP_BASE_URL + "/health-monitoring/as";
    /*** 健康监测     血糖 */
    public static final String HEALTH_MONITORING_BS_URL = APP_BASE_URL + "/health-monitoring/bs";
    /*** 健康监测     生理周期 */
    public static final String HEALTH_MONITORING_PHYSIOLOGICAL_CYCLE_URL = APP_BASE_URL + "/health-monitoring/physiologicalCycle";

    /**
     * The woman-monitoring set repeats several health-monitoring keys under a separate
     * /woman-monitoring/ path.
     */
    public static final String WOMAN_MONITORING_AS_URL = APP_BASE_URL + "/woman-monitoring/as";
    /*** 女性健康监测     生理周期 */
    public static final String WOMAN_MONITORING_PHYSIOLOGICAL_CYCLE_URL = APP_BASE_URL + "/woman-monitoring/physiologicalCycle";
    /*** 女性健康监测     血糖 */
    public static final String WOMAN_MONITORING_BS_URL = APP_BASE_URL + "/woman-monitoring/bs";
    /*** 女性健康监测     血压 */
    public static final String WOMAN_MONITORING_BP_URL = APP_BASE_URL + "/woman-monitoring/bp";
    /*** 女性健康监测     心率 */
    public static final String WOMAN_MONITORING_HR_URL = APP_BASE_URL + "/woman-monitoring/hr";
    /*** 女性健康监测     血氧 */
    public static final String WOMAN_MONITORING_BO_URL = APP_BASE_URL + "/woman-monitoring/bo";
    /*** 女性健康监测     体温 */
    public static final String WOMAN_MONITORING_TEMPERATURE_URL = APP_BASE_URL + "/woman-monitoring/temperature";
    /*** 女性健康监测     呼吸 */
    public static final String WOMAN_MONITORING_BRE_URL = APP_BASE_URL + "/woman-monitoring/bre";
    public static final String WOMAN_MONITORING_BF_URL = APP_BASE_URL + "/woman-monitoring/bf";
    public static final String WOMAN_MONITORING_UA_URL = APP_BASE_URL + "/woman-monitoring/ua";
    /*** 女性健康监测     胎心 */
    public static final String WOMAN_MONITORING_FETAL_HEART_RATE_URL = APP_BASE_URL + "/woman-monitoring/fetalHeartRate";
    /*** 女性健康监测     胎动 */
    public static final String WOMAN_MONITORING_FETAL_MOVEMENT_URL = APP_BASE_URL + "/woman-monitoring/fetalMovement";
    /*** 女性健康监测     胎位 */
    public static final String WOMAN_MONITORING_FETAL_POSITION_URL = APP_BASE_URL + "/woman-monitoring/fetalPosition";
    /*** 女性健康监测     肝和肾 */
    public static final String WOMAN_MONITORING_LIVER_AND_KIDNEY_URL = APP_BASE_URL + "/woman-monitoring/liverAndKidney";


    public static <S> S createSystemService(Class<S> serviceClass) {
        httpClientBuilder = new OkHttpClient.Builder();
        // 添加拦截器
        httpClientBuilder.addInterceptor(new NetworkInterceptor());
        // Timeouts are given in milliseconds, so these values are 15 s and 5 s.
        httpClientBuilder.writeTimeout(15000, TimeUnit.MILLISECONDS);
        httpClientBuilder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        httpClientBuilder.readTimeout(15000, TimeUnit.MILLISECONDS);
        retrofitBuilder = new Retrofit.Builder()
                // 系统属性 andun.backend 指向本机的后台替身；未设置时用 DOCTOR_BASE_URL
                .baseUrl(System.getProperty("andun.backend", APP_BASE_URL) + "/service-doctor/api/")
                // 添加Gson转换器和RxJava适配器
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        //生成接口实现类
        OkHttpClient client = httpClientBuilder.build();
        // The client must be set before build(); otherwise Retrofit creates its own plain
        // OkHttpClient without the interceptor or these timeouts.
        retrofitBuilder.client(client);
        Retrofit retrofit = retrofitBuilder.build();

        // create returns a dynamic proxy for the interface. Because each call builds new client
        // and Retrofit objects, callers should reuse the result.
        return retrofit.create(serviceClass);
    }

}
