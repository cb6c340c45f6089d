/*
 * Binds SemiFinishedActivity's views from a root view and routes five click targets to its
 * onViewClicked: the step selector text, the edit text, the submit button, the back image and the
 * scan image. The two input fields, the scan result list, the process text and the title are only
 * looked up and stored. Views that are both a field and a click target are found once and cast, so
 * the same object is stored and given the listener. Every click target is also kept in its own
 * field so unbind can detach it. unbind may run only once.
 */
package com.pelviren.check.activity.product2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class SemiFinishedActivity_ViewBinding implements Unbinder {
  private SemiFinishedActivity target;

  /**
   * These five fields exist only for unbind; the activity's own fields are nulled separately and
   * cannot be used to reach iv_back or iv_scan, which have none.
   */
  private View tvSelectView;

  private View tvEditView;

  private View btnSubmitView;

  private View ivBackView;

  private View ivScanView;

  @UiThread
  public SemiFinishedActivity_ViewBinding(SemiFinishedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SemiFinishedActivity_ViewBinding(final SemiFinishedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView then castView, instead of findRequiredViewAsType, gives one view for both
    // the tvSelect field and the listener; the message text names both uses so a missing id
    // reports which one failed.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // Every listener calls the same onViewClicked, so the activity must tell the five sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views take no taps, so they need no saved view and no listener cleanup.
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.lvScanResult = Utils.findRequiredViewAsType(source, R.id.lv_scan_result, "field 'lvScanResult'", ListView.class);
    target.numCode = Utils.findRequiredViewAsType(source, R.id.num_code, "field 'numCode'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back and iv_scan are click-only: no field is set on the activity, and the message names
    // only the method.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SemiFinishedActivity target = this.target;
    // A null target means unbind already ran; throwing stops the null listener calls below from
    // being reached a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect = null;
    target.tvProcess = null;
    target.etCode = null;
    target.lvScanResult = null;
    target.numCode = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.btnSubmit = null;

    // Listeners are removed before the saved views are dropped, since afterwards nothing here
    // refers to those views.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
