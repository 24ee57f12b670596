/*
 * Declares the app's HTTP contract with its backend as one Retrofit interface. Each method
 * describes a single request: its verb, its path, and where each argument goes (path segment,
 * query string, JSON body, multipart part, or a whole URL supplied by the caller). Retrofit builds
 * the implementation at runtime. Every method returns an RxJava Observable, so nothing is sent
 * until a caller subscribes, and each new subscription sends the request again. Responses are
 * parsed into the entity types imported above; some are bare and some sit inside a
 * BaseResultEntity envelope. The interface keeps no state, so any ordering between calls lives
 * entirely in the callers.
 */
package app.zalletix.remote;

import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.entity.resulte.AppConfig;
import app.zalletix.entity.resulte.BalancePayResult;
import app.zalletix.entity.resulte.BalanceResultEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CityBean;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.zalletix.entity.resulte.CommodityEvaluateResult;
import app.zalletix.entity.resulte.CommondEntity;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.entity.resulte.CouponResult;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.DistrictResult;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.entity.resulte.ExaminePublishResult;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.entity.resulte.LiveBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.LoginWxResult;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.NewUserCouponResult;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.entity.resulte.PayMethodConfig;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.PayParamsBean;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.entity.resulte.PetCardPayResultEntity;
import app.zalletix.entity.resulte.PetCardTradeEntity;
import app.zalletix.entity.resulte.PlatformClassifyResult;
import app.zalletix.entity.resulte.PointsResult;
import app.zalletix.entity.resulte.PostionResulte;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.entity.resulte.PromotionResult;
import app.zalletix.entity.resulte.PublishNumberResult;
import app.zalletix.entity.resulte.RangeBean;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.entity.resulte.RealResult;
import app.zalletix.entity.resulte.RechargeDetailEntity;
import app.zalletix.entity.resulte.RreceiveBean;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.entity.resulte.UnitCardResult;
import app.zalletix.entity.resulte.UnitResult;
import app.zalletix.entity.resulte.BalanceDetailsBean;
import app.zalletix.entity.resulte.BankVo;
import app.zalletix.entity.resulte.CityListBean;
import app.zalletix.model.javabean.CommissionBean;
import app.zalletix.model.javabean.CommissionDetailBean;
import app.zalletix.model.javabean.ConfigVo;
import app.zalletix.entity.resulte.ContentDeployBean;
import app.zalletix.entity.resulte.CouponInfoVo;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.model.javabean.GroupBuyInfoBean;
import app.zalletix.model.javabean.GroupBuyMeBean;
import app.zalletix.model.javabean.GroupDetailBean;
import app.zalletix.model.javabean.GroupInfoBean;
import app.zalletix.model.javabean.IntegralVo;
import app.zalletix.entity.resulte.LeaderModule;
import app.zalletix.entity.resulte.LiveConfigBean;
import app.zalletix.model.javabean.ProIntegralDetailVo;
import app.zalletix.entity.resulte.ReachListVo;
import app.zalletix.entity.resulte.RoleConfigVo;
import app.zalletix.model.javabean.RongUserVo;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.model.javabean.SaleDetailBean;
import app.zalletix.model.javabean.SelfPickBackTimeVo;
import app.zalletix.entity.resulte.ShareRecordBean;
import app.zalletix.model.javabean.TemplatedBean;
import app.zalletix.entity.resulte.WithDrawDetailVo;
import app.zalletix.model.javabean.WithDrawResultVo;
import app.zalletix.model.javabean.WithdrawInfoBean;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.NewLocationResult;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;
import app.zalletix.entity.resulte.MsgModule;
import app.zalletix.model.javabean.me.MemberAggregateAmountsBean;
import app.zalletix.entity.resulte.BankCardBindBeanRequest;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.ExpressBean;
import app.zalletix.entity.resulte.ExpressDataBean;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.model.javabean.order.OrderRefundableBeanRequest;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.entity.resulte.OrderRefundsRequest;
import app.zalletix.entity.resulte.OrderCancleBeanRequest;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.model.javabean.pay.AliPayParamsBean;
import app.zalletix.entity.resulte.WxPayParamsBean;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.entity.resulte.StoreHomeBeanResult;
import app.zalletix.presenter.ac.PromotionModule;
import app.zalletix.presenter.advertisement.AdBean;
import app.zalletix.presenter.ad.StartADModule;
import app.zalletix.presenter.address.SaveAddressModule;
import app.zalletix.presenter.confirmorder.DirectCheckoutModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitOrderModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.coupon.PastCouponModule;
import app.zalletix.presenter.coupon.StoreCouponModule;
import app.zalletix.presenter.forget.ForgetModule;
import app.zalletix.presenter.forget.ForgetResetModule;
import app.zalletix.presenter.forget.OldPasswordModule;
import app.zalletix.presenter.login.LoginAccountModule;
import app.zalletix.presenter.login.LoginAccountWXModule;
import app.zalletix.presenter.login.LoginAuthCodeModule;
import app.zalletix.presenter.login.LoginBindPhoneModule;
import app.zalletix.presenter.order.OrderApplyRefundsModel;
import app.zalletix.presenter.platinum.DistrictVipModule;
import app.zalletix.presenter.platinum.PayPlatinumModule;
import app.zalletix.presenter.publish.PublishAssessmentModule;
import app.zalletix.presenter.publish.PublishStoreModule;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.shopcart.ModityCartShopModule;
import app.zalletix.presenter.store.CategoryCommoditiesModule;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.presenter.store.StoreCategoryModule;
import app.zalletix.presenter.store.StoreHomeModule;
import app.zalletix.presenter.storeid.GoodsStoreModule;
import app.zalletix.product.ProductEntity;
import app.zalletix.zpage.login.imagesafe.model.BaseResponse;
import app.zalletix.zpage.login.imagesafe.model.CaptchaCheckIt;
import app.zalletix.zpage.login.imagesafe.model.CaptchaGetIt;

