/*
 * Retrofit declarations for the app's business endpoints: addresses, activation codes, customers
 * and family members, babies, home page and courses, content, invitation accounts, WeChat
 * mini-program codes, Aliyun playback and OSS credentials, orders and course binding. Each method
 * returns an Observable of an HttpResponse envelope whose data type is fixed per endpoint, so
 * callers can pipe it through ApiResponseFunc to turn failures into ApiException. Paths are
 * written out in full relative to the base URL rather than built from ApiConfig.
 */
package com.zenlenix.net.api;

import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.ListResponse;
import com.zenlenix.net.bean.AccountAwardBean;
import com.zenlenix.net.bean.AccountInviteBean;
import com.zenlenix.net.bean.AccountWithDrawsBean;
import com.zenlenix.net.bean.AddressBean;
import com.zenlenix.net.bean.BabyInfoRes;
import com.zenlenix.net.bean.CourseIndexBean;
import com.zenlenix.net.bean.GoodsPosterBean;
import com.zenlenix.net.bean.GroupMemberBean;
import com.zenlenix.net.bean.IndexBean;
import com.zenlenix.net.bean.OrderBean;
import com.zenlenix.net.bean.SectionContentItem;
import com.zenlenix.net.request.BabySelectRequest;
import com.zenlenix.net.request.BindCourseByPurchaseIdRequest;
import com.zenlenix.net.request.CustomerDeleteRequest;
import com.zenlenix.net.request.MiniProgramParamRequest;
import com.zenlenix.net.request.SmsCodeRequest;
import com.zenlenix.net.request.SmsValidCodeRequest;
import com.zenlenix.net.response.AccountInvitesInfoResponse;
import com.zenlenix.net.response.AccountResponse;
import com.zenlenix.net.response.ActiveCodeBabyListResponse;
import com.zenlenix.net.response.ActiveCodeDetailResponse;
import com.zenlenix.net.response.ActiveCodeRequest;
import com.zenlenix.net.response.ActiveCodeResultResponse;
import com.zenlenix.net.response.CourseListResponse;
import com.zenlenix.net.response.CustomerInfoResponse;
import com.zenlenix.net.response.CustomerMainResponse;
import com.zenlenix.net.response.CustomerServiceResponse;
import com.zenlenix.net.response.FamilyCustomerResponse;
import com.zenlenix.net.response.IndexAddressCheckResponse;
import com.zenlenix.net.response.IndexCourseGiftResponse;
import com.zenlenix.net.response.IndexGoodsUnbindResponse;
import com.zenlenix.net.response.LoginResponse;
import com.zenlenix.net.response.MainCustomerResponse;
import com.zenlenix.net.response.UploadParamResponse;
import com.zenlenix.net.response.VersionUpdateResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Several paths serve more than one method. wx/api/customers/main backs both getMainCustomerInfo
 * and customerMain with different data types, and address, babys/baby and activation/activation
 * differ only by HTTP verb. Endpoints returning Boolean or Integer still fail under
 * ApiResponseFunc when data is null. Paged calls send currentPage and pageSize. int queries are
 * always sent, while Retrofit omits null String queries. ossCertificate uses a raw HttpResponse,
 * so its data type is not fixed here.
 */
public interface ApiService {

    /**
     * 版本更新
     */
    @GET("wx/api/app/version")
    Observable<HttpResponse<VersionUpdateResponse>> versionUpdate(@Query("type") String type);


    /**
     * 修改收货地址
     */
    @PUT("wx/api/address")
    Observable<HttpResponse<Boolean>> updateCustomerAddress(@Body AddressBean addressBean);


    /**
     * 新增收货地址
     */
    @POST("wx/api/address")
    Observable<HttpResponse<Boolean>> createCustomerAddress(@Body AddressBean addressBean);

    /**
     * 获取收货地址列表
     */
    @GET("wx/api/address")
    Observable<HttpResponse<List<AddressBean>>> getCustomerAddress();


    /**
     * 通过订单ID查询baby列表
     */
    @GET("wx/api/activate/baby")
    Observable<HttpResponse<List<ActiveCodeBabyListResponse>>> getActiveBabyListByOrderId(@Query("orderId") String orderId);


    /**
     * 通过课程产品ID查询baby列表
     */
    @GET("wx/api/product/course/baby")
    Observable<HttpResponse<List<ActiveCodeBabyListResponse>>> getActiveBabyListByCourseProductId(@Query("courseProductId") int courseProductId);


    /**
     * 获取激活码对应的baby列表
     */
    @GET("wx/api/activation/baby")
    Observable<HttpResponse<List<ActiveCodeBabyListResponse>>> getActiveBabyList(@Query("customerId") int customerId, @Query("code") String code);


