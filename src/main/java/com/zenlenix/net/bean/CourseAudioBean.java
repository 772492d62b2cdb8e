/*
 * Groups audio content items under one course term name.
 */
package com.zenlenix.net.bean;

import java.util.List;

public class CourseAudioBean{
    public String courseTermName;
    public List<CourseAudioContentBean> contentList;

}
