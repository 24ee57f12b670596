/*
 * Runs the order settlement screen: it reads a ConfirmOrderBatch request and a mode from the
 * launch intent, and hands it to SettlementPresenter to price (cart mode via submitOrder, buy-now
 * mode via previewOrder). The presenter answers through the SettlementView callbacks, which mostly
 * pass results on to a SettlementController that owns the list adapters and dialogs. Controller
 * events such as a new address, a chosen station or an entered ID card change the shared
 * confirmSubmitModule and ask the presenter again. Pressing commit runs a chain of checks and
 * confirmations before submitOrderModules is called. A successful order opens PayActivity and
 * closes this screen.
 */
package app.zalletix.zpage.settlement

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.ActivityStarter
import app.zalletix.common.App
import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreManager
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.base.ResultCallback
import app.zalletix.common.event.EventBusManager
import app.zalletix.common.formatDistance
import app.zalletix.common.util.PopupMenuHelper
import app.zalletix.entity.resulte.InvalidItems
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.entity.resulte.RealNameResult
import app.zalletix.presenter.confirmorder.CartValidationResult
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch
import app.zalletix.util.ToastUtils2
import app.zalletix.view.controls.StatusBarHelper
import app.zalletix.view.controls.abnormal.ConfirmPickDialog
import app.zalletix.view.customeview.SlideAddressLayout
import app.zalletix.view.customeview.dialog.PrepayDialog
import app.zalletix.zpage.pay.PayActivity
import app.zalletix.zpage.settlement.control.ItemCache
import java.io.Serializable

/**
 * 订单结算页面 - 入口
 */
class SettlementActivity : BaseActivity(), SettlementContract.SettlementView {

    /**
     * Request sent with every presenter call; it is changed in place by the listener callbacks and
     * trimmed by prepareConfirmSubmitModule, so later requests see earlier changes.
     */
    private lateinit var confirmSubmitModule: ConfirmOrderBatch
    /**
     * Read from the "isC2M" extra; its only use is as the constructor argument of the lazy
     * settleModule.
     */
    private var c2mMode = false
    /**
     * Read once in initView from "isBuyNow"; it picks previewOrder over submitOrder everywhere and
     * decides which list addItems fills.
     */
    var buyNowMode = false
        private set

    /** Whether one commodity is bought at once rather than the cart settled (the dialogs' name). */
    fun isBuyNowMode(): Boolean = buyNowMode
    private lateinit var settlementPresenter: SettlementPresenter
    /**
     * Running sum of vertical scroll deltas in pixels, used to toggle the sliding address bar.
     */
    private var scrollOffset = 0

    companion object SettlementLauncher {

        /**
         * Cart launch; the extra keys "module" and "isC2M" must match the ones initView reads.
         */
        fun Context.startSettlementPager(requestDetailsModule: ConfirmOrderBatch, c2mMode: Boolean) {
            ActivityStarter.start(this, SettlementActivity::class.java, "module" to requestDetailsModule, "isC2M" to c2mMode)
        }

        /**
         * Buy-now launch from a product page; "isC2M" is not set here, so c2mMode reads as false.
         */
        fun Context.startSettlementPagerFromProdetail(requestDetailsModule: ConfirmOrderBatch) {
            ActivityStarter.start(this, SettlementActivity::class.java, "module" to requestDetailsModule, "isBuyNow" to true)
        }
    }


    /**
     * Lazy, so the c2mMode captured is whatever the field holds at first access; initView reads
     * the extra before touching this.
     */
    val settleModule: SettlementController by lazy {
        SettlementController(this, c2mMode)
    }

