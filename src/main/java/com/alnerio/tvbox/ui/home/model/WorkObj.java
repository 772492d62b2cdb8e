/*
 * Serializable bean that pairs one string flag with a list of KeyPointObj items. The setter stores
 * the given list reference and the getter returns that same reference, so changes made through
 * either one are shared.
 */
package com.alnerio.tvbox.ui.home.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkObj implements Serializable {

    /**
     * 是否需要完成作业
     */
    private String ishomework;

    private ArrayList<KeyPointObj> kpointList;

    public String getIshomework() {
        return ishomework;
    }

    public void setIshomework(String ishomework) {
        this.ishomework = ishomework;
    }

    public ArrayList<KeyPointObj> getKpointList() {
        return kpointList;
    }

    public void setKpointList(ArrayList<KeyPointObj> kpointList) {
        this.kpointList = kpointList;
    }
}
