/*
 * Declares the HTTP calls of a retail app's back end as a Retrofit interface: accounts, addresses,
 * stores, commodities, cart, checkout, orders, payment, coupons, points and gift cards. Each
 * abstract method pairs an HTTP verb and a relative path with annotated parameters. Retrofit turns
 * a call into a request and decodes the reply into the declared type, delivered through an RxJava
 * Observable. Nothing is sent when a method is called; the request goes out when the returned
 * Observable is subscribed. The base URL, the converters and any headers added to every request
 * come from the Retrofit and OkHttp setup that builds the implementation. Many endpoints are
 * declared more than once under different names, parameter styles or reply types, so one request
 * can be decoded into different beans.
 */
package app.zalletix.api;

import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.CookBookListEntity;
import app.zalletix.entity.GroupCommodityEntity;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.AliPayParamsBean;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.entity.resulte.AppConfig;
import app.zalletix.entity.resulte.BalanceDetailEntity;
import app.zalletix.entity.resulte.BalancePayResult;
import app.zalletix.entity.resulte.BalanceResultEntity;
import app.zalletix.entity.resulte.BankCardBindBeanRequest;
import app.zalletix.entity.resulte.BankVo;
import app.zalletix.entity.resulte.BarResult;
import app.zalletix.entity.resulte.BoostCommDetailEntity;
import app.zalletix.entity.resulte.BoostLunBo;
import app.zalletix.entity.resulte.CardInfoBean;
import app.zalletix.entity.resulte.CardVoucherResult;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ChannelConfig;
import app.zalletix.entity.resulte.CityBean;
import app.zalletix.entity.resulte.CityListBean;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.zalletix.entity.resulte.CommissionBean;
import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.entity.resulte.CommodityEvaluateResult;
import app.zalletix.entity.resulte.CommodityOrderDetailListBean;
import app.zalletix.entity.resulte.CommondEntity;
import app.zalletix.entity.resulte.ConfigVo;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.ContentDeployBean;
import app.zalletix.entity.resulte.CouponInfoVo;
import app.zalletix.entity.resulte.CouponNewResult;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DepositInfoBean;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.entity.resulte.ExpressBean;
import app.zalletix.entity.resulte.ExpressDataBean;
import app.zalletix.entity.resulte.FeedBackModule;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.entity.resulte.FinalPayVo;
import app.zalletix.entity.resulte.ForgetModule;
import app.zalletix.entity.resulte.ForgetResetModule;
import app.zalletix.entity.resulte.GiftCardChargeBean;
import app.zalletix.entity.resulte.GiftCardTemplate;
import app.zalletix.entity.resulte.GiftOrderModule;
import app.zalletix.entity.resulte.GroupBuyInfoBean;
import app.zalletix.entity.resulte.GroupDetailBean;
import app.zalletix.entity.resulte.GroupInfoBean;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.entity.resulte.InvoiceDetailsResult;
import app.zalletix.entity.resulte.LeaderModule;
import app.zalletix.entity.resulte.LiveBean;
import app.zalletix.entity.resulte.LiveConfigBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.LoginWxResult;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.entity.resulte.MemberCardTypeBean;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.MsgModule;
import app.zalletix.entity.resulte.MyFeedBackBean;
import app.zalletix.entity.resulte.MyGiftCardDetailBean;
import app.zalletix.entity.resulte.MyGiftCardListBean;
import app.zalletix.entity.resulte.MyGiftCardSendDetailBean;
import app.zalletix.entity.resulte.MyGiftCardSendResultBean;
import app.zalletix.entity.resulte.MyGiftCardTabBean;
import app.zalletix.entity.resulte.NewConfirmShopEntity;
import app.zalletix.entity.resulte.NewStoreClassificationEntity;
import app.zalletix.entity.resulte.NewUserCouponResult;
import app.zalletix.entity.resulte.OldPasswordModule;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.entity.resulte.OrderCancleBeanRequest;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.OrderRefundableBeanRequest;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.entity.resulte.OrderRefundsRequest;
import app.zalletix.entity.resulte.PageDecorationResult;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.entity.resulte.PayMethodConfig;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.PayParamsBean;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.entity.resulte.PetCardTradeEntity;
import app.zalletix.entity.resulte.PickInfoBean;
import app.zalletix.entity.resulte.PlatformClassifyResult;
import app.zalletix.entity.resulte.PointsResult;
import app.zalletix.entity.resulte.PostionResulte;
import app.zalletix.entity.resulte.ProIntegralDetailVo;
import app.zalletix.entity.resulte.PromotionBean;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.entity.resulte.PromotionResult;
import app.zalletix.entity.resulte.PublishNumberResult;
import app.zalletix.entity.resulte.RangeBean;
import app.zalletix.entity.resulte.ReChargeRequest;
import app.zalletix.entity.resulte.ReChargeResult;
import app.zalletix.entity.resulte.ReachListVo;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.entity.resulte.RealResult;
import app.zalletix.entity.resulte.RechargeDetailEntity;
import app.zalletix.entity.resulte.RoleConfigVo;
import app.zalletix.entity.resulte.RongUserVo;
import app.zalletix.entity.resulte.RreceiveBean;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.entity.resulte.SaleDetailBean;
import app.zalletix.entity.resulte.SearchBeanRequest;
import app.zalletix.entity.resulte.SelfPickBackTimeVo;
import app.zalletix.entity.resulte.ShareRecordBean;
import app.zalletix.entity.resulte.ShareVo;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.entity.resulte.StartTimeScopePromotionBean;
import app.zalletix.entity.resulte.StoreHomeBeanResult;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;
import app.zalletix.entity.resulte.StoresBeanResult;
import app.zalletix.entity.resulte.TemplatedBean;
import app.zalletix.entity.resulte.ThirdDeliveryInfoBean;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.entity.resulte.UnitCardResult;
import app.zalletix.entity.resulte.UnitResult;
import app.zalletix.entity.resulte.VipCardBean;
import app.zalletix.entity.resulte.WithDrawDetailVo;
import app.zalletix.entity.resulte.WithDrawResultVo;
import app.zalletix.model.javabean.WithdrawInfoBean;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.entity.resulte.WxPayParamsBean;
import app.zalletix.presenter.advertisement.AdBean;
import app.zalletix.presenter.advertisement.AdInfo;
import app.zalletix.presenter.address.AddressModule;
import app.zalletix.presenter.confirmorder.CheckoutModule;
import app.zalletix.presenter.confirmorder.ConfirmOrderModule;
import app.zalletix.presenter.confirmorder.ConfirmOrderResult;
import app.zalletix.presenter.confirmorder.DirectCheckoutModule;
import app.zalletix.presenter.coupon.CustomerCouponModule;
import app.zalletix.presenter.coupon.ReceivableCouponModule;
import app.zalletix.presenter.login.BindPhoneModule;
import app.zalletix.presenter.login.LoginModule;
import app.zalletix.presenter.login.PasswordLoginModule;
import app.zalletix.presenter.login.WxLoginModule;
import app.zalletix.presenter.order.ExpressUpdateModule;
import app.zalletix.presenter.order.RefundApplyModule;
import app.zalletix.presenter.person.BirthdayModule;
import app.zalletix.presenter.person.LogoModule;
import app.zalletix.presenter.person.NickNameModule;
import app.zalletix.presenter.platinum.PlatinumOrderModule;
import app.zalletix.presenter.promotion.PromotionCommodityModule;
import app.zalletix.presenter.promotion.PromotionTitleModule;
import app.zalletix.presenter.publish.PublishModule;
import app.zalletix.presenter.qr.BarCodeModule;
import app.zalletix.presenter.qr.QrCodeModule;
import app.zalletix.presenter.redeem.RedeemModule;
import app.zalletix.presenter.search.AssociativeWordBean;
import app.zalletix.presenter.search.AssociativeWordsModule;
import app.zalletix.presenter.search.CommoditySearchModule;
import app.zalletix.presenter.search.platform.PlatformSearchModule;
import app.zalletix.presenter.shopcart.AddCartItemModule;
import app.zalletix.presenter.shopcart.CartItemModule;
import app.zalletix.presenter.shopcart.CartStoreModule;
import app.zalletix.presenter.store.CategoryCommoditiesModule;
import app.zalletix.presenter.store.ReceiveCouponModule;
import app.zalletix.presenter.store.StoreCategoryModule;
import app.zalletix.presenter.store.StoreHomeModule;
import app.zalletix.presenter.store.StoresModule;
import app.zalletix.presenter.store.VipCouponModule;
import app.zalletix.zpage.login.imagesafe.model.CaptchaImageBean;
import app.zalletix.zpage.login.imagesafe.model.CaptchaResponse;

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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Retrofit builds the implementation through a dynamic proxy. Each method carries one HTTP method
 * annotation, and the Observable return type works only if an RxJava call adapter is registered on
 * the Retrofit builder. Otherwise Retrofit throws when the method is first used. Some names are
 * overloaded, such as getDecoration, getPromotion, getPromotionList and submitOrder. For those,
 * Java picks the method from the static types of the arguments at compile time, so the type a
 * caller declares decides which path is hit.
 */
public interface ApiService {
/*
账户模块
 */
    //登录
    @POST("api/users/app/login/pwd")
    Observable<LoginResult> loginByPassword(@Body PasswordLoginModule passwordLoginModule);

    /**
     * Takes the same LoginModule body type as loginBySms, so only the path tells the server which
     * credential check to run. Both decode into LoginResult, so later handling can treat the two
     * routes alike.
     */
    @POST("api/users/app/login/meihui")
    Observable<LoginResult> loginByMeihui(@Body LoginModule loginModule);

    /**
     * The third-party WeChat login also answers with LoginResult, while bindPhone below answers
     * with LoginWxResult.
     */
    @POST("api/users/app/login/wx/third-party")
    Observable<LoginResult> loginByWechat(@Body WxLoginModule wxLoginModule);

    /**
     * The request has no body and no query, so any login state the server checks must come from
     * headers or cookies the HTTP client attaches on its own.
     */
    @GET("api/users/app/login/check")
    Observable<LoginResult> checkLogin();

    /**
     * The SMS code sent through sendSms is not linked to this call here; the LoginModule body is
     * the only thing that carries it.
     */
    @POST("api/users/app/login/sms")
    Observable<LoginResult> loginBySms(@Body LoginModule loginModule);

    /**
     * Answers with LoginWxResult rather than the LoginResult of the login calls, so the caller
     * reads a different bean after binding.
     */
    @POST("api/users/app/customers/bind-phone")
    Observable<LoginWxResult> bindPhone(@Body BindPhoneModule bindPhoneModule);

    /**
     * The reply is decoded into SMSBean; nothing in the interface limits how often this can be
     * called.
     */
    @POST("api/users/app/customers/send-sms")
    Observable<SMSBean> sendSms(@Body SMSBody smsBody);

    /**
     * Posts to the pre step under api/users/app/pwd; resetPassword then posts a ForgetResetModule
     * to the base path. Both replies are typed as String.
     */
    @POST("api/users/app/pwd/pre")
    Observable<String> preparePasswordReset(@Body ForgetModule forgetModule);

    /**
     * The second step of the pair started by preparePasswordReset; the request itself does not tie
     * the two steps together.
     */
    @POST("api/users/app/pwd")
    Observable<String> resetPassword(@Body ForgetResetModule forgetResetModule);

    /**
     * A null macId is dropped by Retrofit, so the request then goes out with no query string at
     * all.
     */
    @GET("api/users/app/customers/fast-login/num")
    Observable<String> getFastLoginNum(@Query("macId") String macId);

    /*
    账户模块
     */
/*
个人中心模块
 */
    //获取客户信息
    @GET("api/users/app/customers/my-page")
    Observable<CustomersInfoResult> getCustomerInfo();

    //问题反馈
    @PUT("api/users/app/feedback")
    Observable<BaseResultEntity<String>> updateFeedback(@Body FeedBackModule feedBackModule);

    //问题反馈列表
    @POST("api/users/app/feedback/list")
    Observable<MyFeedBackBean> getFeedbackList(@Body Map<String,Object> map);

    // the same two calls under the names the feedback presenters use
    @PUT("api/users/app/feedback")
    Observable<BaseResultEntity<String>> submitFeedBack(@Body FeedBackModule feedBackModule);

    /**
     * Same request as getFeedbackList. The Map body is serialized as a JSON object with its keys
     * and values as given; nothing here adds paging defaults.
     */
    @POST("api/users/app/feedback/list")
    Observable<MyFeedBackBean> getMyFeedBacks(@Body Map<String,Object> map);

    //申请角色
    @POST("/api/users/app/customers/role/apply")
    Observable<Boolean> applyLeaderRole(@Body LeaderModule leaderModule);

