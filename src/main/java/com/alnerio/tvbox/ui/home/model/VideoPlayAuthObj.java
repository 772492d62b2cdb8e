package com.alnerio.tvbox.ui.home.model;

import java.io.Serializable;

/**
 * The play auth the server issues for one Aliyun video id.
 */
public class VideoPlayAuthObj implements Serializable {

    private String videoId;
    private String playAuth;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }
}
