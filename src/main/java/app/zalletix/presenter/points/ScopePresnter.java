/*
 * Presenter that loads calendar data for one ymdate string and forwards the resulting map, from
 * string keys to lists of string lists, to its ScopeCallback.
 */
package app.zalletix.presenter.points;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

public class ScopePresnter extends BaseNPresenter {

    private ScopeContract.ScopeCallback view;
    private Activity activity;


    /**
     * Requires an RxAppCompatActivity, but stores it as a plain Activity and only passes it on to
     * ErrorHandlingSubscriber.
     */
    public ScopePresnter(ScopeContract.ScopeCallback view, RxAppCompatActivity activity) {
        this.view = view;
        this.activity = activity;
    }
    public void loadScope(String ymdate) {
        ApiServices.apiService.getScopeCalendar(ymdate)
                .subscribe(new ErrorHandlingSubscriber<Map<String, List<List<String>>>>(this, activity) {
                    @Override
                    public void onSuccess(Map<String, List<List<String>>> listCalendar) {
                        view.onScopeLoaded(listCalendar);
                    }
                });
    }
}
