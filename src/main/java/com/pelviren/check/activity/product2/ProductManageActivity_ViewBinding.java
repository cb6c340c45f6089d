/*
 * Binds a ProductManageActivity's layout to its fields and sends clicks on six views to the
 * activity's single onViewClicked handler; unbind undoes all of it. The one-argument constructor
 * looks views up from the activity's decor view, and the two-argument one from any root view it is
 * given. Views that only carry a click handler are kept in this object's private fields, so unbind
 * can still reach them to detach their listeners. unbind may run only once: a second call finds
 * the target already null and throws.
 */
package com.pelviren.check.activity.product2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ProductManageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, and that null is the marker the next unbind call checks for.
     */
    private ProductManageActivity target;
    /**
     * Kept apart from target.tvEdit, because unbind nulls the target's field but still needs this
     * view to remove its listener.
     */
    private View tvEditView;
    private View ivBackView;
    private View llQueryView;
    private View llProcessView;
    private View llStatisticsView;
    private View llScheduleView;

    @UiThread
    public ProductManageActivity_ViewBinding(ProductManageActivity target) {
        // Rooting the lookup at the decor view lets every id be found anywhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductManageActivity_ViewBinding(ProductManageActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // tv_edit is both a bound field and a click source. The description string only appears in
        // the exception findRequiredView throws when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        // All six listeners call the same handler, which tells the views apart by id. The
        // debouncing listener drops a second click that arrives before its reset is posted.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivProcess = Utils.findRequiredViewAsType(source, R.id.iv_process, "field 'ivProcess'", ImageView.class);
        target.ivStatistics = Utils.findRequiredViewAsType(source, R.id.iv_statistics, "field 'ivStatistics'", ImageView.class);
        target.ivQuery = Utils.findRequiredViewAsType(source, R.id.iv_query, "field 'ivQuery'", ImageView.class);
        target.ivSchedule = Utils.findRequiredViewAsType(source, R.id.iv_schedule, "field 'ivSchedule'", ImageView.class);
        // iv_back has no field on the activity; only this binding keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_query, "method 'onViewClicked'");
        llQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_process, "method 'onViewClicked'");
        llProcessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_statistics, "method 'onViewClicked'");
        llStatisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_schedule, "method 'onViewClicked'");
        llScheduleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a repeated unbind fail at the check above, before it
        // reaches views that are already nulled.
        this.target = null;

        target.tvTitle = null;
        target.tvEdit = null;
        target.ivProcess = null;
        target.ivStatistics = null;
        target.ivQuery = null;
        target.ivSchedule = null;

        // Removing each listener stops the view from keeping the anonymous class alive, and that
        // class holds the activity.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llQueryView.setOnClickListener(null);
        llQueryView = null;
        llProcessView.setOnClickListener(null);
        llProcessView = null;
        llStatisticsView.setOnClickListener(null);
        llStatisticsView = null;
        llScheduleView.setOnClickListener(null);
        llScheduleView = null;
    }
}
