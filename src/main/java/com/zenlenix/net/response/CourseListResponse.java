/*
 * A named group of CourseBean entries.
 */
package com.zenlenix.net.response;

import com.zenlenix.net.bean.CourseBean;

import java.util.List;

public class CourseListResponse {

    public String name;
    public List<CourseBean> list;
}
