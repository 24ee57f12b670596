/*
 * Handles the result of a batch add-to-cart request. On success it hands the results to the base
 * callback and then shows the add-cart success prompt. On error it defers to the base callback and
 * then shows a delayed retry toast.
 */
package app.zalletix.zpage.prodetails.widget;

import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.decoration.DecorationJumper;

import java.util.List;

/**
 * 添加购物车结果回调
 */
public final class AddCartObserver extends ResultCallback<List<OrderComeBatchResult>> {

    /**
     * The constructor is package-private, so instances come only from this package, such as
     * ProRecommendMenu.addToCart.
     */
    AddCartObserver() {
    }

    @Override
    public void onNext(List<OrderComeBatchResult> results) {
        onAddSuccess(results);
    }

    public void onAddSuccess(List<OrderComeBatchResult> results) {
        super.onNext(results);
        DecorationJumper.getInstance().showAddCartSuccess();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ToastUtils2.getInstance().showToastDelayed("加入购物车失败，请重新尝试");
    }
}
