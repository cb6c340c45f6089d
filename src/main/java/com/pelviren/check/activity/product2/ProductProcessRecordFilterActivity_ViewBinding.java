/*
 * Connects ProductProcessRecordFilterActivity to its layout: the constructor finds each annotated
 * view by id and casts it into the matching field. It also attaches debounced click listeners to
 * five views, all forwarding to onViewClicked, which switches on the view id. References to the
 * clicked views are kept so unbind can detach their listeners and null every field, after which
 * the activity must not touch those fields.
 */
package com.pelviren.check.activity.product2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ProductProcessRecordFilterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it to detect a second call.
   */
  private ProductProcessRecordFilterActivity target;

  /**
   * Held only so unbind can remove their listeners.
   */
  private View tvEditView;
  private View ivBackView;
  private View llTimeView;
  private View llStepView;
  private View llDisplayView;

  @UiThread
  public ProductProcessRecordFilterActivity_ViewBinding(
      ProductProcessRecordFilterActivity target) {
    // Uses the window's decor view, so setContentView must run before binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductProcessRecordFilterActivity_ViewBinding(
      final ProductProcessRecordFilterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", EditText.class);
    target.etGroupCode = Utils.findRequiredViewAsType(source, R.id.et_group_code, "field 'etGroupCode'", EditText.class);
    target.etOrderCode = Utils.findRequiredViewAsType(source, R.id.et_order_code, "field 'etOrderCode'", EditText.class);
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
    target.tvStepId = Utils.findRequiredViewAsType(source, R.id.tv_step_id, "field 'tvStepId'", TextView.class);
    target.tvDisplay = Utils.findRequiredViewAsType(source, R.id.tv_display, "field 'tvDisplay'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_edit is both a bound field and a click target, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // on confirm or back is handled once.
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
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_step, "method 'onViewClicked'");
    llStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_display, "method 'onViewClicked'");
    llDisplayView = view;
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
    ProductProcessRecordFilterActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.etCustomerName = null;
    target.etGroupCode = null;
    target.etOrderCode = null;
    target.etProductName = null;
    target.etColor = null;
    target.tvStepId = null;
    target.tvDisplay = null;
    target.tvTitle = null;
    target.tvEdit = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llStepView.setOnClickListener(null);
    llStepView = null;
    llDisplayView.setOnClickListener(null);
    llDisplayView = null;
  }
}
