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
import app.zalletix.entity.resulte.WithdrawInfoBean;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.entity.resulte.WxPayParamsBean;
import app.zalletix.presenter.advertisement.AdBean;
import app.zalletix.presenter.advertisement.StartAdBean;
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

import io.a.i_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Retrofit builds the implementation of this interface. Paths without a leading slash are resolved
 * relative to the base URL's path. Paths starting with "/" replace that path and are resolved from
 * the host root. Both styles appear below, so a base URL that carries a path prefix would send the
 * two groups to different places.
 */
public interface ApiService {
/*
账户模块
 */
    //登录
    @POST("api/users/app/login/pwd")
    i_2<LoginResult> loginByPassword(@Body PasswordLoginModule passwordLoginModule);

    /**
     * Same response type as the password and SMS logins, so callers can handle all login results
     * the same way.
     */
    @POST("api/users/app/login/meihui")
    i_2<LoginResult> loginByMeihui(@Body LoginModule loginModule);

    /**
     * Uses the same response type as the other logins, but the body type differs. The bind-phone
     * call returns LoginWxResult instead.
     */
    @POST("api/users/app/login/wx/third-party")
    i_2<LoginResult> loginByWechat(@Body WxLoginModule wxLoginModule);

    /**
     * Sends no body or query. The session is whatever the HTTP client attaches to every request.
     */
    @GET("api/users/app/login/check")
    i_2<LoginResult> checkLogin();

    /**
     * Takes the same LoginModule type as loginByMeihui but posts to a different path. The path,
     * not the body type, decides the login kind.
     */
    @POST("api/users/app/login/sms")
    i_2<LoginResult> loginBySms(@Body LoginModule loginModule);

    /**
     * Returns LoginWxResult rather than LoginResult. Callers cannot reuse the login result
     * handling here.
     */
    @POST("api/users/app/customers/bind-phone")
    i_2<LoginWxResult> bindPhone(@Body BindPhoneModule bindPhoneModule);

    /**
     * The SMS body is serialized as JSON by the converter configured on the Retrofit instance.
     */
    @POST("api/users/app/customers/send-sms")
    i_2<SMSBean> sendSms(@Body SMSBody smsBody);

    /**
     * This is step one of a two-step reset. It posts to ".../pwd/pre", then resetPassword posts to
     * ".../pwd". Calling resetPassword alone skips this first step.
     */
    @POST("api/users/app/pwd/pre")
    i_2<String> preparePasswordReset(@Body ForgetModule forgetModule);

    /**
     * This is the second reset step; it follows preparePasswordReset.
     */
    @POST("api/users/app/pwd")
    i_2<String> resetPassword(@Body ForgetResetModule forgetResetModule);

    @GET("api/users/app/customers/fast-login/num")
    i_2<String> getFastLoginNum(@Query("macId") String macId);

    /*
    账户模块
     */
/*
个人中心模块
 */
    //获取客户信息
    @GET("api/users/app/customers/my-page")
    i_2<CustomersInfoResult> getCustomerInfo();

    //问题反馈
    @PUT("api/users/app/feedback")
    i_2<BaseResultEntity<String>> updateFeedback(@Body FeedBackModule feedBackModule);

    //问题反馈列表
    @POST("api/users/app/feedback/list")
    i_2<MyFeedBackBean> getFeedbackList(@Body Map<String,Object> map);

    //申请角色
    @POST("/api/users/app/customers/role/apply")
    i_2<Boolean> applyLeaderRole(@Body LeaderModule leaderModule);

    //获取分享记录
    @GET("api/users/app/customers/share/shared-list")
    i_2<ShareRecordBean> getSharedList();
/*
个人中心模块
 */
/*
会员卡模块
 */
    //激活实体卡
    @GET("api/users/app/customers/physical-cards/activate")
    i_2<Boolean> activatePhysicalCard(@Query("customerId") String customerId, @Query("cardNo") String cardNo, @Query("activateCode") String activateCode);

/*
会员卡模块
 */
/*
密码模块
 */
    //校验旧密码
    @POST("api/users/app/pwd/pre/in")
    i_2<String> verifyOldPassword(@Body OldPasswordModule oldPasswordModule);
    //设置新密码
    @PUT("api/balances/app/account/setPassword")
    i_2<BaseResultEntity<String>>  setPassword(@Body HashMap<String,Object> hashMap);
    //修改密码
    @PUT("api/balances/app/account/updatePassword")
    i_2<BaseResultEntity<String>> updatePassword(@Body HashMap<String,Object> hashMap);
/*
密码模块
 */
/*
个人信息模块
 */
    //更新生日
    @POST("api/users/app/birthday")
    i_2<BaseResultEntity<String>> updateBirthday(@Body BirthdayModule birthdayModule);
    //更新昵称
    @POST("api/users/app/nickname")
    i_2<BaseResultEntity<String>> updateNickName(@Body NickNameModule nickNameModule);
    //修改头像
    @POST("api/users/app/logo")
    i_2<BaseResultEntity<String>> updateLogo(@Body LogoModule logoModule);
/*
个人信息模块
 */
/*
地址模块
 */
    //获取地址集合
    @GET("api/users/app/addresses")
    i_2<List<AddressListBean>> getAddressList();
    //设置默认地址
    @PUT("api/users/app/addresses/default/{shippingAddressId}")
    i_2<String> setDefaultAddress(@Path("shippingAddressId") String shippingAddressId);
    //添加地址
    @POST("api/users/app/addresses")
    i_2<String> addAddress(@Body AddressModule addAddressPresenter);
    //获取地址信息
    @GET("api/users/app/addresses/{shippingAddressId}")
    i_2<AddressModule> getAddress(@Path("shippingAddressId") String shippingAddressId);
    //修改地址
    @PUT("api/users/app/addresses/{shippingAddressId}")
    i_2<String> updateAddress(@Path("shippingAddressId") String shippingAddressId,@Body AddressModule addAddressPresenter);
    //获取城市列表集合
    @GET("api/users/app/location/cities")
    i_2<List<CityBean>> getCities();
    //查找最近支持的城市
    @GET("api/users/app/location/city")
    i_2<List<CityListBean>> findCityLocation(@Query("city")String city);
    //获取热门城市
    @GET("api/users/app/location/hot-cities")
    i_2<List<CityListBean>> getHotCities();
    //查找匹配的门店
    @GET("api/merchants/app/match-stores/new")
    i_2<HomePageEntity.MatchedStore> getMatchedStore(@Query("lat") String latitude, @Query("lng") String longitude);
    //获取匹配的门店列表
    @POST("api/merchants/app/stores/matched")
    i_2<ProductEntity<MacthedStoreEntity>> getMatchedStores(@Body HashMap<String,Object> hashMap);
    //删除地址
    @DELETE("api/users/app/addresses/{shippingAddressId}")
    i_2<String> deleteAddress(@Path("shippingAddressId") String shippingAddressId);
    //通过地址搜索区域
    @GET("api/users/app/addresses")
    i_2<List<AddressListBean>> searchAddresses(@Query("address") String keyWords);
/*
地址模块
 */
/*
提现
 */
    //获取提现信息
    @GET("api/guides/app/apply/info")
    i_2<WithdrawInfoBean> getWithdrawInfo();
    //提现微信申请
    @POST("api/guides/app/apply/applyWechat")
    i_2<BaseResultEntity> applyWechatWithdraw(@Body Map<String,Object> map);
    //提现余额申请
    @POST("api/guides/app/apply/applyBalance")
    i_2<BaseResultEntity> applyBalanceWithdraw(@Body Map<String,Integer> map);
    //提现支付宝申请
    @POST("api/guides/app/apply/applyAlipay")
    i_2<BaseResultEntity> applyAlipayWithdraw(@Body Map<String,Object> map);
    //获取银行卡列表
    @GET("api/guides/app/apply/bankList")
    i_2<List<BankVo>> getBankList();
    //申请银行卡提现
    @POST("api/guides/app/apply/applyBankcard")
    i_2<BaseResultEntity> applyBankcard(@Body BankVo bankVo);
    //获取服务费
    @GET("api/guides/app/apply/serviceFee")
    i_2<Integer> getServiceFee(@Query("applyAmount")int applyAmount,@Query("applyType")int applyType);
    //获取提现记录
    @GET("api/guides/app/apply/list")
    i_2<WithDrawDetailVo> getWithdrawApplyList(@Query("pageIndex") int pageIndex,@Query("pageSize") int pageSize);
    //获取提现详情
    @GET("api/guides/app/apply/detail")
    i_2<WithDrawResultVo> getWithdrawApplyDetail(@Query("applyId")int applyId);
    //佣金明细
    @POST("api/guides/app/commissionOrder/getCommissionDetailList")
    i_2<List<CommissionDetailBean>> getCommissionDetails(@Body Map<String,String> map);
    //销售明细
    @POST("api/guides/app/commissionOrder/newSalesDetailsList")
    i_2<List<SaleDetailBean>> getNewSalesDetails(@Body Map<String, String> map);
    //获取佣金信息
    @GET("api/guides/app/apply/commissionInfo")
    i_2<CommissionBean> getCommissionInfo();
/*
提现
 */
/*
直播模块
 */
    //加入直播
    @POST("/api/order-managers/app/live/enter/live")
    i_2<LiveBean> enterLive(@Body MsgModule msgModule);

