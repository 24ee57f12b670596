/*
 * Connects the chat screens to SDKCoreManager, in both directions. Going out, it builds NMsg
 * objects, saves and uploads their files, and hands them to the core to send. Coming in, it acts
 * as the NConverCoreListener and parses incoming messages, conversation, member, queue, evaluation
 * and push events into UI callbacks. Both directions end in tempMap, the in-memory message list of
 * the open window; addMsgQuenu filters it, removes duplicates, sorts it by msgTime and pushes it
 * to nChatUICoreListener, and sendingMap holds messages until a receipt arrives. History from the
 * local database is parsed into separate maps and merged into tempMap. init or init4app must run
 * first to set nContext; only init creates the main-thread handler that the delayed greeting sends
 * depend on.
 */
package cn.lorrolor.chatuicore;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.lorrolor.api.inf.inner.OnDefaultPlusFunctionClickListener;
import cn.lorrolor.api.inf.inner.OnRefreshCurrentMsgListener;
import cn.lorrolor.api.inf.outer.CustomGoodsUICallback;
import cn.lorrolor.api.inf.outer.OnBackBtnClickListener;
import cn.lorrolor.api.inf.outer.OnChatVideoMsgListener;
import cn.lorrolor.api.inf.outer.OnCloseBtnClickListener;
import cn.lorrolor.api.inf.outer.OnCustomButtonListener;
import cn.lorrolor.api.inf.outer.OnDealWithUMNotifiMsgListener;
import cn.lorrolor.api.inf.outer.OnGoodsBtnClickListener;
import cn.lorrolor.api.inf.outer.OnHyperPageListener;
import cn.lorrolor.api.inf.outer.OnHyperUrlListener;
import cn.lorrolor.api.inf.outer.OnMsgLongClickListener;
import cn.lorrolor.api.inf.outer.OnPlusFunctionClickListener;
import cn.lorrolor.api.inf.outer.OnReceiveNMsgListener;
import cn.lorrolor.api.inf.outer.OnSendMsgResultListener;
import cn.lorrolor.api.inf.outer.OnShowCustomMsgListener;
import cn.lorrolor.api.inf.outer.OnUnreadMsgListener;
import cn.lorrolor.api.inf.outer.OnUnreadNMsgListener;
import cn.lorrolor.api.inf.outer.OnUrlClickListener;
import cn.lorrolor.api.inf.outer.XNGoodsListener;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.conversation.cManager.ConversationInfo;
import cn.lorrolor.conversation.cManager.WaiterInfo;
import cn.lorrolor.conversation.msgutil.LeaveMsgSettingBody;
import cn.lorrolor.conversation.msgutil.MsgUtils;
import cn.lorrolor.conversation.send.NConversationAssociate;
import cn.lorrolor.conversation.send.RemoteEvaluationConversion;
import cn.lorrolor.conversation.send.RemoteSummaryConversation;
import cn.lorrolor.dbcenter.NDbManger;
import cn.lorrolor.fastresponse.NFastResponseAPI;
import cn.lorrolor.filecenter.NtUploadFileManager;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.imfsm.NImLifecycleManager;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.manager.inf.outer.LorrolorGetTemplateIdsCallbak;
import cn.lorrolor.manager.io.NConverCoreListener;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.nsettings.LocalConfig;
import cn.lorrolor.push.IPushManager;
import cn.lorrolor.richtext.RichTextBean;
import cn.lorrolor.servercenter.XmlParseUtil;
import cn.lorrolor.trailcollector.TrailCollector;
import cn.lorrolor.trailcollector.TrailType;
import cn.lorrolor.uiview.NPhoneEmoji;
import cn.lorrolor.utils.LifecycleHandler;
import cn.lorrolor.utils.base.GlobalConfig;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.NtMsgUtil;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.LorrolorChatListBean;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.imageutil.BitmapUtil;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solid.ren.skinlibrary.SkinConfig;
import solid.ren.skinlibrary.loader.SkinManager;
import solid.ren.skinlibrary.utils.SkinFileUtils;

/**
 * Implements NFast so hyper-media clicks and hyper-media text sends come here. Implements
 * NConverCoreListener so SDKCoreManager delivers every IM event to this one object; the private
 * constructor registers that listener.
 */
public class NSDKMsgUtils implements NFastResponseAPI.NFast, NConverCoreListener {
    /**
     * Channel id and name that setNotification uses on API 26 and later. createNotificationChannel
     * is called with these same values for every notification it posts.
     */
    private static final String PUSH_CHANNEL_ID = "DEFAULT";
    private static final String PUSH_CHANNEL_NAME = "lorrolor_SDK";
    /**
     * Created lazily by getInstance and set back to null by destroyNSDK. After destruction, the
     * next getInstance builds a fresh object with an empty message list and no listeners, and
     * registers it with the core again.
     */
    private static NSDKMsgUtils sInstance = null;
    private static final int MAX_NUM_MSG = 100;
    /**
     * Set by init or init4app. specialTextMsg, sendRobotSwitchMsg, startChatVideo and the receive
     * parsers read string resources through it, so it must be set before any of them runs.
     */
    private Context nContext = null;
    /**
     * Last known chat status of the agent. It starts at -2 and is rewritten from the members list
     * in onConversationInformation. onConversationMemberInfo compares each incoming status with it
     * and skips the UI refresh when the two are equal.
     */
    public int supplierStatus = -2;
    /**
     * Agent name passed to onNotifyConversationInfo. It becomes "more" when several agents are
     * active, and the externalname when the conversation carries a logo.
     */
    public String showName = "";
    private int msgTimeout = 30000;
    /**
     * True while the user waits in the queue. onQueueInformation sets it and
     * onConversationInformation clears it. While it is set, sendTextMsg2Net refuses to send, and
     * exitQueue only reaches the core while it is set.
     */
    private boolean isEnterQunue = false;
    int newconver = 1;
    /**
     * msgId of the last sys 9 robot-switch notice handled. Both receive parsers drop a second
     * delivery with the same id.
     */
    private String receiveSwiftmsgId = "";
    private String receiveSwiftFaildmsgId = "";
    /**
     * Conversation id of the open chat window, stamped on every outgoing message. While it is
     * empty, paserReceiveMsg does not reject incoming messages by conversation id.
     * onConversationInformation sets it; leaveConversation and onConversationLeaved clear it.
     */
    private String uiConverId = "";
    private String waiterIconUrl = "";
    /**
     * When false, showNotification posts nothing for the visitor client; unread callbacks still
     * fire.
     */
    public boolean openNotifications = true;
    // 存放未读消息
    public HashMap<String, String> unreadMsgMap;
    // 修改未读消息数
    private int tempUnreadNum;
    // 上次显示预测消息的时间
    private long predictShowTime;
    private boolean isFirstLoadHistory = true;
    public OnCloseBtnClickListener _closeBtnClickListener;
    public OnMsgLongClickListener _OnMsgLongClickListener;
    public OnBackBtnClickListener _backBtnClickListener;
    public OnGoodsBtnClickListener _goodsBtnClickListener;
    public CustomGoodsUICallback _customGoodsUICallback;
    public OnShowCustomMsgListener _onShowCustomMsgListener;
    /**
     * Drawable id for notifications. 0 means unset: setNotification then substitutes
     * R.drawable.nt_logo on first use and keeps it for later notifications.
     */
    public int notifyIcon = 0;
    public XNGoodsListener _xnGoodsListener;
    public OnUnreadMsgListener _OnUnreadmsgListener;
    public OnUnreadNMsgListener _OnUnreadNmsgListener;
    public NotifyCloseChatActivity _notifyCloseChatActivity;
    public OnPlusFunctionClickListener _OnPlusFunctionClickListener;
    public OnUrlClickListener onUrlMsgClickListener;
    public OnChatVideoMsgListener onChatVideoMsgListener;
    public OnDealWithUMNotifiMsgListener onDealWithUMNotifiMsgListener;
    public OnReceiveNMsgListener onReceiveNMsgListener;
    public OnSendMsgResultListener resultListener;
    public OnHyperUrlListener _OnHyperMsgListener;
    public OnHyperPageListener _OnHyperPageListener;
    public OnDefaultPlusFunctionClickListener _onDefaultPlusFuncClickListener;
    /**
     * The chat screen's receiver for list refreshes, send status, conversation info and queue
     * events. Almost every callback checks it for null, so events that arrive with no screen
     * attached are dropped instead of queued.
     */
    public XNChatUICoreListener nChatUICoreListener = null;
    /**
     * One-shot callback stored by loginIM. It fires and is cleared on the first successful
     * onIMStatus.
     */
    private LorrolorCoreCallback iMCallback;
    /**
     * One-shot callback stored by requestWaiter(callback). It succeeds and is cleared at the end
     * of onConversationInformation. It fails with 504 and is cleared in onQueueInformation when
     * the visitor is queued instead of served.
     */
    private LorrolorCoreCallback requestKFCallback;

    private NSDKMsgUtils() {
        // Registering in the constructor means the core delivers events to this object from the
        // first getInstance call, which can be before init has set nContext or the handler.
        SDKCoreManager.getInstance().setNSDKCoreListener(this);
    }

    public void setNChatUICoreListener(XNChatUICoreListener listener) {
        nChatUICoreListener = listener;
    }

    public static NSDKMsgUtils getInstance() {
        // On first use, and again after destroyNSDK, a new instance is built, and its constructor
        // registers it with the core.
        if (sInstance == null) {
            sInstance = new NSDKMsgUtils();
        }
        return sInstance;
    }

    // 主线程Handler,用于延时发送消息
    private Handler handler = null;

    /**
     * 添加视频聊天监听
     *
     * @param listener
     */
    public void setOnChatVideoMsgListener(OnChatVideoMsgListener listener) {
        onChatVideoMsgListener = listener;
    }

    public void setOnDealWithUMNotifiMsgListener(OnDealWithUMNotifiMsgListener listener) {
        onDealWithUMNotifiMsgListener = listener;
    }

    /**
     * 注册未读消息监听
     */
    public void setOnUnreadMsgListener(OnUnreadMsgListener listener) {
        this._OnUnreadmsgListener = listener;
    }

    // 未读消息监听集合
    public List<OnUnreadNMsgListener> unreadMsgListenersList = new ArrayList<>();

    /**
     * 注册新未读消息监听
     */
    public void setOnUnreadNMsgListener(OnUnreadNMsgListener listener) {
        // Adds with no duplicate check, so a listener registered twice gets each unread event
        // twice. removeOnUnreadNMsgListener removes one occurrence per call.
        this.unreadMsgListenersList.add(listener);
    }

    /**
     * 移除新未读消息监听
     */
    public void removeOnUnreadNMsgListener(OnUnreadNMsgListener onUnreadNMsgListener) {
        if (onUnreadNMsgListener != null && unreadMsgListenersList.contains(onUnreadNMsgListener)) {
            this.unreadMsgListenersList.remove(onUnreadNMsgListener);
        }
    }

    /**
     * 注册关闭Activity
     */
    public void setOnNotifyCloseChatActivity(NotifyCloseChatActivity listener) {
        _notifyCloseChatActivity = listener;
    }

    /**
     * 移除未读消息监听
     */
    public void removeOnUnreadMsgListener() {
        _OnUnreadmsgListener = null;
    }

    /**
     * 注册接收到消息的监听
     */
    public void setOnReceiveNMsgListener(OnReceiveNMsgListener listener) {
        onReceiveNMsgListener = listener;
    }

    /**
     * 移除接收到消息的监听
     */
    public void removeReceiveNMsgListener() {
        if (onReceiveNMsgListener != null) {
            onReceiveNMsgListener = null;
        }
    }

    /**
     * 注册发送消息状态监听
     */
    public void setSendMsgResultListener(OnSendMsgResultListener listener) {
        resultListener = listener;
    }

    /**
     * 移除发送消息状态监听
     */
    public void removeSendMsgResultListener() {
        if (resultListener != null) {
            resultListener = null;
        }
    }

    /**
     * 点击URL
     *
     * @param listener
     */
    public void setOnUrlClickListener(OnUrlClickListener listener) {
        onUrlMsgClickListener = listener;
    }

    /**
     * 移除URL点击事件
     */
    public void removeUrlClickListener() {
        if (onUrlMsgClickListener != null) {
            onUrlMsgClickListener = null;
        }
    }

    /**
     * 注册超媒体的点击监听
     */
    public void setOnHyperMsgListener(OnHyperUrlListener listener) {
        _OnHyperMsgListener = listener;
    }

    /**
     * 注册超媒体点击打开新的Activity的监听
     *
     * @param listener
     */
    public void setOnHyperPageListener(OnHyperPageListener listener) {
        _OnHyperPageListener = listener;
    }

    /**
     * 移除超媒体的监听
     */
    public void removeHyperMsgListener() {
        if (_OnHyperMsgListener != null) {
            _OnHyperMsgListener = null;
        }
    }

    /**
     * 注册返回按钮监听
     */
    public void setOnBackBtnClickListener(OnBackBtnClickListener listener) {
        _backBtnClickListener = listener;
    }

    /**
     * 移除返回按钮监听
     */
    public void removeBackBtnClickListener() {
        if (_backBtnClickListener != null) {
            _backBtnClickListener = null;
        }
    }

    /**
     * 注册关闭按钮监听
     */
    public void setOnCloseBtnClickListener(OnCloseBtnClickListener listener) {
        _closeBtnClickListener = listener;
    }

    /**
     * 移除关闭按钮监听
     */
    public void removeCloseBtnClickListener() {
        if (_closeBtnClickListener != null) {
            _closeBtnClickListener = null;
        }
    }

    /**
     * 注册自定义商品信息回调
     */
    public void setCustomGoodsUI(CustomGoodsUICallback callback) {
        _customGoodsUICallback = callback;
    }

    /**
     * 移除自定义商品信息回调
     */
    public void removeCustomGoodsUI() {
        if (_customGoodsUICallback != null) {
            _customGoodsUICallback = null;
        }
    }

    /**
     * 监听商品发送以及商品相关点击事件
     */
    public void setOnGoodsBtnClickListener(OnGoodsBtnClickListener listener) {
        _goodsBtnClickListener = listener;
    }

    /**
     * 监听显示自定义消息
     */
    public void setOnShowCustomMsgListener(OnShowCustomMsgListener listener) {
        _onShowCustomMsgListener = listener;
    }

    /**
     * 监听商品信息
     */
    public void setXNGoodsListener(XNGoodsListener listener) {
        _xnGoodsListener = listener;
    }

    /**
     * 移除监听商品信息
     */
    public void removeXNGoodsListener() {
        if (_xnGoodsListener != null) {
            _xnGoodsListener = null;
        }
    }

    /**
     * 注册消息长按监听
     */
    public void setOnMsgLongClickListener(OnMsgLongClickListener listener) {
        _OnMsgLongClickListener = listener;
    }

    /**
     * 移除消息长按监听
     */
    public void removeMsgLongClickListener() {
        if (_OnMsgLongClickListener != null) {
            _OnMsgLongClickListener = null;
        }
    }

    public void setOnGetTemplateIdInfos(LorrolorGetTemplateIdsCallbak callbak) {
        // Delegates to the core. The template ids arrive later through the callback, not as a
        // return value.
        SDKCoreManager.getInstance().getTemplateInfoList(callbak);
    }

    public void saveConfig(String key, String values, String path) {
        SDKCoreManager.getInstance().saveConfig(key, values, path);
    }

    /**
     * 注册加号按钮监听
     */
    public void setOnPlusFunctionClickListener(OnPlusFunctionClickListener listener) {
        _OnPlusFunctionClickListener = listener;
    }

    public void setOnDefaultPlusFuncClickListener(OnDefaultPlusFunctionClickListener listener) {
        _onDefaultPlusFuncClickListener = listener;
    }

    /**
     * 移除监听
     */
    public void removePlusFunctionClickListener() {
        if (_OnPlusFunctionClickListener != null) {
            _OnPlusFunctionClickListener = null;
        }
    }

    /**
     * 接收经过压缩的文件（图片，语音，视频）,进行ACK确认
     *
     * @param tempMsg
     */

