/*
 * Request body for praising a post on behalf of customer and baby.
 */
package com.zenlenix.net.request;

public class CirclePraiseRequest {

    public int postId;
    public int customerId;
    public int babyId;
}
