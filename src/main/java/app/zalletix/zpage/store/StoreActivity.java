/*
 * Store home screen: it reads the store and channel ids from the launching intent, asks
 * StoreHomePresenter for the page frame and the store details, and draws the results through the
 * StoreHomeView callbacks. showHomeFramePage sets the background and picks one of two bottom tab
 * layouts: four tabs with home, or three without. It then builds the FragmentTabHost. The click
 * listeners and selectHomeTab/selectSimpleTab keep label highlighting and the hosted fragment in
 * step by a shared index. showStoreHome fills the header and caches the store, which the settings
 * popup needs before it can follow or unfollow through CollectStorePresenter, whose success
 * reloads the store.
 */
package app.zalletix.zpage.store;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.common.util.PopupMenuHelper;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.StoreHomeBeanResult;
import app.zalletix.entity.resulte.TabItemBean;
import app.zalletix.presenter.collect.CollectStorePresenter;
import app.zalletix.presenter.collect.CollectStoreView;
import app.zalletix.presenter.store.StoreHomePresenter;
import app.zalletix.presenter.store.StoreHomeView;
import app.zalletix.presenter.store.StoreLocationRequest;
import app.zalletix.util.Navigator;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.view.customeview.FragmentTabHost;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.cart_kotlin.fragment.CartFragment;
import app.zalletix.zpage.search.NewSearchActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;
import app.zalletix.zpage.store.fragment.StoreHomeFragment;
import app.zalletix.zpage.store.fragment.StoreServiceFragment;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店首页
 */
public class StoreActivity extends BaseActivity implements View.OnClickListener, CollectStoreView, StoreHomeView {

