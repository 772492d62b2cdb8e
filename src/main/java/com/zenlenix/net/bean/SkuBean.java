package com.zenlenix.net.bean;

import java.util.List;

/**
 * SKU record with regular and app prices, award and cash-back settings, a stock count, and lists
 * of its materials and course products. The flags such as isHasAward and isHasCashBack are string
 * codes, not booleans, so compare them as strings.
 */
public class SkuBean {

    public int id;
    public long dateCreated;
    public long lastUpdated;
    public String name; //": "string",
    public String subhead; //": "string",
    public int sortNum;
    public int originalPrice;
    public int price;
    public String skuDesc; //": "string",
    public String status; //": "string"
    public List<SkuMaterialBean> skuMaterialList;
    public List<SkuProductBean> skuProductList;
    public int storeNum; //  --库存数量
    public String isHasAward;
    public int awardMoney;
    public int appOriginalPrice;
    public int appPrice;
    public int appAwardMoney;
    public String isHasCashBack;
    public int cashBackMoney; //以分为单位
    public String isPurchased;//是否购买 1.没有 2.已经购买
    public String isCanPurchase;//是否可购买 1.可 2.不可

}
