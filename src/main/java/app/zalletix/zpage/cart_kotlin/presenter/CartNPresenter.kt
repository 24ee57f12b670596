/*
 * Drives the shopping-cart screen: it fetches the cart from the server, turns each store's data
 * into a run of vlayout delegate adapters and passes the finished list to the view. Each
 * successful refreshCart rebuilds the list in this order: per store with valid items, a header, a
 * commodity adapter and a bottom module; then one shared adapter for every invalid item. Selection
 * lives inside the CartCommodityAdapter instances. Their selected ids travel with the next cart
 * request, and pendingCheckStatus links refreshSelectionState to buildRequestParams. Deletes,
 * select-all and selection changes all end in refreshCart. Order checks, recommendations and
 * coupons are separate requests whose results go straight to the view.
 */
package app.zalletix.zpage.cart_kotlin.presenter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.CheckedTextView
import app.zalletix.api.ApiServices
import app.zalletix.common.App
import app.zalletix.common.AppConfig2
import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreManager
import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observer.ApiSubscriber
import app.zalletix.common.observer.BaseObserver
import app.zalletix.common.observer.ErrorHandlingSubscriber
import app.zalletix.common.util.CartCache
import app.zalletix.entity.BaseResultEntity
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.CouponNewResult
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.entity.resulte.ShoppingCartBean.ValidPartitionBean.CartItemsBean
import app.zalletix.listener.SelectListener
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch
import app.zalletix.presenter.search.CommoditySearchRequest
import app.zalletix.presenter.shopcart.CartCombinationRequest
import app.zalletix.util.ToastUtils2
import app.zalletix.view.customeview.SettleLayout
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog
import app.zalletix.zpage.cart_kotlin.adapter.CartCommodityAdapter
import app.zalletix.zpage.cart_kotlin.adapter.CartModuleBottomAdapter
import app.zalletix.zpage.cart_kotlin.adapter.CartStoreAdapter
import app.zalletix.zpage.cart_kotlin.adapter.ExpiredCommodityAdapter
import app.zalletix.zpage.cart_kotlin.checkout.CartCheckoutHelper
import app.zalletix.zpage.cart_kotlin.contract.CartContract
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent
import app.draleria.bussinessutils.rxbus.RxBus
import app.draleria.bussinessutils.utils.ListUtils
import app.draleria.bussinessutils.utils.StringUtils
import com.alibaba.android.vlayout.DelegateAdapter

/**
 * 类描述：购物车 kpresenter
 *
 */

class CartNPresenter(private val cartView: CartContract.CartView, private val activity: Activity) : BaseNPresenter() {
    private var selectAllView: CheckedTextView? = null
    fun setSelectAllView(selectAllView: CheckedTextView) {
        this.selectAllView = selectAllView
    }

    /**
     * Every use goes through a safe call, so summary and delete-button updates made before
     * setSettleLayout has been called are silently dropped.
     */
    private var settleLayout: SettleLayout? = null

    fun setSettleLayout(settleLayout: SettleLayout) {
        this.settleLayout = settleLayout
    }

    /**
     * Rebuilt on each successful refresh from the invalid partitions of all stores, and set to
     * null when there are none. Because of that null, the delete dialog only adds expired ids that
     * belong to the current cart.
     */
    private var expiredAdapter: ExpiredCommodityAdapter? = null

    //全选时要刷新全部状态
    private var pendingCheckStatus = false

    /**
     * Replaced with a new list on each successful refresh rather than filled in place.
     */
    private var shoppingCartBeans: ArrayList<ShoppingCartBean> = ArrayList()
    private val bottomAdapters: ArrayList<CartModuleBottomAdapter> = ArrayList()
    /**
     * Holds one adapter per store that has displayable valid rows, in display order. These
     * adapters are the only source of selected ids, and both lists are cleared and refilled by
     * refreshCart.
     */
    private val commodityAdapters: ArrayList<CartCommodityAdapter> = ArrayList()

