/*
 * Carries one error as a code, a message and a description, each starting null and stored or
 * returned unchanged, with no validation in the accessors.
 */
package com.aliyun.player.error;

public class ErrorInfo {
    private ErrorCode errorCode;
    private String message;
    private String description;

    public ErrorCode getErrorCode(){return errorCode;};
    public void setErrorCode(ErrorCode errorCode){this.errorCode = errorCode;};
    public String getMessage(){return message;};
    public void setMessage(String message){this.message = message;};
    public String getDescription(){return description;};
    public void setDescription(String description){this.description = description;};
}
