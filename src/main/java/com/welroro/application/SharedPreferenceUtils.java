/*
 * Wraps the application preference store from AppConfig with typed get and put helpers, then
 * exposes named accessors for a user id, a role id, a device token, a header color, a one-time
 * flag and an order count. Each put writes through the editor and then calls commit, and each get
 * passes a fallback that is returned when the key is absent. Each getter and setter pair shares
 * one key from AppConstants.SharedPreferenceKeys, so a value a setter stores is read back by its
 * matching getter.
 */
package com.welroro.application;

import com.welroro.utils.AppConstants;

public class SharedPreferenceUtils {

	/**
	 * The write is committed on every call, so each setter in this class commits one key at a time
	 * with no batching.
	 */
	private static void preferencePutInteger(String key, int value){
		AppConfig.getApplicationPreferenceEditor().putInt(key, value);
		AppConfig.getApplicationPreferenceEditor().commit();
	}

	private static int preferenceGetInteger(String key, int defValue){
		return AppConfig.getApplicationPreference().getInt(key, defValue);
	}

	public static void preferencePutBoolean(String key, boolean value){
		AppConfig.getApplicationPreferenceEditor().putBoolean(key, value);
		AppConfig.getApplicationPreferenceEditor().commit();
	}

	public static boolean preferenceGetBoolean(String key, boolean defValue){
		return AppConfig.getApplicationPreference().getBoolean(key, defValue);

	}

	private static void preferencePutString(String key, String value){
		AppConfig.getApplicationPreferenceEditor().putString(key, value);
		AppConfig.getApplicationPreferenceEditor().commit();
	}

	/**
	 * Returns an empty string when the key has not been stored.
	 */
	private static String preferenceGetString(String key){
		return AppConfig.getApplicationPreference().getString(key, "");
	}

	/**
	 * teamColor here is only the default returned when the key is absent, so a caller may pass any
	 * fallback.
	 */
	private static String preferenceGetString(String key ,String teamColor){
		return AppConfig.getApplicationPreference().getString(key, teamColor);
	}

	public static void preferencePutLong(String key, long value){
		AppConfig.getApplicationPreferenceEditor().putLong(key, value);
		AppConfig.getApplicationPreferenceEditor().commit();
	}

	public static long preferenceGetLong(String key, long defValue){
		return AppConfig.getApplicationPreference().getLong(key, defValue);
	}

	public static void preferencePutFloat(String key, float value){
		AppConfig.getApplicationPreferenceEditor().putFloat(key, value);
		AppConfig.getApplicationPreferenceEditor().commit();
	}

	public static float preferenceGetFloat(String key, float defValue){
		return AppConfig.getApplicationPreference().getFloat(key, defValue);
	}

	/**
	 * Returns 0 until setUserID has stored a value.
	 */
	public static int getUserID(){
		return preferenceGetInteger(AppConstants.SharedPreferenceKeys.USER_ID, 0);
	}
	public static void setUserID(int userId){
		preferencePutInteger(AppConstants.SharedPreferenceKeys.USER_ID, userId);
	}

	public static int getRoleId(){
		// Both methods must keep the same key.
		return preferenceGetInteger(AppConstants.SharedPreferenceKeys.ROLE_ID, 0);
	}

	public static void setRoleId(int roleId){
		preferencePutInteger(AppConstants.SharedPreferenceKeys.ROLE_ID, roleId);
	}

	public static String getDeviceToken(){
		return preferenceGetString(AppConstants.SharedPreferenceKeys.DEVICE_TOKEN);
	}

	public static void setDeviceToken(String device_token){
		preferencePutString(AppConstants.SharedPreferenceKeys.DEVICE_TOKEN, device_token);
	}

	/**
	 * Returns #1D3734 until a color has been stored.
	 */
	public static String  getHeaderColor(){
		return preferenceGetString(AppConstants.SharedPreferenceKeys.TEAM_COLOR,"#1D3734");
	}

	/**
	 * An empty argument stores #1D3734 instead, and a null argument throws NullPointerException
	 * from isEmpty before anything is written.
	 */
	public static void setHeaderColor(String team_color){
		preferencePutString(AppConstants.SharedPreferenceKeys.TEAM_COLOR, team_color.isEmpty() ? "#1D3734" : team_color);

	}

	/**
	 * Defaults to true, so this reads true until setOneTime(false) has been stored.
	 */
	public static boolean getOneTime() {
		return preferenceGetBoolean(AppConstants.SharedPreferenceKeys.ONE_TIME, true);

	}

	public static void setOneTime(boolean one_time) {
		preferencePutBoolean(AppConstants.SharedPreferenceKeys.ONE_TIME, one_time);

	}

    /**
     * The count is kept as a string, and reads empty until setOrderCount has run.
     */
    public static String getOrderCount() {
		return preferenceGetString(AppConstants.SharedPreferenceKeys.ORDER_COUNT, "");
    }

	public static void setOrderCount(String orderCount) {
		preferencePutString(AppConstants.SharedPreferenceKeys.ORDER_COUNT, orderCount);

	}
}
