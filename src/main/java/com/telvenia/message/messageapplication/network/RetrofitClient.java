package com.telvenia.message.messageapplication.network;

import com.telvenia.message.messageapplication.util.HostUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services: Retrofit over one shared OkHttp client, Gson replies and RxJava 2
 * Observables. The base URL is the system property "host" when set (for example
 * -Dhost=http://127.0.0.1:8080/api/), otherwise HostUtil.host; it is read on each create.
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private final OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private RetrofitClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /** Builds Retrofit again only when the base URL setting has changed since the last call. */
    public synchronized <T> T create(Class<T> service) {
        String baseUrl = System.getProperty("host", HostUtil.host);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
