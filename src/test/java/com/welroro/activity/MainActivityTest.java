/*
 * Drives MainActivity through Robolectric to check the harvesting list, logout, back and drawer
 * handling, rebuilt screens, duplicate pallets and the storage permission request. Each test signs
 * in with the inherited openMain helper, taps views, lets pending work finish with settle, and
 * then checks the screen, request counts and stored preferences. Calls to setOnline between steps
 * decide which path is offline and which is online, so their place within a test matters.
 */
package com.welroro.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welroro.AppTest;
import com.welroro.R;
import com.welroro.application.SharedPreferenceUtils;
import com.welroro.fragment.OrdersFragment;
import com.welroro.fragment.PalletsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13, J16, J17 and J18: the harvesting list, logging out, back and drawer, the permission request. */
public class MainActivityTest extends AppTest {

    /**
     * Takes intents off the shadow's queue of started activities, so a second call sees only
     * activities started after the first. Returns true at the first intent aimed at LoginActivity
     * and leaves any later intents queued.
     */
    private static boolean startedLogin(MainActivity main) {
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            // Intents without a component are skipped rather than dereferenced.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(LoginActivity.class.getName())) return true;
        }
        return false;
    }

    @Test
    public void harvestingListIsStoredAndShownOnceEachTime() throws Exception {
        MainActivity main = openMain("anna", "anna123");
        // The test expects anna's account to see the harvesting entry, while ben's test expects it
        // hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtSlideHarvesting).getVisibility());
        tap(main.findViewById(R.id.txtSlideHarvesting));

        // Two harvesting-list requests are expected although this test taps the entry only once.
        assertEquals(2, requests("GET /Api/Orders/getHarvestingList"));
        List<View> rows = rows(main);
        assertEquals(3, rows.size());
        assertEquals("Pallet number: 2", text(rows.get(1), R.id.txtpalletNumber));
        // Rows alternate colours: the first row uses hintColor and the second uses white.
        assertEquals(main.getColor(R.color.hintColor), color(rows.get(0)));
        assertEquals(main.getColor(R.color.white), color(rows.get(1)));

        // After going back, the list is opened again while offline. Three rows again means the
        // stored copy is shown, and it is not added twice.
        main.onBackPressed();
        settle();
        setOnline(false);
        tap(main.findViewById(R.id.txtSlideHarvesting));
        assertEquals(3, rows(main).size());
    }

    @Test
    public void otherRolesSeeNoHarvestingAndNoTeamChange() throws Exception {
        MainActivity main = openMain("ben", "ben123");
        // With ben's account the entry is hidden and no harvesting-list request is made.
        assertEquals(View.GONE, main.findViewById(R.id.txtSlideHarvesting).getVisibility());
        assertEquals(0, requests("GET /Api/Orders/getHarvestingList"));
        // After ben opens the first order, the first pallet row keeps its team icon hidden.
        tap(rows(main).get(0));
        assertEquals(View.GONE, rows(main).get(0).findViewById(R.id.imgTeam).getVisibility());
    }

    @Test
    public void logoutSendsPendingEditsThenOpensTheLogin() throws Exception {
        MainActivity main = openMain("anna", "anna123");
        tap(rows(main).get(0));
        // The edit is saved offline so it stays pending. The device goes online before logout so
        // that logout can send it.
        setOnline(false);
        tap(rows(main).get(0).findViewById(R.id.imgPopupEdit));
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.edtPopupUpWriteNumberId)).setText("8");
        tap(popup.findViewById(R.id.btnPopupSave));
        setOnline(true);

        tap(main.findViewById(R.id.txtSlideLogout));
        // Confirms the logout dialog with its positive button.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        // Exactly one sync carries the offline UpWrite value 8. The user ID is then reset to 0,
        // the login screen starts and MainActivity finishes.
        assertEquals(1, requests("POST /Api/Orders/syncOrderData", "\"UpWrite\":\"8\""));
        assertEquals(0, SharedPreferenceUtils.getUserID());
        assertTrue(startedLogin(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutAnsweredNoKeepsTheSessionAndOfflineYesEndsItAtOnce() throws Exception {
        MainActivity main = openMain("anna", "anna123");
        tap(main.findViewById(R.id.txtSlideLogout));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.sureLogout), shadowOf(dialog).getMessage().toString());
        // Answering no must leave user 1 signed in, with no login started and the activity still
        // open.
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));

        assertEquals(1, SharedPreferenceUtils.getUserID());
        assertFalse(SharedPreferenceUtils.getOneTime());
        assertFalse(startedLogin(main));
        assertFalse(main.isFinishing());

        // Offline, yes still ends the session at once: the user ID drops to 0 and the login screen
        // starts.
        setOnline(false);
        tap(main.findViewById(R.id.txtSlideLogout));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, SharedPreferenceUtils.getUserID());
        assertTrue(startedLogin(main));
    }

    /** The drawer slides as the screen is drawn; Robolectric draws nothing by itself, so the test draws. */
    private static void whileDrawing(MainActivity main, BooleanSupplier condition) {
        // The bitmap takes the decor view's size, so the window must already be laid out, because
        // Bitmap.createBitmap rejects a zero width or height.
        View screen = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Each poll draws one frame before testing the condition, so the drawer animation moves on
        // between checks.
        waitFor(() -> {
            screen.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    @Test
    public void backClosesTheDrawerFirstThenGoesUpOneScreen() throws Exception {
        MainActivity main = openMain("anna", "anna123");
        InputMethodManager keypad = main.getSystemService(InputMethodManager.class);
        // The keyboard is shown before the drawer opens, so the condition can prove that opening
        // the drawer hides it.
        keypad.showSoftInput(screen(main).findViewById(R.id.edtSearch), 0);
        tap(screen(main).findViewById(R.id.imgMenu));
        whileDrawing(main, () -> main.drawerLayout.isDrawerOpen(main.llMain) && !shadowOf(keypad).isSoftInputVisible());

        // The keyboard is shown again. Back must close the drawer and leave the keyboard hidden.
        keypad.showSoftInput(screen(main).findViewById(R.id.edtSearch), 0);
        main.onBackPressed();
        whileDrawing(main, () -> !main.drawerLayout.isDrawerVisible(main.llMain) && !shadowOf(keypad).isSoftInputVisible());

        // The two taps go from orders to pallets to sub-pallets. Each back press removes one
        // screen, and only a back press on the orders screen finishes the activity.
        tap(rows(main).get(0));
        tap(rows(main).get(0));
        main.onBackPressed();
        settle();
        assertTrue(top(main) instanceof PalletsFragment);
        main.onBackPressed();
        settle();
        assertTrue(top(main) instanceof OrdersFragment);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Android builds the screens anew with their empty constructors, e.g. after a rotation. */
    @Test
    public void screensBuiltAgainByAndroidShowUntilTheOrdersReturn() throws Exception {
        // signIn(launch(), ...) supplies the starting intent, and setup runs the activity through
        // create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, signIn(launch(), "anna", "anna123")).setup();
        settle();
        MainActivity main = controller.get();
        tap(main.findViewById(R.id.txtSlideHarvesting));
        // recreate builds a new activity and new fragments, as after a rotation. The old instance
        // is gone, so controller.get() must be read again.
        controller.recreate();
        settle();
        main = controller.get();
        tap(rows(main).get(0));
        tap(rows(main).get(0));
        // The second rebuild happens on the sub-pallet screen. Afterwards the test expects the
        // orders screen on top with all three orders.
        controller.recreate();
        settle();
        assertTrue(top(controller.get()) instanceof OrdersFragment);
        assertEquals(3, rows(controller.get()).size());
    }

    @Test
    public void aPalletOrSubPalletStoredTwiceShowsOnce() throws Exception {
        MainActivity main = openMain("anna", "anna123");
        // Appending the first entry again duplicates one pallet and one sub-pallet in the
        // activity's lists. Both screens still show two rows, so each duplicate is shown once.
        main.alpallets.add(main.alpallets.get(0));
        main.alsubpallets.add(main.alsubpallets.get(0));
        tap(rows(main).get(0));
        assertEquals(2, rows(main).size());
        tap(rows(main).get(0));
        assertEquals(2, rows(main).size());
    }

    @Test
    public void storagePermissionsNotGrantedAreRequested() throws Exception {
        MainActivity main = openMain("anna", "anna123");
        // The first request uses code 111 and asks for both storage permissions, since neither is
        // granted yet.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Once read access is granted, a restarted activity asks only for write, so only
        // permissions not yet granted are requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity again = restartMain();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(again).getLastRequestedPermission().requestedPermissions);
    }
}
