/*
 * Drives an order-settlement screen by stacking address, optional store-name, module,
 * invalid-goods, sea-mail and earnest-agreement sections in one RecyclerView through a
 * VirtualLayoutManager and a DelegateAdapter. A server response enters through updateEntity, which
 * stores it as entity, hands it to the adapters and computes the payable total by running each
 * module through a PriceRule chain. Later user actions (coupon, delivery method, remark, store
 * switch) change the adapter's module list and recompute the total from it. Results from launched
 * screens return through onActivityResult, keyed by request code, and some are forwarded to the
 * activity through SettleListener. bindRecyclerView must run before updateEntity, and the
 * non-self-pick branch of updateEntity must run before bindSlideAddress, chooseCoupon or any path
 * that reads entity, because those lateinit fields are first set there.
 */
package app.zalletix.zpage.settlement

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.ActivityStarter
import app.zalletix.common.base.ResultCallback
import app.zalletix.common.util.DialogFactory
import app.zalletix.common.util.DimensionUtils
import app.zalletix.common.util.PopupMenuHelper
import app.zalletix.dialog.RealNamePop
import app.zalletix.dialog.SettlementConditionDialog
import app.zalletix.entity.resulte.CouponNewVo
import app.zalletix.entity.resulte.DepositPreSaleInfo
import app.zalletix.entity.resulte.InvalidItems
import app.zalletix.entity.resulte.Item
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.entity.resulte.RealNameResult
import app.zalletix.entity.resulte.SelectableDeliveryMethod
import app.zalletix.entity.resulte.SelfPickConfig
import app.zalletix.entity.resulte.WriteStoreVo
import app.zalletix.listener.ConfirmOrderListener
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch
import app.zalletix.util.Navigator
import app.zalletix.util.ToastUtils2
import app.zalletix.view.customeview.SlideAddressLayout
import app.zalletix.zpage.address.AddressManagementActivity
import app.zalletix.zpage.address.BuildAddressActivity
import app.zalletix.zpage.confirmorder.OrderRemarkActivity
import app.zalletix.zpage.confirmorder.PickListNActivity
import app.zalletix.zpage.prodetails.ChooseStoreActivity
import app.zalletix.zpage.settlement.adapter.AddressAdapter
import app.zalletix.zpage.settlement.adapter.DeliveryType
import app.zalletix.zpage.settlement.adapter.InvalidGoodsAdapter
import app.zalletix.zpage.settlement.adapter.SeaMailAdapter
import app.zalletix.zpage.settlement.adapter.SettlementAdapter
import app.zalletix.zpage.settlement.adapter.SettlementEarnestAgreementAdapter
import app.zalletix.zpage.settlement.adapter.SettlementStoreNameAdapter
import app.zalletix.zpage.settlement.adapter.help.DeliveryMethodHelper
import app.zalletix.zpage.settlement.control.CouponHelper
import app.zalletix.zpage.settlement.control.ItemCache
import app.zalletix.zpage.settlement.control.SettlementDialogs
import app.zalletix.zpage.settlement.delegate.PriceRule
import app.zalletix.zpage.settlement.delegate.RuleChainStep
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.belrotia.point.BuriedPointManager
import java.math.BigDecimal

/**
 * selfPick is fixed for the controller's lifetime and only decides whether the store-name section
 * is added; updateEntity takes its own isSelfPick flag per response.
 */
class SettlementController(private val activity: SettlementActivity, private val selfPick: Boolean) {


    /**
     * Both lateinit fields are assigned in bindRecyclerView; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var delegateAdapter: DelegateAdapter

    /** 核心 Model */
    lateinit var entity: NewConfirmShopEntity
        /**
         * Replaced only by the non-self-pick branch of updateEntity; the self-pick branch and
         * several callbacks mutate the existing instance in place.
         */
        private set

    // ── 业务 Helper ──────────────────────────────────────────────────────────
    private lateinit var settlementCouponHelper: CouponHelper

