/*
 * Plain data holder for one homework attachment; type is meant to hold one of the three TYPE
 * constants, and toString prints every field.
 */
package com.zenlenix.net;

public class HomeworkItem {
    /**
     * 视频
     */
    public static final int TYPE_VIDEO = 0;
    /**
     * 图片
     */
    public static final int TYPE_IMAGE = 1;
    /**
     * 音频
     */
    public static final int TYPE_AUDIO = 2;

    /**
     * Not checked anywhere here; any int is accepted, not only the TYPE constants.
     */
    public int type;

    public String url;

    public String path;

    public int time;

    public String thumbPath;

    @Override
    public String toString() {
        return "HomeworkItem{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", path='"+path + '\'' +
                ", time="+time +
                ", thumbPath='"+thumbPath + '\'' +
                '}';
    }
}
