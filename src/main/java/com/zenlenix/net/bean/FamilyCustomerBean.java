/*
 * Holds a family member's account data. It overlaps CustomerRes, but here totalCost and courseNum
 * are ints, so they cannot be null and default to zero.
 */
package com.zenlenix.net.bean;

public class FamilyCustomerBean{

    public int familyId;
    public int totalCost;
    public String isMainCustomer;
    public String realname;
    public String nickname;
    public String username;
    public int courseNum;
    public String token;
    public String gender;
    public String mobile;
    public String headimg;
    public int registerChannelId;
    public int firstPurchageChannelId;
    public int customerId;
    public String status;
    public long dateCreated;
    public String type;
}
