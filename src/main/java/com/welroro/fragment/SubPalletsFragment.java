/*
 * Shows one pallet's sub pallets in a two-column grid under a header with the pallet id, status,
 * packing team and customer name, and narrows the grid as the user types in a search box. The
 * values arrive in a Bundle through the two-argument constructor, before any view exists, and
 * onCreateView then fills the header and attaches the adapter. Two lists are shared:
 * alsubpalletsSearch keeps every sub pallet, while alSubPallets holds what the grid shows and is
 * rebuilt in place by filter. After each rebuild the adapter is notified and the empty message is
 * updated.
 */
package com.welroro.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroro.R;
import com.welroro.activity.MainActivity;
import com.welroro.adapter.SubPalletsAdapter;
import com.welroro.application.SharedPreferenceUtils;
import com.welroro.model.GetOrderModel;
import com.welroro.utils.AppConstants;
import com.welroro.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class SubPalletsFragment extends Fragment {

    @BindView(R.id.recycleOrder)
    RecyclerView recycleOrder;
    @BindView(R.id.txtRawPalletsId)
    TextView txtRawPalletsId;
    @BindView(R.id.txtRawPalletsStatus)
    TextView txtRawPalletsStatus;
    @BindView(R.id.txtRawPackingTeam)
    TextView txtRawPackingTeam;
    @BindView(R.id.txtRawCustName)
    TextView txtRawCustName;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.txtHeaderName)
    TextView txtHeaderName;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;
    @BindView(R.id.txtNoItemFound)
    TextView txtNoItemFound;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.rlEditView)
    RelativeLayout rlEditView;
    @BindView(R.id.llPalletHeader)
    LinearLayout llPalletHeader;

    private SubPalletsAdapter subPalletsAdapter;
    private String palletId = "";
    private String status = "";
    private String packingTeam = "";
    private String customerName = "";

    private MainActivity context;
    /**
     * Rows the grid shows; filter clears and refills this same list object rather than replacing
     * it, so its contents change under the adapter it was handed to.
     */
    private ArrayList<GetOrderModel.Subpallets> alSubPallets = new ArrayList<>();
    /**
     * Full set of sub pallets from the Bundle, not changed after the constructor; filter reads
     * from it so a cleared search can restore every row.
     */
    private ArrayList<GetOrderModel.Subpallets> alsubpalletsSearch = new ArrayList<>();

    /**
     * Leaves every text field and both lists empty, so a screen rebuilt through this constructor
     * shows no sub pallets.
     */
    public SubPalletsFragment() {

    }

    public SubPalletsFragment(MainActivity context, Bundle bundle) {
        this.context = context;
        alSubPallets = new ArrayList<>();
        alsubpalletsSearch = new ArrayList<>();
        if (bundle != null) {
            palletId = bundle.getString(AppConstants.IntentIdentifier.PALLET_ID);
            status = bundle.getString(AppConstants.IntentIdentifier.STATUS);
            packingTeam = bundle.getString(AppConstants.IntentIdentifier.PACKING_TEAM);
            customerName = bundle.getString(AppConstants.IntentIdentifier.CUSTOMER_NAME);
            // A missing key leaves null, which the next line turns into an empty list so later
            // calls on alSubPallets do not meet null.
            alSubPallets = (ArrayList<GetOrderModel.Subpallets>) bundle.getSerializable(AppConstants.IntentIdentifier.SUB_PALLETS);
            if (alSubPallets == null) alSubPallets = new ArrayList<>();
            if (alSubPallets.size() > 0) {
                // Both lists now hold the same elements but are separate lists, so clearing the
                // shown one during a search leaves this one whole.
                alsubpalletsSearch.addAll(alSubPallets);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container nothing is inflated and null is returned, so none of the setup
        // below runs.
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.frag_subpallets, container, false);
        ButterKnife.bind(this, view);
        // Android rebuilds a screen with the empty constructor, e.g. after a rotation.
        if (context == null) context = (MainActivity) getActivity();
        // Records on the activity that its subPalletFrag is the current fragment.
        context.currentFrag = context.subPalletFrag;
        // Any exception in this block, such as Color.parseColor rejecting the stored header color,
        // is printed and the steps after it are skipped, yet the view is still returned.
        try {
            txtHeaderName.setText(R.string.product);
            llHeader.setBackgroundColor(Color.parseColor(SharedPreferenceUtils.getHeaderColor()));
            // Each header line is built by Utils.setString from a label resource and the value
            // taken from the Bundle.
            Utils.setString(context, txtRawPalletsId, Utils.getString(context, R.string.palletId), palletId);
            Utils.setString(context, txtRawPalletsStatus, Utils.getString(context, R.string.status), status);
            Utils.setString(context, txtRawPackingTeam, Utils.getString(context, R.string.packingTeam), packingTeam);
            Utils.setString(context, txtRawCustName, Utils.getString(context, R.string.customerName), customerName);
            txtRawCustName.setVisibility(View.VISIBLE);
            // Two columns; setHasFixedSize tells the RecyclerView that changes to its items will
            // not change its own size.
            recycleOrder.setLayoutManager(new GridLayoutManager(context, 2));
            recycleOrder.setHasFixedSize(true);
            subPalletsAdapter = new SubPalletsAdapter(context, alSubPallets);
            recycleOrder.setAdapter(subPalletsAdapter);
            // Shows the no-item message at once if the Bundle brought no sub pallets.
            checkListFull();
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Runs filter on every change with the whole current text, so each keystroke
                    // rebuilds the grid from the full list.
                    filter(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @OnClick({R.id.imgMenu, R.id.imgClose, R.id.imgSearch, R.id.llPalletHeader})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgMenu:
                context.openSlider();
                break;
            // Clearing the text fires the TextWatcher, so filter runs with an empty string and
            // every row comes back before the search box is hidden.
            case R.id.imgClose:
                edtSearch.setText("");
                rlEditView.setVisibility(View.GONE);
                imgSearch.setVisibility(View.VISIBLE);
                break;
            // Swaps the search icon for the search box; filtering starts only once text is typed.
            case R.id.imgSearch:
                rlEditView.setVisibility(View.VISIBLE);
                imgSearch.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only usable after onCreateView has created subPalletsAdapter; it redraws whatever
     * alSubPallets holds at that moment.
     */
    public void subPalletsNotifyChange() {
        subPalletsAdapter.notifyDataSetChanged();
    }

    // Keeps the sub pallets whose name, order number, up write, category or pallet id contain the text
    public void filter(String text) {
        // Example: typing "Ab" gives "ab"; a sub pallet whose OrderNumber is " AB12 " becomes
        // "ab12" after lower-casing and trimming and is kept. Field values are trimmed but the
        // search text is not, so a trailing space in the query must also appear inside a field.
        String textSearch = text.toLowerCase(Locale.getDefault());
        // The shown list is emptied first and refilled from alsubpalletsSearch, so results never
        // pile up across keystrokes.
        alSubPallets.clear();
        if (textSearch.length() == 0) {
            alSubPallets.addAll(alsubpalletsSearch);
        } else {
            for (int i = 0; i < alsubpalletsSearch.size(); i++) {
                GetOrderModel.Subpallets subPallet = alsubpalletsSearch.get(i);
                // A match in any one of the five fields is enough, and each sub pallet is added at
                // most once, in its original order.
                if (subPallet.Name.toLowerCase().trim().contains(textSearch) ||
                        subPallet.OrderNumber.toLowerCase().trim().contains(textSearch) ||
                        subPallet.UpWrite.toLowerCase().trim().contains(textSearch) ||
                        subPallet.CategoryName.toLowerCase().trim().contains(textSearch) ||
                        subPallet.PalletId.toLowerCase().trim().contains(textSearch)) {
                    alSubPallets.add(subPallet);
                }
            }
        }
        subPalletsAdapter.notifyDataSetChanged();
        // Runs after the rebuild so the no-item message reflects the filtered result.
        checkListFull();
    }

    /**
     * Shows the no-item message exactly when alSubPallets is empty, whether there was no data or a
     * search matched nothing.
     */
    public void checkListFull() {
        if (alSubPallets.isEmpty()) {
            txtNoItemFound.setVisibility(View.VISIBLE);
        } else {
            txtNoItemFound.setVisibility(View.GONE);
        }
    }
}
