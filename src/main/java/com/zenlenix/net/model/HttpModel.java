/*
 * Turns each backend endpoint of ApiService into a fire-and-forget method that takes request
 * arguments and an HttpResultCallback and returns nothing. Every request method builds the same
 * chain: call mApi for an Observable of HttpResponse, pass it through ApiResponseFunc, unwrap the
 * data field, apply SchedulerUtil's ioToMain transformer, then subscribe an RxHttpObserver bound
 * to the callback. Some methods first read the current customer id, from UserDbModel or from
 * BaseApplication depending on the method. A few write the result into the local database with
 * doOnNext before the callback sees it. The ApiService proxy is built once per instance from
 * RetrofitClient, and callers normally share one instance through getInstance.
 */
package com.zenlenix.net.model;

import com.zenlenix.BaseApplication;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.db.User;
import com.zenlenix.db.model.BabyDbModel;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.ListResponse;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.ApiService;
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
import com.zenlenix.net.request.MiniProgramParam;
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
import com.zenlenix.rx.SchedulerUtil;
import com.google.gson.Gson;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Holds no request state of its own beyond the mApi proxy inherited from BaseModel, so any number
 * of requests can be started from the same instance without interfering through fields here.
 */
public class HttpModel extends BaseModel<ApiService>{

    /**
     * Lazily created shared instance; stays null until the first getInstance call and is then
     * reused for the life of the process.
     */
    private static HttpModel mInstance;

    /**
     * Creates the instance on the first call and returns the same object on every later call, so
     * every caller shares one ApiService proxy.
     */
    public static HttpModel getInstance(){
        if(mInstance==null){
            mInstance = new HttpModel();
        }
        return mInstance;
    }

    /**
     * The constructor is public, so code can also build separate instances; each one creates its
     * own ApiService proxy from RetrofitClient's instance.
     */
    public HttpModel() {
        mApi = RetrofitClient.getInstance().create(ApiService.class);
    }

