/*
 * Activation code details with its goods and a list of redeemable SKUs.
 */
package com.zenlenix.net.response;

import java.util.List;

public class ActiveCodeResponse {

    public int activationId;
    public String activationCode;
    public int customerId;
    public int goodsId;
    public String goodsName;
    public String codeType;
    public List<sku> skuReList;

    /**
     * This class is package-private and holds each SKU's id and name.
     */
    class sku{
        public int id;
        public String name;
    }
}
