/*
 * Wires ProductStatisticsActivity to its layout. It stores the info RecyclerView and the
 * start-time TextView in the activity. Clicks on the start-time text and on the back icon are both
 * routed to onViewClicked(View). unbind() runs once, clearing those fields and removing both click
 * listeners.
 */
package com.pelviren.check.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ProductStatisticsActivity_ViewBinding implements Unbinder {
  private ProductStatisticsActivity target;

  private View tvStartTimeView;

  private View ivBackView;

  @UiThread
  public ProductStatisticsActivity_ViewBinding(ProductStatisticsActivity target) {
    // Lookups start from the window's decor view, so the content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductStatisticsActivity_ViewBinding(final ProductStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    // tvStartTime is both a bound field and a click source, so one lookup serves both and the view
    // is then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductStatisticsActivity target = this.target;
    // Throws on a repeated unbind() because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInfo = null;
    target.tvStartTime = null;

    // Detaching the listeners drops the anonymous classes that capture the activity.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
