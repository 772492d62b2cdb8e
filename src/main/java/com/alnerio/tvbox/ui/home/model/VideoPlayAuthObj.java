package com.alnerio.tvbox.ui.home.model;

import java.io.Serializable;

/**
 * The play auth the server issues for one Aliyun video id.
 */
public class VideoPlayAuthObj implements Serializable {

    private String playAuth;

    public String getPlayAuth() {
        return playAuth;
    }
}
