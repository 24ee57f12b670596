/*
 * Feeds one vlayout section of a RecyclerView with cart rows: promotion headers, single
 * commodities and combination bundles, each built from the item's itemType. The constructor keeps
 * the lists and maps it is given and rebuilds itemList through CheckedItemCache. Selection state
 * lives in three places that are kept in step: each item's isCheck, the shared selectMap, and
 * CheckedItemCache. Changes to it go out through the SelectListener. Quantity edits from the +/-
 * buttons and the number dialog, and deletions from the swipe menu, are passed to the
 * CartNPresenter, and without one these actions do nothing. Promotion purchase limits are read
 * from CartCache. The payload onBindViewHolder adds the swipe delete menu and uses swipedPosition
 * to keep at most one row's menu open.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.App
import app.zalletix.common.PromotionConfig
import app.zalletix.common.UserSessionManager
import app.zalletix.common.util.CartCache
import app.zalletix.commodity.CommodityBinder
import app.zalletix.entity.resulte.PriceConfig
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.entity.resulte.ShoppingCartBean.ValidPartitionBean.CartItemsBean
import app.zalletix.listener.SelectListener
import app.zalletix.presenter.shopcart.CartCombinationRequest
import app.zalletix.util.ImageOptions
import app.zalletix.util.Navigator
import app.zalletix.util.PriceDisplayHelper
import app.zalletix.util.ToastUtils2
import app.zalletix.view.controls.ExpandableTextView
import app.zalletix.view.controls.PriceTagsView
import app.zalletix.view.customeview.DecorationTextView
import app.zalletix.view.customeview.SubscriptView
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter
import app.zalletix.zpage.cart_kotlin.widget.CartCombinationView
import app.zalletix.zpage.cartnew.widget.CartNumDialog
import app.zalletix.zpage.decoration.DecorationJumper
import app.zalletix.zpage.decoration.DecorationPageHelper
import app.zalletix.zpage.shopcart.CheckedItemCache
import app.draleria.bussinessutils.utils.ListUtils
import app.draleria.bussinessutils.utils.StringUtils

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.belrotia.point.BuriedPointManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.yanzhenjie.recyclerview.SwipeMenuView

/**
 * 购物车商品适配器
 */
