/*
 * Holds one purchased-course row. It combines course, section, lesson and child fields with a
 * local viewType, so one list can mix rows of the kinds named by the TYPE_ constants.
 */
package com.zenlenix.net.bean;

public class CoursePurchaseBean extends BaseFocusBean{


    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_SHITING = 1;
    public static final int TYPE_CONTACT = 2;
    public static final int TYPE_EMPTY = 3;
    public static final int TYPE_FOOTER = 4;
    public static final int TYPE_ERROR = 10;

    /**
     * Starts as TYPE_CONTENT. Only an explicit assignment turns a bean into another row kind.
     */
    public int viewType = TYPE_CONTENT;//字段非后台传入，本地加入item类型区分

    public int courseId;
    public String courseProductType;
    public int sectionNum;
    public long dateCreated;
    public String courseImage;
    public long courseEndTime;
    public String courseName;
    public int purchasedId;
    public int sectionId;
    public long courseStartTime;
    public int familyId;
    public String code;
    public int courseProductId;
    public String isLatest;
    public String sectionName;
    public int customerId;

    public String babyHeadimg;
    public int babyId;
    public String babyName;
    public int lessonId;
    public int lessonNum;

    /**
     * True only when isLatest is exactly "1"; a null or any other value gives false.
     */
    public boolean isLatestStudy(){
        return "1".equals(isLatest);
    }

}
