/*
 * Connects the activity's view fields to the inflated layout. The constructor looks up each view
 * by id, checks its type and assigns it to the matching field; a missing or wrongly typed view
 * makes binding fail. unbind sets every field back to null and can run only once for each binding.
 * Views are held only between the constructor and unbind.
 */
package app.zalletix.zpage.sharenew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements Unbinder, so whoever creates the binding keeps it and calls unbind when the views go
 * away.
 */
public class ShareNewActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind. That null value marks the binding as already cleared.
     */
    private ShareNewActivity target;

    @UiThread
    public ShareNewActivity_ViewBinding(ShareNewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id isn't found or the view isn't of the given
        // class. The quoted string names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_endtime = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
        target.tv_rule = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tv_rule, "field 'tv_rule'", TextView.class);
        target.tv_discountMoney = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_discountMoney, "field 'tv_discountMoney'", TextView.class);
        target.tv_invite_r = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_invite_r, "field 'tv_invite_r'", TextView.class);
        target.tv_invited_r = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_invited_r, "field 'tv_invited_r'", TextView.class);
        target.tv_total_invite = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_total_invite, "field 'tv_total_invite'", TextView.class);
        target.tv_face2face = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_face2face, "", TextView.class);
        target.tv_mycoupon = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_mycoupon, "field 'tv_mycoupon'", TextView.class);
        target.tv_totle_money = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_totle_money, "field 'tv_totle_money'", TextView.class);
        target.ll_coupons = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_coupons, "field 'll_coupons'", LinearLayout.class);
        target.tv_coupon_title = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_coupon_title, "field 'tv_coupon_title'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, app.zalletix.R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.iv_share_wechat = Utils.findRequiredViewAsType(source, app.zalletix.R.id.iv_share_wechat, "field 'iv_share_wechat'", ImageView.class);
        target.iv_share_moment = Utils.findRequiredViewAsType(source, app.zalletix.R.id.iv_share_moment, "field 'iv_share_moment'", ImageView.class);
        target.vp_order = Utils.findRequiredViewAsType(source, app.zalletix.R.id.vp_order, "field 'vp_order'", ViewPager.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, app.zalletix.R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareNewActivity target = this.target;
        // A second unbind call fails fast instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so the binding no longer refers to
        // the activity.
        this.target = null;
        // Clearing the fields releases the views. The activity must not touch them after unbind.
        target.tv_title = null;
        target.tv_endtime = null;
        target.tv_rule = null;
        target.tv_discountMoney = null;
        target.tv_invite_r = null;
        target.tv_invited_r = null;
        target.tv_total_invite = null;
        target.tv_face2face = null;
        target.tv_mycoupon = null;
        target.tv_totle_money = null;
        target.ll_coupons = null;
        target.tv_coupon_title = null;
        target.recycler = null;
        target.iv_share_wechat = null;
        target.iv_share_moment = null;
        target.vp_order = null;
        target.magic_indicator = null;
    }
}
