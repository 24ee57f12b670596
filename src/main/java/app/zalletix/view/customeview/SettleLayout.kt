/*
 * Renders a shopping cart's bottom summary bar: a select-all checkbox, a yuan total and a button
 * that reads settle or delete with the selected count. updateSummary takes a map of cart groups to
 * their adapters, caches them as two index-aligned lists, then rebuilds the selected count, the
 * total amount and two comma-joined item id strings split by cart group before refreshing the
 * views. Clicks are routed through the SettleLayoutListener, except that a settle with items from
 * only one group goes straight to CartCheckoutHelper. setPresenter should be called before
 * updateSummary, because the minimum purchase check reads the presenter and counts as zero without
 * it.
 */
package app.zalletix.view.customeview

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import app.zalletix.R
import app.zalletix.common.LoginManager
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.util.ToastUtils2
import app.zalletix.zpage.cart_kotlin.adapter.CartCommodityAdapter
import app.zalletix.zpage.cart_kotlin.checkout.CartCheckoutHelper
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter
import app.zalletix.zpage.commission.util.PlaceholderHelper
import app.draleria.bussinessutils.utils.BaseParser
import kotlinx.android.synthetic.main.layout_settle.view.*
import java.math.BigDecimal

class SettleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Sum of every cached group's checked price amount, rebuilt from zero on each updateSummary
     * call.
     */
    private var mAllTotal = BigDecimal("0.00")
    /**
     * Selected quantity shown on the button; zero blocks settlement in the click handler.
     */
    private var selectedCount = 0

    //是否显示删除按钮
    private var deleteButtonShown = false

    //选中商品的itemId，按购物车分组拼接
    private var idsGroupOne = ""
    /**
     * Collects item ids from any group whose cartGroup is not "1".
     */
    private var idsGroupTwo = ""

    //购物车全选监听
    private var listener //购物车全选监听
            : SettleLayoutListener? = null
    /**
     * Kept parallel to cartCommodityAdapterList, so index i of both comes from the same map entry.
     */
    private val shoppingCartBeanList: ArrayList<ShoppingCartBean> =
        ArrayList()
    private val cartCommodityAdapterList: ArrayList<CartCommodityAdapter> =
        ArrayList()

    private var presenter: CartNPresenter? = null

    /**
     * set presenter
     * --
     */
    fun setPresenter(presenter: CartNPresenter?) {
        this.presenter = presenter
    }

    /**
     * Passing an empty map keeps the cached lists, so the bar is recomputed from the last data
     * with the new button mode.
     */
    fun setShowDeleteBtn(show: Boolean) {
        deleteButtonShown = show
        updateSummary(HashMap())
    }

    /**
     * Clears the cached lists too, so a later updateSummary with an empty map stops early and
     * leaves the views as set here, showing "¥0.00".
     */
    fun reset() {
        mAllTotal = BigDecimal("0.00")
        selectedCount = 0
        idsGroupOne = ""
        idsGroupTwo = ""
        findViewById<CheckBox>(R.id.selectAll)!!.isChecked = false
        findViewById<TextView>(R.id.tv_settle)!!.text = ""
        updateTotalMoneyText()
        shoppingCartBeanList.clear()
        cartCommodityAdapterList.clear()
        total.visibility = View.VISIBLE
        totalMoney.visibility = View.VISIBLE
        tip.visibility = View.VISIBLE
    }

    /**
     * 更新购物车底部条数据
     *
     * @param shoppingCartAdapterHashMap 商品<商品，对应的适配器> --
     */
    fun updateSummary(shoppingCartAdapterHashMap: HashMap<ShoppingCartBean, CartCommodityAdapter>?) {
        // The counters are zeroed first so repeated calls never add onto the previous totals.
        mAllTotal = BigDecimal("0")
        selectedCount = 0
        idsGroupOne = ""
        idsGroupTwo = ""
        // A null or empty map keeps the previously cached groups instead of clearing them.
        if (shoppingCartAdapterHashMap != null && shoppingCartAdapterHashMap.size > 0) {
            shoppingCartBeanList.clear()
            cartCommodityAdapterList.clear()
            for ((key, value) in shoppingCartAdapterHashMap) {
                shoppingCartBeanList.add(key)
                cartCommodityAdapterList.add(value)
            }
        }
        // With nothing cached, the views keep whatever they showed before.
        if (shoppingCartBeanList.isEmpty()) return
        val size = shoppingCartBeanList.size
        for (i in 0 until size) {
            val bean = shoppingCartBeanList[i]
            val adapter = cartCommodityAdapterList[i]
            accumulateChecked(bean)
            accumulateTotal(bean)
        }
        // toPlainString gives the total without exponent notation.
        PlaceholderHelper.accept("" + mAllTotal.toPlainString())
        // Drops the trailing comma added after each id, for example "a,b," becomes "a,b".
        if (!TextUtils.isEmpty(idsGroupOne)) {
            idsGroupOne = idsGroupOne.substring(0, idsGroupOne.length - 1)
        }
        if (!TextUtils.isEmpty(idsGroupTwo)) {
            idsGroupTwo = idsGroupTwo.substring(0, idsGroupTwo.length - 1)
        }
        updateSettleButton()
        updateTotalDisplay()
        // Set after the recount, so the checkbox reflects the data rather than the last tap.
        selectAll.isChecked = isAllChecked
    }

    /**
     * 刷新总金额显示
     */
    private fun updateTotalDisplay() {
        if (BaseParser.parseDouble(mAllTotal.toEngineeringString()) == 0.0) {
            updateTotalMoneyText()
        } else {
            updateTotalMoneyText()
        }
    }

    /**
     * A cart item counts as invalid when a positive minimum purchase exceeds its quantity and it
     * is not marked; invalid items are skipped, and the first unchecked item makes the result
     * false.
     */
    private val isAllChecked: Boolean
        get() {
            var invalidCount = 0
            var totalCount = 0
            var allCheck = true
            for (shopBean in shoppingCartBeanList) {
                val partitions = shopBean.validPartition
                if (partitions == null || partitions.isEmpty()) continue
                for (activity in partitions) {
                    val commodityBeans = activity.cartItems
                    for (item in commodityBeans) {
                        totalCount++
                        //存在起购数，且起购数大于实际数
                        val n = presenter?.getInitialPurchaseNum(item) ?: 0
                        if (n > 0) {
                            if (item.quantity < n) {
                                if (!item.isCheck) {
                                    invalidCount++
                                    continue
                                }
                            }
                        }
                        if (!item.isChecked) {
                            allCheck = false
                            break
                        }
                    }
                }
            }
            // A cart holding exactly one item, and that item invalid, never shows select-all as
            // checked.
            return if (totalCount == invalidCount && totalCount == 1) false else allCheck
        }

    private fun updateTotalMoneyText() {
        // The "¥" prefix sits at index 0, and a zero scale BigDecimal prints without a decimal
        // point, for example "¥0".
        val intergral = "¥" + mAllTotal.toEngineeringString()
        totalMoney.text = intergral
        val spannableString = SpannableString(intergral)
        spannableString.setSpan(
            AbsoluteSizeSpan(
                14, true
            ), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // For "¥123.45" the point is at index 4, so index 0 gets 14sp, indices 1 to 3 get 20sp and
        // indices 4 to 6 get 14sp.
        val decimalPointIndex = intergral.indexOf(".")
        val integerEnd = if (decimalPointIndex == -1) intergral.length else decimalPointIndex
        spannableString.setSpan(
            AbsoluteSizeSpan(
                20, true
            ), 1, integerEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        if (decimalPointIndex != -1) {
            spannableString.setSpan(
                AbsoluteSizeSpan(
                    14, true
                ), decimalPointIndex, intergral.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        totalMoney.text = spannableString
    }

    /**
     * 跟新商品个数和筛选选中的商品
     *
     * @param bean 商品bean实体类 --
     */
    private fun accumulateChecked(bean: ShoppingCartBean?) {
        if (null == bean) {
            return
        }
        val validPartition = bean.validPartition
        if (null == validPartition || validPartition.isEmpty()) {
            return
        }
        for (validPartitionBean in validPartition) {
            val commodityBeans = validPartitionBean.cartItems
            for (cartItemsBean in commodityBeans) {
                // Combination items count as combinationQuantity times quantity, for example 2 per
                // set and 3 sets gives 6.
                val num =  if (TextUtils.isEmpty(cartItemsBean.combinationId)) cartItemsBean.quantity else cartItemsBean.combinationQuantity * cartItemsBean.quantity
                if (cartItemsBean.isChecked) {
                    selectedCount += num
                    //存在赠品时，加上第一个赠品的数量
                    val giftList: List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean>? = cartItemsBean.giftDetailVos
                    if (null != giftList && giftList.isNotEmpty()) {
                        // Only the first gift's quantity is added, however many gifts the item
                        // has.
                        selectedCount += giftList[0].quantity
                    }
                    // The cartGroup "1" ids go to idsGroupOne; any other value, null included,
                    // goes to idsGroupTwo.
                    if (bean.cartGroup == "1") {
                        idsGroupOne += cartItemsBean.itemId + ","
                    } else {
                        idsGroupTwo += cartItemsBean.itemId + ","
                    }
                }
            }
        }
    }

    /**
     * 更新结算按钮
     */
    private fun updateSettleButton() {
        // The button is enabled here only when something is selected.
        if (selectedCount != 0) {
            tv_settle.isEnabled = true
            tv_settle.setBackgroundResource(R.drawable.bg_rd_main_main_12p)
        }
        // Delete mode hides the total, the amount and the tip with INVISIBLE, so the layout keeps
        // their space.
        if (deleteButtonShown) {
            tv_settle.text = "删除(" + selectedCount + ")"
            total.visibility = View.INVISIBLE
            totalMoney.visibility = View.INVISIBLE
            tip.visibility = View.INVISIBLE
        } else {
            tv_settle.text = "结算(" + selectedCount + ")"
            total.visibility = View.VISIBLE
            totalMoney.visibility = View.VISIBLE
            tip.visibility = View.VISIBLE
        }
    }

    /**
     * 跟新商品总金额
     *
     * @param shopBean 商品bean --
     */
    private fun accumulateTotal(shopBean: ShoppingCartBean) {
        // The group total comes from the checkedPriceVo amount and is written back into totalPrice
        // before it is added to mAllTotal.
        val priceInfoBean = shopBean.checkedPriceVo
        shopBean.totalPrice = priceInfoBean.amount
        mAllTotal = mAllTotal.add(BigDecimal(shopBean.totalPrice))
        val customer = LoginManager.getInstance().customerInfo
    }

    /**
     * 全选购选中的商品
     *
     * @param listener 监听者 --
     */
    fun setOnAllCheckClickListener(listener: SettleLayoutListener?) {
        this.listener = listener
    }

    /**
     * 全选选中事件监听
     */
    interface SettleLayoutListener {
        /**
         * Receives the checkbox state after the tap; the layout changes no items itself.
         */
        fun onAllCheckChanged(isChecked: Boolean)
        /**
         * type is GOODS_DELETE (1) or GOODS_SETTLE (2).
         */
        fun onSettleClick(type: Int)
    }

    companion object {
        private const val GOODS_DELETE = 1
        private const val GOODS_SETTLE = 2
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_settle, this)
        // Only reports the tap; item states and the checkbox are refreshed by the next
        // updateSummary.
        findViewById<CheckBox>(R.id.selectAll)!!.setOnClickListener {
            listener?.onAllCheckChanged(selectAll.isChecked)
        }
        tv_settle.setOnClickListener {
            val type = if (deleteButtonShown) GOODS_DELETE else GOODS_SETTLE
            if (type == GOODS_DELETE) {
                listener?.onSettleClick(type)
            } else {
                // Settling needs at least one selected unit, while delete is always passed on to
                // the listener.
                if (selectedCount == 0) {
                    ToastUtils2.getInstance().showToastDelayed("请选择你要结算的商品")
                    return@setOnClickListener
                }
                // When only one cart group has selected items, checkout is submitted for that
                // group with its group code, and the listener is not called.
                if (TextUtils.isEmpty(idsGroupTwo) || TextUtils.isEmpty(idsGroupOne)) {
                    val checkoutHelper = CartCheckoutHelper()
                    if (idsGroupOne.isNotEmpty()) {
                        checkoutHelper.checkAndSubmit(this@SettleLayout.context, idsGroupOne, presenter, "1")
                    }
                    if (idsGroupTwo.isNotEmpty()) {
                        checkoutHelper.checkAndSubmit(this@SettleLayout.context, idsGroupTwo, presenter, "2")
                    }
                } else {
                    // Items selected from both groups are handed to the listener.
                    listener?.onSettleClick(type)
                }
            }
        }
    }
}
