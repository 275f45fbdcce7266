/*
 * Connects MainActivity's view fields to activity_main and wires their clicks. The constructor
 * looks up each id in the source view, casts it to the field's type and stores it in the activity.
 * Every view except the drawer also gets a debouncing listener that forwards to onViewClicked, and
 * that view is kept here. unbind() must come once, after construction: it clears the activity's
 * fields, then removes each kept listener. A second call throws.
 */
package com.welroro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welroro.R;

/**
 * Binds MainActivity's fields to views in activity_main and routes the slider entries, the back
 * icon, the drawer and the loader to onViewClicked. unbind() reverses all of it.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as cleared.
   */
  private MainActivity target;

  private View txtSlidePalletsView;

  private View txtSlideOrdersView;

  private View txtSlideSyncView;

  private View txtSlideHarvestingView;

  private View txtSlideLogoutView;

  private View llMainView;

  private View rlLoaderView;

  private View imgBackView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The drawer only gets its field set; with no listener there is nothing to keep for unbind().
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // Each of the eight clickable views is kept so unbind() can remove its listener; all of them
    // share onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.txtSlidePallets, "field 'txtSlidePallets' and method 'onViewClicked'");
    target.txtSlidePallets = Utils.castView(view, R.id.txtSlidePallets, "field 'txtSlidePallets'", TextView.class);
    txtSlidePalletsView = view;
    // A debouncing listener drops any further click, on this or any other debounced view, until
    // the main thread has run the re-enable it posts after this click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, so the one shared handler can tell the entries apart.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSlideOrders, "field 'txtSlideOrders' and method 'onViewClicked'");
    target.txtSlideOrders = Utils.castView(view, R.id.txtSlideOrders, "field 'txtSlideOrders'", TextView.class);
    txtSlideOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSlideSync, "field 'txtSlideSync' and method 'onViewClicked'");
    target.txtSlideSync = Utils.castView(view, R.id.txtSlideSync, "field 'txtSlideSync'", TextView.class);
    txtSlideSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSlideHarvesting, "field 'txtSlideHarvesting' and method 'onViewClicked'");
    target.txtSlideHarvesting = Utils.castView(view, R.id.txtSlideHarvesting, "field 'txtSlideHarvesting'", TextView.class);
    txtSlideHarvestingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSlideLogout, "field 'txtSlideLogout' and method 'onViewClicked'");
    target.txtSlideLogout = Utils.castView(view, R.id.txtSlideLogout, "field 'txtSlideLogout'", TextView.class);
    txtSlideLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMain, "field 'llMain' and method 'onViewClicked'");
    target.llMain = Utils.castView(view, R.id.llMain, "field 'llMain'", LinearLayout.class);
    llMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Setting a click listener makes the loader clickable, so while it shows it takes the taps
    // inside its bounds.
    view = Utils.findRequiredView(source, R.id.rlLoader, "field 'rlLoader' and method 'onViewClicked'");
    target.rlLoader = Utils.castView(view, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    rlLoaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call it; it must run on the same thread that built the
   * bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Because of this check, a second unbind() fails at once instead of calling into view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above holds even if a later step throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the destroyed layout.
    target.txtSlidePallets = null;
    target.txtSlideOrders = null;
    target.txtSlideSync = null;
    target.txtSlideHarvesting = null;
    target.txtSlideLogout = null;
    target.drawerLayout = null;
    target.llMain = null;
    target.rlLoader = null;
    target.imgBack = null;

    // Each listener holds the activity; removing it stops the view from keeping the activity
    // reachable.
    txtSlidePalletsView.setOnClickListener(null);
    txtSlidePalletsView = null;
    txtSlideOrdersView.setOnClickListener(null);
    txtSlideOrdersView = null;
    txtSlideSyncView.setOnClickListener(null);
    txtSlideSyncView = null;
    txtSlideHarvestingView.setOnClickListener(null);
    txtSlideHarvestingView = null;
    txtSlideLogoutView.setOnClickListener(null);
    txtSlideLogoutView = null;
    llMainView.setOnClickListener(null);
    llMainView = null;
    rlLoaderView.setOnClickListener(null);
    rlLoaderView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