    /**
     * 获取激活码激活详细信息
     */
    @GET("wx/api/activation/activation")
    Observable<HttpResponse<ActiveCodeDetailResponse>> getActiveCodeDetail(@Query("customerId") int customerId, @Query("code") String code);


    /**
     * 激活码激活
     */
    @POST("wx/api/activation/activation")
    Observable<HttpResponse<ActiveCodeResultResponse>> activeCode(@Body ActiveCodeRequest requestParams);


    /**
     * 获取主导购信息mainCustomers
     */
    @GET("wx/api/customers/main")
    Observable<HttpResponse<MainCustomerResponse>> getMainCustomerInfo(@Query("customerId") int customerId);

    /**
     * 获取客服信息
     */
    @GET("wx/api/config/customers")
    Observable<HttpResponse<CustomerServiceResponse>> getCustomerServiceConfig();


    /**
     * 获取验证码
     */
    @POST("wx/api/sms/code")
    Observable<HttpResponse<Boolean>> getSmsCode(@Body SmsCodeRequest requestParams);


    /**
     * 验证验证码
     */
    @POST("wx/api/sms/code/validate")
    Observable<HttpResponse<Boolean>> validSmsCode(@Body SmsValidCodeRequest smsCodeRequest);

    /**
     * 获取家长信息
     */
    @GET("wx/api/customers/info")
    Observable<HttpResponse<CustomerInfoResponse>> customerInfo(@Query("customerId") int customerId);

    /**
     * 获取家长基本信息
     */
    @GET("wx/api/customers/base")
    Observable<HttpResponse<LoginResponse>> customerBase(@Query("customerId") int customerId);

    /**
     * 获取家庭成员
     */
    @GET("wx/api/customers/customer")
    Observable<HttpResponse<FamilyCustomerResponse>> familyCustomers(@Query("customerId") int customerId);

    /**
     * 删除家庭成员
     */
    @PUT("wx/api/customers/delete")
    Observable<HttpResponse<Boolean>> customerDelete(@Body CustomerDeleteRequest customer);


    /**
     * 获取杂货铺的信息
     */
    @GET("wx/api/customers/main")
    Observable<HttpResponse<CustomerMainResponse>> customerMain(@Query("customerId") int customerId);


    /**
     * 获取Baby信息
     */
    @GET("wx/api/babys/baby")
    Observable<HttpResponse<BabyInfoRes>> getBabyByID(@Query("babyId") int babyId);

    /**
     * 获取baby列表
     */
    @GET("wx/api/babys/list")
    Observable<HttpResponse<List<BabyInfoRes>>> babyList(@Query("customerId") int customerId);


    /**
     * 修改baby信息
     */
    @PUT("wx/api/babys/baby")
    Observable<HttpResponse<Boolean>> updateBabyInfo(@Body BabyInfoRes baby);

    /**
     * 添加baby信息
     */
    @POST("wx/api/babys/baby")
    Observable<HttpResponse<Boolean>> addBaby(@Body BabyInfoRes baby);

    /**
     * baby选择
     */
    @PUT("wx/api/babys/select")
    Observable<HttpResponse<Boolean>> babySelect(@Body BabySelectRequest requestParams);

    /**
     * 获取baby奖励
     */
    @GET("wx/api/babys/award")
    Observable<HttpResponse<Integer>> babyAward(@Query("babyId") int babyId);


    /**
     * 通过babyId获取首页信息
     */
    @GET("wx/api/index/v2")
    Observable<HttpResponse<List<IndexBean>>> index(@Query("babyId") int babyId);

    /**
     * index/operate    运营位查询
     */
    @GET("wx/api/index/operate")
    Observable<HttpResponse<List<IndexBean>>> indexOperate(@Query("babyId") int babyId);

    /**
     * 查询课程信息
     */
    @GET("wx/api/course-index")
    Observable<HttpResponse<List<CourseIndexBean>>> courseIndex(@Query("babyId") int babyId);


    /**
     * 联报订单查询
     */
    @GET("wx/api/orders/course/list")
    Observable<HttpResponse<CourseListResponse>> courseList(@Query("babyId") int babyId, @Query("goodsId") int goodsId);


    /**
     * 查询课程目录下的课程列表
     */
    @GET("wx/api/index/class/course/list")
    Observable<HttpResponse<CourseListResponse>> courseListIndex(@Query("babyId") int babyId, @Query("courseIndexId") int id);