    //获取分享记录
    @GET("api/users/app/customers/share/shared-list")
    Observable<ShareRecordBean> getSharedList();
/*
个人中心模块
 */
/*
会员卡模块
 */
    //激活实体卡
    @GET("api/users/app/customers/physical-cards/activate")
    Observable<Boolean> activatePhysicalCard(@Query("customerId") String customerId, @Query("cardNo") String cardNo, @Query("activateCode") String activateCode);

/*
会员卡模块
 */
/*
密码模块
 */
    //校验旧密码
    @POST("api/users/app/pwd/pre/in")
    Observable<String> verifyOldPassword(@Body OldPasswordModule oldPasswordModule);
    //设置新密码
    @PUT("api/balances/app/account/setPassword")
    Observable<BaseResultEntity<String>>  setPassword(@Body HashMap<String,Object> hashMap);
    //修改密码
    @PUT("api/balances/app/account/updatePassword")
    Observable<BaseResultEntity<String>> updatePassword(@Body HashMap<String,Object> hashMap);
/*
密码模块
 */
/*
个人信息模块
 */
    //更新生日
    @POST("api/users/app/birthday")
    Observable<BaseResultEntity<String>> updateBirthday(@Body BirthdayModule birthdayModule);
    //更新昵称
    @POST("api/users/app/nickname")
    Observable<BaseResultEntity<String>> updateNickName(@Body NickNameModule nickNameModule);
    //修改头像
    @POST("api/users/app/logo")
    Observable<BaseResultEntity<String>> updateLogo(@Body LogoModule logoModule);
/*
个人信息模块
 */
/*
地址模块
 */
    //获取地址集合
    @GET("api/users/app/addresses")
    Observable<List<AddressListBean>> getAddressList();
    //设置默认地址
    @PUT("api/users/app/addresses/default/{shippingAddressId}")
    Observable<String> setDefaultAddress(@Path("shippingAddressId") String shippingAddressId);
    //添加地址
    @POST("api/users/app/addresses")
    Observable<String> addAddress(@Body AddressModule addAddressPresenter);
    //获取地址信息
    @GET("api/users/app/addresses/{shippingAddressId}")
    Observable<AddressModule> getAddress(@Path("shippingAddressId") String shippingAddressId);

    /** The same address as getAddress, read with all its fields (the address screen's form). */
    @GET("api/users/app/addresses/{shippingAddressId}")
    Observable<app.zalletix.presenter.address.AddressRequest> getAddressDetail(@Path("shippingAddressId") String shippingAddressId);
    //修改地址
    @PUT("api/users/app/addresses/{shippingAddressId}")
    Observable<String> updateAddress(@Path("shippingAddressId") String shippingAddressId,@Body AddressModule addAddressPresenter);
    //获取城市列表集合
    @GET("api/users/app/location/cities")
    Observable<List<CityBean>> getCities();
    //查找最近支持的城市
    @GET("api/users/app/location/city")
    Observable<List<CityListBean>> findCityLocation(@Query("city")String city);
    //获取热门城市
    @GET("api/users/app/location/hot-cities")
    Observable<List<CityListBean>> getHotCities();
    //查找匹配的门店
    @GET("api/merchants/app/match-stores/new")
    Observable<HomePageEntity.MatchedStore> getMatchedStore(@Query("lat") String latitude, @Query("lng") String longitude);
    //获取匹配的门店列表
    @POST("api/merchants/app/stores/matched")
    Observable<ProductEntity<MacthedStoreEntity>> getMatchedStores(@Body HashMap<String,Object> hashMap);
    //删除地址
    @DELETE("api/users/app/addresses/{shippingAddressId}")
    Observable<String> deleteAddress(@Path("shippingAddressId") String shippingAddressId);
    //通过地址搜索区域
    @GET("api/users/app/addresses")
    Observable<List<AddressListBean>> searchAddresses(@Query("address") String keyWords);
/*
地址模块
 */
/*
提现
 */
    //获取提现信息
    @GET("api/guides/app/apply/info")
    Observable<WithdrawInfoBean> getWithdrawInfo();
    //提现微信申请
    @POST("api/guides/app/apply/applyWechat")
    Observable<BaseResultEntity> applyWechatWithdraw(@Body Map<String,Object> map);
    //提现余额申请
    @POST("api/guides/app/apply/applyBalance")
    Observable<BaseResultEntity> applyBalanceWithdraw(@Body Map<String,Integer> map);
    //提现支付宝申请
    @POST("api/guides/app/apply/applyAlipay")
    Observable<BaseResultEntity> applyAlipayWithdraw(@Body Map<String,Object> map);
    //获取银行卡列表
    @GET("api/guides/app/apply/bankList")
    Observable<List<BankVo>> getBankList();
    //申请银行卡提现
    @POST("api/guides/app/apply/applyBankcard")
    Observable<BaseResultEntity> applyBankcard(@Body BankVo bankVo);
    //获取服务费
    @GET("api/guides/app/apply/serviceFee")
    Observable<Integer> getServiceFee(@Query("applyAmount")int applyAmount,@Query("applyType")int applyType);
    //获取提现记录
    @GET("api/guides/app/apply/list")
    Observable<WithDrawDetailVo> getWithdrawApplyList(@Query("pageIndex") int pageIndex,@Query("pageSize") int pageSize);
    //获取提现详情
    @GET("api/guides/app/apply/detail")
    Observable<WithDrawResultVo> getWithdrawApplyDetail(@Query("applyId")int applyId);
    //佣金明细
    @POST("api/guides/app/commissionOrder/getCommissionDetailList")
    Observable<List<CommissionDetailBean>> getCommissionDetails(@Body Map<String,String> map);
    //销售明细
    @POST("api/guides/app/commissionOrder/newSalesDetailsList")
    Observable<List<SaleDetailBean>> getNewSalesDetails(@Body Map<String, String> map);
    //获取佣金信息
    @GET("api/guides/app/apply/commissionInfo")
    Observable<CommissionBean> getCommissionInfo();
/*
提现
 */
/*
直播模块
 */
    //加入直播
    @POST("/api/order-managers/app/live/enter/live")
    Observable<LiveBean> enterLive(@Body MsgModule msgModule);

    //点赞
    @POST("/api/order-managers/app/live/live/like")
    Observable<Integer> likeLive(@Body MsgModule msgModule);

    //离开直播
    @POST("/api/order-managers/app/live/leave/live")
    Observable<BaseResultEntity> leaveLive(@Body HashMap<String,Object> hashMap);

    //获取直播商品
    @POST("/api/order-managers/app/live/find/live/commodities")
    Observable<CommondEntity> findLiveCommodities(@Body MsgModule msgModule);

    //通过客户id获取客户信息
    @POST("api/order-managers/app/live/customer/info/{customerId}")
    Observable<RongUserVo> getLiveCustomerInfo(@Path("customerId") String customerId);

    //获取IM账号ID
    @POST("api/order-managers/app/im/identifier")
    Observable<String> getImIdentifier();

    //获取直播配置信息
    @GET("api/order-managers/app/live/live/configuration")
    Observable<LiveConfigBean> getLiveConfiguration();
/*
直播
 */
/*
优惠券
 */
    //获取可领取优惠券
    @POST("api/coupons/app/getCanReceiveCouponList")
    Observable<BaseResultEntity<List<CouponNewVo>>> getCanReceiveCoupons(@Body ReceivableCouponModule receivableCouponModule);

    //获取全部可领取优惠券
    @POST("api/coupons/app/getCanReceiveAllCouponList")
    Observable<BaseResultEntity<CouponNewResult>> getAllCanReceiveCoupons(@Body Map<String, Object> map);

    //获取客户优惠券列表
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("api/coupons/app/getCustomerCouponList")
    Observable<CouponNewResult> getCustomerCoupons(@Body CustomerCouponModule customerCouponPresenter);

    //随机获取可领取优惠券
    @POST("api/coupons/app/random/get/can-receive/coupon")
    Observable<BaseResultEntity<List<RreceiveBean>>> getRandomCanReceiveCoupons(@Body HashMap<String,Object> hashMap);

    // 通过优惠券获取商品
    @POST("api/commodities/app/store-commodities/list-by-coupon")
    Observable<CategoryCommoditiesResult> getCommoditiesByCoupon(@Body CommoditySearchModule commoditiesResultPresenter);

    //获取优惠券消耗商品详情
    @POST("api/coupons/app/coupon/use/store-commodity-info")
    Observable<BaseResultEntity<CategoryCommoditiesResult>> getCouponStoreCommodityInfo(@Body HashMap<String,Object> hashMap);

    //获取最优优惠券
    @POST("/api/commodities/app/best-coupon")
    Observable<PageInationEntity<CouponSecondResult>> getBestCoupons(@Body HashMap<String,Object> hashMap);

    //领取优惠券
    @POST("api/coupons/app/receive/coupon")
    Observable<CouponNewVo> receiveCouponDetail(@Body ReceiveCouponModule receiveCouponModule);

    /**
     * Same path and body type as receiveCouponDetail, but the reply is decoded into
     * DiscountCouponResult instead of CouponNewVo. The caller chooses the shape by choosing the
     * method.
     */
    @POST("api/coupons/app/receive/coupon")
    Observable<DiscountCouponResult> receiveCoupon(@Body ReceiveCouponModule receiveCouponModule);

    //获取会员专享券
    @POST("api/coupons/app/getVipReceiveCoupons")
    Observable<BaseResultEntity<CardVoucherResult>> getVipCoupons(@Body VipCouponModule vipCouponModule);

    //生成券包
    @POST("api/coupons/app/generate/coupon-package")
    Observable<BaseResultEntity<CouponPackageBean>> generateCouponPackage(@Body HashMap<String,Object> hashMap);

    //获取订单券包
    @GET("api/coupons/app/coupon-package/{orderNo}")
    Observable<BaseResultEntity<CouponPackageBean>> getCouponPackage(@Path("orderNo") String orderNo);

