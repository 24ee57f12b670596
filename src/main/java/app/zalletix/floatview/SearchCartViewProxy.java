/*
 * Float view proxy whose child view is a cart icon placed in the bottom-start corner of its
 * parent.
 */
package app.zalletix.floatview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.util.DimensionUtils;

public class SearchCartViewProxy extends FloatViewProxy {
    public SearchCartViewProxy(ViewGroup parentView) {
        super(parentView);
    }


    /**
     * Builds a new ImageView from the inherited context on each call, with the tag "cart" set on
     * it.
     */
    @Override
    View getChildView() {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(R.drawable.float_cart);
        imageView.setTag("cart");
        // The params are kept in the inherited childViewFLP field as well as set on the view, and
        // both margins are converted from dp through DimensionUtils.
        childViewFLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        childViewFLP.gravity = Gravity.START | Gravity.BOTTOM;
        childViewFLP.bottomMargin = (int) DimensionUtils.dpToPx(88);
        childViewFLP.leftMargin = (int) DimensionUtils.dpToPx(15);
        imageView.setLayoutParams(childViewFLP);
        return imageView;
    }


}