import app.zalletix.entity.BaseResultEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Some endpoints are declared more than once, so one path can be called with different argument or
 * result types. For example, api/orders/app/orders/pay/{orderNo} alone backs six methods, and
 * their results are read as Ali-, Wx- or balance-payment parameters. Likewise,
 * api/shop-carts/app/shop-carts/direct/checkout backs both checkout and buyNow. Paths that begin
 * with a slash resolve from the host root and drop any path part of the base URL, while the others
 * are appended to it. Two different classes are named BaseResultEntity: the imported one, and the
 * fully qualified one used by buyNow and getCartCoupon.
 */
public interface ServerApi {
    //拉取短信验证码
    @POST("api/users/app/customers/send-sms")
    Observable<SMSBean> getMsgCodeNew(@Body SMSBody body);

    //短信验证码登录
    @POST("api/users/app/login/sms")
    Observable<LoginResult> loginByMsgCode(@Body LoginAuthCodeModule loginAuthCodeModule);

    //预登录
    @GET("api/users/app/login/check")
    Observable<LoginResult> getLoginCheck();

    //注册并登录
    @POST("api/users/app/login/meihui")
    Observable<LoginResult> getRegAndLogin(@Body LoginAuthCodeModule loginAuthCodeModule);


    //------------------------------------------首页相关--------------------------------------
    //门店首页
    @POST("api/merchants/app/stores/{storeId}")
    Observable<StoreHomeBeanResult> getStoreHome(@Path("storeId") String storeId, @Body StoreHomeModule storeHomeModule);

    //首页相关信息
    @POST("api/merchants/app/home-page/infos")
    Observable<HomePageEntity> getHomePageInfo(@Body HashMap<String, Object> hashMap);

    /**
     * 获取本地热搜
     */
    @GET("api/merchants/app/pageDecoration/getMerPageByType")
    Observable<MerHomeFramePageResult> getHotSearch(@Query("merchantId") String merchantId, @Query("pageType") String pageType);

    /**
     * 获取本地热销和二级分类图片
     */
    @GET("api/merchants/app/pageDecoration/getMerPageByType")
    Observable<MerHomeFramePageResult> getClassifyAdPic(@Query("merchantId") String merchantId, @Query("pageType") String pageType, @Query("linkInfo") String linkInfo);

    /**
     * 商家首页框架页
     */
    @GET("api/merchants/app/pageDecoration/getMerHomeFramePage")
    Observable<MerHomeFramePageResult> getMerHomeFramePage(@Query("merchantId") String merchantId);


    /**
     * 获取本地门店当前区域列表
     */
    @GET("api/users/app/location/cities")
    Observable<List<CityBean>> getCityList();

    /**
     * 获取本地门店当前区域列表
     */
    @GET("api/users/app/location/area")
    Observable<List<NewLocationResult>> getAddressList(@Query("adcode") String adcode, @Query("area") String area);

    /**
     * 搜索城市
     */
    @GET("api/users/app/location/city")
    Observable<List<CityListBean>> getCitySearchList(@Query("city") String city);


    /**
     * 推荐城市
     */
    @GET("api/users/app/location/hot-cities")
    Observable<List<CityListBean>> getHotCitys();



    /**
     * 通过坐标匹配门店
     */
    @GET("api/merchants/app/match-stores/new")
    Observable<HomePageEntity.MatchedStore> matchStore(@Query("lat") String lat, @Query("lng") String lng);

    /**
     * 匹配门店列表
     */
    @POST("api/merchants/app/stores/matched")
    Observable<ProductEntity<MacthedStoreEntity>> getStores(@Body HashMap<String, Object> params);

    /**
     * 通用配置
     */
    @GET("api/merchants/app/channel/general-config")
    Observable<ConfigVo> getGeneralConfig();


    /**
     * 获取渠道
     */
    @GET("api/merchants/app/channel/app-config")
    Observable<AppConfig> getAppConfig();

    /**
     * 获取商家公告
     */
    @GET("api/merchants/app/store/announcement/{channelId}")
    Observable<BaseResultEntity<String>> getNotice(@Path("channelId") String channelId);


    //获取新用户优惠券
    @POST("api/coupons/app/getCanReceiveNewCouponList")
    Observable<List<NewUserCouponResult>> getNewUserCoupons(@Body HashMap<String, Object> params);

    //门店可领取优惠券列表
    @POST("api/coupons/app/getCanReceiveCouponList")
    Observable<BaseResultEntity<List<StoreCouponReceiveBean>>> getStoreCouponList(@Body StoreCouponModule storeCouponModule);


    /**
     * 关注门店列表
     */
    @GET("api/merchants/app/stores/focus")
    Observable<CollectStoreResult> getFollowList();


    /**
     * 关注
     */
    @POST("api/merchants/app/stores/focus/{storeId}/{type}")
    Observable<String> getFollow(@Path("storeId") String storeId, @Path("type") int type);

    /**
     * 获取老用户优惠券
     */
    @Headers("x-qqw-service-version: coupon-service:zhaolei")
    @POST("api/coupons/app/random/get/can-receive/coupon")
    Observable<BaseResultEntity<List<RreceiveBean>>> getCanReceived(@Body HashMap<String, Object> params);

    //商品详情接口
    @GET("api/commodities/app/store-commodities/{storeCommodityId}")
    Observable<CategoryCommoditiesResult.ListBean> getGoodsDetails(@Path("storeCommodityId") String commodityId);

    //门店商品详情
    @GET("api/commodities/app/store-commodities/{storeId}/{commodityId}")
    Observable<CategoryCommoditiesResult.ListBean> getC2mData(@Path("storeId") String storeId, @Path("commodityId") String commodityId);

    //获取商品 h5
    @GET("api/commodities/app/getCommodityDescription/{storeCommodityId}")
    Observable<BaseResultEntity<String>> getH5(@Path("storeCommodityId") String commodityId);

    //平台商品详情接口
    @GET("api/commodities/app/channel-commodities/{channelCommodityId}")
    Observable<CategoryCommoditiesResult.ListBean> getCommodityData(@Path("channelCommodityId") String commodityId, @Query("storeId") String storeId);

