/*
 * Result of code activation: customer, baby, order id, SKU name, code type.
 */
package com.zenlenix.net.response;

public class ActiveCodeResultResponse {

    public int customerId;
    public int babyId;
    public String orderId;
    public String skuName;
    public String codeType;
}
