/*
 * Starts cart checkout. When the App's isLocated flag is set, it clears the flag and checks for a
 * promotion through DecorationDataRepository. Otherwise it builds a ConfirmOrderBatch right away
 * and passes it to CartNPresenter.checkOrder. The check either opens NewUserDialog with the
 * promotion's commodities, which stops the submit, or reports false, which lets submitOrder run. A
 * separate path shows one HintDialog at a time with a quantity limit. The dialog and repository
 * fields are created when first needed and kept for the helper's lifetime.
 */
package app.zalletix.zpage.cart_kotlin.checkout

import android.app.Activity
import android.content.Context
import app.zalletix.R
import app.zalletix.common.App
import app.zalletix.common.AppConfig2
import app.zalletix.common.MatchedStoreManager
import app.zalletix.common.base.ResultCallback
import app.zalletix.dialog.NewUserDialog
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.PromotionEntity
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch
import app.zalletix.view.customeview.dialog.HintDialog
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter
import app.zalletix.zpage.decoration.DecorationDataRepository
import app.draleria.bussinessutils.utils.ListUtils
import app.draleria.bussinessutils.utils.StringUtils

class CartCheckoutHelper {
    /**
     * Kept so isHintShowing can tell whether a hint is already on screen; it is set back to null
     * when the centre button closes it.
     */
    private var hintDialog: HintDialog? = null
    private var promotionLoader: DecorationDataRepository? = null
    private var newUserDialog: NewUserDialog? = null
    /**
     * Does nothing while an earlier hint is still showing, so repeated limit hits don't stack
     * dialogs; number is put into the message text.
     */
    fun showLimitHint(context: Context, number: Int) {
        if (isHintShowing) {
            return
        }
        hintDialog = HintDialog(context, "温馨提示", "新人商品只可选中" + number + "份哦", "", "", "确定")
        hintDialog?.setCenterTextColor(context.resources.getColor(R.color.color_copy))
        hintDialog?.setOnItemClickListener(object : HintDialog.OnHintClickListener {
            override fun onLeftClick() {}
            override fun onCenterClick() {
                hintDialog?.dismiss()
                // Dropped after dismiss, so the next call builds a new dialog with the current
                // context and number.
                hintDialog = null
            }

            override fun onRightClick() {}
        })
        hintDialog?.show()
    }

    /**
     * False when no dialog has been built yet.
     */
    private val isHintShowing: Boolean
        private get() = if (hintDialog == null) {
            false
        } else hintDialog!!.isShowing

    /**
     * context must be an Activity when isLocated is true, since it is cast for the dialog.
     */
    fun checkAndSubmit(context: Context, selectCartItemIds: String, cartNPresenter: CartNPresenter?, cartGroup: String) {
        if (App.getInstance().isLocated) {
            // Cleared before the async check, so the promotion check runs once each time the flag
            // is set and later calls submit directly.
            App.getInstance().isLocated = false
            checkNewUser(object : ResultCallback<Boolean>() {
                override fun onNext(result: Boolean) {
                    super.onNext(result)
                    // checkNewUser only ever reports false; when it opens the dialog instead, no
                    // callback arrives and nothing is submitted.
                    if (!result) {
                        submitOrder(selectCartItemIds, cartNPresenter, cartGroup)
                    }
                }
            }, context as Activity)
        } else {
            submitOrder(selectCartItemIds, cartNPresenter, cartGroup)
        }
    }

    fun submitOrder(selectCartItemIds: String, cartNPresenter: CartNPresenter?, cartGroup: String) {
        // Returns silently when either id is empty, so checkOrder is never reached without both.
        if (StringUtils.isEmpty(AppConfig2.getStoreId()) || StringUtils.isEmpty(App.getInstance().orderId)) {
            return
        }
        // cartGroup "2" means express with deliveryType 1; any other value, including empty, gives
        // 2.
        val isExpress = StringUtils.isEquals("2", cartGroup)
        val deliveryType = if (isExpress) 1 else 2
        val itemIdList = ArrayList<String>()
        // An empty id string leaves the list empty instead of holding one empty entry; "a,b" gives
        // [a, b].
        if (!StringUtils.isEmpty(selectCartItemIds)) {
            itemIdList.addAll(selectCartItemIds.split(",".toRegex()).toTypedArray())
        }
        val confirmOrderBatch = ConfirmOrderBatch()
        confirmOrderBatch.itemIds = itemIdList
        // addressId is set only for a non-empty id other than "0"; otherwise it keeps its default.
        if (!StringUtils.isEmpty(App.getInstance().storeId) && App.getInstance().storeId != "0") {
            confirmOrderBatch.addressId = App.getInstance().storeId
        }
        confirmOrderBatch.deliveryType = deliveryType
        confirmOrderBatch.storeId = App.getInstance().orderId
        confirmOrderBatch.storeDeliveryConfigId = MatchedStoreManager.getInstance().deliveryConfigId
        confirmOrderBatch.lat = "" + App.getInstance().altitude
        confirmOrderBatch.lng = "" + App.getInstance().radius
        confirmOrderBatch.homeDeliveryConfigId = MatchedStoreManager.getInstance().selfPickConfigId
        // With a null presenter nothing is sent.
        cartNPresenter?.checkOrder(confirmOrderBatch, isExpress)
    }

    // Shows the new-user dialog when the promotion has commodities, otherwise reports false to the observer.
    private fun checkNewUser(observer: ResultCallback<Boolean>?, activity: Activity) {
        if (promotionLoader == null) promotionLoader = DecorationDataRepository()
        // The promotion lookup and the commodity lookup run one after the other, and the second
        // uses the first result's promotionId.
        promotionLoader?.loadPromotionById(null, 6, 2, object : ResultCallback<PromotionEntity?>() {
            override fun onNext(promotionEntity: PromotionEntity?) {
                super.onNext(promotionEntity)
                if (promotionEntity != null) {
                    // Loads page 1 of the promotion's commodities; only the entry under key 0 of
                    // the returned map is checked.
                    promotionLoader?.loadPagedCommodities(promotionEntity?.promotionId.toString() + "", 1, 0, object : ResultCallback<HashMap<Int?, CategoryCommoditiesResult?>?>() {
                        override fun onNext(data: HashMap<Int?, CategoryCommoditiesResult?>?) {
                            super.onNext(data)
                            if (data == null) {
                                observer?.onNext(false)
                                return
                            }
                            val entiy = data[0]
                            if (entiy != null && !ListUtils.isEmpty(entiy.list)) {
                                showNewUserDialog(activity, entiy)
                            } else {
                                observer?.onNext(false)
                            }
                        }
                    })
                } else {
                    observer?.onNext(false)
                }
            }
        })
    }

    private fun showNewUserDialog(activity: Activity, entiy: CategoryCommoditiesResult) {
        // Created once and reused, so later calls refill the same dialog with commodities, still
        // tied to the activity from the first call.
        if (newUserDialog == null) {
            newUserDialog = NewUserDialog(activity)
        }
        newUserDialog?.let { dialog ->
            dialog.setCommodities(entiy.list)
            // Skips show when the dialog is already on screen.
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }
}
