/*
 * Holds a Gson-parsed reply whose data wraps one flat list of harvesting rows, each a set of
 * string fields with nothing nested beneath it. Every class implements Serializable and the list
 * is an ArrayList, so the whole reply can pass through Java serialization as one object graph.
 */
package com.welroro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HarvestingModel implements Serializable {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("Harvesting_data")
        public ArrayList<Harvesting_data> Harvesting_data;
    }

    /**
     * All fields are strings, Quantity and the three dates included, so numeric or date handling
     * must parse them first. Each one is null when its key is absent from the JSON.
     */
    public static class Harvesting_data implements Serializable {
        @SerializedName("CustomerName")
        public String CustomerName;
        @SerializedName("PalletNumber")
        public String PalletNumber;
        @SerializedName("CustomerCode")
        public String CustomerCode;
        @SerializedName("Quantity")
        public String Quantity;
        @SerializedName("Note")
        public String Note;
        @SerializedName("TagColour")
        public String TagColour;
        @SerializedName("CuttingDate")
        public String CuttingDate;
        @SerializedName("Species")
        public String Species;
        @SerializedName("CategoryName")
        public String CategoryName;
        @SerializedName("TargetShipDate")
        public String TargetShipDate;
        @SerializedName("OrderNumber")
        public String OrderNumber;
        @SerializedName("PalletSize")
        public String PalletSize;
        @SerializedName("HarvestingDate")
        public String HarvestingDate;
        @SerializedName("UpWrite")
        public String UpWrite;
        @SerializedName("OrderId")
        public String OrderId;

        @SerializedName("Id")
        public String Id;
    }
}
