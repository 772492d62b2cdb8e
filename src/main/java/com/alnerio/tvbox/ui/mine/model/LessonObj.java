package com.alnerio.tvbox.ui.mine.model;

import com.alnerio.tvbox.ui.home.model.HomeObj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A lesson of a course with its dates and its sections.
 */
public class LessonObj implements Serializable {

    private String id;
    private String name;
    private String begindate;
    private String enddate;
    private String isthisweek;
    private ArrayList<HomeObj> sectionList;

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

    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getIsthisweek() {
        return isthisweek;
    }

    public void setIsthisweek(String isthisweek) {
        this.isthisweek = isthisweek;
    }

    public ArrayList<HomeObj> getSectionList() {
        return sectionList;
    }

    public void setSectionList(ArrayList<HomeObj> sectionList) {
        this.sectionList = sectionList;
    }
}
