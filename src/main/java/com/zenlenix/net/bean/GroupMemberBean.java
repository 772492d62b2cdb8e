/*
 * Holds one group member with invite order counts and amounts split into direct, indirect and
 * total. Per-SKU breakdowns sit in details.
 */
package com.zenlenix.net.bean;

import java.util.List;

public class GroupMemberBean {

    public int customerId;
    public int totalInviteOrderNum;
    public String isGroupLeader;
    public int id;
    public int totalInvitePrice;
    public long joinDate;
    public String mobile;
    public String name;
    public List<DetailBean> details;
    public int directInviteOrderNum;
    public int indirectInviteOrderNum;
    public int indirectInvitePrice;
    public String headimg;
    public String nickname;
    public int directInvitePrice;
    public String status;

    /**
     * One goods SKU's share of the member's direct, indirect and total invite orders.
     */
    public static class DetailBean{
        public int directInviteOrderNum;
        public int goodsId;
        public String goodsName;
        public int totalInviteOrderNum;
        public int indirectInviteOrderNum;
        public int skuId;
        public String skuName;

    }
}