    //商品加入购物车-批量添加
    @POST("api/shop-carts/app/shop-carts/items")
    Observable<AddShopBeanRequest> addShopCartList(@Body AddShopCartModule addShopCartModule);

    //类目商品列表
    @POST("api/commodities/app/store-commodities/categories")
    Observable<CategoryCommoditiesResult> getAppCategoryCommodities(@Body CategoryCommoditiesModule categoryCommoditiesModule);

    /**
     * 根据平台分类查询门店商品
     */
    @POST("api/commodities/app/store-commodities/list")
    Observable<CategoryCommoditiesResult> getCouponProduct(@Body HashMap<String, Object> params);

    /**
     * 优惠券可用门店商品
     */
    @POST("api/coupons/app/coupon/use/store-commodity-info")
    Observable<BaseResultEntity<CategoryCommoditiesResult>> getCommodityInfo(@Body HashMap<String, Object> params);

    /**
     * 优惠券商品
     */
    @POST("api/commodities/app/coupon-commodities")
    Observable<List<DecorationCouponEntity>> getCouponCommodity(@Body HashMap<String, Object> params);

    /**
     * 根据商品id批量精确查询商品
     */
    @POST("api/commodities/app/channel-commodities/exchanges")
    Observable<CategoryCommoditiesResult> getCommodityDetailById(@Body HashMap<String, Object> params);

    /**
     * 营销活动接口
     */
    @POST("api/merchants/app/pageDecoration/getMarketingList")
    Observable<List<EatEntity>> getMarketingList(@Body HashMap<String, Object> params);


    /**
     * 获取领券中心分类数据
     */
    @GET("api/commodities/app/platform/categoryList")
    Observable<List<PlatformClassifyResult>> getCategoryList();

    /**
     * 获取优惠券信息
     */
    @GET("api/coupons/app/coupon/info")
    Observable<CouponInfoVo> getCouponInfo(@Query("couponNo") String couponNo, @Query("storeId") String storeId);

    /**
     * 用户优惠券列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/coupons/app/getCustomerCouponList")
    Observable<CouponResult> getPastCoupon(@Body PastCouponModule pastCouponModule);

    /**
     * 领取优惠券
     */
    @POST("api/coupons/app/receive/coupon")
    Observable<DiscountCouponResult> getCardVoucher(@Body DiscountCouponModule model);


    /**
     * 修改购物车商品
     */
    @PUT("api/shop-carts/app/shop-carts/items")
    Observable<BaseResultEntity<String>> modityCartShop(@Body ModityCartShopModule moduel);

    /**
     * 删除购物车商品
     */
    @Headers({"X-HTTP-Method-Override: DELETE"})
    @POST("api/shop-carts/app/shop-carts/items")
    Observable<BaseResultEntity<String>> deleteCartItems(@Body List<String> deleteCartModule);

    /**
     * 购物车列表
     */
    @POST("api/shop-carts/app/shop-carts/checked")
    Observable<BaseResultEntity<List<ShoppingCartBean>>> getCartList(@Body HashMap<String, Object> map);

    /**
     * 购物车商品数量
     */
    @GET("api/shop-carts/app/shop-carts/count?cartType=1")
    Observable<Integer> getCartNum();


    /**
     * 营销活动列表
     */
    @POST("api/marketings/app/promotion/title/list")
    Observable<PromotionResult> getPromotionList(@Body PromotionModule moduel);


    /**
     * 营销活动列表
     */
    @POST("api/marketings/app/promotion/title/list")
    Observable<ProductEntity<PromotionEntity>> getPromotionList(@Body HashMap<String, Object> params);

    /**
     * 营销活动商品
     */
    @POST("api/commodities/app/promotion-commodities")
    Observable<CategoryCommoditiesResult> getPromotionCommodityDetailById(@Body HashMap<String, Object> params);


    /**
     * 最优营销活动活动详情
     */
    @POST("api/marketings/app/optimal/promotion")
    Observable<PromotionEntity> getOptimalPromotion(@Body HashMap<String, Object> paramsMap);

    /**
     * 最优优惠券
     */
    @POST("/api/commodities/app/best-coupon")
    Observable<PageInationEntity<CouponSecondResult>> getBestCoupon(@Body HashMap<String, Object> paramsMap);

    /**
     * 积分活动
     */
    @GET("api/balances/app/integral/mall")
    Observable<ProductEntity<IntegralCommodityEntity>> getIntegralMall(@QueryMap HashMap<String, Object> paramsMap);

    /**
     * 商品积分信息
     */
    @POST("api/commodities/app/commodities/member-cards/info")
    Observable<IntegralVo> getIntegralInfo(@Body Map<String, String> map);

    /**
     * 商品积分兑换
     */
    @POST("api/balances/app/soa/integral/exchange")
    Observable<Boolean> getExchange(@Body HashMap<String, Object> map);

    /**
     * 积分商城配置
     */
    @GET("api/balances/app/integral/config/{channelId}")
    Observable<IntegralConfigEntity> getIntegralConfig(@Path("channelId") String channelId);


