/*
 * Presenter that fetches a points list for a date range, source and type and passes the
 * PointsResult to the PointsView. The activity it keeps is handed to ErrorHandlingSubscriber on
 * each request.
 */
package app.zalletix.presenter.points;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.PointsResult;

public class PointsPresenter extends BaseNPresenter {

    private PointsView view;
    private Activity activity;


    public PointsPresenter(PointsView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }
    public void loadPointsList(String startDate, String endDate, int source, int type) {
        // All four arguments go to getPointsList unchanged; no range or date-format check is made
        // here.
        ApiServices.apiService.getPointsList(startDate, endDate, source, type)
                .subscribe(new ErrorHandlingSubscriber<PointsResult>(this, activity) {
                    @Override
                    public void onSuccess(PointsResult pointsResult) {
                        view.getPointsList(pointsResult);
                    }
                });


    }
}
