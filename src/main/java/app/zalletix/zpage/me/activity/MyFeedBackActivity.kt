/*
 * Shows the stored customer's feedback entries in a paged, pull-to-refresh list, with a contact-us
 * button in the title bar. A MyFeedBackPresenter, observing the activity's lifecycle, loads each
 * page for onDataPrepare and reports back through showMyFeedBacks, onError and the loading
 * callbacks. mPresenter is lateinit, so initData must assign it before any page is requested.
 */
package app.zalletix.zpage.me.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.OrientationHelper
import app.zalletix.R
import app.zalletix.common.AppConfig2
import app.zalletix.common.base.BaseRefreshRecActvity
import app.zalletix.entity.resulte.FeedInfo
import app.zalletix.entity.resulte.LoginResult
import app.zalletix.entity.resulte.MyFeedBackBean
import app.zalletix.presenter.feedback.MyFeedBackContract
import app.zalletix.presenter.feedback.MyFeedBackPresenter
import app.zalletix.zpage.me.adapter.MyFeedBackListAdapter
import com.google.gson.Gson

class MyFeedBackActivity : BaseRefreshRecActvity(), MyFeedBackContract.MyFeedBackListView {
    private lateinit var mPresenter: MyFeedBackPresenter
    private lateinit var mFeedBackAdapter: MyFeedBackListAdapter
    private var feedInfos: MutableList<FeedInfo> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the content and title layouts to the base class's setup overload; initListener
        // must run after it so the title button can be found.
        onCreate(savedInstanceState, R.layout.activity_my_feedback, R.layout.title_default)
        initListener()

    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title)?.text = "我的反馈"
        findViewById<TextView>(R.id.tv_rightBtn)?.text = "联系我们"
        findViewById<TextView>(R.id.tv_rightBtn)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_empty)?.text ="数据为空"
        findViewById<ImageView>(R.id.iv_empty)?.setImageResource(R.drawable.img_default_indent)
        recyclerView.setBackgroundColor(Color.TRANSPARENT)
        mFeedBackAdapter = MyFeedBackListAdapter(null)
        initAdapter(mFeedBackAdapter, OrientationHelper.VERTICAL)

    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_rightBtn)?.setOnClickListener {
            HelpFeedbackActivity.showServiceDialog(this)
        }
    }

    override fun initData() {
        // Assigned before super.initData because onDataPrepare uses this lateinit field.
        mPresenter = MyFeedBackPresenter(this)
        lifecycle.addObserver(mPresenter)
        super.initData()
    }

    override fun setOnNetWorkClick() {
        getData(true)
    }
    override fun onDataPrepare(isResume: Boolean) {
        // Each request asks for 10 items; pageIndex is kept by the base class.
        pageSize = 10
        var customerId :String
        // The customer id is parsed again from the customer info JSON in AppConfig2 on every
        // request.
        with(Gson().fromJson(AppConfig2.getCustomerInfo(),LoginResult.CustomerInfoBean::class.java)){
            customerId = this.customerId.toString()
        }

        mPresenter.loadFeedBacks(customerId, pageIndex)
    }

    override fun setOnRetryClick() {
        onDataPrepare(true)
    }

    override fun showMyFeedBacks(bean: MyFeedBackBean) {
        // feedInfos is replaced by the latest page, not appended to, and is handed on with the
        // total count and isDrawDown.
        bean.list.let {
            feedInfos = it as MutableList<FeedInfo>
        }
        executeOnLoadDataSuccess(feedInfos,bean.total, isDrawDown)
    }

    override fun hintLoadingDialog() {
        hintLoading()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun onError(error: String) {
        // Hides the loading dialog and, only when a placeholder exists, swaps the list for its
        // error view.
        hintLoading()
        refreshComplete()
    }

    private fun refreshComplete() {
        if (placeholderView != null) {
            smartRefreshLayout.visibility = View.GONE
            placeholderView?.visibility = View.VISIBLE
            placeholderView?.showErrorView(this)

        }

    }

}
