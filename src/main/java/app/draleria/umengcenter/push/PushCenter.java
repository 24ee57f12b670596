/*
 * Wraps the Umeng PushAgent for one Context. The constructor fetches the agent. initPush starts
 * the app session, enables push and binds an alias on a worker thread. register applies the
 * foreground and resource settings, obtains a device token and installs the message and click
 * handlers. The listener given to setPushEventListener is read when register builds the
 * UMessageHandler, so it must be set before register for pushed messages to reach it. Every public
 * method except initPush re-fetches the agent from PushAgent.getInstance if the field is null.
 */
package app.draleria.umengcenter.push;

import android.content.Context;

import app.draleria.bussinessutils.utils.LogUtil;

import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

/**
 * 推送中心
 */
 public  class PushCenter{
    private Context mContext;
    private PushAgent pushAgent;
    private PushEventListener pushEventListener ;

    /**
     * Passed to enable in initPush. On success it stores the enabled flag in Umeng's
     * MessageSharedPrefs for this context; a failure is ignored.
     */
    public IUmengCallback mEnableCallback = new IUmengCallback() {
        @Override
        public void onSuccess() {

            //开启成功后记录推送已启用
            MessageSharedPrefs.getInstance(mContext).setIsEnabled(true);
        }

        @Override
        public void onFailure(String s, String s1) {

        }
    };

    /**
     * Passed to disable in disablePush. Both outcomes are ignored, so nothing here resets the
     * enabled flag that mEnableCallback wrote.
     */
    public IUmengCallback disableCallback = new IUmengCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure(String s, String s1) {

        }
    };
    public PushCenter(Context context) {
        mContext = context;
      //友盟推送
        pushAgent = PushAgent.getInstance(mContext);
    }

    /**
     *
     * @param userId 唯一码
     * @param type  别名类型可以自定义
     */
    public void initPush(String userId, String type) {
        //开启推送并设置开启的回调处理
        pushAgent.onAppStart();
        pushAgent.enable(mEnableCallback);
        addUmengAlias(userId, type);
    }

    private void addUmengAlias(final String userId, final String type) {
        // Each call starts a new thread for addAlias. An exception is caught and logged, and only
        // a successful result is logged, so a failed alias passes without any log.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    pushAgent.addAlias(userId, type, new UTrack.ICallBack(){
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            if (isSuccess) {
                                LogUtil.e("友盟推送"," 注册别名成功! alias was set successfully.");
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("友盟", "注册别名异常", e);
                }
            }
        }).start();
    }

    /**
     * The resource package name is set to the given packageName.
     */
    public void register(boolean enableForeground, UmengNotificationClickHandler umengNotificationClickHandler, String packageName) {
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(mContext);
        }
        pushAgent.setNotificaitonOnForeground(enableForeground);
        pushAgent.setResourcePackageName(packageName);
        // On success the device token is only logged; on failure the first message is logged;
        // neither outcome changes any state here.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.e("======友盟deviceToken====>" + deviceToken);
            }
            @Override
            public void onFailure(String s, String s1) {
                LogUtil.e("======友盟deviceToken---Fail====>" + s);
            }
        });
        //设置消息处理
        setMessageHandler(new UMessageHandler(mContext, pushEventListener));
        setNotificationClickHandler(umengNotificationClickHandler);
    }

    /**
     * Only register reads this field, so changing it later does not reach a UMessageHandler that
     * is already installed.
     */
    public  void setPushEventListener(PushEventListener eventListener){
        pushEventListener = eventListener;
    }

    public void disablePush() {
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(mContext);
        }
        pushAgent.disable(disableCallback);
    }

    /**
     * 添加自定义的消息处理方式
     */
    public void setMessageHandler(UmengMessageHandler handler) {
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(mContext);
        }
        pushAgent.setMessageHandler(handler);
    }

    /**
     * 添加自定义的通知点击处理方式
     */
    public void setNotificationClickHandler(UmengNotificationClickHandler umengNotificationClickHandler) {
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(mContext);
        }
        pushAgent.setNotificationClickHandler(umengNotificationClickHandler);
    }
}
