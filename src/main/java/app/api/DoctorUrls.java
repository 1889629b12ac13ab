/*
 * Holds the doctor-side REST base address and a set of hospital web-page addresses, and builds
 * Retrofit service proxies against that REST base. createDoctorService wires an OkHttp client,
 * carrying NetworkInterceptor and fixed timeouts, into a Retrofit instance with Gson conversion
 * and RxJava call adaptation. DoctorApiHolder calls it once and caches the proxy it returns.
 */
package app.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description: 医生端接口url
 */
public class DoctorUrls {

    //医生端URL
    private  static final String DOCTOR_API_URL = "https://app.healthapp.example/apiv1/ih-doctor/";
    /**
     * Base for the page constants below; it is fixed and does not follow the andun.backend
     * property. Each page constant ends in '?', so callers append query text directly:
     * USER_GUIDE_URL + "id=7" gives ".../#/user-guide?id=7". Because that query text sits after
     * '#', it belongs to the fragment and is not sent to the server in the HTTP request.
     */
    private  static final String HOSPITAL_H5_URL = "https://hospital-h5.healthapp.example/";

    /**
     * These two builders are overwritten by every createDoctorService call, so they hold only the
     * builders from the most recent call.
     */
    private  static Retrofit.Builder retrofitBuilder;
    private static   OkHttpClient.Builder httpClientBuilder;


    // 系统属性 andun.backend（如 http://127.0.0.1:40123）指向本机的后台替身；未设置时用原地址
    private static final String DOCTOR_API_BASE_URL = System.getProperty("andun.backend", "https://app.healthapp.example") + "/apiv1/ih-doctor/";
    //网页
    /** 用户指南(医生端) */
    public static final String USER_GUIDE_URL = HOSPITAL_H5_URL+"#/user-guide?";

    /** 用药指导 */
    public static final String PATIENT_INFO_MEDICAL_URL = HOSPITAL_H5_URL+"#/patientInfo-medical?";
    /** 近期记录 */
    public static final String PATIENT_INFO_RECORD_URL = HOSPITAL_H5_URL+"#/patientInfo-record?";
    /** 处方详情 */
    public static final String PRESCRIPTION_DETAILS_URL = HOSPITAL_H5_URL+"#/prescription-details?";
    /** 处方管理 */
    public static final String PRESCRIPTION_MANAGE_URL = HOSPITAL_H5_URL+"#/prescription-manage?";
    /** 添加非处方 */
    public static final String TEMPLATES_ADD_CN_MEDICINE_URL = HOSPITAL_H5_URL+"#/templates-addcnmedicine?";
    /** 添加处方 */
    public static final String TEMPLATES_ADD_DRUG_URL = HOSPITAL_H5_URL+"#/templates-adddrug?";
    /** 开处方 */
    public static final String PRESCRIPTION_PROVIDE_URL = HOSPITAL_H5_URL+"#/prescription-provide?";
    /** 预览模板 */
    public static final String TEMPLATES_PREVIEW_URL = HOSPITAL_H5_URL+"#/templates-preview?";
    /** 处方模板 */
    public static final String TEMPLATES_RECIPE_URL = HOSPITAL_H5_URL+"#/templates-recipe?";
    /** 添加中成药 */
    public static final String TEMPLATES_ADD_CN_TRADITIONAL_URL = HOSPITAL_H5_URL+"#/templates-addcntraditional?";
    /** 添加中药 */
    public static final String TEMPLATES_ADD_TRADITIONAL_URL = HOSPITAL_H5_URL+"#/templates-addtraditional?";
    /** 医生问诊-收入 */
    public static final String DOCTOR_INCOME_URL = HOSPITAL_H5_URL+"#/doctor-income?";
    public static final String PRESCRIPTION_MEDIC_TABOO_URL = HOSPITAL_H5_URL+"#/prescription-medicTmie?";
    /** 处方禁忌 */
    public static final String PRESCRIPTION_OTHER_TABOO_URL = HOSPITAL_H5_URL+"#/prescription-otherTaboo?";
    /** 就诊记录 */
    public static final String CHAT_RECORD_URL = HOSPITAL_H5_URL+"#/chat-record?";
    /** 老年人就诊记录 */
    public static final String CHAT_RECORD_AGED_URL = HOSPITAL_H5_URL+"#/chat-record-aged?";


    public static <S> S createDoctorService(Class<S> serviceClass) {

        httpClientBuilder = new OkHttpClient.Builder();
        // 添加拦截器
        httpClientBuilder.addInterceptor(new NetworkInterceptor());
        // Timeouts are given in milliseconds, so these values are 15 s and 5 s.
        httpClientBuilder.writeTimeout(15000, TimeUnit.MILLISECONDS);
        httpClientBuilder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        httpClientBuilder.readTimeout(15000, TimeUnit.MILLISECONDS);
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(DOCTOR_API_BASE_URL)
                // 添加Gson转换器和RxJava适配器
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        //生成接口实现类
        OkHttpClient client = httpClientBuilder.build();
        // The client must be set before build(); without it, Retrofit creates its own plain
        // OkHttpClient that has no interceptor and no custom timeouts.
        retrofitBuilder.client(client);
        Retrofit retrofit = retrofitBuilder.build();

        // Each call builds a fresh client and Retrofit instance, so callers should reuse the
        // returned proxy, as DoctorApiHolder does.
        return retrofit.create(serviceClass);
    }
}
