/*
 * Plain holder for the app and session values that CrashHandler.addConfig wraps into a crash
 * configuration; none of the setters validate their input.
 */
package com.alivc.conan.crash;

import com.alivc.conan.Keep;

@Keep
public class CrashInfo {

    /**
     * PlayerReporter sets this to a fixed string and sets packageName to its app name.
     */
    private String deviceId;

    private String packageName;

    private String appVersion;

    /**
     * PlayerReporter fills startTime with the event reporter's session id and endTime with the
     * logger's end time.
     */
    private long startTime;

    private long endTime;

    @Keep
    public String getDeviceId() {
        return deviceId;
    }

    @Keep
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 应用包名
     */
    @Keep
    public String getPackageName() {
        return packageName;
    }

    /**
     * 应用包名
     */
    @Keep
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 应用版本
     */
    @Keep
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * 设置APP版本。
     *
     * @param appVersion APP版本
     */
    @Keep
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Keep
    public long getStartTime() {
        return startTime;
    }

    @Keep
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Keep
    public long getEndTime() {
        return endTime;
    }

    @Keep
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


}
