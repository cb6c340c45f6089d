/*
 * Binds the statistics fragment's two RecyclerViews from its layout and nulls them on unbind. The
 * fragment's network callback tests rvRecords for null to tell that the screen is gone, so
 * clearing it here matters. A second unbind throws.
 */
package com.pelviren.check.activity.product2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ProductStatisticsFragment_ViewBinding implements Unbinder {
  private ProductStatisticsFragment target;

  @UiThread
  public ProductStatisticsFragment_ViewBinding(ProductStatisticsFragment target, View source) {
    this.target = target;

    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'rvRecords'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInfo = null;
    target.rvRecords = null;
  }
}
