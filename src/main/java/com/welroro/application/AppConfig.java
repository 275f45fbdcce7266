package com.welroro.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application. It holds the app's preferences and the single editor that SharedPreferenceUtils
 * puts through on one call and commits through on the next.
 */
public class AppConfig extends Application {

    private static AppConfig instance;
    private static SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        editor = getApplicationPreference().edit();
    }

    public static SharedPreferences getApplicationPreference() {
        return instance.getSharedPreferences("welroro_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getApplicationPreferenceEditor() {
        return editor;
    }
}
