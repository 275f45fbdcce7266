/*
 * Tries to sign in under three failures and checks the toast each one gives: offline, a stopped
 * server, and a path the server does not serve.
 */
package com.welroro.activity;

import android.app.Activity;

import com.welroro.AppTest;
import com.welroro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** How a request ends when it can't reach an answer: offline, no server, or an error status. */
public class RequestErrorsTest extends AppTest {

    /**
     * Submits anna's credentials on a fresh launch and returns that activity so the test can read
     * its strings.
     */
    private Activity tryToSignIn() throws Exception {
        Activity login = launch();
        submitLogin(login, "anna", "anna123");
        return login;
    }

    @Test
    public void offlineSendsNothingAndSaysSo() throws Exception {
        setOnline(false);
        Activity login = tryToSignIn();
        assertEquals(login.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // Offline, the server must have received no request at all.
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void unreachableServerIsAHostError() throws Exception {
        server.stop();
        Activity login = tryToSignIn();
        assertEquals(login.getString(R.string.server_host_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorStatusIsAServerError() throws Exception {
        // Replacing Api/ with missing/ in the API URL property gives an error status. The single
        // request still reaches the server.
        System.setProperty("welroro.api.url", server.apiUrl().replace("Api/", "missing/"));
        Activity login = tryToSignIn();
        assertEquals(login.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.received.size());
    }
}
