package cn.lorrolor.api.inf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import cn.lorrolor.api.inf.inner.OnRefreshCurrentMsgListener;
import cn.lorrolor.api.inf.outer.CustomGoodsUICallback;
import cn.lorrolor.api.inf.outer.CustomVideoProfileCallback;
import cn.lorrolor.api.inf.outer.OnBackBtnClickListener;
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
import cn.lorrolor.manager.bean.ChatParamsBody;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.manager.inf.outer.LorrolorGetTemplateIdsCallbak;
import cn.lorrolor.trailcollector.TrailCollector;

import java.util.Locale;
import java.util.Map;

/**
 * 描述：外部api
 *
 */
public interface LorrolorAPI4User {

    /**
     * sdk初始化
     *
     * @param application application对象
     * @param account     账号
     * @return 初始化结果
     */
    int initSDK(Application application, String account);

    /**
     * sdk初始化
     *
     * @param application   application对象
     * @param account       账号
     * @param paramsContain 初始化参数
     */
    void initSDK(Application application, String account, String paramsContain);

    /**
     * sdk初始化
     *
     * @param application application对象
     * @param callback    请参考 {@link  LorrolorCoreCallback}
     */
    void initSDK(Application application, String account, LorrolorCoreCallback callback);

    /**
     * 页面传值打开聊天（接入）
     *
     * @param params   启动参数 {@link ChatParamsBody}
     */
    int startChat(Context context, ChatParamsBody params);

    /**
     * 打开聊天（接入）
     */
    int startChat(Context context);

    /**
     * 登出（注销）
     */
    int logout();

    int destroySDK();

    /**
     * 发消息（咨询）
     */
    void sendNMsg(String neededBusiness);

    /**
     * 用其他方式传值登录（接入）
     *
     * @param userId      用户ID
     * @param userName    用户名字
     * @param callback    请参考 {@link  LorrolorCoreCallback}
     */
    int login(String userId, String userName, LorrolorCoreCallback callback);

    /**
     * 用其他方式传值登录（接入）
     *
     * @param userId      用户ID
     * @param userName    用户名字
     * @param callback    请参考 {@link  LorrolorCoreCallback}
     */
    int login(String userId, String userName, int isUser, LorrolorCoreCallback callback);

    // 是否登录
    boolean hasLogin(String userId, String userName);

    /**
     * hyper
     */
    void setHyperMediaData(Map<String, String> map);

    /**
     * 使属性失效
     */
    void deleteSettingIdInfoItem(String settingID);


    /**
     * 清除设置ID的未读标志
     */
    void clearSettingIdMsgCount(String settingID);

    /**
     * 是否允许收取推送（设置）
     */
    void setLorrolorPushEnable(boolean isHaspush);

    /**
     * 自定义发送消息注册（注册）
     */
    void setOnSendCustomMsgListener(int businessType, String[] keySets);

    /**
     * 是否开启执行推送监听
     */
    void openNotifications(boolean isEnableDebug);

    /**
     * 去掉对应监听
     */
    void removeMsgLongClickListener();

    /**
     * 设置Token
     */
    void registerPush(String deviceToken, String pushPlatform, int pushEnv);

    /**
     * 请求权限
     */
    void requestPermissions(Activity activity, String... permissions);

    /**
     * 设置权限
     */
    int setPermissions(Activity activity, int requestCode, String... permissions);

    /**
     * 安全请求设置
     */
    void setEncryption(int is_https);

    /**
     * 更改头像
     */
    void setUsersHeadIcon(Bitmap bitmap);

    /**
     * 结束会话时，是否让用户写评论
     */
    void isAfterSettings(boolean isReview);

    /**
     * @param bitmap Icon
     */
    void setNotifyIcon(int bitmap);

    /**
     * 设置键盘选项
     */
    void setKeyBoardType(int keyBoardType);


    /**
     * @param is_background true为开启沉浸模式
     */
    void statusBarDarkMode(boolean is_background);


    /**
     * 注册URL监听
     */
    void setOnUrlClickListener(OnUrlClickListener urlClickListener);

    /**
     * 移除URL监听
     */
    void removeUrlClickListener();

    /**
     * 注册未读消息监听
     */
    void setOnUnreadMsgListener(OnUnreadMsgListener unreadMsgListener);

    /**
     * 打开账号机制
     */
    void setAccountMode(int type);

    /**
     * 订阅事件
     */
    void setTrailSignId(String signId);

    /**
     * 账号同步
     */
    void setAcountSynchronization(boolean isTranslate);

