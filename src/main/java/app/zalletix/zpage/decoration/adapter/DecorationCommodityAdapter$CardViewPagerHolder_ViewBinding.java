/*
 * Binds one OverlayViewPager from the item view into CardViewPagerHolder.mViewPager and sets the
 * field back to null on unbind. If the view is missing or is not an OverlayViewPager, the
 * constructor throws IllegalStateException.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.cardviewpager.OverlayViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationCommodityAdapter$CardViewPagerHolder_ViewBinding implements Unbinder {

    private DecorationCommodityAdapter.CardViewPagerHolder target;

    @UiThread
    public DecorationCommodityAdapter$CardViewPagerHolder_ViewBinding(DecorationCommodityAdapter.CardViewPagerHolder target, View source) {
        this.target = target;

        // The layout id is view_pager but the field is mViewPager, so the quoted description names
        // the field rather than the id.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", OverlayViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DecorationCommodityAdapter.CardViewPagerHolder target = this.target;
        // A null target here means unbind has already run once, so a repeated call fails instead
        // of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
