/*
 * Builds Retrofit service proxies for one base URL, taken from the andun.backend system property
 * with a fixed fallback. Replies are parsed with Gson, and methods may return RxJava Observables.
 * Each call builds a fresh OkHttpClient carrying an ApiRequest interceptor.
 */
package com.example.gifloadlibrary;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {
    // 系统属性 andun.backend 指向本机的后台替身；未设置时用原地址
    private static final String BASE_URL = System.getProperty("andun.backend", "http://203.0.113.10:3000");
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

    public static <T> T createService(Class<T> mClass) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new ApiRequest("tag")).build();
        // The static builder is shared, so setting the client replaces the client of any earlier
        // call; each built service keeps the client it was built with.
        Retrofit retrofit = retrofitBuilder
                //创建网络访问的接口
                .client(okHttpClient).build();
        return retrofit.create(mClass);
    }


}
