/*
 * Holds a customer's account data. courseNum is a boxed Integer, so it can be null, unlike the int
 * fields, which default to zero.
 */
package com.zenlenix.net.bean;

public class CustomerRes {
    public String mobile;
    public int customerId;
    public String realname;
    public String isMainCustomer;
    public String nickname;
    public String headimg;
    public String type;
    public String username;
    public Integer courseNum;
    public String totalCost;
    public String token;
    public String gender;
    public String status;
    public int familyId;
    public int registerChannelId;
    public int firstPurchageChannelId;
    public long dateCreated;

}
