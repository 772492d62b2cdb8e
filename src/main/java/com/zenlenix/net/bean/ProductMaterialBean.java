/*
 * Material order record for a customer and family, with a status code string and a nested courier
 * object.
 */
package com.zenlenix.net.bean;

public class ProductMaterialBean {

    public int id;
    public int customerId;
    public int familyId;
    public String materialName;
    public int orderId;
    public String materialStatus;//0已取消，1待发货，2已发货，3已签收
    public long orderTime;
    public CourierBean courierRes;//快递信息，可为null

}
