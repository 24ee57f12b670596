/*
 * Base-view callback that receives the member's aggregated amounts bean once it has loaded.
 */
package app.zalletix.presenter.member;

import app.zalletix.common.base.BaseView;
import app.zalletix.model.javabean.me.MemberAggregateAmountsBean;

public interface MemberAmountsView extends BaseView {
    void getMemberAmountsSuccess(MemberAggregateAmountsBean memberAggregateAmountsBean);
}
