package com.alnerio.tvbox.ui.home.model;

import java.io.Serializable;

/**
 * A prop (key point) to prepare for a section: its name and picture.
 */
public class KeyPointObj implements Serializable {

    private String id;
    private String name;
    private String image;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
