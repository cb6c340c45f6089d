/*
 * Connects MainActivity's grid and two count labels to views found under a root view, and routes
 * clicks on the two message entry layouts to the activity's onViewClicked. unbind clears the
 * fields and listeners, and it may be called only once.
 */
package com.pelviren.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Both entry views are kept only so that unbind can detach their listeners.
   */
  private View viewLlNotify;

  private View viewLlApply;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong widget type.
    target.gvFunction = Utils.findRequiredViewAsType(source, R.id.gv_function, "field 'gvFunction'", GridView.class);
    target.tvNotifyCount = Utils.findRequiredViewAsType(source, R.id.tv_notify_count, "field 'tvNotifyCount'", TextView.class);
    target.tvApplyCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tvApplyCount'", TextView.class);
    // The two entries get separate listeners that both call onViewClicked; the activity tells them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_notify, "method 'onViewClicked'");
    viewLlNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onViewClicked'");
    viewLlApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvFunction = null;
    target.tvNotifyCount = null;
    target.tvApplyCount = null;

    // Listeners are removed before the references are dropped, so the views stop pointing back to
    // the activity.
    viewLlNotify.setOnClickListener(null);
    viewLlNotify = null;
    viewLlApply.setOnClickListener(null);
    viewLlApply = null;
  }
}
