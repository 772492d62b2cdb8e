/*
 * Holds a goods item's poster set: its total and enabled counts and its list of PosterBean
 * entries.
 */
package com.zenlenix.net.bean;

import java.util.List;

public class GoodsPosterBean {

    public int id;
    public int goodsId;
    public String name;
    public int totalNum;
    public int enableNum;
    public String status;
    public long dateCreated;
    public long lastUpdated;
    public String goodsName;
    public List<PosterBean> posterList;

}
