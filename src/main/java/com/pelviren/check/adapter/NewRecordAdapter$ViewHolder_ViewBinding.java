/*
 * Connects the view fields of NewRecordAdapter.ViewHolder to the child views of an inflated
 * list_item_new_record row, and clears them again. ButterKnife.bind in NewRecordAdapter.getView
 * reaches the constructor, which fills all fifteen fields in one pass. unbind nulls the same
 * fields so the holder no longer references the row's views.
 */
package com.pelviren.check.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class NewRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewRecordAdapter.ViewHolder target;

  @UiThread
  public NewRecordAdapter$ViewHolder_ViewBinding(NewRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view has another type. A layout edit that drops or retypes one of these ids therefore breaks
    // row creation instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.tvChangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_change_title, "field 'tvChangeTitle'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.llSpec = Utils.findRequiredViewAsType(source, R.id.ll_spec, "field 'llSpec'", LinearLayout.class);
    target.tvMove = Utils.findRequiredViewAsType(source, R.id.tv_move, "field 'tvMove'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.llMove = Utils.findRequiredViewAsType(source, R.id.ll_move, "field 'llMove'", LinearLayout.class);
    target.llWarehouse = Utils.findRequiredViewAsType(source, R.id.ll_warehouse, "field 'llWarehouse'", LinearLayout.class);
    target.llInventory = Utils.findRequiredViewAsType(source, R.id.ll_inventory, "field 'llInventory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRecordAdapter.ViewHolder target = this.target;
    // unbind works only once: target is cleared first, so a second call takes this branch and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvType = null;
    target.tvMaterial = null;
    target.tvChange = null;
    target.tvChangeTitle = null;
    target.tvSpec = null;
    target.tvCode = null;
    target.llSpec = null;
    target.tvMove = null;
    target.tvInventory = null;
    target.tvWarehouse = null;
    target.llMove = null;
    target.llWarehouse = null;
    target.llInventory = null;
  }
}
