/*
 * Shows a bottom-anchored dialog that summarises the checked items of a shopping cart in two
 * groups and starts checkout for one group. `onViewCreated` calls `parseData`, which reads the
 * shop list from the arguments and splits shops by `cartGroup` ("1" for O2O, anything else for
 * C2M). It then collects each group's checked items, quantities, comma-joined item ids and summed
 * shop totals into the paired fields. Finally it fills two horizontal lists and the total labels.
 * Each settle button passes its group's ids and the presenter to
 * `CartCheckoutHelper.checkAndSubmit` and then dismisses, so `setPresenter` must be called before
 * the user taps settle.
 */
package app.zalletix.view.customeview

import android.os.Bundle
import android.util.Log
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.UserSessionManager
import app.zalletix.common.util.DimensionUtils
import app.zalletix.entity.resulte.ShoppingCartBean
import app.draleria.bussinessutils.utils.SpanUtils
import java.math.BigDecimal

/**
 * Data arrives only through the fragment arguments under `ARG_SHOP_DATA_LIST`, a parcelable list
 * of `ShoppingCartBean`.
 */
class CartBottomDialog : DialogFragment() {
    companion object {
        private const val ARG_SHOP_DATA_LIST = "shop_data_list"
    }

    /**
     * Item counts per group, including the first gift's quantity of each checked item; reset at
     * the start of each `parseData` pass.
     */
    private var mO2OTotalNum = 0
    private var mC2MTotalNum = 0


    /**
     * Passed unchanged to the checkout helper; stays null unless `setPresenter` was called.
     */
    private var presenter: app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter? = null

    private var mO2OCartAdapter: app.zalletix.zpage.cart_kotlin.adapter.HorizonScrollAdapter? = null
    private var mC2MCartAdapter: app.zalletix.zpage.cart_kotlin.adapter.HorizonScrollAdapter? = null


    /**
     * Parsed shops; `updateShopPrice` writes `savePrice` and `totalPrice` back into these same
     * beans.
     */
    private var shopDataList: MutableList<ShoppingCartBean>? = null

    /**
     * Running sums of each shop's `checkedPriceVo.amount`, kept separately for each group.
     */
    private var mO2OCartTotalPriceStr: BigDecimal? = BigDecimal("0")
    private var mC2MCartTotalPriceStr: BigDecimal? = BigDecimal("0")

  private  val settler by lazy { app.zalletix.zpage.cart_kotlin.checkout.CartCheckoutHelper() }


    /**
     * Group buckets are filled by `splitByCartGroup`, and the item lists by the two `collect`
     * methods.
     */
    private val o2oGroups = mutableListOf<ShoppingCartBean>()
    private val o2oItemList = mutableListOf<ShoppingCartBean.ValidPartitionBean.CartItemsBean>()
    private val c2mGroups = mutableListOf<ShoppingCartBean>()
    private val c2mItemList = mutableListOf<ShoppingCartBean.ValidPartitionBean.CartItemsBean>()

