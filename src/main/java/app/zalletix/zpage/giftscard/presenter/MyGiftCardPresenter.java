/*
 * Pages through the user's gift cards for one card status, ten per request. It passes each page's
 * list to the view and records the server's total. pageNum is the state shared between calls:
 * loadPage(true) resets it to 1, loadPage(false) advances it, and a failed advance rolls it back.
 * As a result, isFirstPage reflects the last page successfully requested or being requested.
 */
package app.zalletix.zpage.giftscard.presenter;

import app.zalletix.api.ApiServices;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.MyGiftCardListBean;
import app.zalletix.zpage.giftscard.contract.MyGiftCardContract;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class MyGiftCardPresenter extends BaseNPresenter {
    private final MyGiftCardContract.MyGiftCardView view;
    /**
     * Sent unchanged as the cardStatus filter on every page request.
     */
    private final int cardStatus;

    public MyGiftCardPresenter(MyGiftCardContract.MyGiftCardView view, int cardStatus) {
        this.view = view;
        this.cardStatus = cardStatus;
        // The first call should be loadPage(true); a first loadPage(false) advances pageNum from 1
        // to 2, so page 1 is never requested.
        pageNum = 1;
        pageSize = 10;
    }

    private int pageNum;
    private final int pageSize;

    private int total;

    public final void setTotal(int count) {
        total = count;
    }

    public final int getTotal() {
        return total;
    }

    /**
     * True before any load and after any refresh, because the constructor and loadPage(true) both
     * set pageNum to 1.
     */
    public final boolean isFirstPage() {
        return pageNum == 1;
    }

    /**
     * Example: after pages 1 and 2 have loaded, loadPage(false) requests page 3; if that fails,
     * pageNum returns to 2, so the next attempt asks for page 3 again.
     */
    public void loadPage(final boolean refresh) {
        if (refresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        // customerId is sent as the digits of the user's id, or as an empty string when no user is
        // logged in.
        ApiServices.apiService.getGiftCardList(MapsKt.hashMapOf(TuplesKt.to("pageNum", pageNum), TuplesKt.to("pageSize", pageSize),
                TuplesKt.to("cardStatus", cardStatus), TuplesKt.to("customerId", String.valueOf(LoginManager.getInstance().getUserInfo() != null ?
                        Integer.valueOf(LoginManager.getInstance().getUserInfo().getCustomerId()) : ""))))
                .subscribe(new ApiSubscriber<MyGiftCardListBean>(this) {
                    @Override
                    public void onSuccess(MyGiftCardListBean myGiftCardListBean) {
                        // A null response records a total of 0 and hands the view an empty list,
                        // so resultData never receives null.
                        setTotal(myGiftCardListBean != null ? myGiftCardListBean.getTotal() : 0);
                        view.resultData(myGiftCardListBean != null && myGiftCardListBean.getList() != null ? myGiftCardListBean.getList() : CollectionsKt.emptyList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // a failed "load more" must not skip the page it tried to load
                        if (!refresh) {
                            pageNum--;
                        }
                        view.onError(e.getMessage());
                    }
                });
    }
}
