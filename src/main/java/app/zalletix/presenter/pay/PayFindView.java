/*
 * Hands a view the raw BaseResultEntity response, unparsed, through dealResult.
 */
package app.zalletix.presenter.pay;

import app.zalletix.common.base.BaseView;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

public interface PayFindView extends BaseView {

    void dealResult(BaseResultEntity baseResultEntity);
}
