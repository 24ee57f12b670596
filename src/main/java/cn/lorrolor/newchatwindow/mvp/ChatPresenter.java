/*
 * Connects the chat window activity to the messaging core singleton. It registers itself as the
 * core's UI listener and takes callbacks on core threads. It keeps session state in its own fields
 * and passes each UI change to the activity by posting to a main-thread handler, while database
 * and network history work runs on a thread pool. A session runs setBuilder, then onCreatView,
 * which asks for settings; when onNotifySettingsInfo receives non-empty settings it opens the
 * connection, and a successful connection requests an agent. Queue state, the last useful message
 * and goods details are shared across these callbacks, and closeWindow and destroy undo the
 * registrations made by the constructor and onCreatView.
 */
package cn.lorrolor.newchatwindow.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.lorrolor.api.inf.outer.OnChatVideoMsgListener;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.chatuicore.XNChatUICoreListener;
import cn.lorrolor.chatvideo.VideoWaitingActivity;
import cn.lorrolor.cockroach.CockroachManger;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.conversation.cManager.ConversationInfo;
import cn.lorrolor.conversation.msgutil.MsgUtils;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.newchatwindow.ChatActivity;
import cn.lorrolor.newchatwindow.adapter.bubble.BubbleTool;
import cn.lorrolor.settings.NEvaluationConfig;
import cn.lorrolor.utils.LifecycleHandler;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.CustomPhoneStateListener;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.videochat.VideoChatProxy;

import com.lorrolor.nttools.TimeTool;
import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.nttools.XNTimer;
import com.lorrolor.xnchatui.R;

import java.util.List;

/**
 * 说明 :   业务处理层
 */
