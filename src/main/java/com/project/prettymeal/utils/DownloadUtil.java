/*
 * Keeps one shared downloader with one OkHttp client, and runs each download as an async call. The
 * answer body is streamed in 2 KB chunks into saveDir/update.apk, and progress is reported along
 * the way. The listener hears of the outcome: onDownloadSuccess after the streams close, or
 * onDownloadFailed for a network error, a non-2xx status or a write error.
 */
package com.project.prettymeal.utils;

import com.project.prettymeal.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the update APK in the background into the app's files dir
 * (getFilesDir()/saveDir/update.apk), where CommonUtil.update installs it from. Callbacks
 * arrive on OkHttp's thread.
 */
public class DownloadUtil {

    static final String APK_NAME = "update.apk";

    /**
     * Created on the first get() call, then returned by every later call.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // The body is never read on this path, so it is closed here to release the
                    // connection.
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File dir = new File(App.sApplication.getFilesDir(), saveDir);
                // The return value is ignored; if the directory already exists, the write below
                // still goes into it.
                dir.mkdirs();
                File file = new File(dir, APK_NAME);
                // This is -1 when the server sends no length. The guard below then skips progress
                // reports, which also avoids dividing by zero.
                long total = response.body().contentLength();
                long sum = 0;
                byte[] buf = new byte[2048];
                int len;
                // Try-with-resources closes both streams, including when a write fails, before
                // either listener call below.
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Uses long arithmetic so large files don't overflow. Example: total
                            // 4096, after the first 2048-byte read gives 2048 * 100 / 4096 = 50.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onDownloadFailed();
                    return;
                }
                // Reached only after the streams have closed, so the file is complete on disk.
                listener.onDownloadSuccess();
            }
        });
    }

    public interface OnDownloadListener {
        /**
         * The file is complete.
         */
        void onDownloadSuccess();

        /**
         * Percent written so far, 0-100.
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
