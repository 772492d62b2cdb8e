/*
 * Request body binding a purchase, by purchasedId, to a baby.
 */
package com.zenlenix.net.request;

public class BindCourseByPurchaseIdRequest {

    public int purchasedId;
    public int babyId;//宝宝id
}
