/*
 * Shows a vertical list of previously bought commodities inside a vlayout DelegateAdapter, using a
 * linear layout helper with equal left and right padding. setItems swaps in the data and refreshes
 * the list. onCreateViewHolder stores the application resources, which the lazy image options
 * need, so a holder must be created before any bind reads them. Each bind picks a rounded
 * background by position, opens the product detail page on tap, fills the purchase count, name and
 * price text, then passes image loading and the cart, group-buy and minimum-purchase bindings to
 * CommodityBinder.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.app.Activity
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.base.ResultCallback
import app.zalletix.commodity.CommodityBinder
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.util.ImageOptions
import app.zalletix.util.Navigator
import app.zalletix.view.customeview.DecorationTextView
import app.zalletix.zpage.decoration.DecorationPageHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class OftenBuyAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Null until setItems is called, so getItemCount reports 0 and nothing binds.
     */
    private var items: MutableList<CategoryCommoditiesResult.ListBean>? = null

    private var appResources: Resources? = null

    /**
     * Built once, on first use, with a corner radius taken from dp_6; the !! fails if this runs
     * before onCreateViewHolder has set appResources.
     */
    private val requestOptions: RequestOptions by lazy {
        ImageOptions.transformOptions(CenterCrop(), RoundedCorners(appResources!!.getDimensionPixelSize(R.dimen.dp_6)))
    }

    /**
     * Sizes in dp for the currency sign, the integer part and the decimal part, in that order,
     * used by formatPrice.
     */
    private val textSizes = intArrayOf(14, 18, 12)

    fun setItems(list: MutableList<CategoryCommoditiesResult.ListBean>) {
        // Keeps the caller's list object itself and redraws every row.
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Set again on each holder creation; the lazy requestOptions reads it only once.
        appResources = parent.context.applicationContext.resources
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cart_often_buy, parent, false)
        return OFenBuyAdapterHolder(view)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        // The same spacing is used left and right, with none at top or bottom.
        val h = DecorationPageHelper.getSpaceDp15()
        layoutHelper.setPadding(h, 0, h, 0)
        return layoutHelper
    }

    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        items?.let {
            if (it.isNullOrEmpty()) return
            val item = it[position]
            // A row's background depends on its place in the list, so it is set on every bind as
            // holders are reused.
            setItemBackground(position, viewholder)
            viewholder.itemView.findViewById<ConstraintLayout>(R.id.item).setOnClickListener{
                Navigator.startProductDetail(viewholder.itemView.context as Activity, item.storeCommodityId)
            }
            viewholder.itemView.findViewById<TextView>(R.id.tvNumber).let { view ->
                view.text = "买过${item.purchasedNum}次"
            }
            // Styles the name view before setContent fills it.
            viewholder.itemView.findViewById<DecorationTextView>(R.id.commodityName)
                    .setCommodityMaxLines(1).setTextSizes(14f, 10f)
                    .setTextColors(R.color.dk_color_333333, R.color.white)
                    .setCommodityBold().self
            viewholder.itemView.findViewById<DecorationTextView>(R.id.commodityName)
                    .setContent("", item.commodityName)
            viewholder.itemView.findViewById<TextView>(R.id.commodityPrice).apply {
                // For example, finalPrice 12.50 gives "¥12.50", which formatPrice then sizes piece
                // by piece.
                text = formatPrice("¥" + item.finalPrice)
            }
            // The singleton binder gets this row's context and commodity before each chained call;
            // the add-to-cart view is shown according to isAllowedAddCart and isAllowedPurchase.
            CommodityBinder.getInstance().setContext(viewholder.itemView.context)
                    .setCommodity(item)
                    .loadImage(viewholder.itemView.findViewById(R.id.iv_picUrl), requestOptions, null)
                    .setVisibleIfAll(viewholder.itemView.findViewById(R.id.addCommodityToCart), item.isAllowedAddCart, item.isAllowedPurchase)
                    .bindProductClick(viewholder.itemView.findViewById(R.id.addCommodityToCart), item)
                    .bindAddToCartClick(viewholder.itemView.findViewById(R.id.addCommodityToCart), viewholder.itemView.findViewById(R.id.iv_picUrl), item, null, true, object : ResultCallback<Boolean>() {
                    })
                    .bindGroupBuyState(viewholder.itemView.findViewById(R.id.goTogether), null, viewholder.itemView.findViewById(R.id.addCommodityToCart), null, null)
                    .bindMinPurchase(item, viewholder.itemView.findViewById(R.id.startShop), viewholder.itemView.findViewById(R.id.addCommodityToCart), viewholder.itemView.findViewById(R.id.iv_picUrl))
        }
    }

    private fun setItemBackground(position: Int, holder: RecyclerView.ViewHolder) {
        items?.let {
            // The last position is checked before position 0. For 3 items: 0 gets top corners, 1
            // gets white, 2 gets bottom corners. With 2 items there is no white row. A single item
            // gets all four corners rounded.
            if (it.size > 1) {
                //最后一个，下圆角
                if (position == it.size - 1) {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundResource(R.drawable.bg_cart_bottom_radius6)
                } else if (position == 0) { //第一个，上圆角
                    holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundResource(R.drawable.bg_cart_top_radius6)
                } else {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundColor(holder.itemView.context.resources.getColor(R.color.white))
                }
                //只有一个商品，单独设置背景：全部圆角
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundResource(R.drawable.bg_cart_radius6)
            }
        }
    }

    private fun formatPrice(price: String): SpannableString {
        val ss = SpannableString(price)
        // If any setSpan throws, the trace is printed and the string is returned with only the
        // spans set so far.
        try {
            // Tracing "¥12.50": [0,1) is 14dp, [1,3) "12" is 18dp, [3,6) ".50" is 12dp, the dot
            // included. Without a dot, as in "¥12", the 18dp span runs to the end.
            ss.setSpan(AbsoluteSizeSpan(textSizes[0], true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val endIndex = price.length
            var endDecimalPoint = -1
            if (price.contains(".")) {
                endDecimalPoint = price.indexOf(".")
            }
            ss.setSpan(AbsoluteSizeSpan(textSizes[1], true), 1, if (endDecimalPoint == -1) endIndex else endDecimalPoint, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            if (endDecimalPoint != -1)
                ss.setSpan(AbsoluteSizeSpan(textSizes[2], true), endDecimalPoint, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ss
    }

    /**
     * Holds no view references, so each bind looks its views up by id.
     */
    class OFenBuyAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
