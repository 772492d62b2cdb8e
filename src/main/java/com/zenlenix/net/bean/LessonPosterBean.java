/*
 * Plain data holder for a lesson poster: the person, course and lesson names, two images, a money
 * amount and four content counts. Fields are public and set directly, with no checks.
 */
package com.zenlenix.net.bean;

public class LessonPosterBean {
    public String headimg;
    public String name;
    public String courseName;
    public String lessonName;
    public String lessonImage;
    public int money;
    public int wordNum; //  --单词数
    public int sentencesNum; //  --句子数
    public int pictureBookNum; //  --绘本数
    public int songNum; //  -- 儿歌数

    @Override
    public String toString() {
        // Builds a debug string of every field. Null strings print as the text null inside the
        // quotes, and the counts print as plain numbers.
        return "LessonPosterBean{" +
                "headimg='" + headimg + '\'' +
                ", name='" + name + '\'' +
                ", courseName='" + courseName + '\'' +
                ", lessonName='" + lessonName + '\'' +
                ", lessonImage='" + lessonImage + '\'' +
                ", money=" + money +
                ", wordNum=" + wordNum +
                ", sentencesNum=" + sentencesNum +
                ", pictureBookNum=" + pictureBookNum +
                ", songNum=" + songNum +
                '}';
    }
}
