/*
 * Holds one homework content item with a type code and a duration.
 */
package com.zenlenix.net.bean;

import com.miroto.xlog.Logger;

public class HomeworkContentBean{

    public static final String TEXT = "1";
    public static final String VIDEO = "2";
    public static final String AUDIO = "3";
    public static final String IMAGE = "4";

    public int id;
    public String cover;
    public String homeworkContent;
    public String homeworkType;
    public int duration;

    /**
     * 时长小于1000时按秒处理，换算为毫秒
     */
    public int getDuration() {
        Logger.e("getDuration....." + duration);
        // The field itself is rewritten. For example, 3 becomes 3000 and a later call returns 3000
        // unchanged, while 2500 is returned as is.
        if(duration < 1000){
            duration *= 1000;
        }
        return duration;
    }
}
