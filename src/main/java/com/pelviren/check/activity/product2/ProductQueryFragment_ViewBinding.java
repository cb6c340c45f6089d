/*
 * Copies five required views out of a ProductQueryFragment's inflated layout into its fields: four
 * TextViews and one RecyclerView. It sets them back to null on unbind. Each lookup fails with an
 * exception naming the field when its id is missing or has the wrong type.
 */
package com.pelviren.check.activity.product2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ProductQueryFragment_ViewBinding implements Unbinder {
  private ProductQueryFragment target;

  @UiThread
  public ProductQueryFragment_ViewBinding(ProductQueryFragment target, View source) {
    this.target = target;

    target.tvNotCompleted = Utils.findRequiredViewAsType(source, R.id.tv_not_completed, "field 'tvNotCompleted'", TextView.class);
    target.tvHasExpired = Utils.findRequiredViewAsType(source, R.id.tv_has_expired, "field 'tvHasExpired'", TextView.class);
    target.tvHasCompleted = Utils.findRequiredViewAsType(source, R.id.tv_has_completed, "field 'tvHasCompleted'", TextView.class);
    target.tvNotCompletedMonth = Utils.findRequiredViewAsType(source, R.id.tv_not_completed_month, "field 'tvNotCompletedMonth'", TextView.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'rvRecords'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductQueryFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // passing silently; the fields are then nulled through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotCompleted = null;
    target.tvHasExpired = null;
    target.tvHasCompleted = null;
    target.tvNotCompletedMonth = null;
    target.rvRecords = null;
  }
}
