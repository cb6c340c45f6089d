/*
 * Wires the print-scan screen's layout to its activity. The constructor puts the code input and
 * the scan-code container into the activity's fields and gives four views a debounced click
 * listener, each forwarding to the single onViewClicked handler, which tells them apart by view.
 * The four clicked views are kept here only so unbind can detach their listeners. unbind may run
 * only once.
 */
package com.pelviren.check.activity.finish.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class PrinScanActivity_ViewBinding implements Unbinder {
  private PrinScanActivity target;

  private View viewBtnPrint;

  private View viewBtnSelectTemplate;

  private View viewIvBack;

  private View viewIvScan;

  @UiThread
  public PrinScanActivity_ViewBinding(PrinScanActivity target) {
    // Without an explicit root, ids are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinScanActivity_ViewBinding(final PrinScanActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view is not an EditText, and the quoted text names the
    // field in the error.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.rlScanCode = Utils.findRequiredViewAsType(source, R.id.rl_scan_code, "field 'rlScanCode'", RelativeLayout.class);
    // One local variable is reused for each clickable view; the field copy keeps each one
    // reachable for unbind.
    view = Utils.findRequiredView(source, R.id.btn_print, "method 'onViewClicked'");
    viewBtnPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_template, "method 'onViewClicked'");
    viewBtnSelectTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    viewIvScan = view;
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
    PrinScanActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.rlScanCode = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture the activity.
    viewBtnPrint.setOnClickListener(null);
    viewBtnPrint = null;
    viewBtnSelectTemplate.setOnClickListener(null);
    viewBtnSelectTemplate = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
  }
}
