/*
 * Feeds a two-column staggered grid of recommended commodities into a vlayout DelegateAdapter. The
 * list is replaced by setItems or extended by appendItems, and every change redraws all rows.
 * onBindViewHolder sets the coupon label, picture size and name styling itself, configures the
 * shared promotionTextConfig, then hands the row to bindCommodity. bindCommodity drives the
 * CommodityBinder singleton through price, image, add-to-cart, tags, click tracking and promotion
 * price. A successful add from a row shows a toast and posts 9 on the event bus.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.commodity.CommodityBinder
import app.zalletix.common.event.EventBusManager
import app.zalletix.entity.PromotionTextConfig
import app.zalletix.entity.resulte.AddShopBeanRequest
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.listener.AddShopListener
import app.zalletix.util.ToastUtils2
import app.zalletix.view.controls.PriceTagsView
import app.zalletix.view.customeview.DecorationTextView
import app.zalletix.view.customeview.TAGFlowLayout
import app.zalletix.zpage.decoration.DecorationPageHelper
import app.draleria.bussinessutils.utils.ListUtils
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class CartForYouAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    // Square image side for a two-column grid: screen width minus outer and inner spacing, halved
    private val imageSize = (DecorationPageHelper.getScreenWidth() - DecorationPageHelper.getSpaceDp15() * 2 - DecorationPageHelper.getSpaceDp5() * 2) / 2

    /**
     * After setItems this holds the caller's own list, since the cast does not copy it, so
     * appendItems later adds into that same list.
     */
    private var categoryList = arrayListOf<CategoryCommoditiesResult.ListBean>()

    /**
     * Built on first use and reused for every picture: center crop first, then corners rounded by
     * the dp_6 dimension in pixels.
     */
    private val imageOptions: RequestOptions by lazy {
        RequestOptions().transform(CenterCrop(),
            RoundedCorners((DecorationPageHelper.getDimenPixels(R.dimen.dp_6))))
    }

    /**
     * One config object shared by all rows; onBindViewHolder resets its max ems and text size
     * before bindCommodity passes it to the binder.
     */
    private val promotionTextConfig: PromotionTextConfig by lazy {
        PromotionTextConfig()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_foru, parent, false)
        return CartForYouHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val promotionSummaryInfos =
            categoryList[position]?.promotionSummaryInfos
        val context: Context = holder.itemView.context
        val bean: CategoryCommoditiesResult.ListBean? = categoryList[position]
        if (promotionSummaryInfos != null && !ListUtils.isEmpty(promotionSummaryInfos)) {
            // Shows the coupon label as soon as any entry has isMultiplyCoupon false and stops;
            // entries that allow stacking hide it. With [true, false] the first pass hides the
            // label and the second shows it and breaks, so it stays visible. If every entry allows
            // stacking, the label ends hidden.
            for (promotionInfoBean in promotionSummaryInfos) {
                if (!promotionInfoBean.isMultiplyCoupon) {
                    holder.itemView.findViewById<TextView>(R.id.coupon).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.coupon).text = "不可用券"
                    break
                }
                holder.itemView.findViewById<TextView>(R.id.coupon).visibility = View.GONE
            }
        } else {
            // Hiding here matters because holders are recycled from rows that may have shown the
            // label.
            holder.itemView.findViewById<TextView>(R.id.coupon).visibility = View.GONE
        }
        // Forces the picture to the square side computed in imageSize, replacing its layout params
        // on every bind.
        val params = ConstraintLayout.LayoutParams(imageSize, imageSize )
        holder.itemView.findViewById<ImageView>(R.id.commodityPic).layoutParams = params
        holder.itemView.findViewById<DecorationTextView> (R.id.commodityName)
            .setCommodityMaxLines(2)
            .setTextColors(R.color.tv_color_black, R.color.white)
            .setTextSizes(15f, 11f)
            .withDimensions(R.dimen.dp_2, R.dimen.dp_1)
            .self
        // Must run before bindCommodity, which hands this shared config to the binder for the
        // current row.
        promotionTextConfig.run {
            setMaxEms(8)
            setContentTextSize(12f)
        }
        holder.itemView.findViewById<TextView>(R.id.coupon).setTextSize(12f)
        // The promotion fields above read categoryList[position] with a safe call, so this check only
        // guards bindCommodity.
        if (bean != null) {
            bindCommodity(holder, context, bean)
        }
    }

    /**
     * Calls the CommodityBinder singleton in one chain, beginning with setContext and setCommodity
     * so the later calls apply to this row's bean. The add-to-cart button goes to setVisibleIfAll
     * with bean.isAllowedAddCart and bean.isAllowedPurchase, and clicks on the parent layout are
     * tracked under "cartForU".
     */
    private fun bindCommodity(
        holder: RecyclerView.ViewHolder,
        context: Context,
        bean: CategoryCommoditiesResult.ListBean
    ) {
        CommodityBinder.getInstance()
            .setContext(context)
            .setCommodity(bean)
            .setPriceStyle(holder.itemView.findViewById<PriceTagsView>(R.id.commodityPrice), 14f, 12f, 16, 20, 16)
            .setPromotionTextConfig(promotionTextConfig)
            .loadImage(holder.itemView.findViewById<ImageView>(R.id.commodityPic), imageOptions, null, 336)
            .setVisibleIfAll(holder.itemView.findViewById<ImageView>(R.id.addCommodityToCart), bean.isAllowedAddCart, bean.isAllowedPurchase)
            .showSellout(holder.itemView.findViewById<ImageView>(R.id.sellOut))
            .bindMembersCommission(holder.itemView.findViewById<LinearLayout>(R.id.earnLayout),
                holder.itemView.findViewById<TextView>(R.id.earnMoney))
            .setNearlyBuyEnabled(true)
            .bindTags(holder.itemView.findViewById<TAGFlowLayout>(R.id.commodityTag), null,
                holder.itemView.findViewById<DecorationTextView>(R.id.commodityName),
                false, false, 6, false)
            .bindTrackedClick(holder.itemView.findViewById<ConstraintLayout>(R.id.commodityParent), bean, "cartForU")
            .bindAddToCartClick(holder.itemView.findViewById<ImageView>(R.id.addCommodityToCart), holder.itemView.findViewById<ImageView>(R.id.commodityPic),
                bean, null , false,
                object : AddShopListener {
                    override fun onCancel() {}

                    // Reports success with a toast and posts the value 9 through EventBusManager
                    // for any subscribers.
                    override fun onAddShop(shopBeanRequest: AddShopBeanRequest) {
                        ToastUtils2.getInstance().showToastDelayed("加入购物车成功")
                        EventBusManager.getInstance().post(9)
                    }

                })
            .bindPriceForPromotion(holder.itemView.findViewById<PriceTagsView>(R.id.commodityPrice), false, 1)
    }

    override fun getItemCount() = categoryList.size

    /**
     * Replaces the whole list and redraws every row; the list passed in must be an ArrayList for
     * the cast to succeed.
     */
    fun setItems(list: List<CategoryCommoditiesResult.ListBean>?) {
        this.categoryList = list as ArrayList<CategoryCommoditiesResult.ListBean>
        notifyDataSetChanged()
    }

    /**
     * Adds after the current rows, then redraws all rows, even when the given list is null or
     * empty and nothing was added.
     */
    fun appendItems(list: List<CategoryCommoditiesResult.ListBean?>?) {
        if (list != null && list.isNotEmpty()) this.categoryList.addAll(list as Collection<CategoryCommoditiesResult.ListBean>)
        notifyDataSetChanged()
    }

    class CartForYouHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Two columns, padded by getSpaceDp5 on the left and getSpaceDp15 on the right, with no top or
     * bottom padding.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = StaggeredGridLayoutHelper(2)
        layoutHelper.setPadding(DecorationPageHelper.getSpaceDp5(), 0, DecorationPageHelper.getSpaceDp15(), 0)
        return layoutHelper
    }
}
