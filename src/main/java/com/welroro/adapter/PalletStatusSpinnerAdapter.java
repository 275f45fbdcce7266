/*
 * Supplies pallet status choices to a spinner, showing each status's Title in black at the _12sdp
 * size in both the closed view and the drop-down list.
 */
package com.welroro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welroro.R;
import com.welroro.model.GetOrderModel;

import java.util.ArrayList;

public class PalletStatusSpinnerAdapter extends ArrayAdapter<GetOrderModel.Pallet_status> {
    private Context context;
    private ArrayList<GetOrderModel.Pallet_status> alPallet_status;
    /**
     * Compared with each item's Id in getView. equals is called on it, so it must not be null.
     */
    private String statusId;

    public PalletStatusSpinnerAdapter(Context context,
                                      int resourceId, ArrayList<GetOrderModel.Pallet_status> alPallet_status, String statusId) {
        // The same list goes to ArrayAdapter, while the overrides below read the held reference
        // directly.
        super(context, resourceId, alPallet_status);
        this.context = context;
        this.alPallet_status = alPallet_status;
        this.statusId = statusId;
    }

    public int getCount() {
        return alPallet_status.size();
    }

    public GetOrderModel.Pallet_status getItem(int position) {
        return alPallet_status.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the layout given as resourceId to have a TextView as its root, because
        // super.getView returns that inflated view.
        TextView txtSpinnerItem = (TextView) super.getView(position, convertView, parent);
        txtSpinnerItem.setTextColor(Color.BLACK);
        // getDimension already returns pixels, so the size is not scaled a second time.
        txtSpinnerItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._12sdp));
        GetOrderModel.Pallet_status model = alPallet_status.get(position);
        txtSpinnerItem.setText(model.Title);
        if (statusId.equals(model.Id))
            txtSpinnerItem.setText(model.Title);
        return txtSpinnerItem;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView txtSpinnerItem = (TextView) super.getDropDownView(position, convertView, parent);
        txtSpinnerItem.setTextColor(Color.BLACK);
        txtSpinnerItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._12sdp));
        // Drop-down rows get the same color, size and title, but no status check.
        txtSpinnerItem.setText(alPallet_status.get(position).Title);
        return txtSpinnerItem;
    }

    /**
     * The id is the index itself, so the first status has id 0.
     */
    public long getItemId(int position) {
        return position;
    }
}
