/*
 * Static entry points, one per server call. Each builds the relative path and, where needed, a
 * Gson JSON body, then passes them with a method type and a toast flag to a new
 * RetrofitRequestHandler. Results reach the caller only through the ServiceCallBack, under the
 * given request tag. If the device is offline, makeApiRequest returns before any callback fires.
 * Every method except downloadFile catches and prints its own exceptions, so those methods never
 * throw to the caller.
 */
package com.welroro.webservice;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.welroro.application.SharedPreferenceUtils;
import com.welroro.listener.ServiceCallBack;
import com.welroro.utils.AppConstants;
import com.google.gson.JsonObject;

import java.io.File;

public class ApiRequestHandler {
    /**
     * <h2>loginApi</h2>
     * This method is used for login api
     *
     * @param activity instance of current Activity
     */

    public static void loginApi(AppCompatActivity activity, ServiceCallBack serviceCallBack, String username, String password, String requestTag) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("username", username);
            jsonObject.addProperty("password", password);
            jsonObject.addProperty("deviceType", "android");
            // The device token is read from preferences when the request is built, so the login
            // body carries whatever token is stored at that moment.
            jsonObject.addProperty("deviceToken", SharedPreferenceUtils.getDeviceToken());

            // Login always uses POST with the toast on, so an offline attempt shows the
            // no-internet message and never calls back.
            new RetrofitRequestHandler().makeApiRequest(activity, AppConstants.ApiName.LOGIN, requestTag, serviceCallBack, jsonObject, AppConstants.ApiType.POST, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void syncApi(AppCompatActivity activity, ServiceCallBack serviceCallBack, String requestTag, JsonObject jsonObject, boolean isToast, boolean isApiCall) {
        try {
            // The caller supplies the whole body and decides whether the offline toast appears.
            new RetrofitRequestHandler().makeApiRequest(activity, AppConstants.ApiName.SYNC_ORDER_DATA, requestTag, serviceCallBack, jsonObject, AppConstants.ApiType.POST, isToast, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getOrderApi(AppCompatActivity activity, ServiceCallBack serviceCallBack, String requestTag, boolean isToast, boolean isApiCall) {
        try {
            // The stored user id becomes a path segment: user 7 gives "Orders/getOrderData/7". On
            // Android, File.separator is "/".
            new RetrofitRequestHandler().makeApiRequest(activity, AppConstants.ApiName.GET_ORDER_DATA + File.separator + SharedPreferenceUtils.getUserID(), requestTag, serviceCallBack, null, AppConstants.ApiType.GET, isToast, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getOrderByIdApi(AppCompatActivity activity, ServiceCallBack serviceCallBack, String id, String requestTag, boolean isToast, boolean isApiCall) {
        try {
            // The order id is added as a further segment after the user id: user 7 and id 15 give
            // "Orders/getOrderData/7/15".
            new RetrofitRequestHandler().makeApiRequest(activity, AppConstants.ApiName.GET_ORDER_DATA + File.separator + SharedPreferenceUtils.getUserID() + File.separator + id, requestTag, serviceCallBack, null, AppConstants.ApiType.GET, isToast, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void downloadFile(AppCompatActivity activity, String photoPath, File path, ImageView imgSubPalletsTag) {
        // Unlike the other methods, this one has no try/catch. An offline or failed download ends
        // quietly inside downloadFiles.
        RetrofitRequestHandler.downloadFiles(activity, photoPath, path, imgSubPalletsTag);
    }


    public static void getHarvestingList(AppCompatActivity activity, ServiceCallBack serviceCallBack, String requestTag) {
        try {
            new RetrofitRequestHandler().makeApiRequest(activity, AppConstants.ApiName.HARVESTING_LIST, requestTag, serviceCallBack, null, AppConstants.ApiType.GET, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getOrderCountApi(AppCompatActivity activity, ServiceCallBack serviceCallBack, String requestTag) {
        try {
            // The toast flag is false here, so when offline this count request returns quietly,
            // with no message and no callback.
            new RetrofitRequestHandler().makeApiRequest(activity, AppConstants.ApiName.ORDER_COUNT + File.separator + SharedPreferenceUtils.getUserID(), requestTag, serviceCallBack, null, AppConstants.ApiType.GET, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getPackingTeamApi(AppCompatActivity activity, ServiceCallBack serviceCallBack, String requestTag) {
        try {
            new RetrofitRequestHandler().makeApiRequest(activity, AppConstants.ApiName.PACKING_TEAM, requestTag, serviceCallBack, null, AppConstants.ApiType.GET, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updatePalletPackingTeamApi(AppCompatActivity activity, ServiceCallBack serviceCallBack, String requestTag, JsonObject jsonObject) {
        try {
            new RetrofitRequestHandler().makeApiRequest(activity, AppConstants.ApiName.UPDATE_PACKING_PALLET_PACKING_TEAM, requestTag, serviceCallBack, jsonObject, AppConstants.ApiType.POST, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkUniqueUpWriteNumberApi(AppCompatActivity activity, ServiceCallBack serviceCallBack, String requestTag, JsonObject jsonObject) {
        try {
            // The toast is off here too, so an offline uniqueness check gives neither a message
            // nor a callback.
            new RetrofitRequestHandler().makeApiRequest(activity, AppConstants.ApiName.CHECK_UNIQUE_UP_WRITE_NUMBER, requestTag, serviceCallBack, jsonObject, AppConstants.ApiType.POST, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
