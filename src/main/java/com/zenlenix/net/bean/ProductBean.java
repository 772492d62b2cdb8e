/*
 * Course product entry with ids, a sort order, a type string and a newProduct flag. endTime is a
 * boxed Long, so it can be null and must be checked before unboxing.
 */
package com.zenlenix.net.bean;

public class ProductBean {

    public int id ;
    public int courseIndexId; //": 0
    public int sort;//": 0

    public int courseId; //": 0,
    public int courseProductId; //": 0,
    public String courseProductName; //": "string",
    public Long endTime;

    public String courseProductType; //": "string" 1 正式 2 体验

    /**
     * 章节课程单独定制
     */
    public boolean newProduct;

}
