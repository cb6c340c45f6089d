/*
 * Connects ProductRecordFilterActivity to its layout. The constructor finds each required view by
 * id and casts it into the activity's fields. It gives the four clickable views debouncing
 * listeners that forward to onViewClicked. unbind reverses this by nulling the fields and removing
 * the listeners, and it works only once per binding.
 */
package com.pelviren.check.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ProductRecordFilterActivity_ViewBinding implements Unbinder {
  private ProductRecordFilterActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after it clears the
   * activity fields.
   */
  private View tvTimeView;

  private View tvConfirmView;

  private View ivBackView;

  private View tvStepIdView;

  @UiThread
  public ProductRecordFilterActivity_ViewBinding(ProductRecordFilterActivity target) {
    // Binding against the window's decor view lets any id in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductRecordFilterActivity_ViewBinding(final ProductRecordFilterActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description names the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // The debouncing listener filters out rapid repeat clicks before it forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", EditText.class);
    target.etGroupCode = Utils.findRequiredViewAsType(source, R.id.et_group_code, "field 'etGroupCode'", EditText.class);
    target.etOrderCode = Utils.findRequiredViewAsType(source, R.id.et_order_code, "field 'etOrderCode'", EditText.class);
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_step_id, "field 'tvStepId' and method 'onViewClicked'");
    target.tvStepId = Utils.castView(view, R.id.tv_step_id, "field 'tvStepId'", TextView.class);
    tvStepIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and confirm views have no field; they are looked up only so the click forwarding
    // can be attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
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
    ProductRecordFilterActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.etCustomerName = null;
    target.etGroupCode = null;
    target.etOrderCode = null;
    target.etProductName = null;
    target.etColor = null;
    target.tvStepId = null;

    // Removing the listeners drops their references to the activity, so views that are still held
    // do not keep it alive.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvStepIdView.setOnClickListener(null);
    tvStepIdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
