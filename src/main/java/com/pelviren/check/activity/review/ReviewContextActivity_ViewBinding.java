/*
 * Wires ReviewContextActivity's view fields and its two click handlers to an inflated layout, and
 * undoes both on unbind. The one-argument constructor searches the window's decor view, so it
 * works only after setContentView has run. Each lookup is required, so a missing id or a wrong
 * view type throws at bind time with the field named in the message. Clicks go through a
 * debouncing listener to onViewClicked, which switches on the view id.
 */
package com.pelviren.check.activity.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ReviewContextActivity_ViewBinding implements Unbinder {
  private ReviewContextActivity target;

  /**
   * Both click views are kept so that unbind can remove their listeners.
   */
  private View btnConfirmView;

  private View ivBackView;

  @UiThread
  public ReviewContextActivity_ViewBinding(ReviewContextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewContextActivity_ViewBinding(final ReviewContextActivity target, View source) {
    this.target = target;

    View view;
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // btn_confirm is both a field and a click target, so it is found once and then cast; iv_back
    // has no field and is kept only in ivBackView.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spinnerReason = Utils.findRequiredViewAsType(source, R.id.spinner_reason, "field 'spinnerReason'", Spinner.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.rlSp = Utils.findRequiredViewAsType(source, R.id.rl_sp, "field 'rlSp'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    ReviewContextActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNote = null;
    target.tvTitle = null;
    target.btnConfirm = null;
    target.spinnerReason = null;
    target.tvSelect = null;
    target.rlSp = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
