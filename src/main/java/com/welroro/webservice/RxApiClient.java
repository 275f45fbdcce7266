package com.welroro.webservice;

import android.os.Handler;
import android.os.Looper;

import com.welroro.utils.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client on AppConstants.ApiURL.API_URL, or on the address that the system
 * property "welroro.api.url" gives. Answers are delivered on the main thread.
 */
public class RxApiClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("welroro.api.url", AppConstants.ApiURL.API_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
