package com.alnerio.tvbox.ui.home.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One section (task) of a lesson: its times, the ids that place it in a class, its contents
 * in play order and its key points. Times are server strings (begintime/nowtime "yyyy-MM-dd HH:mm",
 * time in seconds).
 */
public class HomeObj implements Serializable {

    private String id;
    private String name;
    private String image;
    private String categoryname;
    private String begintime;
    private String nowtime;
    private String time;
    private String ishomework;
    private String classesid;
    private String courseid;
    private String lessonid;
    private ArrayList<ContentObj> contentResList;
    private ArrayList<KeyPointObj> kpointResList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getNowtime() {
        return nowtime;
    }

    public String getTime() {
        return time;
    }

    public String getIshomework() {
        return ishomework;
    }

    public String getClassesid() {
        return classesid;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getLessonid() {
        return lessonid;
    }

    public ArrayList<ContentObj> getContentResList() {
        return contentResList;
    }

    public ArrayList<KeyPointObj> getKpointResList() {
        return kpointResList;
    }
}
