/*
 * Reuses ActiveGroupActivity's whole setup, which calls the overrides below, so the result is the
 * same single-tab pager with its own layout, the 秒杀 title and an ActiveSeckillFragment.
 */
package app.zalletix.zpage.active.activity;

import androidx.fragment.app.Fragment;

import app.zalletix.R;
import app.zalletix.zpage.active.fragment.ActiveSeckillFragment;

/**
 * The store's 秒杀 page: one tab holding ActiveSeckillFragment.
 */
public class ActiveSeckillActivity extends ActiveGroupActivity {

    @Override
    protected int layout() {
        return R.layout.activity_active_seckill;
    }

    @Override
    protected String title() {
        return "秒杀";
    }

    @Override
    protected Fragment page() {
        return new ActiveSeckillFragment();
    }
}
