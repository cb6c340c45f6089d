/*
 * Binds a ProductProcessFragment's widget fields and click handlers from an inflated view tree,
 * and undoes that in unbind. The constructor looks up each required id in source, casts it to the
 * expected widget type and stores it on the fragment. Five views get a debouncing click listener
 * that forwards to the fragment's single onViewClicked(View), so that handler has to tell the
 * clicks apart by view id. The views that carry listeners are also kept in this object's own
 * fields, so unbind can detach them after the fragment's fields are nulled. unbind works once; a
 * second call throws.
 */
package com.pelviren.check.activity.product2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ProductProcessFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and a null value marks the bindings as already
   * cleared.
   */
  private ProductProcessFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other four View fields
   * below serve the same purpose.
   */
  private View tvSelectDepotView;

  private View tvSelectUserView;

  private View btnSubmitView;

  private View ivScanView;

  private View tvSelectView;

  /**
   * Each lookup fails with the given description in its message when the id is absent from source,
   * so the layout must contain every id used here.
   */
  @UiThread
  public ProductProcessFragment_ViewBinding(final ProductProcessFragment target, View source) {
    this.target = target;

    View view;
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.tvDepot = Utils.findRequiredViewAsType(source, R.id.tv_depot, "field 'tvDepot'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.ivMoreDepot = Utils.findRequiredViewAsType(source, R.id.iv_more_depot, "field 'ivMoreDepot'", ImageView.class);
    target.ivMoreUser = Utils.findRequiredViewAsType(source, R.id.iv_more_user, "field 'ivMoreUser'", ImageView.class);
    // tv_select_depot is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_select_depot, "field 'tvSelectDepot' and method 'onViewClicked'");
    target.tvSelectDepot = Utils.castView(view, R.id.tv_select_depot, "field 'tvSelectDepot'", TextView.class);
    tvSelectDepotView = view;
    // Every listener captures the final target, which is why unbind must detach them to drop those
    // references.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_user, "field 'tvSelectUser' and method 'onViewClicked'");
    target.tvSelectUser = Utils.castView(view, R.id.tv_select_user, "field 'tvSelectUser'", TextView.class);
    tvSelectUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view4 and view5 need no widget type, so they are stored as plain Views without a cast.
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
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
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // iv_scan has a click handler but no fragment field, so there is no cast and only the listener
    // holder keeps it.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_select likewise has only a click handler and no field.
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
    ProductProcessFragment target = this.target;
    // Guards against a second unbind, after which target and the listener holders are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that even a partial unbind counts as done.
    this.target = null;

    target.textView5 = null;
    target.textView6 = null;
    target.tvDepot = null;
    target.tvUser = null;
    target.ivMoreDepot = null;
    target.ivMoreUser = null;
    target.tvSelectDepot = null;
    target.tvSelectUser = null;
    target.view4 = null;
    target.view5 = null;
    target.etCode = null;
    target.lvScanResult = null;
    target.btnSubmit = null;
    target.tvProcess = null;
    target.spinner = null;

    // Detaching listeners removes each view's reference to the fragment; the holders are then
    // nulled so this object keeps no views.
    tvSelectDepotView.setOnClickListener(null);
    tvSelectDepotView = null;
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
