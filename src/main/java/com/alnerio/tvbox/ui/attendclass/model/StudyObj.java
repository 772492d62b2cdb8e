package com.alnerio.tvbox.ui.attendclass.model;

import java.io.Serializable;

/**
 * Seconds studied on one content item (both kept as text).
 */
public class StudyObj implements Serializable {

    private String contentid;
    private String time;

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
