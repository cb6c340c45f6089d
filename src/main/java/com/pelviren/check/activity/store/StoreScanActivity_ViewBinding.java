/*
 * Connects StoreScanActivity's annotated fields and handlers to the views in its layout. The
 * constructor finds each view by id, assigns it to the activity's field, attaches a TextWatcher
 * that forwards text changes to onTextChanged, and attaches debounced click listeners that forward
 * to onViewClicked. The views that carry listeners are kept in fields so unbind() can detach them
 * later. unbind() clears the activity's view fields and removes every listener; it may run only
 * once.
 */
package com.pelviren.check.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class StoreScanActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind(), which is how a second unbind() is detected.
   */
  private StoreScanActivity target;

  /**
   * Views that got listeners are held here because unbind() must remove the listeners from the
   * same instances.
   */
  private View etScanCodeView;
  private TextWatcher etScanCodeTextWatcher;
  private View btnConfirmView;
  private View tvRecordView;
  private View ivBackView;
  private View ivDeleteView;
  private View ivScanView;

  @UiThread
  public StoreScanActivity_ViewBinding(StoreScanActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreScanActivity_ViewBinding(final StoreScanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the id is missing
    // from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_scan_code, "field 'etScanCode' and method 'onTextChanged'");
    target.etScanCode = Utils.castView(view, R.id.et_scan_code, "field 'etScanCode'", EditText.class);
    etScanCodeView = view;
    // Only onTextChanged is forwarded; the other two callbacks are empty because the activity
    // binds only that event.
    etScanCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etScanCodeTextWatcher);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding, so a quick double tap
    // on confirm is less likely to submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOutStore = Utils.findRequiredViewAsType(source, R.id.tv_out_store, "field 'tvOutStore'", TextView.class);
    target.vOutStore = Utils.findRequiredView(source, R.id.v_out_store, "field 'vOutStore'");
    target.etOutStore = Utils.findRequiredViewAsType(source, R.id.et_out_store, "field 'etOutStore'", Spinner.class);
    target.tvInStore = Utils.findRequiredViewAsType(source, R.id.tv_in_store, "field 'tvInStore'", TextView.class);
    target.vInStore = Utils.findRequiredView(source, R.id.v_in_store, "field 'vInStore'");
    target.etInStore = Utils.findRequiredViewAsType(source, R.id.et_in_store, "field 'etInStore'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, delete and scan views are bound only for clicks and get no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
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
    StoreScanActivity target = this.target;
    // Nulling target before the cleanup means a repeated call throws here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing view references lets the finished activity drop its layout.
    target.tvTitle = null;
    target.tvInfo = null;
    target.etScanCode = null;
    target.etCount = null;
    target.btnConfirm = null;
    target.tvOutStore = null;
    target.vOutStore = null;
    target.etOutStore = null;
    target.tvInStore = null;
    target.vInStore = null;
    target.etInStore = null;
    target.tvRecord = null;

    ((TextView) etScanCodeView).removeTextChangedListener(etScanCodeTextWatcher);
    etScanCodeTextWatcher = null;
    etScanCodeView = null;
    // Listeners are detached so the views no longer call into the activity after unbinding.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
