/*
 * Exposes the baby's id, name and head image as text through getters only; nothing in this class
 * sets them.
 */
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

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }
}
