/*
 * Serializable bean of five independent string fields, each with a plain getter and setter that do
 * no checks or conversion. Every field stays null until its setter is called. Because the class
 * implements Serializable, an instance can be passed as an object extra or saved whole.
 */
package com.alnerio.tvbox.ui.home.model;

import java.io.Serializable;

public class UpdateObj implements Serializable {

    private String apkurl;
    private String descr;
    private String islast;
    private String lastversion;
    private String qzupdate;

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getIslast() {
        return islast;
    }

    public void setIslast(String islast) {
        this.islast = islast;
    }

    public String getLastversion() {
        return lastversion;
    }

    public void setLastversion(String lastversion) {
        this.lastversion = lastversion;
    }

    public String getQzupdate() {
        return qzupdate;
    }

    public void setQzupdate(String qzupdate) {
        this.qzupdate = qzupdate;
    }
}
