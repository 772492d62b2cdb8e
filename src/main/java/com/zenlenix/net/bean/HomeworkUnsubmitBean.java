/*
 * Holds one section with pending homework. The local isFirst flag starts false.
 */
package com.zenlenix.net.bean;

public class HomeworkUnsubmitBean {

    public int courseId;
    public int courseProductId;
    public String courseType;
    public int id;
    public int lessonId;
    public String lessonName;
    public String sectionName;
    public String sectionImage;
    public int homeworkSubmitCount;
    public long sectionTime;
    public String sectionDate;
    public int sectionId;

    public boolean isFirst = false;
}
