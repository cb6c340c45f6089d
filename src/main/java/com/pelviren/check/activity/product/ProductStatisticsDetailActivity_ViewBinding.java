/*
 * Wires ProductStatisticsDetailActivity to its layout. It stores the title TextView and the detail
 * ListView, and makes the back icon call the activity's no-argument onViewClicked(). unbind()
 * clears both fields and the listener, and may run only once.
 */
package com.pelviren.check.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ProductStatisticsDetailActivity_ViewBinding implements Unbinder {
  private ProductStatisticsDetailActivity target;

  private View ivBackView;

  @UiThread
  public ProductStatisticsDetailActivity_ViewBinding(ProductStatisticsDetailActivity target) {
    // Searching from the decor view requires setContentView to have run first, which the activity
    // does just before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductStatisticsDetailActivity_ViewBinding(
      final ProductStatisticsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'lvDetail'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no arguments, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductStatisticsDetailActivity target = this.target;
    // target doubles as the "still bound" flag: it is null only after unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvDetail = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
