/*
 * Requests one page of grouped commodities for the current store and logged-in customer.
 * loadGroupCommodities builds the request map, calls the API and ties the subscription to the
 * activity's lifecycle, and a GroupCommodityObserver turns the response into calls on the given
 * ResultCallback.
 */
package app.zalletix.zpage.prodetails.groupcommodity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.GroupCommodityEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.draleria.bussinessutils.utils.MapFactory;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class GroupCommodityLoader {

    /**
     *获取分组商品
     */
    public final void loadGroupCommodities(final String commodityId, final String groupCommodityIds, int pageIndex, final RxAppCompatActivity activity, final ResultCallback<GroupCommodityEntity> observer){
        // activity and observer must not be null; commodityId and groupCommodityIds are optional
        // and left out of the request when null.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // Both names refer to the same map, which is the one sent to the API.
        Map<String, Object> hashMap = MapFactory.ofObjectMap();
        Map<String, Object> map = hashMap;
        map.put("storeId", AppConfig2.getStoreId());
        if (commodityId != null) {
            map.put("commodityId", commodityId);
        }
        if (groupCommodityIds != null) {
            map.put("groupCommodityIds", groupCommodityIds);
        }
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        // Throws when no user info is stored, so a logged-in customer is required.
        Intrinsics.checkExpressionValueIsNotNull(userInfo, "LoginManager.getInstance().userInfo");
        map.put("customerId", userInfo.getCustomerId());
        map.put("pageIndex", pageIndex);
        // The page size is fixed at 30; pageIndex is passed through unchanged.
        map.put("pageSize", 30);
        // bindUntilEvent(STOP) ends the request when the activity stops, so the callback is not
        // reached after that.
        ApiServices.apiService.getGroupCommodities(hashMap).compose((ObservableTransformer) activity.bindUntilEvent(ActivityEvent.STOP)).subscribe((Observer) new GroupCommodityObserver(observer));
    }
}
