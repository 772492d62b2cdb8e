package com.alnerio.tvbox.ui.home.model;

import java.io.Serializable;

/**
 * One segment of a mixed content: type "2" shows the picture pic, otherwise url is played;
 * time is the segment length in seconds as text.
 */
public class MixedObj implements Serializable {

    private String type;
    private String time;
    private String pic;
    private String url;

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
