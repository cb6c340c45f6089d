/*
 * Connects the two menu rows of DelegateMainActivity to its onViewClicked, and can remove that
 * link again. The constructor finds both rows in a root view, keeps them in fields and gives each
 * a debouncing click listener. unbind clears the target and both listeners, and it can succeed
 * only once.
 */
package com.pelviren.check.activity.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class DelegateMainActivity_ViewBinding implements Unbinder {
  private DelegateMainActivity target;

  private View llMaterialDelegateView;

  private View llGlassDelegateView;

  @UiThread
  public DelegateMainActivity_ViewBinding(DelegateMainActivity target) {
    // The decor view contains the whole window, so both rows set by setContentView can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelegateMainActivity_ViewBinding(final DelegateMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_material_delegate, "method 'onViewClicked'");
    llMaterialDelegateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_glass_delegate, "method 'onViewClicked'");
    llGlassDelegateView = view;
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
    DelegateMainActivity target = this.target;
    // Because target is nulled just below, a second unbind fails here and does not touch views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    llMaterialDelegateView.setOnClickListener(null);
    llMaterialDelegateView = null;
    llGlassDelegateView.setOnClickListener(null);
    llGlassDelegateView = null;
  }
}
