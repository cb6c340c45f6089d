/*
 * Connects AlreadyReviewFragment to its inflated layout by looking up the list view and storing it
 * in the fragment's lvDetail field. unbind sets that field back to null. A second unbind throws
 * IllegalStateException, because the first one sets target to null.
 */
package com.pelviren.check.activity.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class AlreadyReviewFragment_ViewBinding implements Unbinder {
  private AlreadyReviewFragment target;

  @UiThread
  public AlreadyReviewFragment_ViewBinding(AlreadyReviewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if lv_detail is missing from the layout or is not a ListView,
    // so a bad layout fails right away at bind time.
    target.lvDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'lvDetail'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDetail = null;
  }
}
