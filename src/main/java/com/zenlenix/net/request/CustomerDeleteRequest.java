/*
 * Request body naming the customer to delete and the requesting customer.
 */
package com.zenlenix.net.request;

public class CustomerDeleteRequest {

    public int delCustomerId;
    public int customerId;
}
