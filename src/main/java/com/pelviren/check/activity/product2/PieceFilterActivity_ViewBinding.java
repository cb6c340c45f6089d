/*
 * Connects PieceFilterActivity to its layout: the constructor finds each required view under a
 * root view, stores it in the activity's fields, and routes clicks on six views to onViewClicked
 * through debouncing listeners. unbind reverses this by clearing the fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.pelviren.check.activity.product2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class PieceFilterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    private PieceFilterActivity target;

    /**
     * Click-target views are kept only so unbind can remove their listeners later.
     */
    private View tvEditView;
    private View llUserView;
    private View ivBackView;
    private View llStartTimeView;
    private View llEndTimeView;
    private View llStepView;

    @UiThread
    public PieceFilterActivity_ViewBinding(PieceFilterActivity target) {
        // Uses the window's decor view as the root, so every id below is searched in the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PieceFilterActivity_ViewBinding(final PieceFilterActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type throws at once; the quoted text names the field
        // in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_edit is both a field and a click target, so it is looked up once, then cast for the
        // field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on confirm runs
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
        target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
        target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
        llUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_back and the three rows below only handle clicks, so they get a listener but no
        // activity field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
        llStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
        llEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_step, "method 'onViewClicked'");
        llStepView = view;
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
        PieceFilterActivity target = this.target;
        // A second unbind call throws here instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views once the binding is released.
        target.tvTitle = null;
        target.tvEdit = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvPerson = null;
        target.tvLink = null;
        target.tvOrder = null;
        target.llUser = null;

        // Removing each listener breaks the link from the view back to the target that the
        // anonymous listener holds.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        llUserView.setOnClickListener(null);
        llUserView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llStartTimeView.setOnClickListener(null);
        llStartTimeView = null;
        llEndTimeView.setOnClickListener(null);
        llEndTimeView = null;
        llStepView.setOnClickListener(null);
        llStepView = null;
    }
}