    /**
     * content/list 获取课程下内容
     */
    @GET("wx/api/contents/list")
    Observable<HttpResponse<List<SectionContentItem>>> contentList(@Query("babyId") int babyId, @Query("courseId") int courseId,
                                                                   @Query("courseProductId") int courseProdctId,
                                                                   @Query("lessonId") int lessonId,
                                                                   @Query("sectionId") int sectionId
    );

    /**
     * 获取内容详情
     */
    @GET("wx/api/contents/detail")
    Observable<HttpResponse<SectionContentItem>> contentDetail(@Query("contentId") int contentId);


    /**
     * index/goods/unbind
     */
    @GET("wx/api/index/goods/unbind")
    Observable<HttpResponse<IndexGoodsUnbindResponse>> indexGoodsUnbind();


    /**
     * index/course/gift
     */
    @GET("wx/api/index/course/gift")
    Observable<HttpResponse<IndexCourseGiftResponse>> indexCourseGift();

    /**
     * index/address/check
     */
    @GET("wx/api/index/address/check")
    Observable<HttpResponse<IndexAddressCheckResponse>> indexAddressCheck();

    /**
     * 获取海报
     */
    @GET("wx/api/goods/poster")
    Observable<HttpResponse<List<GoodsPosterBean>>> goodsPoster();

    /**
     * 提交小程序参数
     */
    @POST("wx/api/wechat/parameter")
    Observable<HttpResponse<Integer>> wechatParameter(@Body MiniProgramParamRequest codeParamRequest);


    /**
     * 获取小程序二维码
     */
    @GET("wx/api/wechat/code")
    Observable<HttpResponse<Object>> wechatCode(@Query("page") String page, @Query("scene") String scene, @Query("type") String type);

    /**
     * 老带新-账号信息
     */
    @GET("wx/api/account")
    Observable<HttpResponse<AccountResponse>> account();

    /**
     * 老带新-邀约信息
     */
    @GET("wx/api/account/invites")
    Observable<HttpResponse<ListResponse<AccountInviteBean>>> accountInvites(@Query("currentPage") int currentpage, @Query("pageSize") int pageSize);


    /**
     * 老带新-套餐内容
     */
    @GET("wx/api/account/invites/info")
    Observable<HttpResponse<AccountInvitesInfoResponse>> accountInvitesInfo();


    /**
     * 老带新-提现记录
     */
    @GET("wx/api/account/withdraws")
    Observable<HttpResponse<ListResponse<AccountWithDrawsBean>>> accountWithDraws(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);


    /**
     * 老带新-奖励记录
     */
    @GET("wx/api/account/awards")
    Observable<HttpResponse<ListResponse<AccountAwardBean>>> accountAwards(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 老带新-团队成员
     */
    @GET("wx/api/account/group/member")
    Observable<HttpResponse<List<GroupMemberBean>>> accountGroupMember(@Query("startDate") String startDate, @Query("endDate") String endDate
            , @Query("sort") String sort, @Query("sortType") String sortType);


    /**
     * 获取阿里云播放凭证
     */
    @GET("wx/api/aliyun/play/auth")
    Observable<HttpResponse<String>> aliyunPlayAuth(@Query("videoId") String videoId);


    // *************************************** 阿里云OSS*********************************
    // 获取阿里云OSS的鉴权认证

    /**
     * wx/api/aliyun/oss/certificate
     *
     * @param dir 放置目录
     */
    @GET("wx/api/aliyun/oss/certificate")
    Observable<HttpResponse> ossCertificate(@Query("dir") String dir);

    // 获取阿里云OSS的STS临时鉴权
    @GET("wx/api/aliyun/oss/certificate/sts")
    Observable<HttpResponse<UploadParamResponse>> ossCertificateSTS();

    /**
     * 订单列表
     */
    @GET("wx/api/orders/list")
    Observable<HttpResponse<ListResponse<OrderBean>>> orderList(@Query("customerId") int customerId, @Query("currentPage") int currentpage, @Query("pageSize") int pageSize);


    /**
     * 获取activePrivilege
     */
    @GET("wx/api/cashback/privilege")
    Observable<HttpResponse<Boolean>> privilege();


    /**
     * 根据purchaseId绑定/解绑课程
     */
    @POST("wx/api/product/course/binding")
    Observable<HttpResponse<Boolean>> bindCourseByPurchaseId(@Body BindCourseByPurchaseIdRequest requestParams);



    /**
     * 查询激活码的BabyId绑定
     */
    @GET("wx/api/activation/check")
    Observable<HttpResponse<Boolean>> checkActiveCode(@Query("customerId") int customerId, @Query("code") String code);

}
