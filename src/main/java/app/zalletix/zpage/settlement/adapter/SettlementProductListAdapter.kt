/*
 * Feeds a settlement screen's RecyclerView from one mixed list whose elements are a List of Item
 * forming a combo, a single Item, or a gift bean. getItemViewType marks List elements as type 1,
 * and createItemViewHolder inflates the combo or single-product layout from that type.
 * bindViewHolder then fills the row, branching on the type and then on the element's runtime
 * class. Combo rows pass their elements to a nested SettlementComboProductListAdapter and show a
 * price taken from the first element. Other rows show a 160 by 160 image, title, spec, quantity
 * and prices.
 */
package app.zalletix.zpage.settlement.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.UserSessionManager
import app.zalletix.common.base.BaseViewHolder
import app.zalletix.common.findColor
import app.zalletix.common.findDrawable
import app.zalletix.commodity.CommodityBinder
import app.zalletix.entity.resulte.Item
import app.zalletix.entity.resulte.LoginResult
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.view.controls.PriceTagsView
import app.zalletix.view.customeview.DecorationTextView
import app.zalletix.zpage.decoration.DecorationPageHelper
import app.draleria.bussinessutils.utils.ListUtils
import java.math.BigDecimal

class SettlementProductListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by item count, view type and binding; null is allowed and counts as zero rows.
     */
    private var items: List<Any>? = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from createItemViewHolder, which only builds
        // BaseViewHolder subclasses.
        bindViewHolder(holder as BaseViewHolder, position)
    }


    /**
     * Keeps the given reference and calls notifyDataSetChanged, so every visible row is rebound;
     * nothing is diffed.
     */
    fun setItems(items: List<Any>?) {
        this.items = items
        notifyDataSetChanged()
    }


    /**
     * viewType 为 1 时是组合商品列表，其余为普通商品
     */
    fun createItemViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 1 comes only from getItemViewType for List elements; any other value, including the
        // default 0, gets the single-product layout.
        return if (viewType == 1) {
            //组合商品
            ComboProductListViewHolder(
                DecorationPageHelper.inflate2(
                    viewGroup.context,
                    R.layout.item_settlement_combo_product_list,
                    viewGroup,
                    false
                )
            )
        } else {
            ProductListViewHolder(
                DecorationPageHelper.inflate2(
                    viewGroup.context,
                    R.layout.item_product_list,
                    viewGroup,
                    false
                )
            )
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        val item = items?.get(position)
        item ?: return
        // The type is worked out again from the element, so it matches the holder created for this
        // position.
        if (getItemViewType(position) == 1) {
            //组合商品
            val comboItems = item as List<Item>
            // Combo rows need a non-empty list, because the first element supplies both the group
            // name and the price map for the whole combo.
            viewHolder.findView<TextView>(R.id.tvShopName).text =
                comboItems[0].combinationName
            // A new nested adapter is built on every bind and given a mutable copy of the combo
            // list.
            val comboAdapter = SettlementComboProductListAdapter()
            comboAdapter.setItems(comboItems.toMutableList())
            viewHolder.findView<RecyclerView>(R.id.comboRecyclerView).adapter = comboAdapter
            //初始化价格
            val nowPrice =
                BigDecimal(comboItems[0].combinePriceMap.finalPrice)
            val oldPrice =
                BigDecimal(comboItems[0].combinePriceMap.sourcePrice)

            //处理原始价格
            val mTvOriginalPayMoney = viewHolder.findView<TextView>(R.id.tvOriginalPayMoney)
            val mTvRealPayMoney = viewHolder.findView<TextView>(app.eldatix.wanjiahui.R.id.tvRealPayMoney)

            val customerInfo: LoginResult.CustomerInfoBean =
                UserSessionManager.getInstance().getCustomerInfo()
            // When getVipType() is not 1, the final price is shown with icon_vip_price on the
            // right, and the source price appears only if it differs. When it is 1, only the
            // source price is shown and the drawable is cleared, which matters because rows are
            // recycled.
            if (customerInfo.getVipType().getVipType() != 1) {
                mTvRealPayMoney.text = "¥" + nowPrice.toPlainString()
                val rightDrawable: Drawable? = mTvRealPayMoney.context.findDrawable(
                    R.drawable.icon_vip_price
                )
                mTvRealPayMoney.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null)


                //处理原始金额是否显示
                if (nowPrice.compareTo(oldPrice) == 0) {
                    mTvOriginalPayMoney.visibility = View.GONE
                } else {
                    mTvOriginalPayMoney.visibility = View.VISIBLE
                    mTvOriginalPayMoney.text = "¥" + oldPrice.toPlainString()
                    //原价加中间画线
                    mTvOriginalPayMoney.paint.isAntiAlias = true
                    mTvOriginalPayMoney.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                mTvOriginalPayMoney.visibility = View.GONE
                mTvRealPayMoney.text = "¥" + oldPrice.toPlainString()
                mTvRealPayMoney.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } else {
            // Non-combo rows were inflated from item_product_list, so this cast holds. The element
            // is then tested as Item and as gift bean in turn, and one of neither class leaves the
            // views as they were.
            viewHolder as ProductListViewHolder
            //初始化数据
            if (item is Item) {
                val context = viewHolder.itemView.context

                DecorationPageHelper.loadImage(
                    context,
                    item.picUrl,
                    viewHolder.picture,
                    160,
                    160,
                    null,
                    null
                )

                //促销信息设置
                item.promotionInfos?.forEach { promotion: ShoppingCartBean.ValidPartitionBean.PromotionBean ->
                    if ((promotion.promotionType == 4
                                || promotion.promotionType == 5
                                || promotion.promotionType == 6
                                || promotion.promotionType == 8
                                || promotion.promotionType == 10)
                    ) {
                        viewHolder.nameView.setContent(
                            CommodityBinder.getInstance()
                                .applyTagBackground(viewHolder.nameView, promotion.cornerLabel),
                            item.commodityName
                        )
                    } else {
                        viewHolder.nameView.setContent("", item.commodityName)
                    }
                }

                //商品信息设置
                if (ListUtils.isEmpty(item.promotionInfos)) {
                    viewHolder.nameView.setContent("", item.commodityName)
                }
                viewHolder.skuText.text = item.specDesc
                viewHolder.quantityText.text = "数量 x" + item.quantity
                viewHolder.priceView.setOriginalPriceTextSize(13f, 12, 16, 15)
                viewHolder.priceView.tv_price.setTextColor(context.findColor(R.color.tv_color_black))
                viewHolder.priceView.sourceText.setTextColor(context.findColor(R.color.tv_color_b2))
                viewHolder.priceView.setText(item.priceMap.salesPrice)
                // If the sales price equals the posted price in value, the posted price is hidden;
                // otherwise it is set and struck through.
                if (BigDecimal(item.priceMap.salesPrice).compareTo(BigDecimal(item.priceMap.postedPrice)) == 0) {
                    viewHolder.priceView.sourceText.visibility = View.GONE
                } else {
                    viewHolder.priceView.setSourceText(item.priceMap.postedPrice)
                    viewHolder.priceView.sourceText.paint.isAntiAlias = true
                    viewHolder.priceView.sourceText.paint.flags =
                        Paint.STRIKE_THRU_TEXT_FLAG
                }

            }
            //赠品
            if (item is ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean) {
                val context = viewHolder.itemView.context
                DecorationPageHelper.loadImage(
                    context,
                    item.pictureUrl,
                    viewHolder.picture,
                    160,
                    160,
                    null,
                    null
                )
                // The gift label is applied as the tag background before the title is set from
                // that label and the gift name.
                CommodityBinder.getInstance().applyTagBackground(
                    viewHolder.nameView, item.label
                )
                //商品标题
                viewHolder.nameView.getSelf().setContent(
                    item.label, item.giftName
                )
                viewHolder.skuText.text = item.skuSpec
                viewHolder.quantityText.text = "数量 x" + item.quantity
                viewHolder.priceView.setOriginalPriceTextSize(13f, 12, 16, 15)
                viewHolder.priceView.tv_price.setTextColor(context.findColor(R.color.tv_color_black))
                viewHolder.priceView.sourceText.setTextColor(context.findColor(R.color.tv_color_b2))
                viewHolder.priceView.setText(item.finalPrice)
                // Same rule as for Item, comparing finalPrice against sourcePrice.
                if (BigDecimal(item.finalPrice).compareTo(BigDecimal(item.sourcePrice)) == 0) {
                    viewHolder.priceView.sourceText.visibility = View.GONE
                } else {
                    viewHolder.priceView.setSourceText(item.sourcePrice)
                    viewHolder.priceView.sourceText.paint.isAntiAlias = true
                    viewHolder.priceView.sourceText.paint.flags =
                        Paint.STRIKE_THRU_TEXT_FLAG
                }

            }
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so no position is ever requested from it.
        return items?.size ?: 0
    }


    override fun getItemViewType(position: Int): Int {
        // items!! is reached only for positions below getItemCount, which is zero when the list is
        // null. Any List element counts as a combo, and everything else gets the base type 0.
        return if (items!![position] is List<*>) {
            1
        } else {
            super.getItemViewType(position)
        }
    }



    /**
     * Holds no fields; bindViewHolder looks up the combo views by id on each bind.
     */
    inner class ComboProductListViewHolder(itemView: View) : BaseViewHolder(itemView)


    inner class ProductListViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Views are looked up once per holder, so rebinding a recycled row reuses them.
         */
        val picture: ImageView = findView<ImageView>(R.id.commodityParentPic)
        val nameView: DecorationTextView = findView<DecorationTextView>(R.id.commodityParentName)
        val skuText: TextView = findView<TextView>(R.id.skuDetail)
        val quantityText: TextView = findView<TextView>(app.eldatix.wanjiahui.R.id.num)
        val priceView: PriceTagsView = findView<PriceTagsView>(R.id.commodityParentPrice)
        private val parentLayout: ConstraintLayout = findView<ConstraintLayout>(R.id.commodityParentLayout)
    }
}