    /**
     * 获取会话命令类型
     */
    void getTemplateIdInfo(LorrolorGetTemplateIdsCallbak callback);

    /**
     * 设置会话命令类型
     */
    void setTemplateID(String type);

    /**
     * 自定义方法调用用
     */
    void setCustomButton(OnCustomButtonListener listener);

    /**
     * 自定义方法调用用
     */
    void removeCustomButton();

    /**
     * 过滤-启点
     */
    int startTrail(TrailCollector... collentos);

    /**
     * 注册会话列表刷新监听
     */
    void getConversationList(OnRefreshCurrentMsgListener currentMsgListener);

    /**
     * 模版消息 点击事件的监听
     */
    void setOnHyperPageListener(OnHyperPageListener pageListener);

    /**
     * 注册 机器人 超链接 监听
     */
    void setOnHyperUrlListener(OnHyperUrlListener listener);

    /**
     * 注册未读消息更新监听
     */
    void setOnUnreadNMsgListener(OnUnreadNMsgListener listener);

    /**
     * 注册收到消息的监听
     */
    void setOnReceiveNMsgListener(OnReceiveNMsgListener listener);

    /**
     * 移除收到消息的监听
     */
    void removeReceiveNmsgListener();

    /**
     * 设置历史消息是否拉到底部
     */
    void setIsHistoryPull2Bottom(boolean isBottom);

    /**
     * 自定义 商品 UI
     */
    void setCustomGoodsUICallback(CustomGoodsUICallback goodsUICallback);

    /**
     * 移除自定义 商品 UI
     */
    void removeCustomGoodsUICallback();

    /**
     * 注册商品监听
     */
    void setXNGoodsListenerCallback(XNGoodsListener XnGoodsListener);

    /**
     * 移除商品监听
     */
    void removeXNGoodsListenerCallback();

    /**
     * 注册点击商品监听
     */
    void setOnGoodsBtnClickListener(OnGoodsBtnClickListener goodsBtnClickListener);

    /**
     * 设置加载历史消息模式
     */
    void settLoadHistoryMsgMode(int type);

    /**
     * 设置企业logo是否显示
     */
    void setentErpriseLogoVisible(boolean isShow);

    /**
     * 移除其他功能
     */
    void removePlusFunctionClickListener();

    /**
     * 增加其他功能
     * @param resIconDrawable
     * @param resNameStringId
     */
    int addPlusFunction(String resIconDrawable, int resNameStringId);

    /**
     * 注册其他功能的点击事件监听
     */
    void setOnPlusFunctionClickListener(OnPlusFunctionClickListener listener);

    /**
     * 注册返回事件监听
     */
    void setOnBackBtnListener(OnBackBtnClickListener listener);

    /**
     * 注册关闭页面按钮事件监听
     */
    void setOnCloseBtnListener(OnCloseBtnClickListener listener);

    /**
     * 移除返回事件监听
     */
    void removeBackBtnClickListener();

    /**
     * 移除关闭页面按钮事件监听
     */
    void removeCloseBtnClickListener();

    /**
     * 设置语言，支持繁体和简体之分
     */
    void setLanguage(Locale locale);

    /**
     * 设置APPID
     */
    void setSttAppid(String APPID);

    /**
     * 注册发送消息的监听
     */
    void setOnSendNmsgResultListener(OnSendMsgResultListener listener);

    /**
     * 移除发送消息的监听
     */
    void removeSendNmsgResultListener();

    /**
     * 修改点击消息长按的监听
     */
    void setOnMsgLongClickListener(OnMsgLongClickListener listener);

    /**
     * 设置是否启动输入引导
     */
    void toggleEnableInputGuideLocal(boolean isEnabled);

    /**
     * 设置友盟消息推送，为消息注册监听
     */
    void setOnDealWithUMNotifiMsgListener(OnDealWithUMNotifiMsgListener listener);

    /**
     * 是否开启调试模式
     *
     * @param isDebug 默认关闭
     */
    int enableDebug(boolean isDebug);

    /**
     * 同步会话记录
     */
    void syncHistoryMsg(boolean needSync);

    /**
     * 移除点击消息的监听
     */
    void removeHyperMsgListener();

    /**
     * 是否显示不同类型消息，以及想放在哪个位置
     */
    void setOnShowCustomMsgListener(int businessType, int showType, OnShowCustomMsgListener listener);

    void setCustomVideoProfile(CustomVideoProfileCallback profileCallback);

    CustomVideoProfileCallback getCustomVideoProfile();

    void removeCustomVideoProfile();

    void changeSiteId();
}
