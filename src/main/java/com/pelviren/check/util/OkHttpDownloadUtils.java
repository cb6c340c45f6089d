package com.pelviren.check.util;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;
import com.pelviren.check.R;
import com.pelviren.check.base.CheckApp;
import com.pelviren.check.component.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载：保存到应用缓存目录的 download 文件夹，成功后在主线程回调
 */
public class OkHttpDownloadUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static void downAsynFile(final String url, final DownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                ToastUtils.showShortSafe(R.string.server_error);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    ToastUtils.showShortSafe(R.string.server_error);
                    return;
                }
                File dir = new File(CheckApp.getInstance().getCacheDir(), "download");
                dir.mkdirs();
                final File file = new File(dir, call.request().url().pathSegments()
                        .get(call.request().url().pathSize() - 1));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(response.body().bytes());
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(file.getAbsolutePath(), url);
                    }
                });
            }
        });
    }
}
