/*
 * Checks the server for a newer app build and takes the user from prompt to install. check asks
 * HttpModel for the tv version; a newer one is saved through VersionDbModel and offered in a
 * VersionUpdateDialog, whose result reaches downloadOrInstall. That method either installs an APK
 * already at the saved path or downloads one with okdownload. During a download an
 * UploadProgressDialog shows progress, and on completion the file path is recorded and the APK
 * installed. release clears the activity, which the dialog and download steps check, and cancels
 * any running download.
 */
package com.alnerio.tvbox.util;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.zenlenix.BaseApplication;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.db.VersionUpdate;
import com.zenlenix.db.model.VersionDbModel;
import com.zenlenix.net.model.HttpModel;
import com.zenlenix.net.response.VersionUpdateResponse;
import com.zenlenix.util.ConfigUtils;
import com.zenlenix.util.InstallUtils;
import com.zenlenix.util.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.alnerio.tvbox.MainActivity;
import com.alnerio.tvbox.views.dialog.UploadProgressDialog;
import com.alnerio.tvbox.views.dialog.VersionUpdateDialog;
import com.miroto.xlog.Logger;

import java.io.File;

public class UpdateChecker {
    private MainActivity activity;
    private UploadProgressDialog updateDialog;
    private DownloadTask downloadTask;

    public UpdateChecker(MainActivity activity) {
        this.activity = activity;
    }

    public void check() {
        requestVersion();
    }

    private void requestVersion() {
        Logger.e();
        HttpModel.getInstance().versionUpdate("tv", new HttpResultCallback<VersionUpdateResponse>() {

            @Override
            public void onSuccess(VersionUpdateResponse response) {
                // Only newer versions are stored and shown. Failures below are just logged, so no
                // prompt appears.
                if(AppUtils.isNewerThanMinVersion(response.version)) {
                    Logger.e("found new version");
                    VersionUpdate versionUpdate = VersionDbModel.save(response);
                    Logger.e(versionUpdate.toString());
                    showUpdateDialog(versionUpdate);
                }
            }

            @Override
            public void onFailure(int code, @NonNull String msg) {
                Logger.i("code:" + code + ",msg:" + msg);
            }
        });
    }

    private void showUpdateDialog(VersionUpdate versionUpdate) {
        // Returns quietly once release has cleared the activity.
        if(activity == null)  return;

        VersionUpdateDialog.builder((Context) activity)
                           .build()
                           .setResultListener(this::onUpdateAvailable)
                           .setVersionUpdate(versionUpdate)
                           .showInActivity(activity);
    }

    private void onUpdateAvailable(VersionUpdate versionUpdate) {
        // A null result from the dialog does nothing.
        if (versionUpdate != null) {
            downloadOrInstall(versionUpdate);
        }
    }

    private void downloadOrInstall(VersionUpdate versionUpdate) {
        if (versionUpdate == null || activity == null) {
            Logger.i("versionUpdate is null");
            return;
        }

        // already downloaded: install directly
        File path = new File(versionUpdate.path);
        // A file left at the saved path by an earlier completed download is installed without
        // downloading again.
        if (path.exists()) {
            String FILE_PROVIDER = ConfigUtils.getString(activity.getApplicationContext(), "FILE_PROVIDER");
            InstallUtils.installApk(activity.getApplicationContext(), FILE_PROVIDER, path.getAbsolutePath());
            return;
        }

        // The file name below is built from versionName; for example 1.2.0 becomes
        // mediabox_1.2.0.apk in this folder.
        String parent = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mediabox/apk/";
        String filename = "mediabox_" + versionUpdate.versionName + ".apk";
        // Progress callbacks come at most every 200 ms. setPassIfAlreadyCompleted(false) makes a
        // previously completed task download again instead of finishing at once.
        downloadTask = new DownloadTask.Builder(versionUpdate.downloadUrl, parent, filename)
                .setMinIntervalMillisCallbackProcess(200)
                .setPassIfAlreadyCompleted(false)
                .build();
        // enqueue runs the download asynchronously. The listener below shows and updates the
        // progress dialog and installs the file on completion.
        downloadTask.enqueue(new DownloadListener3() {
            private void onCancel(Integer id) {
                Logger.e("download cancel");
                // This uses the downloadTask field. Cancelling ends the task through canceled
                // below, which dismisses the dialog.
                downloadTask.cancel();
            }

            @Override
            protected void started(@NonNull DownloadTask downloadTask) {
                Logger.e();
                // If release ran first, no dialog is shown for this download.
                if (activity == null) return;

                updateDialog = UploadProgressDialog.builder((Context) UpdateChecker.this.activity)
                                                   .build()
                                                   .setResultListener(id -> onCancel(id));
                updateDialog.showInActivity(activity);
                updateDialog.setTitle2("");
            }

            @Override
            protected void completed(@NonNull DownloadTask downloadTask) {
                File file = downloadTask.getFile();
                // getFile can return null. In that case the user gets a toast, and nothing is
                // saved or installed.
                if (file == null) {
                    Logger.i("file1 is null");
                    ToastUtils.showToast("");
                    return;
                }

                String absolutePath = file.getAbsolutePath();
                Logger.e(absolutePath);

                // After release, the path is not recorded and no install starts.
                if (activity == null) return;

                // Recording the path lets a later downloadOrInstall find the file and install it
                // directly.
                VersionDbModel.savePath(versionUpdate.versionName, absolutePath);

                if (updateDialog != null) {
                    updateDialog.dismissAndReset();
                }

                // Reads the FILE_PROVIDER authority from config and installs through the
                // application-wide context.
                String FILE_PROVIDER = ConfigUtils.getString(BaseApplication.instance.getContext(), "FILE_PROVIDER");
                InstallUtils.installApk(BaseApplication.instance.getContext(), FILE_PROVIDER, absolutePath);
            }

            @Override
            protected void canceled(@NonNull DownloadTask downloadTask) {
                Logger.e();
                ToastUtils.showToast("");
                if (updateDialog != null) {
                    updateDialog.dismissAndReset();
                }
            }

            @Override
            protected void error(@NonNull DownloadTask t, @NonNull Exception e) {
                String msg = e.getMessage();
                Logger.i(msg);
                // The exception message is shown to the user as it is.
                ToastUtils.showToast(msg);
                if (updateDialog != null) {
                    updateDialog.dismissAndReset();
                }
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                if (updateDialog != null) {
                    // Forwards the byte counts, which arrive at most every 200 ms as set on the
                    // builder.
                    updateDialog.sendBytesProgress(currentOffset, totalLength);
                }
            }

            @Override
            public void retry(@NonNull DownloadTask downloadTask, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            protected void warn(@NonNull DownloadTask task) {

            }
        });
    }

    public void release() {
        // Clearing activity stops the dialog and install steps that check it. Cancelling the task
        // ends the download through canceled.
        activity = null;
        if (downloadTask != null) {
            downloadTask.cancel();
            downloadTask = null;
        }
    }
}
