/*
 * Binds UserScanSettingActivity's two list views from the layout. Clicks on the back image go
 * through a debounced listener to the activity's onViewClicked, which takes no argument. unbind
 * clears the lists and the listener once, and it throws if called again.
 */
package com.pelviren.check.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class UserScanSettingActivity_ViewBinding implements Unbinder {
  private UserScanSettingActivity target;

  private View ivBackView;

  @UiThread
  public UserScanSettingActivity_ViewBinding(UserScanSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserScanSettingActivity_ViewBinding(final UserScanSettingActivity target, View source) {
    this.target = target;

    View view;
    // Both lists are required, so a layout without either id fails here.
    target.lvUser = Utils.findRequiredViewAsType(source, R.id.lv_user, "field 'lvUser'", ListView.class);
    target.lvProcess = Utils.findRequiredViewAsType(source, R.id.lv_process, "field 'lvProcess'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is not passed on, because the activity method takes no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserScanSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvUser = null;
    target.lvProcess = null;

    // The listener is removed so the back image no longer refers to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
