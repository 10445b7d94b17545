/*
 * Builds and caches two Retrofit instances with Gson converters. One is for the app backend; its
 * OkHttp client logs traffic with secrets masked, appends the app key to every request, keeps
 * cookies and allows 80 seconds to connect, read and write. The other is for the YouTube Data API
 * and uses Retrofit's default client. Each base URL can be overridden by a system property, which
 * is read only when its instance is first built.
 */
package com.prisario.santasa.network;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class RetrofitApiManager {

    private static Retrofit retrofitPrisaRio = null;
    private static Retrofit retrofitYouTube = null;

    public static Retrofit getClient() {
        //for cookie
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        //for loggin purpose; app key and password values are masked
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
            // Masks the value after skey= or password= in URLs and logged bodies up to the next &
            // or whitespace, so skey=abc&page=2 is logged as skey=***&page=2.
            Timber.tag("OkHttp").d(message.replaceAll("(skey|password)=[^&\\s]*", "$1=***"));
        });
        logging.level(HttpLoggingInterceptor.Level.BODY);


        // A new client, with a new cookie store, is built on each call, but only the one from the
        // first call is used, because later calls return the cached Retrofit.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(80, TimeUnit.SECONDS)
                .connectTimeout(80, TimeUnit.SECONDS)
                .writeTimeout(80, TimeUnit.SECONDS)
                .addInterceptor(logging)

                // append the app key as a query parameter to every request
                .addInterceptor(chain -> {

                    // This interceptor runs after the logging one, so the logged request does not
                    // yet show this key. addQueryParameter appends the key without removing an
                    // skey already in the URL.
                    Request original = chain.request();
                    Request request = original.newBuilder().url(original.url().newBuilder()
                            .addQueryParameter("skey", "YOUR_SKEY")
                            .build()).build();
                    return chain.proceed(request);

                })
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .protocols(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1))
                .build();

        if (retrofitPrisaRio == null) {
            retrofitPrisaRio = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://backend.example/api/"))
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitPrisaRio;
    }

    /** The client of the YouTube Data API, at ApiConstants.YOUTUBE_BASE_URL. */
    public static Retrofit getYouTubeClient() {
        // This instance has no custom client, so it gets none of the logging, key or cookie
        // handling above.
        if (retrofitYouTube == null) {
            retrofitYouTube = new Retrofit.Builder()
                    .baseUrl(System.getProperty("youtube.base.url", ApiConstants.YOUTUBE_BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitYouTube;
    }
}
