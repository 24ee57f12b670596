/*
 * Fetches a template for a store through the shared network API and hands a successful result to
 * the view given at construction.
 */
package app.zalletix.presenter.utchat;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.model.javabean.TemplatedBean;
import app.zalletix.remote.NetFactory;

import java.util.HashMap;

public class UtChatPresenter extends BaseNPresenter implements UtChatContract.Presenter{
    private UtChatContract.View mView;
    public UtChatPresenter(UtChatContract.View view) {
        mView = view;
    }

    @Override
    public void getTemplateId(String storeId) {
        // The request is sent with an empty parameter map, and the observer is built with this
        // presenter as its argument.
        NetFactory.SERVICE_API.getTemplatedId(storeId,new HashMap<>())
                .subscribe(new BSuccessObserver<TemplatedBean>(this) {
                    @Override
                    public void onSuccess(TemplatedBean model) {
                        mView.onSuccess(model);
                    }

                    // Returns false for every failure code and does not notify the view, so a
                    // failed request never reaches mView.
                    @Override
                    protected boolean onFail(String code, String msg) {
                        return false;
                    }
                });
    }
}
