/*
 * Wires ComponentScanActivity to its layout with ButterKnife. The constructor looks up each bound
 * view and stores it in the activity's fields. It also routes clicks on the select, back, scan,
 * stock-in and stock-out views to onViewClicked. The click views are kept here so unbind can
 * detach their listeners and clear the activity's fields.
 */
package com.pelviren.check.activity.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ComponentScanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind call throws.
   */
  private ComponentScanActivity target;

  private View btnInStorageView;

  private View tvSelectView;

  private View btnOutStorageView;

  private View ivBackView;

  private View ivScanView;

  @UiThread
  public ComponentScanActivity_ViewBinding(ComponentScanActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComponentScanActivity_ViewBinding(final ComponentScanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the described field if the id is missing or
    // the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.lvScanResult = Utils.findRequiredViewAsType(source, R.id.lv_scan_result, "field 'lvScanResult'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one just handled, so a
    // quick double tap cannot start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_in_storage, "method 'onViewClicked'");
    btnInStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out_storage, "method 'onViewClicked'");
    btnOutStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComponentScanActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views and the activity.
    target.tvTitle = null;
    target.etCode = null;
    target.lvScanResult = null;
    target.tvSelect = null;
    target.tvProcess = null;

    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    btnInStorageView.setOnClickListener(null);
    btnInStorageView = null;
    btnOutStorageView.setOnClickListener(null);
    btnOutStorageView = null;
  }
}
