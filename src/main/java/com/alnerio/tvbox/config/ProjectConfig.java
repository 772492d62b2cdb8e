/*
 * Holds app-wide settings: mode flags, storage folder paths under one app root on external
 * storage, and server base addresses read from string resources. Every path and address is built
 * in a static initializer that calls JTApplication.getInstance(), so this class must not be
 * touched before JTApplication.onCreate has set that instance.
 */
package com.alnerio.tvbox.config;

import android.os.Environment;

import com.alnerio.tvbox.JTApplication;
import com.alnerio.tvbox.R;

import java.io.File;

/**
 * Title:项目使用的配置参数设置
 */
public class ProjectConfig {
    /**
     * 测试环境开关
     */
    public static final boolean TEST_MODE = true;

    public static final boolean DEBUG_MODE = false;

    public static final String AppId = "YOUR_WECHAT_APP_ID";

    /**
     * Every folder constant below is this root plus one segment, such as "cache" or "video".
     */
    public static final String APP_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + JTApplication.getInstance().getString(R.string.app_name);

    public static final String DIR_CACHE = APP_PATH + File.separator + "cache";

    public static final String DIR_UPDATE = APP_PATH + File.separator + "update";

    public static final String DIR_IMG = APP_PATH + File.separator + "image";

    public static final String DIR_VIDEO = APP_PATH + File.separator + "video";

    public static final String DIR_AUDIO = APP_PATH + File.separator + "audio";

    public static final String LOGCAT_DIR = APP_PATH + File.separator + "Log";

    public static final String DEBUG_HEAD_URL = JTApplication.getInstance().getString(R.string.debug_head_url);
    public static final String DEBUG_HEAD_IMG = JTApplication.getInstance().getString(R.string.debug_head_img);
    public static final String ONLINE_HEAD_URL = JTApplication.getInstance().getString(R.string.online_head_url);
    public static final String ONLINE_HEAD_IMG = JTApplication.getInstance().getString(R.string.online_head_img);

    /**
     * Both active values point to the online resources, so the two debug constants are not used by
     * these fields.
     */
    public static final String HEAD_URL = ONLINE_HEAD_URL;

    public static final String HEAD_IMG = ONLINE_HEAD_IMG;
}
