/*
 * Carries a course card's dates, class and teacher names, ids and study figures, all as text
 * through getters only, with no setters.
 */
package com.alnerio.tvbox.ui.mine.model;

import java.io.Serializable;

/**
 * A course (class) the baby is in, with the study figures shown on its card. status: "0" not
 * started, "1" in progress, "2" ended.
 */
public class CouseObj implements Serializable {

    /**
     * Compare status as a string, such as "1".equals(getStatus()), since it is text and may be
     * null.
     */
    private String status;
    private String name;
    private String image;
    private String begindate;
    private String enddate;
    private String classname;
    private String classesid;
    private String teachername;
    /**
     * number, ranking, totalNumber, finishedNumber and process are figures held as strings;
     * Integer.parseInt on a null or empty one throws NumberFormatException, so check before
     * converting.
     */
    private String number;
    private String ranking;
    private String totalNumber;
    private String finishedNumber;
    private String process;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getBegindate() {
        return begindate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getClassname() {
        return classname;
    }

    public String getClassesid() {
        return classesid;
    }

    public String getTeachername() {
        return teachername;
    }

    public String getNumber() {
        return number;
    }

    public String getRanking() {
        return ranking;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getFinishedNumber() {
        return finishedNumber;
    }

    public String getProcess() {
        return process;
    }
}