    /**
     * Created on first use in showDeliveryPop and reused afterwards, so its module, anchor and
     * listener are rebound on every call.
     */
    private var deliveryPop: SettlementConditionDialog? = null
    private var slideAddressLayout: SlideAddressLayout? = null

    // ── Adapters ─────────────────────────────────────────────────────────────
    val settlementAdapter: SettlementAdapter by lazy { SettlementAdapter(this) }
    val addressAdapter: AddressAdapter by lazy { AddressAdapter(activity) }
    val invalidGoodsAdapter: InvalidGoodsAdapter by lazy { InvalidGoodsAdapter() }
    private val seaMailAdapter: SeaMailAdapter by lazy { SeaMailAdapter(activity) }
    /**
     * Wraps settlementAdapter, so its isOnly* checks reflect whatever modules that adapter
     * currently holds.
     */
    val rangeHelper: DeliveryMethodHelper by lazy { DeliveryMethodHelper(settlementAdapter) }
    val earnestAgreementAdapter: SettlementEarnestAgreementAdapter by lazy { SettlementEarnestAgreementAdapter() }
    private val storeNameAdapter: SettlementStoreNameAdapter by lazy { SettlementStoreNameAdapter() }

    /**
     * Lazily built with the same settlementAdapter instance that the list displays, so dialogs act
     * on the live module list.
     */
    private val submitHelper: SettlementDialogs by lazy {
        SettlementDialogs(activity, this, settlementAdapter)
    }

    /** Activity 通过实现此接口感知控制器事件 */
    interface SettleListener {
        /**
         * Receives the configId of the station returned under request code 4; the id itself may be
         * null.
         */
        fun onStationChosen(configId: Int?)
        /**
         * Receives the raw result Intent for request codes 1 and 3 when the result is RESULT_OK;
         * the Intent may be null.
         */
        fun onResultIntent(intent: Intent?)

        /** 海淘地址中选择身份证时调用 */
        fun onIdCardEntered(idCard: String)
    }

    /**
     * When no listener is set, the events that would be forwarded are silently dropped.
     */
    private var settleListener: SettleListener? = null
    fun setOnSettleListener(listener: SettleListener?) {
        this.settleListener = listener
    }

    /** 最近一次点击的 module position */
    private var selectedPosition: Int = -1

    /**
     * 将 RecyclerView 绑定到控制器，由控制器统一初始化布局与适配器
     */
    fun bindRecyclerView(recyclerView: RecyclerView) {
        // The decoration is added before the adapter, so the first layout pass already applies the
        // spacing.
        this.recyclerView = recyclerView
        bindItemDecoration()
        setupDelegateAdapter()
    }

    private fun setupDelegateAdapter() {
        val layoutManager = VirtualLayoutManager(activity)
        recyclerView.layoutManager = layoutManager

        // Adapters added below are laid out in insertion order, which fixes the vertical order of
        // the sections.
        delegateAdapter = DelegateAdapter(layoutManager)

        // Add all adapters to delegateAdapter
        delegateAdapter.addAdapter(addressAdapter)

        // Only add storeNameAdapter if not self pick
        if (!selfPick) {
            // Without this section every later section appears one slot higher, which matters for
            // any code that counts global adapter positions.
            delegateAdapter.addAdapter(storeNameAdapter)
        }

        delegateAdapter.addAdapter(settlementAdapter)
        delegateAdapter.addAdapter(invalidGoodsAdapter)
        delegateAdapter.addAdapter(seaMailAdapter)
        delegateAdapter.addAdapter(earnestAgreementAdapter)

        // Bind listeners to adapters
        bindAdapterListeners()

        // Attached last, so the listeners are already in place when the first items bind.
        recyclerView.adapter = delegateAdapter
    }

