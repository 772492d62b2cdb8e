/*
 * A lesson list with its start and end index and an id.
 */
package com.zenlenix.net.response;

import com.zenlenix.net.bean.LessonBean;

import java.util.List;

public class LessonsResponse {
    public int endIndex;
    public int id;
    public int startIndex;
    public List<LessonBean> lessonList;//微课列表
}
