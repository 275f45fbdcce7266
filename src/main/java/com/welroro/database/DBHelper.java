/*
 * Keeps an on-device SQLite cache of orders, status lists and harvesting data, each stored as Gson
 * JSON text. Orders get one row per id in order_table, the four status lists share status_table
 * with one row per status_type value 1 to 4, and harvesting keeps a single row in
 * harvesting_table. addUpdateOrderTable and addUpdateHarvesting take parsed server models and
 * write them. The getters decode the JSON back into model lists, and getSyncData builds an upload
 * payload from orders whose IsSync is "0". Methods open their own database handle through the
 * helper and close it when finished, so no handle is carried from one call to the next.
 */
package com.welroro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welroro.application.SharedPreferenceUtils;
import com.welroro.model.GetOrderModel;
import com.welroro.model.HarvestingModel;
import com.welroro.model.SyncOrderModel;
import com.welroro.utils.AppConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Most methods catch and print exceptions instead of throwing, so callers see a failure only as
 * false, an empty list or a write that did not happen.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "dataStorage.db";
    /**
     * onCreate runs only when no database file exists yet; raising this version sends existing
     * installs to onUpgrade, which has an empty body.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String ORDER_TABLE = "order_table";
    private static final String ORDER_ID = "order_id";
    private static final String ORDER_JSON_DATA = "order_data";
    /**
     * Holds String.valueOf(IsSync) for the order; checkForUpdate reads it to decide whether server
     * data may overwrite the row.
     */
    private static final String ORDER_SYNC = "order_sync";

    private static final String STATUS_TABLE = "status_table";
    private static final String STATUS_NAME = "status_name";
    private static final String STATUS_JSON_DATA = "status_data";
    /**
     * Separates the four status lists inside one table: the queries use 1 for order status, 2 for
     * sub order, 3 for pallet and 4 for sub pallet.
     */
    private static final String STATUS_TYPE = "status_type";

    private static final String HARVESTING_TABLE = "harvesting_table";
    private static final String HARVESTING_ID = "harvesting_id";
    /**
     * contentValueHarvesting writes 1 here for every row.
     */
    private static final String HARVESTING_JSON_DATA = "harvesting_data";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No table has a primary key or unique constraint, so single rows per order id or status
        // type rely on the exists checks run before each insert. Column order matters: the status
        // getters read index 1 of SELECT *, which is status_data here.
        db.execSQL("CREATE TABLE " + STATUS_TABLE + "(" + STATUS_NAME + " TEXT," + STATUS_JSON_DATA + " TEXT," + STATUS_TYPE + " TEXT)");
        db.execSQL("CREATE TABLE " + ORDER_TABLE + "(" + ORDER_ID + " TEXT," + ORDER_JSON_DATA + " TEXT," + ORDER_SYNC + " TEXT)");
        // Only two columns, so index 1 of SELECT * is harvesting_data, which getHarvesting reads.
        db.execSQL("CREATE TABLE " + HARVESTING_TABLE + "(" + HARVESTING_ID + " TEXT," + HARVESTING_JSON_DATA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Upserts each server order, then refreshes the four status lists. A missing order is
     * inserted, while an existing one is overwritten only when its stored order_sync is 1. For
     * example, a row saved with IsSync 0 stays as it is, so its local state survives until it has
     * been synced. An empty Orders list skips the loop but still refreshes all four status rows.
     */
    public void addUpdateOrderTable(GetOrderModel modelClass) {

        ArrayList<GetOrderModel.Orders> array = modelClass.data.Orders;
        for (int i = 0; i < array.size(); i++) {
            GetOrderModel.Orders item = array.get(i);
            if (existsOrder(item.Id)) {
                if (checkForUpdate(item.Id)) {
                    updateOrder(item);
                }
            } else {
                insertOrder(item);
            }
        }
        // Status lists are written only after all orders, one call per status_type in the order 1,
        // 2, 3, 4.
        addUpdateOrderStatusTable(modelClass);
        addUpdateSubOrderStatusTable(modelClass);
        addUpdatePalletsStatusTable(modelClass);
        addUpdateSubPalletStatusTable(modelClass);
    }

    /**
     * Returns true when at least one row has this id. Returns false when no row matches and also
     * when the query throws.
     */
    private boolean existsOrder(String orderID) {
        boolean exists = false;
        try {
            SQLiteDatabase db = getReadableDatabase();
            String sql = "SELECT 1" + " FROM " + ORDER_TABLE + " WHERE " + ORDER_ID + " = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{orderID});
            if (cursor.getCount() > 0) {
                exists = true;
            }
            closeCursor(cursor);
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    /**
     * Adds a row without looking for an existing id; addUpdateOrderTable calls existsOrder first
     * so each id gets a single row.
     */
    public void insertOrder(GetOrderModel.Orders item) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.insert(ORDER_TABLE, null, getOrderContentValue(item));
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row whose order_id equals the given id, using a bound argument rather than
     * string concatenation.
     */
    public void removeOrder(String orderId) {

        SQLiteDatabase db = getWritableDatabase();
        try {

            db.delete(ORDER_TABLE, ORDER_ID + " = ?", new String[]{orderId});

            getItem(orderId);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        closeDb(db);
    }

    /**
     * Rewrites all three columns of every row whose order_id equals item.Id, using the same column
     * mapping as insertOrder.
     */
    public void updateOrder(GetOrderModel.Orders item) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.update(ORDER_TABLE, getOrderContentValue(item), ORDER_ID + " = ?", new String[]{item.Id});
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a row with this id also has order_sync equal to 1. The TEXT affinity of the
     * column turns the literal 1 into '1' for the comparison, so a stored "1" matches and a stored
     * "0" does not.
     */
    private boolean checkForUpdate(String orderId) {
        boolean exists = false;
        try {
            SQLiteDatabase db = getReadableDatabase();
            String sql = "SELECT 1" + " FROM " + ORDER_TABLE + " WHERE " + ORDER_ID + " = ?" + " AND " + ORDER_SYNC + " = " + "1";
            Cursor cursor = db.rawQuery(sql, new String[]{orderId});
            if (cursor.getCount() > 0) {
                exists = true;
            }
            closeCursor(cursor);
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    /**
     * Stores the whole order as JSON in order_data and copies Id and IsSync into their own
     * columns, so queries can filter on them without parsing JSON. String.valueOf turns a null Id
     * into the text "null".
     */
    private ContentValues getOrderContentValue(GetOrderModel.Orders orders) {
        String data = new Gson().toJson(orders);
        ContentValues content_value = new ContentValues();
        content_value.put(ORDER_ID, String.valueOf(orders.Id));
        content_value.put(ORDER_JSON_DATA, data);
        content_value.put(ORDER_SYNC, String.valueOf(orders.IsSync));
        return content_value;
    }

    /**
     * Returns a new, empty Orders object when no row matches or when reading throws; otherwise the
     * first matching row is decoded through getOrder.
     */
    private GetOrderModel.Orders getItem(String orderId) {
        GetOrderModel.Orders orders = new GetOrderModel.Orders();
        try {
            SQLiteDatabase db = getReadableDatabase();
            String sql = "SELECT 1" + " FROM " + ORDER_TABLE + " WHERE " + ORDER_ID + " = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{orderId});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    orders = getOrder(cursor);
                }
            }
            closeCursor(cursor);
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orders;
    }

    /**
     * Decodes every order row from its JSON column in cursor order. Returns an empty list when the
     * table is empty or the read fails.
     */
    public ArrayList<GetOrderModel.Orders> getAllOrder() {
        ArrayList<GetOrderModel.Orders> orderList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try {
            String sql = "SELECT * FROM " + ORDER_TABLE;
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            orderList.add(getOrder(cursor));
                            System.gc();
                        } while (cursor.moveToNext());
                    }
                }
            }
            closeCursor(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeDb(db);
        return orderList;
    }

    /**
     * Only order_data builds the result. The cursor must contain that column, or getString(-1)
     * throws.
     */
    private GetOrderModel.Orders getOrder(Cursor cursor) {
        String json_data = cursor.getString(cursor.getColumnIndex(ORDER_JSON_DATA));
        return new Gson().fromJson(json_data, GetOrderModel.Orders.class);
    }

    /**
     * Clears the orders and all four status rows but leaves harvesting_table untouched, so the
     * next addUpdateOrderTable inserts everything afresh.
     */
    public void deleteOrderData() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            String sql = "delete from " + ORDER_TABLE;
            db.execSQL(sql);
            String s = "delete from " + STATUS_TABLE;
            db.execSQL(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeDb(db);
    }

    /**
     * Counts order rows only. Unlike the other public methods it has no try block, so a database
     * error reaches the caller.
     */
    public long getRecordCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        long recordCount = DatabaseUtils.queryNumEntries(db, ORDER_TABLE);
        closeDb(db);
        return recordCount;
    }

    /**
     * Keeps a single status_table row for type 1: the first call inserts it, and later calls
     * overwrite its JSON with the new list.
     */
    private void addUpdateOrderStatusTable(GetOrderModel modelClass) {
        ArrayList<GetOrderModel.Status> order_status = modelClass.data.ListStatus.status;
        if (existsOrderStatus()) {
            //Update
            updateOrderStatus(order_status);
        } else {
            //Insert
            insertOrderStatus(order_status);
        }
    }

    private boolean existsOrderStatus() {
        SQLiteDatabase db = getReadableDatabase();
        boolean exists = false;
        try {
            // The lookup and the update use the literal type 1, while the written row takes its
            // type from AppConstants.StatusIdentifier.OrderStatusValue. The two must stay equal,
            // or every call inserts another row.
            String sql = "SELECT 1" + " FROM " + STATUS_TABLE + " WHERE " + STATUS_TYPE + " = " + String.valueOf(1);
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                exists = true;
            }
            closeCursor(cursor);
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    private void insertOrderStatus(ArrayList<GetOrderModel.Status> order_data) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.insert(STATUS_TABLE, null, contentValueOrderStatus(order_data));
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateOrderStatus(ArrayList<GetOrderModel.Status> order_data) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // The bound argument "1" matches every row of type 1, so any duplicates get the same
            // new JSON.
            db.update(STATUS_TABLE, contentValueOrderStatus(order_data), STATUS_TYPE + " = ? ", new String[]{String.valueOf(1)});
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises the whole list into one JSON string, so the row always holds the complete list
     * rather than one row per status.
     */
    private ContentValues contentValueOrderStatus(ArrayList<GetOrderModel.Status> order_status) {
        String data = new Gson().toJson(order_status);
        ContentValues content_value = new ContentValues();
        content_value.put(STATUS_NAME, AppConstants.StatusIdentifier.OrderStatus);
        content_value.put(STATUS_JSON_DATA, data);
        content_value.put(STATUS_TYPE, AppConstants.StatusIdentifier.OrderStatusValue);
        return content_value;
    }

    /**
     * Reads only the first type 1 row. Returns an empty list when none exists or the read fails.
     */
    public ArrayList<GetOrderModel.Status> getOrderStatusItem() {
        ArrayList<GetOrderModel.Status> order_status = new ArrayList<>();
        try {
            SQLiteDatabase db = getReadableDatabase();
            String sql = "SELECT * FROM " + STATUS_TABLE + " WHERE " + STATUS_TYPE + " = 1";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    order_status = getOrderStatus(cursor);
                }
            }
            closeCursor(cursor);
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return order_status;
    }

    private ArrayList<GetOrderModel.Status> getOrderStatus(Cursor cursor) {
        // Index 1 is status_data, because SELECT * returns the columns in the onCreate order name,
        // data, type.
        String json_data = cursor.getString(1);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Status
        // objects instead of generic maps.
        Type listType = new TypeToken<ArrayList<GetOrderModel.Status>>() {
        }.getType();
        return new Gson().fromJson(json_data, listType);
    }

    /**
     * Same insert-or-overwrite scheme as the order status row, keyed by status_type 2.
     */
    private void addUpdateSubOrderStatusTable(GetOrderModel modelClass) {
        ArrayList<GetOrderModel.Sub_order_status> sub_data = modelClass.data.ListStatus.sub_order_status;
        if (existsSubOrderStatus()) {
            //Update
            updateSubOrderStatus(sub_data);
        } else {
            //Insert
            insertSubOrderStatus(sub_data);
        }
    }

    private boolean existsSubOrderStatus() {
        SQLiteDatabase db = getReadableDatabase();
        boolean exists = false;
        try {
            // Uses literal type 2, which has to equal
            // AppConstants.StatusIdentifier.SubOrderStatusValue written by
            // contentValueSubOrderStatus.
            String sql = "SELECT 1" + " FROM " + STATUS_TABLE + " WHERE " + STATUS_TYPE + " = " + String.valueOf(2);
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                exists = true;
            }
            closeCursor(cursor);
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    private void insertSubOrderStatus(ArrayList<GetOrderModel.Sub_order_status> sub_data) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.insert(STATUS_TABLE, null, contentValueSubOrderStatus(sub_data));
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateSubOrderStatus(ArrayList<GetOrderModel.Sub_order_status> details) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Overwrites every type 2 row with the JSON of the new list.
            db.update(STATUS_TABLE, contentValueSubOrderStatus(details), STATUS_TYPE + " = ? ", new String[]{String.valueOf(2)});
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole sub order status list goes into one JSON value of a single row.
     */
    private ContentValues contentValueSubOrderStatus(ArrayList<GetOrderModel.Sub_order_status> sub_order_status) {
        String data = new Gson().toJson(sub_order_status);
        ContentValues content_value = new ContentValues();
        content_value.put(STATUS_NAME, AppConstants.StatusIdentifier.SubOrderStatus);
        content_value.put(STATUS_JSON_DATA, data);
        content_value.put(STATUS_TYPE, AppConstants.StatusIdentifier.SubOrderStatusValue);
        return content_value;
    }

    /**
     * Returns an empty list when no type 2 row exists or the read fails; otherwise only the first
     * such row is decoded.
     */
    public ArrayList<GetOrderModel.Sub_order_status> getSubOrderStatusItem() {
        ArrayList<GetOrderModel.Sub_order_status> sub_order_status = new ArrayList<>();
        try {
            SQLiteDatabase db = getReadableDatabase();
            String sql = "SELECT * FROM " + STATUS_TABLE + " WHERE " + STATUS_TYPE + " = 2";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    sub_order_status = getSubOrderStatus(cursor);
                }
            }
            closeCursor(cursor);
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sub_order_status;
    }

    private ArrayList<GetOrderModel.Sub_order_status> getSubOrderStatus(Cursor cursor) {
        // Index 1 is status_data under the onCreate column order.
        String json_data = cursor.getString(1);
        Type listType = new TypeToken<ArrayList<GetOrderModel.Sub_order_status>>() {
        }.getType();
        return new Gson().fromJson(json_data, listType);
    }

    /**
     * Same insert-or-overwrite scheme, keyed by status_type 3 for pallet statuses.
     */
    private void addUpdatePalletsStatusTable(GetOrderModel modelClass) {
        ArrayList<GetOrderModel.Pallet_status> sub_data = modelClass.data.ListStatus.pallet_status;
        if (existsPalletsStatus()) {
            //Update
            updatePalletsStatus(sub_data);
        } else {
            //Insert
            insertPalletsStatus(sub_data);
        }
    }

    private boolean existsPalletsStatus() {
        SQLiteDatabase db = getReadableDatabase();
        boolean exists = false;
        try {
            // Uses literal type 3, which has to equal
            // AppConstants.StatusIdentifier.PalletStatusValue written by
            // contentValuePalletsStatus.
            String sql = "SELECT 1" + " FROM " + STATUS_TABLE + " WHERE " + STATUS_TYPE + " = " + String.valueOf(3);
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                exists = true;
            }
            closeCursor(cursor);
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    private void insertPalletsStatus(ArrayList<GetOrderModel.Pallet_status> sub_data) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.insert(STATUS_TABLE, null, contentValuePalletsStatus(sub_data));
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePalletsStatus(ArrayList<GetOrderModel.Pallet_status> details) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Overwrites every type 3 row with the JSON of the new list.
            db.update(STATUS_TABLE, contentValuePalletsStatus(details), STATUS_TYPE + " = ? ", new String[]{String.valueOf(3)});
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ContentValues contentValuePalletsStatus(ArrayList<GetOrderModel.Pallet_status> pallets) {
        String data = new Gson().toJson(pallets);
        ContentValues content_value = new ContentValues();
        content_value.put(STATUS_NAME, AppConstants.StatusIdentifier.PalletStatus);
        content_value.put(STATUS_JSON_DATA, data);
        content_value.put(STATUS_TYPE, AppConstants.StatusIdentifier.PalletStatusValue);
        return content_value;
    }

    /**
     * Returns an empty list when no type 3 row exists or the read fails.
     */
    public ArrayList<GetOrderModel.Pallet_status> getPalletsStatusItem() {
        ArrayList<GetOrderModel.Pallet_status> pallets = new ArrayList<>();
        try {
            SQLiteDatabase db = getReadableDatabase();
            String sql = "SELECT * FROM " + STATUS_TABLE + " WHERE " + STATUS_TYPE + " = 3";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    pallets = getPalletsStatus(cursor);

                }
            }
            closeCursor(cursor);
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pallets;
    }

    private ArrayList<GetOrderModel.Pallet_status> getPalletsStatus(Cursor cursor) {
        // Index 1 is status_data; the TypeToken keeps Pallet_status as the element type.
        String json_data = cursor.getString(1);
        Type listType = new TypeToken<ArrayList<GetOrderModel.Pallet_status>>() {
        }.getType();
        return new Gson().fromJson(json_data, listType);
    }

    /**
     * Same insert-or-overwrite scheme, keyed by status_type 4 for sub pallet statuses.
     */
    private void addUpdateSubPalletStatusTable(GetOrderModel modelClass) {
        ArrayList<GetOrderModel.Sub_pallet_status> sub_data = modelClass.data.ListStatus.sub_pallet_status;
        if (existsSubPalletStatus()) {
            //Update
            updateSubPalletStatus(sub_data);
        } else {
            //Insert
            insertSubPalletStatus(sub_data);
        }
    }

    private boolean existsSubPalletStatus() {
        SQLiteDatabase db = getReadableDatabase();
        boolean exists = false;
        try {
            // Uses literal type 4, which has to equal
            // AppConstants.StatusIdentifier.SubPalletStatusValue written by
            // contentValueSubPalletStatus.
            String sql = "SELECT 1" + " FROM " + STATUS_TABLE + " WHERE " + STATUS_TYPE + " = " + String.valueOf(4);
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                exists = true;
            }
            closeCursor(cursor);
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    private void insertSubPalletStatus(ArrayList<GetOrderModel.Sub_pallet_status> sub_data) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.insert(STATUS_TABLE, null, contentValueSubPalletStatus(sub_data));
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateSubPalletStatus(ArrayList<GetOrderModel.Sub_pallet_status> details) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Overwrites every type 4 row with the JSON of the new list.
            db.update(STATUS_TABLE, contentValueSubPalletStatus(details), STATUS_TYPE + " = ? ", new String[]{String.valueOf(4)});
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ContentValues contentValueSubPalletStatus(ArrayList<GetOrderModel.Sub_pallet_status> sub_pallet_status) {
        String data = new Gson().toJson(sub_pallet_status);
        ContentValues content_value = new ContentValues();
        content_value.put(STATUS_NAME, AppConstants.StatusIdentifier.SubPalletStatus);
        content_value.put(STATUS_JSON_DATA, data);
        content_value.put(STATUS_TYPE, AppConstants.StatusIdentifier.SubPalletStatusValue);
        return content_value;
    }

    /**
     * Returns an empty list when no type 4 row exists or the read fails.
     */
    public ArrayList<GetOrderModel.Sub_pallet_status> getSubPalletStatusItem() {
        ArrayList<GetOrderModel.Sub_pallet_status> sub_data = new ArrayList<>();
        try {
            SQLiteDatabase db = getReadableDatabase();
            String sql = "SELECT * FROM " + STATUS_TABLE + " WHERE " + STATUS_TYPE + " = 4";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    sub_data = getSubPalletStatus(cursor);
                }
            }
            closeCursor(cursor);
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sub_data;
    }

    private ArrayList<GetOrderModel.Sub_pallet_status> getSubPalletStatus(Cursor cursor) {
        // Index 1 is status_data under the onCreate column order.
        String json_data = cursor.getString(1);
        Type listType = new TypeToken<ArrayList<GetOrderModel.Sub_pallet_status>>() {
        }.getType();
        return new Gson().fromJson(json_data, listType);
    }

    /**
     * Builds the upload JSON: reads every order row, keeps those whose decoded IsSync is exactly
     * "0", and wraps them with the stored user id. For example, rows with IsSync "1", "0", "0"
     * give a payload of two items. When the table is empty or no row has "0", it returns an empty
     * string instead of JSON.
     */
    public String getSyncData() {
        ArrayList<SyncOrderModel.Data> array = new ArrayList<>();
        ArrayList<SyncOrderModel.Data> selected_array = new ArrayList<>();
        SyncOrderModel modelClass = new SyncOrderModel();

        SQLiteDatabase db = getReadableDatabase();
        try {
            String sql = "SELECT * FROM " + ORDER_TABLE;
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    array.add(getSync(cursor));
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeDb(db);

        // Filtering happens in memory after the database is closed, because IsSync is read from
        // the decoded JSON rather than from the order_sync column.
        for (int i = 0; i < array.size(); i++) {
            SyncOrderModel.Data item = array.get(i);
            if (item.Orders.IsSync.equals("0")) {
                selected_array.add(item);
            }
        }

        if (array.isEmpty() || selected_array.isEmpty()) {
            return "";
        }
        modelClass.UserId = String.valueOf(SharedPreferenceUtils.getUserID());
        modelClass.data = selected_array;
        return new Gson().toJson(modelClass);
    }

    /**
     * Takes OrderId from the order_id column rather than from the JSON, and decodes order_data
     * into the sync model's Orders type instead of GetOrderModel.Orders.
     */
    private SyncOrderModel.Data getSync(Cursor cursor) {
        SyncOrderModel.Data modelClass = new SyncOrderModel.Data();
        String order_id = cursor.getString(cursor.getColumnIndex(ORDER_ID));
        String json_data = cursor.getString(cursor.getColumnIndex(ORDER_JSON_DATA));
        modelClass.OrderId = order_id;
        modelClass.Orders = new Gson().fromJson(json_data, SyncOrderModel.Orders.class);
        return modelClass;
    }

    /**
     * Replaces the harvesting data as a whole: it deletes every row, then inserts the new list as
     * one JSON row, so the table holds one row after a successful call. The delete has to come
     * first, or getOrderHarvesting could read an older row.
     */
    public void addUpdateHarvesting(HarvestingModel modelClass) {
        ArrayList<HarvestingModel.Harvesting_data> harvesting = modelClass.data.Harvesting_data;
        deleteHarvestingData();
        insertHarvesting(harvesting);
    }

    private void deleteHarvestingData() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            String sql = "delete from " + HARVESTING_TABLE;
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeDb(db);
    }

    /**
     * Writes a single row for the entire list rather than one row per harvesting item.
     */
    private void insertHarvesting(ArrayList<HarvestingModel.Harvesting_data> harvestingModelExtras) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.insert(HARVESTING_TABLE, null, contentValueHarvesting(harvestingModelExtras));
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * harvesting_id is fixed at 1 and is stored in a TEXT column; the readers never look at it.
     */
    private ContentValues contentValueHarvesting(ArrayList<HarvestingModel.Harvesting_data> harvestingModelExtras) {
        String data = new Gson().toJson(harvestingModelExtras);
        ContentValues content_value = new ContentValues();
        content_value.put(HARVESTING_ID, 1);
        content_value.put(HARVESTING_JSON_DATA, data);
        return content_value;
    }

    /**
     * Decodes the first harvesting row. Returns an empty list when the table is empty or the read
     * fails.
     */
    public ArrayList<HarvestingModel.Harvesting_data> getOrderHarvesting() {
        ArrayList<HarvestingModel.Harvesting_data> harvestingModelExtras = new ArrayList<>();
        try {
            SQLiteDatabase db = getReadableDatabase();
            String sql = "SELECT * FROM " + HARVESTING_TABLE;
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    harvestingModelExtras = getHarvesting(cursor);
                }
            }
            closeCursor(cursor);
            closeDb(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return harvestingModelExtras;
    }

    private ArrayList<HarvestingModel.Harvesting_data> getHarvesting(Cursor cursor) {
        // Index 1 is harvesting_data, since the table has only the id and data columns.
        String json_data = cursor.getString(1);
        Type listType = new TypeToken<ArrayList<HarvestingModel.Harvesting_data>>() {
        }.getType();
        return new Gson().fromJson(json_data, listType);
    }

    /**
     * Accepts null and already-closed cursors, so callers can call it without checking first.
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Closes only an open handle; the helper opens the database again on the next
     * getReadableDatabase or getWritableDatabase call.
     */
    private void closeDb(SQLiteDatabase database) {
        if (database.isOpen())
            database.close();
    }

}
