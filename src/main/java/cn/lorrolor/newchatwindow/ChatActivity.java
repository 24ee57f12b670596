/*
 * Runs the chat window: it inflates the layout pieces, binds the views for the layout chosen by
 * GlobalUtilFactory.clientType, builds a ChatPresenter and a ChatRecyclerAdapter, and then reacts
 * to the presenter's vOnNotify* callbacks by refreshing the message list, the agent header and the
 * status hints. onCreate must run initFirst, initStub, initView, initPresenter and initData in
 * that order, because each step reads views or fields set by the one before it; the agent-detail
 * panel is only inflated in onResume. State is shared with the rest of the SDK through the
 * GlobalUtil object and the conversation manager from NSDKMsgUtils: chatWindowOpen is set on
 * resume and cleared on pause, stop and close. ObserverTools messages (codes 1000 to 1006) and
 * network callbacks reach the UI through onNext and updateNetStatus.
 */
package cn.lorrolor.newchatwindow;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lorrolor.api.inf.outer.OnCustomButtonListener;
import cn.lorrolor.api.inf.outer.OnUnreadNMsgListener;
import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.chatoperator.ChatOperator;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.chatuicore.NotifyCloseChatActivity;
import cn.lorrolor.chatvideo.ChatVideoActivity;
import cn.lorrolor.cockroach.Cockroach;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.emoji.XNEmotion;
import cn.lorrolor.evaluation.EvaluationActivity;
import cn.lorrolor.hypermedia.configs.NHyperMsg;
import cn.lorrolor.imfsm.NBusinessConditionQuerier;
import cn.lorrolor.leavemsg.LeaveMsgActivity;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.multilingual.LocaleUtils;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.newchatwindow.adapter.ChatRecyclerAdapter;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.bubble.BubbleTool;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftTextView;
import cn.lorrolor.newchatwindow.adapter.itemview.RightTextView;
import cn.lorrolor.newchatwindow.mvp.ChatBuilder;
import cn.lorrolor.newchatwindow.mvp.ChatPresenter;
import cn.lorrolor.picture.ShowPictureActivity;
import cn.lorrolor.security.api.webview.SafeWebView;
import cn.lorrolor.uiview.CustomInsetsFrameLayout;
import cn.lorrolor.uiview.recyclerview.ImplOnPullShowViewListener;
import cn.lorrolor.uiview.recyclerview.XNLinearLayoutManager;
import cn.lorrolor.uiview.recyclerview.XNPullRecyclerView;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.common.XNExplorerActivity;
import cn.lorrolor.utils.common.XNGeneralDialog;
import cn.lorrolor.utils.common.XNThemeManager;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.imageutil.ImageShow;
import cn.lorrolor.utils.permisions.PermissionUtils;
import cn.lorrolor.video.RecordVideoActivity;
import cn.lorrolor.videochat.VideoChatProxy;

import com.lorrolor.nttools.MD5Util;
import com.lorrolor.nttools.NSPHelper;
import com.lorrolor.nttools.XNUIUtils;
import com.lorrolor.xnchatui.R;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity serves as its own listener for the panel animators, clicks, network changes, editor
 * taps, SDK close requests, inset changes, pull-to-refresh and observer messages, so every
 * callback below shares the fields declared here.
 */
public class ChatActivity extends NBaseActivity implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, View.OnClickListener, NBaseActivity.OnNetWorkListener, ChatOperator.OnEditClickListener, NotifyCloseChatActivity, CustomInsetsFrameLayout.ViewChangeListener, XNPullRecyclerView.OnPullListener, ObserverTools.OnObserverToolListener {


    /**
     * Distance from the end of the list that still counts as "at the bottom" in
     * vOnNotifyFreshOneItem. With 50 items the threshold is 42: if the last visible position is 45
     * the list follows the new message, if it is 30 the new-message hint is shown instead.
     */
    private static final int NEW_MSG_HINT_COUNT = 8;
    private static final String TAG = "ChatActivity";
    /**
     * Cap on recycled views of view type 0 in the pool that initView gives the RecyclerView.
     */
    private static final int HYPERCOUNT = 20;
    /**
     * 标题栏
     */
    private RelativeLayout rl_kf_title;
    private ImageView nt_iv_chat_keyback;
    private ImageView nt_iv_newchatwindow_kficon, msg_loading;
    private View nt_tv_newchatwindow_empty;
    private TextView nt_tv_corporation_name_big, nt_tv_corporation_name_small;
    private TextView nt_tv_chat_close, nt_tv_chat_video_hint;
    private TextView nt_tv_chat_new_msg_hint;
    private TextView msg_refresh_top_hint;
    private ImageButton custom_button;
    /**
     * 个人信息
     */
    private TextView userName, userAddress, userStatus;
    private ConstraintLayout nt_rl_newchatwindow_nettip, nt_chat_kef_detail;
    private ImageView nt_iv_newchatwindow_kficon_detail;
    private ImageView nt_iv_newchatwindow_kfsex_detail;
    private TextView nt_tv_newchatwindow_kfname_detail, nt_tv_newchatwindow_kfsign_detail;
    private XNPullRecyclerView mXNPullRecyclerView;
    private SafeWebView wv_bottom;
    /**
     * 底部输入操作栏
     */
    private ChatOperator chatOperator;
    private ImplOnPullShowViewListener mOnPullShowViewListener;
    private ChatRecyclerAdapter mAdapter;
    private Context mContext;
    private RightTextView right_bubble;
    private LeftTextView left_bubble;
    private GlobalUtil globalUtil;
    private TextView tv_transfer_msg;
    private TextView tv_transfer_time;
    private TextView tv_transfer_cancel;
    private RelativeLayout rl_transfer;
    private String cancel;
    private String confirm;
    /**
     * Ticks counted by the transfer countdown task in vOnShowTransferTip; the remaining time is
     * the timeout minus this value.
     */
    private int count;
    private ObjectAnimator animatorAS;
    private ObjectAnimator animatorAH;
    private ObjectAnimator animatorAS2;
    private ObjectAnimator animatorAH2;
    private ObjectAnimator animatorAS3;
    private ObjectAnimator animatorAH3;
    private ValueAnimator animatorTYS;
    private ValueAnimator animatorTYH;
    private ObjectAnimator loadingAimator;
    /**
     * isShowLoadingAnim records the last request to msgLoadingAnimation, isShowtKeFuInfo is true
     * while the agent-detail panel is open and decides which animators the getters return, and
     * isMoreTalk is set when the agent name arrives as "more".
     */
    private boolean isShowLoadingAnim, isShowtKeFuInfo, isMoreTalk;
    /**
     * Stays true until vOnNotifyFreshHistoryMsg runs once, so only the first history load can show
     * the "more history" hint.
     */
    private boolean firstLoadHisMsg = true;
    private ChatBuilder builder;
    private boolean isManualLoading; // true:代表手动加载历史消息
    /**
     * Incremented on each pull-to-refresh and passed to showChatContent, which only logs it.
     */
    private int showMsgNumCount = 1;
    /**
     * Item count and visible span captured in onRefresh before older messages are loaded;
     * showChatContent uses them to keep the same rows on screen.
     */
    private int lastDisplayNum = 0, lastDisplayNumDiff;
    /**
     * Set by onRefresh and cleared by the next vOnNotifyFreshListview; while it is set, a full
     * list refresh does not jump to the bottom.
     */
    private boolean isRefreshing;
    private String kf_name = "";
    private long sendLastTime;
    private String source, templateId, goodsId;
    /**
     * Visitor status shown in the agent layout: 1 is shown as online, 2 as closed, anything else
     * as away. It is also written into the JSON from getCloseChatWindowJson.
     */
    private int chatstatus = 1;
    /**
     * Every animator created in this class is added here so that onDestroy can cancel them all.
     */
    private final Set<ValueAnimator> animationList = new HashSet<>();
    private boolean hasConnected = true; // 无网络连接前是否曾连接过有网
    private MsgTools maptool = null;
    private boolean isHideExitButton = false;
    private boolean inChat = false;
    /**
     * 1 once the network was lost; updateNetStatus resets it to -1 after the reconnect has
     * triggered a config reload.
     */
    private int netFlag = -1; // 1:曾断网; -1:重置
    /**
     * Listener for the close-conversation dialog opened by the close button: confirm collapses the
     * input panel and asks the presenter to end the conversation and close the window; cancel does
     * nothing.
     */
    private final XNGeneralDialog.OnCustomDialogListener closeThisConversation = new XNGeneralDialog.OnCustomDialogListener() {
        @Override
        public void confirm(String conversationID) {// 点击点击确定按钮事件
            chatOperator.hide();
            mPresenter.finishConversationAndCloseWindow();
        }

        @Override
        public void back(String boolen) {// 点击点击取消按钮事件
        }
    };
    /**
     * Listener for the give-up-queue dialog: confirm leaves the video channel before closing the
     * window; cancel does nothing.
     */
    private final XNGeneralDialog.OnCustomDialogListener queueDialogListener = new XNGeneralDialog.OnCustomDialogListener() {
        @Override
        public void confirm(String conversationID) {// 点击点击确定按钮事件
            VideoChatProxy.getInstance().levelChannel();
            mPresenter.closeWindow();
        }

        @Override
        public void back(String conversationID) {// 点击点击取消按钮事件
        }
    };
    /**
     * Time of the last accepted showtKeFuInfo toggle, used for its 200 ms debounce.
     */
    private long kfInfoTime;
    private AnimationDrawable mLoadingConfigAnim;
    private BubbleTool bubbleTool;
    /**
     * Makes loadHistoryMsgByConverType load history only once per activity instance.
     */
    private boolean isHistorymsgLoaded;
    /**
     * Locale resolved in attachBaseContext before onCreate runs.
     */
    private Locale locale;
    private ChatPresenter mPresenter;

