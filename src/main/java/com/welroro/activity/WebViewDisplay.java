package com.welroro.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.welroro.R;
import com.welroro.utils.AppConstants;

/**
 * Shows the delivery note or packing slip page given under "DELIVERY_NOTE".
 */
public class WebViewDisplay extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(createWebViewClient());
        webView.loadUrl(getIntent().getStringExtra(AppConstants.IntentIdentifier.DELIVERY_NOTE));
    }

    /**
     * Keeps links inside this page's view.
     */
    protected WebViewClient createWebViewClient() {
        return new WebViewClient();
    }
}
