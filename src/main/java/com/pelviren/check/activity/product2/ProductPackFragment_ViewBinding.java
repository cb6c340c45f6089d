/*
 * Binds ProductPackFragment's code field and result list to views inside the fragment's inflated
 * layout, and sends clicks on the scan and submit buttons to onViewClicked. A fragment is bound to
 * its own view rather than a window, so this class has only the two-argument constructor. unbind
 * clears both fields and detaches both listeners, and throws if the bindings were already cleared.
 */
package com.pelviren.check.activity.product2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.check.R;

public class ProductPackFragment_ViewBinding implements Unbinder {
    private ProductPackFragment target;
    private View ivScanView;
    private View btnSubmitView;

    @UiThread
    public ProductPackFragment_ViewBinding(ProductPackFragment target, View source) {
        this.target = target;

        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.lvScanResult = Utils.findRequiredViewAsType(source, R.id.lv_scan_result, "field 'lvScanResult'", ListView.class);
        View view;
        // Both buttons are looked up as plain views and never cast, because the handler only needs
        // their ids.
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitView = view;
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
        ProductPackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind throws before it reaches views that are
        // already null.
        this.target = null;

        target.etCode = null;
        target.lvScanResult = null;

        ivScanView.setOnClickListener(null);
        ivScanView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
