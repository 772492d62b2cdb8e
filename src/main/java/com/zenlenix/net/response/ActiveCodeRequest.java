/*
 * Request body for activating a code for a baby, customer and SKU.
 */
package com.zenlenix.net.response;

public class ActiveCodeRequest {

    public int babyId;
    public String code;
    public int customerId;
    public int skuId;
}
