/*
 * Finds each view that CouponListAdapter.ShopViewHolder needs inside an inflated coupon row and
 * stores it in the holder's fields, then clears those fields when unbind is called. The
 * constructor does every lookup at once, so a holder can only be used after its binding object has
 * been built with the row's root view. unbind reverses that work and may run only once per
 * binding. The two methods share only the target reference, and unbind nulls it first.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponListAdapter$ShopViewHolder_ViewBinding implements Unbinder{
	/**
	 * Set only between construction and unbind; null afterwards marks the binding as cleared.
	 */
	private CouponListAdapter.ShopViewHolder target;

	@UiThread
	public CouponListAdapter$ShopViewHolder_ViewBinding(CouponListAdapter.ShopViewHolder target, View source) {
		this.target = target;

		// Each lookup searches the source subtree by id and throws an exception naming the field
		// if the id is missing or the view has another class, so a layout lacking any of these ids
		// cannot produce a half-bound holder.
		target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
		target.newMark = Utils.findRequiredViewAsType(source, R.id.tv_new_mark, "field 'newMark'", TextView.class);
		target.llHint = Utils.findRequiredViewAsType(source, R.id.llHint, "field 'llHint'", RelativeLayout.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
		target.tvRequiredMoney = Utils.findRequiredViewAsType(source, R.id.tvRequiredMoney, "field 'tvRequiredMoney'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
		target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tvCouponNumber, "field 'tvCouponNumber'", TextView.class);
		target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
		target.tvScope = Utils.findRequiredViewAsType(source, R.id.tvScope, "field 'tvScope'", TextView.class);
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
		target.btnUse = Utils.findRequiredViewAsType(source, R.id.btnUse, "field 'btnUse'", Button.class);
		target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
		target.tvGiu = Utils.findRequiredViewAsType(source, R.id.tvGiu, "field 'tvGiu'", TextView.class);
		target.tvRange = Utils.findRequiredViewAsType(source, R.id.tvRange, "field 'tvRange'", TextView.class);
		target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
		target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
		// A plain View lookup with no class check, matching the holder's untyped line field.
		target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
		target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CouponListAdapter.ShopViewHolder target = this.target;
		// Reading and nulling target before the fields are cleared makes a second unbind throw
		// instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every field drops the holder's references to the row's views.
		target.tvDetails = null;
		target.newMark = null;
		target.llHint = null;
		target.tvPrice = null;
		target.tvRequiredMoney = null;
		target.tvName = null;
		target.tvDate = null;
		target.tvCouponNumber = null;
		target.tvRemark = null;
		target.tvScope = null;
		target.tvMoney = null;
		target.btnUse = null;
		target.tvLabel = null;
		target.tvGiu = null;
		target.tvRange = null;
		target.llLeft = null;
		target.llRight = null;
		target.line = null;
		target.itemView = null;
	}
}
