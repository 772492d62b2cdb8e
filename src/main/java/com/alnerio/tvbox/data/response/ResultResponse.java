package com.alnerio.tvbox.data.response;

/**
 * An answer carrying one object in result.
 */
public class ResultResponse<T> extends BaseResponse {

    private T result;

    public T getResult() {
        return result;
    }
}
