/*
 * Connects UnPackedListActivity's list field and back handler to the layout. It finds the list,
 * gives the back view a debounced listener that calls onViewClicked, and undoes both once in
 * unbind().
 */
package com.pelviren.check.activity.finish.pack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class UnPackedListActivity_ViewBinding implements Unbinder {
  private UnPackedListActivity target;

  private View ivBackView;

  @UiThread
  public UnPackedListActivity_ViewBinding(UnPackedListActivity target) {
    // Without a given root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnPackedListActivity_ViewBinding(final UnPackedListActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if rv_info is missing or not a RecyclerView.
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debouncing stops a double tap from calling finish twice.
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
    UnPackedListActivity target = this.target;
    // Repeated unbind() is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInfo = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
