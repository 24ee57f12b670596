/*
 * Renders commodity items from a cart validation result as one section of a VirtualLayout
 * DelegateAdapter, stacked in a single column. Each bind fills the image, name, price and
 * quantity, then setItemStyle adjusts the row: type 1 switches to a compact look, and the row's
 * position decides its background and whether the divider above it shows. The holder keeps no view
 * references, so every bind looks the views up again.
 */
package app.zalletix.zpage.pay.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.util.GlideImageLoader
import app.zalletix.presenter.confirmorder.CartValidationResult
import app.zalletix.zpage.decoration.DecorationPageHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

class InvalidateItemsAdapter(private var type: Int, private var items: List<CartValidationResult.CommodityItem>) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InvalidateItemsHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pay_invalidate_commodity, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions index items directly; items is not reassigned here, so this stays in step with
        // getItemCount.
        val commodityItem = items[position]

        with(holder.itemView) {
            setItemStyle(holder, position)
            // The image is loaded only when the URL is not null.
            commodityItem.commodityUrl?.let {
                GlideImageLoader.loadRoundedCornerImage(findViewById(R.id.iv_commodity), it)
            }
            findViewById<TextView>(R.id.tv_commodity_name)?.text = commodityItem.commodityName
            findViewById<TextView>(R.id.tv_price)?.text = commodityItem.price
            findViewById<TextView>(R.id.tv_quantity)?.text = commodityItem.quantity.toString()
        }
    }

    private fun setItemStyle(holder: RecyclerView.ViewHolder, position: Int) {
        // type 1 uses the compact item style
        if (type == 1) {
            (holder.itemView.findViewById<LinearLayout>(R.id.item_root).layoutParams as RecyclerView.LayoutParams).apply {
                // Writing the params back makes the view lay out again at the 71dp height;
                // changing the object alone would not request a layout.
                height = DecorationPageHelper.getDimenPixels(R.dimen.dp_71)
                holder.itemView.findViewById<LinearLayout>(R.id.item_root).layoutParams = this
            }
            // The compact style also hides the invalid label and shrinks the picture to 60 by 60
            // dp.
            holder.itemView.findViewById<TextView>(R.id.tv_invalid)?.visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_commodity)?.apply image@{
                (layoutParams as RelativeLayout.LayoutParams).apply {
                    width = DecorationPageHelper.getDimenPixels(R.dimen.dp_60)
                    height = DecorationPageHelper.getDimenPixels(R.dimen.dp_60)
                    this@image.layoutParams = this
                }
            }
            holder.itemView.findViewById<TextView>(R.id.tv_commodity_name)?.setTextColor(Color.parseColor("#333333"))
        }
        // Both branches set a value so a recycled row never keeps its old position's style; with
        // three items, row 2 gets the bottom background and rows 0 and 1 plain white.
        if (position == items.size - 1) {
            holder.itemView.findViewById<LinearLayout>(R.id.item_root)
                    .setBackgroundResource(R.drawable.bg_white_bottom_15p)
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.item_root).setBackgroundColor(holder.itemView.context.resources.getColor(R.color.white))
        }

        // With a single item, row 0 both hides the line and takes the bottom background.
        if (position == 0) {
            holder.itemView.findViewById<View>(R.id.top_line)?.visibility = View.GONE
        } else {
            holder.itemView.findViewById<View>(R.id.top_line)?.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int = items.size
    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    class InvalidateItemsHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
