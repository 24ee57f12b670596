/*
 * Fills seventeen view fields of a VerticalListViewHolder from one item view and clears the same
 * seventeen in unbind. Lookups run in order, and the first missing or wrongly typed view makes
 * findRequiredViewAsType throw IllegalStateException naming its field. This binding shares most of
 * its fields with the staggered grid one, and also binds goTogether and limitCount. It has no
 * discountTag.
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
 * Binds the list item views; the unqualified R is app.eldatix.wanjiahui.R, while togetherCount,
 * extraPromotionData, limitCount, tag and salePoint use app.zalletix.R.
 */
public class DecorationCommodityAdapter$VerticalListViewHolder_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind. A null value means the bindings are gone.
     */
    private DecorationCommodityAdapter.VerticalListViewHolder target;

    /**
     * Each id has to exist in the R class written at that lookup. Ids in the unqualified R resolve
     * to the imported app.eldatix.wanjiahui.R.
     */
    @UiThread
    public DecorationCommodityAdapter$VerticalListViewHolder_ViewBinding(DecorationCommodityAdapter.VerticalListViewHolder target, View source) {
        this.target = target;

        target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
        target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
        target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
        target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
        target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
        target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
        target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
        target.earnLayout = Utils.findRequiredViewAsType(source,R.id.earnLayout,"field 'earnLayout'", LinearLayout.class);
        target.earnMoney = Utils.findRequiredViewAsType(source,R.id.earnMoney,"field 'earnMoney'",TextView.class);
        // togetherCount and limitCount are both StockViews, so the layout must declare both with
        // that class or a subclass of it.
        target.togetherCount = Utils.findRequiredViewAsType(source, app.zalletix.R.id.togetherCount, "field 'togetherCount'", StockView.class);
        // goTogether is read from the imported R, unlike its neighbours togetherCount and
        // extraPromotionData.
        target.goTogether = Utils.findRequiredViewAsType(source,R.id.goTogether,"field 'goTogether'",TextView.class);
        target.extraPromotionData = Utils.findRequiredViewAsType(source, app.zalletix.R.id.extraPromotionData, "field 'extraPromotionData'", TextView.class);
        target.limitCount = Utils.findRequiredViewAsType(source, app.zalletix.R.id.limitCount, "field 'limitCount'", StockView.class);
        target.tag = Utils.findRequiredViewAsType(source,app.zalletix.R.id.tag,"field 'tag'",TextView.class);
        target.commodityPicSub = Utils.findRequiredViewAsType(source,R.id.commodityPicSub,"field 'commodityPicSub'", SubscriptView.class);
        target.startShop = Utils.findRequiredViewAsType(source,R.id.startShop,"field 'startShop'",TextView.class);
		target.salePoint = Utils.findRequiredViewAsType(source,app.zalletix.R.id.salePoint,"field 'salePoint'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The null check turns a second unbind call into an IllegalStateException. this.target is
        // cleared before the fields.
        DecorationCommodityAdapter.VerticalListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled in the same order they were bound, so that adding or removing one
        // can be checked against the constructor line by line.
        target.commodityPic = null;
        target.commodityName = null;
        target.commodityTag = null;
        target.commodityPrice = null;
        target.addCommodityToCart = null;
        target.commodityParent = null;
        target.sellOut = null;
        target.earnLayout = null;
        target.earnMoney = null;
        target.togetherCount = null;
        target.goTogether = null;
        target.extraPromotionData = null;
        target.limitCount = null;
        target.tag = null;
        target.commodityPicSub = null;
        target.startShop = null;
        target.salePoint = null;
    }
}
