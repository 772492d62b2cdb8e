/*
 * Groups appreciation audio content by lesson under a top summary. The summary holds content and
 * lesson counts, whether sections exist, and the course product's name and id.
 */
package com.zenlenix.net.response;

import java.util.List;

public class CourseAppreciateAudiosResponse {

    public TopInfoBean topInfo;
    public List<LessonBean> lessonList;

    public static class LessonBean {

        public int lessonId;
        public String lessonName;
        public int contentNum;
        public List<ContentListBean> contentList;
    }

    /**
     * One content item with its study count, newest flag, and audio and image strings.
     */
    public static class ContentListBean {

        public int id;
        public String name;
        public int studyNum;
        public String isLatest;
        public String audio;//音频
        public String image;//图片

        /**
         * Returns true only when isLatest is exactly "1"; null or any other value gives false.
         */
        public boolean latest() {
            return "1".equals(isLatest);
        }
    }

    /**
     * The summary shown above the lesson list.
     */
    public static class TopInfoBean {

        public int contentNum;
        public int lessonNum;
        public boolean hasSection;
        public String courseProductName;
        public int courseProductId;
    }
}
