/*
 * Connects a SubPalletsFragment to the views of its inflated layout and later undoes that
 * connection. The constructor looks up each view by id, checks its type and stores it in the
 * matching fragment field. Four of these views, the menu, close and search icons and the pallet
 * header, also get click listeners that pass the clicked view to the fragment's onViewClicked.
 * unbind clears the fields and listeners and may be called only once per binding.
 */
package com.welroro.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welroro.R;

public class SubPalletsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding already released.
   */
  private SubPalletsFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View imgMenuView;
  private View imgCloseView;
  private View imgSearchView;
  private View llPalletHeaderView;

  public SubPalletsFragment_ViewBinding(final SubPalletsFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is not in the layout or the view is not a RecyclerView; the
    // quoted text names the field in that error message.
    target.recycleOrder = Utils.findRequiredViewAsType(source, R.id.recycleOrder, "field 'recycleOrder'", RecyclerView.class);
    target.txtRawPalletsId = Utils.findRequiredViewAsType(source, R.id.txtRawPalletsId, "field 'txtRawPalletsId'", TextView.class);
    target.txtRawPalletsStatus = Utils.findRequiredViewAsType(source, R.id.txtRawPalletsStatus, "field 'txtRawPalletsStatus'", TextView.class);
    target.txtRawPackingTeam = Utils.findRequiredViewAsType(source, R.id.txtRawPackingTeam, "field 'txtRawPackingTeam'", TextView.class);
    target.txtRawCustName = Utils.findRequiredViewAsType(source, R.id.txtRawCustName, "field 'txtRawCustName'", TextView.class);
    // For clickable views the view is found first and then cast for the field, so the same View
    // object gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onViewClicked'");
    target.imgMenu = Utils.castView(view, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    imgMenuView = view;
    // The debouncing listener drops clicks that come too close after another, then hands the
    // clicked view to onViewClicked, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtHeaderName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtHeaderName'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.txtNoItemFound = Utils.findRequiredViewAsType(source, R.id.txtNoItemFound, "field 'txtNoItemFound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlEditView = Utils.findRequiredViewAsType(source, R.id.rlEditView, "field 'rlEditView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llPalletHeader, "field 'llPalletHeader' and method 'onViewClicked'");
    target.llPalletHeader = Utils.castView(view, R.id.llPalletHeader, "field 'llPalletHeader'", LinearLayout.class);
    llPalletHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SubPalletsFragment target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that even if a later step here fails, the binding is already
    // marked as released.
    this.target = null;

    // Fragment code must not use these fields after unbind, because every one of them is null from
    // here on.
    target.recycleOrder = null;
    target.txtRawPalletsId = null;
    target.txtRawPalletsStatus = null;
    target.txtRawPackingTeam = null;
    target.txtRawCustName = null;
    target.imgMenu = null;
    target.txtHeaderName = null;
    target.edtSearch = null;
    target.llHeader = null;
    target.txtNoItemFound = null;
    target.imgClose = null;
    target.imgSearch = null;
    target.rlEditView = null;
    target.llPalletHeader = null;

    // Removing each listener drops its reference to the fragment, since each listener holds
    // target.
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    llPalletHeaderView.setOnClickListener(null);
    llPalletHeaderView = null;
  }
}
