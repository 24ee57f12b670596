/*
 * Presenter that loads the express position for a delivery id and sends it to a PositionView. A
 * non-null result goes to showPosition, and a failure message goes to the view's onError.
 */
package app.zalletix.presenter.order;

import android.text.TextUtils;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.PostionResulte;

public class PositionPresenter extends BaseNPresenter {

    private PositionContract.PositionView positionView;

    public PositionPresenter(PositionContract.PositionView positionView) {
        this.positionView = positionView;
    }

    /**
     * A null or empty delivery id is normalised to "" so the request never sends null.
     */
    public void loadPosition(String deliveryId) {
        if (TextUtils.isEmpty(deliveryId)) {
            deliveryId = "";
        }
        ApiServices.apiService.getExpressPosition(deliveryId)
                .subscribe(new ApiSubscriber<PostionResulte>(this) {
                    @Override
                    public void onSuccess(PostionResulte postionResulte) {
                        // A null result is dropped, so the view gets neither showPosition nor
                        // onError in that case.
                        if (null != postionResulte) {
                            positionView.showPosition(postionResulte);
                        }
                    }

                    @Override
                    protected boolean onFailure(String code, String message) {
                        // The server message is forwarded to the view before returning false.
                        positionView.onError(message);
                        return false;
                    }
                });
    }
}
