package com.welroro.listener;

import com.google.gson.JsonElement;

/**
 * Both callbacks get first the request tag that the caller gave ApiRequestHandler.
 */
public interface ServiceCallBack {
    void onSuccess(String requestTag, JsonElement element);

    void onFailure(String requestTag, String errorMessage);
}