    private fun bindAdapterListeners() {
        // Bind settlementAdapter listener
        settlementAdapter.setItemClickListener { view, position ->
            selectedPosition = position

            // position is the module index inside settlementAdapter, also kept in selectedPosition
            // for results that arrive later.
            when (view.id) {
                R.id.coudan, R.id.errorTipLayout -> {
                    // dialog = true limits the popup to the OverWeight case; see showDeliveryPop.
                    showDeliveryPop(view, position, true)
                }

                R.id.couponLayout -> {
                    // The total is recomputed immediately, and the popup callback recomputes it
                    // again once a coupon is actually picked.
                    chooseCoupon(view, position)
                    updateTotalAmount(false)
                }

                R.id.deliveryLayout -> {
                    // The callback runs after a method is chosen, refreshing the address section
                    // and the total.
                    submitHelper.showDeliveryMethodDialog(position, {
                        refreshAdapter()
                        updateTotalAmount(false)
                    })
                }

                R.id.imgLookAll -> {
                    settlementAdapter.getModules()?.let {
                        // The items are handed over through the ItemCache singleton instead of the
                        // Intent, so the product-list screen reads them from there.
                        ItemCache.getInstance().setItems(it[position].items)
                        SettlementProductListActivity.start(activity)
                    }
                }

                R.id.markLayout -> {
                    settlementAdapter.getModules()?.let {
                        val intent = ActivityStarter.createIntent(
                            activity,
                            OrderRemarkActivity::class.java,
                            "context" to it[position].remark,
                            "position" to position
                        )
                        // Request code 0 returns to onActivityResult, which applies the remark
                        // only when resultCode is 2.
                        activity.startActivityForResult(intent, 0)
                    }
                }

                R.id.stockLayout -> {
                    submitHelper.showOutStockDialog(position)
                }

                R.id.timeLayout -> {
                    submitHelper.showTimeZoneDialog(position)
                }

                R.id.tvSwitchStore -> {
                    settlementAdapter.getModules()?.let {
                        val module = it[position]
                        if (module != null) {
                            // The first item of the module is cast to Item for its commodityId;
                            // selectedPosition, set above, is the module the request-code-90
                            // branch of onActivityResult writes the new store into.
                            ChooseStoreActivity.startSelectByStore(
                                activity,
                                (module.items.get(0) as Item).commodityId.toString(),
                                module.verificationStore.storeId
                            )
                        }
                    }
                }

                R.id.tv_nav -> {
                    settlementAdapter.getModules()?.let {
                        val module = it[position]
                        if (module != null) {
                            // Opens a navigation chooser with the verification store's
                            // coordinates, shown on the activity's fragment manager without a tag.
                            DialogFactory.getInstance()
                                .createNaviDialog(module.verificationStore.lat, module.verificationStore.lng)
                                .show(activity.supportFragmentManager, null)
                        }
                    }
                }
            }
        }

        // Bind addressAdapter listener
        addressAdapter.setOnSeaMailCLickListener(object : AddressAdapter.OnIdCardSwitchListener {
            override fun onIdCardSelected(idCard: String?) {
                // A null id is ignored, so the listener only sees non-null strings.
                idCard?.let { settleListener?.onIdCardEntered(it) }
            }
        })
    }

