/*
 * Serializable carrier of baby, course, section and lesson ids together with a product type, a
 * product number and a level, all as public mutable fields.
 */
package com.alnerio.tvbox.utils;

import java.io.Serializable;

public class IntentBaseInfo implements Serializable {

    public String courseProductType;

    public int babyId;
    public int courseId;
    public int sectionId;
    public int lessonId;

    public int courseProductInt;

    public String level;
}
