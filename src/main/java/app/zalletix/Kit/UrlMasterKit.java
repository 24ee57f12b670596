/*
 * Debug-panel entry that points the app's network layer at the server URL from the SERVEL_URL
 * string resource and then sends the user to login.
 */
package app.zalletix.Kit;

import android.content.Context;
import android.content.Intent;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.remote.NetFactory;
import app.zalletix.remote.ServerApi;
import app.zalletix.zpage.login.LoginActivity;

import com.didichuxing.doraemonkit.kit.IKit;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

public class UrlMasterKit implements IKit {
    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public int getName() {
        return R.string.change_url_master;
    }

    @Override
    public int getIcon() {
        return R.drawable.nav_new;
    }

    @Override
    public void onClick(Context context) {
        String url = context.getResources().getString(R.string.SERVEL_URL);
        // Nothing changes when the resource URL already equals Constants.URL; a toast only says
        // that no switch is needed.
        if (url.equals(Constants.URL)) {
            ToastCenter.init().showCenter("当前在正式线，无需切换");
        } else {
            Constants.URL = url;
            Constants.isDebug = false;
            // Both service proxies and the HttpManager base URL are rebuilt only after
            // Constants.URL is replaced, so each one is created with the new value already in
            // place.
            NetFactory.SERVICE_API = new NetFactory.ServiceRetrofit().getINSTANCE().create(ServerApi.class);
            NetFactory.SERVICE_API_2 = new NetFactory.ServiceRetrofit().getINSTANCE2().create(ServerApi.class);
            HttpManager.getInstance().initBaseUrl(Constants.URL);
            ToastCenter.init().showCenter("正式线切换成功，需要重新登陆保证正确性");
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets the activity start from a non-Activity context, and CLEAR_TOP removes
            // any activities above an existing LoginActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_CLEAR_TOP );
            context.startActivity(intent);
        }
    }

    @Override
    public void onAppInit(Context context) {

    }
}
