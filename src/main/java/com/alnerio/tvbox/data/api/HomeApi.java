/*
 * Defines Retrofit form POSTs to accessPortal.action, each acting on one information item by id.
 * One shields it with a reason, one reports it with a type and reason, and doSubInformation sends
 * only the id.
 */
package com.alnerio.tvbox.data.api;

import com.alnerio.tvbox.data.response.ResultResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeApi {
	@FormUrlEncoded
	@POST("accessPortal.action")
	Call<ResultResponse> doShieldInfomation(@Field("informationid") String newsId, @Field("shieldreason") String reason);
	//举报
	@FormUrlEncoded
	@POST("accessPortal.action")
	Call<ResultResponse> doReportInfomation(@Field("informationid") String newsId, @Field("reporttype") String type, @Field("reason") String reason);
	@FormUrlEncoded
	@POST("accessPortal.action")
	Call<ResultResponse> doSubInformation(@Field("informationid") String newsId);
}
