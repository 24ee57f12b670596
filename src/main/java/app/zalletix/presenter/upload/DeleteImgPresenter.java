/*
 * Asks the server to delete an image by URL and reports the returned path to a DeleteImgView.
 */
package app.zalletix.presenter.upload;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;

public class DeleteImgPresenter extends BaseNPresenter {
    private DeleteImgView view;

    /**
     * Kept for ErrorHandlingSubscriber, which each delete request is built with, together with
     * this presenter.
     */
    private Activity activity;
    public DeleteImgPresenter(DeleteImgView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void deleteImage(String url) {
        ApiServices.apiService.deleteImg(url).subscribe(new ErrorHandlingSubscriber<String>(this, activity) {
            @Override
            public void onSuccess(String path) {
                view.onImageDeleted(path);
            }
        });
    }
}
