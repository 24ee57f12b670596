/*
 * Plays a live room's stream and hosts its chat overlay. initView builds a two-page pager, with an
 * empty page that exits through its listener and the ChatFragment shown first, wires the chat
 * callbacks and creates the player. initData then reads liveId, asks LivePresenter for the room
 * and attaches the player listener, so it needs the player made in initView. onLiveInfo starts FLV
 * playback, binds the chat fragment, which logs into IM, and requests the commodities and the
 * online count. releasePlayer leaves the IM group, stops playback and may finish, and is reached
 * from back, close, quit, room end and destroy.
 */
package app.zalletix.zpage.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CommondEntity;
import app.zalletix.entity.resulte.LiveBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.request.CommissionQuery;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.live.adapter.TabPagerAdapter;
import app.zalletix.zpage.live.contract.LiveContract;
import app.zalletix.zpage.live.dialog.ShopListDialog;
import app.zalletix.zpage.live.presenter.LivePresenter;
import app.zalletix.zpage.live.widget.LiveMaskLayout;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.MapFactory;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveActivity extends BaseActivity implements LiveContract.LiveView {

    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;
    @BindView(R.id.mask)
    LiveMaskLayout maskLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    private LivePresenter presenter;
    /**
     * Set in onLiveInfo and null until then, so releasePlayer skips quitting the group before a
     * room loads.
     */
    private String groupId;
    private TXLivePlayer player;
    private int liveId;
    private List<Fragment> fragments = new ArrayList<>();
    private ChatFragment chatFragment;
    /**
     * Empty until the room loads; it is passed to the shop dialog and to the product page.
     */
    private String livePath = "";
    /**
     * Null until onLiveCommodities runs; the shop button does nothing while it is null or empty.
     */
    private List<CategoryCommoditiesResult.ListBean> shopList;

    @Override
    public void initView() {
        super.initView();

        statusBarTransparent(this);

        // The mask covers the video in a loading state until the first frame arrives or loading
        // fails.
        maskLayout.setVisibility(View.VISIBLE);
        maskLayout.showLoading();

        chatFragment = ChatFragment.newInstance();
        NoFragment fragment = NoFragment.newInstance();

        fragments.add(fragment);
        fragments.add(chatFragment);

        String[] titles = {"", ""};
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 2 keeps both pages alive, and item 1 opens on the chat; swiping to item 0
        // reaches the empty page, whose listener exits.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(1);

        chatFragment.setOnChatFragListener(new ChatFragment.ChatListener() {
            @Override
            public void onLiveError(String duration) {
                // Called for a CloseLive message: shows the ended mask with the duration and
                // releases without finishing, so the mask stays on screen.
                try {
                    maskLayout.setVisibility(View.VISIBLE);
                    maskLayout.showLiveEnded(duration);
                    releasePlayer(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSendMessage(String text) {
                // Checks the user's own mute state before handing off; sendChatMessage repeats the
                // same member lookup and check before it sends.
                LoginResult.CustomerInfoBean userInfo = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);

                List<String> list = new ArrayList<>();
                list.add(String.valueOf(userInfo.getUserId()));

                V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, list, new V2TIMValueCallback() {
                    @Override
                    public void onSuccess(Object members) {
                        handleMembers((List<V2TIMGroupMemberFullInfo>) members);
                    }

                    public void handleMembers(List<V2TIMGroupMemberFullInfo> groupMemberInfos) {

                        if (groupMemberInfos != null && groupMemberInfos.size() > 0) {
                            V2TIMGroupMemberFullInfo info = groupMemberInfos.get(0);

                            if (info.getUserID().equals(String.valueOf(userInfo.getUserId()))) {

                                if (DateUtils.compareDate(info.getMuteUntil())) {
                                    ToastUtils2.getInstance().showToastDelayed("您已被禁言,无法发送");
                                    return;
                                }

                                chatFragment.sendChatMessage(text);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
            }

            @Override
            public void onProductClick(String commodityId, String commodityName) {
                openProduct(commodityId, commodityName);
            }

            @Override
            public void onShopListClick() {

                if (shopList == null || shopList.size() <= 0) return;
                BuriedPointManager.getInstance().trackEvent(LiveActivity.this, "live_list_click");

                // The dialog is built with the stream path and lists the loaded commodities.
                ShopListDialog dialog = DialogFactory.getInstance().createShopListDialog(livePath);
                dialog.setCommodities(shopList);
                dialog.show(getSupportFragmentManager(), null);
            }

            @Override
            public void onRetry() {
                // Uses liveId from the intent, while onLiveInfo passes the ID parsed from the room
                // data.
                presenter.loadOnlineCount(liveId, groupId);
            }
        });

        fragment.setOnNoFragListener(this::exitLive);

        maskLayout.setOnBtnClickListener(new LiveMaskLayout.MaskActionListener() {
            @Override
            public void onRefresh() {
                // Retries the room request with the intent's liveId.
                presenter.loadLiveInfo(liveId);
            }

            @Override
            public void onBack() {
                releasePlayer(true);
            }
        });

        // The player must exist before initData attaches its listener and before onPause and
        // onResume use it.
        player = new TXLivePlayer(this);
        player.setPlayerView(mVideoView);
    }

    private void exitLive() {
        releasePlayer(true);
    }

    public void requestLiveInfo() {
        presenter.quitLive(liveId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_live, 0);
        BuriedPointManager.getInstance().onPageStart("live_view");
    }

    @Override
    public void initData() {
        // Defaults to 0 when the intent carries no liveId.
        liveId = getIntent().getIntExtra("liveId", 0);

        presenter = new LivePresenter(this, this);
        presenter.loadLiveInfo(liveId);

        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {

                // The first I-frame hides the mask after 1000 ms. A disconnect or play end shows
                // the not-live status and stops playback, and event 2103 calls
                // showLiveStatus(true).
                switch (event) {
                    case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                        if (maskLayout == null) return;
                        new Handler().postDelayed(this::hideMask, 1000);
                        break;
                    case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                    case TXLiveConstants.PLAY_EVT_PLAY_END:
                        maskLayout.showLiveStatus(false);
                        if (player != null) {
                            player.stopPlay(false);
                        }
                        break;
                    case 2103:
                        maskLayout.showLiveStatus(true);
                        break;
                }
            }

            private void hideMask() {
                if (maskLayout != null) {
                    maskLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer(true);
        BuriedPointManager.getInstance().onPageEnd("live_view");
    }

    @Override
    public void onLiveInfo(LiveBean live) {

        if (live == null || TextUtils.isEmpty(live.getLivePath())) return;

        maskLayout.hideLoading();
        groupId = live.getGroupId();
        maskLayout.showAnchor(live.getAnchorName(), live.getAnchorAvatar(), live.getBackgroundPic());
        livePath = live.getLivePath();
        player.startPlay(livePath, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        chatFragment.bindLive(live);
        presenter.loadLiveCommodities(Integer.parseInt(live.getDefaultStoreId()), Integer.parseInt(live.getLiveId()));
        chatFragment.updateNumbers(live.getMemberNum(), live.getLikeNum());
        presenter.loadOnlineCount(Integer.parseInt(live.getLiveId()), live.getGroupId());
    }

    @Override
    public void onLiveInfoError(String code, String msg) {
        ToastUtils2.getInstance().showToast(msg);
        maskLayout.setVisibility(View.VISIBLE);
        maskLayout.hideLoading();
    }

    @Override
    public void onOnlineCount(int status) {

    }

    @Override
    public void onQuitLive() {
        releasePlayer(true);
    }

    @Override
    public void onLiveCommodities(CommondEntity result) {
        shopList = result.getCommodities();
    }

    /**
     * Each step checks its own state before acting. finish runs only when isBack is true and the
     * activity is not already finishing, so the room-end path keeps the ended mask visible.
     */
    private void releasePlayer(boolean isBack) {

        if (!TextUtils.isEmpty(groupId)) {
            V2TIMManager.getInstance().quitGroup(groupId, null);
        }
        if (player != null) {
            player.stopPlay(false);
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
        if (isBack && !isFinishing()) finish();
    }

    /**
     * Both IDs are parsed as integers and sent in a CommissionQuery for the user's configured
     * store. A non-empty result tracks the click with the product name, then opens the product
     * page with the first returned ID and the stream path. A null or empty result shows the
     * not-in-store toast.
     */
    private void openProduct(String commodityId, String commodityName) {
        List<Integer> storeIds = new ArrayList<>();
        storeIds.add(Integer.parseInt(AppConfig2.getStoreId()));
        List<Integer> commodityIds = new ArrayList<>();
        commodityIds.add(Integer.parseInt(commodityId));

        ApiServices.apiService.getStoreCommodityIds(new CommissionQuery(storeIds,commodityIds)).subscribe(new BaseObserver<List<Long>>() {
            @Override
            public void onSuccess(List<Long> longs) {
                if (longs != null && longs.size() > 0) {

                    HashMap<String, Object> paramsMap = MapFactory.ofObjectMap();
                    paramsMap.put("商品名称", commodityName);
                    BuriedPointManager.getInstance().trackEventWithParams(LiveActivity.this, "live_goods-push_click", paramsMap);

                    Intent intent = new Intent();
                    intent.setClass(LiveActivity.this, ProDetailsActivity.class);
                    intent.putExtra("storeCommodityId", String.valueOf(longs.get(0)));
                    intent.putExtra("livePath", livePath);
                    startActivity(intent);
                } else {
                    ToastUtils2.getInstance().showToastDelayed("该门店没有此商品");
                }
            }
        });
    }
}
