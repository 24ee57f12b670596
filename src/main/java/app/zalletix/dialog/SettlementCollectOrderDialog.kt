/*
 * Shows a popup of extra commodities that a shopper can add to reach a delivery price gap on the
 * settlement screen. updateSettlementData stores the query inputs, clears the list and starts a
 * refresh. The refresh runs onRefresh, then loadPage, then requestPromotionPage, and onLoadMore
 * runs the same path for the next page. Each price reported by the adapter is subtracted from
 * currentPrice, and the settle button stays disabled while the gap is above zero. The views are
 * lateinit and assigned in initViews, so initViews must run before updateSettlementData or
 * updateDifference.
 */
package app.zalletix.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.api.ApiServices
import app.zalletix.common.Constants
import app.zalletix.common.LoginManager
import app.zalletix.common.observer.BaseObserver
import app.zalletix.dialog.adapter.SettlementCollectOrderAdapter
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.Module
import app.zalletix.entity.resulte.OrderComeBatchResult
import app.zalletix.entity.resulte.PageInationEntity
import app.zalletix.listener.ConfirmOrderListener
import app.zalletix.listener.StringCallback
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch
import app.zalletix.util.RefreshUtils
import app.zalletix.util.ToastUtils2
import app.zalletix.zpage.decoration.DecorationAnimHeader
import app.zalletix.zpage.decoration.DecorationDataRepository
import app.zalletix.zpage.decoration.DecorationFooter
import app.zalletix.zpage.settlement.SettlementActivity
import app.zalletix.zpage.settlement.adapter.DeliveryType
import app.draleria.bussinessutils.base.BasePopupWindow
import app.draleria.bussinessutils.utils.FastClickAvoider
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.math.BigDecimal

/**
 * Holds the owning SettlementActivity, which it uses for the buy-now mode check and for the
 * commodity ids already in its settlement modules.
 */
