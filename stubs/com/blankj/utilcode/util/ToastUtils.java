// Stand-in for AndroidUtilCode 1.x ToastUtils: a short toast shown on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    public static void showShortSafe(int resId) {
        showShortSafe(Utils.getContext().getResources().getText(resId));
    }

    public static void showShortSafe(final CharSequence text) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
