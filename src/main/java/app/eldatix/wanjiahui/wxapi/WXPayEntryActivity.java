/*
 * Receives WeChat SDK results for the configured app id. The launching intent is passed to
 * handleIntent in initView and each later intent in onNewIntent; handleIntent reports results
 * through onResp. A pay response is turned into a result code, passed to the callback held by
 * WxPayTask, and then the activity closes.
 */
package app.eldatix.wanjiahui.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.sdk.pay.PayCallback;
import app.zalletix.sdk.pay.WxPayTask;
import app.eldatix.wanjiahui.R;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.commons.lang.StringUtils;

/**
 * 微信支付回调页面
 * 
 */
public class WXPayEntryActivity extends BaseActivity implements
		IWXAPIEventHandler {

	private IWXAPI api;

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState, R.layout.activity_wxpay_entry,
				R.layout.title_default);
	}

	@Override
	public void initView() {
		context = this;
		api = WXAPIFactory.createWXAPI(this, AppConfig2.appId);

		boolean flag;
		flag = api.handleIntent(getIntent(), this);
		Log.e(TAG, "handleInInitView:" + flag);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent would still return the first intent, and the old result
		// would be handled again. This path needs api, which initView creates.
		setIntent(intent);
		boolean flag;
		flag = api.handleIntent(getIntent(), this);
		Log.e(TAG, "handleInInitView:" + flag);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG, "payEntry errorCode:" + resp.errCode + " -- errorStr:"
				+ resp.errStr);
		// Other response types are only logged, and the activity stays open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// 0: success, -2: cancelled, -1: failed
			int type = 0;
			if (resp.errCode == -2) {
				type = -2;
			}

			if (resp.errCode == -1) {
				if (!StringUtils.isEmpty(resp.errStr)) {
					String errStr = resp.errStr;
				}
				type = -1;
			}
			PayCallback callback = WxPayTask.getCallback();
			// With no callback registered, the result is dropped, but the activity still finishes.
			if (null != callback) {
				callback.onResult(type);
			}
			finishAnimation();
		}
	}
}
