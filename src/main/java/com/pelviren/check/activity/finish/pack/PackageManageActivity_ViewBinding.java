/*
 * Connects PackageManageActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up the three fields and gives five views listeners that forward to
 * onViewClicked; unbind() reverses this once and then refuses a second call.
 */
package com.pelviren.check.activity.finish.pack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class PackageManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which doubles as the marker that bindings were already cleared.
   */
  private PackageManageActivity target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View btnConfirmView;

  private View ivBackView;

  private View ivScanView;

  private View btnPackedRecordView;

  private View btnUnpackedRecordView;

  @UiThread
  public PackageManageActivity_ViewBinding(PackageManageActivity target) {
    // Without a given root view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageManageActivity_ViewBinding(final PackageManageActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.lvScanResult = Utils.findRequiredViewAsType(source, R.id.lv_scan_result, "field 'lvScanResult'", ListView.class);
    // btn_confirm is both a field and a click target, so it is found once, cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which stops a double
    // tap from firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_packed_record, "method 'onViewClicked'");
    btnPackedRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unpacked_record, "method 'onViewClicked'");
    btnUnpackedRecordView = view;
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
    PackageManageActivity target = this.target;
    // A second unbind() throws instead of failing on the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.lvScanResult = null;
    target.btnConfirm = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    btnPackedRecordView.setOnClickListener(null);
    btnPackedRecordView = null;
    btnUnpackedRecordView.setOnClickListener(null);
    btnUnpackedRecordView = null;
  }
}
