/*
 * Holds descriptive course text. It implements Serializable so that a serialized CourseBean can
 * carry it.
 */
package com.zenlenix.net.bean;

import java.io.Serializable;

public class CourseMetaData implements Serializable {
    public String learningContent;
    public String guideline;
    public String level;
    public String suitableBaby;
    public String courseDescription;
    public String learningResult;
    public String learningTarget;

}