public class ChatPresenter implements OnChatVideoMsgListener, XNChatUICoreListener,
        ObserverTools.OnObserverToolListener {


    /**
     * Not null-checked where onNotifyFreshListview first uses it, so setBubbleTool must run before
     * the core delivers any message.
     */
    private BubbleTool bubbleTool;
    /**
     * Created in the constructor without a Looper argument, so the presenter must be constructed
     * on the main thread for posted runnables to reach the UI thread.
     */
    private final Handler mHandler;
    private final ChatActivity mChatActivity;
    /**
     * Persists the last message and exit details on behalf of this presenter; it is created once
     * per presenter.
     */
    private final ChatModel modle;
    private ChatBuilder builder;
    /**
     * Fetched in onCreatView and null until then; closeWindow and getEvaluationConfigs skip their
     * work on it while it is null.
     */
    private NConversationManager manager;

    /**
     * 定时器
     */
    private final XNTimer xnTimer;

    /**
     * 标识当前用户是否被加入排队。
     * -1 表示初始化状态，0标识未排队，1标识排队
     */
    private int isGiveUPQuene = -1;
    /**
     * 取得公用的数据对象
     */
    private final GlobalUtil globalUtil;
    /**
     * 取配置信息
     */
    private boolean isGetConfigSuccessed;
    /**
     * List size seen at the previous refresh; a new message counts as latest only when the list
     * has grown by exactly one since then.
     */
    private int lastMsgCount;
    private String templateID;
    private String tempalteName;

    /**
     * Set by the login callbacks.
     */
    private boolean isNIMConnected;
    /**
     * Refreshed when the window is created and again when the connection succeeds with settings
     * already loaded.
     */
    private long start;
    /**
     * Unread count read once in the constructor; reloadHistroy adds 10 to it to decide how many
     * stored messages to show.
     */
    private int unReadMsgNum;
    //商品信息
    private String goodsID;
    //以下三个参数用来控制商品详情的加载
    private boolean isLoadGoods = false;
    /**
     * Last goods payload passed to showGoods, kept so onNotifyConversationInfo can send it again
     * after reconnection.
     */
    private String goodsInfo;
    /**
     * Set by showGoods and cleared after the resend, so one display leads to at most one resend.
     */
    private boolean hasShowGoods;

    /**
     * 访客端接入企业离线消息置顶
     */
    private String corporationLogo;
    //记录电话监听变量
    private TelephonyManager telephonyManager;
    /**
     * Kept so removePhoneStatusListener can unregister the same instance; it is null when the
     * telephony service was unavailable or after removal.
     */
    private CustomPhoneStateListener phoneStateListener;
    /**
     * Last message that is not a logo or history tip, used by saveLastMsg and by closeWindow to
     * update the conversation list.
     */
    private NMsg tempLastMsg;

    /**
     * The context must be a ChatActivity, or the cast throws ClassCastException. The UI-core
     * listener registered here is cleared in closeWindow, and the video-time observer and phone
     * listener are removed in destroy.
     */
    public ChatPresenter(Context context) {
        mChatActivity = (ChatActivity) context;
        mHandler = new Handler();
        modle = new ChatModel();
        xnTimer = new XNTimer();
        globalUtil = GlobalUtilFactory.getGlobalUtil();
        // Stores the application context rather than the activity, so the global factory does not
        // hold the window.
        GlobalUtilFactory.appContext = context.getApplicationContext();
        NSDKMsgUtils.getInstance().setNChatUICoreListener(this);
        //注册蟑螂
        CockroachManger.getInstance().initCockroach();
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        if (conversationManager != null) {
            // Snapshot only; later unread changes are not reflected here.
            unReadMsgNum = conversationManager.unReadMsgNum;
        }
        //注册监听电话
        registerPhoneStatusListener(mChatActivity);
        ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO_TIME).addXNObserver(context, this);

    }

    /**
     * 监听其他电话
     */
    private void registerPhoneStatusListener(ChatActivity mChatActivity) {
        // If the service is unavailable, no listener is created and removal later does nothing.
        telephonyManager = (TelephonyManager) mChatActivity.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            phoneStateListener = new CustomPhoneStateListener(mChatActivity);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * 取消监听电话
     */
    private void removePhoneStatusListener() {
        // Clearing the field makes a second call a no-op.
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
    }

    /**
     * Must be called before onCreatView, because goodsID is read when settings arrive and the
     * template id is read for configuration and evaluation requests; a null builder throws here.
     */
    public void setBuilder(ChatBuilder builder) {
        this.builder = builder;
        //放置一下参数
        goodsID = builder.getGoodsID();
        templateID = builder.getTemplateID();
        //放置templateID
        if (!TextUtils.isEmpty(templateID)) {
            // Writes a shared global, so every later request that reads globalUtil.templateId sees
            // this window's template or the empty string.
            globalUtil.templateId = templateID;
        } else {
            globalUtil.templateId = "";
        }
    }

    /**
     * 设置窗口时，初始化模型和回调
     */
    public void onCreatView() {
        //init 计时
        start = System.currentTimeMillis();

        // Resets the flags so a recreated window asks for config, goods and connection again
        // rather than reusing the previous session's results.
        isGetConfigSuccessed = false;
        isLoadGoods = true;
        isNIMConnected = false;

        manager = NSDKMsgUtils.getInstance().getConversationManager();
        //聊天窗口初始化完毕=1 只清空客服头像
        if (manager != null) {
            // Clearing agent icon and signature keeps the previous agent's identity off the new
            // window until conversation info arrives.
            manager.waiterIconUrl = "";
            manager.waiterType = 1;
            manager.waiterSignature = "";
            manager.setChatWindowStatus(true);
        }
        //清空聊天历史 过来objList对象，不能再任何地方NEW ArrayList
        NSDKMsgUtils.getInstance().clearHistoryList();

        // Must come after clearHistoryList so history loaded by the settings callback fills an
        // empty list.
        initData();
    }


    /**
     * init view and data
     */
    private void initData() {
        // The presenter is both the video message listener and the UI core listener, so its video
        // callbacks are routed here from now on.
        NSDKMsgUtils.getInstance().setOnChatVideoMsgListener(this);
        getConfig();
    }

    /**
     * 获取配置
     */
    public void getConfig() {
        // Only requests settings; the answer arrives later through onNotifySettingsInfo, which
        // drives connection and history loading.
        NSDKMsgUtils.getInstance().getSettingsInfo(GlobalUtilFactory.siteId);
        // Resolved on the calling thread so the background runnable does not touch activity
        // resources.
        final String trailName = mChatActivity.getResources().getString(R.string.xn_sdk_defaulttrailopenwin);
        excuteAnsycRunnable(new Runnable() {
            @Override
            public void run() {
                NSDKMsgUtils.getInstance().sendDefaultTrail(trailName);
            }
        });
    }


    /**
     * 1、再发起建立连接
     */
    private void initConnection() {
        NLogger.t("请求客服").i("请求客服 初始化连接");

        long initConn = System.currentTimeMillis();
        // Runs only after non-empty settings have arrived. On success, an agent is requested only
        // when the config flag is still true, so a failed login leaves the window without a waiter
        // request.
        NSDKMsgUtils.getInstance().loginIM(new LorrolorCoreCallback() {
            @Override
            public void successed() {

                long initConnSuccessed = System.currentTimeMillis();
                NLogger.t("请求客服").i("请求客服 初始化连接 成功  设置: " + isGetConfigSuccessed);

                isNIMConnected = true;
                if (isGetConfigSuccessed) {
                    NLogger.t("请求客服").i("-------获取到设置成功之后0--------");
                    // Restarts the timing from the moment the agent request is sent.
                    start = System.currentTimeMillis();
                    //2、接着请求客服
                    requestingWaiter();
                }
            }

            @Override
            public void failed(int error) {
                isNIMConnected = false;
            }
        });
    }

    /**
     * 处理获取配置信息的回调
     *
     * @param cropLogo 企业名称
     * @param cropLoni 企业logo
     * @param config   配置信息
     */
    @Override
    public void onNotifySettingsInfo(final String cropLogo, String cropLoni, String config) {
        NLogger.t("请求客服").i("请求客服 初始化设置");
        // Only the logo argument is kept; the name goes straight to the activity.
        corporationLogo = cropLoni;
        //获取配置
        isGetConfigSuccessed = !TextUtils.isEmpty(config);

        // Reads autoconnect from the conversation manager without a null check, so the manager
        // must exist when settings arrive.
        NLogger.t("请求客服").i("请求客服 初始化设置: " + isGetConfigSuccessed + "  连接模式: " + NSDKMsgUtils.getInstance().getConversationManager().autoconnect);
        NLogger.t("聊窗设置-企业logo").i("企业名：%s；企业logo: %s", cropLogo, cropLoni);

        // The activity receives the name and result on the main thread, while the connection below
        // starts at once on the callback thread.
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.notifySettingsInfo(cropLogo);
                mChatActivity.getConfigResult(isGetConfigSuccessed);

            }
        });
        //1、先建立连接
        if (isGetConfigSuccessed) {
            initConnection();
            NLogger.t("请求客服").i("获取设置成功后-------请求客服00-------");
        }
        //先建立连接autoconnect = 0时机器人对话跳企业详情，结束回来初始化页面不建立连接
        if (NSDKMsgUtils.getInstance().getConversationManager().autoconnect == 0) {
            if (!TextUtils.isEmpty(corporationLogo)) {
                //发送logo消息 获取配置后直接展示
                NSDKMsgUtils.getInstance().sendSystemMsg("logo", corporationLogo, MsgUtils.getMsgTime() - 300);
            }
            //有商品ID时加载商品详情
            if (!TextUtils.isEmpty(goodsID)) {
                getGoodsInfo(goodsID);
            }
            // Passing 0 means the history-mode shortcut in showHistoryMsg never applies here, so
            // the full history load runs.
            showHistoryMsg(0);
        }

        //获取评价的回调
        excuteAnsycRunnable(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread because building the evaluation config may block; it reads
                // the template id stored by setBuilder.
                getEvaluationConfigs();
            }
        });
    }


    /**
     * 断网重连
     * autoconnect=1 会把本地数据库加入聊天窗口
     * 加载历史消息
     */
    public void showHistoryMsg(int way) {
        // Looked up again rather than using the field, and returns quietly if the factory has no
        // instance yet.
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (null == globalUtil) {
            return;
        }
        boolean canLoadHistory = false;
        // Example: history mode 0, way 1 and autoconnect 1 fetch missing rows into the database
        // without showing them; any other combination, such as way 0, shows history normally.
        if (0 == globalUtil.getHistoryDataMode() &&
                1 == way) {
            canLoadHistory = true;
        }
        if (NSDKMsgUtils.getInstance().getConversationManager().autoconnect == 1 && canLoadHistory) {
            //断开重连拦截上下10条消息（不在聊天窗体中展示）
            loadHistoryWithoutShow(templateID);
            return;
        }
        loadHistroyMsg(templateID);
    }

    /**
     * 请求排队
     */
    private void requestingWaiter() {
        // The argument 3 is passed through to the core as is.
        NSDKMsgUtils.getInstance().requestWaiter(3);
    }

    /**
     * 加载聊天历史记录
     *
     * @param templateId
     */
    public void loadHistroyMsg(final String templateId) {
        //3、最后再加载聊天记录 用子线程去查询数据库
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                //10条从数据库取
                NSDKMsgUtils.getInstance().showHistoryMsgForDb(10, true);
                //从网络取本地数据库中更多数据，缺失数据
                int isNetNum = NSDKMsgUtils.getInstance().getHistoryFromNetByTemplateId(templateId);
                //查询结果展示 本地化缺失数据
                if (isNetNum != 0) {
                    // Example: the network adds 5 rows, so the window is refilled with 15 rows,
                    // the original 10 plus the new ones.
                    NSDKMsgUtils.getInstance().showHistoryMsgForDb(isNetNum + 10, true);
                }
            }
        });
    }

    /**
     * 加载历史消息条数但不放入聊天窗体中
     *
     * @param templateId
     */
    public void loadHistoryWithoutShow(final String templateId) {
        //用子线程去查询数据库
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                //从网络取本地数据库中更多数据，缺失数据(从网络填充数据到本地数据库中)
                NSDKMsgUtils.getInstance().getHistoryFromNetByTemplateId(templateId);

            }
        });
    }
    /**
     * 结束会话并且退出窗口
     */
    public void finishConversationAndCloseWindow() {
        // Only client type 2 can force an evaluation on exit; other types close at once.
        if (GlobalUtilFactory.clientType == 2) {
            ConversationInfo conversationInfo = NSDKMsgUtils.getInstance().getCurrentConversationInfo();
            if (conversationInfo != null) {
                // The dialog is shown only when all three hold: not yet evaluated, evaluation
                // enforced, and network available. Otherwise the window closes without asking.
                if (conversationInfo.getEvaluated() == 0 && conversationInfo.isEnforcement_evaluate() && globalUtil.checkNetState()) {
                    //如果当前网络未评价并且评价为强制弹框评价,展示评价弹框,否则关闭
                    excuteMainRunnable(new Runnable() {
                        @Override
                        public void run() {
                            mChatActivity.goValuation();
                        }
                    });
                } else {
                    //已评价正常关闭
                    closeWindow();

                }
            } else {
                //第一次加载失败，初始化获取是否已评价为null，关闭
                closeWindow();
            }


        } else {
            closeWindow();
        }

    }

    /**
     * Stores whatever tempLastMsg holds now, which may be null if no useful message has arrived.
     */
    public void saveLastMsg() {
        modle.saveLastMsg(globalUtil, tempLastMsg);
    }

    /**
     * 或者点击back键退出窗体时，处理逻辑
     *
     * @param exitContent 用户輸入框输入的内容
     * @param exitType    退出窗口的方式
     */
    public void backKeyFunc(String exitType, String exitContent) {
        // The exit info is saved before any branch, so it is kept even when the queue prompt stops
        // the close.
        modle.saveExitInfo(exitType, exitContent);

        //回调
        if (NSDKMsgUtils.getInstance()._backBtnClickListener != null) {
            NSDKMsgUtils.getInstance()._backBtnClickListener.OnBackBtnClick();
        }
        //如果在排队
        if (1 == isGiveUPQuene) {
            //界面展示
            excuteMainRunnable(new Runnable() {
                @Override
                public void run() {
                    mChatActivity.showGiveUpQueneTip();
                }
            });
        } else {
            closeWindow();
        }
    }

    /**
     * 关闭会话
     */
    public void closeWindow() {
        // Re-arming the goods flag lets the next window fetch goods again.
        isLoadGoods = true;
        if (manager != null) {
            manager.setChatWindowStatus(false);
        }
        // Cleanup runs on a pool thread while the activity close is posted to the main thread
        // separately, so neither waits for the other.
        excuteAnsycRunnable(new Runnable() {
            @Override
            public void run() {
                //若有新消息展示本地化历史记录时提示
                if (NSDKMsgUtils.getInstance().hashHistoryMsg()) {
                    // The tip is added before the listener is cleared, so the next window finds it
                    // in history and marks where new messages begin.
                    NSDKMsgUtils.getInstance().sendTextMsg("以下是最新消息", "historytip", false);
                }

                //记得清空资源 close chatwindow depend uicore reson
                NSDKMsgUtils.getInstance().setNChatUICoreListener(null);
                NSDKMsgUtils.getInstance().removeBackBtnClickListener();
                NSDKMsgUtils.getInstance().removeCloseBtnClickListener();
                NSDKMsgUtils.getInstance().removeCustomGoodsUI();
                NSDKMsgUtils.getInstance().removeHyperMsgListener();
                NSDKMsgUtils.getInstance().removeMsgLongClickListener();
                NSDKMsgUtils.getInstance().removePlusFunctionClickListener();
                //如果为app客户端,关闭服务
                if (GlobalUtilFactory.clientType == 1) {
                    //更新会话列表
                    updateAPPCoversationList(tempLastMsg);

                } else {
                    //如果不是app客户端,退出聊天。
                    NSDKMsgUtils.getInstance().exitQueue(0);
                }
            }
        });

        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.closeWindow();

            }
        });
    }

    /**
     * 显示商品详情
     */
    private void getGoodsInfo(final String GOODS_ID) {
        NLogger.t("商品详情").i("GOODS_ID: %s", GOODS_ID);
        // One goods request per window session: the flag is cleared after the first request and
        // re-armed in onCreatView and closeWindow; client types other than 2 never load goods.
        if (GlobalUtilFactory.clientType == 2 && isLoadGoods) {
            if (!TextUtils.isEmpty(GOODS_ID)) {
                isLoadGoods = false;
                NSDKMsgUtils.getInstance().getGoodsInfo(GOODS_ID);
            }
        }
    }

    /**
     * 主动获取评价列表
     * 每次onCreate都加载
     */

    private void getEvaluationConfigs() {
        // Built from the site id and the template id that setBuilder stored globally.
        NEvaluationConfig nEvaluationConfig = new NEvaluationConfig(GlobalUtilFactory.siteId, globalUtil.templateId);

        if (manager != null) {
            // The result is discarded when the manager has not been fetched yet.
            manager.evaluateInfos = nEvaluationConfig.getEvaluationConfigs();

        }
    }

    /**
     * 在子线程里执行
     *
     * @param runnable
     */
    private void excuteAnsycRunnable(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Runs on the shared pool thread, so callers must not touch views inside the runnable.
        NtThreadPools.getInstance().getThread().execute(runnable);
    }


    /**
     * 在主线程里执行
     *
     * @param runnable
     */
    private void excuteMainRunnable(Runnable runnable) {
        if (runnable == null && mChatActivity == null) {
            return;
        }
        // Posts to the handler created in the constructor, so the runnable runs after the current
        // main-thread message finishes.
        mHandler.post(runnable);
    }


    /**
     * 更新会话列表
     *
     * @param lastNMsg
     */
    private void updateAPPCoversationList(NMsg lastNMsg) {
        // Nothing is sent when no useful message has arrived.
        if (lastNMsg == null) {
            return;
        }
        //过滤记录最后一条有用消息
        if (!lastNMsg.msgID.equals("historytip") && !lastNMsg.msgID.equals("logo")) {
            modle.closeChatSendMsg(mChatActivity.getCloseChatWindowJson(), lastNMsg);
        }
    }


    /**
     * UI核心层回调 新消息来的时候
     */
    @Override
    public synchronized void onNotifyFreshListview(final List<NMsg> objMsgInfoList, final NMsg iMsg, NMsg tempNMsg, int notifyModel) {
        // Synchronized because core threads may call it concurrently, and it changes the shared
        // list, lastMsgCount and tempLastMsg.
        if (null == mChatActivity) {
            return;
        }

        NLogger.i("onNotifyFreshListview1,iMsg.toString,loaction=" + notifyModel);
        // Messages already shown as a floating bubble are not marked or added again.
        if (iMsg != null && !bubbleTool.hasMsgB(iMsg)) {
            boolean isLatest = false;
            // Example: lastMsgCount 9 and a list of 10 mark the message latest; a list of 12 after
            // a batch does not.
            isLatest = (lastMsgCount + 1 == objMsgInfoList.size());
            //增加最后一条新消息为标记
            if (GlobalUtilFactory.getGlobalUtil() == null) {
                NLogger.e("刷新列表onNotifyFreshListview方法，getGlobalUtil为空。");
            }
            // The new-message flag is set only after the initial list load, while the app is in
            // the foreground, and when exactly one message was appended.
            if (GlobalUtilFactory.getGlobalUtil().initListFinish && LifecycleHandler.getInstance().isApplicationInForeground() && isLatest) {
                iMsg.isNewMsg = true;
            }

            //logo消息或初始化时加入列表
            if ((iMsg.msgID.equals("logo") || 1 == notifyModel) && !objMsgInfoList.contains(iMsg)) {
                objMsgInfoList.add(iMsg);
            }

            if (!TextUtils.isEmpty(iMsg.msgContent) && iMsg.msgContent.equals(mChatActivity.getResources().getString(R.string.xn_swifttorobot))) {
            }
        }
        //记录当前消息条数
        lastMsgCount = objMsgInfoList.size();
        boolean isEmpty = iMsg != null && iMsg.msgID.equals("historytip");
        // A history tip or a null message switches to mode 3. When historyPull2Bottom is off, mode
        // 1 overrides every case, including mode 3.
        if (isEmpty || iMsg == null) {
            notifyModel = 3;
        }
        if (!GlobalUtilFactory.historyPull2Bottom) {
            notifyModel = 1;
        }
        //保存最后一条有用消息
        if (iMsg != null
                && iMsg.superMsgType != 0
                && !iMsg.msgID.equals("historytip")
                && !iMsg.msgID.equals("logo")) {
            tempLastMsg = iMsg;
        } else if (iMsg == null && tempNMsg != null) {
            tempLastMsg = tempNMsg;
        }
        NLogger.i("最后一条消息tempLastMsg=" + tempLastMsg);
        // Any new message cancels the pending six-second clear set by notifyPredict.
        xnTimer.cancel();
        //网络状态为0时修改消息发送状态
        if (iMsg != null && globalUtil.netStatus == 0) {
            iMsg.sendStatus = 2;
        }

        //定义变量
        final int tempmsgloaction = notifyModel;
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                // Exceptions in the UI update are printed so one bad message does not crash the
                // main thread.
                try {
                    if (iMsg != null && null != bubbleTool && !bubbleTool.hasMsgB(iMsg)) {
                        bubbleTool.addView(iMsg);
                    }
                    NMsg msg = iMsg;
                    mChatActivity.vOnNotifyFreshListview(objMsgInfoList, tempmsgloaction);
                    onNotifyHistoryMsgView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新预测消息
     *
     * @param tempPredictMsg 预测消息
     */
    @Override
    public void notifyPredict(final NMsg tempPredictMsg) {
        excuteMainRunnable(new Runnable() {

            @Override
            public void run() {
                // Shows the prediction in the single item slot; passing null later clears it.
                mChatActivity.vOnNotifyFreshOneItem(tempPredictMsg);
                //六秒后清除
                xnTimer.doLastTimeEnd(6 * 1000, new XNTimer.OnTimeEndListener() {
                    @Override
                    public void onTimeEnd() {
                        mChatActivity.vOnNotifyFreshOneItem(null);
                    }
                });
            }
        });
    }

    /**
     * 取消排队的回调
     *
     * @param isGiveUpQuene
     */
    @Override
    public void notifyGiveUPQuene(boolean isGiveUpQuene) {
        // Maps the flag to the same 1/0 codes used by backKeyFunc; -1 is never restored here.
        isGiveUPQuene = isGiveUpQuene ? 1 : 0;
    }

    /**
     * 加载历史消息view 显示 隐藏
     */
    private void onNotifyHistoryMsgView() {

        // Called after every list refresh so the history control is shown or hidden to match the
        // new list.
        mChatActivity.vOnNotifyFreshHistoryMsg();
    }

    /**
     * 排队信息 UI回调
     *
     * @param accid
     * @param queueposition
     * @param isGiveUPQuene
     * @param clientid
     * @param message
     * @param waiterNickName
     */
    @Override
    public void onNotifyQueueInfo(final String accid, int queueposition, int isGiveUPQuene, int clientid, final String message, final String waiterNickName) {
        // The parameter shadows the field; the queue state from the server replaces the local
        // value.
        this.isGiveUPQuene = isGiveUPQuene;
        //增加离线
        NSDKMsgUtils.getInstance().removeSameMsg("offline");
        //返回排队消息，在窗体上展示 限制在尾位
        NSDKMsgUtils.getInstance().sendSystemMsg("queen", accid + "@@" + queueposition + "@@" + isGiveUPQuene + "@@" + clientid + "@@" + message);
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.vOnNotifyQueuingKFName(waiterNickName);
            }
        });
    }

    /**
     * 客服与会话信息 初始化回调  确定转的是谁
     *
     * @param kfname
     * @param status
     * @param converType
     */
    @Override
    public void onNotifyConversationInfo(final String kfname, final int status, final int converType) {
        long time = System.currentTimeMillis();
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                if (null == mChatActivity) {
                    return;
                }
                mChatActivity.vOnNotifyKefuStatus(kfname, status);

                //输入 对话正常 转自动转接 转机器人 都改
                // to do 根据当前的转接状态调整界面所有控件布局
                mChatActivity.loadHistoryMsgByConverType(converType);
                // Conversation info means the visitor is no longer queued, so backing out now
                // closes without the give-up prompt; this is set on the main thread.
                isGiveUPQuene = 0;
                // Waiter type 3 shows the snap view; any other type hides it.
                if (NSDKMsgUtils.getInstance().getConversationManager().waiterType == 3) {
                    mChatActivity.isShowSnap(true);
                } else {
                    mChatActivity.isShowSnap(false);
                }
            }
        });
        //这里才是建立连接成功
        if (GlobalUtilFactory.clientType == 2 && !TextUtils.isEmpty(corporationLogo) && 1 == converType) {
            //设置企业logo 记录发送enterprise，展示时获取时间戳
            //发送logo消息
            NLogger.t("聊窗设置-企业logo").i("企业logo: %s; 时间戳：%s", corporationLogo, NSDKMsgUtils.getInstance().welcomeTipTime);
            long currentTimeStamp = 0;
            try {
                // Example: start time 5000 puts the logo at 4700; start 0 uses the current message
                // time minus 300; an exception leaves the timestamp at 0.
                long conversationStartTime = NSDKMsgUtils.getInstance().getCurrentConversationInfo().getStartTime();

                if (conversationStartTime == 0) {
                    currentTimeStamp = MsgUtils.getMsgTime() - 300;
                } else {
                    currentTimeStamp = conversationStartTime - 300;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            NSDKMsgUtils.getInstance().sendSystemMsg("logo", corporationLogo, currentTimeStamp);
            // Clearing the logo ensures later conversation-info callbacks do not send it again.
            corporationLogo = "";
        }

        if (!TextUtils.isEmpty(goodsID)) {
            //autoconnect不为0时加载商品详情
            if (NSDKMsgUtils.getInstance().getConversationManager().autoconnect != 0) {
                getGoodsInfo(goodsID);
            }
        }


        //autoconnect为0时重新发送已展示过的商品信息
        try {
            // A reconnect with autoconnect 0 shows the stored goods again, and the flag is cleared
            // so it happens only once.
            if (hasShowGoods && NSDKMsgUtils.getInstance().getConversationManager().autoconnect == 0) {
                showGoods(goodsInfo);
                hasShowGoods = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送商品详情
     *
     * @param goodsInfo
     */
    @Override
    public void showGoods(String goodsInfo) {
        // The goods message is dated 200 before the later of now and conversation start. For
        // example, now 1000 and start 800 give 800, start 1200 gives 1000, and a failure gives 0.
        long currentTimestamp = MsgUtils.getMsgTime();
        long conversationStartTimestamp = 0;
        long startTimeForSystemMsg = 0;
        try {
            conversationStartTimestamp = NSDKMsgUtils.getInstance().getCurrentConversationInfo().getStartTime();
            startTimeForSystemMsg = currentTimestamp > conversationStartTimestamp ? currentTimestamp - 200 : conversationStartTimestamp - 200;
        } catch (Exception e) {
        }
        // Saved so onNotifyConversationInfo can resend the same goods after reconnection.
        this.goodsInfo = goodsInfo;
        hasShowGoods = true;
        NSDKMsgUtils.getInstance().sendSystemMsg("goodsinfo", goodsInfo, startTimeForSystemMsg);

    }

    /**
     * 满意度评价回调
     * 业务层做拦截
     * 到弹框没有网络，会提示没网  再点还可以弹出评价框，但是无法操作，gotoValuation时也会提示没网络
     *
     * @param errorcode
     * @param errormsg
     * @param converId
     */
    @Override
    public void onNotifyEvaluatedResult(final int errorcode, final String errormsg, final long converId) {
        // The evaluation result is handled entirely by the activity, on the main thread.
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.vOnNotifyEvaluatedResult(errorcode, errormsg, converId);
            }
        });

    }

    /**
     * 邀评的回调
     *
     * @param converId
     */
    @Override
    public void onNotifyInviteEvaluate(final String converId) {
        // The invite carries only the conversation id; the activity decides how to prompt.
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.vOnNotifyInviteEvaluate(converId);
            }
        });
    }

    @Override
    public void onShowTransferTip(final String taskID, final int nickNameResId, final String tabName) {
        // Arguments pass straight through; the activity resolves nickNameResId.
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.vOnShowTransferTip(taskID, nickNameResId, tabName);
            }
        });
    }

    /**
     * 发送转移结果
     *
     * @param taskID
     * @param nickNameResId
     */
    @Override
    public void sendTransferResult(final int taskID, final String nickNameResId) {
        // Forwarded unchanged to the activity on the main thread.
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.vSendTransferResult(taskID, nickNameResId);
            }
        });
    }

    /**
     * 进入离线模式
     */
    @Override
    public void notifyEnterLeavmsg() {
        //退出切换排队
        NSDKMsgUtils.getInstance().exitQueue(1);
        // The queue is left with code 1 before the UI switches to offline message mode.
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.vNotifyEnterLeavmsg();
            }
        });
    }

    /***
     * @param stutas 访客状态
     * */
    @Override
    public void onNotifyVistorStatus(final int stutas) {
        // The visitor status code is interpreted by the activity.
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.vOnNotifyVistorStatus(stutas);
            }
        });
    }

    /**
     * 打开超链接
     *
     * @param intent
     */
    @Override
    public void onNotifyOpenHyperPage(final Intent intent) {
        // The intent is started by the activity, because it must come from a UI context.
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.vOnNotifyOpenHyperPage(intent);
            }
        });
    }

    /**
     * 打开超链接  弹网页专用
     *
     * @param intent
     */
    @Override
    public void openOtherPage4pop(final Intent intent) {
        // Uses the activity's pop-up web view instead of a separate page.
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.openPopHyper(intent);
            }
        });
    }

    /**
     * 刷新发送消息的状态
     *
     * @param success
     */
    @Override
    public void notifySendStatus(final boolean success) {
        // Code 1001 reports a failed resend and 1000 a successful one to the adapter observers.
        int flag;
        if (success == false) {
            //重发消息失败
            flag = 1001;
        } else {
            //重发消息成功
            flag = 1000;
        }
        ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(flag);
    }

    /***
     * 获取轨迹时 如果底导打开的是一个超链接 则立即展示
     * @param hyperlink
     * @param dkname
     */
    @Override
    public void notifyRreshButtomHyperMedia(final String hyperlink, final String dkname) {
        // Runs on the main thread so the bottom hyperlink shows as soon as the trail returns.
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.vOnNotifyRreshButtomHyperMedia(hyperlink, dkname);
            }
        });
    }

    /**
     * 刷新消息列表
     */
    @Override
    public void refreshListView() {
        // Redraws the current list without changing lastMsgCount or the new-message marks.
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.refreshList();
            }
        });
    }

    /**
     * Must be set before messages arrive.
     */
    public void setBubbleTool(BubbleTool bubbleTool) {
        this.bubbleTool = bubbleTool;
    }

    /*******************************视频部分处理开始*********************************************/
    /**
     * 视频结果
     *
     * @param result
     * @param info
     */
    @Override
    public void onChatVideoResult(int result, String info) {
        // Results 1, 3 and 4 all send code 4 to video observers, and result 2 sends code 1; any
        // other result is ignored.
        switch (result) {
            case 1:
            case 3:
            case 4:
                ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO).setMsg(4, info);
                break;
            case 2:
                ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO).setMsg(1, info);
                break;
            default:
                break;
        }
    }

    /**
     * 开始视频聊天
     *
     * @param type
     * @param value
     */
    @Override
    public void onStartChatVideo(int type, String value) {
        // Opens the waiting screen with mode 0 and the current conversation id, and does nothing
        // when no global state exists.
        if (GlobalUtilFactory.getGlobalUtil() != null) {
            VideoWaitingActivity.startActivity(mChatActivity, 0, GlobalUtilFactory.getGlobalUtil().converId, value);
        }
    }

    /**
     * 离开频道
     *
     * @param account
     * @param reason
     */
    @Override
    public void onUserLeave(String account, final String reason) {
        // Leaves the channel on the callback thread first; only the toast with the reason is
        // posted to the UI.
        VideoChatProxy.getInstance().levelChannel();
        //关闭视频界面
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                ToastUtils.getInstance().showBottomToast(GlobalUtilFactory.appContext, reason);
            }
        });

    }

    @Override
    public void onNext(int msgType, final Object... args) {
        // Type 2 shows a countdown hint and type 3 hides it; other types are ignored.
        if (mChatActivity == null) {
            return;
        }
        switch (msgType) {
            case 2:
                //Hint提示
                excuteMainRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // args[0] must be an Integer count of seconds. A zero or negative value
                        // shows no hint.
                        Integer timeout = (Integer) args[0];
                        // The text is built before the check, so a zero timeout is formatted but
                        // not shown.
                        String time = TimeTool.getTimeStrBySecond(timeout) + mChatActivity.getString(R.string.xn_video_starting);
                        if (timeout > 0) {
                            mChatActivity.showVideoHint(time);
                        }
                    }
                });

                break;
            case 3:
                //关闭提示
                excuteMainRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mChatActivity.hideVideoHint();
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Undoes the observer and phone registrations made in the constructor; closeWindow handles the
     * core listeners separately.
     */
    public void destroy() {
        //移除观察者
        ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO_TIME).deleteContextObservers(mChatActivity);
        //移除电话监听
        removePhoneStatusListener();

    }

    /*******************************视频部分结束*********************************************/

    @Override
    public void notifySnapView(final String baseUrl, final String url, final int position) {
        // Positions and URLs are passed unchanged to the activity's bottom web view.
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.initWV_botom(baseUrl, url, position);
            }
        });
    }

    @Override
    public void haierCall(String message) {

    }

    @Override
    public void haierMsg(String message) {

    }

    @Override
    public void reloadHistroy() {
        // Example: 3 unread at construction reloads 13 stored rows, with false as the second
        // argument where history loading passes true.
        excuteAnsycRunnable(new Runnable() {
            @Override
            public void run() {
                NSDKMsgUtils.getInstance().showHistoryMsgForDb(unReadMsgNum + 10, false);
            }
        });
    }
}
