/*
 * Builds a one-row header section for a vlayout DelegateAdapter, and the header's content depends
 * on the titleType fixed at construction. onCreateLayoutHelper returns a SingleLayoutHelper and
 * getItemCount returns 1, so a single view inflated from view_support_active_title is bound by
 * onBindViewHolder. Type 1 shows a fixed title and hides the time. Type 2 shows activeTime and
 * drops the title container's bottom margin. Type 3 hides the title container and shows only the
 * time.
 */
package app.zalletix.zpage.zhuli.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper

class SupportTitleAdapter(private val titleType: Int, private val activeTime: String?) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StickyBottomHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.view_support_active_title, viewGroup, false))
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return com.alibaba.android.vlayout.layout.SingleLayoutHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Any titleType other than 1, 2 or 3 binds nothing, so the view keeps its inflated state.
        when (titleType) {

            //我的助力
            1 -> {
                // Only branch 1 reads the titles map, so only key 1 is looked up here.
                holder.itemView.findViewById<TextView>(R.id.tv_title).text = titles[titleType]
                holder.itemView.findViewById<TextView>(R.id.active_time).visibility = View.GONE
            }


            //活动中的助力商品
            2 -> {
                // With a null activeTime, type 2 leaves every view as inflated.
                if (activeTime != null) {
                    holder.itemView.findViewById<TextView>(R.id.active_time).text = activeTime
                    holder.itemView.findViewById<TextView>(R.id.active_time).visibility = View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_title_container).visibility = View.VISIBLE
                    // The cast requires ll_title_container to sit in a RelativeLayout, or it
                    // throws ClassCastException. Assigning the params back makes the margin change
                    // take effect.
                    val params: RelativeLayout.LayoutParams = holder.itemView.findViewById<LinearLayout>(R.id.ll_title_container).layoutParams as RelativeLayout.LayoutParams
                    params.bottomMargin = 0
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_title_container).layoutParams = params
                }

            }

            //隐藏标题，只显示活动时间
            3 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.ll_title_container).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.active_time).visibility = View.VISIBLE
                // Unlike type 2, this branch sets the time text whether or not activeTime is null.
                holder.itemView.findViewById<TextView>(R.id.active_time).text = activeTime
            }

        }

    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Holds no view references, so each bind looks its views up with findViewById.
     */
    class StickyBottomHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {

        private val titles = mapOf(1 to "我发起的助力商品", 2 to "活动中的助力商品")

    }

}
