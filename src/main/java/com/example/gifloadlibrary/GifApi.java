/*
 * Retrofit interface that sends a GET to whatever absolute URL is passed as @Url and returns the
 * raw body, as a Call or an rx Observable.
 */
package com.example.gifloadlibrary;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GifApi {
    @GET
    Call<ResponseBody> getGifCall(@Url String url);

    @GET
    rx.Observable<ResponseBody> getGifObservable(@Url String url);
}
