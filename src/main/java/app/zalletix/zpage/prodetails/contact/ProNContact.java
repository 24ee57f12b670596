/*
 * Contract between the product detail screen and its presenter. Presenter methods start requests
 * for detail data and actions: goods details, group buys, coupons, cart count, server time,
 * checkout, adding to cart and publish lists. View methods receive the results. Unlike the pet
 * card contracts, this View does not extend BaseView.
 */
package app.zalletix.zpage.prodetails.contact;

import android.app.Activity;
import android.graphics.Bitmap;

import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.model.javabean.GroupBuyInfoBean;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.presenter.confirmorder.ConfirmOrderParams;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.store.DiscountCouponModule;

import java.util.List;

public interface ProNContact {
    interface View {
        void onProDetailSuccess(CategoryCommoditiesResult.ListBean listBean);

        void GoodsIdSwitchStoreIdSuccess(List<Long> list);

        void showHasFightTogether(List<FightTogetherEntity> list);

        void showCartNumber(String number);

        void onMainPicSuccess(Bitmap bitmap);

        void onGroupBuySuccess(List<GroupBuyInfoBean.ListBean> list);

        void onH5Success(String url);

        void onShareCodeSuccess(String shareCode);

        /**
         * Checkout success carries the order params together with a separate list of
         * ConfirmShopBean items.
         */
        void onCheckoutSuccess(ConfirmOrderParams shopNowModule, List<ConfirmShopBean> erroShopList);

        void addCartSuccess(AddShopBeanRequest addShopBeanReque);

        void showStoreCouponList(List<StoreCouponReceiveBean> couponReceiveBean);

        /**
         * Shares its name with a Presenter method; this one receives the coupon result, while the
         * Presenter one takes a DiscountCouponModule and an Activity.
         */
        void getCardVoucher(DiscountCouponResult couponResult);

        void onPeopleBuySuccess(List<CategoryCommoditiesResult.ListBean> list);

        /**
         * Server time arrives as a String, not a number.
         */
        void serverTimeSuccess(String timeLong);

        void onGroupAccessSuccess(AddShopCartModule cartModule);//团购活动验证合格

        void onAllNumberSuccess(AllPublishNumberResult allPublishNumberResult);

        void onAllPublishSuccess(AllPublishResult allPublishResult);

    }

    interface Presenter {
        void getGoodsDetails(String mSku, Activity activity);

        /**
         * Takes int ids, while GoodsIdSwitchStoreIdSuccess on the View receives a List of Long.
         */
        void getGoodsIdSwitchStoreId(int skuId, int goodsId);

        void getPerson(int goodsId);

        void getCartNumber();

        void getH5(String path);

        void getGroupBuyInfo(String skuId , String skuNo);

        void checkout(ConfirmOrderParams mBuyShopModule, Activity activity);

        void getCardVoucher(DiscountCouponModule couponModule, Activity activity);

        void getPeopleBuy(String skuId);

        void addCart(AddShopCartModule module);

        void getStoreCouponList(String shopId, String storeId);

        void getServerTime();

        void checkGroupAccess(AddShopCartModule cartModule, String skuNo, String mActivityId);//团购活动验证

        void getAllPublishNumber(int groupId);

        /**
         * Takes sort field, sort type, page index and activity id as ints, whereas
         * getAllPublishNumber takes only a group id.
         */
        void getAllPublish(int orderField, int orderType, int pageIndex, int activityId);

    }
}
