/*
 * Connects HarvestListFragment's annotated fields to the views of an inflated layout, and
 * disconnects them again. The constructor looks up each id in source, checks its type and stores
 * it in the fragment's package-visible fields. imgMenu also gets a click listener that forwards to
 * onViewClicked. unbind nulls those fields, removes the listener and can run only once.
 */
package com.welroro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welroro.R;

public class HarvestListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which marks the bindings as released.
   */
  private HarvestListFragment target;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  private View imgMenuView;

  @UiThread
  public HarvestListFragment_ViewBinding(final HarvestListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing, and uses this text to
    // name the field and method in the message.
    view = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onViewClicked'");
    target.imgMenu = Utils.castView(view, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    imgMenuView = view;
    // The debouncing listener ignores taps that repeat too quickly, so onViewClicked does not run
    // twice for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtHeaderName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtHeaderName'", TextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.recycleOrder = Utils.findRequiredViewAsType(source, R.id.recycleOrder, "field 'recycleOrder'", RecyclerView.class);
    target.txtNoItemFound = Utils.findRequiredViewAsType(source, R.id.txtNoItemFound, "field 'txtNoItemFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HarvestListFragment target = this.target;
    // A second unbind fails here instead of clearing fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMenu = null;
    target.txtHeaderName = null;
    target.imgSearch = null;
    target.llHeader = null;
    target.recycleOrder = null;
    target.txtNoItemFound = null;

    // Removing the listener stops the menu view from keeping the fragment reachable after unbind.
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
  }
}
