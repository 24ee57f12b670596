/*
 * Requests a QR code image string and a bar-code result from apiServiceAlt, and wraps each call in
 * the view's loading dialog. Both methods follow the same steps. They show the dialog and
 * subscribe an ApiSubscriber bound to this presenter. On success they hide the dialog and hand the
 * response data to the view. On error they run the base handling, hide the dialog and pass the
 * exception message to onError.
 */
package app.zalletix.presenter.qr;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.BarResult;

public class QRPresenter extends BaseNPresenter {
    private QRView view;

    public QRPresenter(LoadingCallback view){
        // The constructor accepts any LoadingCallback but casts it to QRView, so any other
        // implementation fails here with a ClassCastException.
        this.view = (QRView) view;
    }

    public void addDisposable(BarCodeRequest barCodeRequest){
        view.showLoadingDialog();
        ApiServices.apiServiceAlt.addDisposable(barCodeRequest).subscribe(new ApiSubscriber<BaseResultEntity<String>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<String> baseResultEntity) {
                view.hintLoadingDialog();
                view.showQrCode(baseResultEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hintLoadingDialog();
                view.onError(e.getMessage());
            }
        });
    }

    public void fetchBarCode(QRCodeRequest request){
        view.showLoadingDialog();
        ApiServices.apiServiceAlt.fetchBarCode(request).subscribe(new ApiSubscriber<BaseResultEntity<BarResult>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<BarResult> baseResultEntity) {
                view.hintLoadingDialog();
                view.showBarResult(baseResultEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hintLoadingDialog();
                view.onError(e.getMessage());
            }
        });
    }
}
