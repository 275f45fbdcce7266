/*
 * Gson reads a reply's status and its list of id-and-text entries into private fields, which the
 * getters expose; a key absent from the reply leaves its field null.
 */
package com.welroro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackingTeamModel {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private ArrayList<Data> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * One list entry, with its id and its text both as strings.
     */
    public static class Data {
        @SerializedName("id")
        private String id;
        @SerializedName("text")
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
