/*
 * Runs one-tap phone login through the JVerificationInterface SDK. It falls back to LoginActivity
 * when the environment can't verify or when the SDK returns any code other than 6000. On success
 * the SDK token (content) goes to the login API. The response then either logs in directly, logs
 * in again with its single card, or opens VipCardBindActivity so the user can pick among several
 * cards; that pick comes back through onActivityResult into loginWithCard. Card-free and card
 * logins both end in onLoginSuccess, which stores the session and opens MainActivity.
 */
package app.zalletix.zpage.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.JVerifyHelper;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.login.LoginRequest;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.belrotia.point.BuriedPointManager;

import java.util.HashMap;

/**
 * 极光认证页面
 */

public class OauthActivity extends BaseActivity {
    /**
     * Starts this screen with no extras; nothing in this activity reads the intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, OauthActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout setup has to come before startAuth, which at once either redirects to
        // LoginActivity or launches the SDK login page.
        onCreate(savedInstanceState, R.layout.activity_oauth, 0);
        startAuth();
    }

    private void startAuth() {
        // When the SDK rejects the environment, the user goes straight to LoginActivity without
        // the isShow extra, unlike the failure branch below.
        if (isAuthUnsupported()){
            startActivity(new Intent(this, LoginActivity.class));
            finishAnimation();
        } else {
            LoginSettings settings = new LoginSettings();
            // Auto-finish is off so the SDK auth page stays open while the login API call runs; it
            // is closed explicitly by dismissLoginAuthActivity in onSuccess.
            settings.setAutoFinish(false);
            // Timeout handed to the SDK is 15 * 1000 = 15000.
            settings.setTimeout(15*1000);
            settings.setAuthPageEventListener(new AuthPageEventListener() {
                @Override
                public void onEvent(int cmd, String msg) {
                }
            });
            JVerificationInterface.loginAuth(this, settings, new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator) {
                    // Only code 6000 counts as success; then content is the token passed to
                    // LoginRequest, while for other codes content is just logged as the message.
                    if (code == 6000) {
                        App.getInstance().isNewUser = true;
                        Log.e("极光认证信息======>loginAuth", "code=" + code + " ,operator="+operator);
                        ApiServices.apiService.login(new LoginRequest(content))
                                .subscribe(new BaseObserver<LoginResult>() {
                                    @Override
                                    public void onSuccess(LoginResult result) {
                                        if (result == null) {
                                            return;
                                        }
                                        BuriedPointManager.getInstance().trackEvent(OauthActivity.this, "register_success_count");
                                        // Card count picks the route: one card logs in again with
                                        // that card number and the same token, two or more open
                                        // VipCardBindActivity with request code 1, and a null or
                                        // empty list logs in with this result as it is.
                                        if (result.getWjhCards() != null && result.getWjhCards().size() > 0) {
                                            if (result.getWjhCards().size() == 1) {
                                                loginWithCard(result.getWjhCards().get(0).getCardNo(), content);
                                            } else {
                                                Intent i = new Intent(OauthActivity.this, VipCardBindActivity.class);
                                                i.putParcelableArrayListExtra("cardList", result.getWjhCards());
                                                i.putExtra("token", content);
                                                startActivityForResult(i, 1);
                                            }
                                        } else {
                                            onLoginSuccess(result);
                                        }
                                        // Runs after whichever branch was taken, so the auth page
                                        // closes even while VipCardBindActivity is open; a null
                                        // result returns early above and leaves the page open.
                                        JVerificationInterface.dismissLoginAuthActivity();
                                    }
                                });
                    } else {
                        App.getInstance().isNewUser = false;
                        Log.e("极光认证信息======>loginAuth", "code=" + code + ", message=" + content);
                        Intent intent = new Intent(OauthActivity.this, LoginActivity.class);
                        intent.putExtra("isShow", true);
                        startActivity(intent);
                        finishAnimation();
                    }
                }
            });
            JVerifyHelper.showLoginDialog(this);
        }
    }

    /**
     * Second login call that pairs the chosen card number with the SDK token; its result goes
     * straight to onLoginSuccess.
     */
    private void loginWithCard(String cardNo, String token) {
        LoginRequest request = new LoginRequest();
        request.setCardNo(cardNo);
        request.setFastLoginToken(token);
        ApiServices.apiService.login(request)
                .subscribe(new BaseObserver<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        onLoginSuccess(result);
                    }
                });
    }

    /**
     * Saves the session first, then, if AppConfig2 holds a sharing user id, reports the pair
     * (sharing id, new customer id) and ignores the reply, and finally opens MainActivity; this
     * activity is not finished here.
     */
    private void onLoginSuccess(LoginResult result) {
        UserSessionManager.getInstance().saveLoginResult(result);
        App.getInstance().isLogin = result.isNewcomer();
        if (!TextUtils.isEmpty(AppConfig2.getUserId())) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("sharingCustomerId", AppConfig2.getUserId());
            map.put("sharedCustomerId", result.getCustomerInfo().getCustomerId());
            ApiServices.apiServiceAlt.markCustomerShared(map)
                    .subscribe(new BaseObserver<BaseResultEntity<Boolean>>() {
                        @Override
                        public void onSuccess(BaseResultEntity<Boolean> result) {
                        }
                    });
        }
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 0 and non-null data leads to a card login; card
        // number and token come back as extras.
        if (requestCode == 1 && resultCode == 0 && data != null){
            loginWithCard(data.getStringExtra("cardNo"), data.getStringExtra("token"));
        }
    }

    /**
     * True when checkVerifyEnable rejects the current environment; the log records that the
     * network does not support verification.
     */
    private boolean isAuthUnsupported() {
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            Log.e("极光认证信息-------。", "当前网络环境不支持认证");
            return true;
        }
        return false;
    }
}
