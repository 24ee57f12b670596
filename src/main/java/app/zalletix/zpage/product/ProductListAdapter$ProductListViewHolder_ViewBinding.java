/*
 * Connects the row views of ProductListAdapter's view holder. The constructor looks up each view
 * by id in the row's root and stores it in the holder's package-visible fields; unbind later
 * clears them. Utils.findRequiredViewAsType throws if a view is missing or has another type, so
 * the row layout must contain all six ids with matching view classes.
 */
package app.zalletix.zpage.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductListAdapter$ProductListViewHolder_ViewBinding implements Unbinder {
	private ProductListAdapter.ProductListViewHolder target;

	@UiThread
	public ProductListAdapter$ProductListViewHolder_ViewBinding(ProductListAdapter.ProductListViewHolder target, View source) {
		this.target = target;

		target.commodityParentPic = Utils.findRequiredViewAsType(source, R.id.commodityParentPic, "field 'commodityParentPic'", ImageView.class);
		target.commodityParentName = Utils.findRequiredViewAsType(source, R.id.commodityParentName, "field 'commodityParentName'", DecorationTextView.class);
		target.skuDetail = Utils.findRequiredViewAsType(source, R.id.skuDetail, "field 'skuDetail'", TextView.class);
		target.num = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.num, "field 'num'", TextView.class);
		target.commodityParentPrice = Utils.findRequiredViewAsType(source, R.id.commodityParentPrice, "field 'commodityParentPrice'", PriceTagsView.class);
		target.commodityParentLayout = Utils.findRequiredViewAsType(source, R.id.commodityParentLayout, "field 'commodityParentLayout'", ConstraintLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ProductListAdapter.ProductListViewHolder target = this.target;
		// A binding can be cleared only once: the first call sets target to null, so a second call
		// finds null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every field drops the holder's references to the row's views, so they no longer
		// point at a detached layout.
		target.commodityParentPic = null;
		target.commodityParentName = null;
		target.skuDetail = null;
		target.num = null;
		target.commodityParentPrice = null;
		target.commodityParentLayout = null;
	}
}
