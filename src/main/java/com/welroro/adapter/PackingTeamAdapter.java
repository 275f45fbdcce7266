/*
 * Lists packing teams as single-line rows and lets the user pick one by tapping it. The picked
 * entry is kept in the public packingTeamModel field for callers to read. selectedPosition marks
 * which row is highlighted with sliderBg, while every other row stays white.
 */
package com.welroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welroro.R;
import com.welroro.model.PackingTeamModel;
import com.welroro.utils.Utils;

import java.util.ArrayList;

public class PackingTeamAdapter extends RecyclerView.Adapter<PackingTeamAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<PackingTeamModel.Data> alPackingTeam;

    public PackingTeamModel.Data packingTeamModel;
    /**
     * NO_POSITION means nothing is selected yet, so no row matches and all rows start white.
     * packingTeamModel stays null until the first tap.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public PackingTeamAdapter(Context mContext, ArrayList<PackingTeamModel.Data> alPackingTeam) {
        this.context = mContext;
        this.alPackingTeam = alPackingTeam;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_packing_team, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        PackingTeamModel.Data model = alPackingTeam.get(position);
        holder.txtPackingTeam.setText(String.valueOf(model.getText()));
        if (selectedPosition == position)
            holder.txtPackingTeam.setBackgroundColor(Utils.getColor(context, R.color.sliderBg));
        else
            holder.txtPackingTeam.setBackgroundColor(Utils.getColor(context, R.color.white));

        holder.itemView.setOnClickListener(v -> {
            packingTeamModel = model;
            selectedPosition = position;
            // Every row has to be rebound so that the previously highlighted row turns white as
            // the new one turns sliderBg.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return alPackingTeam.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtPackingTeam;
        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtPackingTeam = itemView.findViewById(R.id.txtPackingTeam);
        }
    }

}
