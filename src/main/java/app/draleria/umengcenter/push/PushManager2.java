/*
 * Thin wrapper over the Umeng PushAgent for the given context. start2 reports app start, enables
 * push and, for a non-empty alias, binds that alias on a background thread. register sets
 * foreground display and the resource package, requests a device token, and installs a
 * CustomMessageHandler and a click handler. The message handler takes the PushEventListener
 * current at that moment, so setPushListener must come before register. Otherwise, call
 * setMessageHandler(PushEventListener) afterwards to replace the handler.
 */
package app.draleria.umengcenter.push;

import android.content.Context;
import android.util.Log;

import app.draleria.bussinessutils.utils.StringUtils;

import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

public class PushManager2 {

	private Context context;
	private PushAgent pushAgent;

	public PushManager2(Context context){
		this.context = context;
	    pushAgent = PushAgent.getInstance(context);
    }

	private PushEventListener pushListener;

	public void start2(final String alias,final String aliasType) {
		pushAgent.onAppStart();
		pushAgent.enable(enableCallback);
		if (!StringUtils.isEmpty(alias)){
			setAlias(alias, aliasType);
		}
	}

	public void setAlias(final String alias,final String aliasType) {
		// addAlias runs on a new thread. Only success is logged; a failed callback is ignored, and
		// exceptions thrown by the call are logged.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					pushAgent.addAlias(alias, aliasType, new UTrack.ICallBack() {
						@Override
						public void onMessage(boolean isSuccess, String message) {
							if (isSuccess) {
								Log.e("友盟推送", " 注册别名成功! alias was set successfully.");
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("友盟", "注册别名异常",e);
				}
			}
		}).start();
	}

	/**
	 * The SDK looks up notification resources under resourcePackName.
	 */
	public void register(boolean isOnForeground,UmengNotificationClickHandler notificationHandler,String resourcePackName) {
	    if (pushAgent == null){
	    	pushAgent = PushAgent.getInstance(context);
	    }

		pushAgent.setNotificaitonOnForeground(isOnForeground);
		pushAgent.setResourcePackageName(resourcePackName);

		pushAgent.register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
				Log.e("PushCenter","======友盟deviceToken====>"+deviceToken);
			}

			@Override
			public void onFailure(String code, String info) {
				Log.e("PushCenter","======友盟deviceToken---Fail====>"+code);
			}
		});

		// The handler keeps pushListener as it is now; later setPushListener calls do not reach
		// it.
		setMessageHandler(new CustomMessageHandler(context,pushListener));
		setNotificationClickHandler( notificationHandler);
	}

	public void setPushListener(PushEventListener pushListener) {
		this.pushListener = pushListener;
	}

	public void disable() {
		if (pushAgent == null){
			pushAgent = PushAgent.getInstance(context);
		}
		pushAgent.disable(disableCallback);
	}
	/**
	 * A successful enable stores the enabled flag in the SDK's MessageSharedPrefs; failures are
	 * ignored.
	 */
	public IUmengCallback enableCallback = new IUmengCallback() {
		@Override
		public void onSuccess() {
			MessageSharedPrefs.getInstance(context).setIsEnabled(true);
		}

		@Override
		public void onFailure(String s, String s1) {

		}
	};

	/**
	 * Both outcomes of disable are ignored.
	 */
	public IUmengCallback disableCallback = new IUmengCallback() {
		@Override
		public void onSuccess() {

		}

		@Override
		public void onFailure(String s, String s1) {

		}
	};

	//注册推送消息处理回调
	public void setMessageHandler(UmengMessageHandler handler){
		if (pushAgent == null){
			pushAgent = PushAgent.getInstance(context);
		}
		pushAgent.setMessageHandler(handler);
	}
	/**
	 * Registers the app's own receiver of messages: the handler that shows the notifications tells it
	 * of each message.
	 */
	public void setMessageHandler(PushEventListener listener){
		setPushListener(listener);
		setMessageHandler(new CustomMessageHandler(context, listener));
	}
	//注册推送通知点击回调
	public void setNotificationClickHandler(UmengNotificationClickHandler handler){
		if (pushAgent == null){
			pushAgent = PushAgent.getInstance(context);
		}
		pushAgent.setNotificationClickHandler(handler);
	}
}
