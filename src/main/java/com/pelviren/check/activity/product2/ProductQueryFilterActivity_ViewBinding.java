/*
 * Wires ProductQueryFilterActivity's views into its fields and sends clicks from five views (back,
 * date row, display row, query-type row and confirm) to its single onViewClicked(View), which
 * switches on the id. The clickable views are kept in fields so unbind can clear their listeners.
 * unbind also nulls every bound field and may run only once.
 */
package com.pelviren.check.activity.product2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ProductQueryFilterActivity_ViewBinding implements Unbinder {
  private ProductQueryFilterActivity target;

  /**
   * These views are kept to remove their click listeners in unbind; tv_edit and ll_query_type are
   * also stored on the target.
   */
  private View tvEditView;

  private View llQueryTypeView;

  private View ivBackView;

  private View llDateView;

  private View llQueryModeView;

  @UiThread
  public ProductQueryFilterActivity_ViewBinding(ProductQueryFilterActivity target) {
    // Looks views up from the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductQueryFilterActivity_ViewBinding(final ProductQueryFilterActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_edit is both a bound field and a click source, so it is found once, cast to TextView and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener ignores a click arriving right after another, so quick repeat taps
    // on confirm do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvQueryType = Utils.findRequiredViewAsType(source, R.id.tv_query_type, "field 'tvQueryType'", TextView.class);
    target.tvDisplay = Utils.findRequiredViewAsType(source, R.id.tv_display, "field 'tvDisplay'", TextView.class);
    target.tvTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_time_label, "field 'tvTimeLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_query_type, "field 'llQueryType' and method 'onViewClicked'");
    target.llQueryType = Utils.castView(view, R.id.ll_query_type, "field 'llQueryType'", LinearLayout.class);
    llQueryTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vQueryType is bound as a plain View, since the activity only toggles its visibility.
    target.vQueryType = Utils.findRequiredView(source, R.id.v_query_type, "field 'vQueryType'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_query_mode, "method 'onViewClicked'");
    llQueryModeView = view;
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
    ProductQueryFilterActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEdit = null;
    target.tvTime = null;
    target.tvQueryType = null;
    target.tvDisplay = null;
    target.tvTimeLabel = null;
    target.llQueryType = null;
    target.vQueryType = null;

    // Detaching the listeners drops the references to the activity that their anonymous classes
    // hold.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    llQueryTypeView.setOnClickListener(null);
    llQueryTypeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    llQueryModeView.setOnClickListener(null);
    llQueryModeView = null;
  }
}
