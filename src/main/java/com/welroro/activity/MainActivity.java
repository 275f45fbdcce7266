/*
 * Keeps the in-memory order, pallet, sub-pallet and harvesting lists and switches the screens
 * inside a drawer layout that show them. Server answers arrive through ServiceCallBack in
 * onSuccess or onFailure, keyed by the tag each ApiRequestHandler call was given; they are parsed
 * with Gson and written to DBHelper, and setUpOrder then rebuilds the flattened lists from the
 * database. A pallet or sub-pallet edited in a popup is put back into its order's nested tree,
 * that order is rewritten in the database with IsSync "0", and when online the pending sync data
 * is uploaded before the edited order is fetched again by id. Much of the work is posted to a
 * main-thread Handler so the loader overlay shows before it runs. Each fragment is built with this
 * activity and reads its public lists and scroll and search fields.
 */
package com.welroro.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroro.R;
import com.welroro.adapter.OrderAdapter;
import com.welroro.adapter.PackingTeamAdapter;
import com.welroro.adapter.PalletStatusSpinnerAdapter;
import com.welroro.adapter.PalletsAdapter;
import com.welroro.adapter.SubPalletStatusSpinnerAdapter;
import com.welroro.adapter.SubPalletsAdapter;
import com.welroro.application.SharedPreferenceUtils;
import com.welroro.database.DBHelper;
import com.welroro.fragment.HarvestListFragment;
import com.welroro.fragment.OrdersFragment;
import com.welroro.fragment.PalletsFragment;
import com.welroro.fragment.SubPalletsFragment;
import com.welroro.listener.ServiceCallBack;
import com.welroro.model.GeneralModel;
import com.welroro.model.GetOrderModel;
import com.welroro.model.HarvestingModel;
import com.welroro.model.OrderCountModel;
import com.welroro.model.PackingTeamModel;
import com.welroro.utils.AppConstants;
import com.welroro.utils.InputFilterMinMax;
import com.welroro.utils.Utils;
import com.welroro.webservice.ApiRequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.alhazmy13.gota.Gota;
import net.alhazmy13.gota.GotaResponse;

