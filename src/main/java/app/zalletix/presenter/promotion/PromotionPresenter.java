/*
 * Loads a single promotion and promotion lists for a PromotionView, wrapping the list requests in
 * the view's loading dialog. loadPromotion uses ApiServices.apiService with a plain BaseObserver.
 * Both list loaders use ApiServices.apiServiceAlt with an ApiSubscriber bound to this presenter
 * and differ only in which view method receives the result. getPromotionList and
 * getPromotionListPage are typed entry points that forward a PromotionListRequest to the
 * Object-typed loaders.
 */
package app.zalletix.presenter.promotion;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.entity.resulte.PromotionResult;

public class PromotionPresenter extends BaseNPresenter {
    private PromotionView view;

    /**
     * The LoadingCallback is cast to PromotionView, so a callback that does not implement
     * PromotionView throws ClassCastException at construction.
     */
    public PromotionPresenter(LoadingCallback view) {
        this.view = (PromotionView) view;
    }

    /**
     * Unlike the list loaders, this does not open the loading dialog first, yet it calls
     * hintLoadingDialog on both success and failure, closing any dialog the caller opened.
     */
    public void loadPromotion(PromotionParams params) {
        ApiServices.apiService.getPromotion(params)
                .subscribe(new BaseObserver<PromotionResult>() {
                    @Override
                    public void onSuccess(PromotionResult promotionResult) {
                        view.hintLoadingDialog();
                        view.showPromotion(promotionResult);
                    }

                    @Override
                    protected boolean onFailure(String code, String message) {
                        view.hintLoadingDialog();
                        view.onError(message);
                        return false;
                    }
                });
    }

    public void loadPromotionListPage(Object promotionParams) {
        // The dialog opens before the request; each outcome below closes it with hintLoadingDialog
        // before handing over data or the error.
        view.showLoadingDialog();

        ApiServices.apiServiceAlt.getPromotionList(promotionParams)
                .subscribe(new ApiSubscriber<BaseResultEntity<PromotionListResult>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<PromotionListResult> data) {
                        view.hintLoadingDialog();
                        // Only the payload inside the BaseResultEntity envelope reaches the view;
                        // the envelope's code is not inspected here.
                        view.showPromotionListPage(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so ApiSubscriber's own error handling still
                        // happens; then the dialog closes and the exception message, which
                        // Throwable allows to be null, goes to the view.
                        super.onError(e);
                        view.hintLoadingDialog();
                        view.onError(e.getMessage());
                    }
                });
    }

    public void loadPromotionList(Object promotionParams) {
        view.showLoadingDialog();

        // Same request and error handling as loadPromotionListPage; only the success target
        // differs, showPromotionList instead of showPromotionListPage.
        ApiServices.apiServiceAlt.getPromotionList(promotionParams)
                .subscribe(new ApiSubscriber<BaseResultEntity<PromotionListResult>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<PromotionListResult> data) {
                        view.hintLoadingDialog();
                        view.showPromotionList(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hintLoadingDialog();
                        view.onError(e.getMessage());
                    }
                });
    }

    // The promotion fragments send a PromotionListRequest under these names.
    public void getPromotionList(PromotionListRequest request) {
        // Both wrappers pass the request straight through, so they keep the loaders' dialog and
        // error handling.
        loadPromotionList(request);
    }

    public void getPromotionListPage(PromotionListRequest request) {
        loadPromotionListPage(request);
    }
}
