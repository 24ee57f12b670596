/*
 * Callbacks that MemberLifePresenter invokes with the results of its three sign-in requests.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.MemberLifeResult;

public interface MemberLifeView extends BaseView {
    void getSign(String s);

    void getSignList(MemberLifeResult memberLifeResult);

    void getSignSwitch(String s);
}
