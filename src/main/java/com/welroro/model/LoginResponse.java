/*
 * Holds the Gson-parsed login reply: status and message strings plus a data object that describes
 * the user. It doesn't implement Serializable, unlike the other reply models here.
 */
package com.welroro.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("Id")
        public String Id;
        @SerializedName("UserName")
        public String UserName;
        @SerializedName("FirstName")
        public String FirstName;
        @SerializedName("LastName")
        public String LastName;
        @SerializedName("Email")
        public String Email;
        /**
         * Ids such as RoleId and GroupId arrive as strings, so compare them with equals rather
         * than ==.
         */
        @SerializedName("RoleId")
        public String RoleId;
        @SerializedName("GroupId")
        public String GroupId;
        @SerializedName("TeamColor")
        public String TeamColor;
        @SerializedName("LastLogin")
        public String LastLogin;
    }
}
