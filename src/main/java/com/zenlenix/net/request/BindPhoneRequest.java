/*
 * Request body for bindPhone: customer id, mobile number, SMS code.
 */
package com.zenlenix.net.request;

public class BindPhoneRequest {

    public int customerId;//用户id
    public String mobile;//手机号码
    public String smsCode;//手机验证码
}
