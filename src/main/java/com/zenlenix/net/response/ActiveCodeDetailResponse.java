/*
 * Describes an activation code, its goods and type, and the SKUs it can redeem, each with its
 * products and materials.
 */
package com.zenlenix.net.response;

import java.util.ArrayList;

public class ActiveCodeDetailResponse {

    public int activationId;
    public String activationCode;
    public int goodsId;
    public String goodsName;
    public String codeType;
    public ArrayList<skuList> skuResList;
    public ArrayList<productList> courseProductInfoResList;

    /**
     * These nested classes are inner, not static, so each instance is tied to an enclosing
     * ActiveCodeDetailResponse.
     */
    public class skuList {
        public int id;
        public String name;
        public String skuDesc;
        public ArrayList<productItem> skuProductList;
        public ArrayList<materialItem> skuMaterialList;
    }

    public class materialItem {
        public String materialName;
    }

    public class productItem {
        public String courseProductName;
        public String courseName;
    }

    /**
     * This class declares no fields, so its entries carry no data.
     */
    public class productList{
    }
}
