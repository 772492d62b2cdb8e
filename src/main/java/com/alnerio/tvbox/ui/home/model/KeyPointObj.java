package com.alnerio.tvbox.ui.home.model;

import java.io.Serializable;

/**
 * A prop (key point) to prepare for a section: its name and picture.
 */
public class KeyPointObj implements Serializable {

    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
