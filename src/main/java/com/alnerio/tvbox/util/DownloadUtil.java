/*
 * Downloads a URL with OkHttp into a folder under ProjectConfig.DIR_UPDATE, shows a horizontal
 * progress dialog on the given activity and reports the result through OnDownloadListener. get()
 * lazily creates one shared instance, whose client and dialog field are used by every download.
 * The network callback streams the body to a file named after the last URL path segment. It posts
 * each progress value back to the activity with runOnUiThread.
 */
package com.alnerio.tvbox.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.NonNull;

import com.alnerio.tvbox.config.ProjectConfig;
import com.brivabex.pbengineertool.utils.DialogUtil;
import com.brivabex.pbengineertool.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    private ProgressDialog dialog;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static DownloadUtil get() {
           if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

/**
 * @param activity 上下文
 * @param url 下载连接
 * @param saveDir 储存下载文件的目录名
 * @param listener 下载监听
 */
public void download(final Activity activity, final String url, final String saveDir, final OnDownloadListener listener) {
    Request request = new Request.Builder().url(url).build();
    LogUtil.e("url",url+"");
    // The dialog is kept in a field so both callbacks can update or dismiss it. Its maximum of 100
    // matches the percentage computed for each chunk.
    dialog = DialogUtil.getProgressDialog(activity, "下载中...", false);
    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    dialog.setMax(100);
    dialog.show();
    // enqueue runs the request asynchronously. onFailure handles call failures, and errors raised
    // while saving in onResponse are caught and also reported through onDownloadFailed.
    okHttpClient.newCall(request).enqueue(new Callback() {
        @Override public void onFailure(Call call, IOException e) {
            // 下载失败
            dialog.dismiss();
            listener.onDownloadFailed();
        }
        @Override public void onResponse(Call call, Response response) throws IOException {
            InputStream is = null;
            byte[] buf = new byte[1024];
            int len = 0;
            FileOutputStream fos = null;
            // 储存下载文件的目录
            try {
                String savePath = isExistDir(saveDir);
                is = response.body().byteStream();
                // contentLength is the declared body size and is the denominator of the
                // percentage.
                long total = response.body().contentLength();
                File file = new File(savePath, getNameFromUrl(url));
                fos = new FileOutputStream(file);
                long sum = 0;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // Gives the percentage of bytes written so far, so 512 of 2048 bytes gives 25.
                    // It is final so the Runnable can capture it.
                    final int progress = (int) (sum * 1.0f / total * 100);
                    LogUtil.e("progress", progress + "");
                    // 下载中
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setProgress(progress);
                        }
                    });
                }
                // Flushes before the listener receives the file, and the streams themselves are
                // closed later in finally.
                fos.flush();
                // 下载完成
                dialog.dismiss();
                listener.onDownloadSuccess(file);
            } catch (Exception e) {
                dialog.dismiss();
                listener.onDownloadFailed();
            } finally {
                try {
                    // Each close has its own try, so a failure closing the input stream does not
                    // stop the output stream from closing.
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                }
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                }
            }
        }
    });
}
    /**
     * @param saveDir
     * @return savePath
     * @throws IOException
     * 判断下载目录是否存在
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File( ProjectConfig.DIR_UPDATE, saveDir);
        // mkdirs returns false when the folder already exists or can't be made, and createNewFile
        // is then tried on the same path.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;    }

    /**
     * @param url
     * @return
     * 从下载连接中解析出文件名
     */
    @NonNull
    private String getNameFromUrl(String url) {
        // Takes everything after the last slash, so .../app.apk gives app.apk and any query string
        // stays part of the name.
        return url.substring(url.lastIndexOf("/") + 1);    }

    /**
     * Both methods are called on OkHttp's callback thread, not on the UI thread.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);
        void onDownloadFailed();
    }
}
