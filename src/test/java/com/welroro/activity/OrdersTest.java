/*
 * Checks the order lists that MainActivity shows after sign-in: first download and storage, a team
 * with no orders, offline display from the store, search on orders and pallets, the slider's Sync
 * and Orders entries, the stored order count, and the loader. Counts of getOrderData/1 requests
 * add up over a test, so each expected number includes the download made at sign-in.
 */
package com.welroro.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welroro.AppTest;
import com.welroro.R;
import com.welroro.application.SharedPreferenceUtils;
import com.welroro.fragment.OrdersFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J2 to J6, J12, J19 and J20: the orders, the pallets lists, sync, the order count and the loader. */
public class OrdersTest extends AppTest {

    @Test
    public void firstDownloadStoresAndShowsTheTeamsOrders() throws Exception {
        MainActivity main = openMain("anna", "anna123");

        // The trailing space keeps this pattern from also matching the single-order URL
        // getOrderData/1/101.
        assertEquals(1, requests("GET /Api/Orders/getOrderData/1 "));
        assertEquals(3, storedOrders().size());
        assertFalse(SharedPreferenceUtils.getOneTime());
        RecyclerView list = screen(main).findViewById(R.id.recycleOrder);
        // The orders list is a grid with two columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        List<View> rows = rows(main);
        assertEquals(3, rows.size());
        assertEquals("Order# 5002", text(rows.get(1), R.id.txtRawTitle));
        assertEquals("Bloom & Co", text(rows.get(1), R.id.txtRawCustName));
        assertEquals("Number of pallets (1)", text(rows.get(1), R.id.txtRawNoPallets));
        // Order titles alternate colours: the second row uses headerColor and the first uses
        // rawHeader. The header bar is checked against a literal ARGB value.
        assertEquals(main.getColor(R.color.headerColor), color(rows.get(1).findViewById(R.id.txtRawTitle)));
        assertEquals(main.getColor(R.color.rawHeader), color(rows.get(0).findViewById(R.id.txtRawTitle)));
        assertEquals(0xFF1565C0, color(screen(main).findViewById(R.id.llHeader)));
    }

    @Test
    public void teamWithoutOrdersClearsTheStoredOrders() throws Exception {
        openMain("anna", "anna123");
        // Resetting the user ID to 0 lets cara sign in while anna's three orders are still stored.
        // Cara's empty result must then clear them.
        SharedPreferenceUtils.setUserID(0);
        MainActivity main = openMain("cara", "cara123");

        assertTrue(storedOrders().isEmpty());
        // The server's message is shown as a toast, and the empty-list text becomes visible.
        assertEquals("Team Order records not found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen(main).findViewById(R.id.txtNoItemFound).getVisibility());
    }

    @Test
    public void offlineTheStoredOrdersShow() throws Exception {
        openMain("anna", "anna123");
        // After an offline restart, the no_internet toast appears and the three stored orders
        // still show.
        setOnline(false);
        MainActivity main = restartMain();

        assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(main).size());
    }

