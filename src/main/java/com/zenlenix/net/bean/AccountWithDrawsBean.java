/*
 * Plain data holder for one withdrawal request: its amounts, request and response numbers and
 * times, and the review status, reviewer and note.
 */
package com.zenlenix.net.bean;

public class AccountWithDrawsBean {

    public int brokerageMoney;
    public int customerId;
    public String reqNo;
    public int burseMoney;
    public long resTime;
    public int money;
    public long checkTime;
    public String checkStatus;
    public int id;
    public long reqTime;
    public String resDesc;
    public String resNo;
    public long dateCreated;
    public int familyId;
    public String checkDesc;
    public long lastUpdated;
    public String checkBy;
    public String status;
}
