/*
 * Binds views for ProductProcessSchedule. The constructor looks up each required view in the
 * inflated layout and stores it in the fragment's fields. It also wires the four clickable views
 * to onViewClicked through debouncing listeners, and keeps those four views so their listeners can
 * be detached later. unbind nulls every field and listener, which the fragment's callbacks then
 * detect. A second unbind throws.
 */
package com.pelviren.check.activity.product2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ProductProcessSchedule_ViewBinding implements Unbinder {
  private ProductProcessSchedule target;

  private View btnSubmitView;

  private View ivScanView;

  private View tvSelectView;

  private View tvSelectUserView;

  @UiThread
  public ProductProcessSchedule_ViewBinding(final ProductProcessSchedule target, View source) {
    this.target = target;

    View view;
    target.numCode = Utils.findRequiredViewAsType(source, R.id.num_code, "field 'numCode'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.ivMoreUser = Utils.findRequiredViewAsType(source, R.id.iv_more_user, "field 'ivMoreUser'", ImageView.class);
    // tv_select_user is both a field and a click target. It is cast once and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_select_user, "field 'tvSelectUser' and method 'onViewClicked'");
    target.tvSelectUser = Utils.castView(view, R.id.tv_select_user, "field 'tvSelectUser'", TextView.class);
    tvSelectUserView = view;
    // The debouncing listener drops a click that follows another before it resets, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.lvScanResult = Utils.findRequiredViewAsType(source, R.id.lv_scan_result, "field 'lvScanResult'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
    // iv_scan and tv_select have no fragment field. Only their listeners are set, and the views
    // are kept so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onViewClicked'");
    tvSelectView = view;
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
    ProductProcessSchedule target = this.target;
    // target doubles as the "still bound" flag. It is cleared first, so a repeated call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numCode = null;
    target.etCode = null;
    target.textView6 = null;
    target.tvUser = null;
    target.ivMoreUser = null;
    target.tvSelectUser = null;
    target.view5 = null;
    target.lvScanResult = null;
    target.btnSubmit = null;
    target.tvProcess = null;

    // Detaching the listeners drops their references to the fragment held by the views.
    tvSelectUserView.setOnClickListener(null);
    tvSelectUserView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
