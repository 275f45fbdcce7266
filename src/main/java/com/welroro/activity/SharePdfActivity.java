package com.welroro.activity;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welroro.R;

/**
 * Loads the page given under "DELIVERY_NOTE" and, once it is loaded, hands it to the system print
 * service, which saves it as a PDF or shares it.
 */
public class SharePdfActivity extends WebViewDisplay {

    @Override
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String jobName = getString(R.string.app_name) + " " + url;
                PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                printManager.print(jobName, view.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());
            }
        };
    }
}
