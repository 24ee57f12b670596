/*
 * Builds the settlement screen's order requests and sends them to the server. It loads the address
 * count and real-name data, then previews or submits an order batch and turns the response code
 * into a view call. It also converts a NewConfirmShopEntity into one ConfirmOrderData per module
 * and sends that list for batch cart validation. The delivery type each module has selected
 * decides which fee entry, config id, time window and minimum-amount settings go into its request.
 * Every request method casts the view to SettlementActivity, and buildModules reads the address id
 * and the cross-border flag from that activity while building.
 */
package app.zalletix.zpage.settlement

import app.zalletix.api.ApiServices
import app.zalletix.common.App
import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observer.ApiSubscriber
import app.zalletix.common.observer.ErrorHandlingSubscriber
import app.zalletix.common.MatchedStoreManager
import app.zalletix.entity.BaseResultEntity
import app.zalletix.entity.resulte.AddressListBean
import app.zalletix.entity.resulte.ConfirmBean
import app.zalletix.entity.resulte.Item
import app.zalletix.entity.resulte.Module
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.entity.resulte.RealNameResult
import app.zalletix.presenter.confirmorder.CartValidationResult
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch
import app.zalletix.presenter.confirmorder.ConfirmOrderData
import app.zalletix.util.ToastUtils2
import app.zalletix.zpage.confirmorder.ConfirmHelp
import app.zalletix.zpage.settlement.pick.DeliveryTimeZoneProvider
import com.google.gson.Gson

/**
 * 结算页 Presenter：
 *      1. 加载地址、实名认证信息
 *      2. 订单预览 / 提交
 *      3. 构建 ConfirmOrderData 列表并批量校验，结果回调给 View
 */
