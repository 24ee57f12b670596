/*
 * Shows a single full-width empty-cart row whose button goes to the home screen and records a
 * "cart_empty_shopping" event.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.util.Navigator
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.belrotia.point.BuriedPointManager

class EmptyAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private var showEmpty: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_cart_empty, parent, false)
        return EmptyHolder(view)
    }

    /**
     * One row while showEmpty is true, none otherwise; showEmpty starts true.
     */
    override fun getItemCount() = if (showEmpty) 1 else 0

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val context = holder.itemView.context
        // The listener is set again on each bind, and it casts the item view's context to
        // Activity, so the view must be inflated from an Activity context.
        holder.itemView.findViewById<TextView>(R.id.bt_shop_cart_empty_home)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Navigation runs first, then the event is recorded with the same context.
                    Navigator.startHome(context as Activity)
                    BuriedPointManager.getInstance().onEvent(context, "cart_empty_shopping")
                }

            })
    }

    class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * SingleLayoutHelper lays out the one item across the full width.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }
}