class SettlementCollectOrderDialog(private val activity: SettlementActivity)
    : BasePopupWindow(activity, R.layout.dialog_settlement_collect_order, R.anim.pop_in)
    , View.OnClickListener, OnRefreshLoadMoreListener {

    private lateinit var settlementCollectOrderAdapter: SettlementCollectOrderAdapter
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var settlement: TextView
    private lateinit var back: ImageView

    var settlementListener:ConfirmOrderListener?=null
    //商品活动id
    private var promotionId: String? = null

    /**
     * Current page, starting at 1. onRefresh resets it, onLoadMore increments it, and a failed
     * page load above page 1 rolls it back.
     */
    private var pageIndex = 1

    private var opType = 1
    /**
     * Must be a numeric string, because requestPromotionPage parses it with BigDecimal.
     */
    private var remainPrice = "100"
    private var description = ""

    /**
     * Holds the running gap that the adapter's price callback subtracts from. updateSettlementData
     * sets it through updateDifference before the list reloads.
     */
    private var currentPrice = "" //配送差额

    /**
     * Call this each time the popup is shown. It replaces the query inputs, recomputes the gap and
     * reloads page 1 from an empty list.
     */
    fun updateSettlementData(opType: Int, remainPrice: String, deliveryType: DeliveryType?, promotionId: String?, hideBack: Boolean) {
        this.opType = opType
        this.remainPrice = remainPrice
        this.promotionId = promotionId

        back.visibility=if (hideBack) View.GONE else View.VISIBLE//隐藏或显示返回热榜

        if (deliveryType != null) {
            this.description = deliveryType.des
        }

        updateDifference(remainPrice) //刷新差额金额, 并刷新部分UI显示

        settlementCollectOrderAdapter.clearItems()
        // autoRefresh ends up in onRefresh, which resets pageIndex to 1 and requests the first
        // page with the values stored above.
        smartRefreshLayout.autoRefresh()
    }

    @SuppressLint("SetTextI18n")
    fun updateDifference(difference: String) {
        this.currentPrice = difference
        //如果配送还有差额
        if (difference.toDouble() > 0) {
            // For example, a difference of "12.5" shows the gap followed by the delivery
            // description, and the button stays disabled until the gap reaches zero or below.
            settlement.text = "还差$difference$description"
            settlement.isEnabled = false
        } else {
            // A difference of exactly zero or a negative one, for example "-2", lands here and
            // enables settling.
            settlement.text = "去结算"
            settlement.isEnabled = true
        }
    }

    //页面初始化时调用
    override fun initViews() {
        val recyclerView: RecyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)
        smartRefreshLayout = contentView.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        smartRefreshLayout.run {
            this.setRefreshHeader(DecorationAnimHeader(this@SettlementCollectOrderDialog.context))
            this.setRefreshFooter(DecorationFooter(this@SettlementCollectOrderDialog.context))
            this.setEnableAutoLoadMore(false)
            this.setOnRefreshLoadMoreListener(this@SettlementCollectOrderDialog)
        }

        //顾客订单商品列表
        recyclerView.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        // The callback is named onError, but it is used as the price listener. Each reported price
        // lowers the gap.
        settlementCollectOrderAdapter = SettlementCollectOrderAdapter().apply {
            //差额计算，每次修改商品数量后减少
            this.setPriceListener(object : StringCallback {
                override fun onError(collectPrice: String) {
                    // BigDecimal avoids floating-point drift. For example, "30" minus "12.5" gives
                    // "17.5", so the button stays disabled, while "10" minus "12.5" gives "-2.5"
                    // and enables it.
                    val subtract = BigDecimal(currentPrice).subtract(BigDecimal(collectPrice)).toString()
                    updateDifference(subtract)
                }
            })
        }
        recyclerView.adapter = settlementCollectOrderAdapter

        //关闭弹层
        contentView.findViewById<ImageView>(R.id.disBt).run {
            setOnClickListener(this@SettlementCollectOrderDialog)
        }
        //返回热榜
        back = contentView.findViewById<ImageView>(R.id.back).apply {
            setOnClickListener(this@SettlementCollectOrderDialog)
        }
        //去结算
        settlement = contentView.findViewById<TextView>(R.id.settlement).apply {
            setOnClickListener(this@SettlementCollectOrderDialog)
        }
    }

    override fun initEvents() {
    }

    /**
     * Created on the first settle click. Further clicks within 1000 ms are rejected with a toast.
     */
    private val fastClickAvoiderLazy = lazy { FastClickAvoider(1000L) }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back, //返回热榜
            R.id.disBt -> {//关闭弹层
                dismiss()
            }
            R.id.settlement -> {//去结算
                if (fastClickAvoiderLazy.value.isFastClick()) {
                    ToastUtils2.getInstance().showToastDelayed("正在处理，请稍候")
                    return
                }

                // Each entry is treated as a commodity id mapped to the quantity chosen in the
                // adapter.
                val confirmCommodity = settlementCollectOrderAdapter.getCartCounts()

                val hashMaps: MutableList<HashMap<String, Any>> = mutableListOf()
                val commodityItems : ArrayList<ConfirmOrderBatch.CommodityItem> = ArrayList()
                confirmCommodity.forEach {
                    hashMaps.add(hashMapOf(
                            "commodityId" to it.key,
                            "storeId" to Constants.getStoreId(),
                            "quantity" to it.value,
                            "cartType" to 1
                    )
                    )
                    // CommodityItem objects are built only in buy-now mode, so in cart mode the
                    // commodityItems list passed back stays empty.
                    if (activity.isBuyNowMode()) {
                        val commodityItem = ConfirmOrderBatch.CommodityItem().apply {
                            setSkuId("")
                            setIsLive(0)
                            quantity = it.value.toString()
                            commodityId = it.key
                            setStoreId(Constants.getStoreId())
                            setShareCustomerId(LoginManager.getInstance().userInfo.customerId.toString())
                        }
                        commodityItems.add(commodityItem)
                    }
                }
                //立即购买模式下直接回传商品, 不加入购物车
                if (activity.isBuyNowMode()){
                    // In buy-now mode no cart ids exist, so an empty id list is passed along with
                    // the built items, and nothing is sent to the cart service.
                    if (settlementListener != null) {
                        settlementListener?.onCouponsLoaded(arrayListOf(), commodityItems)
                    }
                    dismiss()
                    return
                }

                //批量提交凑单商品
                if (hashMaps.isNotEmpty()) {
                    // If nothing was chosen, hashMaps is empty, no request is made and the popup
                    // stays open.
                    if (!activity.isBuyNowMode()) {
                        ApiServices.apiService.batchAddShopCartItems(hashMaps)
                                .subscribe(object : BaseObserver<List<OrderComeBatchResult>>() {
                                    override fun onSuccess(data: List<OrderComeBatchResult>?) {
                                        // When data is null the listener is skipped, but the popup
                                        // is still dismissed.
                                        if (data != null) {
                                            //把返回的id传递给监听
                                            val datas = arrayListOf<String>()
                                            data.forEach {
                                                datas.add(it.id)
                                            }

                                            if (settlementListener != null) {
                                                // Passes on the cart item ids returned by the batch
                                                // add, in the order the service returned them.
                                                settlementListener?.onCouponsLoaded(datas, commodityItems)
                                            }
                                        }
                                        dismiss()
                                    }

                                    override fun onFail(errorCode: String?, errorMsg: String?): Boolean {
                                        // On failure the popup stays open with the chosen
                                        // quantities, so the user can tap settle again.
                                        ToastUtils2.getInstance().showToastDelayed("凑单失败，请重新尝试")
                                        return false
                                    }
                                })
                    }
                }
            }
        }
    }

    /**
     * 加载商品列表
     */
    fun requestPromotionPage(opType: Int, remainPrice: String, pageIndex: Int, pageSize: Int, promotionId: String?) {
        val hashMap: HashMap<String, Any> = HashMap()
        hashMap["opType"] = opType
        hashMap["channelId"] = Constants.getChannelId()
        hashMap["storeId"] = Constants.getStoreId()
        // Converts the amount to a value 100 times larger with no trailing zeros or exponent. For
        // example, "12.5" becomes "1250" and "10" becomes "1000".
        hashMap["remainPrice"] = BigDecimal(remainPrice).multiply(BigDecimal(100)).stripTrailingZeros().toPlainString()
        hashMap["customerId"] = LoginManager.getInstance().userInfo.customerId
        hashMap["pageIndex"] = pageIndex
        hashMap["pageSize"] = pageSize
        if (!promotionId.isNullOrEmpty()) {
            hashMap["promotionId"] = promotionId
        }

        //不推荐的商品
        val ids: MutableList<Int> = mutableListOf()
        // Collects the commodity ids already in the activity's settlement modules and sends them
        // as extendCommodityIds. The request code's comment marks these as commodities not to
        // recommend.
        val modules: List<Module>? = activity.settleModule.entity.modules
        modules?.forEach {
            it.items.forEach { itemItem ->
                ids.add(itemItem.commodityId)
            }
        }
        hashMap["extendCommodityIds"] = ids

        ApiServices.apiService.getCollectOrderCommodities(hashMap)
                .subscribe(object : BaseObserver<PageInationEntity<CategoryCommoditiesResult.ListBean>>() {
                    override fun onSuccess(data: PageInationEntity<CategoryCommoditiesResult.ListBean>?) {
                        RefreshUtils.finishLoading(smartRefreshLayout)
                        data?.run {
                            if (this@run.getList().isNotEmpty()) {
                                // Checks the field pageIndex, not the pageIndex parameter, to
                                // decide whether to append or replace. Both hold the same value
                                // when called through loadPage.
                                if (this@SettlementCollectOrderDialog.pageIndex > 1) {
                                    settlementCollectOrderAdapter.appendItems(this@run.getList().toMutableList())
                                } else {
                                    settlementCollectOrderAdapter.setItems(this@run.getList().toMutableList())
                                }
                            } else {
                                //没有更多数据
                                if (this@SettlementCollectOrderDialog.pageIndex <= 1) {
                                    // An empty first page clears any earlier list, while an empty
                                    // later page keeps what is already shown.
                                    settlementCollectOrderAdapter.setItems(mutableListOf())
                                }
                                // Marks the list as having no more pages, which is handled by
                                // RefreshUtils.
                                RefreshUtils.resetNoMoreData(smartRefreshLayout)
                            }
                        }
                    }

                    override fun onFail(errorCode: String?, errorMsg: String?): Boolean {
                        // Undoes the increment made by onLoadMore, so the next load-more asks for
                        // the same page again.
                        if (this@SettlementCollectOrderDialog.pageIndex > 1) {
                            this@SettlementCollectOrderDialog.pageIndex--
                        }
                        RefreshUtils.finishLoading(smartRefreshLayout)
                        return false
                    }
                })
    }

    /**
     * 加载数据
     */
    private fun loadPage() {

        // Guards against a page index below 1 before the request is built.
        if (this@SettlementCollectOrderDialog.pageIndex <= 0) {
            this@SettlementCollectOrderDialog.pageIndex = 1
        }

        requestPromotionPage(opType, remainPrice, pageIndex, DecorationDataRepository.defaultPageSize, promotionId)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        loadPage()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advances to the next page. If the request fails, onFail in requestPromotionPage steps it
        // back.
        pageIndex++
        loadPage()
    }
}
