/*
 * Holds a course that has pending homework: its period name, teacher, begin and end times, sharing
 * thresholds, and string flags for appreciation and homework replies.
 */
package com.zenlenix.net.bean;

public class HomeworkUnsubmitCourseBean {

    public int courseId;
    public String courseImage;
    public String title;
    public int courseProductId;
    public String type;
    public int homeworkReplyUsefulDay;
    public String description;
    public String teacherHead;
    public String subTitle;
    public int shareUnlockSectionNum;
    public long dateCreated;
    public long endTime;
    public String teacherName;
    public String courseName;
    public int usefulDay;
    public String isHasAppreciate;
    public long lastUpdated;
    public String isHasHomeworkReply;
    public String status;
    public int lessonNumInWeek;
    public int shareInvitePeopelNum;
    public long beginTime;
    public String courseProductName;
}