    /**
     * Ids of checked items, built as "a,b," and cut to "a,b" by `trimTrailingCommas` before use.
     */
    private var mO2OCartProductIDStr = ""
    private var mC2MCartProductIDStr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `BottomDialog` style is set here, before the dialog is created, so it takes effect.
        setStyle(STYLE_NORMAL, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        if (dialog != null) {
            // The window feature must be requested before content is set, which is why it happens
            // while the view is inflated.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.setCanceledOnTouchOutside(true)
        }
        return inflater.inflate(R.layout.layout_cartbottom, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the close label only dismisses; nothing is submitted.
        val close = requireView().findViewById<TextView>(R.id.tv_close)!!
        close.setOnClickListener { dismiss() }
        // Runs after the view exists, because `parseData` looks up every child view through
        // `requireView()`.
        parseData()
    }

    fun setPresenter(presenter: app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter?) {
        this.presenter = presenter
    }

    private fun parseData() {
        val localData = arguments
        if (localData != null) {
            // A missing key gives null. Either a null or an empty list returns early, so the lists
            // stay empty, expand toggles are not set up and the settle buttons get no listener.
            shopDataList = localData.getParcelableArrayList(ARG_SHOP_DATA_LIST)
            if (shopDataList.isNullOrEmpty()) return
        } else return
        //o2o

        val o2oLinearLayoutManager = LinearLayoutManager(context)
        // Both lists scroll horizontally and ask the layout manager to prefetch 4 items on first
        // layout.
        o2oLinearLayoutManager.initialPrefetchItemCount = 4
        o2oLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val cartO2O = requireView().findViewById<RecyclerView>(R.id.recycler_o2o)!!
        cartO2O.layoutManager = o2oLinearLayoutManager
        mO2OCartAdapter = app.zalletix.zpage.cart_kotlin.adapter.HorizonScrollAdapter(null)
        val cartO2O1 = requireView().findViewById<RecyclerView>(R.id.recycler_o2o)!!
        cartO2O1.adapter = mO2OCartAdapter


        //c2m
        val c2mLinearLayoutManager = LinearLayoutManager(context)
        c2mLinearLayoutManager.initialPrefetchItemCount = 4
        c2mLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val cartC2M = requireView().findViewById<RecyclerView>(R.id.recycler_c2m)!!
        cartC2M.layoutManager = c2mLinearLayoutManager
        mC2MCartAdapter = app.zalletix.zpage.cart_kotlin.adapter.HorizonScrollAdapter(null)
        val cartC2M1 = requireView().findViewById<RecyclerView>(R.id.recycler_c2m)!!
        cartC2M1.adapter = mC2MCartAdapter

        // Runs before the data is collected, so both lists start expanded (tag "open" leads to
        // `switchGoodsList(..., true)`).
        setupExpandCollapse()

        // Accumulators are cleared so a repeated parse does not add to the previous sums.
        o2oGroups.clear()
        c2mGroups.clear()
        o2oItemList.clear()
        c2mItemList.clear()
        mO2OTotalNum = 0
        mC2MTotalNum = 0
        mO2OCartTotalPriceStr = BigDecimal("0")
        mC2MCartTotalPriceStr = BigDecimal("0")

        // Order matters: groups must be split before items are collected, and the ids trimmed
        // before the settle listeners capture them at click time.
        splitByCartGroup()
        collectO2OCartItems()
        collectC2MCartItems()

        trimTrailingCommas()
        updateTotalsAndActions()

        mO2OCartAdapter?.setNewData(o2oItemList)
        mC2MCartAdapter?.setNewData(c2mItemList)
    }

    /**
     * Only the exact string "1" counts as O2O; any other value, including null, goes to C2M.
     */
    private fun splitByCartGroup() {
        shopDataList?.forEach { shop ->
            if (shop.cartGroup == "1") o2oGroups.add(shop) else c2mGroups.add(shop)
        }
    }

    /**
     * An O2O item is selected when `isCheck` is true. Each shop's checked items are gathered in a
     * temporary list so `updateShopPrice` prices that shop alone.
     */
    private fun collectO2OCartItems() {
        o2oGroups.forEach { cartShop ->
            val tempCartItemList = mutableListOf<ShoppingCartBean.ValidPartitionBean.CartItemsBean>()
            if (!cartShop.validPartition.isNullOrEmpty()) {
                cartShop.validPartition.forEach { partition ->
                    partition.cartItems.forEach { item ->
                        if (item.isCheck) {
                            tempCartItemList.add(item)
                            mO2OTotalNum += item.quantity
                            if (!item.giftDetailVos.isNullOrEmpty()) {
                                // Only the first gift counts: an item with quantity 2 whose first
                                // gift has quantity 1 adds 3.
                                mO2OTotalNum += item.giftDetailVos.first().quantity
                            }
                            mO2OCartProductIDStr += "${item.itemId},"
                        }
                    }
                }
            }

            o2oItemList.addAll(tempCartItemList)
            updateShopPrice(cartShop, tempCartItemList)
        }
    }

    /**
     * Same as the O2O pass, except that selection reads `isChecked` instead of `isCheck`.
     */
    private fun collectC2MCartItems() {
        c2mGroups.forEach { cartShop ->
            val tempCartItemList = mutableListOf<ShoppingCartBean.ValidPartitionBean.CartItemsBean>()
            if (!cartShop.validPartition.isNullOrEmpty()) {
                cartShop.validPartition.forEach { partition ->
                    partition.cartItems.forEach { item ->
                        if (item.isChecked) {
                            tempCartItemList.add(item)
                            mC2MTotalNum += item.quantity
                            if (!item.giftDetailVos.isNullOrEmpty()) {
                                mC2MTotalNum += item.giftDetailVos.first().quantity
                            }
                            mC2MCartProductIDStr += "${item.itemId},"
                        }
                    }
                }
            }

            c2mItemList.addAll(tempCartItemList)
            // Shops with no checked items still reach `updateShopPrice`, so their amount is added
            // to the group total.
            updateShopPrice(cartShop, tempCartItemList)

        }
    }

    /**
     * Computes the shop's savings and total, stores both on the bean, and adds the total to its
     * group's sum. A missing VIP type is treated as 1.
     */
    private fun updateShopPrice(shop: ShoppingCartBean, items: MutableList<ShoppingCartBean.ValidPartitionBean.CartItemsBean>) {
        //计算省钱
        var savePrices: BigDecimal? = BigDecimal("0")
        val vipType = UserSessionManager.getInstance().customerInfo?.vipType?.vipType ?: 1
        if (vipType == 1) {
            // For vipType 1, the savings are the sum over checked items of (normalPrice −
            // platinumVipPrice) × quantity; for example ("10" − "8") × 3 = 6.
            for (i in items.indices) {
                val cartItemsBean = items[i]
                val priceMap = items[i].calculatePriceMap
                Log.e("CartBottomDialog", "-----CartItemList价格----" + priceMap.finalPrice + "-----" + priceMap.sourcePrice + "---" + cartItemsBean.promoteNum)
                if (cartItemsBean.isCheck) {
                    if (savePrices != null) {
                        // The `BigDecimal(String)` constructor throws `NumberFormatException` for
                        // a price string that is not numeric.
                        savePrices = savePrices!!.add(BigDecimal(cartItemsBean.priceMap.normalPrice).subtract(BigDecimal(cartItemsBean.priceMap.platinumVipPrice)).multiply(BigDecimal(cartItemsBean.quantity)))
                    } else {
                        savePrices = null
                    }
                }
                Log.e("CartBottomDialog", "--CartItemList合计--" + savePrices)
            }
            // The engineering string may use an exponent (a multiple of 3) for very large or small
            // values.
            savePrices?.let { shop.savePrice = it.toEngineeringString() }
        } else {
            // For other VIP types, the precomputed `vipDiscountPrice` is copied instead of
            // computing savings.
            val checkedPriceVo = shop.checkedPriceVo
            shop.savePrice = checkedPriceVo.vipDiscountPrice
        }

        // 更新总价
        val checkedPriceVo = shop.checkedPriceVo
        // The shop total comes from the server-side `checkedPriceVo.amount`, not from the item
        // prices summed above.
        shop.totalPrice =  checkedPriceVo.amount
        if (shop.cartGroup == "1") {
            mO2OCartTotalPriceStr = mO2OCartTotalPriceStr?.add(BigDecimal(shop.totalPrice))
        } else {
            mC2MCartTotalPriceStr = mC2MCartTotalPriceStr?.add(BigDecimal(shop.totalPrice))
        }
    }

    private fun updateTotalsAndActions() {
        // Labels read "共N件,合计: "; the count includes gift quantities.
        requireView().findViewById<TextView>(R.id.tv_total_num_o2o)!!.setText("共$mO2OTotalNum" + "件,合计: ")
        requireView().findViewById<TextView>(R.id.tv_total_num_c2m)!!.setText("共$mC2MTotalNum" + "件,合计: ")
        // "¥" is drawn at 14dp and the amount at 20dp. `toPlainString` avoids exponent notation,
        // so 1E+2 shows as 100.
        SpanUtils.with(requireView().findViewById(R.id.tv_total_price_o2o)!!).append("¥").setFontSize(DimensionUtils.dipToPx(14f))
                .append(mO2OCartTotalPriceStr?.toPlainString()).setFontSize(DimensionUtils.dipToPx(20f)).create()
        SpanUtils.with(requireView().findViewById(R.id.tv_total_price_c2m)!!).append("¥").setFontSize(DimensionUtils.dipToPx(14f))
                .append(mC2MCartTotalPriceStr?.toPlainString()).setFontSize(DimensionUtils.dipToPx(20f)).create()



        // The id string and presenter are read at click time, after `trimTrailingCommas` has run.
        requireView().findViewById<TextView>(R.id.tv_settle_o2o)!!.setOnClickListener {
            context?.let { ctx ->
                settler.checkAndSubmit(
                    context = ctx,
                    selectCartItemIds = mO2OCartProductIDStr,
                    cartNPresenter = presenter,
                    cartGroup = "1"
                )
                dismiss()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_settle_c2m)!!.setOnClickListener {
            context?.let { ctx ->
                settler.checkAndSubmit(
                    context = ctx,
                    selectCartItemIds = mC2MCartProductIDStr,
                    cartNPresenter = presenter,
                    cartGroup = "2"
                )
                dismiss()
            }
        }

    }



    /**
     * The tag on each toggle records the next action: "open" means that tapping will show the
     * list.
     */
    private fun setupExpandCollapse() {
        requireView().findViewById<TextView>(R.id.tv_open_o2o)!!.setTag("open")
        requireView().findViewById<TextView>(R.id.tv_open_c2m)!!.setTag("open")

        switchGoodsList(
            requireView().findViewById(R.id.tv_open_o2o)!!,
            requireView().findViewById(R.id.recycler_o2o)!!,
            requireView().findViewById<TextView>(R.id.tv_open_o2o)!!.getTag() == "open"
        )
        switchGoodsList(
            requireView().findViewById(R.id.tv_open_c2m)!!,
            requireView().findViewById(R.id.recycler_c2m)!!,
            requireView().findViewById<TextView>(R.id.tv_open_c2m)!!.getTag() == "open"
        )

        requireView().findViewById<TextView>(R.id.tv_open_o2o)!!
            .setOnClickListener {
                // The tag is read on every tap, so repeated taps alternate between showing and
                // hiding.
                val opened = requireView().findViewById<TextView>(R.id.tv_open_o2o)!!.getTag() == "open"
                val view = requireView().findViewById<RecyclerView>(R.id.recycler_o2o)!!
                val button = requireView().findViewById<TextView>(R.id.tv_open_o2o)!!
                switchGoodsList(button, view, opened)
            }
        requireView().findViewById<TextView>(R.id.tv_open_c2m)!!
            .setOnClickListener {
                val opened = requireView().findViewById<TextView>(R.id.tv_open_c2m)!!.getTag() == "open"
                val view = requireView().findViewById<RecyclerView>(R.id.recycler_c2m)!!
                val button = requireView().findViewById<TextView>(R.id.tv_open_c2m)!!
                switchGoodsList(button, view, opened)
            }
    }

    /**
     * When `opened` is true, the list is shown and the tag set to "close" with an up arrow;
     * otherwise the list is hidden (GONE) and the tag reset to "open" with a down arrow.
     */
    private fun switchGoodsList(button: TextView, view: RecyclerView, opened: Boolean) {
        if (opened) {
            view.setVisibility(View.VISIBLE)
            button.setTag("close")
            button.text = "收起商品"
            val arrowHide = resources.getDrawable(R.drawable.arrow_up_grey)
            // Bounds must be set explicitly, because `setCompoundDrawables` does not size the
            // drawable itself.
            arrowHide.setBounds(0, 0, arrowHide.minimumWidth, arrowHide.minimumHeight)
            button.setCompoundDrawables(null, null, arrowHide, null)
        } else {
            view.setVisibility(View.GONE)
            button.setTag("open")
            button.text = "展开商品"
            val arrowShow = resources.getDrawable(R.drawable.arrow_down_grey)
            arrowShow.setBounds(0, 0, arrowShow.minimumWidth, arrowShow.minimumHeight)
            button.setCompoundDrawables(null, null, arrowShow, null)
        }
    }

    /**
     * Removes one trailing comma: "12,34," becomes "12,34"; an empty string stays empty.
     */
    private fun trimTrailingCommas() {
        if (mO2OCartProductIDStr.isNotEmpty()) {
            mO2OCartProductIDStr = mO2OCartProductIDStr.substring(0, mO2OCartProductIDStr.length - 1)
        }
        if (mC2MCartProductIDStr.isNotEmpty()) {
            mC2MCartProductIDStr = mC2MCartProductIDStr.substring(0, mC2MCartProductIDStr.length - 1)
        }
    }


    /**
     * The dialog is added without joining the back stack. `commitAllowingStateLoss` lets `show`
     * run after state is saved instead of throwing; the returned commit id is passed through.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.add(this, tag).disallowAddToBackStack()
        return transaction.commitAllowingStateLoss()
    }

    /**
     * Window size is set in `onStart`, after the dialog window exists, so the sheet spans the full
     * width and wraps its content height.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            val lp = window!!.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
