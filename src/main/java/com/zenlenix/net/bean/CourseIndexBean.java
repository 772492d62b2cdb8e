/*
 * Holds one course index entry with its purchase and latest-study flags and its product list.
 */
package com.zenlenix.net.bean;

import java.util.List;

public class CourseIndexBean {

    public int id;
    public int newProductNum;
    public String image;
    public String isPurchase;
    public String isLatestStudy;
    public List<ProductBean> productList;
}
