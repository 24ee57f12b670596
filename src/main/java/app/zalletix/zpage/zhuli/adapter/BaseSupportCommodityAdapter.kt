/*
 * Lays out a vertical list of support-activity commodities for a vlayout DelegateAdapter, with
 * 15dp side margins, inflating one row layout per item and filling it through a chained
 * SupportItemBinder. The list lives in one nullable field: setCommodities replaces it and
 * addCommodities appends to it in place. Subclasses supply the per-item price-state and
 * limit-number callbacks that the binder receives. Glide request options are built on the first
 * bind and reused for every later row.
 */
package app.zalletix.zpage.zhuli.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.App
import app.zalletix.common.base.ResultCallback
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.util.ImageOptions
import app.zalletix.zpage.decoration.DecorationPageHelper
import app.zalletix.zpage.zhuli.SupportItemBinder
import app.draleria.bussinessutils.utils.ListUtils

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

abstract class BaseSupportCommodityAdapter(private val context: Context,
                                           private var showLimitNum: Boolean,
                                           private var showCartButton: Boolean,
                                           private var commodities: List<CategoryCommoditiesResult.ListBean>?)
    : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SupportCommodityHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.view_support_active_commodity, viewGroup, false))
    }

    /**
     * A null or empty list counts as zero rows, so the non-null assertion below runs only when the
     * list exists.
     */
    override fun getItemCount(): Int {
        if (ListUtils.isEmpty(commodities)) {
            return 0
        }
        return commodities!!.size
    }

    protected fun getContext(): Context {
        return context
    }

    fun getCommodities(): List<CategoryCommoditiesResult.ListBean>? {
        return commodities
    }

    /**
     * A null argument is ignored and the current list is kept; any non-null list, even an empty
     * one, replaces it and triggers a full refresh.
     */
    fun setCommodities(data: List<CategoryCommoditiesResult.ListBean>?) {
        if (data != null) {
            this.commodities = data
            notifyDataSetChanged()
        }
    }

    /**
     * Only the new rows are announced: for example, 8 existing items plus 4 new ones gives
     * notifyItemRangeInserted(8, 4).
     */
    open fun addCommodities(data: List<CategoryCommoditiesResult.ListBean>?) {
        if (data.isNullOrEmpty()) {
            return
        }
        // A fresh ArrayList is created only when no list is held yet, so the append below has a
        // target.
        if (commodities == null) {
            commodities = ArrayList()
        }
        (commodities as ArrayList<CategoryCommoditiesResult.ListBean>).addAll(data)
        // The start index is taken after the append, as the new size minus the count just added.
        commodities?.let {
            notifyItemRangeInserted(it.size - data.size, data.size)
        }
    }

    /**
     * Every row gets the dp_15 dimension as its left and right margin, read from the application's
     * resources.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()

        val leftMargin = App.instance.resources.getDimensionPixelSize(R.dimen.dp_15)
        helper.setMarginLeft(leftMargin)
        helper.setMarginRight(leftMargin)
        return helper
    }

    @RequiresApi(Build.VERSION_CODES.M)
    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The commodity is null only when no list is held; in that case only the margins below are
        // applied.
        val commodity = commodities?.get(position)
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // The last row gets no bottom margin and every other row gets dp_10 spacing; with 5 items,
        // position 4 gets 0 and positions 0 to 3 get dp_10.
        if (position == (commodities?.size ?: 0) - 1) {
            layoutParams.bottomMargin = 0
        } else {
            layoutParams.bottomMargin = DecorationPageHelper.getDimenPixels(R.dimen.dp_10)
        }
        holder.itemView.layoutParams = layoutParams


        // Center-crop with dp_6 rounded corners is created once per adapter instance and shared by
        // all rows.
        if (glideOptions == null) {
            glideOptions = ImageOptions.transformOptions(CenterCrop(), RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)))
        }
        // Each bind builds a new SupportItemBinder on the row's views; showCartButton drives
        // preview mode and showLimitNum drives boost mode.
        if (commodity != null) {
            //绑定页面数据
            SupportItemBinder()
                    .setContext(holder.itemView.context)
                    .setData(commodity)
                    .setPreviewMode(showCartButton)
                    .bindPriceSize(holder.itemView.findViewById(R.id.finalPrice), 14f, 12f, 16, 20, 16)
                    .setBoostMode(showLimitNum)
                    .bindTitle(holder.itemView.findViewById(R.id.tv_commodity_name), holder.itemView.findViewById(R.id.tv_tag))
                    .loadImage(holder.itemView.findViewById(R.id.iv_commodity), commodity.commodityUrl, glideOptions, null, 0, 0)
                    .bindTags(holder.itemView.findViewById(R.id.commodity_tag))
                    .bindSellOut(holder.itemView.findViewById(R.id.sellOut))
                    .bindSalePoint(holder.itemView.findViewById(R.id.tv_sale_point))
                    .bindPromotionLabel(holder.itemView.findViewById(R.id.tv_support_active), holder.itemView.findViewById(R.id.tv_limit_num))
                    .bindPrice(holder.itemView.findViewById(R.id.finalPrice))
                    .bindItemView(
                            holder.itemView,
                            holder.itemView.findViewById(R.id.iv_commodity),
                            holder.itemView.findViewById(R.id.btn_add_cart),
                            createPriceTag(commodity),
                            getLimitNum(commodity))

                    //助力结束时间
                    .bindCountdownGroup(holder.itemView.findViewById(R.id.rl_countdown), holder.itemView.findViewById(R.id.tv_title), holder.itemView.findViewById(R.id.limit_discounts_time))
        }
    }

    /**
     * Called once per bound row; the returned callbacks are passed to bindItemView together with
     * the row and its image and cart-button views.
     */
    abstract fun createPriceTag(it: CategoryCommoditiesResult.ListBean): ResultCallback<SupportItemBinder.SupportState>
    abstract fun getLimitNum(it: CategoryCommoditiesResult.ListBean): ResultCallback<Int>


    /**
     * Stays null until the first onBindViewHolder call.
     */
    private var glideOptions: RequestOptions? = null

    inner class SupportCommodityHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
