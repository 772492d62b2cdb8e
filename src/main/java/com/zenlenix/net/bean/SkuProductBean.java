/*
 * Links one SKU to a course product, with course and product ids and names, timestamps and a
 * status string.
 */
package com.zenlenix.net.bean;

public class SkuProductBean {
    public int id;
    public int skuId; //": 0,
    public int courseId; //": 0,
    public String courseName; //": "string",
    public int courseProductId; //": 0
    public String courseProductName;
    public long dateCreated;
    public long lastUpdated;
    public String status;
}
