/*
 * Attached to a combination's check box when its set count is below the minimum purchase quantity.
 * Any toggle shows a toast explaining the item cannot be settled, forces the box back to unchecked
 * and switches it to the unchecked icon.
 */
package app.zalletix.zpage.cart_kotlin.widget;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.zalletix.R;
import app.zalletix.util.ToastUtils2;

// Keeps a combination below its minimum purchase quantity from being checked
final class UnsettleableCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CheckBox checkBox;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ToastUtils2.getInstance().showToastDelayed("存在商品未达起购数量、无法结算");
        this.checkBox.setChecked(false);
        this.checkBox.setButtonDrawable(R.drawable.icon_check_false);
    }

    UnsettleableCheckListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }
}
