/*
 * Declares the view side of the product detail screen. A presenter calls these methods to hand
 * over loaded data: coupons, boost and promotion details, group buys, stores, a poster bitmap,
 * cookbooks, category commodities, order confirmation data, publish counts and barrages. It also
 * calls them to report messages, warnings and errors, and to hide progress. The contract holds no
 * state and fixes no order of calls; threading and display are left to the implementing view.
 */
package app.zalletix.zpage.prodetails.callback;

import android.graphics.Bitmap;

import app.zalletix.entity.CookBookListEntity;
import app.zalletix.entity.GroupCommodityEntity;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.entity.resulte.BoostCommDetailEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.GroupBuyInfoBean;
import app.zalletix.entity.resulte.NewConfirmShopEntity;
import app.zalletix.entity.resulte.OrderDetailBarrageBean;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;

import java.util.List;

/**
 * 商品详情的协议类
 */
public interface ProductDetailContract {

    interface ProductDetailView {

        void showCoupons(List<CouponNewVo> couponNewVoList);

        void showBoostDetail(BoostCommDetailEntity boostCommDetailEntity);

        void showTip(String tip);

        void showFightTogether(List<FightTogetherEntity> fightTogetherEntityList);

        void showFavoriteIds(List<Long> favoriteIds);

        /**
         * Receives an int next to the store list; how it is used is up to the implementing view.
         */
        void showStores(int defaultStoreSelected, List<WriteStoreVo.ListBean> list);

        void showPoster(Bitmap bitmap);

        void showCookBooks(CookBookListEntity data);

        void showGroupCommodity(GroupCommodityEntity data);

        /**
         * Receives one PromotionBoost nested inside the category result types, not a list.
         */
        void showPromotionBoost(CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost promotionInfoEntityList);

        /**
         * Takes a single category entry, while showCategoryCommodities takes a whole list.
         */
        void showCategoryCommodity(CategoryCommoditiesResult.ListBean datum);

        /**
         * Receives the batch and the shop entity together in one call.
         */
        void showConfirmShop(ConfirmOrderBatch confirmOrderBatch, NewConfirmShopEntity confirmShopEntity);

        void showMessage(String msg);

        void showAddShopResult(AddShopBeanRequest data);

        void showPublishNumber(AllPublishNumberResult shopPublishCenterResultRequest);

        void showAllPublish(AllPublishResult allPublishRequest);

        void showWarning(String warningInfo);

        void showError(String msg);

        void showCategoryCommodities(List<CategoryCommoditiesResult.ListBean> list);

        void showGroupBuys(List<GroupBuyInfoBean.ListBean> list);

        void showBarrages(List<OrderDetailBarrageBean> barrageBeans);

        /**
         * The only method that carries no data.
         */
        void hideProgress();
    }
}
