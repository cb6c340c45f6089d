/*
 * Binds RecordActivity's title and record list from a root view and sends taps on the back image
 * to its onViewClicked. With the one-argument constructor the decor view is the root, so the
 * activity's layout must already be set. unbind clears the two fields and the back listener, and
 * throws on a second call.
 */
package com.pelviren.check.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  private View ivBackView;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lvRecord'", ListView.class);
    // Only the back image takes taps; it is kept in ivBackView because the activity has no field
    // for it.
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
    RecordActivity target = this.target;
    // A null target marks bindings already cleared, so the listener removal below runs at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvRecord = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
