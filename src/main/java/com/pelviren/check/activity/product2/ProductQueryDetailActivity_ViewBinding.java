/*
 * Binds ProductQueryDetailActivity's title and list views from its layout and routes clicks on the
 * back button to onViewClicked, keeping that button so unbind can detach its listener. Binding
 * happens once at construction, and unbind reverses it and may be called only once.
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

public class ProductQueryDetailActivity_ViewBinding implements Unbinder {
  private ProductQueryDetailActivity target;

  private View ivBackView;

  @UiThread
  public ProductQueryDetailActivity_ViewBinding(ProductQueryDetailActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductQueryDetailActivity_ViewBinding(final ProductQueryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'lvDetail'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductQueryDetailActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvDetail = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
