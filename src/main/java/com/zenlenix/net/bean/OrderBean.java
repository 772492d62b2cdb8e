/*
 * Order record with buyer, goods, price, payment and refund fields, plus nested courier and SKU
 * objects. The fields are public and filled directly, with no logic.
 */
package com.zenlenix.net.bean;

public class OrderBean {
    public int customerId; // "customerId":0,
    public int goodsId; // "goodsId":0,
    public String goodsName; // "goodsName":"string",
    public String headimg;//"headimg":"string",
    public int id; // "id":0,
    public String materialStatus; // "materialStatus":"string",
    public String orderId; // "orderId":0,
    public String orderNo; // "orderNo":"string",
    public long orderTime;
    public String payStatus; // "payStatus":"string",
    public int price; // "price":0,
    public int refundPrice; // "refundPrice":0,
    public long refundTime;
    public String wechatNickname;//"wechatNickname":"string"

    public CourierBean courierRes; //快递信息，可为null
    public SkuBean skuRes;

    /**
     * Starts false on every new instance, so the expand state begins off until something sets it.
     */
    public boolean expand = false;//展开
}
