/*
 * Builds the ApiService used for every network call. It wires an OkHttp client, whose interceptor
 * stamps JSON headers on each request, into a Retrofit instance with a Gson converter. Responses
 * are delivered on the Android main thread.
 */
package com.renvodor.mvmaster.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import com.renvodor.mvmaster.MyHelper;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;

public class RetroClient {
    /**
     * Creates the ApiService implementation
     */
    public static ApiService getApiService() {
        // Each call builds a fresh OkHttpClient and Retrofit, so callers that keep the returned
        // service avoid rebuilding them.
        return getRetrofitInstance().create(ApiService.class);
    }

    /**
     * Builds Retrofit instance along with GSON and OkHttp
     */
    private static Retrofit getRetrofitInstance() {
        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient okClient = okHttpClient.newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        // header() replaces any existing value rather than adding a second one, so
                        // each request carries exactly one Accept and one Content-Type.
                        Request request = original.newBuilder()
                                .header("Accept", "application/json")
                                .header("Content-Type", "application/json")
                                .method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();

        // Retrofit requires MyHelper.baseUrl to end in "/" and throws otherwise; paths like
        // "moments/api/login" are then resolved against it.
        return new Retrofit.Builder()
                .baseUrl(MyHelper.baseUrl)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                // Callbacks run on the main thread, as Retrofit does on Android; it doesn't take
                // Robolectric's host JVM for Android.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
