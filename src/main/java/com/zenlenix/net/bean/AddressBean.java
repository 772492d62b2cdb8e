package com.zenlenix.net.bean;

/**
 * A customer's delivery address, sent and received whole by the address calls.
 */
public class AddressBean {
}
