/*
 * Shows a paged list of commodities for one promotion inside a host SupportActiveActivity.
 * newInstance stores promotionId, the commodity id list and a time string as arguments, which
 * readArguments copies into fields. onViewCreated builds a DelegateAdapter whose sections are, in
 * order, a time-only header, the commodity list, an empty placeholder and a rule section.
 * loadCommodities creates the presenter on first use and asks it for the current page. Results
 * return through onCommoditiesLoaded, which replaces or appends items and toggles the placeholder.
 * pageIndex is shared by onLoadMore, onError and the EventBus handler for code 11.
 */
package app.zalletix.zpage.zhuli.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.base.BaseLazyFragment
import app.zalletix.common.event.EventBusManager
import app.zalletix.common.event.EventMessage
import app.zalletix.entity.resulte.BoostLunBo
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.StartTimeScopePromotionBean
import app.zalletix.view.customeview.ChildRecyclerView
import app.zalletix.zpage.zhuli.activity.SupportActiveActivity
import app.zalletix.zpage.zhuli.adapter.SupportCommodityLinerAdapter
import app.zalletix.zpage.zhuli.adapter.SupportEmptyAdapter
import app.zalletix.zpage.zhuli.adapter.SupportRuleAdapter
import app.zalletix.zpage.zhuli.adapter.SupportTitleAdapter
import app.zalletix.zpage.zhuli.presenter.SupportActiveContract
import app.zalletix.zpage.zhuli.presenter.SupportActivePresenter
import app.draleria.bussinessutils.utils.ListUtils

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 助力商品
 */
class SupportAnchorFragment : BaseLazyFragment(), SupportActiveContract.ActiveView, OnLoadMoreListener {

    /**
     * Created lazily by the first loadCommodities call, with this fragment as its view.
     */
    private var presenter: SupportActivePresenter? = null
    private lateinit var recyclerView: ChildRecyclerView
    private lateinit var commodityAdapter: SupportCommodityLinerAdapter

    private lateinit var supportEmptyAdapter: SupportEmptyAdapter
    private var layoutManager: VirtualLayoutManager? = null
    private var delegateAdapter: DelegateAdapter? = null
    private val adapters: ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>> by lazy { ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>() }
    /**
     * One-based page number. It is raised before a load-more request and lowered again on error or
     * when it passes maxPageIndex.
     */
    private var pageIndex = 1
    /**
     * Upper bound checked in onLoadMore, so page 51 is never requested.
     */
    private var maxPageIndex = 50
    /**
     * Stays null without a "storeCommodityIds" argument, and then loadCommodities sends no
     * request.
     */
    private var commodityIds: List<String>? = null
    private var promotionId: String? = null
    private var timeStr: String? = null

    override fun loadData() {
        readArguments()
        loadCommodities()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.getInstance().register(this)
        // Reading arguments here sets timeStr and promotionId before onViewCreated passes them to
        // the header and rule sections.
        readArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recyclerView)
        layoutManager = context?.let {
            VirtualLayoutManager(it)
        }
        delegateAdapter = DelegateAdapter(layoutManager)
        recyclerView.layoutManager = layoutManager

        // The lazily built list outlives the view, so on view recreation it still holds the
        // earlier sections; clearing it keeps the section count at four.
        if (adapters.size > 1) {
            adapters.clear()
        }

        adapters.add(SupportTitleAdapter(3, timeStr))

        commodityAdapter = SupportCommodityLinerAdapter(context!!, false, false, null)

        adapters.add(commodityAdapter)

        // The empty section is added only while an activity is attached, and onCommoditiesLoaded
        // requires supportEmptyAdapter to be set by then.
        this.activity?.let {
            supportEmptyAdapter = SupportEmptyAdapter(it, 3)
            supportEmptyAdapter.setVisibility(false)
            adapters.add(supportEmptyAdapter)
        }

        adapters.add(SupportRuleAdapter(promotionId))

