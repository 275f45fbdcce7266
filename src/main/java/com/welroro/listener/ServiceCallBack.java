package com.welroro.listener;

import com.google.gson.JsonElement;

/**
 * The url comes first in onSuccess but last in onFailure.
 */
public interface ServiceCallBack {
    void onSuccess(String url, JsonElement element);

    void onFailure(String errorMessage, String url);
}
