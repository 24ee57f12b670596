/*
 * A single-method callback given the card's layout along with the goods name, price and image
 * address.
 */
package cn.lorrolor.api.inf.outer;

import android.widget.RelativeLayout;

/** Lets the app add to the goods card of the chat. */
public interface XNGoodsListener {

    void setGoodsExtraUIListener(RelativeLayout goodsLayout, String goodsName, String goodsPrice, String imgUrl);
}
