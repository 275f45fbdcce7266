/*
 * Supplies subpallet status entries to a spinner, showing each entry's Title in black text at one
 * fixed size in both the closed view and the drop-down. It reads items from its own list field,
 * which is the same list handed to ArrayAdapter.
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

public class SubPalletStatusSpinnerAdapter extends ArrayAdapter<GetOrderModel.Sub_pallet_status> {

    private ArrayList<GetOrderModel.Sub_pallet_status> alSubPalletStatus;
    private Context context;
    private String statusId;

    /**
     * textViewResourceId is passed to ArrayAdapter as the row layout, and its root must be a
     * TextView because both view methods cast to one; statusId must not be null because getView
     * calls equals on it.
     */
    public SubPalletStatusSpinnerAdapter(Context context, int textViewResourceId, ArrayList<GetOrderModel.Sub_pallet_status> alSubPalletStatus, String statusId) {
        super(context, textViewResourceId, alSubPalletStatus);
        this.context = context;
        this.alSubPalletStatus = alSubPalletStatus;
        this.statusId = statusId;
    }

    public int getCount() {
        return alSubPalletStatus.size();
    }

    public GetOrderModel.Sub_pallet_status getItem(int position) {
        return alSubPalletStatus.get(position);
    }

    /**
     * The id is the row position, not the status Id.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txtSpinnerItem = (TextView) super.getView(position, convertView, parent);
        txtSpinnerItem.setTextColor(Color.BLACK);
        // getDimension returns pixels already scaled for the screen, so the size is applied in
        // COMPLEX_UNIT_PX to avoid scaling twice.
        txtSpinnerItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._12sdp));
        GetOrderModel.Sub_pallet_status subPalletStatus = alSubPalletStatus.get(position);
        if (statusId.equals(subPalletStatus.Id))
            txtSpinnerItem.setText(subPalletStatus.Title);
        else
            txtSpinnerItem.setText(subPalletStatus.Title);
        return txtSpinnerItem;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down view gets the same styling as getView, and the text ArrayAdapter set is
        // replaced by the Title.
        TextView txtSpinnerItem = (TextView) super.getDropDownView(position, convertView, parent);
        txtSpinnerItem.setTextColor(Color.BLACK);
        txtSpinnerItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._12sdp));
        GetOrderModel.Sub_pallet_status subPalletStatus = alSubPalletStatus.get(position);
        txtSpinnerItem.setText(subPalletStatus.Title);
        return txtSpinnerItem;
    }
}
