/*
 * Connects FinishStoreMainActivity to its layout. The constructor looks up the five clickable
 * views and gives each a debouncing listener that forwards to the activity's onViewClicked. It
 * keeps those views so unbind can detach them later. Views are looked up in a given root, or in
 * the activity window's decor view by default, and unbind is meant to run once: it drops the
 * activity reference and clears every listener.
 */
package com.pelviren.check.activity.finish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class FinishStoreMainActivity_ViewBinding implements Unbinder {
  private FinishStoreMainActivity target;

  private View llPackageManageView;

  private View llBoxManageView;

  private View llInOutManageView;

  private View ivBackView;

  private View llPrintView;

  @UiThread
  public FinishStoreMainActivity_ViewBinding(FinishStoreMainActivity target) {
    // Using the decor view means the layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishStoreMainActivity_ViewBinding(final FinishStoreMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names what the view was needed for
    // in that error.
    view = Utils.findRequiredView(source, R.id.ll_package_manage, "method 'onViewClicked'");
    llPackageManageView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_box_manage, "method 'onViewClicked'");
    llBoxManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_in_out_manage, "method 'onViewClicked'");
    llInOutManageView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_print, "method 'onViewClicked'");
    llPrintView = view;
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
    // Clearing target first makes a second unbind fail at this check instead of touching views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llPackageManageView.setOnClickListener(null);
    llPackageManageView = null;
    llBoxManageView.setOnClickListener(null);
    llBoxManageView = null;
    llInOutManageView.setOnClickListener(null);
    llInOutManageView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llPrintView.setOnClickListener(null);
    llPrintView = null;
  }
}
