/*
 * Generic scanned-code payload with sender id, nickname and mobile, a type string (four known
 * values are given as constants) and a data body of caller-chosen type T.
 */
package com.zenlenix.qrcode;

public class QRCodeBase<T> {

    public final static String TYPE_HOMEWORK_VIEW = "homeworkView";
    public final static String TYPE_HOMEWORK_ADD = "homeworkAdd";
    public final static String TYPE_POSTER = "poster";
    public final static String TYPE_AI_EVALUATING = "evaluating";

    public int customerId;
    public String nickname;
    public String mobile;
    public String type;
    public T data;
}