    @Override
    protected int initLayout() {
        int layout = R.layout.nt_activity_newchatwindow;
        if (GlobalUtilFactory.clientType == 1) {
            layout = R.layout.nt_activity_newchatwindow_kf;
        }
        return layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set before initPresenter, which hands it to ChatPresenter.
        mContext = this;
        inChat = true;
        setOnNetWorkListener(this);

        // initView looks up views that only exist after initStub has inflated them, and initData
        // needs the presenter and views created before it.
        initFirst();
        initStub();
        initView();
        setNavigationBarShow();
        initStatusBarHeight();
        initPresenter();
        initData();
    }

    /**
     * Only for clientType 2. It reads the goods and template ids from the intent. toUser
     * overwrites the global value only when it is non-empty, and a missing goods id becomes "" so
     * the builder and conversation manager receive a non-null value.
     */
    private void initFirst() {
        globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (GlobalUtilFactory.clientType == 2) {
            // 企业
            Intent intent = getIntent();
            // 从商品跳入企业聊天窗口，需要商品id
            goodsId = intent.getStringExtra("GOODS_ID");
            templateId = intent.getStringExtra("templateId");
            String toUser = intent.getStringExtra("touser");
            if (!TextUtils.isEmpty(toUser)) {
                globalUtil.toUser = toUser;
            }

            if (TextUtils.isEmpty(goodsId)) {
                goodsId = "";
            }
            globalUtil.goodsDetailUrl = intent.getStringExtra("goodsDetailURL");
        }
    }

