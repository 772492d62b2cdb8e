/*
 * At startup, stores a static reference to the application and creates a folder tree under
 * external storage, named from the app_name string resource. The paths are local strings built
 * inside initFileDir, so nothing outside this class can read them.
 */
package com.alnerio.tvbox.base;

import android.app.Application;
import android.os.Environment;

import com.alnerio.tvbox.R;

import java.io.File;

public class BaseApplication extends Application {
    private static BaseApplication mApplication = null;

    public static BaseApplication getInstance() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        initFileDir();
    }


    /**
     * 创建默认的文件路径
     */
    private void initFileDir() {

        // For example, if app_name is "Box", APP_PATH is the external storage root followed by
        // "/Box", and the subfolders below are "/Box/cache", "/Box/update" and so on.
        String APP_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + getString(R.string.app_name);

        String DIR_CACHE = APP_PATH + File.separator + "cache";

        String DIR_UPDATE = APP_PATH + File.separator + "update";

        String DIR_IMG = APP_PATH + File.separator + "image";

        String LOGCAT_DIR = APP_PATH + File.separator + "log";
        String DIR_FILE = APP_PATH + File.separator + "file";

        // The parent folder is made first because mkdir creates only one level; any subfolder
        // whose parent is missing fails.
        File appFile = new File(APP_PATH);
        if (!appFile.exists()) {
            appFile.mkdir();
        }

        File cacheFile = new File(DIR_CACHE);
        if (!cacheFile.exists()) {
            cacheFile.mkdir();
        }

        File updataCacheFile = new File(DIR_UPDATE);
        if (!updataCacheFile.exists()) {
            updataCacheFile.mkdir();
        }
        File logCacheFile = new File(LOGCAT_DIR);
        if (!logCacheFile.exists()) {
            logCacheFile.mkdir();
        }

        File imageCacheFile = new File(DIR_IMG);
        if (!imageCacheFile.exists()) {
            imageCacheFile.mkdir();
        }

        File fileFile = new File(DIR_FILE);
        if (!fileFile.exists()) {
            fileFile.mkdir();
        }

    }

}
