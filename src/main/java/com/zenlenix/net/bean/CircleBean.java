/*
 * Plain data holder for one post: text, image or video with cover, the customer's and child's
 * names and images, like and comment counts, an islike flag, and study and submission counts.
 */
package com.zenlenix.net.bean;

public class CircleBean{

    public int postId;
    public String image;
    public long dateCreated;
    public String babyNickname;
    public String videoCover;
    public String text;
    public int commentNum;
    public String courseType;
    public String customerHeadimg;
    public String babyAge;
    public int homeworkSubmitCount;
    public int likeNum;
    public boolean islike;
    public int customerId;
    public String sectionName;

    public String video;

    public int familyId;
    public int babyId;
    public String babyHeadimg;
    public int score;
    public int studyDayCount;
}
