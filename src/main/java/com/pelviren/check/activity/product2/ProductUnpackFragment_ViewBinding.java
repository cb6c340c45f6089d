/*
 * Binds the unpack fragment's code field, result list and submit button, and routes clicks on the
 * submit button and the scan icon to onViewClicked. The scan icon is looked up only for its
 * listener and gets no field. Both clickable views are kept so unbind can detach their listeners.
 */
package com.pelviren.check.activity.product2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ProductUnpackFragment_ViewBinding implements Unbinder {
  private ProductUnpackFragment target;

  private View btnSubmitView;

  private View ivScanView;

  @UiThread
  public ProductUnpackFragment_ViewBinding(final ProductUnpackFragment target, View source) {
    this.target = target;

    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.lvScanResult = Utils.findRequiredViewAsType(source, R.id.lv_scan_result, "field 'lvScanResult'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // runs, so a quick double tap calls onViewClicked once. The flag is shared by every such
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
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
    ProductUnpackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields and listeners, so a second unbind throws.
    this.target = null;

    target.etCode = null;
    target.lvScanResult = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
