/*
 * Holds one audio item. latest() is true only when isLatest equals "1", and false for null or any
 * other value.
 */
package com.zenlenix.net.bean;

public class CourseAudioContentBean{
    public String name;
    public String image;
    public int studyNum;
    public String isLatest;
    public String lessonName;
    public String audio;
    public int id;

    public boolean latest(){
        return "1".equals(isLatest);
    }
}
