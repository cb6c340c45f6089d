/*
 * Binds PieceCountActivity's two lists, title and edit text from a root view, and sends taps on
 * the edit text and the back image to its onViewClicked; unbind undoes both. The one-argument
 * constructor uses the window's decor view as root, so it works only once the content view is set.
 * A missing id or a view of the wrong class makes the lookup throw, and the message names the
 * field or method that needed it.
 */
package com.pelviren.check.activity.product2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class PieceCountActivity_ViewBinding implements Unbinder {
  private PieceCountActivity target;

  private View tvEditView;

  private View ivBackView;

  @UiThread
  public PieceCountActivity_ViewBinding(PieceCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PieceCountActivity_ViewBinding(final PieceCountActivity target, View source) {
    this.target = target;

    View view;
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'rvRecords'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_edit is both a field and a click target, so the raw view is also kept in tvEditView;
    // without it unbind could not detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field on the activity; it is stored only so unbind can remove its listener.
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
    PieceCountActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of nulling fields
    // that may belong to a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInfo = null;
    target.rvRecords = null;
    target.tvTitle = null;
    target.tvEdit = null;

    // Listeners hold the final target captured in the constructor, so they are removed here to
    // stop late taps reaching a finished activity.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