    /**
     * dialog selects the mode: false shows the popup unconditionally, while true only shows it
     * when the module's myCatchDetails type is OverWeight.
     */
    fun showDeliveryPop(view: View, position: Int, dialog: Boolean = false) {
        if (deliveryPop == null) {
            deliveryPop = SettlementConditionDialog(activity)
        }
        deliveryPop?.setSettlementAdapter(settlementAdapter)
        // The module is bound on every call, so the reused popup always reflects the tapped
        // position.
        deliveryPop?.bindModule(settlementAdapter.getModules()?.get(position), view, dialog)
        val myCatchDetails =
            if (dialog) settlementAdapter.getModules()?.get(position)?.myCatchDetails else null
        val type: DeliveryType? =
            myCatchDetails?.type
        // Example: with dialog = false the popup shows; with dialog = true and type OverWeight it
        // shows; with dialog = true and any other or null type this call does not show it.
        if (!dialog || type == DeliveryType.OverWeight) {
            deliveryPop?.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }

        // The listener is replaced on each call and captures this call's position, so callbacks
        // act on the most recently bound module.
        deliveryPop?.setListener(object : ConfirmOrderListener {
            override fun onMethodSelected(item: SelectableDeliveryMethod) {
                settlementAdapter.setDeliveryMethod(position, item)
                refreshAdapter()
                updateTotalAmount(false)
            }

            override fun onClearSelection() {
                settlementAdapter.removeModule(position)
                // removeModule shrinks the adapter's list, so entity.modules is copied from it to
                // keep the model and the list in step before totals are recomputed.
                entity.modules = settlementAdapter.getModules()!!.toMutableList()
                refreshAdapter()
                updateTotalAmount(false)
            }

            override fun onCouponsLoaded(
                items: List<String>,
                modules: List<ConfirmOrderBatch.CommodityItem>
            ) {
                // New items are added to the activity and the whole settlement is reloaded, which
                // ends in a fresh updateEntity call.
                activity.addItems(items, modules)
                activity.loadSettlement()
                deliveryPop?.dismiss()
            }

            override fun onRefresh() {
                // In buy-now mode the screen is closed; otherwise the shop main screen is opened.
                if (activity.buyNowMode) {
                    activity.finish()
                } else {
                    Navigator.startShopMain(activity)
                }
            }
        })
    }

    /**
     * Two paths: a full response replaces entity and feeds every adapter, while a self-pick
     * response only patches the first pick config and the time zones of the existing entity.
     */
    fun updateEntity(response: NewConfirmShopEntity, isSelfPick: Boolean) {
        if (!isSelfPick) {
            // An empty or null module list shows the expired dialog and returns before entity is
            // assigned, so a first response like this leaves entity uninitialized.
            if (response.modules.isNullOrEmpty()) {
                submitHelper.showCommodityExpiredDialog()
                return
            }

            // A response whose exceptionConfig marks everything invalid is treated the same way,
            // and the previous entity is kept.
            if (response.deliveryInfo.exceptionConfig != null && response.deliveryInfo.exceptionConfig.isAllInvalidation) {
                submitHelper.showCommodityExpiredDialog()
                return
            }

            entity = response
            val configList = entity.deliveryInfo.storeBaseInfo.configList

            // 将首个配送配置的 nowArriveStatus、orderWeightLimit 赋给各 module
            if (configList != null && configList.isNotEmpty()) {
                for (module in entity.modules) {
                    module.nowArriveStatus = configList[0].nowArriveStatus
                    module.orderWeightLimit = configList[0].orderWeightLimit
                }
            }
            // Runs before the adapter receives the modules, so the true flag makes it sum
            // entity.modules directly.
            updateTotalAmount(true)

            // A new CouponHelper is built per response over entity.modules, so coupon state from
            // an earlier response is not carried over.
            settlementCouponHelper = CouponHelper(activity, entity.modules)
            settlementAdapter.setCouponProvider(settlementCouponHelper)
            settlementAdapter.setModules(entity.modules.toMutableList())

            // addressAdapter & storeNameAdapter 共享同一 entity
            addressAdapter.setShopEntity(entity)
            storeNameAdapter.setShopInfo(entity)
            settlementAdapter.setDeliveryInfo(entity.deliveryInfo)
            // Rebuilt from the new entity's invalidItems each time a full response arrives.
            refreshInvalidGoods()

            seaMailAdapter.setShopEntity(entity)
            earnestAgreementAdapter.setShopEntity(entity)

            // Keeps the switch-to-self-pick toast to at most once per response, even when several
            // modules are out of range.
            var isCutting = false
            for (module in entity.modules) {
                val exceptionConfig = module.exceptionConfig ?: continue

                // Branches are checked in order and only the first match runs, so the range dialog
                // takes precedence over the toast for the same module.
                when {
                    rangeHelper.isOnlyQiShou && exceptionConfig.isRangeOut -> {
                        submitHelper.showAddressRangeDialog(true)
                    }

                    // Applies only when the response has exactly one module and the helper reports
                    // a single delivery type of 1 or 2.
                    exceptionConfig.isRangeOut && response.modules.size == 1
                            && (rangeHelper.isOnlyType(1)
                            || rangeHelper.isOnlyType(2)) -> {
                        submitHelper.showAddressRangeDialog(true)
                    }

                    exceptionConfig.isRangeOut && addressAdapter.isHasC2mModule -> {
                        submitHelper.showAddressRangeDialog(true)
                    }

                    // Only the first type-2 and first type-3 methods are compared; the toast and
                    // isCutting apply only when type 2 is disabled and type 3 is enabled.
                    exceptionConfig.isRangeOut && !isCutting -> {
                        val homeMethod =
                            module.moduleBaseInfo.selectableDeliveryMethods
                                .filter { it.type == 2 }
                        val selfMethod =
                            module.moduleBaseInfo.selectableDeliveryMethods
                                .filter { it.type == 3 }

                        if (homeMethod.isNotEmpty() && selfMethod.isNotEmpty()
                            && !homeMethod[0].isEnable && selfMethod[0].isEnable
                        ) {
                            ToastUtils2.getInstance().showToastDelayed("收货地址不在门店的配送范围内，已为您切成门店自提")
                            isCutting = true
                        }
                    }
                }
            }
        } else {
            // 自提：替换当前的第一个自提点
            response.deliveryInfo.selfPickConfigs?.let {
                (entity.deliveryInfo.selfPickConfigs as ArrayList<SelfPickConfig>)[0] = it[0]
                // Slot 0 of the existing entity's selfPickConfigs has just been overwritten with
                // the first config from the response, so the address section is redrawn.
                addressAdapter.notifyDataSetChanged()
            }

            // Every existing module receives the time zones of each response module that has them,
            // so the last such response module wins; both selected indexes are reset to 0 before
            // setTimeZone(3, old).
            for (module in response.modules) {
                val timeZones = module.moduleBaseInfo.toStoreSelectableTimeZones ?: continue

                for (old in entity.modules) {
                    old.moduleBaseInfo.toStoreSelectableTimeZones = timeZones
                    old.selectTimeZone_DataPosition = 0
                    old.selectTimeZone_TimePosition = 0
                    settlementAdapter.setTimeZone(3, old)
                }
            }
            // The adapter gets a fresh copy of the patched list, so later adapter removals do not
            // change entity.modules directly.
            settlementAdapter.setModules(entity.modules.toMutableList())
        }
    }