    @Test
    public void searchFiltersByCustomerOrNumber() throws Exception {
        MainActivity main = openMain("anna", "anna123");
        View screen = screen(main);
        tap(screen.findViewById(R.id.imgSearch));
        EditText search = screen.findViewById(R.id.edtSearch);

        // Search ignores case on the customer name and also matches order numbers. With no match
        // the empty text shows, and closing the search brings back all three rows and hides the
        // search bar.
        search.setText("BLOOM");
        assertEquals("Bloom & Co", text(rows(main).get(0), R.id.txtRawCustName));
        assertEquals(1, rows(main).size());
        search.setText("5003");
        assertEquals("Sunny Plants", text(rows(main).get(0), R.id.txtRawCustName));
        search.setText("nobody");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtNoItemFound).getVisibility());
        tap(screen.findViewById(R.id.imgClose));
        assertEquals(3, rows(main).size());
        assertEquals(View.GONE, screen.findViewById(R.id.rlEditView).getVisibility());
    }

    @Test
    public void anOrdersPalletsShowAndAnEmptyOrderGivesAToast() throws Exception {
        MainActivity main = openMain("anna", "anna123");
        // The third order has no pallets, so tapping it only shows the noItem toast.
        tap(rows(main).get(2));
        assertEquals(main.getString(R.string.noItem), ShadowToast.getTextOfLatestToast());

        tap(rows(main).get(0));
        List<View> pallets = rows(main);
        assertEquals(2, pallets.size());
        // A pallet's title combines the order number with the pallet's UpWrite number.
        assertEquals("Order# 5001 - 1 -", text(pallets.get(0), R.id.txtRawTitle));
        assertEquals("Status: In progress", text(pallets.get(0), R.id.txtRawPalletsStatus));
        assertEquals("Packing team: Blue team", text(pallets.get(0), R.id.txtRawPackingTeam));
        assertEquals("Size: 120x80", text(pallets.get(0), R.id.txtRawSize));
        assertEquals("Description: Red roses 40cm", text(pallets.get(0), R.id.txtRawSpecies));
        assertEquals("Quantity 30", text(pallets.get(0), R.id.txtRawQtyPacked));
        // The second pallet's header uses headerColor, so pallet headers alternate like the order
        // rows.
        assertEquals(main.getColor(R.color.headerColor), color(pallets.get(1).findViewById(R.id.llPalletHeader)));
    }

    @Test
    public void sliderPalletsShowsEveryPalletAndSearches() throws Exception {
        MainActivity main = openMain("anna", "anna123");
        // The Pallets entry lists all three pallets across the orders.
        tap(main.findViewById(R.id.txtSlidePallets));
        assertEquals(3, rows(main).size());

        View screen = screen(main);
        EditText search = screen.findViewById(R.id.edtSearch);
        search.setText("tulips");
        assertEquals("Order# 5002 - 1 -", text(rows(main).get(0), R.id.txtRawTitle));
        search.setText("302");
        assertEquals("Pallet Id: 302", text(rows(main).get(0), R.id.txtRawPalletsId));
        // "5001" keeps order 5001's two pallets, and "2" also leaves two rows.
        search.setText("5001");
        assertEquals(2, rows(main).size());
        search.setText("2");
        assertEquals(2, rows(main).size());
    }

    @Test
    public void syncWithNothingPendingDownloadsTheOrders() throws Exception {
        MainActivity main = openMain("anna", "anna123");
        // With no pending edits, Sync posts nothing and only downloads the orders again.
        tap(main.findViewById(R.id.txtSlideSync));
        assertEquals(2, requests("GET /Api/Orders/getOrderData/1 "));
        assertEquals(0, requests("POST /Api/Orders/syncOrderData"));

        // The Orders entry downloads once more and leaves OrdersFragment on top.
        tap(main.findViewById(R.id.txtSlideOrders));
        assertEquals(3, requests("GET /Api/Orders/getOrderData/1 "));
        assertTrue(top(main) instanceof OrdersFragment);
    }

    @Test
    public void orderCountIsStoredAndDownloadsOnlyWhenItChanged() throws Exception {
        MainActivity main = openMain("anna", "anna123");
        // getOrderCount stores the server's count "3", and by now there have been two order
        // downloads.
        main.getOrderCount();
        settle();
        assertEquals("3", SharedPreferenceUtils.getOrderCount());
        assertEquals(2, requests("GET /Api/Orders/getOrderData/1 "));

        // When the stored count equals the server's count, the check downloads nothing.
        main.getOrderCountCheck("ORDER_COUNT_FROM_SLIDER");
        settle();
        assertEquals(2, requests("GET /Api/Orders/getOrderData/1 "));
        // A stale stored count of "2" triggers one more download, and the stored count goes back
        // to "3".
        SharedPreferenceUtils.setOrderCount("2");
        main.getOrderCountCheck("ORDER_COUNT_FROM_SLIDER");
        settle();
        assertEquals(3, requests("GET /Api/Orders/getOrderData/1 "));
        assertEquals("3", SharedPreferenceUtils.getOrderCount());
    }

    @Test
    public void theLoaderShowsWhileARequestRuns() throws Exception {
        MainActivity main = openMain("anna", "anna123");
        assertFalse(loaderShowing());
        main.getOrderCount();
        // Checked before settle, so the loader is seen while the request is still pending.
        assertTrue(loaderShowing());
        settle();
        assertFalse(loaderShowing());
    }
}
