/*
 * Connects the message detail layout to its activity. The constructor fills eleven TextView fields
 * and the btnRead field, and routes clicks on btnRead and iv_back through debounced listeners to
 * the one onViewClicked method. unbind reverses this by nulling the activity fields and clearing
 * both listeners, and it throws if called twice.
 */
package com.pelviren.check.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View viewBtnRead;

  private View viewIvBack;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // With no root given, ids are looked up from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
    target.tvApplyReason = Utils.findRequiredViewAsType(source, R.id.tv_apply_reason, "field 'tvApplyReason'", TextView.class);
    target.tvApplyNote = Utils.findRequiredViewAsType(source, R.id.tv_apply_note, "field 'tvApplyNote'", TextView.class);
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tv_handler, "field 'tvHandler'", TextView.class);
    target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tvApplyStatus'", TextView.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    // btn_read is both a field and a click target. It is looked up once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'btnRead' and method 'onViewClicked'");
    // castView fails with the field description if the view is not a Button.
    target.btnRead = Utils.castView(view, R.id.btn_read, "field 'btnRead'", Button.class);
    viewBtnRead = view;
    // The debouncing listener keeps a quick double tap from calling onViewClicked twice, which
    // matters here because a read tap sends a network request.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.tvCode = null;
    target.tvTitle = null;
    target.tvStep = null;
    target.tvCustomerName = null;
    target.tvUsername = null;
    target.tvCreatedAt = null;
    target.tvApplyReason = null;
    target.tvApplyNote = null;
    target.tvHandler = null;
    target.tvApplyStatus = null;
    target.tvRefuseReason = null;
    target.btnRead = null;

    // The listener objects reach the activity through target; clearing them removes that link from
    // the views.
    viewBtnRead.setOnClickListener(null);
    viewBtnRead = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
