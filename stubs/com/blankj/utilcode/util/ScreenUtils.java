// Stand-in for AndroidUtilCode 1.x ScreenUtils.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public final class ScreenUtils {
    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
