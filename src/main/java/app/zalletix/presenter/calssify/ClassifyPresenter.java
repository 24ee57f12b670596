/*
 * Fetches the platform's category list and passes it to the view. The activity is stored at
 * construction, so loadCategories takes no arguments and every request's error handling uses that
 * same activity.
 */
package app.zalletix.presenter.calssify;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.PlatformClassifyResult;

import java.util.List;

public class ClassifyPresenter extends BaseNPresenter{
    private ClassifyView view;
    private Activity activity;

    public ClassifyPresenter(ClassifyView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void loadCategories(){
        ApiServices.apiService.getPlatformClassify()
                .subscribe(new ErrorHandlingSubscriber<List<PlatformClassifyResult>>(this,activity) {
                    @Override
                    public void onSuccess(List<PlatformClassifyResult> t) {
                        // The list is forwarded as received, with no null or empty check.
                        view.showClassifyList(t);
                    }
                });
    }
}
