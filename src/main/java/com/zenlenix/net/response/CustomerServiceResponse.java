/*
 * Customer service contact: QR code, WeChat code and nickname.
 */
package com.zenlenix.net.response;

public class CustomerServiceResponse {

    public String qrCode;
    public String wechatCode;
    public String nickname;
}
