// Stand-in for zBarLibary 1.3.3 QrManager: opens QrActivity and hands it the result callback.
package cn.bertsir.zbar;

import android.app.Activity;
import android.content.Intent;

public class QrManager {
    private static final QrManager INSTANCE = new QrManager();
    private OnScanResultCallback resultCallback;

    public static QrManager getInstance() {
        return INSTANCE;
    }

    /**
     * The config is dropped here, while the library keeps it for its scan screen.
     */
    public QrManager init(QrConfig config) {
        return this;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        resultCallback = callback;
        activity.startActivity(new Intent(activity, QrActivity.class));
    }

    OnScanResultCallback getResultCallback() {
        return resultCallback;
    }

    public interface OnScanResultCallback {
        void onScanSuccess(String result);
    }
}
