/*
 * Builds a promotion page as a stack of vlayout sub-adapters in one RecyclerView and rebuilds that
 * stack on each reload. Pull-to-refresh, network reconnect, placeholder clicks and event code 14
 * all go through initData, which resets the page counter and asks the presenter for supporting
 * data and banners. onSupportingDataLoaded then clears adapterList and picks sections depending on
 * whether the commodity list and the time scopes are empty. A single time scope starts paged
 * commodity loading, and onCommoditiesLoaded and onLoadMore keep loadData and maxPageIndex in
 * step. Registrations made in onCreate and initListeners are undone in onDestroy.
 */
package app.zalletix.zpage.zhuli.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.App
import app.zalletix.common.AppConfig2
import app.zalletix.common.NoticeSwitcher
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.base.ResultCallback
import app.zalletix.common.event.EventBusManager
import app.zalletix.common.event.EventMessage
import app.zalletix.common.util.DimensionUtils
import app.zalletix.common.util.PhoneUtils
import app.zalletix.entity.resulte.BoostLunBo
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.StartTimeScopePromotionBean
import app.zalletix.entity.resulte.SupportActiveEntity
import app.zalletix.presenter.store.ShareView
import app.zalletix.view.controls.StatusBarHelper
import app.zalletix.view.customeview.PlaceholderView
import app.zalletix.zpage.decoration.module.CountDownTimeUtils
import app.zalletix.zpage.decoration.module.ModuleCallbackHub
import app.zalletix.zpage.decoration.module.ShopNumManager
import app.zalletix.zpage.zhuli.ShareHelper
import app.zalletix.zpage.zhuli.adapter.RecommendForUAdapter
import app.zalletix.zpage.zhuli.adapter.RecommendForUTitleAdapter
import app.zalletix.zpage.zhuli.adapter.SupportAdvertAdapter
import app.zalletix.zpage.zhuli.adapter.SupportCommodityLinerAdapter
import app.zalletix.zpage.zhuli.adapter.SupportEmptyAdapter
import app.zalletix.zpage.zhuli.adapter.SupportRuleAdapter
import app.zalletix.zpage.zhuli.adapter.SupportStickAnchorAdapter
import app.zalletix.zpage.zhuli.adapter.SupportStickBottomAdapter
import app.zalletix.zpage.zhuli.adapter.SupportTitleAdapter
import app.zalletix.zpage.zhuli.presenter.SupportActiveContract
import app.zalletix.zpage.zhuli.presenter.SupportActivePresenter
import app.draleria.bussinessutils.utils.ListUtils
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.belrotia.point.BuriedPointManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_support_activities.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 助力低价购首页
 */
