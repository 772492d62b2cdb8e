package com.alnerio.tvbox.data.response;

import java.util.ArrayList;

/**
 * An answer carrying a list in result.
 */
public class ResultListResponse<T> extends BaseResponse {

    private ArrayList<T> result;

    public ArrayList<T> getResult() {
        return result;
    }
}
