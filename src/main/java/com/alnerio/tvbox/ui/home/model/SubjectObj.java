package com.alnerio.tvbox.ui.home.model;

import java.io.Serializable;

/**
 * A subject (section category) on the home screen's left column.
 */
public class SubjectObj implements Serializable {

    private String id;
    private String name;
    private String image;
    private String ishomework;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getIshomework() {
        return ishomework;
    }
}
