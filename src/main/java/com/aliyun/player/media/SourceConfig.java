/*
 * Holds what a caller supplies to describe one media source: a URL, a vid, a format, a cover and a
 * thumbnail. All fields are plain strings with setters and getters, and only the format has a
 * default.
 */
package com.aliyun.player.media;

public class SourceConfig {
    private String url; // the source url
    private String vid;
    /**
     * Defaults to m3u8, so getFormat returns that value until setFormat replaces it, even with
     * null.
     */
    private String format = "m3u8";  //the source URL's format
    private String cover;
    private String thumbnail;

    public void setFormat(String format) {this.format = format; }
    public String getFormat() {return this.format; }

    public String getUrl(){
        return url;
    };

    public void setUrl(String url) {
        this.url = url;
    }


    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
