/*
 * Connects a MessageDetailActivity2 to its layout. The constructor finds the title, mark button
 * and list by id under a root view and assigns them to the activity. The button and back arrow get
 * click listeners that pass clicks to onViewClicked. unbind reverses this once: it nulls the
 * activity's view fields and detaches both listeners.
 */
package com.pelviren.check.activity.message2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class MessageDetailActivity2_ViewBinding implements Unbinder {
  private MessageDetailActivity2 target;

  private View btnReadView;

  private View ivBackView;

  @UiThread
  public MessageDetailActivity2_ViewBinding(MessageDetailActivity2 target) {
    // Searches from the window's decor view, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity2_ViewBinding(final MessageDetailActivity2 target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the btnRead field and its click listener; a missing id throws, naming
    // both.
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'btnRead' and method 'onViewClicked'");
    target.btnRead = Utils.castView(view, R.id.btn_read, "field 'btnRead'", Button.class);
    btnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'lvDetail'", ListView.class);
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
    // The target is copied to a local before the field is cleared so its views can still be
    // nulled; a repeated call throws.
    MessageDetailActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnRead = null;
    target.lvDetail = null;

    btnReadView.setOnClickListener(null);
    btnReadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
