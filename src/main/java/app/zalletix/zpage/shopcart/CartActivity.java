/*
 * Hosts the cart screen by placing a NewCartFragment inside this activity. onCreate sets the
 * layout through BaseActivity's three-argument overload, and initView adds the fragment to the
 * root container.
 */
package app.zalletix.zpage.shopcart;

import android.os.Bundle;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.zpage.cart_kotlin.fragment.NewCartFragment;

public class CartActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plain super call runs first, then BaseActivity's overload is given the layout id and
        // a trailing 0.
        onCreate(savedInstanceState, R.layout.activity_modity_shop_cart,0);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarHelper.setStatusBarMode(this, true);
    }

    @Override
    public void initView() {
        super.initView();
        NewCartFragment fragment = new NewCartFragment();
        Bundle bundle = new Bundle();
        // The boolean under "extra_data" is delivered to the fragment as its arguments. Nothing
        // else is passed.
        bundle.putBoolean("extra_data", true);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(app.eldatix.wanjiahui.R.id.rl_root, fragment).commit();
    }
}
