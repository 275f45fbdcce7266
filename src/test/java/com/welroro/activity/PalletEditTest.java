/*
 * Covers editing pallets and sub-pallets through the popups MainActivity opens, online and
 * offline, and also choosing a packing team, the sub-pallet screen with its cached tag image, and
 * stored orders with missing parts. An online save is expected to be checked against the other
 * UpWrite numbers, posted through syncOrderData and followed by a fetch of that one order. An
 * offline save only updates the store and marks the order "0" until the next sync. The tests read
 * the store back through storedOrder and storedPallet.
 */
package com.welroro.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welroro.AppTest;
import com.welroro.R;
import com.welroro.application.SharedPreferenceUtils;
import com.welroro.database.DBHelper;
import com.welroro.fragment.SubPalletsFragment;
import com.welroro.model.GetOrderModel;
import com.welroro.utils.CacheManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** J7 to J11: editing pallets and sub-pallets, changing a packing team, the sub-pallet screen. */
public class PalletEditTest extends AppTest {

    /** Signs in as anna and opens order 5001's pallets. */
    private MainActivity openPallets() throws Exception {
        MainActivity main = openMain("anna", "anna123");
        // Order 5001 is the first row, so this tap leaves its pallets list on screen.
        tap(rows(main).get(0));
        return main;
    }

