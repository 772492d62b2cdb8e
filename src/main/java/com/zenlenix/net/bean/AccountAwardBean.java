/*
 * Plain data holder for one award record. It joins the award money and status with the lesson's
 * progress counts and its string flags for refund, homework, poster sharing and process
 * completion.
 */
package com.zenlenix.net.bean;

public class AccountAwardBean {
    public String courseName;
    public int money;
    public int courseProductId;
    public String description;
    public String isRefund;
    public int lessonId;
    public int finishedSectionNum;
    public long dateCreated;
    public String isSubmitLessonHomework;
    public int lessonSectionNum;
    public int orderId;
    public String isFinishedLessonProcess;
    public int courseId;
    public int id;
    public String status;
    public int process;
    public String isShareLessonPoster;
    public String lessonName;
}
