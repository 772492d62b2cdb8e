package com.zenlenix.net.response;

import com.zenlenix.net.bean.BabyInfoRes;

import java.util.List;

/**
 * babyAge is a string; all counts are ints and read as 0 when missing.
 */
public class HomeworkStatisticsResponse {

    public String babyAge;//宝宝年龄
    public int babyId;//宝宝id
    public String babyNickname;//宝宝昵称
    public String babyHeadimg;//宝宝头像
    public List<BabyInfoRes> babyInfoResList;//孩子列表信息
    public int studyLessonCount;//学习微课数
    public int studySectionCount;//学习小节数
    public int studyDayCount;//学习天数
    public int homeworkNoSubmitCount;//未提交作业数
    public int homeworkSubmitCount;//已提交作业数
    public int homeworkEvaluateCount;//已评价作业数
}
