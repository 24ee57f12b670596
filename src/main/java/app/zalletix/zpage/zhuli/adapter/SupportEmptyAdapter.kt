/*
 * Shows a one-row empty state for a support activity. The message is picked from a fixed map by
 * the constructor's type, and a button calls Navigator.startHome with the given activity.
 * setVisibility flips a flag and rebinds the row. Because the item count stays at 1, hiding
 * collapses the row to zero height instead of removing it.
 */
package app.zalletix.zpage.zhuli.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.util.Navigator
import app.zalletix.zpage.decoration.DecorationPageHelper

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * 助力活动空态页面
 */
class SupportEmptyAdapter(private val activity: Activity, private val type: Int) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts true; only setVisibility changes it, and each change forces a rebind.
     */
    private var visiable = true

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EmptyHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.view_empty_commodity_go_home, viewGroup, false))
    }

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    fun setVisibility(visiable: Boolean) {
        this.visiable = visiable
        notifyDataSetChanged()
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A type outside 1 to 3 gives a null map lookup, which leaves the message empty.
        holder.itemView.findViewById<TextView>(R.id.tv_message).text = messages[type]
        holder.itemView.findViewById<TextView>(R.id.goMainPage).setOnClickListener { Navigator.startHome(activity) }
        // The type is fixed for each instance, so an adapter built with type 3 never shows the
        // home button.
        if (type == 3) {
            holder.itemView.findViewById<TextView>(R.id.goMainPage).visibility = View.GONE
        }
        // Visible state: wrap-content height plus a dp_76 bottom margin below the message.
        if (visiable) {
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
            layoutParams.bottomMargin = DecorationPageHelper.getDimenPixels(R.dimen.dp_76)
            holder.itemView.layoutParams = layoutParams
            holder.itemView.visibility = View.VISIBLE
            holder.itemView.findViewById<RelativeLayout>(R.id.noPromotionLayout).visibility = View.VISIBLE
        } else {
            // Hidden state: zero height and no margin take the row out of the layout while it
            // stays in the adapter.
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.height = 0
            layoutParams.bottomMargin = 0
            holder.itemView.layoutParams = layoutParams
            // The visible branch sets noPromotionLayout back to VISIBLE.
            holder.itemView.findViewById<RelativeLayout>(R.id.noPromotionLayout).visibility = View.GONE
        }
    }

    /**
     * Always one row; hiding works through the row height, not through this count.
     */
    override fun getItemCount(): Int {
        return 1
    }

    class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {

        /**
         * Keyed by the type passed to the constructor.
         */
        private val messages = mapOf(
                1 to "好可惜，来晚一步\n助力活动已经结束了～",
                2 to "活动异常火爆，商品抢光啦~\n为您推荐以下热卖商品",
                3 to "该活动下的商品抢光了～")
    }
}
