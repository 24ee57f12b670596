package cn.lorrolor.manager.io;

import android.app.Application;

import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.trailcollector.TrailCollector;
import cn.lorrolor.trailcollector.TrailType;
import cn.lorrolor.utils.base.GlobalConfig;

/**
 * LorroLor-NSDK对外接口
 */
public interface OnNSDKListener {

    /**
     * 初始化NSDK
     *
     * @param application 当前运行程序
     * @param clientConfig 全局配置
     * @param coreListener 处理结果
     * @return 错误代码
     */
    int init(Application application, GlobalConfig clientConfig, LorrolorCoreCallback coreListener);

    /**
     * 登陆
     *
     * @param settingId 登录凭证 相当于账号
     */
    int login(String settingId, String siteId, int accountMode, LorrolorCoreCallback coreListener);

    /**
     * 退出登陆
     */
    int logout();

    void removeListener();

    /**
     * 设置登录模式
     *
     * @param accountMode 用户接口 or 设置ID接口
     */
    void setAccountMode(int accountMode);

    void setAcountSynchronization(boolean isSame);

    /**
     * Like init and login, this returns an int code instead of throwing.
     */
    int startChat();

    /**
     * @param type         进入窗口的方式
     * @param trailCollect 溯源参数
     * @return 错误代码
     */
    int startAction(TrailType type, TrailCollector... trailCollect);

    /**
     * Counterpart of init. Also returns an int code.
     */
    int destroyNSDK();

}
