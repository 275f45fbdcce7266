/*
 * Covers sign-in on the launcher screen: a good password stores the reply's user data and starts
 * the main screen, an empty field gives a toast without contacting the server, a wrong password
 * shows the server's message, and a stored user is forwarded without signing in. Each test runs
 * against the fresh order server that AppTest starts.
 */
package com.welroro.activity;

import android.app.Activity;
import android.content.Intent;

import com.welroro.AppTest;
import com.welroro.R;
import com.welroro.application.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: signing in. */
public class LoginActivityTest extends AppTest {

    @Test
    public void rightPasswordStoresTheUserAndOpensMain() throws Exception {
        // signIn waits until an activity has been started and returns its intent.
        Intent next = signIn(launch(), "anna", "anna123");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, SharedPreferenceUtils.getUserID());
        assertEquals(1, SharedPreferenceUtils.getRoleId());
        assertEquals("#1565C0", SharedPreferenceUtils.getHeaderColor());
        // A fresh sign-in must set the one-time flag.
        assertTrue(SharedPreferenceUtils.getOneTime());
    }

    @Test
    public void emptyFieldGivesAToastAndNoRequest() throws Exception {
        Activity login = launch();
        // A plain click, with no settling, is enough here because no request is expected.
        login.findViewById(R.id.btnLogin).performClick();

        assertEquals(login.getString(R.string.errLogin), ShadowToast.getTextOfLatestToast());
        // The server's log is empty, so no request of any kind was sent.
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity login = launch();
        submitLogin(login, "anna", "wrong");

        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        // The user id stays 0, so the next launch shows sign-in again.
        assertEquals(0, SharedPreferenceUtils.getUserID());
    }

    @Test
    public void storedUserGoesStraightToMain() throws Exception {
        // Storing an id before launch makes onCreate forward at once.
        SharedPreferenceUtils.setUserID(2);
        Activity login = launch();

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The launcher finishes itself as well as starting the main screen.
        assertTrue(login.isFinishing());
    }
}
