/*
 * Gson fills a reply's status and message from their JSON keys.
 */
package com.welroro.model;

import com.google.gson.annotations.SerializedName;

public class GeneralModel {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
}
