/*
 * Request body for loginMobile carrying the mobile number and SMS code.
 */
package com.zenlenix.net.request;

public class LoginRequest {

    public String mobile;
    public String smsCode;
}