    /**
     * Bottom tab containers; ll_home is shown or hidden by the tab style chosen in
     * showHomeFramePage.
     */
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.ll_classify)
    LinearLayout ll_classify;
    @BindView(R.id.ll_cart)
    LinearLayout ll_cart;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;


    /**
     * Large image that takes the place of the home label text while the home tab is selected;
     * selectHomeTab toggles it against tv_home.
     */
    @BindView(R.id.iv_home_big)
    ImageView iv_home_big;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_classify)
    TextView tv_classify;
    @BindView(R.id.tv_cart)
    TextView tv_cart;
    @BindView(R.id.tv_service)
    TextView tv_service;

    /**
     * Header widgets filled by showStoreHome; iv_setting is also the anchor for the store popup.
     */
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.iv_store_logo)
    ImageView iv_store_logo;
    @BindView(R.id.tv_storename)
    TextView tv_storename;
    @BindView(R.id.tv_AllianceMember)
    TextView tv_AllianceMember;
    @BindView(R.id.tv_distance)
    TextView tv_distance;


    /**
     * Root layout whose background colour is set from the frame page when the background style is
     * not 2.
     */
    @BindView(R.id.ll_store_activity_background)
    LinearLayout ll_store_activity_background;

    /**
     * Tab specs in tab-index order; setupTabs appends to it and then adds one FragmentTabHost tab
     * per entry, so entry i is the fragment shown at tab i.
     */
    private List<TabItemBean> tabItems = new ArrayList<>();
    /**
     * Indexed like tabViews, so tabIcons[i] is drawn on tabViews[i]: home, classify, cart,
     * service.
     */
    private int[] tabIcons = {R.drawable.selector_tab_store_home, R.drawable.selector_tab_store_goods, R.drawable.selector_tab_store_cart, R.drawable.selector_tab_store_kefu};
    /**
     * Same icons without home, indexed like tabViewsNoHome: classify, cart, service.
     */
    private int[] tabIconsNoHome = {R.drawable.selector_tab_store_goods, R.drawable.selector_tab_store_cart, R.drawable.selector_tab_store_kefu};
    /**
     * Filled only by showHomeFramePage; the select methods loop over every slot, so they must run
     * after it has filled the array for the matching style.
     */
    private TextView[] tabViews = new TextView[4];
    private TextView[] tabViewsNoHome = new TextView[3];
    private FragmentTabHost tabHost;
    private StoreHomePresenter storeHomePresenter;
    private CollectStorePresenter collectStorePresenter;
    /**
     * Set from the intent in initData; storeId is later replaced by a store picked in
     * StoreListActivity, and both ids are replaced by the server values in showStoreHome.
     */
    private String storeId, channelId, sourceTag;
    /**
     * Last store details received; it is null until showStoreHome first runs, which is why the
     * settings click checks it.
     */
    private StoreHomeBeanResult storeHomeBean;


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_store, 0);
    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void initView() {
        super.initView();
        // The presenters must exist before initData calls storeHomePresenter.
        initPresenters();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without an intent, all three ids stay null and the null channel id and store id are
        // still passed to the presenter.
        if (intent != null) {
            storeId = intent.getStringExtra("storeId");
            channelId = intent.getStringExtra("channelId");
            // Compared with "762" on close and on back to decide whether to post the
            // return-to-main event before finishing.
            sourceTag = intent.getStringExtra("762");
        }
        // 首页背景
        storeHomePresenter.loadHomeFramePage(channelId);
        //加载数据
        requestStoreHome();
    }

    /**
     * Loads store details for the current storeId, with the app's last known coordinates converted
     * to strings; the answer arrives in showStoreHome. It runs at start, after another store is
     * picked, and after a follow change.
     */
    private void requestStoreHome() {
        StoreLocationRequest storeLocationRequest = new StoreLocationRequest();
        storeLocationRequest.setLat(String.valueOf(App.getInstance().latitude));
        storeLocationRequest.setLng(String.valueOf(App.getInstance().longitude));
        storeHomePresenter.loadStoreHome(storeId, storeLocationRequest);
    }


    @OnClick({R.id.iv_setting, R.id.iv_store_logo, R.id.tv_storename, R.id.iv_close, R.id.tv_search})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == app.eldatix.wanjiahui.R.id.iv_close) {
            // With that source tag, the close button also posts a ToMainFragment event on RxBus
            // and clears the page id flag before finishing.
            if ("762".equals(sourceTag)) {
                RxBus.getDefault().post(new ShoppingCartEvent().new ToMainFragment(true));
                AppConfig2.setPageIdFlag(false);
                finishAnimation();
            }
            finishAnimation();

        } else if (i == R.id.iv_setting) {
            // The popup needs the loaded store. Its callback passes a store id and position to
            // collectStore, and success returns through getFollowSucceed.
            if (storeHomeBean != null)
                PopupMenuHelper.getInstance().createStoreHomePop(StoreActivity.this, 0, storeHomeBean, (s, position) -> collectStore(s, position)).showAsDropDown(iv_setting, 0, 0);
        } else if (i == R.id.iv_store_logo) {
            // Request code 100 is matched in onActivityResult to pick up the chosen store.
            startActivityForResult(new Intent(this, StoreListActivity.class), 100, false);
        } else if (i == R.id.tv_search) {
            Intent intent1 = new Intent(StoreActivity.this, NewSearchActivity.class);
            intent1.putExtra("FORM_CONTEXT", 2);
            startActivity(intent1, false);
        }
    }

    private void collectStore(String storeId, int position) {
        collectStorePresenter.followStore(storeId, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for request 100 reloads the store. data is read without a null
        // check, so such a result must carry an intent with storeId.
        if (resultCode == 200 && requestCode == 100) {
            storeId = data.getStringExtra("storeId");
            requestStoreHome();
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarHelper.apply(this, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does the same as the close button: the same event for that source tag, then finish.
        // super.onKeyDown is skipped for back, so finishing is handled here alone.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("762".equals(sourceTag)) {
                RxBus.getDefault().post(new ShoppingCartEvent().new ToMainFragment(true));
                AppConfig2.setPageIdFlag(false);
                finishAnimation();
            } else {
                finishAnimation();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //门店信息
    @Override
    public void showStoreHome(StoreHomeBeanResult storeHome) {
        // Cached for the settings popup and for getFollowSucceed.
        this.storeHomeBean = storeHome;
        PicassoUtils.loadCircleImage(this, storeHome.getStoreUrl(), iv_store_logo);
        tv_storename.setText(storeHome.getName());

        // Server ids replace the intent values and are persisted through AppConfig2.
        this.storeId = storeHome.getStoreId();
        this.channelId = storeHome.getChannelId();
        //保存信息
        AppConfig2.saveStoreId(storeId);
        AppConfig2.saveChannelId(channelId);

        // The distance is shown as received, in metres; for example, 350 is displayed as 距您350米.
        tv_distance.setText("距您" + storeHome.getDistance() + "米");
        if (storeHome.isAllianceMember()) {
            tv_AllianceMember.setVisibility(View.VISIBLE);
        } else {
            tv_AllianceMember.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHomeFramePage(MerHomeFramePageResult merHomeFramePage) {
        // A null frame leaves the default background and sets up no tabs at all.
        if (merHomeFramePage == null)
            return;
        // Expects at least two modules. Module 0 gives the background from its first content
        // value, plus its style; module 1's style picks the tab layout.
        List<MerHomeFramePageResult.PageModuleListBean> pageModuleList = merHomeFramePage.getPageModuleList();
        String background = pageModuleList.get(0).getPmContentList().get(0).getValue();
        int style = pageModuleList.get(0).getStyle();

        //设置背景图或背景色
        if (style == 2) {
            //页面背景图
            Glide.with(this)
                    .asBitmap()
                    .load(background)
                    .into(new SimpleTarget() {
                        // Glide was asked for a Bitmap, so the untyped resource is cast back to
                        // Bitmap.
                        @Override
                        public void onResourceReady(@androidx.annotation.NonNull Object resource, @Nullable Transition transition) {
                            showBitmap((Bitmap) resource, transition);
                        }


                        public void showBitmap(@androidx.annotation.NonNull Bitmap imgBitmap, @Nullable Transition<? super Bitmap> transition) {
                            Drawable drawable = new BitmapDrawable(imgBitmap);
                        }
                    });

        } else {
            //页面背景色，取括号内以逗号分隔的四个数值
            String substring = background.substring(5);
            // For example, 'argb(255,10,20,30)' loses its first five characters to become
            // '255,10,20,30)', is cut at ')' to '255,10,20,30', and is split into four parts,
            // giving Color.argb(255,10,20,30) with the first number as alpha. The parts must be
            // bare integers, since Integer.valueOf rejects ' 10'.
            String argbText = substring.substring(0, substring.indexOf(")"));
            String[] split = argbText.split(",");
            ll_store_activity_background.setBackgroundColor(Color.argb(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]), Integer.valueOf(split[3])));


        }

        //底部Tab样式：1 含首页，2 不含首页
        int tabStyle = pageModuleList.get(1).getStyle();
        // Style 1 uses all four labels. tabViews is filled before setupTabs because selectHomeTab
        // loops over every slot.
        if (tabStyle == 1) {//首页，分类页，购物车，客服
            ll_home.setVisibility(View.VISIBLE);
            tabViews[0] = findViewById(R.id.tv_home);
            tabViews[1] = findViewById(R.id.tv_classify);
            tabViews[2] = findViewById(R.id.tv_cart);
            tabViews[3] = findViewById(R.id.tv_service);
            tabViews[0].setOnClickListener(homeTabClickListener);
            tabViews[1].setOnClickListener(homeTabClickListener);
            tabViews[2].setOnClickListener(homeTabClickListener);
            tabViews[3].setOnClickListener(homeTabClickListener);
            setupTabs(tabStyle);
        } else if (tabStyle == 2) {//分类页，购物车，客服
            ll_home.setVisibility(View.GONE);
            tabViewsNoHome[0] = findViewById(R.id.tv_classify);
            tabViewsNoHome[1] = findViewById(R.id.tv_cart);
            tabViewsNoHome[2] = findViewById(R.id.tv_service);
            tabViewsNoHome[0].setOnClickListener(simpleTabClickListener);
            tabViewsNoHome[1].setOnClickListener(simpleTabClickListener);
            tabViewsNoHome[2].setOnClickListener(simpleTabClickListener);
            setupTabs(tabStyle);
        }


    }

    private void setupTabs(int style) {
        // style is 1 or 2 as passed from showHomeFramePage. The fragments are listed in the same
        // order as the label arrays, so a label's index equals its tab index.
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        if (style == 1) {
            selectHomeTab(0);
            tabItems.add(new TabItemBean(R.drawable.selector_tab_store_home, StoreHomeFragment.class, "首页"));
            tabItems.add(new TabItemBean(R.drawable.selector_tab_store_goods, StoreClassifyFragment.class, "分类"));
            tabItems.add(new TabItemBean(R.drawable.selector_tab_store_cart, CartFragment.class, "购物车"));
            tabItems.add(new TabItemBean(R.drawable.selector_tab_store_kefu, StoreServiceFragment.class, "客服"));
        } else if (style == 2) {
            selectSimpleTab(0);
            tabItems.add(new TabItemBean(R.drawable.selector_tab_store_goods, StoreClassifyFragment.class, "分类"));
            tabItems.add(new TabItemBean(R.drawable.selector_tab_store_cart, CartFragment.class, "购物车"));
            tabItems.add(new TabItemBean(R.drawable.selector_tab_store_kefu, StoreServiceFragment.class, "客服"));
        }

        // Tab fragments are placed into the realtabcontent container through the support fragment
        // manager.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        TabHost.TabSpec tabSpec;
        TabItemBean tabItemBean;
        for (int i = 0; i < tabItems.size(); i++) {
            tabItemBean = tabItems.get(i);
            // Each tab's tag and indicator are its index as text; for example, "2" is the cart in
            // style 1 and the service tab in style 2.
            tabSpec = tabHost.newTabSpec(i + "").setIndicator(i + "");
            tabHost.addTab(tabSpec, tabItemBean.getClzz(), null);
        }
        tabHost.finishSetup();
    }

    @SuppressLint("ResourceType")
    @Override
    public void getFollowSucceed(String isFollow) {
        // isFocusOn still holds the state from before the change, so true means the store was just
        // unfollowed; requestStoreHome then fetches the new state. storeHomeBean is non-null here
        // because the popup only opens once it is loaded.
        if (storeHomeBean.isFocusOn()) {
            ToastUtils.init().show("取消关注成功");
        } else {
            ToastUtils.init().show("关注成功");
        }
        requestStoreHome();
    }

    @Override
    public void getSucceedList(CollectStoreResult storeResult) {

    }


    /**
     * Left empty, so presenter errors and loading requests show nothing on this screen.
     */
    @Override
    public void onError(String errorMessage) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    //底部Tab点击
    private View.OnClickListener homeTabClickListener = v -> onHomeTabClick(v);
    /**
     * Both listeners are assigned when the activity is constructed, before showHomeFramePage
     * attaches them to the labels.
     */
    private View.OnClickListener simpleTabClickListener = v -> onSimpleTabClick(v);

    /**
     * Maps a label id to its tab index in the four-tab layout; other ids are ignored.
     */
    private void onHomeTabClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_home) {
            selectHomeTab(0);
        } else if (i == R.id.tv_classify) {
            selectHomeTab(1);
        } else if (i == R.id.tv_cart) {
            selectHomeTab(2);
        } else if (i == R.id.tv_service) {
            selectHomeTab(3);
        }
    }

    /**
     * In the three-tab layout, classify, cart and service are indices 0, 1 and 2, each one lower
     * than in onHomeTabClick.
     */
    private void onSimpleTabClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_classify) {
            selectSimpleTab(0);
        } else if (i == R.id.tv_cart) {
            selectSimpleTab(1);
        } else if (i == R.id.tv_service) {
            selectSimpleTab(2);
        }
    }

    @SuppressLint("ResourceAsColor")
    public void selectHomeTab(int position) {
        // Only 0 to 3 is accepted; anything else changes nothing. Every label gets its icon and is
        // reset or highlighted, and then the host switches to the fragment.
        if (position >= 0 && position <= 3) {
            for (int i = 0; i < tabViews.length; i++) {

                TextView tab = tabViews[i];

                tab.setCompoundDrawables(null, loadTabDrawable(tabIcons[i]), null, null);
                if (i == position) {
                    // Selecting home shows the big image in place of the home text without
                    // colouring or selecting the home label; any other selection restores the home
                    // text.
                    if (position == 0) {
                        iv_home_big.setVisibility(View.VISIBLE);
                        tv_home.setVisibility(View.GONE);
                        iv_home_big.setImageResource(R.drawable.dianpu_tab_logo_z);
                    } else {

                        iv_home_big.setVisibility(View.GONE);
                        tv_home.setVisibility(View.VISIBLE);
                        tab.setTextColor(getResources().getColor(R.color.main_color));
                        tab.setSelected(true);
                    }
                    // Selecting service both switches to StoreServiceFragment and opens the call
                    // dialog, every time it is selected.
                    if (position == 3) {
                        showCallDialog();
                    }
                } else {
                    tab.setTextColor(getResources().getColor(R.color.tv_color_666));
                    tab.setSelected(false);
                }
            }
            tabHost.setCurrentTab(position);
        }

    }

    @SuppressLint("ResourceAsColor")
    public void selectSimpleTab(int position) {
        // Same steps as selectHomeTab for the three-tab layout: positions 0 to 2, no big home
        // image, and service at index 2.
        if (position >= 0 && position <= 2) {
            for (int i = 0; i < tabViewsNoHome.length; i++) {
                TextView tab = tabViewsNoHome[i];

                tab.setCompoundDrawables(null, loadTabDrawable(tabIconsNoHome[i]), null, null);
                if (i == position) {
                    tab.setTextColor(getResources().getColor(R.color.main_color));
                    tab.setSelected(true);
                    if (position == 2) {
                        showCallDialog();
                    }
                } else {
                    tab.setTextColor(getResources().getColor(R.color.tv_color_666));
                    tab.setSelected(false);
                }
            }
            tabHost.setCurrentTab(position);
        }

    }

    private Drawable loadTabDrawable(int id) {
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables draws only drawables that already have bounds, so the bounds are
        // set to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }


    private void initPresenters() {
        storeHomePresenter = new StoreHomePresenter(this, this);
        collectStorePresenter = new CollectStorePresenter(this, this);
    }

    private void showCallDialog() {
        HintDialog dialog = DialogFactory.getInstance().createHintDialog(this, "0000-0000000", "", "取消", "呼叫", null);
        // The right button dismisses the dialog and dials the number shown; the left button only
        // dismisses it; the center button does nothing.
        dialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
                Navigator.dialPhone(StoreActivity.this, "0000-0000000");
            }

            @Override
            public void onCenterClick() {

            }
        });
        dialog.show();
    }
}
