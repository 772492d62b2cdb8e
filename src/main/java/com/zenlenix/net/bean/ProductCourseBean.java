package com.zenlenix.net.bean;

/**
 * The block below keeps the sample response shape. babyHeadimg and babyName are extra fields that
 * are not in that sample.
 */
public class ProductCourseBean {

   /* "id": 0,
            "lessonId": 0,
            "customerId": 0,
            "familyId": 0,
            "babyId": 0,
            "productStatus": "string",
            "courseId": 0,
            "courseEndTime": 0,
            "courseProductId": 0,
            "courseProductName": "string"*/

    public int id;
    public int lessonId; //":0
    public int customerId;
    public int familyId;
    public int babyId;
    public String productStatus;
    public String babyHeadimg;
    public String babyName;
    public int courseId;
    public long courseEndTime;
    public int courseProductId;
    public String courseProductName;
    public String courseProductType; //产品类别 1正式 2体验

}
