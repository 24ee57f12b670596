/*
 * Fills sixteen view fields of a StaggeredGridViewHolder from one item view and clears them again
 * in unbind. Each lookup throws IllegalStateException if the id is missing or the view is not of
 * the stated type. A failure stops the constructor partway through, so fields after it are left
 * unset. The R class is chosen per id, so moving an id between the two resource packages means
 * updating the reference here.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the grid item views; the unqualified R here is app.eldatix.wanjiahui.R, taken from the
 * import.
 */
public class DecorationCommodityAdapter$StaggeredGridViewHolder_ViewBinding implements Unbinder {

    /**
     * Holds the holder being filled. unbind sets it to null, and a later unbind checks for that
     * null.
     */
    private DecorationCommodityAdapter.StaggeredGridViewHolder target;

    /**
     * Looks views up in the order the fields are listed. Types are checked at lookup, so
     * commodityPic and sellOut must be ImageViews, and commodityName must be a DecorationTextView.
     */
    @UiThread
    public DecorationCommodityAdapter$StaggeredGridViewHolder_ViewBinding(DecorationCommodityAdapter.StaggeredGridViewHolder target, View source) {
        this.target = target;

        target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
        target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
        target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
        target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
        // Here addCommodityToCart is bound as an ImageView, while the BigPicViewHolder binding
        // takes a TextView for its field of the same name. The layout behind each holder must
        // match its own type.
        target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
        // In this holder the outer container is commodityParent, whereas BigPicViewHolder binds
        // parent.
        target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
        // discountTag, togetherCount, tag, salePoint and extraPromotionData name app.zalletix.R
        // in full; the other ids come from the imported R.
        target.discountTag = Utils.findRequiredViewAsType(source, app.zalletix.R.id.discountTag, "field 'discountTag'", TextView.class);
        target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
		target.earnLayout = Utils.findRequiredViewAsType(source,R.id.earnLayout,"field 'earnLayout'", LinearLayout.class);
		target.earnMoney = Utils.findRequiredViewAsType(source,R.id.earnMoney,"field 'earnMoney'",TextView.class);
		// togetherCount is a StockView, and its id must resolve in app.zalletix.R.
		target.togetherCount = Utils.findRequiredViewAsType(source, app.zalletix.R.id.togetherCount, "field 'togetherCount'", StockView.class);
		target.tag = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tag, "field 'tag'", TextView.class);
        target.commodityPicSub = Utils.findRequiredViewAsType(source,R.id.commodityPicSub,"field 'commodityPicSub'", SubscriptView.class);
        target.startShop = Utils.findRequiredViewAsType(source,R.id.startShop,"field 'startShop'",TextView.class);
		target.salePoint = Utils.findRequiredViewAsType(source,app.zalletix.R.id.salePoint,"field 'salePoint'",TextView.class);
		target.extraPromotionData = Utils.findRequiredViewAsType(source, app.zalletix.R.id.extraPromotionData, "field 'extraPromotionData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DecorationCommodityAdapter.StaggeredGridViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The list of fields nulled here matches the sixteen lookups above. The stored target was
        // already cleared before this point, so a repeated unbind throws rather than reaching
        // these lines.
        target.commodityPic = null;
        target.commodityName = null;
        target.commodityTag = null;
        target.commodityPrice = null;
        target.addCommodityToCart = null;
        target.commodityParent = null;
        target.discountTag = null;
        target.sellOut = null;
        target.earnLayout = null;
        target.earnMoney = null;
        target.togetherCount = null;
        target.tag = null;
        target.commodityPicSub = null;
        target.startShop = null;
        target.salePoint = null;
        target.extraPromotionData = null;
    }
}
