/*
 * Wires player reporting onto the Conan event reporter, crash handler and logger, and keeps the
 * shared app name and user id in fields. start builds the event reporter from those fields.
 * setReportInterval drives a repeating cycle on the main looper: ReportHandler calls
 * sendPeriodicEvent, which sends one cyclist event and schedules the next. release stops the
 * cycle, drops the crash configuration and destroys the other components.
 */
package com.aliyun.reporter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alivc.conan.BusinessType;
import com.alivc.conan.ConanModule;
import com.alivc.conan.crash.CrashHandler;
import com.alivc.conan.crash.CrashInfo;
import com.alivc.conan.event.AlivcEventReporter;
import com.alivc.conan.event.EventReporterCallback;
import com.alivc.conan.event.EventReporterConfig;
import com.alivc.conan.log.AlivcLog;
import com.alivc.conan.log.LogCallback;
import com.alivc.conan.log.LogConfig;
import com.alivc.conan.log.LogLevel;
import com.alivc.conan.log.LogMode;
import com.alivc.conan.log.LogUploadStrategy;

import java.lang.ref.WeakReference;

public class PlayerReporter {

    private final static String TAG = "AlivcConanTest";

    private final static int MSG_REPORT = 0;

    private Context context = null;

    private AlivcLog logger = null;

    private AlivcEventReporter eventReporter = null;

    private ReportHandler reportHandler;

    /**
     * Id returned by CrashHandler.addConfig; null means no crash configuration is registered for
     * this reporter.
     */
    private String crashConfigId = null;
    /**
     * Overwritten by the constructor argument, which may be null; a null name is never passed to
     * the components.
     */
    private String appName = "ApsaraVideoPlayer";
    /**
     * Read only when the event reporter is created, so it must be set before start to reach it.
     */
    private String userId = null;
    /**
     * Zero means the periodic cycle is off; sendPeriodicEvent reschedules only while this is
     * positive.
     */
    private int reportIntervalMs = 0;

