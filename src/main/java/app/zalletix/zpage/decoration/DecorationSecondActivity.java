/*
 * Hosts one full-screen page for the page id held in AppConfig2: a DecorationFragment, or an
 * EatWhatDetailsFragment when the intent's pageTag is 1. The fragment reports back through
 * setTitle, showShareConfig and showShareUrl, which set the title, the share button, the cart area
 * and the preloaded share poster. The share button hands the stored config to SharePosterHelper
 * and reports the share through SharePresenter. ShopNumManager pushes cart counts into onResult
 * between initData and onDestroy. onResume and onPause open and close a tracked view whose name
 * depends on the page type.
 */
package app.zalletix.zpage.decoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UnreadBadge;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.presenter.store.SharePresenter;
import app.zalletix.presenter.store.ShareView;
import app.zalletix.zpage.decoration.module.ShopNumManager;
import app.zalletix.zpage.prodetails.eat.EatWhatDetailsFragment;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import com.belrotia.point.BuriedPointManager;

import butterknife.BindView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 装修第二页面
 */

public class DecorationSecondActivity extends BaseActivity implements View.OnClickListener, ShareView, ShopNumManager.ShopNumListener, DecorationShareContract.ShareResultView {
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.shopping_cart_num)
    TextView shopping_cart_num;
    @BindView(R.id.parent)
    ConstraintLayout parent;
    @BindView(R.id.shopTitle)
    ConstraintLayout shopTitle;
    private int pageId;
    private ShareConfig shareConfig;
    private SharePosterHelper posterHelper;

    private int pageType = 0;//0装修页 1菜谱页
    /**
     * Created on the first cart-title click and reused, so each click overwrites its title entry.
     */
    private HashMap<String, Object> trackParams;

    private Fragment contentFragment;
    private UnreadBadge pageTracker;
    private SharePresenter sharePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_decoration_second, R.layout.title_default);
    }

    @Override
    public void initData() {
        super.initData();
        posterHelper = new SharePosterHelper();

        // One-shot listener, removed on its first call, so the parent's height is passed to
        // DecorationPageHelper.setSectionSpacing only once, after the parent is measured.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                DecorationPageHelper.setSectionSpacing(parent.getHeight());
            }
        });
        if (sharePresenter == null) {
            sharePresenter = new SharePresenter(this);
        }
        pageType = getIntent().getIntExtra("pageTag", 0);

        // pageId stays 0 when AppConfig2 has no page id; a non-numeric value makes Integer.valueOf
        // throw.
        if (!TextUtils.isEmpty(AppConfig2.getPageId())) {
            pageId = Integer.valueOf(AppConfig2.getPageId());
        }
        // Any pageTag other than 1, including a missing extra (default 0), shows the decoration
        // page.
        if(pageType != 1) {
            contentFragment = DecorationFragment.newInstance(pageId, 0, false);
        } else {
            contentFragment = EatWhatDetailsFragment.newInstance(pageId);
        }
        if (contentFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.parent, contentFragment)
                    .commit();
        }
        ivShare.setOnClickListener(this::onShareClick);
        // Title-bar clicks land in onClick, which acts only on the cart title.
        setTitleOnClickListener(this);

        // Paired with the unregister call in onDestroy.
        ShopNumManager.getInstance().registShopNumChangeListener(this);
        pageTracker = new UnreadBadge();
        pageTracker.refreshBadge();
    }

    private void onShareClick(View view) {
        if (posterHelper != null) {
            posterHelper.share(parent, shareConfig, pageId);
        }
        sharePresenter.submitShare(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(pageType == 1){
            BuriedPointManager.getInstance().trackViewStart("recipe_detail_view");
        } else {
            BuriedPointManager.getInstance().trackViewStart("page_view");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both branches send the title text and the page id; the recipe page uses a different
        // title key and view name, matching the name passed to trackViewStart in onResume.
        JSONObject object = new JSONObject();
        if(pageType == 1){
            try {
                object.put("主题title", tvTitle.getText().toString());
                object.put("pageID", pageId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BuriedPointManager.getInstance().trackViewEnd("recipe_detail_view",object);
        } else {
            try {
                object.put("title", tvTitle.getText().toString());
                object.put("pageID", pageId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BuriedPointManager.getInstance().trackViewEnd("page_view",object);
        }
    }

    @Override
    public void setTitle(String title) {
        if(pageType == 1){
            // The recipe page shows its title in fake bold.
            tvTitle.getPaint().setFakeBoldText(true);
        }
        tvTitle.setText(title);
    }

    @Override
    public void showShareConfig(ShareConfig shareConfig) {

        // 处理分享按钮
        if (StringUtils.isEmpty(shareConfig.getShareContent()) &&
                StringUtils.isEmpty(shareConfig.getShareUrl())) {
            // Reached only when both the share content and the share URL are empty; either one
            // alone keeps the button visible.
            ivShare.setVisibility(View.GONE);
        } else {
            ivShare.setVisibility(View.VISIBLE);
        }

        this.shareConfig = shareConfig;

        // A null showShopCart leaves the cart area as it was.
        if (shareConfig.getShowShopCart() != null) {
            shopTitle.setVisibility(shareConfig.getShowShopCart() ? View.VISIBLE : View.GONE);
        }

        if (posterHelper != null) {
            // The poster image is preloaded from the share URL so it is ready when the share
            // button is clicked.
            posterHelper.loadPosterImage(this, shareConfig.getShareUrl(), true);
        }

    }

    /** A page that shares by address only (the recipe page): the share button and poster follow it. */
    @Override
    public void showShareUrl(String url) {
        ivShare.setVisibility(StringUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (posterHelper != null && !StringUtils.isEmpty(url)) {
            posterHelper.loadPosterImage(this, url, true);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void userSharing(Boolean mSharing) {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops cart-count callbacks and closes any open share popup.
        ShopNumManager.getInstance().unregistShopNumChangeListener(this);
        if (posterHelper != null) {
            posterHelper.dismissSharePop();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cart title is handled, and only a DecorationFragment page records the click,
        // using its helper's page title as the tracked title.
        if (v.getId() == app.eldatix.wanjiahui.R.id.shopTitle) {
            if (trackParams == null) {
                trackParams = MapFactory.ofObjectMap();
            }
            if (contentFragment != null) {
                if (contentFragment instanceof DecorationFragment) {
                    DecorationFragment decoration = (DecorationFragment) contentFragment;
                    DecorationPageHelper helper = decoration.getPresenter().getController();
                    if (helper != null) {
                        String title = helper.getDecorationTitle();
                        trackParams.put("title", title);
                        BuriedPointManager.getInstance().trackEvent(this, "page_cart_click", trackParams);
                    }

                }
            }
        }
    }

    @Override
    public void onResult(String txt, String isShow) {
        if (shopping_cart_num != null) {
            // Shows the count text exactly as ShopNumManager passes it.
            shopping_cart_num.setText(txt);
        }
    }
}
