/*
 * Keeps a cart row's check box from being selected: any change shows a warning toast, then forces
 * the box back to unchecked with the unchecked icon.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.widget.CheckBox
import android.widget.CompoundButton
import app.zalletix.R
import app.zalletix.util.ToastUtils2

class CheckedChangeListener(private val holder: CartCommodityAdapter.CartCommodityViewHolder) : CompoundButton.OnCheckedChangeListener {

    /**
     * isChecked is ignored, so checking and unchecking both end the same way.
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        ToastUtils2.getInstance().showToastDelayed("存在商品未达起购数量、无法结算")
        holder.itemView.findViewById<CheckBox> (R.id.check).isChecked = false
        holder.itemView.findViewById<CheckBox> (R.id.check).setButtonDrawable(R.drawable.icon_check_false)
    }
}
