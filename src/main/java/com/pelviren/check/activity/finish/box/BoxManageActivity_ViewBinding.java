/*
 * Binds BoxManageActivity to its layout. The constructor fills the activity's etCode, lvScanResult
 * and btnConfirm fields and attaches debouncing click listeners to five views, all forwarding to
 * onViewClicked. The clicked views are also kept here so unbind can remove their listeners. unbind
 * clears both the activity fields and the listeners, and it may run only once.
 */
package com.pelviren.check.activity.finish.box;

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

public class BoxManageActivity_ViewBinding implements Unbinder {
  private BoxManageActivity target;

  private View btnConfirmView;

  private View ivBackView;

  private View ivScanView;

  private View btnPackedRecordView;

  private View btnUnpackedRecordView;

  @UiThread
  public BoxManageActivity_ViewBinding(BoxManageActivity target) {
    // The default root is the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxManageActivity_ViewBinding(final BoxManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type,
    // naming the field in the message.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.lvScanResult = Utils.findRequiredViewAsType(source, R.id.lv_scan_result, "field 'lvScanResult'", ListView.class);
    // btn_confirm is both a field and a click target, so it is found once, cast to Button for the
    // field, and kept as a View for the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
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
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // nulled below; a second call hits the null check and throws.
    BoxManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.lvScanResult = null;
    target.btnConfirm = null;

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
