/*
 * Maps a JSON object holding a UserId and a list of Data entries, each pairing an OrderId with one
 * order tree. The nested Orders, Suborders, Pallets and Subpallets classes use the same JSON keys
 * as their counterparts in GetOrderModel. They are separate types, though, so moving data between
 * the two means copying field by field or converting through Gson. None of these classes
 * implements Serializable, and the top level has no status or message fields.
 */
package com.welroro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SyncOrderModel {
    @SerializedName("UserId")
    public String UserId;
    /**
     * When a default Gson instance writes this object, null fields are left out. A null list or
     * string therefore drops its key entirely instead of being sent as null.
     */
    @SerializedName("data")
    public ArrayList<Data> data;

    public static class Data {
        @SerializedName("OrderId")
        public String OrderId;
        /**
         * This OrderId sits beside Orders, which has its own Id field; nothing here checks that
         * the two agree.
         */
        @SerializedName("Orders")
        public Orders Orders;
    }

    /**
     * One order tree, with suborders, pallets and subpallets nested in that order, each held in an
     * ArrayList.
     */
    public static class Orders {
        @SerializedName("suborders")
        public ArrayList<Suborders> suborders;
        @SerializedName("OrderNumber")
        public String OrderNumber;
        @SerializedName("CustomerId")
        public String CustomerId;
        @SerializedName("ContactSurname")
        public String ContactSurname;
        @SerializedName("ContactSalutation")
        public String ContactSalutation;
        @SerializedName("ContactFname")
        public String ContactFname;
        @SerializedName("OrderStatus")
        public String OrderStatus;
        @SerializedName("Name")
        public String Name;
        /**
         * A primitive int, so it is always written, as 0 when never set, and is never left out the
         * way null strings are.
         */
        @SerializedName("HowManyPallets")
        public int HowManyPallets;
        @SerializedName("PalletSize")
        public String PalletSize;
        @SerializedName("PackingTeamName")
        public String PackingTeamName;
        @SerializedName("Note")
        public String Note;
        @SerializedName("IsSync")
        public String IsSync;
        @SerializedName("Id")
        public String Id;
        @SerializedName("StatusId")
        public String StatusId;
        @SerializedName("CustomerNote")
        public String CustomerNote;
        @SerializedName("Order_delivery_note")
        public String Order_delivery_note;
        @SerializedName("Order_delivery_note_pdf")
        public String Order_delivery_note_pdf;
        @SerializedName("CuttingDate")
        public String CuttingDate;
        @SerializedName("DeliveryDate")
        public String DeliveryDate;
    }

    /**
     * Field order differs from GetOrderModel.Suborders, but Gson matches by key, not position, so
     * the sets of keys are what must stay in step.
     */
    public static class Suborders {
        @SerializedName("TagFile")
        public String TagFile;
        @SerializedName("SubOrderStatus")
        public String SubOrderStatus;
        @SerializedName("StatusId")
        public String StatusId;
        @SerializedName("pallets")
        public ArrayList<Pallets> pallets;
        @SerializedName("OrderId")
        public String OrderId;
        @SerializedName("OrderNumber")
        public String OrderNumber;
        @SerializedName("Id")
        public String Id;
        @SerializedName("Name")
        public String Name;
        @SerializedName("TagDescription")
        public String TagDescription;
        @SerializedName("Title")
        public String Title;
        @SerializedName("CategoryId")
        public String CategoryId;
        @SerializedName("Quantity")
        public String Quantity;
        @SerializedName("QuantityPacked")
        public String QuantityPacked;
        @SerializedName("TagColour")
        public String TagColour;
        @SerializedName("IsSync")
        public String IsSync;
        @SerializedName("NoteBox")
        public String NoteBox;
    }

    public static class Pallets {
        @SerializedName("UpWrite")
        public String UpWrite;
        @SerializedName("SubOrderId")
        public String SubOrderId;
        @SerializedName("NoteBox")
        public String NoteBox;
        @SerializedName("PalletStatus")
        public String PalletStatus;
        @SerializedName("OrderID")
        public String OrderID;
        @SerializedName("Id")
        public String Id;
        @SerializedName("Name")
        public String Name;
        @SerializedName("Description")
        public String Description;
        @SerializedName("OrderNumber")
        public String OrderNumber;
        @SerializedName("BaseNumber")
        public String BaseNumber;
        @SerializedName("BayNumber")
        public String BayNumber;
        /**
         * Written as given, with no check against the size of subpallets.
         */
        @SerializedName("HowManySubPallets")
        public int HowManySubPallets;
        @SerializedName("QuantityPacked")
        public String QuantityPacked;
        @SerializedName("StatusId")
        public String StatusId;
        @SerializedName("IsSync")
        public String IsSync;
        @SerializedName("PackingTeamId")
        public String PackingTeamId;
        @SerializedName("PackingTeamName")
        public String PackingTeamName;
        @SerializedName("PalletSize")
        public String PalletSize;
        @SerializedName("TagColour")
        public String TagColour;
        @SerializedName("CustomerName")
        public String CustomerName;
        @SerializedName("Pallet_packing_slip")
        public String Pallet_packing_slip;
        @SerializedName("Pallet_packing_slip_pdf")
        public String Pallet_packing_slip_pdf;
        @SerializedName("subpallets")
        public ArrayList<Subpallets> subpallets;
    }

    /**
     * Each entry repeats its parents' ids in PalletId, SubOrderId and OrderId. These must be set
     * on the object itself, because nothing here derives them from where the entry sits in the
     * tree.
     */
    public static class Subpallets {
        @SerializedName("UpWrite")
        public String UpWrite;
        @SerializedName("SubOrderId")
        public String SubOrderId;
        @SerializedName("NoteBox")
        public String NoteBox;
        @SerializedName("OrderNumber")
        public String OrderNumber;
        @SerializedName("SubPalletStatus")
        public String SubPalletStatus;
        @SerializedName("PalletId")
        public String PalletId;
        @SerializedName("Name")
        public String Name;
        @SerializedName("Id")
        public String Id;
        @SerializedName("Quantity")
        public String Quantity;
        @SerializedName("QuantityPacked")
        public String QuantityPacked;
        @SerializedName("StatusId")
        public String StatusId;
        @SerializedName("CategoryId")
        public String CategoryId;
        @SerializedName("CategoryName")
        public String CategoryName;
        /**
         * IsSync is a string, not a boolean, so Gson writes whatever text it holds, or omits the
         * key when it is null.
         */
        @SerializedName("IsSync")
        public String IsSync;
        @SerializedName("PalletSize")
        public String PalletSize;
        @SerializedName("OrderId")
        public String OrderId;
        @SerializedName("CustomerName")
        public String CustomerName;
        @SerializedName("TagFile")
        public String TagFile;
        @SerializedName("Pallet_packing_slip")
        public String Pallet_packing_slip;
        @SerializedName("Pallet_packing_slip_pdf")
        public String Pallet_packing_slip_pdf;
    }
}