class CartCommodityAdapter(
        mContext: Context,
        mShoppingCartBean: ShoppingCartBean,
        mList: List<CartItemsBean>,
        mHashMap: HashMap<Int, ArrayList<CartItemsBean>>,
        mCombinationItems: HashMap<String, ArrayList<CartItemsBean>>,
        totalCount: Int) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns itemList[position].itemType unchanged, so these constants must match
     * the values the cart items carry. onCreateViewHolder builds the commodity layout for any
     * value other than 0 or 2.
     */
    companion object {
        //促销标题布局
        private const val VIEW_TYPE_PROMOTION = 0

        //购物车商品布局
        private const val VIEW_TYPE_COMMODITY = 1
        
        //购物车套餐商品布局
        private const val VIEW_TYPE_COMBINATION = 2
    }

    //上下文
    private var context: Context? = null

    //购物车详情数据
    private var shoppingCartBean: ShoppingCartBean
    
    //购物车商品集合
    private var itemList: List<CartItemsBean>
    
    //套餐商品列表(包含主套餐和套餐子商品)
    private val combinationItems: HashMap<String, ArrayList<CartItemsBean>>

    //促销优惠商品列表
    private val itemsByPartition: HashMap<Int, ArrayList<CartItemsBean>>

    //商品数
    var totalCount = 0
        /**
         * Set only in init. It is compared with selectMap.size there to derive isAllSelected.
         */
        private set
    
    //图片尺寸
    private val itemImageSize = 200

    //详情页路径
    private var source: String? = null
    
    //购物车单个数据操作Presenter
    private var cartPresenter: CartNPresenter? = null
    
    //加载图片配置
    private var glideOptions: RequestOptions? = null
    
    //删除弹框
    private var deleteDialog: ShopCartDeleteDialog? = null
    
    //商品选中状态集合 key:商品id，value:是否被选中
    private var selectMap: HashMap<String, Boolean> = HashMap()
    
    //购物车选中监听
    private var selectListener: SelectListener? = null

    //价格样式配置
    private var priceConfig: PriceConfig? = null

    private var isAllSelected = false
    /**
     * Adapter position of the row whose swipe menu was last dragged, or -1 when there is none. The
     * payload bind closes open menus on every other row, and the touch listener refreshes the
     * previous row when a new one is dragged.
     */
    private var swipedPosition: Int = -1

    /**
     * Fields are assigned before collectChecked runs. selectMap is declared earlier, so it already
     * exists and is still empty when passed, so any entries it has after this call come from that
     * call. The list it returns replaces the incoming one.
     */
    init {
        this.context = mContext
        this.shoppingCartBean = mShoppingCartBean
        this.itemList = mList
        this.itemsByPartition = mHashMap
        this.combinationItems = mCombinationItems
        this.totalCount = totalCount
        //处理购物车checkBox状态
        this.itemList = CheckedItemCache.getInstance().collectChecked(itemList, selectMap)
        // Example: totalCount 3 with 3 keys in selectMap gives true, and 2 keys gives false.
        this.isAllSelected = selectMap.size == totalCount
        swipedPosition = -1
    }

    /**
     * Returns the adapter's own list object, not a copy.
     */
    fun getItemList(): List<CartItemsBean> {
        return itemList
    }

    /**
     * Returns the live map, keyed by combinationId. Each value list holds the bundle's main item
     * at index 0, as findCombinationItems expects.
     */
    fun getCombinationItems(): HashMap<String, ArrayList<CartItemsBean>> {
        return combinationItems
    }

    /**
     * Callers get the same map the adapter reads and writes, so their changes alter what
     * getSelectedItemIds reports.
     */
    fun getSelectMap(): HashMap<String, Boolean> {
        return selectMap
    }

    /**
     * Optional. onBindViewHolder and the swipe-menu click create a ShopCartDeleteDialog when none
     * has been set.
     */
    fun setDeleteDialog(deleteDialog: ShopCartDeleteDialog?) {
        this.deleteDialog = deleteDialog
    }

    /**
     * 设置选中监听
     */
    fun setSelectListener(selectListener: SelectListener?) {
        this.selectListener = selectListener
    }

    /**
     * 設置 presenter
     */
    fun setCartPresenter(cartPresenter: CartNPresenter?) {
        // While this is null, quantity updates, swipe deletions and the promotion-limit dialogs
        // silently do nothing, because each call goes through cartPresenter?.
        this.cartPresenter = cartPresenter
    }
    /**
     * 设置path
     */
    fun setSource(source: String?) {
        // Passed on to Navigator.startPromotion when a promotion header's link is clicked.
        this.source = source
    }

    /**
     * 全选或全不选
     */
    fun selectAll(checked: Boolean, isChildrenChecked: Boolean) {
        // Uses isInitState false, so items with a limited promotion are not unchecked in advance
        // before the limit test.
        selectAll(checked, isChildrenChecked, false)
    }

    /**
     * 全选或全不选
     */
    fun selectAll(checked: Boolean, isChildrenChecked: Boolean, isInitState: Boolean) {
        // An empty list returns before notifyDataSetChanged and before the listener is told
        // anything.
        if (itemList.isEmpty()) {
            return
        }

        itemList.forEach {
            // Promotion header rows are skipped. Only commodity and combination rows carry a check
            // state.
            if (it.itemType != VIEW_TYPE_COMMODITY && it.itemType != VIEW_TYPE_COMBINATION) {
                return@forEach
            }
            // This path skips the promotion-limit check. setItemChecked still applies the
            // minimum-purchase rule.
            if (isChildrenChecked) {
                //只设置商品的选中状态
                setItemChecked(it, checked)
            } else {
                var isPromotionLimit = false
                //检测促销商品数量是否超出
                if (checked && it.promotionInfos != null) {
                    for (promotionInfo in it.promotionInfos) {
                        // Only promotions whose promotionType is 6 are compared against
                        // cateLimitBuyNum. All others are ignored here.
                        if (promotionInfo.promotionType != 6) {
                            continue
                        }
                        // Both values are looked up in CartCache by the promotion id as a string.
                        // The size of promotionItems is the number of entries already recorded for
                        // that promotion.
                        val promotionItems = CartCache.getInstance().getCartItems(promotionInfo.promotionId.toString())
                        val limitBuyNum = promotionInfo.cateLimitBuyNum
                        val promoQuantity = CartCache.getInstance().getPromotionQuantity(promotionInfo.promotionId.toString())
                        // A limit of -1 means no cap, so that promotion is skipped.
                        if (limitBuyNum == -1) {
                            continue
                        }
                        // When initialising, the item is unchecked in the cache, the map and the
                        // model before the comparison. If it is under the limit, setItemChecked
                        // re-checks it below.
                        if (isInitState) {
                            CheckedItemCache.getInstance().putItemChecked(it.itemId, false)
                            selectMap.remove(it.itemId)
                            it.isCheck = (false)
                        }
                        //超出限购数量时打开限购弹框
                        if (promoQuantity > limitBuyNum || promotionItems.size > limitBuyNum) {
                            context?.let { cartPresenter?.showCartPromotion(it, limitBuyNum) }
                            isPromotionLimit = true
                            break
                        }
                    }
                }

                if (!isPromotionLimit) {
                    //设置全部选中或取消选中状态
                    setItemChecked(it, checked)
                }
            }
        }
        // Every row is refreshed at once because any number of isCheck flags may have changed.
        notifyDataSetChanged()

        // The listener hears only about top-level select-all calls, not child-only ones.
        if (selectListener != null && !isChildrenChecked) {
            selectListener?.onSelect()
        }
    }

    /**
     * 是否在优惠商品列表中
     */
    private fun isInPartition(currentItem: CartItemsBean): Boolean {
        // True when the item's id appears in any partition list whose key is above 0. Lists under
        // key 0 or a negative key never count. The break only leaves the inner loop, but isIn
        // stays true once it is set.
        var isIn = false
        for (entry in itemsByPartition.entries) {
            val partition = entry.key
            val itemList = entry.value
            for (cartItem in itemList) {
                if (cartItem.itemId == currentItem.itemId && partition > 0) {
                    isIn = true
                    break
                }
            }
        }
        return isIn
    }

    /**
     * 是否超出促销限购数量
     */
    private fun isOverPromotionLimit(bean: CartItemsBean, isQuantity: Boolean): Boolean {
        // Users who are not logged in are never blocked and never see the limit dialog.
        if (!App.getInstance().isLogin) {
            return false
        }
        val promotionInfos = bean.promotionInfos
        var isOverLimit = false
        if (promotionInfos != null) {
            // Only the first promotion of type 6 is examined, because the break at the end of the
            // loop body is reached on every pass that gets past the type check.
            for (promotionInfo in promotionInfos) {
                if (promotionInfo.promotionType != 6) {
                    continue
                }
                //limitNum为-1表示无限制
                val promotionItems = CartCache.getInstance().getCartItems(promotionInfo.promotionId.toString())
                val limitBuyNum = promotionInfo.cateLimitBuyNum
                // Once the promotion already holds at least limitBuyNum entries, only items whose
                // storeCommodityId is among the keys may be checked. Example: limit 2 with keys
                // {A, B}: A passes, but a new item C is over the limit.
                if (limitBuyNum != -1 && promotionItems.size >= limitBuyNum) {
                    var isCurrentItem = false
                    //如果超出限购数量，检测当前商品是否属于该促销商品
                    for (key in promotionItems.keys) {
                        if (key == bean.storeCommodityId) {
                            isCurrentItem = true
                            break
                        }
                    }
                    if (!isCurrentItem) {
                        //当前商品不属于超出的促销商品
                        isOverLimit = true
                    }
                } else if (isQuantity) {
                    // This quantity branch runs only when isQuantity is true. The checkbox
                    // listener passes false, so it is not reached from there.
                    val promoQuantity = CartCache.getInstance().getPromotionQuantity(promotionInfo.promotionId.toString())
                    if (promoQuantity > limitBuyNum) {
                            isOverLimit = true
                    }
                }
                val ctx = context
                // The dialog shows the limit number whenever the item is blocked, and only when a
                // context exists.
                if (isOverLimit && ctx != null) {
                    cartPresenter?.showCartPromotion(ctx, limitBuyNum)
                }
                //只检测第一个限购促销
                break
            }
        }
        return isOverLimit
    }

    /**
     * 获取选中商品Id列表
     */
    fun getSelectedItemIds(): ArrayList<String> {
        // Main items of a combination are expanded into the ids of their whole bundle list.
        // Example: keys {X, M} with a bundle [M, C1, C2] give X, M, C1 and C2. HashMap key order
        // decides the order of the result, and keys count whatever their Boolean value.
        val itemIds = ArrayList<String>()
        for (itemId in selectMap.keys) {
            val combinationItemIds = getItemIds(itemId)
            if (combinationItemIds == null || combinationItemIds.isEmpty()) {
                itemIds.add(itemId)
            } else {
                itemIds.addAll(combinationItemIds)
            }
        }
        return itemIds
    }

    /**
     * 根据套餐主商品，获取套餐配置子商品Id集合
     */
    private fun getItemIds(parentItemId: String): ArrayList<String>? {
        // Null means the id does not start any bundle. getSelectedItemIds then keeps the id
        // itself.
        val combinationChild: ArrayList<CartItemsBean>? = findCombinationItems(parentItemId)
        return if (combinationChild == null || combinationChild.isEmpty()) {
            null
        } else {
            val itemIds = ArrayList<String>()
            for (cartItem in combinationChild) {
                itemIds.add(cartItem.itemId)
            }
            itemIds
        }
    }

    /**
     * 根据主商品Id查找对应的套餐子商品数据集合
     */
    private fun findCombinationItems(parentItemId: String): ArrayList<CartItemsBean>? {
        // A linear search that matches on each list's first element, the main item. The
        // combinationId keys themselves are never compared. Empty lists are skipped.
        if (combinationItems.isNotEmpty()) {
            for (key in combinationItems.keys) {
                val combination = combinationItems[key]
                if (combination != null && combination.isNotEmpty()) {
                    val itemMainBean = combination[0]
                    if (itemMainBean.itemId == parentItemId) {
                        return combination
                    }
                }
            }
        }
        return null
    }

    /**
     * 设置商品选中状态
     */
    private fun setItemChecked(itemBean: CartItemsBean, isChecked: Boolean) {
        //增加起购限制校验
        val minBuyNum = getInitialPurchaseNum(itemBean)
        // Example: a minimum of 3 with quantity 2 forces the item unchecked in the cache, the map
        // and the model, whatever isChecked asked for. A minimum of 0 or 1 never triggers this
        // rule.
        if (minBuyNum > 1 && itemBean.quantity < minBuyNum) {
            CheckedItemCache.getInstance().putItemChecked(itemBean.itemId, false)
            selectMap.remove(itemBean.itemId)
            itemBean.isCheck = (false)
            return
        }

        // The cache gets the requested state even when unchecking, so CheckedItemCache and isCheck
        // agree after the call.
        CheckedItemCache.getInstance().putItemChecked(itemBean.itemId, isChecked)
        if (isChecked) {
            selectMap[itemBean.itemId] = true
        } else {
            selectMap.clear()
        }
        itemBean.isCheck = (isChecked)
    }

    /**
     * 商品起购数量
     */
    private fun getInitialPurchaseNum(itemBean: CartItemsBean): Int {
        // With no promotions, items without a combinationId use initPurchasesNum and bundle items
        // use the separate initPurchaseNum field. With promotions, the last promotion with a
        // positive promoteInitialPurchasesNum wins, or 0 when there is none. Example: [2, 0, 5]
        // gives 5, and [0, 0] gives 0 even if the item has its own minimum.
        return if (itemBean.promotionInfos == null || itemBean.promotionInfos.isEmpty()) {
            if (TextUtils.isEmpty(itemBean.combinationId)) {
                itemBean.initPurchasesNum
            } else {
                itemBean.initPurchaseNum
            }
        } else {
            var minBuyNum = 0
            for (promotionBean in itemBean.promotionInfos) {
                if (promotionBean.promoteInitialPurchasesNum > 0) {
                    minBuyNum = promotionBean.promoteInitialPurchasesNum
                }
            }
            minBuyNum
        }
    }

    /**
     * The map entry is written and then removed when unchecked, so only checked items keep a key.
     * No row is redrawn here. Only the SelectListener is told.
     */
    fun updateItemChecked(position: Int, itemBean: CartItemsBean, isChecked: Boolean) {
        itemList[position].isCheck = (isChecked)
        CheckedItemCache.getInstance().putItemChecked(itemBean.itemId, isChecked)
        selectMap[itemBean.itemId] = isChecked
        if (!isChecked) {
            selectMap.remove(itemBean.itemId)
        }
        notifySelectChanged()
    }

    /**
     * 根据条目类型创建布局
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Commodity and combination rows inflate the same outer item_cart_commodity_group layout.
        // Their holders then add different content into its swipe_content frame.
        return when (viewType) {
            VIEW_TYPE_PROMOTION ->
                //促销标签
                CartCommodityPromotionViewHolder(DecorationPageHelper.inflate(viewGroup.context, R.layout.item_cart_commodity_group_promition, viewGroup, false))
            VIEW_TYPE_COMBINATION -> {
                val view = DecorationPageHelper.inflate(viewGroup.context, R.layout.item_cart_commodity_group, viewGroup, false)
                CartCombinationViewHolder(view)
            }
            else -> {
                val view = DecorationPageHelper.inflate(viewGroup.context, R.layout.item_cart_commodity_group, viewGroup, false)
                CartCommodityViewHolder(view)
            }
        }
    }


    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * 设置vlayout margin
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        // Adds horizontal padding of DecorationPageHelper.getSpaceDp15() on both sides of the
        // section, with no vertical padding.
        val layoutHelper = LinearLayoutHelper()
        val space = DecorationPageHelper.getSpaceDp15()
        layoutHelper.setPadding(space, 0, space, 0)
        return layoutHelper
    }

    /**
     * 添加可使用券提示标
     */
    private fun bindCoupon(holder: CartCommodityViewHolder, itemBean: CartItemsBean) {
        // The label is hidden first, because recycled rows may still show it. Promotions are
        // checked in order, and the first one whose isMultiplyCoupon is false shows the label and
        // ends the method. Example: [allows coupons, forbids coupons] shows it.
        val promotionInfos: MutableList<CartItemsBean.PromotionInfosBean>? = itemBean.promotionInfos
        holder.itemView.findViewById<TextView>(R.id.userCoupon).visibility = (View.GONE)
        if (!ListUtils.isEmpty(promotionInfos)) {
            //存在不可叠加券的促销时显示“不可用券”
            for (promotionInfo in promotionInfos!!) {
                if (!promotionInfo.isMultiplyCoupon) {
                    holder.itemView.findViewById<TextView>(R.id.userCoupon).text = ("不可用券")
                    holder.itemView.findViewById<TextView>(R.id.userCoupon).visibility = (View.VISIBLE)
                    return
                } else {
                    holder.itemView.findViewById<TextView>(R.id.userCoupon).visibility = (View.GONE)
                }
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.userCoupon).visibility = (View.GONE)
        }
    }

    /**
     * 商品描述和价格信息
     */
    private fun bindDescAndPrice(holder: CartCommodityViewHolder, itemBean: CartItemsBean) {
        //描述
        if (StringUtils.isEmpty(itemBean.specDesc)) {
            holder.itemView.findViewById<ExpandableTextView>(R.id.commodityDescription).visibility = (View.GONE)
        } else {
            holder.itemView.findViewById<ExpandableTextView>(R.id.commodityDescription).visibility = (View.VISIBLE)
            holder.itemView.findViewById<ExpandableTextView>(R.id.commodityDescription).text = (itemBean.specDesc)
        }

        // Created once and shared by every row. The two text sizes below are written again on each
        // bind.
        if (priceConfig == null) {
            priceConfig = PriceConfig()
        }

        //原价划线大小
        priceConfig?.originalPriceUnderlineTextSize = (13f)
        //原价大小
        priceConfig?.originalPriceTextSize = (12f)
        // Sets the three price text sizes on the commodity price view on every bind.
        holder.itemView.findViewById<PriceTagsView>(R.id.commodityPrice).setPriceSize(14, 19, 14)
    }

    /**
     * 价格标签
     */
    private fun bindPriceTags(holder: CartCommodityViewHolder, itemBean: CartItemsBean, isHasPromotion: Boolean) {
        // The style depends on the logged-in customer's vipType. The raw sales and posted prices
        // are always set first.
        val userManager = UserSessionManager.getInstance()
        val customerInfo = userManager.customerInfo
        val vipType = customerInfo.vipType.vipType

        holder.itemView.findViewById<PriceTagsView>(R.id.commodityPrice).setText(itemBean.priceMap.salesPrice)
        holder.itemView.findViewById<PriceTagsView>(R.id.commodityPrice).setSourceText(itemBean.priceMap.postedPrice)

        when (vipType) {
            // With vipType 0, or any value not listed, the view keeps only the two texts set
            // above, with no helper styling.
            0 -> {
            }
            1 -> {
                // This is the only branch that uses isHasPromotion and platinumVipPrice.
                PriceDisplayHelper.getInstance().applyPromotionPriceStyle(
                        itemBean.isIsPromotion(),
                        itemBean.priceMap.salesPrice,
                        itemBean.priceMap.postedPrice,
                        itemBean.priceMap.platinumVipPrice,
                        holder.itemView.findViewById<PriceTagsView>(R.id.commodityPrice),
                        isHasPromotion,
                        priceConfig)
            }
            2 -> {
                PriceDisplayHelper.getInstance().applyBjPriceStyle(
                        itemBean.priceMap.salesPrice,
                        itemBean.priceMap.postedPrice,
                        holder.itemView.findViewById<PriceTagsView>(R.id.commodityPrice),
                        priceConfig)
            }
            3 -> {
                PriceDisplayHelper.getInstance().applyNormalPriceStyle(
                        itemBean.priceMap.salesPrice,
                        itemBean.priceMap.postedPrice,
                        holder.itemView.findViewById<PriceTagsView>(R.id.commodityPrice),
                        priceConfig)
            }
        }
    }

    /**
     * Reports a selection change without redrawing any rows.
     */
    fun notifySelectChanged() {
        selectListener?.onSelect()
    }

    /**
     * 修改购物项
     */
    private fun updateCartItem(itemId: String, num: Int, storeId: String?) {
        // Every quantity change, including 0 after the delete dialog is confirmed, goes through
        // deleteShopModule with true. Nothing is sent when no presenter is set.
        val request = CartCombinationRequest().apply {
            this.itemId = itemId
            this.quantity = num
            setStoreId(storeId)
        }
        cartPresenter?.deleteShopModule(request, true)
    }

    /**
     * 条目绑定促销提示
     */
    private fun bindPromotionTitle(context: Context, holder: RecyclerView.ViewHolder, position: Int, itemBean: CartItemsBean) {
        // Header rows with no promotionTitle hide the whole ll_parent block.
        if (itemBean.promotionTitle != null) {
            val promotion = itemBean.promotionTitle
            //促销Id必须存在，显示角标
            holder.itemView.findViewById<LinearLayout>(R.id.ll_parent).visibility = (if (promotion.promotionId > 0) View.VISIBLE else View.GONE)
            holder.itemView.findViewById<TextView>(R.id.desc).text = promotion.promotionDesc
            //促销类型
            when (promotion.promotionType) {
                1 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_tag).text = ("折扣")
                }
                2, 3, 11 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_tag).text = ("满减")
                }
                7 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_tag).text = ("买赠")
                }
                9 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_tag).text = ("一口价")
                }
                12 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_tag).text = ("助力")
                }
                else -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_tag).text = ("暂无标签")
                }
            }

            holder.itemView.findViewById<TextView>(R.id.guang_guang).setOnClickListener {
                // Types 2, 3, 9 and 11 open the promotion page with its id, description, source,
                // name and type. Type 7 opens the special-commodity page with fixed arguments.
                // Other types only record the tracking event below.
                when (promotion.promotionType) {
                    2, 3, 9, 11 -> {
                        Navigator.startPromotion(context, promotion.promotionId.toString()
                                , promotion.promotionDesc
                                , source
                                , promotion.promotionName
                                , promotion.promotionType)
                    }
                    7 -> {
                        DecorationJumper.getInstance()
                                .openSpecialCommodity(context, 1, "", false, 0)
                    }
                    else -> {

                    }
                }
                // Recorded on every click, whichever branch ran.
                BuriedPointManager.BuriedPointTracker.getInstance().track(context, "cart_promotion_click")
            }
        } else {
            // The block is hidden again because recycled holders may have shown it for another
            // row.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_parent).visibility = (View.GONE)
        }
    }

    /**
     * 购物车商品条目
     */
    class CartCommodityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The content is inflated once per holder, so a recycled holder keeps it. Every
            // findViewById call made while binding depends on this child already being inside
            // swipe_content.
            val swipeLayout = itemView.findViewById<FrameLayout>(R.id.swipe_content)
            val childrenView = DecorationPageHelper.inflate(swipeLayout.context, R.layout.item_cart_commodity, swipeLayout, false)
            swipeLayout.addView(childrenView)
        }
    }

    /**
     * 促销标签布局方案
     */
    class CartCommodityPromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     *  套餐商品条目
     */
    class CartCombinationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Same pattern as the commodity holder, but with the combination layout, whose
            // CartCombinationView is looked up in onBindViewHolder.
            val swipeLayout = itemView.findViewById<FrameLayout>(R.id.swipe_content)
            val combinationView = DecorationPageHelper.inflate(swipeLayout.context, R.layout.item_cart_item_combination, swipeLayout, false)
            swipeLayout.addView(combinationView)
        }
    }

    /**
     * Only the picture and the name's styling are set here. bindItem sets the name text later
     * through setContent.
     */
    private fun bindImageAndName(context: Context, holder: CartCommodityViewHolder, itemBean: CartItemsBean) {
        if (glideOptions == null) {
            // Built once with a center crop and 6dp rounded corners, then reused for every row.
            // Images load at 200 by 200 pixels.
            glideOptions = ImageOptions.transformOptions(CenterCrop(), RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6))) //圆角
        }
        DecorationPageHelper.loadImage(context, itemBean.picUrl, holder.itemView.findViewById<ImageView>(R.id.commodityPic), itemImageSize, itemImageSize, glideOptions as RequestOptions, null)
        holder.itemView.findViewById<DecorationTextView>(R.id.commodityName)
                .setCommodityMaxLines(2)
                .setTextSizes(15f, 11f)
                .setTextColors(R.color.dk_color_333333, R.color.white)
                .setCommodityBold()
                .getSelf()
    }

    private fun bindQuantity(holder: CartCommodityViewHolder, itemBean: CartItemsBean) {
        //商品数量
        holder.itemView.findViewById<TextView>(R.id.tv_item_num).text = (itemBean.quantity.toString())

        // The dialog starts from the number currently shown, not itemBean.quantity. On OK the text
        // is updated at once, before the request is sent.
        holder.itemView.findViewById<TextView>(R.id.tv_item_num).setOnClickListener {
            CartNumDialog.create(holder.itemView.context,
                    itemBean, (holder.itemView.findViewById<TextView>(R.id.tv_item_num).text.toString().toInt()))
                    .run {
                        setOnOKClickListener(object : CartNumDialog.OkClickListener {
                            override fun onOkClick(num: Int) {
                                holder.itemView.findViewById<TextView>(R.id.tv_item_num).text = (num.toString())
                                updateCartItem(itemBean.itemId, num, itemBean.storeId)
                            }
                        })
                        show()
                    }
        }
    }

    /**
     * Only the first prompt text is shown.
     */
    private fun bindPromptTexts(holder: CartCommodityViewHolder, itemBean: CartItemsBean, position: Int) {
        //可购数量信息
        if (!ListUtils.isEmpty(itemBean.promptTexts)) {
            holder.itemView.findViewById<View>(R.id.parentBottomLine).visibility = (View.GONE)
            holder.itemView.findViewById<TextView>(R.id.tvBuyingNum).visibility = (View.VISIBLE)
            holder.itemView.findViewById<View>(R.id.buyingNumLine).visibility = (View.VISIBLE)
            holder.itemView.findViewById<TextView>(R.id.tvBuyingNum).text = (itemBean.promptTexts.get(0))
        } else {
            holder.itemView.findViewById<View>(R.id.parentBottomLine).visibility = (View.VISIBLE)
            holder.itemView.findViewById<View>(R.id.buyingNumLine).visibility = (View.GONE)
            holder.itemView.findViewById<TextView>(R.id.tvBuyingNum).visibility = (View.GONE)
        }
        // The last row hides both divider lines whatever prompts it has.
        if (position == (itemList.size - 1)) {
            holder.itemView.findViewById<View>(R.id.parentBottomLine).visibility = (View.GONE)
            holder.itemView.findViewById<View>(R.id.buyingNumLine).visibility = (View.GONE)
        }
    }

    /**
     * The old listener must be removed before isChecked is set, so that binding a recycled row
     * does not fire the previous row's listener.
     */
    private fun bindCheckBox(holder: CartCommodityViewHolder, itemBean: CartItemsBean, position: Int) {
        //由于复用的原因，我们要先取消原来的监听器，然后再设置
        holder.itemView.findViewById<CheckBox>(R.id.check).setOnCheckedChangeListener(null)
        //这里设置是否被选中的时候就不会触发监听
        holder.itemView.findViewById<CheckBox>(R.id.check).isChecked = itemBean.isCheck

        // Rows whose minimum purchase is above their quantity get CheckedListener. Only the other
        // rows get the check_main drawable and the selection listener below.
        if (getInitialPurchaseNum(itemBean) > 0 && getInitialPurchaseNum(itemBean) > itemBean.quantity) {
            holder.itemView.findViewById<CheckBox>(R.id.check).setOnCheckedChangeListener(CheckedListener(holder))
        } else {
            holder.itemView.findViewById<CheckBox>(R.id.check).setButtonDrawable(R.drawable.check_main)
            holder.itemView.findViewById<CheckBox>(R.id.check).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonCompoundView: CompoundButton, isChecked: Boolean) {
                    //管理商品选中状态
                    if (!isOverPromotionLimit(itemBean, false)) {
                        updateItemChecked(position, itemBean, isChecked)
                    } else {//商品不能单独选中
                        itemList.get(position).isCheck = (false)
                        CheckedItemCache.getInstance().putItemChecked(itemBean.itemId, false)
                        selectMap.put(itemBean.itemId, false)
                        selectMap.remove(itemBean.itemId)
                        notifyItemChanged(position)
                    }
                }
            })
        }
    }

    private class CheckedListener(val holder: CartCommodityViewHolder) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        }
    }

    /**
     * Only the first gift is shown. The block is hidden when the list is empty or its first entry
     * is null.
     */
    private fun bindGift(context: Context, holder: CartCommodityViewHolder, itemBean: CartItemsBean) {
        val giftDetailVos: MutableList<CartItemsBean.GiftBean>? = itemBean.giftDetailVos
        if (!ListUtils.isEmpty(giftDetailVos)) {
            var giftVo: CartItemsBean.GiftBean? = giftDetailVos!!.get(0)
            if (giftVo != null) {
                holder.itemView.findViewById<ConstraintLayout>(R.id.buyGifItem).visibility =(View.VISIBLE)
                holder.itemView.findViewById<ConstraintLayout>(R.id.buyGifItem).setOnClickListener(GiftClickListener(giftVo!!,context))

                holder.itemView.findViewById<DecorationTextView>(R.id.commodityGifName)
                        .setCommodityMaxLines(2)
                        .setTextSizes(15f, 11f)
                        .setTextColors(R.color.dk_color_333333, R.color.white)
                        .setCommodityBold()
                        .getSelf()
                // Shows the gift amount as "x" followed by the number, for example x2.
                holder.itemView.findViewById<TextView>(R.id.quantity).text =("x" + giftVo!!.amount)

                // The label's tag background is applied first, and then the label and gift name
                // are set as the content.
                CommodityBinder.getInstance()
                        .applyTagBackground(holder.itemView.findViewById<DecorationTextView>(R.id.commodityGifName), giftVo!!.label)
                holder.itemView.findViewById<DecorationTextView>(R.id.commodityGifName).setContent(giftVo!!.label, giftVo!!.giftName)

                val giftImageUrl = giftVo!!.pictureUrl
                // The gift picture loads at the same 200px size, without the rounded glideOptions.
                DecorationPageHelper.loadImage(context, giftImageUrl, holder.itemView.findViewById<ImageView>(R.id.commodityGifPic), itemImageSize, itemImageSize, null, null)

                //礼品价格样式
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice).setOriginalPriceTextSize(14f, 14, 19, 14)
                // The gift price is laid out vertically with no margin, and all tags are hidden so
                // only the final and source prices show.
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice).setOrientation(LinearLayout.VERTICAL)
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice).setOriginalPriceMargin(0, 0, 0, 0)
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice).setText(giftVo!!.finalPrice)
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice).hideAllTags()
                holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice).setSourceText(giftVo!!.sourcePrice)
                val paintFlags = holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice).getSourceText().getPaint()
                paintFlags.setAntiAlias(true)//抗锯齿
                //设置中划线
                val commodityGiftPrice = holder.itemView.findViewById<PriceTagsView>(R.id.commodityGifPrice)
                // The source price is drawn with a strike-through.
                commodityGiftPrice.getSourceText().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.buyGifItem).visibility =(View.GONE)
            }
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.buyGifItem).visibility = (View.GONE)
        }
    }

    private fun bindAddSubtractButtons(holder: CartCommodityViewHolder, itemBean: CartItemsBean, limitNum: Int, overLimitAvailable: Boolean, initPurchase: Int) {
        //加法逻辑
        holder.itemView.findViewById<ImageView>(R.id.iv_item_add).setOnClickListener {
            // New quantities are worked out from the number shown, not from itemBean.quantity.
            val num = holder.itemView.findViewById<TextView>(R.id.tv_item_num).text.toString().toInt() + 1
            // A limitNum below 1 means no cap, because bindItem passes -1. Example: limit 3 with 2
            // shown gives 3, which is sent if maxStock is at least 3. With 3 shown, 4 is over the
            // limit: it is sent with a warning when overLimitAvailable, otherwise only the limit
            // toast shows.
            if (1 > limitNum || num <= limitNum) {//没超出限购
                if (num <= itemBean.maxStock) {
                    updateCartItem(itemBean.itemId, num, itemBean.storeId)
                } else {
                    ToastUtils2.getInstance().showToastDelayed("库存不足")
                }
            } else {
                if (overLimitAvailable) {

                    ToastUtils2.getInstance().showToastDelayed("已超过限购数量\n超出部分将按原价计算")
                    updateCartItem(itemBean.itemId, num, itemBean.storeId)
                } else {
                    ToastUtils2.getInstance().showToastDelayed("当前商品限购${limitNum}件")
                }
            }
        }

        //减法逻辑
        holder.itemView.findViewById<ImageView>(R.id.iv_item_subtract).setOnClickListener({
            var num = holder.itemView.findViewById<TextView>(R.id.tv_item_num).text.toString().toInt()
            // initPurchase is -1 when there is no minimum. Example: a minimum of 2 with 2 shown
            // only shows the toast, while no minimum with 1 shown goes on to 0.
            if (num <= initPurchase) {
                ToastUtils2.getInstance().showToastDelayed("当前商品低于起购件数,无法减少")
                return@setOnClickListener
            }

            num -= 1
            if (num >= 0) {
                val remainNum = num
                // Going to zero needs confirmation. The dialog's listener is replaced each time,
                // and nothing happens when there is no deleteDialog.
                if (remainNum == 0) {
                    if (deleteDialog != null) {
                        deleteDialog!!.setListener {
                            // remainNum is 0 here, so the presenter receives quantity 0 for this
                            // item.
                            updateCartItem(itemBean.itemId, remainNum, itemBean.storeId)
                        }
                        if (!deleteDialog!!.isShowing) {
                            deleteDialog!!.show()
                        }
                    }
                } else {
                    // Any result above zero is sent straight away.
                    updateCartItem(itemBean.itemId, num, itemBean.storeId)
                }
            }
        })
    }

    /**
     * 条目背景
     */
    private fun bindItemBackground(context: Context, position: Int, holder: CartCommodityViewHolder, itemBean: CartItemsBean) {
        //设置item的背景
        var inPartition: Boolean = isInPartition(itemBean)
        // Four cases. The last row in a partition gets the promotion background, or its radius6
        // variant when shippingInfoDesc is null. The last row outside a partition gets white, or
        // the bottom-radius6 drawable when shippingInfoDesc is null. Other rows get the promotion
        // background or white.
        if (position == (itemList.size - 1)) {
            //设置最后一个item底部圆角
            if (inPartition) {
                if (shoppingCartBean.shippingInfoDesc != null) {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundResource(R.drawable.bg_cart_commodity_promotion_item)
                } else {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundResource(R.drawable.bg_cart_commodity_promotion_item_radius6)
                }
            } else {
                if (shoppingCartBean.shippingInfoDesc != null) {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundColor(context.resources.getColor(R.color.white))
                } else {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundResource(R.drawable.bg_cart_bottom_radius6)
                }
            }
        } else {
            if (inPartition) {
                holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundResource(R.drawable.bg_cart_commodity_promotion_item)
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundColor(context.resources.getColor(R.color.white))
            }
        }
    }

    /**
     * 条目详细信息
     */
    private fun bindItem(context: Context, position: Int, holder: CartCommodityViewHolder, itemBean: CartItemsBean) {
        // itemLimitNum and itemMinNum stay at -1 when there is no limit or minimum. flags counts
        // the badges shown so far, so the limit and stock badges are added only while fewer than 3
        // are shown.
        var hasPromotion = false
        var itemLimitNum = -1
        var itemMinNum = -1
        var hasOverSell = false
        var hasShortName = false
        var flags = 0

        bindItemBackground(context, position, holder, itemBean)

        // Clicking the row opens the product detail through ItemClickListener.
        holder.itemView.findViewById<ConstraintLayout>(R.id.item).setOnClickListener(ItemClickListener(context,itemBean))

        //加载图片设置名称
        bindImageAndName(context, holder, itemBean)

        //数量填充
        bindQuantity(holder, itemBean)

        //可购数量信息
        bindPromptTexts(holder, itemBean, position)

        bindCoupon(holder, itemBean)

        //（1）礼品标签 （2）商品角标 (3)起购限购 (4)仅剩多少件 (5)商品简称
        flags = 0
        // All four badges are hidden first so that a recycled holder does not keep another item's
        // badges.
        holder.itemView.findViewById<TextView>(R.id.giftTag).visibility = (View.GONE)
        holder.itemView.findViewById<TextView>(R.id.discount).visibility = (View.GONE)
        holder.itemView.findViewById<TextView>(R.id.purchase).visibility = (View.GONE)
        holder.itemView.findViewById<TextView>(R.id.tv_only_left).visibility = (View.GONE)
        val promotionInfos: MutableList<CartItemsBean.PromotionInfosBean>? = itemBean.promotionInfos
        if (!ListUtils.isEmpty(promotionInfos)) {
            var promotionLimitNum = 0
            for (promotionInfo in promotionInfos!!) {
                // When several promotions carry a positive limit, the last one wins, and
                // hasOverSell comes from that same promotion.
                if (promotionInfo.limitBuyNum > 0) {
                    itemLimitNum = promotionInfo.limitBuyNum
                    hasOverSell = promotionInfo.isOverLimitAvailable
                    promotionLimitNum = itemLimitNum
                }

                val promotionType = promotionInfo.promotionType
                // A promotion of type 7 shows its promotionTag in giftTag and counts as one badge.
                if (promotionInfo.promotionType == 7) {
                    holder.itemView.findViewById<TextView>(R.id.giftTag).visibility = (View.VISIBLE)
                    holder.itemView.findViewById<TextView>(R.id.giftTag).text = (promotionInfo.promotionTag)
                    flags += 1
                }

                if (promotionInfo.promotionType == 1) {
                    if (TextUtils.isEmpty(promotionInfo.cornerLabel)) {
                        holder.itemView.findViewById<TextView>(R.id.discount).visibility = (View.GONE)
                    } else {
                        if (promotionInfo.cornerLabel.contains("10")) { //判斷是否是10折
                            holder.itemView.findViewById<TextView>(R.id.discount).visibility = (View.GONE)
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.discount).visibility = (View.VISIBLE)
                            holder.itemView.findViewById<TextView>(R.id.discount).text = (promotionInfo.cornerLabel)
                            flags += 1
                        }
                    }

                }
                //是否有促销商品
                if (promotionInfo.promotionType == 1 || PromotionConfig.promotionTypeIds.contains(promotionInfo.promotionType)) {
                    hasPromotion = true
                }

                //限购信息
                if (promotionLimitNum >= 0 && flags < 3) {
                    // The limit text is set on every pass while fewer than 3 badges show, so later
                    // promotions overwrite earlier ones. A badge is counted only when the limit is
                    // positive. Example: a gift tag gives flags 1, and a limit of 5 then makes it
                    // 2.
                    if (promotionLimitNum > 0) {
                        flags += 1
                    }
                    PriceDisplayHelper.getInstance().setLimitBuyText(promotionLimitNum, promotionType, hasOverSell, holder.itemView.findViewById<TextView>(R.id.purchase))
                }

                //商品简称，通过cornerLabel标签显示
                if (promotionInfo.promotionType == 5
                        || promotionInfo.promotionType == 6
                        || promotionInfo.promotionType == 4) {
                    // For types 4, 5 and 6, the cornerLabel tag is placed before the commodity
                    // name. hasShortName stops the plain name from replacing it further down.
                    holder.itemView.findViewById<DecorationTextView>(R.id.commodityName).setContent(CommodityBinder.getInstance().applyTagBackground(holder.itemView.findViewById<DecorationTextView>(R.id.commodityName), promotionInfo.cornerLabel), itemBean.commodityName)
                    hasShortName = true
                }

                // The last positive promoteInitialPurchasesNum becomes the minimum shown and
                // enforced.
                if (promotionInfo.promoteInitialPurchasesNum > 0) {
                    itemMinNum = promotionInfo.promoteInitialPurchasesNum
                }
            }
        } else {
            // Without promotions, the item-level limit and minimum are used, and flags is set to 1
            // only when the helper returns true.
            itemLimitNum = itemBean.commodityLimitBuyNum
            itemMinNum = itemBean.initPurchasesNum

            if (PriceDisplayHelper.getInstance().setLimitBuyTextSimple(itemBean.commodityLimitBuyNum, holder.itemView.findViewById<TextView>(R.id.purchase))) {
                flags = 1
            }
        }

        //（5）商品勾选
        bindCheckBox(holder, itemBean, position)

        //最少购买数显示控制
        if (itemMinNum > 0) {
            // Shows, for example, "3件起购" and counts as one badge.
            holder.itemView.findViewById<TextView>(R.id.startPurchase).visibility = (View.VISIBLE)
            holder.itemView.findViewById<TextView>(R.id.startPurchase).text = (itemMinNum.toString() + "件起购")

            flags += 1

            // A checked item whose quantity has fallen below the minimum is unchecked in the
            // model, the cache and the map, and the listener is told.
            if (itemBean.isCheck && itemMinNum > itemBean.quantity) {
                itemList[position].isCheck = (false)
                CheckedItemCache.getInstance().putItemChecked(itemBean.itemId, false)
                selectMap.put(itemBean.itemId, false)
                selectMap.remove(itemBean.itemId)
                notifySelectChanged()
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.startPurchase).visibility = (View.GONE)
        }

        //库存1~5件时显示仅剩多少件
        var sku: Int = itemBean.maxStock
        // Example: maxStock 4 with flags 2 shows "仅剩4件". The same stock with flags 3, or a
        // maxStock of 0 or 6, hides it.
        if (1 <= sku && 5 >= sku && flags < 3) {
            holder.itemView.findViewById<TextView>(R.id.tv_only_left).visibility = (View.VISIBLE)
            holder.itemView.findViewById<TextView>(R.id.tv_only_left).setText("仅剩" + itemBean.maxStock + "件")
        } else
            holder.itemView.findViewById<TextView>(R.id.tv_only_left).visibility = (View.GONE)

        // Without a short-name tag the name is set with an empty label, which clears any tag left
        // by a recycled row.
        if (!hasShortName) {
            //无商品简称时只显示商品名称
            holder.itemView.findViewById<DecorationTextView>(R.id.commodityName).setContent("", itemBean.commodityName)
        }

        //（7）商品描述 （8）价格信息
        bindDescAndPrice(holder, itemBean)

        //（9）价格标签   会员显示vip划线价，原价划线价，销售价
        bindPriceTags(holder, itemBean, hasPromotion)

        //（12）加减号
        //加号按钮
        //只有限购数量溢出且无法继续添加加号显示灰色，其余状态都显示正常色
        if (itemLimitNum > 0 && itemBean.quantity >= itemLimitNum && !hasOverSell) {
            holder.itemView.findViewById<ImageView>(R.id.iv_item_add).setImageResource(R.drawable.icon_cart_add_false_new)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_item_add).setImageResource(R.drawable.icon_cart_add_true)
        }
        //加减操作
        bindAddSubtractButtons(holder, itemBean, itemLimitNum, hasOverSell, itemMinNum)

        //附赠list
        bindGift(context, holder, itemBean)

        //商品角标
        CommodityBinder.getInstance()
                .bindSubscript(holder.itemView.findViewById<SubscriptView>(R.id.commodityPicSub), itemBean.commodityTags)
    }

    /**
     * 绑定item的view
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The delete dialog is created lazily from the first bound row's context. That one dialog
        // is then shared by all rows and by the combination views.
        val context = holder.itemView.context
        if (deleteDialog == null) {
            deleteDialog = ShopCartDeleteDialog(holder.itemView.context)
        }

        val itemBean = itemList.get(position)

        // Dispatches on the holder class rather than on viewType.
        if (holder is CartCommodityPromotionViewHolder) {
            bindPromotionTitle(context, holder, position, itemBean)
        } else if (holder is CartCommodityViewHolder) {
            bindItem(context, position, holder, itemBean)
        } else if (holder is CartCombinationViewHolder) {
            //套餐条目绑定
            val combinationView = holder.itemView.findViewById<CartCombinationView>(R.id.cart_combination_view)
            //套餐主商品对应的其它配置子商品
            val combinationItemList = combinationItems[itemBean.combinationId]
            if (combinationItemList != null && !combinationItemList.isEmpty()) {
                combinationView.bind(position, deleteDialog, cartPresenter, this, combinationItemList)
            }
        }
    }

    fun setSwipedPosition(position: Int) {
        this.swipedPosition = position
    }

    fun getSwipedPosition(): Int {
        return swipedPosition
    }

    /**
     * RecyclerView calls this overload. The swipe menu is set up first, and the super call at the
     * end then forwards to the two-argument onBindViewHolder for the content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is CartCommodityViewHolder || holder is CartCombinationViewHolder) {
            val itemView = holder.itemView
            // Only rows whose root view is a SwipeMenuLayout get the swipe menu.
            if (itemView is SwipeMenuLayout) {
                val swipeMenuLayout = itemView
                //防止复用时打开
                if (swipeMenuLayout.isMenuOpen() && swipedPosition != position) {
                    swipeMenuLayout.smoothCloseMenu()
                }
                // The served SwipeMenuLayout has no drag listener: a move on the row is where its
                // drag starts.
                swipeMenuLayout.setOnTouchListener { _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_MOVE && swipedPosition != position) {
                        //如果原位置与现位置不一致时，取消原位置(只允许侧滑其中一条时)
                        if (swipedPosition != -1) {
                            // Example: row 2's menu is open and the user drags row 5. Row 2 is
                            // scheduled for rebinding and swipedPosition becomes 5, so that rebind
                            // sees 2 ≠ 5 and closes row 2's menu.
                            notifyItemChanged(swipedPosition)
                        }
                        setSwipedPosition(position)
                    }
                    // Returning false leaves the touch event to the SwipeMenuLayout, so the swipe
                    // still works.
                    false
                }

                //增加侧滑删除菜单
                val context = itemView.context
                // A fresh menu item is created on each bind.
                val menu = createSwipeMenu(context)
                if (menu != null) {
                    val menuItem = menu
                    // The menu is tied to this row's layout and holds the single delete item.
                    val swipeMenu = SwipeMenu(swipeMenuLayout)
                    swipeMenu.addMenuItem(menuItem)
                    val menuItemClickListener = object : OnItemMenuClickListener {
                        override fun onItemClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
                            // The menu closes before the confirmation appears. The tip text
                            // depends on whether the row is a bundle or a single commodity.
                            menuBridge.closeMenu()
                            if (deleteDialog == null) {
                                setDeleteDialog(ShopCartDeleteDialog(context))
                            }
                            if (holder is CartCombinationViewHolder) {
                                deleteDialog?.setTipText("是否删除该套餐?")
                            } else {
                                deleteDialog?.setTipText("您确认删除购物车商品么?")
                            }
                            deleteDialog?.run {
                                setListener(object : ShopCartDeleteDialog.DeleteListener {
                                    override fun onDeleteClick() {
                                        //删除操作
                                        if (cartPresenter == null) {
                                            // With no presenter, confirming the dialog does
                                            // nothing.
                                            return
                                        }
                                        val itemIds = ArrayList<String>()
                                        // Bundle rows delete every item id in their combination
                                        // list, the main item included. Single rows delete only
                                        // their own id. Both use the position captured when the
                                        // row was bound.
                                        if (itemList[position].itemType == VIEW_TYPE_COMBINATION) {
                                            val combinationItems = combinationItems[itemList[position].combinationId]
                                            combinationItems?.forEach {
                                                itemIds.add(it.itemId)
                                            }
                                        } else {
                                            itemIds.add(itemList[position].itemId)
                                        }
                                        cartPresenter?.deleteCartItems(itemIds)
                                    }
                                })
                                // Shows the dialog only when it is not already on screen.
                                if (!isShowing) {
                                    show()
                                }
                            }
                        }
                    }
                    // Child 1 of the layout is taken as the right-side menu view. The cast throws
                    // if that child is of another type.
                    val rightView = (swipeMenuLayout.getChildAt(1) as SwipeMenuView)
                    if (swipeMenu.hasMenuItems()) {
                        rightView.setOrientation(swipeMenu.getOrientation())
                        // The menu is built with -1 as its position argument.
                        rightView.createMenu(holder, swipeMenu, swipeMenuLayout, -1, menuItemClickListener)
                    } else {
                        //没有菜单项时清空右侧菜单
                        if (rightView.childCount > 0) {
                            rightView.removeAllViews()
                        }
                    }
                }
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * The value is used as the view type without mapping. See the constants at the top.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].itemType
    }

    /**
     * 创建侧滑菜单（删除）
     */
    private fun createSwipeMenu(context: Context): SwipeMenuItem {
        //创建侧滑删除菜单 垃圾筒
        val width = context.resources.getDimensionPixelSize(R.dimen.dp_70)
        // A delete item 70dp wide that fills the row's height, with the cart delete background and
        // the trash icon.
        return SwipeMenuItem(context)
                .setBackground(R.drawable.bg_cart_delete_item)
                .setImage(R.drawable.icon_msg_dele_new)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Opens the product detail for storeCommodityId with "cart" as the source, then records the
     * tracking event.
     */
    private class ItemClickListener(var context: Context,var itemBean: CartItemsBean) : View.OnClickListener {
        override fun onClick(view: View?) {
            Navigator.startProductDetail(context, itemBean.storeCommodityId.toString(), "cart")
            BuriedPointManager.BuriedPointTracker.getInstance()?.track(context, "cart_to_item_detail_click")
        }
    }

    private class GiftClickListener(var gift: CartItemsBean.GiftBean , var context:Context) :
            View.OnClickListener {
        override fun onClick(view: View) {
            //按礼品类型跳转对应商品页
            when (gift.giftType) {
                CartItemsBean.GiftBean.IS_POINTS_GIFT -> {
                    Navigator.startNewCommodityScore(context, gift.giftId, "cart")
                    BuriedPointManager.BuriedPointTracker.getInstance()
                            .track(context, "cart_click_score")
                }
                CartItemsBean.GiftBean.IS_NORMAL_GIFT -> {
                    Navigator.startProductDetail(context, gift.giftId, "cart")
                    BuriedPointManager.BuriedPointTracker.getInstance()
                            .track(context, "cart_click_gift")
                }
                CartItemsBean.GiftBean.IS_PENDING_INVENTORY_GIFT -> {
                    Navigator.startNewCommodity(context, gift.giftId)
                    BuriedPointManager.BuriedPointTracker.getInstance()
                            .track(context, "cart_click_stocknull")
                }
            }
        }
    }
}