    /**
     * 顾客信息
     */
    public void getCustomerInfo(int customerId ,HttpResultCallback<CustomerInfoResponse>  callback){
          // Subscribing starts the request immediately; the method keeps no handle to the
          // subscription, so stopping it is left to RxHttpObserver. Under RxJava 2, a map that
          // returns null ends the stream with a NullPointerException instead of emitting, so a
          // response whose data is null reaches the observer as an error, not as a null success.
          mApi.customerInfo(customerId)
                .map(new ApiResponseFunc<HttpResponse<CustomerInfoResponse>>())
                .map(new Function<HttpResponse<CustomerInfoResponse>, CustomerInfoResponse>() {
                    @Override
                    public CustomerInfoResponse apply(HttpResponse<CustomerInfoResponse> customerInfoResponseHttpResponse) throws Exception {
                        return customerInfoResponseHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Besides returning the login data, doOnNext writes it through UserDbModel.saveLoginData
     * before the value passes downstream, so by the time the callback runs the local user record
     * already holds the response.
     */
    public void getCustomerBase(int customerId ,HttpResultCallback<LoginResponse> callback){
        mApi.customerBase(customerId)
                .map(new ApiResponseFunc<HttpResponse<LoginResponse>>())
                .map(response -> response.data)
                .doOnNext(loginResponse -> UserDbModel.saveLoginData(loginResponse))
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Plain fetch by the caller-supplied customer id; unlike getCustomerBase, nothing is stored
     * locally.
     */
    public void getCustomerMain(int customerId, HttpResultCallback<CustomerMainResponse> callback){
        mApi.customerMain(customerId)
                .map(new ApiResponseFunc<HttpResponse<CustomerMainResponse>>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取宝贝列表
     */
    public void getBabyList(HttpResultCallback<List<BabyInfoRes>> callback){
        // The customer id comes from the stored user. When UserDbModel.getUser returns null,
        // customerId stays 0 and the request is still sent as babyList(0) rather than being
        // skipped.
        User user  = UserDbModel.getUser();
        int customerId = 0;
        if(user!=null){
            customerId = user.id;
        }
        mApi.babyList(customerId)
                .map(new ApiResponseFunc<HttpResponse<List<BabyInfoRes>>>())
                .map(new Function<HttpResponse<List<BabyInfoRes>>, List<BabyInfoRes>>() {
                    @Override
                    public List<BabyInfoRes> apply(HttpResponse<List<BabyInfoRes>> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 切换宝贝
     */
    public void babySelect(int babyId,HttpResultCallback<Boolean> callback){
        // Same fallback as getBabyList: with no stored user, the request carries customerId 0
        // together with the chosen babyId.
        User user  = UserDbModel.getUser();
        int customerId = 0;
        if(user!=null){
            customerId = user.id;
        }
        BabySelectRequest request = new BabySelectRequest();
        request.babyId  = babyId;
        request.customerId = customerId;
        mApi.babySelect(request)
                .map(new ApiResponseFunc<HttpResponse<Boolean>>())
                .map(new Function<HttpResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse<Boolean> booleanHttpResponse) throws Exception {
                        return booleanHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取宝贝信息
     */
    public void getBabyInfo(int id,HttpResultCallback<BabyInfoRes> callback){
        // The baby is looked up only by the given id; no customer id is attached to this request.
        mApi.getBabyByID(id)
                .map(new ApiResponseFunc<HttpResponse<BabyInfoRes>>())
                .map(new Function<HttpResponse<BabyInfoRes>, BabyInfoRes>() {
                    @Override
                    public BabyInfoRes apply(HttpResponse<BabyInfoRes> babyInfoResHttpResponse) throws Exception {
                        return babyInfoResHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 更新宝贝信息
     * @param infoRes
     * @param callback
     */
    public void updateBabyInfo(BabyInfoRes infoRes,HttpResultCallback<Boolean> callback){
        // The local baby record changes only after the server answers; the same infoRes object is
        // sent and, on success, written locally.
        mApi.updateBabyInfo(infoRes)
                .map(new ApiResponseFunc<HttpResponse<Boolean>>())
                .map(new Function<HttpResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse<Boolean> booleanHttpResponse) throws Exception {
                        return booleanHttpResponse.data;
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Only a true result updates BabyDbModel; false leaves the local copy as
                        // it was, and in both cases the Boolean still reaches the callback.
                        if(aBoolean){
                            BabyDbModel.updateBabyInfo(infoRes);
                        }
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 添加宝贝
     */
    public void addBaby(BabyInfoRes infoRes,HttpResultCallback<Boolean> callback){
        // Unlike updateBabyInfo, nothing is written to the local database here; callers that show
        // a cached list must reload it, for example through getBabyList.
        mApi.addBaby(infoRes)
                .map(new ApiResponseFunc<HttpResponse<Boolean>>())
                .map(new Function<HttpResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse<Boolean> booleanHttpResponse) throws Exception {
                        return booleanHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取首页数据
     */
    public void getIndexData(HttpResultCallback<List<IndexBean>>  callback){
        // The user id here comes from BaseApplication, not from UserDbModel as in getBabyList, so
        // the two can differ if those sources are out of step.
        int userId = BaseApplication.Companion.getUserId();
        mApi.index(userId)
                .map(new ApiResponseFunc<HttpResponse<List<IndexBean>>>())
                .map(new Function<HttpResponse<List<IndexBean>>, List<IndexBean>>() {
                    @Override
                    public List<IndexBean> apply(HttpResponse<List<IndexBean>> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取课程首页数据
     */
    public void getCourseIndex(int customerId,HttpResultCallback<List<CourseIndexBean>>  callback){
        // The customer id is passed in by the caller instead of being read from the stored user.
        mApi.courseIndex(customerId)
                .map(new ApiResponseFunc<HttpResponse<List<CourseIndexBean>>>())
                .map(new Function<HttpResponse<List<CourseIndexBean>>, List<CourseIndexBean>>() {
                    @Override
                    public List<CourseIndexBean> apply(HttpResponse<List<CourseIndexBean>> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取课程列表
     */
    public void getCourseList(int page,int pageSize,HttpResultCallback<CourseListResponse> callback){
        // Paging values are passed through unchanged; this request sends no user id, unlike
        // getIndexCourseList.
        mApi.courseList(page, pageSize)
                .map(new ApiResponseFunc<HttpResponse<CourseListResponse>>())
                .map(new Function<HttpResponse<CourseListResponse>, CourseListResponse>() {
                    @Override

                    public CourseListResponse apply(HttpResponse<CourseListResponse> courseListResponseHttpResponse) throws Exception {
                        return courseListResponseHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取课程列表(首页从购买的那里进来的)
     */
    public void getIndexCourseList(int purchaseId,HttpResultCallback<CourseListResponse> callback){
        // The customer id is read from BaseApplication at call time and sent with the purchaseId
        // that selects which purchased item the list belongs to.
        int customerId = BaseApplication.Companion.getUserId();

        mApi.courseListIndex(customerId, purchaseId)
                .map(new ApiResponseFunc<HttpResponse<CourseListResponse>>())
                .map(new Function<HttpResponse<CourseListResponse>, CourseListResponse>() {
                    @Override

                    public CourseListResponse apply(HttpResponse<CourseListResponse> courseListResponseHttpResponse) throws Exception {
                        return courseListResponseHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取课程内容列表
     */
    public void getContentList(int sectionId,int categoryId,int page,int pageSize ,HttpResultCallback<List<SectionContentItem>> callback){
        int userId = BaseApplication.Companion.getUserId();
        // Sends five values in this order: the current user id from BaseApplication, then
        // sectionId, categoryId, page and pageSize; the order must match the ApiService
        // declaration.
        mApi.contentList(userId, sectionId,categoryId, page, pageSize)
                .map(new ApiResponseFunc<HttpResponse<List<SectionContentItem>>>())
                .map(new Function<HttpResponse<List<SectionContentItem>>, List<SectionContentItem>>() {
                    @Override
                    public List<SectionContentItem> apply(HttpResponse<List<SectionContentItem>> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取课程内容详情
     */

    public void getContentDetail(int contentId,HttpResultCallback<SectionContentItem> callback){
        // Fetches one content item by id; the result type is the same SectionContentItem used by
        // the list in getContentList.
        mApi.contentDetail(contentId)
                .map(new ApiResponseFunc<HttpResponse<SectionContentItem>>())
                .map(new Function<HttpResponse<SectionContentItem>, SectionContentItem>() {
                    @Override
                    public SectionContentItem apply(HttpResponse<SectionContentItem> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取特权状态
     */
    public void privilege(HttpResultCallback<Boolean> callback){
        // Takes no arguments at all; any identification of the user is left to the request layer
        // built by RetrofitClient.
        mApi.privilege()
                .map(new ApiResponseFunc<HttpResponse<Boolean>>())
                .map(new Function<HttpResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse<Boolean> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取版本号更新信息
     */
    public void versionUpdate(String version,HttpResultCallback<VersionUpdateResponse> callback){
        // The version string is sent as given; interpreting the returned VersionUpdateResponse is
        // up to the caller.
        mApi.versionUpdate(version)
                .map(new ApiResponseFunc<HttpResponse<VersionUpdateResponse>>())
                .map(new Function<HttpResponse<VersionUpdateResponse>, VersionUpdateResponse>() {
                    @Override
                    public VersionUpdateResponse apply(HttpResponse<VersionUpdateResponse> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<VersionUpdateResponse>(callback));
    }

    /**
     * 获取宝贝的积分
     * @param callback
     */
    public void babysAward(HttpResultCallback<Integer> callback) {
        // The user id is read from BaseApplication; the Integer in data is handed to the callback
        // as is.
        int userId = BaseApplication.Companion.getUserId();
        mApi.babyAward(userId)
                .map(new ApiResponseFunc<HttpResponse<Integer>>())
                .map(new Function<HttpResponse<Integer>, Integer>() {
                    @Override
                    public Integer apply(HttpResponse<Integer> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<Integer>(callback));
    }

    /**
     * 首页的地址检测
     * @param callback
     */
    public void indexAddressCheck( HttpResultCallback<IndexAddressCheckResponse> callback){
        // Parameterless request whose IndexAddressCheckResponse is delivered unchanged to the
        // callback.
        mApi.indexAddressCheck()
                .map(new ApiResponseFunc<HttpResponse<IndexAddressCheckResponse>>())
                .map(new Function<HttpResponse<IndexAddressCheckResponse>, IndexAddressCheckResponse>() {
                    @Override
                    public IndexAddressCheckResponse apply(HttpResponse<IndexAddressCheckResponse> listHttpResponse) throws Exception {
                            return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<IndexAddressCheckResponse>(callback));
    }

    /**
     * 首页的已绑定和未绑定
     * @param callback
     */
    public void indexGoodsUnbind(HttpResultCallback<IndexGoodsUnbindResponse> callback){
        // Parameterless request; IndexGoodsUnbindResponse is unwrapped from data and delivered
        // without further processing.
        mApi.indexGoodsUnbind()
                .map(new ApiResponseFunc<HttpResponse<IndexGoodsUnbindResponse>>())
                .map(new Function<HttpResponse<IndexGoodsUnbindResponse>, IndexGoodsUnbindResponse>() {
                    @Override
                    public IndexGoodsUnbindResponse apply(HttpResponse<IndexGoodsUnbindResponse> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<IndexGoodsUnbindResponse>(callback));
    }

    /**
     * 首页是否显示课程赠送
     * @param callback
     */
    public void indexCourseGift(HttpResultCallback<IndexCourseGiftResponse> callback){
        // Parameterless request; IndexCourseGiftResponse is unwrapped from data and passed
        // straight to the callback.
        mApi.indexCourseGift()
                .map(new ApiResponseFunc<HttpResponse<IndexCourseGiftResponse>>())
                .map(new Function<HttpResponse<IndexCourseGiftResponse>, IndexCourseGiftResponse>() {
                    @Override
                    public IndexCourseGiftResponse apply(HttpResponse<IndexCourseGiftResponse> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<IndexCourseGiftResponse>(callback));
    }

    /**
     * OSS上传参数
     * @param callback
     */
    public void ossUploadParam(HttpResultCallback<UploadParamResponse> callback){
        // Calls the ossCertificateSTS endpoint and delivers its UploadParamResponse; nothing is
        // cached, so each call makes a fresh request.
        mApi.ossCertificateSTS()
                .map(new ApiResponseFunc<HttpResponse<UploadParamResponse>>())
                .map(new Function<HttpResponse<UploadParamResponse>, UploadParamResponse>() {
                    @Override
                    public UploadParamResponse apply(HttpResponse<UploadParamResponse> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<UploadParamResponse>(callback));
    }

    /**
     * 获取微信的code
     * @param callback
     */
    public void getWechatCode(String appId  ,String code , String state, HttpResultCallback<Object> callback){
        // The three values are forwarded in the order appId, code, state. The result is typed
        // Object, so the callback receives whatever Gson produced for data without a concrete
        // type.
        mApi.wechatCode(appId , code ,  state)
                .map(new ApiResponseFunc<HttpResponse<Object>>())
                .map(new Function<HttpResponse<Object>, Object>() {
                    @Override
                    public Object apply(HttpResponse<Object>  responseHttpResponse) throws Exception {
                        return responseHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 微信小程序参数
     * @param param
     * @param callback
     */
    public void getWechatParamter(MiniProgramParam param, HttpResultCallback<Integer> callback){
        // Wraps the parameters in a request object with a single value field instead of sending
        // MiniProgramParam directly.
        MiniProgramParamRequest miniProgramParamRequest = new MiniProgramParamRequest();
        // The whole MiniProgramParam is serialized to one JSON string here, so the server receives
        // its fields as text inside value rather than as separate request fields.
        miniProgramParamRequest.value = new Gson().toJson(param);
        // Only the wrapper request is sent; the Integer in the response data is what the callback
        // receives.
        mApi.wechatParameter(miniProgramParamRequest)
                .map(new ApiResponseFunc<HttpResponse<Integer>>())
                .map(new Function<HttpResponse<Integer>, Integer>() {
                    @Override
                    public  Integer  apply(HttpResponse<Integer>  responseHttpResponse) throws Exception {
                        return responseHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));

    }

    /**
     * 获取客服中心的信息
     * @param callback
     */
    public void getCustomerConfig(HttpResultCallback<CustomerServiceResponse> callback){
        // Parameterless request for the customer-service configuration; the response is delivered
        // unchanged.
        mApi.getCustomerServiceConfig()
                .map(new ApiResponseFunc<HttpResponse<CustomerServiceResponse>>())
                .map(new Function<HttpResponse<CustomerServiceResponse>, CustomerServiceResponse>() {
                    @Override
                    public CustomerServiceResponse apply(HttpResponse<CustomerServiceResponse> customerServiceResponseHttpResponse) throws Exception {
                        return customerServiceResponseHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取个人地址
     * @param callback
     */
    public void getCustomerAddress(HttpResultCallback<List<AddressBean>> callback){
        // Fetches the address list with no explicit customer id; the list in data goes straight to
        // the callback.
        mApi.getCustomerAddress()
                .map(new ApiResponseFunc<HttpResponse<List<AddressBean>>>())
                .map(new Function<HttpResponse<List<AddressBean>>, List<AddressBean>>() {
                    @Override
                    public List<AddressBean> apply(HttpResponse<List<AddressBean>> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 更新地址
     * @param addressBean
     * @param callback
     */
    public void updateCustomerAddress(AddressBean addressBean, HttpResultCallback<Boolean> callback){
        // Sends the given AddressBean as is; unlike updateBabyInfo, no local copy is updated on
        // success.
        mApi.updateCustomerAddress(addressBean)
                .map(new ApiResponseFunc<HttpResponse<Boolean>>())
                .map(new Function<HttpResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse<Boolean> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 添加地址
     * @param addressBean
     * @param callback
     */
    public void createCustomerAddress(AddressBean addressBean, HttpResultCallback<Boolean> callback){
        // Sends the AddressBean for creation and delivers the server's Boolean; nothing is stored
        // locally.
        mApi.createCustomerAddress(addressBean)
                .map(new ApiResponseFunc<HttpResponse<Boolean>>())
                .map(new Function<HttpResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse<Boolean> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取主号的信息
     * @param customerId
     * @param callback
     */
    public void getMainCustomer(int customerId , HttpResultCallback<MainCustomerResponse> callback){
        // The customer id is supplied by the caller and sent as the only request value.
        mApi.getMainCustomerInfo(customerId)
                .map(new ApiResponseFunc<HttpResponse<MainCustomerResponse>>())
                .map(new Function<HttpResponse<MainCustomerResponse>, MainCustomerResponse>() {
                    @Override
                    public MainCustomerResponse apply(HttpResponse<MainCustomerResponse> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 激活码检测
     * @param courseProductId
     * @param activeCode
     * @param callback
     */
    public void checkActiveCode(int courseProductId, String activeCode, HttpResultCallback<Boolean> callback){
        // Sends the course product id and the code in that order; the Boolean in data is the
        // callback's result.
        mApi.checkActiveCode(courseProductId, activeCode)
                .map(new ApiResponseFunc<HttpResponse<Boolean>>())
                .map(new Function<HttpResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse<Boolean> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取激活码对应的宝宝列表
     * @param courseProductId
     * @param activeCode
     * @param callback
     */
    public  void getActiveBabyList(int courseProductId, String activeCode, HttpResultCallback<List<ActiveCodeBabyListResponse>> callback){
        // Uses the same product id and code pair as checkActiveCode, but returns the list of
        // ActiveCodeBabyListResponse entries.
        mApi.getActiveBabyList(courseProductId, activeCode)
                .map(new ApiResponseFunc<HttpResponse<List<ActiveCodeBabyListResponse>>>())
                .map(new Function<HttpResponse<List<ActiveCodeBabyListResponse>>, List<ActiveCodeBabyListResponse>>() {
                    @Override
                    public List<ActiveCodeBabyListResponse> apply(HttpResponse<List<ActiveCodeBabyListResponse>> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取订单对应的宝宝列表
     * @param orderId
     * @param callback
     */
    public  void getActiveBabyListByOrderId(String orderId, HttpResultCallback<List<ActiveCodeBabyListResponse>> callback){
        // Same result type as getActiveBabyList, but selected by an order id string instead of a
        // product id and code.
        mApi.getActiveBabyListByOrderId(orderId)
                .map(new ApiResponseFunc<HttpResponse<List<ActiveCodeBabyListResponse>>>())
                .map(new Function<HttpResponse<List<ActiveCodeBabyListResponse>>, List<ActiveCodeBabyListResponse>>() {
                    @Override
                    public List<ActiveCodeBabyListResponse> apply(HttpResponse<List<ActiveCodeBabyListResponse>> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取课程商品对应的宝宝列表
     * @param courseProductId
     * @param callback
     */
    public  void getActiveBabyListByCourseProductId(int courseProductId, HttpResultCallback<List<ActiveCodeBabyListResponse>> callback){
        // Third way to obtain the ActiveCodeBabyListResponse list, keyed only by the course
        // product id.
        mApi.getActiveBabyListByCourseProductId(courseProductId)
                .map(new ApiResponseFunc<HttpResponse<List<ActiveCodeBabyListResponse>>>())
                .map(new Function<HttpResponse<List<ActiveCodeBabyListResponse>>, List<ActiveCodeBabyListResponse>>() {
                    @Override
                    public List<ActiveCodeBabyListResponse> apply(HttpResponse<List<ActiveCodeBabyListResponse>> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 绑定顾客到课程
     * @param request
     * @param callback
     */
    public  void bindCourseByPurchaseId(BindCourseByPurchaseIdRequest request , HttpResultCallback<Boolean> callback){
        // The request object is built by the caller and sent unchanged; only the Boolean in data
        // is returned.
        mApi.bindCourseByPurchaseId(request)
                .map(new ApiResponseFunc<HttpResponse<Boolean>>())
                .map(new Function<HttpResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse<Boolean> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }
    /**
     * 获取激活码对应的课程信息
     * @param courseProductId
     * @param activeCode
     * @param callback
     */
    public  void getActiveCodeDetail(int courseProductId, String activeCode, HttpResultCallback<ActiveCodeDetailResponse> callback){
        // Looks up course details for the same product id and code pair used by checkActiveCode
        // and getActiveBabyList.
        mApi.getActiveCodeDetail(courseProductId, activeCode)
                .map(new ApiResponseFunc<HttpResponse<ActiveCodeDetailResponse>>())
                .map(new Function<HttpResponse<ActiveCodeDetailResponse>, ActiveCodeDetailResponse>() {
                    @Override
                    public ActiveCodeDetailResponse apply(HttpResponse<ActiveCodeDetailResponse> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 使用激活码激活
     * @param activeCodeRequest
     * @param callback
     */
    public  void activeCode(ActiveCodeRequest activeCodeRequest,HttpResultCallback<ActiveCodeResultResponse> callback){
        // Sends the caller-built ActiveCodeRequest and delivers the ActiveCodeResultResponse; no
        // local state is changed here.
        mApi.activeCode(activeCodeRequest)
                .map(new ApiResponseFunc<HttpResponse<ActiveCodeResultResponse>>())
                .map(new Function<HttpResponse<ActiveCodeResultResponse>, ActiveCodeResultResponse>() {
                    @Override
                    public ActiveCodeResultResponse apply(HttpResponse<ActiveCodeResultResponse> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取短信验证码
     * @param smsCodeRequest
     * @param callback
     */
    public  void getSmsCode(SmsCodeRequest  smsCodeRequest,HttpResultCallback<Boolean> callback){
        // Sends the caller-built SmsCodeRequest; the Boolean in data reports the server's answer.
        mApi.getSmsCode(smsCodeRequest)
                .map(new ApiResponseFunc<HttpResponse<Boolean>>())
                .map(new Function<HttpResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse<Boolean> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 检测短信验证码
     * @param smsValidCodeRequest
     * @param callback
     */
    public  void validSmsCode(SmsValidCodeRequest smsValidCodeRequest,HttpResultCallback<Boolean> callback){
        // Sends the SmsValidCodeRequest unchanged and passes the server's Boolean back through the
        // callback.
        mApi.validSmsCode(smsValidCodeRequest)
                .map(new ApiResponseFunc<HttpResponse<Boolean>>())
                .map(new Function<HttpResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse<Boolean> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取账户信息
     */
    public void getAccount(HttpResultCallback<AccountResponse> callback){
        // Parameterless request for the account summary, delivered as AccountResponse.
        mApi.account()
                .map(new ApiResponseFunc<HttpResponse<AccountResponse>>())
                .map(new Function<HttpResponse<AccountResponse>, AccountResponse>() {
                    @Override
                    public AccountResponse apply(HttpResponse<AccountResponse> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 现金账户提现列表
     * @param page
     * @param pageSize
     * @param callback
     */
    public void getAccountWidthDraws(int page, int pageSize, HttpResultCallback<ListResponse<AccountWithDrawsBean>> callback){
        // Page and pageSize are sent as ints; the result is a ListResponse wrapper around the
        // withdrawal entries rather than a bare List.
        mApi.accountWithDraws(page, pageSize)
                .map(new ApiResponseFunc<HttpResponse<ListResponse<AccountWithDrawsBean>>>())
                .map(new Function<HttpResponse<ListResponse<AccountWithDrawsBean>>, ListResponse<AccountWithDrawsBean>>() {
                    @Override
                    public ListResponse<AccountWithDrawsBean> apply(HttpResponse<ListResponse<AccountWithDrawsBean>> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 邀请列表
     * @param page
     * @param pageSize
     * @param callback
     */
    public void getAccountInvites(int page, int pageSize, HttpResultCallback<ListResponse<AccountInviteBean>> callback){
        // Same paging shape as getAccountWidthDraws, returning a ListResponse of AccountInviteBean
        // entries.
        mApi.accountInvites(page, pageSize)
                .map(new ApiResponseFunc<HttpResponse<ListResponse<AccountInviteBean>>>())
                .map(new Function<HttpResponse<ListResponse<AccountInviteBean>>, ListResponse<AccountInviteBean>>() {
                    @Override
                    public ListResponse<AccountInviteBean> apply(HttpResponse<ListResponse<AccountInviteBean>> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 分润列表
     * @param page
     * @param pageSize
     * @param callback
     */
    public void getAccoundAwards(int page, int pageSize, HttpResultCallback<ListResponse<AccountAwardBean>> callback){
        // Same paging shape as the other account lists, returning a ListResponse of
        // AccountAwardBean entries.
        mApi.accountAwards(page, pageSize)
                .map(new ApiResponseFunc<HttpResponse<ListResponse<AccountAwardBean>>>())
                .map(new Function<HttpResponse<ListResponse<AccountAwardBean>>, ListResponse<AccountAwardBean>>() {
                    @Override
                    public ListResponse<AccountAwardBean> apply(HttpResponse<ListResponse<AccountAwardBean>> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取邀请信息
     * @param callback
     */
    public void getAccountInvitesInfo( HttpResultCallback<AccountInvitesInfoResponse> callback){
        // Parameterless request for invite details, delivered unchanged as
        // AccountInvitesInfoResponse.
        mApi.accountInvitesInfo()
                .map(new ApiResponseFunc<HttpResponse<AccountInvitesInfoResponse>>())
                .map(new Function<HttpResponse<AccountInvitesInfoResponse>, AccountInvitesInfoResponse>() {
                    @Override
                    public AccountInvitesInfoResponse apply(HttpResponse<AccountInvitesInfoResponse> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取群各种人员
     * @param groupKey
     * @param page
     * @param pageSize
     * @param callback
     */
    public void getAccountGroupMember( String groupKey, String page, String pageSize, String accountId ,HttpResultCallback<List<GroupMemberBean>> callback){
        // Unlike the other paged calls, page and pageSize arrive as Strings and are sent as given,
        // with accountId last. The result is a bare List, not a ListResponse.
        mApi.accountGroupMember(groupKey, page, pageSize,accountId)
                .map(new ApiResponseFunc<HttpResponse<List<GroupMemberBean>>>())
                .map(new Function<HttpResponse<List<GroupMemberBean>>, List<GroupMemberBean>>() {
                    @Override
                    public List<GroupMemberBean> apply(HttpResponse<List<GroupMemberBean>> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取订单列表
     * @param page
     * @param pageSize
     * @param callback
     */
    public void getOrderList(int page, int pageSize, HttpResultCallback<ListResponse<OrderBean>> callback){
        // The user id is read from UserDbModel.getUserId, a third id source besides getUser and
        // BaseApplication, and sent before the paging values.
        mApi.orderList(UserDbModel.getUserId(), page, pageSize)
                .map(new ApiResponseFunc<HttpResponse<ListResponse<OrderBean>>>())
                .map(new Function<HttpResponse<ListResponse<OrderBean>>, ListResponse<OrderBean>>() {
                    @Override
                    public ListResponse<OrderBean> apply(HttpResponse<ListResponse<OrderBean>> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取家庭成员
     * @param customerId
     * @param callback
     */
    public void getFamilyCustomer( int customerId, HttpResultCallback<FamilyCustomerResponse> callback){
        // Fetches the family members for the customer id supplied by the caller.
        mApi.familyCustomers( customerId)
                .map(new ApiResponseFunc<HttpResponse<FamilyCustomerResponse>>())
                .map(new Function<HttpResponse<FamilyCustomerResponse>, FamilyCustomerResponse>() {
                    @Override
                    public FamilyCustomerResponse apply(HttpResponse<FamilyCustomerResponse> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 删除家庭成员
     * @param customerId
     * @param callback
     */
    public void deleteCustomer( int customerId,int delCustomerId, HttpResultCallback<Boolean> callback){
        // The request carries two ids: customerId for the account acting, delCustomerId for the
        // member to remove.
        CustomerDeleteRequest request = new CustomerDeleteRequest();
        request.customerId = customerId;
        request.delCustomerId = delCustomerId;
        // Only the server changes; no local database entry is removed here, so cached member lists
        // need reloading.
        mApi.customerDelete( request)
                .map(new ApiResponseFunc<HttpResponse<Boolean>>())
                .map(new Function<HttpResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse<Boolean> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }
    /**
     * 获取商品海报
     * @param callback
     */
    public void goodsPoster( HttpResultCallback<List<GoodsPosterBean>> callback){
        // Parameterless request; the List of GoodsPosterBean in data is delivered as is.
        mApi.goodsPoster()
                .map(new ApiResponseFunc<HttpResponse<List<GoodsPosterBean>>>())
                .map(new Function<HttpResponse<List<GoodsPosterBean>>, List<GoodsPosterBean>>() {
                    @Override
                    public List<GoodsPosterBean> apply(HttpResponse<List<GoodsPosterBean>> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取阿里云视频播放凭证
     */
    public void aliyunPlayAuth(String  videoId, HttpResultCallback<String> callback){
        // Sends the video id and delivers the String found in data; the string is not cached, so
        // each call asks the server again.
        mApi.aliyunPlayAuth(videoId)
                .map(new ApiResponseFunc<HttpResponse<String>>())
                .map(new Function<HttpResponse<String>, String>() {
                    @Override
                    public String apply(HttpResponse<String> addressBeans) throws Exception {
                        return addressBeans.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }
}
