/*
 * Holds a Gson-parsed order reply: a status and message string plus a data payload that holds a
 * tree of orders and four lookup lists of statuses. Orders nest suborders, suborders nest pallets
 * and pallets nest subpallets, each level as an ArrayList that stays null when its key is missing
 * from the JSON. Child records also repeat the ids of their parents (OrderId, SubOrderId,
 * PalletId), but nothing here checks that these agree with the nesting. Every field is public and
 * mutable and there are no methods, so callers read and write the fields directly.
 */
package com.welroro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetOrderModel implements Serializable {

    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;

    /**
     * The four lists hold entries with the same four String fields, one list per level of the
     * order tree; no field here ties a StatusId to one of these entries.
     */
    public static class ListStatus {

        @SerializedName("pallet_status")
        public ArrayList<Pallet_status> pallet_status;
        @SerializedName("status")
        public ArrayList<Status> status;
        @SerializedName("sub_pallet_status")
        public ArrayList<Sub_pallet_status> sub_pallet_status;
        @SerializedName("sub_order_status")
        public ArrayList<Sub_order_status> sub_order_status;

    }

    public static class Data {

        /**
         * Field and type share the name ListStatus. Java resolves an expression name to the field
         * first, so write GetOrderModel.ListStatus where the type is meant and both are in scope.
         */
        @SerializedName("ListStatus")
        public ListStatus ListStatus;
        @SerializedName("Orders")
        public ArrayList<Orders> Orders;

    }

    /**
     * One order; its suborders list is the root of the nested tree of suborders, pallets and
     * subpallets.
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
        @SerializedName("StatusId")
        public String StatusId;
        @SerializedName("Name")
        public String Name;
        /**
         * A primitive int, so an absent key or a JSON null leaves 0, which can't be told apart
         * from a real zero. Gson accepts a JSON number or a numeric string here, and fails the
         * parse on other text. Nothing here compares it with the number of pallets actually
         * listed.
         */
        @SerializedName("HowManyPallets")
        public int HowManyPallets;
        @SerializedName("PalletSize")
        public String PalletSize;
        @SerializedName("PackingTeamName")
        public String PackingTeamName;
        @SerializedName("CustomerNote")
        public String CustomerNote;

        @SerializedName("Note")
        public String Note;

        @SerializedName("Id")
        public String Id;

        @SerializedName("IsSync")
        public String IsSync;

        /**
         * CuttingDate and DeliveryDate are kept as raw strings; no date format is parsed or
         * checked here.
         */
        @SerializedName("CuttingDate")
        public String CuttingDate;

        @SerializedName("DeliveryDate")
        public String DeliveryDate;

        @SerializedName("Order_delivery_note")
        public String Order_delivery_note;

        @SerializedName("Order_delivery_note_pdf")
        public String Order_delivery_note_pdf;

    }

    /**
     * This class, Pallets and Subpallets implement Serializable and their lists are ArrayLists, so
     * a suborder with its whole pallet subtree can go through Java serialization on its own.
     */
    public static class Suborders implements Serializable {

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
        /**
         * Quantity and QuantityPacked are strings, so parse them before doing arithmetic;
         * Integer.parseInt throws NumberFormatException on null, which is what an absent key
         * gives, or on empty text.
         */
        @SerializedName("Quantity")
        public String Quantity;
        @SerializedName("QuantityPacked")
        public String QuantityPacked;
        @SerializedName("NoteBox")
        public String NoteBox;
        @SerializedName("TagColour")
        public String TagColour;
        @SerializedName("IsSync")
        public String IsSync;

    }

    /**
     * The key "OrderID" differs in case from "OrderId" in Suborders and Subpallets. Gson matches
     * keys case-sensitively, so changing this spelling to match would leave the field unfilled.
     */
    public static class Pallets implements Serializable {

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
         * Behaves like HowManyPallets: 0 when the key is absent or null, and never checked against
         * the size of subpallets.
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
        @SerializedName("subpallets")
        public ArrayList<Subpallets> subpallets;
        @SerializedName("Pallet_packing_slip")
        public String Pallet_packing_slip;
        @SerializedName("Pallet_packing_slip_pdf")
        public String Pallet_packing_slip_pdf;

    }

    /**
     * Lowest level of the tree. Each entry repeats its parents' ids in PalletId, SubOrderId and
     * OrderId as plain strings read from the JSON.
     */
    public static class Subpallets implements Serializable {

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

    /**
     * DisplayOrder is a String, so sorting on it compares text: "10" comes before "2". Parse it to
     * an int first for numeric order.
     */
    public static class Status {

        @SerializedName("Id")
        public String Id;
        @SerializedName("Title")
        public String Title;
        @SerializedName("DisplayOrder")
        public String DisplayOrder;
        @SerializedName("Attribute")
        public String Attribute;

    }

    public static class Pallet_status {

        @SerializedName("Id")
        public String Id;
        @SerializedName("Title")
        public String Title;
        @SerializedName("DisplayOrder")
        public String DisplayOrder;
        @SerializedName("Attribute")
        public String Attribute;

    }

    public static class Sub_pallet_status {

        @SerializedName("Id")
        public String Id;
        @SerializedName("Title")
        public String Title;
        @SerializedName("DisplayOrder")
        public String DisplayOrder;
        @SerializedName("Attribute")
        public String Attribute;

    }

    /**
     * Same shape as Status, Pallet_status and Sub_pallet_status, but the four are separate
     * classes, so a list of one can't be assigned to a field of another even though the keys
     * match.
     */
    public static class Sub_order_status {

        @SerializedName("Id")
        public String Id;
        @SerializedName("Title")
        public String Title;
        @SerializedName("DisplayOrder")
        public String DisplayOrder;
        @SerializedName("Attribute")
        public String Attribute;

    }

}
