/*
 * A single-method callback given the card's layout along with the goods address, name, price and
 * image address.
 */
package cn.lorrolor.api.inf.outer;

import android.widget.RelativeLayout;

/** Lets the app handle the goods card of the chat. */
public interface OnGoodsBtnClickListener {

    void onGoodsBtnClickListener(RelativeLayout goodsLayout, String url, String goodsName, String goodsPrice, String imgUrl);
}
