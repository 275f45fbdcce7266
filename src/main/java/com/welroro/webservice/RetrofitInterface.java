/*
 * Declares the Retrofit calls used by RetrofitRequestHandler. Each takes its endpoint path at call
 * time and returns raw Gson JSON. One extra call streams a download from a full URL.
 */
package com.welroro.webservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * This interface uses Retrofit API services for URL related stuff like API Type
 * (GET, POST, PUT or DELETE) and API Name.
 */

public interface RetrofitInterface {
    /**
     * encoded = true keeps the slashes in a path like "Orders/getOrderData/7" as real separators
     * instead of escaping them.
     */
    @POST("{url}")
    Call<JsonElement> makePostRequest(@Path(value = "url", encoded = true) String url, @Body JsonObject data);

    @GET("{url}")
    Call<JsonElement> makeGetRequest(@Path(value = "url", encoded = true) String url);

    /**
     * These calls take the path without encoded = true, so Retrofit percent-encodes it, and a path
     * with slashes would not keep its segments.
     */
    @POST("{url}")
    Call<JsonElement> makePostRequestWithHeaderWithoutBody(@Path("url") String url);

    @PUT("{url}")
    Call<JsonElement> makePutRequestWithHeaderWithoutBody(@Path("url") String url);

    @DELETE("{url}")
    Call<JsonElement> makeDeleteRequestWithHeader(@Path("url") String url);

    @DELETE("{url}")
    Call<Void> makeDeleteRequest(@Path("url") String url);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

}
