/*
 * Runs the app's five-tab bottom navigation on a FragmentTabHost and sets up app-wide services
 * when it starts. initView registers the activity on two event buses, logs in customer service,
 * sets the push alias, handles any pending push, binds the five tab labels and a scroll-to-top
 * button, and starts shake detection. initData creates the presenter, starts three loads and adds
 * one tab per TabItemBean. Every tab switch goes through viewHandler, and the static
 * lastTabCurrent, isClassify and isShopCard fields decide which tab onResume selects again.
 * Presenter callbacks set up the live licence, the IM SDK, the Rong chat connection and the config
 * flags, while bus events switch tabs, refresh the cart badge or flip the home label with the top
 * button.
 */
package app.zalletix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import app.zalletix.common.AppConfig2;
import app.zalletix.common.App;
import app.zalletix.common.UnreadBadge;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.RealBaseActivity;
import app.zalletix.common.event.EventBusCode;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.common.event.EventMessage;
import app.zalletix.common.util.AnimationHelper;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.common.util.DoubleBackExitHelper;
import app.zalletix.common.util.ShakeUtils;
import app.zalletix.commodity.AddressManager;
import app.zalletix.commodity.AddressManager.AddressChangeListener;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.entity.resulte.ConfigVo;
import app.zalletix.entity.resulte.LiveConfigBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.RongUserVo;
import app.zalletix.entity.resulte.TabItemBean;
import app.zalletix.util.MenuCache;
import app.zalletix.util.TimeCenter;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.view.customeview.FragmentTabHost;
import app.zalletix.view.customeview.dialog.MemberCodeDialog;
import app.zalletix.zpage.address.AddressSearchEvent;
import app.zalletix.zpage.cart_kotlin.fragment.NewCartFragment;
import app.zalletix.zpage.decoration.DecorationFragment;
import app.zalletix.zpage.imcenter.UnreadCountHolder;
import app.zalletix.zpage.main.MainPresenter;
import app.zalletix.zpage.main.contract.MainContract;
import app.zalletix.zpage.me.event.MeEvent;
import app.zalletix.zpage.me.fragment.MeFragment;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.store.event.HomeEvent;
import app.zalletix.zpage.message.event.SupermarketEvent;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;
import app.zalletix.zpage.store.fragment.StoreHomeFragment;
import app.zalletix.sdk.umeng.push.PushMessageHandler;
import app.draleria.umengcenter.push.PushManager2;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.rxbus.Subscribe;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;
import com.lzf.easyfloat.EasyFloat;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.rtmp.TXLiveBase;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MainActivity extends RealBaseActivity implements ShakeUtils.OnShakeListener, AddressChangeListener, MainContract.View {

    /**
     * Index of the tab chosen last, from 0 (home) to 4 (linked decoration page). It is static, so
     * it outlives this instance, and onResume selects it again unless isShopCard or isClassify
     * takes priority.
     */
    public static int lastTabCurrent = 0;

    /**
     * Static flags that onResume checks, isShopCard first and then isClassify, to force tab 2 or
     * tab 1. onPause clears both, and dealShopClick clears isClassify.
     */
    public static boolean isClassify = false, isShopCard = false;

    private FragmentTabHost mTabHost;
    private MainPresenter mainPresenter;
    /**
     * One TabItemBean per tab in display order. initData fills it, and each bean's index becomes
     * its tab tag.
     */
    private List<TabItemBean> items = new ArrayList<>();

    /**
     * Unselected fallback icon for each tab index, used by getDrawableById when MenuCache has no
     * icon. Indices match views and the tab order.
     */
    private int[] drawableIds = new int[]{R.drawable.tab_home, R.drawable.tab_classify, R.drawable.tab_trolley, R.drawable.tab_me, R.drawable.tab_me};

    /**
     * Selected-state fallback icon for each tab index, used the same way as drawableIds when a tab
     * is the current one.
     */
    private int[] pressedDrawableIds = new int[]{R.drawable.selector_tab_home, R.drawable.selector_tab_goods, R.drawable.selector_tab_shop_cart, R.drawable.selector_tab_me, R.drawable.tab_me};

    private TextView mShoppingCartNum;

    private LinearLayout bottomeTagLl;
    private boolean isShopCartFirstLoad = true;

    /**
     * Tab labels indexed like the tabs: 0 home, 1 classify, 2 cart, 3 me, 4 the MenuCache-linked
     * page. initView fills all five, and initTitle and viewHandler need every slot non-null.
     */
    private TextView[] views = new TextView[5];
    /**
     * Set when the address changes or through setReloadClassifyData. The next classify tab click
     * posts one refresh event and clears it.
     */
    private boolean isReloadClassifyData = false;

    private DoubleBackExitHelper mClickExitHelper;
    private ShakeUtils mShakeUtils;

    /**
     * Gate for onShake. It becomes true only when onResume runs without a pending new intent, and
     * onPause sets it false again, so a shake while paused or right after onNewIntent does
     * nothing.
     */
    private boolean isFirstShake = false;
    /**
     * Set by onNewIntent so that the onResume which follows keeps the tab just chosen there
     * instead of selecting lastTabCurrent again. onResume clears it.
     */
    private boolean isNewIntent = false;

    /**
     * Allows only one token reload when the chat connect reports an incorrect token, so a second
     * bad token only logs.
     */
    private boolean isFirstReq = true;
    private String TAG = getClass().getSimpleName();


    @Override
    public void finishAnimation() {
        super.finishAnimation();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onCreate(bundle, R.layout.activity_main, 0);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void initView() {
        super.initView();
        // Both buses are registered here and unregistered in onDestroy. The subscriber methods
        // below receive nothing before this point.
        EventBusManager.getInstance().register(this);
        EasyFloat.init(App.getInstance(), false);
        RxBus.getDefault().register(this);
        String json = AppConfig2.getCustomerInfo();
        // The stored customer info is a JSON string. When Gson gives null, for example when
        // nothing is stored, the chat login and the push alias are both skipped.
        LoginResult.CustomerInfoBean customerInfo = new Gson().fromJson(json, LoginResult.CustomerInfoBean.class);
        if (customerInfo != null) {
            CustomerServiceChatUtils.getInstance().hasLoginUt(customerInfo.getCustomerId(), customerInfo.getNickName());
        }
        mClickExitHelper = new DoubleBackExitHelper(this);
        if (customerInfo != null) {
            PushManager2 pushManager2 = new PushManager2(MainActivity.this);
            // The alias joins the literal prefix, the channel id string resource, a dash and the
            // customer id, so each customer maps to one alias per channel. The alias type string
            // is passed as it stands.
            pushManager2.setAlias("open-road-" + getResources().getString(R.string.easy_channel_id) + "-" + customerInfo.getCustomerId(), "kUMessageAliasTypeTaobao");
        }
        getPush();
        TimeCenter.syncServerTime();

        bottomeTagLl = findViewById(R.id.tab_rg_menu);
        bottomeTagLl.setBackgroundColor(getResources().getColor(R.color.white));
        mShoppingCartNum = findViewById(app.eldatix.wanjiahui.R.id.shopping_cart_num);
        // Fills the cart badge at once; getShoppingCartNum does nothing while logged out.
        getShoppingCartNum();

        views[0] = (TextView) findViewById(R.id.tab_new_home);
        tab_top = (TextView) findViewById(R.id.tab_top);
        views[1] = (TextView) findViewById(R.id.tab_goods);
        views[2] = (TextView) findViewById(R.id.tab_shop_cart);
        views[3] = (TextView) findViewById(R.id.tab_me);

        views[0].setOnClickListener(onClickListener);
        tab_top.setOnClickListener(onClickListener);
        views[1].setOnClickListener(onClickListener);
        views[2].setOnClickListener(onClickListener);
        views[3].setOnClickListener(onClickListener);
        // views[4] gets its listener in all cases. Its parent is made visible only when MenuCache
        // has a link value, which is the same condition under which initData gives tab 4 a pageId.
        views[4] = findViewById(R.id.tab_interestingLife);
        views[4].setOnClickListener(onClickListener);
        if (!TextUtils.isEmpty(MenuCache.getLinkValue())) {
            RelativeLayout tab_interesting_life_parent = findViewById(R.id.tab_interestingLifeParent);
            tab_interesting_life_parent.setVisibility(View.VISIBLE);
        }
        // Registers this activity as the address listener, so that OnAddressChange can mark the
        // classify data stale.
        AddressManager.getInstance().setOnAddressChangeListener(this);
        mShakeUtils = new ShakeUtils(this);
        mShakeUtils.setOnShakeListener(this);
        // Runs last because it reads every views slot and tab_top, which are all assigned above.
        initTitle();
    }

    /**
     * Labels each tab from MenuCache by index. It then styles the top button with the selected
     * menu color and the top-variant icon for position 0. Any null slot in views would make
     * setText throw.
     */
    private void initTitle() {
        if (views != null) {
            for (int i = 0; i < views.length; i++) {
                TextView textView = views[i];
                textView.setText(MenuCache.getMenuTitle(i));
            }
        }
        if (tab_top != null) {
            tab_top.setTextColor(Color.parseColor(MenuCache.getMenuColor(true)));
            Drawable drawable = getDrawableById(0, R.drawable.tab_top, false, true);
            tab_top.setCompoundDrawables(null, drawable, null, null);
        }
    }

    public View getShopCart() {
        return views[2];
    }

    public MainPresenter getMainPresenter() {
        return mainPresenter;
    }

    /**
     * 获取推送的消息
     */
    private void getPush() {
        // Handles a push held in App statics, the message first and then the data. Each is set to
        // null after handling so it is processed only once.
        if (App.pushMessage != null) {
            PushMessageHandler.getInstance(this).handleMessage(App.pushMessage, null);
            App.pushMessage = null;
        }
        if (App.pushData != null) {
            PushMessageHandler.getInstance(this).handleMessage(null, App.pushData);
            App.pushData = null;
        }
    }

    /**
     * Scroll-to-top button that shares the home slot; the EventMessage handler flips it in and out
     * against views[0].
     */
    TextView tab_top;
    /**
     * Sends each tab label click to its deal method. Tab 4 has no deal method here; it only
     * restyles the labels and records index 4.
     */
    private View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.tab_new_home: {
                dealHome();
                break;
            }
            case R.id.tab_goods: {
                dealClassificationClick();
                break;
            }
            case R.id.tab_shop_cart: {
                dealShopClick();
                BuriedPointManager.getInstance().track(MainActivity.this, "cart_click");
                break;
            }
            case R.id.tab_me: {
                dealMClick();
                break;
            }
            case R.id.tab_interestingLife: {
                viewHandler(4);
                lastTabCurrent = 4;
                break;
            }
            case R.id.tab_top: {
                // Posting SLIDE_TOP on the event bus asks another subscriber to act; this class
                // does not read it.
                EventBusManager.getInstance().post(EventBusCode.SLIDE_TOP);
                break;
            }
            default:
                break;
        }
    };

    @Override
    protected void onPause() {
        // Clears both static override flags and the shake gate; the next onResume that does not
        // follow a new intent turns the gate on again.
        super.onPause();
        isClassify = false;
        isShopCard = false;
        isFirstShake = false;
    }

    /**
     * 处理主页被点击
     */
    private void dealHome() {
        // Switches to tab 0 and records it for onResume, refreshes the badge, then posts a forced
        // home refresh on RxBus.
        viewHandler(0);
        lastTabCurrent = 0;
        getShoppingCartNum();
        RxBus.getDefault().post(new HomeEvent().new RefreshHomeEvent(true));

        BuriedPointManager.getInstance().track(this, "home_click");
    }

    /**
     * 处理购物车被点击
     */
    public void dealShopClick() {
        // Clears isClassify so that a later onResume, once isShopCard is also false, does not jump
        // to the classify tab.
        viewHandler(2);
        lastTabCurrent = 2;
        isShopCartFirstLoad = false;
        isClassify = false;
        getShoppingCartNum();
    }

    /**
     * 处理分类被点击
     */
    public void dealClassificationClick() {
        viewHandler(1);
        lastTabCurrent = 1;
        // Posts the refresh only once per address change, because the flag is cleared right after
        // posting.
        if (isReloadClassifyData) {
            RxBus.getDefault().post(new SupermarketEvent().new RefreshSupermarketEvent(true));
            isReloadClassifyData = false;
        }
        getShoppingCartNum();
    }

    /**
     * 处理我的被点击
     */
    public void dealMClick() {
        viewHandler(3);
        lastTabCurrent = 3;
        getShoppingCartNum();
        // Posts a me refresh with true; the chat unread callback posts the same event with false.
        RxBus.getDefault().post(new MeEvent().new RefreshMetDataEvent(true));
    }

    @SuppressLint("ResourceAsColor")
    public void viewHandler(int position) {
        int viewPosition;
        for (viewPosition = 0; viewPosition < views.length; viewPosition++) {
            TextView view = views[viewPosition];
            TextPaint textPaint = view.getPaint();
            // Every label is made bold, whether or not it is selected.
            textPaint.setFakeBoldText(true);
            if (position == viewPosition) {
                view.setTextColor(Color.parseColor(MenuCache.getMenuColor(true)));
                view.setSelected(true);
                view.setCompoundDrawables(null, getDrawableById(viewPosition, pressedDrawableIds[viewPosition], true, false), null, null);
            } else {
                view.setTextColor(Color.parseColor(MenuCache.getMenuColor(false)));
                view.setSelected(false);
                view.setCompoundDrawables(null, getDrawableById(viewPosition, drawableIds[viewPosition], false, false), null, null);
            }
        }
        mTabHost.setCurrentTab(position);
    }

    @Override
    public void initData() {
        super.initData();
        // The three loads answer through onRongTokenSuccess, onLiveConfigSuccess and
        // onConfigSuccess below.
        mainPresenter = new MainPresenter(this);
        mainPresenter.loadRongToken();
        mainPresenter.loadLiveConfig();
        mainPresenter.loadConfig();
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Fragments are swapped inside the realtabcontent container through the support fragment
        // manager.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // The order of these adds fixes tab indices 0 to 4, which must match views and both
        // drawable arrays.
        items.add(new TabItemBean(R.drawable.selector_tab_home, StoreHomeFragment.class, MenuCache.getMenuTitle(0)));
        items.add(new TabItemBean(R.drawable.selector_tab_goods, StoreClassifyFragment.class, MenuCache.getMenuTitle(1)));
        items.add(new TabItemBean(R.drawable.selector_tab_shop_cart, NewCartFragment.class, MenuCache.getMenuTitle(2)));
        items.add(new TabItemBean(R.drawable.selector_tab_me, MeFragment.class, MenuCache.getMenuTitle(3)));
        items.add(new TabItemBean(R.drawable.selector_tab_goods, DecorationFragment.class, MenuCache.getMenuTitle(4)));
        for (int i = 0; i < items.size(); i++) {
            TabItemBean item = items.get(i);

            // The tag and the indicator are both the index as a string, so tab 3 is tagged "3".
            TabHost.TabSpec tab = mTabHost.newTabSpec("" + i).setIndicator("" + i);
            Bundle bundle = null;
            // Only tab 4 gets arguments, and only when MenuCache has a link value. The value must
            // be a decimal integer: a link value of "12" gives pageId 12 and title_show true.
            if (i == 4) {
                if (!TextUtils.isEmpty(MenuCache.getLinkValue())) {
                    bundle = new Bundle();
                    int id = Integer.parseInt(MenuCache.getLinkValue());
                    bundle.putInt("pageId", id);
                    bundle.putBoolean("title_show", true);
                }
            }
            mTabHost.addTab(tab, item.getClzz(), bundle);
        }
        mTabHost.initTabs();
    }

    /**
     * Prefers an icon cached in MenuCache for this position, state and top flag, and falls back to
     * the resource id. Bounds are then set to the minimum size, because setCompoundDrawables draws
     * with the drawable's current bounds and ignores its intrinsic size.
     */
    private Drawable getDrawableById(int position, int id, boolean isSelect, boolean isTop) {
        Drawable drawable = MenuCache.loadMenuDrawable(position, isSelect, isTop);
        if (drawable == null) {
            drawable = getResources().getDrawable(id);
        }
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        return drawable;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarHelper.setStatusBar(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarHelper.setLightMode(this, true);
    }

    /**
     * 刷新购物车数量
     */
    public void getShoppingCartNum() {
        // Does nothing while logged out, so the badge keeps what it showed before. Otherwise a new
        // UnreadBadge is bound to the badge view on every call.
        if (!AppConfig2.isLoggedIn()) {
            return;
        }
        UnreadBadge unreadBadge = new UnreadBadge();
        unreadBadge.bindBadge(mShoppingCartNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both buses registered in initView.
        EventBusManager.getInstance().unregister(this);
        RxBus.getDefault().unRegister(this);
    }

    /**
     * Delivered on the main thread because it animates views; codes other than these three are
     * ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // HOMETOP_SHOW flips home to the top button over 300 ms, HOMETOP_HIDE flips back at once,
        // RESHOW flips forward at once.
        if (message.getCode() == EventBusCode.HOMETOP_SHOW) {
            AnimationHelper.flipViews(views[0], tab_top, 300);
        } else if (message.getCode() == EventBusCode.HOMETOP_HIDE) {
            AnimationHelper.flipViews(tab_top, views[0], 0);
        } else if (message.getCode() == EventBusCode.RESHOW) {
            AnimationHelper.flipViews(views[0], tab_top, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onNewIntent the tab was already chosen, so this pass only clears the flag. The
        // shake gate keeps the false that onPause set.
        if (isNewIntent) {
            isNewIntent = false;
        } else {
            // Selects a tab again only once views[0] is the home label, which is not the case
            // before initView. Priority is isShopCard, giving tab 2, then isClassify, giving tab
            // 1, then lastTabCurrent. With both flags false and lastTabCurrent 3, the me tab is
            // selected.
            if (views != null && views[0] == findViewById(R.id.tab_new_home)) {
                if (isShopCard) {
                    viewHandler(2);
                } else {
                    viewHandler(isClassify ? 1 : lastTabCurrent);
                }
            }
            isFirstShake = true;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            isNewIntent = true;
            // extra_data picks the tab: shop, classification, me or home. An unknown, empty or
            // missing value still sets isNewIntent, so onResume leaves the current tab alone.
            String extra = intent.getStringExtra("extra_data");
            if (!TextUtils.isEmpty(extra)) {
                if (extra.equals("shop")) {
                    dealShopClick();
                } else if (extra.equals("classification")) {
                    dealClassificationClick();
                } else if (extra.equals("me")) {
                    dealMClick();
                } else if (extra.equals("home")) {
                    dealHome();
                }

            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tab index under extra_tab_state. onRestoreInstanceState writes it back into
        // the static before onResume selects it.
        outState.putInt("extra_tab_state", lastTabCurrent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        lastTabCurrent = savedInstanceState.getInt("extra_tab_state");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handed entirely to the double-back exit helper and its result is returned;
            // other keys go to the base class.
            return mClickExitHelper.handleKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = app.draleria.bussinessutils.rxbus.ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.ToMainFragment toMain) {
        // Waits 500 ms and then switches home on the main thread; when isGoHome is false nothing
        // changes.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            if (toMain.isGoHome) {
                viewHandler(0);
                lastTabCurrent = 0;
            }
        });
    }

    @Subscribe(threadMode = app.draleria.bussinessutils.rxbus.ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.ToClassifyFragment toClassification) {
        // The flag selects tab 2, the cart, and records it.
        if (toClassification.isGoClass) {
            //去购物车
            viewHandler(2);
            lastTabCurrent = 2;
        }
    }

    /**
     * Sticky, so a RefreshCartNum posted before registration is still delivered. The badge refresh
     * runs 500 ms later, and only when the flag is set.
     */
    @Subscribe(sticky = true, threadMode = app.draleria.bussinessutils.rxbus.ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.RefreshCartNum refreshCartNum) {
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            if (refreshCartNum.isRefreshCartNum) {
                getShoppingCartNum();
            }
        });
    }

    @Subscribe(threadMode = app.draleria.bussinessutils.rxbus.ThreadMode.MAIN)
    public void onEvent(StoreHomeEvent.SwitchClassifyEvent switchClassify) {
        // Selects the classify tab (1) and records it; when goClassify is false nothing changes.
        if (switchClassify.goClassify) {
            viewHandler(1);
            lastTabCurrent = 1;
        }
    }


    @Override
    public void OnAddressChange(AddressSearchEvent.AddressChangeEvent event) {
        // Only marks the classify data stale; the reload happens on the next classify tab click.
        if (event.isChange) {
            isReloadClassifyData = true;
        }
    }

    /**
     * Lets other code set or clear the stale classify flag directly.
     */
    public void setReloadClassifyData(boolean isReloadClassifyData) {
        this.isReloadClassifyData = isReloadClassifyData;
    }

    @Override
    public void onShake() {
        // Acts only while isFirstShake is set. The sensor is unregistered before the dialog shows
        // and registered again on dismiss, so one shake opens one member code dialog after a 500
        // ms vibration.
        if (isFirstShake) {
            mShakeUtils.unregisterSensor();
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500);
            MemberCodeDialog dialog = DialogFactory.getInstance().createMemberCodeDialog(this);
            dialog.show();
            dialog.setOnDismissListener(dialog1 -> mShakeUtils.registerSensor());
            BuriedPointManager.getInstance().track(this, "vipcode_shake");
        }
    }

    @Override
    public void onRongTokenSuccess(String rongCloudToken) {
        connectRong(rongCloudToken);
    }

    @Override
    public void onLiveConfigSuccess(LiveConfigBean liveConfigBean) {
        // A null config skips both the licence and the IM setup. The IM app id arrives as a string
        // and must parse as an int.
        if (liveConfigBean == null) {
            return;
        }
        //腾讯云License
        TXLiveBase.getInstance().setLicence(this, liveConfigBean.getLicenceUrl(),
                liveConfigBean.getLicenceKey());
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(4);
        V2TIMManager.getInstance().initSDK(this, Integer.parseInt(liveConfigBean.getImAppId()), config, new V2TIMSDKListener() {
            @Override
            public void onConnectSuccess() {
                Log.e(TAG, "初始化IM直播成功");
            }

            @Override
            public void onConnectFailed(int code, String error) {
                Log.e(TAG, "初始化IM直播失败" + code + error);
            }
        });
    }

    public void onRongUserInfoSuccess(RongUserVo rongUserVo) {
        // Refreshes the chat client's cached profile from the response's val: the id turned into a
        // string, the nick name and the avatar as a Uri.
        UserInfo dirUserInfo = new UserInfo(String.valueOf(rongUserVo.getVal().getId()),
                rongUserVo.getVal().getNickName(),
                Uri.parse(rongUserVo.getVal().getAvatar()));
        RongIM.getInstance().refreshUserInfoCache(dirUserInfo);
    }


    @Override
    public void onConfigSuccess(ConfigVo configVo) {
        // Stores the balance and pet card switches from the config in user preferences.
        UserPrefs.getInstance().setBalance(configVo.isOpenBalance());
        UserPrefs.getInstance().setPetCard(configVo.isOpenPetCard());
    }


    /**
     * <p>连接融云</p>
     *
     * @param token 聊天token
     */
    private void connectRong(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e(TAG, "融云链接失败 token错误");
                // Reloads the token only on the first incorrect-token report. isFirstReq then
                // stays false, so later bad tokens only log.
                if (isFirstReq) {
                    mainPresenter.loadRongToken();
                    isFirstReq = false;
                }
            }

            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "融云链接成功" + s);
                // On success, installs a user info provider with caching enabled and a listener
                // for received messages.
                RongIM.setUserInfoProvider(userId -> buildUserInfo(userId), true);
                RongIM.setOnReceiveMessageListener((message, i) -> handleReceived(message, i));
            }

            private UserInfo buildUserInfo(String userId) {
                // Every requested user id is given the current session customer's nickname and
                // avatar.
                LoginResult.CustomerInfoBean customerInfo = UserSessionManager.getInstance().getCustomerInfo();
                return new UserInfo(userId,
                        customerInfo.getNickName(),
                        Uri.parse(customerInfo.getAvatarUrl()));
            }

            private boolean handleReceived(Message message, int i) {
                // On each received message, asks for the total unread count. On success it stores
                // the count in UnreadCountHolder and posts a non-forced me refresh; errors are
                // ignored.
                RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        updateUnreadCount(integer);
                    }

                    private void updateUnreadCount(Integer integer) {
                        UnreadCountHolder.getInstance().setUnreadCount(integer);
                        RxBus.getDefault().post(new MeEvent().new RefreshMetDataEvent(false));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                return false;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "融云链接失败 " + errorCode);
            }
        });
    }

}
