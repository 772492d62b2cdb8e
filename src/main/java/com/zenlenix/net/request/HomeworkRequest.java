/*
 * Homework submission: ids, publish flag, text and lists of image, audio and video items.
 */
package com.zenlenix.net.request;

import com.zenlenix.net.HomeworkItem;

import java.util.List;

public class HomeworkRequest {

    public int customerId;//客户id
    public int babyId;//宝宝id
    public int courseProductId;//课程产品id
    public int sectionId;//小节id
    public String isPublish;//发布是1，非发布是0
    public String text;//作业文本内容
    public List<HomeworkItem> imageList;//图片
    public List<HomeworkItem> audioList;//音频
    public List<HomeworkItem> videoList;//视频

    /**
     * Maps true to "1" and false to "0", the string form that isPublish holds.
     */
    public void setCanPublish(boolean canPublish) {
        isPublish = canPublish ? "1" : "0";
    }

}
