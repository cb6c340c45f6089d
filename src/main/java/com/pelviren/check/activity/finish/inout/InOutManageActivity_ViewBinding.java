/*
 * Connects InOutManageActivity's scan icon, code input, list, confirm button and three mode tabs
 * to views found under a root view. The scan icon, the confirm button, the three tabs and the back
 * icon forward clicks to the activity's onViewClicked, which switches on the view id. unbind
 * clears every field and listener, and it may be called only once.
 */
package com.pelviren.check.activity.finish.inout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class InOutManageActivity_ViewBinding implements Unbinder {
  private InOutManageActivity target;

  /**
   * The six click sources are kept here only so that unbind can remove their listeners.
   */
  private View ivScanView;

  private View btnConfirmView;

  private View tvInView;

  private View tvOutView;

  private View tvRecordView;

  private View ivBackView;

  @UiThread
  public InOutManageActivity_ViewBinding(InOutManageActivity target) {
    // Binding starts from the decor view, so setContentView must have run first;
    // InOutManageActivity binds right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InOutManageActivity_ViewBinding(final InOutManageActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once, then cast for the field and given a listener; a missing id or a
    // wrong type throws, with the quoted text naming the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input and the list take no clicks here, so typed lookups alone are enough.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.lvInfo = Utils.findRequiredViewAsType(source, R.id.lv_info, "field 'lvInfo'", ListView.class);
    // The confirm button is both a field, so its label can show the pending count, and a click
    // source that starts the confirm request.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three tabs are fields so that selectType can recolor them, and click sources so that a
    // tap switches the mode.
    view = Utils.findRequiredView(source, R.id.tv_in, "field 'tvIn' and method 'onViewClicked'");
    target.tvIn = Utils.castView(view, R.id.tv_in, "field 'tvIn'", TextView.class);
    tvInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    tvOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is only a click source, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    InOutManageActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views held by the activity.
    target.ivScan = null;
    target.etCode = null;
    target.lvInfo = null;
    target.btnConfirm = null;
    target.tvIn = null;
    target.tvOut = null;
    target.tvRecord = null;

    // Each listener is detached before its view reference is dropped.
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvInView.setOnClickListener(null);
    tvInView = null;
    tvOutView.setOnClickListener(null);
    tvOutView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
