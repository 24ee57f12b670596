/*
 * Contract pairing a presenter, which requests data from a list of parameter maps along with an
 * Activity, with a base view that receives the resulting OrderComeBatchResult list.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.OrderComeBatchResult;

import java.util.HashMap;
import java.util.List;

public interface ComeBatchContract {

    interface Presenter {

        void getComeBatch(List<HashMap<String, Object>> paramList, Activity activity);

    }

    interface View extends BaseView{

        void dealComeBatchResult(List<OrderComeBatchResult> list);

    }

}
