/*
 * Lesson access result; when blocked, names the previous lesson and remaining sections.
 */
package com.zenlenix.net.response;

public class LessonViewStatusResponse {
    public String type;
    public boolean canView;
    public int previousLessonId;//前课id
    public int residueSectionNum;
    public String previousLessonName;//前课名称
}