        delegateAdapter?.run {
            setAdapters(adapters)
        }
        recyclerView.adapter = delegateAdapter

        (activity as SupportActiveActivity).getScrollOffset().run {
            recyclerView.bindGroup(this)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(center: EventMessage) {
        when (center.code) {
            //刷新助力活动数据
            11 -> {
                // The string form of firstArg must equal promotionId, so only the fragment for the
                // refreshed promotion reloads. Resetting to page 1 makes the result replace the
                // list.
                if (center.firstArg.toString() == promotionId) {
                    pageIndex = 1
                    loadCommodities()
                }
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_support_active_ancher, container, false)
    }

    override fun onViewReady(view: View?) {
    }


    private fun loadCommodities() {
        if (presenter == null) {
            presenter = SupportActivePresenter(this, activity as Activity?)
        }

        if (commodityIds != null && presenter != null) presenter!!.loadCommodities(commodityIds!!, pageIndex)
    }

    private fun readArguments() {
        arguments?.run {
            commodityIds = getSerializable("storeCommodityIds") as ArrayList<String>?
            promotionId = getString("promotionId")
            timeStr = getString("timeStr")
        }
    }

    override fun onBoostBannersLoaded(list: MutableList<BoostLunBo>) {
    }

    override fun onCommoditiesLoaded(result: CategoryCommoditiesResult?) {
        // A non-null result with fewer than 30 items ends paging; for example, 12 items shows no
        // more data. A null result only closes the footer.
        if (result != null && result.list.size < 30) {
            finishLoadMoreWithNoMoreData()
        } else {
            finishLoadMore()
        }

        // Page 1, including an event-driven reload, replaces the list, while later pages append.
        if (pageIndex > 1) commodityAdapter.addCommodities(result?.list) else { commodityAdapter.commodities = result?.list }

        // The placeholder is shown whenever the merged list is empty after a load.
        if (ListUtils.isEmpty(commodityAdapter.commodities)) {
            supportEmptyAdapter.setVisibility(true)
        } else {
            supportEmptyAdapter.setVisibility(false)
        }

    }

    override fun onSupportingDataLoaded(commodities: MutableList<out CategoryCommoditiesResult.ListBean>?, promotions: MutableList<StartTimeScopePromotionBean>?) {
    }

    override fun onSearchResultLoaded(result: CategoryCommoditiesResult?) {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        if (pageIndex <= maxPageIndex) {
            loadCommodities()
        } else {
            --pageIndex
            val smartRefreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            smartRefreshLayout?.finishLoadMore(500)
        }
    }

    override fun onError(errorMessage: String?) {
        // Rolling the page back makes the next load-more retry the same page. Page 1 is never
        // lowered below 1.
        if (pageIndex > 1) pageIndex--
        finishLoadMore()
    }

    override fun hintLoadingDialog() {
    }

    override fun showLoadingDialog() {
    }


    override fun onInvisible() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBusManager.getInstance().unregister(this)
    }


    override fun onDetach() {
        super.onDetach()
        isFirstLoad = true
    }

    private fun finishLoadMoreWithNoMoreData() {
        // Both footer helpers look up smartRefresh in the current view and do nothing once the
        // view is gone.
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.finishLoadMoreWithNoMoreData()
    }

    private fun finishLoadMore() {
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.finishLoadMore()
    }

    companion object {
        fun newInstance(promotionId: String, list: MutableList<String>?, timeStr: String): SupportAnchorFragment {
            val supportAnchorFragment = SupportAnchorFragment()
            val args = Bundle()
            args.putString("promotionId", promotionId)
            args.putString("timeStr", timeStr)
            // The keys must match those in readArguments. The cast requires the list to be an
            // ArrayList or null, or it throws ClassCastException.
            args.putStringArrayList("storeCommodityIds", list as ArrayList<String>?)
            supportAnchorFragment.arguments = args
            return supportAnchorFragment
        }

    }
}
