/*
 * Hosts the shopping-cart screen: it inflates its layout, makes the status bar translucent, places
 * one ModityShopCartFragment in the root container and closes itself when the back button is
 * tapped.
 */
package app.zalletix.zpage.shopcart;

import android.os.Bundle;
import android.view.View;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.view.controls.StatusBarUtil;

import butterknife.OnClick;

/**
 * 购物车界面
 */

public class ModityShopCartActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_modity_shop_cart, 0);
    }

    /*设置透明状态栏*/
    @Override
    protected void setStatusBar() {
        super.setStatusBar();

        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }


    @Override
    public void initView() {
        super.initView();
        // The fragment is added into rl_root rather than replacing anything, so all cart content
        // and behaviour come from that fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.rl_root, new ModityShopCartFragment()).commit();
    }

    /**
     * Butter Knife routes taps on ibt_back here, and finishAnimation closes the screen.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId){
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

}
