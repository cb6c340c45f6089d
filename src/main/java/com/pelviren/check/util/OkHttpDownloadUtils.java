/*
 * Fetches a URL with a GET through OkHttpUtils, writes the body into a download folder under the
 * app cache and passes the saved path to a listener. parseNetworkResponse builds the file, and
 * onResponse then reports its absolute path with the original URL. onError only logs and shows a
 * server-error toast, so on failure the listener is never called.
 */
package com.pelviren.check.util;

import com.blankj.utilcode.util.ToastUtils;
import com.pelviren.check.R;
import com.pelviren.check.base.CheckApp;
import com.pelviren.check.component.DownloadListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * 文件下载：保存到应用缓存目录的 download 文件夹，成功后在主线程回调
 */
public class OkHttpDownloadUtils {

    public static void downAsynFile(final String url, final DownloadListener listener) {
        OkHttpUtils.get().url(url).build().execute(new Callback<File>() {
            @Override
            public File parseNetworkResponse(Response response, int id) throws Exception {
                File dir = new File(CheckApp.getInstance().getCacheDir(), "download");
                dir.mkdirs();
                HttpUrl path = response.request().url();
                // The file takes the last path segment of the URL that produced the response, so
                // two URLs ending in the same name overwrite each other.
                File file = new File(dir, path.pathSegments().get(path.pathSize() - 1));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // bytes() reads the whole body into memory before writing; try-with-resources
                    // closes the stream even if the write throws.
                    out.write(response.body().bytes());
                }
                return file;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtils.showShortSafe(R.string.server_error);
            }

            @Override
            public void onResponse(File file, int id) {
                listener.onSuccess(file.getAbsolutePath(), url);
            }
        });
    }
}
