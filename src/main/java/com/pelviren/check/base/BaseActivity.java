package com.pelviren.check.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.pelviren.check.component.ACache;
import com.pelviren.check.component.DynamicPermissionManager;

/**
 * Base for this app's activities: onCreate locks portrait and creates the cache and permission
 * manager, so subclasses must call super.onCreate before using these fields.
 */
public class BaseActivity extends AppCompatActivity {
    protected ProgressDialog progressDialog;
    protected DynamicPermissionManager dynamicPermissionManager;
    protected ACache aCache;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aCache = ACache.get(this);
        ScreenUtils.setPortrait(this);
        dynamicPermissionManager = new DynamicPermissionManager(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so requests made through dynamicPermissionManager get their answers.
        // The field is only set once its constructor returns: a request repeated there while an
        // earlier one is still open (the activity recreated meanwhile) is answered at once, empty.
        if (dynamicPermissionManager != null) {
            dynamicPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 显示加载中圆形进度框
     */
    protected void showProgressDialog(String msg) {
        // No dialog is shown once the activity is finishing; any exception from show is logged and
        // not rethrown.
        if (!this.isFinishing()) {
            try {
                // A dialog still open from an earlier call is closed first, since the field keeps
                // only the latest one for closeProgressDialog.
                closeProgressDialog();
                progressDialog = new ProgressDialog(this);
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
                // Cleared even when dismiss throws, so a second close does nothing.
                progressDialog = null;
            }
        }
    }
}
