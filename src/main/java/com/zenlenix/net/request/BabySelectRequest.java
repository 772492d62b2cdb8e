/*
 * Request body pairing a customer id with the selected baby's id.
 */
package com.zenlenix.net.request;

public class BabySelectRequest {

    public int customerId;
    public int babyId;
}
