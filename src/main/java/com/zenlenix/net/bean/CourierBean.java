/*
 * Plain data holder for an order's delivery record: recipient name and mobile, an address split
 * into province, city and district, the courier company and number, and timestamps.
 */
package com.zenlenix.net.bean;

public class CourierBean {

    public String province;
    public String city;
    public int customerId;
    public String courierCompany;
    public String courierNo;
    public String gender;
    public String mobile;
    public String district;
    public int id;
    public int orderId;
    public String remark;
    public long dateCreated;
    public String address;
    public String status;
    public String name;
    public int familyId;
    public String deliverTime;
    public long lastUpdated;
}
