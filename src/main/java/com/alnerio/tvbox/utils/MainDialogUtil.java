/*
 * Checks the server for a newer app version and runs the update flow for one activity. start()
 * requests version info for "tv". When an update is needed, the response is saved to the local
 * version store and an update dialog is shown. Accepting the update either installs an APK already
 * found at the saved path or downloads it through okdownload, with a progress dialog that can
 * cancel the task. On completion the path is recorded and an install intent is launched. release()
 * drops the activity and cancels any running download.
 */
package com.alnerio.tvbox.utils;

import android.os.Environment;
import android.support.annotation.NonNull;

import com.zenlenix.BaseApplication;
import com.zenlenix.db.VersionUpdate;
import com.zenlenix.db.model.VersionDbModel;
import com.zenlenix.mvp.SimpleMvpCallback;
import com.zenlenix.net.model.HttpModel;
import com.zenlenix.net.response.VersionUpdateResponse;
import com.zenlenix.utils.CommonUtils;
import com.zenlenix.utils.IntentUtil;
import com.zenlenix.utils.ToastUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.alnerio.tvbox.MainActivity;
import com.alnerio.tvbox.views.dialog.VersionProgressDialog;
import com.alnerio.tvbox.views.dialog.VersionUpdateDialog;
import com.miroto.xlog.XLog;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class MainDialogUtil {

    /**
     * Set to null by release(); the methods and callbacks that use it return early when it is
     * null.
     */
    MainActivity mActivity;

    /**
     * Holds the current task so that release() and the progress dialog's cancel action can stop
     * it. Each new download replaces it.
     */
    DownloadTask mDownloadTask;
    VersionProgressDialog mDownloadDialog;

    public MainDialogUtil(MainActivity activity) {
        this.mActivity = activity;
    }

    public void start() {
        checkVersion();
    }

    private void checkVersion() {

        XLog.d();

        HttpModel.getInstance().versionUpdate("tv", new SimpleMvpCallback<VersionUpdateResponse>() {
            @Override
            public void onSuccess(VersionUpdateResponse versionUpdate) {

                // Nothing is saved or shown unless the version check reports that an update is
                // needed; otherwise the response is dropped.
                if (QieCommonUtils.isNeedVersionUpdate(versionUpdate.version)) {

                    XLog.d("found new version");

                    // The saved VersionUpdate record, not the raw response, goes to the dialog,
                    // and its path field is what startDownload later tests.
                    final VersionUpdate update = VersionDbModel.save(versionUpdate);
                    XLog.d(update.toString());

                    showUpgradeDialog(update);
                }

            }

            @Override
            public void onError(int code, @NotNull String msg) {

                XLog.e("code:" + code + ",msg:" + msg);
            }
        });
    }

    private void showUpgradeDialog(VersionUpdate versionUpdate) {

        if (mActivity == null) {
            return;
        }

        VersionUpdateDialog.with(mActivity)
                .build()
                .setOnResultListener(result -> {
                    // A download starts only when the dialog returns a non-null result.
                    if (result != null) {
                        startDownload(result);
                    }
                })
                .setVersionInfo(versionUpdate)
                .show(mActivity);
    }

    private void startDownload(VersionUpdate versionUpdate) {

        if (versionUpdate == null || mActivity == null) {
            XLog.e("versionUpdate is null");
            return;
        }

        File file = new File(versionUpdate.path);
        // If the file at the stored path already exists, it is installed directly using the
        // FILE_PROVIDER meta-data value, and no download runs.
        if (file.exists()) {
            String fileUri = CommonUtils.getMetaData(mActivity.getApplicationContext(), "FILE_PROVIDER");

            IntentUtil.installApk(mActivity.getApplicationContext(), fileUri, file.getAbsolutePath());

            return;
        }


        // The target is a fixed folder under the external storage root. The file name embeds
        // versionName, so versionName "2.1" gives timeqie_2.1.apk.
        String saveFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/timeqie/apk/";
        String saveFileName = "timeqie_" + versionUpdate.versionName + ".apk";

        // Progress callbacks come at most once every 200 ms. With pass-if-completed off, a file
        // that is already complete is fetched again rather than skipped.
        mDownloadTask = new DownloadTask.Builder(versionUpdate.downloadUrl, saveFolder, saveFileName)
                .setMinIntervalMillisCallbackProcess(200)
                .setPassIfAlreadyCompleted(false)
                .build();

        mDownloadTask.enqueue(new DownloadListener3() {

            @Override
            protected void started(@NonNull DownloadTask task) {
                XLog.d();
                if (mActivity == null) {
                    return;
                }
                // The progress dialog is created only once the download has started. Until then,
                // progress() finds mDownloadDialog null and skips the update.
                mDownloadDialog = VersionProgressDialog.with(mActivity)
                        .build()
                        .setOnResultListener(result -> {
                            XLog.d("download cancel");
                            // Cancelling the task leads okdownload to call canceled(), which
                            // dismisses this dialog.
                            mDownloadTask.cancel();
                        });


                mDownloadDialog.show(mActivity);
                mDownloadDialog.setMessage("已下载");
            }

            @Override
            protected void completed(@NonNull DownloadTask task) {
                File file = task.getFile();

                // A completed task with no file counts as a failure: a toast is shown and nothing
                // is saved or installed.
                if (file == null) {
                    XLog.e("file1 is null");
                    ToastUtil.showToast("下载失败");
                    return;
                }

                String path = file.getAbsolutePath();
                XLog.d(path);

                if (mActivity == null) {
                    return;
                }

                // Records the downloaded path against the version name; this happens only while
                // the activity is still set.
                VersionDbModel.savePath(versionUpdate.versionName, path);

                if (mDownloadDialog != null) {
                    mDownloadDialog.cancel();
                }

                // Uses the application context from BaseApplication, so the install does not
                // depend on the activity.
                String fileUri = CommonUtils.getMetaData(BaseApplication.Companion.get(), "FILE_PROVIDER");

                IntentUtil.installApk(BaseApplication.Companion.get(), fileUri, path);
            }

            @Override
            protected void canceled(@NonNull DownloadTask task) {
                XLog.d();

                ToastUtil.showToast("已取消下载");

                if (mDownloadDialog != null) {
                    mDownloadDialog.cancel();
                }
            }

            @Override
            protected void error(@NonNull DownloadTask task, @NonNull Exception e) {

                String message = e.getMessage();

                XLog.e(message);

                ToastUtil.showToast(message);

                if (mDownloadDialog != null) {
                    mDownloadDialog.cancel();
                }
            }

            // warn, retry and connected do nothing; only progress() updates the dialog.
            @Override
            protected void warn(@NonNull DownloadTask task) {

            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {

                if (mDownloadDialog != null) {
                    // Passes the raw byte offset and total length; the dialog does its own
                    // scaling.
                    mDownloadDialog.setProgress(currentOffset, totalLength);
                }
            }
        });

    }

    public void release() {
        // The activity is cleared first so that the started and completed callbacks return early.
        // The progress dialog is not dismissed here; only canceled() or error() dismisses it.
        mActivity = null;

        if (mDownloadTask != null) {
            mDownloadTask.cancel();
            mDownloadTask = null;
        }
    }
}
