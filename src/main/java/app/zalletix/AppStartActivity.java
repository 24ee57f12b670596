/*
 * Runs the launch screen: once privacy consent is on record, it registers the device, loads a
 * start ad, runs an update check, and then sends the user to the welcome, one-tap auth, login or
 * main screen, or tries auto-login. showAds builds the countdown timer, but only startCountdown
 * starts it, and startCountdown runs only after the update check reports a result. If no timer
 * exists by then, startCountdown navigates at once. The connect callbacks set oauthAllowed, which
 * jumpToNextPage reads. The link fields filled by showAds are used when the ad is clicked.
 */
package app.zalletix;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.center.ChangeAppLogoCenter;
import app.zalletix.util.MenuCache;
import app.zalletix.util.UpdateManager;
import app.zalletix.common.ActivityStack;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.util.ClipboardHelper;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.JVerifyHelper;
import app.zalletix.common.UserSessionManager;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.advertisement.AdInfo;
import app.zalletix.presenter.advertisement.StartAdPresenter;
import app.zalletix.presenter.advertisement.StartAdView;
import app.zalletix.presenter.login.ConnectPresenter;
import app.zalletix.presenter.login.ConnectView;
import app.zalletix.view.customeview.dialog.LoginPrivacyConfirmDialog;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.login.OauthActivity;
import app.zalletix.zpage.store.event.RefreshLoadingEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.CountDownTimer;
import app.draleria.bussinessutils.utils.DeviceUtils;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import kotlin.Unit;

