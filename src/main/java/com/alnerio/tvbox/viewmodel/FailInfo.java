/*
 * Carries one failure's request type, error code and message from a view model to whoever observes
 * failEvent.
 */
package com.alnerio.tvbox.viewmodel;

public class FailInfo {

    public int code;
    public String errMsg;
    public int type;

    public FailInfo(int type, int code, String errMsg) {
        this.type = type;
        this.code = code;
        this.errMsg = errMsg;
    }

    /**
     * Only -100 counts as invalid; 0, which the showError path posts, is valid.
     */
    public boolean isCodeValid() {
        return code != -100;

    }

    @Override
    public String toString() {
        return "FailInfo{" +
                "type=" + type +
                ", code=" + code +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
