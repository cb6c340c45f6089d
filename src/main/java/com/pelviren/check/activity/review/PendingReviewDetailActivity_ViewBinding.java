/*
 * Connects PendingReviewDetailActivity to its layout: it assigns fourteen view fields and routes
 * clicks on the back icon and the two buttons to onViewClicked. The one-argument constructor binds
 * against the activity window's decor view; the two-argument one does the lookups and keeps the
 * three clickable views in fields. unbind later uses those fields to remove the listeners. After
 * unbind, every view field is null, and a second call throws IllegalStateException.
 */
package com.pelviren.check.activity.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class PendingReviewDetailActivity_ViewBinding implements Unbinder {
  private PendingReviewDetailActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners; the other bound
   * views need no cleanup beyond setting their fields to null.
   */
  private View ivBackView;

  private View btnYewView;

  private View btnNoView;

  @UiThread
  public PendingReviewDetailActivity_ViewBinding(PendingReviewDetailActivity target) {
    // The decor view is the root of the activity's whole window, so the lookups search everything
    // that setContentView inflated; this has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PendingReviewDetailActivity_ViewBinding(final PendingReviewDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing from the layout or the view has
    // another type, so a mismatched layout fails when bind is called rather than on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
    target.tvApplyReason = Utils.findRequiredViewAsType(source, R.id.tv_apply_reason, "field 'tvApplyReason'", TextView.class);
    target.tvApplyNote = Utils.findRequiredViewAsType(source, R.id.tv_apply_note, "field 'tvApplyNote'", TextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tv_handler, "field 'tvHandler'", TextView.class);
    target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tvApplyStatus'", TextView.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    // For click targets only the view's existence is required, because any View can take a click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been handled, so a quick double tap does not start ReviewContextActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yew, "method 'onViewClicked'");
    btnYewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onViewClicked'");
    btnNoView = view;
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
    // Clearing target before the fields makes a repeated unbind fail at the null check instead of
    // reaching views that are already cleared.
    PendingReviewDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCode = null;
    target.tvStep = null;
    target.tvCustomerName = null;
    target.tvUsername = null;
    target.tvCreatedAt = null;
    target.tvApplyReason = null;
    target.tvApplyNote = null;
    target.rlInfo = null;
    target.llInfo = null;
    target.llButton = null;
    target.tvHandler = null;
    target.tvApplyStatus = null;
    target.tvRefuseReason = null;

    // Removing the listeners stops their anonymous classes from holding on to the activity through
    // target after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnYewView.setOnClickListener(null);
    btnYewView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
  }
}
