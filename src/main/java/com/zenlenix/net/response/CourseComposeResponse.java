/*
 * Bundles a course, its product, statistics, appreciation data and the latest section card into
 * one Gson-mapped response. Each @SerializedName value equals its field name, so a Java field can
 * be renamed without changing the JSON key it reads.
 */
package com.zenlenix.net.response;

import com.google.gson.annotations.SerializedName;

public class CourseComposeResponse {

    @SerializedName("course")
    public CourseBean course;
    @SerializedName("courseProduct")
    public CourseProductBean courseProduct;
    /**
     * With Object as the declared type, Gson fills the field with a map, list, Double, String or
     * Boolean, depending on the JSON value.
     */
    @SerializedName("courseStatistics")
    public Object courseStatistics;
    @SerializedName("courseAppreciate")
    public Object courseAppreciate;
    @SerializedName("latestSectionCard")
    public LatestSectionCardBean latestSectionCard;

    /**
     * Course data with counts and descriptive text; its list fields are typed Object.
     */
    public static class CourseBean {

        public String teacherName;
        public long dateCreated;
        public String name;
        public int sectionNum;
        public String introduction;
        public Object isSetTerm;
        public String image;
        public String courseTypes;
        public String status;
        public int id;
        public long lastUpdated;
        /**
         * The lesson list and course type list fields are typed Object, so callers must cast the
         * map or list that Gson produces.
         */
        public Object lessonResList;
        public int lessonNum;
        public int contentNum;
        public Object courseTypeResList;
    }

    /**
     * The course product record. Many fields are Object, so their numbers arrive as Double and
     * their objects as maps when present.
     */
    public static class CourseProductBean {

        @SerializedName("teacherName")
        public Object teacherName;
        @SerializedName("dateCreated")
        public long dateCreated;
        @SerializedName("usefulDay")
        public int usefulDay;
        @SerializedName("price")
        public Object price;
        @SerializedName("lessonNumInWeek")
        public Object lessonNumInWeek;
        @SerializedName("shareUnlockSectionNum")
        public Object shareUnlockSectionNum;
        @SerializedName("subTitle")
        public Object subTitle;
        @SerializedName("description")
        public Object description;
        @SerializedName("beginTime")
        public Object beginTime;
        @SerializedName("type")
        public String type;
        @SerializedName("endTime")
        public Object endTime;
        @SerializedName("teacherHead")
        public Object teacherHead;
        @SerializedName("courseId")
        public int courseId;
        @SerializedName("shareInvitePeopelNum")
        public Object shareInvitePeopelNum;
        @SerializedName("id")
        public int id;
        /**
         * This is the same "1"-style string flag that CourseAppreciateResponse.hasAppreciate
         * tests.
         */
        @SerializedName("isHasAppreciate")
        public String isHasAppreciate;
        @SerializedName("lastUpdated")
        public long lastUpdated;
        @SerializedName("title")
        public String title;
        @SerializedName("status")
        public String status;
        @SerializedName("originalPrice")
        public Object originalPrice;
        @SerializedName("homeworkReplyUsefulDay")
        public int homeworkReplyUsefulDay;
        /**
         * This string flag sits next to homeworkReplyUsefulDay and has no boolean helper here, so
         * callers compare the string themselves.
         */
        @SerializedName("isHasHomeworkReply")
        public String isHasHomeworkReply;
    }

    /**
     * The section the baby last reached: ids of section, lesson, course, product and baby, plus
     * display names and image.
     */
    public static class LatestSectionCardBean {

        @SerializedName("sectionId")
        public int sectionId;
        @SerializedName("lessonId")
        public int lessonId;
        @SerializedName("courseId")
        public int courseId;
        @SerializedName("dateCreated")
        public long dateCreated;
        @SerializedName("sectionName")
        public String sectionName;
        @SerializedName("contentNum")
        public int contentNum;
        @SerializedName("lastUpdated")
        public long lastUpdated;
        @SerializedName("courseProductId")
        public int courseProductId;
        @SerializedName("id")
        public int id;
        @SerializedName("babyId")
        public int babyId;
        @SerializedName("sectionImage")
        public String sectionImage;
        @SerializedName("lessonName")
        public String lessonName;
    }
}
