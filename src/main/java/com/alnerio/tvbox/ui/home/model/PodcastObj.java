package com.alnerio.tvbox.ui.home.model;

import java.io.Serializable;

/**
 * The ids of one section in the order of the list it was picked from; the list is saved so the
 * player can go on to the next section.
 */
public class PodcastObj implements Serializable {

    private String classesid;
    private String courseid;
    private String lessonid;
    private String sectionid;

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

    public String getSectionid() {
        return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }
}
