/*
 * Base for the app's activities, with a fixed setup sequence and teardown. The three-argument
 * onCreate sets the layout and the status bar, then runs init: view binding, back and title click
 * wiring, data loading and network-change listening, in that order. Every activity is pushed onto
 * ActivityStack when created and removed on destroy, where receivers are unregistered, bindings
 * undone and presenters released. It also hides the keyboard on taps outside a focused EditText,
 * forwards permission results to a listener and offers toast and loading-dialog helpers.
 */
package app.zalletix.common.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.ActivityStack;
import app.zalletix.util.Navigator;
import app.zalletix.dialog.LoadingAnimDialog;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.view.customeview.dialog.CustomDialog;
import app.draleria.bussinessutils.utils.FastClickAvoider;
import app.draleria.bussinessutils.utils.NetworkUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseActivity extends RxAppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    public FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private Unbinder bind;
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter = new IntentFilter();
    /**
     * When this is false before init runs, registerConnectionChange installs no receiver.
     */
    private boolean connetionChangeEnable = true;
    /**
     * Starts true, so a first broadcast reporting a connection triggers no reconnect callback.
     */
    private boolean isNetConnected = true;
    private BroadcastReceiver connectionChangeReceiver;
    /**
     * Presenters added here get onRelease on destroy, but only in activities that also implement
     * LoadingCallback.
     */
    public List<BasePresenter2> presenters = new ArrayList<>();
    private CustomDialog mCustomDialog = null;
    private LoadingAnimDialog loadingAnimDialog;
    /**
     * These extra handlers run, in the order added, before a shop title click opens the cart.
     */
    private List<View.OnClickListener> titleOnClickList;
    /**
     * When true, setEvent wires neither the back button nor the shop title.
     */
    private boolean isCustomerDealBackClick = false;
    PermissionResultListener permissionResultListener;
    /**
     * Holds the time of the three-argument onCreate, then the time of each resume, for the timing
     * log.
     */
    private long onCreateTime;

    public interface PermissionResultListener {
        void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the activity joins the stack; it may start the relogin activity and finish
        // this one.
        checkIsBeKillBack();
        ActivityStack.getInstance().pushActivity(this);
    }

    private void checkIsBeKillBack() {
        // An index of -1, the value onRestoreInstanceState writes, sends the user to the class
        // from getReloginActivityClass in a fresh task. That class itself, or a null class, skips
        // the redirect.
        if (ActivityIndex.getInstance().getIndex() == -1) {
            Class<?> mClass = getReloginActivityClass();
            if (getClass() == mClass) return;
            if (mClass != null) {
                Intent mIntent = new Intent(this, mClass);
                // NEW_TASK with CLEAR_TASK removes every activity in the current task, so the
                // relogin screen becomes its only entry.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIntent);
                finishAnimation();
            }
        }
    }

    /**
     * Null disables the redirect in checkIsBeKillBack.
     */
    protected Class<?> getReloginActivityClass() {
        return null;
    }

    protected void restartActivity() {
    }

    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState, int contentView, int titleView) {
        // A custom title feature must be requested before setContentView, and its layout set with
        // setFeatureInt only afterwards, so the two steps sit on either side of the content view.
        if (titleView != 0) {
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }
        onCreateTime = new Date().getTime();
        // If the task already has a root and this launch came from the launcher's main intent, the
        // activity finishes without building its screen.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(contentView);
        setStatusBar();
        setStatusBarMode();
        if (titleView != 0) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, titleView);
        }
        init();
    }

    protected void setStatusBar() {
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    protected void setStatusBarMode() {
        StatusBarHelper.setStatusBarMode(this, false);
    }

    /**
     * Resets the configuration to defaults, including a font scale of 1, on every call, so text
     * sizes ignore the system font-size setting.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration(); // 获取设置对象
        configuration.setToDefaults(); // 恢复默认大小
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Writes the -1 that checkIsBeKillBack treats as the signal to redirect to the relogin
        // screen.
        ActivityIndex.getInstance().setIndex(-1);
    }

    /**
     * Registration only happens while no general receiver exists, so a filter set after the first
     * registration is stored but not applied.
     */
    public void setIntentFilter(IntentFilter intentFilter) {
        this.intentFilter = intentFilter;
        registerBroadCast();
    }

    private void unRegisterBroadCast() {
        // Each receiver is set to null after unregistering, so a repeated call does not unregister
        // it twice.
        if (broadcastReceiver != null) {
            this.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        if (connectionChangeReceiver != null) {
            this.unregisterReceiver(connectionChangeReceiver);
            connectionChangeReceiver = null;
        }
    }

    public void registerBroadCast() {
        // Every matching broadcast is passed to onReceiveBroadCast, which does nothing unless
        // overridden.
        if (broadcastReceiver == null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onReceiveBroadCast(context, intent);
                }
            };
            this.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    public void onReceiveBroadCast(Context context, Intent intent) {

    }

    /**
     * Opens the target with the forward slide animation, optionally finishing this activity in the
     * same step.
     */
    public void startActivity(Intent intent, boolean finish) {
        super.startActivity(intent);
        if (finish)
            this.finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean finish) {
        super.startActivityForResult(intent, requestCode);
        if (finish)
            this.finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logs the time since the layout was built, or since the previous resume on later calls,
        // then resets the mark.
        Log.d(TAG, "create view used time:" + (new Date().getTime() - onCreateTime) + "ms");
        onCreateTime = new Date().getTime();
        MobclickAgent.onResume(this);
    }

    /**
     * Activity init
     * initView
     * setEvent
     * initData
     */
    public void init() {
        // Order matters: setEvent looks up views after initView has bound them, and the network
        // receiver is registered only after initData has run.
        initView();
        setEvent();
        initData();
        registerConnectionChange();
    }

    public void initView() {
        bind = ButterKnife.bind(this);
    }

    public void initData() {
    }

    public void setEvent() {
        if (isCustomerDealBackClick) return;

        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        // Only a back button that is visible at setup gets the finishing click handler; a button
        // made visible later stays unwired.
        if (backBtn != null && backBtn.getVisibility() == View.VISIBLE) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAnimation();
                }
            });

        }
        ConstraintLayout shopTitle = (ConstraintLayout) findViewById(app.eldatix.wanjiahui.R.id.shopTitle);
        if (shopTitle != null) {
            shopTitle.setOnClickListener(view -> {
                BaseActivity.this.onTitleClickResult(view);
                Navigator.startCart(BaseActivity.this);

            });
        }
    }

    private void onTitleClickResult(View view) {
        if (titleOnClickList != null)
            for (View.OnClickListener onClickListener : titleOnClickList) {
                onClickListener.onClick(view);
            }
    }

    protected void setTitleOnClickListener(View.OnClickListener onClickListener) {
        // The list is created on demand; a listener added twice runs twice.
        if (titleOnClickList == null) titleOnClickList = new ArrayList<>();
        titleOnClickList.add(onClickListener);
    }

    protected void isCustomerDealBackClick(boolean isCustomerDealBackClick) {
        this.isCustomerDealBackClick = isCustomerDealBackClick;
    }

    /**
     * @return 是否监听网络的变化
     */
    public boolean isConnetionChangeEnable() {
        return connetionChangeEnable;
    }

    public void setConnetionChangeEnable(boolean connetionChangeEnable) {
        this.connetionChangeEnable = connetionChangeEnable;
    }

    protected void registerConnectionChange() {
        Log.i(TAG, "registerConnectionChange");
        // The check that the receiver is null means repeated init calls register only one
        // listener.
        if (connetionChangeEnable && connectionChangeReceiver == null) {
            connectionChangeReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.i(TAG, "on connection change");
                    boolean isConnected = NetworkUtils.isNetworkAvailable();
                    // Every broadcast without a connection calls onNetBreakUp, while
                    // onNetReConnected fires only on the first connected broadcast after an
                    // outage.
                    if (!isConnected) {
                        isNetConnected = false;
                        onNetBreakUp();
                    } else {
                        if (!isNetConnected) {
                            isNetConnected = true;
                            onNetReConnected();
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectionChangeReceiver, filter);
        }
    }

    public void onNetBreakUp() {
        Log.i(TAG, "net break up");
    }

    public void onNetReConnected() {
        Log.i(TAG, "net re-connected");
    }

    public void finishAnimation() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {//返回键监听
        finishAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (permissionResultListener != null)
            permissionResultListener = null;
        unRegisterBroadCast();
        if (bind != null) bind.unbind();
        if (presenters != null)
            for (int i = 0; i < presenters.size(); i++) {
                if (this instanceof LoadingCallback) {
                    presenters.get(i).onRelease();
                }
            }
        // Removes this activity from the stack it joined in onCreate.
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View
        View v;
        // On a press, a focused EditText loses the keyboard when the touch lands outside it, and
        // then the normal dispatch runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                //收起键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // A non-press event reaches this line only if no view in the window consumed it, which
        // matches the framework's usual order.
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText qualifies; any other focused view, or no focused view, keeps the
        // keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so the border counts as outside. For a field at left 100
            // and top 200, sized 500 by 80, a touch at (50, 240) or at x 100 returns true, while
            // (300, 240) returns false.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    public void setPermissionResultListener(PermissionResultListener permissionResultListener) {
        this.permissionResultListener = permissionResultListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // The listener sees the result before the base class handles it.
        if (permissionResultListener != null) {
            permissionResultListener.onPermissionResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showToast(String text) {
        // Null or empty text shows nothing; showLongToast has no such check.
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.init().show(text);
        }
    }

    /**
     * The resource string is formatted with content as its single argument.
     */
    public void showToast(int resId, String content) {
        ToastUtils.init().show(getString(resId, content));
    }

    public void showToast(int resId) {
        ToastUtils.init().show(getString(resId));
    }

    public void showLongToast(String text) {
        ToastUtils.init().show(text);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.e("Glid", "----------Glid onTrimMemory----------> level = " + level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e("Glid", "----------Glid onLowMemory----------");
    }

    protected void showLoading() {
        // The dialog is created on demand; hintLoading dismisses and discards it, so each later
        // show builds a fresh dialog.
        if (mCustomDialog == null)
            mCustomDialog = new CustomDialog(this);
        if (!mCustomDialog.isShowing())
            mCustomDialog.show();
    }

    protected void hintLoading() {
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
            mCustomDialog = null;
        }
    }

    protected void showAnimLoading() {
        // Unlike the plain loading dialog, this one is kept after hiding and reused.
        if (loadingAnimDialog == null) {
            loadingAnimDialog = new LoadingAnimDialog(this);
        }
        if (!loadingAnimDialog.isShowing()) {
            loadingAnimDialog.show();
        }
    }

    protected void hideAnimLoading() {
        if (loadingAnimDialog != null && loadingAnimDialog.isShowing()) {
            loadingAnimDialog.dismiss();
        }
    }

    public static void statusBarTransparent(Activity activity) {
        // Does nothing below API 19; API 19 and 20 fall back to a translucent status bar.
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        final Window window = activity.getWindow();
        // From API 21 the window itself draws the bar transparent, and the stable fullscreen
        // layout flags let content extend beneath it.
        if (Build.VERSION.SDK_INT >= 21) {
            //5.*以上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else     //4.* Android 4.4以上版本支持沉浸式
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
