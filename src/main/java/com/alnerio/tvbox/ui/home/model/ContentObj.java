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

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<MixedObj> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<MixedObj> detailList) {
        this.detailList = detailList;
    }
}
