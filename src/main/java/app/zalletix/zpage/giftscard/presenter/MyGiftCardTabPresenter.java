/*
 * Fetches per-status gift card statistics for the current channel and logged-in customer and shows
 * them as tabs. A missing channel or user is sent as an empty string. A null list is shown as an
 * empty one, so on success the view always gets a non-null list.
 */
package app.zalletix.zpage.giftscard.presenter;

import app.zalletix.api.ApiServices;
import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.MyGiftCardTabBean;
import app.zalletix.zpage.giftscard.contract.MyGiftCardTabContract;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MyGiftCardTabPresenter extends BaseNPresenter {
    private final MyGiftCardTabContract.MyGiftCardTabView view;

    public MyGiftCardTabPresenter(MyGiftCardTabContract.MyGiftCardTabView view) {
        this.view = view;
    }

    public void loadTabs() {
        String channelNo = MatchedStoreManager.Companion.getInstance().getChannelNo2();
        // The customer id becomes its digits via String.valueOf, or an empty string when
        // getUserInfo returns null.
        ApiServices.apiService.getGiftCardStatusStatistics(channelNo == null ? "" : channelNo,
                String.valueOf(LoginManager.getInstance().getUserInfo() != null ?
                        Integer.valueOf(LoginManager.getInstance().getUserInfo().getCustomerId()) : ""))
                .subscribe(new ApiSubscriber<List<MyGiftCardTabBean>>(this) {
                    @Override
                    public void onSuccess(List<MyGiftCardTabBean> list) {
                        view.showTabs(list != null ? list : CollectionsKt.emptyList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called, so passing the message to the view is the
                        // only handling done here.
                        view.onError(e.getMessage());
                    }
                });
    }
}
