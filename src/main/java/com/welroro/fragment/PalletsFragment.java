/*
 * Shows pallets in a two-column grid, with the same toggleable search as the orders screen. Unlike
 * that screen, it keeps its own lists. alpallets is what the adapter shows, and alpalletsSearch is
 * the unfiltered snapshot. The constructor fills both from the bundle, either as a copy of the
 * activity's pallets or as a serialized list stored in the bundle. The query is kept in
 * context.searchPallet and restored when the view is created, and the scroll position comes from
 * context.scrollPalletPos.
 */
package com.welroro.fragment;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroro.R;
import com.welroro.activity.MainActivity;
import com.welroro.adapter.PalletsAdapter;
import com.welroro.application.SharedPreferenceUtils;
import com.welroro.model.GetOrderModel;
import com.welroro.utils.AppConstants;

import java.util.ArrayList;
import java.util.Locale;

public class PalletsFragment extends Fragment {

    @BindView(R.id.recycleOrder)
    RecyclerView recycleOrder;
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
    /**
     * Stays null until onCreateView, so palletsNotifyChange and filter must only run after the
     * view exists.
     */
    private PalletsAdapter palletsAdapter = null;
    private MainActivity context;
    /**
     * List the adapter displays. filter clears and refills this same object, so the adapter sees
     * every change.
     */
    private ArrayList<GetOrderModel.Pallets> alpallets = new ArrayList<>();
    /**
     * Unfiltered pallets that filter draws from.
     */
    private ArrayList<GetOrderModel.Pallets> alpalletsSearch = new ArrayList<>();

    public PalletsFragment() {
    }

    @SuppressLint("ValidFragment")
    public PalletsFragment(MainActivity context, Bundle bundle) {
        this.context = context;
        alpallets = new ArrayList<>();
        alpalletsSearch = new ArrayList<>();
        // Without a bundle, both lists stay empty.
        if (bundle != null) {
            // A missing flag reads as false, which selects the list stored in the bundle.
            boolean fromSliderPallet = bundle.getBoolean(AppConstants.IntentIdentifier.FROM_SLIDER_PALLETS, false);
            if (fromSliderPallet) {
                // Copies into the fragment's own list, so filtering never changes the activity's
                // list.
                alpallets.addAll(context.alpallets);
            } else {
                // The deserialized list itself becomes the displayed list.
                alpallets = (ArrayList<GetOrderModel.Pallets>) bundle.getSerializable(AppConstants.IntentIdentifier.PALLETS);
            }
            // The snapshot is a separate copy, so clearing alpallets in filter does not empty it.
            alpalletsSearch.addAll(alpallets);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A null container means there is no parent to show the view in, so no view is built.
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.frag_report, container, false);
        ButterKnife.bind(this, view);
        // Android rebuilds a screen with the empty constructor, e.g. after a rotation.
        if (context == null) context = (MainActivity) getActivity();

        // Records this screen as the activity's current fragment.
        context.currentFrag = context.palletFrag;
        txtHeaderName.setText(R.string.pallets);
        llHeader.setBackgroundColor(Color.parseColor(SharedPreferenceUtils.getHeaderColor()));
        recycleOrder.setLayoutManager(new GridLayoutManager(context, 2));
        recycleOrder.setHasFixedSize(true);
        // The adapter is created here, which is what allows palletsNotifyChange to be called from
        // now on.
        palletsAdapter = new PalletsAdapter(context, alpallets);
        recycleOrder.setAdapter(palletsAdapter);
        // Any exception from restoring the saved position is printed and then ignored, so the
        // screen is still built.
        try {
            recycleOrder.scrollToPosition(context.scrollPalletPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Refreshes the adapter and then sets the empty label from the same list.
        palletsNotifyChange();
        checkListFull();

        // Registered before the saved query is restored, so setText below reaches filter.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // A saved query such as "p1" is typed back, and filter("p1") runs through the watcher.
        // With none, the close click empties the text and hides the bar. The orders screen clears
        // searchPallet, so arriving from there starts unfiltered.
        if (!context.searchPallet.isEmpty()) {
            edtSearch.setText(context.searchPallet);
            imgSearch.performClick();
        } else {
            imgClose.performClick();
        }
        return view;
    }

    @OnClick({R.id.imgMenu, R.id.imgClose, R.id.imgSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgMenu:
                context.openSlider();
                break;
            case R.id.imgClose:
                edtSearch.setText("");
                rlEditView.setVisibility(View.GONE);
                imgSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.imgSearch:
                rlEditView.setVisibility(View.VISIBLE);
                imgSearch.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Passes the refresh on to the adapter's notifyChange.
     */
    public void palletsNotifyChange() {
        palletsAdapter.notifyChange();
    }

    /**
     * Rebuilds alpallets from alpalletsSearch, keeping the pallets whose Name, OrderNumber,
     * UpWrite or Id (lowercased and trimmed) contains the lowercased query. For example, "P1"
     * becomes "p1" and matches a pallet with Id "P12". An empty query copies back every pallet.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        alpallets.clear();
        if (charText.length() == 0) {
            alpallets.addAll(alpalletsSearch);
        } else {
            for (int i = 0; i < alpalletsSearch.size(); i++) {
                GetOrderModel.Pallets pallets = alpalletsSearch.get(i);

                if (pallets.Name.toLowerCase().trim().contains(charText) || pallets.OrderNumber.toLowerCase().trim().contains(charText) || pallets.UpWrite.toLowerCase().trim().contains(charText) || pallets.Id.toLowerCase().trim().contains(charText)) {
                    alpallets.add(pallets);
                }
            }
        }
        palletsNotifyChange();
        checkListFull();

        // Stored after the refresh so a recreated fragment can restore this filter.
        context.searchPallet = charText;
    }

    /**
     * Shows txtNoItemFound when the displayed pallet list is empty and hides it otherwise.
     */
    public void checkListFull() {
        if (alpallets.isEmpty()) {
            txtNoItemFound.setVisibility(View.VISIBLE);
        } else {
            txtNoItemFound.setVisibility(View.GONE);
        }
    }
}