    /**
     * 积分记录
     */
    @GET("api/balances/app/customer/integral/detail")
    Observable<PointsResult> getPointsList(@Query("customerId") String customerId, @Query("integralType") String integralType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 签到记录
     */
    @GET("api/balances/app/check-in/integral/{channelId}")
    Observable<List<IntegralSignEntity>> getIntegralSign(@Path("channelId") String channelId);

    /**
     * 签到
     */
    @POST("api/balances/app/check-in/integral/{channelId}")
    Observable<Object> sign(@Path("channelId") String channelId);


    /**
     * 积分说明
     */
    @GET("api/balances/app/integral/explain/{channelId}")
    Observable<String> getExplainConfig(@Path("channelId") String channelId);

    /**
     * 积分商城商品详情
     */
    @GET("api/balances/app/integral/goods/detail")
    Observable<ProIntegralDetailVo> getGoodsIntegralDetails(@Query("channelId") String channelId,
                                                            @Query("commodityId") String commodityId,
                                                            @Query("storeId") String storeId);

    /**
     * 优惠券适用门店
     */
    @GET("api/coupons/app/coupon-use-stores")
    Observable<RangeBean> getRangeStoreList(@Query("couponId") int couponId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 优惠券包
     */
    @POST("api/coupons/app/generate/coupon-package")
    Observable<BaseResultEntity<CouponPackageBean>> couponPackage(@Body HashMap<String, Object> paramsMap);

    /**
     * 优惠券包根据标识拿 优惠券包
     */
    @GET("api/coupons/app/coupon-package/{orderNo}")
    Observable<BaseResultEntity<CouponPackageBean>> couponPackage(@Path("orderNo") String orderNo);


    //------------------------------------------地址相关api-----------------------------------

    //保存收货人信息
    @POST("api/users/app/addresses")
    Observable<String> saveAddress(@Body SaveAddressModule saveAddressModule);

    //获取收货地址列表
    @GET("api/users/app/addresses")
    Observable<List<AddressListBean>> showAddressList(@Query("address") String address);

    //获取收货地址列表
    @GET("api/users/app/addresses")
    Observable<List<AddressListBean>> addressList();

    //获取收货人详情
    @GET("api/users/app/addresses/{shippingAddressId}")
    Observable<SaveAddressModule> showAddressDetails(@Path("shippingAddressId") String shippingAddressId);

    //更改地址的信息
    @PUT("api/users/app/addresses/{shippingAddressId}")
    Observable<String> setEditAddress(@Path("shippingAddressId") String shippingAddressId, @Body SaveAddressModule saveAddressModule);

    //删除收货地址详情
    @DELETE("api/users/app/addresses/{shippingAddressId}")
    Observable<String> deleteAddress(@Path("shippingAddressId") String shippingAddressId);

    //设置默认收货地址
    @PUT("api/users/app/addresses/default/{shippingAddressId}")
    Observable<String> setDefaultAddress(@Path("shippingAddressId") String shippingAddressId);


    //-----------------------------------忘记密码相关模块,登录模块----------------------------

    //忘记密码 之 发送手机验证码
    @POST("api/users/app/pwd/pre")
    Observable<String> getForgetPassword(@Body ForgetModule module);

    //修改密码 的老密码验证
    @POST("api/users/app/pwd/pre/in")
    Observable<String> getOldPassword(@Body OldPasswordModule param);

    //设置新密码
    @POST("api/users/app/pwd")
    Observable<String> setResetPassword(@Body ForgetResetModule param);

    //手机号的账号密码登录
    @POST("api/users/app/login/pwd")
    Observable<LoginResult> loginByAccount(@Body LoginAccountModule param);

//-----------------------------------点点通注册登录------------------------------------------


    //微信登录
    @POST("api/users/app/login/wx/third-party")
    Observable<LoginResult> loginWXAccount(@Body LoginAccountWXModule module);

    //绑定微信手机号
    @POST("api/users/app/customers/bind-phone")
    Observable<LoginWxResult> loginBindPhone(@Body LoginBindPhoneModule module);

    //------------------------------------订单接口-------------------------------------------
    //订单列表
    @GET("api/orders/app/orders")
    Observable<OrderBeanRequest> requestOrderData(@QueryMap Map<String, Object> map);

    //订单详情
    @GET("api/orders/app/orders/{orderNo}")
    Observable<OrderDetailsBeanRequest> getOrderDetails(@Path("orderNo") String orderNo);

    //获取订单退款详情
    @GET("api/orders/app/orders/refunds/{orderNo}/refundable")
    Observable<OrderRefundableBeanRequest> getOrderRefundable(@Path("orderNo") String orderNo);

    //取消订单记录
    @POST("api/orders/app/orders/{orderNo}/cancel")
    Observable<OrderCancleBeanRequest> cancelOrder(@Path("orderNo") String orderNo);

    //订单待评论状态获取
    @GET("api/orders/app/orders/evaluate/count")
    Observable<PublishNumberResult> getCommentCount(@Query("orderState") int state, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    //获取评论内容 点点通
    @GET("api/commodities/app/comment/get/contentDeploy/platform")
    Observable<List<ContentDeployBean>> getContentDeploy();

    //订单评论
    @POST("api/commodities/app/comment/order")
    Observable<Boolean> saveComment(@Body PublishAssessmentModule model);

    /**
     * 查询订单不同状态商品评论列表
     */
    @GET("api/orders/app/orders/evaluate/list")
    Observable<OrderBeanRequest> getCommentList(@Query("orderState") int state, @Query("isEvaluate") int isEvaluate, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    //查询订单不同状态商品评论详情
    @GET("api/commodities/app/comment/order-detail/{orderId}")
    Observable<CommodityEvaluateResult> getCommentDetail(@Path("orderId") String orderId);


    /**
     * 商品评价数量
     */
    @GET("api/commodities/app/comment/commodity/count")
    Observable<AllPublishNumberResult> getAllPublishNumber(@Query("commodityId") int commodityId, @Query("channelId") String channelId);

    /**
     * 商品评价列表
     */
    @GET("api/commodities/app/comment/list")
    Observable<AllPublishResult> getAllPublish(@Query("commodityId") int commodityId, @Query("type") int type, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("channelId") String channelId);


    /**
     * 查询某个商品全部评价的详情
     */
    @GET("api/commodities/app/comment/detail/{type}")
    Observable<ExaminePublishResult> getExaminePublish(@Path("type") int type);

    /**
     * 查询尚未评论的订单商品详情
     */
    @POST("api/commodities/app/comment/isCommentStoreByCustomer")
    Observable<String> isCommentStoreByCustomer(@Body PublishStoreModule publishStoreModule);


    /**
     * 结算页
     */
    @POST("api/shop-carts/app/shop-carts/direct/checkout")
    Observable<BaseResultEntity<List<ConfirmShopBean>>> checkout(@Body DirectCheckoutModule buyShopNowModule);

    /**
     * 购物车结算
     */
    @POST("api/shop-carts/app/shop-carts/checkout")
    Observable<BaseResultEntity<List<ConfirmShopBean>>> orderCheckOut(@Body ConfirmSubmitModule confirmSubmitModule);

    /**
     * 立即购买结算 (the direct checkout as BuyShopNowPresenter sends it)
     */
    @POST("api/shop-carts/app/shop-carts/direct/checkout")
    Observable<com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity<List<ConfirmShopBean>>> buyNow(@Body app.zalletix.presenter.confirmorder.ConfirmOrderParams buyShopNowModule);

    /**
     * 提交订单
     */
    @POST("api/orders/app/orders")
    Observable<ConfirmSuccessBean> submitOrder(@Body List<ConfirmSubmitOrderModule> confirmSubmitOrderModules);

    //支付回调信息
    @POST("api/orders/app/orders/pay/{orderNo}")
    Observable<AliPayParamsBean> orderAliPayInfo(@Path("orderNo") String orderNo, @Body PayModule pay);

    //支付回调信息
    @POST
    Observable<AliPayParamsBean> orderAliPayInfoByUrl(@Url String url, @Body HashMap<String, Object> param);

    /**
     * 校验验证码
     */
    @POST("/api/users/app/captcha/check")
    Observable<BaseResponse<CaptchaCheckIt>> checkAsync(@Body RequestBody body);

    /**
     * 获取验证码参数
     */
    @POST("/api/users/app/captcha/get")
    Observable<BaseResponse<CaptchaGetIt>> getAsync(@Body RequestBody body);

    //支付回调信息
    @POST
    Observable<WxPayParamsBean> orderWxPayInfoByUrl(@Url String url, @Body HashMap<String, Object> param);

    //支付回调信息
    @POST("api/orders/app/orders/pay/{orderNo}")
    Observable<WxPayParamsBean> orderWxPayInfo(@Path("orderNo") String orderNo, @Body PayModule pay);

    //积分订单支付
    @POST("api/orders/app/orders/pay/{orderNo}")
    Observable<WxPayParamsBean> getPayIntegral(@Path("orderNo") String orderNo, @Body PayModule pay);

    //支付宝支付
    @POST("api/orders/app/orders/pay/{orderNo}")
    Observable<AliPayParamsBean> orderPayContainAli(@Body HashMap<String, Object> moduel, @Path("orderNo") String orderNo);

    //微信支付
    @POST("api/orders/app/orders/pay/{orderNo}")
    Observable<WxPayParamsBean> orderPayContainWx(@Body HashMap<String, Object> moduel, @Path("orderNo") String orderNo);

    //余额支付
    @POST("api/orders/app/orders/pay/{orderNo}")
    Observable<PayParamsBean<String>> orderPayByBalance(@Body HashMap<String, Object> moduel, @Path("orderNo") String orderNo);

    //查询可用支付方式
    @GET("api/balances/app/has/available/pay-method")
    Observable<PayMethodConfig> getPatMethodConfig(@Query("account") String account,@Query("channelNo") String channelNo);


    //直播间商品
    @POST("/api/order-managers/app/live/find/live/commodities")
    Observable<CommondEntity> commodities(@Body MsgModule msgModule);


    //进入直播间
    @POST("/api/order-managers/app/live/enter/live")
    Observable<LiveBean> enterLive(@Body MsgModule msgModule);

    //离开直播间
    @POST("/api/order-managers/app/live/leave/live")
    Observable<BaseResultEntity> leaveLive(@Body HashMap<String, Object> params);

    //点赞
    @POST("/api/order-managers/app/live/live/like")
    Observable<Integer> getLike(@Body MsgModule msgModule);


    //查询是否开通余额支付
    @GET("api/balances/app/account/existPassword")
    Observable<Object> isHavePay(@Query("account") String account,@Query("channelNo") String channelNo);

    /**
     * 点点通直播配置项
     */
    @GET("api/order-managers/app/live/live/configuration")
    Observable<LiveConfigBean> getLiveConfig();

    /**
     * 获取点点通token
     */
    @POST("api/order-managers/app/im/identifier")
    Observable<String> getRongToken();

    /**
     * 获取点点通用户信息
     */
    @POST("api/order-managers/app/live/customer/info/{customerId}")
    Observable<RongUserVo> getRongUSerInfo(@Path("customerId") String customerId);

    /**
     * 发送信息
     */
    @POST("/api/order-managers/app/live/send/msg")
    Observable<BaseResultEntity> sendMsg(@Body MsgModule msgModule);


    /**
     * 领券中心的筛选条件
     */
    @POST("api/searches/app/search-commodities-where")
    Observable<List<FilterBean>> getFilter(@Body HashMap<String, String> paramMap);

    /**
     * 商家分类
     */
    @POST("api/commodities/app/getStoreCategoryList")
    Observable<List<StorePrimaryClassificationBean>> getStoreCategoryList(@Body StoreCategoryModule moduel);


    //--------------------------------------获取分销信息-----------------------------------------------------------------


    /**
     * 获取分销配置信息
     */
    @GET("api/guides/app/apply/commissionInfo")
    Observable<CommissionBean> getCommissionInfo();

    /**
     * 获取分销业绩信息
     */
    @POST("api/guides/app/commissionOrder/newSalesDetailsList")
    Observable<List<SaleDetailBean>> getSaleDetail(@Body Map<String, String> map);

    /**
     * 获取佣金明细
     */
    @POST("api/guides/app/commissionOrder/getCommissionDetailList")
    Observable<List<CommissionDetailBean>> getCommissionDetail(@Body Map<String, String> map);


    //------------------------------售后相关-------------------------------------------
    //退款&&退货
    @POST("api/orders/app/orders/refunds")
    Observable<String> ordersRefunds(@Body OrderApplyRefundsModel model);

    //取消退货
    @POST("api/orders/app/orders/refunds/{refundNo}/cancel")
    Observable<String> cancelRefunds(@Path("refundNo") String refundNo);

    //确认收货
    @POST("/api/orders/app/orders/{orderNo}")
    Observable<String> receiptGoods(@Path("orderNo") String orderNo);

    //退款列表
    @GET("api/orders/app/orders/refunds")
    Observable<OrderRefundsRequest> getRefundsList(@Query("orderNo") String orderNo, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    //退款原因
    @GET("api/orders/app/orders/refunds/reason")
    Observable<List<Map<String, String>>> getRefundsReason();

    //退款详情
    @GET("api/orders/app/orders/refunds/{orderBackId}/{storeId}")
    Observable<OrderRefundsDetailRequest> getRefundsDetails(@Path("orderBackId") String orderBackId, @Path("storeId") String storeId);

    //向组合商品推荐接口
    @GET("api/commodities/app/recommend-commodities/{storeCommodityId}")
    Observable<List<CategoryCommoditiesResult.ListBean>> getPeopleBuy(@Path("storeCommodityId") String commodityId);


    //------------------文件上传下载--------------------------------------------------
    //上传文件
    @Multipart
    @POST("api/supports/app/upload")
    Observable<String> getUpload(@Part MultipartBody.Part body);

    //删除文件(上传)
    @DELETE("api/supports/app/delete")
    Observable<String> deleteImg(@Query("url") String url);

    //支付过期时间
    @GET("api/orders/app/orders/{orderNo}/payment-expire")
    Observable<String> getPayTime(@Path("orderNo") String orderNo);

    //服务器时间
    @GET("api/supports/app/server-time")
    Observable<String> getServerTime();

    /**
     * 获取配送品牌
     */
    @GET("api/orders/app/express")
    Observable<List<ExpressBean>> getExpressList(@Query("name") String name);

    /**
     * Every entry of the map becomes one query parameter, so the available filters and paging keys
     * are fixed only by what callers put in, not by this signature. The result is parsed into
     * OrderBeanRequest, the same type requestOrderData uses for the general order list. Code that
     * reads one list can therefore read this one, as long as the server returns the same shape. A
     * key typed wrongly by a caller is not caught at compile time; it is simply sent as written.
     */
    @GET("api/orders/app/orders/integral/list")
    Observable<OrderBeanRequest> getForRecord(@QueryMap Map<String, Object> map);

    /**
     * 获取物流信息
     */
    @GET("api/orders/app/orders/expressInfo/{expressNo}")
    Observable<ExpressDataBean> getExpressData(@Path("expressNo") String expressNo);


    /**
     * Takes no arguments at all: no customer id goes in the path or the query, unlike
     * getRealNameCdList or getMyGroupOrder, which name the customer explicitly. Whatever decides
     * whose page is returned must therefore travel with the request outside this signature. The
     * body is parsed straight into CustomersInfoResult with no BaseResultEntity wrapper. Because
     * the Observable is cold, each screen that subscribes triggers its own fetch; repeated
     * subscriptions are not shared or cached by this declaration.
     */
    @GET("api/users/app/customers/my-page")
    Observable<CustomersInfoResult> getCustomersInfo();

    /**
     * 用户分享记录
     */
    @GET("api/users/app/customers/share/shared-list")
    Observable<ShareRecordBean> getShareRecord();

    /**
     * 用户分享
     */
    @POST("api/users/app/customers/sharing")
    Observable<Boolean> userSharing(@Body HashMap<String, Object> paramsMap);

    /**
     * 获取二维码和分享链接
     */
    @POST("api/commodities/app/commodities/share-code")
    Observable<BaseResultEntity<String>> getShareCode(@Body HashMap<String, Object> paramsMap);

    //拼团详情
    @GET("api/marketings/app/promotion/groups-detail/{groupOrderNo}")
    Observable<GroupDetailBean> getGroupDetail(@Path("groupOrderNo") String groupOrderNo);

    //检测是否组团
    @GET("api/orders/app/orders/cheeckGroupAccess")
    Observable<Boolean> checkGroupAccess(@Query("groupNo") String groupNo, @Query("customerId") String customerId);

    /**
     * 获取虚拟团，拼团信息
     */
    @GET("api/marketings/app/promotion/groups-info/virtual/{number}")
    Observable<List<FightTogetherEntity>> getHasFightTogether(@Path("number") String number);

    /**
     * Overloads getGroupInfo with the next method. Java picks between them at compile time by
     * argument type, so a String selects this GET and a HashMap selects the POST below. For
     * example, getGroupInfo("G100") requests
     * api/commodities/app/share-commodities/groups-info/G100 and parses a GroupInfoBean. Retrofit
     * rejects a null path value, so the order number must be present before the call is built.
     * Changing the parameter type here could silently reroute existing callers to the other
     * overload.
     */
    @GET("api/commodities/app/share-commodities/groups-info/{groupOrderNo}")
    Observable<GroupInfoBean> getGroupInfo(@Path("groupOrderNo") String groupOrderNo);

    /**
     * Reached only when the argument's static type is HashMap<String, Long>. The generic type
     * means every value put in the body must be a Long, so ints or strings will not compile. The
     * map is serialized as the JSON request body, and the reply is parsed into GroupBuyInfoBean, a
     * different type from the GET overload above even though the paths look alike. Keep the two
     * overloads' parameter types distinct, or calls become ambiguous.
     */
    @POST("api/marketings/app/promotion/groups-info/list")
    Observable<GroupBuyInfoBean> getGroupInfo(@Body HashMap<String, Long> paramsMap);

    /**
     * The customer id is a primitive long, so it can never be null. Retrofit turns it into the
     * path segment with its string form; for example, 42 produces
     * api/marketings/app/promotion/groups-info/list/42. Other customer-scoped calls here, such as
     * getRealNameCdList and getRongUSerInfo, take the id as a String instead, so callers may hold
     * it in both forms. The response is a JSON array parsed into a list of GroupBuyMeBean.
     */
    @GET("api/marketings/app/promotion/groups-info/list/{customerId}")
    Observable<List<GroupBuyMeBean>> getMyGroupOrder(@Path("customerId") long customerId);

    /**
     * Posts an untyped map as the JSON body, so the accepted keys are defined by callers and the
     * server, not by this signature. The result comes wrapped in BaseResultEntity around a
     * CategoryCommoditiesResult, the same envelope and inner type as getCommodityInfo. Callers
     * must unwrap the envelope first. getAppCategoryCommodities, by contrast, returns
     * CategoryCommoditiesResult without the envelope, so the two cannot be read the same way.
     */
    @POST("api/commodities/app/customer-bought-commodities")
    Observable<BaseResultEntity<CategoryCommoditiesResult>> getCommonShop(@Body HashMap<String, Object> paramsMap);

    /**
     * 门店首页弹窗活动
     */
    @GET("api/merchants/app/pageDecoration/getAppHomePopUps")
    Observable<BaseResultEntity<List<AdBean>>> getAppHomePopUps(@Query("channelId") String channelId, @Query("storeId") String storeId);


    /**
     * 启动页广告
     */
    @GET("api/merchants/app/pageDecoration/getStartADPageList")
    Observable<BaseResultEntity<List<StartADModule>>> getStartADPage(@Query("channelId") String channelId);

    /**
     * 页面详情
     */
    @GET("api/merchants/app/pageDecoration/getPageInfo/{pageId}")
    Observable<BaseResultEntity<PageInfoResult>> getPageInfo(@Path("pageId") String pageId);

    /**
     * 页面装修详情
     */
    @GET("api/merchants/app/pageDecoration/getPageInfo/{pageId}")
    Observable<DecorationEntity> getDecoration(@Path("pageId") int pageId);

    /**
     * 优惠券过期提醒
     */
    @GET("api/coupons/app/coupon/expire/remind")
    Observable<BaseResultEntity<String>> getRemind();

//开通会员 => start

    /**
     * 试用会员
     */
    @PUT("api/users/app/customers/trial-vip")
    Observable<BaseResultEntity<String>> getPlatinumDay();

    /**
     * 开通会员需求
     */
    @POST("api/users/app/customers/district-vip")
    Observable<DistrictResult> getDistrictVip(@Body DistrictVipModule districtVipModule);

    /**
     * 提交订单
     */
    @POST("api/orders/app/orders")
    Observable<ConfirmSuccessBean> submitPlatinumOrder(@Body List<PayPlatinumModule> payPlatinumModules);


//<- end

    /**
     * 获取实体卡信息
     */
    @GET("api/balances/app/trade/rechargeCard/query")
    Observable<UnitCardResult> recharge(@Query("cardNo") String cardNo);

    /**
     * 实体卡充值
     */
    @POST("api/balances/app/trade/recharge")
    Observable<UnitResult> recharge(@Body HashMap<String, Object> hashMap);

    /**
     * 第三方充值查询支付结果
     */
    @GET("api/orders/app/orders/queryTradeResult")
    Observable<ThirdPayResultBean> queryThirdPayResult(@QueryMap Map<String, String> map);

    /**
     * 储值完成界面查询
     */
    @GET("api/balances/app/trade/rechargeFeedback/detail")
    Observable<RechargeDetailEntity> getRechargeDetail(@Query("channelNo") String channelNo);

    /**
     * 开通会员价格
     */
    @GET("api/users/app/customers/vip-discount")
    Observable<MemberAggregateAmountsBean> getMemberAggregateAmounts();

    /**
     * 获取银行卡列表
     */
    @GET("api/guides/app/apply/bankList")
    Observable<List<BankVo>> getBankList();

    /**
     * 获取提现基本信息
     */
    @GET("api/guides/app/apply/info")
    Observable<WithdrawInfoBean> getWithDrawInfo();

    /**
     * 提现查询
     */
    @GET("api/guides/app/apply/list")
    Observable<WithDrawDetailVo> getWithDrawRecord(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 提现详情
     */
    @GET("api/guides/app/apply/detail")
    Observable<WithDrawResultVo> getWithDrawResult(@Query("applyId") int applyId);

    /**
     * 提现服务费
     */
    @GET("api/guides/app/apply/serviceFee")
    Observable<Integer> getServiceFee(@Query("applyAmount") int applyAmount, @Query("applyType") int applyType);

    /**
     * 提现余额提交
     */
    @POST("api/guides/app/apply/applyBalance")
    Observable<BaseResultEntity> getWithDrawBalance(@Body Map<String, Integer> map);

    /**
     * 提现微信提交
     */
    @POST("api/guides/app/apply/applyWechat")
    Observable<BaseResultEntity> getWithDrawWX(@Body Map<String, Object> map);

    /**
     * 提现银行卡提交
     */
    @POST("api/guides/app/apply/applyBankcard")
    Observable<BaseResultEntity> getWithDrawBank(@Body BankVo bankVo);

    /**
     * 提现支付宝提交
     */
    @POST("api/guides/app/apply/applyAlipay")
    Observable<BaseResultEntity> getWithDrawAliPay(@Body Map<String, Object> map);

    /**
     * 获取用户余额
     */
    @GET("api/balances/app/account/getBalance")
    Observable<BalanceResultEntity> getUserBalance(@Query("account") String account,@Query("channelNo") String channelNo,@Query("channelId") String channelId);

    /**
     * 获取余额明细
     */
    @GET("api/balances/app/trade/detail")
    Observable<PageInationEntity<BalanceDetailsBean>> getBalanceDetail(@Query("account") String account,@Query("channelNo") String channelNo, @Query("tradeType") String tradeType, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * 余额付款码
     */
    @GET("api/balances/app/payCodeInfo/getPayCodeInfo")
    Observable<BalancePayResult> getBalanceCode(@Query("account") String account,@Query("channelNo") String channelNo);

    /**
     * 获取绑定银行卡列表
     */
    @GET("api/users/app/bank-cards")
    Observable<List<BankCardBindBeanRequest>> getBindBankList();

    /**
     * 判断是不是老用户
     */
    @GET("api/users/app/by-phone/{phone}/{channelId}")
    Observable<Boolean> getByPhone(@Path("phone") String phone, @Path("channelId") String channelId);

    /**
     * 充值设置-提醒设置以及提交提醒列表
     */
    @PUT("api/users/app/customers/attachment-info")
    Observable<String> updateAttachment(@Body HashMap<String, Object> hashMap);

    /**
     * 充值设置-保存提醒设置
     */
    @POST("api/users/app/customers/attachment-info")
    Observable<String> saveAttachment(@Body HashMap<String, Object> hashMap);


    /**
     * OSS上传身份证
     */
    @Multipart
    @POST("api/supports/app/oss/id-card")
    Observable<String> saveOssCard(@Part MultipartBody.Part body);

    /**
     * 身份认证
     */
    @POST("api/users/app/customers/check/id-card")
    Observable<RealResult> checkCard(@Body HashMap<String, Object> hashMap);

    /**
     * 身份认证记录
     */
    @GET("api/users/app/customers/verify-infos/{customerId}")
    Observable<List<RealNameResult>> getRealNameCdList(@Path("customerId") String customerId);

    /**
     * 申请分销配置
     */
    @GET("api/merchants/app/channels/role-config")
    Observable<RoleConfigVo> getApplyImage(@Query("channelId") String channelId, @Query("roleId") String roleId);

    /**
     * 申请分销员
     */
    @POST("/api/users/app/customers/role/apply")
    Observable<Boolean> applyLeader(@Body LeaderModule leaderModule);


    /**
     * 修改手机号
     */
    @POST("api/users/app/customers/bind-phone/modify")
    Observable<BaseResultEntity<String>> bindPhone(@Body HashMap<String, Object> hashMap);

    /**
     * 手机号认证
     */
    @POST("api/users/app/customers/phone-verify")
    Observable<Boolean> bindVerify(@Body HashMap<String, Object> hashMap);

    /**
     * 预约自取回传
     */
    @GET("api/orders/app/orders/selfPickBackTime/{orderNo}")
    Observable<SelfPickBackTimeVo> getSelfPickBackTime(@Path("orderNo") String orderNo);

    /**
     * 同城送获取配送范围
     */
    @GET("api/merchants/app/stores/delivery/scope/{channelNo}")
    Observable<Map<String, List<List<String>>>> getScopeList(@Path("channelNo") String channelNo);

    /**
     * 获取物流位置
     */
    @POST("api/orders/app/getPostion/{expressId}")
    Observable<PostionResulte> getPosition(@Path("expressId") String expressId);

    /**
     * 获取商品向组合商品加入购物车的选择商品
     */
    @POST("api/shop-carts/app/shop-carts/items/batch")
    Observable<List<OrderComeBatchResult>> getComeBatch(@Body List<HashMap<String, Object>> hashMap);

    /**
     * Sends the whole GoodsSearchModule as the JSON body, so adding a field to that class changes
     * what the server receives with no change here. The reply is parsed into
     * CategoryCommoditiesResult, the same bare type returned by getAppCategoryCommodities and
     * getCouponProduct. One parsing path therefore serves search results and category listings.
     * Each subscription issues a fresh POST; this declaration does not cancel an earlier search
     * still in flight.
     */
    @POST("api/commodities/app/store-commodities/new-searches")
    Observable<CategoryCommoditiesResult> getSearchGoodsList(@Body GoodsSearchModule model);

    /**
     * 客服模板id
     */
    @POST("api/merchants/app/stores/xiaoneng/settingId/{storeNo}")
    Observable<TemplatedBean> getTemplatedId(@Path("storeNo") String storeNo, @Body HashMap<String, Object> hashMap);

    /**
     * The reply is a JSON array of numbers parsed into a list of boxed Long values. The response
     * format defines no mapping from those ids back to what was sent, so any pairing with the
     * request's entries is up to the caller. The request body is the GoodsStoreModule object
     * serialized as it stands. The path is relative, with no leading slash, so it is appended to
     * the configured base URL.
     */
    @POST("api/commodities/app/storeCommodities/redeem/ids")
    Observable<List<Long>> getGoodsIdSwitchStoreId(@Body GoodsStoreModule module);

    /**
     * 门店列表
     */
    @POST("api/merchants/app/stores/list")
    Observable<ReachListVo> getReachList(@Body HashMap<String, Object> requestMap);

    /**
     * One of four calls that share the api/balances/app/petCard prefix; the others are tradeList,
     * petCardBind and getCanPayPetCardList. Payment details travel as an untyped Map<String,
     * Object> body, so a misspelled key or a wrong value type compiles and is sent as written. The
     * outcome is parsed into PetCardPayResultEntity with no BaseResultEntity envelope. Callers
     * must therefore read success or failure from that entity's own fields rather than from a
     * shared wrapper.
     */
    @POST("api/balances/app/petCard/pay")
    Observable<PetCardPayResultEntity> petCardPay(@Body Map<String, Object> map);

    @POST("api/balances/app/petCard/tradeList")
    Observable<PageInationEntity<PetCardTradeEntity>> tradeList(@Body Map<String, Object> queryMap);

    /**
     * Returns the raw, ungenericized BaseResultEntity, like leaveLive, sendMsg and the withdrawal
     * submits. The payload inside the envelope is therefore not parsed into any particular type,
     * and callers can rely only on the envelope's own fields. As with tradeList, the map parameter
     * named queryMap is sent as the JSON body. The path has no leading slash, so it resolves under
     * the base URL's path.
     */
    @POST("api/balances/app/petCard/bind")
    Observable<BaseResultEntity> petCardBind(@Body Map<String, Object> queryMap);

    @GET("api/balances/app/petCard/bindList")
    Observable<List<PetCardEntity>> getCanPayPetCardList(@Query("account") String account);

    /** The customer's coupons for the cart's store, a page at a time (the cart's coupon pop-up). */
    @POST("api/coupons/app/getCartCouponList")
    Observable<com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity<app.zalletix.model.javabean.CouponNewResult>> getCartCoupon(@Body Map<String, Object> map);
}