    /** 将 invalidItems 转换为 adapter 列表并刷新 */
    private fun refreshInvalidGoods() {
        // Items with combinationId 0 come first as single entries, then each combination is added
        // as one list in the map's insertion order; example: ids [0, 5, 0, 5, 7] become [item,
        // item, [5, 5], [7]].
        val tempList = mutableListOf<Any>()
        tempList.addAll(entity.invalidItems.filter { it.combinationId == 0 })
        val combinationMap = mutableMapOf<Int?, MutableList<InvalidItems>>()
        entity.invalidItems.filter { it.combinationId != 0 }.forEach { item ->
            combinationMap.getOrPut(item.combinationId) { mutableListOf() }.add(item)
        }
        combinationMap.values.forEach { tempList.add(it) }
        // The list mixes single InvalidItems and lists of them, so the adapter must handle both
        // element types.
        invalidGoodsAdapter.setItems(tempList)
    }

    fun submitOrder() {
        submitHelper.showCommodityExpiredDialog()
    }

    fun selectAddress(position: Int?) {
        // The index is passed through unchanged, including null.
        addressAdapter.setSelectedIndex(position)
    }

    /**
     * 将 SlideAddressLayout 绑定到控制器，统一处理地址与门店选择跳转
     */
    fun bindSlideAddress(layout: SlideAddressLayout) {
        // Must run after updateEntity has set entity, because it is read immediately to fill the
        // layout.
        this.slideAddressLayout = layout
        layout.showDeliveryInfo(entity)
        layout.setOnSlideAddressClickListener(object : SlideAddressLayout.OnSlideAddressClickListener {
            override fun onAddressClick() {
                val shopStore = entity.deliveryInfo
                // Address management only opens when the delivery info carries a selfPickConfigs
                // list.
                if (shopStore != null && shopStore.selfPickConfigs != null) {
                    AddressManagementActivity.startForResult(activity, true)
                }
            }

            override fun onAddAddressClick() {
                val intent = Intent(activity, BuildAddressActivity::class.java).apply {
                    putExtra("mark", 1)
                    putExtra("confirmOrder", true)
                }
                // Request code 1 comes back through the address branch of onActivityResult and is
                // forwarded to SettleListener.onResultIntent.
                activity.startActivityForResult(intent, 1)
                BuriedPointManager.BuriedPointTracker.getInstance().track(activity, "order-confirm_new-address_click")
            }

            override fun onPickAddressClick() {
                val shopStore = entity.deliveryInfo
                if (shopStore != null && shopStore.selfPickConfigs != null) {
                    // Only the first pick config supplies the coordinates, name and station count
                    // for the pick-list screen.
                    val pickInfo = shopStore.selfPickConfigs
                    PickListNActivity.start(
                        activity,
                        pickInfo[0].lat,
                        pickInfo[0].lng,
                        pickInfo[0].name,
                        pickInfo[0].selfPickStationCount
                    )
                }
            }
        })
    }

