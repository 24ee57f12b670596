/*
 * Opens the product details page for the cart item's storeCommodityId, converted to text, when the
 * attached view is clicked.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.content.Context
import android.view.View
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.zpage.decoration.DecorationJumper

class CommodityClickListener(private val context: Context, private val bean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?) : View.OnClickListener {

    override fun onClick(v: View?) {
        DecorationJumper.getInstance().openProductDetails(context, bean?.storeCommodityId!!.toString() + "")
    }
}
