/*
 * Renders harvesting records from the caller's list into rows of row_harvesting, one record per
 * position. Each bind copies the record's date, order number, customer, ship date and UpWrite
 * value into text views, builds labelled lines for pallet number, species, size, tag colour and
 * quantity from string resources through Utils, and shades rows alternately. The constructor
 * stores the given list itself rather than a copy, so the caller must call a notify method after
 * changing it.
 */
package com.welroro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welroro.R;
import com.welroro.model.HarvestingModel;
import com.welroro.utils.Utils;

import java.util.ArrayList;

public class HarvestListAdapter extends RecyclerView.Adapter<HarvestListAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<HarvestingModel.Harvesting_data> alHarvest;

    public HarvestListAdapter(Context mContext, ArrayList<HarvestingModel.Harvesting_data> alHarvest) {
        this.context = mContext;
        this.alHarvest = alHarvest;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView while leaving attachment to the RecyclerView itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_harvesting, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        HarvestingModel.Harvesting_data model = alHarvest.get(position);
        // String.valueOf lets one call display each field whatever its declared type.
        holder.txtHarvestingDate.setText(String.valueOf(model.HarvestingDate));
        holder.txtJobNumber.setText(String.valueOf(model.OrderNumber));
        holder.txtcustomerName.setText(String.valueOf(model.CustomerName));
        holder.txtShippingDate.setText(String.valueOf(model.TargetShipDate));
        holder.txtupRightNumber.setText(String.valueOf(model.UpWrite));

        // Each labelled line is the localized label plus ": ", passed to Utils.setString together
        // with the value as separate arguments.
        Utils.setString(holder.txtpalletNumber, Utils.getString(context, R.string.palletNumber) + ": ", model.PalletNumber);
        Utils.setString(holder.txtspecies, Utils.getString(context, R.string.species) + ": ", model.Species);
        Utils.setString(holder.txtsize, Utils.getString(context, R.string.size) + ": ", model.PalletSize);
        Utils.setString(holder.txttagColour, Utils.getString(context, R.string.tagColour) + ": ", model.TagColour);
        Utils.setString(holder.txtquantity, Utils.getString(context, R.string.quantity) + ": ", model.Quantity);
        // Even positions get hintColor and odd ones white, so rows 0, 2, 4 are shaded and 1, 3 are
        // plain. Both branches set a color because a recycled holder keeps whatever color was last
        // applied.
        if (position % 2 == 0)
            holder.llHarvestingRow.setBackgroundColor(Utils.getColor(context, R.color.hintColor));
        else
            holder.llHarvestingRow.setBackgroundColor(Utils.getColor(context, R.color.white));
    }

    @Override
    public int getItemCount() {
        return alHarvest.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the hierarchy
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtHarvestingDate, txtJobNumber, txtcustomerName, txtpalletNumber, txtShippingDate,
                txtspecies, txtsize, txttagColour, txtquantity, txtupRightNumber;
        LinearLayout llHarvestingRow;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtHarvestingDate = itemView.findViewById(R.id.txtHarvestingDate);
            txtJobNumber = itemView.findViewById(R.id.txtJobNumber);
            txtcustomerName = itemView.findViewById(R.id.txtcustomerName);
            txtpalletNumber = itemView.findViewById(R.id.txtpalletNumber);
            txtShippingDate = itemView.findViewById(R.id.txtShippingDate);
            txtspecies = itemView.findViewById(R.id.txtspecies);
            txtsize = itemView.findViewById(R.id.txtsize);
            txttagColour = itemView.findViewById(R.id.txttagColour);
            txtquantity = itemView.findViewById(R.id.txtquantity);
            txtupRightNumber = itemView.findViewById(R.id.txtupRightNumber);
            llHarvestingRow = itemView.findViewById(R.id.llHarvestingRow);
        }
    }
}
