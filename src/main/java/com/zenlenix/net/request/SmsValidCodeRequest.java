/*
 * Request body carrying a mobile number, SMS code and validation type.
 */
package com.zenlenix.net.request;

public class SmsValidCodeRequest {

    public String mobile;//手机号码
    public String smsCode;//短信验证码
    public String type;//验证类型
}