    /**
     * Inflates the bubble, header, message-head, chat-area and network-tip stubs unconditionally.
     * Calling setVisibility on a stub after inflate applies it to the inflated view, so the
     * message head is shown only for clientType 2.
     */
    private void initStub() {
        int clientType = GlobalUtilFactory.clientType;

        ViewStub stub_all_bubble = (ViewStub) $(R.id.stub_all_bubble);
        ViewStub stub_chat_area = (ViewStub) $(R.id.stub_chat_area);
        ViewStub stub_chathead = (ViewStub) $(R.id.stub_chathead);
        ViewStub stub_msg_head = (ViewStub) $(R.id.stub_msg_head);

        stub_all_bubble.inflate();
        stub_chathead.inflate();
        stub_msg_head.inflate();
        stub_chat_area.inflate();

        ViewStub stub_network_tip = (ViewStub) $(R.id.stub_newchatwindow_network_tip);  // 网络连通性提醒
        stub_network_tip.inflate();

        if (2 == clientType) {
            stub_msg_head.setVisibility(View.VISIBLE);
        } else {
            stub_msg_head.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the agent-detail panel on the first onResume only. A ViewStub can be inflated once,
     * so the null check on nt_chat_kef_detail keeps later resumes from inflating it again.
     * setKeFuInfo, notifySettingsInfo and the panel animators use these detail views, which stay
     * null until the first resume.
     */
    private void initStubResume() {
        if (nt_chat_kef_detail == null) {
            ViewStub stub_chat_kef_detail = (ViewStub) $(R.id.stub_chat_kef_detail); // 客服详情页
            stub_chat_kef_detail.inflate();

            nt_chat_kef_detail = (ConstraintLayout) $(R.id.nt_chat_kef_detail);
            nt_chat_kef_detail.setOnClickListener(this);

            nt_iv_newchatwindow_kficon_detail = (ImageView) $(R.id.nt_iv_newchatwindow_kficon_detail);
            nt_tv_newchatwindow_kfname_detail = (TextView) $(R.id.nt_tv_newchatwindow_kfname_detail);
            nt_iv_newchatwindow_kfsex_detail = (ImageView) $(R.id.nt_iv_newchatwindow_kfsex_detail);
            nt_tv_newchatwindow_kfsign_detail = (TextView) $(R.id.nt_tv_newchatwindow_kfsign_detail);

            nt_iv_newchatwindow_kficon_detail.setOnClickListener(this);
        }
    }

    private void initPresenter() {
        mPresenter = new ChatPresenter(mContext);
        // converId is reset to empty before onCreatView; for clientType 1, initAppData later fills
        // it from the intent bundle.
        globalUtil.converId = "";
        builder = new ChatBuilder();

        mPresenter.onCreatView();
    }

    private void initView() {

        firstLoadHisMsg = true;
        ((CustomInsetsFrameLayout) $(R.id.nt_base_layout)).setViewChaneListener(this);
        left_bubble = (LeftTextView) $(R.id.left_bubble);
        right_bubble = (RightTextView) $(R.id.right_bubble);

        // One MsgTools is shared by both text holders; onDestroy dismisses its menuWindow.
        maptool = new MsgTools(context);
        // The holders are built only to bind onto the two bubble views; the instances are not
        // kept.
        new LeftTextHolder(left_bubble, maptool);
        new RightTextHolder(right_bubble, maptool);

        RelativeLayout all_bubble = (RelativeLayout) $(R.id.all_bubble);
        bubbleTool = new BubbleTool();
        bubbleTool.setContent(context, all_bubble);

        nt_rl_newchatwindow_nettip = (ConstraintLayout) $(R.id.nt_rl_newchatwindow_nettip);
        // The two layouts bind different view sets. Fields from the branch not taken stay null, so
        // methods that use them check clientType or null first.
        if (GlobalUtilFactory.clientType == 2) {
            msg_loading = (ImageView) $(R.id.msg_loading);

            nt_iv_newchatwindow_kficon = (ImageView) $(R.id.nt_iv_newchatwindow_kficon);
            nt_iv_newchatwindow_kficon.setOnClickListener(this);

            nt_tv_newchatwindow_empty = $(R.id.nt_tv_newchatwindow_empty);
            nt_tv_newchatwindow_empty.setOnClickListener(this);
            nt_tv_corporation_name_big = (TextView) $(R.id.nt_tv_corporation_name_big);
            nt_tv_corporation_name_small = (TextView) $(R.id.nt_tv_corporation_name_small);
        } else {
            userName = (TextView) $(R.id.tv_user_name);             // 用户名字
            userStatus = (TextView) $(R.id.tv_user_status);         // 用户状态
            userAddress = (TextView) $(R.id.tv_user_address);       // 用户地址
            rl_kf_title = (RelativeLayout) $(R.id.rl_kf_title);
            rl_transfer = (RelativeLayout) $(R.id.rl_transfer);
            tv_transfer_msg = (TextView) $(R.id.tv_transfer_msg);
            tv_transfer_time = (TextView) $(R.id.tv_transfer_time);
            tv_transfer_cancel = (TextView) $(R.id.tv_transfer_cancel);
        }
        nt_tv_chat_close = (TextView) $(R.id.nt_tv_chat_close);
        custom_button = (ImageButton) $(R.id.custom_button);
        nt_tv_chat_new_msg_hint = (TextView) $(R.id.nt_tv_chat_new_msg_hint);
        nt_tv_chat_new_msg_hint.setOnClickListener(this);

        nt_iv_chat_keyback = (ImageView) $(R.id.nt_iv_chat_keyback);
        msg_refresh_top_hint = (TextView) $(R.id.msg_refresh_top_hint);

        chatOperator = (ChatOperator) $(R.id.nt_chat_operator);

        View chat_area = $(R.id.chat_area);
        chatOperator.init(this, chat_area);
        chatOperator.setOnEditClickListener(this);

        nt_tv_chat_video_hint = (TextView) $(R.id.nt_tv_chat_video_hint);
        // List box
        mXNPullRecyclerView = (XNPullRecyclerView) $(R.id.pull_recyclerview); // 自定义控件专门用来刷新消息的控件

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Shares one pool, capped at HYPERCOUNT views of type 0, with the RecyclerView inside the
        // pull container.
        recycledViewPool.setMaxRecycledViews(0, HYPERCOUNT);
        mXNPullRecyclerView.getRecyclerView().setRecycledViewPool(recycledViewPool);
        mXNPullRecyclerView.setLayoutManager(new XNLinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // 初始化标题栏
        // 为关闭按钮设置点击回调事件
        nt_tv_chat_close.setOnClickListener(this);
        nt_iv_chat_keyback.setOnClickListener(this);
        nt_tv_chat_video_hint.setOnClickListener(this);

        wv_bottom = (SafeWebView) $(R.id.wv_bottom);
        setCustomButton();
        // If a snapshot page was stored globally, the bottom web view is rebuilt from it with mode
        // 10. requireNonNull turns a missing GlobalUtil into an exception, which is caught here.
        try{
            if (!TextUtils.isEmpty(Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).snapHtml)){
                initWV_botom(GlobalUtilFactory.getGlobalUtil().snapUrl,GlobalUtilFactory.getGlobalUtil().snapHtml, 10);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private boolean isShowSnap = false;

    /**
     * Stores the flag and shows or hides the bottom web view to match.
     */
    public void isShowSnap(boolean isShow){
        isShowSnap = isShow;
        if (isShow){
            wv_bottom.setVisibility(View.VISIBLE);
        } else{
            wv_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * An empty url does nothing. The NHyperMsg is built around wv_bottom and not kept. Mode 10
     * also stores url and html globally, which is what initView reads when the window is created
     * again.
     */
    public void initWV_botom(String url, String data, int num) {
        if(!TextUtils.isEmpty(url)){
            NHyperMsg nHyperMsg = new NHyperMsg(wv_bottom, url, data);
            if(num == 10){
                Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).snapUrl = url;
                GlobalUtilFactory.getGlobalUtil().snapHtml = data;
            }
        }
    }

    /**
     * 设置状态栏高度适配刘海屏
     */
    private void initStatusBarHeight() {

        int statusBarHeight1 = -1;
        // Looks up the platform's status_bar_height dimen. A result of 0 means it was not found,
        // and then both placeholder heights keep their layout values.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0 && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            statusBarHeight1 = context.getResources().getDimensionPixelSize(resourceId);// 获取状态栏高度

            View statusBar = $(R.id.status_bar);
            View statusHead = $(R.id.status_head);
            // The same status bar height is applied to both the status bar spacer and the header
            // spacer.
            statusBar.getLayoutParams().height = statusBarHeight1;
            statusHead.getLayoutParams().height = statusBarHeight1;
        }
    }

    private void loadingConfigAnimStart() {
        // The input panel stays hidden while the config is loading; loadingConfigAnimStop decides
        // whether it comes back.
        chatOperator.setVisibility(View.GONE);

        mLoadingConfigAnim = createLoadingConfigAnim();
        mLoadingConfigAnim.start();
    }

    private void loadingConfigAnimStop(boolean isConfigSuccess) {
        // The panel is shown again only when the config load succeeded. Start and stop both go
        // through createLoadingConfigAnim, so they act on the same cached drawable.
        chatOperator.setVisibility(isConfigSuccess ? View.VISIBLE : View.GONE);

        mLoadingConfigAnim = createLoadingConfigAnim();
        mLoadingConfigAnim.stop();
    }

    /**
     * Builds the drawable once and returns the cached instance afterwards. It has seven frames at
     * 100 ms each, so one loop lasts 700 ms, and it repeats because oneShot is false. A missing
     * frame drawable makes requireNonNull throw; the exception is caught and the frames added so
     * far are kept.
     */
    private AnimationDrawable createLoadingConfigAnim() {
        if (mLoadingConfigAnim != null) return mLoadingConfigAnim;
        mLoadingConfigAnim = new AnimationDrawable();
        try {
            mLoadingConfigAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_config_loading_1)), 100);
            mLoadingConfigAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_config_loading_2)), 100);
            mLoadingConfigAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_config_loading_3)), 100);
            mLoadingConfigAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_config_loading_4)), 100);
            mLoadingConfigAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_config_loading_5)), 100);
            mLoadingConfigAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_config_loading_6)), 100);
            mLoadingConfigAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_config_loading_7)), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLoadingConfigAnim.setOneShot(false);

        return mLoadingConfigAnim;
    }

    public void vOnNotifyRreshButtomHyperMedia(String nHyperMsg, String appName) {
        // Forwards the navigation-bar hyper message only when the input panel is bound.
        if(chatOperator != null){
            chatOperator.setNavigationbar(nHyperMsg,appName);
        }
    }

    /**
     * 加载数据
     */
    private void initData() {
        NSDKMsgUtils.getInstance().getConversationManager();
        kf_name = getResources().getString(R.string.xn_sdk_kefuname);
        // Builds the presenter if onCreate did not do so, because setBubbleTool below needs it.
        if (mPresenter == null) {
            initPresenter();
        }
        mPresenter.setBubbleTool(bubbleTool);

        confirm = getResources().getString(R.string.xn_btn_yes);
        cancel = getResources().getString(R.string.xn_btn_no);

        XNEmotion.getInstance().initEmotionFunction(context);

        // When a drag starts, open input panels are collapsed and CHAT_VOICE_RECO is broadcast to
        // stop voice recognition. On each scroll, the list snaps back to the bottom until the
        // first touch sets initListFinish.
        mXNPullRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    chatOperator.onOutClick();
                    ObserverTools.getInstance(ObMsgBean.CHAT_VOICE_RECO).setMsg(ObMsgBean.CHAT_VOICE_RECO);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mXNPullRecyclerView.getRecyclerView().getLayoutManager();

                if (!globalUtil.initListFinish) {
                    pullListBottom();
                }
                // When an unread marker exists and its row has come into view, the hint is hidden
                // and the marker is cleared. For example, if the new message is at position 40 and
                // the last visible position reaches 40, the hint is hidden.
                String newMsgId = NSDKMsgUtils.getInstance().getConversationManager().newMsgId;
                if (newMsgId != null) {
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int newMsgPosition = mAdapter.getItemPosition(newMsgId);
                    if ((lastVisibleItemPosition >= newMsgPosition)) {
                        nt_tv_chat_new_msg_hint.setVisibility(View.GONE);
                        NSDKMsgUtils.getInstance().getConversationManager().setUnReadNewMsg(null,null);
                    }
                }
            }
        });
        // The adapter is created after the scroll listener, and it only scrolls to the bottom if
        // it already holds items at construction time.
        mAdapter = new ChatRecyclerAdapter(this);
        mAdapter.setXNPullRecyclerView(mXNPullRecyclerView);
        mAdapter.setLeftBubble(left_bubble);
        mAdapter.setRightBubble(right_bubble);
        mXNPullRecyclerView.setAdapter(mAdapter);
        mAdapter.setBubbleTool(bubbleTool);
        if (mAdapter.getItemCount() != 0) {
            pullListBottom();
        }
        // This activity receives pull events through onRefresh and onLoadMore.
        mXNPullRecyclerView.setOnPullListener(this);

        mOnPullShowViewListener = new ImplOnPullShowViewListener(mXNPullRecyclerView);
        mXNPullRecyclerView.setOnPullShowViewListener(mOnPullShowViewListener);
        mXNPullRecyclerView.setOnTouchRecycleListener(new XNPullRecyclerView.OnTouchRecycleListener() {

            @Override
            public void onTouchRecycleDown() {
                chatOperator.onOutClick();
            }
        });

        //  企业初始化SDK相关数据
        if (GlobalUtilFactory.clientType == 2) {
            initSDKData();
        } else if (GlobalUtilFactory.clientType == 1) {
            //  初始化App相关数据，设置基本参数
            initAppData();
        }
        // Drops earlier evaluate system messages so a new window does not repeat them.
        NSDKMsgUtils.getInstance().removeSameMsg("evaluate");

        // Subscribes to adapter and avatar messages, which are handled in onNext; onDestroy
        // deletes these observers.
        ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).addXNObserver(this, this);
        ObserverTools.getInstance(ObMsgBean.CHAT_AVATAR).addXNObserver(this, this);
    }

    /**
     * 客服版
     * 初始化App相关数据
     */
    private void initAppData() {
        // Does nothing without a "waiter" bundle. The history id is converId up to its last "_":
        // for "abc_12" it is "abc". A converId with no "_" gives lastIndexOf -1, and substring(0,
        // -1) throws.
        if (GlobalUtilFactory.clientType == 1) {
            Intent intent = getIntent();
            Bundle b = intent.getBundleExtra("waiter");
            if (b != null) {
                kf_name = b.getString("userName");
                String userID = b.getString("userId");
                chatstatus = b.getInt("chatstatus");
                String converID = b.getString("converId");
                int userIcon = b.getInt("userIcon");
                source = b.getString("source");
                String address = b.getString("address");
                String waiterIcon = b.getString("waiterIcon");
                globalUtil.converId = converID;
                globalUtil.toUser = userID;
                globalUtil.vistorIcon = userIcon; // 访客头像
                globalUtil.waiterIcon4KF = waiterIcon; // 接待头像
                // Fills the agent header before history loading starts, so the name, status and
                // address show while messages load.
                setUserInfo4KF(kf_name, chatstatus, address);
                String id = converID.substring(0, converID.lastIndexOf("_"));
                if (chatOperator != null) {
                    chatOperator.updateConfig();
                    chatOperator.refreshRobotStatus();
                }
                mPresenter.loadHistroyMsg(id);  // 加载历史记录
            }
        }
    }

    /**
     * Status text mapping is 1 to online, 2 to closed, anything else to away. An empty address
     * shows an unknown-region label.
     */
    private void setUserInfo4KF(String kf_name, int chatstatus, String address) {
        if (userName != null) {
            userName.setText(kf_name);
        }
        if (userStatus != null) {
            if (1 == chatstatus) {//在线
                userStatus.setText("在线");
            } else if (2 == chatstatus) {//关闭
                userStatus.setText("关闭");
            } else {
                userStatus.setText("离开");
            }
            userName.setText(kf_name);
        }
        if (userAddress != null) {
            if (TextUtils.isEmpty(address)) {
                userAddress.setText("未知地域");
            } else {
                userAddress.setText(address);
            }
        }
    }

    /**
     * Same status mapping as setUserInfo4KF, without the name and address. userStatus is bound
     * only in the non-enterprise branch of initView.
     */
    private void setUserInfo4KFStatus(int chatstatus) {
        if (1 == chatstatus) {//在线
            userStatus.setText("在线");
        } else if (2 == chatstatus) {//关闭
            userStatus.setText("关闭");
        } else {
            userStatus.setText("离开");
        }
    }

    private void initSDKData() {

        // Passes the goods id to the conversation manager. Any exception is printed and the setup
        // continues.
        try{
            NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
            if(conversationManager != null){
                conversationManager.goodsId = goodsId;
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // Registers this activity so that onNotifyCloseChatActivity can close it; onDestroy
        // unregisters it.
        NSDKMsgUtils.getInstance().setOnNotifyCloseChatActivity(this);
        NLogger.t("聊窗设置").i("创建会话 templateId = " + templateId + ";  GOODS_ID = " + goodsId);

        builder.setGoodsID(goodsId);
        builder.setTemplateID(templateId);

        // The builder carries the goods and template ids to the presenter for creating the
        // conversation.
        mPresenter.setBuilder(builder);

    }


    /**
     * 更新网络状态
     */
    private void updateNetStatus(int netStatus) {
        if (netStatus == 0) { // 无网络，提示网络不可用
            netFlag = 1;
            nt_rl_newchatwindow_nettip.setVisibility(View.VISIBLE);
            NBusinessConditionQuerier.setNetInvalidTime(System.currentTimeMillis());
        } else {
            nt_rl_newchatwindow_nettip.setVisibility(View.GONE); // 有网络，去掉提醒
            if (1 == netFlag) {  // 由断开->连接，调用getConfig

                boolean hasConnected = this.hasConnected;

                mPresenter.getConfig();
                netFlag = -1; // -1:重置
            }
        }
    }

    public void refreshList() {
        // The item animator is removed before the full notify so rows change without animation; it
        // stays null afterwards.
        mXNPullRecyclerView.getRecyclerView().setItemAnimator(null);
        mAdapter.notifyDataSetChanged();
    }

    public void closeWindow() {
        // Clears the stored context and then stops voice playback and finishes through
        // closeChatWindow.
        mContext = null;
        closeChatWindow();
    }

    /**
     * 跳转至评价页面
     */
    public void goValuation() {
        // evatype 2 with request code 1000; onActivityResult only passes the result to super.
        Intent intent = new Intent(context, EvaluationActivity.class);
        intent.putExtra("evatype", 2);
        startActivityForResult(intent, 1000);
    }

    /**
     * 退出点客窗口（会话）
     */
    public void closeChatWindow() {
        if (mAdapter != null) {
            // Voice playback is stopped and the window is marked closed before finish, so the SDK
            // stops treating the chat window as open.
            mAdapter.stopVoice();
        }
        NSDKMsgUtils.getInstance().getConversationManager().chatWindowOpen = false;
        finish();
    }


    /**
     * 显示 客服名称 和头像
     */
    public void setKeFuInfo(String kf_name) {
        if (!TextUtils.isEmpty(kf_name)) {
            if ("more".equals(kf_name)) {
                isMoreTalk = true;
                this.kf_name = getResources().getString(R.string.xn_chatpage_kfname_more);
                nt_tv_newchatwindow_kfname_detail.setText(this.kf_name);
            } else {
                if (!this.kf_name.equals(kf_name)) {
                    isMoreTalk = false;
                    this.kf_name = kf_name;
                }
            }

            setHeadColor();

        } else {
            this.kf_name = getResources().getString(R.string.xn_chatpage_kfname);
        }
        nt_tv_newchatwindow_kfname_detail.setText(this.kf_name);
        if(GlobalUtilFactory.getGlobalUtil() != null){
            nt_tv_newchatwindow_kfsign_detail.setText(NSDKMsgUtils.getInstance().getConversationManager().waiterSignature);
        }
        NSDKMsgUtils.getInstance().getConversationManager().waitername = this.kf_name;
    }

    /**
     * 显示客服头像
     */
    private void loadWaiterportrait(final ImageView headView) {
        final NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        ImageShow.getInstance(this).DisplayImage(1, globalUtil.picthumbdir + MD5Util.encode(conversationManager.waiterIconUrl) + ".jpg", conversationManager.waiterIconUrl, headView, null, R.drawable.nt_cust_serv, R.drawable.nt_cust_serv, true, null);
    }


    /**
     * 获取关闭会话json
     */
    public JSONObject getCloseChatWindowJson() {
        JSONObject resJson = null;
        try {
            resJson = new JSONObject();
            resJson.put("userid", globalUtil.toUser);  // 对方身份标识
            resJson.put("source", source);
            resJson.put("username", kf_name);
            resJson.put("converid", globalUtil.converId);
            resJson.put("chatstatus", chatstatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resJson;
    }

    /**
     * Toggles made less than 200 ms after the last accepted one are ignored and change nothing.
     * Showing the panel hides the header icon and the loading spinner and shows the overlay; the
     * exit button is hidden while the panel is open, or always when the custom button config hides
     * it.
     */
    private void showtKeFuInfo(boolean showtKeFuInfo) {
        long nowTimeM = System.currentTimeMillis();
        if (nowTimeM - kfInfoTime > 200) {
            isShowtKeFuInfo = showtKeFuInfo;
            kfInfoTime = nowTimeM;
            if (showtKeFuInfo) {
                nt_iv_newchatwindow_kficon.setVisibility(View.GONE);
                nt_chat_kef_detail.setVisibility(View.VISIBLE);
                nt_tv_newchatwindow_empty.setVisibility(View.VISIBLE);
                msg_loading.setVisibility(View.GONE);
            } else {
                nt_iv_newchatwindow_kficon.setVisibility(View.VISIBLE);
            }
            if (isHideExitButton) {
                nt_tv_chat_close.setVisibility(View.GONE);
            } else {
                nt_tv_chat_close.setVisibility(showtKeFuInfo ? View.GONE : View.VISIBLE);
            }
            custom_button.setVisibility(showtKeFuInfo ? View.GONE : View.VISIBLE);

            // notifySettingsInfo fills only one of the two company-name views, so the empty big
            // view means the small one holds the name.
            TextView corporation_name = nt_tv_corporation_name_big.getText().toString().isEmpty() ? nt_tv_corporation_name_small : nt_tv_corporation_name_big;
            corporation_name.setVisibility(showtKeFuInfo ? View.VISIBLE : View.GONE);

            // The getters read isShowtKeFuInfo, which is set above, to choose between their show
            // and hide animators.
            getTranslationYA().start();
            getAlphaA().start();
            getAlphaA2().start();
            getAlphaA3().start();
        }
    }

    /**
     * The rotation is built once: 0 to 360 degrees in 700 ms, repeated 45 times, so a full run is
     * 46 turns, about 32.2 seconds. cancel() also calls onAnimationEnd, but isShowLoadingAnim is
     * already false then, so changeMsgStatus runs only when the run ends while the spinner is
     * still wanted.
     */
    private void msgLoadingAnimation(boolean animation) {
        isShowLoadingAnim = animation;
        if (loadingAimator == null) {
            loadingAimator = ObjectAnimator.ofFloat(msg_loading, "rotation", 0, 360);
            loadingAimator.setInterpolator(new LinearInterpolator());
            loadingAimator.setRepeatMode(ValueAnimator.RESTART);
            loadingAimator.setRepeatCount(45);
            loadingAimator.setDuration(700);
            animationList.add(loadingAimator);
            loadingAimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    msg_loading.setVisibility(View.GONE);

                    if (isShowLoadingAnim)
                        NSDKMsgUtils.getInstance().changeMsgStatus();

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // A start request while the spinner is already running is ignored, so the 45 repeats are
        // not restarted.
        if (animation && !loadingAimator.isRunning()) {
            loadingAimator.start();
        } else if (!animation) {
            loadingAimator.cancel();
        }
    }


    /**
     * Fades the overlay behind the detail panel in or out over 200 ms. Only the fade-out has this
     * activity as listener, so onAnimationEnd hides the views once the panel has closed.
     */
    private ObjectAnimator getAlphaA() {
        if (animatorAS == null) {
            animatorAS = ObjectAnimator.ofFloat(nt_tv_newchatwindow_empty, "alpha", 0f, 1f).setDuration(200);
            animationList.add(animatorAS);
        }
        if (animatorAH == null) {
            animatorAH = ObjectAnimator.ofFloat(nt_tv_newchatwindow_empty, "alpha", 1f, 0f).setDuration(200);
            animatorAH.addListener(this);
            animationList.add(animatorAH);
        }
        return isShowtKeFuInfo ? animatorAS : animatorAH;
    }

    /**
     * Same pair of fades for the detail panel itself.
     */
    private ObjectAnimator getAlphaA2() {

        if (animatorAS2 == null) {
            animatorAS2 = ObjectAnimator.ofFloat(nt_chat_kef_detail, "alpha", 0f, 1f).setDuration(200);
            animationList.add(animatorAS2);
        }
        if (animatorAH2 == null) {
            animatorAH2 = ObjectAnimator.ofFloat(nt_chat_kef_detail, "alpha", 1f, 0f).setDuration(200);
            animatorAH2.addListener(this);
            animationList.add(animatorAH2);
        }
        return isShowtKeFuInfo ? animatorAS2 : animatorAH2;
    }

    /**
     * The icon runs the other way: it fades out when the panel opens and back in when it closes.
     */
    private ObjectAnimator getAlphaA3() {
        if (animatorAS3 == null) {
            animatorAS3 = ObjectAnimator.ofFloat(nt_iv_newchatwindow_kficon, "alpha", 0f, 1f).setDuration(200);
            animationList.add(animatorAS3);
        }
        if (animatorAH3 == null) {
            animatorAH3 = ObjectAnimator.ofFloat(nt_iv_newchatwindow_kficon, "alpha", 1f, 0f).setDuration(200);
            animatorAH3.addListener(this);
            animationList.add(animatorAH3);
        }
        return isShowtKeFuInfo ? animatorAH3 : animatorAS3;
    }

    /**
     * Height animators for the panel, built once with the panel height read at the first call and
     * reused afterwards; onAnimationUpdate applies each value.
     */
    private ValueAnimator getTranslationYA() {
        if (animatorTYS == null) {
            animatorTYS = ValueAnimator.ofInt(0, nt_chat_kef_detail.getHeight());
            animatorTYS.setDuration(200);
            animatorTYS.addUpdateListener(this);
            animationList.add(animatorTYS);
        }
        if (animatorTYH == null) {
            animatorTYH = ValueAnimator.ofInt(nt_chat_kef_detail.getHeight(), 0);
            animatorTYH.setDuration(200);
            animatorTYH.addUpdateListener(this);
            animatorTYH.addListener(this);
            animationList.add(animatorTYH);
        }
        return isShowtKeFuInfo ? animatorTYS : animatorTYH;
    }


    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

        if (!isShowtKeFuInfo) {

            if (loadingAimator != null && loadingAimator.isRunning()) {
                msg_loading.setVisibility(View.VISIBLE);
            }

            nt_tv_newchatwindow_empty.setVisibility(View.GONE);
            nt_chat_kef_detail.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {

        // The animated int is the panel height in pixels, for example from 0 up to the measured
        // height when it opens, and requestLayout applies it each frame.
        nt_chat_kef_detail.getLayoutParams().height = (Integer) animator.getAnimatedValue();
        nt_chat_kef_detail.requestLayout();
    }

    @Override
    public void onLoadMore() {


    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // The external close-button callback is called as soon as the dialog is shown, before the
        // user chooses.
        if (id == R.id.nt_tv_chat_close) {
            String textMsg = getResources().getString(R.string.xn_sdk_closeconver);
            XNGeneralDialog dialog = new XNGeneralDialog(context, R.style.XNDialog);
            dialog.builder(dialog, textMsg, getResources().getString(R.string.xn_confirm), getResources().getString(R.string.xn_cancel), closeThisConversation).show();

            // 执行回调操作
            if(NSDKMsgUtils.getInstance()._closeBtnClickListener != null){
                NSDKMsgUtils.getInstance()._closeBtnClickListener.OnCloseBtnClick();
            }
        } else if (id == R.id.iv_chat_keyback) {          // 点击键盘返回
            backFunction();
        } else if (id == R.id.nt_iv_newchatwindow_kficon) {
            showtKeFuInfo(true);
        } else if (id == R.id.nt_iv_chat_keyback) {
            if (nt_chat_kef_detail.isShown()) {
                showtKeFuInfo(false);
            } else {
                backFunction();
            }
        } else if (id == R.id.nt_tv_newchatwindow_empty) {
            showtKeFuInfo(false);
        } else if (id == R.id.nt_iv_newchatwindow_kficon_detail) {
            // Opens the agent picture only when an icon URL exists. The local path uses the MD5 of
            // the URL with ".png", unlike the ".jpg" name loadWaiterportrait uses.
            String pic = NSDKMsgUtils.getInstance().getConversationManager().waiterIconUrl;
            if (!TextUtils.isEmpty(pic)) {
                Intent intent = new Intent(context, ShowPictureActivity.class);
                intent.putExtra("pictureextension", "png");
                intent.putExtra("picName", MD5Util.encode(pic));
                intent.putExtra("picturesource", pic);
                intent.putExtra("picturelocal", globalUtil.picthumbdir + MD5Util.encode(pic) + ".png");
                context.startActivity(intent);
            }
        } else if (id == R.id.nt_tv_chat_new_msg_hint) {
            nt_tv_chat_new_msg_hint.setVisibility(View.GONE);
            // Scrolls to the stored unread message instead of the bottom.
            pullListBottom(NSDKMsgUtils.getInstance().getConversationManager().newMsgId);
        } else if (id == R.id.nt_tv_chat_video_hint) {    // 音视频对话
            ChatVideoActivity.startActivity(ChatActivity.this);
        }
    }

    @Override
    public void onWIFI() {
        // The UI is updated before globalUtil.netStatus is stored, so updateNetStatus still sees
        // the old global value.
        updateNetStatus(1);
        globalUtil.netStatus = 1;
    }

    @Override
    public void onMOBILE() {
        updateNetStatus(2);
        globalUtil.netStatus = 2;
    }

    @Override
    public void onERROR() {
        // Losing the network also stops voice recognition through the CHAT_VOICE_RECO message.
        hasConnected = false;
        updateNetStatus(0);
        globalUtil.netStatus = 0;
        ObserverTools.getInstance(ObMsgBean.CHAT_VOICE_RECO).setMsg(ObMsgBean.CHAT_VOICE_RECO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        try {
            // A camera grant opens the recorder without audio; a video request needs both results
            // granted and opens it with recording. Empty result arrays from a cancelled request
            // make the index access throw, and the catch prints the exception.
            if (requestCode == PermissionUtils.OPEN_CAMERA && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //摄像头权限
                Intent intent = new Intent(this, RecordVideoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isSupportRecord", false);
                ChatActivity.this.startActivity(intent);
            } else if (requestCode == PermissionUtils.OPEN_VIDEO && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){// 录音权限
                Intent intent = new Intent(this, RecordVideoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isSupportRecord", true);
                ChatActivity.this.startActivity(intent);
            }
            NLogger.i("请求权限，requestCode="+ requestCode +";permissions="+ permissions[0]+ ";permissions.length="+permissions.length+";grantResults="+ grantResults[0] + ";="+grantResults.length);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        inChat = true;
        // Reloads both portraits after returning from another screen, only when an icon URL is
        // set.
        if (!TextUtils.isEmpty(NSDKMsgUtils.getInstance().getConversationManager().waiterIconUrl)) {
            loadWaiterportrait(nt_iv_newchatwindow_kficon);
            loadWaiterportrait(nt_iv_newchatwindow_kficon_detail);
        }
    }

    /**
     * 返回键功能
     */
    private void backFunction() {
        // Back first closes an open input panel; only when it is already hidden does the presenter
        // handle back, with the agent name and the draft text.
        if (chatOperator.isHide()) {
            mPresenter.backKeyFunc(kf_name, chatOperator.getTextFromEdit());
        } else {
            chatOperator.hide(); // 状态设置为隐藏
        }
    }

    /**
     * 取消排队确认对话框
     */
    public void showGiveUpQueneTip() {
        XNGeneralDialog dialog = new XNGeneralDialog(context, R.style.XNDialog);
        dialog.builder(dialog, getResources().getString(R.string.xn_cancel_queue), confirm, cancel, queueDialogListener).show();
    }

    /**
     * 历史消息加载动画
     */
    private void loadHistoryHitAnimation(final boolean hasHistory) {
        // Posted to the UI thread so it can be called from loading callbacks. true shows the "more
        // history" hint; false shows "no more history" and tells the pull listener there is
        // nothing more to load. The hint slides 40 dp down over 500 ms and is hidden 2 s after the
        // slide ends.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (GlobalUtilFactory.getGlobalUtil() == null) {
                    return;
                }
                String hint;
                int resid;
                if (hasHistory) {
                    hint = getResources().getString(R.string.xn_down_more_history);
                    resid = R.drawable.nt_img_down_history;
                } else {
                    hint = getResources().getString(R.string.xn_no_more_history);
                    resid = R.drawable.nt_img_message_history;
                    mOnPullShowViewListener.setHasMoreStatus(true, false);
                }
                msg_refresh_top_hint.setText(hint);
                msg_refresh_top_hint.setVisibility(View.VISIBLE);

                ObjectAnimator animator = ObjectAnimator.ofFloat(msg_refresh_top_hint, "translationY", 0, XNUIUtils.dip2px(getApplicationContext(), 40f));
                animator.setDuration(500);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        msg_refresh_top_hint.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                msg_refresh_top_hint.setVisibility(View.GONE);
                            }
                        }, 2000);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
                animationList.add(animator);
            }
        });
    }

    private boolean isFirstRefresh = true;

    /*
     * 下拉刷新,与上拉更多相同
     * */
    @Override
    public void onRefresh() {

        // The item count and visible span are captured before 20 older messages are loaded from
        // the database. Only the first manual refresh passes true. An exception leaves hasHistory
        // false, which shows the "no more history" hint.
        isRefreshing = true;
        boolean hasHistory = false;
        try {
            lastDisplayNum = mAdapter.getItemCount();
            lastDisplayNumDiff = mXNPullRecyclerView.getmLayoutManager().findLastVisibleItemPosition() - mXNPullRecyclerView.getmLayoutManager().findFirstVisibleItemPosition();
            // 加载历史消息
            if (isFirstRefresh && isManualLoading) { // 手动加载历史消息
                hasHistory = NSDKMsgUtils.getInstance().showHistoryMsgForDb(20, true);
                isFirstRefresh = false;
            } else {
                hasHistory = NSDKMsgUtils.getInstance().showHistoryMsgForDb(20, false);
            }
        } catch (Exception e) {
        }
        NLogger.i("显示分割线","zhixing shuaxing  = "+ hasHistory + "   "+ hasHistory);
        final boolean hasMoreMsg = hasHistory;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mXNPullRecyclerView != null) {
                        chatOperator.onOutClick();
                        mOnPullShowViewListener.setHasMoreStatus(true, hasMoreMsg);
                        if (!hasMoreMsg) {
                            loadHistoryHitAnimation(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In finally, so the list position is restored and the pull spinner stops even
                    // if the UI updates above throw.
                    showMsgNumCount++;
                    showChatContent(showMsgNumCount, false);
                    mXNPullRecyclerView.refreshFinish();
                }
            }
        });
    }

    /**
     * Keeps the rows that were on screen in place after older messages are prepended. Example: 30
     * items with a visible span of 7, then 20 more are loaded, giving 50 items; layoutPoi is 20,
     * and the list scrolls to position 20 + 7 - 1 = 26. When nothing was added, layoutPoi is 0 and
     * nothing moves.
     */
    private void showChatContent(int msgNum, Boolean isScrollBottom) {
        try {
            if (mAdapter != null && mXNPullRecyclerView != null) {
                if (isScrollBottom) {
                    // 滚动到底部
                    pullListBottom();
                } else {
                    NLogger.i("recyclerView刷新 mAdapter.getItemCount(): "+mAdapter.getItemCount()+";lastDisplayNum="+ lastDisplayNum+ ";selectmsgnum="+msgNum);
                    int layoutPoi = mAdapter.getItemCount() - lastDisplayNum;
                    if (layoutPoi > 0) {
                        mXNPullRecyclerView.getRecyclerView().scrollToPosition(layoutPoi + lastDisplayNumDiff - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not move while the new-message hint is visible, so reading older messages is not
     * interrupted. scrollBy with a 30000 px offset reaches the end without needing a position.
     */
    private void pullListBottom() {
        if (nt_tv_chat_new_msg_hint.getVisibility() == View.VISIBLE) {
            return;
        }
        mXNPullRecyclerView.getRecyclerView().scrollBy(0, 30000);
    }

    /**
     * 滚动到新消息所在位置
     *
     * @param newMsgId 新消息id
     */
    private void pullListBottom(String newMsgId) {
        int position = mAdapter.getItemPosition(newMsgId);
        NLogger.t("recyclerView刷新").i("刷新的角标是" + position);
        // Only a positive position scrolls; the unread marker is cleared only after a scroll.
        if (position > 0) {
            mXNPullRecyclerView.getRecyclerView().scrollToPosition(position);
            NSDKMsgUtils.getInstance().getConversationManager().setUnReadNewMsg(null,null);
        }
    }

    @Override
    protected void onResume() {
        // The detail stub is inflated and the window marked open before super.onResume.
        initStubResume();
        final NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        if (conversationManager != null) {
            conversationManager.chatWindowOpen = true;
        }
        super.onResume();
        try {
            // The unread count is reset to 0 and every listener is told so. The id sent is the
            // templateId when hasBeenListType is 0, otherwise the waiterId. hasLinked is true only
            // when platformId is set, the list type is 0 and templateId contains platformId. A
            // null conversation manager makes requireNonNull throw, which skips the network check
            // and notification clearing below.
            Objects.requireNonNull(conversationManager).unReadMsgNum = 0;

            if(NSDKMsgUtils.getInstance().unreadMsgListenersList.size() != 0){
                NSDKMsgUtils.getInstance().clearUnreadMsgMap();
                boolean hasLinked;
                hasLinked = !TextUtils.isEmpty(GlobalUtilFactory.platformId) && GlobalUtilFactory.hasBeenListType == 0 && globalUtil.templateId.contains(GlobalUtilFactory.platformId);

                for (OnUnreadNMsgListener unreadMsgListener : NSDKMsgUtils.getInstance().unreadMsgListenersList){
                    unreadMsgListener.onUnReadNMsg((GlobalUtilFactory.hasBeenListType == 0) ? globalUtil.templateId : conversationManager.waiterId, "", "", "", "", "", 0L, 0, hasLinked);
                }
            }

            if (NSDKMsgUtils.getInstance()._OnUnreadmsgListener != null) {
                NSDKMsgUtils.getInstance().clearUnreadMsgMap();
                boolean hasLinked;
                hasLinked = !TextUtils.isEmpty(GlobalUtilFactory.platformId) && GlobalUtilFactory.hasBeenListType == 0 && globalUtil.templateId.contains(GlobalUtilFactory.platformId);

                NSDKMsgUtils.getInstance()._OnUnreadmsgListener.onUnReadMsg((GlobalUtilFactory.hasBeenListType == 0) ? globalUtil.templateId : conversationManager.waiterId, "", "", 0L, 0, hasLinked);
            }
            resumeNetStatus();
            // 只要聊窗show出来，就需要去掉通知框
            clearNotifyMsg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置客服头像
     */
    private void setHeadColor() {
        if (GlobalUtilFactory.clientType == 1){
            return;
        }
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        if (isMoreTalk) {//为一对多
            nt_iv_newchatwindow_kficon.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_newchatwindow_waiters_icon));
            nt_iv_newchatwindow_kficon_detail.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_newchatwindow_waiters_icon));
        } else if (TextUtils.isEmpty(conversationManager.waiterIconUrl) && conversationManager.waiterType == 3) {
            // 公司接待，无头像链接
            nt_iv_newchatwindow_kficon.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_icon_defualt_kef));
            nt_iv_newchatwindow_kficon_detail.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_icon_defualt_kef));
        } else if (!TextUtils.isEmpty(conversationManager.waiterIconUrl)) {// 接待
            loadWaiterportrait(nt_iv_newchatwindow_kficon);
            loadWaiterportrait(nt_iv_newchatwindow_kficon_detail);
        } else {
            nt_iv_newchatwindow_kficon.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_cust_serv));
            nt_iv_newchatwindow_kficon_detail.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_cust_serv));
        }
    }

    /**
     * 清除新消息提醒
     */
    private void clearNotifyMsg() {
        // cancelAll removes every notification this app has posted, not only chat ones.
        NotificationManager mNotificationManager = (NotificationManager) GlobalUtilFactory.appContext.getSystemService(NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
    }

    /**
     * 处理网络状态
     */
    private void resumeNetStatus() {
        // Reads the live connectivity state on resume and shows the tip when there is no active or
        // connected network.
        ConnectivityManager conn = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            NetworkInfo net = conn.getActiveNetworkInfo();
            if (net == null || !net.isConnected()) {
                nt_rl_newchatwindow_nettip.setVisibility(View.VISIBLE); // 无网络提醒
            } else {
                nt_rl_newchatwindow_nettip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            // Runs only once a presenter exists: it saves the last message, stops voice
            // recognition, and marks the window closed and not queuing.
            mPresenter.saveLastMsg(); // 保存信息内容
            NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
            ObserverTools.getInstance(ObMsgBean.CHAT_VOICE_RECO).setMsg(ObMsgBean.CHAT_VOICE_RECO); // 当前页面失去焦点, 取消停止录音状态并且置空
            conversationManager.chatWindowOpen = false; // 聊窗关闭
            conversationManager.isQueuing = false;
        }
    }

    /**
     * 点击返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and routed through backFunction, so the activity never
        // finishes directly on back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backFunction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Clears the open flag again; an exception here is ignored so the panel still
            // collapses below.
            NSDKMsgUtils.getInstance().getConversationManager().chatWindowOpen = false;
        }catch (Exception e){
        }
        if (!chatOperator.isHide()) {
            chatOperator.hide();
        }
    }

    @Override
    protected void onDestroy() {
        // Everything sits in one try, so the first exception skips the remaining cleanup, but
        // super.onDestroy still runs. initListFinish is reset so the next window snaps to the
        // bottom again until it is touched.
        try {
            if (maptool != null) {
                if (maptool.menuWindow != null) {
                    maptool.menuWindow.dismiss();
                }
            }

            globalUtil.initListFinish = false;
            chatOperator.destroy();

            NSDKMsgUtils.getInstance().setOnChatVideoMsgListener(null);
            NSDKMsgUtils.getInstance().setOnNotifyCloseChatActivity(null);
            // 清除呼唤、沙漏、离线消息
            NSDKMsgUtils.getInstance().removeSameMsg("queen", "offline", "serverfailed");
            ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).deleteObservers();
            ObserverTools.getInstance(ObMsgBean.CHAT_AVATAR).deleteObservers();
            ObserverTools.getInstance(ObMsgBean.START_STT).deleteObservers();
            ObserverTools.getInstance(ObMsgBean.START_PLAY_VOICE).deleteObservers();
            ObserverTools.getInstance(ObMsgBean.CHAT_ROBOT_CHANGE).deleteObservers();

            if(NSDKMsgUtils.getInstance()._customGoodsUICallback != null){
                NSDKMsgUtils.getInstance()._customGoodsUICallback = null;
            }
            mPresenter.destroy();
            bubbleTool.clean();
            // 取消动画事件
            if (animationList != null) {
                // Cancels every animator recorded in animationList, which stops pending end
                // callbacks from touching views after destruction.
                for (ValueAnimator animation : animationList
                ) {
                    if (animation != null) {
                        animation.cancel();
                    }
                }
            }

            // Leaves the conversation in the SDK and clears the message queue and IM callback
            // last, after the UI parts are gone.
            NSDKMsgUtils.getInstance().leaveConversation(globalUtil.converId);
            NSDKMsgUtils.getInstance().changeMsgStatus();
            NSDKMsgUtils.getInstance().clearMsgquene();
            NSDKMsgUtils.getInstance().removeIMCallback();
            Cockroach.uninstall();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 刷新整个聊天窗口的所有数据
     */
    public void vOnNotifyFreshListview(List<NMsg> msglist, final int location) {
        if (mXNPullRecyclerView == null) {
            // 如果为空，不在通知页面刷新列表，防止发生异常奔溃
            return;
        }

        if (mAdapter == null) {
            mAdapter = new ChatRecyclerAdapter(context);
        }
        NLogger.t("UI刷新").i("loaction：%s；msglistsize：%s", location, msglist.size());
        mAdapter.setData(msglist); // 必须设置列表
        if (3 != location) {
            if (!isRefreshing) {
                // 不是3且不是刷新，滚动到底部
                mXNPullRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullListBottom();
                    }
                }, 100);
            }
        }
        if (isRefreshing) { // 不再是刷新状态
            isRefreshing = false;
        }
    }


    /**
     * 刷新单个item：自己或他人发消息。 需要做增量显示的（自己的消息和服务器发来的）
     */
    public void vOnNotifyFreshOneItem(final NMsg msg) {
        if(mXNPullRecyclerView == null){
            return;
        }

        if(mAdapter == null){
            mAdapter = new ChatRecyclerAdapter(context);
        }

        if (msg != null) {
            mAdapter.addData(msg);
            //recyclerView增量显示
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mXNPullRecyclerView.getRecyclerView().getLayoutManager();

            if (msg.superMsgType == 1) {
                pullListBottom();
            } else {
                int showLast = mAdapter.getItemCount() - NEW_MSG_HINT_COUNT;

                if (showLast < linearLayoutManager.findLastVisibleItemPosition()) {
                    pullListBottom();
                } else {
                    if (msg.msgContent != null) {
                        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
                        if (conversationManager.chatWindowOpen) {
                            conversationManager.unReadMsgNum++;
                        }
                        if (nt_tv_chat_new_msg_hint.getVisibility() == View.GONE) {
                            nt_tv_chat_new_msg_hint.setVisibility(View.VISIBLE);
                            conversationManager.setUnReadNewMsg(msg.msgID, msg.msgTime);

                            // Adds a separator system message 1 ms before the new message so it
                            // sorts just above it. logo, goodsinfo and historytip ids are skipped,
                            // which keeps the separator itself from adding another one.
                            if (!msg.msgID.equals("logo") && !msg.msgID.equals("goodsinfo")
                                    && !msg.msgID.equals("historytip")) {
                                NLogger.t("UI刷新").i("新消息定位item：%s", msg.toString());
                                NSDKMsgUtils.getInstance().sendSystemMsg("historytip", getString(R.string.xn_historyinfo), msg.msgTime - 1); // msg延时1ms，保证分割线在最后一条消息与新消息之间做分割
                            }
                        }
                    }
                }
            }
        }else{
            mAdapter.removeData(mAdapter.getItemCount()-1);
        }

    }

    public void vOnNotifyFreshHistoryMsg() {
        // Only the first history load can show the hint, and only when more history exists.
        if (firstLoadHisMsg) { // 第一次加载历史消息
            if (NSDKMsgUtils.getInstance().hashHistoryMsg()) { // 是否还有历史消息
                loadHistoryHitAnimation(true); // 动画提示更多历史消息
            }
        }

        firstLoadHisMsg = false;
    }

    public void vOnNotifyQueuingKFName(String kfName) {
        final NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        // Queue name updates are ignored for waiterType 3, which keeps the company reception
        // header.
        if (conversationManager.waiterType == 3) {
            return;
        }
        if (!TextUtils.isEmpty(kfName)) {
            setKeFuInfo(kfName);
        }
    }

    public void vOnNotifyKefuStatus(String kfName, int status) {

        NLogger.t("客服状态").i(status + "");
        final NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();

        // The name and the robot and evaluate controls are refreshed for every status before the
        // switch.
        setKeFuInfo(kfName);

        if (chatOperator != null) {
            chatOperator.refreshRobotStatus();
            chatOperator.refreshEvaluateFunction(false);
        }

        // -1 (queuing) starts the spinner through observer code 1000. 1 stops it with 1001,
        // removes robot-switch, queue, offline and server-failure messages, and refreshes
        // everything. 0 and 5 (off duty) replace the queue message with an offline message, which
        // offers a leave-message option when leaveuseable is 1. Other values change nothing more.
        switch (status) {
            case -1: // 排队中
                ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1000);
                return;
            case 1:
                ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1001);
                NSDKMsgUtils.getInstance().removeSameMsg("swiftToRobot","swiftTRobotFailed","queen", "offline","serverfailed");
                mAdapter.notifyDataSetChanged(); // 状态变化，全部刷新
                return;
            case 0:
            case 5: // 已下班
                String kfoffline_msg;
                // 有离线留言方案，以及留言方案可用
                if (conversationManager != null && conversationManager.leaveuseable == 1) {
                    kfoffline_msg = getApplicationContext().getResources().getString(R.string.xn_kefu_offlinetoleave);
                } else {
                    kfoffline_msg = getApplicationContext().getResources().getString(R.string.xn_kefu_offline);// 已下班
                }

                // 去掉已有的排队提示，
                NSDKMsgUtils.getInstance().removeSameMsg("queen");
                // 发送系统消息（已下班，此状态下，隐藏排队提示）
                NSDKMsgUtils.getInstance().sendSystemMsg("offline", kfoffline_msg);
                break;
            default:
                break;
        }

    }

    /**
     * 读取历史消息
     */
    public void loadHistoryMsgByConverType(int converType) {
        // History is requested once; later calls with any conversation type are ignored.
        if (!isHistorymsgLoaded) {
            mPresenter.showHistoryMsg(converType);
            isHistorymsgLoaded = true;
        }
    }

    public void vOnNotifyEvaluatedResult(int status, String message, long time) {
        // Status 0 is passed as true to refreshEvaluateFunction; any other status passes false.
        NSDKMsgUtils.getInstance().sendSystemMsg("evaluate", message, time);
        // 刷新评价功能
        if (chatOperator != null) {//评价完结后，再收起评价功能
            chatOperator.refreshEvaluateFunction(status == 0);
        }
    }

    public void vOnNotifyInviteEvaluate(String message) {
        // The invitation opens evaluation with evatype 1 only while the window is marked open, for
        // example not between onPause and onResume.
        final NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        // 如果窗口是否打开 判断
        if (conversationManager != null && conversationManager.chatWindowOpen) {
            Intent intent = new Intent(context, EvaluationActivity.class);
            intent.putExtra("evatype", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Agent-side windows return right away. Both company-name views are cleared first so that only
     * one holds text. Names shorter than 10 characters go to the big view, longer ones to the
     * small view: "Shop" uses big, a 12-character name uses small. An empty name puts default
     * labels in the big view at size 27 and in the agent name.
     */
    public void notifySettingsInfo(String corporationName) {
        // 客服版
        if (GlobalUtilFactory.clientType == 1) {
            return;
        }

        if(chatOperator != null){
            chatOperator.updateConfig();
            chatOperator.refreshRobotStatus();
        }

        nt_tv_newchatwindow_kfname_detail.setText(TextUtils.isEmpty(corporationName) ? "" :  corporationName);

        nt_tv_corporation_name_big.setText("");
        nt_tv_corporation_name_small.setText("");

        if (!TextUtils.isEmpty(corporationName)) {
            TextView corporation_name;
            if (corporationName.length() < 10) {
                corporation_name = nt_tv_corporation_name_big;
            } else {
                corporation_name = nt_tv_corporation_name_small;
            }
            corporation_name.setText(corporationName);
            corporation_name.setVisibility(isShowtKeFuInfo ? View.VISIBLE : View.GONE);
        } else {
            nt_tv_corporation_name_big.setTextSize(27);
            nt_tv_corporation_name_big.setText(getResources().getString(R.string.xn_company_name));
            nt_tv_newchatwindow_kfname_detail.setText(getResources().getString(R.string.xn_customer_name));
        }

    }

    /**
     * The transfer bar is part of the service-agent layout (clientType 1) only, bound in initView.
     */
    public void vOnShowTransferTip(String waiterName, final int timeout, final String taskId) {
        if (GlobalUtilFactory.clientType == 1) {
            rl_transfer.setVisibility(View.VISIBLE);/*倒计时*/
            // The layout text has "xx" replaced by the waiter name, and the time text has each "0"
            // replaced by the remaining seconds; for example "0s" with timeout 30 and count 1
            // becomes "29s".
            String msg = tv_transfer_msg.getText().toString().replace("xx", waiterName);
            tv_transfer_msg.setText(msg);
            final String time = tv_transfer_time.getText().toString();
            Timer timer = new Timer();
            // The task is scheduled with a delay of 1000 ms. When the remaining time reaches 0,
            // the bar is hidden, result 3 is reported for the task and a cancel message is posted.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    count++;
                    int cTime = timeout - count;
                    String kfTime = time.replace("0", String.valueOf(cTime));
                    tv_transfer_time.setText(kfTime);
                    if (cTime == 0) {/*消失且挂断转接*/
                        rl_transfer.setVisibility(View.GONE);
                        SDKCoreManager.getInstance().sendConversationCooperateResult(globalUtil.converId, 1, taskId, 3, "");
                        NSDKMsgUtils.getInstance().sendSystemMsg("conversationsumcance", getResources().getString(R.string.xn_app_undefine));
                    }
                }
            }, 1000);
            // Cancelling by hand sends the same result code 3 with a different system message.
            tv_transfer_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_transfer.setVisibility(View.GONE);
                    SDKCoreManager.getInstance().sendConversationCooperateResult(globalUtil.converId, 1, taskId, 3, "");
                    NSDKMsgUtils.getInstance().sendSystemMsg("conversationsumcance", getResources().getString(R.string.xn_app_cancelswift));
                }
            });
        }
    }

    public void vSendTransferResult(int successCover, String converID) {
    }

    public void vNotifyEnterLeavmsg() {
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        // Leave-message plan 2 with a URL and availability opens the web form; anything else opens
        // the built-in leave-message screen. Either way the chat window is closed afterwards.
        if (conversationManager.leaveMsgPlan == 2 && !TextUtils.isEmpty(conversationManager.leaveMsgURL) && conversationManager.isAvailableLeavemsg) {
            Intent intent = new Intent(this, XNExplorerActivity.class);
            intent.putExtra("urlintextmsg", conversationManager.leaveMsgURL);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, LeaveMsgActivity.class));
        }
        closeChatWindow();
    }

    public void vOnNotifyVistorStatus(int chatstatus) {
        // 访客状态
        this.chatstatus = chatstatus;
        setUserInfo4KFStatus(chatstatus);
    }

    public void vOnNotifyOpenHyperPage(Intent intent) {
        startActivity(intent);
    }

    public void openPopHyper(Intent intent) {
        startActivity(intent);
        // The page slides in from the bottom and the chat window has no exit animation.
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @Override
    public void inputShow(boolean isNeddinputShow) {

    }

    public void setPlantView() {

    }

    @Override
    public void onNext(int index, Object... args) {
        // Codes 1000 and 1001 post spinner changes to the UI thread; 1000 is ignored while the
        // detail panel is open. The other codes run on the caller's thread: 1002 keeps the list
        // pinned only if the last item is visible, 1003 reloads portraits, 1004 stores the send
        // time and 1006 removes a bubble by id.
        switch (index) {
            case 1000:
                ChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isShowtKeFuInfo && msg_loading != null) {
                            msgLoadingAnimation(true);
                            msg_loading.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            case 1001:
                ChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (msg_loading != null) {
                            msgLoadingAnimation(false);
                            msg_loading.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case 1002:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mXNPullRecyclerView.getRecyclerView().getLayoutManager();
                if (mAdapter.getItemCount() > 0 && mAdapter.getItemCount() - 1 == linearLayoutManager.findLastVisibleItemPosition()) {
                    pullListBottom();
                }
                break;
            case 1003:
                loadWaiterportrait(nt_iv_newchatwindow_kficon);
                loadWaiterportrait(nt_iv_newchatwindow_kficon_detail);
                break;
            case 1004:
                sendLastTime = (Long) args[0]; // 发送时间
                break;
            case 1006:
                bubbleTool.removeMsg((String) args[0]);
                break;

        }
    }

    @Override
    public void onEditClick() {
        // 延迟滚动到底部
        if (mAdapter != null) {
            // The 300 ms delay lets the keyboard or panel resize the list before it scrolls to the
            // bottom.
            mXNPullRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullListBottom();
                }
            }, 300);
        }
    }

    @Override
    public void onNotifyCloseChatActivity() {
        // Called from the SDK once initSDKData has registered this activity.
        mPresenter.closeWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The first touch ends the automatic bottom-snapping in onScrolled; onDestroy sets the
        // flag back to false.
        if (globalUtil != null && globalUtil != null && !globalUtil.initListFinish) {
            globalUtil.initListFinish = true;
        }

        return super.dispatchTouchEvent(ev);
    }

    private boolean setNavigationBarShow() {
        final Window window = this.getWindow();

        // Makes the navigation bar translucent. The method always returns false, and onCreate
        // ignores the result.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        return false;
    }


    private void setCustomButton() {
        // Runs only when an external custom-button listener is registered. A button source of 0
        // keeps the layout image. The hide-exit choice is stored so that showtKeFuInfo keeps the
        // close button hidden.
        if (NSDKMsgUtils.getInstance().getOnCustomButtonListener() != null) {
            OnCustomButtonListener customButton = NSDKMsgUtils.getInstance().getOnCustomButtonListener();
            isHideExitButton = customButton.isHideExitButton();
            if (customButton.setButtonSrc() != 0) {
                custom_button.setImageResource(customButton.setButtonSrc());
            }
            custom_button.setOnClickListener(customButton.setOnButtonClickListener());
            if (isHideExitButton) {
                nt_tv_chat_close.setVisibility(View.GONE);
            }
        }
    }

    public void hideVideoHint() {
        if (nt_tv_chat_video_hint != null) {
            nt_tv_chat_video_hint.setVisibility(View.GONE);
        }
    }

    public void showVideoHint(String msg) {
        // With no converId the hint is always shown. Otherwise it is shown only when the
        // videoTaskId starts with the converId, so a hint from another conversation is skipped.
        String conver_id = Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).converId;
        boolean isSameConverID = true;
        if (!TextUtils.isEmpty(conver_id)) {
            isSameConverID = GlobalUtilFactory.getGlobalUtil().videoTaskId.startsWith(conver_id);
        }

        if (nt_tv_chat_video_hint != null && isSameConverID) {
            if (nt_tv_chat_video_hint.getVisibility() == View.GONE) {
                nt_tv_chat_video_hint.setVisibility(View.VISIBLE);
            }

            nt_tv_chat_video_hint.setText(msg);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // The stored language "xx_YY" becomes language plus country, a plain value becomes the
        // language only, and empty uses the device default. Any failure also falls back to the
        // default. It runs before onCreate, while the context field is still null, so it reads
        // through newBase.
        try{
            NSPHelper nspHelper = new NSPHelper("xnlanguage",newBase);
            String languageStr = nspHelper.getString("xnlanguage");
            if (languageStr.contains("_")){
                locale = new Locale(languageStr.split("_")[0], languageStr.split("_")[1]);
            }else{
                if (TextUtils.isEmpty(languageStr)){
                    locale = Locale.getDefault();
                }else{
                    locale = new Locale(languageStr);
                }
            }
            // LocaleUtils.language is updated only on the success path; the catch path changes
            // only the local locale.
            LocaleUtils.language = locale;
        }catch (Exception e){
            locale = Locale.getDefault();
        }
        super.attachBaseContext(LocaleUtils.UpdateLanguage(newBase, locale));
    }

    private void setRootColor(){
    }

    public void getConfigResult(boolean isDone) {
    }
}
