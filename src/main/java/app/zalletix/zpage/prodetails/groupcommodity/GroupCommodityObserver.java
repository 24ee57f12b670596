/*
 * Adapts BaseObserver results to a ResultCallback: a success is passed on through onNext, and an
 * error runs the base handling before reaching the callback's onError.
 */
package app.zalletix.zpage.prodetails.groupcommodity;

import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.GroupCommodityEntity;

import kotlin.jvm.internal.Intrinsics;

public final class GroupCommodityObserver extends BaseObserver<GroupCommodityEntity> {
    /**
     * May be null, in which case results and errors are not forwarded.
     */
    final ResultCallback observer;

    GroupCommodityObserver(ResultCallback resultCallback) {
        this.observer = resultCallback;
    }

    @Override
    public void onSuccess(GroupCommodityEntity groupCommodityEntity) {
        ResultCallback resultCallback = this.observer;
        if (resultCallback != null) {
            resultCallback.onNext(groupCommodityEntity);
        }
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        // The base error handling runs before the callback is told of the error.
        super.onError(e);
        ResultCallback resultCallback = this.observer;
        if (resultCallback != null) {
            resultCallback.onError(e);
        }
    }
}
