/*
 * Shows the hosting activity's harvesting list in a one-column RecyclerView, under a header tinted
 * from a colour kept in shared preferences. The menu button opens the activity's slider, and a
 * label appears when the list is empty. The activity reaches the fragment either through the
 * constructor or, when Android rebuilds the fragment, through getActivity() inside onCreateView.
 * Every list operation reads context.alHarvesting, so the fragment has no list of its own.
 * ButterKnife fills the annotated view fields when onCreateView binds them.
 */
package com.welroro.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.welroro.adapter.HarvestListAdapter;
import com.welroro.application.SharedPreferenceUtils;

public class HarvestListFragment extends Fragment {

    /**
     * Hosting activity, which supplies alHarvesting and openSlider. It stays null until the
     * activity-taking constructor or onCreateView sets it.
     */
    private MainActivity context;

    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.txtHeaderName)
    TextView txtHeaderName;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;
    @BindView(R.id.recycleOrder)
    RecyclerView recycleOrder;
    @BindView(R.id.txtNoItemFound)
    TextView txtNoItemFound;

    /**
     * Android uses this one to rebuild the screen; onCreateView then takes the hosting activity.
     */
    public HarvestListFragment() {
    }

    /**
     * Holds the activity directly, so onCreateView does not need getActivity() for this instance.
     */
    public HarvestListFragment(MainActivity context) {
        this.context = context;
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
        View view = inflater.inflate(R.layout.frag_harvestinglist, container, false);
        // Binding must come before any annotated field is used, because until then every one of
        // them is null.
        ButterKnife.bind(this, view);
        // When the empty constructor was used, this is the only place the activity is obtained.
        if (context == null) context = (MainActivity) getActivity();
        // This screen has no search, so the search icon is hidden while the menu icon stays.
        imgSearch.setVisibility(View.GONE);

        HarvestListAdapter harvestListAdapter;
        // Without an attached activity the header, list and empty label are left as the layout
        // defines them.
        if (context != null) {
            txtHeaderName.setText(R.string.harvestingList);
            // Color.parseColor throws IllegalArgumentException if the stored string is not a
            // colour it can read.
            llHeader.setBackgroundColor(Color.parseColor(SharedPreferenceUtils.getHeaderColor()));

            // A span count of 1 lays the grid out as a single column.
            recycleOrder.setLayoutManager(new GridLayoutManager(context, 1));
            recycleOrder.setHasFixedSize(true);
            // The adapter gets the activity's list object itself, so it reads whatever that list
            // holds.
            harvestListAdapter = new HarvestListAdapter(getActivity(), context.alHarvesting);
            recycleOrder.setAdapter(harvestListAdapter);
            // Runs after the adapter is set, so the empty label matches the list as first shown.
            checkListFull();
        }
        return view;
    }

    /**
     * Only imgMenu is wired to this handler, so the switch has a single case.
     */
    @OnClick(R.id.imgMenu)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgMenu:
                context.openSlider();
                break;
        }
    }

    /**
     * Shows txtNoItemFound when the activity's list is empty and hides it otherwise. It needs
     * context and the bound views, so it only works after onCreateView has set both.
     */
    public void checkListFull() {
        if (context.alHarvesting.isEmpty()) {
            txtNoItemFound.setVisibility(View.VISIBLE);
        } else {
            txtNoItemFound.setVisibility(View.GONE);
        }
    }
}
