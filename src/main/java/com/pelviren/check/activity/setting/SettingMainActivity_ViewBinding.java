/*
 * Connects SettingMainActivity to its layout. The scan row is both stored in the activity's llScan
 * field and given a click listener, while the password row only gets a listener. Both listeners
 * forward the clicked view to onViewClicked. unbind clears the field and the listeners once.
 */
package com.pelviren.check.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class SettingMainActivity_ViewBinding implements Unbinder {
  private SettingMainActivity target;

  private View llScanView;

  private View llModifyPasswordView;

  @UiThread
  public SettingMainActivity_ViewBinding(SettingMainActivity target) {
    // Uses the decor view as the root, so the content view must be set before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingMainActivity_ViewBinding(final SettingMainActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding, so the error description names
    // both.
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and fails with the field name if it is
    // not.
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_password, "method 'onViewClicked'");
    // The activity has no field for this row, so only this binding keeps the reference.
    llModifyPasswordView = view;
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
    SettingMainActivity target = this.target;
    // A second unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llScan = null;

    llScanView.setOnClickListener(null);
    llScanView = null;
    llModifyPasswordView.setOnClickListener(null);
    llModifyPasswordView = null;
  }
}