    public PlayerReporter(Context context, String appName) {
        this.context = context;
        this.appName = appName;
        ConanModule.init(context);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void start() {
        initEventReporter();
    }

    public void setReportInterval(int reportIntervalMs) {
        // Removing any pending report first keeps a single chain of messages, so a second call
        // does not double the rate. For example, 5000 queues the first report 5 s from now and
        // each later one 5 s after the previous one runs.
        if (reportIntervalMs > 0) {
            this.reportIntervalMs = reportIntervalMs;
            if (reportHandler == null) {
                reportHandler = new ReportHandler(this);
            }
            reportHandler.removeMessages(MSG_REPORT);
            reportHandler.sendEmptyMessageDelayed(MSG_REPORT, reportIntervalMs);
        } else {
            // Nulling the handler also stops a report that is already running from rescheduling,
            // since sendPeriodicEvent checks it.
            this.reportIntervalMs = 0;
            if (reportHandler != null) {
                reportHandler.removeMessages(MSG_REPORT);
            }
            reportHandler = null;
        }
    }

    /**
     * Returns -1 before start or after release, when no event reporter exists.
     */
    public long getEventSessionId() {
        if (eventReporter != null) {
            return eventReporter.getSessionId();
        }
        return -1;
    }

    /**
     * The field is updated even to null, but a null name returns early and leaves the components'
     * previous names in place.
     */
    public void setAppName(String appName) {
        this.appName = appName;
        if (this.appName == null) {
            return;
        }
        if (eventReporter != null) {
            eventReporter.setAppName(this.appName);
            eventReporter.applyConfig();
        }
        // The name is attached to the crash configuration as extra info; the package name set at
        // registration is left as it was.
        if (crashConfigId != null && !crashConfigId.isEmpty()) {
            CrashHandler.getInstance().addExtraInfo(crashConfigId, this.appName);
        }
        if (logger != null) {
            logger.setAppName(this.appName);
        }
    }

    public void release() {
        setReportInterval(0);

        // The configuration is removed before uninstall because uninstall only restores the
        // previous handler once no configurations are left; other configurations keep it
        // installed.
        if (crashConfigId != null && !crashConfigId.isEmpty()) {
            CrashHandler.getInstance().removeConfig(crashConfigId);
            // 卸载崩溃接管器，释放与崩溃接管器相关的资源
            CrashHandler.getInstance().uninstall();
            crashConfigId = null;
        }
        if (logger != null) {
            logger.destroy();
            logger = null;
        }
        // Nulling the field makes getEventSessionId return -1 and lets a later start build a new
        // reporter.
        if (eventReporter != null) {
            eventReporter.destroy();
            eventReporter = null;
        }
    }

    private void initLogger() {
        // 创建AlivcLog内部所需要的配置对象
        LogConfig logInitConfig = new LogConfig();

        // 配置日志组件所属的业务
        logInitConfig.setBusinessType(BusinessType.AlivcConanBusinessPlayer);

        // 配置日志的上传策略
        logInitConfig.setUploadStrategy(LogUploadStrategy.AlivcLogUploadStrategyAll);

        logInitConfig.setForeground(false);

        // 创建AlivcLog对象
        logger = new AlivcLog(logInitConfig);

        logger.setUploadEnabled(false);

        // 将日志等级设置为debug级别
        logger.setLogLevel(LogLevel.AlivcLogLevelDebug);

        // 设置日志生成模式，该模式表示日志打印到本地文件中
        logger.setLogMode(LogMode.AlivcLogModeLocalFile);
        if (appName != null) {
            logger.setAppName(appName);
        }

        // 设置AlivcLog的回调
        logger.setCallback(new LogCallback() {
            @Override
            public void onAlivcLogInitComplete(AlivcLog log) {
                Log.i(TAG, "AlivcLog logcomponent onAlivcLogInitComplete");
            }

            @Override
            public void onAlivcLogCreateLogFileSuccess(AlivcLog log, String filePath) {
                Log.i(TAG, "AlivcLog logcomponent onAlivcLogCreateLogFileSuccess - " + filePath);
            }

            @Override
            public void onAlivcLogUploadLogFileSuccess(AlivcLog log, String filePath, String versionInfo) {
                Log.i(TAG, "AlivcLog logcomponent onAlivcLogUploadLogFileSuccess - " + filePath + " - " + versionInfo);
            }

            @Override
            public void onLogErrorOccur(AlivcLog log, int errorCode) {
                Log.i(TAG, "AlivcLog logcomponent onLogErrorOccur - " + errorCode);
            }

            @Override
            public void onStsWillExpireSoon(AlivcLog log, long expiration) {
                Log.i(TAG, "AlivcLog logcomponent onStsWillExpireSoon - " + expiration);
            }

            @Override
            public void onStsExpired(AlivcLog log) {
                Log.i(TAG, "AlivcLog logcomponent onStsExpired");
            }
        });
    }

    private void initEventReporter() {
        // 创建AlivcEventReporter配置信息对象
        EventReporterConfig eventReportConfig = new EventReporterConfig();
        PackageManager packageManager = context.getPackageManager();
        // If the package lookup fails, the app label is left unset and setup continues.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String packageName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            // 配置应用名称
            eventReportConfig.setAppLabel(packageName);
        } catch (PackageManager.NameNotFoundException e) {

        }
        eventReportConfig.setBusinessType(BusinessType.AlivcConanBusinessPlayer);

        // 配置是否前台运行
        eventReportConfig.setForeground(false);

        // 创建AlivcEventReporter实例，参数表示配置信息
        eventReporter = new AlivcEventReporter(eventReportConfig);
        // userId and appName are copied only when non-null. After this point only setAppName
        // forwards a change, because setUserId does not.
        if (userId != null) {
            eventReporter.setUserId(userId);
        }
        if (appName != null) {
            eventReporter.setAppName(appName);
        }
        eventReporter.setModuleName("player");

        // 启动事件上报
        eventReporter.start();

        // 设置回调
        eventReporter.setCallback(new EventReporterCallback() {
            // Each callback logs through the logger when one exists, and otherwise straight to
            // logcat.
            @Override
            public void onStsExpired(AlivcEventReporter reporter) {
                if (logger != null) {
                    logger.debug("AlivcEventReporter OnStsExpired");
                } else {
                    Log.i("Test", "AlivcEventReporter OnStsExpired");
                }
            }

            @Override
            public void onEventReportErrorOccur(AlivcEventReporter reporter, int error) {
                if (logger != null) {
                    logger.debug("AlivcEventReporter onEventReportErrorOccur - " + error);
                } else {
                    Log.i("Test", "AlivcEventReporter onEventReportErrorOccur - " + error);
                }
            }

            @Override
            public void onStsWillExpireSoon(AlivcEventReporter reporter, long expiration) {
                if (logger != null) {
                    logger.debug("AlivcEventReporter onStsWillExpireSoon - " + expiration);
                } else {
                    Log.i("Test", "AlivcEventReporter onStsWillExpireSoon - " + expiration);
                }
            }
        });

        // Called after every setter above, matching setAppName, which also follows a change with
        // applyConfig.
        eventReporter.applyConfig();
    }

    private void sendPeriodicEvent() {
        Log.i("Test", "AlivcEventReporter sendCyclistEvent");

        if (eventReporter != null) {
            eventReporter.sendCyclistEvent();
        }

        // Reschedules only while the cycle is enabled; once setReportInterval(0) has run, the
        // chain ends here.
        if (reportHandler != null && reportIntervalMs > 0) {
            reportHandler.sendEmptyMessageDelayed(MSG_REPORT, reportIntervalMs);
        }
    }

    /**
     * Requires both logger and eventReporter to exist, since their end time and session id are
     * read without null checks.
     */
    private void initCrashHandler() {
        // 创建CrashInit配置信息对象
        CrashInfo crashInfo = new CrashInfo();
        if (appName != null) {
            // 配置应用的包名字
            crashInfo.setPackageName(appName);
        }

        crashInfo.setEndTime(logger.getEndTime());

        crashInfo.setStartTime(eventReporter.getSessionId());

        crashInfo.setDeviceId("ApsaraVideoPlayer");

        // 根据此配置信息，创建一份配置信息，然后返回此配置对应的id，唯一
        crashConfigId = CrashHandler.getInstance().addConfig(crashInfo);


        // 安装崩溃接管器
        CrashHandler.getInstance().install();
    }

    /**
     * Holds the reporter through a weak reference so pending messages do not keep it alive. If the
     * reporter has been collected, the message is dropped and the cycle ends because nothing
     * reschedules it.
     */
    private static class ReportHandler extends Handler {

        private WeakReference<PlayerReporter> ownerRef;

        public ReportHandler(PlayerReporter owner) {
            // Bound to the main looper, so reports run on the main thread whichever thread called
            // setReportInterval.
            super(Looper.getMainLooper());
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_REPORT) {
                PlayerReporter reporter = ownerRef.get();
                if (reporter != null) {
                    reporter.sendPeriodicEvent();
                }
            }
        }
    }
}