    /**
     * Returns the live reference; a caller that keeps it still holds the previous cart after the
     * next refresh swaps the list.
     */
    fun getShoppingCartBeans(): ArrayList<ShoppingCartBean> {
        return shoppingCartBeans
    }

    private val cartHelper: CartCheckoutHelper by lazy { CartCheckoutHelper() }


    /**
     * @return 刷新所有是否选中标志
     */
    private fun refreshSelectionState(): List<String> {
        // An empty selection sets the flag to true and any non-empty one clears it. The next
        // request built from an empty id list therefore still asks the server to change check
        // status.
        val itemIds = collectSelectedItemIds()
        pendingCheckStatus = itemIds.isEmpty()
        return itemIds
    }

    /**
     * 全选
     *
     * @param isAllSelect true :全选 false: 全不选
     */
    fun setAllChecked(isAllSelect: Boolean) {
        // The store totals are summed before selectAll runs, so the later comparison uses each
        // adapter's count of selectable rows.
        var storeTotal = 0
        for (adapter in commodityAdapters) {
            storeTotal += adapter.totalCount
            adapter.selectAll(isAllSelect, true)
        }
        if (isAllSelect) {
            val selectList = collectSelectedItemIds()
            // For example, if the totals add up to 5 but only 4 ids come back after select-all,
            // some rows refused selection and the minimum-quantity toast is shown.
            if (selectList.size < storeTotal) {
                ToastUtils2.getInstance().showToastDelayed("存在商品未达起购数量")
            }
        }
        // The adapters' new selection only reaches the server through this reload; until it
        // returns, the rows are not rebuilt.
        reloadCart()
    }

    /**
     * Returns false for an empty or unloaded cart. Stores without valid partitions are skipped, so
     * a cart holding only invalid items also gives true only if some valid item exists and all of
     * them are checked.
     */
    private fun isAllItemsChecked(): Boolean {
        if (shoppingCartBeans.isNullOrEmpty()) return false
        var isSelectAll = true
        for (storeBean in shoppingCartBeans) {
            if (!storeBean.validPartition.isNullOrEmpty()) {
                for (con in storeBean.validPartition) {
                    for (item in con.cartItems) {
                        if (!item.isCheck) {
                            isSelectAll = false
                            // The break only leaves the innermost loop, but the flag stays false,
                            // so the result is still correct; the outer loops just keep scanning.
                            break
                        }
                    }
                }
            }
        }
        return isSelectAll
    }



    /**
     * Ids are concatenated in adapter order. The method returns a fresh ArrayList, which is empty
     * when there are no adapters.
     */
    private fun collectSelectedItemIds(): List<String> {
        val itemIdList = ArrayList<String>()
        if (commodityAdapters.isNotEmpty()) {
            for (adapter in commodityAdapters) {
                val storeList = adapter.getSelectedItemIds()
                if (storeList.isNotEmpty()) {
                    itemIdList.addAll(storeList)
                }
            }
        }
        return itemIdList
    }

    fun updateSettleLayout(attachToWindowSetting: Boolean, selectAllSetting: Boolean) {
        // Re-marks every row as selected only when all three conditions hold: the first flag is
        // false, select-all was requested and every valid item is already checked.
        if (!attachToWindowSetting && selectAllSetting && isAllItemsChecked()) {
            for (adapter in commodityAdapters) {
                adapter.selectAll(true, false, true)
            }
        }
        settleLayout?.setShowDeleteBtn(attachToWindowSetting)
    }

    /*-----------------以下是 删除 ----------------------*/
    private var deleteDialog: ShopCartDeleteDialog? = ShopCartDeleteDialog(activity)

