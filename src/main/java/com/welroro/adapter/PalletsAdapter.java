/*
 * Fills pallet rows in a RecyclerView from a list of order pallets, one row per pallet, with id,
 * status, packing team, size, description, packed quantity, order title, customer name and
 * subpallet count. Row taps and icon taps call back into the owning MainActivity to open the
 * subpallets screen, the edit popup or the team change, or start an activity with the pallet's
 * packing-slip value. A connectivity flag, refreshed only by notifyChange(), decides at bind time
 * whether the team icon is shown. Callers should refresh through notifyChange() so that the flag
 * and the rows stay in step.
 */
package com.welroro.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class PalletsAdapter extends RecyclerView.Adapter<PalletsAdapter.MyViewHolder> {
    /**
     * The adapter calls MainActivity-specific methods and fields on this, so a plain Context will
     * not do.
     */
    private MainActivity context;
    /**
     * The constructor keeps the caller's list itself, so changes to that list show only after a
     * notify call such as notifyChange().
     */
    private ArrayList<GetOrderModel.Pallets> alPallets;
    /**
     * Stays false until the first notifyChange(), so the team icon is hidden on every bind before
     * that call.
     */
    private boolean checkConnectivity = false;

    public PalletsAdapter(MainActivity context, ArrayList<GetOrderModel.Pallets> alPallets) {
        this.context = context;
        this.alPallets = alPallets;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without adding it twice.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_pallet, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception while binding is printed and not rethrown, so the list keeps scrolling and
        // other rows still bind.
        try {
            final GetOrderModel.Pallets pallets = alPallets.get(position);

            // Set on every bind because holders are recycled and must not keep a colour from an
            // earlier row.
            holder.txtRawTitle.setBackgroundColor(context.getResources().getColor(R.color.sliderBg));
            holder.txtRawCustName.setBackgroundColor(context.getResources().getColor(R.color.sliderBg));

            Utils.setString(context, holder.txtRawPalletsId, Utils.getString(context, R.string.palletId), pallets.Id);

            Utils.setString(context, holder.txtRawPalletsStatus, Utils.getString(context, R.string.status), pallets.PalletStatus);

            Utils.setString(context, holder.txtRawPackingTeam, Utils.getString(context, R.string.packingTeam), pallets.PackingTeamName);


            Utils.setString(holder.txtRawSize, Utils.getString(context, R.string.palletSize2), pallets.PalletSize);


            Utils.setString(holder.txtRawSpecies, Utils.getString(context, R.string.description), pallets.Description);

            Utils.setString(holder.txtRawQtyPacked, Utils.getString(context, R.string.quantity), pallets.QuantityPacked);


            // TextUtils.equals is null-safe, so a null status falls to the rawHeader colour; both
            // branches set a colour so a recycled header never keeps the old one.
            if (TextUtils.equals(pallets.PalletStatus, "Packed")) {
                holder.llPalletHeader.setBackgroundColor(Utils.getColor(context, R.color.headerColor));
            } else {
                holder.llPalletHeader.setBackgroundColor(Utils.getColor(context, R.color.rawHeader));
            }

            // For OrderNumber 1234 and UpWrite "A" this shows the order label followed by "# 1234
            // - A -".
            holder.txtRawTitle.setText(Utils.getString(context, R.string.order) + "# " + pallets.OrderNumber + " - " + pallets.UpWrite + " -");

            holder.txtRawCustName.setText(pallets.CustomerName);

            // The count comes from getCount(), so a pallet with three subpallets shows the label
            // followed by " (3)" and a null list shows " (0)".
            holder.txtRawNoPallets.setText(Utils.getString(context, R.string.numberOfProducts) + " (" + getCount(pallets) + ")");


            // Delegates to the row's own click listener, so this text and the whole row share one
            // rule for opening subpallets.
            holder.txtPackToPallet.setOnClickListener(view -> {
                holder.itemView.performClick();
            });

            // The pallet and position are captured at bind time; position is saved in
            // scrollPalletPos before the subpallets fragment opens, and an empty pallet only shows
            // a toast.
            holder.itemView.setOnClickListener(view -> {
                if (getCount(pallets) > 0) {
                    context.scrollPalletPos = position;
                    context.openSubPalletsFragment(pallets);
                } else {
                    Utils.setToast(context, R.string.noItem);
                }
            });

            holder.imgPopupEdit.setOnClickListener(view -> context.openPalletsPopUpDialog(pallets));

            // Passes the pallet's packing-slip value under the DELIVERY_NOTE key to the web view
            // screen; the PDF icon below sends the same value to the share screen.
            holder.imgPalletPackingSlip.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.IntentIdentifier.DELIVERY_NOTE, pallets.Pallet_packing_slip);
                context.startActivity(new Intent(context, WebViewDisplay.class).putExtras(bundle));
            });

            holder.imgPalletPackingSlipPdf.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.IntentIdentifier.DELIVERY_NOTE, pallets.Pallet_packing_slip);
                context.startActivity(new Intent(context, SharePdfActivity.class).putExtras(bundle));
            });

            // The team icon shows only when role id is enabled and the last notifyChange() saw a
            // connection. The listener is attached only in that case, and the icon is set to GONE
            // otherwise.
            if (Utils.getRoleIdEnable()) {
                if (checkConnectivity) {
                    holder.imgTeam.setVisibility(View.VISIBLE);
                    holder.imgTeam.setOnClickListener(view -> context.changePalletsTeam(pallets));
                } else {
                    holder.imgTeam.setVisibility(View.GONE);
                }
            } else {
                holder.imgTeam.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list given to the constructor.
        return alPallets.size();
    }

    /**
     * Looks up every row view once when the row is inflated, so binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtRawTitle, txtRawNoPallets, txtRawPalletsId,
                txtRawPalletsStatus, txtRawPackingTeam, txtRawCustName,
                txtRawSize, txtRawSpecies, txtPackToPallet, txtRawQtyPacked;

        ImageView imgPopupEdit, imgTeam, imgPalletPackingSlip, imgPalletPackingSlipPdf;

        LinearLayout llPalletHeader;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtRawTitle = itemView.findViewById(R.id.txtRawTitle);
            txtRawNoPallets = itemView.findViewById(R.id.txtRawNoPallets);
            txtRawPalletsId = itemView.findViewById(R.id.txtRawPalletsId);
            txtRawPalletsStatus = itemView.findViewById(R.id.txtRawPalletsStatus);
            txtRawPackingTeam = itemView.findViewById(R.id.txtRawPackingTeam);
            imgPopupEdit = itemView.findViewById(R.id.imgPopupEdit);
            imgTeam = itemView.findViewById(R.id.imgTeam);
            txtRawCustName = itemView.findViewById(R.id.txtRawCustName);
            txtRawSize = itemView.findViewById(R.id.txtRawSize);
            txtRawSpecies = itemView.findViewById(R.id.txtRawSpecies);
            txtPackToPallet = itemView.findViewById(R.id.txtPackToPallet);
            imgPalletPackingSlip = itemView.findViewById(R.id.imgPalletPackingSlip);
            imgPalletPackingSlipPdf = itemView.findViewById(R.id.imgPalletPackingSlipPdf);
            txtRawQtyPacked = itemView.findViewById(R.id.txtRawQtyPacked);
            llPalletHeader = itemView.findViewById(R.id.llPalletHeader);
        }
    }

    /**
     * A pallet sent without subpallets counts 0.
     */
    private int getCount(GetOrderModel.Pallets pallets) {
        // A null list and an empty one both give 0, which blocks opening the subpallets screen.
        return pallets.subpallets == null ? 0 : pallets.subpallets.size();
    }

    /**
     * Reads connectivity before asking for a rebind so that every row rebound by this call sees
     * the new value.
     */
    public void notifyChange() {
        checkConnectivity = Utils.isConnectingToInternet(context);
        notifyDataSetChanged();
    }

    /**
     * Callback shape for opening a pallet's subpallets; the adapter itself calls the same-named
     * method on MainActivity directly.
     */
    public interface OpenSubPallets {
        void openSubPalletsFragment(GetOrderModel.Pallets pallets);
    }

    /**
     * Callback shape for the pallet edit popup, called through MainActivity by the edit icon.
     */
    public interface OpenPalletsPopUp {
        void openPalletsPopUpDialog(GetOrderModel.Pallets pallets);
    }

    /**
     * Callback shape for changing a pallet's packing team, called through MainActivity by the team
     * icon.
     */
    public interface ChangePalletsTeam {
        void changePalletsTeam(GetOrderModel.Pallets pallets);
    }
}
