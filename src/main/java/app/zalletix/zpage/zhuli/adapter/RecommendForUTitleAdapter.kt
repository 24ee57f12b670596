/*
 * Supplies exactly one title row to a vlayout DelegateAdapter. Each bind inflates the title
 * layout, pads it 15dp on both sides and clears the root's vertical margins. It also makes the
 * message text visible.
 */
package app.zalletix.zpage.zhuli.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.zpage.decoration.DecorationPageHelper

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * 在购物车页面显示 %%为你推荐%%的标题
 *
 */
class RecommendForUTitleAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecommendForUTitleHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_cart_foru_title, viewGroup, false))
    }

    /**
     * The padding is applied through the SingleLayoutHelper rather than the item layout, so the
     * same side inset holds wherever this adapter is placed.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper().apply {
        setPadding(DecorationPageHelper.getSpaceDp15(), 0, DecorationPageHelper.getSpaceDp15(), 0)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both margins are reset to zero on every bind, so a recycled view keeps no leftover
        // vertical spacing.
        val layoutParams = holder.itemView.findViewById<LinearLayout>(R.id.ll_root).layoutParams as RecyclerView.LayoutParams
        layoutParams.topMargin = 0
        layoutParams.bottomMargin = 0
        holder.itemView.findViewById<LinearLayout>(R.id.ll_root).layoutParams = layoutParams
        holder.itemView.findViewById<TextView>(R.id.tv_message).visibility = View.VISIBLE
    }


    /**
     * The count is fixed at one row and does not depend on any data.
     */
    override fun getItemCount(): Int = 1


    class RecommendForUTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