    //点赞
    @POST("/api/order-managers/app/live/live/like")
    i_2<Integer> likeLive(@Body MsgModule msgModule);

    //离开直播
    @POST("/api/order-managers/app/live/leave/live")
    i_2<BaseResultEntity> leaveLive(@Body HashMap<String,Object> hashMap);

    //获取直播商品
    @POST("/api/order-managers/app/live/find/live/commodities")
    i_2<CommondEntity> findLiveCommodities(@Body MsgModule msgModule);

    //通过客户id获取客户信息
    @POST("api/order-managers/app/live/customer/info/{customerId}")
    i_2<RongUserVo> getLiveCustomerInfo(@Path("customerId") String customerId);

    //获取IM账号ID
    @POST("api/order-managers/app/im/identifier")
    i_2<String> getImIdentifier();

    //获取直播配置信息
    @GET("api/order-managers/app/live/live/configuration")
    i_2<LiveConfigBean> getLiveConfiguration();
/*
直播
 */
/*
优惠券
 */
    //获取可领取优惠券
    @POST("api/coupons/app/getCanReceiveCouponList")
    i_2<BaseResultEntity<List<CouponNewVo>>> getCanReceiveCoupons(@Body ReceivableCouponModule receivableCouponModule);

    //获取全部可领取优惠券
    @POST("api/coupons/app/getCanReceiveAllCouponList")
    i_2<BaseResultEntity<CouponNewResult>> getAllCanReceiveCoupons(@Body Map<String, Object> map);

    //获取客户优惠券列表
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("api/coupons/app/getCustomerCouponList")
    i_2<CouponNewResult> getCustomerCoupons(@Body CustomerCouponModule customerCouponPresenter);

    //随机获取可领取优惠券
    @POST("api/coupons/app/random/get/can-receive/coupon")
    i_2<BaseResultEntity<List<RreceiveBean>>> getRandomCanReceiveCoupons(@Body HashMap<String,Object> hashMap);

    // 通过优惠券获取商品
    @POST("api/commodities/app/store-commodities/list-by-coupon")
    i_2<CategoryCommoditiesResult> getCommoditiesByCoupon(@Body CommoditySearchModule commoditiesResultPresenter);

    //获取优惠券消耗商品详情
    @POST("api/coupons/app/coupon/use/store-commodity-info")
    i_2<BaseResultEntity<CategoryCommoditiesResult>> getCouponStoreCommodityInfo(@Body HashMap<String,Object> hashMap);

    //获取最优优惠券
    @POST("/api/commodities/app/best-coupon")
    i_2<PageInationEntity<CouponSecondResult>> getBestCoupons(@Body HashMap<String,Object> hashMap);

    //领取优惠券
    @POST("api/coupons/app/receive/coupon")
    i_2<CouponNewVo> receiveCouponDetail(@Body ReceiveCouponModule receiveCouponModule);

    /**
     * Posts to the same URL and body type as receiveCouponDetail, but reads the reply as
     * DiscountCouponResult. Changing the server response affects both methods.
     */
    @POST("api/coupons/app/receive/coupon")
    i_2<DiscountCouponResult> receiveCoupon(@Body ReceiveCouponModule receiveCouponModule);

    //获取会员专享券
    @POST("api/coupons/app/getVipReceiveCoupons")
    i_2<BaseResultEntity<CardVoucherResult>> getVipCoupons(@Body VipCouponModule vipCouponModule);

    //生成券包
    @POST("api/coupons/app/generate/coupon-package")
    i_2<BaseResultEntity<CouponPackageBean>> generateCouponPackage(@Body HashMap<String,Object> hashMap);

    //获取订单券包
    @GET("api/coupons/app/coupon-package/{orderNo}")
    i_2<BaseResultEntity<CouponPackageBean>> getCouponPackage(@Path("orderNo") String orderNo);

