/*
 * Builds a pager with one page, a decoration page chosen by the page id from AppConfig2, and hides
 * the share icon and the banner. The indicator is shown only when the page list has more than one
 * entry, so with the single page added here it stays hidden.
 */
package app.zalletix.zpage.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.decoration.DecorationFragment;
import app.zalletix.zpage.decoration.adapter.AnchorPagerAdapter;

import butterknife.BindView;

import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon centre (领券中心): the decoration page of the coupons that can be received, in the
 * pager; back closes it. The banner and the tabs show only when there is more than one page.
 */
public class DiscountCouponActivity extends BaseActivity {

    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(app.eldatix.wanjiahui.R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.banner_discount_coupon_title)
    Banner banner_title;
    @BindView(R.id.magic_discount_coupon_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_discount_coupon_details)
    ViewPager vp_discount_coupon_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_discount_coupon, 0);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("领券中心");
        // Both views are hidden at once, before any content loads, so neither appears on this
        // screen.
        iv_share.setVisibility(View.GONE);
        banner_title.setVisibility(View.GONE);
        List<Fragment> pages = new ArrayList<>();
        String pageId = AppConfig2.getPageId();
        // A null or empty id becomes 0. Any other value must be a decimal int, or parseInt throws
        // NumberFormatException while the view is being set up.
        pages.add(DecorationFragment.newInstance(TextUtils.isEmpty(pageId) ? 0 : Integer.parseInt(pageId), 0, true));
        magic_indicator.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        vp_discount_coupon_details.setAdapter(new AnchorPagerAdapter(getSupportFragmentManager(), pages));
    }

    /**
     * Finishes only when called with the back button; any other view is ignored.
     */
    public void OnClick(View view) {
        if (view.getId() == R.id.ibt_back) {
            finish();
        }
    }
}
