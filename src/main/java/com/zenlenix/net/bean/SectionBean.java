package com.zenlenix.net.bean;

import java.util.List;

//课程章节
public class SectionBean extends BaseFocusBean {

   /* "awardStatus": "string",
            "code": "string",
            "contentType": "string",
            "dayOfTheWeek": 0,
            "gameStatus": "string",
            "goldNum": 0,
            "hourAndMinute": "string",
            "id": 0,
            "image": "string",
            "introduction": "string",
            "isCanAccess": "string",
            "isFinishHomework": "string",
            "isHasHomework": "string",
            "latestSection": true,
            "money": 0,
            "name": "string",
            "process": 0,
            "quizId": 0,
            "quizRes": {
        "code": "string",
                "courseId": 0,
                "courseProductId": 0,
                "dateCreated": 0,
                "id": 0,
                "image": "string",
                "lastUpdated": 0,
                "lessonId": 0,
                "name": "string",
                "status": "string"
    },
        "submitHomeworkHeadImageList": [
        "string"
    ],
            "submitHomeworkPeopleNum": "string"*/

    public int id;
    public String code;
    public int contentNum;
    public String contentType;
    public List<String> contentTypeList;
    public String image; //列表页配置的图片，非课件
    public String name;
    public String introduction;

    public int dayOfTheWeek; // 星期 1--7
    public String hourAndMinute; //时间 24小时
    public int money;//原价
    public boolean latestSection;//最新一节 展示红色
    public int process;//进度 0-100 100代表完成
    public String awardStatus;//奖励状态 1未领取，2已领取
    public String goldNum;//奖励金币
    public long startDate; //开课时间

    public QuizResBean quizRes;//课前检测题（可为空）
    public String quizId;//课前检测题（可为空）
    public String gameStatus; //1解锁状态 2开始状态

    public String homeworkStatus; //1进行中,2审核通过，3审核未通过
    public int homeworkId; // 作业id
    public String isHasHomework;//是否有作业 1有 2无
    public String isCanAccess; //是否可以进入 1可以点击 2不可点击
    public String isHasTools;//是否有工具  1有 2无
    public List<ToolBean> toolList;

    public String submitHomeworkPeopleNum;//提交作业人数
    public List<String> submitHomeworkHeadImageList;//提交作业同学的头像列表

    public String gameLinkUrl; //直接落地页

    //辅助字段
    public boolean isFirst = false;
    /**
     * Holds one of the TYPE_ constants below and defaults to TYPE_CONTENT (0).
     */
    public int viewType = 0;

    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_HOMEWORK = 1;
    public static final int TYPE_AI_TEST = 2;
    public static final int TYPE_POSTER = 3;
    public static final int TYPE_END = 10;

    /**
     * True only for exactly "1". A null, "2" or any other value means the section can't be
     * entered.
     */
    public boolean canAccess() {
        return "1".equals(isCanAccess);
    }

    /**
     * Only "1" counts as having homework. A null or any other value counts as none.
     */
    public boolean hasHomework() {
        return "1".equals(isHasHomework);
    }

    /**
     * A section without homework counts as finished. With homework, only status "1" (in progress)
     * counts as unfinished, and "2", "3", null or any other value counts as finished.
     */
    public boolean isFinishHomework() {
        if (hasHomework()) {
            return !"1".equals(homeworkStatus);
        } else {
            return true;
        }
    }

    /**
     * Only "1" counts as having tools. A null or "2" means none.
     */
    public boolean hasTools() {
        return "1".equals(isHasTools);
    }

    /**
     * Shape of quizRes. Its numeric fields stay 0 and its strings stay null when the response
     * leaves them out.
     */
    public static class QuizResBean {
        public String code;
        public int courseId;
        public int courseProductId;
        public long dateCreated;
        public int id;
        public String image;
        public long lastUpdated;
        public int lessonId;
        public String name;
        public String status;
    }
}
