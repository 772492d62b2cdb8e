/*
 * Holds app-wide state for a single running instance: a static self-reference, screen size and
 * density read once at startup, an activity manager, and an in-memory key/value cache. onCreate
 * fills all of these before any getter can return real data, then calls the initOtherLib hook.
 * initFileDir builds the storage folders listed in ProjectConfig, and ProjectConfig itself reads
 * getInstance, so it needs onCreate to have run first.
 */
package com.alnerio.tvbox;

import com.zenlenix.BaseApplication;
import android.util.DisplayMetrics;

import com.alnerio.tvbox.config.ProjectConfig;
import com.alnerio.tvbox.util.FileUtils;
import com.brivabex.pbengineertool.CustomActivityManager;
import com.brivabex.pbengineertool.utils.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class JTApplication extends BaseApplication {
    /**
     * Stays null until onCreate runs, so getInstance returns null before then.
     */
    private static JTApplication mApplication = null;

    public static JTApplication getInstance() {
        return mApplication;
    }

    //屏幕参数
    private float mDensity;
    private int mWidth;
    private int mHeight;

    private CustomActivityManager mActivityManager = null;//控制栈

    //全局缓存 用来临时保存对象
    private Map<String, Object> mHardCache = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is assigned before anything else so that code reached later, such as
        // ProjectConfig's static fields, sees a non-null getInstance.
        this.mApplication = this;
        // The cache map exists only from here on, so cache, getCache, removeCache and clearCache
        // throw NullPointerException if called before onCreate.
        this.mHardCache = new HashMap<String, Object>();
        this.mActivityManager = new CustomActivityManager();
        this.initResolution();
        this.initOtherLib();

    }

    /**
     * 初始化屏幕分辨率
     */
    private void initResolution() {
        // The values are read only once, at startup; nothing shown updates them later, for example
        // after a rotation.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        mDensity = dm.density;
        LogUtil.e("width=" + mWidth + "--mHeight=" + mHeight + "--mDensity==" + mDensity);
    }

    public float getDeviceDensity() {
        return mDensity;
    }

    public int getDeviceWidth() {
        return mWidth;
    }

    public int getDeviceHeight() {
        return mHeight;
    }

    public CustomActivityManager getActivityManager() {
        return mActivityManager;
    }

    /**
     * 创建默认的文件路径
     */
    public void initFileDir() {
        // mkdir creates just one level, so APP_PATH has to exist before the subfolders below it
        // are made.
        File appFile = new File(ProjectConfig.APP_PATH);
        if (!appFile.exists()) {
            appFile.mkdir();
        }

        File cacheFile = new File(ProjectConfig.DIR_CACHE);
        if (!cacheFile.exists()) {
            cacheFile.mkdir();
        }

        File upDataCacheFile = new File(ProjectConfig.DIR_UPDATE);
        if (!upDataCacheFile.exists()) {
            upDataCacheFile.mkdir();
        }
        File logCacheFile = new File(ProjectConfig.LOGCAT_DIR);
        if (!logCacheFile.exists()) {
            logCacheFile.mkdir();
        }

        File imageCacheFile = new File(ProjectConfig.DIR_IMG);
        if (!imageCacheFile.exists()) {
            imageCacheFile.mkdir();
        }

        File videoCacheFile = new File(ProjectConfig.DIR_VIDEO);
        // The video folder goes to FileUtils.deleteDirectory before the existence check, so it is
        // made again whenever that call removed it.
        FileUtils.deleteDirectory(ProjectConfig.DIR_VIDEO);
        if (!videoCacheFile.exists()) {
            videoCacheFile.mkdir();
        }

        File audioCacheFile = new File(ProjectConfig.DIR_AUDIO);
        if (!audioCacheFile.exists()) {
            audioCacheFile.mkdir();
        }
    }

    /**
     * 保存对象到内存
     */
    public void cache(String key, Object value) {
        mHardCache.put(key, value);
    }

    /**
     * 读取缓存
     */
    public Object getCache(String key) {
        return mHardCache.get(key);
    }

    public void removeCache(String key) {
        mHardCache.remove(key);
    }

    public void clearCache() {
        mHardCache.clear();
        // The map is emptied first so its values can be collected; the gc call is only a request
        // to the runtime.
        Runtime.getRuntime().gc();
    }

    /**
     * 低内存
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Runtime.getRuntime().gc();
    }

    /**
     * 终止
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Empty hook run at the end of onCreate, after the resolution fields are set.
     */
    public void initOtherLib(){

    }


}