import com.bumptech.glide.Glide;
import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStartActivity extends BaseActivity implements View.OnClickListener ,StartAdView,ConnectView {
    /**
     * Position of the ad to show in the loaded list. It is read from the persisted count and saved
     * back one higher, so successive launches rotate through the ads.
     */
    private int advertIndex;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.advertImage)
    ImageView advertImage;
    /**
     * Link type and value of the displayed ad's first content item, handed to DecorationJumper
     * when the ad is clicked.
     */
    private int linkType;
    private String linkValue;

    /**
     * Set to true on first launch. In that case no ads are loaded and jumpToNextPage opens
     * WelcomeActivity.
     */
    private boolean showWelcome=false;
    //是否显示welcomeActivity

    private StartAdPresenter adPresenter;
    /**
     * Built by createCountDownTimer from showAds and started only in startCountdown. It stays null
     * when no ad with timing arrives.
     */
    private CountDownTimer countDownTimer;
    private Gson gson=new Gson();
    private ConnectPresenter connectPresenter;

    /**
     * Set by onConnected and cleared by onConnectFailed. It stays false until the connect call
     * answers, so an early jump never offers one-tap auth.
     */
    private boolean oauthAllowed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //已有实例被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        onCreate(savedInstanceState, R.layout.activity_app_start, 0);
    }



    @Override
    public void initView() {
        super.initView();



    }

    @Override
    public void initData() {
        super.initData();
        ChangeAppLogoCenter.getInstance().getConfig();
        // The image stays unclickable until showAds has an ad, so a click cannot jump with an
        // empty link.
        advertImage.setClickable(false);
        ClipboardHelper.checkClipboard(this);

        // "0" means consent is not given yet. The dialog loop must end in consent, which saves "1"
        // so later launches go straight to startAdFlow.
        if("0".equals(AppConfig2.getPrivacyConfirm())) {
            promptPrivacy();
        } else {
            startAdFlow();
        }
    }

    /** 持有隐私合规弹窗引用，在 Activity 销毁时 dismiss。 */
    private LoginPrivacyConfirmDialog privacyDialog;
    private LoginPrivacyConfirmDialog reconfirmDialog;

    private void showPrivacyDialog() {
        // Closes whichever confirm dialog is open, so the first and second dialogs never stack.
        dismissDialogs();
        privacyDialog = DialogFactory.getInstance().createPrivacyFirstConfirmDialog(this);
        privacyDialog.setClickListener(this::onPrivacyConfirmed);
        privacyDialog.show();
    }

    /**
     * Returns Unit to match the dialog's Kotlin listener type.
     */
    private Unit onPrivacyConfirmed(String confirm) {
        // Only "cancel" counts as refusal and leads to the second dialog; any other value is taken
        // as consent.
        if (confirm.equals("cancel")) {
            showReconfirmDialog();
        } else {
            AppConfig2.savePrivacyConfirm("1");
            startAdFlow();
        }
        return null;
    }

    private void showReconfirmDialog() {
        dismissDialogs();
        reconfirmDialog = DialogFactory.getInstance().createPrivacySecondConfirmDialog(this);
        reconfirmDialog.setClickListener(this::onReconfirmResult);
        reconfirmDialog.show();
    }

    private Unit onReconfirmResult(String confirm) {
        // Cancelling again exits the app. Any other choice reopens the first dialog, so the loop
        // repeats until the user consents or leaves.
        if (confirm.equals("cancel")) {
            ActivityStack.getInstance().exitApp(this);
        } else {
            showPrivacyDialog();
        }
        return null;
    }

    private void promptPrivacy() {
        showPrivacyDialog();
    }

    private void dismissDialogs() {
        if (reconfirmDialog != null) {
            reconfirmDialog.dismiss();
            reconfirmDialog = null;
        }
        if (privacyDialog != null) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }
    }

    private void startAdFlow() {
        // Both presenters are created only after consent; connectDevice reports back
        // asynchronously through onConnected or onConnectFailed.
        adPresenter =new StartAdPresenter(this);
        connectPresenter = new ConnectPresenter(this);
        connectPresenter.connectDevice(this);
        showWelcome = AppConfig2.isFirstLaunch();
        JVerifyHelper.initVerify(this);
        if (!showWelcome) {
            String channelId = AppConfig2.getChannelId();
            // An empty stored channel id falls back to easyChannelId.
            adPresenter.loadAds(TextUtils.isEmpty(channelId) ? AppConfig2.easyChannelId : channelId);
        }
        // Starts the update check, whose listener calls startCountdown on every outcome, so the
        // countdown waits for the check.
        requestStartPermissions();
    }
    @Override
    protected void onResume() {
        super.onResume();
        BuriedPointManager.getInstance().onPageStart("ad_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JSONObject properties = new JSONObject();
        try {
            // The channel is attached to the page-end event. A JSONException is only logged, so
            // onPageEnd is still reported.
            properties.put("渠道", AppConfig2.getChannelId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BuriedPointManager.getInstance().onPageEnd("ad_view", properties);
    }

    @Override
    @OnClick({R.id.advertImage,R.id.timer})
    public void onClick(View view) {
        // Reached both through the @OnClick binding and as the OnClickListener.
        int i = view.getId();
        if (i == R.id.advertImage) {
            // The timer is cancelled first so its onFinish cannot navigate a second time.
            cancelTimer();
            // A logged-in user gets MainActivity with the ad's link opened on top of it; anyone
            // else goes to login. The activity finishes in both cases.
            if (AppConfig2.isLoggedIn()) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent, true);

                // Wraps the ad's link in a one-item DecorationDetail list so DecorationJumper can
                // handle it like a decoration entry.
                List<DecorationEntity.DecorationDetail> contentList = new ArrayList<>();
                DecorationEntity.DecorationDetail detail = new DecorationEntity.DecorationDetail();
                detail.setLinkValue(linkValue);
                detail.setLinkType(linkType);
                contentList.add(detail);
                // Link type 21 posts a refresh event and sets MainActivity.isClassify; every other
                // type clears that flag.
                if (linkType == 21) {
                    RxBus.getDefault().post(new RefreshLoadingEvent().new RefreshEvent(true));
                    MainActivity.isClassify = true;
                } else {
                    MainActivity.isClassify = false;
                }
                // Types 8, 9 and 10 set isShopCard. Nothing here ever resets it to false.
                if (linkType == 8 || linkType == 9 || linkType == 10) {
                    MainActivity.isShopCard = true;
                }
                app.zalletix.zpage.decoration.DecorationJumper.getInstance().jumpByLinkType(view.getContext(), contentList.get(0));
            } else {
                navigateTo(LoginActivity.class);
            }
            finish();

            // 埋点
            BuriedPointManager.getInstance().onEvent(this, "ad_click");
        } else if (i == R.id.timer) {
            cancelTimer();
            jumpToNextPage();
        }
    }
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    @Override
    public void showAds(List<AdInfo> adInfoList) {
        if(!ListUtils.isEmpty(adInfoList)){
            //设置可点击广告
            advertImage.setClickable(true);
            // Example with 3 ads: a saved count of 3 resets to 0, the first ad is shown, and 1 is
            // saved, so the next launch shows the second ad.
            advertIndex =AppConfig2.getCount();
            //配置所有广告轮流显示
            if ( advertIndex >= adInfoList.size()) {
                advertIndex = 0 ;
            }
            if(advertIndex <= adInfoList.size()){
                AdInfo adInfo = adInfoList.get(advertIndex);
                String extend = adInfo.getExtend();
                if (!ListUtils.isEmpty(adInfo.getPageModuleList())) {
                    // Image and link come only from the first content of the first module. Without
                    // modules the image stays empty and the link fields keep their earlier values.
                    List<AdInfo.AdModule.AdModuleContent> contentList = adInfo.getPageModuleList().get(0).getPmContentList();
                    if (!ListUtils.isEmpty(contentList)) {
                        Glide.with(this).load(contentList.get(0).getValue()).into(advertImage);
                        linkType=contentList.get(0).getLinkType();
                        linkValue=contentList.get(0).getLinkValue();
                    }
                }
                // 数据转模型
                AdInfo.AdTimeInfo adTimeInfo = gson.fromJson(extend, AdInfo.AdTimeInfo.class);
                //倒计时
                if (adTimeInfo != null) {
                    createCountDownTimer(adTimeInfo.getTime());
                }

                //保存下次显示的序号
                advertIndex ++ ;
                AppConfig2.saveCount( advertIndex);
            }
        }
    }


    //初始化显示倒计时
    private void createCountDownTimer(int time) {
            // Cancels any earlier timer so only one can reach onFinish.
            if(countDownTimer !=null){
                countDownTimer.cancel();
                countDownTimer =null;
            }
            // time is in seconds, so 5 gives 5000 ms. Integer division in onTick shows 4 while
            // 4500 ms remain.
            countDownTimer = new CountDownTimer(time * 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    super.onTick(millisUntilFinished);
                    long second = millisUntilFinished / 1000;
                    if (timer != null) {
                        timer.setText("跳过 " + second + "s");
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    jumpToNextPage();
                }
            };
    }

    /** Called after update check completes (or on failure) to resume normal flow. */
    private void startCountdown() {
        // The update callback can arrive after the activity is finishing; returning here avoids
        // starting a timer or navigating from a closed screen.
        if (isFinishing()) {
            return;
        }
        if (countDownTimer != null) {
            if (timer != null) {
                timer.setVisibility(View.VISIBLE);
            }
            countDownTimer.start();
        } else {
            // No timer exists on first launch, without ads, or without timing data, so the user
            // moves on immediately.
            jumpToNextPage();
        }
    }

    @Override
    public void showLoginResult(LoginResult result) {
        // A non-empty token saves the session and opens the main screen; an empty token sends the
        // user to login.
        if(!StringUtils.isEmpty(result.getToken())){
            UserSessionManager.getInstance().saveLoginResult(result);
            navigateTo(MainActivity.class);

        }else{
            navigateTo(LoginActivity.class);

        }
    }

    @Override
    public void onLoginFailed() {
        //判断是否登录过
        if(UserSessionManager.getInstance().isLoggedIn()){
            navigateTo(MainActivity.class);

        }else{
            navigateTo(LoginActivity.class);

        }
    }

    @Override
    public void showError(String msg) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onFinish from navigating after destroy, and closing the
        // dialogs stops their windows outliving the activity.
        cancelTimer();
        dismissDialogs();
    }

    private void requestStartPermissions() {
        UpdateManager.getInstance().checkUpdateWithCallback(this, true, new ResultCallback() {
            @Override
            public void onNext(Object o) {
                // onNext casts the result to Boolean; true triggers the bottom-menu check.
                onUpdateResult((Boolean) o);
            }

            public void onUpdateResult(Boolean result) {
                super.onNext(result);
                if (result) {
                    MenuCache.checkBottomMenu(AppStartActivity.this);
                }
            }
        }).setUpdateListener(new UpdateManager.UpdateListener() {
            @Override
            public void onUpdateAvailable() {
                startCountdown();
            }

            @Override
            public void onUpdateDismissed() {
                startCountdown();
            }

            @Override
            public void onUpdateFailed(String message) {
                startCountdown();
            }
        });
    }

    private void jumpToNextPage(){
        // Order of routing: first launch goes to welcome, then stored customer info decides
        // between auto-login and fresh authentication.
        if(showWelcome){
            navigateTo(WelcomeActivity.class);
        } else{
            if(AppConfig2.isLoggedIn()){
                // A logged-in user without stored customer info is authenticated again like a
                // logged-out one. With info present, autoLogin answers through showLoginResult or
                // onLoginFailed.
                if(StringUtils.isEmpty(AppConfig2.getCustomerInfo())) {
                    // One-tap auth needs a SIM card, verify support and oauthAllowed. Otherwise
                    // LoginActivity opens with isShow set to true.
                    if (DeviceUtils.ishasSimCard(this) && !JVerifyHelper.isVerifyUnsupported(this) && oauthAllowed) {
                        OauthActivity.start(this);
                    } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("isShow", true);
                        startActivity(intent, true);
                    }
                } else {
                    adPresenter.autoLogin();
                }
            }else{
                if(DeviceUtils.ishasSimCard(this) && !JVerifyHelper.isVerifyUnsupported(this)&& oauthAllowed){
                    OauthActivity.start(this);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("isShow", true);
                    startActivity(intent, true);
                }
            }
        }
    }


    private void navigateTo(Class c) {
        startActivity(new Intent(this, c), true);
    }
    @Override
    public void onBackPressed() {
        // Back presses are ignored so the start flow cannot be left halfway.
        return;
    }

    @Override
    public void onConnected(String times) {
        if(!StringUtils.isEmpty(times)){
            // Example: "2" allows one-tap auth and sets isNewUser to false; "4" blocks it and sets
            // isNewUser to true. An empty value leaves both unchanged.
            oauthAllowed = Integer.parseInt(times)<=3;
            App.getInstance().isNewUser=!oauthAllowed;
        }
    }

    @Override
    public void onConnectFailed() {
        // When the connection fails, one-tap auth is not offered.
        oauthAllowed=false;
    }
}
