/*
 * One piece of section content with many media fields. Its MixedBean parts sit in
 * contentDetailResList, and getTime sums their times into a string. getSubTitle and getTime never
 * return null, so callers can show either value without a check.
 */
package com.zenlenix.net.bean;

import java.util.List;

public class SectionContentItem {
    public int id;
    public String type; //内容类型 0.音频 2.图文， 3.绘本， 4.视频
    public String name;
    public String title;
    public String subTitle; //音频副标题
    public String answer;
    public String audio;
    public String code;
    public long dateCreated;
    public long lastUpdate;
    public String linkUrl;
    public String oldContentId;
    public String picture;
    public int process; // 0到100   100代表用户完成了这个内容
    public int sectionContentId;//id
    public String status;
    /**
     * getTime does not read this field; it works only from contentDetailResList.
     */
    public int time;
    public String isonlyparent;
    public String url;
    public String video;
    public String videoId;
    public String image;
    public String pic;
    public String videoid;
    public ContentVideo contentVideo;
    public String contentId;// "contentId": "string",
    public String lastUpdated;// "lastUpdated": "string",
    public String oldContentDetailId;// "oldContentDetailId": "string",
    public String sort;// "sort": "string",
    public String text;// "text": "string"
    public String playAuth;
    public List<MixedBean> contentDetailResList;

    public String wxId; // 小程序id
    public String wxPath; // 小程序路径

    /**
     * Turns a null subTitle into an empty string; an empty or filled subTitle is returned as is.
     */
    public String getSubTitle() {
        return subTitle == null ? "" : subTitle;
    }

    /**
     * A null list gives "0", but an empty list skips the loop and gives "0.0", because the float
     * total is turned into text. For example, parts with times "12" and "" sum to 12 + 0 and give
     * "12.0".
     */
    public String getTime() {
        if (contentDetailResList == null) {
            return "0";
        } else {
            // The sum is kept as a float, so fractional part times such as "1.5" are kept, not cut
            // off.
            float totalTime = 0;
            for (int i = 0; i < contentDetailResList.size(); i++) {
                MixedBean mixedBean = contentDetailResList.get(i);
                // Each part's getTime returns "0" for a missing time, so only filled times add to
                // the sum. A part time that is not a number makes Float.valueOf throw
                // NumberFormatException, and a null element throws NullPointerException.
                totalTime += Float.valueOf(mixedBean.getTime());
            }
            return totalTime + "";
        }
    }

    @Override
    public String toString() {
        // Lists most fields, but leaves out playAuth, contentDetailResList, wxId and wxPath.
        return "SectionContentItem{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", answer='" + answer + '\'' +
                ", audio='" + audio + '\'' +
                ", code='" + code + '\'' +
                ", dateCreated=" + dateCreated +
                ", lastUpdate=" + lastUpdate +
                ", linkUrl='" + linkUrl + '\'' +
                ", oldContentId='" + oldContentId + '\'' +
                ", picture='" + picture + '\'' +
                ", process=" + process +
                ", sectionContentId='" + sectionContentId + '\'' +
                ", status='" + status + '\'' +
                ", time=" + time +
                ", isonlyparent='" + isonlyparent + '\'' +
                ", url='" + url + '\'' +
                ", video='" + video + '\'' +
                ", videoId='" + videoId + '\'' +
                ", image='" + image + '\'' +
                ", pic='" + pic + '\'' +
                ", videoid='" + videoid + '\'' +
                ", contentVideo=" + contentVideo +
                ", contentId='" + contentId + '\'' +
                ", lastUpdated='" + lastUpdated + '\'' +
                ", oldContentDetailId='" + oldContentDetailId + '\'' +
                ", sort='" + sort + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
