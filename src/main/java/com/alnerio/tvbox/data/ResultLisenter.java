/*
 * Declares a listener that receives the Retrofit call with either its response or its failure.
 */
package com.alnerio.tvbox.data;

import com.alnerio.tvbox.data.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public interface ResultLisenter<T extends BaseResponse> {
	public void onSuc(Call<T> call, Response<T> response);
	public void onFaul(Call<T> call, Throwable t);
}
