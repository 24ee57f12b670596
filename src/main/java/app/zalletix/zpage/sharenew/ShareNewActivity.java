/*
 * Runs a share-for-reward screen for one coupon. initView builds the UI: a coupon strip, two list
 * pages under a title indicator, looping animations on the share button, and a callback that shows
 * a toast for each share result. initData fetches a ShareVo. bindShareData then fills the views,
 * stores couponNo and discountMoney, and starts the QR code request. A web-page share becomes a
 * mini-program request and needs couponId, couponNo and discountMoney, so it does nothing until
 * the reward data has arrived. The poster share draws an inflated layout into a bitmap and sends
 * it as an image; both the poster and the face-to-face dialog depend on the QR code URL, which
 * arrives asynchronously.
 */
package app.zalletix.zpage.sharenew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.common.util.PriceFormatter2;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ShareVo;
import app.zalletix.sdk.WxApiManager;
import app.zalletix.sdk.WxResultListener;
import app.zalletix.sdk.WxShareHelper;
import app.zalletix.util.BitmapCenter;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.zalletix.zpage.me.activity.ShareRuleActivity;
import app.zalletix.zpage.order.adapter.OrderFragmentAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * The fields marked BindView are assigned by ShareNewActivity_ViewBinding. They hold views only
 * between binding and unbind.
 */
