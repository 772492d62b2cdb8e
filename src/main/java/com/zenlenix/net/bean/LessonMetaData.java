package com.zenlenix.net.bean;

/**
 * Counts read 0 when not filled; their meanings are listed below.
 */
public class LessonMetaData {

    public int pictureBookNum;
    public int songNum;
    public int sentencesNum;
    public int wordNum;
    /**
     pictureBookNum	绘本数量
     songNum	儿歌数量
     sentencesNum	句型数量
     wordNum	字句数量
     */

}
