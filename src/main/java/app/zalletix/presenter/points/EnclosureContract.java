/*
 * Pairs the enclosure screen's result callback with the method that loads the enclosure list by
 * config id, which EnclosurePresnter implements.
 */
package app.zalletix.presenter.points;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.EnclosureResult;

public interface EnclosureContract {
    interface View extends BaseView {
        void dealResult(EnclosureResult result);
    }

    interface Presenter {
        void getEnclosureList(String configId);
    }
}
