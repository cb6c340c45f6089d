/*
 * Connects a MessageListActivity to its layout. The constructor finds each view by id under a root
 * view, stores it in the activity's fields, and attaches click listeners that pass clicks to the
 * activity's onViewClicked. The clickable views are also kept here so unbind can detach their
 * listeners. Construct this only after the activity's layout is set, and call unbind at most once.
 */
package com.pelviren.check.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity holds its own reference in tvUnread.
   */
  private View tvUnreadView;

  private View tvReadView;

  private View ivBackView;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Searches from the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_unread, "field 'tvUnread' and method 'onViewClicked'");
    target.tvUnread = Utils.castView(view, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    tvUnreadView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vUnread = Utils.findRequiredView(source, R.id.v_unread, "field 'vUnread'");
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    tvReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vRead = Utils.findRequiredView(source, R.id.v_read, "field 'vRead'");
    target.lvDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'lvDetail'", ListView.class);
    // The back arrow has no field in the activity, so only this binding keeps the view, for
    // listener removal.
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
    // nulled; a second call finds null and throws.
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnread = null;
    target.vUnread = null;
    target.tvRead = null;
    target.vRead = null;
    target.lvDetail = null;

    tvUnreadView.setOnClickListener(null);
    tvUnreadView = null;
    tvReadView.setOnClickListener(null);
    tvReadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
