/*
 * Binds one settlement card per order module inside a vlayout DelegateAdapter section, and every
 * card uses the same item_settlement layout. bindItem first runs the price-rule chain over the
 * module with the current delivery info. It then fills the delivery, time, goods, pre-sale,
 * coupon, discount, fee, stock, remark, shortfall and total areas from the module's fields. The
 * owner supplies the module list, coupon helper and delivery info; setModules, setOptimalCoupon2,
 * setDeliveryMethod and removeModule refresh rows, while setDeliveryInfo and setTimeZone only
 * store data. Clicks on a fixed set of view ids go through one shared ViewClickHelper to the
 * listener passed to setItemClickListener.
 */
package app.zalletix.zpage.settlement.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.findDrawable
import app.zalletix.common.util.dipToPx
import app.zalletix.entity.resulte.CouponNewVo
import app.zalletix.entity.resulte.DeliveryInfo
import app.zalletix.entity.resulte.DepositPreSaleInfo
import app.zalletix.entity.resulte.Item
import app.zalletix.entity.resulte.Module
import app.zalletix.entity.resulte.SelectableDeliveryMethod
import app.zalletix.zpage.decoration.DecorationPageHelper
import app.zalletix.zpage.settlement.SettlementController
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder
import app.zalletix.zpage.settlement.adapter.help.ViewClickHelper
import app.zalletix.zpage.settlement.control.CouponHelper
import app.zalletix.zpage.settlement.delegate.DeliveryFeeHandler
import app.zalletix.zpage.settlement.delegate.DeliveryMethodHandler
import app.zalletix.zpage.settlement.delegate.MinimumAmountHandler
import app.zalletix.zpage.settlement.delegate.PayAmountRule
import app.zalletix.zpage.settlement.delegate.PriceRule
import app.zalletix.zpage.settlement.delegate.RuleChainStep
import app.zalletix.zpage.settlement.delegate.SelfPickCatchHandler
import app.zalletix.zpage.settlement.pick.DeliveryTimeZoneProvider
import app.zalletix.zpage.settlement.pick.SettlementPickDialogChildEntity
import app.zalletix.zpage.settlement.pick.SettlementPickDialogParentEntity
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import java.math.BigDecimal
import java.util.ArrayList

/**
 * 结算
 */
