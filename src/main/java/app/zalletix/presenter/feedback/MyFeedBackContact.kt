/*
 * Pairs a view that receives a page of feedback with a presenter that requests a page by customer
 * id and page index.
 */
package app.zalletix.presenter.feedback

import app.zalletix.common.base.BaseView
import app.zalletix.entity.resulte.MyFeedBackBean

interface MyFeedBackContact {

    interface IView : BaseView {
        fun onFeedBackInfoSuccess(bean: MyFeedBackBean)
    }

    interface IPresenter {
        fun getMyFeedBackList(customerId: String, pageIndex: Int)
    }

}
