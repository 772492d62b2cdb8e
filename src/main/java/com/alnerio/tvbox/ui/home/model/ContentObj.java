package com.alnerio.tvbox.ui.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * One content item of a section: type "1" video (Aliyun vid + play auth), "2" audio (url, cover pic),
 * "3" mixed (detailList of image/audio segments). time is the length in seconds as text.
 */
public class ContentObj implements Serializable {

    private String id;
    private String name;
    private String title;
    private String type;
    private String videoid;
    private String playAuth;
    private String url;
    private String pic;
    private String time;
    private List<MixedObj> detailList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }

    public String getTime() {
        return time;
    }

    public List<MixedObj> getDetailList() {
        return detailList;
    }
}
