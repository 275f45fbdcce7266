/*
 * Signs a user in, or skips sign-in when a user id is already stored. The button's handler trims
 * both fields and only calls loginApi when neither is empty. loginApi's answer comes back through
 * the ServiceCallBack methods: on success the reply's user id, role id and team colour are saved,
 * the one-time flag is set and the main screen opens; on failure the server's message is toasted.
 */
package com.welroro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.welroro.R;
import com.welroro.application.SharedPreferenceUtils;
import com.welroro.listener.ServiceCallBack;
import com.welroro.model.LoginResponse;
import com.welroro.utils.AppConstants;
import com.welroro.utils.Utils;
import com.welroro.webservice.ApiRequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * The launcher. A stored user goes straight to MainActivity; otherwise the user signs in here and
 * the user id, role id and team colour are stored.
 */
public class LoginActivity extends AppCompatActivity implements ServiceCallBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored id of 0 means no one is signed in; returning before setContentView means a
        // forwarded user never gets the sign-in layout.
        if (SharedPreferenceUtils.getUserID() != 0) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);
        EditText edtUserName = findViewById(R.id.edtUserName);
        EditText edtPassword = findViewById(R.id.edtPassword);
        Button btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(v -> {
            String userName = edtUserName.getText().toString().trim();
            String password = edtPassword.getText().toString().trim();
            // Because both values are trimmed, a field of only spaces counts as empty and no
            // request goes out.
            if (userName.isEmpty() || password.isEmpty()) {
                Utils.setToast(this, R.string.errLogin);
            } else {
                // The activity is passed both as the context and as the callback, so the reply
                // reaches onSuccess or onFailure below.
                ApiRequestHandler.loginApi(this, this, userName, password, AppConstants.ApiTags.LOGIN);
            }
        });
    }

    @Override
    public void onSuccess(String tag, JsonElement result) {
        LoginResponse.Data user = new Gson().fromJson(result, LoginResponse.class).data;
        // Id and RoleId arrive as strings and are stored as ints, so each must hold a decimal
        // integer.
        SharedPreferenceUtils.setUserID(Integer.parseInt(user.Id));
        SharedPreferenceUtils.setRoleId(Integer.parseInt(user.RoleId));
        SharedPreferenceUtils.setHeaderColor(user.TeamColor);
        // A new sign-in downloads every order first.
        SharedPreferenceUtils.setOneTime(true);
        openMain();
    }

    @Override
    public void onFailure(String tag, String message) {
        Utils.setToast(this, message);
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() takes the sign-in screen off the back stack, so Back from the main screen does
        // not return here.
        finish();
    }
}
