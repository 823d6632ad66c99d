/*
 * Stand-in for the zhpan "Idea" network helper (com.zhpan.idea.net.common, not served): builds the
 * app's Retrofit service, with RxJava 2 calls and Gson bodies.
 */
package com.zhpan.idea.net.common;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class IdeaApi {

    public static <T> T getApiService(Class<T> service, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
