/*
 * Attaches eight views of the first product scan screen to that activity's fields and clears them
 * again. It differs from the second screen's binding only in having no employee field. Each view
 * is looked up by id and cast; a missing or mistyped view fails at bind time, naming the field.
 */
package com.pelviren.check.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviren.check.R;

/**
 * The target is kept until unbind clears it, which marks the bindings as released.
 */
public class ProductScanActivity_ViewBinding implements Unbinder {
  private ProductScanActivity target;

  @UiThread
  public ProductScanActivity_ViewBinding(ProductScanActivity target) {
    // The decor view covers the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductScanActivity_ViewBinding(ProductScanActivity target, View source) {
    this.target = target;

    target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", TextView.class);
    target.etScanCode = Utils.findRequiredViewAsType(source, R.id.et_scan_code, "field 'etScanCode'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lvRecord'", ListView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductScanActivity target = this.target;
    // Calling unbind twice throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.process = null;
    target.etScanCode = null;
    target.ivDelete = null;
    target.btnConfirm = null;
    target.lvRecord = null;
    target.ivBack = null;
    target.ivScan = null;
    target.tvRecord = null;
  }
}
