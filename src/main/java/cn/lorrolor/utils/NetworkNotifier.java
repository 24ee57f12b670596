/*
 * Notifies registered listeners of connectivity changes. The first add lazily registers a
 * broadcast receiver for the connectivity action on GlobalUtilFactory.appContext. Each broadcast
 * asks ConnectivityManager for the active network and passes one connected flag to every listener.
 * remove and clear only empty the set and leave the receiver registered.
 */
package cn.lorrolor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.Set;

public class NetworkNotifier {

    public interface OnNetStatusChangeListener {
        void onNetStatusChanged(boolean connected);
    }

    private static boolean sHasInit;

    /**
     * A copy-on-write set: listeners may be added or removed from inside onNetStatusChanged or
     * from other threads while a broadcast is dispatched.
     */
    private static final Set<OnNetStatusChangeListener> mOnNetStatusChangeListeners = new CopyOnWriteArraySet<>();

    private static final BroadcastReceiver mNetStatusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            onNetStatusChanged(context);
        }
    };

    private NetworkNotifier() {
    }

    /**
     * Synchronized so that concurrent add calls register the receiver at most once. If appContext
     * is null or registration throws, sHasInit stays false and the next add tries again.
     */
    private static synchronized void init(){
        if(!sHasInit){

            try {
                IntentFilter netIntentFilter = new IntentFilter();
                netIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                GlobalUtilFactory.appContext.registerReceiver(mNetStatusReceiver, netIntentFilter);
                sHasInit = true;
            } catch (Exception e) {
                NLogger.e("网络监听初始化失败");
                sHasInit = false;
                e.printStackTrace();
            }
        }
    }

    public static void add(OnNetStatusChangeListener listener) {
        mOnNetStatusChangeListeners.add(listener);
        init();
    }

    public static void remove(OnNetStatusChangeListener listener) {
        mOnNetStatusChangeListeners.remove(listener);
    }

    public static void clear() {

        mOnNetStatusChangeListeners.clear();
    }

    public static boolean hasConnected() {

        return hasConnected(GlobalUtilFactory.appContext);
    }

    private static void onNetStatusChanged(Context context) {

        boolean connected = hasConnected(context);

        // Every listener gets the same value, computed once per broadcast.
        for (OnNetStatusChangeListener listener : mOnNetStatusChangeListeners) {
            listener.onNetStatusChanged(connected);
        }
    }

    private static boolean hasConnected(Context context) {

        // Without a context or connectivity service the network is assumed to be available
        if (context != null) {
            ConnectivityManager conMan = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMan != null) {
                NetworkInfo netInfo = conMan.getActiveNetworkInfo();
                if (netInfo != null) {
                    return netInfo.isConnected();
                }
                // A service with no active network counts as disconnected.
                return false;
            }
        }

        return true;
    }
}
