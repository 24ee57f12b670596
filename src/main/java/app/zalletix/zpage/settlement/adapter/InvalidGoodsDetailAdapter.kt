/*
 * Lists the goods that cannot be settled. The list mixes two kinds of entries: a single
 * InvalidItems, or a List<InvalidItems> holding the goods of one combo. getItemViewType returns 1
 * for list entries and the default for the rest, and onCreateViewHolder picks a layout from that
 * type. onBindViewHolder then dispatches on the holder class and casts the entry to match. A combo
 * row shows its name and invalid reason from the combo's first element, and puts its goods into a
 * nested RecyclerView driven by a new InvalidGoodsComboDetailAdapter.
 */
package app.zalletix.zpage.settlement.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.util.GlideImageLoader
import app.zalletix.entity.resulte.InvalidItems
import app.zalletix.zpage.decoration.DecorationPageHelper
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder

class InvalidGoodsDetailAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each element must be an InvalidItems or a List<InvalidItems>. Any other type fails the cast
     * in onBindViewHolder with a ClassCastException.
     */
    private var items: List<Any> = mutableListOf()


    fun setItems(value: List<Any>) {
        items = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Type 1 comes from getItemViewType for list entries; every other type gets the
        // single-goods layout.
        return if (type == 1) {
            InvalidComboGoodsViewHolder(
                DecorationPageHelper.inflate2(
                    viewGroup.context,
                    R.layout.item_settlement_invalid_combo_goods,
                    viewGroup,
                    false
                )
            )
        } else InvalidGoodsViewHolder(
            DecorationPageHelper.inflate2(
                viewGroup.context,
                R.layout.item_settlement_invalid_goods_detail,
                viewGroup,
                false
            )
        )
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Holder classes match view types one to one, so checking the holder tells which cast of
        // items[i] is valid.
        if (holder is InvalidComboGoodsViewHolder) {
            (items[i] as List<InvalidItems>).let { list ->
                val childRv = holder.requireView<RecyclerView>(R.id.invalidComboGoodsRecyclerView)
                // A combo's name and invalid reason come from its first element, so a combo list
                // must not be empty or list[0] throws.
                holder.setText2(R.id.tvShopName, list[0].combinationName)
                holder.setText2(R.id.tvInvalidReason, list[0].invalidReason)
                // Every bind builds a fresh child adapter. The child gets its own copy of the list
                // through toMutableList, so later changes to the outer entry do not reach it.
                val childAdapter = InvalidGoodsComboDetailAdapter()
                childAdapter.setItems(list.toMutableList())
                childRv.adapter = childAdapter
            }

        } else if (holder is InvalidGoodsViewHolder) {
            (items[i] as InvalidItems).run {
                holder.nameView.text = this.commodityName
                holder.numView.text = "x$quantity"
                holder.priceView.text = "¥${priceMap.postedPrice}"
                // Single goods show their invalidReason, while goods inside a combo show their
                // per-set count in the same view.
                holder.reasonView.text = invalidReason
                GlideImageLoader.loadCroppedRoundedImageWithBorder(//商品图片
                    holder.picView,
                    picUrl,
                    Color.parseColor("#4Dffffff"),
                    6f
                )
            }
        }
    }

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int {
        // a list entry holds the goods of one combo
        if (items[position] is List<*>) {
            // For example, items [goodsA, [goodsB, goodsC]] give type 0 at position 0 and type 1
            // at position 1.
            return 1
        }
        // RecyclerView.Adapter returns 0 by default, which selects the single-goods layout.
        return super.getItemViewType(position)
    }

    inner class InvalidGoodsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val picView: ImageView = itemView.findViewById(R.id.commodityPic)
        val nameView: TextView = itemView.findViewById(R.id.commodityName)
        val priceView: TextView = itemView.findViewById(R.id.commodityPrice)
        val numView: TextView = itemView.findViewById(R.id.num)
        val reasonView: TextView = itemView.findViewById(R.id.reason)
    }

    /**
     * Declares no fields. Its views are reached by id through the BaseViewHolder helpers, such as
     * requireView and setText2.
     */
    inner class InvalidComboGoodsViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
    }
}
