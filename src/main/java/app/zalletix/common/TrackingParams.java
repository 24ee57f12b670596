/*
 * Builds a map of user and store parameters for event tracking. One instance is created lazily
 * through TrackingParamsFactory and reached via Companion.getInstance. Each call to
 * getTrackingParams reads the current login session and matched store again, so the map reflects
 * the state at call time. Without customer info the map is empty, and the store keys appear only
 * when a store is matched.
 */
package app.zalletix.common;

import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description: 采集埋点用户参数
 */
@Metadata
public final class TrackingParams {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    /**
     * Set in the static block; Kotlin's default lazy mode is synchronized, so concurrent first
     * calls still create just one instance.
     */
    private static final Lazy instanceLazy;

    public final Map<String, Object> getTrackingParams() {
        // LinkedHashMap keeps keys in the order they are put, which is the order they have when
        // the map is iterated or serialized.
        Map<String, Object> data = new LinkedHashMap<>();
        UserSessionManager instance =UserSessionManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "LoginManager.getInstance()");
        LoginResult.CustomerInfoBean customerInfo = instance.getCustomerInfo();
        // With no customer info the method returns an empty map, and the store block is skipped
        // too because it is nested inside this check.
        if (customerInfo != null) {
            // type is stored as the string "2", while customer_type below is an int.
            data.put("type","2");
            data.put("customer_id", customerInfo.getCustomerId());
            // The guide check comes first, so a customer who is both guide and head gets 1; a
            // customer who is neither gets 0.
            data.put("customer_type", customerInfo.isGuide() ? 1 : (customerInfo.isHead() ? 2 : 0));
            LoginResult.CustomerInfoBean.VipType vipType = customerInfo.getVipType();
            // Throws if the vip type is null, so the whole call fails rather than leaving the key
            // out; the same holds for phone and each store field.
            Intrinsics.checkNotNullExpressionValue(vipType, "it.vipType");
            data.put("vip_type", vipType.getVipType());
            String phone = customerInfo.getPhone();
            Intrinsics.checkNotNullExpressionValue(phone, "it.phone");
            data.put("phone", phone);
            // The timestamp is taken when this method runs and is formatted with
            // CountDownTimeUtils' dateTimeFormat.
            String eventTime = CountDownTimeUtils.getInstance().formatNow(CountDownTimeUtils.getInstance().dateTimeFormat);
            Intrinsics.checkNotNullExpressionValue(eventTime, "TimerHelper.getInstance(\u2026per.getInstance().yyysdf)");
            data.put("event_time", eventTime);
            HomePageEntity.MatchedStore matchedStore = MatchedStoreManager.Companion.getInstance().getMatchedStore();
            if (matchedStore != null) {
                String storeId = matchedStore.getStoreId();
                Intrinsics.checkNotNullExpressionValue(storeId, "this.storeId");
                data.put("store_id", storeId);
                String storeNo = matchedStore.getStoreNo();
                Intrinsics.checkNotNullExpressionValue(storeNo, "this.storeNo");
                data.put("store_no", storeNo);
                String channelId = matchedStore.getChannelId();
                Intrinsics.checkNotNullExpressionValue(channelId, "this.channelId");
                data.put("channel_id", channelId);
                String channelNo = matchedStore.getChannelNo();
                Intrinsics.checkNotNullExpressionValue(channelNo, "this.channelNo");
                data.put("channel_no", channelNo);
                }
            }
        return data;
    }

    private  TrackingParams() {
    }

    /**
     * The private constructor is reachable from the factory only through this public overload; the
     * marker argument is ignored and may be null.
     */
    public TrackingParams(DefaultConstructorMarker marker) {
        this();
    }

    /** The parameters under the name the product poster (PosterActivity) reads them by. */
    public final Map<String, Object> getParams() {
        // Delegates to getTrackingParams, so each call builds a fresh map.
        return getTrackingParams();
    }

    @Metadata
    public static final class Companion {
        /** The instance under the name the product poster reaches it by. */
        public final TrackingParams getTrackingParams() {
            // Alias for getInstance; it returns the same lazily created instance.
            return getInstance();
        }

        public final TrackingParams getInstance() {
            Lazy lazy = TrackingParams.instanceLazy;
            // The first access runs TrackingParamsFactory; later calls return the cached object.
            return (TrackingParams)lazy.getValue();
        }

        private  Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        instanceLazy = LazyKt.lazy((Function0)TrackingParamsFactory.INSTANCE);
    }
}