public class ShareNewActivity extends BaseActivity  {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_discountMoney)
    TextView tv_discountMoney;
    @BindView(R.id.tv_invite_r)
    TextView tv_invite_r;
    @BindView(R.id.tv_invited_r)
    TextView tv_invited_r;
    @BindView(R.id.tv_total_invite)
    TextView tv_total_invite;
    @BindView(R.id.tv_face2face)
    TextView tv_face2face;
    @BindView(R.id.tv_mycoupon)
    TextView tv_mycoupon;
    @BindView(R.id.tv_totle_money)
    TextView tv_totle_money;
    @BindView(R.id.ll_coupons)
    LinearLayout ll_coupons;
    @BindView(R.id.tv_coupon_title)
    TextView tv_coupon_title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_share_wechat)
    ImageView iv_share_wechat;
    @BindView(R.id.iv_share_moment)
    ImageView iv_share_moment;
    @BindView(R.id.vp_order)
    ViewPager vp_order;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    private List<Fragment> fragments;
    /**
     * Comes from the intent extra written by start. It is both a gate for shareWebPage and a
     * parameter of the reward request.
     */
    private String couponId;
    private ShareResultToast shareResultToast;
    private WxApiManager wxApi;
    private OrderFragmentAdapter orderAdapter;
    private ShareCouponRvAdapter couponAdapter;
    private WxShareHelper shareRequestBuilder;
    /**
     * Stays null until loadShareQrCode succeeds. Until then the face-to-face button does nothing,
     * and the poster's QR image is loaded from a null URL.
     */
    private String qrCodeUrl;
    private Bitmap posterBitmap;
    /**
     * Holds one title per page, in the same order as fragments. getCount reads its length, and
     * bindShareData rewrites both entries once the counts are known.
     */
    private String[] tabTitles = {"","",};
    private CommonNavigator titleNavigator;
    private ShareListFragment unfinishedFragment;
    private ShareListFragment finishedFragment;
    private View posterView;
    /**
     * Filled asynchronously by loadNewPeopleImage. If a share happens before the download
     * finishes, the request is built with null here.
     */
    private Bitmap newPeopleBitmap;
    /**
     * couponNo and discountMoney are set only by bindShareData, so shareWebPage returns early
     * until the reward request has succeeded.
     */
    private String couponNo;
    private String discountMoney;
    /**
     * Keyed by the request's scene, so a later request for the same scene replaces the earlier
     * one.
     */
    private SparseArray<SendMessageToWX.Req> pendingRequests = new SparseArray<>();

    /**
     * The extra key "couponId" must match the key read in initView.
     */
    public static void start(Context context, String couponId) {
        Intent intent = new Intent(context, ShareNewActivity.class);
        intent.putExtra("couponId", couponId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands setup to BaseActivity's overload, which takes the content layout and the title-bar
        // layout.
        onCreate(savedInstanceState, R.layout.activity_sharenew, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("");
        couponId = getIntent().getStringExtra("couponId");
        loadNewPeopleImage(Glide.with(this), "https://wxauth.mall.example/miniAppImage/common/public/NEWPEOPLE.png");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recycler.setLayoutManager(manager);
        couponAdapter = new ShareCouponRvAdapter();
        recycler.setAdapter(couponAdapter);
        final ScaleAnimation animation = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_scale);//加载动画资源文件
        final ScaleAnimation animation1 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_scale1);//加载动画资源文件
        // Only the first animation is started here. Each listener starts the other one when its
        // animation ends, so the two scales alternate for as long as they keep running.
        iv_share_wechat.startAnimation(animation);
        // the two scale animations start each other in turn
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                iv_share_wechat.startAnimation(animation1);
            }

        });
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation endedAnimation) {
                iv_share_wechat.startAnimation(animation);
            }

        });
        fragments = new ArrayList<>();
        // Page 0 is created with argument 1 and page 1 with argument 2. Their order in fragments
        // must match tabTitles, because bindShareData writes the unfinished count to index 0 and
        // the finished count to index 1.
        unfinishedFragment = ShareListFragment.newInstance(1);
        finishedFragment = ShareListFragment.newInstance(2);
        fragments.add(unfinishedFragment);
        fragments.add(finishedFragment);
        // The share action on either list ends in shareWebPage, the same path as the WeChat
        // button.
        unfinishedFragment.setShareListener(() -> shareFromFirstList());
        finishedFragment.setShareListener(() -> shareFromSecondList());
        // With two pages, a limit of 1 keeps both fragments alive, so both can receive data from
        // bindShareData.
        vp_order.setOffscreenPageLimit(1);
        orderAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vp_order.setAdapter(orderAdapter);
        initIndicator();
        vp_order.setCurrentItem(0);
        shareResultToast = new ShareResultToast(this);
        // The result callback is set on the shared manager instance. Results of requests sent from
        // this screen, including poster shares, show up as success, failure or cancel toasts.
        wxApi = WxApiManager.getInstance();
        wxApi.setCallback(new WxResultListener() {
            @Override
            public void onSuccess() {
                shareResultToast.showShareSuccess();
            }

            @Override
            public void onFail(String message) {
                shareResultToast.showShareFailure();
            }

            @Override
            public void onCancel() {
                shareResultToast.showShareCancel();
            }
        });
        shareRequestBuilder = new WxShareHelper();
        tv_mycoupon.setOnClickListener(this::openMyCoupons);
        tv_face2face.setOnClickListener(this::showFace2FaceDialog);
        iv_share_wechat.setOnClickListener(this::shareToWechat);
        iv_share_moment.setOnClickListener(this::sharePoster);
    }

    private void shareFromFirstList() {
        shareWebPage();
    }

    private void shareFromSecondList() {
        shareWebPage();
    }

    private void openMyCoupons(View v) {
        CouponActivity.start(this);
    }

    private void showFace2FaceDialog(View v) {
        // Opens the dialog only once the QR code URL has arrived. Before that, a tap is silently
        // ignored.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            new Face2FaceDialog(ShareNewActivity.this, qrCodeUrl).show();
        }
    }

    private void shareToWechat(View v) {
        shareWebPage();
    }

    private void sharePoster(View v) {
        // The poster is measured and drawn at the full screen size.
        int widthPixels = DimensionUtils.getScreenWidth(ShareNewActivity.this);
        int heightPixels = DimensionUtils.getScreenHeight(ShareNewActivity.this);
        // The poster view is rebuilt on every tap, so it picks up the latest qrCodeUrl and user
        // info before it is turned into a bitmap.
        buildPosterView();
        posterBitmap = BmpCenter.getBmp(posterView, widthPixels, heightPixels);
        // WxImageShare returns without sending anything when the bitmap is null.
        WxImageShare.shareImage(posterBitmap, wxApi);
    }

    private void shareWebPage() {
        // Any of the three values still being null means the reward data hasn't loaded, so no
        // request is sent.
        if (couponNo == null || couponId == null || discountMoney == null) {
            return;
        }
        if (wxApi == null) {
            return;
        }
        // The mini-program path ends with a query built from the customer id and the coupon
        // values. For example, customer 42, couponNo "A1", couponId "7" and discountMoney "10"
        // give "42&couponNo=A1&type=1&couponId=7&discountMoney=10" at the end.
        String path = "" +
                UserSessionManager.getInstance().getCustomerInfo().getCustomerId() + "&couponNo=" + couponNo +
                "&type=1&couponId=" + couponId + "&discountMoney=" + discountMoney;
        SendMessageToWX.Req req = shareRequestBuilder.buildMiniProgramReq("", path, "精选好物，大家一起买", newPeopleBitmap);
        // The request is stored under its scene and then read back under that scene before it is
        // sent.
        pendingRequests.put(req.scene, req);
        if (pendingRequests != null && pendingRequests.get(req.scene) != null) {
            wxApi.sendRequest(pendingRequests.get(req.scene));
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The reward data is requested with the store id, this screen's couponId and the logged-in
        // customer's id. On success it is handed to bindShareData on the observer's callback.
        ApiServices.apiService.getShareReward(AppConfig2.getStoreId(), couponId, UserSessionManager.getInstance().getCustomerInfo().getCustomerId()).subscribe(new BaseObserver<ShareVo>() {
            @Override
            public void onSuccess(ShareVo shareVo) {
                ShareNewActivity.this.bindShareData(shareVo);

            }
        });
    }

    /**
     * Fills the screen from the reward data. vo.getCoupon() and the amount strings are
     * dereferenced without checks, so they must be non-null.
     */
    private void bindShareData(ShareVo vo) {
        // Starts the QR code request first. The rest of the method runs without waiting for it.
        loadShareQrCode(vo);
        // Storing these two values is what lets shareWebPage send requests from now on.
        discountMoney = vo.getCoupon().getDiscountMoney();
        couponNo = vo.getCoupon().getCouponNo();
        tv_endtime.setText("活动截止日期 : " + vo.getCoupon().getSendEndTime());
        tv_total_invite.setText("" + vo.getTotalInviteNum() + "");
        // A null reward-coupon list hides the whole coupon strip instead of showing an empty list.
        if (vo.getShareRewardCoupon() == null) {
            ll_coupons.setVisibility(View.GONE);
        } else {
            couponAdapter.setNewData(vo.getShareRewardCoupon());
        }
        String price = "" + vo.getShareRewardAmount() + "";
        // The reward amount's character count is passed along with the text, so the formatter gets
        // the amount's length inside the composed string.
        tv_coupon_title.setText(PriceFormatter2.formatAmountAt(price, vo.getShareRewardAmount().length(), 5));
        String price1 = "每邀请一位新人下单，可得" + vo.getShareRewardAmount() + "";
        tv_discountMoney.setText(PriceFormatter2.formatAmountAt(price1, vo.getShareRewardAmount().length(), 11));
        String price2 = "" + vo.getShareRewardAmount() + "";
        String price3 = "" + vo.getCoupon().getDiscountMoney() + "";
        String price4 = "" + vo.getGetRewardTotalAmount();
        tv_invite_r.setText(PriceFormatter2.formatAmount(price2, vo.getShareRewardAmount().length()));
        tv_invited_r.setText(PriceFormatter2.formatAmount(price3, vo.getCoupon().getDiscountMoney().length()));
        tv_totle_money.setText(PriceFormatter2.formatTotalAmount(price4));
        tv_rule.setOnClickListener(v -> openShareRule(vo, v));
        // Both list fragments receive the whole ShareVo.
        if (unfinishedFragment != null) {
            unfinishedFragment.showRewardCustomers(vo);
        }
        if (unfinishedFragment != null) {
            finishedFragment.showRewardCustomers(vo);
        }
        tabTitles[0] = "";
        tabTitles[1] = "";

        // A null list counts as 0. For example, 3 unfinished and 5 finished customers end the
        // titles in "3)" and "5)".
        if (vo.getRewardCustomerInfo() != null) {
            List<ShareVo.CustomerBean> finishList = vo.getRewardCustomerInfo().getFinishList();
            List<ShareVo.CustomerBean> unfinishList = vo.getRewardCustomerInfo().getUnfinishList();
            int unfinishedCount = unfinishList == null ? 0 : unfinishList.size();
            int finishedCount = finishList == null ? 0 : finishList.size();
            tabTitles[0] = "" + unfinishedCount + ")";
            tabTitles[1] = "" + finishedCount + ")";

        }
        // Rebuilds the title views from tabTitles. titleNavigator must already exist, which
        // initIndicator guarantees because it runs in initView.
        titleNavigator.notifyDataSetChanged();
    }

    private void openShareRule(ShareVo shareVo, View v) {
        ShareRuleActivity.launch(this, shareVo.getShareRewardRule());
    }

    /**
     * Asks the server for a share QR code for this coupon and customer. All values in the map are
     * sent as strings.
     */
    private void loadShareQrCode(ShareVo vo) {
        LoginResult.CustomerInfoBean customerInfo = UserSessionManager.getInstance().getCustomerInfo();
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("couponId", String.valueOf(vo.getCoupon().getId()));
        dataMap.put("qrCodeType", "8");
        dataMap.put("channelId", customerInfo.getChannelId());
        dataMap.put("channelNo", getString(R.string.easy_channel_no));
        dataMap.put("shareCustomerId", String.valueOf(customerInfo.getCustomerId()));
        ApiServices.apiService.getShareQrCode(dataMap).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                // Stores the URL and rebuilds the poster, so a later poster share includes the QR
                // code.
                ShareNewActivity.this.qrCodeUrl = s;
                buildPosterView();
            }
        });

    }

    /**
     * Inflates a fresh layout each call, with no parent, and replaces posterView. The text is set
     * directly, while the QR code and avatar images are loaded through GlideImageLoader.
     */
    private void buildPosterView() {
        posterView = LayoutInflater.from(this).inflate(R.layout.layout_share_poster, null);
        ImageView iv_launcher = posterView.findViewById(R.id.iv_launcher);
        TextView tv_appname = posterView.findViewById(R.id.tv_appname);
        TextView tv_nick = posterView.findViewById(R.id.tv_nick);
        ImageView iv_qrcode = posterView.findViewById(R.id.img);
        ImageView iv_head = posterView.findViewById(R.id.iv_head);

        iv_launcher.setImageResource(R.drawable.ic_launcher);
        tv_appname.setText(getString(R.string.app_name));
        LoginResult.CustomerInfoBean customerInfo = UserSessionManager.getInstance().getCustomerInfo();
        // The nickname comes from the current session's customer info, which must be present.
        tv_nick.setText(customerInfo.getNickName() + "邀请你领红包");
        GlideImageLoader.loadDefaultImage(this, qrCodeUrl,  iv_qrcode);
        GlideImageLoader.loadCircleImageIfActive(this, iv_head, customerInfo.getAvatarUrl());
    }

    /**
     * Builds the tab titles from tabTitles and binds the indicator to vp_order, so swiping moves
     * the indicator and tapping a title switches pages.
     */
    private void initIndicator() {
        titleNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width instead of scrolling.
        titleNavigator.setAdjustMode(true);
        titleNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Follows the length of tabTitles, which is 2, so the title count matches the two
                // fragments.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_999)));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(tabTitles[index]);
                colorTransitionPagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return colorTransitionPagerTitleView;
            }

            private void selectPage(int index, View v) {
                vp_order.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(50);
                // The line is a fixed 50 wide with radius 5, colored by the main_color string
                // resource.
                linePagerIndicator.setColors(Color.parseColor(getString(R.string.main_color)));
                linePagerIndicator.setRoundRadius(5);
                return linePagerIndicator;
            }
        });
        magic_indicator.setNavigator(titleNavigator);
        ViewPagerHelper.bind(magic_indicator, vp_order);

    }

    @SuppressLint("CheckResult")
    public void loadNewPeopleImage(RequestManager reqManager, String url) {
        BitmapCenter.loadBitmap(reqManager, url, new ResultCallback<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                newPeopleBitmap = bitmap;
            }
        });
    }
}
