/*
 * Holds one lesson with its purchase, unlock, award and poster flags, study counts and progress.
 * Boolean helpers turn the string flags into checks, and BaseFocusBean adds focus flags.
 */
package com.zenlenix.net.bean;

import java.io.Serializable;

/**
 * BaseFocusBean is not Serializable, so isFocused and isSelected are not written and come back
 * false after deserialization.
 */
public class LessonBean extends BaseFocusBean implements Serializable {

    public int id;
    public String newestLession;
    public String isGetAwardMoney;
    public long dateCreated;
    public long lastUpdated;
    public int courseId;
    public String awardPeopleNum;
    public String status;
    public String awardStatus;
    public String code;
    public String name;
    public String endTime;
    public String startTime;
    public int money;
    public String residualUnlockNum;
    public String image;
    public String isPurchase;
    public String introduction;
    public String isFreeLesson;

    public int contentNum;
    public int pictureBookNum;
    public int songNum;
    public int sentencesNum;
    public int wordNum;
    public int studyPeopleNum;
    public int lessonProcess;
    public int sectionNum;
    public int finishedSectionNum;
    public String poster;
    public String unlock;
    public String isCanViewLessonPoster;

    public String awardHeadImageList;
    public String wxHeadImageList;
    public int sort;
    public String deleteStatus;

    public boolean latestStudyLesson;//最近学习本课标注

    /**
     * Unlike the other helpers, this one tests for the text "true" rather than "1", so an unlock
     * value of "1" reads as locked.
     */
    public boolean isUnlock(){
        return "true".equals(unlock);
    }

    public boolean isFree(){
        return "1".equals(isFreeLesson);
    }

    public boolean isBuy(){
        return "1".equals(isPurchase);
    }

    public boolean isGetAward(){
        return "1".equals(isGetAwardMoney);
    }

    public boolean canViewPoster(){
        return "1".equals(isCanViewLessonPoster);
    }
}