    private void postFileACK(final NMsg tempMsg) {
        // Runs on the caller's thread before any background work: it signals the chat adapter
        // observer with code 1004 and the message time. It also captures templateId and the user
        // id now, so a change to those globals before the pool thread runs does not affect this
        // message. The Runnable then builds the attribute JSON for the message type, saves and
        // uploads any file, and registers the message in sendingMap. It then either sends the
        // message or marks it failed.
        ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1004, tempMsg.msgTime);
        final String tempTemplateId = GlobalUtilFactory.getGlobalUtil().templateId;
        final String tempToUser = getUserId();
        // 开启线程
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                // jsonMsg is the attribute payload that is saved and sent. isSendfileFlag turns
                // false on an offline image, an empty upload result or a response parse error, and
                // any of these sends the message into the failure branch after the switch.
                JSONObject jsonMsg = null;
                NMsg tempNMsg = tempMsg;
                String tempConverId = uiConverId;
                try {
                    jsonMsg = new JSONObject();
                    boolean isSendfileFlag = true;
                    jsonMsg.put("createTime", tempNMsg.msgTime);
                    jsonMsg.put("sys", 0);
                    switch (tempNMsg.msgType) {
                        // Text needs no upload and is not saved before sending; it is only saved
                        // here when it ends up in the failure branch.
                        case 11:
                            jsonMsg.put("message", tempNMsg.msgContent);
                            jsonMsg.put("sendstatus", 0);
                            break;
                        case 12:
                            // Offline image sends stop before compression and upload. The message
                            // then reaches the failure branch with sendStatus 2.
                            if (GlobalUtilFactory.getGlobalUtil().netStatus == 0) {
                                isSendfileFlag = false;
                                break;
                            }
                            // 接口回调，发送连接中
                            if (nChatUICoreListener != null) {
                                // Tells the UI a send is in progress before the slow compress and
                                // upload steps begin.
                                nChatUICoreListener.notifySendStatus(true);
                            }
                            // 非GIF需要压缩
                            if (!tempNMsg.filePath.endsWith("gif")) {
                                BitmapUtil tu = new BitmapUtil();
                                tempNMsg.filePath = tu.compressImage(tempNMsg.filePath);
                            }

                            jsonMsg.put("sendstatus", 0);
                            jsonMsg.put("sourceurl", tempNMsg.sourceUrl);
                            jsonMsg.put("url", tempNMsg.thumbUrl);
                            jsonMsg.put("size", tempNMsg.filesize);
                            jsonMsg.put("picpath", tempNMsg.filePath);
                            jsonMsg.put("picthumbpath", tempNMsg.thumbPath);
                            jsonMsg.put("isEmotion", tempNMsg.isemotion);
                            jsonMsg.put("message", tempNMsg.msgContent);
                            jsonMsg.put("sys", 0);

                            //存进数据库
                            SDKCoreManager.getInstance().saveMsg(tempNMsg.subMsgType, tempNMsg.customResId, tempNMsg.msgType, jsonMsg.toString(), tempNMsg.superMsgType, tempNMsg.msgID, tempNMsg.converID, tempTemplateId);

                            // 上传文件
                            long startTime = System.currentTimeMillis();
                            // Blocking upload on the pool thread. The result is the server's JSON
                            // response text, and an empty result is treated as a failed upload.
                            String uploadImg = new NtUploadFileManager().upLoadFile(tempNMsg.filePath, NtUploadFileManager.FileType.PICTURE);
                            NLogger.i("图片上传耗时: " + (System.currentTimeMillis() - startTime));
                            // 发送图片成功

                            if (!TextUtils.isEmpty(uploadImg)) {
                                try {
                                    // A response with no "url" anywhere in it counts as a failed
                                    // upload.
                                    if (!uploadImg.contains("url")) {
                                        isSendfileFlag = false;
                                        break;
                                    }
                                    JSONObject json = new JSONObject();
                                    json = new JSONObject(uploadImg);
                                    JSONObject data = json.getJSONObject("data");

                                    // The message takes url and fileSize from the thumbnailImage
                                    // entry and sourceurl from srcFile; the displayed message text
                                    // becomes the thumbnail's fileName. jsonMsg is then refilled
                                    // with these server values, so the sent payload carries the
                                    // remote URLs.
                                    String url_real = data.getJSONObject("thumbnailImage").optString("url");
                                    tempNMsg.thumbUrl = url_real;
                                    tempNMsg.sourceUrl = data.getJSONObject("srcFile").optString("url", "");
                                    url_real = data.getJSONObject("thumbnailImage").optString("fileName");
                                    tempNMsg.msgContent = url_real;
                                    tempNMsg.filesize = data.getJSONObject("thumbnailImage").optString("fileSize");
                                    jsonMsg.put("sendstatus", 0);
                                    jsonMsg.put("sourceurl", tempNMsg.sourceUrl);
                                    jsonMsg.put("url", tempNMsg.thumbUrl);
                                    jsonMsg.put("size", tempNMsg.filesize);
                                    jsonMsg.put("picpath", tempNMsg.filePath);
                                    jsonMsg.put("picthumbpath", tempNMsg.thumbPath);
                                    jsonMsg.put("isEmotion", tempNMsg.isemotion);
                                    jsonMsg.put("message", tempNMsg.msgContent);
                                    break;
                                } catch (Exception e) {
                                    isSendfileFlag = false;
                                    break;
                                }
                            } else {
                                isSendfileFlag = false;
                                break;
                            }
                        // Voice stores its keys the other way round from images: "sourceurl" holds
                        // thumbUrl and "url" holds sourceUrl. The upload responses below fill the
                        // fields in the same crossed way.
                        case 13:
                            jsonMsg.put("sendstatus", 0);
                            jsonMsg.put("sourceurl", tempNMsg.thumbUrl);
                            jsonMsg.put("url", tempNMsg.sourceUrl);
                            jsonMsg.put("size", tempNMsg.filesize);
                            jsonMsg.put("path", tempNMsg.filePath);
                            jsonMsg.put("duration", tempNMsg.duration);
                            jsonMsg.put("message", tempNMsg.msgContent);
                            jsonMsg.put("sys", 0);

                            //存进数据库
                            SDKCoreManager.getInstance().saveMsg(tempNMsg.subMsgType, tempNMsg.customResId, tempNMsg.msgType, jsonMsg.toString(), tempNMsg.superMsgType, tempNMsg.msgID, tempNMsg.converID, tempTemplateId, tempToUser);
                            // Voice and video upload through SDKCoreManager.uploadFile; images
                            // call NtUploadFileManager directly. The save just above also passes
                            // the captured user id.
                            String voiceServerUrl = SDKCoreManager.getInstance().uploadFile(tempNMsg.filePath, NtUploadFileManager.FileType.VOICE);
                            // 发送语音成功
                            if (!TextUtils.isEmpty(voiceServerUrl)) {
                                try {
                                    JSONObject json = new JSONObject();
                                    json = new JSONObject(voiceServerUrl);
                                    JSONObject data = json.getJSONObject("data");
                                    // thumbUrl and the message text come from srcFile. sourceUrl
                                    // prefers targetFile's url and falls back to srcFile's when
                                    // targetFile is absent, because getJSONObject throws for a
                                    // missing key.
                                    tempNMsg.thumbUrl = data.getJSONObject("srcFile").optString("url", "");
                                    String url_real = data.getJSONObject("srcFile").optString("fileName");
                                    tempNMsg.msgContent = url_real;
                                    try {
                                        tempNMsg.sourceUrl = data.getJSONObject("targetFile").optString("url", "");
                                    } catch (Exception e) {
                                        tempNMsg.sourceUrl = data.getJSONObject("srcFile").optString("url", "");
                                    }
                                    jsonMsg.put("sendstatus", 0);
                                    jsonMsg.put("sourceurl", tempNMsg.thumbUrl);
                                    jsonMsg.put("url", tempNMsg.sourceUrl);
                                    jsonMsg.put("size", tempNMsg.filesize);
                                    jsonMsg.put("path", tempNMsg.filePath);
                                    jsonMsg.put("duration", tempNMsg.duration);
                                    jsonMsg.put("message", tempNMsg.msgContent);
                                    break;
                                } catch (Exception e) {
                                    isSendfileFlag = false;
                                    break;
                                }
                            } else {
                                isSendfileFlag = false;
                                break;
                            }
                        // Video puts the thumbnail url under "url" and the video url under
                        // "sourceurl". It uploads videoPath, not filePath.
                        case 14:
                            jsonMsg.put("sendstatus", 0);
                            jsonMsg.put("url", tempNMsg.thumbUrl);
                            jsonMsg.put("picPath", tempNMsg.picPath);
                            jsonMsg.put("sourceurl", tempNMsg.videoUrl);
                            jsonMsg.put("videoPath", tempNMsg.videoPath);
                            jsonMsg.put("duration", tempNMsg.duration);
                            jsonMsg.put("message", tempNMsg.msgContent);
                            jsonMsg.put("sys", 0);

                            //存进数据库
                            SDKCoreManager.getInstance().saveMsg(tempNMsg.subMsgType, tempNMsg.customResId, tempNMsg.msgType, jsonMsg.toString(), tempNMsg.superMsgType, tempNMsg.msgID, tempNMsg.converID, tempTemplateId);
                            // 上传视频
                            String upVideo = SDKCoreManager.getInstance().uploadFile(tempNMsg.videoPath, NtUploadFileManager.FileType.VEDIO);
                            // 上传视频成功
                            if (!TextUtils.isEmpty(upVideo)) {
                                try {
                                    JSONObject json = new JSONObject(upVideo);
                                    JSONObject data = json.getJSONObject("data");
                                    // A missing screenshotProperties only loses the thumbnail url,
                                    // and the send continues. A missing srcFileProperties throws
                                    // into the outer catch and fails the send.
                                    try {
                                        JSONObject jsonThumbProp = data.getJSONObject("screenshotProperties");
                                        String thumbUrl = jsonThumbProp.optString("url");
                                        tempNMsg.thumbUrl = thumbUrl;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    JSONObject js = data.getJSONObject("srcFileProperties");
                                    String url_real = js.optString("url");
                                    tempNMsg.videoUrl = url_real;
                                    js.optInt("playTime", 0);
                                    jsonMsg.put("sendstatus", 0);
                                    jsonMsg.put("url", tempNMsg.thumbUrl);
                                    jsonMsg.put("picPath", tempNMsg.picPath);
                                    jsonMsg.put("sourceurl", tempNMsg.videoUrl);
                                    jsonMsg.put("videoPath", tempNMsg.videoPath);
                                    jsonMsg.put("duration", tempNMsg.duration);
                                    jsonMsg.put("message", tempNMsg.msgContent);
                                    break;
                                } catch (Exception e) {
                                    isSendfileFlag = false;
                                    break;
                                }
                            } else {
                                isSendfileFlag = false;
                                break;
                            }
                    }

                    // Every message is registered before the send decision, so onSendStatus can
                    // find it by msgID. For a failure, the onSendStatus call below removes it
                    // again at once.
                    sendingMap.put(tempNMsg.msgID, tempNMsg);
                    // Sends only when the network is up and the build succeeded. Offline text,
                    // which never touched isSendfileFlag, also falls through to the failure
                    // branch.
                    if (GlobalUtilFactory.getGlobalUtil().netStatus != 0) {
                        if (isSendfileFlag && tempNMsg.msgID != "historytip") {
                            // 网络请求发送消息
                            SDKCoreManager.getInstance().sendMsg(tempNMsg.subMsgType, tempNMsg.customResId, tempNMsg.msgType, jsonMsg.toString(), tempNMsg.superMsgType, tempNMsg.msgID, tempNMsg.converID, tempNMsg.getFromUser(), tempNMsg.isShow);
                            // 接口回调，发送状态
                            if (nChatUICoreListener != null) {
                                // true while any message still waits for a receipt. The return
                                // skips the failure marking; the final status arrives later
                                // through onSendStatus.
                                nChatUICoreListener.notifySendStatus(sendingMap.size() != 0);
                            }
                            return;
                        }
                    }
                    // Failure branch: saves the message with sendStatus 2, then calls
                    // onSendStatus(false) directly. That call updates the stored status, removes
                    // the sendingMap entry, notifies listeners and re-adds the message so the list
                    // redraws it as failed.
                    tempNMsg.sendStatus = 2;
                    SDKCoreManager.getInstance().saveMsg(tempNMsg.subMsgType, tempNMsg.customResId, tempNMsg.msgType, jsonMsg.toString(), tempNMsg.superMsgType, tempNMsg.msgID, tempNMsg.converID, tempTemplateId, tempToUser);
                    onSendStatus(tempNMsg.msgID, false, 0L);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 发送自定义轨迹
     */

    public void sendDefaultTrail(String trail) {
        SDKCoreManager.getInstance().sendDefaultTrail(trail);
    }

    /**
     * 发送一条文本消息
     */

    public void sendTextMsg(String msg) {
        // Generates a new id and always shows the message in the list.
        sendTextMsg(msg, MsgUtils.getMsgId(), true);
    }

    /**
     * Intercepts input equal to the R.string.xn_swifttorobot text. When the conversation manager's
     * waiterType is 3, it calls sendRobotSwitchMsg instead of sending the text and returns true.
     * Null input, any other text or any other waiterType returns false, and the text is sent as
     * normal.
     */
    private boolean specialTextMsg(String userInput) {
        if (userInput != null) {
            if (userInput.equals(nContext.getResources().getString(R.string.xn_swifttorobot))) {
                NConversationManager ncm = getConversationManager();
                if (ncm.waiterType == 3) {
                    sendRobotSwitchMsg();
                    return true;
                }
            }
        }
        return false;
    }

    public void sendTextMsg(String msg, String msgId, boolean isShSow) {

        // An empty id aborts silently, before the special-text check.
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        // 拦截特殊文本消息
        if (specialTextMsg(msg)) {
            return;
        }
        // With isShSow false the text is still sent but kept out of the list. addMsgQuenu would
        // drop it anyway, because it rejects messages whose isShow is false.
        NMsg shMsg = createTextMsg(msg, msgId);
        shMsg.isShow = isShSow;
        // postFileACK only schedules background work, so the message normally shows in the list
        // with its initial status before any send result arrives.
        postFileACK(shMsg);
        if (isShSow) {
            addMsgQuenu(shMsg);
        }
    }

    public String getNtid() {
        return SDKCoreManager.getInstance().getNtid();
    }

    public String getUserId() {
        return SDKCoreManager.getInstance().getUserId();
    }

    public String getUserName() {
        return SDKCoreManager.getInstance().getUserName();
    }

    /**
     * 发送文本消息(不在界面显示)
     */

    public void sendTextMsg2Net(String msg, int subMsgType, int customResId) {

        // 排队不能发送文本消息
        if (isEnterQunue) {
            // While queued, the send is refused with a toast and nothing is created.
            ToastUtils.getInstance().showToast(GlobalUtilFactory.appContext, GlobalUtilFactory.appContext.getResources().getString(R.string.xn_queuing_toast));
            return;
        }
        // 创建发送文本消息
        NMsg shMsg = new NMsg();
        shMsg.msgType = 11;
        shMsg.superMsgType = 1;
        shMsg.subMsgType = subMsgType;
        shMsg.customResId = customResId;
        shMsg.msgContent = NPhoneEmoji.encode(msg);
        shMsg.msgID = MsgUtils.getMsgId();
        shMsg.msgTime = MsgUtils.getMsgTime();
        shMsg.converID = uiConverId;
        shMsg.sys = 0;
        postFileACK(shMsg);
    }

    /**
     * 创建左侧文本消息
     */
    private NMsg createLeftTextMsg(String msg, String msgID) {
        // Wraps the text in a one-element rich-text array, [{text, textSize 14, ...}], the same
        // shape the receive parsers produce. superMsgType 2 draws it on the agent side. On a
        // JSONException, msgContent stays unset.
        NMsg shMsg = new NMsg();
        JSONArray jsonArray = new JSONArray();
        JSONObject textJson = new JSONObject();
        try {
            textJson.put("text", msg);
            textJson.put("textSize", 14);
            textJson.put("textStyles", "");
            textJson.put("richType", "");
            textJson.put("data", "");
            jsonArray.put(textJson);

            shMsg.msgContent = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        shMsg.msgType = 11;
        shMsg.superMsgType = 2;
        shMsg.msgID = msgID;
        shMsg.msgTime = MsgUtils.getMsgTime();
        shMsg.converID = uiConverId;
        shMsg.sys = 0;
        return shMsg;
    }

    /**
     * 创建文本消息
     */

    public NMsg createTextMsg(String msgContent, String msgId) {
        // Outgoing text is encoded with NPhoneEmoji before storage and sending, and the history
        // parser decodes it. superMsgType 1 marks the message as the user's own.
        NMsg nMsg = new NMsg();
        nMsg.msgType = 11;
        nMsg.superMsgType = 1;
        nMsg.msgContent = NPhoneEmoji.encode(msgContent);
        nMsg.msgID = msgId;
        nMsg.msgTime = MsgUtils.getMsgTime();
        nMsg.converID = uiConverId;
        nMsg.sys = 0;
        return nMsg;
    }

    /**
     * 发送并显示右侧文本消息
     */

    public void showRightTextMsg(String msg, int msgType) {
        // msgType is ignored; this is sendTextMsg with a new id.
        sendTextMsg(msg);
    }

    /**
     * 显示左侧文本消息
     */
    public void showLeftTextMsg(String msg, int msgSendFla, int msgType, boolean isSaveDb) {
        // Two ids are generated. shMsg only provides the attribute JSON saved to the database;
        // leftMsg, under its own id, is what gets saved and shown. The save is optional, but the
        // display always happens.
        NMsg shMsg = createTextMsg(msg, MsgUtils.getMsgId());
        NMsg leftMsg = createLeftTextMsg(msg, MsgUtils.getMsgId());
        leftMsg.sendStatus = msgSendFla;
        leftMsg.savetodb = false;
        if (isSaveDb) {
            String attr = NtMsgUtil.getTextMsgJson(shMsg).toString();
            SDKCoreManager.getInstance().saveMsg(leftMsg.subMsgType, leftMsg.customResId, leftMsg.msgType, attr, leftMsg.superMsgType, leftMsg.msgID, leftMsg.converID, GlobalUtilFactory.getGlobalUtil().templateId);
        }
        addMsgQuenu(leftMsg);
    }

    /**
     * 显示文本消息
     */
    public void showTextMsg(String msg) {
        // Shows the text as the user's own and already sent (status 1), with no network or
        // database work.
        NMsg shMsg = createTextMsg(msg, MsgUtils.getMsgId());
        shMsg.sendStatus = 1;
        addMsgQuenu(shMsg);
    }

    /**
     * 发送图片
     */

    public void sendPicMsg(String imgPath, String thumbPath, int isemotion) {
        String msgId = MsgUtils.getMsgId();
        sendPicMsg(imgPath, thumbPath, isemotion, msgId);
    }

    /**
     * Unlike voice and video, there is no empty-path check. The message is listed at once, and
     * postFileACK compresses, saves and uploads it in the background.
     */
    public void sendPicMsg(String imgPath, String thumbPath, int
            isemotion, String msgId) {

        NMsg shMsg = new NMsg();
        shMsg.msgType = 12;
        shMsg.superMsgType = 1;
        shMsg.thumbPath = thumbPath;
        shMsg.filePath = imgPath;
        shMsg.msgTime = MsgUtils.getMsgTime();
        shMsg.msgID = msgId;
        shMsg.isemotion = isemotion;
        shMsg.sys = 0;
        shMsg.converID = uiConverId;
        postFileACK(shMsg);
        addMsgQuenu(shMsg);
    }

    /**
     * 发送视频消息
     *
     * @param thumbPath
     * @param videoPath
     * @param videoDrua
     */
    public void sendVideoMsg(String thumbPath, String videoPath, float
            videoDrua) {
        sendVideoMsg(thumbPath, videoPath, videoDrua, MsgUtils.getMsgId());
    }


    public void sendVideoMsg(String thumbPath, String videoPath, float videoDrua, String msgId) {
        NMsg shMsg = new NMsg();
        shMsg.superMsgType = 1;
        shMsg.msgTime = MsgUtils.getMsgTime();
        shMsg.msgType = 14;
        shMsg.picPath = thumbPath;
        shMsg.sys = 0;
        shMsg.videoPath = videoPath;
        shMsg.msgID = msgId;
        shMsg.duration = videoDrua;
        shMsg.converID = uiConverId;
        // The empty-path check comes after the message is built, so an empty videoPath returns
        // with nothing sent or shown.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        postFileACK(shMsg);
        addMsgQuenu(shMsg);
    }

    /**
     * 发送语音消息
     */
    public void sendVoiceMsg(String recodePath, float voiceTime) {
        sendVoiceMsg(recodePath, voiceTime, MsgUtils.getMsgId());
    }

    public void sendVoiceMsg(String recodePath, float voiceTime, String msgId) {
        NMsg shMsg = new NMsg();
        shMsg.superMsgType = 1;
        shMsg.msgType = 13;
        shMsg.filePath = recodePath;
        shMsg.msgTime = MsgUtils.getMsgTime();
        shMsg.duration = voiceTime;
        shMsg.msgID = msgId;
        shMsg.sys = 0;
        shMsg.converID = uiConverId;

        // Same rule as video: an empty recording path sends and shows nothing.
        if (TextUtils.isEmpty(recodePath)) {
            return;
        }
        postFileACK(shMsg);
        addMsgQuenu(shMsg);
    }

    /**
     * 转人工
     */
    public void sendRobotSwitchMsg() {
        // Asks the core to switch using the current conversation, ntid and templateId. The switch
        // text is then shown locally as a sent message, not sent as chat text.
        SDKCoreManager.getInstance().sendRobotSwitchArtificial(uiConverId, SDKCoreManager.getInstance().getNtid(), GlobalUtilFactory.getGlobalUtil().templateId);
        showTextMsg(nContext.getResources().getString(R.string.xn_swifttorobot));
    }

    /**
     * 系统消息
     */
    public NMsg sendSystemMsg(final String msgId, final String msg, long msgTime) {
        // Removes any message with the same id first, so ids such as "evaluate" or
        // "conversationsum" appear once and take the new time. It always returns null; parser
        // branches that assign its result therefore end with shMsg null and return before the
        // notification code.
        removeSameMsg(msgId);
        addMsgQuenu(getnMsg(msgId, msg, msgTime));
        return null;
    }


    @NonNull
    private NMsg getnMsg(String msgId, String msg, long msgTime) {
        // A time of 0 means now. superMsgType 0 marks a system line, which onSendStatus's fallback
        // branch never flips to sent.
        if (msgTime == 0) {
            msgTime = MsgUtils.getMsgTime();
        }
        NMsg shMsg = new NMsg(msgId);
        shMsg.msgType = 11;
        shMsg.superMsgType = 0;
        shMsg.msgContent = msg;
        shMsg.msgID = msgId;
        shMsg.sys = 0;
        shMsg.msgTime = msgTime;
        shMsg.converID = uiConverId;
        return shMsg;
    }

    public void sendSystemMsg(final String msgId, final String msg) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        // The "logo" entry is not listed while enterpiseLogoVisiblity is set.
        if ("logo".equals(msgId)) {
            if (GlobalUtilFactory.enterpiseLogoVisiblity) {
                return;
            }
        }
        sendSystemMsg(msgId, msg, MsgUtils.getMsgTime());
    }

    /**
     * 发送评价
     *
     * @param star_evaluate
     * @param msg_evaluate
     * @param customEvaluates
     */
    public void sendValuationMsg(int star_evaluate, String msg_evaluate, RemoteEvaluationConversion.NtEvaluation... customEvaluates) {
        // Evaluations go through the core for the open conversation. An empty uiConverId is passed
        // as is.
        SDKCoreManager.getInstance().sendEvaluation(uiConverId, star_evaluate,
                msg_evaluate, customEvaluates);
    }


    /**
     * Returns early for null varargs, an empty tempMap or no matching id. Only a real removal
     * rebuilds the sorted list from tempMap and sends it to the UI with mode 1.
     */
    public void removeSameMsg(String... msgIds) {
        if (msgIds == null) return;
        if (tempMap.size() == 0) {
            return;
        }
        // Locks on the same monitor as addMsgQuenu, so a removal and an addition never interleave
        // their tempMap edits.
        synchronized (this) {
            boolean shouldUpdate = false;
            for (String msgId : msgIds) {
                if (tempMap.containsKey(msgId)) {
                    tempMap.remove(msgId);
                    shouldUpdate = true;
                }
            }
            if (!shouldUpdate) {
                return;
            }

            List<NMsg> listMsg = new ArrayList<NMsg>();
            for (Map.Entry<String, NMsg> entry : tempMap.entrySet()) {
                listMsg.add(entry.getValue());
            }

            // Ascending by msgTime, the same order used by addMsgQuenu, handleHistroyMsg and
            // getHistoryMsgFromLocal.
            Collections.sort(listMsg, new Comparator<NMsg>() {
                @Override
                public int compare(NMsg first, NMsg second) {
                    return first.msgTime - second.msgTime >= 0 ? 1 : -1;
                }
            });

            // UI回调刷新列表
            if (nChatUICoreListener != null) {
                nChatUICoreListener.onNotifyFreshListview(listMsg, null, null, 1);
            }
        }
    }

    /**
     * Clears the visible list, then marks every send still pending as failed through
     * changeMsgStatus.
     */
    public void clearMsgquene() {
        if (tempMap != null && !tempMap.isEmpty()) {
            tempMap.clear();
        }
        changeMsgStatus();
    }

    /**
     * 增加消息至消息队列
     */
    public void addMsgQuenu(NMsg shMsg) {
        // Everything that changes tempMap here runs under the instance lock shared with
        // removeSameMsg. Exceptions are caught and printed, so one bad message does not stop later
        // calls.
        synchronized (this) {
            if (shMsg == null) return;     //增加空值判断
            try {
                // Messages with isShow false never enter the list.
                if (!shMsg.isShow) return;// 先判断是否展示
                boolean isInUiWinodw = false;  //判断是否在当前的页面
                // Visitor client: a message belongs to this window if it has no converID, or if
                // its converID contains the current templateId. For example, templateId "t1"
                // accepts converID "t1_77".
                if (GlobalUtilFactory.clientType == 2) {
                    if (TextUtils.isEmpty(shMsg.converID)) {
                        isInUiWinodw = true;
                    } else if (shMsg.converID.contains(GlobalUtilFactory.getGlobalUtil().templateId)) {//条件成立则当前的页面
                        isInUiWinodw = true;
                    } else {
                        isInUiWinodw = false;
                    }
                } else if (GlobalUtilFactory.clientType == 1) {
                    boolean isOtherWindow = !shMsg.converID.contains(GlobalUtilFactory.getGlobalUtil().templateId)
                            && !TextUtils.isEmpty(shMsg.converID) && !TextUtils.isEmpty(shMsg.toUser)
                            && (shMsg.toUser.length() == 0 || !shMsg.toUser.equals(GlobalUtilFactory.getGlobalUtil().toUser));
                    isInUiWinodw = !isOtherWindow;
                }

                if (!isInUiWinodw) {
                    return;
                }

                // A missing time is stamped as now, which sorts the message last.
                if (shMsg.msgTime <= 0) {
                    shMsg.msgTime = MsgUtils.getMsgTime();
                }

                // clientType 1 summaries reuse the fixed id "conversationsum". If a listed
                // message's content is a suffix of the new content, the new summary keeps that id
                // and the put below replaces the old one. Otherwise it gets a unique id, so both
                // summaries stay listed.
                if (GlobalUtilFactory.clientType == 1) {
                    if (tempMap.containsKey(shMsg.msgID) && shMsg.msgID.equals("conversationsum")) {
                        boolean conversationSum = false;
                        for (Map.Entry<String, NMsg> entry : tempMap.entrySet()) {
                            String textContent = entry.getValue().msgContent;
                            if (shMsg.msgContent.endsWith(textContent)) {
                                conversationSum = true;
                                tempMap.remove(entry);
                                break;
                            }
                        }
                        if (!conversationSum) {
                            shMsg.msgID = "conversationsum" + MsgUtils.getMsgId();
                        }
                    }
                }

                // Visitor client: a system message (sys not 0) replaces the first listed message
                // with identical content, so a repeated notice is not shown twice. sys 1 also
                // records welcomeTipTime.
                if (GlobalUtilFactory.clientType == 2) {
                    if (shMsg.sys != 0) {
                        // 去重
                        for (Map.Entry<String, NMsg> entry : tempMap.entrySet()) {
                            String systemMsgContent = entry.getValue().msgContent;
                            if (shMsg.msgContent != null && systemMsgContent != null) {
                                if (shMsg.msgContent.equals(systemMsgContent)) {
                                    tempMap.remove(entry.getValue().msgID);
                                    break;
                                }
                            }
                        }
                        if (shMsg.sys == 1) {
                            //记录客服欢迎语时间
                            welcomeTipTime = shMsg.msgTime;
                        }
                    }
                }

                // Only one "logo" entry is kept; a second one is dropped instead of replacing the
                // first.
                if (shMsg.msgID.equals("logo") && tempMap.containsKey("logo")) {
                    return;
                }
                // 对方正在输入 通道唯一
                if (tempMap.containsKey("msgPredict")) {
                    if (shMsg.msgID.equals("msgPredict")) {
                        return;
                    }
                    if (!shMsg.msgID.startsWith("as")) {
                        tempMap.remove("msgPredict");
                    }

                }
                // A message with the same id replaces the listed one. This is how receipts,
                // failures and re-sends update a message in place.
                tempMap.put(shMsg.msgID, shMsg);

                List<NMsg> listMsg = new ArrayList<NMsg>();
                for (Map.Entry<String, NMsg> entry : tempMap.entrySet()) {

                    // Visitor client: entries whose toUser or converID names a different
                    // templateId are logged and left out of the list sent to the UI. They remain
                    // in tempMap.
                    if (GlobalUtilFactory.clientType == 2) {
                        if (!TextUtils.isEmpty(entry.getValue().toUser) && !entry.getValue().toUser.contains(GlobalUtilFactory.getGlobalUtil().templateId)
                                || (!TextUtils.isEmpty(entry.getValue().converID) && !entry.getValue().converID.contains(GlobalUtilFactory.getGlobalUtil().templateId))) {
                            NLogger.e("一个会话,出现两种 templateId !toUser=" + entry.getValue().toUser + "; converID=" + entry.getValue().converID + "; templateId=" + GlobalUtilFactory.getGlobalUtil().templateId);
                            continue;
                        }
                    }
                    listMsg.add(entry.getValue());
                }

                Collections.sort(listMsg, new Comparator<NMsg>() {
                    @Override
                    public int compare(NMsg first, NMsg second) {
                        return first.msgTime - second.msgTime >= 0 ? 1 : -1;
                    }
                });

                // 回调UI列表刷新消息
                if (nChatUICoreListener != null) {
                    NLogger.t("UI刷新").i("addMsgQuenu,消息内容：%s", shMsg.toString());

                    // Mode 2 passes the new message as both the added item and the last item.
                    nChatUICoreListener.onNotifyFreshListview(listMsg, shMsg, shMsg, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示历史消息
     *
     * @param count  历史消息，加载多少条
     * @param isFirs 是否是第一次加载历史消息
     */
    public boolean showHistoryMsgForDb(int count, boolean isFirs) {
        // isVisitor always returns false, so this check never ends the load.
        if (isVisitor()) {
            return false;
        }

        GlobalUtilFactory.getGlobalUtil().isLoadHistory = false;

        // Loads up to count stored messages, only older ones than the oldest listed when isFirs is
        // false, and merges and shows them. The result tells the caller whether anything was
        // found, which callers can use to stop paging.
        Map<String, NMsg> mapTemp = getHistoryMsgFromLocal(count, isFirs, true);

        handleHistroyMsg(mapTemp);

        return mapTemp.size() > 0;
    }

    public int getHistoryFromNetByTemplateId(String templateId) {
        return SDKCoreManager.getInstance().getHistoryFromNetByTemplateid(templateId);
    }

    /**
     * 删除已咨询列表中的条目
     */
    public void deleteSettingInfoItem(String templateId) {
        NDbManger.getInstance().getNDBHelper().deleteSettingListItem(templateId);
    }

    /**
     * 清空消息数
     */
    public void clearSettingIdMsgCount(String siteId) {
        NDbManger.getInstance().getNDBHelper().upDateLastMsg(siteId, "", NDbManger.getInstance().getCustListTableName(), "", "", "", "", 3, true);
    }

    /**
     * 显示已咨询列表
     */
    public void showHistoryCurrentMsg(final OnRefreshCurrentMsgListener listener) {
        // Runs on a pool thread, so the listener is called off the main thread. With no rows, or
        // with clientType 1 where the loader returns null, the listener is never called.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                // 从数据库取最后一条消息
                Map<String, LorrolorChatListBean> tempMsg = getHistoryCurrentMsgFromLocal();
                if (tempMsg == null || tempMsg.size() == 0) {
                    return;
                }

                List<LorrolorChatListBean> listMsg = new ArrayList<LorrolorChatListBean>();
                for (Map.Entry<String, LorrolorChatListBean> entry : tempMsg.entrySet()) {
                    listMsg.add(entry.getValue());
                }
                // Newest first, the reverse of the order used for chat messages.
                Collections.sort(listMsg, new Comparator<LorrolorChatListBean>() {
                    @Override
                    public int compare(LorrolorChatListBean first, LorrolorChatListBean second) {
                        return first.lastMsgTime - second.lastMsgTime >= 0 ? -1 : 1;
                    }
                });

                NLogger.t("已咨询列表").i("最后listener=" + listener);

                listener.OnRefreshCurrentMsg(listMsg);

            }
        });
    }

    private void notifyHistoryMsgResult(List<NMsg> listMsg, NMsg lastMsg) {
        String msgId = getConversationManager().newMsgId;
        Long msgTime = getConversationManager().newMsgTime;
        if (!TextUtils.isEmpty(msgId)) {
            if (tempMap.containsKey(msgId)) {
                long time = tempMap.get(msgId).msgTime;
            }
        }
        // Mode 3 marks a history load. lastMsg is the newest ordinary message, or null.
        if (nChatUICoreListener != null) {
            nChatUICoreListener.onNotifyFreshListview(listMsg, null, lastMsg, 3);
        }
    }

    /**
     * Loaded messages never overwrite entries already in tempMap, so a live message keeps its
     * current state when its stored copy loads again. The UI then receives the whole merged list,
     * not only the new batch.
     */
    public void handleHistroyMsg(Map<String, NMsg> tempMsg) {
        if (tempMsg == null) {
            return;
        }

        List<NMsg> listMsg = new ArrayList<NMsg>();

        for (String key : tempMsg.keySet()) {
            if (!tempMap.containsKey(key)) {
                tempMap.put(key, tempMsg.get(key));
            }
        }

        NMsg lastMsg = null;
        for (Map.Entry<String, NMsg> entry : tempMap.entrySet()) {
            listMsg.add(entry.getValue());
        }

        Collections.sort(listMsg, new Comparator<NMsg>() {
            @Override
            public int compare(NMsg first, NMsg second) {
                return first.msgTime - second.msgTime >= 0 ? 1 : -1;
            }
        });

        // sys 0 marks ordinary messages. Because the list is ascending, the last match is the
        // newest one.
        for (int i = 0; i < listMsg.size(); i++) {
            NMsg curMsg = listMsg.get(i);
            if (curMsg.sys == 0) {
                lastMsg = curMsg;// 最后一条非系统消息
            }
        }

        notifyHistoryMsgResult(listMsg, lastMsg);
    }

    @Override
    public void onReceiveMsg(String siteId, String jso) {
        // Live path: the null map makes the parser add straight to the list and run the
        // notification and unread logic.
        onReceiveMsg(siteId, jso, null);
    }

    /**
     * 解析接收到的消息
     *
     * @param siteId
     * @param jso
     * @param tempMsg
     */
    public void paserReceiveMsg(String siteId, final Map<String, NMsg> tempMsg, JSONObject jso) {
        try {
            // Records lifecycle event 2 for every received message before it is parsed.
            NImLifecycleManager.newEvent(2);

            // msgContent is itself a JSON string; an empty one is ignored.
            final String msgcontent = jso.optString("msgContent", "");// 接收消息
            if (TextUtils.isEmpty(msgcontent)) {
                return;
            }
            // isCurrentConver only decides whether the message enters the open window or the
            // history map. Notifications and unread counts below run regardless.
            boolean isCurrentConver = true;
            JSONObject contentJSON = null;
            String waitername = null;
            int msgTpye = jso.optInt("msgType", 11);// 接收消息类型
            jso.optInt("superMsgType", 1);
            String msgid = jso.optString("msgId", "");
            long msgtime = jso.optLong("msgTime", 0L);
            String toUsers = jso.optString("toUsers", "");// 目的id
            String converid = jso.optString("converId", "");// 会话id
            // Both "converId" and "converid" spellings are accepted.
            if (converid.isEmpty()) {
                converid = jso.optString("converid", "");
            }
            String waiterId = jso.optString("waiterId", "");//客服Id
            if (!TextUtils.isEmpty(converid)) {
                ConversationInfo conversationInfo = getConversationManager().getConversationInfo(converid);
                if (conversationInfo != null) {
                    conversationInfo.setLastMsgTime(System.currentTimeMillis());
                }
                // A history batch needs a converid that starts with templateId. A live message
                // only needs one that contains it: templateId "t1" accepts "x_t1_9" live, but not
                // from history.
                isCurrentConver = converid.startsWith(GlobalUtilFactory.getGlobalUtil().templateId) || tempMsg == null;
                if (tempMsg == null && !converid.contains(GlobalUtilFactory.getGlobalUtil().templateId)) {
                    isCurrentConver = false;
                }
            }

            // Once the window has a conversation, any other converid, including an empty one, is
            // not current.
            if ((!TextUtils.isEmpty(uiConverId) && !converid.equals(uiConverId))) {
                isCurrentConver = false;
            }

            // Type 10010 takes the text path.
            if (10010 == msgTpye) {
                //提示消息按文本消息处理
                msgTpye = 11;
            }
            contentJSON = new JSONObject(msgcontent);
            JSONObject from = null;
            // The sender's showname becomes the displayed user name for every branch below.
            if (contentJSON.has("fromuser")) {
                from = contentJSON.optJSONObject("fromuser");
                waitername = from.optString("showname", "");
            }

            NMsg shMsg = null;
            switch (msgTpye) {
                case 11:
                    // Text with sys 3 is dropped entirely: no listing, notification or unread
                    // count.
                    int sysCode53 = contentJSON.optInt("sys", -1);
                    if (sysCode53 == 3) {
                        return;
                    }
                    String mesage = contentJSON.optString("message", "");
                    String formatMesage = mesage;
                    // Removes <p>, </p>, <br> and </br> only when both paragraph tags are present,
                    // then converts the result to the rich-text array stored in msgContent.
                    if (mesage.contains("<p>") && mesage.contains("</p>")) {
                        formatMesage = mesage.replace("<p>", "").replace("</p>", "").replace("<br>", "").replace("</br>", "");
                    }
                    JSONArray receiveMsg = new RichTextBean().parseRichText(formatMesage);
                    shMsg = new NMsg();
                    shMsg.msgType = 11;
                    shMsg.superMsgType = 2;
                    shMsg.msgContent = receiveMsg.toString();
                    shMsg.msgID = msgid;
                    shMsg.userName = waitername;
                    shMsg.sys = sysCode53;
                    shMsg.converID = converid;

                    // 判断是否是图文混排
                    for (int i = 0; i < receiveMsg.length(); i++) {
                        JSONObject richItem = receiveMsg.getJSONObject(i);
                        String richType = richItem.optString("richType");
                        if (richType.equals("image")) {
                            shMsg.isPicText = true;
                            break;
                        }
                    }

                    // Text and image default usertype to 1. findSuperMsgType then places the
                    // message on the left or right depending on the client type.
                    int userType = contentJSON.optInt("usertype", 1);
                    findMsgsendStatus(shMsg, contentJSON);
                    findSuperMsgType(shMsg, userType);
                    break;
                // Unknown-content messages show the placeholder "unknown". They are tied to
                // uiConverId, not to the message's own converid.
                case 17:
                    shMsg = new NMsg();
                    shMsg.msgType = 17;
                    shMsg.msgID = msgid;
                    shMsg.sys = 0;
                    shMsg.msgContent = "unknown";
                    shMsg.userName = waitername;
                    shMsg.converID = uiConverId;
                    if (GlobalUtilFactory.clientType == 1) {
                        shMsg.superMsgType = 2;
                    } else {
                        shMsg.superMsgType = 2;
                    }
                    break;
                case 12:
                    shMsg = new NMsg();
                    shMsg.msgType = 12;
                    shMsg.msgID = msgid;
                    contentJSON = new JSONObject(msgcontent);
                    shMsg.picName = contentJSON.optString("message");
                    shMsg.msgContent = shMsg.picName;
                    shMsg.thumbPath = contentJSON.optString("picthumbpath");
                    shMsg.thumbUrl = contentJSON.optString("url");
                    shMsg.sourceUrl = contentJSON.optString("sourceurl");
                    shMsg.filePath = contentJSON.optString("picpath");
                    shMsg.filesize = contentJSON.optString("size");
                    shMsg.extension = contentJSON.optString("extension");
                    shMsg.sys = contentJSON.optInt("sys");
                    userType = contentJSON.optInt("usertype", 1);
                    shMsg.superMsgType = 2;
                    shMsg.userName = waitername;
                    shMsg.converID = converid;
                    findMsgsendStatus(shMsg, contentJSON);
                    findSuperMsgType(shMsg, userType);
                    break;
                case 13:
                    shMsg = new NMsg();
                    shMsg.msgType = 13;
                    shMsg.msgID = msgid;
                    contentJSON = new JSONObject(msgcontent);
                    shMsg.picName = contentJSON.optString("message");
                    shMsg.msgContent = shMsg.picName;
                    shMsg.thumbUrl = contentJSON.optString("url");
                    // 添加本地路径
                    shMsg.thumbPath = contentJSON.optString("path");
                    shMsg.filesize = contentJSON.optString("size");
                    shMsg.duration = contentJSON.optInt("duration");
                    shMsg.sys = contentJSON.optInt("sys");
                    // Voice and video default usertype to 2, unlike text and image. For the
                    // visitor client, a missing field therefore puts them on the user's own side.
                    userType = contentJSON.optInt("usertype", 2);
                    shMsg.superMsgType = 2;
                    shMsg.userName = waitername;
                    shMsg.converID = converid;
                    findMsgsendStatus(shMsg, contentJSON);
                    findSuperMsgType(shMsg, userType);
                    break;

                case 14:
                    JSONObject json = new JSONObject(msgcontent);
                    shMsg = new NMsg();
                    shMsg.msgID = msgid;
                    shMsg.userName = waitername;
                    shMsg.msgType = 14;
                    // Two layouts are accepted: an upload-response shape with a "data" object, or
                    // the flat keys that postFileACK sends.
                    if (json.has("data")) {
                        JSONObject content = json.getJSONObject("data");
                        JSONObject js = content.getJSONObject("srcFileProperties");
                        // 视频缩略图
                        try {
                            JSONObject screenshot = content.getJSONObject("screenshotProperties");
                            shMsg.picName = screenshot.optString("fileName");
                            shMsg.thumbUrl = screenshot.optString("url");
                            shMsg.picPath = screenshot.optString("path");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        shMsg.videoPath = js.optString("path");
                        shMsg.videoUrl = js.optString("url");//视频地址
                    } else {
                        shMsg.thumbUrl = json.optString("url");//缩略图地址
                        shMsg.sourceUrl = json.optString("sourceurl");
                        shMsg.duration = json.optInt("duration");
                        shMsg.videoPath = json.optString("videoPath");//视频地址
                        shMsg.picPath = json.optString("picPath");
                    }
                    shMsg.sendStatus = json.optInt("sendstatus");
                    userType = json.optInt("usertype", 2);
                    shMsg.converID = converid;

                    findMsgsendStatus(shMsg, json);
                    findSuperMsgType(shMsg, userType);
                    shMsg.sys = json.optInt("sys", -1);
                    break;
                // Robot switch failure, visitor client only. It shows a system notice and tells
                // the UI to leave the queue. onRobotSwitchResult rewrites its events into this
                // type. sendSystemMsg returns null, so processing ends after the switch.
                case 10:

                    if (GlobalUtilFactory.clientType == 2) {
                        shMsg = sendSystemMsg("swiftTRobotFailed",
                                nContext.getResources().getString(R.string.xn_swiftTorobot), msgtime);
                        if (nChatUICoreListener != null && isCurrentConver) {
                            nChatUICoreListener.notifyGiveUPQuene(false);
                        }
                    }
                    break;

                case 15:
                    shMsg = new NMsg();
                    shMsg.userName = waitername;
                    shMsg.msgType = 15;
                    shMsg.msgID = msgid;
                    shMsg.sys = 0;
                    int position = contentJSON.optInt("position");
                    String hyperUrl = contentJSON.optString("hyperurl");
                    String hyperHtml = contentJSON.optString("hyperhtml");
                    // Positions 10 and 11 are snapshot views: with HTML present, the UI shows them
                    // directly and nothing is listed. Other positions take the text after the
                    // first "##" as the label: "a##Buy now##x" shows "Buy now".
                    if (position == 10 || position == 11) {
                        if (!TextUtils.isEmpty(hyperHtml) && nChatUICoreListener != null && isCurrentConver) {
                            nChatUICoreListener.notifySnapView(hyperUrl, hyperHtml, position);
                            return;
                        }
                    } else {
                        shMsg.position = position;
                        String strContent = contentJSON.optString("message");
                        String[] strArr = strContent.split("##");
                        shMsg.hyperurl = hyperUrl;
                        shMsg.hyperhtml = hyperHtml;
                        if (strArr.length > 1) {
                            shMsg.hypertext = strArr[1];
                            shMsg.msgContent = shMsg.hypertext;
                        }
                        userType = contentJSON.optInt("usertype", 1);
                        shMsg.converID = converid;

                        findMsgsendStatus(shMsg, contentJSON);
                        findSuperMsgType(shMsg, userType);
                    }

                    // A non-empty snaphyperhtml also goes to the snapshot view and stops listing,
                    // with the message's own position.
                    try {
                        String snaphyperhtml = contentJSON.optString("snaphyperhtml", "");
                        String snaphyperUrl = contentJSON.optString("hyperUrlSnap", "");
                        NLogger.t("超媒体").i("超媒体链接html = " + snaphyperhtml);
                        if (!TextUtils.isEmpty(snaphyperhtml) && nChatUICoreListener != null && isCurrentConver) {
                            nChatUICoreListener.notifySnapView(snaphyperUrl, snaphyperhtml, position);
                            return;
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    break;
                default:
                    //特殊消息另写解析在这
                    NLogger.t("接收消息ui层-系统消息").json(msgcontent);
                    // In this branch the sys code selects the handling. Every path below either
                    // returns or leaves shMsg null, so none of these messages reaches the
                    // notification or unread code.
                    int sys = contentJSON.optInt("sys", -1);
                    if (sys == 4) {//邀评
                        // When "message" is absent, the fallback text is the two conversation ids.
                        String errorMsg = contentJSON.optString("message", converid + "     " + uiConverId);
                        if (GlobalUtilFactory.clientType == 1 && !TextUtils.isEmpty(errorMsg)) {
                            sendSystemMsg("evaluate", errorMsg, msgtime);
                        }
                        return;
                    } else if (sys == 5) {//评价

                        if (GlobalUtilFactory.clientType == 2) {
                            if (!TextUtils.isEmpty(uiConverId)) {

                                String tempContent = contentJSON.optString("message", "");
                                if (tempContent.contains("result")) { //服务器返回错误码时跳过
                                    return;
                                }
                                if (nChatUICoreListener != null && isCurrentConver) {
                                    nChatUICoreListener.onNotifyEvaluatedResult(0, tempContent, msgtime);
                                }
                            }
                        } else if (GlobalUtilFactory.clientType == 1 && !TextUtils.isEmpty(msgcontent)) {
                            try {
                                String txt = contentJSON.optString("message", "");
                                sendSystemMsg("evaluate", txt, msgtime);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    } else if (sys == 6) {//会话小结
                        if (GlobalUtilFactory.clientType == 1) {
                            String content = contentJSON.optString("message");
                            if (!TextUtils.isEmpty(content)) {
                                sendSystemMsg("conversationsum", content, msgtime);
                            } else {
                                sendSystemMsg("conversationsum", content, msgtime);
                            }
                        }
                        return;
                    } else if (sys == 9 && GlobalUtilFactory.clientType == 2) {
                        //收到机器人转人工提示消息
                        String smtRobotMsg = contentJSON.optString("message");
                        NLogger.t("发送消息-转人工").i("robotmsg=" + smtRobotMsg);
                        // Clears earlier queue, offline and failure notices before showing the
                        // switch notice. A repeat of the last handled msgId, or an empty text,
                        // stops here.
                        getInstance().removeSameMsg("swiftTRobotFailed", "queen", "offline", "serverfailed");
                        if (msgid.equals(receiveSwiftmsgId)) {
                            return;
                        }
                        receiveSwiftmsgId = msgid;
                        if (TextUtils.isEmpty(smtRobotMsg)) {
                            return;
                        }
                        shMsg = sendSystemMsg("swiftToRobot", smtRobotMsg, msgtime);
                    }
                    break;
            }
            // Hyper-media at position 1000 refreshes the bottom bar and is not treated as a chat
            // message.
            if (15 == msgTpye
                    && shMsg.position == 1000) {
                if (nChatUICoreListener != null && isCurrentConver)
                    nChatUICoreListener.notifyRreshButtomHyperMedia(shMsg.hyperurl, shMsg.hyperhtml);
                return;
            }

            if (shMsg == null) return;

            // toUser and msgTime come from the envelope and are set after the type branches, so
            // those branches never see them.
            shMsg.toUser = toUsers;
            shMsg.msgTime = msgtime;
            //判断是否在当前界面

            if (isCurrentConver) {
                // Live messages go to the list now. History batches collect in tempMsg, and the
                // caller shows them later.
                if (tempMsg == null) {
                    addMsgQuenu(shMsg);
                } else {
                    tempMsg.put(shMsg.msgID, shMsg);
                }
            }
            // showContent is the short text used for notifications and unread callbacks. Media
            // types get a localized label, text gets its joined text items, and system text uses
            // the raw message.
            String showContent = "";
            Resources resource = nContext.getResources();
            if (shMsg.msgType == 12) {
                showContent = resource.getString(R.string.nt_picture_message);
            } else if (shMsg.msgType == 14) {
                showContent = resource.getString(R.string.nt_video_message);
            } else if (shMsg.msgType == 15) {
                showContent = resource.getString(R.string.nt_hypermedia_message);
            } else if (shMsg.msgType == 17) {
                showContent = resource.getString(R.string.nt_text_message);
            } else if (shMsg.msgType == 13) {
                showContent = resource.getString(R.string.nt_voice_message);
            } else {
                // 当消息为系统消息不解析直接显示系统文字
                if (shMsg.msgType == 11) {
                    if (shMsg.superMsgType == 0) {
                        showContent = contentJSON.optString("message");
                    } else if (shMsg.isPicText) {
                        JSONArray contentArray = new JSONArray(shMsg.msgContent);
                        contentArray.getJSONObject(0);
                        showContent = "";
                        for (int i = 0; i < contentArray.length(); i++) {
                            JSONObject object = contentArray.getJSONObject(i);
                            String text = object.optString("text", "");
                            String richType = object.optString("richType", "");
                            if (!TextUtils.isEmpty(text.trim())) {
                                showContent += text;
                            } else if (TextUtils.isEmpty(text.trim()) && richType.equals("image")) {
                                if (TextUtils.isEmpty(showContent.trim())) {
                                    showContent += nContext.getResources().getString(R.string.xn_function_picture);
                                }
                                break;
                            }
                        }
                    } else {
                        JSONArray contentArray = new JSONArray(shMsg.msgContent);
                        contentArray.getJSONObject(0);
                        showContent = "";
                        for (int i = 0; i < contentArray.length(); i++) {
                            JSONObject object = contentArray.getJSONObject(i);
                            String text = object.optString("text", "");
                            object.optString("richType", "");
                            if (!TextUtils.isEmpty(text.trim())) {
                                showContent += text;
                            }
                        }
                    }
                }
            }
            String siteIdTemp = "";
            try {
                // siteIdTemp is converid cut at its last underscore: "t1_9_123" gives "t1_9". A
                // converid without an underscore throws, and the message then gets no notification
                // or unread handling.
                siteIdTemp = converid.substring(0, converid.lastIndexOf("_"));
            } catch (Exception e) {
                return;
            }

            boolean isShowNotification = false;

            // A system notification appears only for live messages on PUSH_CHANNEL 1, with the app
            // in the background, outside the chat window, and for a msgID not yet in allMsgQuene.
            // msgType 19 never notifies.
            if (tempMsg == null && GlobalUtilFactory.PUSH_CHANNEL == 1) {

                if (!LifecycleHandler.getInstance().isApplicationInForeground() && shMsg.msgType != 19 &&
                        (!LifecycleHandler.getInstance().isInChatWindow() && !allMsgQuene.containsKey(shMsg.msgID))) {
                    allMsgQuene.put(shMsg.msgID, shMsg);
                    showNotification(siteIdTemp, waitername, showContent);
                    isShowNotification = true;
                } else {
                    isShowNotification = false;
                }
            }

            // 取出会话管理器对象
            NConversationManager conversationManager = getConversationManager();

            // 未读消息处理
            if (tempMsg == null) {
                // 判断应用和聊天窗口是打开的,就不做处理
                if (!LifecycleHandler.getInstance().isApplicationInForeground()
                        || !getConversationManager().chatWindowOpen) {
                    // Unread handling runs when the app is in the background or the chat window is
                    // closed.
                    NLogger.t("未读消息").i("templateId: %s; jso： %s", siteIdTemp, jso);

                    // hasBeenListType 0 keys unread entries by siteIdTemp; any other value keys
                    // them by waiterId.
                    boolean hasBeenList = (GlobalUtilFactory.hasBeenListType == 0);
                    // 管理器对象未读消息跟着走
                    if (getConversationManager().newMsgId == null && !shMsg.msgID.equals("logo")
                            && !shMsg.msgID.equals("goodsinfo") && !shMsg.msgID.equals("historytip")) {
                        // The first unread message is recorded as the jump target for the next
                        // window open. The logo, goodsinfo and historytip ids are skipped.
                        NLogger.t("UI刷新").i("新消息定位：%s", shMsg.toString());

                        getConversationManager().setUnReadNewMsg(shMsg.msgID, shMsg.msgTime);

                    }
                    // When the manager count is 0, the baseline comes from the stored list's
                    // unReadMsgCount; otherwise the existing baseline is kept. A stored "3" plus
                    // one new message gives 4. With no stored row for the key, the count is not
                    // updated.
                    if (conversationManager != null && conversationManager.unReadMsgNum == 0) {
                        // 从数据库取最后一条消息
                        Map<String, LorrolorChatListBean> tempMsgs = getHistoryCurrentMsgFromLocal();
                        if (tempMsgs != null && tempMsgs.size() != 0
                                && tempMsgs.containsKey(hasBeenList ? siteIdTemp : waiterId)) {
                            tempUnreadNum = Integer.parseInt(tempMsgs
                                    .get(hasBeenList ? siteIdTemp : waiterId).unReadMsgCount);
                            changeUnreadNum(conversationManager, msgid, showContent);
                            NLogger.t("未读消息").i("templateId: %s; unreadnum： %s", hasBeenList ? siteIdTemp : waiterId,
                                    conversationManager.unReadMsgNum);
                        }
                    } else if (conversationManager != null) {
                        changeUnreadNum(conversationManager, msgid, showContent);
                        NLogger.t("未读消息").i("templateId= %s; unreadnum= %s", siteIdTemp, conversationManager.unReadMsgNum);
                    }
                    if (GlobalUtilFactory.clientType == 2) {
                        // Visitor client: updates the consulted-list row for this site with the
                        // latest text, time and agent.
                        NDbManger.getInstance().getNDBHelper().upDateLastMsg(siteIdTemp, conversationManager.enterpriseName, NDbManger.getInstance().getCustListTableName(), conversationManager.waiterId, conversationManager.waitername, showContent, "" + shMsg.msgTime, 2, true);

                        boolean isPromoteBusiness = false;

                        if (_OnUnreadmsgListener != null) {
                            // allMsgQuene records ids already reported, so each listener hears
                            // about a message id once. The exception is an id for which a
                            // notification was just posted in this call: isShowNotification lets
                            // it through even though it was already recorded.
                            if (!allMsgQuene.containsKey(shMsg.msgID) || isShowNotification) {
                                allMsgQuene.put(shMsg.msgID, shMsg);
                                boolean isPlatform = false;

                                // isPlatform marks entries whose key contains the configured
                                // platformId, and only when keyed by site.
                                if (!TextUtils.isEmpty(GlobalUtilFactory.platformId) && hasBeenList && siteIdTemp.contains(GlobalUtilFactory.platformId)) {
                                    isPlatform = true;

                                }
                                _OnUnreadmsgListener.onUnReadMsg(hasBeenList ? siteIdTemp : waiterId,
                                        waitername, showContent, msgtime, conversationManager.unReadMsgNum, isPlatform);
                                isShowNotification = true;
                            }

                        }

                        if (unreadMsgListenersList.size() != 0) {
                            if (!allMsgQuene.containsKey(shMsg.msgID) || isShowNotification) {
                                allMsgQuene.put(shMsg.msgID, shMsg);
                                if (!TextUtils.isEmpty(GlobalUtilFactory.platformId) && hasBeenList && siteIdTemp.contains(GlobalUtilFactory.platformId)) {
                                    isPromoteBusiness = true;

                                }
                                for (OnUnreadNMsgListener listener : unreadMsgListenersList) {
                                    listener.onUnReadNMsg(hasBeenList ? siteIdTemp : waiterId,
                                            conversationManager.templateName, conversationManager.waiterId, waitername, conversationManager.waiterIconUrl, showContent, msgtime, conversationManager.unReadMsgNum, isPromoteBusiness);
                                }
                            }
                        }
                    }

                }
            }
            // On clientType 1, typed messages that carry sys 4, such as text, also add an
            // "inviteEvaluation" system line.
            if (shMsg.sys == 4 && GlobalUtilFactory.clientType == 1) {
                sendSystemMsg("inviteEvaluation", shMsg.msgContent, msgtime);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新未读消息数
     */
    private void changeUnreadNum(NConversationManager conversationManager, String msgId, String showContent) {
        // The count is the baseline plus the number of distinct message ids since the last
        // clearUnreadMsgMap, so a repeated id adds nothing. Baseline 2 with ids a, b, a gives 4.
        if (unreadMsgMap == null) {
            unreadMsgMap = new HashMap<>();
        }
        unreadMsgMap.put(msgId, showContent);
        conversationManager.unReadMsgNum = tempUnreadNum + unreadMsgMap.size();
    }

    /**
     * 解析本地保存的接收消息
     *
     * @param tempMsg
     * @param jso
     */
    public void paserLocalReceiveMsg(Map<String, NMsg> tempMsg, JSONObject jso) {
        // Mirrors paserReceiveMsg for rows read back from the database, minus the
        // current-conversation filter, notifications, unread counting and lifecycle event.
        // paserLocalHistoryMsg sends incoming rows (superMsgType 2) here.
        try {
            String msgcontent = jso.optString("msgContent", "");
            if (TextUtils.isEmpty(msgcontent)) {
                return;
            }
            int msgTpye = jso.optInt("msgType", 11);
            jso.optInt("superMsgType", 1);
            String msgid = jso.optString("msgId", "");
            long msgtime = jso.optLong("msgTime", 0L);
            String toUsers = jso.optString("toUsers", "");
            String converid = jso.optString("converId", "");
            if (converid.isEmpty()) {
                converid = jso.optString("converid", "");
            }
            jso.optString("waiterId", "");
            if (!TextUtils.isEmpty(converid)) {
                ConversationInfo conversationInfo = getConversationManager().getConversationInfo(converid);
                if (conversationInfo != null) {
                    conversationInfo.setLastMsgTime(System.currentTimeMillis());
                }
            }
            JSONObject contentJSON = new JSONObject(msgcontent);
            String waitername = null;
            if (contentJSON.has("fromuser")) {
                waitername = contentJSON.optJSONObject("fromuser").optString("showname", "");
            }

            NMsg shMsg = null;
            switch (msgTpye) {
                case 11:
                    int sysCode = contentJSON.optInt("sys", -1);
                    if (sysCode == 3) {
                        return;
                    }
                    String mesage = contentJSON.optString("message", "");
                    String formatMesage = mesage;
                    if (mesage.contains("<p>") && mesage.contains("</p>")) {
                        formatMesage = mesage.replace("<p>", "").replace("</p>", "").replace("<br>", "").replace("</br>", "");
                    }
                    JSONArray receiveMsg = new RichTextBean().parseRichText(formatMesage);
                    shMsg = new NMsg();
                    shMsg.msgType = 11;
                    shMsg.superMsgType = 2;
                    shMsg.msgContent = receiveMsg.toString();
                    shMsg.msgID = msgid;
                    shMsg.userName = waitername;
                    shMsg.sys = sysCode;
                    shMsg.converID = converid;

                    // 判断是否是图文混排
                    for (int i = 0; i < receiveMsg.length(); i++) {
                        if (receiveMsg.getJSONObject(i).optString("richType").equals("image")) {
                            shMsg.isPicText = true;
                            break;
                        }
                    }

                    int userType = contentJSON.optInt("usertype", 1);
                    findMsgsendStatus(shMsg, contentJSON);
                    findSuperMsgType(shMsg, userType);
                    break;
                case 17:
                    shMsg = new NMsg();
                    shMsg.msgType = 17;
                    shMsg.msgID = msgid;
                    shMsg.sys = 0;
                    shMsg.msgContent = "unknown";
                    shMsg.userName = waitername;
                    shMsg.converID = uiConverId;
                    // Unlike the live parser, type 17 is placed on the own side (1) for clientType
                    // 1.
                    if (GlobalUtilFactory.clientType == 1) {
                        shMsg.superMsgType = 1;
                    } else {
                        shMsg.superMsgType = 2;
                    }
                    break;
                case 12:
                    shMsg = new NMsg();
                    shMsg.msgType = 12;
                    shMsg.msgID = msgid;
                    JSONObject imgJson = new JSONObject(msgcontent);
                    shMsg.picName = imgJson.optString("message");
                    shMsg.msgContent = shMsg.picName;
                    shMsg.thumbPath = imgJson.optString("picthumbpath");
                    shMsg.thumbUrl = imgJson.optString("url");
                    shMsg.sourceUrl = imgJson.optString("sourceurl");
                    shMsg.filePath = imgJson.optString("picpath");
                    shMsg.filesize = imgJson.optString("size");
                    shMsg.extension = imgJson.optString("extension");
                    shMsg.sys = imgJson.optInt("sys");
                    userType = imgJson.optInt("usertype", 1);
                    shMsg.superMsgType = 2;
                    shMsg.userName = waitername;
                    shMsg.converID = converid;
                    findMsgsendStatus(shMsg, imgJson);
                    findSuperMsgType(shMsg, userType);
                    break;
                case 13:
                    shMsg = new NMsg();
                    shMsg.msgType = 13;
                    shMsg.msgID = msgid;
                    JSONObject voiceJson = new JSONObject(msgcontent);
                    shMsg.picName = voiceJson.optString("message");
                    shMsg.msgContent = shMsg.picName;
                    shMsg.thumbUrl = voiceJson.optString("url");
                    shMsg.thumbPath = voiceJson.optString("path");
                    shMsg.filesize = voiceJson.optString("size");
                    shMsg.duration = voiceJson.optInt("duration");
                    shMsg.sys = voiceJson.optInt("sys");
                    userType = voiceJson.optInt("usertype", 2);
                    shMsg.superMsgType = 2;
                    shMsg.userName = waitername;
                    shMsg.converID = converid;
                    findMsgsendStatus(shMsg, voiceJson);
                    findSuperMsgType(shMsg, userType);
                    break;
                case 14:
                    JSONObject json = new JSONObject(msgcontent);
                    shMsg = new NMsg();
                    shMsg.msgID = msgid;
                    shMsg.userName = waitername;
                    shMsg.msgType = 14;
                    if (json.has("data")) {
                        JSONObject content = json.getJSONObject("data");
                        JSONObject js = content.getJSONObject("srcFileProperties");
                        try {
                            JSONObject screenshot = content.getJSONObject("screenshotProperties");
                            shMsg.picName = screenshot.optString("fileName");
                            shMsg.thumbUrl = screenshot.optString("url");
                            shMsg.picPath = screenshot.optString("path");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        shMsg.videoPath = js.optString("path");
                        shMsg.videoUrl = js.optString("url");
                    } else {
                        shMsg.thumbUrl = json.optString("url");
                        shMsg.sourceUrl = json.optString("sourceurl");
                        shMsg.duration = json.optInt("duration");
                        shMsg.videoPath = json.optString("videoPath");
                        shMsg.picPath = json.optString("picPath");
                    }
                    shMsg.sendStatus = json.optInt("sendstatus");
                    userType = json.optInt("usertype", 2);
                    shMsg.converID = converid;
                    findMsgsendStatus(shMsg, json);
                    findSuperMsgType(shMsg, userType);
                    shMsg.sys = json.optInt("sys", -1);
                    break;
                case 10:
                    if (GlobalUtilFactory.clientType == 2) {
                        shMsg = sendSystemMsg("swiftTRobotFailed",
                                nContext.getResources().getString(R.string.xn_swiftTorobot), msgtime);
                    }
                    break;
                case 15:
                    shMsg = new NMsg();
                    shMsg.userName = waitername;
                    shMsg.msgType = 15;
                    shMsg.msgID = msgid;
                    shMsg.sys = 0;
                    String[] strArr = contentJSON.optString("message").split("##");
                    shMsg.hyperurl = contentJSON.optString("hyperurl");
                    shMsg.hyperhtml = contentJSON.optString("hyperhtml");
                    shMsg.position = contentJSON.optInt("position");
                    // Snapshot positions 10 and 11 are never restored from history.
                    if (shMsg.position == 10 || shMsg.position == 11) {
                        return;
                    }
                    if (strArr.length > 1) {
                        shMsg.hypertext = strArr[1];
                        shMsg.msgContent = shMsg.hypertext;
                    }
                    userType = contentJSON.optInt("usertype", 1);
                    shMsg.converID = converid;
                    findMsgsendStatus(shMsg, contentJSON);
                    findSuperMsgType(shMsg, userType);
                    break;
                default:
                    NLogger.t("接收消息ui层-系统消息").json(msgcontent);
                    int sys = contentJSON.optInt("sys", -1);
                    if (sys == 4) {
                        String errorMsg = contentJSON.optString("message", converid + "     " + uiConverId);
                        if (GlobalUtilFactory.clientType == 1 && !TextUtils.isEmpty(errorMsg)) {
                            sendSystemMsg("evaluate", errorMsg, msgtime);
                        }
                        return;
                    } else if (sys == 5) {
                        if (GlobalUtilFactory.clientType == 2) {
                            if (!TextUtils.isEmpty(uiConverId)) {
                                String tempContent = contentJSON.optString("message", "");
                                if (tempContent.contains("result")) {
                                    return;
                                }
                                if (nChatUICoreListener != null) {
                                    nChatUICoreListener.onNotifyEvaluatedResult(0, tempContent, msgtime);
                                }
                            }
                        } else if (GlobalUtilFactory.clientType == 1 && !TextUtils.isEmpty(msgcontent)) {
                            try {
                                sendSystemMsg("evaluate", contentJSON.optString("message", ""), msgtime);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    } else if (sys == 6) {
                        if (GlobalUtilFactory.clientType == 1) {
                            String content = contentJSON.optString("message");
                            if (!TextUtils.isEmpty(content)) {
                                sendSystemMsg("conversationsum", content, msgtime);
                            } else {
                                sendSystemMsg("conversationsum", content, msgtime);
                            }
                        }
                        return;
                    } else if (sys == 9 && GlobalUtilFactory.clientType == 2) {
                        String smtRobotMsg = contentJSON.optString("message");
                        NLogger.t("发送消息-转人工").i("robotmsg=" + smtRobotMsg);
                        if (msgid.equals(receiveSwiftmsgId)) {
                            return;
                        }
                        receiveSwiftmsgId = msgid;
                        if (TextUtils.isEmpty(smtRobotMsg)) {
                            return;
                        }
                        shMsg = sendSystemMsg("swiftToRobot", smtRobotMsg, msgtime);
                    }
                    break;
            }
            // Position 1000 refreshes the bottom hyper-media bar. Anything else that was built
            // gets its envelope time and toUser, then goes to the list or to the history map.
            if (15 == msgTpye && shMsg.position == 1000) {
                if (nChatUICoreListener != null) {
                    nChatUICoreListener.notifyRreshButtomHyperMedia(shMsg.hyperurl, shMsg.hyperhtml);
                }
            } else if (shMsg != null) {
                shMsg.toUser = toUsers;
                shMsg.msgTime = msgtime;
                if (tempMsg == null) {
                    addMsgQuenu(shMsg);
                } else {
                    tempMsg.put(shMsg.msgID, shMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析消息统一入口
     *
     * @param siteId
     * @param jso
     * @param tempMsg
     */
    private void onReceiveMsg(String siteId, String jso, Map<String, NMsg> tempMsg) {
        // The external listener receives the raw JSON after parsing, even when the parser dropped
        // the message. Invalid JSON skips both the parser and the listener.
        NLogger.t("接收消息ui层-5003").json(jso);

        if (TextUtils.isEmpty(jso)) {
            return;
        }
        try {
            paserReceiveMsg(siteId, tempMsg, new JSONObject(jso));
            if (onReceiveNMsgListener != null) {
                onReceiveNMsgListener.onReceiveNMsg(jso);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析发送消息的状态
     *
     * @param shMsg
     * @param jso
     */
    public void findMsgsendStatus(NMsg shMsg, JSONObject jso) {
        // Any value other than 1 counts as failed (2), and a missing field counts as sent. A
        // message saved while still pending with sendstatus 0 therefore reloads as failed.
        if (jso.has("sendstatus")) {
            int status = jso.optInt("sendstatus", -1);
            if (status != 1) {
                status = 2;
            }
            shMsg.sendStatus = status;// 1：成功 2：失败
        } else {
            shMsg.sendStatus = 1;
        }
    }

    /**
     * 根据用户类型找出消息是属于自己发送的还是对方发送的
     *
     * @param shMsg
     * @param userType
     */
    private void findSuperMsgType(NMsg shMsg, int userType) {
        // usertype 2 is the visitor. For the visitor client (2) that means the user's own side;
        // for every other client type it means the other side.
        if (GlobalUtilFactory.clientType == 2) {
            if (userType == 2) {
                shMsg.superMsgType = 1;// 自己发消息
            } else {
                shMsg.superMsgType = 2;// 对方发消息
            }
        } else {
            if (userType == 2) {
                shMsg.superMsgType = 2;// 对方发消息
            } else {
                shMsg.superMsgType = 1;// 自己发消息
            }
        }
    }

    /**
     * IM状态回调
     *
     * @param status 是否连上IM
     */
    @Override
    public void onIMStatus(boolean status, int imsState) {
        // Only a successful connection fires and clears the login callback. A failure leaves it
        // pending for a later success. imsState is not used.
        NLogger.t("IM连接").i("IM连接状态：" + status);
        // 连接成功回调
        if (status) {
            if (iMCallback != null) {
                iMCallback.successed();
                iMCallback = null;
            }
        }
    }

    /**
     * 会话信息回调
     */

    @Override
    public void onConversationInformation(final String toUser, String jso, boolean isNewConver) {
        // Handles a new or resumed conversation. A client type other than 2 only adopts the ids
        // when the customer matches. The visitor client checks the request id and fills
        // ConversationInfo, then rebuilds the active agent list and reports the agent to the UI.
        // Last, it sends any preset greeting or visitor message and completes the pending request
        // callback.
        try {
            NImLifecycleManager.newEvent(2);

            // welcomeTipTime is stamped only if no earlier event set it. Leaving the queue state
            // here lets sendTextMsg2Net send again.
            if (0 == welcomeTipTime) {
                welcomeTipTime = MsgUtils.getMsgTime();
            }
            // 开通新会话
            isEnterQunue = false;
            NLogger.t("接收消息ui层-5001").json(jso);

            final NConversationManager conversationManager = getConversationManager();
            JSONObject receive = new JSONObject(jso);
            JSONObject receiveBody = receive.getJSONObject("body");
            final String converid = receiveBody.optString("converid"); // 正文中的converid
            receiveBody.optInt("type");

            JSONObject conInfo = receiveBody.getJSONObject("conversationInfo");
            int newConnver = conInfo.optInt("newconver");
            conInfo.optLong("servertime");
            conInfo.optInt("summarized");
            long starttime = conInfo.optLong("starttime");
            String templateid = conInfo.optString("templateid");
            int convertype = conInfo.optInt("convertype");
            conInfo.optInt("supervised");
            String requestid = conInfo.optString("requestid");
            String name = conInfo.optString("name");
            String customerid = conInfo.optString("customerid");
            conInfo.optString("siteid");
            String templateName = conInfo.optString("templatenane", conversationManager.enterpriseName);
            int evaluated = conInfo.optInt("evaluated");
            int status = conInfo.optInt("status");// 访客状态
            int forbidden = conInfo.optInt("forbiddend");// 是否被屏蔽
            JSONObject evaluateMethod = null;
            int initiative_value = 0;
            int enforcement_value = 0;
            boolean initiativeEvaluation = false;// 是否支持主动评价
            boolean enforcementEvaluation = false;// 是否支持邀请评价
            JSONObject jsonObject = conInfo.optJSONObject("evaluatemethod");
            // Each evaluation mode is enabled only if its terminal list contains 2 and its useable
            // value is non-zero. terminal [1,2] with useable 1 enables it; terminal [1] does not.
            if (jsonObject.has("initiative")) {
                evaluateMethod = jsonObject.optJSONObject("initiative");
                initiative_value = evaluateMethod.optInt("useable");
                JSONArray tempArray = evaluateMethod.optJSONArray("terminal");

                for (int i = 0, size = tempArray.length(); i < size; i++) {
                    try {
                        if (tempArray.getInt(i) == 2) {
                            initiativeEvaluation = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (jsonObject.has("enforcement")) {
                evaluateMethod = jsonObject.optJSONObject("enforcement");
                enforcement_value = evaluateMethod.optInt("useable");
                JSONArray tempArray = evaluateMethod.optJSONArray("terminal");
                for (int i = 0, size = tempArray.length(); i < size; i++) {
                    try {
                        if (tempArray.getInt(i) == 2) {
                            enforcementEvaluation = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            JSONArray members = conInfo.optJSONArray("members"); // 会话中的所有成员

            // Any client type other than 2 stops here. It first adopts the conversation ids and
            // template, but only when the customer id matches the global toUser.
            if (GlobalUtilFactory.clientType != 2) {
                if (GlobalUtilFactory.getGlobalUtil().toUser.equals(customerid)) {
                    GlobalUtilFactory.getGlobalUtil().converId = converid;
                    uiConverId = converid;
                    GlobalUtilFactory.getGlobalUtil().templateId = templateid;
                    nChatUICoreListener.onNotifyConversationInfo(name, status, newConnver);
                }
                return;
            }

            String uitemplateId = GlobalUtilFactory.getGlobalUtil().templateId;
            conversationManager.isQueuing = false;
            // The info entry is updated before the request check below, so an event for another
            // request still stamps its own entry.
            ConversationInfo conversationInfo = conversationManager.getConversationInfo(converid);
            conversationInfo.setLastMsgTime(System.currentTimeMillis());
            conversationInfo.setConverid(converid);// 设置会话ID
            conversationInfo.setConversationInfo(jso);
            conversationInfo.setStartTime(starttime);
            // waiterList is replaced before the members are read, so only agents in this event
            // remain.
            conversationManager.waiterList = new ArrayList<WaiterInfo>();
            try {
                String uiRequestID = conversationManager.getTargetId2RequestIdMap(uitemplateId);

                NLogger.t("接收消息ui层-5001").i("请求的requestid: " + uiRequestID + "  返回的requestid: " + requestid);

                // A reply to a different request is accepted only when it carries the converId
                // already adopted; otherwise it is ignored and the request callback stays pending.
                if (!requestid.equals(uiRequestID)) {
                    try {
                        NLogger.t("接收消息ui层-5001").i("本地的会话ID : " + GlobalUtilFactory.getGlobalUtil().converId + "  返回的会话ID : " + converid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(GlobalUtilFactory.getGlobalUtil().converId) || !converid.equals(GlobalUtilFactory.getGlobalUtil().converId)) {
                        return;
                    }
                }

                GlobalUtilFactory.getGlobalUtil().converId = converid;
                uiConverId = converid;
                GlobalUtilFactory.getGlobalUtil().templateId = templateid;
                conversationManager.templateName = templateName;
                // A change of template reloads history, so the window shows the new template's
                // messages.
                if (TextUtils.isEmpty(uitemplateId) || !uitemplateId.equals(templateid))
                    if (nChatUICoreListener != null) {
                        // 重新加载历史消息
                        nChatUICoreListener.reloadHistroy();
                    }

                GlobalUtilFactory.getGlobalUtil().customerId = customerid;
                conversationInfo.setRequestID(requestid);
                conversationInfo.setTemplateid(GlobalUtilFactory.getGlobalUtil().templateId);
                // Status 5 for a cached conversation removes it and stops processing.
                if (5 == status) {
                    try {
                        if (conversationManager.conversationInfoMap.containsKey(converid)) {
                            conversationManager.removeCovnersationByConverId(converid);
                            return;// 缓存中已有该会话时，不重复发起连接
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                GlobalUtilFactory.getGlobalUtil().forbidden = forbidden;
                conversationInfo.setEvaluated(evaluated);
                if (initiativeEvaluation && initiative_value != 0) {
                    conversationInfo.setInitiative_evaluate(true);
                } else {
                    conversationInfo.setInitiative_evaluate(false);
                }
                if (enforcementEvaluation && enforcement_value != 0) {
                    // 客服邀请评价
                    conversationInfo.setEnforcement_evaluate(true);
                } else {
                    conversationInfo.setEnforcement_evaluate(false);
                }

                // 成员类型为3时按1处理
                JSONObject member = null;
                // Member type 3 is handled as an agent (1) but sets waiterType 3, which
                // specialTextMsg checks. Only agents with chatstatus 1 enter waiterList.
                // supplierStatus ends as the last member's chatstatus, before the normalisation
                // below.
                for (int i = 0, size = members.length(); i < size; i++) {
                    member = members.getJSONObject(i);
                    int type = member.optInt("type");
                    if (type == 3) {
                        conversationManager.waiterType = 3;
                        type = 1;
                    } else if (type == 1) {
                        conversationManager.waiterType = 1;
                    }
                    supplierStatus = member.optInt("chatstatus", -1);
                    if (type == 1) {
                        showName = member.optString("username", "");
                        showName = member.optString("showname", showName);
                        String userId = member.optString("userid", "");
                        String signatureStr = "";
                        String url = "";
                        if (member.has("signature")) {// 服务器可能没返回
                            signatureStr = member.optString("signature", "");
                        }
                        if (member.has("portrait")) {// 服务器可能没返回
                            url = member.optString("portrait", "");
                        }
                        if (supplierStatus == 1) {
                            // 只记录状态为会话中的客服
                            WaiterInfo info = new WaiterInfo();
                            info.setUserId(userId);
                            info.setShowName(showName);
                            info.setPortrait(url);
                            info.setChatStatus(supplierStatus);
                            info.setSignature(signatureStr);
                            conversationManager.waiterList.add(info);
                        }

                        NLogger.i("当前客服状态 = %d, 客服名称 = %s", supplierStatus, showName);
                    } else if (2 == type && converid.startsWith(GlobalUtilFactory.getGlobalUtil().templateId)) {
                        NLogger.i("当前访客状态 = %d", supplierStatus);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // For a non-zero convertype, status 5 or 0 becomes 1. For convertype 0, status 5
            // becomes 0.
            if (convertype != 0) {
                if (supplierStatus == 5
                        || supplierStatus == 0) {
                    supplierStatus = 1;
                }
            } else if (supplierStatus == 5) {
                supplierStatus = 0;
            }

            String logo = null;
            String signature = null;
            String name_bot_trans_person = null;
            try {
                logo = conInfo.optString("logo");
                signature = conInfo.optString("signature");// 机器人签名
                name_bot_trans_person = conInfo.optString("externalname");
            } catch (Exception e) {
            }

            if (nChatUICoreListener != null) {
                // forbidden 1 drops the conversation and sends the user to the leave-message
                // screen instead of reporting an agent.
                if (forbidden == 1) {
                    conversationManager.removeCovnersationByConverId(converid);
                    nChatUICoreListener.notifyEnterLeavmsg();
                } else {
                    int newconnver = 0;
                    if (isNewConver) {
                        newconnver = newConnver;
                    }
                    // 多个客服时，签名显示所有客服名称
                    if (conversationManager.waiterList.size() > 1) {
                        showName = "more";
                        String signatureList = "";
                        for (int i = 0; i < conversationManager.waiterList.size(); i++) {
                            signatureList += conversationManager.waiterList.get(i).getShowName() + ",";
                        }
                        conversationManager.waiterSignature = signatureList.substring(0, signatureList.length() - 1);
                        conversationManager.waiterIconUrl = "";

                    }
                    if (conversationManager.waiterList.size() != 0) {
                        supplierStatus = 1;
                    }
                    if (conversationManager.waiterList.size() == 1) {
                        showName = conversationManager.waiterList.get(0).getShowName();
                        conversationManager.waiterId = conversationManager.waiterList.get(0).getUserId();
                        conversationManager.waiterSignature = conversationManager.waiterList.get(0).getSignature();
                        conversationManager.waiterIconUrl = conversationManager.waiterList.get(0).getPortrait();
                        supplierStatus = 1;
                    }

                    // A non-empty logo is checked last, so the external name, robot signature and
                    // logo override any agent data set above.
                    if (!TextUtils.isEmpty(logo)) {
                        showName = name_bot_trans_person;
                        conversationManager.waiterSignature = signature;
                        conversationManager.waiterIconUrl = logo;
                    }
                    nChatUICoreListener.onNotifyConversationInfo(showName,
                            supplierStatus, newconnver);
                }
            }

            // Delayed 400 ms on the main handler so the greeting is timed after the conversation
            // notice. Only init creates the handler; after init4app alone it is null.
            if (!TextUtils.isEmpty(GlobalUtilFactory.getGlobalUtil().kfSendMsg)) {
                // 延时发送欢迎消息,保持消息时间正确
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        // The greeting is shown on the agent side without being saved. When
                        // showWaiterMsgToVisitor is set, it is also sent as hidden text. Clearing
                        // it afterwards means it fires once.
                        getInstance().showLeftTextMsg(
                                GlobalUtilFactory.getGlobalUtil().kfSendMsg, 1,
                                2, false);
                        if (GlobalUtilFactory.getGlobalUtil().showWaiterMsgToVisitor) {
                            sendTextMsg(
                                    GlobalUtilFactory.getGlobalUtil().kfSendMsg,
                                    MsgUtils.getMsgId(), false);
                        }
                        GlobalUtilFactory.getGlobalUtil().kfSendMsg = "";
                    }
                }, 400);

            }

            // A preset visitor message is sent once. showVisitorSendMsg decides whether it is
            // listed.
            if (!TextUtils.isEmpty(GlobalUtilFactory.getGlobalUtil().visitorSendMsg)) {
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        sendTextMsg(GlobalUtilFactory.getGlobalUtil().visitorSendMsg,
                                MsgUtils.getMsgId(), GlobalUtilFactory.getGlobalUtil().showVisitorSendMsg);
                        GlobalUtilFactory.getGlobalUtil().visitorSendMsg = "";
                    }
                }, 400);
            }

            // Reached only if no earlier return was taken: another client type, a mismatched
            // request or a cached status 5. In those cases the request callback stays pending.
            if (requestKFCallback != null) {
                requestKFCallback.successed();
                requestKFCallback = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 客服成员信息的回调
     */
    @Override
    public void onConversationMemberInfo(String target, String jso) {
        // Reads "converzid", not "converid". Visitor client: when an agent in the current
        // conversation changes status, that agent is removed from waiterList. If exactly one agent
        // remains, the UI shows that agent's name, status, signature and icon; otherwise it shows
        // the last name with the new status.
        try {
            NLogger.t("接收消息ui层-5006").json(jso);
            JSONObject json = new JSONObject(jso);
            JSONObject receiveBody = json.getJSONObject("body");
            String converid = receiveBody.optString("converzid", ""); // 返回的会话id
            JSONObject member = receiveBody.getJSONObject("member");
            int status = member.optInt("chatstatus");
            String userId = member.optString("userid");
            int type = member.optInt("type");
            if (nChatUICoreListener != null && GlobalUtilFactory.clientType == 2 && type == 1) {
                // 不是当前会话则不刷新客服状态UI
                if (checkCurrentConversation(converid)) {
                    return;
                }
                // 客服状态和之前记录的状态一致时不进行刷新
                if (status == supplierStatus) {
                    // An unchanged status causes no refresh; supplierStatus is updated only when
                    // it differs.
                    return;
                }
                supplierStatus = status;
                NConversationManager com = getConversationManager();
                List<WaiterInfo> others = com.waiterList;
                if (others != null) {
                    for (int i = 0; i < others.size(); i++) {
                        WaiterInfo waiterInfo = others.get(i);
                        if (waiterInfo.getUserId().equals(userId)) {
                            others.remove(i);
                        }
                    }
                }
                if (others.size() == 1) {
                    WaiterInfo waiterInfo = others.get(0);
                    showName = waiterInfo.getShowName();
                    status = waiterInfo.getChatStatus();
                    com.waiterSignature = waiterInfo.getSignature();
                    com.waiterIconUrl = waiterInfo.getPortrait();
                }
                nChatUICoreListener.onNotifyConversationInfo(showName, status, 0);
            }
            // clientType 1 reports status changes of the visitor (type 2).
            if (nChatUICoreListener != null && GlobalUtilFactory.clientType == 1 && type == 2) {
                nChatUICoreListener.onNotifyVistorStatus(status);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 强制结束当前会话
     */
    @Override
    public void onConversationTerminated(String target, String jso) {
        // A non-empty reason is shown as a system line. Initiative evaluation is switched off
        // either way. Parse errors are swallowed without logging.
        try {
            NLogger.t("接收消息ui层-5007").json(jso);
            String conversationText = "";
            JSONObject json = new JSONObject(jso);
            JSONObject receiveBody = json.getJSONObject("body");
            conversationText = receiveBody.optString("reason", "");
            if (!TextUtils.isEmpty(conversationText)) {
                sendSystemMsg("conversationTerminate", conversationText);
            }
            disableInitiativeEvaluation();
        } catch (Exception e) {
        }
    }

    /**
     * 预测消息回调
     */
    @Override
    public void onPredictMessage(String target, String jso) {
        // Typing hints are handled only with the chat window open, for the current conversation,
        // and at most once per 2000 ms. Events at 0, 1500 and 2100 ms process the first and the
        // third.
        if (!LifecycleHandler.getInstance().isInChatWindow()) {
            return;
        }
        try {
            NLogger.t("接收消息ui层-5004").json(jso);
            JSONObject json = new JSONObject(jso);
            JSONObject receiveBody = json.getJSONObject("body");
            final String converid = receiveBody.optString("converid", "");
            // 不是当前会话则不处理
            if (checkCurrentConversation(converid)) {
                return;
            }
            String fromuser = receiveBody.optString("fromuser", "");
            String content = receiveBody.optString("message", "");
            long currentTime = System.currentTimeMillis();
            long updateTime = currentTime - predictShowTime;
            // 两秒内只处理一次
            if (updateTime < 2000) {
                return;
            }
            predictShowTime = currentTime;
            boolean isCurrentConver;
            // clientType 1 needs the sender to be the global toUser. The visitor client needs a
            // sender other than its own ntid and a converid that contains templateId.
            if (GlobalUtilFactory.clientType == 1) {

                isCurrentConver = (!TextUtils.isEmpty(GlobalUtilFactory.getGlobalUtil().toUser)) &&
                        GlobalUtilFactory.getGlobalUtil().toUser.equals(fromuser);

            } else {
                isCurrentConver = !SDKCoreManager.getInstance()
                        .getNtid().equals(fromuser) &&
                        converid.contains(GlobalUtilFactory.getGlobalUtil().templateId);
            }
            if (nChatUICoreListener == null)
                return;
            if (!isCurrentConver) {
                return;
            }
            // Non-empty content with no indicator listed builds a msgPredict item (type 10086) for
            // the UI; otherwise the UI gets null. The item is not put into tempMap here.
            if (!TextUtils.isEmpty(content) && !tempMap.containsKey("msgPredict")) {
                NMsg shMsg = new NMsg();

                shMsg.msgType = 10086;
                shMsg.msgID = "msgPredict";
                shMsg.msgTime = MsgUtils.getMsgTime();
                shMsg.superMsgType = 2;

                shMsg.converID = converid;
                shMsg.sys = 0;
                nChatUICoreListener.notifyPredict(shMsg);
            } else {
                nChatUICoreListener.notifyPredict(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSettingsInfo(String target, String tempId, String evalutionSuggestList, int autoconnect, int enable_evaluate, String welcomeContent) {
        // Stores the auto-connect and evaluation switches on the manager before telling the UI;
        // loginIM logs autoconnect.
        NConversationManager frameguard = getConversationManager();
        if (frameguard != null) {
            frameguard.autoconnect = autoconnect;
            frameguard.enable_evaluate = enable_evaluate;
        }
        if (nChatUICoreListener != null) {
            nChatUICoreListener.onNotifySettingsInfo(tempId, evalutionSuggestList, welcomeContent);
        }
    }


    /**
     * 是否有历史消息
     */
    public boolean hashHistoryMsg() {
        // Looks at up to 10 stored messages with the same query as a first history load. Nothing
        // is merged into the list.
        if (GlobalUtilFactory.getGlobalUtil() == null || NDbManger.getInstance().getNDBHelper() == null || isVisitor()) {
            return false;
        }
        Map<String, NMsg> map = getHistoryMsgFromLocal(10, true, true);
        return map != null && map.size() != 0;
    }

    /*
     * 校时
     */
    public void updateTime() {
        SDKCoreManager.getInstance().updateTime();
    }

    /*
     * 排队信息回调
     */
    @Override
    public void onQueueInformation(String target, String jso) {
        // Queue event. clientType 1 ignores it. Otherwise a pending request callback fails with
        // 504 and queue mode starts before the event is matched to the current template, so an
        // event that is then ignored still marks the user as queued.
        try {
            NLogger.t("接收消息ui层-5010").json(jso);
            if (GlobalUtilFactory.clientType == 1)
                return;
            if (requestKFCallback != null) {
                requestKFCallback.failed(504);
                requestKFCallback = null;
            }
            isEnterQunue = true;

            final NConversationManager conversationManager = getConversationManager();
            JSONObject json = new JSONObject(jso);
            JSONObject receiveBody = json.getJSONObject("body"); // 正文
            String targetTemplateId = receiveBody.optString("templateid", "");

            // Events whose templateid does not contain the current templateId are ignored.
            if (checkCurrentConversation(targetTemplateId)) {
                return;
            }
            // 平台版判断templateId是否一致
            String uiTempLateId = GlobalUtilFactory.getGlobalUtil().templateId;
            if (TextUtils.isEmpty(uiTempLateId)) {
                return;
            }
            if (TextUtils.isEmpty(targetTemplateId)) {
                String requestId = receiveBody.optString("requestid", "");
                if (receiveBody.has("forbidden") && receiveBody.optInt("forbidden", 0) == 1) {
                    conversationManager.removeConversationByRequetId(requestId);

                }
                // checkCurrentConver returns true when the ids differ, so a mismatch ends
                // processing.
                if (checkCurrentConver(requestId, conversationManager.getTargetId2RequestIdMap(uiTempLateId))) {
                    return;
                }

            } else {
                if (receiveBody.has("forbidden") && receiveBody.optInt("forbidden", 0) == 1) {
                    conversationManager.removeConversationByTemplateId(targetTemplateId);
                }
                if (checkCurrentConver(targetTemplateId, uiTempLateId)) {
                    return;
                }
            }

            String content = null;

            // The content becomes the leave-message notice; when it is absent, the notice is
            // cleared.
            if (receiveBody.has("content")) {
                content = receiveBody.optString("content", "");
                GlobalUtilFactory.getGlobalUtil().leaveMsgNotice = content;
            } else {
                GlobalUtilFactory.getGlobalUtil().leaveMsgNotice = null;
            }

            GlobalUtilFactory.getGlobalUtil().forbidden = 0;

            String templateName = receiveBody.optString("template_name", "");
            if (!TextUtils.isEmpty(templateName)) {
                conversationManager.templateName = templateName;
            }
            conversationManager.isQueuing = true;

            String sealIdTemp = null;
            try {
                sealIdTemp = receiveBody.optString("siteid", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // sellerId falls back to the configured siteId when the event has none.
            conversationManager.sellerId = TextUtils.isEmpty(sealIdTemp)
                    ? GlobalUtilFactory.siteId
                    : sealIdTemp;
            // 对templateId赋值
            GlobalUtilFactory.getGlobalUtil().templateId = targetTemplateId;
            String waiterId = receiveBody.optString("waiterid", "");
            String waitername = receiveBody.optString("waitername", "");
            conversationManager.waiterId = waiterId;
            conversationManager.waitername = waitername;
            // 解析排队信息
            int number = receiveBody.optInt("number", 1);
            int support = receiveBody.optInt("support", 0);
            // 接收到没有权限发消息的通知
            if (receiveBody.has("forbidden") && receiveBody.optInt("forbidden", 0) == 1) {
                GlobalUtilFactory.getGlobalUtil().forbidden = 1;
                if (support == 0 && nChatUICoreListener != null) {
                    nChatUICoreListener.notifyEnterLeavmsg();
                }
                return;
            }
            // support 0 opens the leave-message screen. support 1 shows the position and options
            // from queueConfig.web. Other values do nothing further.
            if (support == 0) {
                if (nChatUICoreListener != null) {
                    nChatUICoreListener.notifyEnterLeavmsg();
                }
            } else if (support == 1) {
                JSONObject object = receiveBody.getJSONObject("queueConfig");
                JSONObject webObject = object.getJSONObject("web");
                int shownums = webObject.optInt("shownums", 0);
                int leavemessage = webObject.optInt("leavemessage",
                        0);
                int giveupqueue = webObject.optInt("giveupqueue", 0);
                String queueHint = webObject.optString("content", "");
                if (nChatUICoreListener != null) {
                    nChatUICoreListener.onNotifyQueueInfo("" + number, leavemessage, giveupqueue,
                            shownums, queueHint, waitername);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取本地数据库历史消息
     *
     * @param countSize
     */
    private Map<String, NMsg> getHistoryMsgFromLocal(int countSize, boolean isFirst, boolean loadHistory) {
        // Returns an insertion-ordered map, empty when the database helper is missing. loadHistory
        // is not read.
        Map<String, NMsg> mapTemp = new LinkedHashMap<String, NMsg>();

        if (NDbManger.getInstance().getNDBHelper() == null) {
            return mapTemp;
        }
        long noLoadMinTime = 0;
        // When paging (isFirst false), only rows older than the oldest listed message are
        // requested, skipping a leading logo entry. Listed times [logo 50, 100, 200] give a bound
        // of 100. A first load uses 0.
        if (tempMap.size() != 0) {
            List<NMsg> tempList = new ArrayList<NMsg>();

            for (Map.Entry<String, NMsg> entry : tempMap.entrySet()) {
                tempList.add(entry.getValue());
            }

            Collections.sort(tempList, new Comparator<NMsg>() {
                @Override
                public int compare(NMsg first, NMsg second) {
                    return first.msgTime - second.msgTime >= 0 ? 1 : -1;
                }
            });
            if (!isFirst) {
                if (tempList.size() > 0) {
                    if (tempList.get(0).msgID.equals("logo")) {
                        noLoadMinTime = tempList.size() > 1 ? tempList.get(1).msgTime : 0;
                    } else {
                        noLoadMinTime = tempList.get(0).msgTime;
                    }
                }
            }

        }

        // The visitor client reads by templateId. Other clients run two queries, by their own ntid
        // and by toUser, into the same map; a message found by both keeps the copy from the second
        // query.
        if (GlobalUtilFactory.clientType == 2) {
            List<JSONObject> dbMsg = NDbManger.getInstance().getNDBHelper().selectMsg(GlobalUtilFactory.getGlobalUtil().templateId, countSize, noLoadMinTime);
            if (dbMsg != null && dbMsg.size() > 0) {
                parseLocalHistoryMsgs(dbMsg, mapTemp);
            }
        } else {
            List<JSONObject> templateIdDbMsg = NDbManger.getInstance().getNDBHelper().selectMsg(SDKCoreManager.getInstance().getNtid(),
                    countSize, noLoadMinTime);
            List<JSONObject> toUSerDbMsg = NDbManger.getInstance().getNDBHelper()
                    .selectMsg(GlobalUtilFactory.getGlobalUtil().toUser, countSize, noLoadMinTime);
            if (templateIdDbMsg != null) {
                parseLocalHistoryMsgs(templateIdDbMsg, mapTemp);
            }
            if (toUSerDbMsg != null) {
                parseLocalHistoryMsgs(toUSerDbMsg, mapTemp);
            }
        }

        return mapTemp;
    }

    /**
     * 获取已咨询列表
     */
    private Map<String, LorrolorChatListBean> getHistoryCurrentMsgFromLocal() {
        // clientType 1 gets null. Entries are keyed by templateId, so several rows for one
        // template keep the last.
        if (GlobalUtilFactory.clientType == 1) {
            return null;
        }
        Map<String, LorrolorChatListBean> tempMsg = new HashMap<String, LorrolorChatListBean>();

        boolean hasBeenList = GlobalUtilFactory.hasBeenListType == 0;

        if (NDbManger.getInstance().getNDBHelper() != null) {
            NLogger.t("已咨询列表").i("--------0----------");
            // 取最后一条消息
            List<JSONObject> lastMsg = NDbManger.getInstance().getNDBHelper().selectLastMsg();
            if (lastMsg == null || lastMsg.size() <= 0) {
                NLogger.t("已咨询列表").i("最后一条消息都是空");
            } else {
                for (int i = 0; i < lastMsg.size(); i++) {
                    JSONObject msg = lastMsg.get(i);
                    String cuId = msg.optString("templateId");
                    String cuName = msg.optString("waiterName");
                    LorrolorChatListBean chatListBean = new LorrolorChatListBean();
                    chatListBean.targetId = cuId;
                    chatListBean.targetName = cuName;
                    if (hasBeenList && !TextUtils.isEmpty(GlobalUtilFactory.platformId)
                            && chatListBean.targetId.contains(GlobalUtilFactory.platformId)) {
                        chatListBean.isPlatform = true;
                    } else {
                        chatListBean.isPlatform = false;
                    }
                    JSONArray contentArray = null;
                    try {
                        // Content without "]" is tried as a JSON array and gives its first text.
                        // Anything else, or a parse error, uses the raw string.
                        if (!msg.optString("lastMsgContent").contains("]")) {
                            contentArray = new JSONArray(msg.optString("lastMsgContent"));
                            chatListBean.lastMsgContent = contentArray.getJSONObject(0).optString("text", "");
                        }
                    } catch (JSONException e) {
                        chatListBean.lastMsgContent = msg.optString("lastMsgContent");
                    }
                    if (contentArray == null) {
                        chatListBean.lastMsgContent = msg.optString("lastMsgContent");
                    }

                    chatListBean.templateName = msg.optString("templateName");
                    chatListBean.waiterId = msg.optString("waiterId");
                    chatListBean.targetIcon = msg.optString("templateIcon");
                    chatListBean.unReadMsgCount = msg.optString("unReadMsgCount", "0");

                    chatListBean.lastMsgTime = Long.parseLong(msg.optString("lastMsgTime"));
                    tempMsg.put(chatListBean.targetId, chatListBean);
                }
            }
        } else {
            NLogger.t("已咨询列表").i("历史消息本地，数据库异常NDBHelper  is  null ");
        }
        NLogger.t("已咨询列表").i("chatListMap=" + tempMsg);

        return tempMsg;
    }

    /**
     * 远端获取的历史消息解析
     *
     * @param result
     */
    private Map<String, NMsg> paserHistoryMsg(List<String> result) {
        if (result == null || result.size() == 0) {
            return null;
        }
        Map<String, NMsg> tempMsg = new LinkedHashMap<String, NMsg>();
        int len = result.size();

        for (int i = 0; i < len; i++) {
            String msgStrr = result.get(i);
            onReceiveMsg(GlobalUtilFactory.siteId, msgStrr, tempMsg);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return tempMsg;
    }

    /**
     * 把历史消息解析
     *
     * @param tempMsg
     * @param result
     */
    private Map<String, NMsg> parseLocalHistoryMsgs(List<JSONObject> result, Map<String, NMsg> tempMsg) {
        // Each row is parsed into the shared map. Rows that fail to parse are simply missing, and
        // the log line compares both counts.
        if (result == null) {
            return tempMsg;
        }
        for (JSONObject historyMsg : result) {
            paserLocalHistoryMsg(historyMsg, tempMsg);
        }

        NLogger.t("业务层历史消息").i("本地历史消息大小: %d   实际展示历史消息大小:  %d", result.size(), tempMsg.size());
        return tempMsg;
    }

    /**
     * 历史消息解析
     *
     * @param msg
     * @param tempMsg
     */
    private void paserLocalHistoryMsg(JSONObject msg, Map<String, NMsg> tempMsg) {

        // msgType, msgTime and superMsgType must parse as numbers. USER_ID and toUsers are read
        // but not used.
        if (msg == null) return;
        String msgTypeStr = msg.optString("msgType", "");
        String msgContent = msg.optString("msgContent", "");
        String msgID = msg.optString("msgId", "");
        msg.optString("USER_ID", "");
        msg.optString("toUsers", "");
        String converid = msg.optString("converId", "");
        int subMsgType = msg.optInt("subMsgType", 0);
        int customResId = msg.optInt("customResId", 0);

        if (TextUtils.isEmpty(converid)) {
            converid = msg.optString("converid", "");
        }
        String msgTime = msg.optString("msgTime", "");
        String superMsgType = msg.optString("superMsgType", "");
        int msgType = Integer.parseInt(msgTypeStr);
        long curTime = Long.parseLong(msgTime);
        NMsg shMsg = null;
        JSONObject contentJson = null;
        int mSuperMsgType = Integer.parseInt(superMsgType);
        // Incoming rows (superMsgType 2) are re-parsed with paserLocalReceiveMsg. Own and system
        // rows are built here from the stored attribute JSON, whose keys match what postFileACK
        // writes.
        switch (msgType) {
            // Types 15 and 17 are kept only when incoming; own rows of these types are dropped.
            case 17:
            case 15:
                if (2 == mSuperMsgType) {
                    paserLocalReceiveMsg(tempMsg, msg);
                }
                break;
            // Type 100008 becomes a system line (superMsgType 0) with the fixed id "historytip".
            // It is stored in the map under the row's own msgId.
            case 100008:
                // 历史消息提示
                try {
                    contentJson = new JSONObject(msgContent);
                    int sysCode = contentJson.optInt("sys", -1);
                    String content = contentJson.optString("message", "");

                    shMsg = new NMsg();
                    shMsg.msgType = 11;
                    shMsg.superMsgType = 0;
                    shMsg.msgContent = NPhoneEmoji.decode(content.toString());
                    shMsg.msgID = "historytip";
                    shMsg.sys = sysCode;
                    shMsg.converID = converid;
                    shMsg.msgTime = curTime;
                    shMsg.subMsgType = subMsgType;
                    shMsg.customResId = customResId;

                    findMsgsendStatus(shMsg, contentJson);
                    tempMsg.put(msgID, shMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                if (2 == mSuperMsgType) {
                    paserLocalReceiveMsg(tempMsg, msg);
                    break;
                }
                try {
                    contentJson = new JSONObject(msgContent);
                    int sysCode = contentJson.optInt("sys", -1);
                    String content = contentJson.optString("message", "");

                    shMsg = new NMsg();
                    shMsg.msgType = 11;
                    shMsg.superMsgType = mSuperMsgType;
                    // Stored text is decoded with NPhoneEmoji, which reverses the encode applied
                    // when the message was created.
                    shMsg.msgContent = NPhoneEmoji.decode(content.toString());
                    shMsg.msgID = msgID;
                    shMsg.sys = sysCode;
                    shMsg.converID = converid;
                    shMsg.msgTime = curTime;
                    shMsg.subMsgType = subMsgType;
                    shMsg.customResId = customResId;

                    findMsgsendStatus(shMsg, contentJson);
                    tempMsg.put(msgID, shMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                if (2 == mSuperMsgType) {
                    paserLocalReceiveMsg(tempMsg, msg);
                    break;
                }
                try {
                    shMsg = new NMsg();
                    shMsg.msgType = 12;
                    contentJson = new JSONObject(msgContent);
                    shMsg.msgID = msgID;
                    shMsg.picName = contentJson.optString("message");
                    shMsg.msgContent = shMsg.picName;
                    shMsg.thumbPath = contentJson.optString("picthumbpath");
                    shMsg.thumbUrl = contentJson.optString("url");
                    shMsg.sourceUrl = contentJson.optString("sourceurl");
                    shMsg.filePath = contentJson.optString("picpath");
                    shMsg.filesize = contentJson.optString("size");
                    shMsg.sys = contentJson.optInt("sys");
                    shMsg.superMsgType = mSuperMsgType;
                    shMsg.converID = converid;
                    shMsg.msgTime = curTime;
                    findMsgsendStatus(shMsg, contentJson);
                    tempMsg.put(msgID, shMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                if (2 == mSuperMsgType) {
                    paserLocalReceiveMsg(tempMsg, msg);
                    break;
                }
                try {
                    shMsg = new NMsg();
                    shMsg.msgType = 13;
                    contentJson = new JSONObject(msgContent);
                    shMsg.msgID = msgID;
                    shMsg.picName = contentJson.optString("message");
                    shMsg.msgContent = shMsg.picName;
                    shMsg.thumbPath = contentJson.optString("path");
                    shMsg.thumbUrl = contentJson.optString("url");
                    shMsg.sourceUrl = contentJson.optString("sourceurl");
                    shMsg.filePath = contentJson.optString("picpath");
                    shMsg.filesize = contentJson.optString("size");
                    shMsg.duration = contentJson.optInt("duration");
                    shMsg.sys = contentJson.optInt("sys");
                    shMsg.superMsgType = mSuperMsgType;
                    shMsg.converID = converid;
                    shMsg.msgTime = curTime;
                    findMsgsendStatus(shMsg, contentJson);
                    tempMsg.put(msgID, shMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                if (2 == mSuperMsgType) {
                    paserLocalReceiveMsg(tempMsg, msg);
                    break;
                }
                try {
                    contentJson = new JSONObject(msgContent);
                    shMsg = new NMsg();
                    shMsg.thumbUrl = contentJson.optString("url");
                    shMsg.picPath = contentJson.optString("picPath");
                    shMsg.msgID = msgID;
                    shMsg.msgType = 14;
                    shMsg.videoPath = contentJson.optString("videoPath", "");
                    shMsg.videoUrl = contentJson.optString("sourceurl");
                    findMsgsendStatus(shMsg, contentJson);
                    shMsg.converID = converid;
                    shMsg.superMsgType = mSuperMsgType;
                    shMsg.msgTime = curTime;
                    shMsg.sys = contentJson.optInt("sys", -1);
                    tempMsg.put(msgID, shMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Unknown types are skipped.
            default:
                break;
        }

    }

    /**
     * 消息发送回执
     *
     * @param msgId
     * @param isSend
     * @param msgTime
     */
    @Override
    public void onSendStatus(String msgId, boolean isSend, long msgTime) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        // Ids containing "pre" are ignored.
        if (msgId.contains("pre")) {
            return;
        }
        // A pending message gets the server time if one is given and status 1 or 2. The stored
        // status is updated, the message leaves sendingMap and is added again so the list redraws
        // it; text results also reach resultListener.
        NMsg nMsg = sendingMap.get(msgId);
        if (nMsg != null) {
            if (msgTime != 0)
                nMsg.msgTime = msgTime;
            NLogger.t("消息回执").i("发送消息回执sendingMap大小: %s；msgId：%s；content：%s",
                    sendingMap.size(), msgId, nMsg.msgContent);

            if (isSend) {
                // 消息发送成功
                nMsg.sendStatus = 1;
            } else {
                // 消息发送失败
                nMsg.sendStatus = 2;
            }
            String appmsgId = msgId;
            SDKCoreManager.getInstance().updateMsgStatus(appmsgId, nMsg.sendStatus, nMsg.msgTime);
            sendingMap.remove(msgId);
            if (nChatUICoreListener != null)
                nChatUICoreListener.notifySendStatus(sendingMap.size() != 0);

            if (resultListener != null && nMsg.msgType == 11) {
                resultListener.onSendMsgResult(isSend, nMsg.msgContent);
            }

            addMsgQuenu(nMsg);
        } else {
            NLogger.t("消息回执").i("更改发送消息状态,未查到该条消息,msgid: %s", msgId);

            // With no pending entry, a listed message already marked failed, and not a system
            // line, is switched to sent. This covers a success that arrives after changeMsgStatus
            // has failed it and cleared sendingMap.
            NMsg snMsg = tempMap.get(msgId);
            if (snMsg != null) {
                if (snMsg.sendStatus == 2
                        && snMsg.superMsgType != 0) {
                    snMsg.sendStatus = 1;
                    if (nChatUICoreListener != null)
                        nChatUICoreListener.refreshListView();

                    if (msgTime != 0) {
                        snMsg.msgTime = msgTime;
                    }
                    try {
                        NDbManger.getInstance().getNDBHelper().upDateMsg(msgId, 1, snMsg.msgTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void changeMsgStatus() {
        // Only entries still at status 0 are failed, saved and redrawn; text ones also notify
        // resultListener. Entries already settled are simply dropped when the map is cleared.
        for (Map.Entry<String, NMsg> entry : sendingMap.entrySet()) {
            NMsg tempSendNMsg = entry.getValue();
            if (tempSendNMsg.sendStatus == 0) {
                // 未成功的消息改为失败
                tempSendNMsg.sendStatus = 2;
                addMsgQuenu(tempSendNMsg);
                SDKCoreManager.getInstance().updateMsgStatus(tempSendNMsg.msgID, tempSendNMsg.sendStatus, tempSendNMsg.msgTime);

                if (resultListener != null && tempSendNMsg.msgType == 11)
                    resultListener.onSendMsgResult(true, tempSendNMsg.msgContent);
            }

        }
        sendingMap.clear();
    }

    // 当前界面的消息
    public Map<String, NMsg> tempMap = new ConcurrentHashMap<String, NMsg>();

    /**
     * Messages sent but not yet confirmed, keyed by msgID. A non-zero size means notifySendStatus
     * reports that sends are still in progress.
     */
    public Hashtable<String, NMsg> sendingMap = new Hashtable<String, NMsg>();

    public void getGoodsInfo(final String goodsId) {

        // Fetched on a pool thread, so showGoods runs off the main thread.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                String goodInfo = SDKCoreManager.getInstance().getGoodInfo(goodsId);
                if (nChatUICoreListener != null) {
                    nChatUICoreListener.showGoods(goodInfo);
                }
            }
        });
    }

    /**
     * Time of the welcome tip. It is stamped on the first conversation event and overwritten by
     * each visitor-side sys 1 message.
     */
    public long welcomeTipTime = 0;

    @Override
    public void onFastQuestion(String body) {
        try {
            JSONObject json = new JSONObject(body);
            JSONObject receiveBody = json.getJSONObject("body");
            receiveBody.optString("groupId", "");
            receiveBody.optString("groupName", "");
            receiveBody.optInt("groupId", 0);
            receiveBody.optString("creater", "");
            receiveBody.optLong("createdTime", 0L);
            receiveBody.optString("updater", "");
            receiveBody.optLong("updateTime", 0);

        } catch (Exception e) {

        }
    }

    /**
     * 邀请客户评价
     */
    @Override
    public void onInviteConversationEvaluation(String target, String jso) {
        try {
            NLogger.t("接收消息ui层-5031").json(jso);
            JSONObject json = new JSONObject(jso);
            JSONObject jsonBody = json.getJSONObject("body");
            String converid = jsonBody.optString("converid", "");
            // 不是当前会话则不处理
            if (checkCurrentConversation(converid)) {
                return;
            }
            if (nChatUICoreListener != null) {
                nChatUICoreListener.onNotifyInviteEvaluate(converid);

            }
        } catch (Exception e) {
        }
    }

    /**
     * 系统消息
     */

    @Override
    public void onSystemMessage(String SitID, String jso) {
        try {

            NLogger.t("接收消息ui层-6201").json(jso);
            JSONObject json = new JSONObject(jso);
            JSONObject jsonBody = json.getJSONObject("body");
            jsonBody.optString("messageid", "");
            String converid = jsonBody.optString("converid", "");
            int errortype = 1;
            if (jsonBody.has("errortype")) {
                errortype = jsonBody.optInt("errortype", 1);
            }
            jsonBody.optLong("createat", 0);
            int fromtype = jsonBody.optInt("fromtype", 0);
            int msgtype = jsonBody.optInt("msgtype", 1);
            // Only fromtype 0 with msgtype 1 and errortype 3 acts: the conversation is removed and
            // a new agent request starts. A missing errortype counts as 1.
            if (fromtype == 0 && 1 == msgtype
                    && 3 == errortype) {
                getConversationManager().removeCovnersationByConverId(converid);
                requestWaiter(0);
            }
        } catch (Exception e) {

        }
    }

    public void exitConversation(String converid) {
        SDKCoreManager.getInstance().exitConversation(converid);
    }

    public void exitQueue(int templateType) {

        // Reaches the core only while queued.
        if (isEnterQunue) {
            SDKCoreManager.getInstance().exitQueue(templateType);
        }
    }

    public void leaveConversation(String converid) {
        SDKCoreManager.getInstance().leaveConversation(converid);
        // Clearing uiConverId makes paserReceiveMsg stop filtering by conversation id until the
        // next conversation event.
        uiConverId = "";
    }

    public void joinConversation(String converid, int sessionType) {
        SDKCoreManager.getInstance().joinConversation(converid, sessionType);
    }

    /**
     * 发送预测消息
     */
    public void sendPredictMsg(String converid) {
        SDKCoreManager.getInstance().predicMsg(converid);
    }

    /**
     * 同意视频聊天
     */
    public void jionVideoChat() {
        // Answers through the core and also sends the answer text as a visible chat message;
        // refuseVideoChat does the same with the reject text.
        SDKCoreManager.getInstance().remoteCallBackStreamMedia(uiConverId, 2, GlobalUtilFactory.appContext.getString(R.string.nt_answer_video_chat));
        showRightTextMsg(GlobalUtilFactory.appContext.getString(R.string.nt_answer_video_chat), 1);
    }

    /**
     * 开始视频聊天
     */
    public void startChatVideo() {
        SDKCoreManager.getInstance().remoteStreamMedia(uiConverId, 2, nContext.getResources().getString(R.string.xn_function_video_chat));
    }

    /**
     * 拒绝视频
     */
    public void refuseVideoChat() {
        SDKCoreManager.getInstance().remoteCallBackStreamMedia(uiConverId, 3, nContext.getResources().getString(R.string.nt_reject_video_chat));
        showRightTextMsg(GlobalUtilFactory.appContext.getString(R.string.nt_reject_video_chat), 1);
    }

    /**
     * 离开视频聊天
     */
    public void leaveVideoChat(String account, long time) {
        SDKCoreManager.getInstance().remoteLeaveStreamMedia(uiConverId, account, time);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        SDKCoreManager.getInstance().getUser();
    }

    /**
     * 请求获取用户信息列表
     *
     * @param filter 过滤条件
     */
    public void getUserInfoList(String filter) {
        SDKCoreManager.getInstance().getUserConversation(filter);
    }

    /**
     * 请求获取客户历史会话信息
     */
    public void getUserHistoryConversation(int userId, int page, String size) {
        SDKCoreManager.getInstance().getUserHistoryConversions(userId, page, size);
    }

    /**
     * 发送会话小结
     */
    public void sendSummary(String converId, RemoteSummaryConversation.NtSummary... customSummary) {
        SDKCoreManager.getInstance().sendSummary(converId, customSummary);
    }

    /**
     * 获取留言配置信息
     *
     * @param templateId
     */

    public void sendLeaveMsg(String templateId) {
        SDKCoreManager.getInstance().sendLeaveMsg(templateId);
    }

    /**
     * 获取快速回复
     */

    public void getFastQuestion(String apikey, String filter) {
        SDKCoreManager.getInstance().getFastQuestion(apikey, filter);
    }

    /**
     * 查询用户历史会话接口回调
     */
    @Override
    public void onUserHistoryConversations(String SiteID, String jso) {
        try {
            JSONObject json = new JSONObject(jso);
            JSONObject jsonBody = json.getJSONObject("body");
            String callbackid = jsonBody.optString("callbackid", "");
            String useid = jsonBody.optString("userid", "");
            JSONArray jsonArray = jsonBody.optJSONArray("historyConversations");
        } catch (Exception e) {

        }
    }

    /**
     * 获取分组信息接口回调
     */
    @Override
    public void onGetGroupListResult(String SiteID, String jso) {
        try {
            JSONObject json = new JSONObject(jso);
            JSONObject jsonBody = json.getJSONObject("body");
            JSONArray jsonArray = jsonBody.optJSONArray("groups");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject groupJson = jsonArray.getJSONObject(i);
                String groupId = groupJson.optString("groupId", "");
                String groupName = groupJson.optString("groupName", "");
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取分组用户接口回调
     */
    @Override
    public void onGetGroupUsersResult(String SiteID, String jso) {
        try {
            JSONObject json = new JSONObject(jso);
            JSONObject jsonBody = json.getJSONObject("body");
            String groupid = jsonBody.optString("groupid");
            String type = jsonBody.optString("type", "");
            JSONArray jsonArray = jsonBody.optJSONArray("users");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject userJson = jsonArray.optJSONObject(i);
                int level = userJson.optInt("level");
                String showname = userJson.optString("showname", "");
                int status = userJson.optInt("status");
                String userid = userJson.optString("USER_ID", "");
                String userName = userJson.optString("username");
            }
        } catch (Exception e) {
        }

    }

    /**
     * 发送协作邀请
     */

    public void sendConversationAssociate(String converId, String description, String expireTime,
                                          int cooperate, String message, NConversationAssociate.NCooperateTargets... targets) {
        SDKCoreManager.getInstance().sendConversationAssociate(converId, description, expireTime, cooperate, message, targets);
    }

    /***
     * 发送协作回复
     */
    public void sendConversationAssociateResult(String converid, int coopt_type, String converzid,
                                                int operation, String message) {
        SDKCoreManager.getInstance().sendConversationAssociateResult(converid, coopt_type, converzid, operation, message);
    }

    /**
     * 会话协作消息
     */
    @Override
    public void onConversationCooperate(String faild, String body) {
        try {
            JSONObject jsonBody = new JSONObject(body);
            JSONObject json = jsonBody.getJSONObject("body");
            int cooptype = json.optInt("cooptype", 1);
            String taskid = json.optString("taskid", "");
            String converzid = json.optString("converid", "");
            String vistorname = json.optString("vistorname", "");
            String description = json.optString("description", "");
            long starttime = json.optLong("starttime", 0);
            int expirationTime = json.optInt("expiretime");
            JSONObject source = json.optJSONObject("source");
            // expiretime is divided by 1000 for the UI: 60000 gives 60. A source equal to the own
            // ntid reports a transfer result; any other source shows an incoming transfer tip.
            String source_id = source.optString("id");
            String source_nickname = source.optString("nickname");
            String source_showname = source.optString("showname");
            String source_vistorPortrait = source.optString("vistorPortrait");
            if (nChatUICoreListener != null) {
                // 转接他人会话，发送会话协作结果
                if (source_id.equals(SDKCoreManager.getInstance().getNtid())) {
                    nChatUICoreListener.sendTransferResult(expirationTime / 1000, taskid);
                } else { // 接收到其他客服转接信息
                    nChatUICoreListener.onShowTransferTip(source_showname, expirationTime / 1000, taskid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 会话协作结果回调
     */

    @Override
    public void onConversationCooperateResult(String targetId, String jso) {
        try {
            JSONObject json = new JSONObject(jso);
            JSONObject receiveBody = json.getJSONObject("body");
            int cooptype = receiveBody.optInt("cooptype", 1);
            String converzid = receiveBody.optString("converid", "");
            int operation = receiveBody.optInt("operation");
            String description = receiveBody.optString("description");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取聊天窗口设置
     */
    public void getSettingsInfo(String templateString) {
        SDKCoreManager.getInstance().getChatWinSettings(templateString);
    }

    /**
     * 获取会话管理类
     *
     * @return
     */
    public NConversationManager getConversationManager() {
        return SDKCoreManager.getInstance().getConversationManager();
    }

    /**
     * 获取当前会话信息
     */
    public ConversationInfo getCurrentConversationInfo() {
        // null when no conversation is open.
        if (TextUtils.isEmpty(uiConverId)) {
            return null;
        } else {
            return getConversationManager().getConversationInfo(uiConverId);
        }

    }

    /**
     * 请求客服时的提示
     */
    public void onRequestingKf() {
        if (nChatUICoreListener != null) {
            // Visitor client only: while a request is in flight, shows the placeholder agent name
            // with status and flag both -1.
            if (GlobalUtilFactory.clientType == 2) {
                nChatUICoreListener
                        .onNotifyConversationInfo(
                                GlobalUtilFactory.appContext.getResources().getString(R.string.xn_sdk_kefuname), -1, -1);
            }
        }
    }

    /**
     * 留言配置返回参数
     *
     * @param siteid       siteid
     * @param templateid   templateid
     * @param leaveuseable 是否可以留言
     * @param isNotice     是否显示提示
     * @param noticeContent 消息提示内容
     * @param kfname       客服名称
     * @param triggers     留言设置
     */
    @Override
    public void onLeaveMsgInfo(String siteid, String templateid, int leaveuseable, int isNotice, String noticeContent, String kfname, List<LeaveMsgSettingBody> triggers) {
        // Stores the leave-message settings on the manager; nothing is sent to the UI.
        NConversationManager mNConversationManager = getConversationManager();
        if (mNConversationManager != null) {
            mNConversationManager.isNotice = isNotice;
            mNConversationManager.siteId = siteid;
            mNConversationManager.templateid = templateid;
            mNConversationManager.leaveuseable = leaveuseable;
            mNConversationManager.noticeContent = noticeContent;
            mNConversationManager.kfname = kfname;
            mNConversationManager.leaveMsgSettingList = triggers;
        }
    }

    /**
     * 移除IM回调
     */
    public void removeIMCallback() {
        if (iMCallback != null) {
            iMCallback = null;
        }
    }

    @Override
    public void loginIM(LorrolorCoreCallback callback) {
        // Stores the callback, which fires on the next successful onIMStatus. Lifecycle event 3 is
        // recorded before the core call.
        this.iMCallback = callback;
        NLogger.t("请求客服").i("请求客服 999 连接模式: " + getConversationManager().autoconnect);
        NImLifecycleManager.newEvent(3);
        SDKCoreManager.getInstance().disableConversation();
    }

    /**
     * location is only logged. The start runs on a pool thread, unlike the callback overload.
     */
    public void requestWaiter(int location) {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                NLogger.t("请求客服").i("请求客服 333333 location = " + location);
                SDKCoreManager.getInstance().startChat();
            }
        });
    }

    /**
     * 请求客服
     *
     * @param callback
     */
    public void requestWaiter(LorrolorCoreCallback callback) {
        // The callback is stored before starting, because the result comes later through
        // onConversationInformation or onQueueInformation.
        this.requestKFCallback = callback;
        SDKCoreManager.getInstance().startChat();
    }

    /**
     * 初始化
     *
     * @param context
     */
    public int init(Application context, GlobalConfig config, LorrolorCoreCallback callback) {
        // nContext and the main-thread handler are set before the core starts. Skin setup runs in
        // the background, and saved local settings are read after the core is initialised.
        nContext = context;
        handler = new Handler(Looper.getMainLooper());
        initSkin(nContext);
        int ret = SDKCoreManager.getInstance().init(context, config, callback);
        getLocalConfig();
        return ret;
    }


    /**
     * 解析平台配置
     *
     * @param context
     */
    public void getPlatFormID(Context context) {
        try {
            // XmlParseUtil keeps the result of the parse; a missing asset is only logged.
            XmlParseUtil.parsePlatFormXml(context.getAssets().open("xnplatformconfig.xml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getFlashServer(Context context) {
        // Returns the value of the first key containing "@@" in iteration order, or null when none
        // matches or the config cannot be read.
        String httpsServer = null;
        try {
            JSONObject object = getAllFlashServer(context);
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                if (key.contains("@@")) {
                    httpsServer = object.getString(key);
                    NLogger.t("服务器地址").i("服务器地址,flashserverurl=" + httpsServer);
                    break;
                }
            }
        } catch (Exception e) {
        }

        return httpsServer;

    }

    /**
     * 手机端初始化
     *
     * @param context
     */
    public void init4app(Context context, GlobalConfig config) {
        // Does not create the handler, so the delayed greeting sends in onConversationInformation
        // need init.
        nContext = context.getApplicationContext();
        initSkin(context);
        SDKCoreManager.getInstance().init4app(context, config);
    }

    /**
     * 初始化换肤
     *
     * @param context
     */
    public void initSkin(final Context context) {
        // 子线程加载皮肤资源
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                // Skin setup runs on a pool thread; loadSkin(null) follows the asset copy so the
                // copied files are in place first.
                SkinManager.getInstance().init(context.getApplicationContext());
                setUpSkinFile(context.getApplicationContext());
                SkinManager.getInstance().loadSkin(null);
                //可动态使状态栏颜色发生改变
                SkinConfig.setCanChangeStatusColor(true);
                SkinConfig.setDebug(true);
            }
        });

    }


    private void setUpSkinFile(Context context) {
        try {
            // skinNum counts the asset skins. For each one, the old file is deleted and the name
            // recorded, and the asset is copied only when the target file is missing.
            SkinManager.getInstance().skinNum = 0;
            String[] skins = context.getAssets().list("skin");

            for (String skinName : skins) {

                File file = new File(SkinFileUtils.getSkinDir(context), skinName);

                SkinManager.getInstance().skinNum++;
                SkinManager.getInstance().deleteOldSkinFile(skinName);
                SkinManager.getInstance().upDataSkinFileName(skinName);//记录新版本信息
                if (!file.exists()) {
                    SkinFileUtils.copySkinAssetsToDir(context, skinName, SkinFileUtils.getSkinDir(context));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 销毁NSDK
     */
    public int destroyNSDK() {
        // The core is destroyed first. Dropping sInstance then makes the next getInstance build a
        // fresh object with empty lists and no listeners.
        int ret = SDKCoreManager.getInstance().destroyNSDK();
        if (sInstance != null) {
            sInstance = null;
        }
        return ret;
    }


    /**
     * 登录
     *
     * @param username
     * @param userPsw
     * @param callback
     */
    private int login(String username, String userPsw, LorrolorCoreCallback callback) {
        return login(username, userPsw, 0, callback);
    }


    /**
     * 登录
     *
     * @param username
     * @param userPsw
     * @param vipLevel
     * @param callback
     */
    public int login(final String username, final String userPsw,
                     final int vipLevel, LorrolorCoreCallback callback) {
        // Clears the visible list first, so the previous account's messages are not shown after
        // the login.
        clearHistoryList();
        NLogger.t("销毁").i("AutoLogin 连接了IM000aaaaaaaaaaa");
        return SDKCoreManager.getInstance().login(username, userPsw, vipLevel, callback);
    }

    /**
     * 注销
     */
    public int logout() {
        return SDKCoreManager.getInstance().logout();
    }

    /**
     * 开始轨迹采集
     *
     * @param trailbody
     */
    public int startTrail(final TrailCollector... trailbody) {
        // 子线程采集轨迹
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                SDKCoreManager.getInstance().startAction(TrailType.none, trailbody);
            }
        });
        // Returns the constant 20005 at once. Collection runs on a pool thread, and its outcome is
        // not reported.
        return 20005;
    }


    /**
     * 超媒体监听
     *
     * @param url
     */
    @Override
    public void setHyperMsg(String url) {

        // Only URLs containing "http" go to the app listener. Otherwise "leavemsg" opens the
        // leave-message action, and anything else opens the explore action with the url as an
        // extra. Actions are prefixed with the package name, so package "com.app" gives
        // "com.app.leaveactivity".
        if (_OnHyperMsgListener != null && (url.contains("http"))) {
            _OnHyperMsgListener.OnOpenHyperUrl(url);
        } else {
            Intent intent = new Intent();
            String packName = GlobalUtilFactory.appContext.getPackageName();
            if (url.equals("leavemsg")) {
                intent.setAction(packName + ".leaveactivity");
            } else {
                intent.setAction(packName + ".exploreactivity");
                intent.putExtra("urlintextmsg", url);
            }
            if (nChatUICoreListener != null) {
                nChatUICoreListener.onNotifyOpenHyperPage(intent);
            }
        }
    }

    @Override
    public void setHyper4OpenOtherPage(String eventString) {

        // An app listener receives the raw event. Without one, the JSON "method" picks the route:
        // "pop" passes params.src, "leavemsg" opens leave message, and "customWindow" does
        // nothing. The last two branches match when their literal name ends with method, so a
        // suffix of the name also matches.
        if (!TextUtils.isEmpty(eventString)) {
            NLogger.t("超媒体事件").i("事件: " + eventString);
            if (_OnHyperPageListener != null) {
                _OnHyperPageListener.OnOpenHyperPage(eventString);
            } else {
                try {
                    JSONObject eventObject = new JSONObject(eventString);
                    String method = eventObject.optString("method");
                    JSONObject paramsObject = eventObject.optJSONObject("params");
                    Intent intent = new Intent();
                    String packName = GlobalUtilFactory.appContext.getPackageName();
                    if ("pop".equals(method)) {
                        String src = paramsObject.optString("src");
                        intent.setAction(packName + ".popHyper");
                        intent.putExtra("data", src);
                        if (nChatUICoreListener != null) {
                            nChatUICoreListener.openOtherPage4pop(intent);
                        }
                    } else if ("customWindow".equals(method)) {

                    } else if ("leavemsg".equals(method)) {
                        intent.setAction(packName + ".leaveactivity");
                        if (nChatUICoreListener != null) {
                            nChatUICoreListener.onNotifyOpenHyperPage(intent);
                        }
                    } else if ("haierCall".endsWith(method)) {
                        String phoneNo = paramsObject.optString("phoneNo");
                        if (nChatUICoreListener != null) {
                            nChatUICoreListener.haierCall(phoneNo);
                        }
                    } else if ("haierMsg".endsWith(method)) {
                        String userId = paramsObject.optString("userId");
                        if (nChatUICoreListener != null) {
                            nChatUICoreListener.haierMsg(userId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 超媒体发送文本
     *
     * @param text
     */
    @Override
    public void sendHyperText(String text) {
        sendTextMsg(text);
    }

    /**
     * 机器人切换结果
     */
    @Override
    public void onRobotSwitchResult(String targetId, String jso) {
        // Rewrites the body as a type 10 message whose content is the reason, then parses it like
        // any received message. For the visitor client this shows the switch-failure notice and
        // leaves the queue.
        try {
            NLogger.t("接收消息ui层-5026").i(jso);
            JSONObject json = new JSONObject(jso);
            JSONObject receiveBody = json.getJSONObject("body");
            JSONObject contentJSON = new JSONObject();
            contentJSON.put("message", receiveBody.optString("reason", ""));
            receiveBody.put("msgType", 10);
            receiveBody.put("msgContent", contentJSON);
            jso = receiveBody.toString();

            // 修改当前siteId
            getConversationManager().sellerId = GlobalUtilFactory.siteId;
            try {
                String templateid = receiveBody.optString("templateid", "");
                String waiterid = receiveBody.optString("waiterid", "");
                String waitername = receiveBody.optString("waitername", "");
                String content = receiveBody.optString("content", "");
                // The content is stored as the leave-message notice before parsing; templateid,
                // waiterid and waitername are read but not used.
                GlobalUtilFactory.getGlobalUtil().leaveMsgNotice = content;// 把留言提示存进缓存

            } catch (Exception e) {
                e.printStackTrace();
            }

            onReceiveMsg(targetId, jso);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频聊天回复结果
     */
    @Override
    public void onChatVideoResult(String converid, int evalcode, String msg) {
        if (onChatVideoMsgListener != null) {
            onChatVideoMsgListener.onChatVideoResult(evalcode, msg);
        }
    }

    @Override
    public void onChatVideoLeave(String converid, String account, String reason) {
        if (onChatVideoMsgListener != null) {
            onChatVideoMsgListener.onUserLeave(account, reason);
        }
    }

    /**
     * 两个id不一致时返回true
     */
    private boolean checkCurrentConver(String id, String currentId) {
        return !id.equals(currentId);
    }

    /**
     * 不是当前会话时返回true
     *
     * @param converid
     */

    private boolean checkCurrentConversation(String converid) {
        // Tests containment, so any converid that contains the templateId counts as current.
        boolean isCurrentConversation = false;
        if (!converid.contains(GlobalUtilFactory.getGlobalUtil().templateId)) {
            isCurrentConversation = true;
        }
        return isCurrentConversation;
    }

    /**
     * 邀请视频
     *
     * @param converid 会话id
     * @param type     类型
     * @param value    描述
     */
    @Override
    public void onNotifyChatVideo(String converid, int type, String value) {
        if (onChatVideoMsgListener != null) {
            onChatVideoMsgListener.onStartChatVideo(type, value);
        }
    }

    @Override
    public void onConversationLeaved() {
        // Clearing uiConverId lifts the conversation filter in paserReceiveMsg, and evaluation is
        // switched off for the conversation that was open.
        uiConverId = "";
        disableInitiativeEvaluation();
    }

    /**
     * 当会话结束时，禁止评价
     */
    private void disableInitiativeEvaluation() {
        // Acts only while a conversation is open. The UI marks evaluation as done only if a screen
        // listener is attached.
        ConversationInfo info = getCurrentConversationInfo();
        if (info != null) {
            info.setInitiative_evaluate(false);
            if (nChatUICoreListener != null) {
                NChatUIUtil.getIns().setEvaluateSuccess(nContext);
            }
        }
    }

    /**
     * @param target
     * @param jso
     *
     */
    @Override
    public void onNotifyErrorMsg(String target, JSONObject jso) {
        try {
            NLogger.t("系统异常通知").e("系统错误信息", jso.optString("description", "未查询到错误信息"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivePushMessage(String jso) {
        // A push without "extra" goes to onDealWithUMNotifiMsgListener unchanged. Others notify
        // only in the background. Each listener receives unReadMsgNum with a post-increment, so a
        // count of 0 with two list listeners passes 0 and then 1 and leaves 2; the single listener
        // adds one more.
        try {
            JSONObject jsonObject = new JSONObject(jso);
            if (!jsonObject.has("extra")) {
                if (onDealWithUMNotifiMsgListener != null) {
                    onDealWithUMNotifiMsgListener.onDealWithUMNotifiMsg(jso);
                }
                return;
            }
            JSONObject bodyObject = jsonObject.getJSONObject("body");
            JSONObject extraObject = jsonObject.getJSONObject("extra");
            String messageText = bodyObject.getString("text");
            String siteId = bodyObject.getString("title");
            String templateId = extraObject.getString("templateId");

            if (!LifecycleHandler.getInstance().isApplicationInForeground()) {
                showNotification(templateId, siteId, messageText);
            }

            boolean hasBeenList = false;
            if (!TextUtils.isEmpty(GlobalUtilFactory.platformId) && templateId.contains(GlobalUtilFactory.platformId)) {

                hasBeenList = true;
            }

            if (unreadMsgListenersList.size() != 0) {
                for (OnUnreadNMsgListener listener : unreadMsgListenersList) {
                    listener.onUnReadNMsg(
                            templateId, "", "", "", siteId, messageText, System.currentTimeMillis(), getConversationManager().unReadMsgNum++, hasBeenList);
                }
            }
            if (_OnUnreadmsgListener != null) {

                _OnUnreadmsgListener.onUnReadMsg(templateId,
                        siteId, messageText, System.currentTimeMillis(), getConversationManager().unReadMsgNum++, hasBeenList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private OnCustomButtonListener onCustomButtonListener;

    public void setOnCustomButtonListener(OnCustomButtonListener listener) {
        onCustomButtonListener = listener;
    }

    @Override
    public void setCustomButton(int resId, boolean markForDelete, View.OnClickListener customButtonListener) {

    }

    public void removeOnCustomButtonListener() {
        if (onCustomButtonListener != null)
            onCustomButtonListener = null;
    }

    public OnCustomButtonListener getOnCustomButtonListener() {
        return onCustomButtonListener;
    }

    public void saveLocalConfig(LocalConfig localConfig) {
        // A null config does nothing. Otherwise the global flag is updated, saved under
        // "localConfig" and the list redrawn.
        if (localConfig == null) {
            return;
        }

        try {
            boolean isShowKFName = localConfig.isShowKFName;
            GlobalUtilFactory.getGlobalUtil().isShowKFName = isShowKFName;

            SDKCoreManager.getInstance().saveConfig("isShowKFName", isShowKFName, "localConfig");
            if (nChatUICoreListener != null)
                nChatUICoreListener.refreshListView();
        } catch (Exception e) {
            NLogger.e("saveLocalConfig抛异常");
        }
    }


    public void getLocalConfig() {
        // 开启线程
        NtThreadPools.getInstance().getThread().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    boolean isShowKFName = (Boolean) SDKCoreManager.getInstance().getConfig("isShowKFName", false, "localConfig");
                    GlobalUtilFactory.getGlobalUtil().isShowKFName = isShowKFName;
                    NLogger.t("客服名字").i("" + GlobalUtilFactory.getGlobalUtil().isShowKFName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public <T> T getConfig(String key, Object defaultObj, String targetConfig) {
        return SDKCoreManager.getInstance().getConfig(key, defaultObj, targetConfig);
    }

    /**
     * 获取服务器列表
     *
     * @param context
     * @return
     */
    public JSONObject getAllFlashServer(Context context) {
        JSONObject jsonObject = null;
        try {
            // null when the asset cannot be opened.
            jsonObject = XmlParseUtil.parseXml(context.getAssets().open("xnsdkconfig.xml"));
            NLogger.t("服务器地址").json(jsonObject.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 清除sdk消息列表
     */
    public void clearHistoryList() {
        if (tempMap != null) {
            tempMap.clear();
        }
    }

    /**
     * 切换站点
     */
    public void changeSiteId() {
        SDKCoreManager.getInstance().destroyIMCC();
    }

    /**
     * 获取推送对象
     *
     * @return
     */
    public IPushManager getPushManager() {
        return SDKCoreManager.getInstance().getPushmanagerFactory();
    }

    /**
     * 清除未读消息
     */
    public void clearUnreadMsgMap() {
        // Resets both parts of the unread formula in changeUnreadNum; the manager's unReadMsgNum
        // is not changed.
        if (unreadMsgMap != null)
            unreadMsgMap.clear();
        tempUnreadNum = 0;
    }

    /**
     * Used as both the PendingIntent request code and the notification id, and raised after each
     * post. Every notification therefore stays separate and keeps its own intent extras.
     */
    private int pushNum = 1;

    // 已处理过通知和未读回调的消息
    private Map<String, NMsg> allMsgQuene = new LinkedHashMap<String, NMsg>();

    /**
     * 显示通知---仅供访客端使用
     *
     * @param templateId
     * @param siteId
     * @param content
     */
    private void showNotification(String templateId, String siteId, String content) {
        // Visitor client only. The click intent carries templateId and isNotifi true.
        if (GlobalUtilFactory.clientType == 2) {
            if (!openNotifications) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("templateId", templateId);
            intent.putExtra("isNotifi", true);
            String packName = GlobalUtilFactory.appContext.getPackageName();
            intent.setAction(packName + ".NotifyClick");
            setNotification(intent, siteId, content);
        }
    }

    /**
     * 通知
     *
     * @param show
     * @param content
     */
    public void showNotify4APP(String show, String content) {
        // clientType 1 only; the click intent has no extras.
        if (GlobalUtilFactory.clientType == 1) {
            Intent intent = new Intent();
            String packName = GlobalUtilFactory.appContext.getPackageName();
            intent.setAction(packName + ".appNotifyClick");
            setNotification(intent, show, content);
        }
    }

    /**
     * 通知栏显示
     *
     * @param intent
     * @param smfId
     * @param content
     */
    private void setNotification(Intent intent, String smfId, String content) {
        try {
            NotificationManager systemService = (NotificationManager) GlobalUtilFactory.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = null;
            //适配8.0通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later the channel is created with high importance before each
                // notification, and the builder is bound to it.
                NotificationChannel channel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                if (systemService != null) {
                    systemService.createNotificationChannel(channel);
                }
                builder = new Notification.Builder(GlobalUtilFactory.appContext, PUSH_CHANNEL_ID);
            } else {
                builder = new Notification.Builder(GlobalUtilFactory.appContext);
            }
            // 0 means no icon was configured; the default is stored back, so later calls keep it.
            if (notifyIcon == 0) {
                notifyIcon = R.drawable.nt_logo;
            }
            builder.setSmallIcon(notifyIcon);
            builder.setTicker("您有一条新消息！");
            Resources res = GlobalUtilFactory.appContext.getResources();
            Bitmap bmp = BitmapFactory.decodeResource(res, notifyIcon);
            builder.setLargeIcon(bmp);
            GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
            if (globalUtil != null) {
                builder.setContentTitle(globalUtil.getAppName());
            } else {
                builder.setContentTitle("notice");
            }
            // The text is "<smfId>:<content>"; "Shop" and "Hello" give "Shop:Hello".
            String ret = String.format(Locale.getDefault(), "%s:%s", smfId, content);
            builder.setContentText(ret);
            // FLAG_IMMUTABLE is added on API 23 and later. FLAG_UPDATE_CURRENT replaces the extras
            // if a request code is reused.
            builder.setContentIntent(PendingIntent.getActivity(GlobalUtilFactory.appContext, pushNum, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(PUSH_CHANNEL_ID);
            }
            Notification notification = builder.build();
            // 点击后自动清除
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            if (systemService != null) {
                systemService.notify(pushNum++, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 注册推送
     */
    public void registerPush(String deviceToken, String ApId, int timeout) {
        SDKCoreManager.getInstance().registerPush(deviceToken, ApId, timeout);
    }

    /**
     * 设置账号模式
     *
     * @param mode
     */

    public void setAccountMode(int mode) {
        SDKCoreManager.getInstance().setAccountMode(mode);
    }

    /**
     * 设置账号是否同步
     *
     * @param acountSynchronization
     */
    public void setAcountSynchronization(boolean acountSynchronization) {
        SDKCoreManager.getInstance().setAcountSynchronization(acountSynchronization);
    }


    public boolean isVisitor() {
        // Always false, so the history loaders never stop on this check.
        return false;
    }

    @Override
    public void sendFastResponse(String method, String params) {

    }

    @Override
    public void onConversationList(String converid, String jso) {

    }

    @Override
    public void onUserInformation(String converid, String jso) {


    }
}
