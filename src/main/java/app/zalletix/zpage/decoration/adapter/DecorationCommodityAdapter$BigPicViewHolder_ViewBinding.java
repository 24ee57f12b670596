/*
 * Looks up fifteen views inside an inflated item view and stores them in the matching fields of a
 * DecorationCommodityAdapter.BigPicViewHolder, then clears those fields again in unbind. The
 * constructor does all of the lookups at once and keeps the holder in target. unbind uses that
 * reference once and then drops it. The two methods must stay in step: a field that is bound in
 * the constructor has to be nulled in unbind.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationCommodityAdapter$BigPicViewHolder_ViewBinding implements Unbinder {

    /**
     * The holder being filled. The constructor sets it, and unbind sets it to null, which is how a
     * second unbind call is detected.
     */
    private DecorationCommodityAdapter.BigPicViewHolder target;

    /**
     * Runs the lookups in order against source. The first id that is absent, or whose view is not
     * an instance of the given class, makes findRequiredViewAsType throw IllegalStateException
     * naming the quoted field, and the fields after it stay unset.
     */
    @UiThread
    public DecorationCommodityAdapter$BigPicViewHolder_ViewBinding(DecorationCommodityAdapter.BigPicViewHolder target, View source) {
        this.target = target;

        // Ids come from two R classes, app.zalletix.R and app.eldatix.wanjiahui.R, so each id
        // must exist in the package it is taken from.
        target.bigPic = Utils.findRequiredViewAsType(source, R.id.bigPic, "field 'bigPic'", ImageView.class);
        // In this constructor the unqualified R, used for bigPic, parent, extraPromotionData,
        // limitCount, tag and salePoint, is the imported app.zalletix.R. Every other id is written
        // out with app.eldatix.wanjiahui.R.
        target.commodityName = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
        target.commodityTag = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
        target.commodityPrice = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
        target.addCommodityToCart = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.addCommodityToCart, "field 'addCommodityToCart'", TextView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
		target.earnLayout = Utils.findRequiredViewAsType(source,app.eldatix.wanjiahui.R.id.earnLayout,"field 'earnLayout'", LinearLayout.class);
		target.earnMoney = Utils.findRequiredViewAsType(source,app.eldatix.wanjiahui.R.id.earnMoney,"field 'earnMoney'",TextView.class);
		target.goTogether = Utils.findRequiredViewAsType(source,app.eldatix.wanjiahui.R.id.goTogether,"field 'goTogether'",TextView.class);
		target.extraPromotionData = Utils.findRequiredViewAsType(source, R.id.extraPromotionData, "field 'extraPromotionData'", TextView.class);
        target.limitCount = Utils.findRequiredViewAsType(source,R.id.limitCount,"field 'limitCount'", StockView.class);
        target.tag = Utils.findRequiredViewAsType(source,R.id.tag,"field 'tag'",TextView.class);
        target.commodityPicSub = Utils.findRequiredViewAsType(source,app.eldatix.wanjiahui.R.id.commodityPicSub,"field 'commodityPicSub'", SubscriptView.class);
        target.startShop = Utils.findRequiredViewAsType(source,app.eldatix.wanjiahui.R.id.startShop,"field 'startShop'",TextView.class);
		target.salePoint = Utils.findRequiredViewAsType(source,R.id.salePoint,"field 'salePoint'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DecorationCommodityAdapter.BigPicViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These assignments match the constructor's lookups one for one, so a field added there
        // must also be cleared here.
        target.bigPic = null;
        target.commodityName = null;
        target.commodityTag = null;
        target.commodityPrice = null;
        target.addCommodityToCart = null;
        target.parent = null;
        target.earnLayout = null;
        target.earnMoney = null;
        target.goTogether = null;
        target.extraPromotionData = null;
        target.limitCount = null;
        target.tag = null;
        target.commodityPicSub = null;
        target.startShop = null;
        target.salePoint = null;
    }
}
