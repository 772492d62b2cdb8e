/*
 * Plain data holder for a child's profile, with focus and selection flags inherited from
 * BaseFocusBean.
 */
package com.zenlenix.net.bean;

public class BabyInfoRes extends BaseFocusBean {
    public int babyId;
    public String name;
    public String age;
    public String gender;
    public long dateCreated;
    public String headimg;
    public int familyId;
    public String birthday;
    public String customerType;
    public String status;
    public int customerId;

    /**
     * Separate from the inherited isSelected, so setting one leaves the other unchanged.
     */
    public boolean isSelect;

    public boolean isExchangeCourseProduct;
}
