package com.zenlenix.net.bean;

import java.io.Serializable;

/**
 * fdMp4	流畅mp4
 * ldMp4	普清mp4
 * sdMp4	高清mp4
 * fdM3u8	流畅M3U8
 * ldM3u8	普清M3U8
 * sdM3u8	高清M3U8
 * videoId	视频ID
 */

public class ContentVideo implements Serializable {
    /**
     * Serializable, so every field must stay serializable. All seven are Strings and stay null
     * unless filled.
     */
    public String fdMp4;
    public String ldMp4;
    public String sdMp4;
    public String fdM3u8;
    public String ldM3u8;
    public String sdM3u8;
    public String videoId;

    @Override
    public String toString() {
        return "ContentVideo{" +
                ", fdMp4='" + fdMp4 + '\'' +
                ", ldMp4='" + ldMp4 + '\'' +
                ", sdMp4='" + sdMp4 + '\'' +
                ", videoId='" + videoId + '\'' +
                '}';
    }
}
