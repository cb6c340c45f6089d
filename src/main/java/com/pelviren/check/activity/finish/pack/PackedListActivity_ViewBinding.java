/*
 * Connects PackedListActivity's five annotated fields and its click handler to layout views. Five
 * views get debounced listeners that forward to onViewClicked, two of which are also fields;
 * unbind() nulls the fields, detaches the listeners and can run only once.
 */
package com.pelviren.check.activity.finish.pack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class PackedListActivity_ViewBinding implements Unbinder {
  private PackedListActivity target;

  /**
   * Each clickable view is kept so unbind() can remove its listener.
   */
  private View tvDateView;

  private View ivBackView;

  private View tvEditView;

  private View btnSplitPackageView;

  private View btnPrintView;

  @UiThread
  public PackedListActivity_ViewBinding(PackedListActivity target) {
    // Without a given root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackedListActivity_ViewBinding(final PackedListActivity target, View source) {
    this.target = target;

    View view;
    // tv_date is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // Debouncing stops a fast double tap from opening two date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler are found and cast in one call that fails if the id is
    // missing or of another type.
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    // tv_edit is both the edit toggle target and the field whose text switches between edit and
    // finish.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ckSelectAll = Utils.findRequiredViewAsType(source, R.id.ck_select_all, "field 'ckSelectAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_split_package, "method 'onViewClicked'");
    btnSplitPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "method 'onViewClicked'");
    btnPrintView = view;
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
    PackedListActivity target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rvInfo = null;
    target.rlEdit = null;
    target.tvEdit = null;
    target.ckSelectAll = null;

    // Listeners are removed first so the released views no longer call the activity.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    btnSplitPackageView.setOnClickListener(null);
    btnSplitPackageView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
  }
}
