/*
 * Shows each order as a row with its number, customer name and total pallet count, with a header
 * color that depends on whether the status is "Packed". Tapping a row that has at least one pallet
 * records scroll positions on MainActivity and asks the hosting context, through OpenPallets, to
 * open the pallets view. A row with no pallets shows a toast instead. Two icons each start an
 * activity, SharePdfActivity or WebViewDisplay, with the order's delivery note in a bundle.
 */
package com.welroro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welroro.R;
import com.welroro.activity.MainActivity;
import com.welroro.activity.SharePdfActivity;
import com.welroro.activity.WebViewDisplay;
import com.welroro.model.GetOrderModel;
import com.welroro.utils.AppConstants;
import com.welroro.utils.Utils;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<GetOrderModel.Orders> alOrders;
    /**
     * Used only to record scroll positions when a row is tapped.
     */
    private MainActivity mainActivity;

    public OrderAdapter(MainActivity mainActivity, Context mContext, ArrayList<GetOrderModel.Orders> alOrders) {
        this.context = mContext;
        this.alOrders = alOrders;
        this.mainActivity = mainActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_order, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        GetOrderModel.Orders order = alOrders.get(position);

        holder.txtRawTitle.setText(Utils.getString(context, R.string.order) + "# " + order.OrderNumber);
        // Only the exact status "Packed" gets headerColor. Any other value, including null, gets
        // rawHeader, since TextUtils.equals handles null.
        if (TextUtils.equals(order.OrderStatus, "Packed"))
            holder.txtRawTitle.setBackgroundColor(Utils.getColor(context, R.color.headerColor));
        else
            holder.txtRawTitle.setBackgroundColor(Utils.getColor(context, R.color.rawHeader));
        holder.txtRawCustName.setText(String.valueOf(order.Name));

        // The count shown here is computed at bind time. The click handler computes it again with
        // the same method, so both use the same rule over the order's suborders.
        holder.txtRawNoPallets.setText(Utils.getString(context, R.string.numberOfPallets) + " (" + getCount(order) + ")");

        holder.itemView.setOnClickListener(view -> {
            // Rows with no pallets never open the pallets view. The cast requires the context
            // passed to the constructor to implement OpenPallets; otherwise the tap throws
            // ClassCastException.
            if (getCount(order) > 0) {
                // The tapped order's index is saved and the pallet scroll position is reset to 0
                // before the pallets view is requested.
                mainActivity.scrollOrderPos = position;
                mainActivity.scrollPalletPos = 0;
                ((OpenPallets) context).openPalletsFragment(order);
            } else
                Utils.setToast(context, R.string.noItem);
        });

        // Both icons put the same delivery note value under the DELIVERY_NOTE key and differ only
        // in the activity they start.
        holder.imgOrderDeliveryNotePdf.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.IntentIdentifier.DELIVERY_NOTE, order.Order_delivery_note);
            context.startActivity(new Intent(context, SharePdfActivity.class).putExtras(bundle));
        });

        holder.imgOrderDeliveryNote.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.IntentIdentifier.DELIVERY_NOTE, order.Order_delivery_note);
            context.startActivity(new Intent(context, WebViewDisplay.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        return alOrders.size();
    }

    // Total number of pallets across all suborders of the order
    private int getCount(GetOrderModel.Orders order) {
        // Null suborders, and suborders whose pallets list is null, add nothing. For suborders
        // holding 3 pallets, null and 2 pallets, the result is 3 + 0 + 2 = 5.
        int count = 0;
        for (int s = 0; s < order.suborders.size(); s++) {
            if (order.suborders.get(s) != null) {
                ArrayList<GetOrderModel.Pallets> alpallets = order.suborders.get(s).pallets;
                if (alpallets != null)
                    count += alpallets.size();
            }
        }
        return count;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtRawTitle, txtRawCustName, txtRawNoPallets;
        ImageView imgOrderDeliveryNotePdf, imgOrderDeliveryNote;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtRawTitle = itemView.findViewById(R.id.txtRawTitle);
            txtRawCustName = itemView.findViewById(R.id.txtRawCustName);
            txtRawNoPallets = itemView.findViewById(R.id.txtRawNoPallets);
            imgOrderDeliveryNotePdf = itemView.findViewById(R.id.imgOrderDeliveryNotePdf);
            imgOrderDeliveryNote = itemView.findViewById(R.id.imgOrderDeliveryNote);
        }
    }

    /**
     * Implemented by the hosting context so that a row tap can hand the chosen order over without
     * the adapter showing the pallets view itself.
     */
    public interface OpenPallets {
        void openPalletsFragment(GetOrderModel.Orders orders);
    }
}
