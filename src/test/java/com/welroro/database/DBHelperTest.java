/*
 * Fills DBHelper from JSON parsed by Gson, then reads it back through getSyncData, getAllOrder and
 * getPalletsStatusItem. In these tests IsSync "1" marks an order the store may replace, and "0"
 * marks one holding local edits that a sync must send.
 */
package com.welroro.database;

import com.welroro.application.SharedPreferenceUtils;
import com.welroro.model.GetOrderModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The store's rules: what a sync sends, and which stored orders a download may overwrite. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private final DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication());

    /**
     * Wraps the given order objects in a success response with one pallet status, so the parsed
     * model looks like a real download.
     */
    private static GetOrderModel download(String... orders) {
        return new Gson().fromJson("{\"status\":\"success\",\"data\":{\"ListStatus\":{\"status\":[],\"sub_order_status\":[],"
                + "\"pallet_status\":[{\"Id\":\"1\",\"Title\":\"Open\"}],\"sub_pallet_status\":[]},\"Orders\":[" + String.join(",", orders) + "]}}", GetOrderModel.class);
    }

    private static String order(String id, String name, String isSync) {
        // Builds one order with an empty sub-order list.
        return "{\"Id\":\"" + id + "\",\"Name\":\"" + name + "\",\"IsSync\":\"" + isSync + "\",\"suborders\":[]}";
    }

    @Test
    public void syncDataHoldsOnlyPendingOrdersWithTheUser() {
        // With nothing stored, no sync data is produced.
        assertEquals("", dbHelper.getSyncData());
        dbHelper.addUpdateOrderTable(download(order("1", "A", "1"), order("2", "B", "0"), order("3", "C", "0")));
        // The user ID is set after the download and still appears, so it is read when the sync
        // data is built.
        SharedPreferenceUtils.setUserID(7);

        // Only orders 2 and 3, both "0", are included, in stored order. Each entry carries its
        // OrderId and the whole order under Orders.
        JsonObject sync = new JsonParser().parse(dbHelper.getSyncData()).getAsJsonObject();
        assertEquals("7", sync.get("UserId").getAsString());
        assertEquals(2, sync.getAsJsonArray("data").size());
        assertEquals("2", sync.getAsJsonArray("data").get(0).getAsJsonObject().get("OrderId").getAsString());
        assertEquals("B", sync.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("Orders").get("Name").getAsString());

        // Once the store holds only a synced order, there is again nothing to send.
        dbHelper.deleteOrderData();
        dbHelper.addUpdateOrderTable(download(order("1", "A", "1")));
        assertEquals("", dbHelper.getSyncData());
    }

    @Test
    public void downloadOverwritesSyncedOrdersButKeepsPendingOnes() {
        dbHelper.addUpdateOrderTable(download(order("1", "A", "1"), order("2", "B", "0")));
        // Order 1 was synced, so A2 replaces A. Order 2 had pending edits, so B stays despite B2.
        // Order 3 is new and is added.
        dbHelper.addUpdateOrderTable(download(order("1", "A2", "1"), order("2", "B2", "1"), order("3", "C", "1")));

        assertEquals(3, dbHelper.getAllOrder().size());
        assertEquals("A2", dbHelper.getAllOrder().get(0).Name);
        assertEquals("B", dbHelper.getAllOrder().get(1).Name);
        assertEquals("Open", dbHelper.getPalletsStatusItem().get(0).Title);
    }
}
