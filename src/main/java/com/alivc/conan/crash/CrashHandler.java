/*
 * Collects crash reporting configurations in a process-wide singleton. Once installed, it replaces
 * the thread default uncaught exception handler with one that passes each uncaught throwable to
 * every registered configuration and then forwards it to the handler it displaced. Callers get an
 * id from addConfig and use it to attach custom data, tags and info to that configuration.
 * uninstall restores the displaced handler only after every configuration has been removed.
 */
package com.alivc.conan.crash;

import android.text.TextUtils;
import android.util.Log;

import com.alivc.conan.ConanModule;
import com.alivc.conan.ConanUtils;
import com.alivc.conan.Keep;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Keep
public class CrashHandler extends ConanModule {

    /**
     * Keyed by the ids addConfig hands out; an empty map is the only state in which uninstall
     * restores the previous handler.
     */
    private Map<String, CrashConfig> configs;
    private Thread.UncaughtExceptionHandler crashHandler;
    /**
     * The handler that was the default before registration; uncaught exceptions are forwarded to
     * it after the configurations have been notified.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Ids start after this value, so the first config gets "101" and the next "102".
     */
    private int idCounter = 100;
    /**
     * Remembers throwables already reported, compared by identity, so the same exception object
     * reaching the handler twice is delivered to the configurations only once.
     */
    private Set<Throwable> reportedThrowables = Collections.synchronizedSet(new HashSet<Throwable>());

    private CrashHandler() {
        configs = Collections.synchronizedMap(new HashMap<String, CrashConfig>());
    }

    @Keep
    public static CrashHandler getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static CrashHandler instance = new CrashHandler();
    }

    /***
     * 创建崩溃接管器
     * Create the uncaught exception handler.
     */
    private void installCrashHandler() {
        if (crashHandler == null) {
            crashHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    if (e == null) {
                        return;
                    }
                    // Locking the set across the scan and the add stops two threads crashing with
                    // the same throwable from both passing the check.
                    synchronized (reportedThrowables) {
                        for (Throwable throwable : reportedThrowables) {
                            if (throwable == e) {
                                return;
                            }
                        }
                        reportedThrowables.add(e);
                    }

                    // Any failure while notifying configurations is swallowed, so the previous
                    // default handler still receives the exception below.
                    try {
                        String errMsg = e.getMessage();
                        String stack = Log.getStackTraceString(e);
                        long threadId = t != null ? t.getId() : -1;
                        for (Map.Entry<String, CrashConfig> entry : configs.entrySet()) {
                            CrashConfig cfg = entry.getValue();
                            cfg.onCrash(errMsg, stack, threadId, t.getName(), ConanUtils.getRuntimeInfo());
                        }
                    } catch (Throwable tr) {

                    }
                    // Skipping the forward when the saved handler is this one keeps the handler
                    // from calling itself in a loop.
                    if (defaultHandler != crashHandler) {
                        defaultHandler.uncaughtException(t, e);
                    }
                }
            };
        }
    }

    /***
     * 注册接管器
     * Register as the default uncaught exception handler.
     */
    private void registerDefaultHandler() {
        // The previous handler is recorded only when ours is not already the default, so a second
        // install does not overwrite defaultHandler with crashHandler.
        if (Thread.getDefaultUncaughtExceptionHandler() != crashHandler) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
    }

    /**
     * 添加配置
     */
    @Keep
    public String addConfig(CrashInfo info) {
        String infoId;
        if (info != null) {
            // The counter is incremented and read under one lock, so concurrent calls never
            // receive the same id.
            synchronized (this) {
                idCounter++;
                infoId = String.valueOf(idCounter);
            }
            CrashConfig cfg = new CrashConfig(info);
            configs.put(infoId, cfg);
        }else {
            throw new IllegalArgumentException("Unable to initialize the CrashHandler with illegal configuration!");
        }
        return infoId;
    }

    /**
     * 移除配置
     */
    @Keep
    public void removeConfig(String infoId) {
        configs.remove(infoId);
    }

    @Keep
    public void addCustomData(String id, String customData) {
        // Null or empty text and ids with no registered configuration are silently ignored; the
        // three methods below follow the same rule.
        if (!TextUtils.isEmpty(customData)) {
            CrashConfig cfg = configs.get(id);
            if (cfg != null) {
                cfg.addCustomData(customData);
            }
        }
    }

    @Keep
    public void addTag(String id, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            CrashConfig cfg = configs.get(id);
            if (cfg != null) {
                cfg.addTag(tag);
            }
        }
    }

    @Keep
    public void addInfo(String id, String info) {
        if (!TextUtils.isEmpty(info)) {
            CrashConfig cfg = configs.get(id);
            if (cfg != null) {
                cfg.addInfo(info);
            }
        }
    }

    @Keep
    public void addExtraInfo(String id, String extraInfo) {
        if (!TextUtils.isEmpty(extraInfo)) {
            CrashConfig cfg = configs.get(id);
            if (cfg != null) {
                cfg.addExtraInfo(extraInfo);
            }
        }
    }

    /**
     * Order matters: registering before the handler exists would set the default handler to null.
     */
    @Keep
    public void install() {
        //初始化接管器对象
        installCrashHandler();
        //注册为系统默认接管器
        registerDefaultHandler();
    }

    /**
     * Does nothing while any configuration remains, so one caller's uninstall leaves the handler
     * active for the others. Clearing crashHandler makes a later install build a fresh handler.
     */
    @Keep
    public void uninstall() {
        //恢复之前的默认接管器
        if (configs.isEmpty()) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
            crashHandler = null;
            configs.clear();
            reportedThrowables.clear();
        }
    }

}