class SettlementAdapter(private val control: SettlementController) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The click helper is created on first use, so an adapter that never gets a listener never
     * builds one.
     */
    private val helperLazy = lazy {
        val helper = ViewClickHelper()
        helper
    }
    /**
     * Holds the caller's list itself, not a copy, so removeModule also shrinks the list the caller
     * passed in; null means no rows.
     */
    private var modules: MutableList<Module>? = null
    private var couponProvider: CouponHelper? = null

    /**
     * Ordered price rules that RuleChainStep walks for each module on every bind; the order in
     * init is the chain order.
     */
    private val delegates = ArrayList<PriceRule>()

    init {
        // Delivery method comes first, then self-pick checks, delivery fee, minimum amount and
        // finally the pay amount.
        delegates.add(DeliveryMethodHandler())
        delegates.add(SelfPickCatchHandler())
        delegates.add(DeliveryFeeHandler())
        delegates.add(MinimumAmountHandler())
        delegates.add(PayAmountRule())
    }

    /**
     * A linear helper makes vlayout stack the cards vertically, one module per row.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    private fun getHelper(): ViewClickHelper {
        return helperLazy.value
    }

    /**
     * Returns the live mutable list, so anything added or removed here changes the rules applied
     * on the next bind.
     */
    fun getDelegates() = delegates

    fun setCouponProvider(couponProvider: CouponHelper?) {
        this.couponProvider = couponProvider
    }

    fun getModules() = modules

    fun setModules(modules: MutableList<Module>?) {
        this.modules = modules
        // Every row is rebound, so the rule chain runs again for each module.
        notifyDataSetChanged()
    }

    private var itemClickListener: ((view: View, position: Int) -> Unit)? = null

    /**
     * Stores the listener and registers the clickable view ids; bindItem wires these ids only when
     * a listener is present.
     */
    fun setItemClickListener(listener: ((view: View, position: Int) -> Unit)?) {
        itemClickListener = listener
        getHelper().setListener(listener)
        getHelper().addClickIds(R.id.deliveryLayout
                , R.id.timeLayout
                , R.id.couponLayout
                , R.id.stockLayout
                , R.id.markLayout
                , R.id.errorTipLayout
                , R.id.coudan
                , R.id.imgLookAll
                , R.id.tvSwitchStore
                , R.id.tv_nav
        )
    }

    /**
     * Created lazily from the first bound holder's context and reused for every discount row
     * inflated afterwards.
     */
    private var inflater: LayoutInflater? = null

    /**
     * 配送信息
     */
    private var deliveryInfo: DeliveryInfo? = null

    /**
     * Only stored; rows pick up the new value the next time they are bound, because nothing is
     * refreshed here.
     */
    fun setDeliveryInfo(deliveryInfo: DeliveryInfo?) {
        this.deliveryInfo = deliveryInfo
    }

    /**
     * viewType is ignored because every module row uses the same layout.
     */
    fun createHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder = ViewHolder(DecorationPageHelper.createView(viewGroup.context, R.layout.item_settlement, viewGroup, false))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ViewHolder, position)
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(viewHolder: ViewHolder, position: Int) {
        if (itemClickListener != null) {
            getHelper().bindClickListeners(viewHolder, position)
        }
        // Click listeners are bound even when there are no modules, but nothing else is filled in
        // that case.
        if (modules == null) {
            return
        }
        val module = modules!![position]
        RuleChainStep(delegates, module, 1, deliveryInfo).proceed()
        val preSaleInfo = module.priceInfo.baseFee?.depositPreSaleInfo
        // Counted once and reused for both the "共N件" label and the total line.
        val size = countItems(module)//商品数量
        bindDelivery(viewHolder, module)
        //仅快递或C2M时不显示时间
        if (!module.moduleBaseInfo.moduleGroupType.onlyExpress &&
                !module.moduleBaseInfo.moduleGroupType.c2M) {
            bindTimeZone(viewHolder, module)
        }
        bindCommodities(viewHolder, module)
        bindPreSale(viewHolder, preSaleInfo)
        // Without pre-sale data the card shows the total amount, coupons and discounts; with it,
        // only the deposit is shown as the amount.
        if (null == preSaleInfo) {
            viewHolder.money.text = "¥" + (module.priceInfo.baseFee?.totalAmount ?: "0")//支付金额
            // Restores the layout's original title, because a recycled holder may still show "定金"
            // from a pre-sale module.
            viewHolder.setText2(R.id.moneyTitle, viewHolder.moneyTitleDefault)
            when (true) {
                //优先使用最佳优惠券
                (module.optimalCoupon?.useDeliveryType?.contains(module.mySelectableDeliveryMethod?.type.toString()) == true) -> {
                    viewHolder.couponLayout.visibility = View.VISIBLE
                    val optimal = module.optimalCoupon!!
                    // Type 3 coupons show discountReduceMoney and all others show discountMoney,
                    // e.g. "-¥5" for a discount of 5.
                    viewHolder.coupon.text = "-¥" + if (optimal.type == 3) optimal.discountReduceMoney else optimal.discountMoney
                }
                else -> {
                    // A missing delivery method is passed as -1, and the coupon helper also
                    // receives the row position.
                    val filterCoupons = couponProvider?.filterCoupons(module.mySelectableDeliveryMethod?.type
                            ?: -1, module.usableCoupons, position)
                    // A null or empty result hides the coupon row; otherwise it shows a count such
                    // as "3张可用".
                    if (filterCoupons.isNullOrEmpty()) {
                        viewHolder.couponLayout.visibility = View.GONE
                    } else {
                        viewHolder.coupon.text = filterCoupons.size.toString() + "张可用"
                        viewHolder.couponLayout.visibility = View.VISIBLE
                    }
                }
            }
            bindDiscounts(viewHolder, module)
        } else {
            viewHolder.setText2(R.id.moneyTitle, "定金")
            viewHolder.money.text = "¥" + preSaleInfo.depositPrice//支付金额
        }
        bindPackageFee(viewHolder, module)
        // Base fare and overweight fare rows follow module flags; their titles and values are
        // written even while hidden.
        viewHolder.setGone(R.id.baseFareGroup, !module.isShowBaseFee)
        viewHolder.setText2(R.id.baseFareTip, module.baseFeeTitle)
        viewHolder.setText2(R.id.baseFare, "¥" + module.baseFeeValue)
        viewHolder.setGone(R.id.overWeightFareGroup, !module.isShowOverWeightFee)
        viewHolder.setText2(R.id.overWeightFareTip, module.overWeightFeeTitle)
        viewHolder.setText2(R.id.overWeightFare, "¥" + module.overWeightValue)
        viewHolder.selectReason.text = module.outStockDealWay
        viewHolder.selectMark.text = module.remark
        // The remark is bold only when it has text, so an empty remark goes back to the normal
        // face on recycled holders.
        viewHolder.selectMark.typeface = if (viewHolder.selectMark.text.isNullOrEmpty()) {
            Typeface.DEFAULT
        } else {
            Typeface.DEFAULT_BOLD
        }
        bindCatch(viewHolder, module)
        viewHolder.allTotal.text = "共" + size + "件"
        // Same pre-sale test as above: pre-sale cards hide the totals line, because the deposit
        // already stands in for the amount.
        if (module.priceInfo.baseFee?.depositPreSaleInfo == null) {
            viewHolder.setVisible(R.id.totalLayout, true)
            viewHolder.commodityCount.text = "共计$size" + "件"
            viewHolder.allMoney.text = "¥" + module.realPayMoney
        } else {
            viewHolder.setGone(R.id.totalLayout, true)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindCatch(viewHolder: ViewHolder, module: Module) {
        if (module.myCatchDetails == null) {
            viewHolder.errorTipLayout.visibility = View.GONE
        } else {
            viewHolder.errorTipLayout.visibility = View.VISIBLE
            when (module.myCatchDetails!!.type) {
                DeliveryType.OverWeight -> {
                    // Reads difference and requiredAmount as kilograms, e.g. difference 2 and
                    // requiredAmount 20 give "超重2kg … 只可配送20kg".
                    viewHolder.errorTipTitle.text = "太重啦~超重${module.myCatchDetails!!.difference}kg了，配送小哥只可配送${module.myCatchDetails!!.requiredAmount}kg"
                    viewHolder.coudan.visibility = View.GONE
                }
                DeliveryType.QiShou -> {
                    // Here both values are yuan amounts, e.g. requiredAmount 30 and difference 5
                    // read "满30元起售，还差5元".
                    viewHolder.errorTipTitle.text = "满${module.myCatchDetails!!.requiredAmount}元起售，还差${module.myCatchDetails!!.difference}元"
                    viewHolder.coudan.visibility = View.VISIBLE
                }
                DeliveryType.QiSong -> {
                    viewHolder.errorTipTitle.text = "满${module.myCatchDetails!!.requiredAmount}元起送，还差${module.myCatchDetails!!.difference}元"
                    viewHolder.coudan.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Builds a new inner adapter on every bind, with each item immediately followed by its gift
     * entries in one flat list.
     */
    private fun bindCommodities(viewHolder: ViewHolder, module: Module) {
        val adapter = SettlementCommodityAdapter()
        val list = ArrayList<Any>()
        module.items.forEach {
            list.add(it)
            list.addAll(it.giftDetailVos)
        }
        adapter.setItems(list)
        dealShopAdapterDecoration(viewHolder.commodityRecyclerView)
        viewHolder.commodityRecyclerView.adapter = adapter
    }

    /**
     * Shows the packaging fee only when it is strictly above zero; a null fee counts as "0", so
     * "0" or "0.00" hides the row.
     */
    private fun bindPackageFee(viewHolder: ViewHolder, module: Module) {//包装费
        // A fee string that is not a number makes the BigDecimal constructor throw
        // NumberFormatException.
        val bigDecimal = BigDecimal(module.packageFee ?: "0")
        if (bigDecimal.compareTo(BigDecimal("0")) == 1) {
            viewHolder.setGone(R.id.packageFeeGroup, false)
            viewHolder.setText2(R.id.packageFee, "¥$bigDecimal")
        } else {
            viewHolder.setGone(R.id.packageFeeGroup, true)
        }
    }

    /**
     * Called last in bindDelivery so that, for other-company modules, its verification texts and
     * disabled chooser override what the delivery binding set.
     */
    private fun bindYiYe(viewHolder: ViewHolder, module: Module) {
        val moduleGroupType = module.moduleBaseInfo.moduleGroupType
        if (!moduleGroupType.otherCompany) {
            viewHolder.setGone(R.id.yiYeLayout, true)
        } else {
            viewHolder.setVisible(R.id.yiYeLayout, true)
            viewHolder.timeTitle.text = "核销时间"
            viewHolder.deliveryType.text = "到店核销"
            viewHolder.deliveryArrow.visibility = View.GONE
            viewHolder.deliveryLayout.isEnabled = false
            viewHolder.setText2(R.id.tvStoreName1, module.differentIndustryMerchantDto.name)
            //不指定
            if (module.isAssignCheckStore == 0) {
                viewHolder.setGone(R.id.groupYiYeStoreInfo, true)
                viewHolder.setGone(R.id.tvSwitchStore, true)
            } else {
                viewHolder.setVisible(R.id.groupYiYeStoreInfo, true)
                // The switch button appears only when there is more than one store to choose from.
                if (module.verificationStore.verificationStoreSize > 1) {
                    viewHolder.setVisible(R.id.tvSwitchStore, true)
                } else {
                    viewHolder.setGone(R.id.tvSwitchStore, true)
                }
                viewHolder.setText2(R.id.tvStoreName, "核销点：" + module.verificationStore.storeName)
                viewHolder.setText2(R.id.tvAddress, module.verificationStore.storeAddress)
            }

        }
    }

    /**
     * 统计宝贝数量
     */
    private fun countItems(module: Module): Int {
        return module.items
                .fold(0) { p: Int, a: Item ->
                    var tmp = p + if (a.combinationId == 0) a.quantity else a.quantity * a.combinationQuantity
                    a.giftDetailVos.forEach {
                        tmp += it.quantity
                    }
                    tmp
                }
    }

    @SuppressLint("SetTextI18n")
    private fun bindDiscounts(viewHolder: ViewHolder, module: Module) {
        viewHolder.benefitsLayout.removeAllViews()
        if (module.priceInfo.baseFee == null) {
            return
        }
        for (discount in module.priceInfo.baseFee.discountMap) {
            if (null == inflater) {
                inflater = LayoutInflater.from(viewHolder.itemView.context)
            }
            // Inflating with a null parent means the row root's XML layout params are not applied
            // when it is added.
            val inflate = inflater!!.inflate(R.layout.item_settlement_discount_map, null)
            val nameView = inflate.findViewById<TextView>(R.id.name)
            val valueView = inflate.findViewById<TextView>(R.id.value)
            valueView.text = "-¥" + discount.price
            nameView.text = discount.name
            // Only these two exact names get a leading icon, with 5dp padding; other names are
            // shown as plain text.
            if (discount.name == "活动优惠") {
                nameView.setCompoundDrawablesWithIntrinsicBounds(
                        viewHolder.itemView.context.findDrawable(R.drawable.icon_settlement_eventoffer),
                        null,
                        null,
                        null
                )
                nameView.compoundDrawablePadding = DecorationPageHelper.getDimenPixels(R.dimen.dp_5)
            }
            if (discount.name == "会员优惠") {
                nameView.setCompoundDrawablesWithIntrinsicBounds(
                        viewHolder.itemView.context.findDrawable(R.drawable.icon_settlement_vip),
                        null,
                        null,
                        null
                )
                nameView.compoundDrawablePadding = DecorationPageHelper.getDimenPixels(R.dimen.dp_5)
            }
            viewHolder.benefitsLayout.addView(inflate)
        }

    }

    /**
     * The previous decoration is kept in the view's tag and removed before a new one is added, so
     * rebinding the same holder does not stack offsets.
     */
    private fun dealShopAdapterDecoration(recyclerView: RecyclerView) {
        if (recyclerView.tag != null) {
            recyclerView.removeItemDecoration(recyclerView.tag as RecyclerView.ItemDecoration)
        }
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.adapter == null) return
                when {
                    // The first goods cell gets a 15dp left inset, and every cell gets a 10dp
                    // bottom inset.
                    parent.getChildAdapterPosition(view) == 0 -> {
                        outRect.left = 15f.dipToPx()
                    }
                }
                outRect.bottom = 10f.dipToPx()
            }
        }
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.tag = itemDecoration
    }

    /**
     * Looks up every view once at creation, so a layout missing any of these ids fails when the
     * holder is built, not when it is bound.
     */
    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val deliveryLayout = requireView(R.id.deliveryLayout) as LinearLayout
        val deliveryTitle = requireView(R.id.deliveryTitle) as TextView
        val deliveryTip = requireView(R.id.deliveryTip) as TextView
        //所选配送方式
        val deliveryType = requireView(R.id.deliveryType) as TextView
        val deliveryArrow = requireView(R.id.deliveryArrow) as ImageView
        val timeLayout = requireView(R.id.timeLayout) as LinearLayout
        val timeTitle = requireView(R.id.timeTitle) as TextView
        val time = requireView(R.id.time) as TextView
        val commodityRecyclerView = requireView(R.id.commodityRecyclerView) as RecyclerView
        val money = requireView(R.id.money) as TextView
        /**
         * Captures the layout's original money title at creation so bindItem can restore it after
         * a pre-sale bind.
         */
        val moneyTitleDefault: String = (requireView(R.id.moneyTitle) as TextView).text.toString()
        //优惠券
        val couponLayout = requireView(R.id.couponLayout) as RelativeLayout
        val coupon = requireView(app.eldatix.wanjiahui.R.id.coupon) as TextView
        val couponArrow = requireView(R.id.couponArrow) as ImageView

        //优惠明细
        val benefitsLayout = requireView(R.id.benefitsLayout) as LinearLayout

        //配送费
        val fareGroup = requireView(R.id.fareGroup) as Group

        //库存选项
        val stockLayout = requireView(R.id.stockLayout) as RelativeLayout
        val selectReason = requireView(R.id.selectReason) as TextView

        //备注
        val markLayout = requireView(R.id.markLayout) as RelativeLayout
        val selectMark = requireView(R.id.selectMark) as TextView

        val errorTipLayout = requireView(R.id.errorTipLayout) as RelativeLayout
        val errorTipTitle = requireView(R.id.errorTipTitle) as TextView
        val coudan = requireView(R.id.coudan) as TextView

        //合计
        val commodityCount = requireView(R.id.commodityCount) as TextView
        val allTotal = requireView(R.id.allTotal) as TextView
        //合计
        val allMoney = requireView(R.id.allMoney) as TextView
    }

    /**
     * Replaces the module's optimal coupon and rebinds every row, since coupon choice goes through
     * the coupon helper, which also receives other rows' positions.
     */
    fun setOptimalCoupon2(position: Int, vo: CouponNewVo?) {
        modules?.let {
            it[position].optimalCoupon = vo
            notifyDataSetChanged()
        }
    }

    //设置配送方式
    fun setDeliveryMethod(position: Int, selectableDeliveryMethod: SelectableDeliveryMethod) {
        // Only the changed row is refreshed; the payload is the position itself, and the
        // two-argument onBindViewHolder rebinds the whole row.
        modules?.let {
            it[position].mySelectableDeliveryMethod = selectableDeliveryMethod
            notifyItemChanged(position, position)
        }
    }

    /**
     * Zero rows while modules is null.
     */
    override fun getItemCount() = modules?.size ?: 0

    /**
     * Removes from the shared list, then hands the same list (or an empty one if null) to the
     * coupon helper before rebinding all rows.
     */
    fun removeModule(position: Int) {
        modules?.removeAt(position)
        couponProvider?.updateModules(modules ?: ArrayList())
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    private fun bindDelivery(viewHolder: ViewHolder, module: Module) {
        val moduleGroupType = module.moduleBaseInfo.moduleGroupType
        if (moduleGroupType.sc2M) {
            viewHolder.setVisible(R.id.sc2mLayout, true)
            viewHolder.setText2(R.id.sc2mTitle, module.moduleBaseInfo.title)
            if (module.moduleBaseInfo.label.isNullOrEmpty()) {
                viewHolder.setGone(R.id.sc2mLabel, true)
            } else {
                viewHolder.setVisible(R.id.sc2mLabel, true)
                viewHolder.setText2(R.id.sc2mLabel, module.moduleBaseInfo.label)
            }
        } else {
            viewHolder.setGone(R.id.sc2mLayout, true)
        }
        when (true) {
            moduleGroupType.c2M -> {
                viewHolder.deliveryType.visibility = View.GONE
                viewHolder.timeLayout.visibility = View.GONE
                viewHolder.deliveryTitle.text = module.moduleBaseInfo.title
                if (module.moduleBaseInfo.label.isNullOrEmpty()) {
                    viewHolder.setGone(R.id.c2mLabel, true)
                } else {
                    viewHolder.setVisible(R.id.c2mLabel, true)
                    viewHolder.setText2(R.id.c2mLabel, module.moduleBaseInfo.label)
                }
                // C2M and only-express show the fare group and lock the delivery chooser, with no
                // arrow, because there is no method to pick.
                viewHolder.setGone(R.id.fareGroup, false)
                viewHolder.deliveryLayout.isEnabled = false
                viewHolder.deliveryArrow.visibility = View.GONE
            }
            moduleGroupType.onlyExpress -> {//完全快递
                viewHolder.deliveryType.visibility = View.VISIBLE
                viewHolder.deliveryType.text = "快递配送"

                viewHolder.timeLayout.visibility = View.GONE
                viewHolder.deliveryLayout.isEnabled = false
                viewHolder.deliveryArrow.visibility = View.GONE
                viewHolder.deliveryTitle.text = "配送方式"

                viewHolder.setGone(R.id.c2mLabel, true)

                viewHolder.setGone(R.id.fareGroup, false)
                viewHolder.deliveryTip.text = ""
            }
            else -> {
                viewHolder.deliveryType.visibility = View.VISIBLE
                viewHolder.deliveryLayout.isEnabled = true
                viewHolder.deliveryTitle.text = "配送方式"
                viewHolder.setGone(R.id.c2mLabel, true)
                viewHolder.setGone(R.id.fareGroup, true)
                // Delivery type 2 titles the time row "配送时间" and any other type gets "自提时间"; with
                // no selected method the previous texts stay.
                module.mySelectableDeliveryMethod?.let {
                    viewHolder.timeTitle.text = if (it.type == 2) "配送时间" else "自提时间"
                    viewHolder.deliveryType.text = it.desc
                }
                val binding = module.moduleBaseInfo.selectableDeliveryMethods
                //类型为1时没有时间选择
                when {
                    // The Elvis operator binds tighter than ==, so a missing method becomes -1 and
                    // falls to the else branch; type 1 hides the time row and locks the chooser.
                    module.mySelectableDeliveryMethod?.type ?: -1 == 1 -> {
                        viewHolder.deliveryLayout.isEnabled = false
                        viewHolder.deliveryArrow.visibility = View.GONE
                        viewHolder.timeLayout.visibility = View.GONE
                    }
                    else -> {
                        viewHolder.timeLayout.visibility = View.VISIBLE

                        // With a single selectable method there is nothing to switch to, so the
                        // chooser is disabled and the arrow hidden.
                        if (binding.size == 1) {
                            viewHolder.deliveryLayout.isEnabled = false
                            viewHolder.deliveryArrow.visibility = View.GONE
                        } else {
                            viewHolder.deliveryLayout.isEnabled = true
                            viewHolder.deliveryArrow.visibility = View.VISIBLE
                        }
                    }
                }
                viewHolder.deliveryTip.text = module.mySupportDeliveryWayTip
            }
        }
        bindYiYe(viewHolder, module)
    }


    /**
     * Toggles the pre-sale block; when it is shown it fills deposit text, deduction text, the
     * deposit and final prices, and the final-payment text.
     */
    fun bindPreSale(viewHolder: ViewHolder, depositPreSaleInfo: DepositPreSaleInfo?) {
        if (null == depositPreSaleInfo) {
            viewHolder.setGone(R.id.preSaleLayout, true)
        } else {
            viewHolder.setVisible(R.id.preSaleLayout, true)
            viewHolder.setText2(R.id.tvEarnest, depositPreSaleInfo.depositText)
            viewHolder.setText2(R.id.tvStartPrice, depositPreSaleInfo.depositDeductionText)
            viewHolder.setText2(R.id.tvStartPayPrice, "¥" + depositPreSaleInfo.depositPrice)
            viewHolder.setText2(R.id.tvPaymentPrice, "¥" + depositPreSaleInfo.depositFinalPrice)
            viewHolder.setText2(R.id.tvPaymentTime, depositPreSaleInfo.finalPayText)
        }
    }

    /**
     * The value 2 builds the entries from delivery time zones together with nowArriveStatus, 3
     * builds them from to-store time zones, and any other value sets myTimeZone to null; no row is
     * refreshed here.
     */
    fun setTimeZone(position: Int, module: Module) {
        var selectTimeZones: java.util.ArrayList<SettlementPickDialogParentEntity>? = null
        when (position) {
            2 -> {
                selectTimeZones = DeliveryTimeZoneProvider.buildPickEntries(module.moduleBaseInfo.deliverySelectableTimeZones, module.nowArriveStatus)
            }
            3 -> {
                selectTimeZones = DeliveryTimeZoneProvider.buildPickEntries(module.moduleBaseInfo.toStoreSelectableTimeZones)
            }
        }
        module.myTimeZone = selectTimeZones
    }

    @SuppressLint("SetTextI18n")
    private fun bindTimeZone(viewHolder: ViewHolder, module: Module) {
        val timeZones = module.myTimeZone
        if (timeZones != null) {
            if (timeZones.isEmpty()) {
                viewHolder.time.text = ""
                return
            }
            val parent = timeZones[module.selectTimeZone_DataPosition]
            // The stored indexes must be within range for the current lists, and the child must be
            // a SettlementPickDialogChildEntity, or this line throws.
            val child = parent.children()[module.selectTimeZone_TimePosition] as SettlementPickDialogChildEntity
            // For delivery type 2 with a timely slot, the end of strategyContent2 becomes the
            // arrival time; for example, "10:00-11:00" appends "(预计11:00送达)".
            if (module.mySelectableDeliveryMethod?.type ?: -1 == 2 && child.isTimely) {
                viewHolder.time.text = child.strategyContent() + " (预计" + child.strategyContent2().split("-")[1].trim() + "送达)"
            } else {
                // Every other case shows the day text and the slot text separated by a space.
                viewHolder.time.text = parent.strategyContent() + " " + child.strategyContent()
            }
        }
    }
}
