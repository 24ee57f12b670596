/*
 * Shows the discount packages of a GroupCommodityEntity inside a custom FrameLayout, one package
 * at a time. For that package it shows the sub-commodities in a horizontal RecyclerView, a label,
 * the price, and a one-tap add-to-cart button. bind must run first: it stores the entity, source
 * id and activity that the lateinit fields and later listeners depend on. It then builds the
 * header and the list, and starts either browse-all mode or single-package mode. selectedIndex is
 * the shared state: the swipe callbacks move it, and each refresh and each cart request reads the
 * package at that position.
 */
package app.zalletix.zpage.prodetails.widget

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.base.ResultCallback
import app.zalletix.common.util.CartCache
import app.zalletix.common.util.DimensionUtils
import app.zalletix.entity.GroupCommodity
import app.zalletix.entity.GroupCommodityEntity
import app.zalletix.entity.resulte.OrderComeBatchResult
import app.zalletix.entity.resulte.PriceConfig
import app.zalletix.util.PriceDisplayHelper
import app.zalletix.util.ToastUtils2
import app.zalletix.view.controls.PriceTagsView
import app.zalletix.view.customeview.HorizontalRefreshLayout
import app.zalletix.view.customeview.MealSlideHeader
import app.zalletix.view.customeview.SwipeCallback
import app.zalletix.view.customeview.TextTruncateUtils
import app.zalletix.zpage.decoration.DecorationDataRepository
import app.zalletix.zpage.decoration.DecorationJumper
import app.zalletix.zpage.decoration.DecorationPageHelper
import app.zalletix.zpage.prodetails.CombinationActivity
import app.zalletix.zpage.prodetails.adapter.CombinationAdapter
import app.zalletix.common.LoginManager
import com.belrotia.point.BuriedPointManager
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import java.util.ArrayList
import java.util.HashMap

class CombinationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val commodityRequest: DecorationDataRepository by lazy { DecorationDataRepository() }

    /**
     * Starts with no data; bindPackageInfo replaces its data with the selected package's
     * sub-commodities on every refresh.
     */
    private val mAdapter: CombinationAdapter by lazy { CombinationAdapter(null) }

    /**
     * One PriceConfig is reused across refreshes; bindPrice sets its two fields again each time
     * before handing it to PriceDisplayHelper.
     */
    private val priceConfig: PriceConfig by lazy { PriceConfig() }

    private var priceMap: MutableMap<Int, Int> = mutableMapOf()

    /**
     * Assigned only by bind, so any method that reads the package list throws
     * UninitializedPropertyAccessException if it runs before bind.
     */
    private lateinit var mGroupCommodityEntity: GroupCommodityEntity

    /**
     * Passed to CombinationActivity.start whenever the full package list is opened.
     */
    private var sourceId: String = ""

    /**当前显示点套餐*/
    private var selectedIndex = 0

    /**是否展示非当前显示的套餐*/
    private var showAll = true

    private var showTitle = false //是否显示标题

    private var bottomLineHeight = 0F   //底部分割线高度

    /**
     * The activity given to bind. It is used to start CombinationActivity and to track events, so
     * no listener may run before bind.
     */
    private lateinit var mContext: Context

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_discount_package, this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.DiscountPackage)
        // Styleable index 1 is the title flag. It defaults to true and overrides the false
        // initializer of showTitle. Index 0 is the bottom divider height, which defaults to dp_10.
        showTitle = a.getBoolean(1, true)
        bottomLineHeight = a.getDimension(0, context.resources.getDimension(R.dimen.dp_10))
        a.recycle()
    }

    /***
     * 绑定数据
     * index:为-1时展示所有套餐，否则定位到该套餐
     * */
    fun bind(context: RxAppCompatActivity, groupCommodityEntity: GroupCommodityEntity, index: Int, sourceId: String) {
        // These fields are assigned before anything else because bindHeader, the swipe callbacks
        // and the click listeners all read them.
        this.mGroupCommodityEntity = groupCommodityEntity
        this.sourceId = sourceId
        this.mContext = context
        bindHeader()
        initRecycleView()
        // Any other index is used directly as a list position, so it must lie within the package
        // list or list[index] throws.
        if (index == -1) {
            showAllPackages()
        } else {
            showPackage(index)
        }

        setupClickListeners()
    }

    //展示所有套餐
    private fun showAllPackages() {
        // Browsing always starts at the first package, so setupRefresh disables the previous swipe
        // in this mode.
        selectedIndex = 0
        showAll = true
        setupRefresh()
        refreshAll()
    }

    //展示单个套餐
    private fun showPackage(index: Int) {
        // In single-package mode no refresh headers are installed; only the swipe callback is
        // registered.
        showAll = false
        selectedIndex = index
        setupRefresh()
        refreshAll()
    }

    private fun bindHeader() {
        val llRoot = findViewById<LinearLayout>(R.id.discount_package_root)
        llRoot.visibility = View.VISIBLE

        findViewById<RelativeLayout>(R.id.rl_title_container).visibility = if (showTitle) View.VISIBLE else View.GONE
        findViewById<View>(R.id.title_below_line).visibility = if (showTitle) View.VISIBLE else View.GONE

        // The float dimension is truncated to whole pixels (10.5 becomes 10), and the params are
        // assigned back so the new height takes effect.
        val bottomLineParams = findViewById<View>(R.id.bottom_line).layoutParams as LinearLayout.LayoutParams
        //设置底部分割线的高度
        bottomLineParams.height = bottomLineHeight.toInt()
        findViewById<View>(R.id.bottom_line).layoutParams = bottomLineParams

        // With three packages the title reads 优惠套餐(3) and the link to all packages appears. With
        // one package both the count and the link are hidden.
        if (mGroupCommodityEntity.list.size > 1) {
            findViewById<TextView>(R.id.tv_menu).text = "优惠套餐(${mGroupCommodityEntity.list.size})"
            findViewById<TextView>(R.id.tv_more_menu).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_menu).text = "优惠套餐"
            findViewById<TextView>(R.id.tv_more_menu).visibility = View.GONE
        }
    }

    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter


        // Gives every item, the first one included, a 15dp gap on its left.
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.adapter == null) {
                    return
                }
                outRect.left = DimensionUtils.dipToPx(15f)
            }
        })
    }

    private fun setupRefresh() {
        if (showAll) {
            // Header slot 0 serves the previous swipe and slot 1 the next swipe. At the first
            // package there is nothing before it, so the previous swipe is disabled.
            if (selectedIndex == 0) {
                findViewById<HorizontalRefreshLayout>(R.id.refresh).disablePrevious()
            } else {
                findViewById<HorizontalRefreshLayout>(R.id.refresh).setRefreshHeader(MealSlideHeader(context, true), 0)
            }
            findViewById<HorizontalRefreshLayout>(R.id.refresh).setRefreshHeader(MealSlideHeader(context, false), 1)
        }

        findViewById<HorizontalRefreshLayout>(R.id.refresh).setRefreshCallback(object : SwipeCallback {
            override fun onPrevious() {
                // Runs 500 ms after the swipe fires. finishRefreshing closes the header first, and
                // only then does the index move.
                findViewById<HorizontalRefreshLayout>(R.id.refresh).postDelayed({
                    findViewById<HorizontalRefreshLayout>(R.id.refresh).finishRefreshing()
                    selectedIndex--
                    if (selectedIndex < 0) {
                        selectedIndex = 0
                        findViewById<HorizontalRefreshLayout>(R.id.refresh).disablePrevious()
                    }
                    refreshAll()
                }, 500)
            }

            override fun onNext() {
                findViewById<HorizontalRefreshLayout>(R.id.refresh).postDelayed({
                    findViewById<HorizontalRefreshLayout>(R.id.refresh).finishRefreshing()
                    selectedIndex++
                    if (selectedIndex <= mGroupCommodityEntity.list.size - 1) {
                        // Moving past the first package installs the previous header in slot 0
                        // again if that swipe is currently off.
                        if (!findViewById<HorizontalRefreshLayout>(R.id.refresh).isPrevious()) {
                            findViewById<HorizontalRefreshLayout>(R.id.refresh).setRefreshHeader(MealSlideHeader(context, true), 0)
                        }
                        refreshAll()
                    } else {
                        selectedIndex--
                        CombinationActivity.start(mContext, sourceId, "")
                    }
                }, 500)
            }
        })
    }

    private fun setupClickListeners() {

        findViewById<TextView>(R.id.tv_more_menu).setOnClickListener {
            CombinationActivity.start(mContext, sourceId, "")
            BuriedPointManager.getInstance().trackEvent(mContext, "good-detail_discount-package_all_click")
        }
        findViewById<Button>(R.id.btn_add_cart).setOnClickListener {
            addToCart()
            // The tracking event name depends on whether the view is in browse-all mode or
            // single-package mode.
            if (showAll)
                BuriedPointManager.getInstance().trackEvent(mContext, "good-detail_discount-package_add-cart_click")
            else
                BuriedPointManager.getInstance().trackEvent(mContext, "discount-package_add-cart_click")
        }
    }

    /**
     * Returns how many of this package are already in the cart. A null package gives 0, and so
     * does any exception thrown by CartCache.
     */
    private fun getCartQuantity(commodity: GroupCommodity?): Int = if (commodity == null) 0 else try {
        CartCache.getInstance().getCombinationQuantity(commodity.id.toString())
    } catch (e: Throwable) {
        0
    }


    private fun addToCart() {
        val itemsList = ArrayList<HashMap<String, Any>>()
        // Reads the package currently shown; the swipe callbacks keep selectedIndex inside the
        // list range.
        val commodity: GroupCommodity = mGroupCommodityEntity.list[selectedIndex]

        // Example: with stock 5 and 5 already in the cart, the toast is shown and no request is
        // sent.
        if (getCartQuantity(commodity) >= commodity.stock) {
            ToastUtils2.getInstance().showToastDelayed("库存不足")
            return
        }

        // Each sub-commodity becomes one map holding its own id, store and quantity plus the
        // package id and package count, so the batch request gets one entry per sub-commodity.
        for (subCommodity in commodity.subCommodityList) {
            val item = hashMapOf<String, Any>()
            item["commodityId"] = subCommodity.commodityId
            item["storeId"] = subCommodity.storeId
            item["quantity"] = subCommodity.quantity
            item["combinationId"] = commodity.id
            // A package quantity of 0 is sent as 1.
            item["combinationQuantity"] = if (commodity.quantity == 0) 1 else commodity.quantity
            itemsList.add(item)
        }
        commodityRequest.createBatchOrderFromItems(itemsList, AddToCartCallback())
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to this view. The outcome
     * is reported only through DecorationJumper or a toast.
     */
    class AddToCartCallback : ResultCallback<List<OrderComeBatchResult>>() {
        override fun onNext(result: List<OrderComeBatchResult>) {
            super.onNext(result)
            DecorationJumper.getInstance().showAddCartSuccess()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            ToastUtils2.getInstance().showToastDelayed("加入购物车失败，请重新尝试")
        }
    }

    private fun refreshAll() {
        // The list scrolls back to the start because the next step replaces the adapter contents.
        findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
        bindPackageInfo(selectedIndex)
        bindPrice(selectedIndex)
    }

    private fun bindPrice(index: Int) {
        val commodity = mGroupCommodityEntity.list[index]
        // The button shows the summed sub-commodity quantity, for example 一键加购(5) for quantities 2
        // and 3.
        findViewById<Button>(R.id.btn_add_cart).text = "一键加购${"(${getTotalQuantity(index).toString()})"}"
        priceConfig.originalPriceUnderlineTextSize = 13F
        priceConfig.singlePriceBottomVisibility = View.GONE
        findViewById<PriceTagsView>(R.id.commodity_price)
                .setPriceSize(14, 19, 14)
        findViewById<PriceTagsView>(R.id.commodity_price).setOriginalPriceMargin(0, 0, DecorationPageHelper.getDimenPixels(R.dimen.dp_5), 0)
        findViewById<PriceTagsView>(R.id.commodity_price).setOrientation(LinearLayout.HORIZONTAL)

        val customerInfo = LoginManager.getInstance().userInfo
        // A user with no vipType gets -1, which the checks below treat as not vipType 1.
        val vipType = customerInfo.vipType?.vipType ?: -1

        // Three cases. With no VIP discount, finalPrice is shown alone. If vipDiscount is not "1"
        // and the user is not vipType 1, finalPrice becomes the source text and vipFinalPrice the
        // main text, in the normal style. Otherwise vipFinalPrice becomes the source text and
        // finalPrice the main text, in the promotion style.
        if (commodity.vipDiscount == null) {
            //无会员折扣
            findViewById<PriceTagsView>(R.id.commodity_price).setText(commodity.finalPrice.toString())
            PriceDisplayHelper.getInstance()
                    .applyPromotionPriceStyle(false, commodity.finalPrice, commodity.finalPrice, commodity.finalPrice, findViewById<PriceTagsView>(R.id.commodity_price), false, priceConfig)
        } else {
            if (commodity.vipDiscount != "1" && vipType != 1) {
                //非会员折扣 && 非会员
                findViewById<PriceTagsView>(R.id.commodity_price).setSourceText(commodity.finalPrice.toString())
                findViewById<PriceTagsView>(R.id.commodity_price).setText(commodity.vipFinalPrice.toString())
                PriceDisplayHelper.getInstance()
                        .applyNormalPriceStyle(commodity.finalPrice, commodity.vipFinalPrice, findViewById<PriceTagsView>(R.id.commodity_price), priceConfig)
            } else {
                findViewById<PriceTagsView>(R.id.commodity_price).setSourceText(commodity.vipFinalPrice.toString())
                findViewById<PriceTagsView>(R.id.commodity_price).setText(commodity.finalPrice.toString())

                PriceDisplayHelper.getInstance()
                        .applyPromotionPriceStyle(false, commodity.finalPrice, commodity.vipFinalPrice, commodity.vipFinalPrice, findViewById<PriceTagsView>(R.id.commodity_price), false, priceConfig)
            }
        }
    }

    /**
     * Adds up the quantity field of every sub-commodity; an empty list gives 0.
     */
    private fun getTotalQuantity(index: Int): Int {
        val commodity = mGroupCommodityEntity.list[index]
        var totalQuantity = 0
        commodity.subCommodityList.forEach { subCommodity ->
            totalQuantity += subCommodity.quantity
        }
        return totalQuantity
    }

    private fun bindPackageInfo(index: Int) {
        val commodity = mGroupCommodityEntity.list[index]

        // TextTruncateUtils truncates the package name at its end, with a limit of 12.
        TextTruncateUtils.companion.instance.truncateText(findViewById<TextView>(R.id.tv_package_name), commodity.name.toString(), 12, TextUtils.TruncateAt.END)
        findViewById<TextView>(R.id.tv_package_label).text = getPackageLabel(index)
        // An empty label hides the view; the label is built a second time for this check.
        findViewById<TextView>(R.id.tv_package_label).visibility = if (TextUtils.isEmpty(getPackageLabel(index))) View.GONE else View.VISIBLE

        // Packages that carry a VIP discount switch the adapter to its compact mode.
        if (commodity.vipDiscount != null) {
            mAdapter.setCompact(true)
        } else {
            mAdapter.setCompact(false)
        }
        // Tells the adapter whether the view is in browse-all mode.
        mAdapter.setFromGoodDetail(showAll)
        mAdapter.setNewData(commodity.subCommodityList)
    }

    private fun getPackageLabel(index: Int): String {
        val commodity = mGroupCommodityEntity.list[index]
        val sb = StringBuilder()
        // A limitBuyNum of -1 adds no limit text. Each segment appended here ends with a bar
        // separator.
        if (commodity.limitBuyNum!=-1) {
            sb.append("限购${commodity.limitBuyNum}套 | ")
        }
        // Remaining stock is shown only for available packages with fewer than 5 left, for example
        // 仅剩3套.
        if (commodity.isAvailable &&commodity.stock < 5) {
            sb.append("仅剩${commodity.stock}套 | ")
        }
        // Delivery method 1 adds nothing, 2 adds 仅快递, and any other value adds 仅自提.
        when (commodity.deliveryMethod) {
            1 -> {
                sb.append("")
            }
            2 -> {
                sb.append("仅快递 |")
            }
            else -> {
                sb.append("仅自提 |")
            }
        }
        var label = sb.toString()
        // Only the first bar in the built text is removed. For example, method 2 with no limit and
        // no low stock gives 仅快递 followed by a space. An empty label stays empty, which hides the
        // label view.
        val index = label.indexOf("|")
        if (index != -1) {
            label= sb.replace(index, index + 1, "").toString()
        }
        return label
    }

}
