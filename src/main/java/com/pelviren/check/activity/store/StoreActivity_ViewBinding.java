/*
 * Attaches click listeners to StoreActivity's five tiles, found from a root view, and detaches
 * them in unbind. No view is stored on the activity: each tile is looked up only to take a
 * debounced listener that calls onViewClicked, which acts on the view id. The five saved views are
 * the only handles unbind has on the tiles. The decor-view constructor needs the layout to be set
 * first, and a tile missing from it makes the lookup throw.
 */
package com.pelviren.check.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  /**
   * Kept only so unbind can remove each tile's listener; the activity itself holds no references
   * to these tiles.
   */
  private View llMaterialCheckView;
  private View llMaterialInView;
  private View llMaterialOutView;
  private View llMaterialAdjustView;
  private View llFinishStoreView;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    // The message names the method rather than a field because the tile is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.ll_material_check, "method 'onViewClicked'");
    llMaterialCheckView = view;
    // A debounced listener drops a second tap on any of the bound tiles made before the first has
    // been handled, so one tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_material_in, "method 'onViewClicked'");
    llMaterialInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_material_out, "method 'onViewClicked'");
    llMaterialOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_material_adjust, "method 'onViewClicked'");
    llMaterialAdjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish_store, "method 'onViewClicked'");
    llFinishStoreView = view;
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
    StoreActivity target = this.target;
    // A second unbind throws here, before any listener call on views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of the five removals does not matter; each tile is independent.
    llMaterialCheckView.setOnClickListener(null);
    llMaterialCheckView = null;
    llMaterialInView.setOnClickListener(null);
    llMaterialInView = null;
    llMaterialOutView.setOnClickListener(null);
    llMaterialOutView = null;
    llMaterialAdjustView.setOnClickListener(null);
    llMaterialAdjustView = null;
    llFinishStoreView.setOnClickListener(null);
    llFinishStoreView = null;
  }
}
