/*
 * Handles a tap on a recommended commodity row. It opens that item's product details page through
 * DecorationJumper, using the row's context and the item's store commodity id as a string, and
 * then records a click tracking event.
 */
package app.zalletix.zpage.prodetails.adapter

import android.view.View

import app.zalletix.common.App
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.zpage.decoration.DecorationJumper

import com.belrotia.point.BuriedPointManager
import com.chad.library.adapter.base.BaseViewHolder

/**
 *@description: 商品详情
 */
class CommodityClickListener(private val holder:BaseViewHolder,private val bean:CategoryCommoditiesResult.ListBean?): View.OnClickListener {

    override fun onClick(v: View?) {
        DecorationJumper.getInstance()
                .openProductDetails(holder.itemView.context,bean?.storeCommodityId?.toString()+"")
        //埋点
        BuriedPointManager.getInstance().trackEvent(App.getContext(), "good-detail_menu_gonds-detail_click")
    }

}
