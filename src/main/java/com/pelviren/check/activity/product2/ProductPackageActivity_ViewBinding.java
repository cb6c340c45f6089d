/*
 * Binds the package activity's title, edit text, tab icons and tab labels to its fields, and sends
 * clicks on the back arrow and both tab rows to onViewClicked. The one-argument constructor looks
 * views up from the activity's decor view. tv_edit is bound as a field only and gets no click
 * listener. unbind sets the six fields to null and detaches the three listeners this class keeps;
 * a second call throws.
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

public class ProductPackageActivity_ViewBinding implements Unbinder {
    private ProductPackageActivity target;
    /**
     * The three click-only views are held here, because the activity has no fields for them and
     * unbind needs them to remove the listeners.
     */
    private View ivBackView;
    private View llPackView;
    private View llUnpackView;

    @UiThread
    public ProductPackageActivity_ViewBinding(ProductPackageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductPackageActivity_ViewBinding(ProductPackageActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.ivPack = Utils.findRequiredViewAsType(source, R.id.iv_pack, "field 'ivPack'", ImageView.class);
        target.ivUnpack = Utils.findRequiredViewAsType(source, R.id.iv_unpack, "field 'ivUnpack'", ImageView.class);
        target.tvPack = Utils.findRequiredViewAsType(source, R.id.tv_pack, "field 'tvPack'", TextView.class);
        target.tvUnpack = Utils.findRequiredViewAsType(source, R.id.tv_unpack, "field 'tvUnpack'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // Each tab row and the back arrow call the same handler, which branches on the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pack, "method 'onViewClicked'");
        llPackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_unpack, "method 'onViewClicked'");
        llUnpackView = view;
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
        ProductPackageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a repeated unbind throw at the check above, instead of
        // failing on views that are already null.
        this.target = null;

        target.tvTitle = null;
        target.tvEdit = null;
        target.ivPack = null;
        target.ivUnpack = null;
        target.tvPack = null;
        target.tvUnpack = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llPackView.setOnClickListener(null);
        llPackView = null;
        llUnpackView.setOnClickListener(null);
        llUnpackView = null;
    }
}
