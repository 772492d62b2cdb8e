/*
 * Plain data holder for one invitation record: the invitee's profile, the goods and SKU names,
 * money and status.
 */
package com.zenlenix.net.bean;

public class AccountInviteBean {

    public int money;
    public String goodsName;
    public String skuName;
    public int id;
    public String headImg;
    public String nickname;
    public String description;
    public long dateCreated;
    public String status;
    public int inviteeCustomerId;
}
