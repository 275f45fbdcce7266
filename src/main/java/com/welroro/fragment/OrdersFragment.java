/*
 * Lists orders in a two-column grid, with a search bar that can be toggled. The fragment shares
 * its state with MainActivity. The grid shows context.alOrders itself, and filter rebuilds that
 * list from the snapshot alOrdersSearch taken in the constructor. The query is kept in
 * context.searchOrder and the scroll position is read from context.scrollOrderPos. When the view
 * is created, a saved query is typed back into edtSearch, and the TextWatcher then runs filter.
 * onViewClicked opens and closes the search bar.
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
import com.welroro.adapter.OrderAdapter;
import com.welroro.application.SharedPreferenceUtils;
import com.welroro.model.GetOrderModel;

import java.util.ArrayList;
import java.util.Locale;

public class OrdersFragment extends Fragment {

    /**
     * Hosting activity, which owns the order lists, the saved query and the scroll position.
     */
    private MainActivity context;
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
     * Created in onCreateView. filter notifies it, so filter can only run once a view exists.
     */
    private OrderAdapter orderAdapter;
    /**
     * Unfiltered orders that filter draws from. Only the activity-taking constructor fills it.
     */
    private ArrayList<GetOrderModel.Orders> alOrdersSearch = new ArrayList<>();

    public OrdersFragment() {
    }

    @SuppressLint("ValidFragment")
    public OrdersFragment(MainActivity context) {
        this.context = context;
        alOrdersSearch = new ArrayList<>();
        // With no saved query, alOrders is the full list and becomes the snapshot. With a query,
        // alOrders may already be narrowed by filter, so the snapshot is taken from alOrdersTemp
        // instead.
        if (context.searchOrder.isEmpty()) {
            alOrdersSearch.addAll(context.alOrders);
        } else {
            alOrdersSearch.addAll(context.alOrdersTemp);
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

        // Marks this screen as current and clears the pallet query, so a pallet screen opened
        // after this one starts unfiltered.
        context.fromSliderPallet = false;
        context.currentFrag = context.orderFrag;
        context.searchPallet = "";
        txtHeaderName.setText(R.string.orders);
        llHeader.setBackgroundColor(Color.parseColor(SharedPreferenceUtils.getHeaderColor()));
        // Orders are shown two per row.
        recycleOrder.setLayoutManager(new GridLayoutManager(context, 2));
        recycleOrder.setHasFixedSize(true);
        // The adapter shares context.alOrders, so changes that filter makes there appear after
        // notifyDataSetChanged.
        orderAdapter = new OrderAdapter(context, getActivity(), context.alOrders);
        recycleOrder.setAdapter(orderAdapter);
        // Any exception from restoring the saved position is printed and then ignored, so the
        // screen is still built.
        try {
            recycleOrder.scrollToPosition(context.scrollOrderPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkListFull();

        // The watcher is registered before the saved query is restored, so the setText call below
        // reaches filter.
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

        // With a saved query, for example "ab", setText runs filter("ab") through the watcher and
        // the search click shows the bar. Otherwise the close click empties the text, which runs
        // filter(""), restores the full list and hides the bar.
        if (!context.searchOrder.isEmpty()) {
            edtSearch.setText(context.searchOrder);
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
                // Emptying the text runs filter("") through the watcher. That restores every order
                // and clears context.searchOrder.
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
     * Rebuilds context.alOrders from alOrdersSearch, keeping the orders whose Name or OrderNumber
     * (lowercased and trimmed) contains the lowercased query. For example, orders ("Apple",
     * "A-17") and ("Pear", "B-2") with query "A-1" leave only Apple. An empty query copies back
     * every order.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        context.alOrders.clear();
        if (charText.length() == 0) {
            context.alOrders.addAll(alOrdersSearch);
        } else {
            for (int i = 0; i < alOrdersSearch.size(); i++) {
                GetOrderModel.Orders orders = alOrdersSearch.get(i);

                if (orders.Name.toLowerCase().trim().contains(charText) || orders.OrderNumber.toLowerCase().trim().contains(charText)) {
                    context.alOrders.add(orders);
                }
            }
        }
        // The lowercased query is stored so a recreated fragment can restore the same filter.
        context.searchOrder = charText;

        // Notifying comes after the list is rebuilt, so the grid never draws a half-filled list.
        orderAdapter.notifyDataSetChanged();
        checkListFull();
    }

    /**
     * Shows txtNoItemFound when the shared order list is empty and hides it otherwise.
     */
    public void checkListFull() {
        if (context.alOrders.isEmpty()) {
            txtNoItemFound.setVisibility(View.VISIBLE);
        } else {
            txtNoItemFound.setVisibility(View.GONE);
        }
    }
}
