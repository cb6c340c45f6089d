/*
 * Requests the camera, external-storage write and external-storage read permissions for an
 * Activity and records in mHasPermission whether all of them are held. On API 23 and above the
 * constructor checks all three together and then either sets the flag or asks the system for them;
 * on lower API levels it sets the flag to true without checking. The owning Activity must forward
 * its onRequestPermissionsResult call here, which shows a short toast for each denied permission
 * and updates the flag.
 */
package com.pelviren.check.component;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.widget.Toast;

import com.pelviren.check.R;

/**
 * 动态权限管理器
 */
public class DynamicPermissionManager {
    private static final String[] permissionManifest = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Parallel to permissionManifest: the message at each index belongs to the permission at the
     * same index, so both arrays must keep the same order and length.
     */
    private static final int[] permissionNoticeArray = {
            R.string.no_camera_permission,
            R.string.no_record_write_storage_permission,
            R.string.no_record_read_storage_permission,
    };
    private boolean mHasPermission;
    private Activity activity;
    private static final int PERMISSION_REQUEST_CODE = 1;

    public DynamicPermissionManager(Activity activity) {
        mHasPermission = false;
        this.activity = activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionCheck();
        } else {
            mHasPermission = true;
        }
    }

    private void permissionCheck() {
        int hasAll = PermissionChecker.PERMISSION_GRANTED;
        for (String permission : permissionManifest) {
            int has = PermissionChecker.checkSelfPermission(activity, permission);
            if (has != PermissionChecker.PERMISSION_GRANTED) {
                hasAll = PermissionChecker.PERMISSION_DENIED;
            }
        }
        if (hasAll != PermissionChecker.PERMISSION_GRANTED) {
            // Requests the whole list, including permissions already granted; the answer arrives
            // later through onRequestPermissionsResult with this request code, so mHasPermission
            // stays false until then.
            ActivityCompat.requestPermissions(activity, permissionManifest, PERMISSION_REQUEST_CODE);
        } else {
            mHasPermission = true;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean permissionOk = true;
            for (int i = 0; i < permissions.length; i++) {
                int result = grantResults[i];
                if (result == PackageManager.PERMISSION_DENIED) {
                    int tipsId = getDeniedPermissionTip(permissions[i]);
                    // A denied permission that is not in permissionManifest gives id 0, so it
                    // shows no toast and leaves permissionOk unchanged.
                    if (tipsId != 0) {
                        Toast.makeText(activity.getApplicationContext(), tipsId, Toast.LENGTH_SHORT).show();
                        permissionOk = false;
                    }
                }
            }
            mHasPermission = permissionOk;
        }
    }

    private int getDeniedPermissionTip(String permission) {
        int tipsId = 0;
        for (int index = 0; index < permissionManifest.length; index++) {
            if (permissionManifest[index].equals(permission)) {
                tipsId = permissionNoticeArray[index];
                break;
            }
        }
        return tipsId;
    }
}