class SettlementPresenter(
    private val view: SettlementContract.SettlementView
) : BaseNPresenter() {

    // 地址列表
    fun loadAddresses() {
        // Only the size of the returned list reaches the view, so a null body is shown as a null
        // count.
        ApiServices.apiService.getAddressList()
            .subscribe(object : ApiSubscriber<List<AddressListBean>>(this) {
                override fun onSuccess(data: List<AddressListBean>?) {
                    view.showItemCount(data?.size)
                }
            })
    }

    // 获取实名认证信息
    fun loadRealName(activitiesReal: String?, idCard: String) {
        // idCard is not sent to the server; it is handed to the view unchanged together with the
        // fetched results.
        ApiServices.apiService.getRealNameInfo(activitiesReal)
            .subscribe(object : ApiSubscriber<List<RealNameResult>>(this) {
                override fun onSuccess(data: List<RealNameResult>?) {
                    view.showRealNameInfo(data, idCard)
                }
            })
    }

    //订单预览
    fun previewOrder(request: ConfirmOrderBatch, isSubmit: Boolean = false) {
        // The view is cast to SettlementActivity when the subscriber is created, so any other view
        // type fails before a response arrives. isSubmit is only passed through to showShopInfo so
        // the view can tell a preview from a submission.
        ApiServices.apiServiceAlt.previewOrder(request)
            .subscribe(object : ErrorHandlingSubscriber<BaseResultEntity<NewConfirmShopEntity>>(this, view as SettlementActivity) {
                override fun onSuccess(baseModuleVo: BaseResultEntity<NewConfirmShopEntity>?) {
                    if (baseModuleVo == null) return
                    // Code "0" unwraps data with !!, so a success code with a null body throws.
                    // "990407" and "MS102099" each map to a loading-state call, and any other code
                    // shows the server message as a toast.
                    when (baseModuleVo.code) {
                        "0" -> view.showShopInfo(baseModuleVo.data!!, isSubmit)
                        "990407" -> view.showLoading4()
                        "MS102099" -> view.hideLoading()
                        else -> ToastUtils2.getInstance().showToastDelayed(baseModuleVo.msg)
                    }
                }

                // Errors are handled entirely by ErrorHandlingSubscriber's own onError.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Uses the same response-code mapping as previewOrder but calls the submit endpoint, so both
     * flows reach the same view callbacks.
     */
    fun submitOrder(request: ConfirmOrderBatch, isSubmit: Boolean = false) {
        ApiServices.apiServiceAlt.submitOrder(request)
            .subscribe(object : ErrorHandlingSubscriber<BaseResultEntity<NewConfirmShopEntity>>(this, view as SettlementActivity) {
                override fun onSuccess(baseModuleVo: BaseResultEntity<NewConfirmShopEntity>?) {
                    if (baseModuleVo == null) return
                    when (baseModuleVo.code) {
                        "0" -> view.showShopInfo(baseModuleVo.data!!, isSubmit)
                        "990407" -> view.showLoading4()
                        "MS102099" -> view.hideLoading()
                        else -> ToastUtils2.getInstance().showToastDelayed(baseModuleVo.msg)
                    }
                }
            })
    }

    // 提交订单模块校验（批量）
    fun submitOrderModules(baseModuleVo: NewConfirmShopEntity) {
        // The total counts only the orderItems lists, which hold non-combination items. Items
        // inside combinations are not counted. For example, orderItems with quantities 2 and 3
        // plus a combination item of 4 give a total of 5.
        val requestDataList = buildModules(baseModuleVo)
        var totalCommodity = 0
        for (data in requestDataList) {
            for (orderItem2 in data.orderItems) {
                totalCommodity += orderItem2.quantity
            }
        }
        ApiServices.apiService.getCartValidation(requestDataList)
            .subscribe(object : ErrorHandlingSubscriber<CartValidationResult>(this, view as SettlementActivity) {
                override fun onSuccess(data: CartValidationResult?) {
                    // A null result goes to the view as null and gets no total.
                    data?.let { it.commodityTotalSize = totalCommodity }
                    view.showOrderInfo(data)
                }
            })
    }

    // 构建提交数据
    private fun buildModules(newConfirmShopBean: NewConfirmShopEntity): List<ConfirmOrderData> {
        // One request per module, kept in module order. Each field below depends on the module's
        // group type and its selected delivery method.
        val requestDataList = mutableListOf<ConfirmOrderData>()
        for (module in newConfirmShopBean.modules) {
            val requestData = ConfirmOrderData()
            requestData.timeLy = hasSelectedPickTime(module)
            requestData.packageFee = module.packageFee ?: ""
            val deliveryInfo2 = ConfirmOrderData.DeliveryInfo2()
            // Modules served by another company carry that merchant's id. They carry the
            // verification store number only when isAssignCheckStore is 1.
            if (module.moduleBaseInfo.moduleGroupType.otherCompany) {
                if (module.isAssignCheckStore == 1) requestData.difStoreNo = module.verificationStore.storeNo
                requestData.difChannelId = module.differentIndustryMerchantDto.id
            }
            // c2M, sc2M and express-only modules are always sent as delivery type 1 with one
            // type-1 extra fee. c2M and sc2M take the fee from c2mDeliveryFee. Express-only
            // modules take it from the type-1 entry of the o2o list, and the last such entry wins.
            if (module.moduleBaseInfo.moduleGroupType.c2M || module.moduleBaseInfo.moduleGroupType.onlyExpress || module.moduleBaseInfo.moduleGroupType.sc2M) {
                deliveryInfo2.deliveryType = 1
                requestData.delivery = deliveryInfo2
                val extraFeeList = ArrayList<ConfirmOrderData.ExtraFee>()
                val extra = ConfirmOrderData.ExtraFee().apply { type = 1 }
                if (module.moduleBaseInfo.moduleGroupType.c2M || module.moduleBaseInfo.moduleGroupType.sc2M) {
                    extra.expense = module.priceInfo.c2mDeliveryFee?.postFee ?: "0"
                } else {
                    module.priceInfo.o2oDeliveryFeeList?.forEach { o2o ->
                        if (o2o.deliveryType == 1) extra.expense = o2o.deliveryFreightVo?.postFee ?: "0"
                    }
                }
                // A fee that is still null or empty becomes "0", so the single extra fee always
                // carries a value.
                if (extra.expense.isNullOrEmpty()) extra.expense = "0"
                extraFeeList.add(extra)
                requestData.extraFees = extraFeeList
                fillDeliveryFee(newConfirmShopBean, requestData, module)
            } else {
                // fillDeliveryFee runs before the self-pick branch below. That order lets type 3
                // replace baseFreight with "0.00" and otherFeeDetail with "{}". Running it
                // afterwards would bring back the o2o freight values.
                fillDeliveryFee(newConfirmShopBean, requestData, module)
                val selectableDeliveryMethod = module.mySelectableDeliveryMethod
                // With no selected method, the request carries a delivery object with default
                // values and no extraFees.
                if (selectableDeliveryMethod != null) {
                    deliveryInfo2.deliveryType = selectableDeliveryMethod.type
                    // A booked time window is built only for types other than 1. The same call
                    // with true and then false gives the start and end of the chosen slot.
                    if (selectableDeliveryMethod.type != 1) {
                        deliveryInfo2.bespokeTimeFrom = DeliveryTimeZoneProvider.buildSelectedTime(module.myTimeZone, module.selectTimeZone_DataPosition, module.selectTimeZone_TimePosition, true)
                        deliveryInfo2.bespokeTimeTo = DeliveryTimeZoneProvider.buildSelectedTime(module.myTimeZone, module.selectTimeZone_DataPosition, module.selectTimeZone_TimePosition, false)
                    }
                    // Type 3 uses the self-pick config id, and every other type uses the delivery
                    // config id.
                    deliveryInfo2.configId = if (selectableDeliveryMethod.type == 3) MatchedStoreManager.getInstance().getSelfPickConfigId() else MatchedStoreManager.getInstance().getDeliveryConfigId()
                    if (selectableDeliveryMethod.type == 3) {
                        val pickInfo = newConfirmShopBean.deliveryInfo.selfPickConfigs
                        // Only the first self-pick config is sent, as a JSON string, together with
                        // the pick-up person's name and phone.
                        if (!pickInfo.isNullOrEmpty()) {
                            deliveryInfo2.storeDeliveryInfo = Gson().toJson(pickInfo[0])
                            deliveryInfo2.buyerName = newConfirmShopBean.customerInfo.pickPeopleName
                            deliveryInfo2.buyerPhone = newConfirmShopBean.customerInfo.pickPeoplePhone
                        }
                        requestData.baseFreight = "0.00"
                        requestData.otherFeeDetail = "{}"
                    }
                    val extraFeeList2 = ArrayList<ConfirmOrderData.ExtraFee>()
                    val extra2 = ConfirmOrderData.ExtraFee().apply { type = 1 }
                    // The fee comes from the o2o entry whose type equals the selected type, and
                    // the last match wins. With no match, expense stays empty and is set to "0"
                    // below.
                    module.priceInfo.o2oDeliveryFeeList?.forEach { o2o ->
                        if (o2o.deliveryType == selectableDeliveryMethod.type) extra2.expense = o2o.deliveryFreightVo?.postFee ?: "0"
                    }
                    if (extra2.expense.isNullOrEmpty()) extra2.expense = "0"
                    extraFeeList2.add(extra2)
                    requestData.extraFees = extraFeeList2
                }
                requestData.delivery = deliveryInfo2
            }
            // Items whose combinationId is not 0 are grouped into combination entries here. They
            // are kept out of orderItems.
            fillOrderCombinations(requestData, module)
            // 以列表最后一项为准：类型 2 取其超重运费，否则置空
            module.priceInfo.o2oDeliveryFeeList?.forEach { o2o ->
                if (o2o.deliveryType == 2) {
                    // For example, a list ordered [type 2 with overweightFee "5", type 1] ends
                    // with "". A null list leaves overweightFreight untouched.
                    requestData.overweightFreight = o2o.deliveryFreightVo?.overweightFee ?: ""
                } else {
                    requestData.overweightFreight = ""
                }
            }
            requestData.storeId = newConfirmShopBean.deliveryInfo.storeBaseInfo.storeId
            // A deposit pre-sale price always forces order type "10", whatever the module's own
            // order type is.
            requestData.orderType = if (module.priceInfo.baseFee?.depositPreSaleInfo != null) "10" else module.orderInfo.orderType.toString()
            requestData.orderSource = "4"
            requestData.lat = App.getInstance().altitude.toString()
            requestData.lng = App.getInstance().radius.toString()
            // The address and real-name fields are filled only when the view is a
            // SettlementActivity. For cross-border carts, the first identity is serialized and
            // then Java-escaped. An empty identity list gives "{}", and a null list leaves
            // realInfo unset.
            if (view is SettlementActivity) {
                requestData.addressId = (view as SettlementActivity).prepareConfirmSubmitModule().addressId
                if ((view as SettlementActivity).settleModule.addressAdapter.isHasCrossBorderItem) {
                    newConfirmShopBean.customerInfo.customerIdentities?.let { identities ->
                        requestData.realInfo = if (identities.isNotEmpty()) org.apache.commons.lang.StringEscapeUtils.escapeJava(Gson().toJson(identities[0])) else "{}"
                    }
                } else {
                    requestData.realInfo = "{}"
                }
            }
            requestData.buyerRemark = module.remark
            module.outStockDealWay?.let { way ->
                val confirmHelp = ConfirmHelp.getInstance()
                // stockHandle is the position of the module's out-of-stock choice in ConfirmHelp's
                // stock list, matched through ConfirmBean equality. If the choice is not found,
                // the field stays unset.
                val index = confirmHelp.stock.indexOf(ConfirmBean(way))
                if (index != -1) requestData.stockHandle = index.toString()
            }
            if (module.optimalCoupon != null) {
                // The coupon is attached only if its useDeliveryType contains the selected type as
                // a string. With no selected method the looked-up string is "null".
                if (module.optimalCoupon!!.useDeliveryType.contains(module.mySelectableDeliveryMethod?.type.toString())) {
                    requestData.discounts = listOf(ConfirmOrderData.OrderDiscount().apply {
                        discountNo = module.optimalCoupon!!.couponDetailNo
                        discountType = "1"
                    })
                }
            }
            // Only items with combinationId 0 are sent as plain order items. Their quantities are
            // what submitOrderModules adds up.
            val orderItems = module.items.filter { it.combinationId == 0 }.map { item ->
                ConfirmOrderData.OrderItem2().apply {
                    commodityId = item.commodityId
                    quantity = item.quantity
                    commodityUrl = item.picUrl
                    commodityName = item.commodityName
                    price = item.priceMap.salesPrice
                    quantity = item.quantity
                    skuId = item.skuId
                    gifts = item.giftDetailVos
                    itemId=item.itemId
                }
            }
            requestData.orderItems = orderItems
            requestDataList.add(requestData)
        }
        return requestDataList
    }

    /**
     * Returns true only when the slot at the selected day and time positions reports isTimely. An
     * empty or null time-zone list, or a day with no children, gives false.
     */
    private fun hasSelectedPickTime(module: Module): Boolean {
        if (!module.myTimeZone.isNullOrEmpty()) {
            val myTimeZone = module.myTimeZone?.get(module.selectTimeZone_DataPosition)?.children()
            if (!myTimeZone.isNullOrEmpty()) return myTimeZone[module.selectTimeZone_TimePosition]?.isTimely() == true
        }
        return false
    }

    // 填充物流信息
    private fun fillDeliveryFee(newConfirmShopBean: NewConfirmShopEntity, requestData: ConfirmOrderData, module: Module) {
        // Sets base freight, fee detail and overweight from the fee source that matches the
        // module. c2M and sc2M use c2mDeliveryFee, which is serialized whole into otherFeeDetail.
        if (module.moduleBaseInfo.moduleGroupType.c2M || module.moduleBaseInfo.moduleGroupType.sc2M) {
            requestData.baseFreight = module.priceInfo.c2mDeliveryFee?.baseFreight ?: ""
            requestData.otherFeeDetail = Gson().toJson(module.priceInfo.c2mDeliveryFee ?: "{}")
            requestData.overweight = module.priceInfo.c2mDeliveryFee?.overweight ?: ""
        } else {
            // Express-only modules and a selected type 1 take the type-1 o2o entry. When several
            // type-1 entries exist, the last one wins.
            if (module.moduleBaseInfo.moduleGroupType.onlyExpress || module.mySelectableDeliveryMethod?.type ?: -1 == 1) {
                module.priceInfo.o2oDeliveryFeeList?.forEach { deliveryFee ->
                    if (deliveryFee.deliveryType == 1) {
                        requestData.baseFreight = deliveryFee.deliveryFreightVo?.baseFreight ?: ""
                        requestData.otherFeeDetail = Gson().toJson(deliveryFee.deliveryFreightVo ?: "{}")
                        requestData.overweight = deliveryFee.deliveryFreightVo?.overweight ?: ""
                    }
                }
            } else {
                // firstOrNull gives null when no entry matches the selected type, and
                // when no method is selected it looks for type -1; a null list or no match
                // skips this branch.
                module.priceInfo.o2oDeliveryFeeList?.firstOrNull { it.deliveryType == (module.mySelectableDeliveryMethod?.type ?: -1) }?.let { deliveryFee ->
                    requestData.baseFreight = deliveryFee.deliveryFreightVo?.baseFreight ?: ""
                    requestData.otherFeeDetail = Gson().toJson(deliveryFee.deliveryFreightVo ?: "{}")
                    requestData.overweight = deliveryFee.deliveryFreightVo?.overweight ?: ""
                }
            }
        }
        // The free-amount and fee settings come from the config that matches the selected type:
        // express for 1, store delivery for 2 and the first self-pick config for 3. Any other type
        // sets nothing.
        if (module.mySelectableDeliveryMethod != null) {
            when (module.mySelectableDeliveryMethod?.type) {
                1 -> {
                    newConfirmShopBean.deliveryInfo.shopExpressDeliveryConfig.apply {
                        requestData.freeAmountLimit = freeAmountLimit ?: ""
                        requestData.startSendAmount = freeAmountLimit ?: ""
                        requestData.feeType = feeType.toString()
                        requestData.satisfied = satisfied
                    }
                }
                2 -> {
                    newConfirmShopBean.deliveryInfo.storeDeliveryConfig.apply {
                        requestData.freeAmountLimit = freeAmountLimit ?: ""
                        requestData.startSendAmount = freeAmountLimit ?: ""
                        requestData.feeType = feeType.toString()
                        requestData.satisfied = satisfied
                    }
                }
                3 -> {
                    newConfirmShopBean.deliveryInfo.selfPickConfigs.apply {
                        if (!this.isNullOrEmpty()) {
                            requestData.freeAmountLimit = this[0].freeAmountLimit ?: ""
                            requestData.startSendAmount = this[0].freeAmountLimit
                            requestData.feeType = this[0].feeType.toString()
                            requestData.satisfied = this[0].satisfied
                        } else {
                            // Without a self-pick config, the amounts and fee type are blanked and
                            // satisfied is false.
                            requestData.freeAmountLimit = ""
                            requestData.startSendAmount = ""
                            requestData.feeType = ""
                            requestData.satisfied = false
                        }
                    }
                }
            }
        } else {
            // Without a selected method, only the two amount fields are filled, from the store's
            // base info. feeType and satisfied keep their defaults.
            newConfirmShopBean.deliveryInfo.storeBaseInfo.apply {
                requestData.freeAmountLimit = freeAmountLimit ?: ""
                requestData.startSendAmount = startSendAmount ?: ""
            }
        }
    }

    // 组合商品
    private fun fillOrderCombinations(requestData: ConfirmOrderData, module: Module) {
        // Groups items by combinationId into a LinkedHashMap, so groups keep the order in which
        // their first item appears. Each group takes its id and count from its first item. For
        // example, items in combinations 7, 9 and 7 give two entries: 7 with two items and 9 with
        // one.
        val orderCombinationItems = ArrayList<ConfirmOrderData.OrderCombinationItem>()
        val stringItemEntityMap = mutableMapOf<Int, MutableList<Item>>()
        val combinationItemList = module.items.filter { it.combinationId != 0 }
        combinationItemList.forEach { item2 ->
            val key = item2.combinationId
            stringItemEntityMap.getOrPut(key) { mutableListOf() }.add(item2)
        }
        for ((key, combinationItems) in stringItemEntityMap) {
            val orderCombinationItem = ConfirmOrderData.OrderCombinationItem()
            orderCombinationItem.combinationId = combinationItems[0].combinationId
            orderCombinationItem.num = combinationItems[0].combinationQuantity
            val orderItemList2 = ArrayList<ConfirmOrderData.OrderItem2>()
            for (item in combinationItems) {
                val orderItem2 = ConfirmOrderData.OrderItem2()
                orderItem2.commodityId = item.commodityId
                orderItem2.quantity = item.quantity
                orderItem2.commodityUrl = item.picUrl
                orderItem2.commodityName = item.commodityName
                orderItem2.price = item.priceMap.salesPrice
                orderItem2.quantity = item.quantity
                orderItem2.skuId = item.skuId
                orderItem2.gifts=item.giftDetailVos
                orderItem2.itemId=item.itemId
                orderItemList2.add(orderItem2)
            }
            orderCombinationItem.orderItems = orderItemList2
            orderCombinationItems.add(orderCombinationItem)
        }
        // With no combination items the field is left unset rather than set to an empty list.
        if (orderCombinationItems.isNotEmpty()) requestData.orderCombinationItems = orderCombinationItems
    }
}
