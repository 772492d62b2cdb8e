package com.zenlenix.net.response;

/**
 * Customer summary; customerId defaults to 0 when absent.
 */
public class MainCustomerResponse {

    public String nickname;
    public String mobile;
    public String type;
    public int customerId;
    public String headimg;
}
