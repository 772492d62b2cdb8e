/*
 * Holds the baby id, the class, course, lesson and section ids, and a list of per-content StudyObj
 * records. Each field is set and read through plain accessors with no checks, so any of them stays
 * null until it is set.
 */
package com.alnerio.tvbox.ui.attendclass.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The study progress of one section, handed to SimpleService to upload.
 */
public class StudyProgressObj implements Serializable {

    private String babyid;
    private String classesid;
    private String courseid;
    private String lessonid;
    private String sectionid;
    /**
     * Declared as an ArrayList of Serializable StudyObj so that the whole object serializes;
     * setContentList keeps the caller's list, not a copy.
     */
    private ArrayList<StudyObj> contentList;

    public String getBabyid() {
        return babyid;
    }

    public void setBabyid(String babyid) {
        this.babyid = babyid;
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

    public String getSectionid() {
        return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }

    public ArrayList<StudyObj> getContentList() {
        return contentList;
    }

    public void setContentList(ArrayList<StudyObj> contentList) {
        this.contentList = contentList;
    }
}
