package com.zenlenix.net.request;

/**
 * Progress report for one section content; unset ids are sent as 0.
 */
public class CourseProcessRequest {

    public int babyId;//宝宝id
    public int sectionId;//小节id
    public int courseProductId;//课程产品id
    public int lessonId;//微课id
    public int courseId;//课程id
    public int contentId;//内容id
    public int sectionContentId;//小节内容id
    public int studyedTime;
    public int process;
}
