/*
 * Request body for verifyCode: mobile number and a code type string.
 */
package com.zenlenix.net.request;

public class SmsCodeRequest {

    public String mobile;
    public String type;

}
