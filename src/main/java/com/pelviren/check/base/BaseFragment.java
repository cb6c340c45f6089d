/*
 * Gives fragments a cache handle and a single loading spinner. aCache is taken from the context in
 * onAttach. showProgressDialog replaces any open dialog with a new one, and closeProgressDialog
 * dismisses it and forgets it even if dismissal throws, so at most one spinner is referenced at a
 * time.
 */
package com.pelviren.check.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.pelviren.check.component.ACache;

/**
 * Base for this app's fragments: aCache is set in onAttach, before any view is created.
 */
public class BaseFragment extends Fragment {
    protected ProgressDialog progressDialog;
    protected ACache aCache;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each attach creates a new ACache, but all of them read the same preferences file.
        aCache = ACache.get(context);
    }

    /**
     * 显示加载中圆形进度框
     */
    protected void showProgressDialog(String msg) {
        // Skipped when the fragment is detached or its activity is closing, since a dialog cannot
        // be shown there.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                // Closing first stops a second call from leaving the previous spinner on screen
                // with no reference left to dismiss it.
                closeProgressDialog();
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(msg);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setIndeterminate(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭加载中圆形进度框
     */
    protected void closeProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Reset in finally so a failed dismiss does not leave a stale dialog for the next
                // close.
                progressDialog = null;
            }
        }
    }
}
