/*
 * Loads an enclosure list for a config id. getEnclosureList shows the loading dialog, builds a
 * fresh listener and BaseApi for each call, and passes them to the shared HttpManager with the
 * inherited token. The listener hides the dialog on every outcome, then forwards the result or the
 * error message to the view.
 */
package app.zalletix.presenter.points;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.HttpGetService;
import app.zalletix.entity.resulte.EnclosureResult;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class EnclosurePresnter extends BasePresenter implements EnclosureContract.Presenter {

    private EnclosureContract.View view;
    /**
     * Created from the first Retrofit instance passed to getObservable, then reused by every later
     * request this presenter makes.
     */
    private HttpGetService httpGetService;

    public EnclosurePresnter(BaseView baseView, RxAppCompatActivity activity) {
        super(baseView, activity);
        this.view = (EnclosureContract.View) baseView;
    }

    @Override
    public void getEnclosureList(final String configId) {
        view.showLoadingDialog();
        BaseApi<EnclosureResult> baseApi = new BaseApi<EnclosureResult>(new HttpOnNextListener<EnclosureResult>() {
            @Override
            public void onNext(EnclosureResult enclosureResult) {
                view.hintLoadingDialog();
                view.dealResult(enclosureResult);
            }

            @Override
            public void onError(String e) {
                // The error path hides the loading dialog, as success and cancel do.
                super.onError(e);
                view.hintLoadingDialog();
                view.onError(e);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                view.hintLoadingDialog();
            }
        }, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // Later calls skip retrofit.create and reuse the cached service, even if a
                // different Retrofit instance is passed in.
                if (httpGetService == null) {
                    httpGetService = retrofit.create(HttpGetService.class);
                }
                return httpGetService.getEnclosureList(configId);

            }
        };
        // This uses the two-argument doHttpDeal, which passes the token but no interceptor
        // argument.
        HttpManager.getInstance().doHttpDeal(baseApi, token);
    }
}
