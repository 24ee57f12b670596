/*
 * A subclass's own onCreateView calls the five-argument onCreateView, which inflates the layout,
 * binds it with ButterKnife and runs init. init calls the three hooks in order and only then
 * registers the connectivity receiver, so a hook can still switch listening on or off. The context
 * comes from onAttach, which Android runs before the view is made. onDestroyView unregisters the
 * receiver, unbinds the views and clears both, so a new view starts over. The loading dialogs
 * belong to the host activity, and the start helpers can also close it.
 */
package app.zalletix.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.view.customeview.dialog.CustomDialog;
import app.draleria.bussinessutils.utils.NetworkUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment base, the counterpart of BaseActivity: a subclass inflates its layout through
 * onCreateView(inflater, container, layout, attachToRoot, listenToNetwork); the views are bound,
 * then init() runs initView, setEvent and initData, and, when asked, network losses and returns are
 * reported to onNetBreakUp and onNetReConnected.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * The runtime subclass's simple name, so log lines name the concrete page rather than this
     * base.
     */
    protected String TAG = getClass().getSimpleName();
    /** The fragment's root view. */
    protected View view;
    protected Context mContext;
    private Unbinder unbinder;
    private boolean connectionChangeEnable;
    /**
     * Starts true, so a connected broadcast with no earlier loss doesn't report a reconnect.
     */
    private boolean isNetConnected = true;
    private BroadcastReceiver connectionChangeReceiver;
    private CustomDialog mCustomDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Not an override, since the framework's has three arguments: a subclass calls it from its own
     * onCreateView. The flag is set before init runs, so a setConnetionChangeEnable call inside
     * initView wins over listenToNetwork.
     */
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, int layoutId, boolean attachToRoot, boolean listenToNetwork) {
        view = inflater.inflate(layoutId, container, attachToRoot);
        unbinder = ButterKnife.bind(this, view);
        connectionChangeEnable = listenToNetwork;
        init();
        return view;
    }

    public void init() {
        initView();
        setEvent();
        initData();
        // Registering last means initView, setEvent and initData have already run and may have
        // changed the flag.
        registerConnectionChange();
    }

    public void initView() {
    }

    /** Whether the page hears of the network going and coming back; set it in initView. */
    public void setConnetionChangeEnable(boolean enable) {
        // Takes effect only before init registers the receiver, that is, from initView, setEvent
        // or initData; after that, changing it neither registers nor removes anything.
        connectionChangeEnable = enable;
    }

    public void setEvent() {
    }

    public void initData() {
    }

    /** Reloads the screen's data. */
    public void onRefresh() {
    }

    private void registerConnectionChange() {
        // The null check keeps a second init from registering a second receiver. Without a
        // context, nothing is registered.
        if (connectionChangeEnable && connectionChangeReceiver == null && mContext != null) {
            connectionChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Every broadcast while the network is down calls onNetBreakUp again.
                    // onNetReConnected fires only on the first available broadcast after a loss.
                    // The connectivity broadcast is sticky, so the receiver may hear the current
                    // state right at registration.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        isNetConnected = false;
                        onNetBreakUp();
                    } else if (!isNetConnected) {
                        isNetConnected = true;
                        onNetReConnected();
                    }
                }
            };
            // Registered on the attached context, so onDestroyView must unregister it on that same
            // context.
            mContext.registerReceiver(connectionChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void onNetBreakUp() {
        Log.i(TAG, "net break up");
    }

    public void onNetReConnected() {
        Log.i(TAG, "net re-connected");
    }

    /**
     * When finish is true and the fragment is still attached, the host activity finishes right
     * after the new screen is started.
     */
    public void startActivity(Intent intent, boolean finish) {
        super.startActivity(intent);
        if (finish && getActivity() != null) {
            getActivity().finish();
        }
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean finish) {
        super.startActivityForResult(intent, requestCode);
        if (finish && getActivity() != null) {
            getActivity().finish();
        }
    }

    /** The forward transition BaseActivity.startActivity plays, for a screen this page has just opened. */
    protected void overridePendingTransition() {
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        }
    }

    protected void showLoading() {
        // One dialog is kept and reused across calls; with no attached activity, nothing is shown.
        if (mCustomDialog == null && getActivity() != null) {
            mCustomDialog = new CustomDialog(getActivity());
        }
        if (mCustomDialog != null && !mCustomDialog.isShowing()) {
            mCustomDialog.show();
        }
    }

    protected void hintLoading() {
        if (mCustomDialog != null) {
            // Dropping the dialog makes the next showLoading build a new one on the current
            // activity.
            mCustomDialog.dismiss();
            mCustomDialog = null;
        }
    }

    /** The activity's loading animation (BaseActivity's), which the pages within it (DecorationFragment) close once loaded. */
    protected void showAnimLoading() {
        // A host that isn't a BaseActivity gets no animation, here or in hideAnimLoading.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showAnimLoading();
        }
    }

    protected void hideAnimLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideAnimLoading();
        }
    }

    public String getToken() {
        return app.zalletix.common.Constants.getToken();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after unregistering, so a new view can register again and a second destroy
        // doesn't unregister twice.
        if (connectionChangeReceiver != null && mContext != null) {
            mContext.unregisterReceiver(connectionChangeReceiver);
            connectionChangeReceiver = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