class SupportActiveActivity : BaseActivity(),ShareView, ShopNumManager.ShopNumListener, SupportActiveContract.ActiveView,
    OnLoadMoreListener, OnRefreshListener{
    /**
     * Created on the first initData call and added once as a lifecycle observer, so calls made
     * through presenter? before that are skipped.
     */
    private var presenter: SupportActivePresenter?=null
    /**
     * Created on the first non-empty banner result and reused after that; stopped in onDestroy.
     */
    private var barrageView: NoticeSwitcher? = null
    /**
     * Shared by the toolbar share button and the event-13 commodity share, created on first use
     * and reset in onDestroy.
     */
    private var shareDialog: ShareHelper?=null
    /**
     * Replaced each time addRecommendSection runs; onSearchResultLoaded fills whichever adapter is
     * current.
     */
    private var recommendAdapter: RecommendForUAdapter? = null
    private var activeEntity:SupportActiveEntity?=null
    /**
     * Paged commodity adapter for the single-scope section. It is nulled on every supporting-data
     * result so the next onCommoditiesLoaded builds a new one.
     */
    private var commodityAdapter:SupportCommodityLinerAdapter?=null
    /**
     * Order in this list is display order, top to bottom; it is cleared and refilled on every
     * supporting-data result.
     */
    private val adapterList by lazy { ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>() }
    private val layoutManager: VirtualLayoutManager by lazy { VirtualLayoutManager(this) }
    private var delegateAdapter: DelegateAdapter? = null
    private var commodityList:List<CategoryCommoditiesResult.ListBean>? = null
    /**
     * Mutable so removeEmptyScopes can drop scopes in place.
     */
    private var promotionTimeScopes:MutableList<StartTimeScopePromotionBean>? = null
    private var storeCommodityIds:List<String>?=null
    /**
     * pageSize is the number of store commodity ids sent per request. loadData is the 1-based page
     * now shown, and maxPageIndex is the page count for the first scope.
     */
    private var pageSize = 30
    private var loadData = 1
    private var maxPageIndex: Int = 0
    private var ruleAdapter: SupportRuleAdapter? = null
    /**
     * Despite its name, this holds the id from ModuleCallbackHub that is passed to
     * parentRecyclerView.setCallbackId, and getScrollOffset returns that id.
     */
    private var scrollOffset: Int = 0
    private var commodityListReset = false
    private var promotionIds: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the layout is set up, so promotionIds is already in place when initData
        // passes it to loadSupportingData.
        promotionIds = intent.getStringExtra("promotionIds")
        onCreate(savedInstanceState, R.layout.activity_support_activities, 0)
        initListeners()
        EventBusManager.getInstance().register(this)
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarHelper.setStatusBar(this,null)
    }

    override fun setStatusBarMode() {
        super.setStatusBarMode()
        StatusBarHelper.setStatusBarMode(this, true)
    }

    fun initListeners(){
        iv_share.setOnClickListener {
            if (shareDialog == null) {
                shareDialog = ShareHelper()
            }
            // A result of 99 is tracked as a poster share; any other value is tracked as a WeChat
            // share.
            shareDialog?.shareActivity(this@SupportActiveActivity, rl_root, object : ResultCallback<Int>() {
                override fun onNext(t: Int) {
                    super.onNext(t)
                    if (t == 99) {
                        BuriedPointManager.BuriedPointTracker.getInstance().trackEvent(App.getContext(), "assist_share-to-poster_click")
                    } else {
                        BuriedPointManager.BuriedPointTracker.getInstance().trackEvent(App.getContext(), "assist_share-to-WeChat_click")
                    }
                }
            })
            // Tracked on every click, right after the dialog is opened and whatever channel is
            // picked later.
            BuriedPointManager.BuriedPointTracker.getInstance().trackEvent(App.getContext(), "assist_share_click")
        }
        // Paired with the unregister call in onDestroy; cart count changes arrive in onResult.
        ShopNumManager.getInstance().registShopNumChangeListener(this)
        // Both the network and the retry click end in initData, which reloads the whole page.
        if (placeholderView != null) {
            placeholderView?.setOnNetWorkClickListener(object : PlaceholderView.NetworkClickListener {
                override fun netWorkClick(v: View?) {
                    reloadData()
                }
            })
            placeholderView?.setOnRetryClickListener(object : PlaceholderView.RetryClickListener {
                override fun retryClick(v: View?) {
                    retryLoad()
                }
            })
        }
    }

    // 网络点击时重新加载
    fun reloadData() {
        initData()
    }

    // 重试点击事件
    fun retryLoad() {
        initData()
    }

    fun getScrollOffset(): Int {
        return scrollOffset
    }

    override fun onResume() {
        super.onResume()
        BuriedPointManager.BuriedPointTracker.getInstance().onPageStart("assist_view")
    }

    //内容宽度
    private fun getContentWidth(): Int {
        // Subtracts the dp_48 and dp_53 pixel sizes from the DimensionUtils screen value.
        // addMultiScopeSection passes the result to SupportStickBottomAdapter.
        val screenWidth = DimensionUtils.getScreenHeight(App.getContext())
        val margin = App.getContext().resources.getDimensionPixelSize(R.dimen.dp_48)
        val adapterHorizontalPadding = App.getContext().resources.getDimensionPixelSize(R.dimen.dp_53)
        return screenWidth - margin - adapterHorizontalPadding
    }

    override fun onPause() {
        super.onPause()
        parentRecyclerView.resetScrollState()
        // Pairs with onPageStart in onResume, so each visible period is tracked once.
        BuriedPointManager.BuriedPointTracker.getInstance().onPageEnd("assist_view")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(center: EventMessage) {
        // Code 13 expects args[0] to be a commodity bean and args[1] a String address. A different
        // type or fewer args makes the casts or indexing throw. Code 14 reloads the page.
        if (center.getCode()==13) {
            val bean = center.getArgs()[0] as CategoryCommoditiesResult.ListBean
            val address = center.getArgs()[1] as String
            if (bean != null) {
                if (shareDialog == null) {
                    shareDialog = ShareHelper()
                }
                shareDialog?.shareCommodity(this, rl_root, bean, address, null, object : ResultCallback<Int>() {
                    override fun onNext(t: Int) {
                        super.onNext(t)
                        if (t == 99) {
                            BuriedPointManager.BuriedPointTracker.getInstance().trackEvent(App.getContext(), "assist_share-to-poster_click")
                        } else {
                            BuriedPointManager.BuriedPointTracker.getInstance().trackEvent(App.getContext(), "assist_share-to-WeChat_click")
                        }
                    }
                })
            }
        }else if (center.getCode()==14){
            initData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner switcher and share helper, then drops the cart listener and event
        // bus registrations made at startup.
        barrageView?.stop()
        shareDialog?.reset()
        ShopNumManager.getInstance().unregistShopNumChangeListener(this)
        EventBusManager.getInstance().unregister(this)
    }

    override fun initView() {
        super.initView()
        tv_title.text = "助力低价购"
        parentRecyclerView.setBackgroundColor(Color.TRANSPARENT)
        //设置布局管理器
        parentRecyclerView.setLayoutManager(layoutManager)
        // 创建代理适配器
        delegateAdapter = DelegateAdapter(layoutManager)
        parentRecyclerView.setCanDrag(true)
        // 获取唯一ID
        scrollOffset = ModuleCallbackHub.getInstance().generateId()
        parentRecyclerView?.setCallbackId(scrollOffset)
        shopping_cart_num.text = ShopNumManager.getInstance().displayNum
        // 刷新设置
        smartRefresh.setOnRefreshListener(this).setOnLoadMoreListener(this)
        // Load-more stays off until loadCommodityPage finds a scope with more than pageSize ids.
        smartRefresh.setEnableLoadMore(false)
        smartRefresh.setEnableRefresh(true)
        // Starting the refresh calls onRefresh, which runs initData, so the first load happens
        // through the refresh header.
        smartRefresh.autoRefresh()
    }

    override fun initData() {
        super.initData()
        showLoading()
        // Resetting to page 1 makes the next onCommoditiesLoaded replace the list instead of
        // appending to it.
        loadData = 1
        showContent()
        // The null check keeps this to one presenter and one lifecycle observer across repeated
        // reloads.
        if (presenter == null) {
            presenter = SupportActivePresenter(this,this)
            lifecycle.addObserver(presenter!!)
        }
        presenter?.loadSupportingData(promotionIds)
        presenter?.loadBoostBanners()
    }

    // 关闭下拉刷新
    fun finishRefresh() {
        if (smartRefresh != null)
            smartRefresh?.finishRefresh()
    }

    override fun onSupportingDataLoaded(
        datas: List<CategoryCommoditiesResult.ListBean>?,
        promotionTimeScopes: List<StartTimeScopePromotionBean>?
    ) {
        hintLoading()
        finishRefresh()
        // Clearing `commodityAdapter` and the adapter list makes the next `onCommoditiesLoaded` call
        // build a fresh commodity adapter. Otherwise it would only append to an adapter left over
        // from before the refresh.
        commodityAdapter = null
        commodityListReset = false
        getAdapters()?.clear()
        delegateAdapter?.removeAdapters(getAdapters())
        commodityList = datas
        // The cast keeps the caller's list object, so removeEmptyScopes deletes from that same
        // list; that list must support iterator removal.
        this.promotionTimeScopes = promotionTimeScopes as MutableList<StartTimeScopePromotionBean>?
        if(this.promotionTimeScopes.isNullOrEmpty()){
            if(commodityList.isNullOrEmpty()){
                addEmptyAdapter()
                delegateAdapter?.setAdapters(getAdapters())
                parentRecyclerView.setAdapter(delegateAdapter)
                return
            }
        }else{
            removeEmptyScopes()
        }
        // The advert header always comes first once there is any data. Example: with no scopes and
        // five commodities the stack is advert, title type 1 and the commodity list. With no
        // commodities and one scope it is advert, a scope header and later the paged list.
        addAdvertAdapter()
        if(commodityList.isNullOrEmpty()){
            addPromotionSection()
        }else{
            addCommoditySection()
            // After filtering, every scope may be gone; in that case no promotion section follows
            // the commodity list.
            if(!this.promotionTimeScopes.isNullOrEmpty()) {
                addPromotionSection()
            }
        }
        delegateAdapter?.setAdapters(getAdapters())
        parentRecyclerView.setAdapter(delegateAdapter)
    }

    /**
     * 过滤商品为空的时间段
     */
    private fun removeEmptyScopes() {
        // Removing through the iterator avoids a ConcurrentModificationException. Example: scopes
        // A with three ids and B with none leave only A, so the page shows a single-scope header.
        promotionTimeScopes?.iterator()?.run {
            while (hasNext()){
                val next = next().storeCommodityIds
                if(ListUtils.isEmpty(next)){
                    remove()
                }
            }
        }
    }

    override fun onCommoditiesLoaded(commodityCategoryBean: CategoryCommoditiesResult?) {
        // On the first result after a rebuild, the paged adapter and then any ruleAdapter go to
        // the end of the stack, so the rules follow the commodities.
        if (commodityAdapter==null) {
            commodityAdapter = SupportCommodityLinerAdapter(this,false,false,commodityCategoryBean?.list)
            commodityAdapter?.let { getAdapters()?.add(it) }
            ruleAdapter?.let { getAdapters()?.add(it) }
            delegateAdapter?.setAdapters(getAdapters())
            parentRecyclerView.setAdapter(delegateAdapter)
        }
        val adapter = commodityAdapter
        if(adapter!=null && !getAdapters().contains(adapter)){
            getAdapters()?.add(adapter)
            delegateAdapter?.setAdapters(getAdapters())
        }
        // A page shorter than pageSize ends paging with no-more-data. A null result only finishes
        // the current load.
        if (commodityCategoryBean != null && commodityCategoryBean.list.size < pageSize) {
            finishLoadMoreNoMore()
        } else {
            finishLoadMore()
        }
        // Later pages are appended, and page 1 replaces the adapter's list.
        if (loadData > 1) {
            commodityAdapter?.addCommodities(commodityCategoryBean?.list)
        } else {
            commodityAdapter?.commodities = commodityCategoryBean?.list
        }
    }

    /**
     * 插入活动部分
     */
    private fun addPromotionSection() {
        promotionTimeScopes?.let {
            // More than one scope gives the tabbed section and exactly one gives a header plus
            // paged loading. An empty list gives the empty and recommend sections, and null adds
            // nothing.
            if(it.size>1){
                addMultiScopeSection(buildPromotionNames())
            }else if (it.isNotEmpty()){
                addSingleScopeHeader()
            }else{
                addEmptyAdapter()
            }
        }
    }

    /**
     * 活动时间段名称列表
     */
    private fun buildPromotionNames(): ArrayList<String> {
        val names : ArrayList<String> = arrayListOf()
        promotionTimeScopes?.let {
            // Names follow scope order, so index i matches promotionTimeScopes[i] in the anchor
            // adapter.
            it.forEach { scope->
                names.add(scope.name)
            }
        }
        return names
    }

    /**
     * 添加广告适配器
     */
    private fun addAdvertAdapter() {
        val advertAdapter = SupportAdvertAdapter()
        getAdapters().add(advertAdapter)
    }

    /**
     * 添加单个时间滚动区头部
     */
    private fun addSingleScopeHeader() {
        val startTime = CountDownTimeUtils.getInstance().toChineseMonthDayTime(promotionTimeScopes?.get(0)?.startTime)
        val endTime = CountDownTimeUtils.getInstance().toChineseMonthDayTime(promotionTimeScopes?.get(0)?.endTime)
        val title = "活动时间：$startTime 至 $endTime"
        // The first argument is 3 when the commodity list is empty and 2 otherwise.
        val titleAdapter = if(commodityList.isNullOrEmpty()) SupportTitleAdapter(3,title) else SupportTitleAdapter(
            2,title)
        getAdapters().add(titleAdapter)
        // Built here but only added to the stack in onCommoditiesLoaded, after the commodity
        // adapter.
        ruleAdapter = SupportRuleAdapter(promotionTimeScopes?.get(0)?.promotionId)
        loadData = 1
        loadCommodityPage()
    }

    /**
     * 加载商品列表
     */
    private fun loadCommodityPage(){
        // Only the first scope is paged, since this is reached only through the single-scope
        // header or onLoadMore.
        promotionTimeScopes?.get(0)?.let { scope ->
            storeCommodityIds = scope.storeCommodityIds
            var ids = storeCommodityIds
            if (ids != null) {
                val count = ids.size
                // This is a ceiling division. Example: 65 ids with pageSize 30 gives (65+29)/30 =
                // 3 pages, and page 3 slices indexes 60 to 65, which is 5 ids.
                maxPageIndex = (count + pageSize - 1) / pageSize
                if (count > pageSize) {
                    // The slice is copied so the request does not hold a view of the scope's list.
                    ids = java.util.ArrayList(ids.subList(
                        (loadData - 1) * pageSize,
                        minOf(loadData * pageSize, count)
                    ))
                    smartRefresh.setEnableLoadMore(true)
                } else {
                    // With 30 or fewer ids, all of them go in one request and paging stays off. An
                    // empty list gives maxPageIndex 0 and still sends a request with no ids.
                    smartRefresh.setEnableLoadMore(false)
                }
            }
            if (ids != null) {
                presenter?.loadCommodities(ids, loadData)
            }
        }
    }

    /**
     * 多活动
     */
    private fun addMultiScopeSection(names : ArrayList<String>) {
        val titles :ArrayList<String> = arrayListOf()
        // The plain title is added only when the commodity section sits above this one.
        if(!commodityList.isNullOrEmpty()){
            val titleAdapter = SupportTitleAdapter(2, null)
            getAdapters().add(titleAdapter)
        }
        promotionTimeScopes?.let {
            val titlesAdapter = SupportStickAnchorAdapter(it,names)
            getAdapters().add(titlesAdapter)
            val size = it.size
            for (i in 0 until size){
                titles.add("活动时间：${CountDownTimeUtils.getInstance().toChineseMonthDayTime(it[i].startTime)} 至 ${CountDownTimeUtils.getInstance().toChineseMonthDayTime(it[i].endTime)}")
            }
            // The bottom adapter gets the anchor adapter and the per-scope time titles, built in
            // scope order so tabs and pages line up.
            val stickBottomAdapter = SupportStickBottomAdapter(getContentWidth(),supportFragmentManager,titlesAdapter,it,titles)
            getAdapters().add(stickBottomAdapter)
        }
    }

    /**
     * 助力商品列表
     */
    private fun addCommoditySection() {
        val titleAdapter = SupportTitleAdapter(1, null)
        // This adapter holds the supporting-data list and is separate from the paged
        // commodityAdapter.
        val adapter = SupportCommodityLinerAdapter(this,true,false,commodityList)
        getAdapters().add(titleAdapter)
        getAdapters().add(adapter)
    }

    /**
     * 空状态及商品推荐
     */
    private fun addEmptyAdapter() {
        val emptyAdapter = SupportEmptyAdapter(this,2)
        getAdapters().add(emptyAdapter)
        addRecommendSection()
    }

    /**
     * 商品推荐部分
     */
    private fun addRecommendSection() {
        val titleAdapter = RecommendForUTitleAdapter()
        getAdapters().add(titleAdapter)
        recommendAdapter = RecommendForUAdapter()
        recommendAdapter?.let {  getAdapters().add(it) }
        // loadData is sent as the page number, and during a rebuild after initData it is 1.
        presenter?.searchCommodities(AppConfig2.getStoreId(),loadData,pageSize)
    }

    override fun onSearchResultLoaded(recommendCommoditiesEntity: CategoryCommoditiesResult?) {
        recommendAdapter?.let { adapter->
            recommendCommoditiesEntity?.let {
                val list = it.list
                // A null result or list leaves the recommend adapter as it was.
                list?.let { listCommodity-> adapter.updateCommodities(listCommodity) }
            }
        }
        if(recommendCommoditiesEntity==null|| ListUtils.isEmpty(recommendCommoditiesEntity.list)){
            // An empty recommend result switches to the network-error placeholder only while
            // activeEntity is null.
            if(activeEntity == null){
                showEmptyState()
            }
        }
    }

    override fun onBoostBannersLoaded(boostLuns: List<BoostLunBo>) {
        if (boostLuns.isEmpty()) {
            // 流动广播
            ll_barrage_container.visibility = View.GONE
        } else {
            val barrages: ArrayList<NoticeSwitcher.NoticeItem> = ArrayList()
            for (boost in boostLuns) {
                var phone = boost.nickName
                phone = PhoneUtils.maskPhone(phone)
                val messageBuilder = StringBuilder()
                messageBuilder.append(phone)
                // The comma is added only when the masked name is not empty. A masked name X gives
                // "X,message", and an empty one gives just the message.
                if (!TextUtils.isEmpty(messageBuilder)) {
                    messageBuilder.append(",")
                }
                messageBuilder.append(boost.message)
                barrages.add(NoticeSwitcher.NoticeItem(messageBuilder.toString(), boost.imageUrl))
            }
            showBarrage(barrages)
        }
    }

    // 为弹幕动画赋值
    private fun showBarrage(barrages: ArrayList<NoticeSwitcher.NoticeItem>) {
        // One switcher is kept, and later banner results replace its items.
        if (barrageView == null) {
            barrageView = NoticeSwitcher(ll_barrage_container, tip, head)
        }
        barrageView?.setItems(barrages)
    }

    override fun onResult(orderGoodsCount: String?, key: String?) {
        // The key is ignored, and the count text is shown as given.
        shopping_cart_num.text = orderGoodsCount
    }

    override fun hintLoadingDialog() {
        hintLoading()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun onError(errorMessage: String?) {
        hintLoading()
        finishRefresh()
        // Shows the error placeholder and turns load-more off, so a failed page cannot trigger
        // further page requests.
        showPlaceholder()
        disableLoadMore()
    }

    override fun onNetBreakUp() {
        super.onNetBreakUp()
        finishRefresh()
        // A lost connection uses the same network-error view as an empty recommend result.
        showEmptyState()
        disableLoadMore()
    }

    private fun disableLoadMore(){
        if (smartRefresh != null) {
            smartRefresh.setEnableLoadMore(false)
        }
    }

    override fun onNetReConnected() {
        super.onNetReConnected()
        showContent()
        // initData calls showContent again and starts a full reload.
        initData()
    }

    private fun showContent() {
        // Views are switched only when both exist.
        if (placeholderView != null && smartRefresh != null) {
            smartRefresh?.visibility = View.VISIBLE
            placeholderView?.visibility = View.GONE
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Scroll state is reset before the stack is rebuilt.
        parentRecyclerView.resetScrollState()
        // 下拉刷新
        initData()
    }

    // 有数据加载错误时调用
    private fun showPlaceholder() {
        if (placeholderView != null) {
            smartRefresh.visibility = View.GONE
            placeholderView.visibility = View.VISIBLE
            placeholderView.showErrorView(App.getContext())
        }
    }

    // 无数据时调用
    private fun showEmptyState() {
        hintLoading()
        smartRefresh.visibility = View.GONE
        placeholderView.visibility = View.VISIBLE
        placeholderView.showNetworkError(App.getContext())
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The counter is increased first and undone when it goes past the last page. Example: with
        // maxPageIndex 3, a load from page 3 goes to 4, is put back to 3 and finishes after 500
        // ms.
        loadData++
        if (loadData <= maxPageIndex) {
            loadCommodityPage()
        } else {
            loadData--
            smartRefresh?.finishLoadMore(500)
        }
    }

    // 完成上拉刷新并表示没有更多数据
    private fun finishLoadMoreNoMore() {
        if (smartRefresh != null)
            smartRefresh?.finishLoadMoreWithNoMoreData()
    }

    // 完成上拉刷新
    private fun finishLoadMore() {
        if (smartRefresh != null)
            smartRefresh?.finishLoadMore()
    }

    // vlayout 子适配器列表
    private fun getAdapters(): ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>> = adapterList

    /**
     * Part of ShareView; this page ignores it.
     */
    override fun userSharing(userSharing: Boolean?) {
    }
}
