package com.welroro.model;

import com.google.gson.annotations.SerializedName;

/**
 * The number of the team's orders, as the text the server sends.
 */
public class OrderCountModel {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private String data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