    /**
     * 弹出实名认证选择 Dialog
     *
     * @param list        实名认证列表
     * @param idCard      身份证号
     * @param titleLayout 依附的 anchor View
     */
    fun showRealNameDialog(list: List<RealNameResult>?, idCard: String, titleLayout: View) {
        // A null or empty list returns before any popup is created.
        if (list.isNullOrEmpty()) return
        val pop = PopupMenuHelper.getInstance().createRealNamePop(activity)
        pop.setOnRealNameSelectedListener(object : RealNamePop.OnRealNameSelectedListener {
            override fun onRealNameSelected(
                realName: String?,
                customerIdentityId: String?,
                positiveUrl: String?,
                negativeUrl: String?
            ) {
                addressAdapter.setCustomerIdentity(
                    realName,
                    customerIdentityId,
                    positiveUrl,
                    negativeUrl
                )
            }
        })
        // The id-card filter is applied before the list is set.
        pop.filterByName(idCard)
        pop.setRealNames(list)
        // Skips showing again when the popup is already visible.
        if (!pop.isShowing) {
            pop.showAtLocation(titleLayout, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * fromEntity = true sums entity.modules; otherwise the adapter's current list is used, falling
     * back to entity.modules when the adapter has none.
     */
    private fun updateTotalAmount(fromEntity: Boolean) {
        var result = BigDecimal("0")
        val models = if (fromEntity) entity.modules else (settlementAdapter.getModules() ?: entity.modules)

        var earnestBean: DepositPreSaleInfo? = null
        if (models != null) {
            for (module in models) {
                // The adapter's delegates are cast to PriceRule and run as a chain starting at
                // index 0; the trailing lambda runs when the chain completes and adds that
                // module's realPayMoney.
                val priceCalc = settlementAdapter.getDelegates() as List<PriceRule>
                RuleChainStep(priceCalc, module, 0, entity.deliveryInfo) {
                    // A null realPayMoney counts as "0"; example: modules paying "12.50" and "7.5"
                    // give a total of 20.00.
                    result = result.add(BigDecimal(module.realPayMoney ?: "0"))
                }.proceed()
            }
        }

        // A single module with deposit pre-sale info overrides the summed total: the deposit price
        // is shown and the method returns early.
        if (models.size == 1 && models[0].priceInfo.baseFee != null && models[0].priceInfo.baseFee.depositPreSaleInfo != null) {
            earnestBean = if (models[0].priceInfo.baseFee != null) models[0].priceInfo.baseFee.depositPreSaleInfo else null
            activity.setRealPayMoney(earnestBean!!.depositPrice)
            return
        }

        // toPlainString keeps the value out of exponent form, so an amount such as 1E+2 is
        // displayed as 100.
        activity.setRealPayMoney(result.toPlainString())
    }

    /**
     * 处理 onActivityResult（备注、地址、自提站、实名、门店）
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 订单备注返回结果
        if (requestCode == 0 && resultCode == 2) {
            // The remark screen returns the text and the original position; a missing remark
            // becomes an empty string.
            val modules = settlementAdapter.getModules()
            if (data != null && modules != null) {
                val mark = data.getStringExtra("remark") ?: ""
                val position = data.getIntExtra("position", -1)
                modules[position].remark = mark
                // The position is also passed as the payload, so only that row is rebound.
                settlementAdapter.notifyItemChanged(position, position)
            }
            return
        }


        // 地址选择结果
        if (requestCode == 1 || requestCode == 3) {
            // Request codes 1 and 3 are both handled as address results; any non-OK result is
            // ignored but still ends the method.
            if (resultCode == Activity.RESULT_OK) {
                settleListener?.onResultIntent(data)
            }
            return
        }

        // 自提站选择
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Only the station's configId is forwarded; applying the station is left to the
                // listener.
                val pickInfo = data.getParcelableExtra<app.zalletix.entity.resulte.SelfPickConfig?>("pickInfo")
                settleListener?.onStationChosen(pickInfo!!.configId)
            }
            return
        }

        // 收件人实名
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The four extras become the recipient identity in the address section, any of
                // them possibly null.
                addressAdapter.setCustomerIdentity(
                    data.getStringExtra("name"),
                    data.getStringExtra("card"),
                    data.getStringExtra("frontImg"),
                    data.getStringExtra("sideImg")
                )
            }
            return
        }

        // 自提店选择
        if (requestCode == 90 && resultCode == 91 && data != null) {
            // The store returned under 90/91 is written into the module at selectedPosition, the
            // last module the user tapped.
            val modules = settlementAdapter.getModules()
            if (modules != null) {
                val writeBean = data.getSerializableExtra("listBean") as WriteStoreVo.ListBean
                modules[selectedPosition].verificationStore.apply {
                    storeName = writeBean.storeName
                    distance = writeBean.distance
                    // Coordinates are kept as strings on the verification store, so the numeric
                    // values from the result are converted here.
                    lat = writeBean.lat.toString()
                    lng = writeBean.lng.toString()
                    storeId = writeBean.storeId
                    storeAddress = writeBean.storeAddress
                    storeNo = writeBean.storeNo
                }
                // entity.modules is recopied from the adapter list so the model carries the new
                // store too.
                entity.modules = modules.toMutableList()
                settlementAdapter.notifyItemChanged(selectedPosition, selectedPosition)
            }
        }
    }


    /**
     * 给 RecyclerView 添加统一的 item 间距 decoration
     */
    private fun bindItemDecoration() {
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.adapter == null) return
                // Every item gets a 10dp bottom gap once the RecyclerView has an adapter; before
                // that no offset is added.
                outRect.bottom = DimensionUtils.dipToPx(10f)
            }
        })
    }

    private fun refreshAdapter() {
        // Only the address section is notified here; the module list is refreshed by other calls.
        addressAdapter.notifyDataSetChanged()
    }

    private fun chooseCoupon(view: View, position: Int) {
        // The helper shows the coupon popup for the module at position and reports the pick
        // through the callback.
        settlementCouponHelper.showCouponPopup(view, position, object : ResultCallback<CouponNewVo>() {


            override fun onNext(item: CouponNewVo?) {
                super.onNext(item)
                // The picked coupon is applied to that module and the total is recomputed from the
                // adapter's modules.
                settlementAdapter.setOptimalCoupon2(position, item)
                updateTotalAmount(false)
            }
        })
    }

    fun refreshOrder() {
        submitHelper.showLimitingDialog()
    }

}
