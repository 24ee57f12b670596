/*
 * Requests the member's aggregate amounts and hands them to the view until detachView clears it.
 */
package app.zalletix.presenter.member;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.model.javabean.me.MemberAggregateAmountsBean;
import app.zalletix.remote.NetFactory;

/**
 * Loads the member's aggregate amounts (the member-life page's discounts) for its view.
 */
public class MemberAmountsPresenter extends BaseNPresenter {

    private MemberAmountsView view;
    private Activity activity;

    public MemberAmountsPresenter(MemberAmountsView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void getMemberAggregateAmounts() {
        NetFactory.SERVICE_API.getMemberAggregateAmounts().subscribe(
                new ErrorHandlingSubscriber<MemberAggregateAmountsBean>(this, activity) {
                    @Override
                    public void onSuccess(MemberAggregateAmountsBean bean) {
                        // detachView sets view to null, so a response that arrives after detaching
                        // is dropped instead of being delivered to a screen that is gone.
                        if (view != null) {
                            view.getMemberAmountsSuccess(bean);
                        }
                    }
                });
    }

    /**
     * Call this when the screen goes away. unSubscribe runs first and the view is cleared after
     * it, so any callback that still arrives finds view null.
     */
    public void detachView() {
        unSubscribe();
        view = null;
    }
}
