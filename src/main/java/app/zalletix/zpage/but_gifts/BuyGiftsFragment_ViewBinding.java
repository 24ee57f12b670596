/*
 * Binds BuyGiftsFragment's views from a source view with ButterKnife lookups and routes clicks on
 * the goMainPage view to the fragment's onClick. The constructor fills eight target fields by id
 * and keeps the click view in goMainPageView so that unbind can detach its listener later. unbind
 * is meant to run once after the constructor: it clears target first, so a second call throws
 * instead of nulling fields again.
 */
package app.zalletix.zpage.but_gifts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.view.customeview.FightTogetherBottomView;
import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BuyGiftsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
     */
    private BuyGiftsFragment target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View goMainPageView;

    /**
     * Each required lookup throws IllegalStateException naming the quoted field if the id is
     * missing from source or the view is not of the requested class, so binding fails at once
     * instead of leaving a null field.
     */
    @UiThread
    public BuyGiftsFragment_ViewBinding(final BuyGiftsFragment target, View source) {
        this.target = target;

        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field \'indicator\'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field \'viewpager\'", ViewPager.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field \'head\'", ImageView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field \'tip\'", TextView.class);

        // These ids come from app.zalletix.R while the others use app.eldatix.wanjiahui.R; both
        // must resolve to ids present in the inflated layout or the lookup throws.
        target.fightTogetherTips = Utils.findRequiredViewAsType(source,app.zalletix.R.id.fightTogetherTips, "field \'fightTogetherTips\'", LinearLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source,app.zalletix.R.id.saveLayout, "field \'topLayout\'", RelativeLayout.class);
        target.bottomView = Utils.findRequiredViewAsType(source,app.zalletix.R.id.bottomView,"field 'bottomView'", FightTogetherBottomView.class);
        target.noPromotionLayout = Utils.findRequiredViewAsType(source,R.id.noPromotionLayout,"field 'noPromotionLayout'", LinearLayout.class);
        goMainPageView = Utils.findRequiredView(source, R.id.goMainPage, "method 'onClick'");
        // The debouncing listener ignores clicks that arrive before the main thread has processed
        // the previous one, so a rapid double tap calls onClick once.
        goMainPageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyGiftsFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewpager = null;
        target.head = null;
        target.tip = null;

        target.fightTogetherTips = null;
        target.topLayout = null;
        target.bottomView = null;
        target.noPromotionLayout = null;
        // The anonymous listener captures target, so removing it drops that reference along with
        // the view.
        goMainPageView.setOnClickListener(null);
        goMainPageView = null;
    }
}
