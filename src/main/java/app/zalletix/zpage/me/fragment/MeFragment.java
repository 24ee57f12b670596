/*
 * Drives the profile tab: it shows the signed-in customer's account counters, membership state,
 * order shortcuts, team-leader application banner, group-buy payments and an advert strip, and
 * sends each tap to the matching screen, dialog or web page. Data arrives through presenter
 * callbacks (customer info, commission, final payments, ad decoration, role config), and each
 * callback redraws its own part of the layout. onResume and onHiddenChanged request that data
 * again whenever the tab becomes visible. The customer-info callback stores its result in mResult
 * before it requests the role config, and the role-config callback reads mResult to fill the
 * banner. A Handler loop replays the header animations every five seconds until onDestroy clears
 * it, and a touch listener on the scroll view lets the header be pulled down and spring back.
 */
package app.zalletix.zpage.me.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.common.util.AppUpdater;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.common.util.JsonUtils;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.UserPrefs;
import app.zalletix.entity.resulte.CommissionBean;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.FinalPayVo;
import app.zalletix.entity.resulte.GroupBuyMeBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.RoleConfigVo;
import app.zalletix.h5.presenter.WebPageLauncher;
import app.zalletix.presenter.store.CustomersInfoPresenter;
import app.zalletix.presenter.store.CustomersInfoView;
import app.zalletix.presenter.store.SharePresenter;
import app.zalletix.presenter.store.ShareView;
import app.zalletix.center.GuideHelper;
import app.zalletix.util.Navigator;
import app.zalletix.util.ToastUtils2;
import app.zalletix.util.UpdateManager;
import app.zalletix.view.controls.StatusBarView;
import app.zalletix.view.controls.me.IconMeLayout;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.view.customeview.dialog.ShareDialog;
import app.zalletix.view.customeview.dialog.UpdateDialog;
import app.zalletix.zpage.address.AddressManagementActivity;
import app.zalletix.zpage.balance.BalanceActivity;
import app.zalletix.zpage.balance.ReChargeActivity;
import app.zalletix.zpage.commission.CommissionMeLayout;
import app.zalletix.zpage.commission.callback.CommissionContract;
import app.zalletix.zpage.commission.presenter.CommissionPresenter;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.AdvertModuleBuilder;
import app.zalletix.zpage.giftscard.activity.MyGiftCardListActivity;
import app.zalletix.zpage.groupbuy.widget.GroupBuyMeLayout;
import app.zalletix.zpage.imcenter.UnreadCountHolder;
import app.zalletix.zpage.integral.IntegralActivity;
import app.zalletix.zpage.invoice.InvoiceActivity;
import app.zalletix.zpage.leader.ApplyLeaderActivity;
import app.zalletix.zpage.leader.ApplyResultActivity;
import app.zalletix.zpage.me.activity.AssessmentCenterActivity;
import app.zalletix.zpage.me.activity.CollectActivity;
import app.zalletix.zpage.me.activity.CommonSettingActivity;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.zalletix.zpage.me.activity.HelpFeedbackActivity;
import app.zalletix.zpage.me.activity.IntegralGoodsActivity;
import app.zalletix.zpage.me.activity.PersonInfoActivity;
import app.zalletix.zpage.me.activity.PlatinumActivity;
import app.zalletix.zpage.me.activity.RiseCardActivity;
import app.zalletix.zpage.me.activity.ServiceCenterActivity;
import app.zalletix.zpage.me.event.MeEvent;
import app.zalletix.zpage.me.presenter.MeContract;
import app.zalletix.zpage.me.presenter.MePresenter;
import app.zalletix.zpage.order.activity.ExpressActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.order.group.activity.GroupOrderListActivity;
import app.zalletix.zpage.petcard.BindPetCardActivity;
import app.zalletix.zpage.petcard.PetCardCenterActivity;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.rxbus.Subscribe;
import app.draleria.bussinessutils.rxbus.ThreadMode;
import app.draleria.bussinessutils.utils.CircleTransform;
import app.draleria.bussinessutils.utils.StringConstantUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance takes callbacks from CustomersInfoPresenter, SharePresenter, CommissionPresenter
 * and MePresenter through the view interfaces it implements. It is also the click handler for
 * every view id listed in the OnClick annotation below.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener, CustomersInfoView, ShareView , CommissionContract.CommissionView, MeContract.MeView{

    @BindView(R.id.rl_fragment_me_my_gift)
    RelativeLayout rl_fragment_me_my_gift;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.balance)
    LinearLayout balance;

    @BindView(R.id.iv_include_mine_head_photo)
    ImageView iv_include_mine_head_photo;
    @BindView(R.id.iv_include_mine_head_grade)
    ImageView iv_include_mine_head_grade;

    @BindView(R.id.tv_include_mine_head_name)
    TextView tv_include_mine_head_name;
    @BindView(R.id.tv_include_mine_head_vip_time)
    TextView tv_include_mine_head_vip_time;



    @BindView(R.id.tv_include_mine_head_grade)
    TextView tv_include_mine_head_grade;
    @BindView(R.id.rl_fragment_assessment_under_way)
    IconMeLayout rl_fragment_assessment_under_way;
    @BindView(R.id.rl_fragment_assessment_pending_payment)
    IconMeLayout rl_fragment_assessment_pending_payment;
    @BindView(R.id.rl_fragment_assessment_off_stocks)
    IconMeLayout rl_fragment_assessment_off_stocks;

    @BindView(R.id.rl_fragment_assessment_retreat)
    IconMeLayout rl_fragment_assessment_retreat;
    //薪酬
    @BindView(R.id.ll_commission)
    LinearLayout ll_commission;
    @BindView(R.id.tv_fragment_mine_head_commission)
    TextView tv_fragment_mine_head_commission;
    @BindView(R.id.commissionMeLayout)
    CommissionMeLayout commissionMeLayout;

    @BindView(R.id.rlRemind)
    RelativeLayout rlRemind;
    @BindView(R.id.tvRealName)
    TextView tvRealName;

    @BindView(R.id.rlExpress)
    RelativeLayout rlExpress;

    //savingShow
    @BindView(R.id.tv_savingMoney)
    TextView tv_savingMoney;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.status_bar)
    StatusBarView status_bar;
    @BindView(R.id.tv_save_vip)
    TextView tvSaveVip;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenPlanium;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phoneNum)
    TextView tv_phoneNum;
    @BindView(R.id.rl_fragment_me_my_value_card)
    IconMeLayout rl_fragment_me_my_value_card;         //礼品卡
    @BindView(R.id.rl_fragment_assessment_center)
    IconMeLayout rl_fragment_assessment_center;       //待评价
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.sv_content)
    NestedScrollView sv_content;
    @BindView(R.id.iv_default)
    ImageView iv_default;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.tv_fragment_mine_head_collect)
    TextView tv_fragment_mine_head_collect;
    @BindView(R.id.tv_fragment_mine_head_balance)
    TextView tv_fragment_mine_head_balance;                //wallet
    @BindView(R.id.rl_fragment_me_collect)
    RelativeLayout rl_fragment_me_collect;
    @BindView(R.id.fl_im)
    FrameLayout fl_im;
    @BindView(R.id.tv_im_num)
    TextView tv_im_num;
    @BindView(R.id.iv_rotate)
    ImageView iv_rotate;
    @BindView(R.id.ll_fragment_my_coupon_red)
    TextView tv_fragment_mine_head_my_coupon_red;
    @BindView(R.id.ll_integral_goods)
    TextView tv_fragment_mine_head_integral_goods;
    @BindView(R.id.iv_slide)
    ImageView iv_slide;
    @BindView(R.id.rl_apply_head)
    RelativeLayout rl_apply_head;
    @BindView(R.id.ll_fragment_my_gift_card_red)
    TextView tv_fragment_mine_head_my_gift_card_red;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_apply_title)
    TextView tv_apply_title;
    @BindView(R.id.my_assist)
    IconMeLayout my_assist;
    @BindView(R.id.item)
    LinearLayout item;
    @BindView(R.id.rl_userinfo)
    RelativeLayout rl_userinfo;


    @BindView(R.id.groupBuy)
    IconMeLayout groupBuy;
    @BindView(R.id.groupbuyme_layout)
    GroupBuyMeLayout groupbuyme_layout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;

    @BindView(R.id.layoutGiftCardMall)
    IconMeLayout layoutGiftCardMall;
    @BindView(R.id.tv_qr)
    TextView tv_qr;
    @BindView(R.id.placeholderview)
    PlaceholderView mPlaceholderView;

    /**
     * Starts empty in initView and receives the advert adapters built in onAdPicSuccess. The
     * RecyclerView uses a VirtualLayoutManager so these delegate adapters can be laid out in one
     * list.
     */
    private DelegateAdapter delegateAdapter;

    private CustomersInfoPresenter mCustomersInfoPresenter;
    /**
     * Latest customer-info result. The value-card click and onConfigSuccess read it, and it stays
     * null until the first successful load; both readers handle that null case.
     */
    private CustomersInfoResult mResult;
    private ShareDialog        mShareDialog;
    private SharePresenter     sharPresenter;
    private View rootView;
    private float heightPixels;
    /**
     * Screen y of ll_content's top, set once by the layout listener in getLayoutwh. The pull
     * gesture starts only when its first move point lies at or below this value.
     */
    private float startY;
    /**
     * Previous view-relative y in the pull gesture. Each move scrolls by the difference from it
     * and then updates it.
     */
    private float lastY = 0;
    /**
     * Raw screen y of the first move event at the top of the list. The total pull distance is
     * measured from here and compared with maxY.
     */
    private float firstY = 0;
    private float maxY;//头布局最大可滑动距离
    /**
     * Stays true until the first move at scroll top records the starting points. ACTION_UP sets it
     * back so the next gesture starts fresh.
     */
    private boolean isfirstTouch = true;
    private GuideHelper guideHelper = new GuideHelper();
    private CommissionPresenter commissionPresenter;
    public static String GROUP_BOOKING="group_booking";
    /**
     * Created once in initView and used by the animation loop. onDestroy clears every callback and
     * message it holds.
     */
    private Handler handler;
    private boolean isShow=false;
    /**
     * Reused list of advert adapters. onAdPicSuccess clears it before each rebuild so adapters
     * from an earlier load do not pile up.
     */
    private List<DelegateAdapter.Adapter> adapterList=new ArrayList<>();
    private MePresenter mePresenter;//我的

    @Override
    public void onStart() {
        super.onStart();
        // Registers for RxBus events such as the refresh event handled by onEvent. The matching
        // unregister is in onDestroyView.
        RxBus.getDefault().register(this);
    }
    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
        // While offline, the money and coupon counters show dashes instead of stale numbers.
        showNetBreakUp();
    }
    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
        // Reconnecting reruns initData, which applies the config flags, text colours and guide
        // choice again.
        initData();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused when the fragment's view is created
        // again, so the layout is inflated only while rootView is still null.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, R.layout.fragment_me, false, true);
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        // getLayoutwh must run before the pull gesture is used. Its layout listeners fill startY
        // and maxY, which the touch listener reads, and both stay zero until the first layout
        // pass.
        getLayoutwh();
        mCustomersInfoPresenter = new CustomersInfoPresenter(this);
        sharPresenter = new SharePresenter((this));
        // Adding the share presenter as a lifecycle observer lets it follow this fragment's
        // lifecycle events.
        getLifecycle().addObserver(sharPresenter);
        mePresenter=new MePresenter(this);
        initListener();
        if(handler==null) {
            handler = new Handler();
        }
        // Starts a self-reposting loop. Each run schedules the next one 5000 ms later, until
        // onDestroy removes the callbacks. Calling this again adds a second loop.
        getAnimation();
        // Commission loading is decided from the session's customer info at this moment. Only a
        // head or guide gets the commission panel and a presenter; for anyone else
        // commissionPresenter stays null, which onResume checks before reloading.
        customerInfoBean=UserSessionManager.getInstance().getCustomerInfo();
        if(customerInfoBean!=null&&customerInfoBean.isHeadorGuide()) {
            commissionMeLayout.setVisibility(View.VISIBLE);
            commissionPresenter = new CommissionPresenter(this);
            commissionPresenter.loadCommission();
        }
        // When IM is off, the message icon is made INVISIBLE, so it still keeps its space in the
        // layout.
        if (!AppConfig2.isImOpen())
            fl_im.setVisibility(View.INVISIBLE);
        // The adapter starts with no delegates and onAdPicSuccess fills it later. Nested scrolling
        // is off so the list moves with sv_content instead of scrolling on its own.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        mRecycler.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        mRecycler.setAdapter(delegateAdapter);
        mRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab stops the three header animations and ends page-view tracking. Showing it
        // starts tracking and reloads the unread count, the config flags, the final-payment list
        // and the advert.
        if (hidden){
            if (iv_rotate!=null) {
                iv_rotate.clearAnimation();
            }
            if (iv_slide!=null) {
                iv_slide.clearAnimation();
            }
            if (tvOpenPlanium!=null)
                tvOpenPlanium.clearAnimation();
            BuriedPointManager.getInstance().onPageEnd("mine_view");
        } else {
            BuriedPointManager.getInstance().onPageStart("mine_view");
            refreshUnreadMsg();

            setConfig();
            mePresenter.loadFinalPayList();
            mePresenter.loadAdPic(App.getInstance().getString(R.string.easy_channel_id));
        }

    }

    private void getAnimation() {
        // The runnable reposts itself after each startAnimation call. With a single call to
        // getAnimation, the animations play at 0 ms, 5000 ms, 10000 ms and so on.
        Runnable refreshRunnable = new Runnable() {
            @Override
            public void run() {
                startAnimation();
                handler.postDelayed(this, 5000);
            }
        };
        handler.post(refreshRunnable);
    }

    private void startAnimation() {
        // Once iv_rotate is null, the cycle does nothing, but the loop keeps posting itself.
        if (iv_rotate==null) {
            return;
        }
        iv_rotate.setVisibility(View.VISIBLE);
        // The loaded rotation and a scale from full size down to zero run in one set, each lasting
        // 800 ms. The icon spins while it shrinks toward its centre, and it is set to GONE when
        // the set ends.
        Animation circle_anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
        circle_anim.setFillAfter(true);
        AccelerateInterpolator interpolator = new AccelerateInterpolator();  //设置一个加速器
        circle_anim.setInterpolator(interpolator);
        circle_anim.setDuration(800);
        ScaleAnimation scaleAnimation= new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(800);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(circle_anim);
        set.addAnimation(scaleAnimation);
        iv_rotate.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_rotate.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The slide image is made visible, moved with the out_to_left animation, and set to GONE
        // when that animation ends. ACTION_UP in the pull gesture also hides it.
        iv_slide.setVisibility(View.VISIBLE);
        Animation slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.out_to_left);
        iv_slide.startAnimation(slideAnimation);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_slide.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The open-membership button grows from 80 % to full size around its centre over 800 ms,
        // which gives it a pulse on each five-second cycle.
        ScaleAnimation scaleStartAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleStartAnimation.setDuration(800);
        tvOpenPlanium.startAnimation(scaleStartAnimation);


    }

    @Override
    public void initData() {
        super.initData();

        setConfig();
        // The three membership texts get the same colour here. Their wording is set later in
        // getCustomersInfo, depending on the VIP type.
        tvSaveVip.setTextColor(getResources().getColor(R.color.me_save_vip));
        tv_savingMoney.setTextColor(getResources().getColor(R.color.me_save_vip));
        tv_end.setTextColor(getResources().getColor(R.color.me_save_vip));

        // With no session customer, or with a head or guide, the guide targets the item row. Any
        // other customer gets it on the group-buy entry.
        if (customerInfoBean==null||customerInfoBean.isHeadorGuide())
            showGuide(false,item);
        else
            showGuide(false,groupBuy);


    }

    /**
     * Only switches views on. The balance row shows when the balance preference is true and the
     * gift-card mall shows when its flag is true; neither branch hides a view, so a flag that
     * turns false later leaves the view as it was. Both checks require an attached context.
     */
    private void setConfig(){
        Boolean showBalance = UserPrefs.getInstance().getBalance();
        if (getContext()!=null&&showBalance)
            balance.setVisibility(View.VISIBLE);

        if (getContext()!=null&&UserPrefs.getInstance().getOpenGiftCard()){
            layoutGiftCardMall.setVisibility(View.VISIBLE);
        }
    }

    private void getCustomerInfo(){
        // The presenter is null until initView runs. The loaded result arrives in
        // getCustomersInfo.
        if (mCustomersInfoPresenter != null) {
            mCustomersInfoPresenter.loadCustomersInfo(getActivity());
        }
    }

    @Override
    @OnClick({R.id.tv_open_vip,R.id.ll_collect,
            R.id.rl_order, R.id.rl_fragment_assessment_pending_payment, R.id.rl_fragment_assessment_off_stocks,
            R.id.rl_fragment_assessment_under_way,
            R.id.ll_integral_goods,
            R.id.rl_fragment_assessment_center, R.id.rl_fragment_assessment_retreat,
            R.id.rl_fragment_me_issue,R.id.rl_fragment_me_issue_helper, R.id.tv_member_code,
            R.id.rl_update, R.id.rl_fragment_me_address_share1, R.id.rl_member_activity_gilf,
            R.id.ll_fragment_my_coupon_red,
            R.id.rl_fragment_me_my_value_card,
            R.id.layout_help1,
            R.id.layout_help, R.id.rl_fragment_me_my_gift, R.id.rl_setting,
            R.id.iv_include_mine_head_photo,
            R.id.tv_qr, R.id.iv_main_fragment_me_message,
            R.id.ll_fragment_my_gift_card_red,
            R.id.rl_fragment_me_my_send_gift, R.id.address, R.id.my_assist, R.id.balance,R.id.groupBuy,
            R.id.rl_fragment_assessment_logistics,R.id.layoutInvoiceCenter,R.id.layoutGiftCardMall})
    public void onClick(View v) {
        // A launcher is created for every tap, though only the FAQ cases use it.
        WebPageLauncher webPageLauncher=new WebPageLauncher(getContext());
        switch (v.getId()) {

            case R.id.iv_include_mine_head_photo:// 用户个人信息
                PersonInfoActivity.start(getContext());
                BuriedPointManager.getInstance().trackClick(mContext, "mine_avatar_click");
                break;
            case R.id.tv_open_vip:
                // The button's current text picks the target. getCustomersInfo sets the compared
                // label for non-platinum customers, which opens RiseCardActivity; any other text,
                // such as the renew label, opens PlatinumActivity.
                Intent intent = StringUtils.isEquals("立即开通", tvOpenPlanium.getText().toString()
                ) ? new Intent(getContext(), RiseCardActivity.class) : new Intent(getContext(), PlatinumActivity.class);
                startActivity(intent,false);
                BuriedPointManager.getInstance().trackClick(mContext, "mine_vip_click");
                break;
            case R.id.tv_qr:               //我的会员码
            case R.id.tv_member_code:
                // The member-code dialog is built with the host cast to BaseActivity, so this case
                // requires the fragment to sit in a BaseActivity subclass.
                BaseActivity activity = (BaseActivity) getActivity();
                Dialog dialog = DialogFactory.getInstance().createMemberCodeDialog(activity);
                dialog.show();
                break;

            case R.id.rl_fragment_me_issue:
            case R.id.rl_fragment_me_issue_helper:   //常见问题
                webPageLauncher.openUrl(AppConfig2.problemUrl);
                BuriedPointManager.getInstance().trackClick(mContext, "service_click");
                break;

            case R.id.ll_collect: // 我的收藏
                startActivity(new Intent(getContext(), CollectActivity.class), false);
                break;
            case R.id.ll_integral_goods: // 我的积分商品
                // The cache flag chooses between the points screen and the points-goods screen.
                // The send-gift case below checks the same flag but shows a toast instead of a
                // fallback screen.
                Intent integralIntent = AppConfig2.hasCache() ? new Intent(getContext(), IntegralActivity.class) : new Intent(getContext(), IntegralGoodsActivity.class);
                startActivity(integralIntent, false);
                BuriedPointManager.getInstance().trackClick(mContext, "mine_credits_click");
                break;
            case R.id.rl_fragment_me_my_send_gift:// 我赠送的积分商品
                if (AppConfig2.hasCache())
                    startActivity(new Intent(getContext(), IntegralActivity.class), false);
                else
                    ToastUtils2.getInstance().showToastDelayed("正在筹备中，敬请期待");
                BuriedPointManager.getInstance().trackClick(mContext, "mine_credits_click");
                break;
            case R.id.rl_order: // 我的订单
                startActivity(new Intent(getContext(), OrderListActivity.class), false);
                break;
            case R.id.rl_fragment_assessment_under_way: // 进行中的订单
                // Each order shortcut opens the same list with a different STATUS_KEY value (1, 7
                // and 2 here). The plain order row passes no status at all.
                Intent ing = new Intent(getContext(), OrderListActivity.class);
                ing.putExtra(OrderListActivity.STATUS_KEY, 1);
                startActivity(ing, false);
                break;
            case R.id.rl_fragment_assessment_pending_payment: // 待付款
                Intent payOrder = new Intent(getContext(), OrderListActivity.class);
                payOrder.putExtra(OrderListActivity.STATUS_KEY, 7);
                startActivity(payOrder, false);
                break;
            case R.id.rl_fragment_assessment_off_stocks://已完成订单
                Intent ok_Order = new Intent(getContext(), OrderListActivity.class);
                ok_Order.putExtra(OrderListActivity.STATUS_KEY, 2);
                startActivity(ok_Order, false);
                break;
            case R.id.rl_fragment_assessment_logistics: // 物流信息
                startActivity(new Intent(getContext(), ExpressActivity.class), false);
                break;
            case R.id.rl_fragment_assessment_center: // 评价中心
                startActivity(new Intent(getContext(), AssessmentCenterActivity.class), false);
                break;
            case R.id.rl_fragment_assessment_retreat: // 售后服务
                startActivity(new Intent(getContext(), ServiceCenterActivity.class), false);
                break;
            case R.id.rl_update: // 检查更新
                // The update check runs against this activity with true. When an update is
                // available, the dialog is shown only while the app is running; otherwise a toast
                // is shown. A failed check shows a retry toast, and dismissal does nothing.
                UpdateManager updateManager = UpdateManager.getInstance().checkUpdate(getActivity(), true);
                updateManager.setUpdateListener(new UpdateManager.UpdateListener() {
                    @Override
                    public void onUpdateAvailable() {
                        if (App.getInstance().isRunning) {
                            UpdateDialog dialog = AppUpdater.getInstance().createDialog(getContext());
                            AppUpdater.getInstance().showUpdateDialog(getActivity(), dialog);
                        } else {
                            ToastUtils2.getInstance().showToastDelayed("已是最新版本");
                        }
                    }

                    @Override
                    public void onUpdateFailed(String errorMsg) {
                        ToastUtils2.getInstance().showToastDelayed("获取版本内容失败,请重试");
                    }

                    @Override
                    public void onUpdateDismissed() {

                    }

                });
                break;
            case R.id.rl_fragment_me_address_share1: // 邀请好友
                // Opens the share page and also submits the share through the presenter, which
                // reports back through userSharing.
                Navigator.startAppShare(getContext(), true);
                BuriedPointManager.getInstance().trackClick(mContext, "mine_share_click");
                //统一分享
                sharPresenter.submitShare(getActivity());

                break;
            case R.id.address:                        // 收货地址
                startActivity(new Intent(getContext(), AddressManagementActivity.class), false);
                BuriedPointManager.getInstance().trackClick(mContext, "personal-info_address_click");
                break;
            case R.id.rl_member_activity_gilf:  // 开通vip
                startActivity(new Intent(getContext(), ReChargeActivity.class), false);
                break;
            case R.id.rl_fragment_me_my_value_card://  礼品卡列表
                // Customers with a bound pet card go to the card centre. Anyone else goes to the
                // bind screen, including customers whose info has not loaded yet.
                if (null != mResult && mResult.isHasBindPetCard()) {
                    PetCardCenterActivity.start(getContext());
                } else {
                    BindPetCardActivity.start(getContext());
                }
                break;
            case R.id.layout_help1:          // 在线客服
                ServiceChatHelper.getInstance().startChat((Context) getActivity());
                break;
            case R.id.balance:
                startActivity(new Intent(getContext(), BalanceActivity.class), false);
                BuriedPointManager.getInstance().trackClick(mContext, "mine_wallet_click");
                break;
            case R.id.layout_help:          // 意见反馈
                startActivity(new Intent(getContext(), HelpFeedbackActivity.class), false);
                BuriedPointManager.getInstance().trackClick(mContext, "opinion_click");
                break;
            case R.id.rl_fragment_me_my_gift:  //我的赠品
                Toast.makeText(getContext(), "别点击我，我是H5页面", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_fragment_my_coupon_red:
                startActivity(new Intent(getContext(), CouponActivity.class), false);
                BuriedPointManager.getInstance().trackClick(mContext, "coupon_click");
                break;
            case R.id.ll_fragment_my_gift_card_red:
                BuriedPointManager.getInstance().trackClick(mContext, "mine_my-gift-card_click");
                startActivity(new Intent(requireContext(), MyGiftCardListActivity.class));
                break;
            case R.id.iv_main_fragment_me_message:
                BuriedPointManager.getInstance().trackClick(mContext, "mine_message_click");
                // RongIM reads each boolean as whether that conversation type is aggregated, so
                // false lists private chats one by one.
                Map<String, Boolean> map = new HashMap<>();
                map.put(Conversation.ConversationType.PRIVATE.getName(), false);
                RongIM.getInstance().startConversationList(getContext(), map);
                break;
            case R.id.my_assist://梯友助力
                BuriedPointManager.getInstance().trackClick(mContext, "mine_my-assist_click");

                Navigator.startSupportActive(getContext(),"");
                break;
            case R.id.rl_setting:
                CommonSettingActivity.start(getContext());
                BuriedPointManager.getInstance().trackClick(mContext, "mine_setting_click");
                break;
            case R.id.groupBuy:
                GroupOrderListActivity.start(getContext());
                break;
            case R.id.layoutGiftCardMall://礼品卡商城
                BuriedPointManager.getInstance().trackClick(mContext, "mine_gift-card-mall_click");
                Navigator.startGiftsCardMall(mContext);
                break;
            case R.id.layoutInvoiceCenter://发票中心
                InvoiceActivity.start(getContext());
                BuriedPointManager.getInstance().trackClick(mContext, "mine_invioce_click");
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener(){
        // Implements a pull-down on the header while sv_content is scrolled to the top. A downward
        // drag that started at or below startY moves ll_content down with the finger until the
        // drag passes maxY, and release springs it back.
        sv_content.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // The starting points are recorded on the first move at the top. isfirstTouch
                    // keeps later moves in the same gesture from overwriting them.
                    boolean isTop = sv_content.getScrollY() == 0;
                    if (isTop) {
                        if(isfirstTouch){
                            firstY = event.getRawY();
                            lastY = event.getY();
                            isfirstTouch = false;
                        }
                        // Example: with startY 300 and maxY 165, a gesture starting at raw y 500
                        // that moves to 600 (a pull of 100) scrolls the content by the step since
                        // lastY. At 700 (a pull of 200) scrolling stops, but the event is still
                        // consumed.
                        if(firstY>=startY&&event.getRawY()-firstY>0) {
                            if (event.getRawY() - firstY <= maxY) {
                                // The step is negated so that content follows the finger: a 20 px
                                // move down gives scrollBy(0, -20), which shifts ll_content's
                                // contents 20 px down.
                                int scroll = (int) (event.getY() - lastY);
                                ll_content.scrollBy(0, -scroll);
                            }
                            lastY = event.getY();
                            // Returning true consumes the move so the scroll view does not scroll
                            // at the same time. A move that fails these checks falls through to
                            // false and scrolls normally.
                            return true;
                        }
                    }
                }
                break;
                case MotionEvent.ACTION_UP:
                    // On release, all gesture state is reset and ll_content snaps back to scroll
                    // 0, however far it was pulled.
                    iv_slide.setVisibility(View.GONE);
                    lastY = 0;
                    firstY = 0;
                    isfirstTouch = true;
                    ll_content.scrollTo(0, 0);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /**
     * 获取布局的位置和宽高
     */
    private void getLayoutwh() {
        // Both listeners remove themselves after the first layout pass. startY and maxY are
        // therefore measured once and are not updated if the layout changes later.
        ViewTreeObserver viewTreeObserver = ll_content.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressLint("NewApi")
            public void onGlobalLayout() {
                int[] location = new int[2];
                ll_content.getLocationOnScreen(location);
                int x = location[0];
                startY = location[1];
                ll_content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        ViewTreeObserver viewTreeObserver2 = ll_vip.getViewTreeObserver();
        viewTreeObserver2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressLint("NewApi")
            public void onGlobalLayout() {
                // The header can be pulled by ll_vip's height minus 45 dp. For example, with
                // ll_vip 300 px high and 45 dp at 3x density (135 px), maxY is 165 px.
                maxY = ll_vip.getHeight() - DimensionUtils.dipToPx(45f);
                ll_vip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requests customer info, the commission (for a head or guide with a
        // presenter), the final-payment list, the unread count and the advert again. Returning
        // from another screen therefore shows fresh numbers.
        getCustomerInfo();
        if (null != customerInfoBean && customerInfoBean.isHeadorGuide() && null != commissionPresenter) {
            commissionPresenter.loadCommission();
        }

        mePresenter.loadFinalPayList();
        refreshUnreadMsg();
        // Page tracking starts here only when the tab is visible; a hidden tab starts it in
        // onHiddenChanged instead. onPause applies the same check before ending tracking.
        if (!isHidden())
            BuriedPointManager.getInstance().onPageStart("mine_view");

        mePresenter.loadAdPic(App.getInstance().getString(R.string.easy_channel_id));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            BuriedPointManager.getInstance().onPageEnd("mine_view");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three header animations and cancels a share dialog if one exists. It then
        // unregisters from RxBus, which pairs with the register in onStart.
        if (iv_rotate!=null)
            iv_rotate.clearAnimation();
        if (iv_slide!=null)
            iv_slide.clearAnimation();
        if (tvOpenPlanium!=null)
            tvOpenPlanium.clearAnimation();

        if (mShareDialog != null) {
            mShareDialog.cancel();
        }
         RxBus.getDefault().unRegister(this);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onError(String info) {
        if (info.equals(""))
            showNetBreakUp();
    }

    @Override
    public void userSharing(Boolean isShared) {

    }


    /**
     * @功能描述:Im
     */
    public void refreshUnreadMsg() {

        // The callback stores the total in UnreadCountHolder, which onEvent also reads. A count of
        // zero or less hides the badge, and a count above NUM_MAX_UN_READ_SHOWN shows an ellipsis
        // instead of the number.
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback() {
            public void updateUnreadCount(Integer count) {
                UnreadCountHolder.getInstance().setUnreadCount(count);
                if (UnreadCountHolder.getInstance().getUnreadCount() <= 0) {
                    tv_im_num.setVisibility(View.INVISIBLE);
                } else {
                    tv_im_num.setVisibility(View.VISIBLE);
                    tv_im_num.setText(UnreadCountHolder.getInstance().getUnreadCount() + "");
                    if (UnreadCountHolder.getInstance().getUnreadCount() > StringConstantUtils.NUM_MAX_UN_READ_SHOWN) {
                        tv_im_num.setText("···");
                    }
                }
            }

            @Override
            public void onSuccess(Object count) {
                // The IM library delivers the count as an Object, so it is cast to Integer here
                // before the badge is updated.
                updateUnreadCount((Integer) count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

        });

    }

    /**
     * Runs on the main thread when the refresh event is posted. It redraws the badge from the
     * count already held in UnreadCountHolder and reloads customer info when the event's isRefresh
     * is set. Unlike refreshUnreadMsg, this path shows the raw count with no ellipsis cap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MeEvent.RefreshMetDataEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (UnreadCountHolder.getInstance().getUnreadCount()==0)
                        tv_im_num.setVisibility(View.INVISIBLE);
                    else{
                        tv_im_num.setVisibility(View.VISIBLE);
                        tv_im_num.setText(UnreadCountHolder.getInstance().getUnreadCount()+"");
                    }
                    if (event.isRefresh)
                        getCustomerInfo();
                } catch (Exception e) {
                    // Any exception thrown while updating is logged with its message, not
                    // rethrown.
                    Log.e("MeFragment", e.getMessage());
                }
            }
        });
    }

    @Override
    public void getCustomersInfo(CustomersInfoResult result) {
        // A null result returns at once and leaves every view untouched.
        if (result== null){
            return;
        }
        mResult = result;
        UserPrefs.getInstance().setIntegral(result.isOpenIntegralMall());

        // Requests the role config for role id "2" after mResult has been set, because
        // onConfigSuccess reads mResult to fill the leader banner.
        mePresenter.loadRoleConfig(getResources().getString(R.string.easy_channel_id), "2");  //团长
        CustomersInfoResult.CouponCustomerInfo couponCustomerInfo = result.getCouponCustomerInfo();
        // Without coupon info, the reminder row keeps its previous state. An empty reminder text
        // hides the row with INVISIBLE, which keeps its space.
        if (null != couponCustomerInfo) {
            String remindText = couponCustomerInfo.getRemindText();
            if (StringUtils.isEmpty(remindText)) {
                rlRemind.setVisibility(View.INVISIBLE);
            } else {
                tvRealName.setText(remindText);
                rlRemind.setVisibility(View.VISIBLE);
            }
        }

        // This local shadows the field of the same name. It is parsed from the stored customer
        // JSON, updated with phone, expiry, saved money and VIP type from the VIP info, and saved
        // back, while the field read elsewhere stays as initView set it.
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);

        CustomersInfoResult.CustomerVipInfoDtoBean customerVipInfoDto = result.getCustomerVipInfoDto();
        customerInfoBean.setPhone(customerVipInfoDto.getPhone());
        customerInfoBean.setVipExpireTime(customerVipInfoDto.getExpireTime());
        customerInfoBean.setEconomicalMoney(customerVipInfoDto.getEconomicalMoney());
        LoginResult.CustomerInfoBean.VipType vipType = customerInfoBean.getVipType();
        // The VIP type arrives as a string and is parsed with Integer.valueOf, which throws
        // NumberFormatException for text that is not a number.
        vipType.setVipType(Integer.valueOf(customerVipInfoDto.getCustomerVipType()));
        customerInfoBean.setVipType(vipType);
        customerInfoBean.setRoleId(customerInfoBean.getRoleId());
        AppConfig2.saveCustomerInfo(new Gson().toJson(customerInfoBean));

        //结果
        tv_fragment_mine_head_balance.setText(result.getCustomerAccountVo().getBalance() + "");
        tv_fragment_mine_head_integral_goods.setText(result.getCustomerAccountVo().getBonusPoints() + "");
        tv_fragment_mine_head_commission.setText(result.getCustomerAccountVo().getCommission() + "");
        tv_fragment_mine_head_my_gift_card_red.setText(result.getGiftCardCount() + "");
        my_assist.setOrderNum(result.getBoostNum());

        tv_fragment_mine_head_collect.setText(result.getFavorites() + "");
        tv_fragment_mine_head_my_coupon_red.setText(result.getCoupons() + "");

        rl_fragment_assessment_under_way.setOrderNum(result.getOrders().getUnFinishNum());
        rl_fragment_assessment_pending_payment.setOrderNum(result.getOrders().getWaitPayNum());

        groupBuy.setOrderNum(result.getOrders().getGroupOrderNum());
        // The value-card entry follows the pet-card preference, and its hint shows only while no
        // card is bound.
        rl_fragment_me_my_value_card.setVisibility(UserPrefs.getInstance().getPetCard() ? View.VISIBLE : View.GONE);
        rl_fragment_me_my_value_card.setHintTextVisibility(result.isHasBindPetCard() ? View.GONE : View.VISIBLE);
        
        rl_fragment_assessment_center.setOrderNum(result.getCommentNum());
        rl_fragment_assessment_retreat.setOrderNum(result.getOrderBackNum());

        tv_include_mine_head_grade.setBackgroundResource(R.drawable.bg_me_level);
        tv_phoneNum.setText(customerVipInfoDto.getPhone());
        // getPhone now returns the VIP phone set above, so this checks whether the nickname is
        // just the phone number. In that case the separate phone line is hidden so the number does
        // not show twice.
        if (!customerInfoBean.getPhone().equals(customerVipInfoDto.getNickName())) {
            tv_include_mine_head_name.setText(customerVipInfoDto.getNickName());
            tvName.setText(customerVipInfoDto.getNickName());
            tv_phoneNum.setVisibility(View.VISIBLE);
            tv_phoneNum.setText(customerVipInfoDto.getPhone());
        } else {
            tv_include_mine_head_name.setText(customerVipInfoDto.getNickName());
            tvName.setText(customerVipInfoDto.getNickName());
            tv_phoneNum.setVisibility(View.GONE);
        }

        // A non-empty avatar URL loads through Picasso, cropped to a circle, with the default
        // avatar as both placeholder and error image. An empty URL sets the default avatar
        // directly.
        if (!StringUtils.isEmpty(customerVipInfoDto.getAvatar())) {
            Picasso.get()
                    .load(String.valueOf(customerVipInfoDto.getAvatar()))
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.center_icon_moren_touxiang)
                    .error(R.drawable.center_icon_moren_touxiang)
                    .into(iv_include_mine_head_photo);

        } else {
            iv_include_mine_head_photo.setImageResource(R.drawable.center_icon_moren_touxiang);
        }


        // VIP type "2" takes the platinum branch, which shows the expiry date, the saved amount
        // ("0.00" when empty) and the renew label. Every other type shows the join offer and hides
        // the expiry and saved amount.
        if (StringUtils.isEquals(result.getCustomerVipInfoDto().getCustomerVipType(), "2")) {

            tv_include_mine_head_vip_time.setVisibility(View.VISIBLE);

            String data = customerVipInfoDto.getExpireTime();
            // Keeps only the date part of an expiry shaped like YYYY-MM-DD hh:mm:ss. The first
            // split gives YYYY, MM and "DD hh:mm:ss", and the second split drops the time from the
            // day. An expiry with fewer than three dash-separated parts throws here.
            String[] split = data.split("-");
            String[] split2 = split[2].split(" ");
            tv_include_mine_head_vip_time.setText(split[0] + "-" + split[1] + "-" + split2[0] + "到期");
            tvSaveVip.setText("| 白金会员" + "已为您节省");
            tv_end.setText("元");
            tv_savingMoney.setText(StringUtils.isEmpty(result.getSavingMoney()) ? "0.00" : result.getSavingMoney());
            tv_savingMoney.setVisibility(View.VISIBLE);
            iv_default.setVisibility(View.GONE);
            tvOpenPlanium.setText("立即续费");

        } else {

            tvSaveVip.setText("| 开通白金会员" + "，立享");
            tv_end.setText("大权益!");
            tv_savingMoney.setVisibility(View.GONE);
            iv_default.setVisibility(View.VISIBLE);
            // The tv_open_vip click compares the button text with this exact label to choose
            // RiseCardActivity, so the two strings must stay equal.
            tvOpenPlanium.setText("立即开通");
            tv_include_mine_head_vip_time.setVisibility(View.GONE);

        }

        // The handler captures this result. With no application records it opens the application
        // form; a first record with status 0 or 2 opens the result screen with the matching
        // message, and any other status does nothing.
        rl_apply_head.setOnClickListener(view -> {
            BuriedPointManager.getInstance().trackClick(mContext, "mine_apply-for leader_click");
            if (result.getRoleApplyStatus()==null||result.getRoleApplyStatus().size()<=0){
                ApplyLeaderActivity.start(getContext());
                return;
            }
            switch (result.getRoleApplyStatus().get(0).getStatus()){
                case 0:
                    ApplyResultActivity.start(getContext(), "审核中", "团长信息正在审核中，请耐心等待");
                    break;
                case 2:
                    ApplyResultActivity.start(getContext(), "审核失败", "对不起，您的审核未通过");
                    break;
            }
        });
        // On each load, the evaluation entry is shown or hidden according to the evaluation
        // preference.
        if (UserPrefs.getInstance().getOpenEvaluation()){
            rl_fragment_assessment_center.setVisibility(View.VISIBLE);
        } else {
            rl_fragment_assessment_center.setVisibility(View.GONE);
        }

    }

    private void showNetBreakUp() {
        // Only these four counters change to dashes; every other view keeps its last value.
        tv_fragment_mine_head_balance.setText("--");
        tv_fragment_mine_head_integral_goods.setText("--");
        tv_fragment_mine_head_commission.setText("--");
        tv_fragment_mine_head_my_coupon_red.setText("--");
    }

    @Override
    public void showCommissionInfo(CommissionBean o) {
        commissionMeLayout.bindCommission(o);
    }

    private LoginResult.CustomerInfoBean customerInfoBean;

    @Override
    public void onFinalPayList(List<FinalPayVo> data) {
        // A non-empty list shows the group-buy strip with the payments and, for customers who are
        // neither head nor guide, points the guide at the group-buy entry. An empty or null list
        // hides the strip.
        if (null != data && 0 < data.size()) {
            if (null != groupbuyme_layout) {
                groupbuyme_layout.setVisibility(View.VISIBLE);
                groupbuyme_layout.setFinalPayData(data);

            }
            if(customerInfoBean!=null&&!customerInfoBean.isHeadorGuide())
                showGuide(true,groupBuy);
        } else {
            groupbuyme_layout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onAdPicSuccess(DecorationEntity data) {
        // Each load starts from an empty adapter list. Only the first module is used, and having
        // no modules hides the list.
        adapterList.clear();
        if (data == null||data.getModuleDatas()==null||data.getModuleDatas().size()==0){
            mRecycler.setVisibility(View.GONE);
            return;
        }
        DecorationEntity.DecorationModule decorationModule = data.getModuleDatas().get(0);
        String extend = decorationModule.getExtend();
        if (!TextUtils.isEmpty(extend)) {
            DecorationExtendEntity decorationEntity= com.android.net.remote.GsonProvider.getInstance().getGson().fromJson(extend, DecorationExtendEntity.class);
            // A module whose extend sets showType "1" is hidden from visitors who are not logged
            // in.
            if (decorationEntity!=null&&!TextUtils.isEmpty(decorationEntity.getShowType())&&decorationEntity.getShowType().equals("1")&&!App.getInstance().isLogin){
                mRecycler.setVisibility(View.GONE);

                return;
            }
        }
        // Only module type 1, an advert, is rendered; any other type hides the list.
        switch (decorationModule.getModuleType()) {
            case 1:
                mRecycler.setVisibility(View.VISIBLE);
                DecorationExtendEntity decorationExtendEntity = JsonUtils.fromJson2(decorationModule.getExtend(), DecorationExtendEntity.class);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRecycler.getLayoutParams();
                // The module's height is scaled from a 750-wide design to the screen width: a
                // module height of 200 on a 1080 px screen gives 200 * 1080 / 750 = 288 px.
                // Multiplying before dividing keeps integer division from losing precision.
                linearParams.height = decorationExtendEntity.getModule_height() * DecorationPageHelper.getScreenWidth() / 750;
                mRecycler.setLayoutParams(linearParams);

                AdvertModuleBuilder advertModuleBuilder = new AdvertModuleBuilder();

                int defaultSpace = DecorationPageHelper.getSpaceDp10();
                advertModuleBuilder.setSpacing(DecorationPageHelper.getSpaceDp6());
                advertModuleBuilder.setMargins(defaultSpace, defaultSpace);
                advertModuleBuilder.setMarginBottom(defaultSpace);
                advertModuleBuilder.setShowDivider(true);
                // The builder appends its adapters to adapterList, which then replaces the
                // delegate adapter's set. Setting the adapter again makes the RecyclerView bind
                // from scratch.
                advertModuleBuilder.loadDecorations(adapterList, decorationModule, decorationExtendEntity);
                delegateAdapter.setAdapters(adapterList);
                mRecycler.setAdapter(delegateAdapter);

                break;
            default:
                mRecycler.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Uses the same visibility and guide rule as onFinalPayList, but passes the group orders to
     * setData.
     */
    public void showMyGroupOrder(List<GroupBuyMeBean> list) {
        if (null != list && 0 < list.size()) {
            groupbuyme_layout.setVisibility(View.VISIBLE);
            groupbuyme_layout.setData(list);
            if(customerInfoBean!=null&&!customerInfoBean.isHeadorGuide())
                showGuide(true,groupBuy);
        } else {
            groupbuyme_layout.setVisibility(View.GONE);

        }
    }
    @Override
    public void onConfigSuccess(RoleConfigVo result) {
        // The banner is hidden for guides, when the role config is closed, or after the customer
        // has dismissed it. Otherwise it is shown and the guide is reloaded.
        if ((customerInfoBean!=null&&customerInfoBean.isGuide())||!result.isIsOpen()||UserPrefs.getInstance().getCloseApply()){
            rl_apply_head.setVisibility(View.GONE);
            return;
        }
        // With no customer info or no application records, the banner is shown with the texts
        // already in the layout.
        if (mResult==null||mResult.getRoleApplyStatus()==null||mResult.getRoleApplyStatus().size()<=0){
            rl_apply_head.setVisibility(View.VISIBLE);
            reLoadGuide();
            return;
        }
        rl_apply_head.setVisibility(View.VISIBLE);
        reLoadGuide();
        // Only the first record with role id 2 sets the texts, and the method then returns. Status
        // 0 and 2 show their status words, status 1 shows the granted message with a close icon,
        // and records for other roles are skipped.
        for (CustomersInfoResult.RoleBean roleBean : mResult.getRoleApplyStatus()) {
            if (roleBean.getRoleId()==2){
                switch (roleBean.getStatus()){
                    case 0:
                        tv_status.setText("审核中");
                        break;
                    case 1:
                        tv_status.setText("");
                        tv_apply_title.setText("已为您开通团长权限，可在我的佣金中查看详情");
                        Drawable drawable= getResources().getDrawable(R.drawable.close_grey);
                        // The close icon is given bounds from its minimum width and height before
                        // it is placed at the right of the status text.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        tv_status.setOnClickListener(view -> {
                            // Closing stores the dismissal in UserPrefs, so the first check in
                            // this method hides the banner on later loads too.
                            UserPrefs.getInstance().setCloseApply(true);
                            rl_apply_head.setVisibility(View.GONE);
                        });
                        break;
                    case 2:
                        tv_status.setText("审核失败");
                        break;
                    default:
                        break;
                }
                return;
            }
        }
    }

    private void reLoadGuide(){
        // Heads and guides get the guide on the item row, and other customers get it on the
        // group-buy entry. When there is no customer, nothing happens.
        if (customerInfoBean!=null) {
            if (customerInfoBean.isGuide()||customerInfoBean.isHead())
                showGuide(true,item);
            else if (!customerInfoBean.isHeadorGuide())
                showGuide(true,groupBuy);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing all callbacks and messages stops the five-second animation loop started in
            // initView.
            handler.removeCallbacksAndMessages(null);
        }
        if (groupbuyme_layout != null) {
            groupbuyme_layout.resetRoll();
        }
    }

    private void showGuide(boolean isShow, View... view) {
    }


}
