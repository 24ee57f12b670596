/*
 * Hosts one marketing-activity fragment chosen by the buy_gifts intent extra and adjusts the title
 * bar to match. It mirrors the shared cart count from ShopNumManager into a badge, registering as
 * its listener in onCreate and unregistering in onDestroy. It also prepares a SharePresenter2 with
 * a bundled image and a fixed ShareConfig, so the share icon opens the popup straight away.
 */
package app.zalletix.zpage.commodity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.util.Navigator;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.zpage.but_gifts.BuyGiftsFragment;
import app.zalletix.zpage.decoration.module.ShopNumManager;
import app.zalletix.zpage.new_person.NewPersonFragment;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 营销活动
 */
public class SpecialCommodityActivity extends BaseActivity implements ShopNumManager.ShopNumListener {

    @BindView(R.id.ibt_back)
    ImageButton ibtBack;
    @BindView(R.id.titleICon)
    ImageView titleICon;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.shopNum)
    TextView shopNum;

    @BindView(R.id.shop)
    ImageView shop;

    public ImageView getShop() {
        return shop;
    }

    @BindView(R.id.parent)
    RelativeLayout parent;

    private SharePresenter2 sharePresenter;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarHelper.setTranslucent(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        boolean lightMode = true;
        StatusBarHelper.setLightMode(this, lightMode);
    }

    /**
     * Null or empty counts are skipped, which leaves the previous text on the badge.
     */
    private void showShopNum(String num) {
        if (shopNum != null && !TextUtils.isEmpty(num)) {
            shopNum.setText(num);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the manager from calling onResult on a destroyed screen, and hiding
        // the dialog keeps the popup from outliving it.
        super.onDestroy();
        ShopNumManager.getInstance().unregistShopNumChangeListener(this);
        if (sharePresenter != null) {
            sharePresenter.hideDialog();
        }
    }

    @Override
    public void onResult(String number, String name) {
        // Listener updates are shown as passed, without the clamp that onCreate applies to the
        // initial count.
        showShopNum(number);
    }

    private ShareConfig shareConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views used below are read after this call, so it must come first.
        onCreate(savedInstanceState, R.layout.activity_special_commodity, 0);
        String shopNum = ShopNumManager.getInstance().getShopNum();
        showShopNum(ShopNumManager.getInstance().clampNumber(shopNum, "99"));
        ShopNumManager.getInstance().registShopNumChangeListener(this);
        int buyGifts = getIntent().getIntExtra("buy_gifts", 0);
        String buyGifts_data = getIntent().getStringExtra("buy_gifts_data");
        boolean showAll = getIntent().getBooleanExtra("show_all", false);
        int type = getIntent().getIntExtra("group_type", 0);
        BaseLazyFragment f = null;
        // Values other than 0, 1 and 2 leave f null, so no fragment is added and the title bar
        // keeps its layout defaults.
        switch (buyGifts) {
            case 0:
                titleICon.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                iv_share.setVisibility(View.GONE);
                f = NewPersonFragment.newInstance(buyGifts_data);
                break;
            case 1://买赠活动
                titleICon.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                iv_share.setVisibility(View.GONE);
                titleText.setText("买赠活动");
                f = BuyGiftsFragment.newInstance(buyGifts_data, 7, showAll, type);
                break;
            case 2://拼团活动
                titleICon.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                iv_share.setVisibility(View.VISIBLE);
                titleText.setText("超级拼购");
                if (shop != null) {
                    shop.setVisibility(View.GONE);
                }
                // this. is needed because the local String shopNum declared above shadows the
                // badge field.
                if (this.shopNum != null) {
                    this.shopNum.setVisibility(View.GONE);
                }
                // Cases 1 and 2 build the same fragment type and differ only in its second
                // argument and in the title bar set-up.
                f = BuyGiftsFragment.newInstance(buyGifts_data, 8, showAll, type);
                break;
        }
        if (f != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, f).commit();
        }
        if (sharePresenter == null) {
            sharePresenter = new SharePresenter2();
            // Preloading the bundled image means share() opens the dialog directly instead of
            // loading from the config's share URL, which is not set here.
            sharePresenter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_pic));
        }

        if (shareConfig == null) {
            shareConfig = new ShareConfig();
        }
        // The content and path set here are what the popup receives on every share tap.
        shareConfig.setShareContent("超值拼团，快来抢购");
        shareConfig.setMiniPath(String.format("/pages/stores-list/stores-list?groupIndex=%s","groupIndex"));
    }

    @OnClick({R.id.ibt_back, R.id.shopLayout, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.shopLayout:
                Navigator.startCart(this);
                break;
            case R.id.iv_share:
                if (sharePresenter != null) {
                    // parent, the root layout, is the anchor the popup is shown at.
                    sharePresenter.share(parent, shareConfig);
                }
                break;
        }
    }
}
