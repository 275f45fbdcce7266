/*
 * Static helpers for connectivity checks, toasts, resource lookups, role checks, hiding the keypad
 * and labelled texts. The only per-instance state is the loader dialog, so show and hide must go
 * through the same Utils object.
 */
package com.welroro.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.welroro.R;
import com.welroro.application.SharedPreferenceUtils;

/**
 * Shared helpers: connectivity, toasts, resources, labelled texts and the request loader.
 */
public class Utils {

    /**
     * Set by each showProgressDialog call and read by hideProgressDialog.
     */
    private TransparentProgressDialog progressDialog;

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, or no active network, the result is false.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void setToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void setToast(Context context, int message) {
        // The resource id is resolved to its text first, then shown like any other message.
        setToast(context, context.getString(message));
    }

    /**
     * Role 1 sees the harvesting list and may change a pallet's packing team.
     */
    public static boolean getRoleIdEnable() {
        // Compares the stored role id; a user with no stored role, or with any other role, gets
        // false.
        return SharedPreferenceUtils.getRoleId() == 1;
    }

    public static void hideKeypad(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * Shows the label, then the value, e.g. "Size: 120x80".
     */
    public static void setString(TextView textView, String label, String value) {
        // A leading or trailing space in the label is dropped and a single space added; a null
        // value shows as "null".
        textView.setText(label.trim() + " " + value);
    }

    /**
     * Like setString(TextView, String, String), with the label in bold.
     */
    public static void setString(Context context, TextView textView, String label, String value) {
        SpannableString text = new SpannableString(label.trim() + " " + value);
        // The bold span covers just the trimmed label. For example, " Size: " and "120x80" give
        // "Size: 120x80", and characters 0 to 5 ("Size:") are bold.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, label.trim().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    public void showProgressDialog(AppCompatActivity activity) {
        // Each call builds a new dialog and overwrites the field, so hideProgressDialog dismisses
        // only the one from the latest call on this instance.
        progressDialog = new TransparentProgressDialog(activity, R.drawable.loader);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // Does nothing if no dialog was ever shown or if it is already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
