/*
 * Fills subpallet rows in a RecyclerView from a list of subpallets, colouring each row by its
 * status and showing category, status, quantities, pallet size and a red-highlighted note. The tag
 * image is taken from a cached file, or downloaded into that file when it is not on disk yet. The
 * edit icon calls back into the owning MainActivity, and the PDF icon starts the share activity
 * with the subpallet's packing-slip value.
 */
package com.welroro.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welroro.R;
import com.welroro.activity.MainActivity;
import com.welroro.activity.SharePdfActivity;
import com.welroro.model.GetOrderModel;
import com.welroro.utils.AppConstants;
import com.welroro.utils.CacheManager;
import com.welroro.utils.Utils;
import com.welroro.webservice.ApiRequestHandler;

import java.io.File;
import java.util.ArrayList;

public class SubPalletsAdapter extends RecyclerView.Adapter<SubPalletsAdapter.MyViewHolder> {
    private MainActivity context;
    /**
     * The constructor keeps the caller's list itself, so changes to it show only after the adapter
     * is notified.
     */
    private ArrayList<GetOrderModel.Subpallets> alSubPallets;

    public SubPalletsAdapter(MainActivity context, ArrayList<GetOrderModel.Subpallets> alSubPallets) {
        this.context = context;
        this.alSubPallets = alSubPallets;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_subpallet, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception while binding is printed and not rethrown, so the remaining rows still
        // bind.
        try {
            final GetOrderModel.Subpallets subPallets = alSubPallets.get(position);

            // "Packed" rows get white text on the header colour, and all others get rawCustName
            // text on white; both branches set the same five text views so recycled rows lose the
            // previous row's colours.
            if (TextUtils.equals(subPallets.SubPalletStatus, "Packed")) {
                holder.llContent.setBackgroundColor(Utils.getColor(context, R.color.headerColor));
                holder.txtRawStatus.setTextColor(Utils.getColor(context, R.color.white));
                holder.txtRawCategoryname.setTextColor(Utils.getColor(context, R.color.white));
                holder.txtRawQtyToPack.setTextColor(Utils.getColor(context, R.color.white));
                holder.txtRawQtyPacked.setTextColor(Utils.getColor(context, R.color.white));
                holder.txtRawPalletSize.setTextColor(Utils.getColor(context, R.color.white));


            } else {
                holder.llContent.setBackgroundColor(Utils.getColor(context, R.color.white));
                holder.txtRawCategoryname.setTextColor(Utils.getColor(context, R.color.rawCustName));
                holder.txtRawStatus.setTextColor(Utils.getColor(context, R.color.rawCustName));
                holder.txtRawQtyToPack.setTextColor(Utils.getColor(context, R.color.rawCustName));
                holder.txtRawQtyPacked.setTextColor(Utils.getColor(context, R.color.rawCustName));
                holder.txtRawPalletSize.setTextColor(Utils.getColor(context, R.color.rawCustName));

            }

            // String.valueOf shows the text "null" when CategoryName is null.
            holder.txtRawCategoryname.setText(String.valueOf(subPallets.CategoryName));

            Utils.setString(holder.txtRawStatus, Utils.getString(context, R.string.status), subPallets.SubPalletStatus);
            Utils.setString(holder.txtRawQtyToPack, Utils.getString(context, R.string.qtyToPack), subPallets.Quantity);
            Utils.setString(holder.txtRawQtyPacked, Utils.getString(context, R.string.qtyPacked), subPallets.QuantityPacked);
            Utils.setString(holder.txtRawPalletSize, Utils.getString(context, R.string.palletSize), subPallets.PalletSize);
            Utils.setString(holder.txtRawNoteBox, Utils.getString(context, R.string.noteBox), subPallets.NoteBox);

            // A missing, empty or all-whitespace note shows as "--".
            String noteBox = subPallets.NoteBox == null ? "" : subPallets.NoteBox.trim();
            noteBox = noteBox.isEmpty() ? "--" : noteBox;
            // The label and the note are joined in bold HTML, each in its own font colour, so that
            // Html.fromHtml can style both parts within a single TextView.
            String noteHtml = "<b><font color=" + Utils.getColor(context, R.color.rawCustName) + ">" + Utils.getString(context, R.string.noteBox) +
                    "</font><font color=" + Utils.getColor(context, R.color.ediTextInCorrect) + "> " + noteBox + "</font></b>";

            holder.txtRawNoteBox.setText(Html.fromHtml(noteHtml));

            // The cache file is found from the TagFile value; when that file is not on disk yet,
            // downloadFile is given the image view along with the target file.
            File file = new CacheManager(subPallets.TagFile).getCached(context);
            if (file != null && !file.exists()) {
                ApiRequestHandler.downloadFile(context, subPallets.TagFile, file, holder.imgSubPalletsTag);
            } else {
                holder.imgSubPalletsTag.setImageURI(Uri.fromFile(file));
            }


            // The subpallet is captured at bind time, so the popup opens for the subpallet this
            // row was bound to.
            holder.imgSubPopupEdit.setOnClickListener(view -> context.openSubPalletsPopUpDialog(subPallets));

            // Passes the subpallet's packing-slip value under the DELIVERY_NOTE key to the PDF
            // share screen.
            holder.imgSubPalletPackingSlipPdf.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.IntentIdentifier.DELIVERY_NOTE, subPallets.Pallet_packing_slip);
                context.startActivity(new Intent(context, SharePdfActivity.class).putExtras(bundle));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return alSubPallets.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ProgressBar proSubPalletsTag;
        ImageView imgSubPalletsTag, imgSubPopupEdit, imgSubPalletPackingSlipPdf;
        TextView txtRawCategoryname, txtRawStatus, txtRawQtyToPack, txtRawQtyPacked, txtRawNoteBox, txtRawPalletSize;
        LinearLayout llContent;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            proSubPalletsTag = itemView.findViewById(R.id.proSubPalletsTag);
            imgSubPalletsTag = itemView.findViewById(R.id.imgSubPalletsTag);
            txtRawCategoryname = itemView.findViewById(R.id.txtRawCategoryname);
            txtRawStatus = itemView.findViewById(R.id.txtRawStatus);
            txtRawQtyToPack = itemView.findViewById(R.id.txtRawQtyToPack);
            txtRawQtyPacked = itemView.findViewById(R.id.txtRawQtyPacked);
            txtRawNoteBox = itemView.findViewById(R.id.txtRawNoteBox);
            txtRawPalletSize = itemView.findViewById(R.id.txtRawPalletSize);
            imgSubPopupEdit = itemView.findViewById(R.id.imgSubPopupEdit);
            imgSubPalletPackingSlipPdf = itemView.findViewById(R.id.imgSubPalletPackingSlipPdf);
            llContent = itemView.findViewById(R.id.llContent);
        }
    }

    /**
     * Callback shape for the subpallet edit popup; the adapter calls the same-named method on
     * MainActivity directly.
     */
    public interface OpenSubPalletsPopUp {
        void openSubPalletsPopUpDialog(GetOrderModel.Subpallets subPallets);
    }
}
