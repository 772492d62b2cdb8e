/*
 * Address-check result; isNeedCheck returns true only when isNeedChooseAddress is "1".
 */
package com.zenlenix.net.response;

public class IndexAddressCheckResponse {

    public String isNeedChooseAddress;
    public String orderId;

    public boolean isNeedCheck() {
        return "1".equals(isNeedChooseAddress);
    }
}