    /**
     * 生命周期开始
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_settlement, 0)
    }

    /**
     * 控件初始化
     */
    override fun initView() {
        super.initView()
        confirmSubmitModule = intent.getSerializableExtra("module") as ConfirmOrderBatch
        // Must come before the settleModule access below, or the controller would be built with
        // the default false.
        c2mMode = intent.getBooleanExtra("isC2M", false)
        buyNowMode = intent.getBooleanExtra("isBuyNow", false)
        settleModule.bindRecyclerView(findViewById(R.id.recyclerView))
        settleModule.setOnSettleListener(object : SettlementController.SettleListener {
            override fun onResultIntent(data: Intent?) {
                data?.let {
                    val address_id = it.getStringExtra("deliveryId")
                    // getIntExtra returns -1 when the extra is missing, and -1 is later mapped to
                    // a null config id.
                    val distributionDeliveryConfigId = it.getIntExtra("deliveryConfigId", -1)
                    val storeId = it.getStringExtra("storeId")
                    val payWhenDeliveryDeliveryConfigId = it.getIntExtra("selfConfigId", -1)
                    App.getInstance().storeId = address_id
                    // A missing id reaches this manager as the text "-1", while the request below
                    // gets null.
                    MatchedStoreManager.getInstance().setDeliveryConfigId(distributionDeliveryConfigId.toString())

                    confirmSubmitModule.addressId = address_id
                    // Example: deliveryConfigId absent gives -1, so storeDeliveryConfigId becomes
                    // null; 7 gives "7".
                    confirmSubmitModule.storeDeliveryConfigId = if (distributionDeliveryConfigId == -1) null else "$distributionDeliveryConfigId"
                    confirmSubmitModule.homeDeliveryConfigId = if (payWhenDeliveryDeliveryConfigId == -1) null else "$payWhenDeliveryDeliveryConfigId"
                    confirmSubmitModule.storeId = storeId
                    confirmSubmitModule.lat = "${App.getInstance().altitude}"
                    confirmSubmitModule.lng = "${App.getInstance().radius}"

                    // A new delivery choice reprices the whole order in the current mode.
                    if (!buyNowMode) {
                        settlementPresenter.submitOrder(confirmSubmitModule)
                    } else {
                        settlementPresenter.previewOrder(confirmSubmitModule)
                    }
                }
            }

            override fun onStationChosen(stationId: Int?) {
                confirmSubmitModule.homeDeliveryConfigId = "$stationId"
                if (!buyNowMode) {
                    settlementPresenter.submitOrder(confirmSubmitModule, true)
                } else {
                    settlementPresenter.previewOrder(confirmSubmitModule, true)
                }
            }

            override fun onIdCardEntered(idCard: String) {
                settlementPresenter.loadRealName("${LoginManager.getInstance().userInfo.customerId}", idCard)
            }

        })
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: scrolling 200 then 150 gives 350 and the bar appears; scrolling back
                // 100 gives 250 and it hides again.
                scrollOffset += dy
                val slideAddressLayout: SlideAddressLayout
                if (scrollOffset > 300) {
                    slideAddressLayout = findViewById<SlideAddressLayout>(R.id.slide_address)
                    slideAddressLayout.visibility = View.VISIBLE
                    // Runs on every scroll event while past the threshold, not only when the bar
                    // first appears.
                    settleModule.bindSlideAddress(findViewById<SlideAddressLayout>(R.id.slide_address))
                } else {
                    slideAddressLayout = findViewById<SlideAddressLayout>(R.id.slide_address)
                    slideAddressLayout.visibility = View.GONE
                }
            }
        })
        // The presenter must exist before loadSettlement and before any listener callback, since
        // the lateinit field throws if read unset.
        settlementPresenter = SettlementPresenter(this)
        lifecycle.addObserver(settlementPresenter)

        loadSettlement()

        bindClickListeners()
    }

    fun prepareConfirmSubmitModule(): ConfirmOrderBatch {
        // A buy-now request carries commodities, not cart item ids, so the ids are cleared.
        if (buyNowMode) { //单个商品 预览
            confirmSubmitModule.setItemIds(null)
        } else {//购物车
            // Cart ids that the invalid-goods adapter lists, either as a single InvalidItems or
            // inside a nested list, are dropped from the request.
            var iterator = confirmSubmitModule.itemIds.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                invalid@ for (itemObj in settleModule.invalidGoodsAdapter.items) {
                    if (itemObj is InvalidItems) {
                        if (next == itemObj.itemId) {
                            // The labelled break stops the scan after this remove, because calling
                            // remove twice for the same element would throw IllegalStateException.
                            iterator.remove()
                            break@invalid
                        }
                    }
                    if (itemObj is List<*>) {
                        for (item in itemObj) {
                            if (item is InvalidItems) {
                                if (next == item.itemId) {
                                    iterator.remove()
                                    break@invalid
                                }
                            }
                        }
                    }
                }
            }
        }
        return confirmSubmitModule
    }

    /**
     * Trims invalid ids first, then appends; buy-now mode adds commodities, while cart mode adds
     * ids.
     */
    fun addItems(itemIds: List<String>, list: List<ConfirmOrderBatch.CommodityItem>) {
        if (buyNowMode) {
            prepareConfirmSubmitModule().commodityList.addAll(list)
        } else {
            prepareConfirmSubmitModule().itemIds.addAll(itemIds)
        }

    }


    /**
     * 重新加载结算页数据
     */
    fun loadSettlement() {
        if (!buyNowMode) {
            // The request is trimmed of invalid goods before each reload, and addresses are
            // fetched in both modes.
            settlementPresenter.submitOrder(prepareConfirmSubmitModule())
        } else {
            settlementPresenter.previewOrder(prepareConfirmSubmitModule())
        }
        settlementPresenter.loadAddresses()
    }

    @SuppressLint("SetTextI18n")
    fun setRealPayMoney(string: String) {
        // Example: "12.50" is shown as "¥12.50".
        findViewById<TextView>(R.id.tvRealPayMoney).text = "¥$string"
    }

    private fun bindClickListeners() {
        findViewById<ImageButton>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvCommitOrder).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                settleModule.entity.let { entity ->
                    var mTypePosition = settleModule.settlementAdapter.getModules()?.indexOfFirst { it.myCatchDetails != null } ?: -1
                    // -1 means no module has pending myCatchDetails; otherwise the delivery popup
                    // for that module is shown instead of submitting.
                    if (mTypePosition == -1) {
                        for (module in entity.modules) {
                            // A module with an exceptionConfig stops the commit with its message,
                            // unless it has a selectable delivery method and both isRangeOut is
                            // set and that method's type is 3.
                            module.exceptionConfig?.let {
                                if (module.mySelectableDeliveryMethod != null) {
                                    // Elvis binds tighter than !=, so this reads (type ?: -1) !=
                                    // 3; example: a range-out module with type 3 passes, while
                                    // type 2 shows the toast.
                                    if (!module.exceptionConfig.isRangeOut || module.mySelectableDeliveryMethod?.type ?: -1 != 3) {
                                        ToastUtils2.getInstance().showToastDelayed(module.exceptionConfig.message);
                                        return
                                    }
                                } else {
                                    ToastUtils2.getInstance().showToastDelayed(module.exceptionConfig.message);
                                    return
                                }
                            }
                        }

                        // Wrapped in a lambda so submission can wait for a dialog or popup
                        // confirmation.
                        val modules = { settlementPresenter.submitOrderModules(entity) }

                        if (settleModule.addressAdapter.isHasCrossBorderItem) {//跨境
                            // Cross-border goods need at least one stored identity and the
                            // direct-mail agreement checked.
                            if (entity.customerInfo.customerIdentities.isNullOrEmpty()) {
                                ToastUtils2.getInstance().showToastDelayed("填写实名制信息~");
                                return
                            }
                            if (!entity.customerInfo.isCheckSeaMailAgreement) {
                                ToastUtils2.getInstance().showToastDelayed("请先勾选直邮协议");
                                return
                            }
                        }
                        // After the prepay dialog completes, the agreement is marked checked and
                        // the button is clicked again, so the whole check chain runs once more
                        // from the start.
                        if (entity.isHavePreSaleDepositModule() && !settleModule.earnestAgreementAdapter.isAgreementChecked) {
                            val prepayDialog = PrepayDialog(this@SettlementActivity)
                            prepayDialog.callback = object : ResultCallback<Any?>() {
                                override fun onComplete() {
                                    super.onComplete();
                                    settleModule.earnestAgreementAdapter.isAgreementChecked = true
                                    findViewById<TextView>(R.id.tvCommitOrder).performClick()
                                }
                            }
                            if (!prepayDialog.isShowing()) {
                                prepayDialog.show()
                            }
                            return;
                        }

                        val modulesO2OSelfPicks = entity.modules.filter { it.mySelectableDeliveryMethod != null }

                        // The address check wins over the self-pick branch when both conditions
                        // could hold.
                        if (settleModule.rangeHelper.containsAllTypes(2) && !settleModule.addressAdapter.isAddressShown) {
                            ToastUtils2.getInstance().showToastDelayed("地址未填写");
                            return;
                        } else if (settleModule.rangeHelper.containsAllTypes(3) && entity.isSelectedO2OSelfPickExcludeYiYe()) {
                            if (entity.customerInfo.pickPeopleName.isNullOrEmpty()) {
                                ToastUtils2.getInstance().showToastDelayed("提货人未填写");
                                return;
                            }
                            if (entity.customerInfo.pickPeoplePhone.isNullOrEmpty()) {
                                ToastUtils2.getInstance().showToastDelayed("提货人联系方式未填写");
                                return;
                            }
                            val dialog = ConfirmPickDialog(this@SettlementActivity)
                            // The !! is covered by the filter above, which kept only modules with
                            // a delivery method.
                            val allPick = modulesO2OSelfPicks.filter { it.mySelectableDeliveryMethod!!.type == 3 }
                            var info = ""
                            // Only a single self-pick order shows its chosen date and time slot,
                            // read from the stored positions; zero or several give the general
                            // reminder, and empty zones leave the text empty.
                            if (allPick.size == 1) {
                                val module = allPick[0]
                                val zones = module.myTimeZone
                                if (zones != null && zones.isNotEmpty()) {
                                    val datas = zones[module.selectTimeZone_DataPosition]
                                    val times = datas.children()[module.selectTimeZone_TimePosition]
                                    info = "自提时间：${datas.content} ${times.strategyContent2()}"
                                }

                            } else {
                                info = "您有多笔自提订单请注意提货时间哦~"
                            }

                            dialog.showPickInfo(entity, info)
                            dialog.setOnOKClickListener(object : ConfirmPickDialog.ConfirmPickListener {
                                override fun onConfirm() {
                                    // Submission happens only from the dialog's confirm button.
                                    modules.invoke()
                                }
                            })
                            dialog.show()
                            return
                        } else {
                            val verificationModules = entity.modules.filter { it.moduleBaseInfo.moduleGroupType.otherCompany }
                            // The verification-store popup is shown only when the order has
                            // exactly one module and it is an other-company module with
                            // isAssignCheckStore equal to 1.
                            if (entity.modules.size == 1 && verificationModules.size == 1 && verificationModules[0].isAssignCheckStore == 1) {
                                if (entity.customerInfo.pickPeopleName.isNullOrEmpty()) {
                                    ToastUtils2.getInstance().showToastDelayed("核销人未填写");
                                    return;
                                }
                                if (entity.customerInfo.pickPeoplePhone.isNullOrEmpty()) {
                                    ToastUtils2.getInstance().showToastDelayed("核销人联系方式未填写");
                                    return;
                                }
                                val popup = PopupMenuHelper.getInstance().createConfirmOrderPop(this@SettlementActivity)
                                val store = entity.modules[0].verificationStore
                                popup.setStoreInfoWithDistance(store.storeName, store.distance.formatDistance(), store.storeAddress)
                                popup.setCallback(object : ResultCallback<String>() {
                                    override fun onNext(data: String) {
                                        super.onNext(data);
                                        // Only a callback value containing "sure" submits and
                                        // closes the popup.
                                        if (data.contains("sure")) {
                                            modules.invoke()
                                            popup.dismiss()
                                        }
                                    }
                                })
                                popup.showAtBottom(window.decorView.rootView)
                            } else {
                                // No extra confirmation is needed, so the order is submitted at
                                // once.
                                modules.invoke()
                            }
                        }
                    } else {
                        settleModule.showDeliveryPop(window.decorView, mTypePosition)
                    }
                }
            }
        })
    }

    override fun setStatusBarMode() {
        StatusBarHelper.setStatusBarMode(this, true)
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarHelper.applyStatusBar(this, null)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the controller can handle results of screens it opened.
        settleModule.onActivityResult(requestCode, resultCode, data)
    }

    override fun showShopInfo(entity: NewConfirmShopEntity, isInQueue: Boolean) {
        // The presenter's priced result replaces the controller's entity, which the commit checks
        // read.
        settleModule.updateEntity(entity, isInQueue)

    }

    override fun showItemCount(count: Int?) {
        settleModule.selectAddress(count)
    }

    override fun showRealNameInfo(realName: List<RealNameResult?>?, idCard: String) {
        // Null entries are dropped before the list reaches the dialog.
        settleModule.showRealNameDialog(realName?.filterNotNull(), idCard, findViewById<RelativeLayout>(R.id.titleLayout))
    }


    override fun showLoading4() {
        // This view callback is routed to the controller's refreshOrder.
        settleModule.refreshOrder()
    }

    override fun hideLoading() {
        // This view callback is routed to the controller's submitOrder.
        settleModule.submitOrder()
    }

    override fun showOrderInfo(orderInfo: CartValidationResult?) {
        // The goods that went invalid (orderItemDtos) are taken out of itemIds, and the remaining
        // ids, those ordered, are posted as event 15 (a buy-now order has none). The pay screen then
        // opens and this screen finishes, so back does not return to a used settlement.
        orderInfo?.let { infoResult ->
            infoResult.orderItemDtos?.let {
                for (order in it) {
                    // prepareConfirmSubmitModule runs again here, so invalid goods are also
                    // removed before the event is posted.
                    prepareConfirmSubmitModule().itemIds?.remove(order.itemId)
                }
            }
            prepareConfirmSubmitModule().itemIds?.let { EventBusManager.getInstance().post(15, it) }
            startActivity(
                Intent(this, PayActivity::class.java).apply {
                    putExtra(
                        "successBean",
                        infoResult as Serializable?
                    )
                }
            )
            finish()
        }
    }


    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hintLoadingDialog() {
        hintLoading()
    }


    override fun onError(errorMessage: String?) {
        // Only the loading indicator is hidden here; the message is not shown.
        hintLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared ItemCache is emptied when this screen is destroyed.
        ItemCache.getLazyInstance().value.clearItems()
    }
}
