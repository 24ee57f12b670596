/*
 * Hosts the promotion screen: a horizontal title strip over a paging view of SpikeFragment pages,
 * one per promotion, plus a cart badge and a share button. onCreate wires both adapters, links the
 * title strip to the pager, and asks SpikePromotionPresenter for the promotions named by the
 * "promotionIds" extra. The presenter reports back through the PromotionView methods, and
 * onPromotionsLoaded fills both adapters. Cart count changes arrive through ShopNumManager,
 * registered in onCreate and removed in onDestroy. SpikeCommodityAdapter calls updateTabStatus
 * when a countdown changes a promotion's status, and uses getSpikeShop as the target of its fly
 * animation.
 */
package app.zalletix.zpage.spike;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.util.Navigator;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.zpage.commodity.SharePresenter2;
import app.zalletix.zpage.decoration.module.ShopNumManager;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class SpikeActivity extends BaseActivity implements ShopNumManager.ShopNumListener, SpikeContract.PromotionView {

    @BindView(R.id.ibtBack)
    ImageButton ibtBack;

    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;

    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;
    /**
     * Replaced rather than cleared on each load; the new list is handed to fragmentAdapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.shopNum)
    TextView shopNum;
    @BindView(R.id.parent)
    RelativeLayout parent;
    private SpikeFragmentAdapter fragmentAdapter;
    private SpikeTitleAdapter titleAdapter;
    private SpikePromotionPresenter presenter;
    /**
     * Read from the intent and also appended to the share mini path.
     */
    private String promotionIds;

    @BindView(R.id.iv_share)
    ImageView iv_share;
    private ShareConfig shareConfig;
    private SharePresenter2 shareManager;

    @BindView(R.id.spikeShop)
    ImageView spikeShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_spike, 0);
        presenter = new SpikePromotionPresenter(this, this);
        // Shows the current cart count at once, passed through clampNumber with "99"; later
        // changes come in through onResult.
        setShopNum(ShopNumManager.getInstance().clampNumber(ShopNumManager.getInstance().getShopNum(), "99"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecyclerView.setLayoutManager(linearLayoutManager);
        titleAdapter = new SpikeTitleAdapter();
        tabRecyclerView.setAdapter(titleAdapter);

        fragmentAdapter = new SpikeFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        titleAdapter.bindViewPager(viewPager);

        promotionIds = getIntent().getStringExtra("promotionIds");
        // Defaults to 0 when the intent has no group_type extra.
        int group_type = getIntent().getIntExtra("group_type",0);
        // With no ids nothing is requested and the pager stays empty.
        if (!TextUtils.isEmpty(promotionIds)) {
            presenter.loadPromotionsByIds(group_type, promotionIds, "", "5");
        }
        // Registered here and unregistered in onDestroy.
        ShopNumManager.getInstance().registShopNumChangeListener(this);
        // Content and mini path are set on each onCreate; the path carries the promotion ids as
        // sharePromotionIds.
        if(shareConfig == null){
            shareConfig = new ShareConfig();
        }
        shareConfig.setShareContent("天天秒杀，超值好物限时抢");
        shareConfig.setMiniPath("/pages/stores-list/stores-list?sharePromotionIds="+promotionIds);
        // The share manager and its bitmap are created once and released in onDestroy.
        if(shareManager == null){
            shareManager = new SharePresenter2();
            shareManager.setShareBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_pic));
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarHelper.apply(this, null);
    }

    public ImageView getSpikeShop() {
        return spikeShop;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarHelper.apply(this, true);

    }

    @Override
    public void showLoadingDialog() {
        showAnimLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hideAnimLoading();
    }

    /**
     * An error only hides the loading animation; msg is not shown.
     */
    @Override
    public void onError(String msg) {
        hintLoadingDialog();
    }


    @Override
    public void onPromotionsLoaded(List<PromotionEntity> data) {
        // Results that arrive after the adapters or pager are gone are dropped.
        if (titleAdapter == null || fragmentAdapter == null || viewPager == null) {
            return;
        }
        fragments = new ArrayList<>();
        // Each promotion gets one SpikeFragment, created with its index in the list, and the first
        // promotion is marked selected.
        for (int i = 0; i < data.size(); i++) {
            data.get(0).setSelected(true);
            fragments.add(SpikeFragment.newInstance(data.get(i), i));
        }
        titleAdapter.setPromotions(data);
        fragmentAdapter.setFragments(fragments);
        // The pager keeps as many off-screen pages as there are promotions.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * A missing badge view, or null or empty text, leaves the badge unchanged.
     */
    private void setShopNum(String shopDesc) {
        if (shopNum != null && !TextUtils.isEmpty(shopDesc)) {
            shopNum.setText(shopDesc);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShopNumManager.getInstance().unregistShopNumChangeListener(this);
        if (shareManager != null) {
            shareManager.release();
        }
    }

    @Override
    public void onResult(String shopNum, String color) {
        setShopNum(shopNum);
    }

    /**
     * Called by SpikeCommodityAdapter with its tab position and the new status; ignored before the
     * title adapter exists.
     */
    public void updateTabStatus(int position, int status) {
        if (titleAdapter != null) {
            titleAdapter.updateStatus(position, status);
        }
    }

    @OnClick({app.eldatix.wanjiahui.R.id.iv_share, R.id.shopLayout})
    public void onClick(View view) {
        // Share is skipped while shareManager is null; the cart area opens the cart screen.
        switch (view.getId()) {
            case app.eldatix.wanjiahui.R.id.iv_share:
                if(shareManager != null){
                    shareManager.share(parent,shareConfig);
                }
                break;
            case R.id.shopLayout:
                Navigator.startCart(this);
                break;
        }
    }
}
