/*
 * Connects PendingReviewFragment's lvDetail field to the lv_detail view of an inflated layout,
 * failing at bind time if that view is missing, and clears the field again on unbind.
 */
package com.pelviren.check.activity.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class PendingReviewFragment_ViewBinding implements Unbinder {
  private PendingReviewFragment target;

  @UiThread
  public PendingReviewFragment_ViewBinding(PendingReviewFragment target, View source) {
    this.target = target;

    target.lvDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'lvDetail'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingReviewFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDetail = null;
  }
}
