/*
 * Connects a ReviewManageActivity to its layout. The constructor looks up five views and stores
 * them in the activity's fields. It also attaches a debounced click listener to the back image and
 * to three row containers, and each listener forwards the clicked view to the activity's
 * onViewClicked. The four clickable views are kept in this object so that unbind can detach their
 * listeners later. unbind clears everything and may run only once per binding, because a second
 * call throws IllegalStateException.
 */
package com.pelviren.check.activity.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ReviewManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which reads this field to detect a repeated call.
   */
  private ReviewManageActivity target;

  private View ivBackView;

  private View llAlreadyReviewView;

  private View llPendingReviewView;

  private View llMineSubmitView;

  @UiThread
  public ReviewManageActivity_ViewBinding(ReviewManageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewManageActivity_ViewBinding(final ReviewManageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error that contains the quoted description if the id is
    // absent or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ivPendingReview = Utils.findRequiredViewAsType(source, R.id.iv_pending_review, "field 'ivPendingReview'", ImageView.class);
    target.ivMineSubmit = Utils.findRequiredViewAsType(source, R.id.iv_mine_submit, "field 'ivMineSubmit'", ImageView.class);
    target.ivAlreadyReview = Utils.findRequiredViewAsType(source, R.id.iv_already_review, "field 'ivAlreadyReview'", ImageView.class);
    // This view has no field in the activity; only the click binding needs it, so the description
    // names the method alone.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_already_review, "method 'onViewClicked'");
    llAlreadyReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pending_review, "method 'onViewClicked'");
    llPendingReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_submit, "method 'onViewClicked'");
    llMineSubmitView = view;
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
    ReviewManageActivity target = this.target;
    // target doubles as the bound flag: it is non-null only between construction and the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEdit = null;
    target.ivPendingReview = null;
    target.ivMineSubmit = null;
    target.ivAlreadyReview = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks that point at the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAlreadyReviewView.setOnClickListener(null);
    llAlreadyReviewView = null;
    llPendingReviewView.setOnClickListener(null);
    llPendingReviewView = null;
    llMineSubmitView.setOnClickListener(null);
    llMineSubmitView = null;
  }
}
