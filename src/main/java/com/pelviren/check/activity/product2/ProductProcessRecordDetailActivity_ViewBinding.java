/*
 * Binds ProductProcessRecordDetailActivity's title and list, and sends back-arrow clicks to the
 * activity's no-argument onViewClicked. unbind clears the fields and detaches the listener, and
 * throws if called twice.
 */
package com.pelviren.check.activity.product2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ProductProcessRecordDetailActivity_ViewBinding implements Unbinder {
  private ProductProcessRecordDetailActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root for the id lookups.
   */
  @UiThread
  public ProductProcessRecordDetailActivity_ViewBinding(ProductProcessRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductProcessRecordDetailActivity_ViewBinding(
      final ProductProcessRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'lvDetail'", ListView.class);
    // iv_back has no field on the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductProcessRecordDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvDetail = null;

    // Removes the listener so the view no longer holds the captured activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
