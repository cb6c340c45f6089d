/*
 * Binds SelectListActivity's tvTitle, tvEdit and lvList fields to views in the inflated layout,
 * and sends clicks on tv_edit and iv_back to its onViewClicked. The one-argument constructor looks
 * the views up under the activity's decor view, so setContentView must come first. unbind nulls
 * the fields and listeners and fails if called twice.
 */
package com.pelviren.check.activity.product2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class SelectListActivity_ViewBinding implements Unbinder {
  private SelectListActivity target;

  /**
   * Stored so that unbind can remove the click listener it set here.
   */
  private View tvEditView;

  private View ivBackView;

  @UiThread
  public SelectListActivity_ViewBinding(SelectListActivity target) {
    // The decor view is the search root, so this only works once the layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectListActivity_ViewBinding(final SelectListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws, and the quoted text identifies the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener ignores rapid repeat clicks, so confirm is handled once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    // Only the click is bound for iv_back; the activity keeps no field for it.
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
    SelectListActivity target = this.target;
    // Clearing sets target to null, so this check turns a second unbind into an immediate
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEdit = null;
    target.lvList = null;

    // Detaching the listeners drops the callbacks' references back to the activity.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
