/*
 * Shows the goods inside one unavailable combo as rows of a RecyclerView, and is the nested
 * adapter that InvalidGoodsDetailAdapter creates for each combo row. setItems replaces the whole
 * list and redraws every row. The framework's create and bind calls are passed on to
 * createItemViewHolder and bindViewHolder. These inflate a single layout and fill the name,
 * quantity, price, per-set count and picture from the InvalidItems at that position.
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

class InvalidGoodsComboDetailAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private var items: List<InvalidItems> = mutableListOf()


    /**
     * Keeps the caller's list reference rather than copying it, and notifyDataSetChanged rebinds
     * every row without item animations.
     */
    fun setItems(value: List<InvalidItems>) {
        items = value
        notifyDataSetChanged()
    }

    /**
     * i is the view type, which this method ignores. getItemViewType is not overridden here, so it
     * is always the default 0.
     */
    fun createItemViewHolder(viewGroup: ViewGroup, i: Int): InvalidComboGoodsViewHolder {
        return InvalidComboGoodsViewHolder(
            DecorationPageHelper.inflate2(
                viewGroup.context,
                R.layout.item_settlement_invalid_combo_goods_detail,
                viewGroup,
                false
            )
        )
    }
    @SuppressLint("SetTextI18n")
    fun bindViewHolder(holder: InvalidComboGoodsViewHolder, i: Int) {
        items[i].run {
            holder.nameView.text = this.commodityName
            // A quantity of 2 is shown as "x2".
            holder.numView.text = "x$quantity"
            holder.priceView.text = "¥${priceMap.postedPrice}"
            // In combo rows the reason view shows the per-set count rather than an invalid reason.
            // For example, combinationQuantity 3 shows as "3件/套".
            holder.reasonView.text = "${combinationQuantity}件/套"
            GlideImageLoader.loadCroppedRoundedImageWithBorder(//商品图片
                holder.picView,
                picUrl,
                Color.parseColor("#4Dffffff"),
                6f
            )
            // the divider is hidden below the last item
            if (i == items.lastIndex) {
                holder.setGone(R.id.line, true)
            } else {
                // This branch shows the divider again. A recycled holder may have had it hidden
                // when it last showed the final row.
                holder.setVisible(R.id.line, true)
            }

        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(viewGroup, i)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because createItemViewHolder only ever builds
        // InvalidComboGoodsViewHolder.
        bindViewHolder(viewHolder as InvalidComboGoodsViewHolder, i)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each holder looks up its child views once, so binding a row does not search the layout
     * again.
     */
    inner class InvalidComboGoodsViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        val picView: ImageView = itemView.findViewById(R.id.commodityPic)
        val nameView: TextView = itemView.findViewById(R.id.commodityName)
        val priceView: TextView = itemView.findViewById(R.id.commodityPrice)
        val numView: TextView = itemView.findViewById(R.id.num)
        val reasonView: TextView = itemView.findViewById(R.id.reason)
    }
}
