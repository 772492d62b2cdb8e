/*
 * Upload parameters: status, access key pair, token, expiration and error details.
 */
package com.zenlenix.net.response;

public class UploadParamResponse {

    public String statusCode;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public long expiration;
    public int errorCode;
    public String errorMessage;

    /**
     * Builds a string listing every field, each string value in single quotes.
     */
    @Override
    public String toString() {
        return "UploadParamResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", accessKeyId='" + accessKeyId + '\'' +
                ", accessKeySecret='" + accessKeySecret + '\'' +
                ", securityToken='" + securityToken + '\'' +
                ", expiration=" + expiration +
                ", errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
