/*
 * Loads one page of a customer's feedback entries, ten per page, and hands the result to the list
 * view. loadFeedBacks builds a parameter map for the account API. On success it looks the view up
 * through viewOf and passes the model on only when that view is non-null.
 */
package app.zalletix.presenter.feedback;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.PresenterObserver;
import app.zalletix.entity.resulte.MyFeedBackBean;
import app.draleria.bussinessutils.utils.MapFactory;

import java.util.Map;

public final class MyFeedBackPresenter extends BaseNPresenter {


    /** 我的反馈列表 */
    private MyFeedBackContract.MyFeedBackListView view;

    public MyFeedBackPresenter (MyFeedBackContract.MyFeedBackListView view) {
        super();
        this.view = view;
    }

    public static final MyFeedBackContract.MyFeedBackListView viewOf(MyFeedBackPresenter presenter) {
        return presenter.view;
    }

    public void loadFeedBacks (String customerId, int pageIndex) {
         Map<String, Object> params = MapFactory.ofObjectMap();
         params.put("customerId", customerId);
         params.put("pageIndex", pageIndex);
         // The page size is fixed at 10, so callers can choose only which page to load, not how
         // many entries it holds.
         params.put("pageSize", 10);

        ApiServices.AccountApi.getMyFeedBacks(params).subscribe(new PresenterObserver<MyFeedBackBean>(this) {
            @Override
            public void onSuccess(MyFeedBackBean model) {
                MyFeedBackContract.MyFeedBackListView listView = viewOf(MyFeedBackPresenter.this);
                if(listView != null) {

                    listView.showMyFeedBacks(model);
                }

            }
        });
    }


}
