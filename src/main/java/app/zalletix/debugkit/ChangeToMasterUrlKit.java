/*
 * A DoraemonKit debug tool that points the app at the production address from R.string.SERVEL_URL
 * and turns the debug flag off. It then rebuilds both shared ApiService instances and reopens
 * login. If the base URL already matches, it only shows a toast and changes nothing.
 */
package app.zalletix.debugkit;

import android.content.Context;
import android.content.Intent;

import app.zalletix.R;
import app.zalletix.api.ApiService;
import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.login.LoginActivity;

import com.didichuxing.doraemonkit.kit.IKit;

public class ChangeToMasterUrlKit implements IKit {
    @Override
    public void onAppInit(Context context) {
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public int getIcon() {
        return R.drawable.nav_new;
    }

    @Override
    public int getName() {
        return R.string.change_url_master;
    }

    @Override
    public void onClick(Context context) {
        String masterUrl = context.getResources().getString(R.string.SERVEL_URL);
        // The check compares exact strings, so the same address written differently, such as with
        // a trailing slash, still counts as a switch.
        if (masterUrl.equals(AppConfig2.nbBaseUrl)) {
            ToastUtils2.getInstance().showToastDelayed("当前在正式线，无需切换");
            return;
        }
        AppConfig2.nbBaseUrl = masterUrl;
        AppConfig2.debug = false;
        // The services are rebuilt only after nbBaseUrl and debug are assigned, so any of these
        // settings the factory reads at build time take the new values.
        ApiServices.apiService = new ApiServices.ApiRetrofitFactory().createDefault().create(ApiService.class);
        ApiServices.apiServiceAlt = new ApiServices.ApiRetrofitFactory().createNoAuth().create(ApiService.class);
        ToastUtils2.getInstance().showToastDelayed("正式线切换成功，需要重新登陆保证正确性");
        //登录
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP drops any screens above
        // an existing LoginActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
