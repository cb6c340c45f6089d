/*
 * Wires ApplyDialogFragment to the view it inflates. The constructor stores the title, info text,
 * reason spinner and note field, and sends clicks on cancel and confirm to onViewClicked(View).
 * unbind() nulls those fields and detaches both listeners, and a second call throws.
 */
package com.pelviren.check.activity.product2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ApplyDialogFragment_ViewBinding implements Unbinder {
  private ApplyDialogFragment target;

  private View btnCancelView;

  private View btnConfirmView;

  /**
   * Only the form that takes a root view exists, because the fragment binds against the view it
   * has just inflated, not a window.
   */
  @UiThread
  public ApplyDialogFragment_ViewBinding(final ApplyDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.spReason = Utils.findRequiredViewAsType(source, R.id.sp_reason, "field 'spReason'", Spinner.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    // Cancel and confirm share one handler, and the fragment tells them apart with view.getId().
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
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
    ApplyDialogFragment target = this.target;
    // Guards against a double unbind, for example if onDestroyView ran twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvInfo = null;
    target.spReason = null;
    target.etNote = null;

    // Removing the listeners drops their references to the fragment, which is captured as the
    // final target.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
