/*
 * Shows the result of a group-buy payment: a header with the result message, spec, countdown and
 * member avatars sits above a two-column grid of commodities, and the page offers a WeChat
 * mini-program share. initData builds the header and grid, shows loading and starts a three-second
 * timer whose end calls loadGroupData. The presenter's results come back through the LoadCallback
 * methods, which fill the header and store the group info that sharing needs. The share also uses
 * commodityBitmap, which starts loading in onInfoLoaded. Tips about recent participants rotate
 * through two Handler runnables that post each other until onDestroy removes them.
 */
package app.zalletix.zpage.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.BitmapCenter;
import app.zalletix.util.ImageOptions;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.GroupDetailBean;
import app.zalletix.entity.resulte.GroupInfoBean;
import app.zalletix.sdk.WxApiManager;
import app.zalletix.sdk.WxResultListener;
import app.zalletix.sdk.WxShareHelper;
import app.zalletix.zpage.groupbuy.adapter.PayGroupAdapter;
import app.zalletix.zpage.groupbuy.callback.GroupCallbacks;
import app.zalletix.zpage.groupbuy.presenter.GroupDetailPresenter;
import app.zalletix.zpage.order.group.activity.GroupOrderListActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayGroupActivity extends BaseActivity implements GroupCallbacks.LoadCallback {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The group order number read from the launching intent. It goes into every presenter request
     * and into the share payload.
     */
    private String groupOrderNo;
    private String picUrl;
    private GroupDetailPresenter groupDetailPresenter;
    /**
     * The thumbnail attached to the share request. It stays null until the load started in
     * onInfoLoaded delivers a bitmap.
     */
    private Bitmap commodityBitmap;
    private WxApiManager wxShareHelper;
    private WxShareHelper shareMessageBuilder;
    private ShareResultToast shareResultToast;
    /**
     * Set by onInfoLoaded. shareGroup returns without doing anything while this is still null.
     */
    private GroupInfoBean groupInfo;
    private PayGroupAdapter adapter;
    private TextView specText;
    private LinearLayout fightTogetherTipsLayout;
    private LinearLayout hintLayout;
    private TextView endTimeText;
    private TextView goButton;
    private LinearLayout memberOneLayout;
    private LinearLayout memberTwoLayout;
    private ImageView headImage;
    private TextView tipText;
    private RequestOptions imageOptions;
    private TextView resultText;
    private Subscription timerSubscription;

    /**
     * The entries cycled through the tip area. Each call to onFightTogetherLoaded replaces them.
     */
    private List<FightTogetherEntity> fightTogetherList;
    private Handler handler = new Handler();
    /**
     * Index in fightTogetherList of the tip to show next. advanceRunnable wraps it back to 0 after
     * the last entry.
     */
    private int currentIndex = 0;
    /**
     * How long a tip stays before the index advances.
     */
    private long displayDurationMs = 5000;
    /**
     * The pause before the first tip appears after loading, and again between each advance and the
     * next tip. Together with displayDurationMs, one tip is on screen for 8 seconds in total.
     */
    private long switchDelayMs = 3000;

    /**
     * 启动方法
     *
     * @param context      上下文
     * @param orderGroupNo 拼团订单编号
     */
    public static void start(Context context, String orderGroupNo) {
        // The order number travels under the key orderGroupNo, which initData reads back.
        Intent intent = new Intent(context, PayGroupActivity.class);
        intent.putExtra("orderGroupNo", orderGroupNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the ids of the @BindView fields, because initView uses title and
        // add straight away.
        onCreate(savedInstanceState, R.layout.activity_pay_group, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // The title bar's right-hand text is reused as the share button.
        title.setText(getResources().getString(R.string.app_name) + "拼团");
        add.setText("分享");
        add.setTextColor(getResources().getColor(R.color.tv_color_black));
        add.setVisibility(View.VISIBLE);
        // The manager comes from getInstance. Its callback turns share success, failure and cancel
        // into the matching toast.
        wxShareHelper = WxApiManager.getInstance();
        shareResultToast = new ShareResultToast(this);
        wxShareHelper.setCallback(new WxResultListener() {
            @Override
            public void onSuccess() {
                shareResultToast.showShareSuccess();
            }

            @Override
            public void onFail(String errorMsg) {
                shareResultToast.showShareFailure();
            }

            @Override
            public void onCancel() {
                shareResultToast.showShareCancel();
            }
        });
        shareMessageBuilder = new WxShareHelper();

    }

    @Override
    public void initData() {
        super.initData();
        groupOrderNo = getIntent().getStringExtra("orderGroupNo");
        picUrl = getIntent().getStringExtra("picUrl");
        // The presenter is created only once and added as a lifecycle observer, so it receives
        // this activity's lifecycle events.
        if (groupDetailPresenter == null) {
            groupDetailPresenter = new GroupDetailPresenter(this);
            getLifecycle().addObserver(groupDetailPresenter);
        }
        // The adapter starts with no data. loadGroupCommodities fills it later, and the header
        // inflated below is attached to it.
        adapter = new PayGroupAdapter(null);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        groupDetailPresenter.addSpacingDecoration(recyclerView);

        View headerView = LayoutInflater.from(this).inflate(R.layout.header_pay_group, null);

        specText = headerView.findViewById(R.id.tvSpecifications);
        fightTogetherTipsLayout = headerView.findViewById(R.id.fightTogetherTips);
        hintLayout = headerView.findViewById(R.id.llHint);
        endTimeText = headerView.findViewById(R.id.tvEndTime);
        goButton = headerView.findViewById(R.id.tvGo);
        resultText = headerView.findViewById(R.id.textView3);
        // The same button either continues shopping or shares, chosen by its current text. With
        // the text 继续逛逛 it posts ShoppingCartEvent.ToMainFragment on RxBus and closes this page;
        // with any other text it shares.
        goButton.setOnClickListener(v -> {
            if ("继续逛逛".equals(goButton.getText().toString())) {
                RxBus.getDefault().post(new ShoppingCartEvent().new ToMainFragment(true));
                finishAnimation();
            } else {
                shareGroup();
            }
        });
        add.setOnClickListener(view -> {
            shareGroup();
        });
        headerView.findViewById(R.id.rlPlay).setOnClickListener(view -> {

            groupDetailPresenter.showPayGroupPop(root, this);
        });
        headerView.findViewById(R.id.tvOrderSeeV).setOnClickListener(view -> {
            startActivity(new Intent(this, GroupOrderListActivity.class), true);
        });
        memberOneLayout = headerView.findViewById(R.id.ll_member1);
        memberTwoLayout = headerView.findViewById(R.id.ll_member2);
        adapter.setHeaderView(headerView);
        // The loading view stays up until loadGroupData hides it when the timer ends.
        showLoading();

        // The avatar and text views that showItemRunnable fills for each rotating tip.
        headImage = headerView.findViewById(app.eldatix.wanjiahui.R.id.head);
        tipText = headerView.findViewById(app.eldatix.wanjiahui.R.id.tip);

        // 3秒后发起拼团数据请求
        timerSubscription = Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Observable.timer emits once and then completes, so loading starts three
                    // seconds after initData. The subscription is kept so onDestroy can cancel it
                    // if the page closes first.
                    @Override
                    public void onCompleted() {
                        loadGroupData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 定时器发生错误时直接调用loadGroupData
                        loadGroupData();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // 只关心延时完成后的操作
                    }
                });
    }

    /**
     * Hides the loading view and sends four presenter requests at once. Each one answers through a
     * LoadCallback method on this activity, in whatever order they finish.
     */
    private void loadGroupData() {
        hintLoading();
        groupDetailPresenter.loadGroupDetail(groupOrderNo);
        groupDetailPresenter.loadGroupInfo(groupOrderNo);
        groupDetailPresenter.loadGroupCommodities(adapter, hintLayout, this);
        groupDetailPresenter.loadFightTogether(100);
    }

    /**
     * Builds a mini-program share whose title shows the places left, the price paid and the
     * commodity name. For example, 2, 9.9 and X give 【仅剩2个名额】我9.9元拼了X.
     */
    private void shareGroup() {
        if (groupInfo == null) {
            return;
        }
        String title = String.format("【仅剩%s个名额】我%s元拼了%s",
                groupInfo.getNeedPeopleNum(),
                groupInfo.getFinalPrice(),
                groupInfo.getCommodityName());

        // The parameters for the shared page, including the sharer's customer id and this group
        // order number, are turned into JSON and appended directly to the path as the info query
        // value.
        HashMap<String, Object> infoMap = new HashMap<>();
        infoMap.put("storeId", AppConfig2.getStoreId());
        infoMap.put("commodityId", groupInfo.getCommodityId());
        infoMap.put("storeCommodityId", groupInfo.getStoreCommodityId());
        infoMap.put("isShare", true);
        infoMap.put("shareCustomerId", UserSessionManager.getInstance().getCustomerInfo().getCustomerId());
        infoMap.put("groupOrderNo", groupOrderNo);
        String info = new Gson().toJson(infoMap);
        SendMessageToWX.Req req = shareMessageBuilder.buildMiniProgramReq(
                null,
                "/pageGroup/sharePage/sharePage?info=" + info,
                title,
                commodityBitmap
        );
        // If the image load has not finished yet, the request goes out with a null thumbnail.
        wxShareHelper.sendRequest(req);
    }

    /**
     * Loads the commodity image as a bitmap in the background and keeps it for sharing. The
     * delivered object is cast directly, so the callback must deliver a Bitmap.
     */
    @SuppressLint("CheckResult")
    public void loadCommodityImage(RequestManager with, String commodityImageUrl) {
        BitmapCenter.loadBitmap(with, commodityImageUrl, new ResultCallback() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                commodityBitmap = (Bitmap) o;
            }
        });
    }

    /**
     * Picks the result message. If no more members are needed, the group is complete. Otherwise, a
     * single member in the list means the user just opened the group, and more than one means they
     * joined it; for example, needPeopleNum 1 with 2 members gives the joined message. The
     * presenter then fills in the spec, the countdown and button, and the avatars.
     */
    @Override
    public void onDetailLoaded(GroupDetailBean data) {
        if (data == null) {
            return;
        }
        if (data.getNeedPeopleNum() == 0) {
            resultText.setText("恭喜您拼团成功啦！");
        } else {
            if (data.getProcessGroupDetailVoList().size() == 1) {
                resultText.setText("恭喜您开团成功啦！");
            } else {
                resultText.setText("恭喜您参团成功啦！");
            }
        }
        groupDetailPresenter.showSpec(specText, data.getSpecDesc());
        groupDetailPresenter.updateInviteButton(this, data.getEndTime(), data.getNeedPeopleNum(), endTimeText, goButton);
        groupDetailPresenter.showGroupAvatars(this, data.getNeedPeopleNum(), data.getProcessGroupDetailVoList(), memberOneLayout, memberTwoLayout);
    }

    /**
     * Stores the group info that shareGroup needs and starts fetching the commodity image for the
     * share thumbnail.
     */
    @Override
    public void onInfoLoaded(GroupInfoBean data) {
        if (data == null) {
            return;
        }
        this.groupInfo = data;
        loadCommodityImage(Glide.with(this), data.getCommodityUrl());
    }

    /**
     * An empty list hides the tip area. Otherwise any running rotation is cancelled first and a
     * new one starts from index 0 after switchDelayMs, so a repeated load never leaves two
     * rotations running.
     */
    @Override
    public void onFightTogetherLoaded(List<FightTogetherEntity> list) {
        if (ListUtils.isEmpty(list)) {
            fightTogetherTipsLayout.setVisibility(View.GONE);
        } else {
            this.fightTogetherList = list;
            currentIndex = 0;
            if (handler == null) {
                handler = new Handler();
            }
            stopAutoSwitch(); // 确保之前的任务被取消
            handler.postDelayed(showItemRunnable, switchDelayMs);
        }
    }

    /**
     * Shows the tip at currentIndex, then schedules advanceRunnable after displayDurationMs. If
     * there is no list or the index is out of range, it schedules nothing, which ends the
     * rotation.
     */
    private Runnable showItemRunnable = new Runnable() {
        @Override
        public void run() {
            if (fightTogetherList != null && currentIndex < fightTogetherList.size()) {
                if (fightTogetherTipsLayout != null) {
                    fightTogetherTipsLayout.setVisibility(View.VISIBLE);
                }
                if (tipText != null) {
                    tipText.setText(fightTogetherList.get(currentIndex).getName());
                }
                if (headImage != null) {
                    if (imageOptions == null) {
                        imageOptions = ImageOptions.circleCropOptions();
                    }
                    // Glide.with throws for an activity that has been destroyed, so the exception
                    // is caught and a late tick cannot crash the app.
                    try {
                        Glide.with(PayGroupActivity.this).load(fightTogetherList.get(currentIndex).getImageUrl()).apply(imageOptions).into(headImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 安排切换到下一个项目
                if (handler != null) {
                    handler.postDelayed(advanceRunnable, displayDurationMs);
                }

            }
        }
    };
    /**
     * Moves to the next tip and schedules showItemRunnable after switchDelayMs. With 3 entries the
     * index runs 0, 1, 2, 0, and during the pause the previous tip stays visible.
     */
    private Runnable advanceRunnable = new Runnable() {
        @Override
        public void run() {
            if (fightTogetherTipsLayout != null && handler != null) {
                // 安排下一个项目的显示
                currentIndex++;
                if (fightTogetherList != null && currentIndex >= fightTogetherList.size()) {
                    currentIndex = 0;
                }
                handler.postDelayed(showItemRunnable, switchDelayMs);
            }
        }
    };

    /**
     * Removes both pending runnables. Each one only ever schedules the other, so removing both
     * stops the rotation.
     */
    private void stopAutoSwitch() {
        if (handler != null) {
            if (showItemRunnable != null) {
                handler.removeCallbacks(showItemRunnable);
            }
            if (advanceRunnable != null) {
                handler.removeCallbacks(advanceRunnable);
            }
        }
    }

    /**
     * Cancels the delayed load and the tip rotation, so nothing touches the views after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        stopAutoSwitch();
    }
}
