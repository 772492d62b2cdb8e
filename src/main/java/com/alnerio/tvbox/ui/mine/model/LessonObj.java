/*
 * Holds a lesson's name, begin and end dates, its this-week marker and its sections as HomeObj
 * entries, all read through getters only.
 */
package com.alnerio.tvbox.ui.mine.model;

import com.alnerio.tvbox.ui.home.model.HomeObj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A lesson of a course with its dates and its sections.
 */
public class LessonObj implements Serializable {

    private String name;
    private String begindate;
    private String enddate;
    private String isthisweek;
    /**
     * Sections reuse HomeObj; getSectionList returns this list itself, so changes to it change the
     * lesson.
     */
    private ArrayList<HomeObj> sectionList;

    public String getName() {
        return name;
    }

    public String getBegindate() {
        return begindate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getIsthisweek() {
        return isthisweek;
    }

    public ArrayList<HomeObj> getSectionList() {
        return sectionList;
    }
}