    fun showDeleteDialog() {
        if (deleteDialog == null) deleteDialog =
            ShopCartDeleteDialog(activity)
        // The listener is set again on every call and replaces the previous one. The dialog is
        // shared with every commodity adapter through setDeleteDialog.
        deleteDialog?.setListener(object : ShopCartDeleteDialog.DeleteListener {
            override fun onDeleteClick() {
                // The cast holds because collectSelectedItemIds builds an ArrayList. Adding
                // expired ids to this fresh list leaves the adapters untouched.
                val deleteIds = collectSelectedItemIds() as ArrayList<String>
                expiredAdapter?.let { deleteIds.addAll(it.getExpiredItemIds()) }
                deleteCartItems(deleteIds)
            }
        })
        // The guard keeps a second show call from stacking onto a dialog that is already visible.
        if (!deleteDialog!!.isShowing) deleteDialog!!.show()
    }


    /**
     * The helper is created lazily on the first call and is then reused.
     */
    fun showCartPromotion(context: Context, totalCount: Int) {
        cartHelper.showLimitHint(context, totalCount)
    }


    /**
     * 删除购物车项
     */
    fun deleteCartItems(itemCartId: List<String>) {
        // The loading dialog stays up on success because refreshCart hides it once the reloaded
        // cart arrives; only the failure paths hide it here.
        cartView.showLoadingDialog()
        ApiServices.apiServiceAlt.deleteCartItems(itemCartId)
            .subscribe(object : BaseObserver<BaseResultEntity<String>>() {
                override fun onSuccess(baseResultEntity: BaseResultEntity<String>?) {
                    if (baseResultEntity != null && "0" == baseResultEntity.code) {
                        cartView.onDeleteSuccess()
                        RxBus.getDefault()
                            .post(ShoppingCartEvent().RefreshCartNum(true))
                        // The selection is read from the old adapters before the rebuild. Ids that
                        // were just deleted may be sent along, and the server response decides
                        // what remains.
                        refreshCart(collectSelectedItemIds(), true)

                    } else {
                        cartView.hintLoadingDialog()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    cartView.hintLoadingDialog()
                }
            })
    }

    /**
     * 购物车请求参数：cartType、storeId、itemIds、isChangeCheckStatus、deliveryConfigId
     */
    private fun buildRequestParams(cartType: Int, itemIds: List<String>?): HashMap<String, Any> {
        // Only non-null itemIds add the itemIds and isChangeCheckStatus keys, and deliveryConfigId
        // is added every time. storeId is taken from the app's orderId when it is non-null.
        val map = HashMap<String, Any>()
        map["cartType"] = 1
        val storeId = App.getInstance().orderId
        if (storeId != null) {
            map["storeId"] = storeId
        }
        if (itemIds != null) {
            val array = itemIds.toTypedArray()
            map["itemIds"] = array
            // Any non-empty selection asks the server to apply the sent check status.
            if (itemIds.isNotEmpty()) {
                map["isChangeCheckStatus"] = true
            } else {
                map["isChangeCheckStatus"] = false
                // For example, after deselect-all, refreshSelectionState returns an empty list and
                // sets the flag. This request then sends an empty array with isChangeCheckStatus
                // true and clears the flag, so later empty requests send false.
                if (pendingCheckStatus) {
                    map["isChangeCheckStatus"] = true
                    pendingCheckStatus = false
                }
            }
        }
        map["deliveryConfigId"] = MatchedStoreManager.getInstance().deliveryConfigId
        return map
    }

    //将购物车的请求封装起来
    private fun reloadCart() {
        // Recomputes the selection first so that pendingCheckStatus is up to date before the
        // request map is built.
        refreshCart(refreshSelectionState(), true)
    }

    //删除店铺下指定组合商品
    fun deleteShopModule(deleteData: CartCombinationRequest, withRefresh: Boolean) {
        // The withRefresh value is passed on as refreshCart's isPublish. It therefore only decides
        // whether the server's prefixed message is toasted after the reload.
        cartView.showLoadingDialog()
        ApiServices.apiServiceAlt.deleteCartCombination(deleteData)
            .subscribe(object : BaseObserver<BaseResultEntity<String>>() {
                public override fun onSuccess(baseResultEntity: BaseResultEntity<String>?) {
                    if (baseResultEntity != null && "0" == baseResultEntity.code) {
                        RxBus.getDefault().post(ShoppingCartEvent().RefreshCartNum(true))
                        refreshCart(collectSelectedItemIds(), withRefresh)
                    } else {
                        cartView.hintLoadingDialog()
                    }
                }

                public override fun onError(e: Throwable) {
                    super.onError(e)
                    cartView.hintLoadingDialog()
                }
            })
    }

    //删除店铺下多个组合商品
    fun deleteShopModules(shopModules: List<CartCombinationRequest>, withRefresh: Boolean) {
        // Same flow as deleteShopModule, but sends several combinations in one request.
        cartView.showLoadingDialog()
        ApiServices.apiServiceAlt.deleteCartCombinations(shopModules)
            .subscribe(object : BaseObserver<BaseResultEntity<String>>() {
                public override fun onSuccess(baseResultEntity: BaseResultEntity<String>?) {
                    if (baseResultEntity != null && "0" == baseResultEntity.code) {
                        RxBus.getDefault().post(ShoppingCartEvent().RefreshCartNum(true))
                        refreshCart(collectSelectedItemIds(), withRefresh)
                    } else {
                        cartView.hintLoadingDialog()
                    }
                }

                public override fun onError(e: Throwable) {
                    super.onError(e)
                    cartView.hintLoadingDialog()
                }
            })
    }


    //检查结算商品
    fun checkOrder(c: ConfirmOrderBatch, flag: Boolean) {
        // A null response is ignored. Code "0" passes data to the view; code "990407" takes the
        // view's limiting path, and any other code toasts the server message.
        ApiServices.apiServiceAlt.checkConfirmOrder(c).subscribe(object : ErrorHandlingSubscriber<BaseResultEntity<NewConfirmShopEntity>>(this, activity) {
            override fun onSuccess(baseResultEntity: BaseResultEntity<NewConfirmShopEntity>?) {
                var message = ""
                if (baseResultEntity != null) {
                    if ("0" == baseResultEntity.code) {
                        if (!TextUtils.isEmpty(baseResultEntity.msg)) {
                            val msg = baseResultEntity.msg
                            if (msg.startsWith("MS102020")) {
                                // The text after the first '-' is kept, so "MS102020-abc" gives
                                // "abc". With no '-', indexOf returns -1 and the whole message is
                                // kept.
                                message = msg.substring(msg.indexOf("-") + 1)
                            }
                        }
                        if (baseResultEntity.data != null) {
                            // When data is null, the view gets no callback even though the check
                            // succeeded.
                            cartView.orderCheck(baseResultEntity.data, message, flag, c)
                        }
                    } else if("990407" == baseResultEntity.code){
                        cartView.onLimitingError()
                    }else {
                        ToastUtils2.getInstance().showToastDelayed(baseResultEntity.msg)
                    }
                }
            }

            override fun onFailure(code: String, msg: String): Boolean {
                return super.onFailure(code, msg)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    /**
     * 推荐商品
     */
    fun loadRecommendedCommodities(storeId: String?, page: Int, numberStringTwo: Int) {
        // page becomes pageIndex and numberStringTwo becomes pageSize; a null storeId is passed
        // through unchanged.
        val request = CommoditySearchRequest()
        request.storeId = storeId
        request.pageSize = numberStringTwo
        request.pageIndex = page

        ApiServices.apiService.searchCommodities(request).subscribe(object : ApiSubscriber<CategoryCommoditiesResult>(this@CartNPresenter) {
            override fun onSuccess(model: CategoryCommoditiesResult) {
                cartView.onCartForUSuccess(model)
            }

            override fun onFailure(errorCode: String, errorMsg: String): Boolean {
                // Returns false after reporting the message through the view.
                cartView.onError(errorMsg)
                return false
            }
        })
    }

    //获取购物车
    fun refreshCart(itemIds: List<String>, isPublish: Boolean) {
        // Every cart reload goes through here; the rest of the presenter only prepares the
        // selection and the isPublish flag.
        cartView.showLoadingDialog()
        ApiServices.apiServiceAlt.getShoppingCart(buildRequestParams(1, itemIds))
            .subscribe(object : BaseObserver<BaseResultEntity<List<ShoppingCartBean>>>() {
                public override fun onSuccess(baseResultEntity: BaseResultEntity<List<ShoppingCartBean>>?) {
                    // The dialog is hidden before the null check, so an empty response still
                    // clears it but keeps the adapters already on screen.
                    cartView.hintLoadingDialog()
                    if (baseResultEntity == null || baseResultEntity.data == null) {
                        return
                    }
                    showCartMessage(isPublish, baseResultEntity)
                    // The cast requires the parsed list to be an ArrayList.
                    shoppingCartBeans = baseResultEntity.data as ArrayList<ShoppingCartBean>
                    // Existing cache entries for these beans are removed before the new ones are
                    // saved.
                    CartCache.getInstance().removeCartBeans(shoppingCartBeans)
                    CartCache.getInstance().saveCartBeans(shoppingCartBeans)
                    val adapterList = ArrayList<DelegateAdapter.Adapter<*>>()
                    // Both lists must be emptied first because createCommodityAdapter and
                    // addBottomModule only append to them.
                    this@CartNPresenter.commodityAdapters.clear()
                    this@CartNPresenter.bottomAdapters.clear()
                    val exp = ArrayList<ShoppingCartBean.InvalidPartitionBean>()
                    val masterStoreAdapter = HashMap<ShoppingCartBean, CartCommodityAdapter>()
                    for (bean in shoppingCartBeans) {
                        if (!ListUtils.isEmpty(bean.validPartition)) {
                            // For a store, the header, item rows and bottom module are added in
                            // this order, which is also the order in which they appear on screen.
                            addStoreHeader(bean, adapterList)
                            val adapter = createCommodityAdapter(bean, adapterList)
                            if (adapter != null) masterStoreAdapter[bean] = adapter
                            addBottomModule(bean, adapterList)
                        }
                        if (!ListUtils.isEmpty(bean.invalidPartition)) {
                            // Invalid items from every store go into one list, so expired goods
                            // appear as a single block after all stores.
                            exp.addAll(bean.invalidPartition)
                        }
                    }
                    updateSettleSummary(masterStoreAdapter)
                    if (exp.isNotEmpty()) {
                        // The expired adapter gets this presenter and is always added last.
                        expiredAdapter = ExpiredCommodityAdapter(exp)
                        expiredAdapter?.setPresenter(this@CartNPresenter)
                        expiredAdapter?.let { adapterList.add(it) }
                    } else {
                        expiredAdapter = null
                    }
                    // The view receives the full, rebuilt adapter list each time rather than
                    // changes to the old one.
                    cartView.dealResult(adapterList)
                }

                public override fun onFailure(code: String, msg: String): Boolean {
                    cartView.hintLoadingDialog()
                    return super.onFailure(code, msg)
                }
            })
    }

    fun updateSettleSummary(masterStoreAdapter: HashMap<ShoppingCartBean, CartCommodityAdapter>) {
        // The map links each store bean to its commodity adapter. Stores whose valid rows produced
        // no adapter are left out.
        settleLayout?.updateSummary(masterStoreAdapter)
    }

    private fun addBottomModule(bean: ShoppingCartBean, adapterList: ArrayList<DelegateAdapter.Adapter<*>>) {
        if (bean.validPartition.isNullOrEmpty()) return
        var showDeliveryMessage = false
        // Only the store's last valid partition is checked: a promotion id above zero turns on the
        // delivery message in the bottom module.
        val lastBean = bean.validPartition[bean.validPartition.size - 1]
        if (lastBean != null && lastBean.promotion != null && lastBean.promotion.promotionId > 0) {
            showDeliveryMessage = true
        }
        val bottomAdapter = CartModuleBottomAdapter(showDeliveryMessage, bean)
        bottomAdapters.add(bottomAdapter)
        adapterList.add(bottomAdapter)
    }

    private fun showCartMessage(isPublish: Boolean, baseResultEntity: BaseResultEntity<List<ShoppingCartBean>>?) {
        // Only when isPublish is set, the message is non-empty and it begins with the marker
        // prefix is anything toasted.
        if (baseResultEntity != null && !TextUtils.isEmpty(baseResultEntity.msg) && isPublish) {
            val msg = baseResultEntity.msg
            if (msg.startsWith("MS102020")) {
                // For example, "MS102020-text" shows "text". With no '-', the whole message is
                // shown.
                val toastText = msg.substring(msg.indexOf("-") + 1)
                ToastUtils2.getInstance().showToastDelayed(toastText)
            }
        }
    }

    private fun addStoreHeader(bean: ShoppingCartBean, adapterList: ArrayList<DelegateAdapter.Adapter<*>>) {
        // Added before the commodity adapter so the store title sits above its items.
        adapterList.add(CartStoreAdapter(bean.title, bean.label))
    }

    private fun createCommodityAdapter(bean: ShoppingCartBean, adapterList: ArrayList<DelegateAdapter.Adapter<*>>): CartCommodityAdapter? {
        // This builds the rows for one store in two passes. The first pass lists promotion titles
        // and items in partition order. The second pass folds items that share a combinationId
        // into one combination row.
        val commodityMultiData: ArrayList<CartItemsBean> = ArrayList()
        //按促销分组的商品
        val commodityData: HashMap<Int, ArrayList<CartItemsBean>> = HashMap()
        // Returns null and adds nothing when the store has no valid partitions.
        if (bean.validPartition.isNullOrEmpty()) return null
        var allCount = 0 //分区内商品总数
        var store = ""
        for (con in bean.validPartition) {
            val commodity = ArrayList<CartItemsBean>()
            // A row with itemType 0 carries the promotion, so a promotion title appears before
            // that partition's items.
            if (con.promotion != null && con.promotion.promotionId > 0) { //促销标题项
                val cartItem = CartItemsBean()
                cartItem.itemType = 0
                cartItem.promotionTitle = con.promotion
                commodityMultiData.add(cartItem)
            }
            if (!ListUtils.isEmpty(con.cartItems)) {
                allCount += con.cartItems.size
                // Ends up holding the picUrl of the first item in the last non-empty partition; it
                // is passed to setSource.
                store = con.cartItems[0].picUrl
                commodityMultiData.addAll(con.cartItems)
                commodity.addAll(con.cartItems)
            }
            // Partitions without a promotion share key 0. A later partition with the same key
            // replaces the earlier list in commodityData, while its items stay in the flat list.
            if (con.promotion != null && con.promotion.promotionId > 0) {
                commodityData[con.promotion.promotionId] = commodity
            } else {
                commodityData[0] = commodity
            }
        }
        var adapter: CartCommodityAdapter? = null
        val combinationData = HashMap<String, ArrayList<CartItemsBean>>()
        //普通商品 组合商品
        if (commodityMultiData.isNotEmpty()) {
            val commodityMultiDataBeans = ArrayList<CartItemsBean>()
            // Plain items and promotion title rows keep their position. Each combination is
            // replaced by one itemType 2 row, placed where its first member appeared.
            for (cartItemsBean in commodityMultiData) {
                if (StringUtils.isEmpty(cartItemsBean.combinationId)) {
                    commodityMultiDataBeans.add(cartItemsBean)
                    continue
                }
                val cost = combinationData[cartItemsBean.combinationId]
                val list: ArrayList<CartItemsBean>
                // On the first item of a combination, its fields are copied into a new header row.
                // Later members only go into combinationData and do not get their own rows.
                if (cost.isNullOrEmpty()) {
                    list = ArrayList()
                    list.add(cartItemsBean)
                    //组合标题项
                    val combination = CartItemsBean()
                    combination.itemType = 2
                    combination.itemId = cartItemsBean.itemId
                    combination.combinationId = cartItemsBean.combinationId
                    combination.combinationName = cartItemsBean.combinationName
                    combination.initPurchaseNum = cartItemsBean.initPurchaseNum
                    combination.combinationLimitNum = cartItemsBean.combinationLimitNum
                    combination.combinationRemainNum = cartItemsBean.combinationRemainNum
                    combination.combinationQuantity = cartItemsBean.combinationQuantity
                    combination.combinePriceMap = cartItemsBean.combinePriceMap
                    combination.isChecked = cartItemsBean.isChecked
                    commodityMultiDataBeans.add(combination)
                } else {
                    list = cost
                    list.add(cartItemsBean)
                }
                combinationData[cartItemsBean.combinationId] = list
            }
            var combinationCount = 0
            var combinationSize = 0
            // Counts distinct combinations and the total number of items inside them.
            if (!combinationData.isNullOrEmpty() && combinationData.size > 0) {
                for (key in combinationData.keys) {
                    combinationSize++
                    combinationCount += combinationData[key]?.size!!
                }
            }
            val combination = combinationSize
            // Each combination is counted as one unit. For example, 5 items with 3 in one
            // combination give 5 - 3 + 1 = 3.
            val common = allCount - combinationCount + combination
            adapter = CartCommodityAdapter(activity, bean, commodityMultiDataBeans, commodityData, combinationData, common)
            // Every store adapter shares the presenter's delete dialog and selection listener. The
            // adapter is also registered in commodityAdapters, which makes its selection visible
            // to collectSelectedItemIds.
            adapter.setDeleteDialog(deleteDialog)
            adapter.setSource(store)
            adapter.setSelectListener(selectListener)
            commodityAdapters.add(adapter)
            adapter.setCartPresenter(this)
            adapterList.add(adapter)
        }
        return adapter
    }

    private val selectListener: SelectListener = object : SelectListener {
        // Any selection change in a store adapter reloads the whole cart with the new ids, and the
        // server message can then be toasted.
        override fun onSelect() {
            val selectList = refreshSelectionState()
            refreshCart(selectList, true)
        }
    }

    fun loadCoupons() {
        // Page index and size go into the map as strings. storeId and channelId are only added
        // when they are non-null.
        val storeId = AppConfig2.getStoreId()
        val userInfo = LoginManager.getInstance().customerInfo
        val map = HashMap<String, Any>()
        map["pageIndex"] = "1"
        map["pageSize"] = "10"
        map["customerId"] = userInfo.customerId
        // No store is stored until the home page has matched one (StoreHomeFragment clears it for a store without pages).
        if (storeId != null) map["storeId"] = storeId
        if (userInfo.channelId != null) {
            map["channelId"] = userInfo.channelId
        }
        ApiServices.apiServiceAlt.getStoreCoupons(map).subscribe(object : ApiSubscriber<BaseResultEntity<CouponNewResult>>(this@CartNPresenter) {
            override fun onSuccess(result: BaseResultEntity<CouponNewResult>) {
                // Results with any code other than "0" are ignored. A null data field reaches the
                // view as a null list.
                if ("0" == result.code) {
                    cartView.showStoreCouponList(if (result.data == null) null else result.data!!.list)
                }
            }
        })
    }

    /**
     * 起购数量：有促销信息时取促销起购数，否则取商品起购数
     */
    fun getInitialPurchaseNum(cartItemsBean: CartItemsBean): Int {
        // With promotions present, the item's own initPurchasesNum is never used. If no promotion
        // has a positive value, the result is 0.
        var initialPurchaseNum = 0
        if (!cartItemsBean.promotionInfos.isNullOrEmpty()) {//限购
            for (promotional in cartItemsBean.promotionInfos) {
                // The last promotion with a positive value wins; for values 0, 3 and 2 the result
                // is 2.
                if (promotional.promoteInitialPurchasesNum > 0) {
                    initialPurchaseNum = promotional.promoteInitialPurchasesNum
                }
            }
        } else {//起购
            initialPurchaseNum = cartItemsBean.initPurchasesNum
        }
        return initialPurchaseNum
    }


}
