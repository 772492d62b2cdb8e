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

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getNowtime() {
        return nowtime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIshomework() {
        return ishomework;
    }

    public void setIshomework(String ishomework) {
        this.ishomework = ishomework;
    }

    public String getClassesid() {
        return classesid;
    }

    public void setClassesid(String classesid) {
        this.classesid = classesid;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getLessonid() {
        return lessonid;
    }

    public void setLessonid(String lessonid) {
        this.lessonid = lessonid;
    }

    public ArrayList<ContentObj> getContentResList() {
        return contentResList;
    }

    public void setContentResList(ArrayList<ContentObj> contentResList) {
        this.contentResList = contentResList;
    }

    public ArrayList<KeyPointObj> getKpointResList() {
        return kpointResList;
    }

    public void setKpointResList(ArrayList<KeyPointObj> kpointResList) {
        this.kpointResList = kpointResList;
    }
}
