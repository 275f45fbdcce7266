/*
 * Connects OrdersFragment's annotated fields to the views of an inflated layout, and disconnects
 * them again. The constructor looks up each id in source, checks its type and stores it on the
 * fragment. The menu, close and search icons also get click listeners, and all three forward to
 * the fragment's single onViewClicked, which tells them apart by view id. unbind nulls every field
 * and listener and fails if it is called again.
 */
package com.welroro.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welroro.R;

public class OrdersFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null to mark the bindings as released.
   */
  private OrdersFragment target;

  /**
   * The three view fields are kept only so unbind can remove the listeners set on them.
   */
  private View imgMenuView;

  private View imgCloseView;

  private View imgSearchView;

  @UiThread
  public OrdersFragment_ViewBinding(final OrdersFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or has the wrong
    // type, and names the field in the message.
    target.recycleOrder = Utils.findRequiredViewAsType(source, R.id.recycleOrder, "field 'recycleOrder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onViewClicked'");
    target.imgMenu = Utils.castView(view, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    imgMenuView = view;
    // The debouncing listener ignores taps that repeat too quickly, so a burst of taps triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtHeaderName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtHeaderName'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.txtNoItemFound = Utils.findRequiredViewAsType(source, R.id.txtNoItemFound, "field 'txtNoItemFound'", TextView.class);
    // The close icon uses the same handler, which empties the query and hides the search bar.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The search icon uses the same handler, which shows the search bar and hides the icon.
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlEditView = Utils.findRequiredViewAsType(source, R.id.rlEditView, "field 'rlEditView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersFragment target = this.target;
    // A second unbind fails here instead of clearing fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleOrder = null;
    target.imgMenu = null;
    target.txtHeaderName = null;
    target.edtSearch = null;
    target.llHeader = null;
    target.txtNoItemFound = null;
    target.imgClose = null;
    target.imgSearch = null;
    target.rlEditView = null;

    // Removing each listener stops the icons from keeping the fragment reachable after unbind.
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}
