/*
 * Serializable item of mixed content whose type string is matched against the three MIX_TYPE
 * constants. getTime returns a number-like string even when no time was sent, so
 * SectionContentItem.getTime can parse and add these times.
 */
package com.zenlenix.net.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 声音或者图片文本混合内容的 item
 *  --音频  1
 *  --图片  2
 *  --文本  3
 *
 */
public class MixedBean implements Serializable {

   /**
    * Type codes are strings, not ints, so compare them with equals against the type field. A type
    * value outside these three matches none of them.
    */
   public static final String MIX_TYPE_AUDIO = "1";
   public static final String MIX_TYPE_PICTURE = "2";
   public static final String MIX_TYPE_TEXT = "3";

    public int id;
    public int contentId;
    public String type;
    public String url;
    public String descr;
    public String time;
    public String pic;
    public long dateCreated;
    public long lastUpdated;
    public String oldContentDetailId;
    public String picture;
    public String sort; //排序
    public String status; //内容状态 启用/禁用
    public String text;
    public String audio;

    /**
     * Returns "0" when time is null or empty, so Float.valueOf in SectionContentItem.getTime does
     * not fail on a missing value. Any other text is returned unchanged.
     */
    public String getTime() {
        if (TextUtils.isEmpty(time)) {
            return "0";
        } else {
            return time;
        }
    }

    @Override
    public String toString() {
        return "MixedBean{" +
                "id=" + id +
                ", contentId=" + contentId +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", descr='" + descr + '\'' +
                ", time='" + time + '\'' +
                ", pic='" + pic + '\'' +
                ", dateCreated=" + dateCreated +
                ", lastUpdated=" + lastUpdated +
                ", oldContentDetailId='" + oldContentDetailId + '\'' +
                ", picture='" + picture + '\'' +
                ", sort='" + sort + '\'' +
                ", status='" + status + '\'' +
                ", text='" + text + '\'' +
                ", audio='" + audio + '\'' +
                '}';
    }
}
