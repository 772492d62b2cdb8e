package com.alnerio.tvbox.ui.mine.model;

import java.io.Serializable;

/**
 * A baby of the signed-in account.
 */
public class BabyObj implements Serializable {

    private String id;
    private String name;
    private String headimg;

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

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }
}
