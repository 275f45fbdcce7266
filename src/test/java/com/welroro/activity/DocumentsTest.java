/*
 * Checks that the document icons in the order list open the right page. The plain icons open
 * WebViewDisplay; the PDF icons open SharePdfActivity, which hands the page to the print service
 * only after loading finishes. The click under test is read back from the next started intent,
 * that activity is built from the intent, and the URL its web view loaded is compared with a file
 * path on the server. The print service is replaced by a shadow that records job names.
 */
package com.welroro.activity;

import android.app.Activity;
import android.content.Intent;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.webkit.WebView;

import com.welroro.AppTest;
import com.welroro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 and J15: delivery notes and packing slips as a page and as a PDF. */
@Config(shadows = DocumentsTest.PrintRecorder.class)
public class DocumentsTest extends AppTest {

    /** Robolectric has no print service: this records what is handed to it. */
    @Implements(PrintManager.class)
    public static class PrintRecorder {
        /**
         * Static, so it keeps entries across tests; a test that counts jobs clears it first.
         */
        static final List<String> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            // Only the job name is kept; the adapter and attributes are ignored.
            jobs.add(printJobName);
            return null;
        }
    }

    /** Opens the activity that the click started and returns its web view. */
    private static WebView opened(Activity from, Class<? extends Activity> expected) {
        // Taking the next started intent consumes it, so each call sees the activity from the
        // latest click.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the intent makes the new activity load the page the intent names.
        return Robolectric.buildActivity(expected, intent).setup().get().findViewById(R.id.webView);
    }

    private String file(String name) {
        // Turns a base URL ending in "Api/" into one ending in "files/", then appends the file
        // name.
        return server.apiUrl().replace("Api/", "files/") + name;
    }

    @Test
    public void noteIconsShowThePage() throws Exception {
        MainActivity main = openMain("anna", "anna123");
        tap(rows(main).get(0).findViewById(R.id.imgOrderDeliveryNote));
        assertEquals(file("note.html?order=5001"), shadowOf(opened(main, WebViewDisplay.class)).getLastLoadedUrl());

        // rows(main) lays the list out again on every call, so after this tap the indices refer to
        // the list as it now shows, where the second row holds a pallet's slip icon.
        tap(rows(main).get(0));
        tap(rows(main).get(1).findViewById(R.id.imgPalletPackingSlip));
        assertEquals(file("note.html?pallet=302"), shadowOf(opened(main, WebViewDisplay.class)).getLastLoadedUrl());
    }

    @Test
    public void pdfIconsPrintThePageOnceLoaded() throws Exception {
        PrintRecorder.jobs.clear();
        MainActivity main = openMain("anna", "anna123");
        tap(rows(main).get(1).findViewById(R.id.imgOrderDeliveryNotePdf));
        WebView page = opened(main, SharePdfActivity.class);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(file("note.html?order=5002"), url);
        // Loading alone prints nothing; the print call waits for onPageFinished, which the test
        // fires by hand next.
        assertTrue(PrintRecorder.jobs.isEmpty());
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(1, PrintRecorder.jobs.size());
        // The activity builds the job name as the app name, a space, then the URL, so the name
        // ends with the page's URL.
        assertTrue(PrintRecorder.jobs.get(0).endsWith(url));

        tap(rows(main).get(0));
        tap(rows(main).get(0).findViewById(R.id.imgPalletPackingSlipPdf));
        assertEquals(file("note.html?pallet=301"), shadowOf(opened(main, SharePdfActivity.class)).getLastLoadedUrl());
        tap(rows(main).get(0));
        // The sub-pallet slip icon here leads to the same pallet page as the pallet slip icon
        // above.
        tap(rows(main).get(1).findViewById(R.id.imgSubPalletPackingSlipPdf));
        assertEquals(file("note.html?pallet=301"), shadowOf(opened(main, SharePdfActivity.class)).getLastLoadedUrl());
    }
}
