/*
 * Holds one trial course entry with its lesson and section counts, and focus flags from
 * BaseFocusBean.
 */
package com.zenlenix.net.bean;

public class CourseFreeBean extends BaseFocusBean{

    public String courseProductType;
    public String courseName;
    public int lessonNum;
    public String courseImage;
    public int sectionNum;
    public int courseProductId;
    public int courseId;
}
