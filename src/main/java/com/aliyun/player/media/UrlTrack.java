/*
 * Describes a track reached by URL, with quality, format and title strings and optional auth
 * parameters. The parameters go in as a JsonParams object and come out as JSON text through
 * getAuthValue.
 */
package com.aliyun.player.media;

import com.aliyun.player.JsonParams;

public class UrlTrack extends TrackBase {
    private String quality; // the quality of the track
    private String format;  // the format of the track
    private String title;   // the title of the track
    private JsonParams authInfo = null;

    /**
     * Assigns the protected id and selection flag inherited from TrackBase, which exposes getters
     * only.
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

    /**
     * Returns an empty string when setAuthInfo was never called or was given null; otherwise it
     * returns the JSON built by toJson, so later changes to that object show up in the next call.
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