public class MainActivity extends AppCompatActivity implements DrawerLayout.DrawerListener, ServiceCallBack,
        OrderAdapter.OpenPallets, PalletsAdapter.OpenSubPallets, PalletsAdapter.OpenPalletsPopUp, SubPalletsAdapter.OpenSubPalletsPopUp, Gota.OnRequestPermissionsBack, PalletsAdapter.ChangePalletsTeam {

    /**
     * This activity itself, set at the start of onCreate's try block; it serves as the Context for
     * dialogs, toasts, the database and every API call.
     */
    private MainActivity context;
    private DBHelper dBHelper;
    /**
     * Replaced each time setFragment builds that screen. onBackPressed and
     * updateDeleteOrderTableSyncOperation compare the container's fragment to these references by
     * identity, and updatePallet and updateSubPallet notify palletsFragment and
     * subPalletsFragment.
     */
    private OrdersFragment ordersFragment;
    private PalletsFragment palletsFragment;
    private SubPalletsFragment subPalletsFragment;

    /**
     * The one popup on screen at a time; each popup opener calls dismissDialog first, so a new
     * popup replaces any that is still showing.
     */
    private Dialog palletDialog;
    /**
     * Pallet whose UpWrite uniqueness check is waiting for an answer; the
     * CHECK_UNIQUE_UP_WRITE_NUMBER_PALLET case saves it or rolls back its UpWrite.
     */
    private GetOrderModel.Pallets popUpPallet;

    /**
     * Flattened views of the stored order tree, rebuilt by setUpOrder in the order orders,
     * suborders, pallets, sub-pallets; the status lists feed the popup spinners.
     */
    public ArrayList<GetOrderModel.Orders> alOrders;
    /**
     * Filled by setUpOrder with the same items as its main list each time it runs.
     */
    public ArrayList<GetOrderModel.Orders> alOrdersTemp;
    public ArrayList<GetOrderModel.Sub_order_status> alsub_order_status;
    public ArrayList<GetOrderModel.Sub_pallet_status> alsub_pallet_status;
    public ArrayList<GetOrderModel.Pallet_status> alpallet_status;
    public ArrayList<GetOrderModel.Status> alstatus;
    public ArrayList<GetOrderModel.Suborders> alsuborders;
    public ArrayList<GetOrderModel.Pallets> alpallets;
    public ArrayList<GetOrderModel.Pallets> alpalletsTemp;
    public ArrayList<GetOrderModel.Subpallets> alsubpallets;
    public ArrayList<GetOrderModel.Subpallets> alsubpalletsTemp;
    /**
     * Reloaded from the database by setHarvestingList.
     */
    public ArrayList<HarvestingModel.Harvesting_data> alHarvesting;

    /**
     * Last status picked in the open popup's spinner; the save handlers read its Id and Title.
     */
    private GetOrderModel.Pallet_status updatePalletStatusData;
    private GetOrderModel.Sub_pallet_status updateSubPalletStatusData;

    @BindView(R.id.txtSlidePallets)
    TextView txtSlidePallets;

    @BindView(R.id.txtSlideOrders)
    TextView txtSlideOrders;

    @BindView(R.id.txtSlideSync)
    TextView txtSlideSync;

    @BindView(R.id.txtSlideHarvesting)
    TextView txtSlideHarvesting;

    @BindView(R.id.txtSlideLogout)
    TextView txtSlideLogout;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.llMain)
    LinearLayout llMain;

    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    /**
     * Request id handed to the Gota permission check in onCreate.
     */
    final int PERMISSION_REQUEST_CODE = 111;
    private Utils utils;

    /**
     * True once the pallet list was opened from the drawer. It makes back from sub-pallets rebuild
     * the full pallet list and keeps openSubPalletsFragment from overwriting globalOrderId.
     */
    public boolean fromSliderPallet = false;
    public String searchPallet = "";
    public String searchOrder = "";
    /**
     * Set by updateSubPallet when an online save is sent; the next loadPalletFragByOrderId then
     * leaves the sub-pallet screen in place and clears it. Failed save or refresh answers also
     * clear it.
     */
    public boolean fromSubPalletUpdate = false;
    /**
     * Reset to 0 in onCreate, on back from the order list and from the drawer's order and pallet
     * items.
     */
    public int scrollOrderPos = 0, scrollPalletPos = 0;
    /**
     * slideSyncOperation replaces the screen with the order list when currentFrag equals
     * palletFrag.
     */
    public int currentFrag = 0, orderFrag = 0, palletFrag = 1, subPalletFrag = 1;
    /**
     * globalOrderId is the order whose pallet list back from sub-pallets rebuilds; syncOrderId is
     * the order last rewritten by reloadPallet or reloadSubPallet, fetched again after a
     * successful SYNC_ORDER_DATA_FIRST.
     */
    private String globalOrderId = "", globalUpwriteNumber = "", syncOrderId = "";
    /**
     * Loaded once in onCreate and shown whenever an answer cannot be parsed.
     */
    private String unknownError = "";
    /**
     * Pallet picked for a team change: set by changePalletsTeam, filled in by
     * updatePalletPackingTeamCall and saved after UPDATE_PACKING_PALLET_PACKING_TEAM succeeds.
     */
    private GetOrderModel.Pallets packingTeamPalletsDetail;
    /**
     * loadingRunning is true between showLoader and hideLoader, and drawer items and back are
     * ignored meanwhile. afterChangeSubPallet makes the next by-id refresh rebuild the pallet
     * screen. showHarvest makes the next setHarvestingList open the harvest screen once.
     */
    private boolean loadingRunning = false, afterChangeSubPallet = false, showHarvest = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        drawerLayout.addDrawerListener(this);
        // Navigation state starts fresh for each created activity.
        scrollOrderPos = 0;
        scrollPalletPos = 0;
        searchPallet = "";
        searchOrder = "";

        // All setup runs in one try; an exception skips every later step, including the permission
        // check.
        try {
            context = this;
            utils = new Utils();

            // The lists must exist before setUpOperation, whose posted setUpOrder clears and
            // refills them.
            alOrders = new ArrayList<>();
            alsub_order_status = new ArrayList<>();
            alsub_pallet_status = new ArrayList<>();
            alpallet_status = new ArrayList<>();
            alstatus = new ArrayList<>();
            alsuborders = new ArrayList<>();
            alpallets = new ArrayList<>();
            alsubpallets = new ArrayList<>();
            alHarvesting = new ArrayList<>();
            alOrdersTemp = new ArrayList<>();
            alpalletsTemp = new ArrayList<>();
            alsubpalletsTemp = new ArrayList<>();

            unknownError = context.getResources().getString(R.string.server_error);

            dBHelper = new DBHelper(context);

            // Loads the stored orders first, so the order screen has data even offline; the server
            // calls below answer later through onSuccess.
            setUpOperation();

            if (Utils.isConnectingToInternet(context)) {
                // getOneTime is set true by logOut, so the first start after a login fetches the
                // full order data straight away; later starts upload pending local edits first
                // through slideSyncOperation.
                if (SharedPreferenceUtils.getOneTime()){
                    showHarvest = false;
                    getOrderApiCall(true, true);
                } else {
                    slideSyncOperation();
                }
            } else {
                Utils.setToast(context, context.getString(R.string.no_internet));
            }

            // Only when Utils.getRoleIdEnable() is true is the harvest list fetched and the
            // drawer's harvest item shown.
            if (Utils.getRoleIdEnable()) {
                getHarvestListApi();
                txtSlideHarvesting.setVisibility(View.VISIBLE);
            } else {
                txtSlideHarvesting.setVisibility(View.GONE);
            }

            // setUpOperation's posted step also replaces the container with the order screen once
            // the lists are filled.
            setFragment(AppConstants.FragmentIdentifier.OrderFrag, null, true);

            // Asks for storage read and write permission; onRequestBack is empty, so the result is
            // not acted on here.
            Gota.Builder builder = new Gota.Builder(this);
            builder.withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            builder.requestId(PERMISSION_REQUEST_CODE);
            builder.setListener(this);
            builder.check();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Focus moves to the drawer view and the soft keyboard is hidden both when the drawer
        // opens and when it closes.
        drawerView.requestFocus();
        Utils.hideKeypad(this, drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        drawerView.requestFocus();
        Utils.hideKeypad(this, drawerView);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onSuccess(String tag, JsonElement result) {
        // Most cases show the loader, parse the answer with Gson, toast the server message when
        // status is not "success" and toast unknownError when parsing throws.
        switch (tag) {
            case AppConstants.ApiTags.HARVESTING_LIST:
                showProgressDialog();
                try {
                    // The harvest data is stored first and the list is then reloaded from the
                    // database, so the screen always reads the stored copy.
                    HarvestingModel model = new Gson().fromJson(result.toString(), HarvestingModel.class);
                    if (TextUtils.equals(model.status, "success")) {
                        dBHelper.addUpdateHarvesting(model);
                        setHarvestingList();
                    } else {
                        Utils.setToast(context, model.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.setToast(context, unknownError);
                }
                hideProgressDialog();
                break;
            case AppConstants.ApiTags.GET_ORDER_DATA:
                showProgressDialog();
                try {
                    GetOrderModel model = new Gson().fromJson(result.toString(), GetOrderModel.class);
                    if (TextUtils.equals(model.status, "success")) {
                        // A successful full fetch replaces the whole local order table.
                        updateDeleteOrderTableSyncOperation(model);
                    } else {
                        Utils.setToast(context, model.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.setToast(context, unknownError);
                }
                hideProgressDialog();
                break;
            case AppConstants.ApiTags.GET_ORDER_DATA_ID:
                showProgressDialog();
                try {
                    GetOrderModel model = new Gson().fromJson(result.toString(), GetOrderModel.class);
                    // The loader is hidden before the update, which updateOrderByIdTable posts to
                    // run later.
                    hideProgressDialog();
                    if (TextUtils.equals(model.status, "success")) {
                        updateOrderByIdTable(model);
                    } else {
                        Utils.setToast(context, model.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    Utils.setToast(context, unknownError);
                }
                break;
            case AppConstants.ApiTags.SYNC_ORDER_DATA:
                showProgressDialog();
                try {
                    // After a drawer sync succeeds, the full order list is fetched again so the
                    // local tables show the server's state.
                    GeneralModel model = new Gson().fromJson(result, GeneralModel.class);
                    Utils.setToast(context, model.message);
                    hideProgressDialog();
                    if (TextUtils.equals(model.status, "success"))
                        getOrderApiCall(false, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    Utils.setToast(context, unknownError);
                }
                break;
            case AppConstants.ApiTags.SYNC_ORDER_DATA_FIRST:
                showProgressDialog();
                try {
                    // Follows a single popup save; on success only the edited order, syncOrderId,
                    // is fetched again rather than every order.
                    GeneralModel model = new Gson().fromJson(result, GeneralModel.class);
                    hideProgressDialog();
                    if (TextUtils.equals(model.status, "success"))
                        getOrderByIdApiCall(syncOrderId);
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    Utils.setToast(context, unknownError);
                }
                break;
            case AppConstants.ApiTags.SYNC_ORDER_DATA_ON_LOGOUT:
                // Logout goes ahead whatever the sync answer says; onFailure does the same for
                // this tag.
                logOut();
                break;
            case AppConstants.ApiTags.ORDER_COUNT:
                showProgressDialog();
                try {
                    // Both branches call slideSyncOperation, so a sync runs whether or not the
                    // count changed; the new count is stored afterward.
                    OrderCountModel model = new Gson().fromJson(result, OrderCountModel.class);
                    hideProgressDialog();
                    if (TextUtils.equals(model.getStatus(), "success")) {
                        String orderCount = model.getData();
                        if (!SharedPreferenceUtils.getOrderCount().equals(orderCount)) {
                            slideSyncOperation();
                        }else{
                            slideSyncOperation();
                        }
                        SharedPreferenceUtils.setOrderCount(orderCount);
                    } else Utils.setToast(context, model.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    Utils.setToast(context, unknownError);
                }
                break;
            case AppConstants.ApiTags.ORDER_COUNT_CHECK:
                showProgressDialog();
                try {
                    // Only records the server's order count for a later comparison.
                    OrderCountModel model = new Gson().fromJson(result, OrderCountModel.class);
                    if (TextUtils.equals(model.getStatus(), "success")) {
                        String orderCount = model.getData();
                        SharedPreferenceUtils.setOrderCount(orderCount);
                    } else {
                        Utils.setToast(context, model.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.setToast(context, unknownError);
                }
                hideProgressDialog();
                break;
            case AppConstants.ApiTags.ORDER_COUNT_FROM_SLIDER:
                showProgressDialog();
                try {
                    // A full fetch runs only when the count differs from the stored one: stored
                    // "12" and server "13" fetches and then stores "13"; "12" against "12" fetches
                    // nothing.
                    OrderCountModel model = new Gson().fromJson(result, OrderCountModel.class);
                    hideProgressDialog();
                    if (TextUtils.equals(model.getStatus(), "success")) {
                        String orderCount = model.getData();
                        if (!SharedPreferenceUtils.getOrderCount().equals(orderCount)) {
                            getOrderApiCall(false, false);
                        }
                        SharedPreferenceUtils.setOrderCount(orderCount);
                    } else Utils.setToast(context, model.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.setToast(context, unknownError);
                    hideProgressDialog();
                }
                break;
            case AppConstants.ApiTags.PACKING_TEAM: {
                showProgressDialog();
                // On success the team list opens the change-team popup; any other status just
                // closes the loader.
                PackingTeamModel teamModel = new Gson().fromJson(result, PackingTeamModel.class);
                if (TextUtils.equals(teamModel.getStatus(), "success")) {
                    ArrayList<PackingTeamModel.Data> data = teamModel.getData();
                    changeTeamPopup(data);
                }
                hideProgressDialog();
            }
            break;
            case AppConstants.ApiTags.UPDATE_PACKING_PALLET_PACKING_TEAM:
                showProgressDialog();
                // packingTeamPalletsDetail already carries the new team from
                // updatePalletPackingTeamCall; updatePallet writes it into the order tree and
                // database.
                GeneralModel model = new Gson().fromJson(result, GeneralModel.class);
                if (TextUtils.equals(model.status, "success")) {
                    Utils.setToast(context, model.message);
                    updatePallet(packingTeamPalletsDetail);
                }
                hideProgressDialog();
                break;
            case AppConstants.ApiTags.CHECK_UNIQUE_UP_WRITE_NUMBER_PALLET:
                showProgressDialog();
                // Reuses the model variable declared in the previous case, since all cases share
                // the switch's scope. On success the popup is closed and the pallet, already
                // holding its edited values, is saved through updatePallet.
                model = new Gson().fromJson(result, GeneralModel.class);
                if (TextUtils.equals(model.status, "success")) {
                    dismissDialog();
                    updatePallet(popUpPallet);
                } else {
                    // The number was rejected, so UpWrite goes back to the value captured when the
                    // popup opened. The other edited fields stay on the object.
                    popUpPallet.UpWrite = globalUpwriteNumber;
                    Utils.setToast(context, model.message);
                }
                // Cleared once the answer is in; the next popup captures its pallet's UpWrite.
                globalUpwriteNumber = "";
                hideProgressDialog();
                break;
        }
    }

    @Override
    public void onFailure(String tag, String message) {
        // The loader is hidden after every tag, below the switch.
        switch (tag) {
            case AppConstants.ApiTags.SYNC_ORDER_DATA_ON_LOGOUT:
                logOut();
                break;
            // No order comes back after a failed save refresh, so the sub-pallet screen has
            // nothing to be kept from.
            case AppConstants.ApiTags.SYNC_ORDER_DATA_FIRST:
            case AppConstants.ApiTags.GET_ORDER_DATA_ID:
                fromSubPalletUpdate = false;
                Utils.setToast(context, message);
                break;
            case AppConstants.ApiTags.GET_ORDER_DATA:
                // Only this exact server message empties the local order table and shows an empty
                // order screen; control then falls into default, so the message is also toasted.
                if (message.equals("Team Order records not found")) {
                    dBHelper.deleteOrderData();
                    setUpOrder();
                    setFragment(AppConstants.FragmentIdentifier.OrderFrag, null, true);
                }
            default:
                Utils.setToast(context, message);
        }
        hideProgressDialog();
    }

    @Override
    public void openSubPalletsFragment(GetOrderModel.Pallets pallets) {
        // From the drawer, back rebuilds the full pallet list, so the order id is only needed on
        // the per-order path.
        if (!fromSliderPallet) {
            globalOrderId = pallets.OrderID;
        }
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.IntentIdentifier.PALLET_ID, pallets.Id);
        bundle.putString(AppConstants.IntentIdentifier.STATUS, pallets.PalletStatus);
        bundle.putString(AppConstants.IntentIdentifier.PACKING_TEAM, pallets.PackingTeamName);
        bundle.putString(AppConstants.IntentIdentifier.CUSTOMER_NAME, pallets.CustomerName);
        // Collects this pallet's sub-pallets from the flattened list, matching PalletId to the
        // pallet's Id and skipping repeated sub-pallet ids.
        ArrayList<GetOrderModel.Subpallets> alSubPallets = new ArrayList<>();

        for (int i = 0; i < alsubpallets.size(); i++) {
            GetOrderModel.Subpallets subpallets = alsubpallets.get(i);
            if (TextUtils.equals(subpallets.PalletId, pallets.Id)) {
                if (!containsSubPallet(alSubPallets, subpallets.Id)) {
                    alSubPallets.add(subpallets);
                }
            }
        }
        bundle.putSerializable(AppConstants.IntentIdentifier.SUB_PALLETS, alSubPallets);
        // clear is false, so the sub-pallet screen is added on top of the pallet screen in the
        // same container.
        setFragment(AppConstants.FragmentIdentifier.SubPalletFrag, bundle, false);
    }

    @Override
    public void openPalletsFragment(GetOrderModel.Orders orders) {
        // Recorded so back from the sub-pallet screen can rebuild this order's pallet list.
        globalOrderId = orders.Id;
        loadPalletFragByOrderId(orders.Id);
    }

    @Override
    public void openPalletsPopUpDialog(GetOrderModel.Pallets pallets) {
        openPalletPopup(pallets);
    }

    @Override
    public void openSubPalletsPopUpDialog(GetOrderModel.Subpallets subpallets) {
        openSubPalletPopup(subpallets);
    }


    @Override
    public void changePalletsTeam(GetOrderModel.Pallets pallets) {
        // The pallet is kept before the team list is requested; the answer opens changeTeamPopup,
        // and the picked team is applied to this pallet.
        this.packingTeamPalletsDetail = pallets;
        getPackingTeam();
    }

    void openPalletPopup(GetOrderModel.Pallets pallets) {
        // Any popup still showing is closed before this one takes its place.
        dismissDialog();
        palletDialog = new Dialog(context);
        palletDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the two buttons close the popup.
        palletDialog.setCancelable(false);
        palletDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        palletDialog.setContentView(R.layout.popup_pallet);

        // Edits reach the pallet only on save, and a rejection restores this number, so the
        // pallet's UpWrite here is always the one to go back to.
        globalUpwriteNumber = pallets.UpWrite;

        TextView txtPopupPalletNumber = palletDialog.findViewById(R.id.txtPopupPalletNumber);
        txtPopupPalletNumber.setText(Utils.getString(context, R.string.pallets) + "# " + pallets.Id);

        TextView txtPopupPalletSize = palletDialog.findViewById(R.id.txtPopupPalletSize);
        txtPopupPalletSize.setText(String.valueOf(pallets.PalletSize));

        TextView txtPopupPalletIdNumber = palletDialog.findViewById(R.id.txtPopupPalletIdNumber);
        txtPopupPalletIdNumber.setText(String.valueOf(pallets.Id));

        TextView txtPopupCustomerName = palletDialog.findViewById(R.id.txtPopupCustomerName);
        txtPopupCustomerName.setText(String.valueOf(pallets.Name));

        TextView txtPopupOrderId = palletDialog.findViewById(R.id.txtPopupOrderId);
        txtPopupOrderId.setText("# " + pallets.OrderNumber);

        EditText edtPopupBaseNumberId = palletDialog.findViewById(R.id.edtPopupBaseNumberId);
        // A null or empty base number shows as a blank field.
        if (pallets.BaseNumber != null && !pallets.BaseNumber.isEmpty()) {
            edtPopupBaseNumberId.setText(pallets.BaseNumber);
        } else {
            edtPopupBaseNumberId.setText("");
        }
        // InputFilterMinMax("0", "999") limits the base number field to the range 0 to 999.
        edtPopupBaseNumberId.setFilters(new InputFilter[]{new InputFilterMinMax("0", "999")});

        EditText edtPopupUpWriteNumberId = palletDialog.findViewById(R.id.edtPopupUpWriteNumberId);
        edtPopupUpWriteNumberId.setText(String.valueOf(pallets.UpWrite));

        EditText edtPopupBayNumberId = palletDialog.findViewById(R.id.edtPopupBayNumberId);
        edtPopupBayNumberId.setText(String.valueOf(pallets.BayNumber));

        Button btnPopupSave = palletDialog.findViewById(R.id.btnPopupSave);

        Button btnPopupBackToList = palletDialog.findViewById(R.id.btnPopupBackToList);

        Spinner spinStatus = palletDialog.findViewById(R.id.spinStatus);

        // Preselects the first status whose Id equals the pallet's StatusId; with no match it
        // stays 0. With statuses [A, B, C] and StatusId "B" the spinner starts at 1.
        int selectedItemPos = 0;
        for (int i = 0; i < alpallet_status.size(); i++) {
            GetOrderModel.Pallet_status pallet_status = alpallet_status.get(i);
            if (pallets.StatusId.equals(pallet_status.Id)) {
                selectedItemPos = i;
                break;
            }
        }

        PalletStatusSpinnerAdapter adapter = new PalletStatusSpinnerAdapter(context, android.R.layout.simple_spinner_item, alpallet_status, pallets.StatusId);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinStatus.setAdapter(adapter);
        spinStatus.setSelection(selectedItemPos);

        // Save reads updatePalletStatusData, which this listener fills when the spinner reports a
        // selection.
        spinStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updatePalletStatusData = (GetOrderModel.Pallet_status) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The typed values go into the pallet object before any server check, and IsSync "0" marks
        // the pallet for the next upload.
        btnPopupSave.setOnClickListener(v -> {
            String bayNumber = edtPopupBayNumberId.getText().toString().trim();
            String baseNumber = edtPopupBaseNumberId.getText().toString().trim();
            String upWrite = edtPopupUpWriteNumberId.getText().toString().trim();

            pallets.StatusId = updatePalletStatusData.Id;
            pallets.PalletStatus = updatePalletStatusData.Title;
            pallets.BaseNumber = baseNumber;
            pallets.BayNumber = bayNumber;
            pallets.UpWrite = upWrite;
            pallets.IsSync = "0";
            // Online, the popup stays open until the server answers the UpWrite check; offline,
            // the pallet is saved at once and the popup closed.
            if (Utils.isConnectingToInternet(context)) {
                checkUniqueUpWriteNumberApiCall(pallets);
                // The CHECK_UNIQUE_UP_WRITE_NUMBER_PALLET case in onSuccess reads this field to
                // save or roll back the pallet.
                popUpPallet = pallets;
            } else {
                updatePallet(pallets);

                palletDialog.dismiss();
                palletDialog = null;
            }
        });

        btnPopupBackToList.setOnClickListener(v -> {
            palletDialog.dismiss();
            palletDialog = null;
        });

        palletDialog.show();
    }

    void openSubPalletPopup(GetOrderModel.Subpallets subpallets) {
        dismissDialog();
        palletDialog = new Dialog(context);
        palletDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        palletDialog.setCancelable(false);
        palletDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        palletDialog.setContentView(R.layout.popup_subpallet);

        TextView txtPopupQtyToPack = palletDialog.findViewById(R.id.txtPopupQtyToPack);
        txtPopupQtyToPack.setText(String.valueOf(subpallets.Quantity));

        TextView txtPopupUpWriteNumber = palletDialog.findViewById(R.id.txtPopupUpWriteNumber);
        txtPopupUpWriteNumber.setText(String.valueOf(subpallets.UpWrite));

        EditText edtPopupQtyPacked = palletDialog.findViewById(R.id.edtPopupQtyPacked);
        edtPopupQtyPacked.setText(String.valueOf(subpallets.QuantityPacked));
        // Puts the cursor after the current packed quantity.
        edtPopupQtyPacked.setSelection(edtPopupQtyPacked.getText().length());

        TextView txtPopupCustomerName = palletDialog.findViewById(R.id.txtPopupCustomerName);
        txtPopupCustomerName.setText(String.valueOf(subpallets.CategoryName));

        Button btnPopupSave = palletDialog.findViewById(R.id.btnPopupSave);

        Button btnPopupBackToList = palletDialog.findViewById(R.id.btnPopupBackToList);

        // Preselects the first sub-pallet status whose Id matches the sub-pallet's StatusId, else
        // position 0.
        int selectedItemPos = 0;
        for (int i = 0; i < alsub_pallet_status.size(); i++) {
            GetOrderModel.Sub_pallet_status subpallet_status = alsub_pallet_status.get(i);
            if (subpallets.StatusId.equals(subpallet_status.Id)) {
                selectedItemPos = i;
                break;
            }
        }

        Spinner spinSubPalletStatus = palletDialog.findViewById(R.id.spinSubPalletStatus);
        SubPalletStatusSpinnerAdapter adapter = new SubPalletStatusSpinnerAdapter(context, android.R.layout.simple_spinner_item, alsub_pallet_status, subpallets.StatusId);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinSubPalletStatus.setAdapter(adapter);
        spinSubPalletStatus.setSelection(selectedItemPos);
        spinSubPalletStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateSubPalletStatusData = (GetOrderModel.Sub_pallet_status) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnPopupSave.setOnClickListener(v -> {
            String qtyPacked = edtPopupQtyPacked.getText().toString().trim();
            // An empty quantity keeps the popup open and shows a toast instead.
            if (!qtyPacked.isEmpty()) {
                Utils.setToast(context, Utils.getString(context, R.string.subPalletsStatusUpdate));
                palletDialog.dismiss();
                globalOrderId = subpallets.OrderId;
                // The sub-pallet is saved only when the typed quantity or the chosen status
                // differs: stored "5", typed "5" and the same status sends nothing.
                if (!TextUtils.equals(edtPopupQtyPacked.getText(), subpallets.QuantityPacked) || !TextUtils.equals(subpallets.StatusId, updateSubPalletStatusData.Id)) {
                    subpallets.StatusId = updateSubPalletStatusData.Id;
                    subpallets.SubPalletStatus = updateSubPalletStatusData.Title;
                    subpallets.QuantityPacked = qtyPacked;
                    subpallets.IsSync = "0";
                    updateSubPallet(subpallets);
                }
                // Set even when nothing changed; updateOrderByIdTable reads and clears it after
                // the next by-id refresh.
                afterChangeSubPallet = true;
            } else {
                // The field's error marker is cleared and the message goes out as a toast.
                edtPopupQtyPacked.setError(null);
                Utils.setToast(context, Utils.getString(context, R.string.errQtyPackedAmount));
            }
        });

        btnPopupBackToList.setOnClickListener(v -> {
            // palletDialog is left set here; dismissDialog checks isShowing, so a closed dialog is
            // skipped next time.
            palletDialog.dismiss();
        });

        palletDialog.show();
    }

    void changeTeamPopup(ArrayList<PackingTeamModel.Data> data) {
        dismissDialog();
        palletDialog = new Dialog(context);
        palletDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        palletDialog.setCancelable(false);
        palletDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        palletDialog.setContentView(R.layout.popup_change_team);

        RecyclerView recycleOrder = palletDialog.findViewById(R.id.recycleOrder);
        // A single-column grid, which lays the teams out as a vertical list.
        recycleOrder.setLayoutManager(new GridLayoutManager(context, 1));
        recycleOrder.setHasFixedSize(true);

        PackingTeamAdapter adapter = new PackingTeamAdapter(context, data);

        recycleOrder.setAdapter(adapter);

        palletDialog.findViewById(R.id.btnPopupSave).setOnClickListener(v -> {
            // adapter.packingTeamModel is the team picked in the list and stays null until one is
            // tapped, so Save then only shows a toast.
            if (adapter.packingTeamModel != null) {
                updatePalletPackingTeamCall(adapter.packingTeamModel);
                palletDialog.dismiss();
            } else {
                Utils.setToast(context, R.string.errSelectPackingTeam);
            }
        });

        palletDialog.findViewById(R.id.btnPopupBackToList).setOnClickListener(v -> {
            palletDialog.dismiss();
        });

        palletDialog.show();
    }

    void logoutPopup() {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.sureLogout);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.yes, (dialog, id) -> {
                // Online, pending edits are uploaded first through logOutOperation, whose success
                // and failure both end in logOut; offline, logout happens at once.
                if (Utils.isConnectingToInternet(context)) {
                    logOutOperation();
                } else logOut();

                dialog.cancel();
            });
            builder.setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    void openPalletFresh(String fresh) {
        // Ignored while the loader flag is set.
        if (!loadingRunning) {
            searchOrder = "";
            fromSliderPallet = true;
            // Back from sub-pallets passes null, which clears the pallet search and keeps the
            // scroll position; the drawer passes "0", which keeps the search and scrolls back to
            // the top.
            if (fresh == null) searchPallet = "";
            else scrollPalletPos = 0;
            Bundle bundle = new Bundle();
            // The whole flattened pallet list is passed, and the screen is added on top without
            // clearing the container.
            bundle.putSerializable(AppConstants.IntentIdentifier.PALLETS, alpallets);
            bundle.putSerializable(AppConstants.IntentIdentifier.FROM_SLIDER_PALLETS, true);
            setFragment(AppConstants.FragmentIdentifier.PalletFrag, bundle, false);
        }
    }

    void setUpOrder() {
        try {
            // Every list is emptied first, so repeated calls never stack duplicates.
            alOrders.clear();
            alOrdersTemp.clear();
            alstatus.clear();
            alsub_order_status.clear();
            alpallet_status.clear();
            alsub_pallet_status.clear();
            alsuborders.clear();
            alpallets.clear();
            alpalletsTemp.clear();
            alsubpallets.clear();
            alsubpalletsTemp.clear();

            alstatus.addAll(dBHelper.getOrderStatusItem());

            alsub_order_status.addAll(dBHelper.getSubOrderStatusItem());

            alpallet_status.addAll(dBHelper.getPalletsStatusItem());

            alsub_pallet_status.addAll(dBHelper.getSubPalletStatusItem());

            ArrayList<GetOrderModel.Orders> orders = dBHelper.getAllOrder();

            // Orders are sorted by Id as text before the lists are filled from them.
            Collections.sort(orders, new OrderComparator());

            alOrders.addAll(orders);

            alOrdersTemp.addAll(alOrders);

            // Null or empty suborder, pallet and sub-pallet lists are skipped while the tree is
            // flattened.
            for (int i = 0; i < alOrders.size(); i++) {
                ArrayList<GetOrderModel.Suborders> suborders = alOrders.get(i).suborders;
                if (suborders != null && !suborders.isEmpty())
                    alsuborders.addAll(alOrders.get(i).suborders);
            }

            for (int i = 0; i < alsuborders.size(); i++) {
                ArrayList<GetOrderModel.Pallets> pallets = alsuborders.get(i).pallets;
                if (pallets != null && !pallets.isEmpty()) alpallets.addAll(pallets);
            }

            // Pallets are sorted before their sub-pallets are collected, so alsubpallets follows
            // the sorted pallet order.
            Collections.sort(alpallets, new PalletComparator());

            alpalletsTemp.addAll(alpallets);

            for (int i = 0; i < alpallets.size(); i++) {
                ArrayList<GetOrderModel.Subpallets> subpallets = alpallets.get(i).subpallets;
                if (subpallets != null && !subpallets.isEmpty())
                    alsubpallets.addAll(subpallets);
            }

            alsubpalletsTemp.addAll(alsubpallets);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// For Harvesting List

    void setHarvestingList() {
        try {
            alHarvesting.clear();
            alHarvesting.addAll(dBHelper.getOrderHarvesting());
            // Opens the harvest screen only when the drawer asked for it, then clears the request
            // so later reloads don't open it again.
            if (showHarvest) {
                setFragment(AppConstants.FragmentIdentifier.HarvestListFrag, null, false);
                showHarvest = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void updatePallet(GetOrderModel.Pallets updatePallet) {
        // Showing the loader and posting the work lets the overlay appear first; isOnline is read
        // before the posted step runs.
        showProgressDialog();
        boolean isOnline = Utils.isConnectingToInternet(context);
        new Handler().post(() -> {
            // The pallet is written into its order and the database first, so the sync data read
            // next includes it.
            reloadPallet(updatePallet);
            if (isOnline) {
                String syncData = syncDataDbData();
                JsonObject requestParam = new JsonParser().parse(syncData).getAsJsonObject();
                // Online, the pending data is uploaded with SYNC_ORDER_DATA_FIRST, whose success
                // fetches syncOrderId again.
                hideProgressDialog();
                syncOrderDataFirstApiCall(requestParam);
            }
            // In both cases the lists are rebuilt from the database and the pallet screen is told
            // to redraw.
            setUpOrder();
            palletsFragment.palletsNotifyChange();
        });
    }

    void updateSubPallet(GetOrderModel.Subpallets updatedSubPallet) {
        boolean isOnline = Utils.isConnectingToInternet(context);
        showProgressDialog();
        new Handler().post(() -> {
            // The edited sub-pallet is stored in its order and the database before the sync data
            // is read.
            reloadSubPallet(updatedSubPallet);
            if (isOnline) {
                String syncData = syncDataDbData();
                JsonObject requestParam = new JsonParser().parse(syncData).getAsJsonObject();
                // Set before the upload so the refresh that follows leaves the sub-pallet screen
                // open instead of rebuilding the pallet screen.
                fromSubPalletUpdate = true;
                hideProgressDialog();
                syncOrderDataFirstApiCall(requestParam);
            } else {
                // Offline, the lists are rebuilt at once and the flag cleared, since no refresh
                // will follow.
                setUpOrder();
                fromSubPalletUpdate = false;
                hideProgressDialog();
            }
            // The sub-pallet screen redraws on both paths.
            subPalletsFragment.subPalletsNotifyChange();
        });
    }

    public void openSlider() {
        // Opens the drawer when closed and closes it when open.
        if (!drawerLayout.isDrawerOpen(llMain)) {
            drawerLayout.openDrawer(llMain);
        } else drawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and does nothing while the loader flag is set.
        if (drawerLayout.isDrawerOpen(llMain)) {
            drawerLayout.closeDrawers();
        } else if (!loadingRunning) {
            Fragment fragment = getFragment();
            // Sub-pallets go back to pallets, pallets and harvesting to orders; from the order
            // list the scroll positions reset and the default back runs.
            if (fragment == subPalletsFragment) {
                if (fromSliderPallet) {
                    openPalletFresh(null);
                } else loadPalletFragByOrderId(globalOrderId);
            } else if (fragment == palletsFragment || (fragment instanceof HarvestListFragment)) {
                setFragment(AppConstants.FragmentIdentifier.OrderFrag, null, true);
            } else {
                scrollOrderPos = 0;
                scrollPalletPos = 0;
                super.onBackPressed();
            }
        }
    }

    @OnClick({R.id.txtSlidePallets, R.id.txtSlideOrders, R.id.txtSlideSync, R.id.txtSlideHarvesting, R.id.txtSlideLogout, R.id.imgBack, R.id.llMain, R.id.rlLoader})
    public void onViewClicked(View view) {
        // llMain and rlLoader are bound here with no case, so taps on the drawer panel and the
        // loader overlay are taken by them and go no further.
        switch (view.getId()) {
            case R.id.txtSlidePallets:
                // The drawer is open when its items are tapped, so openSlider here closes it.
                openPalletFresh("0");
                openSlider();
                break;
            case R.id.txtSlideOrders:
                if (!loadingRunning) {
                    // Uploads pending edits or refetches orders, and meanwhile replaces the screen
                    // with the order list built from the current lists.
                    slideSyncOperation();
                    scrollOrderPos = 0;
                    searchOrder = "";
                    setFragment(AppConstants.FragmentIdentifier.OrderFrag, null, true);
                }
                openSlider();
                break;
            case R.id.txtSlideSync:
                if (!loadingRunning) {
                    try {
                        slideSyncOperation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                openSlider();
                break;
            case R.id.txtSlideHarvesting:
                if (!loadingRunning) {
                    // Set before loading so setHarvestingList opens the harvest screen once the
                    // data is ready, online or offline.
                    showHarvest = true;
                    if (Utils.isConnectingToInternet(context))
                        getHarvestListApi();
                    else setHarvestingList();
                }
                openSlider();
                break;
            case R.id.txtSlideLogout:
                if (!loadingRunning) {
                    logoutPopup();
                }
                openSlider();
                break;
            case R.id.imgBack:
                openSlider();
                break;
        }
    }

    private Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    void checkUniqueUpWriteNumberApiCall(GetOrderModel.Pallets updatePallet) {
        showProgressDialog();
        // Sends the sub-order id, pallet id and proposed number; the answer lands in onSuccess
        // under the CHECK_UNIQUE_UP_WRITE_NUMBER_PALLET tag.
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("suborder_id", updatePallet.SubOrderId);
        requestParam.addProperty("pallet_id", updatePallet.Id);
        requestParam.addProperty("upwright", updatePallet.UpWrite);
        ApiRequestHandler.checkUniqueUpWriteNumberApi(context, this, AppConstants.ApiTags.CHECK_UNIQUE_UP_WRITE_NUMBER_PALLET, requestParam);
    }

    void updateOrderByOrder(GetOrderModel.Orders order) {
        dBHelper.updateOrder(order);
    }

    void showLoader() {
        showProgressDialog();
        // While set, drawer items and back are ignored.
        loadingRunning = true;
    }

    void hideLoader() {
        hideProgressDialog();
        loadingRunning = false;
    }

    public void showProgressDialog() {
        // The overlay is one view, so any hide call removes it whatever number of show calls came
        // before.
        rlLoader.setVisibility(View.VISIBLE);
    }

    public void hideProgressDialog() {
        rlLoader.setVisibility(View.GONE);
    }

    void reloadSubPallet(GetOrderModel.Subpallets subPallet) {
        showProgressDialog();
        GetOrderModel.Orders order = null;
        // Finds the sub-pallet's order by OrderId in the flattened order list.
        for (int i = 0; i < alOrders.size(); i++) {
            order = alOrders.get(i);
            if (TextUtils.equals(order.Id, subPallet.OrderId)) {
                break;
            }
        }
        // Walks suborders, pallets and sub-pallets, puts the edited object at the stored
        // sub-pallet's index, marks the order IsSync "0", rewrites it in the database and records
        // syncOrderId. isUpdate stops every loop after the first match.
        if (order != null) {
            ArrayList<GetOrderModel.Suborders> subOrder = order.suborders;
            boolean isUpdate = true;
            for (int i = 0; i < subOrder.size(); i++) {
                if (isUpdate) {
                    GetOrderModel.Suborders suborders = subOrder.get(i);
                    ArrayList<GetOrderModel.Pallets> alPallets = new ArrayList<>();
                    if (suborders != null && suborders.pallets != null) {
                        alPallets = suborders.pallets;
                    }
                    for (int j = 0; j < alPallets.size(); j++) {
                        if (isUpdate) {
                            GetOrderModel.Pallets pallets = alPallets.get(j);
                            if (TextUtils.equals(pallets.Id, subPallet.PalletId)) {
                                ArrayList<GetOrderModel.Subpallets> alSubPallets = pallets.subpallets;
                                for (int k = 0; k < alSubPallets.size(); k++) {
                                    GetOrderModel.Subpallets storedSubPallet = alSubPallets.get(k);
                                    if (TextUtils.equals(storedSubPallet.Id, subPallet.Id)) {
                                        // Replacing by index keeps the sub-pallet's position; the
                                        // other set calls put the same list objects back in their
                                        // places.
                                        alSubPallets.set(k, subPallet);
                                        pallets.subpallets = alSubPallets;
                                        alPallets.set(j, pallets);
                                        suborders.pallets = alPallets;
                                        subOrder.set(i, suborders);
                                        order.IsSync = "0";
                                        order.suborders = subOrder;
                                        updateDatabase(order);
                                        syncOrderId = order.Id;
                                        isUpdate = false;
                                        break;
                                    }
                                }
                            }
                        } else break;
                    }
                } else break;
            }
        }
        hideProgressDialog();
    }

    void reloadPallet(GetOrderModel.Pallets pallets) {
        showProgressDialog();
        GetOrderModel.Orders order = null;
        // Finds the pallet's order by OrderID in the flattened order list.
        for (int i = 0; i < alOrders.size(); i++) {
            order = alOrders.get(i);
            if (TextUtils.equals(order.Id, pallets.OrderID)) {
                break;
            }
        }

        // Replaces the matching pallet in its suborder, marks the order IsSync "0", rewrites the
        // order in the database and records syncOrderId; isUpdate ends the walk after the first
        // match.
        if (order != null) {
            boolean isUpdate = true;
            for (int i = 0; i < order.suborders.size(); i++) {
                if (isUpdate) {
                    ArrayList<GetOrderModel.Suborders> subOrder = order.suborders;
                    GetOrderModel.Suborders suborders = subOrder.get(i);
                    ArrayList<GetOrderModel.Pallets> alPallets = new ArrayList<>();
                    if (suborders != null && suborders.pallets != null) {
                        alPallets = suborders.pallets;
                    }
                    for (int j = 0; j < alPallets.size(); j++) {
                        if (TextUtils.equals(alPallets.get(j).Id, pallets.Id)) {
                            alPallets.set(j, pallets);
                            suborders.pallets = alPallets;
                            subOrder.set(i, suborders);
                            order.IsSync = "0";
                            order.suborders = subOrder;
                            updateDatabase(order);
                            syncOrderId = order.Id;
                            isUpdate = false;
                            break;
                        }
                    }
                } else break;
            }
        }
        hideProgressDialog();
    }

    void updateDatabase(GetOrderModel.Orders order) {
        // Removing then inserting replaces the stored copy of this order with the whole edited
        // tree.
        dBHelper.removeOrder(order.Id);
        dBHelper.insertOrder(order);
    }

    void loadPalletFragByOrderId(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.IntentIdentifier.ORDER_ID, id);
        ArrayList<GetOrderModel.Pallets> alPallets = new ArrayList<>();
        for (int i = 0; i < alpallets.size(); i++) {
            GetOrderModel.Pallets pallets = alpallets.get(i);
            // Order ids are compared after trimming, and a pallet id already collected is skipped.
            if (TextUtils.equals(id.trim(), pallets.OrderID.trim()))
                if (!containsPallet(alPallets, pallets.Id)) {
                    alPallets.add(pallets);
                }
        }

        // After an online sub-pallet save the pallet screen is not rebuilt; the flag is cleared so
        // the next call builds it.
        if (!fromSubPalletUpdate) {
            bundle.putSerializable(AppConstants.IntentIdentifier.PALLETS, alPallets);
            bundle.putSerializable(AppConstants.IntentIdentifier.FROM_SLIDER_PALLETS, false);
            setFragment(AppConstants.FragmentIdentifier.PalletFrag, bundle, true);
        } else fromSubPalletUpdate = false;
    }

    /**
     * Returns true when a pallet with this id is already in the list.
     */
    boolean containsPallet(ArrayList<GetOrderModel.Pallets> arrayList, String id) {
        for (GetOrderModel.Pallets object : arrayList) {
            if (object.Id.equals(id)) return true;
        }
        return false;
    }

    /**
     * Returns true when a sub-pallet with this id is already in the list.
     */
    boolean containsSubPallet(ArrayList<GetOrderModel.Subpallets> arrayList, String id) {
        for (GetOrderModel.Subpallets object : arrayList) {
            if (object.Id.equals(id)) return true;
        }
        return false;
    }

    String syncDataDbData() {
        return dBHelper.getSyncData();
    }

    public class OrderComparator implements Comparator<GetOrderModel.Orders> {
        @Override
        public int compare(GetOrderModel.Orders a, GetOrderModel.Orders b) {
            // String comparison, so "10" sorts before "9".
            return a.Id.compareTo(b.Id);
        }
    }

    public class PalletComparator implements Comparator<GetOrderModel.Pallets> {
        @Override
        public int compare(GetOrderModel.Pallets a, GetOrderModel.Pallets b) {
            // String comparison by Id: "100" sorts before "20".
            return a.Id.compareTo(b.Id);
        }
    }

    void slideSyncOperation() {
        showProgressDialog();
        new Handler().post(() -> {
            // A non-empty sync string means local edits wait for upload; they go up first and
            // SYNC_ORDER_DATA's success refetches. An empty string skips straight to the fetch.
            String syncData = dBHelper.getSyncData();

            if (!syncData.isEmpty()) {
                JsonObject jsonObject = new JsonParser().parse(syncData).getAsJsonObject();
                syncAPICall(jsonObject);
            } else {
                getOrderApiCall(false, false);
                if (currentFrag == palletFrag) {
                    setFragment(AppConstants.FragmentIdentifier.OrderFrag, null, true);
                }
            }
        });
    }

    void updateDeleteOrderTableSyncOperation(GetOrderModel model) {
        new Handler().post(() -> {
            // The old order table is deleted before the new data is added, so orders dropped by
            // the server disappear locally.
            dBHelper.deleteOrderData();
            dBHelper.addUpdateOrderTable(model);

            setUpOrder();

            // Cleared so later starts upload pending edits through slideSyncOperation instead of
            // fetching directly.
            SharedPreferenceUtils.setOneTime(false);

            // The order screen is rebuilt only when it is on top, so an open pallet or sub-pallet
            // screen is not replaced.
            if (getFragment() == ordersFragment)
                setFragment(AppConstants.FragmentIdentifier.OrderFrag, null, true);
        });
    }

    void updateOrderByIdTable(GetOrderModel model) {
        new Handler().post(() -> {
            // Takes the first order in the by-id answer and stores it in place of the local copy.
            GetOrderModel.Orders order = model.data.Orders.get(0);
            updateOrderByOrder(order);

            setUpOrder();

            SharedPreferenceUtils.setOneTime(false);

            // After a sub-pallet popup save the pallet screen is rebuilt for this order, where
            // fromSubPalletUpdate may keep the sub-pallet screen; otherwise only the pallet screen
            // redraws.
            if (afterChangeSubPallet) {
                afterChangeSubPallet = false;
                loadPalletFragByOrderId(order.Id);
            } else palletsFragment.palletsNotifyChange();
        });
    }

    void setUpOperation() {
        // The loader flag stays set until the local lists are loaded, blocking drawer items and
        // back meanwhile.
        showLoader();
        new Handler().post(() -> {
            setUpOrder();
            hideLoader();

            setFragment(AppConstants.FragmentIdentifier.OrderFrag, null, true);
        });
    }

    void logOut() {
        // A user id of 0 and the one-time flag make the next login start with a full order fetch
        // in onCreate.
        SharedPreferenceUtils.setUserID(0);
        SharedPreferenceUtils.setOneTime(true);
        // The new-task and clear-task flags end this task, so back from the login screen cannot
        // return here.
        startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    void logOutOperation() {
        showLoader();
        new Handler().post(() -> {
            // Pending edits are uploaded before logout; with none, logout happens at once.
            String syncData = dBHelper.getSyncData();
            hideLoader();
            if (!syncData.isEmpty()) {
                JsonObject jsonObject = new JsonParser().parse(syncData).getAsJsonObject();
                ApiRequestHandler.syncApi(context, this, AppConstants.ApiTags.SYNC_ORDER_DATA_ON_LOGOUT, jsonObject, true, true);
            } else logOut();
        });
    }

    void syncOrderDataFirstApiCall(JsonObject jsonObject) {
        // A null request is not sent.
        if (jsonObject != null)
            ApiRequestHandler.syncApi(context, this, AppConstants.ApiTags.SYNC_ORDER_DATA_FIRST, jsonObject, false, true);
    }

    void syncAPICall(JsonObject jsonObject) {
        if (jsonObject != null)
            ApiRequestHandler.syncApi(context, this, AppConstants.ApiTags.SYNC_ORDER_DATA, jsonObject, true, true);
    }

    void updatePalletPackingTeamCall(PackingTeamModel.Data packingTeam) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("order_id", packingTeamPalletsDetail.OrderID);
        jsonObject.addProperty("pallet_id", packingTeamPalletsDetail.Id);
        jsonObject.addProperty("packingteam_id", packingTeam.getId());
        jsonObject.addProperty("userId", SharedPreferenceUtils.getUserID());
        ApiRequestHandler.updatePalletPackingTeamApi(context, this, AppConstants.ApiTags.UPDATE_PACKING_PALLET_PACKING_TEAM, jsonObject);
        // The local pallet takes the new team right after the request is sent; the success answer
        // then saves it through updatePallet.
        packingTeamPalletsDetail.PackingTeamId = packingTeam.getId();
        packingTeamPalletsDetail.PackingTeamName = packingTeam.getText();
        packingTeamPalletsDetail.IsSync = "1";
    }

    void dismissDialog() {
        // Only a showing dialog is closed and dropped.
        if (palletDialog != null && palletDialog.isShowing()) {
            palletDialog.dismiss();
            palletDialog = null;
        }
    }

    public void getOrderCount() {
        // The answer arrives in onSuccess under ORDER_COUNT.
        ApiRequestHandler.getOrderCountApi(context, this, AppConstants.ApiTags.ORDER_COUNT);
    }

    public void getOrderCountCheck(String tag) {
        // The caller picks the tag, such as ORDER_COUNT_CHECK or ORDER_COUNT_FROM_SLIDER, which
        // decides what onSuccess does with the count.
        ApiRequestHandler.getOrderCountApi(context, this, tag);
    }

    void getOrderApiCall(boolean isToast, boolean isApiCall) {
        // The answer is handled by the GET_ORDER_DATA cases of onSuccess and onFailure.
        ApiRequestHandler.getOrderApi(context, this, AppConstants.ApiTags.GET_ORDER_DATA, isToast, isApiCall);
    }

    void getOrderByIdApiCall(String orderId) {
        // The answer arrives under GET_ORDER_DATA_ID and is stored by updateOrderByIdTable.
        ApiRequestHandler.getOrderByIdApi(context, this, orderId, AppConstants.ApiTags.GET_ORDER_DATA_ID, false, true);
    }

    void getHarvestListApi() {
        ApiRequestHandler.getHarvestingList(context, this, AppConstants.ApiTags.HARVESTING_LIST);
    }

    public void getPackingTeam() {
        ApiRequestHandler.getPackingTeamApi(context, this, AppConstants.ApiTags.PACKING_TEAM);
    }

    // position is an AppConstants.FragmentIdentifier; clear replaces instead of adding
    void setFragment(int position, Bundle bundle, boolean clear) {
        // The loader shows at once and again inside the posted step, which builds a new fragment
        // and is the only place the fragment fields are set.
        showProgressDialog();
        new Handler().post(() -> {
            showProgressDialog();
            Fragment newFragment = null;
            String tag = "";
            if (position == AppConstants.FragmentIdentifier.OrderFrag) {
                // A new instance on every call, so the field always points at the screen now in
                // the container.
                ordersFragment = new OrdersFragment(this);
                newFragment = ordersFragment;
                tag = "Orders";
            } else if (position == AppConstants.FragmentIdentifier.PalletFrag) {
                palletsFragment = new PalletsFragment(this, bundle);
                newFragment = palletsFragment;
                tag = "Pallets";
            } else if (position == AppConstants.FragmentIdentifier.SubPalletFrag) {
                subPalletsFragment = new SubPalletsFragment(this, bundle);
                newFragment = subPalletsFragment;
                tag = "SubPallets";
            } else if (position == AppConstants.FragmentIdentifier.HarvestListFrag) {
                newFragment = new HarvestListFragment(this);
                tag = "HarvestList";
            }

            // A position matching no screen leaves the container as it is.
            if (newFragment != null) {
                if (clear) {
                    // commitNowAllowingStateLoss puts the screen in place at once, so getFragment()
                    // sees it before any answer that arrives next, and runs even after the
                    // activity state is saved, without throwing. Replace removes the stacked
                    // screens; add puts the new screen on top and keeps the old ones in the
                    // container.
                    getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, newFragment, tag).disallowAddToBackStack().commitNowAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, newFragment, tag).disallowAddToBackStack().commitNowAllowingStateLoss();
                }
            }
            // The overlay is hidden once the new screen is committed.
            hideProgressDialog();
        });
    }

    /**
     * Permission results are not acted on.
     */
    @Override
    public void onRequestBack(int requestCode, GotaResponse response) {

    }
}
