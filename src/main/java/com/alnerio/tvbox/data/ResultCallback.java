/*
 * Turns Retrofit callbacks into three outcomes. onSuc is called when the body code equals
 * XLCode.CODE_SUCCESS, and onBungle when the message type is "2". Every other case reaches onFail
 * with a string, including transport errors.
 */
package com.alnerio.tvbox.data;

import com.alnerio.tvbox.data.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResultCallback<T extends BaseResponse> implements Callback<T> {
	@Override
	public void onResponse(Call<T> call, Response<T> response) {
		// A null response is sent to onFailure, so it ends in onFail with the network message.
		if (null == response) {
			onFailure(call, new RuntimeException(""));
			return;
		}

		// Retrofit leaves body null for non-2xx status codes, so HTTP errors land here.
		if (null == response.body()) {
			onFail("Response errorBody=" + response.errorBody());
		} else if (response.body().getCode().equals(XLCode.CODE_SUCCESS)) {
			onSuc(response);
		} else if (response.body().getMsgtype().equals("2")) {
            onBungle(response.body().getMsgtype());
		} else if (response.body().getMsgtype().equals("11") || response.body().getMsgtype().equals("12"))
		{
			// For message types 11 and 12, onFail receives the type string itself rather than the
			// server message.
			onFail(response.body().getMsgtype());
		}else {
			onFail(response.body().getMsg());
		}
	}

	@Override
	public void onFailure(Call<T> call, Throwable t) {
		// Every transport failure collapses into one fixed message, and the Throwable is dropped.
		onFail("网络异常，请检查网络后在重试");
	}

	public abstract void onSuc(Response<T> response);

	public abstract void onFail(String e);
	public abstract void onBungle(String msgtype);
}