    /** Opens the first pallet's edit popup. */
    private Dialog editFirstPallet(MainActivity main) {
        tap(rows(main).get(0).findViewById(R.id.imgPopupEdit));
        // The popup is taken as the latest dialog right after the tap, so no other dialog may open
        // in between.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void onlineEditIsCheckedByTheServerThenSentAndFetchedAgain() throws Exception {
        MainActivity main = openPallets();
        // The second pallet's popup is opened and closed with back-to-list first, so the later
        // edit follows a cancelled one.
        tap(rows(main).get(1).findViewById(R.id.imgPopupEdit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPopupBackToList));
        Dialog popup = editFirstPallet(main);
        EditText base = popup.findViewById(R.id.edtPopupBaseNumberId);
        // 1000 is refused by the base-number filter and leaves the field empty, while 999, the
        // upper bound, is kept.
        base.setText("1000");
        assertEquals("", base.getText().toString());
        base.setText("999");
        EditText upWrite = popup.findViewById(R.id.edtPopupUpWriteNumberId);

        // UpWrite 2 belongs to the other pallet in this sub-order, so the save fails. The toast
        // appears, the popup stays open, the title is unchanged and nothing is posted.
        upWrite.setText("2");
        tap(popup.findViewById(R.id.btnPopupSave));
        assertEquals("UpWrite number 2 is already used in this sub-order", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        assertEquals("Order# 5001 - 1 -", text(rows(main).get(0), R.id.txtRawTitle));
        assertEquals(0, requests("POST /Api/Orders/syncOrderData"));

        // A free number closes the popup, posts one sync for order 101 as user 1, and then fetches
        // order 101 on its own.
        upWrite.setText("7");
        tap(popup.findViewById(R.id.btnPopupSave));
        assertFalse(popup.isShowing());
        assertEquals(1, requests("POST /Api/Orders/syncOrderData {\"UserId\":\"1\",\"data\":[{\"OrderId\":\"101\""));
        assertEquals(1, requests("GET /Api/Orders/getOrderData/1/101 "));
        // Stored pallet 301 keeps both new values, and order 101 is marked "1".
        GetOrderModel.Pallets stored = storedPallet("301");
        assertEquals("7", stored.UpWrite);
        assertEquals("999", stored.BaseNumber);
        assertEquals("1", storedOrder("101").IsSync);
        assertEquals("Order# 5001 - 7 -", text(rows(main).get(0), R.id.txtRawTitle));
        assertFalse(SharedPreferenceUtils.getOneTime());
    }

    @Test
    public void offlineEditIsStoredAtOnceAndSentByTheNextSync() throws Exception {
        MainActivity main = openPallets();
        // Offline, the save stores UpWrite 9 at once and marks order 101 "0" without posting
        // anything.
        setOnline(false);
        Dialog popup = editFirstPallet(main);
        ((EditText) popup.findViewById(R.id.edtPopupUpWriteNumberId)).setText("9");
        tap(popup.findViewById(R.id.btnPopupSave));

        assertFalse(popup.isShowing());
        assertEquals("9", storedPallet("301").UpWrite);
        assertEquals("0", storedOrder("101").IsSync);
        assertEquals(0, requests("POST /Api/Orders/syncOrderData"));

        // The Sync entry posts the pending edit and downloads all orders again. The order ends up
        // "1" and keeps the value 9.
        setOnline(true);
        tap(main.findViewById(R.id.txtSlideSync));
        assertEquals(1, requests("POST /Api/Orders/syncOrderData", "\"UpWrite\":\"9\""));
        assertEquals(2, requests("GET /Api/Orders/getOrderData/1 "));
        assertEquals("1", storedOrder("101").IsSync);
        assertEquals("9", storedPallet("301").UpWrite);
    }

    @Test
    public void packingTeamIsChosenFromTheServersTeams() throws Exception {
        MainActivity main = openPallets();
        // The team icon is visible for anna and opens a popup listing the three teams from the
        // server.
        View team = rows(main).get(0).findViewById(R.id.imgTeam);
        assertEquals(View.VISIBLE, team.getVisibility());
        tap(team);
        Dialog popup = ShadowDialog.getLatestDialog();
        List<View> teams = rows((RecyclerView) popup.findViewById(R.id.recycleOrder));
        assertEquals(3, teams.size());

        // Saving with no team chosen shows the errSelectPackingTeam toast. The second team is then
        // picked.
        tap(popup.findViewById(R.id.btnPopupSave));
        assertEquals(main.getString(R.string.errSelectPackingTeam), ShadowToast.getTextOfLatestToast());
        tap(teams.get(1));
        tap(popup.findViewById(R.id.btnPopupSave));

        // The update posts order 101, pallet 301 and team id 2. The new team name is stored and
        // shown in the row.
        assertEquals(1, requests("POST /Api/Team/updatePalletPackingTeam {\"order_id\":\"101\",\"pallet_id\":\"301\",\"packingteam_id\":\"2\""));
        assertEquals("Purple team", storedPallet("301").PackingTeamName);
        assertEquals("Packing team: Purple team", text(rows(main).get(0), R.id.txtRawPackingTeam));
    }

    @Test
    public void subPalletsShowWithTheirPalletAndTagAndSearch() throws Exception {
        MainActivity main = openPallets();
        // Tapping pallet 301 opens its sub-pallets, with the pallet's id and team shown in the
        // screen's header.
        tap(rows(main).get(0));
        View screen = screen(main);
        assertEquals("Pallet Id: 301", text(screen, R.id.txtRawPalletsId));
        assertEquals("Packing team: Blue team", text(screen, R.id.txtRawPackingTeam));
        List<View> rows = rows(main);
        assertEquals(2, rows.size());
        assertEquals("Roses", text(rows.get(0), R.id.txtRawCategoryname));
        assertEquals("Qty to pack: 50", text(rows.get(0), R.id.txtRawQtyToPack));
        // Only the second row's content uses headerColor, so sub-pallet rows alternate.
        assertEquals(main.getColor(R.color.headerColor), color(rows.get(1).findViewById(R.id.llContent)));
        assertNotEquals(main.getColor(R.color.headerColor), color(rows.get(0).findViewById(R.id.llContent)));

        // The first sub-pallet's tag is cached as a file. Reopening the screen after going back
        // must not download that file again.
        File tag = new CacheManager(storedPallet("301").subpallets.get(0).TagFile).getCached(main);
        waitFor(tag::exists);
        long downloads = requests("GET /files/tag_red.png");
        main.onBackPressed();
        settle();
        tap(rows(main).get(0));
        assertEquals(downloads, requests("GET /files/tag_red.png"));

        ((EditText) screen(main).findViewById(R.id.edtSearch)).setText("60CM");
        assertEquals(1, rows(main).size());
        assertEquals("Qty to pack: 20", text(rows(main).get(0), R.id.txtRawQtyToPack));
    }

    @Test
    public void subPalletEditIsStoredSentAndTheScreenStays() throws Exception {
        MainActivity main = openPallets();
        tap(rows(main).get(0));
        tap(rows(main).get(0).findViewById(R.id.imgSubPopupEdit));
        Dialog popup = ShadowDialog.getLatestDialog();
        EditText packed = popup.findViewById(R.id.edtPopupQtyPacked);

        // An empty packed quantity is refused with the errQtyPackedAmount toast, and 45 is then
        // accepted.
        packed.setText("");
        tap(popup.findViewById(R.id.btnPopupSave));
        assertEquals(main.getString(R.string.errQtyPackedAmount), ShadowToast.getTextOfLatestToast());
        packed.setText("45");
        tap(popup.findViewById(R.id.btnPopupSave));

        // After the save the popup closes, and 45 is stored and posted. Order 101 is fetched
        // again, and the sub-pallet screen stays on top showing the new quantity.
        assertFalse(popup.isShowing());
        assertEquals("45", storedPallet("301").subpallets.get(0).QuantityPacked);
        assertEquals(1, requests("POST /Api/Orders/syncOrderData", "\"QuantityPacked\":\"45\""));
        assertEquals(1, requests("GET /Api/Orders/getOrderData/1/101 "));
        assertTrue(top(main) instanceof SubPalletsFragment);
        assertEquals("Qty packed: 45", text(rows(main).get(0), R.id.txtRawQtyPacked));
    }

    /** A sub-order without pallets, a pallet without sub-pallets and a sub-pallet without a note. */
    @Test
    public void storedOrdersWithMissingPartsStillShowAndSave() throws Exception {
        openMain("anna", "anna123");
        GetOrderModel.Orders order = storedOrder("101");
        // Inserting an empty sub-order at index 0 moves the real one to index 1. Its first
        // pallet's first sub-pallet loses its note and its second pallet loses its sub-pallet
        // list, and then the changed order is written back.
        order.suborders.add(0, new GetOrderModel.Suborders());
        order.suborders.get(1).pallets.get(0).subpallets.get(0).NoteBox = null;
        order.suborders.get(1).pallets.get(1).subpallets = null;
        new DBHelper(RuntimeEnvironment.getApplication()).updateOrder(order);
        // The restart happens offline, so the screen and the saves below work only on the stored,
        // changed order.
        setOnline(false);
        MainActivity main = restartMain();
        tap(rows(main).get(0));

        // Row 1 is the pallet with no sub-pallet list: it shows zero products and tapping it only
        // shows the noItem toast.
        View empty = rows(main).get(1);
        assertEquals("Number of products (0)", text(empty, R.id.txtRawNoPallets));
        tap(empty);
        assertEquals(main.getString(R.string.noItem), ShadowToast.getTextOfLatestToast());
        Dialog popup = editFirstPallet(main);
        ((EditText) popup.findViewById(R.id.edtPopupUpWriteNumberId)).setText("9");
        tap(popup.findViewById(R.id.btnPopupSave));
        // The edit lands in sub-order index 1, the real one, not in the inserted empty sub-order.
        assertEquals("9", storedOrder("101").suborders.get(1).pallets.get(0).UpWrite);

        tap(rows(main).get(0));
        View row = rows(main).get(0);
        // A missing note is shown as "--", and the sub-pallet can still be edited and saved.
        assertEquals("Note: --", text(row, R.id.txtRawNoteBox));
        tap(row.findViewById(R.id.imgSubPopupEdit));
        popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.edtPopupQtyPacked)).setText("45");
        tap(popup.findViewById(R.id.btnPopupSave));
        assertEquals("45", storedOrder("101").suborders.get(1).pallets.get(0).subpallets.get(0).QuantityPacked);
    }
}
