package com.welroro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welroro.activity.MainActivity;
import com.welroro.database.DBHelper;
import com.welroro.model.GetOrderModel;
import com.welroro.utils.TransparentProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import orderserver.OrderServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the order server replacement on a free port, points the app at it, and starts the app
 * the way Android does: the manifest's launcher activity, under the real AppConfig. Graphics are
 * native, so images such as a downloaded tag decode as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    protected OrderServer server;

    @Before
    public void startServer() throws Exception {
        server = new OrderServer(new File("stubs/server"), 0);
        System.setProperty("welroro.api.url", server.apiUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("welroro.api.url");
    }

    /** The launcher activity of the manifest, created, started and resumed. */
    protected Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.welroro");
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Types the user name and password on the sign-in screen and presses its button, then settles. */
    protected static void submitLogin(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.edtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        tap(login.findViewById(R.id.btnLogin));
    }

    /** Signs in on the launcher as a user does and returns the next started activity's intent. */
    protected Intent signIn(Activity login, String user, String password) {
        submitLogin(login, user, password);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Signs in and opens the main screen with the intent that sign-in started, then settles. */
    protected MainActivity openMain(String user, String password) throws Exception {
        Intent intent = signIn(launch(), user, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    /** Runs the main looper, its clock going on as a phone's does, until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /** Waits until no request is running: every loader dialog is gone once the looper is idle. */
    protected static void settle() {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !loaderShowing();
        });
    }

    protected static boolean loaderShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TransparentProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    protected static void setOnline(boolean online) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Lays out a list and returns its rows as they show. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** Starts the main screen again as a signed-in user does, then settles. */
    protected static MainActivity restartMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** The screen on top of the main activity's container. */
    protected static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /** The view of the screen on top of the main activity's container. */
    protected static View screen(MainActivity main) {
        return top(main).getView();
    }

    /** The rows of the list on top of the main activity's container. */
    protected static List<View> rows(MainActivity main) {
        return rows((RecyclerView) screen(main).findViewById(R.id.recycleOrder));
    }

    /** Clicks a view as a user does, then waits until every request it started is answered. */
    protected static void tap(View view) {
        assertTrue(view.performClick());
        settle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** How many requests the server received that start with the prefix, e.g. "GET /Api/Team/". */
    protected long requests(String prefix) {
        return requests(prefix, "");
    }

    /** How many requests the server received that start with the prefix and hold the text. */
    protected long requests(String prefix, String containing) {
        return server.received.stream().filter(r -> r.startsWith(prefix) && r.contains(containing)).count();
    }

    /** The colour a view is filled with. */
    protected static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** The order stored on the phone under that id. */
    protected static GetOrderModel.Orders storedOrder(String id) {
        return storedOrders().stream().filter(order -> order.Id.equals(id)).findFirst().orElse(null);
    }

    /** The pallet stored on the phone under that id. */
    protected static GetOrderModel.Pallets storedPallet(String id) {
        for (GetOrderModel.Orders order : storedOrders())
            for (GetOrderModel.Suborders subOrder : order.suborders)
                for (GetOrderModel.Pallets pallet : subOrder.pallets)
                    if (pallet.Id.equals(id)) return pallet;
        return null;
    }

    /** The orders stored on the phone. */
    protected static ArrayList<GetOrderModel.Orders> storedOrders() {
        return new DBHelper(RuntimeEnvironment.getApplication()).getAllOrder();
    }
}
