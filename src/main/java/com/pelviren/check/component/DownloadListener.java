/*
 * Callback for a finished file download, given the saved local path and the source url.
 */
package com.pelviren.check.component;

/**
 * 文件下载完成回调
 */
public interface DownloadListener {
    void onSuccess(String fileLocalPath, String url);
}
