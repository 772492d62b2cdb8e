/*
 * RxJava mapping step that passes a successful HttpResponse through unchanged and turns a failed
 * or data-less one into an ApiException carrying the tag given at construction.
 */
package com.zenlenix.net;

import com.miroto.xlog.Logger;

import io.reactivex.functions.Function;

public class ApiResponseFunc<T extends HttpResponse> implements Function<T, T> {

    public ApiResponseFunc(){

    }

    public ApiResponseFunc(int tag){
        this.tag = tag;
    }

    private int tag = 0;

    @Override
    public T apply(@io.reactivex.annotations.NonNull T httpResult) throws Exception {
        if (!httpResult.isSuccess()) {
            Logger.log("code:"+httpResult.code+",msg:"+httpResult.errmsg);
            throw new ApiException(httpResult.code, httpResult.errmsg, tag);
        } else if (httpResult.data == null) {
            // A response can report success and still fail here: null data is raised with code
            // -200.
            throw new ApiException(-200, "暂无数据", tag);
        }
        return httpResult;
    }
}
