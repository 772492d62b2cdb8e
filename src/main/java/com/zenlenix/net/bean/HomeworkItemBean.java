/*
 * Holds one homework entry: the child's submitted content and the teacher's evaluation. The local
 * fields itemType and isFirstDay shape how a list shows it.
 */
package com.zenlenix.net.bean;

import java.util.List;

public class HomeworkItemBean {


    /**
     * Row kinds for itemType. The header and content kinds are 0 to 2, and footer and empty are 10
     * and 11.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_CONTENT_VIDEO = 2;
    public static final int TYPE_FOOTER = 10;
    public static final int TYPE_EMPTY = 11;

    public int homeworkEvaluateId;
    public String homeworkDate;
    public int babyId;
    public String evaluateText;
    public String lessonImage;
    public int audioDuration;
    public List<HomeworkContentBean> homeworkContentList;
    public int courseTypeId;
    public long homeworkCommitTime;
    public String customerHeadimg;
    public int teacherId;
    public String teacherNickname;
    public String customerType;
    public String homeworkStatus;
    public int courseId;
    public String teacherHeadimg;
    public int customerId;
    public int homeworkId;
    public String lessonName;
    public String sectionName;
    public String evaluateAudio;
    public int sectionId;
    public int courseProductId;
    public String babyNickname;
    public long homeworkEvaluateTime;

    /**
     * Starts as TYPE_CONTENT. Other row kinds come only from an explicit assignment.
     */
    public int itemType = TYPE_CONTENT;
    public boolean isFirstDay = false;//循环判断是否为第一条时间
    /**
     * True only when homeworkStatus is exactly "3"; null or any other code gives false.
     */
    public boolean isCommented(){
        return "3".equals(homeworkStatus);
    }
}
