/*
 * Sets up a pager whose single page is a ShopFragment, and finishes when OnClick receives the back
 * button. The adapter resumes only the page in view, and its count of one means position 0 is the
 * only page it ever supplies.
 */
package app.zalletix.zpage.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.store.fragment.ShopFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A shop's details: a pager over the shop's goods (ShopFragment), under a title bar with a back
 * button. The views are bound by ShopActivity_ViewBinding.
 */
public class ShopActivity extends BaseActivity {

    /**
     * These are plain fields with no binding annotation here. InitView uses vp_shop_details, so it
     * must already be set when initView runs.
     */
    ImageView ivBack;
    TextView tvTitle;
    MagicIndicator magic_shop_indicator;
    ViewPager vp_shop_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_shop, 0);
    }

    @Override
    public void initView() {
        super.initView();
        vp_shop_details.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Called only when the fragment manager holds no fragment for position 0, so a
                // restored ShopFragment is kept and no new one is made.
                return new ShopFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    public void OnClick(View view) {
        if (view.getId() == R.id.ibt_back) {
            finish();
        }
    }
}
