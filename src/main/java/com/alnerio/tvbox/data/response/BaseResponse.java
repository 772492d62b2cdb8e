package com.alnerio.tvbox.data.response;

import java.io.Serializable;

/**
 * The envelope of every accessPortal.action answer: code "OK" on success (XLCode), msgtype tells
 * the kinds of failure apart ("2" signed in elsewhere, "11"/"12" no usable class), msg is the text
 * to show.
 */
public class BaseResponse implements Serializable {

    private String code;
    private String msgtype;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getMsg() {
        return msg;
    }
}
