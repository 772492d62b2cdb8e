/*
 * Holds a course's identity, names, purchase flag, progress and metadata. BaseFocusBean is not
 * Serializable, so its two flags are not written and come back false after deserialization, when
 * its no-arg constructor runs again.
 */
package com.zenlenix.net.bean;

import java.io.Serializable;

public class CourseBean extends BaseFocusBean implements Serializable {

    public int courseId;
    public int courseProductId;
    public String courseName;
    public String courseProductType;
    public String isPurchase;
    public CourseMetaData courseMetadata;
    public String courseProductName;
    public int process;

    public boolean latest;//是否为最近学习
}
