/*
 * Connects MaterialDelegateActivity's annotated fields and click handler to views under a root
 * view, and can clear them again. The constructor fills nine fields with lookups that throw if a
 * view is missing or of the wrong class. It attaches debouncing click listeners to five views, all
 * calling onViewClicked. btnAll and llOut are both fields and click sources, so one lookup serves
 * both. unbind can run once: it nulls the target's fields, removes the listeners and drops its own
 * view references.
 */
package com.pelviren.check.activity.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class MaterialDelegateActivity_ViewBinding implements Unbinder {
  private MaterialDelegateActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. iv_back, iv_scan and ll_in
   * have no field on the target.
   */
  private View btnAllView;

  private View llOutView;

  private View ivBackView;

  private View ivScanView;

  private View llInView;

  @UiThread
  public MaterialDelegateActivity_ViewBinding(MaterialDelegateActivity target) {
    // Searches from the window's decor view, which holds the content set by setContentView, so
    // binding has to follow that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialDelegateActivity_ViewBinding(final MaterialDelegateActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvInfo = Utils.findRequiredViewAsType(source, R.id.lv_info, "field 'lvInfo'", ListView.class);
    // The one lookup confirms the view exists, and the cast below turns it into a Button, so the
    // field and the listener share the same view.
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", Button.class);
    btnAllView = view;
    // DebouncingOnClickListener ignores a click that arrives before clicks are enabled again after
    // the previous one. It then passes the view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIn = Utils.findRequiredViewAsType(source, R.id.iv_in, "field 'ivIn'", ImageView.class);
    target.ivOut = Utils.findRequiredViewAsType(source, R.id.iv_out, "field 'ivOut'", ImageView.class);
    target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
    target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
    // Same pattern as btnAll: llOut is both a field and a source of mode-switch clicks.
    view = Utils.findRequiredView(source, R.id.ll_out, "field 'llOut' and method 'onViewClicked'");
    target.llOut = Utils.castView(view, R.id.ll_out, "field 'llOut'", LinearLayout.class);
    llOutView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_in is bound only for clicks; unlike ll_out, the target has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_in, "method 'onViewClicked'");
    llInView = view;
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
    MaterialDelegateActivity target = this.target;
    // Nulling target first makes any later call fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the target's view fields are null, so its handlers must not use them.
    target.etCode = null;
    target.tvTitle = null;
    target.lvInfo = null;
    target.btnAll = null;
    target.ivIn = null;
    target.ivOut = null;
    target.tvIn = null;
    target.tvOut = null;
    target.llOut = null;

    // Removing the listeners from the views means they no longer hold the target through the
    // anonymous callbacks.
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    llOutView.setOnClickListener(null);
    llOutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llInView.setOnClickListener(null);
    llInView = null;
  }
}