    //获取优惠券适用门店
    @GET("api/coupons/app/coupon-use-stores")
    i_2<RangeBean> getCouponUseStores(@Query("couponId") int couponId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    //获取优惠券信息
    @GET("api/coupons/app/coupon/info")
    i_2<CouponInfoVo> getCouponInfo(@Query("couponNo") String couponNo, @Query("storeId") String storeId);
/*
优惠券
 */
/*
订单模块
 */
    //下单
    @POST("api/orders/app/orders")
    i_2<ConfirmOrderResult> createOrder(@Body List<ConfirmOrderModule> confirmOrderPresenterList);

    //礼品下单
    @POST("api/orders/app/orders")
    i_2<ConfirmOrderResult> createGiftOrder(@Body List<GiftOrderModule> confirmOrderPresenterList);

    /**
     * This is the third method on "api/orders/app/orders". Ordinary, gift and platinum orders
     * differ only in the list element type that is serialized. Each list is sent as a JSON array,
     * even when it holds one order.
     */
    @POST("api/orders/app/orders")
    i_2<ConfirmOrderResult> createOrderPlatinum(@Body List<PlatinumOrderModule> platinumOrderList);

    //直接结算
    @POST("api/shop-carts/app/shop-carts/direct/checkout")
    i_2<BaseResultEntity<List<ConfirmShopBean>>> directCheckout(@Body DirectCheckoutModule directCheckoutModule);

    /**
     * This is the "new" counterpart of directCheckout. It sends CheckoutModule, not
     * DirectCheckoutModule, and returns a single NewConfirmShopEntity instead of a list.
     */
    @POST("api/shop-carts/app/shop-carts/new/direct/checkout")
    i_2<BaseResultEntity<NewConfirmShopEntity>> newDirectCheckout(@Body CheckoutModule checkoutModule);

    //购物车结算
    @POST("api/shop-carts/app/shop-carts/checkout")
    i_2<BaseResultEntity<List<ConfirmShopBean>>> checkout(@Body CheckoutModule checkoutModule);

    /**
     * This is the "new" counterpart of checkout. The body type is the same, but the path and the
     * response shape differ, so the two calls cannot be swapped freely.
     */
    @POST("api/shop-carts/app/shop-carts/new/checkout")
    i_2<BaseResultEntity<NewConfirmShopEntity>> newCheckout(@Body CheckoutModule checkoutModule);

    //查看交易结果
    @GET("api/orders/app/orders/queryTradeResult")
    i_2<ThirdPayResultBean> queryPayTradeResult(@QueryMap Map<String, String> map);

    //获取可退款订单
    @GET("api/orders/app/orders/refunds/{orderNo}/refundable")
    i_2<OrderRefundableBeanRequest> getOrderRefundable(@Path("orderNo") String orderNo);

    //申请退款
    @POST("api/orders/app/orders/refunds")
    i_2<String> applyRefund(@Body RefundApplyModule refundApplyModule);

    //获取评价订单列表
    @GET("api/orders/app/orders/evaluate/list")
    i_2<OrderBeanRequest> getEvaluateOrderList(@Query("orderState") int orderState, @Query("isEvaluate")int isEvaluate,
                                                        @Query("pageIndex")int pageIndex, @Query("pageSize")int pageSize);

    //获取可评价订单数量
    @GET("api/orders/app/orders/evaluate/count")
    i_2<PublishNumberResult> getEvaluateCount(@Query("orderState") int orderState, @Query("pageIndex")int pageIndex, @Query("pageSize")int pageSize);

    /**
     * The Java parameters are named page and size but are sent as "pageIndex" and "pageSize". int
     * cannot be null, so both are always sent, 0 included.
     */
    @GET("api/orders/app/orders/refunds")
    i_2<OrderRefundsRequest> getRefundList(@Query("orderNo") String orderNo, @Query("pageIndex") int page, @Query("pageSize") int size);

    @GET("api/orders/app/orders/{orderNo}")
    i_2<OrderDetailsBeanRequest> getOrderDetail(@Path("orderNo") String orderNo);

    /**
     * Uses the same path as getOrderDetail, but with POST, a leading slash and no body. The order
     * number in the path is the only input.
     */
    @POST("/api/orders/app/orders/{orderNo}")
    i_2<String> updateOrder(@Path("orderNo") String orderNo);

    @GET("api/orders/app/orders")
    i_2<OrderBeanRequest> getOrders(@QueryMap Map<String, Object> map);

    //获取定金信息
    @GET("api/orders/app/orders/deposit/query/{orderNo}")
    i_2<DepositInfoBean> getDepositInfo(@Path("orderNo") String orderNo);

    /**
     * Paging here uses "pageNum", not "pageIndex" as elsewhere. tradeType is an int and is always
     * sent. Null startDate or endDate strings are left out of the query.
     */
    @GET("api/balances/app/trade/detail/con")
    i_2<PageInationEntity<BalanceDetailEntity>> getTradeDetails(@Query("account") String account, @Query("channelNo") String channelNo,
                                                                         @Query("pageSize") int pageSize, @Query("pageNum") int pageNum,
                                                                         @Query("tradeType") int tradeType, @Query("startDate") String startDate,
                                                                         @Query("endDate") String endDate);

    /**
     * Returns raw key/value maps with no dedicated bean. Keys are whatever the server sends.
     */
    @GET("api/orders/app/orders/refunds/reason")
    i_2<List<Map<String,String>>> getRefundReasons();

    /**
     * This is a real-name check and returns RealResult. The map keys go straight into the JSON
     * body unchanged.
     */
    @POST("api/users/app/customers/check/id-card")
    i_2<RealResult> checkIdCard(@Body HashMap<String,Object> hashMap);

    /**
     * Uses POST for the read and PUT with the same path for the update below. The response is
     * untyped Object, so its shape is decided by the converter at run time.
     */
    @POST("api/users/app/customers/attachment-info")
    i_2<Object> getAttachmentInfo(@Body HashMap<String,Object> hashMap);

    /**
     * Same path as getAttachmentInfo but with PUT; this is the write side.
     */
    @PUT("api/users/app/customers/attachment-info")
    i_2<Object> updateAttachmentInfo(@Body HashMap<String,Object> hashMap);
    /**
     * The customer ID travels in the path, not as a query.
     */
    @GET("api/users/app/customers/verify-infos/{customerId}")
    i_2<List<RealNameResult>> getVerifyInfos(@Path("customerId")String customerId);

    /**
     * Cancelling uses POST with no body; the order number in the path is the only input.
     */
    @POST("api/orders/app/orders/{orderNo}/cancel")
    i_2<OrderCancleBeanRequest> cancelOrder(@Path("orderNo") String orderNo);

    /**
     * Cancels a refund, not an order. The path key is the refund number.
     */
    @POST("api/orders/app/orders/refunds/{refundNo}/cancel")
    i_2<String> cancelRefund(@Path("refundNo") String refundNo );

    @GET("api/orders/app/orders/refunds/{orderBackId}/{storeId}")
    i_2<OrderRefundsDetailRequest> getRefundDetail(@Path("orderBackId") String orderBackId, @Path("storeId") String storeId);

    @Multipart
    @POST("api/supports/app/oss/id-card")
    i_2<String> uploadIdCard(@Part MultipartBody.Part file);


    /**
     * Same multipart form as uploadIdCard, but a general upload path. The returned string is the
     * server's reply for the stored file.
     */
    @Multipart
    @POST("api/supports/app/upload")
    i_2<String> uploadFile(@Part MultipartBody.Part file);
/*
订单模块
 */
/*
店铺信息模块
 */
    //获取店铺分类
    @POST("api/commodities/app/getStoreCategoryList")
    i_2<List<StorePrimaryClassificationBean>> getStorePrimaryCategories(@Body StoreCategoryModule storeCategoryModule);

    //搜索店铺
    @POST("api/searches/app/search")
    i_2<BaseResultEntity<SearchBeanRequest>> searchStores(@Body PlatformSearchModule platformSearchModule);

    //获取门店列表
    @POST("api/merchants/app/stores/list")
    i_2<ReachListVo> getStoreList(@Body HashMap<String,Object> hashMap);

    //获取门店归属配送区域
    @GET("api/merchants/app/stores/delivery/scope/{channelNo}")
    i_2<Map<String,List<List<String>>>> getDeliveryScope(@Path("channelNo")String channelNo);

    //获取不可配送区域
    @GET("api/merchants/app/express/regions/un-reachable")
    i_2<String> getUnreachableRegions(@Query("supplierId") String supplierId);

    //获取店铺信息
    @POST("api/merchants/app/stores")
    i_2<BaseResultEntity<StoresBeanResult>> getStores(@Body StoresModule storesModule);

    //收藏门店
    @POST("api/merchants/app/stores/focus/{storeId}/{type}")
    i_2<String> focusStore(@Path("storeId")String storeId, @Path("type")int type);

    //获取收藏门店
    @GET("app/stores/focus")
    i_2<CollectStoreResult> getFocusedStores();

    //获取门店首页数据
    @POST("api/merchants/app/stores/{storeId}")
    i_2<StoreHomeBeanResult> getStoreHome(@Path("storeId") String storeId, @Body StoreHomeModule storeHomeModule);

    //获取门店公告
    @GET("api/merchants/app/store/announcement/{channelId}")
    i_2<BaseResultEntity<String>> getStoreAnnouncement(@Path("channelId")String channelId);

/*
店铺信息模块
 */
/*
活动模块
 */
    @GET("api/marketings/app/promotion-rule/{promotionId}")
    i_2<String> getPromotionRule(@Path("promotionId") String promotionId);

    //通过活动获取商品id集合
    @POST("api/marketings/app/promotion/store-commodities")
    i_2<List<String>> getPromotionStoreCommodityIds(@Body HashMap<String,Object> hashMap);

    //获取活动列表
    @POST("api/marketings/app/promotion/promotions-list")
    i_2<List<PromotionBean>> getPromotionList(@Body HashMap<String,Object> hashMap);

    /**
     * Shares its URL with getPromotionTitles. This version sends a free-form map and reads a paged
     * ProductEntity; the other sends a typed module and reads PromotionResult.
     */
    @POST("api/marketings/app/promotion/title/list")
    i_2<ProductEntity<PromotionEntity>> getPromotionTitleList(@Body HashMap<String,Object> hashMap);

    /**
     * Shares its URL with getPromotionTitleList; see there.
     */
    @POST("api/marketings/app/promotion/title/list")
    i_2<PromotionResult> getPromotionTitles(@Body PromotionTitleModule promotionTitleModule);

    /**
     * The body is a plain map. Keys are serialized as given, and no field is checked on the
     * client.
     */
    @POST("api/marketings/app/underway-boost-promotions")
    i_2<List<StartTimeScopePromotionBean>> getUnderwayBoostPromotions(@Body Map<String,Object> map);

    //获取拼团信息
    @POST("api/marketings/app/promotion/groups-info/list")
    i_2<GroupBuyInfoBean> getGroupBuyInfoList(@Body HashMap<String,Long> hashMap);

    //获取拼团详情
    @GET("api/marketings/app/promotion/groups-detail/{groupOrderNo}")
    i_2<GroupDetailBean> getGroupDetail(@Path("groupOrderNo")String groupOrderNo);

    //检查拼团是否有权限
    @GET("api/orders/app/orders/cheeckGroupAccess")
    i_2<Boolean> checkGroupAccess(@Query("groupNo")String groupNo, @Query("customerId")String customId);

    //获取优惠券分享奖励信息
    @GET("api/coupons/app/coupon/share-reward/infos")
    i_2<ShareVo> getShareReward(@Query("storeId")String storeId, @Query("couponId")String couponId, @Query("customerId")int customerId);

    //获取催拼信息
    @GET("api/commodities/app/share-commodities/groups-info/{groupOrderNo}")
    i_2<GroupInfoBean> getGroupInfo(@Path("groupOrderNo")String groupOrderNo);

    //获取助力轮播
    @GET("api/orders/app/orders/help/lunbo/{channelNo}")
    i_2<List<BoostLunBo>> getHelpLunbo(@Path("channelNo")String channelNo);

    //获取助力活动商品
    @POST("api/commodities/app/boost-commodities/customer")
    i_2<List<CategoryCommoditiesResult.ListBean>> getBoostCommodities(@Body Map<String, Object> map);

    //助力活动初始化
    @POST("api/marketings/app/boost-init")
    i_2<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost> getBoostInit(@Body Map<String,Object> map);

    //优惠券过期提醒
    @GET("api/coupons/app/coupon/expire/remind")
    i_2<BaseResultEntity<String>> getCouponExpireRemind();

    //通过助力编号获取商品
    @POST("api/commodities/app/boost-commodity-detail/boost-no")
    i_2<CategoryCommoditiesResult.ListBean> getBoostCommodityByNo(@Body Map<String, Object> map);

    //获取助力商品详情
    @POST("api/commodities/app/boost-commodity-detail/customer")
    i_2<BoostCommDetailEntity> getBoostCommodityDetail(@Body Map<String, Object> map);

    //获取装修活动
    @POST("api/marketings/app/decoration/promotion")
    i_2<List<PromotionBean>> getDecorationPromotions(@Body Map<String,Object> map);

/*
活动模块
 */
//-------------------------------------支付----------------------------------------------------
    @GET("api/orders/app/orders/{orderNo}/payment-expire")
    i_2<String> getPaymentExpireTime(@Path("orderNo") String orderNo);

    /**
     * Five methods below post to "api/orders/app/orders/pay/{orderNo}". They differ only in the
     * body type and in how the reply is read: generic, WeChat or Alipay parameters. The request
     * payload selects the channel, and the caller must pick the method whose return type matches
     * it.
     */
    @POST("api/orders/app/orders/pay/{orderNo}")
    i_2<PayParamsBean<String>> payOrderGeneric(@Body HashMap<String,Object> hashMap, @Path("orderNo") String orderNo);

/**
 * Same path and signature as payOrderWxSecondary; both read the reply as WxPayParamsBean.
 */
@POST("api/orders/app/orders/pay/{orderNo}")
i_2<WxPayParamsBean> payOrderWx(@Path("orderNo") String orderNo, @Body PayModule payModule);

    /**
     * Identical in signature to payOrderWx.
     */
    @POST("api/orders/app/orders/pay/{orderNo}")
    i_2<WxPayParamsBean> payOrderWxSecondary(@Path("orderNo") String orderNo, @Body PayModule payModule);

    /**
     * This is the Alipay reading of the shared pay endpoint. It sends a PayModule, and the reply
     * is parsed as AliPayParamsBean.
     */
    @POST("api/orders/app/orders/pay/{orderNo}")
    i_2<AliPayParamsBean> payOrderAli(@Path("orderNo") String orderNo, @Body PayModule payModule);

    @POST //用于动态url
    i_2<WxPayParamsBean> postDynamicWxPay(@Url String url, @Body HashMap<String,Object> hashMap);

    /**
     * Same dynamic-URL form as postDynamicWxPay, but the reply is read as Alipay parameters.
     */
    @POST //用于动态url
    i_2<AliPayParamsBean> postDynamicAliPay(@Url String url, @Body HashMap<String,Object> hashMap);

    //支付宝支付
    @POST("api/orders/app/orders/pay/{orderNo}")
    i_2<AliPayParamsBean> payOrderAliByMap(@Body HashMap<String,Object> hashMap, @Path("orderNo") String orderNo);

    //微信支付
    @POST("api/orders/app/orders/pay/{orderNo}")
    i_2<WxPayParamsBean> payOrderWxByMap(@Body HashMap<String,Object> hashMap, @Path("orderNo") String orderNo);
//
// ---------------------购物车-------------------------------------------------
@POST("api/shop-carts/app/shop-carts/items")
i_2<AddShopBeanRequest> addShopCartItem(@Body AddCartItemModule addCartItemModule);

    //以POST发送，由服务端按DELETE处理
    @Headers("X-HTTP-Method-Override: DELETE")
    @POST("api/shop-carts/app/shop-carts/items")
    i_2<BaseResultEntity<String>> deleteShopCartItems(@Body List<String> ids);

    /**
     * PUT on the same items path as addShopCartItem. The HTTP method decides between add and
     * update.
     */
    @PUT("api/shop-carts/app/shop-carts/items")
    i_2<BaseResultEntity<String>> updateShopCartItems(@Body CartItemModule cartItemModule);

    /**
     * The reply list is OrderComeBatchResult. The map keys in each list element are sent
     * unchanged.
     */
    @POST("api/shop-carts/app/shop-carts/items/batch")
    i_2<List<OrderComeBatchResult>> batchAddShopCartItems(@Body List<HashMap<String, Object>> maps);

    /**
     * This is the batch form of updateShopCartItems. The whole list goes as one JSON array.
     */
    @PUT("api/shop-carts/app/shop-carts/items/batch")
    i_2<BaseResultEntity<String>> updateShopCartItemsBatch(@Body List<CartItemModule> list);

    /**
     * A PUT on the stores path; the body says which cart store to use.
     */
    @PUT("api/shop-carts/app/shop-carts/stores")
    i_2<BaseResultEntity<String>> switchStore(@Body CartStoreModule cartStoreModule);

    @GET("api/shop-carts/app/shop-carts/count?cartType=1")
    i_2<Integer> getShopCartCount();
//--------购物车----------------------------------

//--------------------积分--------------------------------
    @GET("api/balances/app/customer/integral/detail")
    i_2<PointsResult> getCustomerPointsDetail(@Query("customerId")String customId, @Query("integralType")String integralType, @Query("pageNum") int pageNum, @Query("pageSize")int pageSize);

    /**
     * getIntegralCouponGoodsDetail uses the same path. Here the item key is "commodityId"; there
     * it is "couponNo". A null String is dropped from the query, so only the one that is set gets
     * sent.
     */
    @GET("api/balances/app/integral/goods/detail")
    i_2<ProIntegralDetailVo> getIntegralGoodsDetail(@Query("channelId")String channelId, @Query("commodityId")String commodityId, @Query("storeId")String storeId);

    /**
     * Same endpoint as getIntegralGoodsDetail, keyed by coupon number instead of commodity ID.
     */
    @GET("api/balances/app/integral/goods/detail")
    i_2<ProIntegralDetailVo> getIntegralCouponGoodsDetail(@Query("channelId")String channelId, @Query("couponNo")String couponNo, @Query("storeId")String storeId);

    /**
     * The path is "integraldata/config/{channelNo}", which is different from
     * "integral/config/{channelId}" in getIntegralConfigInfo. The two take different keys and
     * return different types.
     */
    @GET("api/balances/app/integraldata/config/{channelNo}")
    i_2<ChannelConfig> getIntegralConfig(@Path("channelNo")String channelNo);

    /**
     * Keyed by channelId in the path; see getIntegralConfig for the channelNo variant.
     */
    @GET("api/balances/app/integral/config/{channelId}")
    i_2<IntegralConfigEntity> getIntegralConfigInfo(@Path("channelId") String channelId);

    /**
     * The explanation comes back as a plain string.
     */
    @GET("api/balances/app/integral/explain/{channelId}")
    i_2<String> getIntegralExplain(@Path("channelId") String channelId);

//--------------------积分--------------------------------
//-------------------------首页----------------------------------
    @POST("api/merchants/app/home-page/infos")
    i_2<HomePageEntity> getHomePageInfo(@Body HashMap<String,Object> hashMap);

    //获取店铺公共组件装修信息
    @GET("api/merchants/app/pageDecoration/getMerHomeFramePage")
    i_2<MerHomeFramePageResult> getMerchantHomeFramePage(@Query("merchantId") String merchantId);
//-------------------------首页----------------------------------
//-------------------------搜索-------------------------------------
    @POST("/api/searches/app/associative-words")
    i_2<BaseResultEntity<List<AssociativeWordBean>>> getSearchSuggestions(@Body AssociativeWordsModule associativeWordsModule);

    /**
     * Shares its URL with getNewSearchCommodities. This one sends a typed module; the other sends
     * a free map. Both read CategoryCommoditiesResult.
     */
    @POST("api/commodities/app/store-commodities/new-searches")
    i_2<CategoryCommoditiesResult> searchCommodities(@Body CommoditySearchModule commoditySearchModule);

    /**
     * Free-map form of searchCommodities; the map keys must match what the server expects, because
     * nothing checks them on the client.
     */
    @POST("api/commodities/app/store-commodities/new-searches")
    i_2<CategoryCommoditiesResult> getNewSearchCommodities(@Body HashMap<String,Object> hashMap);

    /**
     * The map is typed String to String, so every filter value has to be passed as text.
     */
    @POST("api/searches/app/search-commodities-where")
    i_2<List<FilterBean>> searchCommoditiesWhere(@Body HashMap<String,String> hashMap);
//------------------------搜索---------------------------------------
    @POST("api/coupons/app/getCanReceiveNewCouponList")
    i_2<List<NewUserCouponResult>> getNewUserCoupons(@Body HashMap<String,Object> hashMap);


     /**
      * The share code comes back wrapped in BaseResultEntity<String>.
      */
     @POST("api/commodities/app/commodities/share-code")
    i_2<BaseResultEntity<String>> getShareCode(@Body HashMap<String,Object> hashMap);

/**
 * Takes no parameters; the member card list depends only on the session.
 */
@GET("api/commodities/app/new-commodities/member-cards/info")
    i_2<List<MemberCardTypeBean>> getMemberCardInfo();


    /**
     * Null channelNo or customerId values are left out of the query, not sent empty.
     */
    @GET("api/balances/app/giftCard/cardStatusStatistics")
    i_2<List<MyGiftCardTabBean>> getGiftCardStatusStatistics(@Query("channelNo") String channelNo,@Query("customerId") String customerId);

    /**
     * Keyed by card number and customer; this returns send-detail data.
     */
    @GET("api/balances/app/giftCard/detail")
    i_2<MyGiftCardSendDetailBean> getGiftCardDetail(@Query("cardNo") String cardNo,@Query("customerId") String customerId);

    /**
     * The paging and filter keys go in the POST body, not the query.
     */
    @POST("api/balances/app/giftCard/list")
    i_2<MyGiftCardListBean> getGiftCardList(@Body Map<String,Object> map);

    /**
     * The map is sent as JSON; the reply reports the send result.
     */
    @POST("api/balances/app/giftCard/send")
    i_2<MyGiftCardSendResultBean> sendGiftCard(@Body Map<String,Object> map);

    /**
     * Looks up gift card numbers by order number.
     */
    @GET("api/balances/app/giftCard/findCardNoListByOrderNo")
    i_2<CardInfoBean> findGiftCardNos(@Query("orderNo") String orderNo, @Query("customerId") String customerId);

    /**
     * The account and channel number identify the balance account.
     */
    @GET("api/balances/app/payCodeInfo/getPayCodeInfo")
    i_2<BalancePayResult> getPayCodeInfo(@Query("account")String account, @Query("channelNo") String channelNo);

    /**
     * Same query keys as getPayCodeInfo, but returns the available payment methods instead.
     */
    @GET("api/balances/app/has/available/pay-method")
    i_2<PayMethodConfig> getAvailablePayMethods(@Query("account") String account, @Query("channelNo") String channelNo);

    /**
     * Also takes channelId, which is separate from channelNo. A null value drops that parameter.
     */
    @GET("api/balances/app/account/getBalance")
    i_2<BalanceResultEntity> getBalance(@Query("account")String account, @Query("channelNo")String channelNo, @Query("channelId") String channelId);

    /**
     * Shares its URL with rechargeUnitCard. The reply is read as GiftCardChargeBean here and as
     * UnitResult there, so the map contents decide which reading fits.
     */
    @POST("api/balances/app/trade/recharge")
    i_2<GiftCardChargeBean> rechargeBalance(@Body HashMap<String,Object> hashMap);

    /**
     * Same recharge URL as rechargeBalance, with the reply read as UnitResult.
     */
    @POST("api/balances/app/trade/recharge")
    i_2<UnitResult> rechargeUnitCard(@Body HashMap<String,Object> hashMap);

    /**
     * Looks up a template's details by template ID, customer and channel.
     */
    @GET("api/balances/app/giftCardTemplate/detail")
    i_2<MyGiftCardDetailBean> getGiftCardTemplateDetail(@Query("cardTemplateId")String cardTemplateId, @Query("customerId")String customerId, @Query("channelNo")String channelNo);

    /**
     * Lists templates for a channel and customer.
     */
    @GET("api/balances/app/giftCardTemplate/list")
    i_2<List<GiftCardTemplate>> getGiftCardTemplates(@Query("channelNo")String channelNo, @Query("customerId")String customerId);

    /**
     * Mixes a path key with a query: storeId is left out when it is null.
     */
    @GET("api/commodities/app/channel-commodities/{channelCommodityId}")
    i_2<CategoryCommoditiesResult.ListBean>  getChannelCommodity(@Path("channelCommodityId") String channelCommodityId, @Query("storeId")String storeId);

    /**
     * Exchanges for channel commodities; the body is a free-form map.
     */
    @POST("api/commodities/app/channel-commodities/exchanges")
    i_2<CategoryCommoditiesResult>  getChannelCommodityExchanges(@Body HashMap<String,Object> hashMap);

    /**
     * Returns a list with no paging parameters.
     */
    @GET("api/commodities/app/recommend-commodities/{storeCommodityId}")
    i_2<List<CategoryCommoditiesResult.ListBean>> getRecommendCommodities(@Path("storeCommodityId") String storeCommodityId);

    /**
     * The leading slash resolves this path from the host root.
     */
    @POST("/api/commodities/app/commodity-order-detail-list")
    i_2<CommodityOrderDetailListBean> getCommodityOrderDetailList(@Body Map<String, Object> map);

    /**
     * Takes no parameters; it returns the channel app configuration.
     */
    @GET("api/merchants/app/channel/app-config")
    i_2<AppConfig> getAppConfig();

    /**
     * The query key is "currentChannelNo", not "channelNo".
     */
    @GET("api/merchants/app/channel/general-config")
    i_2<ConfigVo> getGeneralConfig(@Query("currentChannelNo") String currentChannelNo);

    /**
     * Both channelId and roleId are optional in the query; a null value is omitted.
     */
    @GET("api/merchants/app/channels/role-config")
    i_2<RoleConfigVo> getRoleConfig(@Query("channelId") String channelId, @Query("roleId") String roleId);

    /**
     * This is the only call on "api/promotions/...". Other promotion calls use
     * "api/marketings/...".
     */
    @POST("api/promotions/app/promotion/commodity/list")
    i_2<BaseResultEntity<PromotionListResult>> getPromotionCommodities(@Body PromotionCommodityModule promotionCommodityModule);

    /**
     * getCheckedNewShopCart is the "new" path with the same types. Both paths take a free map and
     * return the same list type.
     */
    @POST("api/shop-carts/app/shop-carts/checked")
    i_2<BaseResultEntity<List<ShoppingCartBean>>> getCheckedShopCart(@Body HashMap<String,Object> hashMap);

    /**
     * This is the "new" counterpart of getCheckedShopCart.
     */
    @POST("api/shop-carts/app/shop-carts/new/checked")
    i_2<BaseResultEntity<List<ShoppingCartBean>>> getCheckedNewShopCart(@Body HashMap<String,Object> hashMap);

    /**
     * The phone number travels in the path and is URL-encoded as one segment.
     */
    @GET("api/users/app/by-phone/{phone}/{channelId}")
    i_2<Boolean> checkPhoneRegistered(@Path("phone") String phone, @Path("channelId") String channelId);

    /**
     * The description comes back wrapped in a string result.
     */
    @GET("api/commodities/app/getCommodityDescription/{storeCommodityId}")
    i_2<BaseResultEntity<String>> getCommodityDescription(@Path("storeCommodityId") String storeCommodityId);

    /**
     * Returns only a boolean verification result.
     */
    @POST("api/users/app/customers/phone-verify")
    i_2<Boolean> verifyPhone(@Body HashMap<String,Object> hashMap);

    /**
     * Changes the bound phone; the map is sent as the JSON body.
     */
    @POST("api/users/app/customers/bind-phone/modify")
    i_2<BaseResultEntity<String>> modifyBindPhone(@Body HashMap<String,Object> hashMap);

    /**
     * createMiniShare and getMiniShare post the same map to the same URL and both return String.
     * They differ only in name.
     */
    @POST("api/users/app/customers/share/mini")
    i_2<String> createMiniShare(@Body HashMap<String,Object> hashMap);

    /**
     * Identical request to createMiniShare.
     */
    @POST("api/users/app/customers/share/mini")
    i_2<String> getMiniShare(@Body HashMap<String,Object> hashMap);

    /**
     * "shared" marks that a share happened. markCustomerSharing uses "sharing" and returns a bare
     * Boolean instead of a wrapped one.
     */
    @POST("api/users/app/customers/shared")//分享上传
    i_2<BaseResultEntity<Boolean>> markCustomerShared(@Body HashMap<String,Object> hashMap);

    /**
     * See markCustomerShared.
     */
    @POST("api/users/app/customers/sharing")
    i_2<Boolean> markCustomerSharing(@Body HashMap<String,Object> hashMap);

    /**
     * Takes no parameters.
     */
    @GET("api/commodities/app/platform/categoryList")
    i_2<List<PlatformClassifyResult>> getPlatformCategories();

    /**
     * Takes no parameters; returns the platform content settings list.
     */
    @GET("api/commodities/app/comment/get/contentDeploy/platform")
    i_2<List<ContentDeployBean>> getContentDeployList();

    /**
     * commodityId is an int and is always sent; channelId is dropped when it is null.
     */
    @GET("api/commodities/app/comment/commodity/count")
    i_2<AllPublishNumberResult> getCommentCount(@Query("commodityId")int commodityId, @Query("channelId")String channelId);

    /**
     * All int parameters are always sent, 0 included. Only channelId can be omitted.
     */
    @GET("api/commodities/app/comment/list")
    i_2<AllPublishResult> getCommentList(@Query("commodityId") int commodityId, @Query("type") int type, @Query("pageIndex")int pageIndex, @Query("pageSize")int pageSize, @Query("channelId")String channelId);

    /**
     * Lists the bound bank cards for the session.
     */
    @GET("api/users/app/bank-cards")
    i_2<List<BankCardBindBeanRequest>> getBankCards();

    /**
     * GET reads the check-in records. checkIn uses POST on the same path to perform the check-in.
     */
    @GET("api/balances/app/check-in/integral/{channelId}")
    i_2<List<IntegralSignEntity>> getCheckInIntegralSigns(@Path("channelId") String channelId);

    /**
     * POST with no body; the channel in the path is the only input.
     */
    @POST("api/balances/app/check-in/integral/{channelId}")
    i_2<Object> checkIn(@Path("channelId") String channelId);

    /**
     * The reply is untyped Object, so callers must inspect its run-time type.
     */
    @GET("api/balances/app/account/existPassword")
    i_2<Object> checkPasswordExists(@Query("account")String account, @Query("channelNo")String channelNo);

    @GET("api/orders/app/orders/integral/list")
    i_2<OrderBeanRequest> getIntegralOrders(@QueryMap Map<String, Object> map);

    /**
     * Returns the server time as a string, unparsed.
     */
    @GET("api/supports/app/server-time")
    i_2<String> getServerTime();

    /**
     * Marks an order by number; the POST has no body.
     */
    @POST("api/orders/app/orders/noShow/{orderNo}")
    i_2<Boolean> markNoShow(@Path("orderNo") String orderNo);

    /**
     * Returns the stores that can verify a commodity.
     */
    @POST("api/merchants/app/commodity/verification-store/list")
    i_2<WriteStoreVo> getVerificationStoreList(@Body HashMap<String,Object> hashMap);

    /**
     * Combines the store number in the path with an extra JSON body.
     */
    @POST("api/merchants/app/stores/xiaoneng/settingId/new/{storeNo}")
    i_2<TemplatedBean> getXiaonengSetting(@Path("storeNo") String storeNo, @Body HashMap<String,Object> hashMap);

    /**
     * Returns the start-screen advertising pages for one channel.
     */
    @GET("api/merchants/app/pageDecoration/getStartADPageList")
    i_2<BaseResultEntity<List<StartAdBean>>> getStartAdPages(@Query("channelId") String channelId);

    //获取门店商品列表
    @POST("api/commodities/app/store-commodities/list")
    i_2<CategoryCommoditiesResult> getStoreCommodities(@Body HashMap<String,Object> hashMap);

    /**
     * Typed-module form for category listings; getStoreCommodities takes a free map instead.
     */
    @POST("api/commodities/app/store-commodities/categories")
    i_2<CategoryCommoditiesResult> getStoreCategoryCommodities(@Body CategoryCommoditiesModule categoryCommoditiesModule);

    /**
     * The paged reply wraps commodity list items.
     */
    @POST("api/commodities/app/store-commodities/collect-order")
    i_2<PageInationEntity<CategoryCommoditiesResult.ListBean>> getCollectOrderCommodities(@Body HashMap<String,Object> hashMap);

    /**
     * The leading slash resolves this path from the host root.
     */
    @POST("/api/commodities/app/store-commodities/cookbook-list")
    i_2<CookBookListEntity> getCookBookList(@Body HashMap<String,Object> hashMap);

    /**
     * Returns the store classification list.
     */
    @POST("api/commodities/app/store-commodities/get-category-from-es")
    i_2<List<NewStoreClassificationEntity>> getStoreCategoriesFromEs(@Body HashMap<String,Object> hashMap);

    /**
     * The leading slash resolves this path from the host root.
     */
    @POST("/api/commodities/app/available-group-commodity/page")
    i_2<GroupCommodityEntity> getAvailableGroupCommodities(@Body HashMap<String,Object> hashMap);

    /**
     * Returns commodities the customer has bought, wrapped in a result.
     */
    @POST("api/commodities/app/customer-bought-commodities")
    i_2<BaseResultEntity<CategoryCommoditiesResult>> getCustomerBoughtCommodities(@Body HashMap<String,Object> hashMap);

    /**
     * Same result type as the other commodity lists.
     */
    @POST("api/commodities/app/promotion-commodities")
    i_2<CategoryCommoditiesResult> getPromotionCommoditiesResult(@Body HashMap<String,Object> hashMap);

    /**
     * The IDs come back as Long values, not strings.
     */
    @POST("api/commodities/app/storeCommodities/redeem/ids")
    i_2<List<Long>> getRedeemCommodityIds(@Body RedeemModule redeemModule);

    /**
     * Lists the pet cards bound to the account.
     */
    @GET("api/balances/app/petCard/bindList")
    i_2<List<PetCardEntity>> getPetCardBindList(@Query("account") String account);

    /**
     * The reply wrapper is untyped.
     */
    @POST("api/balances/app/petCard/bind")
    i_2<BaseResultEntity> bindPetCard(@Body Map<String, Object> map);

    /**
     * The reply is a plain string.
     */
    @POST("api/balances/app/petCard/unbind")
    i_2<String> unbindPetCard(@Body Map<String, Object> map);

    /**
     * Paging keys go in the body map.
     */
    @POST("api/balances/app/petCard/tradeList")
    i_2<PageInationEntity<PetCardTradeEntity>> getPetCardTrades(@Body Map<String, Object> map);

    /**
     * Looks up one commodity by store-commodity ID alone. getStoreCommodityDetail takes a store ID
     * and a commodity ID instead.
     */
    @GET("api/commodities/app/store-commodities/{storeCommodityId}")
    i_2<CategoryCommoditiesResult.ListBean> getStoreCommodity(@Path("storeCommodityId") String storeCommodityId);

    /**
     * Both path values are required.
     */
    @GET("api/commodities/app/store-commodities/{storeId}/{commodityId}")
    i_2<CategoryCommoditiesResult.ListBean> getStoreCommodityDetail(@Path("storeId") String storeId, @Path("commodityId") String commodityId);

    @GET("api/balances/app/integral/mall")
    i_2<ProductEntity<IntegralCommodityEntity>> getIntegralMall(@QueryMap HashMap<String,Object> hashMap);

    /**
     * The body is a free map.
     */
    @POST("api/marketings/app/start-time-scope/promotion")
    i_2<List<PromotionEntity>> getStartTimeScopePromotions(@Body HashMap<String,Object> hashMap);

    /**
     * Returns the start-time-scope commodities in a result wrapper.
     */
    @POST("api/commodities/app/promotion-commodities/start-time-scope")
    i_2<BaseResultEntity<List<PromotionCommodityEntity>>> getStartTimeScopeCommodities(@Body HashMap<String,Object> hashMap);

    /**
     * Same response type as getStartTimeScopeCommodities, on the list path.
     */
    @POST("api/commodities/app/promotion-commodities/list")
    i_2<BaseResultEntity<List<PromotionCommodityEntity>>> getPromotionCommodityList(@Body HashMap<String,Object> hashMap);

    /**
     * Returns a single promotion.
     */
    @POST("api/marketings/app/optimal/promotion")
    i_2<PromotionEntity> getOptimalPromotion(@Body HashMap<String,Object> hashMap);


    /**
     * Sends the express update module as JSON.
     */
    @POST("api/orders/app/express/update")
    i_2<BaseResultEntity<String>> updateOrderExpress(@Body ExpressUpdateModule expressPresenter);

    /**
     * Looks up a recharge card by number only.
     */
    @GET("api/balances/app/trade/rechargeCard/query")
    i_2<UnitCardResult> queryRechargeCard(@Query("cardNo") String cardNo);

    /**
     * Looks up recharge feedback details by channel number.
     */
    @GET("api/balances/app/trade/rechargeFeedback/detail")
    i_2<RechargeDetailEntity> getRechargeFeedbackDetail(@Query("channelNo") String channelNo);

    /**
     * Returns decoration coupon entries.
     */
    @POST("api/commodities/app/coupon-commodities")
    i_2<List<DecorationCouponEntity>> getCouponCommodities(@Body HashMap<String, Object> map);

    /**
     * Requests go as one JSON array, even for a single recharge.
     */
    @POST("api/orders/app/orders/balance-account-recharge")
    i_2<BaseResultEntity<ReChargeResult>> balanceAccountRecharge(@Body List<ReChargeRequest> list);

    /**
     * A null name drops the filter, so the request carries no "name" parameter.
     */
    @GET("api/orders/app/express")
    i_2<List<ExpressBean>> getExpressList(@Query("name")String name);

    /**
     * The express number travels in the path.
     */
    @GET("api/orders/app/orders/expressInfo/{expressNo}")
    i_2<ExpressDataBean> getExpressInfo(@Path("expressNo") String expressNo);

    @GET("api/orders/app/orders/invoice/list")
    i_2<OrderBeanRequest> getInvoiceList(@QueryMap Map<String, Object> map);

    /**
     * Applies for an invoice; the map is the JSON body.
     */
    @POST("api/orders/app/orders/invoice/apply")
    i_2<BaseResultEntity<String>> applyInvoice(@Body Map<String, Object> map);

    /**
     * Looks up the invoice by order number in the query.
     */
    @GET("api/orders/app/orders/invoice/query")
    i_2<InvoiceDetailsResult> queryInvoice(@Query("orderNo") String orderNo);

    /**
     * The boolean result comes back wrapped.
     */
    @GET("api/orders/app/orders/checkForInvoice/{orderNo}")
    i_2<BaseResultEntity<Boolean>> checkInvoiceAvailable(@Path("orderNo") String orderNo);

    /**
     * A POST that reads position data; the express ID in the path is the only input.
     */
    @POST("api/orders/app/getPostion/{expressId}")
    i_2<PostionResulte> getExpressPosition(@Path("expressId") String expressId);

    /**
     * Looks up by order number in the path.
     */
    @GET("api/orders/app/orders/selfPickBackTime/{orderNo}")
    i_2<SelfPickBackTimeVo> getSelfPickBackTime(@Path("orderNo") String orderNo);

    /**
     * Returns the virtual group list for the number in the path.
     */
    @GET("api/marketings/app/promotion/groups-info/virtual/{number}")
    i_2<List<FightTogetherEntity>> getVirtualGroupMembers(@Path("number") String number);

    /**
     * A DELETE whose target is passed as a "url" query parameter. Retrofit URL-encodes that value.
     */
    @DELETE("api/supports/app/delete")
    i_2<String> deleteSupport(@Query("url") String url);

    /**
     * Leading slash. The map is typed String to String, so every value has to be text.
     */
    @POST("/api/users/app/customers/card-integral")
    i_2<BaseResultEntity<ArrayList<VipCardBean>>> getCardIntegral(@Body HashMap<String,String> hashMap);

    /**
     * Takes no parameters.
     */
    @GET("api/orders/app/orders/final/pay/list")
    i_2<List<FinalPayVo>> getFinalPayList();

    /**
     * Leading slash; the paging keys go in the body map.
     */
    @POST("/api/merchants/app/self-pick-stations/page")
    i_2<PickInfoBean> getSelfPickStations(@Body HashMap<String,Object> hashMap);

    /**
     * Looks up third-party delivery information by order number.
     */
    @GET("api/orders/app/orders/third/delivery/info/{orderNo}")
    i_2<ThirdDeliveryInfoBean> getThirdDeliveryInfo(@Path("orderNo") String orderNo);

    /**
     * Three methods use this URL. This one and getMerchantDecorationByType send the same queries
     * but parse different types. getMerchantHomeFramePageWithLink adds "linkInfo".
     */
    @GET("api/merchants/app/pageDecoration/getMerPageByType")
    i_2<MerHomeFramePageResult> getMerchantHomeFramePageByType(@Query("merchantId") String merchantId, @Query("pageType") String pageType);

    /**
     * When linkInfo is null it is omitted, and the request becomes the same as
     * getMerchantHomeFramePageByType.
     */
    @GET("api/merchants/app/pageDecoration/getMerPageByType")
    i_2<MerHomeFramePageResult> getMerchantHomeFramePageWithLink(@Query("merchantId") String merchantId, @Query("pageType") String pageType, @Query("linkInfo") String linkInfo);

    /**
     * getDecorationPage uses the same path with an int pageId and parses the reply as
     * DecorationEntity. This one takes a String and reads a wrapped PageInfoResult.
     */
    @GET("api/merchants/app/pageDecoration/getPageInfo/{pageId}")
    i_2<BaseResultEntity<PageInfoResult>> getPageInfoDetail(@Path("pageId") String pageId);

    /**
     * The int pageId is turned into text in the path, for example 42 becomes ".../getPageInfo/42".
     */
    @GET("api/merchants/app/pageDecoration/getPageInfo/{pageId}")
    i_2<DecorationEntity> getDecorationPage(@Path("pageId") int pageId);

    /**
     * The result is wrapped.
     */
    @POST("api/merchants/app/pageDecoration/checkAppPushPage")
    i_2<BaseResultEntity<PageDecorationResult>> checkAppPushPage(@Body HashMap<String,Object> hashMap);

    /**
     * A null storeId is left out, so the request then carries only channelId.
     */
    @GET("api/merchants/app/pageDecoration/getAppHomePopUps")
    i_2<BaseResultEntity<List<AdBean>>> getAppHomePopUps(@Query("channelId")String channelId, @Query("storeId")String storeId);

    /**
     * Same request as getMerchantHomeFramePageByType, read as DecorationEntity.
     */
    @GET("api/merchants/app/pageDecoration/getMerPageByType")
    i_2<DecorationEntity> getMerchantDecorationByType(@Query("merchantId") String merchantId, @Query("pageType") String pageType);

    /**
     * Returns the marketing list.
     */
    @POST("api/merchants/app/pageDecoration/getMarketingList")
    i_2<List<EatEntity>> getMarketingList(@Body HashMap<String,Object> hashMap);

    /**
     * The order ID travels in the path.
     */
    @GET("api/commodities/app/comment/order-detail/{orderId}")
    i_2<CommodityEvaluateResult> getCommentOrderDetail(@Path("orderId")String orderId);

    /**
     * Deletes comments by sending their IDs as a JSON array in a POST body, not with DELETE.
     */
    @POST("api/commodities/app/comment/delete")
    i_2<BaseResultEntity> deleteComments(@Body List<String> list);

    /**
     * Posts the comment module and returns a boolean.
     */
    @POST("api/commodities/app/comment/order")
    i_2<Boolean> publishComment(@Body PublishModule publishModule);

    /**
     * Takes a prebuilt RequestBody. Retrofit sends it as is, without the JSON converter, so the
     * caller sets the content type and bytes.
     */
    @POST("/api/users/app/captcha/get")
    i_2<CaptchaResponse<CaptchaImageBean>> getCaptcha(@Body RequestBody body);

    /**
     * Same raw-body rule as getCaptcha.
     */
    @POST("/api/users/app/captcha/check")
    i_2<CaptchaResponse<Object>> checkCaptcha(@Body RequestBody body);

    /**
     * The QR code comes back as a string in a result wrapper.
     */
    @POST("api/supports/app/qrcode")
    i_2<BaseResultEntity<String>> getQrCode(@Body QrCodeModule qrCodeModule);

    /**
     * The barcode data comes back as BarResult.
     */
    @POST("api/supports/app/barcode")
    i_2<BaseResultEntity<BarResult>> getBarCodeInfo(@Body BarCodeModule barCodeModule);

}
