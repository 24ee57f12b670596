/*
 * Shows the goods of an order at settlement. The layout depends on how many entries the list
 * holds: with exactly one, the row shows the picture, the name with a possible promotion tag and
 * the spec description. With any other count, every row is picture only and may be a goods Item or
 * a gift. getItemViewType decides this from the list size, not from the position. That same type
 * chooses the layout in createItemViewHolder and the branch in bindViewHolder.
 */
package app.zalletix.zpage.settlement.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.commodity.CommodityBinder
import app.zalletix.common.util.GlideImageLoader
import app.zalletix.entity.resulte.Item
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.view.customeview.DecorationTextView
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder

class SettlementCommodityAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setItems is called. getItemCount then reports 0, so no row is created or
     * bound.
     */
    private var items: List<Any>? = null

    /**
     * 1-单个item
     * 2-图片形式
     */
    fun setItems(items: List<Any>?) {
        // Stores the caller's reference and redraws all rows.
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * i is the view type from getItemViewType: 1 for the single detailed row, anything else for
     * the picture-only layout.
     */
    fun createItemViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder {
        var holder: BaseViewHolder
        if (i == 1) {
            holder = BaseViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_settlement_single_shop, viewGroup, false)
            )
        } else {
            holder = BaseViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_confirm_order_activity_item_shop_pic, viewGroup, false)
            )
        }

        return holder
    }


    fun bindViewHolder(viewHolder: BaseViewHolder, i: Int) {
        items?.let {
            // The type is derived again from the list size, so type 1 can only occur at position 0
            // of a one-element list.
            when (getItemViewType(i)) {
                1 -> {
                    val icon = viewHolder.requireView<ImageView>(app.eldatix.wanjiahui.R.id.iv_icon)
                    viewHolder.requireView<DecorationTextView>(R.id.tvName).let { name ->
                        viewHolder.requireView<TextView>(R.id.tvDes).let { des ->
                            (items!![i] as Item).apply {
                                // In single-row mode the only entry is cast to Item, so a lone
                                // gift entry would fail this cast.
                                GlideImageLoader.loadRoundedImage(
                                    icon.context,
                                    picUrl,
                                    icon
                                )
                                // With no promotions, the name is shown with an empty tag.
                                if (promotionInfos.isNullOrEmpty()){
                                    name.setContent("",commodityName)
                                }else{
                                    // Each promotion calls setContent again, so the last promotion
                                    // in the list decides the result. For example, types [4, 2]
                                    // end with the plain name, because 2 falls to the else branch.
                                    promotionInfos?.forEach { promotionInfos ->
                                        when (promotionInfos.promotionType) {
                                            // These promotion types get a tag built from their
                                            // cornerLabel by CommodityBinder; the name follows the
                                            // tag.
                                            4, 5, 6, 8, 10 -> {
                                                name.setContent(
                                                    CommodityBinder.getInstance().applyTagBackground(
                                                        name,
                                                        promotionInfos.cornerLabel
                                                    ), commodityName
                                                )

                                            }
                                            else -> {
                                                name.setContent("",commodityName)
                                            }
                                        }
                                    }
                                }

                                // TextUtils.isEmpty is true for both null and "", and either one
                                // hides the description row.
                                if (TextUtils.isEmpty(specDesc)) {
                                    des.visibility = View.GONE
                                } else {
                                    // Visibility is set again because a recycled holder may still
                                    // be GONE from an earlier bind.
                                    des.visibility = View.VISIBLE
                                    des.text = specDesc

                                }
                            }

                        }

                    }

                }
                else -> {
                    // Picture-only rows take the image from either a goods Item or a gift. An
                    // entry of any other type matches neither branch and leaves the recycled image
                    // as it was.
                    viewHolder.requireView<ImageView>(app.eldatix.wanjiahui.R.id.iv_icon).let { image ->
                        items!![i].let { item ->
                            when (item) {
                                is Item -> {
                                    // Both branches call setGone on the gift view, with true for
                                    // goods and false for gifts. Each bind therefore sets that
                                    // view for the row's own kind.
                                    viewHolder.setGone(R.id.gift, true)
                                    item.picUrl.let {
                                        GlideImageLoader.loadCroppedRoundedImageDp(image, it, 8f)
                                    }

                                }
                                is ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean -> {
                                    viewHolder.setGone(R.id.gift, false)
                                    item.pictureUrl.let {
                                        GlideImageLoader.loadCroppedRoundedImageDp(image, it, 8f)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(viewGroup, i)

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because createItemViewHolder always returns a BaseViewHolder.
        bindViewHolder(viewHolder as BaseViewHolder, i)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0

    }

    override fun getItemViewType(position: Int): Int {
        items?.let {
            // For example, a list of 1 gives type 1, and a list of 3 gives type 2 at every
            // position. An empty list would give 2, but it has no rows to bind.
            return when (it.size) {
                1 -> 1
                else -> 2
            }
        }
        // Only reached when items is null, and getItemCount is 0 in that case.
        return super.getItemViewType(position)

    }
}
