/*
 * Describes a track with display metadata (quality, title, cover, format, duration) and optional
 * auth parameters. The parameters go in as a JsonParams object and come out as JSON text through
 * getAuthValue.
 */
package com.aliyun.player.media;

import com.aliyun.player.JsonParams;

public class LicensedTrack extends TrackBase {
    private String quality; // the quality of the track
    private String title;   // the title of the track
    private String cover;   // the video cover
    private String format;  // the format of the track
    /**
     * Duration is held as a string, so no unit or numeric range is enforced here.
     */
    private String duration;   // the video duration
    /**
     * Stays null until setAuthInfo is called, and getAuthValue checks for that case.
     */
    private JsonParams authInfo = null;

    /**
     * Sets the protected id and selection flag from TrackBase, which has no setters of its own.
     */
    public void setIdAndSelected(String id, boolean selected){
        this.id = id;
        this.selected = selected;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Returns an empty string instead of null when no auth info was set; otherwise it returns the
     * JSON built by toJson at the time of the call.
     */
    public String getAuthValue(){
        if(authInfo == null){
            return "";
        }

        return authInfo.toJson();
    }

    public void setAuthInfo(JsonParams authInfo) {
        this.authInfo = authInfo;
    }
}
