/*
 * Shows the shopping cart as a fragment whose list is a DelegateAdapter on a VirtualLayoutManager,
 * made of sections that are rebuilt each time the presenter calls dealResult. The first section is
 * an empty-state view or the coupon section, followed by the presenter's cart sections, a
 * recommendation title and the recommended goods. Pull-to-refresh, the settle bar, the edit toggle
 * and the event bus all forward work to CartNPresenter, which answers through the
 * CartContract.CartView callbacks here. onRefresh is the shared reload path used by resume,
 * unhiding, error retry, the tip tap and event code 1. mRvScrollY and isAddCart are shared by the
 * scroll listener and the back-to-top button to decide when the add-to-cart tip appears.
 */
package app.zalletix.zpage.cart_kotlin.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.App
import app.zalletix.common.AppConfig2
import app.zalletix.common.BackToTopController
import app.zalletix.common.base.BaseFragment
import app.zalletix.common.event.EventBusManager
import app.zalletix.common.event.EventMessage
import app.zalletix.common.util.DimensionUtils
import app.zalletix.common.util.JsonUtils
import app.zalletix.dialog.LimitingDialog
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.CouponNewVo
import app.zalletix.entity.resulte.DiscountCouponResult
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.entity.resulte.NoticeResult
import app.zalletix.entity.resulte.SupportDelivery
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch
import app.zalletix.view.customeview.CartBottomDialog
import app.zalletix.view.customeview.SettleLayout
import app.zalletix.zpage.address.AddressSearchActivity
import app.zalletix.zpage.cart_kotlin.contract.CartContract
import app.zalletix.zpage.cart_kotlin.adapter.CartCouponAdapter
import app.zalletix.zpage.cart_kotlin.adapter.CartForUTitleAdapter
import app.zalletix.zpage.cart_kotlin.adapter.CartForYouAdapter
import app.zalletix.zpage.cart_kotlin.adapter.EmptyAdapter
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter
import app.zalletix.zpage.decoration.DecorationAnimHeader
import app.zalletix.zpage.decoration.DecorationFooter
import app.zalletix.zpage.decoration.DecorationPageHelper
import app.zalletix.zpage.settlement.SettlementActivity
import app.zalletix.zpage.shopcart.CheckedItemCache
import app.draleria.bussinessutils.utils.StringUtils
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.belrotia.point.BuriedPointManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CartFragment : BaseFragment(), CartContract.CartView, OnRefreshListener, OnLoadMoreListener {
    private var rootView: View? = null
    private var llCartTitle: LinearLayout? = null
    private var llDeleteAll: LinearLayout? = null
    private var tvNotice: TextView? = null
    private var llNetError: LinearLayout? = null
    private var tvCartLocation: TextView? = null
    private var settleContainer: SettleLayout? = null
    private var recyclerview: RecyclerView? = null
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var rlContent: RelativeLayout? = null
    private var mIvTop: ImageView? = null
    /**
     * Set by event code 9 and cleared the first time the list is back at the top, by scrolling or
     * by the back-to-top button, which then shows flCartTip for 3 seconds.
     */
    private var isAddCart: Boolean = false
    /**
     * Running vertical offset built by adding up each onScrolled dy. It is not read from the
     * RecyclerView, so onRefresh and the back-to-top button reset it by hand.
     */
    private var mRvScrollY: Int = 0
    /**
     * Kept so initRecyclerViewScrollListener can remove the previous listener before adding a new
     * one, so the same listener is never registered twice.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null
    private var flCartTip: FrameLayout? = null
    private var tvRefresh: TextView? = null
    private var mTvCartEdit: CheckedTextView? = null
    private val limitingDialog: LimitingDialog by lazy { LimitingDialog(context) }
    /**
     * Built on first access, which is initCartView during onViewCreated, and only if an activity
     * is attached. Because lazy caches its first result, a null here stays null, and every ?. call
     * on it is then skipped.
     */
    private val mCartPresenter: CartNPresenter? by lazy { activity?.let { CartNPresenter(this, it) } }

    /**
     * Assigned in initCartData only when context is non-null. dealResult and showStoreCouponList
     * read it and need it to be set first.
     */
    private lateinit var couponAdapter: CartCouponAdapter
    private val cartForUTitleAdapter: CartForUTitleAdapter by lazy { CartForUTitleAdapter() }
    private val cartForYouAdapter: CartForYouAdapter by lazy { CartForYouAdapter() }

    private val emptyAdapter: EmptyAdapter by lazy { EmptyAdapter() }
    /**
     * The section list last passed to delegateAdapter. dealResult compares its size with the new
     * list to choose how to refresh the RecyclerView.
     */
    private var adapterList: List<DelegateAdapter.Adapter<*>>? = null
    private lateinit var delegateAdapter: DelegateAdapter

    /**
     * Paging for the recommended goods: pageIndex starts at 1 and totalPage is taken from the
     * result of a short page.
     */
    private var pageSize = 30
    private var pageIndex = 1
    private var totalPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onEvent keeps receiving events while
        // the fragment is hidden or its view is recreated.
        EventBusManager.getInstance().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is cached, so a recreated view reuses the same hierarchy and the
        // fields already found in it.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, R.layout.fragment_cart_new, false, true)
        }
        // A View can have only one parent, so the cached view is detached from its old container
        // first; otherwise attaching it to the new one throws IllegalStateException.
        val parent = rootView?.parent
        if (parent != null) {
            val p = parent as ViewGroup
            p.removeView(rootView)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initCartView fills the view fields that initCartData and initListener
        // then use.
        initCartView()
        initCartData()
        initListener()
    }

    override fun onNetBreakUp() {
        super.onNetBreakUp()
        rlContent?.visibility = View.GONE
        llNetError?.visibility = View.VISIBLE
        // The retry button goes through onRefresh, which also restores the content and hides this
        // error layout.
        tvRefresh?.setOnClickListener { onRefresh() }
    }

    override fun onNetReConnected() {
        super.onNetReConnected()
        // Only restores visibility; the data is not reloaded until onRefresh runs.
        rlContent?.visibility = View.VISIBLE
        llNetError?.visibility = View.GONE
    }

    private fun findView() {
        llCartTitle = rootView?.findViewById(R.id.ll_cart_title)
        tvNotice = rootView?.findViewById(R.id.tv_notice)
        llDeleteAll = rootView?.findViewById(R.id.ll_delete_all)
        tvCartLocation = rootView?.findViewById(R.id.tv_cart_location)
        llNetError = rootView?.findViewById(R.id.llNetError)
        settleContainer = rootView?.findViewById(R.id.settle_container)
        recyclerview = rootView?.findViewById(R.id.recyclerview)
        smartRefreshLayout = rootView?.findViewById(app.eldatix.wanjiahui.R.id.smartRefreshLayout)
        rlContent = rootView?.findViewById(R.id.rlContent)
        tvRefresh = rootView?.findViewById(R.id.tvRefresh)
        flCartTip = rootView?.findViewById(R.id.fl_carttip)
        mIvTop = rootView?.findViewById(R.id.iv_go_top)
    }

    /**
     * 设置编辑视图到购物车页面
     */
    fun setViewToCart(tvCartEdit: CheckedTextView, titleContainer: RelativeLayout) {
        // Only the first call binds the edit view; later calls are ignored, even when they pass a
        // different view.
        if (mTvCartEdit != null) {
            return
        }
        mTvCartEdit = tvCartEdit
        //添加编辑添加监听事件
        mTvCartEdit?.setOnClickListener {
            // Passes true for a user tap; onHiddenChanged passes false when it leaves edit mode by
            // itself.
            dealEditClickStatus(true)
            BuriedPointManager.BuriedPointTracker.getInstance().trackEvent(mContext, "cart_edit_click")
        }

    }

    /**
     * 初始化视图
     */
    private fun initCartView() {
        //创建视图
        findView()
        //加载公告信息
        if (!StringUtils.isEmpty(AppConfig2.getNotice())) {
            val noticeResult = JsonUtils.fromJson2(AppConfig2.getNotice(), NoticeResult::class.java)
            if (noticeResult != null && !StringUtils.isEmpty(noticeResult.shoppingCartPagePoint)) {
                tvNotice?.visibility = View.VISIBLE
                tvNotice?.text = noticeResult.shoppingCartPagePoint
            } else tvNotice?.visibility = View.GONE
        }
        //初始化refreshLayout
        val refreshHeader = DecorationAnimHeader(context)
        refreshHeader.setBg(resources.getColor(R.color.background_color))

        smartRefreshLayout?.run {
            setRefreshHeader(refreshHeader)//下拉刷新头
            setRefreshFooter(DecorationFooter(context))//加载更多脚部
            // Load-more is switched off here, so the load-more listener set below stays idle until
            // it is enabled.
            setEnableAutoLoadMore(false)
            setEnableLoadMore(false)
            setOnRefreshListener(this@CartFragment)
            setOnLoadMoreListener(this@CartFragment)
        }

        // Lets the presenter observe this fragment's lifecycle.
        mCartPresenter?.let { lifecycle.addObserver(it) }
        //设置结算
        settleContainer?.setPresenter(mCartPresenter)
        // mTvCartEdit is set only by setViewToCart; if that has not run before onViewCreated, the
        // presenter gets no select-all view from this line.
        mTvCartEdit?.let { mCartPresenter?.setSelectAllView(it) }
        settleContainer?.let { mCartPresenter?.setSettleLayout(it) }
        //计算刷新布局顶部margin值
        calculateRefreshLayoutMarginTop()
    }

    private fun calculateRefreshLayoutMarginTop() {
        llCartTitle?.run {
            // The listener is never removed and runs on every layout pass. The inequality check
            // below keeps it from setting layout params, and so requesting another layout, when
            // nothing changed.
            viewTreeObserver.addOnGlobalLayoutListener {
                // The list starts 15dp-worth of resources above the title's bottom edge. Example:
                // a 200 px title, with dp_5 and dp_10 resolving to 10 and 20 px, gives a topMargin
                // of 170.
                val marginTop = height - DecorationPageHelper.getDimenPixels(R.dimen.dp_5) - DecorationPageHelper.getDimenPixels(R.dimen.dp_10)
                val layoutParams = smartRefreshLayout?.layoutParams as RelativeLayout.LayoutParams
                if (layoutParams.topMargin != marginTop) {
                    layoutParams.topMargin = marginTop
                    smartRefreshLayout?.layoutParams = layoutParams
                }
            }
        }
    }

    /*初始化列表*/
    private fun initCartData() {
        // Runs only with a context; without one, delegateAdapter and couponAdapter stay
        // uninitialised.
        context?.let {
            val layoutManager = VirtualLayoutManager(it)
            recyclerview?.layoutManager = layoutManager

            // The adapter has no sections until the presenter's first dealResult call.
            delegateAdapter = DelegateAdapter(layoutManager)
            couponAdapter = CartCouponAdapter()

            recyclerview?.adapter = delegateAdapter
        }
    }

    private fun getCartForUData() {
        // Requests page pageIndex of pageSize (30) items for the current store; the result arrives
        // in onCartForUSuccess.
        mCartPresenter?.loadRecommendedCommodities(AppConfig2.getStoreId(), pageIndex, pageSize)
    }


    /**
     * 点击事件
     */
    private fun initListener() {
        tvCartLocation?.setOnClickListener {
            val intent = Intent(mContext, AddressSearchActivity::class.java)
            intent.putExtra("mark", 1)
            startActivity(intent)
            BuriedPointManager.BuriedPointTracker.getInstance().trackEvent(mContext, "cart_address_click")
        }
        flCartTip?.setOnClickListener { onRefresh() }
        stickTopListener()
        initRecyclerViewScrollListener()
        initSettleListener()
    }

    /**
     * 设置结算点击事件
     */
    private fun initSettleListener() {
        settleContainer?.setOnAllCheckClickListener(SettleListener())
    }

    private inner class SettleListener : SettleLayout.SettleLayoutListener {

        override fun onAllCheckChanged(isAllCheck: Boolean) {
            mCartPresenter?.setAllChecked(isAllCheck)
        }

        override fun onSettleClick(mode: Int) {
            // Mode 1 asks the presenter to confirm deletion. Any other mode opens
            // CartBottomDialog, which gets the presenter's cart beans and the same presenter.
            if (mode == 1) {
                mCartPresenter?.showDeleteDialog()
            } else {
                mCartPresenter?.let {
                    it.getShoppingCartBeans().let { beans ->
                        //展示单品底部弹窗
                        val cartBottomDialog = CartBottomDialog()
                        val bundle = Bundle()
                        bundle.putParcelableArrayList("shop_data_list", beans)
                        cartBottomDialog.arguments = bundle
                        cartBottomDialog.setPresenter(mCartPresenter)
                        // The dialog is shown only if the fragment is still attached to an
                        // activity.
                        activity?.supportFragmentManager?.let {
                            cartBottomDialog.show(it, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * 返回顶部
     */
    private fun stickTopListener() {
        mIvTop?.setOnClickListener {
            // The counter is reset before the jump so it matches the top position the list lands
            // on.
            mRvScrollY = 0
            mIvTop?.visibility = View.GONE
            recyclerview?.scrollToPosition(0)
            // A pending add-to-cart tip shows for 3000 ms, then a posted runnable hides it;
            // clearing the flag shows it only once per event.
            if (isAddCart) {
                flCartTip?.visibility = View.VISIBLE
                Handler().postDelayed({ flCartTip?.visibility = View.GONE }, 3000)
                isAddCart = false
            }
        }
    }

    /**
     * recyclerView滑动监听
     */
    private fun initRecyclerViewScrollListener() {
        // The auto-hide timer for mIvTop starts only when scrolling goes idle; dragging, settling
        // or any other state cancels it.
        val autoHide = BackToTopController(null, null, false)
        val listener = object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_SETTLING -> autoHide.cancelTimer()
                    RecyclerView.SCROLL_STATE_IDLE -> mIvTop?.let { autoHide.startAutoHideTimer(it) }
                    RecyclerView.SCROLL_STATE_DRAGGING -> autoHide.cancelTimer()
                    else -> autoHide.cancelTimer()
                }
            }


            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val screenHeight = DimensionUtils.getScreenHeight(activity)
                mRvScrollY += dy
                // The button shows once the running offset passes two screen heights. Example:
                // with a 2000 px screen it appears past 4000 px and hides again at 4000 or less.
                mIvTop?.visibility = if (mRvScrollY > screenHeight * 2) View.VISIBLE else View.GONE
                // Fires when within 30 px of the top while an add-to-cart is pending.
                if (mRvScrollY <= 30 && isAddCart) {
                    flCartTip?.visibility = View.VISIBLE
                    Handler().postDelayed({ flCartTip?.visibility = View.GONE }, 3000)
                    isAddCart = false
                }
            }
        }
        mScrollListener?.let { recyclerview?.removeOnScrollListener(it) }
        mScrollListener = listener
        recyclerview?.addOnScrollListener(listener)
    }

    /**
     * MAIN thread mode lets the handlers touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(center: EventMessage) {
        when (center.code) {
            // Code 9 marks an add to cart, code 1 reloads everything and code 15 deletes the given
            // items.
            9//添加购物车成功
            -> isAddCart = true
            1
            -> onRefresh()
            15
            -> {
                // Precondition: firstArg must be a List of cart item id strings; any other payload
                // throws ClassCastException at this cast.
                val checkedIds = center.firstArg as List<String>
                mCartPresenter?.deleteCartItems(checkedIds)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On hiding, page tracking ends. Setting the toggle to checked and then toggling it means
        // the fragment always leaves edit mode, with the text reset to 编辑.
        if (hidden) {
            BuriedPointManager.BuriedPointTracker.getInstance().onPageEnd("cart_view")
            if (mTvCartEdit != null) {
                mTvCartEdit?.isChecked = true
                dealEditClickStatus(false)
            }
        } else {
            // On showing again, page tracking starts, and the address and the whole cart are
            // reloaded.
            BuriedPointManager.BuriedPointTracker.getInstance().onPageStart("cart_view")
            updateAddress()
            onRefresh()
        }
    }

    fun updateAddress() {
        if (tvCartLocation != null)
            // The location text shows the user id, or an empty string when it is blank.
            tvCartLocation?.text = if (StringUtils.isEmpty(App.getInstance().userId)) "" else App.getInstance().userId
    }


    /**
     * 编辑点击
     */
    private fun dealEditClickStatus(isUserAction: Boolean) {
        try {
            mTvCartEdit?.apply {
                // Flips the toggle. Checked means edit mode, labelled 完成; the presenter gets the
                // new state and whether a user tap caused it.
                isChecked = !isChecked
            }
            val checked = mTvCartEdit?.isChecked ?: false
            mTvCartEdit?.text = if (checked) "完成" else "编辑"
            mCartPresenter?.updateSettleLayout(checked, isUserAction)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Page tracking pairs with onPause and runs only while visible; onHiddenChanged covers the
        // hidden-to-shown changes.
        if (!isHidden) {
            BuriedPointManager.BuriedPointTracker.getInstance().onPageStart("cart_view")
        }
        updateAddress()
        // Resume reloads the cart even when the fragment is hidden.
        onRefresh()
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) {
            BuriedPointManager.BuriedPointTracker.getInstance().onPageEnd("cart_view")
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Any report of not being visible to the user clears the shared CheckedItemCache.
        if (!userVisibleHint) {
            CheckedItemCache.getInstance().clear()
        }
    }

    override fun onRefresh() {
        // Reloads the coupons, the cart (with an empty list and false) and the recommendations for
        // the current pageIndex. It then returns the screen to a clean state: offset reset, error,
        // tip and back-to-top hidden.
        mCartPresenter?.loadCoupons()
        mCartPresenter?.refreshCart(mutableListOf(), false)
        getCartForUData()
        mRvScrollY = 0
        rlContent?.visibility = View.VISIBLE
        llNetError?.visibility = View.GONE
        flCartTip?.visibility = View.GONE
        mIvTop?.visibility = View.GONE
    }

    /**
     * 为你优选
     */
    override fun onCartForUSuccess(categoryCommoditiesResult: CategoryCommoditiesResult?) {
        cartForYouAdapter.apply {
            // A non-empty page with fewer than 30 items is the last one: totalPage is taken from
            // the result's pageSize and the footer shows no more data. Null, empty or full pages
            // only finish the load. Example: 12 items end paging, 30 items leave it open.
            if (categoryCommoditiesResult != null && categoryCommoditiesResult.list.isNotEmpty() && categoryCommoditiesResult.list.size < 30) {
                totalPage = categoryCommoditiesResult.pageSize
                finishLoadMoreWithNoMoreData()
            } else finishLoadMore()

            // Later pages are appended; page 1 replaces the list.
            if (pageIndex > 1) appendItems(categoryCommoditiesResult?.list)
            else setItems(categoryCommoditiesResult?.list)
        }

        // The title shows only when there are recommendations; a null result leaves the flag
        // unchanged.
        categoryCommoditiesResult?.let {
            if (it.list.isNotEmpty()) cartForUTitleAdapter.isShowForU = true
            else cartForUTitleAdapter.isShowForU = false
        }
    }

    override fun showStoreCouponList(result: List<CouponNewVo>?) {
        if (couponAdapter != null && result != null) {
            couponAdapter.setCoupons(result)
        }
    }

    fun getCardVoucher(result: DiscountCouponResult?) {
    }

    override fun onDeleteSuccess() {
        // After a delete, the screen leaves edit mode and the settle bar is reset.
        mTvCartEdit?.run {
            isChecked = false
            text = "编辑"
        }
        settleContainer?.reset()
    }

    override fun showLoadingDialog() {
        // No loading spinner is shown while the fragment is hidden.
        if (isHidden) return
        showLoading()
    }

    override fun hintLoadingDialog() {
        // Hiding the loading spinner also stops a running pull-to-refresh.
        finishRefresh()
        hintLoading()
    }

    override fun dealResult(dataList: ArrayList<DelegateAdapter.Adapter<*>>) {
        try {
            finishRefresh()
            // dataList holds the presenter's cart sections, and this mutates the caller's list.
            // Example: two cart sections become [coupon, s1, s2, title, forYou], five in all; an
            // empty list becomes [empty, title, forYou].
            val emptyCartAdapter: DelegateAdapter.Adapter<*> = if (dataList.isEmpty()) emptyAdapter else couponAdapter
            dataList.add(0, emptyCartAdapter)
            dataList.add(cartForUTitleAdapter)
            dataList.add(cartForYouAdapter)
            delegateAdapter.setAdapters(dataList)
            // With the same section count, a notify is enough. A different count reassigns the
            // adapter, which makes RecyclerView drop its cached views and bind everything again.
            if (adapterList != null) {
                if (adapterList?.size == dataList.size) delegateAdapter.notifyDataSetChanged()
                else recyclerview?.adapter = delegateAdapter
            } else delegateAdapter.notifyDataSetChanged()
            adapterList = dataList
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks the first enabled delivery entry of type 2 or 3, in list order, and sets it on the
     * batch. If none is enabled, the batch keeps its type. The settlement page opens whenever
     * batch is non-null, even when result is null.
     */
    override fun orderCheck(
        result: NewConfirmShopEntity?,
        storeDeliveryType: String?,
        isBuyNow: Boolean,
        batch: ConfirmOrderBatch?
    ) {
        if (result != null) {
            val supportDeliveryList: List<SupportDelivery> = result.deliveryInfo.supportDeliveryList
            for (delivery in supportDeliveryList) {
                if (delivery.isEnable && delivery.type == 2) {
                    batch?.setDeliveryType(2)
                    break
                }
                if (delivery.isEnable && delivery.type == 3) {
                    batch?.setDeliveryType(3)
                    break
                }
            }
        }
        batch?.let {
            // The flag is the express (C2M) group's, which the settlement page opens with.
            with(SettlementActivity.SettlementLauncher) { requireContext().startSettlementPager(it, isBuyNow) }
        }
    }

    /**
     * Errors share the network-loss layout, and retry goes through onRefresh.
     */
    override fun onError(msg: String?) {
        finishRefresh()
        hintLoading()
        rlContent?.visibility = View.GONE
        llNetError?.visibility = View.VISIBLE
        tvRefresh?.setOnClickListener { onRefresh() }
    }

    override fun onLimitingError() {
        // One dialog instance is reused, and it is not shown again while already visible.
        if (!limitingDialog.isShowing) {
            limitingDialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        finishRefresh()
        EventBusManager.getInstance().unregister(this)
    }

    private fun finishRefresh() {
        smartRefreshLayout?.apply {
            // Only an active refresh is finished; other layout states are left as they are.
            if (state == RefreshState.Refreshing) {
                finishRefresh()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    private fun finishLoadMoreWithNoMoreData() {
        // Needs the fragment view to exist: view!! throws once it has been destroyed.
        val footer = view!!.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
        footer?.finishLoadMoreWithNoMoreData()
    }

    private fun finishLoadMore() {
        val footer = view!!.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
        footer?.finishLoadMore()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Moves to the next page only while it is within totalPage. Otherwise it steps back and
        // closes the footer after 500 ms. Example: totalPage 3, pageIndex 3 goes to 4, exceeds 3
        // and returns to 3.
        pageIndex++
        if (pageIndex <= totalPage) getCartForUData()
        else {
            pageIndex--
            val footer = view!!.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            footer?.finishLoadMore(500)
        }
    }

    companion object {
        /**
         * Factory with no arguments; all state is set up in the lifecycle methods.
         */
        fun create(): CartFragment {
            return CartFragment()
        }
    }
}
