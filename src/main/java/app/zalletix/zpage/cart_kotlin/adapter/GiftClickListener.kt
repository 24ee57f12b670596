/*
 * Opens the product details page for a gift's storeCommodityId when the attached view is clicked.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.zpage.decoration.DecorationJumper

class GiftClickListener (private val bean: ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean,
                         private val context: Context) : View.OnClickListener {

    override fun onClick(v: View?) {
        // TextUtils.isEmpty is true for both a null and an empty id, so a gift without an id does
        // nothing on click.
        if (!TextUtils.isEmpty(bean.storeCommodityId)) {
            DecorationJumper.getInstance().openProductDetails(context, bean.storeCommodityId)
        }
    }
}