    //获取优惠券适用门店
    @GET("api/coupons/app/coupon-use-stores")
    Observable<RangeBean> getCouponUseStores(@Query("couponId") int couponId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    //获取优惠券信息
    @GET("api/coupons/app/coupon/info")
    Observable<CouponInfoVo> getCouponInfo(@Query("couponNo") String couponNo, @Query("storeId") String storeId);
/*
优惠券
 */
/*
订单模块
 */
    //下单
    @POST("api/orders/app/orders")
    Observable<ConfirmOrderResult> createOrder(@Body List<ConfirmOrderModule> confirmOrderPresenterList);

    //礼品下单
    @POST("api/orders/app/orders")
    Observable<ConfirmOrderResult> createGiftOrder(@Body List<GiftOrderModule> confirmOrderPresenterList);

    /**
     * createOrder, createGiftOrder and this method all POST a JSON array to api/orders/app/orders.
     * The element type decides which fields each entry carries, and all three decode
     * ConfirmOrderResult.
     */
    @POST("api/orders/app/orders")
    Observable<ConfirmOrderResult> createOrderPlatinum(@Body List<PlatinumOrderModule> platinumOrderList);

    //直接结算
    @POST("api/shop-carts/app/shop-carts/direct/checkout")
    Observable<BaseResultEntity<List<ConfirmShopBean>>> directCheckout(@Body DirectCheckoutModule directCheckoutModule);

    /**
     * Differs from directCheckout in its new/ path, its CheckoutModule body and its reply. Here
     * the reply is one NewConfirmShopEntity in the wrapper rather than a list of ConfirmShopBean.
     */
    @POST("api/shop-carts/app/shop-carts/new/direct/checkout")
    Observable<BaseResultEntity<NewConfirmShopEntity>> newDirectCheckout(@Body CheckoutModule checkoutModule);

    //购物车结算
    @POST("api/shop-carts/app/shop-carts/checkout")
    Observable<BaseResultEntity<List<ConfirmShopBean>>> checkout(@Body CheckoutModule checkoutModule);

    /**
     * The new/ counterpart of checkout. submitOrder with a ConfirmOrderBatch posts to this same
     * path and decodes the same wrapper.
     */
    @POST("api/shop-carts/app/shop-carts/new/checkout")
    Observable<BaseResultEntity<NewConfirmShopEntity>> newCheckout(@Body CheckoutModule checkoutModule);

    /**
     * The checkout once more as the order is submitted (SettlementPresenter.submitOrder): the
     * batch of the settlement page, answered like newCheckout.
     */
    @POST("api/shop-carts/app/shop-carts/new/checkout")
    Observable<BaseResultEntity<NewConfirmShopEntity>> submitOrder(@Body app.zalletix.presenter.confirmorder.ConfirmOrderBatch confirmOrderBatch);

    //查看交易结果
    @GET("api/orders/app/orders/queryTradeResult")
    Observable<ThirdPayResultBean> queryPayTradeResult(@QueryMap Map<String, String> map);

    //获取可退款订单
    @GET("api/orders/app/orders/refunds/{orderNo}/refundable")
    Observable<OrderRefundableBeanRequest> getOrderRefundable(@Path("orderNo") String orderNo);

    //申请退款
    @POST("api/orders/app/orders/refunds")
    Observable<String> applyRefund(@Body RefundApplyModule refundApplyModule);

    //获取评价订单列表
    @GET("api/orders/app/orders/evaluate/list")
    Observable<OrderBeanRequest> getEvaluateOrderList(@Query("orderState") int orderState, @Query("isEvaluate")int isEvaluate,
                                                        @Query("pageIndex")int pageIndex, @Query("pageSize")int pageSize);

    //获取可评价订单数量
    @GET("api/orders/app/orders/evaluate/count")
    Observable<PublishNumberResult> getEvaluateCount(@Query("orderState") int orderState, @Query("pageIndex")int pageIndex, @Query("pageSize")int pageSize);

    /**
     * The Java parameter names differ from the query names. For example, getRefundList("A1", 1,
     * 10) requests refunds?orderNo=A1&pageIndex=1&pageSize=10, and a null orderNo leaves out just
     * that parameter.
     */
    @GET("api/orders/app/orders/refunds")
    Observable<OrderRefundsRequest> getRefundList(@Query("orderNo") String orderNo, @Query("pageIndex") int page, @Query("pageSize") int size);

    /**
     * Retrofit percent-encodes the path value, including '/', so an orderNo always stays one path
     * segment. A value of "." or ".." is rejected with an exception.
     */
    @GET("api/orders/app/orders/{orderNo}")
    Observable<OrderDetailsBeanRequest> getOrderDetail(@Path("orderNo") String orderNo);

    @POST("/api/orders/app/orders/{orderNo}")
    Observable<String> updateOrder(@Path("orderNo") String orderNo);

    /**
     * Each map entry becomes one query parameter, with the value converted by toString. A null
     * map, or a null key or value, makes Retrofit throw IllegalArgumentException before anything
     * is sent.
     */
    @GET("api/orders/app/orders")
    Observable<OrderBeanRequest> getOrders(@QueryMap Map<String, Object> map);

    //获取定金信息
    @GET("api/orders/app/orders/deposit/query/{orderNo}")
    Observable<DepositInfoBean> getDepositInfo(@Path("orderNo") String orderNo);

    /**
     * Pages by pageNum here, not pageIndex. The int parameters are always sent, while a null
     * account, channelNo or date string is left out of the query.
     */
    @GET("api/balances/app/trade/detail/con")
    Observable<PageInationEntity<BalanceDetailEntity>> getTradeDetails(@Query("account") String account, @Query("channelNo") String channelNo,
                                                                         @Query("pageSize") int pageSize, @Query("pageNum") int pageNum,
                                                                         @Query("tradeType") int tradeType, @Query("startDate") String startDate,
                                                                         @Query("endDate") String endDate);

    /**
     * The reasons come back as a list of string-to-string maps; their keys are not fixed by this
     * declaration.
     */
    @GET("api/orders/app/orders/refunds/reason")
    Observable<List<Map<String,String>>> getRefundReasons();

    /**
     * The HashMap body is sent as a JSON object; the reply is decoded into RealResult.
     */
    @POST("api/users/app/customers/check/id-card")
    Observable<RealResult> checkIdCard(@Body HashMap<String,Object> hashMap);

    /**
     * Shares its path with updateAttachmentInfo; only the verb differs, POST here and PUT there.
     * The reply is left as Object, so callers must inspect its runtime shape themselves.
     */
    @POST("api/users/app/customers/attachment-info")
    Observable<Object> getAttachmentInfo(@Body HashMap<String,Object> hashMap);

    /**
     * The PUT side of the attachment-info path read by getAttachmentInfo.
     */
    @PUT("api/users/app/customers/attachment-info")
    Observable<Object> updateAttachmentInfo(@Body HashMap<String,Object> hashMap);
    /**
     * customerId goes in the path, so a null value makes Retrofit throw instead of sending the
     * request.
     */
    @GET("api/users/app/customers/verify-infos/{customerId}")
    Observable<List<RealNameResult>> getVerifyInfos(@Path("customerId")String customerId);

    @POST("api/orders/app/orders/{orderNo}/cancel")
    Observable<OrderCancleBeanRequest> cancelOrder(@Path("orderNo") String orderNo);

    /**
     * Same shape as cancelOrder: the refund number is in the path and the body is empty, and the
     * reply is typed as String.
     */
    @POST("api/orders/app/orders/refunds/{refundNo}/cancel")
    Observable<String> cancelRefund(@Path("refundNo") String refundNo );

    /**
     * The path values fill in left to right as written. For example, ("9", "3") requests
     * refunds/9/3, so swapping the arguments asks for a different refund.
     */
    @GET("api/orders/app/orders/refunds/{orderBackId}/{storeId}")
    Observable<OrderRefundsDetailRequest> getRefundDetail(@Path("orderBackId") String orderBackId, @Path("storeId") String storeId);

    @Multipart
    @POST("api/supports/app/oss/id-card")
    Observable<String> uploadIdCard(@Part MultipartBody.Part file);


    /**
     * The same single-part multipart shape as uploadIdCard, sent to the general upload path.
     */
    @Multipart
    @POST("api/supports/app/upload")
    Observable<String> uploadFile(@Part MultipartBody.Part file);
/*
订单模块
 */
/*
店铺信息模块
 */
    //获取店铺分类
    @POST("api/commodities/app/getStoreCategoryList")
    Observable<List<StorePrimaryClassificationBean>> getStorePrimaryCategories(@Body StoreCategoryModule storeCategoryModule);

    //搜索店铺
    @POST("api/searches/app/search")
    Observable<BaseResultEntity<SearchBeanRequest>> searchStores(@Body PlatformSearchModule platformSearchModule);

    //获取门店列表
    @POST("api/merchants/app/stores/list")
    Observable<ReachListVo> getStoreList(@Body HashMap<String,Object> hashMap);

    //获取门店归属配送区域
    @GET("api/merchants/app/stores/delivery/scope/{channelNo}")
    Observable<Map<String,List<List<String>>>> getDeliveryScope(@Path("channelNo")String channelNo);

    //获取不可配送区域
    @GET("api/merchants/app/express/regions/un-reachable")
    Observable<String> getUnreachableRegions(@Query("supplierId") String supplierId);

    //获取店铺信息
    @POST("api/merchants/app/stores")
    Observable<BaseResultEntity<StoresBeanResult>> getStores(@Body StoresModule storesModule);

    //收藏门店
    @POST("api/merchants/app/stores/focus/{storeId}/{type}")
    Observable<String> focusStore(@Path("storeId")String storeId, @Path("type")int type);

    //获取收藏门店
    @GET("api/merchants/app/stores/focus")
    Observable<CollectStoreResult> getFocusedStores();

    //获取门店首页数据
    @POST("api/merchants/app/stores/{storeId}")
    Observable<StoreHomeBeanResult> getStoreHome(@Path("storeId") String storeId, @Body StoreHomeModule storeHomeModule);

    //获取门店公告
    @GET("api/merchants/app/store/announcement/{channelId}")
    Observable<BaseResultEntity<String>> getStoreAnnouncement(@Path("channelId")String channelId);

/*
店铺信息模块
 */
/*
活动模块
 */
    @GET("api/marketings/app/promotion-rule/{promotionId}")
    Observable<String> getPromotionRule(@Path("promotionId") String promotionId);

    //通过活动获取商品id集合
    @POST("api/marketings/app/promotion/store-commodities")
    Observable<List<String>> getPromotionStoreCommodityIds(@Body HashMap<String,Object> hashMap);

    //获取活动列表
    @POST("api/marketings/app/promotion/promotions-list")
    Observable<List<PromotionBean>> getPromotionList(@Body HashMap<String,Object> hashMap);

    /**
     * Three methods post to promotion/title/list: this one with a HashMap into
     * ProductEntity<PromotionEntity>, getPromotionTitles with a PromotionTitleModule into
     * PromotionResult, and getPromotion(PromotionParams) into PromotionResult.
     */
    @POST("api/marketings/app/promotion/title/list")
    Observable<ProductEntity<PromotionEntity>> getPromotionTitleList(@Body HashMap<String,Object> hashMap);

    /**
     * Same path as getPromotionTitleList, but with a typed request bean and the PromotionResult
     * reply.
     */
    @POST("api/marketings/app/promotion/title/list")
    Observable<PromotionResult> getPromotionTitles(@Body PromotionTitleModule promotionTitleModule);

    /**
     * The Map body is sent as JSON; the reply is a list of StartTimeScopePromotionBean.
     */
    @POST("api/marketings/app/underway-boost-promotions")
    Observable<List<StartTimeScopePromotionBean>> getUnderwayBoostPromotions(@Body Map<String,Object> map);

    //获取拼团信息
    @POST("api/marketings/app/promotion/groups-info/list")
    Observable<GroupBuyInfoBean> getGroupBuyInfoList(@Body HashMap<String,Long> hashMap);

    //获取拼团详情
    @GET("api/marketings/app/promotion/groups-detail/{groupOrderNo}")
    Observable<GroupDetailBean> getGroupDetail(@Path("groupOrderNo")String groupOrderNo);

    //检查拼团是否有权限
    @GET("api/orders/app/orders/cheeckGroupAccess")
    Observable<Boolean> checkGroupAccess(@Query("groupNo")String groupNo, @Query("customerId")String customId);

    //获取优惠券分享奖励信息
    @GET("api/coupons/app/coupon/share-reward/infos")
    Observable<ShareVo> getShareReward(@Query("storeId")String storeId, @Query("couponId")String couponId, @Query("customerId")int customerId);

    //获取催拼信息
    @GET("api/commodities/app/share-commodities/groups-info/{groupOrderNo}")
    Observable<GroupInfoBean> getGroupInfo(@Path("groupOrderNo")String groupOrderNo);

    //获取助力轮播
    @GET("api/orders/app/orders/help/lunbo/{channelNo}")
    Observable<List<BoostLunBo>> getHelpLunbo(@Path("channelNo")String channelNo);

    //获取助力活动商品
    @POST("api/commodities/app/boost-commodities/customer")
    Observable<List<CategoryCommoditiesResult.ListBean>> getBoostCommodities(@Body Map<String, Object> map);

    //助力活动初始化
    @POST("api/marketings/app/boost-init")
    Observable<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost> getBoostInit(@Body Map<String,Object> map);

    //优惠券过期提醒
    @GET("api/coupons/app/coupon/expire/remind")
    Observable<BaseResultEntity<String>> getCouponExpireRemind();

    //通过助力编号获取商品
    @POST("api/commodities/app/boost-commodity-detail/boost-no")
    Observable<CategoryCommoditiesResult.ListBean> getBoostCommodityByNo(@Body Map<String, Object> map);

    //获取助力商品详情
    @POST("api/commodities/app/boost-commodity-detail/customer")
    Observable<BoostCommDetailEntity> getBoostCommodityDetail(@Body Map<String, Object> map);

    //获取装修活动
    @POST("api/marketings/app/decoration/promotion")
    Observable<List<PromotionBean>> getDecorationPromotions(@Body Map<String,Object> map);

/*
活动模块
 */
//-------------------------------------支付----------------------------------------------------
    @GET("api/orders/app/orders/{orderNo}/payment-expire")
    Observable<String> getPaymentExpireTime(@Path("orderNo") String orderNo);

    /**
     * The body comes before the path value in the parameter list. Retrofit places each one by its
     * annotation, not its position. The generic PayParamsBean<String> reply type is read from the
     * method signature when decoding.
     */
    @POST("api/orders/app/orders/pay/{orderNo}")
    Observable<PayParamsBean<String>> payOrderGeneric(@Body HashMap<String,Object> hashMap, @Path("orderNo") String orderNo);

/**
 * Same pay path as payOrderGeneric, with a PayModule body and a WxPayParamsBean reply.
 */
@POST("api/orders/app/orders/pay/{orderNo}")
Observable<WxPayParamsBean> payOrderWx(@Path("orderNo") String orderNo, @Body PayModule payModule);

    /**
     * Same annotations and parameter types as payOrderWx, so both send identical requests.
     */
    @POST("api/orders/app/orders/pay/{orderNo}")
    Observable<WxPayParamsBean> payOrderWxSecondary(@Path("orderNo") String orderNo, @Body PayModule payModule);

    /**
     * The same pay path again with a PayModule body; only the declared reply type,
     * AliPayParamsBean, differs.
     */
    @POST("api/orders/app/orders/pay/{orderNo}")
    Observable<AliPayParamsBean> payOrderAli(@Path("orderNo") String orderNo, @Body PayModule payModule);

    @POST //用于动态url
    Observable<WxPayParamsBean> postDynamicWxPay(@Url String url, @Body HashMap<String,Object> hashMap);

    @POST //用于动态url
    Observable<AliPayParamsBean> postDynamicAliPay(@Url String url, @Body HashMap<String,Object> hashMap);

    //支付宝支付
    @POST("api/orders/app/orders/pay/{orderNo}")
    Observable<AliPayParamsBean> payOrderAliByMap(@Body HashMap<String,Object> hashMap, @Path("orderNo") String orderNo);

    //微信支付
    @POST("api/orders/app/orders/pay/{orderNo}")
    Observable<WxPayParamsBean> payOrderWxByMap(@Body HashMap<String,Object> hashMap, @Path("orderNo") String orderNo);
//
// ---------------------购物车-------------------------------------------------
@POST("api/shop-carts/app/shop-carts/items")
Observable<AddShopBeanRequest> addShopCartItem(@Body AddCartItemModule addCartItemModule);

    //以POST发送，由服务端按DELETE处理
    @Headers("X-HTTP-Method-Override: DELETE")
    @POST("api/shop-carts/app/shop-carts/items")
    Observable<BaseResultEntity<String>> deleteShopCartItems(@Body List<String> ids);

    /**
     * Updates one cart item with PUT; updateShopCartItemsBatch sends a list of the same bean to
     * the /batch path.
     */
    @PUT("api/shop-carts/app/shop-carts/items")
    Observable<BaseResultEntity<String>> updateShopCartItems(@Body CartItemModule cartItemModule);

    /**
     * The list of maps becomes a JSON array of objects, each holding whatever keys the caller put
     * in.
     */
    @POST("api/shop-carts/app/shop-carts/items/batch")
    Observable<List<OrderComeBatchResult>> batchAddShopCartItems(@Body List<HashMap<String, Object>> maps);

    /**
     * The batch form of updateShopCartItems: a JSON array of CartItemModule under the /batch path.
     */
    @PUT("api/shop-carts/app/shop-carts/items/batch")
    Observable<BaseResultEntity<String>> updateShopCartItemsBatch(@Body List<CartItemModule> list);

    /**
     * A PUT on the stores path of the cart with a CartStoreModule body.
     */
    @PUT("api/shop-carts/app/shop-carts/stores")
    Observable<BaseResultEntity<String>> switchStore(@Body CartStoreModule cartStoreModule);

    /**
     * cartType=1 is fixed in the relative URL, so every count request asks for that cart type.
     * Retrofit accepts a literal query in the path as long as it has no {} placeholder.
     */
    @GET("api/shop-carts/app/shop-carts/count?cartType=1")
    Observable<Integer> getShopCartCount();
//--------购物车----------------------------------

//--------------------积分--------------------------------
    @GET("api/balances/app/customer/integral/detail")
    Observable<PointsResult> getCustomerPointsDetail(@Query("customerId")String customId, @Query("integralType")String integralType, @Query("pageNum") int pageNum, @Query("pageSize")int pageSize);

    /**
     * Shares its path with getIntegralCouponGoodsDetail; this one sends commodityId where the
     * other sends couponNo.
     */
    @GET("api/balances/app/integral/goods/detail")
    Observable<ProIntegralDetailVo> getIntegralGoodsDetail(@Query("channelId")String channelId, @Query("commodityId")String commodityId, @Query("storeId")String storeId);

    /**
     * A null couponNo is left out of the query, so the request then has only channelId and
     * storeId.
     */
    @GET("api/balances/app/integral/goods/detail")
    Observable<ProIntegralDetailVo> getIntegralCouponGoodsDetail(@Query("channelId")String channelId, @Query("couponNo")String couponNo, @Query("storeId")String storeId);

    /**
     * Reads integraldata/config keyed by channelNo, whereas getIntegralConfigInfo reads
     * integral/config keyed by channelId.
     */
    @GET("api/balances/app/integraldata/config/{channelNo}")
    Observable<ChannelConfig> getIntegralConfig(@Path("channelNo")String channelNo);

    /**
     * The channelId in the path must be non-null, or Retrofit throws when building the request.
     */
    @GET("api/balances/app/integral/config/{channelId}")
    Observable<IntegralConfigEntity> getIntegralConfigInfo(@Path("channelId") String channelId);

    /**
     * The explanation is returned as a String.
     */
    @GET("api/balances/app/integral/explain/{channelId}")
    Observable<String> getIntegralExplain(@Path("channelId") String channelId);

//--------------------积分--------------------------------
//-------------------------首页----------------------------------
    @POST("api/merchants/app/home-page/infos")
    Observable<HomePageEntity> getHomePageInfo(@Body HashMap<String,Object> hashMap);

    //获取店铺公共组件装修信息
    @GET("api/merchants/app/pageDecoration/getMerHomeFramePage")
    Observable<MerHomeFramePageResult> getMerchantHomeFramePage(@Query("merchantId") String merchantId);
//-------------------------首页----------------------------------
//-------------------------搜索-------------------------------------
    @POST("/api/searches/app/associative-words")
    Observable<BaseResultEntity<List<AssociativeWordBean>>> getSearchSuggestions(@Body AssociativeWordsModule associativeWordsModule);

    /**
     * Shares its path with getNewSearchCommodities; both decode CategoryCommoditiesResult, and
     * this one takes the typed CommoditySearchModule body.
     */
    @POST("api/commodities/app/store-commodities/new-searches")
    Observable<CategoryCommoditiesResult> searchCommodities(@Body CommoditySearchModule commoditySearchModule);

    /**
     * The map form of searchCommodities: the keys go out exactly as the caller puts them.
     */
    @POST("api/commodities/app/store-commodities/new-searches")
    Observable<CategoryCommoditiesResult> getNewSearchCommodities(@Body HashMap<String,Object> hashMap);

    /**
     * The body map is typed String to String, so every value is sent as a JSON string.
     */
    @POST("api/searches/app/search-commodities-where")
    Observable<List<FilterBean>> searchCommoditiesWhere(@Body HashMap<String,String> hashMap);
//------------------------搜索---------------------------------------
    @POST("api/coupons/app/getCanReceiveNewCouponList")
    Observable<List<NewUserCouponResult>> getNewUserCoupons(@Body HashMap<String,Object> hashMap);


     /**
      * The reply is wrapped in BaseResultEntity with a String payload.
      */
     @POST("api/commodities/app/commodities/share-code")
    Observable<BaseResultEntity<String>> getShareCode(@Body HashMap<String,Object> hashMap);

/**
 * A GET with no parameters that returns one MemberCardTypeBean per entry in the list.
 */
@GET("api/commodities/app/new-commodities/member-cards/info")
    Observable<List<MemberCardTypeBean>> getMemberCardInfo();


    /**
     * Both values go in the query; a null one is dropped rather than sent as empty.
     */
    @GET("api/balances/app/giftCard/cardStatusStatistics")
    Observable<List<MyGiftCardTabBean>> getGiftCardStatusStatistics(@Query("channelNo") String channelNo,@Query("customerId") String customerId);

    /**
     * The reply type is MyGiftCardSendDetailBean, which getGiftCardTemplateDetail does not share.
     */
    @GET("api/balances/app/giftCard/detail")
    Observable<MyGiftCardSendDetailBean> getGiftCardDetail(@Query("cardNo") String cardNo,@Query("customerId") String customerId);

    /**
     * Paging and filters travel inside the Map body, not in the query.
     */
    @POST("api/balances/app/giftCard/list")
    Observable<MyGiftCardListBean> getGiftCardList(@Body Map<String,Object> map);

    /**
     * The send request's fields are whatever the caller puts in the map; the reply is
     * MyGiftCardSendResultBean.
     */
    @POST("api/balances/app/giftCard/send")
    Observable<MyGiftCardSendResultBean> sendGiftCard(@Body Map<String,Object> map);

    /**
     * Looks up card numbers by orderNo and customerId, both as query values.
     */
    @GET("api/balances/app/giftCard/findCardNoListByOrderNo")
    Observable<CardInfoBean> findGiftCardNos(@Query("orderNo") String orderNo, @Query("customerId") String customerId);

    /**
     * Keyed by account and channelNo in the query, like getAvailablePayMethods and
     * checkPasswordExists.
     */
    @GET("api/balances/app/payCodeInfo/getPayCodeInfo")
    Observable<BalancePayResult> getPayCodeInfo(@Query("account")String account, @Query("channelNo") String channelNo);

    /**
     * Same query keys as getPayCodeInfo; the reply is PayMethodConfig.
     */
    @GET("api/balances/app/has/available/pay-method")
    Observable<PayMethodConfig> getAvailablePayMethods(@Query("account") String account, @Query("channelNo") String channelNo);

    /**
     * Adds channelId to the account and channelNo pair used by the other balance reads.
     */
    @GET("api/balances/app/account/getBalance")
    Observable<BalanceResultEntity> getBalance(@Query("account")String account, @Query("channelNo")String channelNo, @Query("channelId") String channelId);

    /**
     * Shares the recharge path with rechargeUnitCard; only the reply type, GiftCardChargeBean
     * here, differs.
     */
    @POST("api/balances/app/trade/recharge")
    Observable<GiftCardChargeBean> rechargeBalance(@Body HashMap<String,Object> hashMap);

    /**
     * The same recharge request as rechargeBalance, decoded into UnitResult.
     */
    @POST("api/balances/app/trade/recharge")
    Observable<UnitResult> rechargeUnitCard(@Body HashMap<String,Object> hashMap);

    /**
     * All three identifiers go in the query; any null one is omitted.
     */
    @GET("api/balances/app/giftCardTemplate/detail")
    Observable<MyGiftCardDetailBean> getGiftCardTemplateDetail(@Query("cardTemplateId")String cardTemplateId, @Query("customerId")String customerId, @Query("channelNo")String channelNo);

    /**
     * Returns the template list for a channel and customer.
     */
    @GET("api/balances/app/giftCardTemplate/list")
    Observable<List<GiftCardTemplate>> getGiftCardTemplates(@Query("channelNo")String channelNo, @Query("customerId")String customerId);

    /**
     * Mixes path and query. For example, ("12", "7") requests channel-commodities/12?storeId=7.
     */
    @GET("api/commodities/app/channel-commodities/{channelCommodityId}")
    Observable<CategoryCommoditiesResult.ListBean>  getChannelCommodity(@Path("channelCommodityId") String channelCommodityId, @Query("storeId")String storeId);

    /**
     * The HashMap body is posted to the exchanges path; the reply is CategoryCommoditiesResult.
     */
    @POST("api/commodities/app/channel-commodities/exchanges")
    Observable<CategoryCommoditiesResult>  getChannelCommodityExchanges(@Body HashMap<String,Object> hashMap);

    /**
     * Returns a plain list of ListBean items rather than the paged CategoryCommoditiesResult.
     */
    @GET("api/commodities/app/recommend-commodities/{storeCommodityId}")
    Observable<List<CategoryCommoditiesResult.ListBean>> getRecommendCommodities(@Path("storeCommodityId") String storeCommodityId);

    /**
     * The leading slash resolves the path from the host root, ignoring any path in the base URL.
     */
    @POST("/api/commodities/app/commodity-order-detail-list")
    Observable<CommodityOrderDetailListBean> getCommodityOrderDetailList(@Body Map<String, Object> map);

    /**
     * A GET with no parameters; AppConfig is whatever the server returns for the current client.
     */
    @GET("api/merchants/app/channel/app-config")
    Observable<AppConfig> getAppConfig();

    /**
     * The single query key is currentChannelNo.
     */
    @GET("api/merchants/app/channel/general-config")
    Observable<ConfigVo> getGeneralConfig(@Query("currentChannelNo") String currentChannelNo);

    /**
     * channelId and roleId both go in the query.
     */
    @GET("api/merchants/app/channels/role-config")
    Observable<RoleConfigVo> getRoleConfig(@Query("channelId") String channelId, @Query("roleId") String roleId);

    /**
     * Posts under api/promotions, while most promotion calls here post under api/marketings.
     * getPromotionList(Object) sends to this same path.
     */
    @POST("api/promotions/app/promotion/commodity/list")
    Observable<BaseResultEntity<PromotionListResult>> getPromotionCommodities(@Body PromotionCommodityModule promotionCommodityModule);

    /**
     * getCheckedNewShopCart posts the same body type to the new/checked path and decodes the same
     * reply type.
     */
    @POST("api/shop-carts/app/shop-carts/checked")
    Observable<BaseResultEntity<List<ShoppingCartBean>>> getCheckedShopCart(@Body HashMap<String,Object> hashMap);

    /**
     * The new/ counterpart of getCheckedShopCart.
     */
    @POST("api/shop-carts/app/shop-carts/new/checked")
    Observable<BaseResultEntity<List<ShoppingCartBean>>> getCheckedNewShopCart(@Body HashMap<String,Object> hashMap);

    /**
     * The phone number travels in the path, so it is percent-encoded as one segment and must not
     * be null.
     */
    @GET("api/users/app/by-phone/{phone}/{channelId}")
    Observable<Boolean> checkPhoneRegistered(@Path("phone") String phone, @Path("channelId") String channelId);

    /**
     * Wraps the description String in BaseResultEntity; getDescription below returns the bare
     * String.
     */
    @GET("api/commodities/app/getCommodityDescription/{storeCommodityId}")
    Observable<BaseResultEntity<String>> getCommodityDescription(@Path("storeCommodityId") String storeCommodityId);

    /**
     * The reply is a bare Boolean, not wrapped.
     */
    @POST("api/users/app/customers/phone-verify")
    Observable<Boolean> verifyPhone(@Body HashMap<String,Object> hashMap);

    /**
     * modifyBindPhone, unlike verifyPhone, answers with a BaseResultEntity wrapper.
     */
    @POST("api/users/app/customers/bind-phone/modify")
    Observable<BaseResultEntity<String>> modifyBindPhone(@Body HashMap<String,Object> hashMap);

    /**
     * createMiniShare and getMiniShare have identical annotations and parameter types, so both
     * send the same request.
     */
    @POST("api/users/app/customers/share/mini")
    Observable<String> createMiniShare(@Body HashMap<String,Object> hashMap);

    /**
     * Same request as createMiniShare under another name.
     */
    @POST("api/users/app/customers/share/mini")
    Observable<String> getMiniShare(@Body HashMap<String,Object> hashMap);

    /**
     * Posts to shared, while markCustomerSharing posts to sharing; the two paths and reply
     * wrappers differ.
     */
    @POST("api/users/app/customers/shared")//分享上传
    Observable<BaseResultEntity<Boolean>> markCustomerShared(@Body HashMap<String,Object> hashMap);

    /**
     * userSharing sends this same request.
     */
    @POST("api/users/app/customers/sharing")
    Observable<Boolean> markCustomerSharing(@Body HashMap<String,Object> hashMap);

    /**
     * A GET with no parameters that returns the platform category list.
     */
    @GET("api/commodities/app/platform/categoryList")
    Observable<List<PlatformClassifyResult>> getPlatformCategories();

    /**
     * A GET with no parameters that returns ContentDeployBean entries.
     */
    @GET("api/commodities/app/comment/get/contentDeploy/platform")
    Observable<List<ContentDeployBean>> getContentDeployList();

    /**
     * commodityId is a primitive int, so it is always sent; for example, 0 goes out as
     * commodityId=0, never omitted.
     */
    @GET("api/commodities/app/comment/commodity/count")
    Observable<AllPublishNumberResult> getCommentCount(@Query("commodityId")int commodityId, @Query("channelId")String channelId);

    /**
     * type, pageIndex and pageSize are ints and always present; only a null channelId is dropped.
     */
    @GET("api/commodities/app/comment/list")
    Observable<AllPublishResult> getCommentList(@Query("commodityId") int commodityId, @Query("type") int type, @Query("pageIndex")int pageIndex, @Query("pageSize")int pageSize, @Query("channelId")String channelId);

    /**
     * A GET with no parameters; each entry is one bound card.
     */
    @GET("api/users/app/bank-cards")
    Observable<List<BankCardBindBeanRequest>> getBankCards();

    /**
     * GET and POST share the check-in path: this one reads the sign records, and checkIn posts to
     * the same path.
     */
    @GET("api/balances/app/check-in/integral/{channelId}")
    Observable<List<IntegralSignEntity>> getCheckInIntegralSigns(@Path("channelId") String channelId);

    /**
     * A POST without a body, so an empty body is sent; the reply is left as Object.
     */
    @POST("api/balances/app/check-in/integral/{channelId}")
    Observable<Object> checkIn(@Path("channelId") String channelId);

    /**
     * The reply is left as Object, so its meaning must be read from the runtime value.
     */
    @GET("api/balances/app/account/existPassword")
    Observable<Object> checkPasswordExists(@Query("account")String account, @Query("channelNo")String channelNo);

    /**
     * Same QueryMap rules as getOrders: a null map or a null entry makes Retrofit throw.
     */
    @GET("api/orders/app/orders/integral/list")
    Observable<OrderBeanRequest> getIntegralOrders(@QueryMap Map<String, Object> map);

    /**
     * The server time is returned as a String; parsing it is up to the caller.
     */
    @GET("api/supports/app/server-time")
    Observable<String> getServerTime();

    /**
     * A POST with only the path value and an empty body.
     */
    @POST("api/orders/app/orders/noShow/{orderNo}")
    Observable<Boolean> markNoShow(@Path("orderNo") String orderNo);

    /**
     * The HashMap body is posted to the verification-store list path; the reply is WriteStoreVo.
     */
    @POST("api/merchants/app/commodity/verification-store/list")
    Observable<WriteStoreVo> getVerificationStoreList(@Body HashMap<String,Object> hashMap);

    /**
     * Combines a path value with a JSON body, so storeNo must be non-null and the map must be
     * non-null too.
     */
    @POST("api/merchants/app/stores/xiaoneng/settingId/new/{storeNo}")
    Observable<TemplatedBean> getXiaonengSetting(@Path("storeNo") String storeNo, @Body HashMap<String,Object> hashMap);

    /**
     * Returns the start-page ads wrapped in BaseResultEntity, keyed by channelId.
     */
    @GET("api/merchants/app/pageDecoration/getStartADPageList")
    Observable<BaseResultEntity<List<AdInfo>>> getStartAdPages(@Query("channelId") String channelId);

    //获取门店商品列表
    @POST("api/commodities/app/store-commodities/list")
    Observable<CategoryCommoditiesResult> getStoreCommodities(@Body HashMap<String,Object> hashMap);

    /**
     * Takes the typed CategoryCommoditiesModule body, while getStoreCommodities posts a raw
     * HashMap to the list path.
     */
    @POST("api/commodities/app/store-commodities/categories")
    Observable<CategoryCommoditiesResult> getStoreCategoryCommodities(@Body CategoryCommoditiesModule categoryCommoditiesModule);

    /**
     * The paged reply wraps ListBean items in PageInationEntity.
     */
    @POST("api/commodities/app/store-commodities/collect-order")
    Observable<PageInationEntity<CategoryCommoditiesResult.ListBean>> getCollectOrderCommodities(@Body HashMap<String,Object> hashMap);

    /**
     * The leading slash resolves from the host root, not from any path in the base URL.
     */
    @POST("/api/commodities/app/store-commodities/cookbook-list")
    Observable<CookBookListEntity> getCookBookList(@Body HashMap<String,Object> hashMap);

    /**
     * The HashMap body is posted as JSON; the reply is a list of NewStoreClassificationEntity.
     */
    @POST("api/commodities/app/store-commodities/get-category-from-es")
    Observable<List<NewStoreClassificationEntity>> getStoreCategoriesFromEs(@Body HashMap<String,Object> hashMap);

    /**
     * The leading slash resolves from the host root; the reply is a single GroupCommodityEntity
     * page.
     */
    @POST("/api/commodities/app/available-group-commodity/page")
    Observable<GroupCommodityEntity> getAvailableGroupCommodities(@Body HashMap<String,Object> hashMap);

    /**
     * The reply is CategoryCommoditiesResult wrapped in BaseResultEntity.
     */
    @POST("api/commodities/app/customer-bought-commodities")
    Observable<BaseResultEntity<CategoryCommoditiesResult>> getCustomerBoughtCommodities(@Body HashMap<String,Object> hashMap);

    /**
     * getPromotionCommodityPage posts to this same path with an Object body.
     */
    @POST("api/commodities/app/promotion-commodities")
    Observable<CategoryCommoditiesResult> getPromotionCommoditiesResult(@Body HashMap<String,Object> hashMap);

    /**
     * Returns bare Long ids, not commodity beans.
     */
    @POST("api/commodities/app/storeCommodities/redeem/ids")
    Observable<List<Long>> getRedeemCommodityIds(@Body RedeemModule redeemModule);

    /**
     * Only account is sent; a null account leaves the query empty.
     */
    @GET("api/balances/app/petCard/bindList")
    Observable<List<PetCardEntity>> getPetCardBindList(@Query("account") String account);

    /**
     * The reply is a raw BaseResultEntity, so no payload type is given for decoding.
     */
    @POST("api/balances/app/petCard/bind")
    Observable<BaseResultEntity> bindPetCard(@Body Map<String, Object> map);

    /**
     * The unbind reply is typed as String, unlike the wrapped reply of bindPetCard.
     */
    @POST("api/balances/app/petCard/unbind")
    Observable<String> unbindPetCard(@Body Map<String, Object> map);

    /**
     * Paging keys travel inside the Map body; the reply is a PageInationEntity of trades.
     */
    @POST("api/balances/app/petCard/tradeList")
    Observable<PageInationEntity<PetCardTradeEntity>> getPetCardTrades(@Body Map<String, Object> map);

    /**
     * Looks up by a single store-commodity id, while getStoreCommodityDetail uses two path
     * segments, storeId then commodityId.
     */
    @GET("api/commodities/app/store-commodities/{storeCommodityId}")
    Observable<CategoryCommoditiesResult.ListBean> getStoreCommodity(@Path("storeCommodityId") String storeCommodityId);

    /**
     * The two values fill the path in order. For example, ("5", "88") requests
     * store-commodities/5/88.
     */
    @GET("api/commodities/app/store-commodities/{storeId}/{commodityId}")
    Observable<CategoryCommoditiesResult.ListBean> getStoreCommodityDetail(@Path("storeId") String storeId, @Path("commodityId") String commodityId);

    /**
     * A GET whose filters all come from the map. Each value's toString becomes a query value, and
     * a null value throws.
     */
    @GET("api/balances/app/integral/mall")
    Observable<ProductEntity<IntegralCommodityEntity>> getIntegralMall(@QueryMap HashMap<String,Object> hashMap);

    /**
     * The HashMap body is posted as JSON; the reply is a list of PromotionEntity.
     */
    @POST("api/marketings/app/start-time-scope/promotion")
    Observable<List<PromotionEntity>> getStartTimeScopePromotions(@Body HashMap<String,Object> hashMap);

    /**
     * The reply is a BaseResultEntity wrapping a list of PromotionCommodityEntity.
     */
    @POST("api/commodities/app/promotion-commodities/start-time-scope")
    Observable<BaseResultEntity<List<PromotionCommodityEntity>>> getStartTimeScopeCommodities(@Body HashMap<String,Object> hashMap);

    /**
     * Same reply type as getStartTimeScopeCommodities, from the list path.
     */
    @POST("api/commodities/app/promotion-commodities/list")
    Observable<BaseResultEntity<List<PromotionCommodityEntity>>> getPromotionCommodityList(@Body HashMap<String,Object> hashMap);

    /**
     * getPromotion(Object) sends to this same path and decodes the same PromotionEntity.
     */
    @POST("api/marketings/app/optimal/promotion")
    Observable<PromotionEntity> getOptimalPromotion(@Body HashMap<String,Object> hashMap);


    /**
     * updateExpress posts an Object body elsewhere and decodes the same reply wrapper.
     */
    @POST("api/orders/app/express/update")
    Observable<BaseResultEntity<String>> updateOrderExpress(@Body ExpressUpdateModule expressPresenter);

    /**
     * Looks up a recharge card by cardNo in the query.
     */
    @GET("api/balances/app/trade/rechargeCard/query")
    Observable<UnitCardResult> queryRechargeCard(@Query("cardNo") String cardNo);

    /**
     * Keyed by channelNo in the query; the reply is RechargeDetailEntity.
     */
    @GET("api/balances/app/trade/rechargeFeedback/detail")
    Observable<RechargeDetailEntity> getRechargeFeedbackDetail(@Query("channelNo") String channelNo);

    /**
     * The HashMap body is posted as JSON; the reply is a list of DecorationCouponEntity.
     */
    @POST("api/commodities/app/coupon-commodities")
    Observable<List<DecorationCouponEntity>> getCouponCommodities(@Body HashMap<String, Object> map);

    /**
     * The body is a JSON array of ReChargeRequest. createRechargeOrder decodes the same wrapped
     * ReChargeResult from an Object body.
     */
    @POST("api/orders/app/orders/balance-account-recharge")
    Observable<BaseResultEntity<ReChargeResult>> balanceAccountRecharge(@Body List<ReChargeRequest> list);

    /**
     * A null name drops the filter from the query.
     */
    @GET("api/orders/app/express")
    Observable<List<ExpressBean>> getExpressList(@Query("name")String name);

    /**
     * expressNo is percent-encoded into a single path segment.
     */
    @GET("api/orders/app/orders/expressInfo/{expressNo}")
    Observable<ExpressDataBean> getExpressInfo(@Path("expressNo") String expressNo);

    /**
     * Same QueryMap rules as getOrders; the reply type OrderBeanRequest is also shared with it.
     */
    @GET("api/orders/app/orders/invoice/list")
    Observable<OrderBeanRequest> getInvoiceList(@QueryMap Map<String, Object> map);

    /**
     * The map body carries the invoice fields as given.
     */
    @POST("api/orders/app/orders/invoice/apply")
    Observable<BaseResultEntity<String>> applyInvoice(@Body Map<String, Object> map);

    /**
     * orderNo goes in the query here, while checkInvoiceAvailable puts it in the path.
     */
    @GET("api/orders/app/orders/invoice/query")
    Observable<InvoiceDetailsResult> queryInvoice(@Query("orderNo") String orderNo);

    /**
     * checkInvoiceApply asks with orderNo as a query value instead.
     */
    @GET("api/orders/app/orders/checkForInvoice/{orderNo}")
    Observable<BaseResultEntity<Boolean>> checkInvoiceAvailable(@Path("orderNo") String orderNo);

    /**
     * A POST with only the path value, so the body is empty.
     */
    @POST("api/orders/app/getPostion/{expressId}")
    Observable<PostionResulte> getExpressPosition(@Path("expressId") String expressId);

    /**
     * Reads the time for one order by its path orderNo.
     */
    @GET("api/orders/app/orders/selfPickBackTime/{orderNo}")
    Observable<SelfPickBackTimeVo> getSelfPickBackTime(@Path("orderNo") String orderNo);

    /**
     * getFightTogether returns the same list type from a promotionId query.
     */
    @GET("api/marketings/app/promotion/groups-info/virtual/{number}")
    Observable<List<FightTogetherEntity>> getVirtualGroupMembers(@Path("number") String number);

    /**
     * The url value is percent-encoded as a query value. For example, "a b" goes out as url=a%20b.
     * deleteImg sends the same request.
     */
    @DELETE("api/supports/app/delete")
    Observable<String> deleteSupport(@Query("url") String url);

    /**
     * The leading slash resolves from the host root. Every value in the body map is a String.
     */
    @POST("/api/users/app/customers/card-integral")
    Observable<BaseResultEntity<ArrayList<VipCardBean>>> getCardIntegral(@Body HashMap<String,String> hashMap);

    /**
     * A GET with no parameters that returns the final-payment list.
     */
    @GET("api/orders/app/orders/final/pay/list")
    Observable<List<FinalPayVo>> getFinalPayList();

    /**
     * The leading slash resolves from the host root; the reply is PickInfoBean.
     */
    @POST("/api/merchants/app/self-pick-stations/page")
    Observable<PickInfoBean> getSelfPickStations(@Body HashMap<String,Object> hashMap);

    /**
     * Reads third-party delivery info for one order by its path orderNo.
     */
    @GET("api/orders/app/orders/third/delivery/info/{orderNo}")
    Observable<ThirdDeliveryInfoBean> getThirdDeliveryInfo(@Path("orderNo") String orderNo);

    /**
     * Three methods hit getMerPageByType. This one and getMerchantDecorationByType send merchantId
     * and pageType and decode different beans, and getMerchantHomeFramePageWithLink adds linkInfo.
     */
    @GET("api/merchants/app/pageDecoration/getMerPageByType")
    Observable<MerHomeFramePageResult> getMerchantHomeFramePageByType(@Query("merchantId") String merchantId, @Query("pageType") String pageType);

    /**
     * Like getMerchantHomeFramePageByType plus linkInfo; a null linkInfo makes the request
     * identical to it.
     */
    @GET("api/merchants/app/pageDecoration/getMerPageByType")
    Observable<MerHomeFramePageResult> getMerchantHomeFramePageWithLink(@Query("merchantId") String merchantId, @Query("pageType") String pageType, @Query("linkInfo") String linkInfo);

    /**
     * Shares the getPageInfo path with getDecorationPage. This one takes a String id and a wrapped
     * PageInfoResult reply; the other takes an int id and a bare DecorationEntity.
     */
    @GET("api/merchants/app/pageDecoration/getPageInfo/{pageId}")
    Observable<BaseResultEntity<PageInfoResult>> getPageInfoDetail(@Path("pageId") String pageId);

    /**
     * The int pageId is written into the path via toString. For example, 42 gives getPageInfo/42.
     */
    @GET("api/merchants/app/pageDecoration/getPageInfo/{pageId}")
    Observable<DecorationEntity> getDecorationPage(@Path("pageId") int pageId);

    /**
     * getPageDecoration decodes the same wrapped reply from another path.
     */
    @POST("api/merchants/app/pageDecoration/checkAppPushPage")
    Observable<BaseResultEntity<PageDecorationResult>> checkAppPushPage(@Body HashMap<String,Object> hashMap);

    /**
     * Keyed by channelId and storeId in the query; the pop-ups come back wrapped in
     * BaseResultEntity.
     */
    @GET("api/merchants/app/pageDecoration/getAppHomePopUps")
    Observable<BaseResultEntity<List<AdBean>>> getAppHomePopUps(@Query("channelId")String channelId, @Query("storeId")String storeId);

    /**
     * Same request as getMerchantHomeFramePageByType, decoded into DecorationEntity.
     */
    @GET("api/merchants/app/pageDecoration/getMerPageByType")
    Observable<DecorationEntity> getMerchantDecorationByType(@Query("merchantId") String merchantId, @Query("pageType") String pageType);

    /**
     * getEatPages decodes the same list type from a path under app/api.
     */
    @POST("api/merchants/app/pageDecoration/getMarketingList")
    Observable<List<EatEntity>> getMarketingList(@Body HashMap<String,Object> hashMap);

    /**
     * Reads the comment details of one order by its path orderId.
     */
    @GET("api/commodities/app/comment/order-detail/{orderId}")
    Observable<CommodityEvaluateResult> getCommentOrderDetail(@Path("orderId")String orderId);

    /**
     * Deletes by posting a JSON array of id strings; the reply is a raw BaseResultEntity.
     */
    @POST("api/commodities/app/comment/delete")
    Observable<BaseResultEntity> deleteComments(@Body List<String> list);

    /**
     * submitComment decodes the same Boolean reply from an Object body.
     */
    @POST("api/commodities/app/comment/order")
    Observable<Boolean> publishComment(@Body PublishModule publishModule);

    /**
     * A RequestBody is passed through without a converter, so the caller must set its media type
     * and bytes. The leading slash resolves from the host root.
     */
    @POST("/api/users/app/captcha/get")
    Observable<CaptchaResponse<CaptchaImageBean>> getCaptcha(@Body RequestBody body);

    /**
     * Same pass-through body handling as getCaptcha. The reply's generic payload is left as
     * Object.
     */
    @POST("/api/users/app/captcha/check")
    Observable<CaptchaResponse<Object>> checkCaptcha(@Body RequestBody body);

    /**
     * getShareQrCode posts to this same path but decodes the reply as a bare String.
     */
    @POST("api/supports/app/qrcode")
    Observable<BaseResultEntity<String>> getQrCode(@Body QrCodeModule qrCodeModule);

    /**
     * fetchBarCode decodes the same wrapped BarResult from another path.
     */
    @POST("api/supports/app/barcode")
    Observable<BaseResultEntity<BarResult>> getBarCodeInfo(@Body BarCodeModule barCodeModule);

    /*
     * The calls the screens make under these names. Their paths are this build's (app/api/NAME, or
     * the path of the same call in ServerApi); the stand-in back end answers them.
     */
    @POST("app/api/activateCard")
    Observable<Boolean> activateCard(@Query("customerId") Object customerId, @Query("account") Object account, @Query("code") Object code);

    /**
     * The body is declared as Object, so what is serialized depends on the runtime object and the
     * converter.
     */
    @POST("app/api/addDisposable")
    Observable<app.zalletix.entity.BaseResultEntity<String>> addDisposable(@Body Object body);

    /**
     * Decodes AddShopBeanRequest, like addShopCartItem and addToCart.
     */
    @POST("app/api/addShopCart")
    Observable<app.zalletix.entity.resulte.AddShopBeanRequest> addShopCart(@Body Object body);

    /**
     * Same reply type as addShopCart, from its own path.
     */
    @POST("app/api/addToCart")
    Observable<app.zalletix.entity.resulte.AddShopBeanRequest> addToCart(@Body Object body);

    /**
     * orderNo travels as a query value here, while payOrderAli puts it in the path.
     */
    @POST("app/api/aliPayOrder")
    Observable<app.zalletix.entity.resulte.AliPayParamsBean> aliPayOrder(@Body Object body, @Query("orderNo") Object orderNo);

    /**
     * LeaderModule is the same entity.resulte class imported for applyLeaderRole, so the two
     * methods send identical requests. The leading slash resolves from the host root.
     */
    @POST("/api/users/app/customers/role/apply")
    io.reactivex.Observable<Boolean> applyLeader(@Body app.zalletix.entity.resulte.LeaderModule leaderModule);

    /**
     * The reply is a raw BaseResultEntity, so its payload has no declared type.
     */
    @POST("app/api/applyWithdrawForAccount")
    Observable<app.zalletix.entity.BaseResultEntity> applyWithdrawForAccount(@Body Object body);

    /**
     * Same raw reply as applyWithdrawForAccount, from the ToAccount path.
     */
    @POST("app/api/applyWithdrawToAccount")
    Observable<app.zalletix.entity.BaseResultEntity> applyWithdrawToAccount(@Body Object body);

    /**
     * A POST with no parameters and an empty body, so the server sees only what the HTTP client
     * attaches.
     */
    @POST("app/api/autoLogin")
    Observable<app.zalletix.entity.resulte.LoginResult> autoLogin();

    /**
     * The Object body is serialized by its runtime value; the reply is BaseResultEntity<String>.
     */
    @POST("app/api/bindNewPhone")
    Observable<app.zalletix.entity.BaseResultEntity<String>> bindNewPhone(@Body Object body);

    /**
     * Object query values are turned into text by toString. This call names the order groupOrderNo
     * where checkGroupAccess uses groupNo.
     */
    @GET("app/api/checkCanJoinGroup")
    Observable<Boolean> checkCanJoinGroup(@Query("groupOrderNo") Object groupOrderNo, @Query("customerId") Object customerId);

    /**
     * A null id is omitted, leaving the request without a query.
     */
    @GET("app/api/checkCommodity")
    Observable<app.zalletix.entity.BaseResultEntity<String>> checkCommodity(@Query("id") Object id);

    /**
     * Decodes the same wrapped NewConfirmShopEntity as newCheckout, confirmOrder and previewOrder.
     */
    @POST("app/api/checkConfirmOrder")
    Observable<app.zalletix.entity.BaseResultEntity<app.zalletix.entity.resulte.NewConfirmShopEntity>> checkConfirmOrder(@Body Object body);

    /**
     * orderNo goes in the query; checkInvoiceAvailable puts it in the path.
     */
    @GET("app/api/checkInvoiceApply")
    Observable<app.zalletix.entity.BaseResultEntity<Boolean>> checkInvoiceApply(@Query("orderNo") Object orderNo);

    /**
     * checkOrder, getCartValidation and validateCart all decode CartValidationResult.
     */
    @POST("app/api/checkOrder")
    Observable<app.zalletix.presenter.confirmorder.CartValidationResult> checkOrder(@Body Object body);

    /**
     * The reply is a bare Boolean.
     */
    @POST("app/api/checkVerificationCode")
    Observable<Boolean> checkVerificationCode(@Body Object body);

    /**
     * Same reply type as checkConfirmOrder and previewOrder.
     */
    @POST("app/api/confirmOrder")
    Observable<app.zalletix.entity.BaseResultEntity<app.zalletix.entity.resulte.NewConfirmShopEntity>> confirmOrder(@Body Object body);

    /**
     * Only a query value and an empty POST body.
     */
    @POST("app/api/connectDevice")
    Observable<String> connectDevice(@Query("deviceId") Object deviceId);

    /**
     * Same reply type as balanceAccountRecharge, with an untyped body.
     */
    @POST("app/api/createRechargeOrder")
    Observable<app.zalletix.entity.BaseResultEntity<app.zalletix.entity.resulte.ReChargeResult>> createRechargeOrder(@Body Object body);

    /**
     * The singular form; deleteCartCombinations posts to the plural path with the same reply type.
     */
    @POST("app/api/deleteCartCombination")
    Observable<app.zalletix.entity.BaseResultEntity<String>> deleteCartCombination(@Body Object body);

    /**
     * The plural counterpart of deleteCartCombination.
     */
    @POST("app/api/deleteCartCombinations")
    Observable<app.zalletix.entity.BaseResultEntity<String>> deleteCartCombinations(@Body Object body);

    /**
     * Same header, verb, path and body type as deleteShopCartItems, so the request is identical.
     */
    @Headers({"X-HTTP-Method-Override: DELETE"})
    @POST("api/shop-carts/app/shop-carts/items")
    io.reactivex.Observable<app.zalletix.entity.BaseResultEntity<String>> deleteCartItems(@Body java.util.List<String> deleteCartModule);

    /**
     * Same request as deleteSupport; the url value is percent-encoded as a query value.
     */
    @DELETE("api/supports/app/delete")
    io.reactivex.Observable<String> deleteImg(@Query("url") String url);

    /**
     * Same wrapped BarResult reply as getBarCodeInfo.
     */
    @POST("app/api/fetchBarCode")
    Observable<app.zalletix.entity.BaseResultEntity<app.zalletix.entity.resulte.BarResult>> fetchBarCode(@Body Object body);

    /**
     * The Object body is serialized by its runtime value; the reply is BaseResultEntity<String>.
     */
    @POST("app/api/findBalancePassword")
    Observable<app.zalletix.entity.BaseResultEntity<String>> findBalancePassword(@Body Object body);

    /**
     * Like postDynamicAliPay, but the body is typed Object. The url may be absolute or relative to
     * the base URL, and null throws.
     */
    @POST
    Observable<app.zalletix.entity.resulte.AliPayParamsBean> getAliPayParams(@Url String url, @Body Object body);

    /**
     * Identical to getCommentList in path, parameters and reply.
     */
    @GET("api/commodities/app/comment/list")
    io.reactivex.Observable<app.zalletix.entity.resulte.AllPublishResult> getAllPublish(@Query("commodityId") int commodityId, @Query("type") int type, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("channelId") String channelId);

    /**
     * Identical to getCommentCount.
     */
    @GET("api/commodities/app/comment/commodity/count")
    io.reactivex.Observable<app.zalletix.entity.resulte.AllPublishNumberResult> getAllPublishNumber(@Query("commodityId") int commodityId, @Query("channelId") String channelId);

    /**
     * getBankCards decodes the same list type from api/users/app/bank-cards.
     */
    @GET("app/api/getBankCardBindList")
    Observable<java.util.List<app.zalletix.entity.resulte.BankCardBindBeanRequest>> getBankCardBindList();

    /**
     * The same path as getHelpLunbo. The Object path value is converted by toString, then
     * percent-encoded.
     */
    @GET("api/orders/app/orders/help/lunbo/{channelNo}")
    Observable<java.util.List<app.zalletix.entity.resulte.BoostLunBo>> getBoostLunBoList(@Path("channelNo") Object channelNo);

    /**
     * Same wrapped CardVoucherResult as getVipCoupons.
     */
    @POST("app/api/getCardVouchers")
    Observable<app.zalletix.entity.BaseResultEntity<app.zalletix.entity.resulte.CardVoucherResult>> getCardVouchers(@Body Object body);

    /**
     * A bare count with no parameters; compare getShopCartCount, which fixes cartType=1.
     */
    @GET("app/api/getCartCount")
    Observable<Integer> getCartCount();

    /**
     * Same reply type as checkOrder and validateCart.
     */
    @POST("app/api/getCartValidation")
    Observable<app.zalletix.presenter.confirmorder.CartValidationResult> getCartValidation(@Body Object body);

    /**
     * Decodes the shared CategoryCommoditiesResult, as do getCommodities, getCommoditiesByIds,
     * search and searchCommodityList.
     */
    @POST("app/api/getCategoryCommodities")
    Observable<app.zalletix.entity.resulte.CategoryCommoditiesResult> getCategoryCommodities(@Body Object body);

    /**
     * Returns ChannelConfig, like getIntegralConfig, but keyed by a storeId query.
     */
    @GET("app/api/getChannelConfig")
    Observable<app.zalletix.entity.resulte.ChannelConfig> getChannelConfig(@Query("storeId") Object storeId);

    /**
     * The Object body is serialized by its runtime value; the reply is CategoryCommoditiesResult.
     */
    @POST("app/api/getCommodities")
    Observable<app.zalletix.entity.resulte.CategoryCommoditiesResult> getCommodities(@Body Object body);

    /**
     * The ids travel inside the Object body; the reply is CategoryCommoditiesResult.
     */
    @POST("app/api/getCommoditiesByIds")
    Observable<app.zalletix.entity.resulte.CategoryCommoditiesResult> getCommoditiesByIds(@Body Object body);

    /**
     * Returns one ListBean keyed by a commodityId query.
     */
    @GET("app/api/getCommodityDetail")
    Observable<app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean> getCommodityDetail(@Query("commodityId") Object commodityId);

    /**
     * Both ids go in the query; a null one is dropped.
     */
    @GET("app/api/getCommodityItem")
    Observable<app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean> getCommodityItem(@Query("firstId") Object firstId, @Query("secondId") Object secondId);

    /**
     * Returns a plain list of ListBean keyed by one id.
     */
    @GET("app/api/getCommodityList")
    Observable<java.util.List<app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean>> getCommodityList(@Query("id") Object id);

    /**
     * Same wrapped reply type as loadCommon.
     */
    @POST("app/api/getCommonShops")
    Observable<app.zalletix.entity.BaseResultEntity<app.zalletix.entity.resulte.CategoryCommoditiesResult>> getCommonShops(@Body Object body);

    /**
     * The query key is channelNo2.
     */
    @GET("app/api/getConfig")
    Observable<app.zalletix.entity.resulte.ConfigVo> getConfig(@Query("channelNo2") Object channelNo2);

    /**
     * getConfirmShopList, getConfirmShops and getConfirmShopsByBatch share one reply type, a
     * wrapped list of ConfirmShopBean.
     */
    @POST("app/api/getConfirmShopList")
    Observable<app.zalletix.entity.BaseResultEntity<java.util.List<app.zalletix.entity.resulte.ConfirmShopBean>>> getConfirmShopList(@Body Object body);

    /**
     * Same reply type as getConfirmShopList, from its own path.
     */
    @POST("app/api/getConfirmShops")
    Observable<app.zalletix.entity.BaseResultEntity<java.util.List<app.zalletix.entity.resulte.ConfirmShopBean>>> getConfirmShops(@Body Object body);

    /**
     * The batch variant of the confirm-shop calls, with the same reply type.
     */
    @POST("app/api/getConfirmShopsByBatch")
    Observable<app.zalletix.entity.BaseResultEntity<java.util.List<app.zalletix.entity.resulte.ConfirmShopBean>>> getConfirmShopsByBatch(@Body Object body);

    /**
     * Sends channelId and channelId2 as two separate query values, plus couponId.
     */
    @GET("app/api/getCouponDetail")
    Observable<app.zalletix.entity.resulte.ProIntegralDetailVo> getCouponDetail(@Query("channelId") Object channelId, @Query("channelId2") Object channelId2, @Query("couponId") Object couponId);

    /**
     * Wraps CouponNewResult, like getAllCanReceiveCoupons and getStoreCoupons.
     */
    @POST("app/api/getCouponList")
    Observable<app.zalletix.entity.BaseResultEntity<app.zalletix.entity.resulte.CouponNewResult>> getCouponList(@Body Object body);

    /**
     * Decodes DiscountCouponResult, like receiveCoupon.
     */
    @POST("app/api/getCouponReceive")
    Observable<app.zalletix.entity.resulte.DiscountCouponResult> getCouponReceive(@Body Object body);

    /**
     * Takes no parameters; the reply is BaseResultEntity<String>, like getCouponExpireRemind.
     */
    @GET("app/api/getCouponRemind")
    Observable<app.zalletix.entity.BaseResultEntity<String>> getCouponRemind();

    /**
     * Same reply type as getCanReceiveCoupons.
     */
    @POST("app/api/getCoupons")
    Observable<app.zalletix.entity.BaseResultEntity<java.util.List<app.zalletix.entity.resulte.CouponNewVo>>> getCoupons(@Body Object body);

    /**
     * Identical to getCustomerInfo.
     */
    @GET("api/users/app/customers/my-page")
    io.reactivex.Observable<app.zalletix.entity.resulte.CustomersInfoResult> getCustomersInfo();

    /**
     * This overload has one int parameter and the other has two Object parameters, so the argument
     * count picks the path. The int form matches getDecorationPage.
     */
    @GET("api/merchants/app/pageDecoration/getPageInfo/{pageId}")
    io.reactivex.Observable<app.zalletix.entity.resulte.DecorationEntity> getDecoration(@Path("pageId") int pageId);

    /**
     * The two-argument overload of getDecoration, sending storeId and storeCode as query values.
     */
    @GET("app/api/getDecoration")
    Observable<app.zalletix.entity.resulte.DecorationEntity> getDecoration(@Query("storeId") Object storeId, @Query("storeCode") Object storeCode);

    /**
     * Returns the description as a bare String, while getCommodityDescription wraps it.
     */
    @GET("app/api/getDescription")
    Observable<String> getDescription(@Query("commodityId") Object commodityId);

    /**
     * Same list type as getMarketingList.
     */
    @POST("app/api/getEatPages")
    Observable<java.util.List<app.zalletix.entity.resulte.EatEntity>> getEatPages(@Body Object body);

    /**
     * Like getCouponDetail but keyed by couponConvertId.
     */
    @GET("app/api/getExchangeDetail")
    Observable<app.zalletix.entity.resulte.ProIntegralDetailVo> getExchangeDetail(@Query("channelId") Object channelId, @Query("channelId2") Object channelId2, @Query("couponConvertId") Object couponConvertId);

    /**
     * Keyed by a promotionId query; getVirtualGroupMembers uses a path value instead.
     */
    @GET("app/api/getFightTogether")
    Observable<java.util.List<app.zalletix.entity.resulte.FightTogetherEntity>> getFightTogether(@Query("promotionId") Object promotionId);

    /**
     * Same reply as getGroupBuyInfoList, which takes a HashMap of Long values.
     */
    @POST("app/api/getGroupBuyInfo")
    Observable<app.zalletix.entity.resulte.GroupBuyInfoBean> getGroupBuyInfo(@Body Object body);

    /**
     * Same reply type as getAvailableGroupCommodities.
     */
    @POST("app/api/getGroupCommodities")
    Observable<app.zalletix.entity.GroupCommodityEntity> getGroupCommodities(@Body Object body);


    /**
     * Same reply type as getHomePageInfo, with an untyped body.
     */
    @POST("app/api/getHomePage")
    Observable<app.zalletix.entity.resulte.HomePageEntity> getHomePage(@Body Object body);

    /**
     * Identical to getLiveConfiguration.
     */
    @GET("api/order-managers/app/live/live/configuration")
    io.reactivex.Observable<app.zalletix.entity.resulte.LiveConfigBean> getLiveConfig();

    /**
     * Identical to getMerchantHomeFramePage.
     */
    @GET("api/merchants/app/pageDecoration/getMerHomeFramePage")
    io.reactivex.Observable<app.zalletix.entity.resulte.MerHomeFramePageResult> getMerHomeFramePage(@Query("merchantId") String merchantId);

    /**
     * Identical to getStoreAnnouncement.
     */
    @GET("api/merchants/app/store/announcement/{channelId}")
    io.reactivex.Observable<app.zalletix.entity.BaseResultEntity<String>> getNotice(@Path("channelId") String channelId);

    /**
     * The reply is a bare Integer.
     */
    @POST("app/api/getOnlineCount")
    Observable<Integer> getOnlineCount(@Body Object body);

    /**
     * Same list type as getHotCities and findCityLocation.
     */
    @GET("app/api/getOpenedCities")
    Observable<java.util.List<app.zalletix.entity.resulte.CityListBean>> getOpenedCities();

    /**
     * orderNo goes in the query here, while getOrderDetail puts it in the path; both decode
     * OrderDetailsBeanRequest.
     */
    @GET("app/api/getOrderPackageDetails")
    Observable<app.zalletix.entity.resulte.OrderDetailsBeanRequest> getOrderPackageDetails(@Query("orderNo") Object orderNo);

    /**
     * Same wrapped reply as checkAppPushPage.
     */
    @POST("app/api/getPageDecoration")
    Observable<app.zalletix.entity.BaseResultEntity<app.zalletix.entity.resulte.PageDecorationResult>> getPageDecoration(@Body Object body);

    /**
     * Identical to getPaymentExpireTime.
     */
    @GET("api/orders/app/orders/{orderNo}/payment-expire")
    io.reactivex.Observable<String> getPayTime(@Path("orderNo") String orderNo);

    /**
     * Same list type as getPlatformCategories.
     */
    @GET("app/api/getPlatformClassify")
    Observable<java.util.List<app.zalletix.entity.resulte.PlatformClassifyResult>> getPlatformClassify();

    /**
     * Identical to getCustomerPointsDetail.
     */
    @GET("api/balances/app/customer/integral/detail")
    io.reactivex.Observable<app.zalletix.entity.resulte.PointsResult> getPointsList(@Query("customerId") String customerId, @Query("integralType") String integralType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * An argument of static type Object reaches this method and optimal/promotion. An argument
     * typed PromotionParams goes to the more specific overload at the end of the file instead.
     */
    @POST("api/marketings/app/optimal/promotion")
    Observable<app.zalletix.entity.resulte.PromotionEntity> getPromotion(@Body Object body);

    /**
     * A non-String value is sent through toString. For example, a HashMap holding a=1 goes out as
     * params={a=1}, percent-encoded.
     */
    @GET("app/api/getPromotionCommodityIds")
    Observable<java.util.List<String>> getPromotionCommodityIds(@Query("params") Object params);

    /**
     * Same path and reply as getPromotionCommoditiesResult, with an untyped body.
     */
    @POST("api/commodities/app/promotion-commodities")
    Observable<CategoryCommoditiesResult> getPromotionCommodityPage(@Body Object body);

    /**
     * The single query key is activitiesReal.
     */
    @GET("app/api/getRealNameInfo")
    Observable<java.util.List<app.zalletix.entity.resulte.RealNameResult>> getRealNameInfo(@Query("activitiesReal") Object activitiesReal);

    /**
     * The single query key is amount; the reply is the same RealNameResult list as
     * getRealNameInfo.
     */
    @GET("app/api/getRealNames")
    Observable<java.util.List<app.zalletix.entity.resulte.RealNameResult>> getRealNames(@Query("amount") Object amount);

    /**
     * Same POST as getImIdentifier, with an empty body and a String reply.
     */
    @POST("api/order-managers/app/im/identifier")
    io.reactivex.Observable<String> getRongToken();

    /**
     * The reply has the same nested map shape as getDeliveryScope: string keys mapped to lists of
     * string lists.
     */
    @GET("app/api/getScopeCalendar")
    Observable<java.util.Map<String, java.util.List<java.util.List<String>>>> getScopeCalendar(@Query("ymdate") Object ymdate);

    /**
     * Same reply type as getSelfPickStations.
     */
    @POST("app/api/getSelfPickList")
    Observable<app.zalletix.entity.resulte.PickInfoBean> getSelfPickList(@Body Object body);

    /**
     * Same path as getQrCode, but the reply is decoded as a bare String, not a BaseResultEntity.
     */
    @POST("api/supports/app/qrcode")
    Observable<String> getShareQrCode(@Body Object body);

    /**
     * A bare count, like getCartCount.
     */
    @GET("app/api/getShopNum")
    Observable<Integer> getShopNum();

    /**
     * Same wrapped ShoppingCartBean list as getCheckedShopCart and loadShopCart.
     */
    @POST("app/api/getShoppingCart")
    Observable<app.zalletix.entity.BaseResultEntity<java.util.List<app.zalletix.entity.resulte.ShoppingCartBean>>> getShoppingCart(@Body Object body);

    /**
     * Keyed by storeId, while getStartAdPages uses channelId; both decode the same wrapped AdInfo
     * list.
     */
    @GET("app/api/getStartAds")
    Observable<app.zalletix.entity.BaseResultEntity<java.util.List<app.zalletix.presenter.advertisement.AdInfo>>> getStartAds(@Query("storeId") Object storeId);

    /**
     * The single query key is channelId; the reply is a String.
     */
    @GET("app/api/getStatus")
    Observable<String> getStatus(@Query("channelId") Object channelId);

    /**
     * Returns bare Long ids, like getRedeemCommodityIds and queryCommission.
     */
    @POST("app/api/getStoreCommodityIds")
    Observable<java.util.List<Long>> getStoreCommodityIds(@Body Object body);

    /**
     * Same path as getCanReceiveCoupons, with another request bean and reply element type.
     */
    @POST("api/coupons/app/getCanReceiveCouponList")
    io.reactivex.Observable<app.zalletix.entity.BaseResultEntity<java.util.List<app.zalletix.entity.resulte.StoreCouponReceiveBean>>> getStoreCouponList(@Body app.zalletix.presenter.coupon.StoreCouponModule storeCouponModule);

    /**
     * Same wrapped CouponNewResult as getCouponList.
     */
    @POST("app/api/getStoreCoupons")
    Observable<app.zalletix.entity.BaseResultEntity<app.zalletix.entity.resulte.CouponNewResult>> getStoreCoupons(@Body Object body);

    /**
     * Same wrapped VipCardBean list as getCardIntegral.
     */
    @POST("app/api/getVipCards")
    Observable<app.zalletix.entity.BaseResultEntity<java.util.ArrayList<app.zalletix.entity.resulte.VipCardBean>>> getVipCards(@Body Object body);

    /**
     * applyId is an Object here, sent through toString; getWithdrawApplyDetail takes an int.
     */
    @GET("app/api/getWithdrawDetail")
    Observable<app.zalletix.entity.resulte.WithDrawResultVo> getWithdrawDetail(@Query("applyId") Object applyId);

    /**
     * Same reply type as getVerificationStoreList.
     */
    @POST("app/api/getWriteStores")
    Observable<app.zalletix.entity.resulte.WriteStoreVo> getWriteStores(@Body Object body);

    /**
     * Like postDynamicWxPay with an untyped body; a null url makes Retrofit throw.
     */
    @POST
    Observable<app.zalletix.entity.resulte.WxPayParamsBean> getWxPayParams(@Url String url, @Body Object body);

    /**
     * Same wrapped reply as getCommonShops.
     */
    @POST("app/api/loadCommon")
    Observable<app.zalletix.entity.BaseResultEntity<app.zalletix.entity.resulte.CategoryCommoditiesResult>> loadCommon(@Body Object body);

    /**
     * Same list type as searchCommoditiesWhere.
     */
    @POST("app/api/loadFliters")
    Observable<java.util.List<app.zalletix.entity.resulte.FilterBean>> loadFliters(@Body Object body);

    /**
     * The query keys are cId and pageId; the reply is MerHomeFramePageResult.
     */
    @GET("app/api/loadHotSearch")
    Observable<app.zalletix.entity.resulte.MerHomeFramePageResult> loadHotSearch(@Query("cId") Object cId, @Query("pageId") Object pageId);

    /**
     * Same path and reply as getPromotionList(HashMap), but with an untyped body.
     */
    @POST("api/marketings/app/promotion/promotions-list")
    Observable<java.util.List<app.zalletix.entity.resulte.PromotionBean>> loadPromotion(@Body Object body);

    /**
     * A GET whose params value goes through toString into one query parameter.
     */
    @GET("app/api/loadShopCart")
    Observable<app.zalletix.entity.BaseResultEntity<java.util.List<app.zalletix.entity.resulte.ShoppingCartBean>>> loadShopCart(@Query("params") Object params);

    /**
     * The reply element is SearchSuggestBean, not the AssociativeWordBean of getSearchSuggestions.
     */
    @POST("app/api/loadSuggestions")
    Observable<app.zalletix.entity.BaseResultEntity<java.util.List<app.zalletix.presenter.search.SearchSuggestBean>>> loadSuggestions(@Body Object body);

    /**
     * Same LoginResult reply as the other login calls, with an untyped body.
     */
    @POST("app/api/login")
    Observable<app.zalletix.entity.resulte.LoginResult> login(@Body Object body);

    /**
     * Sends both a query value and a JSON body; the reply is WxPayParamsBean.
     */
    @POST("app/api/pay")
    Observable<app.zalletix.entity.resulte.WxPayParamsBean> pay(@Query("id") Object id, @Body Object body);

    /**
     * orderNo goes in the query, while payOrderGeneric puts it in the path; the reply types match.
     */
    @POST("app/api/payOrder")
    Observable<app.zalletix.entity.resulte.PayParamsBean<String>> payOrder(@Body Object body, @Query("orderNo") Object orderNo);

    @POST("app/api/previewOrder")
    Observable<app.zalletix.entity.BaseResultEntity<app.zalletix.entity.resulte.NewConfirmShopEntity>> previewOrder(@Body Object body);

    /**
     * All three query values are Objects sent through toString; a null one is dropped.
     */
    @GET("app/api/queryBalance")
    Observable<app.zalletix.entity.resulte.BalanceResultEntity> queryBalance(@Query("phoneNo") Object phoneNo, @Query("channelNo") Object channelNo, @Query("operator") Object operator);

    /**
     * The single query key is code; the reply is BaseResultEntity<String>.
     */
    @GET("app/api/queryCode")
    Observable<app.zalletix.entity.BaseResultEntity<String>> queryCode(@Query("code") Object code);

    /**
     * Returns bare Long values, like getStoreCommodityIds.
     */
    @POST("app/api/queryCommission")
    Observable<java.util.List<Long>> queryCommission(@Body Object body);


    /**
     * Same path as queryPayTradeResult, but the map's values are Objects written through toString;
     * a null value throws.
     */
    @GET("api/orders/app/orders/queryTradeResult")
    io.reactivex.Observable<app.zalletix.entity.resulte.ThirdPayResultBean> queryThirdPayResult(@QueryMap java.util.Map<String, Object> map);

    /**
     * The reply is typed as String.
     */
    @POST("app/api/requestCardAction")
    Observable<String> requestCardAction(@Body Object body);

    /**
     * The reply is a raw BaseResultEntity with no payload type.
     */
    @POST("app/api/saveBankCard")
    Observable<app.zalletix.entity.BaseResultEntity> saveBankCard(@Body Object body);

    /**
     * Decodes the shared CategoryCommoditiesResult.
     */
    @POST("app/api/search")
    Observable<app.zalletix.entity.resulte.CategoryCommoditiesResult> search(@Body Object body);

    /**
     * Same reply type as search.
     */
    @POST("app/api/searchCommodityList")
    Observable<app.zalletix.entity.resulte.CategoryCommoditiesResult> searchCommodityList(@Body Object body);

    /**
     * Same wrapped SearchBeanRequest as searchStores.
     */
    @POST("app/api/searchList")
    Observable<app.zalletix.entity.BaseResultEntity<app.zalletix.entity.resulte.SearchBeanRequest>> searchList(@Body Object body);

    /**
     * Sends with POST, while setPassword uses PUT on another path; both decode
     * BaseResultEntity<String>.
     */
    @POST("app/api/setBalancePassword")
    Observable<app.zalletix.entity.BaseResultEntity<String>> setBalancePassword(@Body Object body);

    /**
     * channelId goes in the query with an empty POST body, while checkIn puts it in the path.
     */
    @POST("app/api/signIn")
    Observable<Object> signIn(@Query("channelId") Object channelId);

    /**
     * Same Boolean reply as publishComment.
     */
    @POST("app/api/submitComment")
    Observable<Boolean> submitComment(@Body Object body);

    /**
     * The Object body is serialized by its runtime value; the reply is BaseResultEntity<String>.
     */
    @POST("app/api/submitCommodity")
    Observable<app.zalletix.entity.BaseResultEntity<String>> submitCommodity(@Body Object body);

    /**
     * The argument's static type picks the overload. A List of ConfirmSubmitOrderModule goes to
     * api/orders/app/orders and decodes ConfirmSuccessBean. A ConfirmOrderBatch goes to the new
     * checkout path.
     */
    @POST("api/orders/app/orders")
    io.reactivex.Observable<app.zalletix.presenter.confirmorder.ConfirmSuccessBean> submitOrder(@Body java.util.List<app.zalletix.presenter.confirmorder.ConfirmSubmitOrderModule> confirmSubmitOrderModules);

    /**
     * Sends with POST to its own path, while updateShopCartItems uses PUT.
     */
    @POST("app/api/updateCartItem")
    Observable<app.zalletix.entity.BaseResultEntity<String>> updateCartItem(@Body Object body);

    /**
     * Same reply wrapper as updateOrderExpress, with an untyped body.
     */
    @POST("app/api/updateExpress")
    Observable<app.zalletix.entity.BaseResultEntity<String>> updateExpress(@Body Object body);

    /**
     * Identical to markCustomerSharing.
     */
    @POST("api/users/app/customers/sharing")
    io.reactivex.Observable<Boolean> userSharing(@Body java.util.HashMap<String, Object> paramsMap);

    /**
     * Same reply type as checkOrder and getCartValidation.
     */
    @POST("app/api/validateCart")
    Observable<app.zalletix.presenter.confirmorder.CartValidationResult> validateCart(@Body Object body);

    /**
     * orderNo goes in the query; payOrderWx puts it in the path.
     */
    @POST("app/api/wxPayOrder")
    Observable<app.zalletix.entity.resulte.WxPayParamsBean> wxPayOrder(@Body Object body, @Query("orderNo") Object orderNo);

    // The promotion presenter (presenter.promotion) sends its PromotionParams / PromotionListRequest to these.
    @POST("api/promotions/app/promotion/commodity/list")
    Observable<app.zalletix.entity.BaseResultEntity<app.zalletix.entity.resulte.PromotionListResult>> getPromotionList(@Body Object params);

    /**
     * When the argument is typed PromotionParams, Java picks this overload over
     * getPromotion(Object), because it is the more specific match. A PromotionParams therefore
     * goes to title/list, and casting it to Object sends it to optimal/promotion. The same rule
     * splits getPromotionList: a HashMap reaches promotions-list, while any other static type, Map
     * included, reaches the promotion commodity list.
     */
    @POST("api/marketings/app/promotion/title/list")
    Observable<app.zalletix.entity.resulte.PromotionResult> getPromotion(@Body app.zalletix.presenter.promotion.PromotionParams params);
}
