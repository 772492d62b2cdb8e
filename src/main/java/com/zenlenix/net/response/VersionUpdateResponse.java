/*
 * Public fields for one app version update: download URL, version, title, description, status and
 * a forced-update string.
 */
package com.zenlenix.net.response;

public class VersionUpdateResponse {

    public int id;
    public long createTime;
    public long modifyTime;
    public String type;
    public String downloadUrl;
    public String version;
    public String title;
    public String desc;
    public String status;
    public String forcedUpdate;
}
